/*
 * Room DAO for SearchRecordInfo rows: it inserts, updates or deletes given records, clears the
 * table, and reads all rows or only the first ten.
 */
package com.sylevan.yhmalls.baselib.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.sylevan.yhmalls.baselib.bean.SearchRecordInfo

@Dao
interface HomeSearchRecordDao {
    @Insert
    fun insertOne(vararg searchRecordInfo: SearchRecordInfo)

    @Update
    fun updateOne(vararg searchRecordInfo: SearchRecordInfo)

    @Delete
    fun deleteOne(searchRecordInfo: SearchRecordInfo)

    @Query("DELETE FROM SearchRecordInfo")
    fun deleteAll()

    /**
     * Neither select has an ORDER BY, so the "first ten" of the next query follow SQLite's row
     * order.
     */
    @Query("SELECT * FROM SearchRecordInfo")
    fun queryAll(): List<SearchRecordInfo>?

    @Query("SELECT * FROM SearchRecordInfo LIMIT 0, 10")
    fun queryLimit10(): List<SearchRecordInfo>?

}
