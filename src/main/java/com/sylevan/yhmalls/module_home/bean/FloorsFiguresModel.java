/*
 * Serializable floor-plan entry: floor name and id, plane figure string, selection flag and list
 * position.
 */
package com.sylevan.yhmalls.module_home.bean;

import java.io.Serializable;

public class FloorsFiguresModel implements Serializable {
    public String floor;
    public String floorId;
    public String planeFigure;
    public boolean isSelected;
    public int position;
}
