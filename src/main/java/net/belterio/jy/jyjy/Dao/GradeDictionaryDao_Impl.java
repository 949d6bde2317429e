/*
 * Implements GradeDictionaryDao on a RoomDatabase. The constructor builds the insert adapter and
 * the shared delete statement once, and every call reuses them. Insert and delete each run inside
 * a transaction that is ended in finally, so a thrown exception leaves it uncommitted. The name
 * lookup takes a pooled query, binds the code, reads one column of the first row and releases the
 * cursor and query even when reading fails.
 */
package net.belterio.jy.jyjy.Dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import net.belterio.jy.jyjy.entity.GradeUser;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GradeDictionaryDao_Impl implements GradeDictionaryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GradeUser> __insertionAdapterOfGradeUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGradeAll;

  public GradeDictionaryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGradeUser = new EntityInsertionAdapter<GradeUser>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a uid of 0 into NULL, so a row whose uid was left at 0 does not store 0 as
        // its value; OR ABORT makes a constraint violation throw out of insert.
        return "INSERT OR ABORT INTO `gradeDictionary` (`uid`,`code`,`name`,`type`,`typeName`,`classify`,`description`,`seq`,`active`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final GradeUser value) {
        // Parameter indexes follow the column list above, 1 for uid through 9 for active;
        // reordering one side without the other writes values into the wrong columns.
        stmt.bindLong(1, value.uid);
        if (value.code == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.code);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.typeName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.typeName);
        }
        if (value.classify == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.classify);
        }
        if (value.description == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.description);
        }
        stmt.bindLong(8, value.seq);
        // The boolean is stored as 1 or 0.
        final int _tmp = value.active ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__preparedStmtOfDeleteGradeAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM gradeDictionary";
        return _query;
      }
    };
  }

  @Override
  public void insertGradeUser(final GradeUser gradeUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGradeUser.insert(gradeUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGradeAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so later
    // calls can reuse it even after a failed delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGradeAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGradeAll.release(_stmt);
    }
  }

  @Override
  public String findGradeName(final String code) {
    final String _sql = "SELECT name FROM gradeDictionary WHERE code=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and code = NULL matches no row in SQL, so the lookup then returns
    // null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first matching row is read. No match and a NULL name both give null, so callers
      // cannot tell them apart.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
