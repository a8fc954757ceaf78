/*
 * Serializable holder for one area: ids, parent link, type and isrecommond flags, createdate, its
 * floors and format lists, and a selection flag.
 */
package com.sylevan.yhmalls.module_home.bean;

import java.io.Serializable;
import java.util.List;

public class AreaModel implements Serializable {
    public long id;
    public String name;
    public long parentid;
    public String placeid;
    public int type;
    public int isrecommond;
    public long createdate;
    public List<FloorModel> floors;
    public boolean isSelected;
    public List<FormatModel> format;
}
