/*
 * Serializable record of one shop on a floor. It holds place, area and floor ids, a distance, and
 * display strings such as logo, tags and opening and closing times. It also has an iscollect int
 * flag and one embedded RefreshCitiesDynamicsModel.
 */
package com.sylevan.yhmalls.module_home.bean;

import java.io.Serializable;

public class FloorBusinessModel implements Serializable {
    public long id;
    public double distance;
    public long placeId;
    public long areaId;
    public long floorId;
    public String floor;
    public String logo;
    public String image;
    public String spend;
    public String tags;
    public String shopName;
    public int iscollect;
    public Object businessGoods;
    public String phone;
    public String address;
    public String activityName;
    public String activityIcon;
    public RefreshCitiesDynamicsModel dynamics;
    public String openTimes;
    public String busname;
    public String img;
    public String utags;
    public String closeTimes;
}
