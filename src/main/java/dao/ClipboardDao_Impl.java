package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.smart.oem.sdk.plus.ui.bean.ClipboardsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * ClipboardDao as Room generates it: parameterized statements bound from the entity's getters. The Singles
 * are built with Single.fromCallable (Room's Rx artifact is not on the class path).
 */
public final class ClipboardDao_Impl implements ClipboardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ClipboardsItem> __insertionAdapterOfClipboardsItem;

  private final EntityDeletionOrUpdateAdapter<ClipboardsItem> __deletionAdapterOfClipboardsItem;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public ClipboardDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClipboardsItem = new EntityInsertionAdapter<ClipboardsItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so SQLite picks a new id. Any other id is used as
        // given, and ABORT makes a clash fail the insert.
        return "INSERT OR ABORT INTO `Clipboards` (`id`,`content`,`createTime`,`deleted`,`locked`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ClipboardsItem entity) {
        // Bind order follows the column list: id, content, createTime, deleted, locked.
        statement.bindLong(1, entity.getId());
        if (entity.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContent());
        }
        statement.bindLong(3, entity.getCreateTime());
        statement.bindLong(4, entity.getDeleted());
        statement.bindLong(5, entity.getLocked());
      }
    };
    this.__deletionAdapterOfClipboardsItem = new EntityDeletionOrUpdateAdapter<ClipboardsItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched by id alone, so the other fields of the passed item do not matter.
        return "DELETE FROM `Clipboards` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ClipboardsItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Compiled once and shared. acquire and release hand out the one statement.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM Clipboards";
      }
    };
  }

  @Override
  public Single<List<ClipboardsItem>> getClipboards() {
    // Newest first. Rows with equal createTime come in no set order.
    final String _sql = "SELECT * FROM Clipboards ORDER BY createTime DESC";
    return Single.fromCallable(new Callable<List<ClipboardsItem>>() {
      @Override
      public List<ClipboardsItem> call() throws Exception {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final List<ClipboardsItem> _result = new ArrayList<ClipboardsItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClipboardsItem _item = new ClipboardsItem();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
            _item.setLocked(_cursor.getInt(_cursorIndexOfLocked));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    });
  }

  @Override
  public Single<Long> addClipboard(final ClipboardsItem item) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The insert commits only if no exception is thrown, and endTransaction rolls back
        // otherwise.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfClipboardsItem.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleted(final ClipboardsItem item) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfClipboardsItem.handle(item);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> clearAll() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // statement goes back even on failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          // Number of rows removed, 0 for an empty table.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
