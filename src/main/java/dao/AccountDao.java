package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.smart.oem.client.bean.AccountBean;

import java.util.List;

import io.reactivex.Single;

/**
 * The saved accounts. Every call returns a Single that runs the statement when subscribed, so
 * callers choose the thread.
 */
@Dao
public interface AccountDao {

    /**
     * Saving an account that is already stored (same userNo) replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long> insert(AccountBean bean);

    /**
     * Emits the number of rows removed.
     */
    @Delete
    Single<Integer> delete(AccountBean bean);

    /**
     * Every saved account. An empty table gives an empty list, not an error.
     */
    @Query("SELECT * FROM account")
    Single<List<AccountBean>> loadAll();
}
