/*
 * Implements MsgUserDao with Room for the `msg` table. An insertion adapter binds every MsgUser
 * field into a 29-placeholder INSERT, and a reusable DELETE statement clears the table. Two
 * queries read data back: one maps whole rows into MsgUser objects, the other counts rows by read
 * state. Each write runs in a transaction that is marked successful only after its statement runs,
 * so a failed insert or delete is rolled back by endTransaction. Reads turn 1/0 integers back into
 * booleans and Long timestamps back into dates through Converters, then close the cursor and
 * release the query in finally.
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

import net.belterio.jy.jyjy.entity.MsgUser;
import net.belterio.jy.jyjy.tools.Converters;

public final class MsgUserDao_Impl implements MsgUserDao {
  /**
   * Database that every statement and transaction in this class runs against; it is passed in by
   * the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the field-to-placeholder mapping; insertMsgUser is its only caller
   * here.
   */
  private final EntityInsertionAdapter<MsgUser> __insertionAdapterOfMsgUser;

  /**
   * Reusable DELETE statement; deleteAll borrows it with acquire and must hand it back with
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the insertion adapter and the delete statement around the given database; no SQL
   * runs here.
   */
  public MsgUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgUser = new EntityInsertionAdapter<MsgUser>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the insert instead of replacing or skipping
        // the row. nullif(?, 0) stores NULL rather than 0 in uid, so a uid of 0 means no value was
        // given. The 29 placeholders line up one-to-one with the column list, and bind must fill
        // them in that same order.
        return "INSERT OR ABORT INTO `msg` (`uid`,`id`,`messageId`,`messageType`,`messageNotifyGroupId`,`messageNotifyGroupMemberId`,`title`,`content`,`attachmentNum`,`senderDescription`,`targetUserType`,`targetUserId`,`targetUsername`,`targetUname`,`targetUserMobile`,`targetDescription`,`pushed`,`pushDt`,`pushSuccess`,`read`,`readDt`,`confirmFlag`,`confirmDt`,`rollbacked`,`deleted`,`deleteDt`,`senderHeadimgType`,`createAt`,`modifyAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgUser value) {
        // Bind positions are 1-based and follow the column list in the query: uid is 1 and
        // modifyAt is 29. Adding or moving a column means renumbering every later bind.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.id);
        stmt.bindLong(3, value.messageId);
        // Each nullable String field follows this pattern: a null field binds SQL NULL, because
        // bindString does not accept null.
        if (value.messageType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.messageType);
        }
        stmt.bindLong(5, value.messageNotifyGroupId);
        stmt.bindLong(6, value.messageNotifyGroupMemberId);
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.content);
        }
        stmt.bindLong(9, value.attachmentNum);
        if (value.senderDescription == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.senderDescription);
        }
        if (value.targetUserType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.targetUserType);
        }
        stmt.bindLong(12, value.targetUserId);
        if (value.targetUsername == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.targetUsername);
        }
        if (value.targetUname == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.targetUname);
        }
        if (value.targetUserMobile == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.targetUserMobile);
        }
        if (value.targetDescription == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.targetDescription);
        }
        // Booleans are stored as 1 for true and 0 for false; getInBoxNumber relies on the same
        // encoding when it counts by read state.
        final int _tmp;
        _tmp = value.pushed ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final Long _tmp_1;
        // Date fields go through Converters.dateToTimestamp. A null Long from it binds NULL, and
        // any other value binds as an integer.
        _tmp_1 = Converters.dateToTimestamp(value.pushDt);
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.pushSuccess ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.read ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        // readDt is a String field, so it is stored as text with no conversion; confirmDt and
        // deleteDt are handled the same way.
        if (value.readDt == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.readDt);
        }
        // confirmFlag is nullable: null binds NULL, and any other value is unboxed and bound as a
        // long.
        if (value.confirmFlag == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.confirmFlag);
        }
        if (value.confirmDt == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.confirmDt);
        }
        final int _tmp_4;
        _tmp_4 = value.rollbacked ? 1 : 0;
        stmt.bindLong(24, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.deleted ? 1 : 0;
        stmt.bindLong(25, _tmp_5);
        if (value.deleteDt == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.deleteDt);
        }
        if (value.senderHeadimgType == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.senderHeadimgType);
        }
        final Long _tmp_6;
        _tmp_6 = Converters.dateToTimestamp(value.createAt);
        if (_tmp_6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_6);
        }
        final Long _tmp_7;
        _tmp_7 = Converters.dateToTimestamp(value.modifyAt);
        if (_tmp_7 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_7);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in msg is deleted.
        final String _query = "DELETE FROM msg";
        return _query;
      }
    };
  }

  @Override
  public void insertMsgUser(final MsgUser msgUser) {
    // Even one insert runs in an explicit transaction. If insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR ABORT a constraint conflict throws out of this call to the caller after the
      // rollback.
      __insertionAdapterOfMsgUser.insert(msgUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts. It is released in finally after
    // endTransaction, so it goes back to the pool even when the delete throws.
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
  public List<MsgUser> getInBoxMsgList() {
    // The query has no ORDER BY, so it does not fix the order of the returned list.
    final String _sql = "SELECT * FROM msg";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. If a column is missing from
      // the result, getColumnIndexOrThrow throws instead of reading a wrong column.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfMessageNotifyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNotifyGroupId");
      final int _cursorIndexOfMessageNotifyGroupMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNotifyGroupMemberId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfAttachmentNum = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentNum");
      final int _cursorIndexOfSenderDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "senderDescription");
      final int _cursorIndexOfTargetUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserType");
      final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserId");
      final int _cursorIndexOfTargetUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUsername");
      final int _cursorIndexOfTargetUname = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUname");
      final int _cursorIndexOfTargetUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserMobile");
      final int _cursorIndexOfTargetDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDescription");
      final int _cursorIndexOfPushed = CursorUtil.getColumnIndexOrThrow(_cursor, "pushed");
      final int _cursorIndexOfPushDt = CursorUtil.getColumnIndexOrThrow(_cursor, "pushDt");
      final int _cursorIndexOfPushSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "pushSuccess");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfReadDt = CursorUtil.getColumnIndexOrThrow(_cursor, "readDt");
      final int _cursorIndexOfConfirmFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmFlag");
      final int _cursorIndexOfConfirmDt = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmDt");
      final int _cursorIndexOfRollbacked = CursorUtil.getColumnIndexOrThrow(_cursor, "rollbacked");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDeleteDt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteDt");
      final int _cursorIndexOfSenderHeadimgType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderHeadimgType");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfModifyAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyAt");
      // The list is sized to the row count. An empty table gives an empty list, never null.
      final List<MsgUser> _result = new ArrayList<MsgUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgUser _item;
        _item = new MsgUser();
        // Columns bound with bindLong on insert are read back with getInt into the int fields.
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.messageId = _cursor.getInt(_cursorIndexOfMessageId);
        // For nullable text columns the NULL check comes first, so an SQL NULL maps back to a null
        // field.
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _item.messageType = null;
        } else {
          _item.messageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        _item.messageNotifyGroupId = _cursor.getInt(_cursorIndexOfMessageNotifyGroupId);
        _item.messageNotifyGroupMemberId = _cursor.getInt(_cursorIndexOfMessageNotifyGroupMemberId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.attachmentNum = _cursor.getInt(_cursorIndexOfAttachmentNum);
        if (_cursor.isNull(_cursorIndexOfSenderDescription)) {
          _item.senderDescription = null;
        } else {
          _item.senderDescription = _cursor.getString(_cursorIndexOfSenderDescription);
        }
        if (_cursor.isNull(_cursorIndexOfTargetUserType)) {
          _item.targetUserType = null;
        } else {
          _item.targetUserType = _cursor.getString(_cursorIndexOfTargetUserType);
        }
        _item.targetUserId = _cursor.getInt(_cursorIndexOfTargetUserId);
        if (_cursor.isNull(_cursorIndexOfTargetUsername)) {
          _item.targetUsername = null;
        } else {
          _item.targetUsername = _cursor.getString(_cursorIndexOfTargetUsername);
        }
        if (_cursor.isNull(_cursorIndexOfTargetUname)) {
          _item.targetUname = null;
        } else {
          _item.targetUname = _cursor.getString(_cursorIndexOfTargetUname);
        }
        if (_cursor.isNull(_cursorIndexOfTargetUserMobile)) {
          _item.targetUserMobile = null;
        } else {
          _item.targetUserMobile = _cursor.getString(_cursorIndexOfTargetUserMobile);
        }
        if (_cursor.isNull(_cursorIndexOfTargetDescription)) {
          _item.targetDescription = null;
        } else {
          _item.targetDescription = _cursor.getString(_cursorIndexOfTargetDescription);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPushed);
        // Any nonzero value reads as true, so 1 maps back to true and 0 to false.
        _item.pushed = _tmp != 0;
        final Long _tmp_1;
        // A NULL timestamp becomes a null Long before it is passed to Converters.fromTimestamp,
        // mirroring dateToTimestamp on insert.
        if (_cursor.isNull(_cursorIndexOfPushDt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfPushDt);
        }
        _item.pushDt = Converters.fromTimestamp(_tmp_1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPushSuccess);
        _item.pushSuccess = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRead);
        _item.read = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfReadDt)) {
          _item.readDt = null;
        } else {
          _item.readDt = _cursor.getString(_cursorIndexOfReadDt);
        }
        // A NULL confirmFlag stays null; any other value is read as an int and boxed.
        if (_cursor.isNull(_cursorIndexOfConfirmFlag)) {
          _item.confirmFlag = null;
        } else {
          _item.confirmFlag = _cursor.getInt(_cursorIndexOfConfirmFlag);
        }
        if (_cursor.isNull(_cursorIndexOfConfirmDt)) {
          _item.confirmDt = null;
        } else {
          _item.confirmDt = _cursor.getString(_cursorIndexOfConfirmDt);
        }
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfRollbacked);
        _item.rollbacked = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp_5 != 0;
        if (_cursor.isNull(_cursorIndexOfDeleteDt)) {
          _item.deleteDt = null;
        } else {
          _item.deleteDt = _cursor.getString(_cursorIndexOfDeleteDt);
        }
        if (_cursor.isNull(_cursorIndexOfSenderHeadimgType)) {
          _item.senderHeadimgType = null;
        } else {
          _item.senderHeadimgType = _cursor.getString(_cursorIndexOfSenderHeadimgType);
        }
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        _item.createAt = Converters.fromTimestamp(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfModifyAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfModifyAt);
        }
        _item.modifyAt = Converters.fromTimestamp(_tmp_7);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws partway through the
      // rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getInBoxNumber(final boolean read) {
    // COUNT(1) counts the rows whose read column equals the bound 0 or 1.
    final String _sql = "SELECT COUNT(1) from msg where read = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The boolean is encoded the same way bind stores it. For example, read = false binds 0 and
    // counts rows saved with read false.
    _tmp = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row; the fallback of 0 covers a cursor that has no first row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so no converter instances are requested for this DAO; Converters is
   * called through its static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
