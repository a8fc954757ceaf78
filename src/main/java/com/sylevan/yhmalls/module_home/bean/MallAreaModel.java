/*
 * Serializable mall area with an id, a name, a selection flag and its list of devices.
 */
package com.sylevan.yhmalls.module_home.bean;

import java.io.Serializable;
import java.util.List;

public class MallAreaModel implements Serializable {
    public long id;
    public String name;
    public boolean isSelected;
    public List<DeviceModel> device;
}
