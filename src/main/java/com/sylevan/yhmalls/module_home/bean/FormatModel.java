/*
 * Serializable format entry with count and quantity, names, an icon and a parent link; id,
 * parentid, sort and type are all kept as strings.
 */
package com.sylevan.yhmalls.module_home.bean;

import java.io.Serializable;

/**
 * for: 商场业态对象
 */
public class FormatModel implements Serializable {
    public long count;
    public String firsttTypeName;
    public String iconImg;
    public String id;
    public String name;
    public String parentid;
    public int quantity;
    public String sort;
    public String type;
}
