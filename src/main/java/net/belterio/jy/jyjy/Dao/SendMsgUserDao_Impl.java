/*
 * Stores and reads SendMsgUser objects in the SQLite table sendMsgUser through Room, mapping
 * eleven columns to the object's fields and back. Writes go through three statement adapters built
 * in the constructor and one shared delete-all statement, and each write follows the same order:
 * assert, begin a transaction, execute, mark it successful, end it. Reads bind their arguments to
 * a pooled RoomSQLiteQuery, walk the cursor, copy each row into a new SendMsgUser through its
 * setters, then close the cursor and release the query in a finally block. Every method shares the
 * RoomDatabase and one MsgConverters instance, which turns notifyMemberList into a text column and
 * back.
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
import java.util.List;

import net.belterio.jy.jyjy.tools.MsgConverters;
import net.belterio.jy.jyjy.user.SendMsgUser;

/**
 * Implements SendMsgUserDao against one RoomDatabase passed to the constructor. Every field is
 * final and set once, so the object holds no per-call state; each method acquires its statement or
 * query, uses it and hands it back before returning.
 */
public final class SendMsgUserDao_Impl implements SendMsgUserDao {
    /**
     * The database every method works on: writes open and close transactions on it, reads run
     * their cursors through it, and every adapter below is built from it so they all prepare
     * statements against the same connection pool.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT text and the binding rule for a SendMsgUser; insertMsgDao hands it one
     * object at a time and it reuses its prepared statement across calls.
     */
    private final EntityInsertionAdapter<SendMsgUser> __insertionAdapterOfSendMsgUser;

    /**
     * Holds the DELETE-by-uid statement; DeleteMsgDao and deleteMsgDao both pass their argument to
     * it, so both names remove rows the same way.
     */
    private final EntityDeletionOrUpdateAdapter<SendMsgUser> __deletionAdapterOfSendMsgUser;

    /**
     * Holds the UPDATE statement keyed by uid that updateMsgDao uses to overwrite every column of
     * an existing row in one call.
     */
    private final EntityDeletionOrUpdateAdapter<SendMsgUser> __updateAdapterOfSendMsgUser;

    /**
     * Wraps the statement that empties the whole table; getSendMsgUser and deleteMsgAll both
     * acquire and release this one instance, so changing its SQL changes both methods.
     */
    private final SharedSQLiteStatement __preparedStmtOfGetSendMsgUser;

    /**
     * One converter shared by the insert and update adapters, which call objectToString on
     * notifyMemberList, and by every read, which calls stringToObject on the stored text; both
     * directions must stay inverse to each other or lists will not survive a round trip.
     */
    private final MsgConverters __msgConverters = new MsgConverters();

