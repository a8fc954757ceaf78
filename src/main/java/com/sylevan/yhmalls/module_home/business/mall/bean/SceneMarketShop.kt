package com.sylevan.yhmalls.module_home.business.mall.bean

/**
 * 场景市场-商户详情
 * @see ShopLists
 */
data class SceneMarketShop(
    val shopLists: List<ShopLists>,
)
