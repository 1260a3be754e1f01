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

import com.smart.oem.client.bean.AccountBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * AccountDao as Room generates it: parameterized statements bound from the entity's getters. The
 * Single of a query is built with Single.fromCallable (Room's Rx artifact is not on the class
 * path), which behaves the same for a list result.
 */
public final class AccountDao_Impl implements AccountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccountBean> __insertionAdapterOfAccountBean;

  private final EntityDeletionOrUpdateAdapter<AccountBean> __deletionAdapterOfAccountBean;

  /**
   * Each adapter is built once and its compiled statement is reused for every call.
   */
  public AccountDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountBean = new EntityInsertionAdapter<AccountBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE removes the clashing row and writes this one whole, so a null field in the bean
        // clears the stored value.
        return "INSERT OR REPLACE INTO `account` (`userNo`,`name`,`mobile`,`avatar`,`pwd`,`accessToken`,`refreshToken`,`expiresTime`,`openid`,`loginTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final AccountBean entity) {
        // Bind indices must match the column list: 1 is userNo and 10 is loginTime.
        bindString(statement, 1, entity.getUserNo());
        bindString(statement, 2, entity.getName());
        bindString(statement, 3, entity.getMobile());
        bindString(statement, 4, entity.getAvatar());
        bindString(statement, 5, entity.getPwd());
        bindString(statement, 6, entity.getAccessToken());
        bindString(statement, 7, entity.getRefreshToken());
        bindString(statement, 8, entity.getExpiresTime());
        bindString(statement, 9, entity.getOpenid());
        // loginTime is a boxed Long. Null is stored as SQL NULL, not 0.
        if (entity.getLoginTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getLoginTime());
        }
      }
    };
    this.__deletionAdapterOfAccountBean = new EntityDeletionOrUpdateAdapter<AccountBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched by userNo only, so the other fields of the passed bean do not matter.
        return "DELETE FROM `account` WHERE `userNo` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final AccountBean entity) {
        bindString(statement, 1, entity.getUserNo());
      }
    };
  }

  /**
   * SQLite statements reject a null passed to bindString, so null goes through bindNull.
   */
  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Single<Long> insert(final AccountBean bean) {
    // Nothing runs until subscribed. The write sits in a transaction that commits only if no
    // exception is thrown.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfAccountBean.insertAndReturnId(bean);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(final AccountBean bean) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Counts the rows removed. It is 0 when no stored account has this userNo, which still
          // succeeds.
          _total += __deletionAdapterOfAccountBean.handle(bean);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<AccountBean>> loadAll() {
    final String _sql = "SELECT * FROM account";
    return Single.fromCallable(new Callable<List<AccountBean>>() {
      @Override
      public List<AccountBean> call() throws Exception {
        // Takes a pooled query object, which the finally block returns with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false: the cursor is read in place, not copied into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, so the order of SELECT * does not matter. A
          // missing column throws.
          final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfExpiresTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresTime");
          final int _cursorIndexOfOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "openid");
          final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
          // Sized to the row count. An empty table gives an empty list.
          final List<AccountBean> _result = new ArrayList<AccountBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AccountBean _item = new AccountBean();
            _item.setUserNo(_cursor.isNull(_cursorIndexOfUserNo) ? null : _cursor.getString(_cursorIndexOfUserNo));
            _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _item.setMobile(_cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile));
            _item.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
            _item.setPwd(_cursor.isNull(_cursorIndexOfPwd) ? null : _cursor.getString(_cursorIndexOfPwd));
            _item.setAccessToken(_cursor.isNull(_cursorIndexOfAccessToken) ? null : _cursor.getString(_cursorIndexOfAccessToken));
            _item.setRefreshToken(_cursor.isNull(_cursorIndexOfRefreshToken) ? null : _cursor.getString(_cursorIndexOfRefreshToken));
            _item.setExpiresTime(_cursor.isNull(_cursorIndexOfExpiresTime) ? null : _cursor.getString(_cursorIndexOfExpiresTime));
            _item.setOpenid(_cursor.isNull(_cursorIndexOfOpenid) ? null : _cursor.getString(_cursorIndexOfOpenid));
            // The isNull check keeps a NULL loginTime as null instead of a number.
            _item.setLoginTime(_cursor.isNull(_cursorIndexOfLoginTime) ? null : _cursor.getLong(_cursorIndexOfLoginTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even if reading a row throws, so the cursor does not leak.
          _cursor.close();
          _statement.release();
        }
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
