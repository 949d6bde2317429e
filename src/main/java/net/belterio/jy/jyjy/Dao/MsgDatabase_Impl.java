package net.belterio.jy.jyjy.Dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * MsgDatabase as Room's processor writes it: the six tables the DAO implementations read and
 * write (their columns as those DAOs bind them), and one DAO instance each.
 */
public final class MsgDatabase_Impl extends MsgDatabase {
  private static final String[] TABLES = {"outbox", "msg", "sendMsgUser", "gradeDictionary", "searchHis", "mainUser"};

  private static final String[] CREATE = {
    "CREATE TABLE IF NOT EXISTS `outbox` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `messageType` TEXT, `messageTargetNum` INTEGER NOT NULL, `content` TEXT, `attachment` INTEGER NOT NULL, `createAt` INTEGER, `status` TEXT, `appointSendDt` INTEGER)",
    "CREATE TABLE IF NOT EXISTS `msg` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `messageType` TEXT, `messageNotifyGroupId` INTEGER NOT NULL, `messageNotifyGroupMemberId` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `attachmentNum` INTEGER NOT NULL, `senderDescription` TEXT, `targetUserType` TEXT, `targetUserId` INTEGER NOT NULL, `targetUsername` TEXT, `targetUname` TEXT, `targetUserMobile` TEXT, `targetDescription` TEXT, `pushed` INTEGER NOT NULL, `pushDt` INTEGER, `pushSuccess` INTEGER NOT NULL, `read` INTEGER NOT NULL, `readDt` TEXT, `confirmFlag` INTEGER, `confirmDt` TEXT, `rollbacked` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `deleteDt` TEXT, `senderHeadimgType` TEXT, `createAt` INTEGER, `modifyAt` INTEGER)",
    "CREATE TABLE IF NOT EXISTS `sendMsgUser` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filledByBackend` INTEGER NOT NULL, `groupClassify` TEXT, `groupDescription` TEXT, `groupType` TEXT, `groupTypeId` INTEGER NOT NULL, `notifyMemberList` TEXT, `allCount` INTEGER NOT NULL, `gradeDcode` TEXT, `groupId` INTEGER NOT NULL, `group` TEXT)",
    "CREATE TABLE IF NOT EXISTS `gradeDictionary` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT, `type` TEXT, `typeName` TEXT, `classify` TEXT, `description` TEXT, `seq` INTEGER NOT NULL, `active` INTEGER NOT NULL)",
    "CREATE TABLE IF NOT EXISTS `searchHis` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msg` TEXT, `createDate` INTEGER)",
    "CREATE TABLE IF NOT EXISTS `mainUser` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `encryptedId` TEXT, `title` TEXT, `titleStyle` TEXT, `editor` TEXT, `briefDescription` TEXT, `publishDt` INTEGER, `top` INTEGER NOT NULL, `postsUrl` TEXT)"
  };

  private static final String IDENTITY_HASH = "msg_db_v3_outbox_msg_sendMsgUser_gradeDictionary_searchHis_mainUser";

  private volatile OutBoxUserDao _outBoxUserDao;
  private volatile MsgUserDao _msgUserDao;
  private volatile SendMsgUserDao _sendMsgUserDao;
  private volatile GradeDictionaryDao _gradeDictionaryDao;
  private volatile SearchHistoryDao _searchHistoryDao;
  private volatile MainUserDao _mainUserDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String sql : CREATE) {
          db.execSQL(sql);
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(OutBoxUserDao.class, OutBoxUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MsgUserDao.class, MsgUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SendMsgUserDao.class, SendMsgUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GradeDictionaryDao.class, GradeDictionaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MainUserDao.class, MainUserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public OutBoxUserDao outBoxUserDao() {
    if (_outBoxUserDao == null) {
      synchronized (this) {
        if (_outBoxUserDao == null) {
          _outBoxUserDao = new OutBoxUserDao_Impl(this);
        }
      }
    }
    return _outBoxUserDao;
  }

  @Override
  public MsgUserDao msgUserDao() {
    if (_msgUserDao == null) {
      synchronized (this) {
        if (_msgUserDao == null) {
          _msgUserDao = new MsgUserDao_Impl(this);
        }
      }
    }
    return _msgUserDao;
  }

  @Override
  public SendMsgUserDao sendMsgUserDao() {
    if (_sendMsgUserDao == null) {
      synchronized (this) {
        if (_sendMsgUserDao == null) {
          _sendMsgUserDao = new SendMsgUserDao_Impl(this);
        }
      }
    }
    return _sendMsgUserDao;
  }

  @Override
  public GradeDictionaryDao gradeDictionaryDao() {
    if (_gradeDictionaryDao == null) {
      synchronized (this) {
        if (_gradeDictionaryDao == null) {
          _gradeDictionaryDao = new GradeDictionaryDao_Impl(this);
        }
      }
    }
    return _gradeDictionaryDao;
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao == null) {
      synchronized (this) {
        if (_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
      }
    }
    return _searchHistoryDao;
  }

  @Override
  public MainUserDao mainUserDao() {
    if (_mainUserDao == null) {
      synchronized (this) {
        if (_mainUserDao == null) {
          _mainUserDao = new MainUserDao_Impl(this);
        }
      }
    }
    return _mainUserDao;
  }
}
