/*
 * Plain holder for one floor in an area, linking area, floor and place ids with display names,
 * images, a sort value and a selection flag starting false.
 */
package com.sylevan.yhmalls.module_home.bean;

public class FloorModel {
    public long areaid;
    public long id;
    public long floorId;
    public String floor;
    public String time;
    public String businesses;
    public String placeId;
    public String formatOne;
    public String formatTwo;
    public String planeFigure;
    public long placeInfoid;
    public String placeName;
    public String areaName;
    public int sort;
    public boolean isSelected = false;
}
