package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.smart.oem.sdk.plus.ui.bean.ClipboardsItem;

import java.util.List;

import io.reactivex.Single;

/**
 * The clipboard entries kept on the device (table Clipboards). Every call returns a Single that runs the statement when subscribed, so callers choose
 * the thread.
 */
@Dao
public interface ClipboardDao {

    /**
     * Newest first.
     */
    @Query("SELECT * FROM Clipboards ORDER BY createTime DESC")
    Single<List<ClipboardsItem>> getClipboards();

    /**
     * Emits the id the database gave the new row.
     */
    @Insert
    Single<Long> addClipboard(ClipboardsItem item);

    /**
     * Emits the number of rows removed.
     */
    @Delete
    Single<Integer> deleted(ClipboardsItem item);

    /**
     * Emits the number of rows removed. An empty table gives 0, not an error.
     */
    @Query("DELETE FROM Clipboards")
    Single<Integer> clearAll();
}
