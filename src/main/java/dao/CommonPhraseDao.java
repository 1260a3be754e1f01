package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.smart.oem.sdk.plus.ui.bean.CommonPhraseBean;

import java.util.List;

import io.reactivex.Single;

/**
 * The saved common phrases (table CommonPhrase). Every call returns a Single that runs the statement when subscribed, so callers choose
 * the thread.
 */
@Dao
public interface CommonPhraseDao {

    /**
     * Newest first.
     */
    @Query("SELECT * FROM CommonPhrase ORDER BY createTime DESC")
    Single<List<CommonPhraseBean>> getCommonPhrase();

    /**
     * Emits the id the database gave the new row.
     */
    @Insert
    Single<Long> addCommonPhrase(CommonPhraseBean item);

    /**
     * Emits the number of rows removed.
     */
    @Delete
    Single<Integer> deleted(CommonPhraseBean item);

    /**
     * Removes every row, locked ones included, since the statement has no WHERE clause. Emits how
     * many rows went, which is 0 on an empty table.
     */
    @Query("DELETE FROM CommonPhrase")
    Single<Integer> clearAll();
}
