package core;

import com.smart.oem.sdk.plus.ui.bean.AppInfo;
import com.smart.oem.sdk.plus.ui.bean.BaseInfo;
import com.smart.oem.sdk.plus.ui.bo.UploadLogBO;

import java.io.File;
import java.util.List;

import callback.ResultCallback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import sdk.client.CommonService;
import upload.UploadCallback;

/**
 * Uploads apps (built by AppKit, whose urlFilePath and urlFileIconPath are the local apk and icon
 * files) through the open API and installs each on the connected instance. The uploaded app is
 * kept in InstallManager by package, with the platform file id and paths replacing the local ones.
 */
public class AppUploader {
    public final CommonService commonService;
    public final String instanceNo;

    public AppUploader(CommonService commonService, String instanceNo) {
        this.commonService = commonService;
        this.instanceNo = instanceNo;
    }

    /**
     * Also points the shared InstallManager at this client, which install depends on. The most
     * recent call sets the client for every uploader.
     */
    public static AppUploader me(CommonService commonService, String instanceNo) {
        InstallManager.getInstance().setCommonService(commonService);
        return new AppUploader(commonService, instanceNo);
    }

    /**
     * Sends one upload request per item. Each app is reported to the callback by name, either
     * through success after install or through error.
     */
    public void uploadFiles(List<BaseInfo> files, final UploadCallback callback) {
        for (BaseInfo baseInfo : files) {
            // Every item must be an AppInfo. Anything else throws ClassCastException and leaves
            // the later items unsent.
            final AppInfo appInfo = (AppInfo) baseInfo;
            File apk = new File(appInfo.getUrlFilePath());
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("name", appInfo.getName())
                    .addFormDataPart("appPackage", appInfo.getPackageName())
                    .addFormDataPart("version", String.valueOf(appInfo.getVersion()))
                    .addFormDataPart("versionName", String.valueOf(appInfo.getVersionName()))
                    .addFormDataPart("fileMd5", String.valueOf(appInfo.getFileMd5()))
                    .addFormDataPart("file", apk.getName(), RequestBody.create(MediaType.parse("application/vnd.android.package-archive"), apk));
            // The icon part is optional. It is sent only when the path names an existing regular
            // file.
            if (appInfo.getUrlFileIconPath() != null && new File(appInfo.getUrlFileIconPath()).isFile()) {
                File icon = new File(appInfo.getUrlFileIconPath());
                body.addFormDataPart("icon", icon.getName(), RequestBody.create(MediaType.parse("image/png"), icon));
            }
            commonService.post("/openapi/v1/file/upload", body.build(), UploadRsp.class, new ResultCallback<UploadRsp>() {
                @Override
                public void onSuccess(UploadRsp rsp) {
                    // A nonzero code or missing data is a failure. Nothing is stored and no
                    // install is requested.
                    if (rsp.code != 0 || rsp.data == null) {
                        callback.error(appInfo.getName(), rsp.msg);
                        return;
                    }
                    // The local paths are overwritten with the stored ones, so install and later
                    // lookups by package see the platform copy.
                    appInfo.setPlatformFileId(rsp.data.fileId);
                    appInfo.setUrlFilePath(rsp.data.filePath);
                    appInfo.setUrlFileIconPath(rsp.data.iconPath);
                    InstallManager.getInstance().putUploadSucInfo(appInfo.getPackageName(), appInfo);
                    install(appInfo, callback);
                }

                @Override
                public void onFail(String msg) {
                    callback.error(appInfo.getName(), msg);
                }
            });
        }
    }

    /**
     * Installs on this uploader's instance only. On success the task id is filed under the package
     * before the callback runs.
     */
    public final void install(final AppInfo appInfo, final UploadCallback callback) {
        UploadLogBO bo = new UploadLogBO();
        bo.setPlatformFileId(appInfo.getPlatformFileId());
        // The file id also serves as the record id.
        bo.setPlatformFileRecordId(appInfo.getPlatformFileId());
        bo.setName(appInfo.getName());
        bo.setFileMd5(appInfo.getFileMd5());
        bo.setPlatformFilePath(appInfo.getUrlFilePath());
        bo.setPlatformIconPath(appInfo.getUrlFileIconPath());
        bo.setFileSize(appInfo.getSize());
        bo.setAppPackage(appInfo.getPackageName());
        bo.setVersion(String.valueOf(appInfo.getVersion()));
        bo.setVersionName(appInfo.getVersionName());
        InstallManager.getInstance().miaoSendFile(bo, new String[]{instanceNo}, (errorCode, errorMsg) -> {
            if (errorCode == 0) {
                // The message here is the task id as decimal text, as miaoSendFile reports it on
                // code 0.
                InstallManager.getInstance().addTaskIdToMap(appInfo.getPackageName(), Long.parseLong(errorMsg));
                callback.success(appInfo.getName(), appInfo);
            } else {
                callback.error(appInfo.getName(), errorMsg);
            }
        });
    }

    /**
     * Reply of the upload: the platform file id and the stored paths of the apk and its icon.
     */
    public static class UploadRsp {
        public int code;
        public String msg;
        public Data data;

        public static class Data {
            public long fileId;
            public String filePath;
            public String iconPath;
        }
    }
}
