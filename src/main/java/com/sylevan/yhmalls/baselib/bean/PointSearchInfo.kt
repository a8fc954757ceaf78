package com.sylevan.yhmalls.baselib.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One point-mall search word; saving the same word again replaces its time.
 */
@Entity(tableName = "point_search_record")
data class PointSearchInfo(
    @PrimaryKey
    @ColumnInfo(name = "point_search_record_word")
    val goodsName: String,
    @ColumnInfo(name = "point_search_time")
    val searchTime: Long
)
