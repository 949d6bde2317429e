/*
 * Implements OutBoxUserDao with Room for the `outbox` table. The insertion adapter binds the
 * public uid and id fields and the getter values of an OutBoxUser into a 9-placeholder INSERT, and
 * a reusable DELETE statement clears the table. Both writes run in a transaction that commits only
 * when the statement finishes. The list query maps each row back through the setters, turning
 * attachment back into a boolean and timestamps back into dates through Converters.
 */
package net.belterio.jy.jyjy.Dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.belterio.jy.jyjy.entity.OutBoxUser;
import net.belterio.jy.jyjy.tools.Converters;

public final class OutBoxUserDao_Impl implements OutBoxUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OutBoxUser> __insertionAdapterOfOutBoxUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOutBoxAll;

  public OutBoxUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOutBoxUser = new EntityInsertionAdapter<OutBoxUser>(__db) {
      @Override
      public String createQuery() {
        // Under OR ABORT a constraint conflict fails the insert, and nullif(?, 0) stores NULL
        // instead of a uid of 0. Placeholders follow the column list: uid is 1 and appointSendDt
        // is 9.
        return "INSERT OR ABORT INTO `outbox` (`uid`,`id`,`messageType`,`messageTargetNum`,`content`,`attachment`,`createAt`,`status`,`appointSendDt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OutBoxUser value) {
        // uid and id are bound from public fields, and every other column comes from a getter.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.id);
        if (value.getMessageType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessageType());
        }
        stmt.bindLong(4, value.getMessageTargetNum());
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        final int _tmp;
        // attachment is stored as 1 for true and 0 for false.
        _tmp = value.isAttachment() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final Long _tmp_1;
        // createAt and appointSendDt go through Converters.dateToTimestamp, and a null result
        // binds NULL.
        _tmp_1 = Converters.dateToTimestamp(value.getCreateAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // A null status binds NULL, because bindString does not accept null.
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        final Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(value.getAppointSendDt());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteOutBoxAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM outbox";
        return _query;
      }
    };
  }

  @Override
  public void insertOutBoxUser(final OutBoxUser outBoxUser) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, the transaction is never marked successful and endTransaction rolls it
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOutBoxUser.insert(outBoxUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOutBoxAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after endTransaction in
    // finally, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOutBoxAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOutBoxAll.release(_stmt);
    }
  }

  @Override
  public List<OutBoxUser> getOutBoxMsgList() {
    // No WHERE and no ORDER BY: every row is returned, in no order fixed by this query.
    final String _sql = "SELECT * FROM outbox";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once; a missing column throws instead of mapping
      // the wrong value.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfMessageTargetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTargetNum");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAppointSendDt = CursorUtil.getColumnIndexOrThrow(_cursor, "appointSendDt");
      // The list is sized to the row count, and an empty table returns an empty list.
      final List<OutBoxUser> _result = new ArrayList<OutBoxUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OutBoxUser _item;
        _item = new OutBoxUser();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Nullable values are read into temporaries first, so a NULL column reaches the setter as
        // null.
        final String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        _item.setMessageType(_tmpMessageType);
        _item.setMessageTargetNum(_cursor.getInt(_cursorIndexOfMessageTargetNum));
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final boolean _tmpAttachment;
        // Any nonzero stored value reads back as true.
        _tmpAttachment = _cursor.getInt(_cursorIndexOfAttachment) != 0;
        _item.setAttachment(_tmpAttachment);
        final Long _tmpCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        // A NULL createAt becomes a null Long before the call to Converters.fromTimestamp.
        _item.setCreateAt(Converters.fromTimestamp(_tmpCreateAt));
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Long _tmpAppointSendDt;
        if (_cursor.isNull(_cursorIndexOfAppointSendDt)) {
          _tmpAppointSendDt = null;
        } else {
          _tmpAppointSendDt = _cursor.getLong(_cursorIndexOfAppointSendDt);
        }
        _item.setAppointSendDt(Converters.fromTimestamp(_tmpAppointSendDt));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a setter or converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so no converter instances are requested; Converters is used through
   * static calls.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
