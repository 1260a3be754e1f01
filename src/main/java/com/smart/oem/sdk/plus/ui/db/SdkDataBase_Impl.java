/*
 * Supplies the concrete database for SdkDataBase at schema version 3, covering the three tables
 * Clipboards, FileUploadData and CommonPhrase. Room calls createOpenHelper, and the RoomOpenHelper
 * delegate inside it creates every table in a new file, runs registered migrations on an older
 * one, and then checks each table against the expected column layout before the database is used.
 * onOpen stores the connection and starts the invalidation tracker, which watches the same three
 * tables listed in createInvalidationTracker. clearAllTables empties all three tables in one
 * transaction. Each DAO is built on first request and then reused for the life of the database.
 */
package com.smart.oem.sdk.plus.ui.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.ClipboardDao;
import dao.ClipboardDao_Impl;
import dao.CommonPhraseDao;
import dao.CommonPhraseDao_Impl;
import dao.FileUploadDataDao;
import dao.FileUploadDataDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SdkDataBase_Impl extends SdkDataBase {
  /**
   * Volatile because the DAO getters read these fields without the lock on their fast path.
   */
  public volatile ClipboardDao _clipboardDao;

  public volatile FileUploadDataDao _fileUploadDataDao;

  public volatile CommonPhraseDao _commonPhraseDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed here is the schema version that migration2To3 upgrades to. The two hash strings
    // passed after the delegate are the identity hashes RoomOpenHelper checks against the value
    // stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every CREATE uses IF NOT EXISTS, so running this on a file that already has some of
        // these tables leaves those tables and their rows untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Clipboards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `createTime` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `locked` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `FileUploadData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `fileFullName` TEXT, `fileType` TEXT, `fileSize` INTEGER NOT NULL, `fileUrl` TEXT, `fileServerPath` TEXT, `fileLocalPath` TEXT, `md5` TEXT, `iconFullName` TEXT, `iconUrl` TEXT, `iconServerPath` TEXT, `iconLocalPath` TEXT, `iconSize` INTEGER NOT NULL, `iconMd5` TEXT, `createTime` INTEGER NOT NULL, `completeTime` INTEGER NOT NULL, `fileId` INTEGER NOT NULL, `iconId` INTEGER NOT NULL, `taskId` INTEGER NOT NULL, `userPhoneId` INTEGER NOT NULL, `state` TEXT, `appName` TEXT, `appPackage` TEXT, `versionCode` INTEGER NOT NULL, `versionName` TEXT, `userFileId` INTEGER NOT NULL, `iconType` TEXT, `token` TEXT, `progress` INTEGER NOT NULL, `userNo` TEXT, `errorCode` TEXT)");
        // This text matches migration2To3 exactly, so fresh and upgraded databases end with the
        // same CommonPhrase layout.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CommonPhrase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `createTime` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `locked` INTEGER NOT NULL)");
        // Records the identity hash in room_master_table. It is the same string passed as the
        // first hash to RoomOpenHelper, so later opens can tell that the schema has not changed.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4fdbaf42d1b5377cbf0b6f963115a5f5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Called for a destructive migration. The tables are dropped first, and only then is each
        // registered callback notified through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `Clipboards`");
        db.execSQL("DROP TABLE IF EXISTS `FileUploadData`");
        db.execSQL("DROP TABLE IF EXISTS `CommonPhrase`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker is initialised, because the tracker and the
        // callbacks below work against this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration is applied to the opened file.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column holds the name, SQL type, not-null flag, primary-key position, default value
        // and created-from marker. For example, id is INTEGER, not null and key position 1, while
        // content may be null and is not part of the key. TableInfo.read then reads the real
        // layout from the file, and any difference makes this method return an invalid result,
        // which stops the open.
        final HashMap<String, TableInfo.Column> _columnsClipboards = new HashMap<String, TableInfo.Column>(5);
        _columnsClipboards.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsClipboards.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsClipboards.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsClipboards.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsClipboards.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClipboards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClipboards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClipboards = new TableInfo("Clipboards", _columnsClipboards, _foreignKeysClipboards, _indicesClipboards);
        final TableInfo _existingClipboards = TableInfo.read(db, "Clipboards");
        if (!_infoClipboards.equals(_existingClipboards)) {
          // The message shows both the expected and the found layout so a failed migration can be
          // diagnosed from the error alone.
          return new RoomOpenHelper.ValidationResult(false, "Clipboards(com.smart.oem.sdk.plus.ui.bean.ClipboardsItem).\n"
                  + " Expected:\n" + _infoClipboards + "\n"
                  + " Found:\n" + _existingClipboards);
        }
        // The capacity of 32 equals the number of columns put below, so the map never resizes
        // while it is filled.
        final HashMap<String, TableInfo.Column> _columnsFileUploadData = new HashMap<String, TableInfo.Column>(32);
        _columnsFileUploadData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFileUploadData.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("fileFullName", new TableInfo.Column("fileFullName", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        _columnsFileUploadData.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("fileServerPath", new TableInfo.Column("fileServerPath", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("fileLocalPath", new TableInfo.Column("fileLocalPath", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("iconFullName", new TableInfo.Column("iconFullName", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("iconServerPath", new TableInfo.Column("iconServerPath", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("iconLocalPath", new TableInfo.Column("iconLocalPath", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("iconSize", new TableInfo.Column("iconSize", "INTEGER", true, 0, null, 1));
        _columnsFileUploadData.put("iconMd5", new TableInfo.Column("iconMd5", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsFileUploadData.put("completeTime", new TableInfo.Column("completeTime", "INTEGER", true, 0, null, 1));
        _columnsFileUploadData.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, 1));
        _columnsFileUploadData.put("iconId", new TableInfo.Column("iconId", "INTEGER", true, 0, null, 1));
        _columnsFileUploadData.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 0, null, 1));
        _columnsFileUploadData.put("userPhoneId", new TableInfo.Column("userPhoneId", "INTEGER", true, 0, null, 1));
        _columnsFileUploadData.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("appPackage", new TableInfo.Column("appPackage", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1));
        _columnsFileUploadData.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("userFileId", new TableInfo.Column("userFileId", "INTEGER", true, 0, null, 1));
        _columnsFileUploadData.put("iconType", new TableInfo.Column("iconType", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsFileUploadData.put("userNo", new TableInfo.Column("userNo", "TEXT", false, 0, null, 1));
        _columnsFileUploadData.put("errorCode", new TableInfo.Column("errorCode", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so an index added by hand to the file would
        // also fail the equality check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileUploadData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileUploadData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileUploadData = new TableInfo("FileUploadData", _columnsFileUploadData, _foreignKeysFileUploadData, _indicesFileUploadData);
        final TableInfo _existingFileUploadData = TableInfo.read(db, "FileUploadData");
        if (!_infoFileUploadData.equals(_existingFileUploadData)) {
          return new RoomOpenHelper.ValidationResult(false, "FileUploadData(com.smart.oem.sdk.plus.ui.bean.FileUploadData).\n"
                  + " Expected:\n" + _infoFileUploadData + "\n"
                  + " Found:\n" + _existingFileUploadData);
        }
        final HashMap<String, TableInfo.Column> _columnsCommonPhrase = new HashMap<String, TableInfo.Column>(5);
        _columnsCommonPhrase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCommonPhrase.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsCommonPhrase.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsCommonPhrase.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsCommonPhrase.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonPhrase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonPhrase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonPhrase = new TableInfo("CommonPhrase", _columnsCommonPhrase, _foreignKeysCommonPhrase, _indicesCommonPhrase);
        final TableInfo _existingCommonPhrase = TableInfo.read(db, "CommonPhrase");
        if (!_infoCommonPhrase.equals(_existingCommonPhrase)) {
          return new RoomOpenHelper.ValidationResult(false, "CommonPhrase(com.smart.oem.sdk.plus.ui.bean.CommonPhraseBean).\n"
                  + " Expected:\n" + _infoCommonPhrase + "\n"
                  + " Found:\n" + _existingCommonPhrase);
        }
        // Reached only when all three tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4fdbaf42d1b5377cbf0b6f963115a5f5", "b53952ca25a259d5e77e5cf8c5f907f0");
    // Builds only the helper. The file is not opened, and the callbacks above do not run, until a
    // readable or writable database is first requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // These tables have no shadow tables and there are no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Clipboards","FileUploadData","CommonPhrase");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below do blocking disk
    // work.
    super.assertNotMainThread();
    // Getting the writable database here opens the file if needed, which runs the create, migrate
    // and validate steps before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes are made in one transaction, so either every table is emptied or, if a
      // statement throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Clipboards`");
      _db.execSQL("DELETE FROM `FileUploadData`");
      _db.execSQL("DELETE FROM `CommonPhrase`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL is checkpointed after the transaction ends so that the deletions reach the main
      // file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still holds an outer transaction,
      // the rows are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // confirm that every needed converter was supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ClipboardDao.class, ClipboardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileUploadDataDao.class, FileUploadDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommonPhraseDao.class, CommonPhraseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No automatic migrations are declared, so the spec set is empty and the migration list
    // returned below is empty too.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public FileUploadDataDao fileUploadDataDao() {
    // The fast path returns the cached DAO without locking. On a miss, the second check inside
    // synchronized(this) makes sure only one instance is built, even if several threads miss at
    // the same moment.
    if (_fileUploadDataDao != null) {
      return _fileUploadDataDao;
    } else {
      synchronized(this) {
        if(_fileUploadDataDao == null) {
          _fileUploadDataDao = new FileUploadDataDao_Impl(this);
        }
        return _fileUploadDataDao;
      }
    }
  }

  @Override
  public ClipboardDao clipboardDao() {
    // Same lazy, locked creation as the other getters, so callers always share one
    // ClipboardDao_Impl per database.
    if (_clipboardDao != null) {
      return _clipboardDao;
    } else {
      synchronized(this) {
        if(_clipboardDao == null) {
          _clipboardDao = new ClipboardDao_Impl(this);
        }
        return _clipboardDao;
      }
    }
  }

  @Override
  public CommonPhraseDao commonPhraseDao() {
    // Same pattern again: after the first call, every caller gets the one CommonPhraseDao_Impl.
    if (_commonPhraseDao != null) {
      return _commonPhraseDao;
    } else {
      synchronized(this) {
        if(_commonPhraseDao == null) {
          _commonPhraseDao = new CommonPhraseDao_Impl(this);
        }
        return _commonPhraseDao;
      }
    }
  }
}
