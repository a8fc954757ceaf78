/*
 * Reads and writes the search_record table of home search history through Room. Each write method
 * runs its statement inside a Room transaction, so a failure leaves the table unchanged. Insert,
 * delete and update use statement adapters built once in the constructor, and deleteAll reuses one
 * shared prepared statement. The two queries map rows back into SearchRecordInfo objects, newest
 * search time first.
 */
package com.sylevan.yhmalls.baselib.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sylevan.yhmalls.baselib.bean.SearchRecordInfo;

import java.util.ArrayList;
import java.util.List;

public final class HomeSearchRecordDao_Impl implements HomeSearchRecordDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert, so the SQL is prepared only when first needed.
   */
  private final EntityInsertionAdapter<SearchRecordInfo> __insertionAdapterOfSearchRecordInfo;

  private final EntityDeletionOrUpdateAdapter<SearchRecordInfo> __deletionAdapterOfSearchRecordInfo;

  private final EntityDeletionOrUpdateAdapter<SearchRecordInfo> __updateAdapterOfSearchRecordInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HomeSearchRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchRecordInfo = new EntityInsertionAdapter<SearchRecordInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that saving a word that is already present replaces its row: saving
        // ("shoes", 100) and then ("shoes", 200) leaves one row with time 200.
        return "INSERT OR REPLACE INTO `search_record` (`search_record_word`,`search_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecordInfo value) {
        // A null word binds NULL, and the NOT NULL column then makes SQLite reject the row.
        if (value.getSearchRecord() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchRecord());
        }
        stmt.bindLong(2, value.getSearchTime());
      }
    };
    this.__deletionAdapterOfSearchRecordInfo = new EntityDeletionOrUpdateAdapter<SearchRecordInfo>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by word alone, so the object's time has no effect on which row is
        // deleted.
        return "DELETE FROM `search_record` WHERE `search_record_word` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecordInfo value) {
        if (value.getSearchRecord() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchRecord());
        }
      }
    };
    this.__updateAdapterOfSearchRecordInfo = new EntityDeletionOrUpdateAdapter<SearchRecordInfo>(__db) {
      @Override
      public String createQuery() {
        // The word is bound to both SET and WHERE from the same getter, so an update changes only
        // the time of an existing row and cannot rename a word.
        return "UPDATE OR ABORT `search_record` SET `search_record_word` = ?,`search_time` = ? WHERE `search_record_word` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecordInfo value) {
        if (value.getSearchRecord() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchRecord());
        }
        stmt.bindLong(2, value.getSearchTime());
        // Parameter 3 is the WHERE key; a missing word matches no row, and the update then does
        // nothing.
        if (value.getSearchRecord() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSearchRecord());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_record";
        return _query;
      }
    };
  }

  @Override
  public void insertOne(SearchRecordInfo... bean) {
    // Room rejects this blocking call while a coroutine transaction is suspended on the same
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given records go in one transaction, so if one fails none of them are kept.
      __insertionAdapterOfSearchRecordInfo.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOne(SearchRecordInfo bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this word, nothing is deleted and no error is raised.
      __deletionAdapterOfSearchRecordInfo.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOne(SearchRecordInfo... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSearchRecordInfo.handleMultiple(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so the next
    // caller can reuse it.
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
  public List<SearchRecordInfo> queryLimit10() {
    // The newest ten searches by time; with fewer rows, all of them come back.
    final String _sql = "SELECT `search_record`.`search_record_word` AS `search_record_word`, `search_record`.`search_time` AS `search_time` FROM search_record ORDER BY search_time DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false asks for no cancellation signal and no copy of the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSearchRecordWord = CursorUtil.getColumnIndexOrThrow(_cursor, "search_record_word");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "search_time");
      // The cursor's row count presizes the list; an empty table yields an empty list, not null.
      final List<SearchRecordInfo> _result = new ArrayList<SearchRecordInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchRecordInfo _item;
        final String _tmpSearchRecord;
        _tmpSearchRecord = _cursor.getString(_cursorIndexOfSearchRecordWord);
        final long _tmpSearchTime;
        _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
        _item = new SearchRecordInfo(_tmpSearchRecord,_tmpSearchTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally holds even when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchRecordInfo> queryAll() {
    // Same mapping as queryLimit10 but with no row limit.
    final String _sql = "SELECT `search_record`.`search_record_word` AS `search_record_word`, `search_record`.`search_time` AS `search_time` FROM search_record ORDER BY search_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSearchRecordWord = CursorUtil.getColumnIndexOrThrow(_cursor, "search_record_word");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "search_time");
      final List<SearchRecordInfo> _result = new ArrayList<SearchRecordInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchRecordInfo _item;
        final String _tmpSearchRecord;
        _tmpSearchRecord = _cursor.getString(_cursorIndexOfSearchRecordWord);
        final long _tmpSearchTime;
        _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
        _item = new SearchRecordInfo(_tmpSearchRecord,_tmpSearchTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
