/*
 * A PopupWindow subclass that declares no members, so it behaves exactly like PopupWindow.
 */
package com.sylevan.yhmalls.module_home.business.mall.list;

import android.widget.PopupWindow;

public class FilterPopupwindow extends PopupWindow {

}
