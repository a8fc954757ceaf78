/*
 * Groups scene-market shops under a floor and format name. isGridSpread is the only mutable field.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

import java.io.Serializable

data class ShopLists(
    val floorName: String,
    val formatsName: String,
    val sceneMarketShopResList: List<SceneMarketShopRes>,
    var isGridSpread: Boolean = false
) : Serializable
