package fileupload2;

import com.smart.oem.sdk.plus.ui.bean.FileUploadData;
import com.smart.oem.sdk.plus.ui.db.SdkDataBase;

import java.util.Collections;
import java.util.List;

import base.BaseApplication;
import dao.FileUploadDataDao;

/**
 * Static access to the upload records (SdkDataBase.fileUploadDataDao()). Every call blocks, so it is
 * made from the upload threads or BackgroundExecutor.
 */
public class FileUploadDao {

    public static FileUploadDataDao dao() {
        return SdkDataBase.getInstance(BaseApplication.getApplication()).fileUploadDataDao();
    }

    /**
     * Stores a new record and writes the id the database gave it back on the record.
     */
    public static void addFileUploadData(FileUploadData data) {
        // insert returns the row id, which the record keeps for later update and delete.
        data.setId(dao().insert(data));
    }

    public static void updateFileUploadData(FileUploadData data) {
        dao().update(data);
    }

    public static void deleteFileUpload(FileUploadData data) {
        // Wrapped in a list because the dao deletes by list.
        dao().delete(Collections.singletonList(data));
    }

    public static void deleteFileUpload(List<FileUploadData> list) {
        dao().delete(list);
    }

    public static List<FileUploadData> getNotPushApkFileUploadData() {
        return dao().getNotPushApkFileUploadData();
    }

    public static List<FileUploadData> getNotPushFileUploadData() {
        return dao().getNotPushFileUploadData();
    }

    /**
     * page starts at 1.
     */
    public static List<FileUploadData> getNotSuccessFileUploadDataList(int page, int pageSize) {
        // The offset is (page - 1) × pageSize. Page 1 with size 20 starts at 0, and page 3 starts
        // at 40. Page 0 would give a negative offset.
        return dao().getNotSuccessFileUploadDataList(pageSize, (page - 1) * pageSize);
    }

    public static List<FileUploadData> getSuccessFileUploadDataList(int page, int pageSize) {
        return dao().getSuccessFileUploadDataList(pageSize, (page - 1) * pageSize);
    }
}
