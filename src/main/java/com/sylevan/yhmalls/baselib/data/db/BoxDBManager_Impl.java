/*
 * Sets up the Room database that holds two search-history tables, each keyed by the search word
 * with a time column. createOpenHelper gives Room a delegate that creates, drops, checks and opens
 * those tables for schema version 5. It also passes the identity hash that createAllTables writes
 * into room_master_table, so a later open can tell whether the file matches this schema.
 * createInvalidationTracker lists the same two tables so observers learn of writes to them. The
 * two DAO getters build their objects lazily on first use and share this database instance.
 */
package com.sylevan.yhmalls.baselib.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sylevan.yhmalls.baselib.data.db.dao.HomeSearchRecordDao;
import com.sylevan.yhmalls.baselib.data.db.dao.HomeSearchRecordDao_Impl;
import com.sylevan.yhmalls.baselib.data.db.dao.PointSearchRecordDao;
import com.sylevan.yhmalls.baselib.data.db.dao.PointSearchRecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class BoxDBManager_Impl extends BoxDBManager {
  /**
   * Volatile, so a thread that reads it outside the lock sees either null or a fully built DAO.
   */
  private volatile HomeSearchRecordDao _homeSearchRecordDao;

  private volatile PointSearchRecordDao _pointSearchRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number 5 is the schema version that RoomOpenHelper compares with the version stored in
    // the file to decide between create, migrate or plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table's primary key is the word itself, so a given word is stored at most once per
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_record` (`search_record_word` TEXT NOT NULL, `search_time` INTEGER NOT NULL, PRIMARY KEY(`search_record_word`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `point_search_record` (`point_search_record_word` TEXT NOT NULL, `point_search_time` INTEGER NOT NULL, PRIMARY KEY(`point_search_record_word`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps a single row, and INSERT OR REPLACE overwrites it when the tables
        // are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '832a04327b9093451e1374013725b75f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `search_record`");
        _db.execSQL("DROP TABLE IF EXISTS `point_search_record`");
        // Callbacks get onDestructiveMigration only after both tables are dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the user callbacks run, so a
        // callback can already query through Room.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before a migration, so that they do not fire while tables
        // change.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected layout gives search_record_word primary-key position 1 and search_time
        // position 0, meaning only the word forms the key, with both columns NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSearchRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchRecord.put("search_record_word", new TableInfo.Column("search_record_word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecord.put("search_time", new TableInfo.Column("search_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchRecord = new TableInfo("search_record", _columnsSearchRecord, _foreignKeysSearchRecord, _indicesSearchRecord);
        final TableInfo _existingSearchRecord = TableInfo.read(_db, "search_record");
        // A mismatch returns false with the expected and found layouts in the message, and Room
        // then refuses to open the database.
        if (! _infoSearchRecord.equals(_existingSearchRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "search_record(com.sylevan.yhmalls.baselib.bean.SearchRecordInfo).\n"
                  + " Expected:\n" + _infoSearchRecord + "\n"
                  + " Found:\n" + _existingSearchRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsPointSearchRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsPointSearchRecord.put("point_search_record_word", new TableInfo.Column("point_search_record_word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointSearchRecord.put("point_search_time", new TableInfo.Column("point_search_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPointSearchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPointSearchRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPointSearchRecord = new TableInfo("point_search_record", _columnsPointSearchRecord, _foreignKeysPointSearchRecord, _indicesPointSearchRecord);
        final TableInfo _existingPointSearchRecord = TableInfo.read(_db, "point_search_record");
        if (! _infoPointSearchRecord.equals(_existingPointSearchRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "point_search_record(com.sylevan.yhmalls.baselib.bean.PointSearchInfo).\n"
                  + " Expected:\n" + _infoPointSearchRecord + "\n"
                  + " Found:\n" + _existingPointSearchRecord);
        }
        // Only reached when both tables match what the entities expect.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "832a04327b9093451e1374013725b75f", "5350ec026e67095f299100a8a7c65199");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the real helper, so Room's RoomOpenHelper callback decides
    // what happens on create, upgrade and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so both maps are empty and only the two tables are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_record","point_search_record");
  }

  @Override
  public void clearAllTables() {
    // Clearing touches the disk and may VACUUM, so it must run off the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_record`");
      _db.execSQL("DELETE FROM `point_search_record`");
      super.setTransactionSuccessful();
    } finally {
      // The steps in finally run even when a DELETE throws, in which case endTransaction rolls
      // both deletes back.
      super.endTransaction();
      // A full WAL checkpoint writes the deletions into the main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite forbids VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HomeSearchRecordDao getHomeSearchRecordDao() {
    if (_homeSearchRecordDao != null) {
      return _homeSearchRecordDao;
    } else {
      // Double-checked locking: the second null test under the lock stops two threads from each
      // building a DAO.
      synchronized(this) {
        if(_homeSearchRecordDao == null) {
          _homeSearchRecordDao = new HomeSearchRecordDao_Impl(this);
        }
        return _homeSearchRecordDao;
      }
    }
  }

  @Override
  public PointSearchRecordDao getPointSearchRecordDao() {
    if (_pointSearchRecordDao != null) {
      return _pointSearchRecordDao;
    } else {
      // Same lazy pattern as the home DAO, guarded by the same lock on this database.
      synchronized(this) {
        if(_pointSearchRecordDao == null) {
          _pointSearchRecordDao = new PointSearchRecordDao_Impl(this);
        }
        return _pointSearchRecordDao;
      }
    }
  }
}
