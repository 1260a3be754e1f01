/*
 * Opens and checks the SQLite database behind AppDataBase, which holds one account table, and
 * hands out its AccountDao. createOpenHelper wraps a RoomOpenHelper delegate in a
 * SupportSQLiteOpenHelper, so table creation, destructive drops, migration hooks, opening and
 * schema validation all go through the delegate's callbacks. onOpen stores the live database in
 * mDatabase and starts the invalidation tracker, which watches only the account table.
 * clearAllTables empties that table in a transaction and then compacts the file, and accountDao
 * lazily builds one AccountDao_Impl that later calls reuse.
 */
package com.smart.oem.client.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with a single `account` table keyed by `userNo`; every schema change here must
 * stay in step with the hashes and the validation in onValidateSchema.
 */
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Assigned only under the lock in accountDao; volatile so a thread that reads it outside the
   * lock sees a fully built DAO.
   */
  public volatile dao.AccountDao _accountDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is for schema version 1, and the first hash string passed to this helper after
    // the delegate is the same string inserted into room_master_table, so the two must stay
    // identical.
    final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`userNo` TEXT NOT NULL, `name` TEXT, `mobile` TEXT, `avatar` TEXT, `pwd` TEXT, `accessToken` TEXT, `refreshToken` TEXT, `expiresTime` TEXT, `openid` TEXT, `loginTime` INTEGER, PRIMARY KEY(`userNo`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id overwrites the earlier row instead of adding another,
        // so the table keeps a single identity row however often creation runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd7afcf502be47f68c143b92dca4a76ba')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only account is dropped and room_master_table stays. Each registered callback is then
        // told of the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `account`");
        if (AppDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // mCallbacks can be null when no callbacks were registered, which is why each of these
        // loops is guarded; callbacks run in list order.
        if (AppDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database must be stored before internalInitInvalidationTracker(db) and the onOpen
        // callbacks run, since those may query through it.
        AppDataBase_Impl.this.mDatabase = db;
        AppDataBase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text sync triggers before a migration changes any tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Sets out the expected layout: userNo is the only NOT NULL column and holds primary-key
        // position 1. The other nine columns are nullable, outside the key and have no default.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(10);
        _columnsAccount.put("userNo", new TableInfo.Column("userNo", "TEXT", true, 1, null, 1));
        _columnsAccount.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAccount.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
        _columnsAccount.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsAccount.put("pwd", new TableInfo.Column("pwd", "TEXT", false, 0, null, 1));
        _columnsAccount.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, 1));
        _columnsAccount.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, 1));
        _columnsAccount.put("expiresTime", new TableInfo.Column("expiresTime", "TEXT", false, 0, null, 1));
        _columnsAccount.put("openid", new TableInfo.Column("openid", "TEXT", false, 0, null, 1));
        _columnsAccount.put("loginTime", new TableInfo.Column("loginTime", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        // Reads the real columns, foreign keys and indices of account from the open database. Any
        // difference, such as a missing loginTime column or userNo no longer being the key, fails
        // validation, and the message carries both layouts.
        final TableInfo _existingAccount = TableInfo.read(db, "account");
        if (!_infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "account(com.smart.oem.client.bean.AccountBean).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d7afcf502be47f68c143b92dca4a76ba", "3e4a0a98b1808ec8a45d77fd3917073d");
    // The helper is built under config.name with the RoomOpenHelper as its callback, so the helper
    // from the factory calls back into the delegate on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, observers are notified only for writes to account.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "account");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the delete, checkpoint and VACUUM below all do
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `account`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete threw. The full WAL checkpoint moves logged pages into the main
      // file. VACUUM is skipped while an outer transaction is still open, because SQLite cannot
      // vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO class and listing the converter classes that AccountDao_Impl reports it needs.
    _typeConvertersMap.put(dao.AccountDao.class, dao.AccountDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, like the list below: this database declares no auto-migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public dao.AccountDao accountDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // inside synchronized stops two threads from each creating an AccountDao_Impl.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new dao.AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }
}