    /**
     * Only supplies SQL text and binding rules here; the adapters prepare the statements from
     * createQuery when they are first acquired, so building this object runs no SQL and touches no
     * table.
     */
    public SendMsgUserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSendMsgUser =
                new EntityInsertionAdapter<SendMsgUser>(__db) {
                    @Override
                    public String createQuery() {
                        // The column list and the placeholders pair up by position, eleven each,
                        // and bind below fills them in that same order. INSERT OR ABORT makes a
                        // constraint conflict, such as a uid already in the table, throw and undo
                        // only this statement. nullif(?, 0) turns a uid of 0 into NULL, so an
                        // object whose uid is still 0 is inserted with a NULL key that SQLite
                        // fills in when uid is an integer primary key; a uid of 7 is stored as 7.
                        return "INSERT OR ABORT INTO `sendMsgUser` (`uid`,`filledByBackend`,`groupClassify`,`groupDescription`,`groupType`,`groupTypeId`,`notifyMemberList`,`allCount`,`gradeDcode`,`groupId`,`group`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(final SupportSQLiteStatement stmt, final SendMsgUser value) {
                        // Indexes are 1-based and fixed by the column list above: index 1 is uid,
                        // 11 is group. Reordering either the list or these calls without the other
                        // writes values into the wrong columns silently whenever the types are
                        // compatible.
                        stmt.bindLong(1, value.uid);
                        final int _tmp;
                        // SQLite has no boolean type, so true is stored as 1 and false as 0; the
                        // reads below turn any nonzero value back into true, and the
                        // filled-by-backend queries bind their argument with the same 1/0 rule so
                        // the comparison matches.
                        _tmp = value.isFilledByBackend() ? 1 : 0;
                        stmt.bindLong(2, _tmp);
                        // bindString does not take null, so each nullable text field picks
                        // bindNull instead; the same null-or-string pattern repeats for
                        // groupDescription, groupType, gradeDcode and group.
                        if (value.getGroupClassify() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.getGroupClassify());
                        }
                        if (value.getGroupDescription() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, value.getGroupDescription());
                        }
                        if (value.getGroupType() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, value.getGroupType());
                        }
                        // Numeric fields have no null branch: the int value is widened to long and
                        // bound directly, as are allCount at index 8 and groupId at index 10.
                        stmt.bindLong(6, value.getGroupTypeId());
                        // The member list is not a column type SQLite knows, so the converter
                        // turns it into one string first; when the converter returns null, the
                        // column is written as NULL rather than as text.
                        final String _tmp_1 = __msgConverters.objectToString(value.getNotifyMemberList());
                        if (_tmp_1 == null) {
                            stmt.bindNull(7);
                        } else {
                            stmt.bindString(7, _tmp_1);
                        }
                        stmt.bindLong(8, value.getAllCount());
                        if (value.getGradeDcode() == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, value.getGradeDcode());
                        }
                        stmt.bindLong(10, value.getGroupId());
                        if (value.getGroup() == null) {
                            stmt.bindNull(11);
                        } else {
                            // Column 11 is the last placeholder; the statement has no index beyond
                            // it, so a new field needs a new column name, a new placeholder and a
                            // new bind call together.
                            stmt.bindString(11, value.getGroup());
                        }
                    }
                };
        this.__deletionAdapterOfSendMsgUser =
                new EntityDeletionOrUpdateAdapter<SendMsgUser>(__db) {
                    @Override
                    public String createQuery() {
                        // Matches rows on uid alone, so every other field of the object passed in
                        // is ignored; an object whose other fields differ from the stored row
                        // still deletes that row.
                        return "DELETE FROM `sendMsgUser` WHERE `uid` = ?";
                    }

                    @Override
                    public void bind(final SupportSQLiteStatement stmt, final SendMsgUser value) {
                        // Only the key is bound; if no row has this uid the statement changes
                        // nothing and raises no error.
                        stmt.bindLong(1, value.uid);
                    }
                };
        this.__updateAdapterOfSendMsgUser =
                new EntityDeletionOrUpdateAdapter<SendMsgUser>(__db) {
                    @Override
                    public String createQuery() {
                        // Twelve placeholders: the first eleven set every column in the insert
                        // order, and the twelfth picks the row by uid. UPDATE OR ABORT makes a
                        // constraint conflict throw and undo only this statement; a uid with no
                        // matching row updates nothing and does not insert one.
                        return "UPDATE OR ABORT `sendMsgUser` SET `uid` = ?,`filledByBackend` = ?,`groupClassify` = ?,`groupDescription` = ?,`groupType` = ?,`groupTypeId` = ?,`notifyMemberList` = ?,`allCount` = ?,`gradeDcode` = ?,`groupId` = ?,`group` = ? WHERE `uid` = ?";
                    }

                    @Override
                    public void bind(final SupportSQLiteStatement stmt, final SendMsgUser value) {
                        // Indexes 1 to 11 are bound exactly as in the insert adapter, including
                        // the 1/0 boolean, the null checks and the member-list conversion; the two
                        // bind methods must be kept in step when a column changes.
                        stmt.bindLong(1, value.uid);
                        final int _tmp;
                        _tmp = value.isFilledByBackend() ? 1 : 0;
                        stmt.bindLong(2, _tmp);
                        if (value.getGroupClassify() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.getGroupClassify());
                        }
                        if (value.getGroupDescription() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, value.getGroupDescription());
                        }
                        if (value.getGroupType() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, value.getGroupType());
                        }
                        stmt.bindLong(6, value.getGroupTypeId());
                        final String _tmp_1 = __msgConverters.objectToString(value.getNotifyMemberList());
                        if (_tmp_1 == null) {
                            stmt.bindNull(7);
                        } else {
                            stmt.bindString(7, _tmp_1);
                        }
                        stmt.bindLong(8, value.getAllCount());
                        if (value.getGradeDcode() == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, value.getGradeDcode());
                        }
                        stmt.bindLong(10, value.getGroupId());
                        if (value.getGroup() == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindString(11, value.getGroup());
                        }
                        // The same uid fills the WHERE clause, so the row is found by its current
                        // key and SET writes that key back unchanged; for uid 7 the statement sets
                        // uid = 7 WHERE uid = 7, which means this call cannot move a row to a
                        // different uid.
                        stmt.bindLong(12, value.uid);
                    }
                };
        this.__preparedStmtOfGetSendMsgUser = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so executing it removes every row in sendMsgUser at once.
                final String _query = "DELETE FROM sendMsgUser";
                return _query;
            }
        };
    }

    /**
     * Inserts one row from the given object inside its own transaction; the uid stored in the
     * object is not updated with any key SQLite assigns, since the row id returned by the adapter
     * is not read here.
     */
    @Override
    public void insertMsgDao(final SendMsgUser SendMsgUser) {
        // Room throws here if the calling thread is inside a coroutine-based Room transaction,
        // because these blocking calls must not run inside one; this check comes before
        // beginTransaction so nothing is opened when it fails.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the insert throws, for example on an ABORT conflict, setTransactionSuccessful is
            // skipped and endTransaction in the finally block rolls the transaction back before
            // the exception reaches the caller.
            __insertionAdapterOfSendMsgUser.insert(SendMsgUser);
            __db.setTransactionSuccessful();
        } finally {
            // Commits only when setTransactionSuccessful ran; running it in finally makes sure the
            // transaction is closed on both the normal and the exception path, which keeps the
            // connection usable for the next call.
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row whose uid equals the argument's uid, in its own transaction; it shares the
     * deletion adapter with deleteMsgDao, so the two methods behave the same.
     */
    @Override
    public void DeleteMsgDao(final SendMsgUser sendMsgUser) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows removed, but the value is dropped here, so a
            // caller cannot tell a deleted row from a uid that was never stored.
            __deletionAdapterOfSendMsgUser.handle(sendMsgUser);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same work as DeleteMsgDao through the same adapter: one DELETE WHERE uid = ? in a
     * transaction that rolls back if the statement throws.
     */
    @Override
    public void deleteMsgDao(final SendMsgUser sendMsgUser) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfSendMsgUser.handle(sendMsgUser);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites all columns of the row with the argument's uid; the row count from the adapter is
     * discarded, so updating a uid that is not in the table returns normally and changes nothing.
     */
    @Override
    public void updateMsgDao(final SendMsgUser sendMsgUser) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds all twelve placeholders from the object before running the
            // statement, so a field left null or 0 in the object replaces the stored value with
            // NULL or 0.
            __updateAdapterOfSendMsgUser.handle(sendMsgUser);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the shared DELETE FROM sendMsgUser statement, removing every row, and returns nothing;
     * the call has the same effect as deleteMsgAll.
     */
    @Override
    public void getSendMsgUser() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in the finally
        // block after endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfGetSendMsgUser.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows were removed; the count is not used, and
            // an empty table simply removes zero rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes last so the statement is not handed out again while its transaction is
            // still open.
            __preparedStmtOfGetSendMsgUser.release(_stmt);
        }
    }

    /**
     * Empties the table through the same shared statement as getSendMsgUser, with the same
     * transaction and release order.
     */
    @Override
    public void deleteMsgAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfGetSendMsgUser.acquire();
        __db.beginTransaction();
        try {
            // If this throws, the missing setTransactionSuccessful leaves the rows in place when
            // endTransaction runs.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfGetSendMsgUser.release(_stmt);
        }
    }

    /**
     * Returns the first row whose groupTypeId and groupType both equal the arguments, or null when
     * none match.
     */
    @Override
    public SendMsgUser getSendMsgById(final int groupTypeId, final String groupType) {
        final String _sql = "SELECT * FROM sendMsgUser WHERE groupTypeId= ? AND groupType= ?";
        // Takes a query object sized for two arguments from Room's pool; it must be released in
        // the finally block below, and it must not be used after release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, groupTypeId);
        _argIndex = 2;
        // A null groupType is bound as NULL, but in SQL groupType = NULL is never true, so a null
        // argument finds no row and the method returns null even when rows with a NULL groupType
        // exist.
        if (groupType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupType);
        }
        __db.assertNotSuspendingTransaction();
        // The query runs on the calling thread after the suspending-transaction check; the cursor
        // is read directly and closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before any row is read; if a column is
            // missing from the result, CursorUtil throws instead of reading the wrong column.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFilledByBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "filledByBackend");
            final int _cursorIndexOfGroupClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "groupClassify");
            final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            final int _cursorIndexOfGroupTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTypeId");
            final int _cursorIndexOfNotifyMemberList = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMemberList");
            final int _cursorIndexOfAllCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allCount");
            final int _cursorIndexOfGradeDcode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeDcode");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            final SendMsgUser _result;
            // Only the first row is read; when several rows share the same groupTypeId and
            // groupType, the query has no ORDER BY, so which one comes back is up to SQLite.
            if (_cursor.moveToFirst()) {
                _result = new SendMsgUser();
                // uid is written straight to the public field while the other columns go through
                // setters, matching how the adapters read uid as a field and the rest through
                // getters.
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                final boolean _tmpFilledByBackend;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFilledByBackend);
                // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a NULL
                // also reads as 0 through getInt and so gives false.
                _tmpFilledByBackend = _tmp != 0;
                _result.setFilledByBackend(_tmpFilledByBackend);
                final String _tmpGroupClassify;
                // Checking isNull first keeps an SQL NULL as a Java null instead of reading it
                // through getString.
                if (_cursor.isNull(_cursorIndexOfGroupClassify)) {
                    _tmpGroupClassify = null;
                } else {
                    _tmpGroupClassify = _cursor.getString(_cursorIndexOfGroupClassify);
                }
                _result.setGroupClassify(_tmpGroupClassify);
                final String _tmpGroupDescription;
                if (_cursor.isNull(_cursorIndexOfGroupDescription)) {
                    _tmpGroupDescription = null;
                } else {
                    _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
                }
                _result.setGroupDescription(_tmpGroupDescription);
                final String _tmpGroupType;
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _result.setGroupType(_tmpGroupType);
                final int _tmpGroupTypeId;
                _tmpGroupTypeId = _cursor.getInt(_cursorIndexOfGroupTypeId);
                _result.setGroupTypeId(_tmpGroupTypeId);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNotifyMemberList)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNotifyMemberList);
                }
                // The stored text goes back through the converter; a NULL column passes null into
                // stringToObject, so what notifyMemberList becomes for such a row is decided by
                // that method.
                _result.setNotifyMemberList(__msgConverters.stringToObject(_tmp_1));
                final int _tmpAllCount;
                _tmpAllCount = _cursor.getInt(_cursorIndexOfAllCount);
                _result.setAllCount(_tmpAllCount);
                final String _tmpGradeDcode;
                if (_cursor.isNull(_cursorIndexOfGradeDcode)) {
                    _tmpGradeDcode = null;
                } else {
                    _tmpGradeDcode = _cursor.getString(_cursorIndexOfGradeDcode);
                }
                _result.setGradeDcode(_tmpGradeDcode);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _result.setGroupId(_tmpGroupId);
                final String _tmpGroup;
                if (_cursor.isNull(_cursorIndexOfGroup)) {
                    _tmpGroup = null;
                } else {
                    _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                }
                _result.setGroup(_tmpGroup);
            } else {
                // No matching row gives null rather than an empty object, so callers must check
                // the result before using it.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, on both the return path and the
            // exception path, so neither leaks when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose groupType equals the argument, each as a new SendMsgUser, in the
     * order SQLite yields them.
     */
    @Override
    public List<SendMsgUser> getSendMsgUserList(final String groupType) {
        final String _sql = "SELECT * FROM sendMsgUser WHERE groupType= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument becomes groupType = NULL, which matches nothing, so the result is an
        // empty list rather than the rows with a NULL groupType.
        if (groupType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupType);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFilledByBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "filledByBackend");
            final int _cursorIndexOfGroupClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "groupClassify");
            final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            final int _cursorIndexOfGroupTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTypeId");
            final int _cursorIndexOfNotifyMemberList = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMemberList");
            final int _cursorIndexOfAllCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allCount");
            final int _cursorIndexOfGradeDcode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeDcode");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            // The list is sized from the cursor's row count; with no matching rows the count is 0
            // and the method returns an empty list, never null.
            final List<SendMsgUser> _result = new ArrayList<SendMsgUser>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and ends the loop after the last one.
            while (_cursor.moveToNext()) {
                final SendMsgUser _item;
                _item = new SendMsgUser();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                final boolean _tmpFilledByBackend;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFilledByBackend);
                _tmpFilledByBackend = _tmp != 0;
                _item.setFilledByBackend(_tmpFilledByBackend);
                final String _tmpGroupClassify;
                if (_cursor.isNull(_cursorIndexOfGroupClassify)) {
                    _tmpGroupClassify = null;
                } else {
                    _tmpGroupClassify = _cursor.getString(_cursorIndexOfGroupClassify);
                }
                _item.setGroupClassify(_tmpGroupClassify);
                final String _tmpGroupDescription;
                if (_cursor.isNull(_cursorIndexOfGroupDescription)) {
                    _tmpGroupDescription = null;
                } else {
                    _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
                }
                _item.setGroupDescription(_tmpGroupDescription);
                final String _tmpGroupType;
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _item.setGroupType(_tmpGroupType);
                final int _tmpGroupTypeId;
                _tmpGroupTypeId = _cursor.getInt(_cursorIndexOfGroupTypeId);
                _item.setGroupTypeId(_tmpGroupTypeId);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNotifyMemberList)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNotifyMemberList);
                }
                _item.setNotifyMemberList(__msgConverters.stringToObject(_tmp_1));
                final int _tmpAllCount;
                _tmpAllCount = _cursor.getInt(_cursorIndexOfAllCount);
                _item.setAllCount(_tmpAllCount);
                final String _tmpGradeDcode;
                if (_cursor.isNull(_cursorIndexOfGradeDcode)) {
                    _tmpGradeDcode = null;
                } else {
                    _tmpGradeDcode = _cursor.getString(_cursorIndexOfGradeDcode);
                }
                _item.setGradeDcode(_tmpGradeDcode);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroup;
                if (_cursor.isNull(_cursorIndexOfGroup)) {
                    _tmpGroup = null;
                } else {
                    _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                }
                _item.setGroup(_tmpGroup);
                // Every row gets its own object, so changing one entry of the returned list does
                // not affect another or the database until it is passed to updateMsgDao.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all rows whose gradeDcode equals the argument, in the order SQLite yields them; the
     * filter and result are the same as getGradeUserList.
     */
    @Override
    public List<SendMsgUser> getGradeDcodeList(final String gradeDcode) {
        final String _sql = "SELECT * FROM sendMsgUser WHERE gradeDcode= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding NULL for a null gradeDcode yields gradeDcode = NULL, which matches no row, so
        // the method returns an empty list.
        if (gradeDcode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, gradeDcode);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFilledByBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "filledByBackend");
            final int _cursorIndexOfGroupClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "groupClassify");
            final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            final int _cursorIndexOfGroupTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTypeId");
            final int _cursorIndexOfNotifyMemberList = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMemberList");
            final int _cursorIndexOfAllCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allCount");
            final int _cursorIndexOfGradeDcode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeDcode");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            // Built with the cursor's row count as capacity, so the list does not need to grow
            // while rows are added.
            final List<SendMsgUser> _result = new ArrayList<SendMsgUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SendMsgUser _item;
                _item = new SendMsgUser();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                final boolean _tmpFilledByBackend;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFilledByBackend);
                _tmpFilledByBackend = _tmp != 0;
                _item.setFilledByBackend(_tmpFilledByBackend);
                final String _tmpGroupClassify;
                if (_cursor.isNull(_cursorIndexOfGroupClassify)) {
                    _tmpGroupClassify = null;
                } else {
                    _tmpGroupClassify = _cursor.getString(_cursorIndexOfGroupClassify);
                }
                _item.setGroupClassify(_tmpGroupClassify);
                final String _tmpGroupDescription;
                if (_cursor.isNull(_cursorIndexOfGroupDescription)) {
                    _tmpGroupDescription = null;
                } else {
                    _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
                }
                _item.setGroupDescription(_tmpGroupDescription);
                final String _tmpGroupType;
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _item.setGroupType(_tmpGroupType);
                final int _tmpGroupTypeId;
                _tmpGroupTypeId = _cursor.getInt(_cursorIndexOfGroupTypeId);
                _item.setGroupTypeId(_tmpGroupTypeId);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNotifyMemberList)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNotifyMemberList);
                }
                // The member list is rebuilt from its stored text for each row, so every returned
                // object has its own list.
                _item.setNotifyMemberList(__msgConverters.stringToObject(_tmp_1));
                final int _tmpAllCount;
                _tmpAllCount = _cursor.getInt(_cursorIndexOfAllCount);
                _item.setAllCount(_tmpAllCount);
                final String _tmpGradeDcode;
                if (_cursor.isNull(_cursorIndexOfGradeDcode)) {
                    _tmpGradeDcode = null;
                } else {
                    _tmpGradeDcode = _cursor.getString(_cursorIndexOfGradeDcode);
                }
                _item.setGradeDcode(_tmpGradeDcode);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroup;
                if (_cursor.isNull(_cursorIndexOfGroup)) {
                    _tmpGroup = null;
                } else {
                    _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                }
                _item.setGroup(_tmpGroup);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Adds up allCount over the whole table; for three rows with allCount 5, 10 and 2 the result
     * is 17.
     */
    @Override
    public int getSendMsgUserCount() {
        final String _sql = "SELECT SUM(allCount) FROM sendMsgUser";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The SUM is the only column, at index 0. On an empty table SUM yields one row
                // holding NULL, and getInt reads that NULL as 0, so an empty table returns 0
                // through this branch rather than the else branch.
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
     * Counts the rows in the table; it ignores allCount, so two rows with allCount 5 and 10 give 2
     * here but 15 from getSendMsgUserCount.
     */
    @Override
    public int getSendMsgUserNumber() {
        final String _sql = "SELECT COUNT(1) FROM sendMsgUser";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // COUNT returns exactly one row even on an empty table, so this branch runs every
                // time and an empty table yields 0 from it.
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
     * Reads every row of the table with no filter; the order of the list is whatever SQLite
     * returns, as the query has no ORDER BY.
     */
    @Override
    public List<SendMsgUser> getAllMsgUserList() {
        final String _sql = "SELECT * FROM sendMsgUser";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFilledByBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "filledByBackend");
            final int _cursorIndexOfGroupClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "groupClassify");
            final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            final int _cursorIndexOfGroupTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTypeId");
            final int _cursorIndexOfNotifyMemberList = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMemberList");
            final int _cursorIndexOfAllCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allCount");
            final int _cursorIndexOfGradeDcode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeDcode");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            // An empty table gives a list with no entries, not null.
            final List<SendMsgUser> _result = new ArrayList<SendMsgUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SendMsgUser _item;
                _item = new SendMsgUser();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                final boolean _tmpFilledByBackend;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFilledByBackend);
                _tmpFilledByBackend = _tmp != 0;
                _item.setFilledByBackend(_tmpFilledByBackend);
                final String _tmpGroupClassify;
                if (_cursor.isNull(_cursorIndexOfGroupClassify)) {
                    _tmpGroupClassify = null;
                } else {
                    _tmpGroupClassify = _cursor.getString(_cursorIndexOfGroupClassify);
                }
                _item.setGroupClassify(_tmpGroupClassify);
                final String _tmpGroupDescription;
                if (_cursor.isNull(_cursorIndexOfGroupDescription)) {
                    _tmpGroupDescription = null;
                } else {
                    _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
                }
                _item.setGroupDescription(_tmpGroupDescription);
                final String _tmpGroupType;
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _item.setGroupType(_tmpGroupType);
                final int _tmpGroupTypeId;
                _tmpGroupTypeId = _cursor.getInt(_cursorIndexOfGroupTypeId);
                _item.setGroupTypeId(_tmpGroupTypeId);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNotifyMemberList)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNotifyMemberList);
                }
                _item.setNotifyMemberList(__msgConverters.stringToObject(_tmp_1));
                final int _tmpAllCount;
                _tmpAllCount = _cursor.getInt(_cursorIndexOfAllCount);
                _item.setAllCount(_tmpAllCount);
                final String _tmpGradeDcode;
                if (_cursor.isNull(_cursorIndexOfGradeDcode)) {
                    _tmpGradeDcode = null;
                } else {
                    _tmpGradeDcode = _cursor.getString(_cursorIndexOfGradeDcode);
                }
                _item.setGradeDcode(_tmpGradeDcode);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroup;
                if (_cursor.isNull(_cursorIndexOfGroup)) {
                    _tmpGroup = null;
                } else {
                    _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                }
                _item.setGroup(_tmpGroup);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose groupType equals the first argument and whose filledByBackend flag
     * equals the second.
     */
    @Override
    public List<SendMsgUser> findMsgFillBackend(final String groupType,
            final boolean filledByBackend) {
        final String _sql = "SELECT * FROM sendMsgUser WHERE groupType= ? AND filledByBackend= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (groupType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupType);
        }
        _argIndex = 2;
        final int _tmp;
        // The flag is bound as 1 or 0, the same encoding the adapters write, so true matches rows
        // stored with 1 and false matches rows stored with 0; a row holding any other nonzero
        // value is not matched by true.
        _tmp = filledByBackend ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFilledByBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "filledByBackend");
            final int _cursorIndexOfGroupClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "groupClassify");
            final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            final int _cursorIndexOfGroupTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTypeId");
            final int _cursorIndexOfNotifyMemberList = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMemberList");
            final int _cursorIndexOfAllCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allCount");
            final int _cursorIndexOfGradeDcode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeDcode");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            final List<SendMsgUser> _result = new ArrayList<SendMsgUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SendMsgUser _item;
                _item = new SendMsgUser();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                final boolean _tmpFilledByBackend;
                // The suffixed names only avoid clashing with _tmp, which already holds the bound
                // flag in this method; the value read here is the row's stored flag.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFilledByBackend);
                _tmpFilledByBackend = _tmp_1 != 0;
                _item.setFilledByBackend(_tmpFilledByBackend);
                final String _tmpGroupClassify;
                if (_cursor.isNull(_cursorIndexOfGroupClassify)) {
                    _tmpGroupClassify = null;
                } else {
                    _tmpGroupClassify = _cursor.getString(_cursorIndexOfGroupClassify);
                }
                _item.setGroupClassify(_tmpGroupClassify);
                final String _tmpGroupDescription;
                if (_cursor.isNull(_cursorIndexOfGroupDescription)) {
                    _tmpGroupDescription = null;
                } else {
                    _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
                }
                _item.setGroupDescription(_tmpGroupDescription);
                final String _tmpGroupType;
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _item.setGroupType(_tmpGroupType);
                final int _tmpGroupTypeId;
                _tmpGroupTypeId = _cursor.getInt(_cursorIndexOfGroupTypeId);
                _item.setGroupTypeId(_tmpGroupTypeId);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNotifyMemberList)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNotifyMemberList);
                }
                // Converted the same way as in the other reads, so rows found by this filter carry
                // the same list contents as when read by getAllMsgUserList.
                _item.setNotifyMemberList(__msgConverters.stringToObject(_tmp_2));
                final int _tmpAllCount;
                _tmpAllCount = _cursor.getInt(_cursorIndexOfAllCount);
                _item.setAllCount(_tmpAllCount);
                final String _tmpGradeDcode;
                if (_cursor.isNull(_cursorIndexOfGradeDcode)) {
                    _tmpGradeDcode = null;
                } else {
                    _tmpGradeDcode = _cursor.getString(_cursorIndexOfGradeDcode);
                }
                _item.setGradeDcode(_tmpGradeDcode);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroup;
                if (_cursor.isNull(_cursorIndexOfGroup)) {
                    _tmpGroup = null;
                } else {
                    _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                }
                _item.setGroup(_tmpGroup);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row matching groupType and groupTypeId, or null. It runs the same filter
     * as getSendMsgById with the arguments in the opposite order, and it takes the id as an
     * Integer, so the id itself may be null.
     */
    @Override
    public SendMsgUser findClassMsgById(final String groupType, final Integer groupTypeId) {
        final String _sql = "SELECT * FROM sendMsgUser WHERE groupType= ?  AND groupTypeId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (groupType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupType);
        }
        _argIndex = 2;
        // A null groupTypeId is bound as NULL and, like a null groupType, makes the comparison
        // match no row, so the method returns null; a non-null value is unboxed and bound as a
        // long.
        if (groupTypeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, groupTypeId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFilledByBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "filledByBackend");
            final int _cursorIndexOfGroupClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "groupClassify");
            final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            final int _cursorIndexOfGroupTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTypeId");
            final int _cursorIndexOfNotifyMemberList = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMemberList");
            final int _cursorIndexOfAllCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allCount");
            final int _cursorIndexOfGradeDcode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeDcode");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            final SendMsgUser _result;
            // As in getSendMsgById, only the first matching row is copied into the result; later
            // matches are skipped.
            if (_cursor.moveToFirst()) {
                _result = new SendMsgUser();
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                final boolean _tmpFilledByBackend;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFilledByBackend);
                _tmpFilledByBackend = _tmp != 0;
                _result.setFilledByBackend(_tmpFilledByBackend);
                final String _tmpGroupClassify;
                if (_cursor.isNull(_cursorIndexOfGroupClassify)) {
                    _tmpGroupClassify = null;
                } else {
                    _tmpGroupClassify = _cursor.getString(_cursorIndexOfGroupClassify);
                }
                _result.setGroupClassify(_tmpGroupClassify);
                final String _tmpGroupDescription;
                if (_cursor.isNull(_cursorIndexOfGroupDescription)) {
                    _tmpGroupDescription = null;
                } else {
                    _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
                }
                _result.setGroupDescription(_tmpGroupDescription);
                final String _tmpGroupType;
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _result.setGroupType(_tmpGroupType);
                final int _tmpGroupTypeId;
                _tmpGroupTypeId = _cursor.getInt(_cursorIndexOfGroupTypeId);
                _result.setGroupTypeId(_tmpGroupTypeId);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNotifyMemberList)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNotifyMemberList);
                }
                _result.setNotifyMemberList(__msgConverters.stringToObject(_tmp_1));
                final int _tmpAllCount;
                _tmpAllCount = _cursor.getInt(_cursorIndexOfAllCount);
                _result.setAllCount(_tmpAllCount);
                final String _tmpGradeDcode;
                if (_cursor.isNull(_cursorIndexOfGradeDcode)) {
                    _tmpGradeDcode = null;
                } else {
                    _tmpGradeDcode = _cursor.getString(_cursorIndexOfGradeDcode);
                }
                _result.setGradeDcode(_tmpGradeDcode);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _result.setGroupId(_tmpGroupId);
                final String _tmpGroup;
                if (_cursor.isNull(_cursorIndexOfGroup)) {
                    _tmpGroup = null;
                } else {
                    _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                }
                _result.setGroup(_tmpGroup);
            } else {
                // Returns null when nothing matches both values.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose gradeDcode equals the argument; the SQL differs from
     * getGradeDcodeList only in spacing, so both methods give the same rows.
     */
    @Override
    public List<SendMsgUser> getGradeUserList(final String gradeDcode) {
        final String _sql = "SELECT * FROM sendMsgUser WHERE gradeDcode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument gives gradeDcode = NULL, which matches no row, so the result is an empty
        // list.
        if (gradeDcode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, gradeDcode);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFilledByBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "filledByBackend");
            final int _cursorIndexOfGroupClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "groupClassify");
            final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            final int _cursorIndexOfGroupTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTypeId");
            final int _cursorIndexOfNotifyMemberList = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMemberList");
            final int _cursorIndexOfAllCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allCount");
            final int _cursorIndexOfGradeDcode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeDcode");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            // The list is sized from the cursor count and left empty when no row matches.
            final List<SendMsgUser> _result = new ArrayList<SendMsgUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SendMsgUser _item;
                _item = new SendMsgUser();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                final boolean _tmpFilledByBackend;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFilledByBackend);
                _tmpFilledByBackend = _tmp != 0;
                _item.setFilledByBackend(_tmpFilledByBackend);
                final String _tmpGroupClassify;
                if (_cursor.isNull(_cursorIndexOfGroupClassify)) {
                    _tmpGroupClassify = null;
                } else {
                    _tmpGroupClassify = _cursor.getString(_cursorIndexOfGroupClassify);
                }
                _item.setGroupClassify(_tmpGroupClassify);
                final String _tmpGroupDescription;
                if (_cursor.isNull(_cursorIndexOfGroupDescription)) {
                    _tmpGroupDescription = null;
                } else {
                    _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
                }
                _item.setGroupDescription(_tmpGroupDescription);
                final String _tmpGroupType;
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _item.setGroupType(_tmpGroupType);
                final int _tmpGroupTypeId;
                _tmpGroupTypeId = _cursor.getInt(_cursorIndexOfGroupTypeId);
                _item.setGroupTypeId(_tmpGroupTypeId);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNotifyMemberList)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNotifyMemberList);
                }
                _item.setNotifyMemberList(__msgConverters.stringToObject(_tmp_1));
                final int _tmpAllCount;
                _tmpAllCount = _cursor.getInt(_cursorIndexOfAllCount);
                _item.setAllCount(_tmpAllCount);
                final String _tmpGradeDcode;
                if (_cursor.isNull(_cursorIndexOfGradeDcode)) {
                    _tmpGradeDcode = null;
                } else {
                    _tmpGradeDcode = _cursor.getString(_cursorIndexOfGradeDcode);
                }
                _item.setGradeDcode(_tmpGradeDcode);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroup;
                if (_cursor.isNull(_cursorIndexOfGroup)) {
                    _tmpGroup = null;
                } else {
                    _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                }
                _item.setGroup(_tmpGroup);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row whose groupId and group both equal the arguments, or null if there is
     * none.
     */
    @Override
    public SendMsgUser getGroupSetId(final int groupId, final String group) {
        // group is also an SQL keyword, so the column name must stay in backticks; writing it bare
        // makes the statement a syntax error. The extra space after WHERE has no effect.
        final String _sql = "SELECT * FROM sendMsgUser WHERE  groupId=? AND `group`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // groupId is a primitive int and is always bound as a number; only the group text can be
        // bound as NULL, which then matches no row.
        _statement.bindLong(_argIndex, groupId);
        _argIndex = 2;
        if (group == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, group);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFilledByBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "filledByBackend");
            final int _cursorIndexOfGroupClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "groupClassify");
            final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            final int _cursorIndexOfGroupTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTypeId");
            final int _cursorIndexOfNotifyMemberList = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMemberList");
            final int _cursorIndexOfAllCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allCount");
            final int _cursorIndexOfGradeDcode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeDcode");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            final SendMsgUser _result;
            // If several rows share both values, only the first one SQLite returns is used.
            if (_cursor.moveToFirst()) {
                _result = new SendMsgUser();
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                final boolean _tmpFilledByBackend;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFilledByBackend);
                _tmpFilledByBackend = _tmp != 0;
                _result.setFilledByBackend(_tmpFilledByBackend);
                final String _tmpGroupClassify;
                if (_cursor.isNull(_cursorIndexOfGroupClassify)) {
                    _tmpGroupClassify = null;
                } else {
                    _tmpGroupClassify = _cursor.getString(_cursorIndexOfGroupClassify);
                }
                _result.setGroupClassify(_tmpGroupClassify);
                final String _tmpGroupDescription;
                if (_cursor.isNull(_cursorIndexOfGroupDescription)) {
                    _tmpGroupDescription = null;
                } else {
                    _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
                }
                _result.setGroupDescription(_tmpGroupDescription);
                final String _tmpGroupType;
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _result.setGroupType(_tmpGroupType);
                final int _tmpGroupTypeId;
                _tmpGroupTypeId = _cursor.getInt(_cursorIndexOfGroupTypeId);
                _result.setGroupTypeId(_tmpGroupTypeId);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNotifyMemberList)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNotifyMemberList);
                }
                _result.setNotifyMemberList(__msgConverters.stringToObject(_tmp_1));
                final int _tmpAllCount;
                _tmpAllCount = _cursor.getInt(_cursorIndexOfAllCount);
                _result.setAllCount(_tmpAllCount);
                final String _tmpGradeDcode;
                if (_cursor.isNull(_cursorIndexOfGradeDcode)) {
                    _tmpGradeDcode = null;
                } else {
                    _tmpGradeDcode = _cursor.getString(_cursorIndexOfGradeDcode);
                }
                _result.setGradeDcode(_tmpGradeDcode);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _result.setGroupId(_tmpGroupId);
                final String _tmpGroup;
                if (_cursor.isNull(_cursorIndexOfGroup)) {
                    _tmpGroup = null;
                } else {
                    _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                }
                _result.setGroup(_tmpGroup);
            } else {
                // No match gives null, so callers must test the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose group column equals the argument; the column name is quoted in
     * backticks for the same keyword reason as in getGroupSetId.
     */
    @Override
    public List<SendMsgUser> getGroupUserList(final String group) {
        final String _sql = "SELECT * FROM sendMsgUser WHERE `group`= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null group binds NULL and matches no row, so the method returns an empty list.
        if (group == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, group);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFilledByBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "filledByBackend");
            final int _cursorIndexOfGroupClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "groupClassify");
            final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            final int _cursorIndexOfGroupTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTypeId");
            final int _cursorIndexOfNotifyMemberList = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMemberList");
            final int _cursorIndexOfAllCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allCount");
            final int _cursorIndexOfGradeDcode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeDcode");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            // The list starts with the cursor's row count as capacity and is returned empty when
            // nothing matches.
            final List<SendMsgUser> _result = new ArrayList<SendMsgUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SendMsgUser _item;
                _item = new SendMsgUser();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                final boolean _tmpFilledByBackend;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFilledByBackend);
                _tmpFilledByBackend = _tmp != 0;
                _item.setFilledByBackend(_tmpFilledByBackend);
                final String _tmpGroupClassify;
                if (_cursor.isNull(_cursorIndexOfGroupClassify)) {
                    _tmpGroupClassify = null;
                } else {
                    _tmpGroupClassify = _cursor.getString(_cursorIndexOfGroupClassify);
                }
                _item.setGroupClassify(_tmpGroupClassify);
                final String _tmpGroupDescription;
                if (_cursor.isNull(_cursorIndexOfGroupDescription)) {
                    _tmpGroupDescription = null;
                } else {
                    _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
                }
                _item.setGroupDescription(_tmpGroupDescription);
                final String _tmpGroupType;
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _item.setGroupType(_tmpGroupType);
                final int _tmpGroupTypeId;
                _tmpGroupTypeId = _cursor.getInt(_cursorIndexOfGroupTypeId);
                _item.setGroupTypeId(_tmpGroupTypeId);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNotifyMemberList)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNotifyMemberList);
                }
                _item.setNotifyMemberList(__msgConverters.stringToObject(_tmp_1));
                final int _tmpAllCount;
                _tmpAllCount = _cursor.getInt(_cursorIndexOfAllCount);
                _item.setAllCount(_tmpAllCount);
                final String _tmpGradeDcode;
                if (_cursor.isNull(_cursorIndexOfGradeDcode)) {
                    _tmpGradeDcode = null;
                } else {
                    _tmpGradeDcode = _cursor.getString(_cursorIndexOfGradeDcode);
                }
                _item.setGradeDcode(_tmpGradeDcode);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroup;
                if (_cursor.isNull(_cursorIndexOfGroup)) {
                    _tmpGroup = null;
                } else {
                    _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                }
                _item.setGroup(_tmpGroup);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose group equals the first argument and whose filledByBackend flag equals
     * the second, the same pattern as findMsgFillBackend but filtered on group instead of
     * groupType.
     */
    @Override
    public List<SendMsgUser> findGroupFillBackend(final String group,
            final boolean filledByBackend) {
        final String _sql = "SELECT * FROM sendMsgUser WHERE `group`= ? AND filledByBackend= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (group == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, group);
        }
        _argIndex = 2;
        final int _tmp;
        // true is bound as 1 and false as 0, matching how the adapters store the flag, so the
        // comparison lines up with stored rows.
        _tmp = filledByBackend ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFilledByBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "filledByBackend");
            final int _cursorIndexOfGroupClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "groupClassify");
            final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            final int _cursorIndexOfGroupTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTypeId");
            final int _cursorIndexOfNotifyMemberList = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMemberList");
            final int _cursorIndexOfAllCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allCount");
            final int _cursorIndexOfGradeDcode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeDcode");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            final List<SendMsgUser> _result = new ArrayList<SendMsgUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SendMsgUser _item;
                _item = new SendMsgUser();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                final boolean _tmpFilledByBackend;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFilledByBackend);
                // Reads the row's own flag back as a boolean, nonzero meaning true; with the
                // filter above every returned item carries the flag value that was asked for.
                _tmpFilledByBackend = _tmp_1 != 0;
                _item.setFilledByBackend(_tmpFilledByBackend);
                final String _tmpGroupClassify;
                if (_cursor.isNull(_cursorIndexOfGroupClassify)) {
                    _tmpGroupClassify = null;
                } else {
                    _tmpGroupClassify = _cursor.getString(_cursorIndexOfGroupClassify);
                }
                _item.setGroupClassify(_tmpGroupClassify);
                final String _tmpGroupDescription;
                if (_cursor.isNull(_cursorIndexOfGroupDescription)) {
                    _tmpGroupDescription = null;
                } else {
                    _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
                }
                _item.setGroupDescription(_tmpGroupDescription);
                final String _tmpGroupType;
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _item.setGroupType(_tmpGroupType);
                final int _tmpGroupTypeId;
                _tmpGroupTypeId = _cursor.getInt(_cursorIndexOfGroupTypeId);
                _item.setGroupTypeId(_tmpGroupTypeId);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNotifyMemberList)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNotifyMemberList);
                }
                _item.setNotifyMemberList(__msgConverters.stringToObject(_tmp_2));
                final int _tmpAllCount;
                _tmpAllCount = _cursor.getInt(_cursorIndexOfAllCount);
                _item.setAllCount(_tmpAllCount);
                final String _tmpGradeDcode;
                if (_cursor.isNull(_cursorIndexOfGradeDcode)) {
                    _tmpGradeDcode = null;
                } else {
                    _tmpGradeDcode = _cursor.getString(_cursorIndexOfGradeDcode);
                }
                _item.setGradeDcode(_tmpGradeDcode);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroup;
                if (_cursor.isNull(_cursorIndexOfGroup)) {
                    _tmpGroup = null;
                } else {
                    _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                }
                _item.setGroup(_tmpGroup);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Tells Room which type converters must be supplied from outside when the database is built.
     * The list is empty because the one converter used here, MsgConverters, is created directly as
     * a field of this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
