/*
 * Serializable result grouping a mall's areas and devices with a traffic string and opening and
 * closing time strings.
 */
package com.sylevan.yhmalls.module_home.bean;

import java.io.Serializable;
import java.util.List;

public class MallServiceResultModel implements Serializable {
    public long id;
    public List<MallAreaModel> area;
    public List<DeviceModel> device;
    public String traffic;
    public String openTimeS;
    public String closeTimeS;
}
