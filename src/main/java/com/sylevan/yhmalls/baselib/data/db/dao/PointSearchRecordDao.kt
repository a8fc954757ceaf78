/*
 * Room DAO for PointSearchInfo rows that inserts one record, clears the table, and reads all rows
 * or the first ten (offset 0, count 10).
 */
package com.sylevan.yhmalls.baselib.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.sylevan.yhmalls.baselib.bean.PointSearchInfo

@Dao
interface PointSearchRecordDao {
    @Insert
    fun insertOne(searchInfo: PointSearchInfo)

    @Query("DELETE FROM PointSearchInfo")
    fun deleteAll()

    @Query("SELECT * FROM PointSearchInfo")
    fun queryAll(): List<PointSearchInfo>

    @Query("SELECT * FROM PointSearchInfo LIMIT 0, 10")
    fun queryLimit10(): List<PointSearchInfo>
}
