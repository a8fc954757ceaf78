package com.sylevan.yhmalls.module_preface.bean

import java.io.Serializable

/**
 * 精选搜索列表项：返回信息实体类
 * @param id 搜索的文章id
 * @param logo 文章的大概率显示的图片
 * @param name 文章名称
 * @param type 文章类型：精选，赛事
 * @param description 简介
 */
data class ArticleBus(
    val id: Long,
    val logo: String,
    val name: String,
    val type: Int,
    val description: String? //有可能返回值为空
):Serializable
