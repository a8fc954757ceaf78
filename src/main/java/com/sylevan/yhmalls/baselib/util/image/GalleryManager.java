/*
 * Declares an empty class with no fields or methods.
 */
package com.sylevan.yhmalls.baselib.util.image;

public  class  GalleryManager{
}
