/*
 * Stores the point search history in the point_search_record table through Room. Inserts and
 * deleteAll each run inside a Room transaction, and deleteAll reuses one prepared statement that
 * is built in the constructor. The two queries return rows newest first, either all of them or at
 * most ten. The stored word column maps to the bean's goods name.
 */
package com.sylevan.yhmalls.baselib.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sylevan.yhmalls.baselib.bean.PointSearchInfo;

import java.util.ArrayList;
import java.util.List;

public final class PointSearchRecordDao_Impl implements PointSearchRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PointSearchInfo> __insertionAdapterOfPointSearchInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PointSearchRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPointSearchInfo = new EntityInsertionAdapter<PointSearchInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE keeps one row per goods name; searching the same name again replaces its row
        // with the new time.
        return "INSERT OR REPLACE INTO `point_search_record` (`point_search_record_word`,`point_search_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointSearchInfo value) {
        // A null goods name binds NULL, and the NOT NULL column then makes SQLite reject the
        // insert.
        if (value.getGoodsName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGoodsName());
        }
        stmt.bindLong(2, value.getSearchTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM point_search_record";
        return _query;
      }
    };
  }

  @Override
  public void insertOne(PointSearchInfo bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inside the transaction, so a failed insert rolls back instead of leaving a partial write.
      __insertionAdapterOfPointSearchInfo.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the statement goes back to the
    // shared slot even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PointSearchInfo> queryAll() {
    // Every stored point search, ordered by time with the newest first.
    final String _sql = "SELECT `point_search_record`.`point_search_record_word` AS `point_search_record_word`, `point_search_record`.`point_search_time` AS `point_search_time` FROM point_search_record ORDER BY point_search_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "point_search_record_word");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "point_search_time");
      // An empty table gives an empty list; the row count only sets the list's starting capacity.
      final List<PointSearchInfo> _result = new ArrayList<PointSearchInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PointSearchInfo _item;
        final String _tmpGoodsName;
        _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
        final long _tmpSearchTime;
        _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
        _item = new PointSearchInfo(_tmpGoodsName,_tmpSearchTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed in finally, even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PointSearchInfo> queryLimit10() {
    // Same mapping as queryAll, capped at the ten most recent rows.
    final String _sql = "SELECT `point_search_record`.`point_search_record_word` AS `point_search_record_word`, `point_search_record`.`point_search_time` AS `point_search_time` FROM point_search_record ORDER BY point_search_time DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "point_search_record_word");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "point_search_time");
      final List<PointSearchInfo> _result = new ArrayList<PointSearchInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PointSearchInfo _item;
        final String _tmpGoodsName;
        _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
        final long _tmpSearchTime;
        _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
        _item = new PointSearchInfo(_tmpGoodsName,_tmpSearchTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
