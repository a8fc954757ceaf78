/*
 * Lists named image-loading presets. A default comes first, then centerCrop or circleCrop paired
 * with a cache choice of all, memory, disk or none, then default variants for hmh, global, head,
 * fitCenter and centerCrop.
 */
package com.sylevan.yhmalls.baselib.util.image.imageloadersupport;

public enum ImageLoaderApplyMode {

    apply_default,
    //centerCrop
    apply_cache_all_centerCrop,
    apply_cache_memory_centerCrop,
    apply_cache_disk_centerCrop,
    apply_cache_none_centerCrop,
    //circleCrop
    apply_cache_all_circleCrop,
    apply_cache_memory_circleCrop,
    apply_cache_disk_circleCrop,
    apply_cache_none_circleCrop,

    //hmh
    apply_default_hmh,
    //global
    apply_default_global,
    //head
    apply_default_head,
    //fitCenter
    apply_default_fitCenter,
    //centerCrop
    apply_default_centerCrop,
}
