package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.smart.oem.sdk.plus.ui.bean.FileUploadData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * FileUploadDataDao as Room generates it: parameterized statements bound from the entity's getters.
 */
public final class FileUploadDataDao_Impl implements FileUploadDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileUploadData> __insertionAdapterOfFileUploadData;

  private final EntityDeletionOrUpdateAdapter<FileUploadData> __deletionAdapterOfFileUploadData;

  /**
   * Both this adapter and the deletion adapter find their row by id alone.
   */
  private final EntityDeletionOrUpdateAdapter<FileUploadData> __updateAdapterOfFileUploadData;

  /**
   * The adapters are built once per database. Each one compiles its statement on first use and
   * reuses it afterwards.
   */
  public FileUploadDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileUploadData = new EntityInsertionAdapter<FileUploadData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 32 placeholders follow this column order. Adding a column means shifting every bind
        // index after it, here and in the update adapter. A zero id becomes NULL through nullif,
        // so SQLite assigns the rowid.
        return "INSERT OR ABORT INTO `FileUploadData` (`id`,`fileName`,`fileFullName`,`fileType`,`fileSize`,`fileUrl`,`fileServerPath`,`fileLocalPath`,`md5`,`iconFullName`,`iconUrl`,`iconServerPath`,`iconLocalPath`,`iconSize`,`iconMd5`,`createTime`,`completeTime`,`fileId`,`iconId`,`taskId`,`userPhoneId`,`state`,`appName`,`appPackage`,`versionCode`,`versionName`,`userFileId`,`iconType`,`token`,`progress`,`userNo`,`errorCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final FileUploadData entity) {
        statement.bindLong(1, entity.getId());
        // bindString does not take null, so every nullable String field is bound as SQL NULL
        // instead.
        if (entity.getFileName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFileName());
        }
        if (entity.getFileFullName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFileFullName());
        }
        if (entity.getFileType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFileType());
        }
        // Numeric fields are bound directly and are never NULL in the row.
        statement.bindLong(5, entity.getFileSize());
        if (entity.getFileUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFileUrl());
        }
        if (entity.getFileServerPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFileServerPath());
        }
        if (entity.getFileLocalPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFileLocalPath());
        }
        if (entity.getMd5() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMd5());
        }
        if (entity.getIconFullName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIconFullName());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getIconUrl());
        }
        if (entity.getIconServerPath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIconServerPath());
        }
        if (entity.getIconLocalPath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getIconLocalPath());
        }
        statement.bindLong(14, entity.getIconSize());
        if (entity.getIconMd5() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getIconMd5());
        }
        statement.bindLong(16, entity.getCreateTime());
        statement.bindLong(17, entity.getCompleteTime());
        statement.bindLong(18, entity.getFileId());
        statement.bindLong(19, entity.getIconId());
        statement.bindLong(20, entity.getTaskId());
        statement.bindLong(21, entity.getUserPhoneId());
        if (entity.getState() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getState());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getAppName());
        }
        if (entity.getAppPackage() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getAppPackage());
        }
        // versionCode and progress are read back with getInt, so they survive a round trip only
        // within int range.
        statement.bindLong(25, entity.getVersionCode());
        if (entity.getVersionName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getVersionName());
        }
        statement.bindLong(27, entity.getUserFileId());
        if (entity.getIconType() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getIconType());
        }
        if (entity.getToken() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getToken());
        }
        statement.bindLong(30, entity.getProgress());
        if (entity.getUserNo() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getUserNo());
        }
        if (entity.getErrorCode() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getErrorCode());
        }
      }
    };
    this.__deletionAdapterOfFileUploadData = new EntityDeletionOrUpdateAdapter<FileUploadData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `FileUploadData` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final FileUploadData entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfFileUploadData = new EntityDeletionOrUpdateAdapter<FileUploadData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list also writes id, with the same value as the key, and the WHERE id adds a
        // 33rd placeholder.
        return "UPDATE OR ABORT `FileUploadData` SET `id` = ?,`fileName` = ?,`fileFullName` = ?,`fileType` = ?,`fileSize` = ?,`fileUrl` = ?,`fileServerPath` = ?,`fileLocalPath` = ?,`md5` = ?,`iconFullName` = ?,`iconUrl` = ?,`iconServerPath` = ?,`iconLocalPath` = ?,`iconSize` = ?,`iconMd5` = ?,`createTime` = ?,`completeTime` = ?,`fileId` = ?,`iconId` = ?,`taskId` = ?,`userPhoneId` = ?,`state` = ?,`appName` = ?,`appPackage` = ?,`versionCode` = ?,`versionName` = ?,`userFileId` = ?,`iconType` = ?,`token` = ?,`progress` = ?,`userNo` = ?,`errorCode` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final FileUploadData entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getFileName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFileName());
        }
        if (entity.getFileFullName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFileFullName());
        }
        if (entity.getFileType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFileType());
        }
        statement.bindLong(5, entity.getFileSize());
        if (entity.getFileUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFileUrl());
        }
        if (entity.getFileServerPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFileServerPath());
        }
        if (entity.getFileLocalPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFileLocalPath());
        }
        if (entity.getMd5() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMd5());
        }
        if (entity.getIconFullName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIconFullName());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getIconUrl());
        }
        if (entity.getIconServerPath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIconServerPath());
        }
        if (entity.getIconLocalPath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getIconLocalPath());
        }
        statement.bindLong(14, entity.getIconSize());
        if (entity.getIconMd5() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getIconMd5());
        }
        statement.bindLong(16, entity.getCreateTime());
        statement.bindLong(17, entity.getCompleteTime());
        statement.bindLong(18, entity.getFileId());
        statement.bindLong(19, entity.getIconId());
        statement.bindLong(20, entity.getTaskId());
        statement.bindLong(21, entity.getUserPhoneId());
        if (entity.getState() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getState());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getAppName());
        }
        if (entity.getAppPackage() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getAppPackage());
        }
        statement.bindLong(25, entity.getVersionCode());
        if (entity.getVersionName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getVersionName());
        }
        statement.bindLong(27, entity.getUserFileId());
        if (entity.getIconType() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getIconType());
        }
        if (entity.getToken() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getToken());
        }
        statement.bindLong(30, entity.getProgress());
        if (entity.getUserNo() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getUserNo());
        }
        if (entity.getErrorCode() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getErrorCode());
        }
        // Index 33 is the WHERE id. Because index 1 holds the same value, the matched row keeps
        // its id.
        statement.bindLong(33, entity.getId());
      }
    };
  }

  @Override
  public long insert(final FileUploadData data) {
    // Room's check that this blocking call is not made from inside a suspending transaction on
    // this thread.
    __db.assertNotSuspendingTransaction();
    // endTransaction commits only if setTransactionSuccessful was reached. A throwing insert
    // leaves the table unchanged.
    __db.beginTransaction();
    try {
      // OR ABORT makes a constraint failure throw rather than return an id.
      final long _result = __insertionAdapterOfFileUploadData.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FileUploadData data) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the update changed.
      _total += __updateAdapterOfFileUploadData.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<FileUploadData> list) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item and sums the counts. Since one transaction
      // wraps it, an exception part way through removes none of the rows.
      _total += __deletionAdapterOfFileUploadData.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FileUploadData> getNotPushApkFileUploadData() {
    final String _sql = "SELECT * FROM FileUploadData WHERE lower(fileType) IN ('apk','xapk','apkm') AND taskId != 0 AND state NOT IN ('INSTALL_SUCCESS','PUSH_FAIL','DOWNLOAD_FAIL','PROCESS_FAIL','TIMEOUT_END','PHONE_STATUS_ERROR','INSTALL_FAIL')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // There is no ORDER BY, so the order of the rows is not fixed.
      return __readAll(_cursor);
    } finally {
      // The cursor is closed and the query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileUploadData> getNotPushFileUploadData() {
    // Rows with taskId 0 are skipped. A NULL fileType or NULL state makes both the IN test and NOT
    // IN test NULL, so such a row appears in neither this poller query nor the package one.
    final String _sql = "SELECT * FROM FileUploadData WHERE NOT lower(fileType) IN ('apk','xapk','apkm') AND taskId != 0 AND state NOT IN ('DOWNLOAD_SUCCESS','PUSH_FAIL','DOWNLOAD_FAIL','PROCESS_FAIL','TIMEOUT_END','PHONE_STATUS_ERROR')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileUploadData> getNotSuccessFileUploadDataList(final int limit, final int offset) {
    // A package in DOWNLOAD_SUCCESS still counts as unfinished until INSTALL_SUCCESS. A row with
    // NULL state makes the whole condition NULL, so it shows up in neither this list nor the
    // success list.
    final String _sql = "SELECT * FROM FileUploadData WHERE NOT (state = 'INSTALL_SUCCESS' OR (state = 'DOWNLOAD_SUCCESS' AND NOT lower(fileType) IN ('apk','xapk','apkm'))) ORDER BY id DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Page n of size s uses limit s and offset n·s. For example, limit 20 and offset 40 return the
    // 41st to 60th rows. SQLite treats a negative LIMIT as no limit.
    _statement.bindLong(1, limit);
    // Offset paging over id DESC is not stable. A row inserted between two page reads pushes the
    // others down by one, so the next page repeats one row.
    _statement.bindLong(2, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileUploadData> getSuccessFileUploadDataList(final int limit, final int offset) {
    // Rows with equal completeTime have no fixed order among themselves, so they may move between
    // pages from one read to the next.
    final String _sql = "SELECT * FROM FileUploadData WHERE (state = 'INSTALL_SUCCESS' OR (state = 'DOWNLOAD_SUCCESS' AND NOT lower(fileType) IN ('apk','xapk','apkm'))) ORDER BY completeTime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This reader is shared by all four queries, which all use SELECT *. getColumnIndexOrThrow
   * throws if the cursor lacks any column. The caller owns the cursor and closes it.
   */
  private static List<FileUploadData> __readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
    final int _cursorIndexOfFileFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFullName");
    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
    final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
    final int _cursorIndexOfFileServerPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileServerPath");
    final int _cursorIndexOfFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLocalPath");
    final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
    final int _cursorIndexOfIconFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconFullName");
    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
    final int _cursorIndexOfIconServerPath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconServerPath");
    final int _cursorIndexOfIconLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconLocalPath");
    final int _cursorIndexOfIconSize = CursorUtil.getColumnIndexOrThrow(_cursor, "iconSize");
    final int _cursorIndexOfIconMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "iconMd5");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
    final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
    final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
    final int _cursorIndexOfUserPhoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhoneId");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
    final int _cursorIndexOfAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackage");
    final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
    final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
    final int _cursorIndexOfUserFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userFileId");
    final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "iconType");
    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
    final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
    final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
    // The list is sized from the row count, and an empty cursor gives an empty list.
    final List<FileUploadData> _result = new ArrayList<FileUploadData>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final FileUploadData _item = new FileUploadData();
        // Only the String columns are checked for NULL; the numeric ones are read directly.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setFileName(_cursor.isNull(_cursorIndexOfFileName) ? null : _cursor.getString(_cursorIndexOfFileName));
        _item.setFileFullName(_cursor.isNull(_cursorIndexOfFileFullName) ? null : _cursor.getString(_cursorIndexOfFileFullName));
        _item.setFileType(_cursor.isNull(_cursorIndexOfFileType) ? null : _cursor.getString(_cursorIndexOfFileType));
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setFileUrl(_cursor.isNull(_cursorIndexOfFileUrl) ? null : _cursor.getString(_cursorIndexOfFileUrl));
        _item.setFileServerPath(_cursor.isNull(_cursorIndexOfFileServerPath) ? null : _cursor.getString(_cursorIndexOfFileServerPath));
        _item.setFileLocalPath(_cursor.isNull(_cursorIndexOfFileLocalPath) ? null : _cursor.getString(_cursorIndexOfFileLocalPath));
        _item.setMd5(_cursor.isNull(_cursorIndexOfMd5) ? null : _cursor.getString(_cursorIndexOfMd5));
        _item.setIconFullName(_cursor.isNull(_cursorIndexOfIconFullName) ? null : _cursor.getString(_cursorIndexOfIconFullName));
        _item.setIconUrl(_cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl));
        _item.setIconServerPath(_cursor.isNull(_cursorIndexOfIconServerPath) ? null : _cursor.getString(_cursorIndexOfIconServerPath));
        _item.setIconLocalPath(_cursor.isNull(_cursorIndexOfIconLocalPath) ? null : _cursor.getString(_cursorIndexOfIconLocalPath));
        _item.setIconSize(_cursor.getLong(_cursorIndexOfIconSize));
        _item.setIconMd5(_cursor.isNull(_cursorIndexOfIconMd5) ? null : _cursor.getString(_cursorIndexOfIconMd5));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
        _item.setFileId(_cursor.getLong(_cursorIndexOfFileId));
        _item.setIconId(_cursor.getLong(_cursorIndexOfIconId));
        _item.setTaskId(_cursor.getLong(_cursorIndexOfTaskId));
        _item.setUserPhoneId(_cursor.getLong(_cursorIndexOfUserPhoneId));
        _item.setState(_cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState));
        _item.setAppName(_cursor.isNull(_cursorIndexOfAppName) ? null : _cursor.getString(_cursorIndexOfAppName));
        _item.setAppPackage(_cursor.isNull(_cursorIndexOfAppPackage) ? null : _cursor.getString(_cursorIndexOfAppPackage));
        _item.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        _item.setVersionName(_cursor.isNull(_cursorIndexOfVersionName) ? null : _cursor.getString(_cursorIndexOfVersionName));
        _item.setUserFileId(_cursor.getLong(_cursorIndexOfUserFileId));
        _item.setIconType(_cursor.isNull(_cursorIndexOfIconType) ? null : _cursor.getString(_cursorIndexOfIconType));
        _item.setToken(_cursor.isNull(_cursorIndexOfToken) ? null : _cursor.getString(_cursorIndexOfToken));
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _item.setUserNo(_cursor.isNull(_cursorIndexOfUserNo) ? null : _cursor.getString(_cursorIndexOfUserNo));
        _item.setErrorCode(_cursor.isNull(_cursorIndexOfErrorCode) ? null : _cursor.getString(_cursorIndexOfErrorCode));
      _result.add(_item);
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column is a number or a String.
    return Collections.emptyList();
  }
}
