/*
 * Serializable feed entry carrying id and otherid, an int type, and title, content, image, name
 * and icon strings.
 */
package com.sylevan.yhmalls.module_home.bean;

import java.io.Serializable;

//动态item
public class RefreshCitiesDynamicsModel implements Serializable {
    public long otherid;
    public long id;
    public int type;
    public String title;
    public String content;
    public String img;
    public String nousage;
    public String name;
    public String icon;
}
