/*
 * Gives integer codes for image loading. The first group has four cache choices numbered 1 to 4.
 * The second group has apply presets: 1 is the default, 2–5 pair centerCrop with each cache choice
 * and 6–9 do the same for circleCrop, in the same order as the cache codes.
 */
package com.sylevan.yhmalls.baselib.util.image.imageloadersupport;

public class ImageLoaderConstant {

    public static final int cache_all = 1;
    public static final int cache_memory = 2;
    public static final int cache_disk = 3;
    public static final int cache_none = 4;

    public static final int apply_default = 1;

    //---centerCrop start
    public static final int apply_cache_all_centerCrop = 2;
    public static final int apply_cache_memory_centerCrop = 3;
    public static final int apply_cache_disk_centerCrop = 4;
    public static final int apply_cache_none_centerCrop = 5;
    //---centerCrop end

    //---circleCrop start
    public static final int apply_cache_all_circleCrop = 6;
    public static final int apply_cache_memory_circleCrop = 7;
    public static final int apply_cache_disk_circleCrop = 8;
    public static final int apply_cache_none_circleCrop = 9;

    /**
     * The apply numbering jumps from 9 to 16 here. Unlike the enum, there is no constant for a
     * centerCrop default.
     */
    public static final int apply_default_hmh = 16;
    public static final int apply_default_global = 17;
    public static final int apply_default_head = 18;
    public static final int apply_default_fitCenter = 19;
}
