/*
 * Immutable holder of one request's filter ids, sort field and order type, and page offset and
 * size; only shopId may be null.
 */
package com.sylevan.yhmalls.module_home.bean

data class ParamRecommendBean(

        val areaId: String,
        val firsttTypeId: String,
        val marketFloorId: String,
        val marketId: String,
        val offsetPage: Int,
        val orderByField: String,
        val orderByType: Int,
        val pageSize: Int,
        val secondTypeId: String,
        val shopId: String?
)
