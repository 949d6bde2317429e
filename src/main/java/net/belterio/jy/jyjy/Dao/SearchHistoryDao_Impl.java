/*
 * Room data-access implementation for the searchHis table, storing each SearchHisUser as uid, msg
 * and createDate. The constructor binds one insert adapter, one delete-by-uid adapter and two
 * reusable delete statements to the shared RoomDatabase. Each write runs in its own transaction,
 * and each read binds a query, walks the cursor and rebuilds entities, with createDate passed
 * through Converters in both directions. deleteBySearch removes rows strictly before a date while
 * findSearchHisDao returns rows on or after it, so one date used for both drops old history and
 * lists the rest.
 */
package net.belterio.jy.jyjy.Dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.belterio.jy.jyjy.entity.SearchHisUser;
import net.belterio.jy.jyjy.tools.Converters;

public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHisUser> __insertionAdapterOfSearchHisUser;

  private final EntityDeletionOrUpdateAdapter<SearchHisUser> __deletionAdapterOfSearchHisUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySearch;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHisUser = new EntityInsertionAdapter<SearchHisUser>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into SQL NULL, so 0 is never written as the key value; OR ABORT
        // makes a constraint conflict fail the statement and the insert throw.
        return "INSERT OR ABORT INTO `searchHis` (`uid`,`msg`,`createDate`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHisUser value) {
        stmt.bindLong(1, value.uid);
        if (value.getMsg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsg());
        }
        // The null check keeps a null result from Converters from being unboxed into bindLong,
        // which would throw, and stores SQL NULL instead.
        final Long _tmp = Converters.dateToTimestamp(value.createDate);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfSearchHisUser = new EntityDeletionOrUpdateAdapter<SearchHisUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `searchHis` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHisUser value) {
        // Only uid is bound, so rows are matched by key alone and the msg and createDate of the
        // passed object are ignored.
        stmt.bindLong(1, value.uid);
      }
    };
    this.__preparedStmtOfDeleteBySearch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: a row whose createDate equals the bound value survives, and
        // findSearchHisDao with that same value still returns it.
        final String _query = "DELETE  FROM searchHis WHERE createDate < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM searchHis";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful is reached only if insert does not throw, so endTransaction in
   * finally commits on success and rolls back otherwise.
   */
  @Override
  public void insertSearchHisDao(final SearchHisUser searchHisUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHisUser.insert(searchHisUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A uid with no matching row deletes nothing and the transaction still commits.
   */
  @Override
  public void deleteHisDao(final SearchHisUser searchHisUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchHisUser.handle(searchHisUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Example: with a cutoff converted to 1000, a row stored at 999 is deleted and one at 1000 is
   * kept; if the converter yields null, comparing with NULL is never true, so nothing is deleted.
   */
  @Override
  public void deleteBySearch(final Date creatDate) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction starts and released in finally, so it
    // returns to Room's pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySearch.acquire();
    final Long _tmp = Converters.dateToTimestamp(creatDate);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySearch.release(_stmt);
    }
  }

  /**
   * Empties the table in one transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public List<SearchHisUser> findSearchHisDao(final Date creatDate) {
    // Ascending order puts the oldest kept entry first; rows with a NULL createDate never satisfy
    // >= and are left out.
    final String _sql = "SELECT * FROM searchHis WHERE createDate>=? ORDER BY createDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = Converters.dateToTimestamp(creatDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // Column indexes are resolved once by name before the loop; a missing column throws rather
    // than reading the wrong field.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      // Capacity comes from the row count so the list need not grow while filling; no matching
      // rows gives an empty list, not null.
      final List<SearchHisUser> _result = new ArrayList<SearchHisUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHisUser _item;
        _item = new SearchHisUser();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        _item.setMsg(_tmpMsg);
        final Date _tmpCreateDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        // A NULL column reaches Converters as a null Long, and Converters decides which Date it
        // becomes.
        _tmpCreateDate = Converters.fromTimestamp(_tmp_1);
        _item.createDate = _tmpCreateDate;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose msg equals the argument, or null when none matches; with several
   * matches the row returned follows SQLite's row order, and a null msg compares as NULL, so it
   * always yields null.
   */
  @Override
  public SearchHisUser searchUser(final String msg) {
    final String _sql = "SELECT * FROM searchHis WHERE msg=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msg);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final SearchHisUser _result;
      if(_cursor.moveToFirst()) {
        _result = new SearchHisUser();
        _result.uid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        _result.setMsg(_tmpMsg);
        final Date _tmpCreateDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = Converters.fromTimestamp(_tmp);
        _result.createDate = _tmpCreateDate;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Declares no converters for Room to supply at runtime; Converters is called here only through
   * static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
