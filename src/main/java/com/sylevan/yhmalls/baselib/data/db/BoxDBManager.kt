/*
 * Room database with two tables, search records and point search records, reached through one
 * lazily built instance that gives out one DAO per table.
 */
package com.sylevan.yhmalls.baselib.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.PointSearchInfo
import com.sylevan.yhmalls.baselib.bean.SearchRecordInfo
import com.sylevan.yhmalls.baselib.data.db.dao.HomeSearchRecordDao
import com.sylevan.yhmalls.baselib.data.db.dao.PointSearchRecordDao

@Database(entities = [SearchRecordInfo::class, PointSearchInfo::class], version = 1, exportSchema = false)
abstract class BoxDBManager: RoomDatabase() {
    companion object {
        private const val db_name = "box_room"

        /**
         * The first read of instance loads HOLDER, which builds the database from
         * BaseApplication.instance, so that application object must already be set by then.
         */
        val instance: BoxDBManager by lazy { HOLDER.INSTANCE }

        fun create(context: Context): BoxDBManager {
            return Room.databaseBuilder(context, BoxDBManager::class.java, db_name)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries() //允许在主线程运行
                .build()
        }

    }

    private object HOLDER {
        val INSTANCE = BoxDBManager.create(BaseApplication.instance)
    }

    abstract fun getHomeSearchRecordDao(): HomeSearchRecordDao

    abstract fun getPointSearchRecordDao(): PointSearchRecordDao

}
