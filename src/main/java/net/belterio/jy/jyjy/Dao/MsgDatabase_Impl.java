/*
 * Builds the SQLite open helper whose callbacks create, drop, open and check six tables: outbox,
 * msg, sendMsgUser, gradeDictionary, searchHis and mainUser. On open, RoomOpenHelper compares the
 * file's stored identity hash and version with the ones passed here, then creates, migrates or
 * resets the tables. After that, onValidateSchema compares each table column by column with the
 * expected layout. The invalidation tracker watches the same six tables. Each DAO accessor builds
 * its implementation once and shares this instance, and clearAllTables empties all tables in one
 * transaction before compacting the file.
 */
package net.belterio.jy.jyjy.Dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of MsgDatabase in the form Room's compiler writes it (Room.databaseBuilder
 * finds it by name): the schema of the six tables at version 3, its check on open, and the DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgDatabase_Impl extends MsgDatabase {
  // One cached DAO per table family, each filled lazily by its accessor below; volatile makes a
  // fully built instance visible to other threads that skip the lock.
  private volatile OutBoxUserDao _outBoxUserDao;
  private volatile MsgUserDao _msgUserDao;
  private volatile SendMsgUserDao _sendMsgUserDao;
  private volatile GradeDictionaryDao _gradeDictionaryDao;
  private volatile SearchHistoryDao _searchHistoryDao;
  private volatile MainUserDao _mainUserDao;

  // Called by RoomDatabase during setup; it wires the create, drop, open and validate callbacks
  // into an open helper made by the builder's factory.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 3 is the schema version: if the file holds another version, the helper looks for
    // migrations, or falls back to dropAllTables then createAllTables when the builder allows it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each CREATE statement must match the column list in onValidateSchema exactly, including
        // NOT NULL and the uid primary key, or even a freshly created file fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `outbox` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `messageType` TEXT, `messageTargetNum` INTEGER NOT NULL, `content` TEXT, `attachment` INTEGER NOT NULL, `createAt` INTEGER, `status` TEXT, `appointSendDt` INTEGER)");
        // The widest table, with 29 columns; boolean-like flags such as pushed, read and deleted
        // are stored as NOT NULL INTEGER, while the confirmFlag and time columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `msg` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `messageType` TEXT, `messageNotifyGroupId` INTEGER NOT NULL, `messageNotifyGroupMemberId` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `attachmentNum` INTEGER NOT NULL, `senderDescription` TEXT, `targetUserType` TEXT, `targetUserId` INTEGER NOT NULL, `targetUsername` TEXT, `targetUname` TEXT, `targetUserMobile` TEXT, `targetDescription` TEXT, `pushed` INTEGER NOT NULL, `pushDt` INTEGER, `pushSuccess` INTEGER NOT NULL, `read` INTEGER NOT NULL, `readDt` TEXT, `confirmFlag` INTEGER, `confirmDt` TEXT, `rollbacked` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `deleteDt` TEXT, `senderHeadimgType` TEXT, `createAt` INTEGER, `modifyAt` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sendMsgUser` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filledByBackend` INTEGER NOT NULL, `groupClassify` TEXT, `groupDescription` TEXT, `groupType` TEXT, `groupTypeId` INTEGER NOT NULL, `notifyMemberList` TEXT, `allCount` INTEGER NOT NULL, `gradeDcode` TEXT, `groupId` INTEGER NOT NULL, `group` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `gradeDictionary` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT, `type` TEXT, `typeName` TEXT, `classify` TEXT, `description` TEXT, `seq` INTEGER NOT NULL, `active` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `searchHis` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msg` TEXT, `createDate` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `mainUser` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `encryptedId` TEXT, `title` TEXT, `titleStyle` TEXT, `editor` TEXT, `briefDescription` TEXT, `publishDt` INTEGER, `top` INTEGER NOT NULL, `postsUrl` TEXT)");
        // Room's bookkeeping table keeps one row with the schema's identity hash; INSERT OR
        // REPLACE keeps it at one row if creation runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'def3b49c4212d1b0177aed94daebaa7a')");
      }

      // Runs only on a destructive reset: it removes all six tables, and the helper then calls
      // createAllTables, so every stored row is lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `outbox`");
        db.execSQL("DROP TABLE IF EXISTS `msg`");
        db.execSQL("DROP TABLE IF EXISTS `sendMsgUser`");
        db.execSQL("DROP TABLE IF EXISTS `gradeDictionary`");
        db.execSQL("DROP TABLE IF EXISTS `searchHis`");
        db.execSQL("DROP TABLE IF EXISTS `mainUser`");
        // The callback list is read into a local once, so the null check and the loop use the same
        // list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and passes the event to the callbacks
      // registered with the builder.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration and after validation succeeds.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored and the tracker's bookkeeping is set up before user callbacks
        // run, so a callback can already query or observe tables.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes the triggers Room keeps for full-text tables before a migration alters the schema;
      // no full-text tables are declared here.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs redoing after a migration, because this schema has no full-text triggers or
      // views to rebuild.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Returns invalid at the first table whose layout differs from the expected one; valid is
      // returned only when all six match.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The initial capacity equals the table's column count: 9 for outbox, 29 for msg, 11 for
        // sendMsgUser, 9 for gradeDictionary, 3 for searchHis and 9 for mainUser.
        final HashMap<String, TableInfo.Column> _columnsOutbox = new HashMap<String, TableInfo.Column>(9);
        // Arguments are name, SQL type, not-null flag, position in the primary key (1 for uid, 0
        // for columns outside the key), default value and origin.
        _columnsOutbox.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("messageTargetNum", new TableInfo.Column("messageTargetNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("attachment", new TableInfo.Column("attachment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("createAt", new TableInfo.Column("createAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("appointSendDt", new TableInfo.Column("appointSendDt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets mean the stored table must have none either; adding an
        // index in the file without adding it here would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutbox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutbox = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutbox = new TableInfo("outbox", _columnsOutbox, _foreignKeysOutbox, _indicesOutbox);
        // Reads the table's real columns, keys and indices from the open file so they can be
        // compared with the expected TableInfo.
        final TableInfo _existingOutbox = TableInfo.read(db, "outbox");
        // Any difference in a column's name, type, nullability or key position makes the tables
        // unequal; a missing table also fails this check.
        if (!_infoOutbox.equals(_existingOutbox)) {
          // The message names the table and the entity class it maps to, and prints both layouts,
          // so a failed migration shows exactly which column drifted.
          return new RoomOpenHelper.ValidationResult(false, "outbox(net.belterio.jy.jyjy.entity.OutBoxUser).\n"
                  + " Expected:\n" + _infoOutbox + "\n"
                  + " Found:\n" + _existingOutbox);
        }
        // The msg layout must stay in step with the CREATE statement and with the MsgUser fields
        // used by MsgUserDao_Impl.
        final HashMap<String, TableInfo.Column> _columnsMsg = new HashMap<String, TableInfo.Column>(29);
        _columnsMsg.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("messageNotifyGroupId", new TableInfo.Column("messageNotifyGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("messageNotifyGroupMemberId", new TableInfo.Column("messageNotifyGroupMemberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("attachmentNum", new TableInfo.Column("attachmentNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("senderDescription", new TableInfo.Column("senderDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("targetUserType", new TableInfo.Column("targetUserType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("targetUserId", new TableInfo.Column("targetUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("targetUsername", new TableInfo.Column("targetUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("targetUname", new TableInfo.Column("targetUname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("targetUserMobile", new TableInfo.Column("targetUserMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("targetDescription", new TableInfo.Column("targetDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("pushed", new TableInfo.Column("pushed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("pushDt", new TableInfo.Column("pushDt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("pushSuccess", new TableInfo.Column("pushSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // read is stored as a NOT NULL INTEGER; MsgUserDao's getInBoxNumber filters on a boolean,
        // which Room binds as an integer.
        _columnsMsg.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("readDt", new TableInfo.Column("readDt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("confirmFlag", new TableInfo.Column("confirmFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("confirmDt", new TableInfo.Column("confirmDt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("rollbacked", new TableInfo.Column("rollbacked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("deleteDt", new TableInfo.Column("deleteDt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("senderHeadimgType", new TableInfo.Column("senderHeadimgType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("createAt", new TableInfo.Column("createAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("modifyAt", new TableInfo.Column("modifyAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsg = new TableInfo("msg", _columnsMsg, _foreignKeysMsg, _indicesMsg);
        final TableInfo _existingMsg = TableInfo.read(db, "msg");
        if (!_infoMsg.equals(_existingMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "msg(net.belterio.jy.jyjy.entity.MsgUser).\n"
                  + " Expected:\n" + _infoMsg + "\n"
                  + " Found:\n" + _existingMsg);
        }
        // sendMsgUser has no id column of its own beyond uid; groupId and groupTypeId are plain
        // NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsSendMsgUser = new HashMap<String, TableInfo.Column>(11);
        _columnsSendMsgUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendMsgUser.put("filledByBackend", new TableInfo.Column("filledByBackend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendMsgUser.put("groupClassify", new TableInfo.Column("groupClassify", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendMsgUser.put("groupDescription", new TableInfo.Column("groupDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendMsgUser.put("groupType", new TableInfo.Column("groupType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendMsgUser.put("groupTypeId", new TableInfo.Column("groupTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendMsgUser.put("notifyMemberList", new TableInfo.Column("notifyMemberList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendMsgUser.put("allCount", new TableInfo.Column("allCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendMsgUser.put("gradeDcode", new TableInfo.Column("gradeDcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendMsgUser.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // group is an SQL keyword, which is why the CREATE statement wraps it in backticks; any
        // hand-written query using this column must quote it the same way.
        _columnsSendMsgUser.put("group", new TableInfo.Column("group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSendMsgUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSendMsgUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSendMsgUser = new TableInfo("sendMsgUser", _columnsSendMsgUser, _foreignKeysSendMsgUser, _indicesSendMsgUser);
        final TableInfo _existingSendMsgUser = TableInfo.read(db, "sendMsgUser");
        if (!_infoSendMsgUser.equals(_existingSendMsgUser)) {
          return new RoomOpenHelper.ValidationResult(false, "sendMsgUser(net.belterio.jy.jyjy.user.SendMsgUser).\n"
                  + " Expected:\n" + _infoSendMsgUser + "\n"
                  + " Found:\n" + _existingSendMsgUser);
        }
        // gradeDictionary maps to the GradeUser entity; seq and active are NOT NULL, while the
        // text fields may be null.
        final HashMap<String, TableInfo.Column> _columnsGradeDictionary = new HashMap<String, TableInfo.Column>(9);
        _columnsGradeDictionary.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeDictionary.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeDictionary.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeDictionary.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeDictionary.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeDictionary.put("classify", new TableInfo.Column("classify", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeDictionary.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeDictionary.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeDictionary.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGradeDictionary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGradeDictionary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGradeDictionary = new TableInfo("gradeDictionary", _columnsGradeDictionary, _foreignKeysGradeDictionary, _indicesGradeDictionary);
        final TableInfo _existingGradeDictionary = TableInfo.read(db, "gradeDictionary");
        if (!_infoGradeDictionary.equals(_existingGradeDictionary)) {
          return new RoomOpenHelper.ValidationResult(false, "gradeDictionary(net.belterio.jy.jyjy.entity.GradeUser).\n"
                  + " Expected:\n" + _infoGradeDictionary + "\n"
                  + " Found:\n" + _existingGradeDictionary);
        }
        // searchHis holds only the text and an optional creation time besides uid.
        final HashMap<String, TableInfo.Column> _columnsSearchHis = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchHis.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHis.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHis.put("createDate", new TableInfo.Column("createDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHis = new TableInfo("searchHis", _columnsSearchHis, _foreignKeysSearchHis, _indicesSearchHis);
        final TableInfo _existingSearchHis = TableInfo.read(db, "searchHis");
        if (!_infoSearchHis.equals(_existingSearchHis)) {
          return new RoomOpenHelper.ValidationResult(false, "searchHis(net.belterio.jy.jyjy.entity.SearchHisUser).\n"
                  + " Expected:\n" + _infoSearchHis + "\n"
                  + " Found:\n" + _existingSearchHis);
        }
        // mainUser maps to the MainUser entity; top is the only NOT NULL column besides uid.
        final HashMap<String, TableInfo.Column> _columnsMainUser = new HashMap<String, TableInfo.Column>(9);
        _columnsMainUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainUser.put("encryptedId", new TableInfo.Column("encryptedId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainUser.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainUser.put("titleStyle", new TableInfo.Column("titleStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainUser.put("editor", new TableInfo.Column("editor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainUser.put("briefDescription", new TableInfo.Column("briefDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainUser.put("publishDt", new TableInfo.Column("publishDt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainUser.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainUser.put("postsUrl", new TableInfo.Column("postsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMainUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainUser = new TableInfo("mainUser", _columnsMainUser, _foreignKeysMainUser, _indicesMainUser);
        final TableInfo _existingMainUser = TableInfo.read(db, "mainUser");
        if (!_infoMainUser.equals(_existingMainUser)) {
          return new RoomOpenHelper.ValidationResult(false, "mainUser(net.belterio.jy.jyjy.entity.MainUser).\n"
                  + " Expected:\n" + _infoMainUser + "\n"
                  + " Found:\n" + _existingMainUser);
        }
        // Reached only when every table has matched, which lets the helper go on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "def3b49c4212d1b0177aed94daebaa7a", "def3b49c4212d1b0177aed94daebaa7a");
    // The builder's context and file name go into the helper config; a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder, so the SQLite implementation can be swapped without
    // changing this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker needs these names to learn which tables a write touched and to notify observers of
  // those tables.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table added to the schema must also be listed here, or observers of it are never told
    // about changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "outbox","msg","sendMsgUser","gradeDictionary","searchHis","mainUser");
  }

  // Deletes the rows but keeps the tables and schema; uid counters set by AUTOINCREMENT are kept
  // in sqlite_sequence and are not reset by DELETE.
  @Override
  public void clearAllTables() {
    // Refused on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase's transaction methods rather than the raw connection, so the
      // invalidation tracker learns of the deletes.
      super.beginTransaction();
      // The empty foreign key sets mean no table refers to another, so the order of these deletes
      // does not matter.
      _db.execSQL("DELETE FROM `outbox`");
      _db.execSQL("DELETE FROM `msg`");
      _db.execSQL("DELETE FROM `sendMsgUser`");
      _db.execSQL("DELETE FROM `gradeDictionary`");
      _db.execSQL("DELETE FROM `searchHis`");
      _db.execSQL("DELETE FROM `mainUser`");
      // Without this mark, endTransaction rolls all six deletes back together, so the tables are
      // never left partly cleared.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so that the transaction is closed even if a delete throws.
      super.endTransaction();
      // Checkpointing pushes the write-ahead log into the main file, so the following VACUUM can
      // reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so compaction is skipped when the caller has an
      // outer transaction still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO to the type converter classes its implementation needs; Room checks these
  // against the converters supplied to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OutBoxUserDao.class, OutBoxUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MsgUserDao.class, MsgUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SendMsgUserDao.class, SendMsgUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GradeDictionaryDao.class, GradeDictionaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MainUserDao.class, MainUserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // An empty set: this schema has no auto-migration specs.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // An empty list, so moving to version 3 from an earlier version depends on Migration objects
  // given to the builder or on destructive fallback.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the first read skips the lock once the DAO exists, and the second
  // check inside the lock stops two threads that both saw null from each creating an instance.
  @Override
  public OutBoxUserDao outBoxUserDao() {
    if (_outBoxUserDao != null) {
      return _outBoxUserDao;
    } else {
      // Locks on the database itself, the same monitor used by all six accessors, so their first
      // calls are serialized.
      synchronized(this) {
        if(_outBoxUserDao == null) {
          _outBoxUserDao = new OutBoxUserDao_Impl(this);
        }
        return _outBoxUserDao;
      }
    }
  }

  // Same lazy single-instance pattern as outBoxUserDao, for the msg table's DAO.
  @Override
  public MsgUserDao msgUserDao() {
    if (_msgUserDao != null) {
      return _msgUserDao;
    } else {
      synchronized(this) {
        if(_msgUserDao == null) {
          _msgUserDao = new MsgUserDao_Impl(this);
        }
        return _msgUserDao;
      }
    }
  }

  // Same lazy single-instance pattern, for sendMsgUser.
  @Override
  public SendMsgUserDao sendMsgUserDao() {
    if (_sendMsgUserDao != null) {
      return _sendMsgUserDao;
    } else {
      synchronized(this) {
        if(_sendMsgUserDao == null) {
          _sendMsgUserDao = new SendMsgUserDao_Impl(this);
        }
        return _sendMsgUserDao;
      }
    }
  }

  // Same lazy single-instance pattern, for gradeDictionary.
  @Override
  public GradeDictionaryDao gradeDictionaryDao() {
    if (_gradeDictionaryDao != null) {
      return _gradeDictionaryDao;
    } else {
      synchronized(this) {
        if(_gradeDictionaryDao == null) {
          _gradeDictionaryDao = new GradeDictionaryDao_Impl(this);
        }
        return _gradeDictionaryDao;
      }
    }
  }

  // Same lazy single-instance pattern, for searchHis.
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  // Same lazy single-instance pattern, for mainUser.
  @Override
  public MainUserDao mainUserDao() {
    if (_mainUserDao != null) {
      return _mainUserDao;
    } else {
      synchronized(this) {
        if(_mainUserDao == null) {
          _mainUserDao = new MainUserDao_Impl(this);
        }
        return _mainUserDao;
      }
    }
  }
}
