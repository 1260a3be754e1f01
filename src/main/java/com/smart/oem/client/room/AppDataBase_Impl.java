package com.smart.oem.client.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import f1.f_2;

import g1.g_2;
import g1.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with a single `account` table keyed by `userNo`; every schema change here must
 * stay in step with the hashes and the validation in b.
 */
public final class AppDataBase_Impl extends AppDataBase {
  public volatile dao.AccountDao _accountDao;

  @Override
  public h_2 d(DatabaseConfiguration config) {
    // Schema version 1; raising it without a matching migration lets the open helper fall back to
    // dropAllTables when destructive migration is allowed.
    final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(g_2 db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`userNo` TEXT NOT NULL, `name` TEXT, `mobile` TEXT, `avatar` TEXT, `pwd` TEXT, `accessToken` TEXT, `refreshToken` TEXT, `expiresTime` TEXT, `openid` TEXT, `loginTime` INTEGER, PRIMARY KEY(`userNo`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored under id 42 must match the identity hash passed to the helper below, or
        // an existing database is treated as a different schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd7afcf502be47f68c143b92dca4a76ba')");
      }

      @Override
      public void dropAllTables(g_2 db) {
        db.execSQL("DROP TABLE IF EXISTS `account`");
        if (AppDataBase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.h.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.h.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void a(g_2 db) {
        if (AppDataBase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.h.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.h.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(g_2 db) {
        // The database must be stored before i(db) and the onOpen callbacks run, since those may
        // query through it.
        AppDataBase_Impl.this.a = db;
        AppDataBase_Impl.this.i(db);
        if (AppDataBase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.h.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.h.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 db) {
        f1.c_2.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(g_2 db) {
      }

      // Compares the live `account` table against the expected columns; any difference in type,
      // nullability or primary key position fails the open with both descriptions in the message.
      @Override
      public RoomOpenHelper.ValidationResult b(g_2 db) {
        final HashMap<String, f_2.a_2> _columnsAccount = new HashMap<String, f_2.a_2>(10);
        // Only `userNo` is NOT NULL and primary key position 1; all other columns allow null.
        _columnsAccount.put("userNo", new f_2.a_2("userNo", "TEXT", true, 1, null, 1));
        _columnsAccount.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsAccount.put("mobile", new f_2.a_2("mobile", "TEXT", false, 0, null, 1));
        _columnsAccount.put("avatar", new f_2.a_2("avatar", "TEXT", false, 0, null, 1));
        _columnsAccount.put("pwd", new f_2.a_2("pwd", "TEXT", false, 0, null, 1));
        _columnsAccount.put("accessToken", new f_2.a_2("accessToken", "TEXT", false, 0, null, 1));
        _columnsAccount.put("refreshToken", new f_2.a_2("refreshToken", "TEXT", false, 0, null, 1));
        _columnsAccount.put("expiresTime", new f_2.a_2("expiresTime", "TEXT", false, 0, null, 1));
        _columnsAccount.put("openid", new f_2.a_2("openid", "TEXT", false, 0, null, 1));
        _columnsAccount.put("loginTime", new f_2.a_2("loginTime", "INTEGER", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysAccount = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesAccount = new HashSet<f_2.d_2>(0);
        final f_2 _infoAccount = new f_2("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final f_2 _existingAccount = f_2.read(db, "account");
        if (!_infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "account(com.smart.oem.client.bean.AccountBean).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d7afcf502be47f68c143b92dca4a76ba", "3e4a0a98b1808ec8a45d77fd3917073d");
    final h_2.b_2 _sqliteConfig = h_2.b_2.builder(config.context)
        .name(config.name)
        .callback(openHelper)
        .build();
    final h_2 _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `account` is observed; a new table needs adding here or observers of it never get
    // invalidated.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "account");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row, so it must not run on the main thread.
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `account`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes the write-ahead log so the VACUUM that follows can shrink the file;
      // VACUUM is skipped while an outer transaction is still open because SQLite rejects it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> f() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(dao.AccountDao.class, dao.AccountDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends e1.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends e1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends e1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<e1.b_2> getAutoMigrations(
      Map<Class<? extends e1.a_2>, e1.a_2> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Double-checked lazy creation; the volatile field lets the unsynchronized first read see a
   * fully built DAO.
   */
  @Override
  public dao.AccountDao accountDao() {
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
