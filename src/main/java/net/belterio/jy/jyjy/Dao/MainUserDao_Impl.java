/*
 * Implements MainUserDao on a RoomDatabase, mapping MainUser objects to mainUser rows and back.
 * Writes go through an insertion adapter and a shared delete statement created once in the
 * constructor, each call wrapped in a transaction that is ended in finally. Rows are bound through
 * MainUser's getters, with publishDt passed through Converters.dateToTimestamp and top stored as 1
 * or 0. getMainList reads every row, resolves column positions by name once, maps NULL columns to
 * null and turns the stored timestamp back through Converters.fromTimestamp.
 */
package net.belterio.jy.jyjy.Dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import net.belterio.jy.jyjy.entity.MainUser;
import net.belterio.jy.jyjy.tools.Converters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MainUserDao_Impl implements MainUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MainUser> __insertionAdapterOfMainUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MainUserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMainUser = new EntityInsertionAdapter<MainUser>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif stores a uid of 0 as NULL rather than 0; OR ABORT makes a constraint violation
        // throw out of insertMainUser, and the transaction is then not committed.
        return "INSERT OR ABORT INTO `mainUser` (`uid`,`encryptedId`,`title`,`titleStyle`,`editor`,`briefDescription`,`publishDt`,`top`,`postsUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MainUser value) {
        // uid is read from the field directly, the other columns through getters; the nine indexes
        // must stay in the order of the column list.
        stmt.bindLong(1, value.uid);
        if (value.getEncryptedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEncryptedId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getTitleStyle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitleStyle());
        }
        if (value.getEditor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEditor());
        }
        if (value.getBriefDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBriefDescription());
        }
        // publishDt is stored as the Long that Converters returns; a null result is written as
        // NULL.
        final Long _tmp = Converters.dateToTimestamp(value.getPublishDt());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // top becomes 1 for true and 0 for false, matching the nonzero test used when reading.
        final int _tmp_1 = value.isTop() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getPostsUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPostsUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM mainUser";
        return _query;
      }
    };
  }

  @Override
  public void insertMainUser(final MainUser mainUser) {
    // Fails fast when called inside a suspending transaction; the insert commits only once
    // setTransactionSuccessful is reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMainUser.insert(mainUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is shared, so it is acquired outside the transaction and returned in finally
    // even when the delete throws.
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
  public List<MainUser> getMainList() {
    final String _sql = "SELECT * FROM mainUser";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * works whatever
      // the column order and each row reads by index.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfEncryptedId = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "titleStyle");
      final int _cursorIndexOfEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "editor");
      final int _cursorIndexOfBriefDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "briefDescription");
      final int _cursorIndexOfPublishDt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDt");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfPostsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "postsUrl");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<MainUser> _result = new ArrayList<MainUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MainUser _item;
        _item = new MainUser();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpEncryptedId;
        if (_cursor.isNull(_cursorIndexOfEncryptedId)) {
          _tmpEncryptedId = null;
        } else {
          _tmpEncryptedId = _cursor.getString(_cursorIndexOfEncryptedId);
        }
        _item.setEncryptedId(_tmpEncryptedId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpTitleStyle;
        if (_cursor.isNull(_cursorIndexOfTitleStyle)) {
          _tmpTitleStyle = null;
        } else {
          _tmpTitleStyle = _cursor.getString(_cursorIndexOfTitleStyle);
        }
        _item.setTitleStyle(_tmpTitleStyle);
        final String _tmpEditor;
        if (_cursor.isNull(_cursorIndexOfEditor)) {
          _tmpEditor = null;
        } else {
          _tmpEditor = _cursor.getString(_cursorIndexOfEditor);
        }
        _item.setEditor(_tmpEditor);
        final String _tmpBriefDescription;
        if (_cursor.isNull(_cursorIndexOfBriefDescription)) {
          _tmpBriefDescription = null;
        } else {
          _tmpBriefDescription = _cursor.getString(_cursorIndexOfBriefDescription);
        }
        _item.setBriefDescription(_tmpBriefDescription);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfPublishDt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPublishDt);
        }
        // A NULL column reaches fromTimestamp as a null Long.
        _item.setPublishDt(Converters.fromTimestamp(_tmp));
        final boolean _tmpTop;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTop);
        // Any nonzero stored value reads as true.
        _tmpTop = _tmp_1 != 0;
        _item.setTop(_tmpTop);
        final String _tmpPostsUrl;
        if (_cursor.isNull(_cursorIndexOfPostsUrl)) {
          _tmpPostsUrl = null;
        } else {
          _tmpPostsUrl = _cursor.getString(_cursorIndexOfPostsUrl);
        }
        _item.setPostsUrl(_tmpPostsUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed in finally, also when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
