package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.smart.oem.sdk.plus.ui.bean.FileUploadData;

import java.util.List;

/**
 * The upload records of FileUploadManager (table FileUploadData). The calls block; callers run them
 * off the main thread (fileupload2.FileUploadDao wraps them).
 */
@Dao
public interface FileUploadDataDao {

    /**
     * Returns the id the database gave the new row.
     */
    @Insert
    long insert(FileUploadData data);

    /**
     * Finds the row by id and overwrites every column with the fields of data. Returns the rows
     * changed, which is 0 when the id is absent.
     */
    @Update
    int update(FileUploadData data);

    /**
     * Removes each item by id, all in one transaction. Returns the total removed; an empty list
     * removes nothing and returns 0.
     */
    @Delete
    int delete(List<FileUploadData> list);

    /**
     * Packages sent to a phone whose install has not ended yet (the poller asks the server about them).
     */
    @Query("SELECT * FROM FileUploadData WHERE lower(fileType) IN ('apk','xapk','apkm') AND taskId != 0 AND state NOT IN ('INSTALL_SUCCESS','PUSH_FAIL','DOWNLOAD_FAIL','PROCESS_FAIL','TIMEOUT_END','PHONE_STATUS_ERROR','INSTALL_FAIL')")
    List<FileUploadData> getNotPushApkFileUploadData();

    /**
     * Other files sent to a phone whose download has not ended yet.
     */
    @Query("SELECT * FROM FileUploadData WHERE NOT lower(fileType) IN ('apk','xapk','apkm') AND taskId != 0 AND state NOT IN ('DOWNLOAD_SUCCESS','PUSH_FAIL','DOWNLOAD_FAIL','PROCESS_FAIL','TIMEOUT_END','PHONE_STATUS_ERROR')")
    List<FileUploadData> getNotPushFileUploadData();

    /**
     * One page (newest first) of the rows that have not reached their last state: INSTALL_SUCCESS for
     * packages, DOWNLOAD_SUCCESS for other files.
     */
    @Query("SELECT * FROM FileUploadData WHERE NOT (state = 'INSTALL_SUCCESS' OR (state = 'DOWNLOAD_SUCCESS' AND NOT lower(fileType) IN ('apk','xapk','apkm'))) ORDER BY id DESC LIMIT :limit OFFSET :offset")
    List<FileUploadData> getNotSuccessFileUploadDataList(int limit, int offset);

    /**
     * One page (last completed first) of the rows that reached their last state.
     */
    @Query("SELECT * FROM FileUploadData WHERE (state = 'INSTALL_SUCCESS' OR (state = 'DOWNLOAD_SUCCESS' AND NOT lower(fileType) IN ('apk','xapk','apkm'))) ORDER BY completeTime DESC LIMIT :limit OFFSET :offset")
    List<FileUploadData> getSuccessFileUploadDataList(int limit, int offset);
}
