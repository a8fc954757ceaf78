/*
 * Serializable holder for one device: name, icon and image strings, a floors string, an isOpen
 * flag starting false, and floor figures.
 */
package com.sylevan.yhmalls.module_home.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceModel implements Serializable {
    public long id;
    public String floors;
    public String icon;
    public String name;
    public String imgs;
    public boolean isOpen = false;
    public List<FloorsFiguresModel> floorsFigures;
}
