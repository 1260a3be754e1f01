/*
 * Runs a multi-step upload pipeline for local files and follows each one until the server reports
 * a final state. addFileData stores each FileUploadData row and queues an UploadTask on the thread
 * pool. The task walks through icon hashing and upload (for the apk type), file hashing, an upload
 * mode lookup, an optional cloud upload, the server save, user-file creation and the push. Each
 * step persists a state string through FileUploadDao and then calls the next step directly on the
 * same thread. Once a push returns a task id, CheckThread polls the server every second and moves
 * rows to success, failure or in-progress, while listeners hear each change and the deleted-id
 * sets let any step stop early.
 */
package fileupload2;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.sdk.plus.ui.bean.FileUploadData;
import com.smart.oem.sdk.plus.ui.bean.HistoryRedPointBean;
import com.smart.oem.sdk.plus.ui.bean.SendTransMsg;
import com.smart.oem.sdk.plus.ui.exception.SdkPlusException;
import com.smart.oem.sdk.plus.ui.oembean.AliYunDownloadUrlBean;
import com.smart.oem.sdk.plus.ui.oembean.FilePushResultOemBean;
import com.smart.oem.sdk.plus.ui.oembean.FilePushStateOemBean;
import com.smart.oem.sdk.plus.ui.oembean.FileSaveServiceOemBean;
import com.smart.oem.sdk.plus.ui.oembean.FileUploadOemRes;
import com.smart.oem.sdk.plus.ui.service.TransferListener;
import com.smart.oem.sdk.plus.ui.utils.BackgroundExecutor;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import app.util.Md5Utils;
import app.util.PrefsHelper;
import base.BaseApplication;
import sdk.client.SdkPlusClient;
import threadpool.RejectHandler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileUploadManager {
    /**
     * Held volatile so the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    public static volatile FileUploadManager instance;
    /**
     * Loop condition of CheckThread, set by startCheckTask and cleared by stop and stopCheckTask;
     * while it is true, startCheckTask will not start another thread.
     */
    public boolean checkRunning;
    public final Gson gson;
    public final List<UploadListener> listeners;
    /**
     * Random UUID made once per manager and stamped on every row passed to addFileData;
     * getFileUploadToken returns it.
     */
    public final String token;
    public ThreadPoolExecutor executor;
    /**
     * Task ids the caller removed, filled by cacheDeletedRecord; CheckThread ignores server states
     * for these ids. Emptied by stop.
     */
    public final HashSet<Long> deletedTaskIds;
    /**
     * Row ids the caller removed; each pipeline step returns at once when its row's id is here,
     * which ends the rest of the chain. Emptied by stop.
     */
    public final HashSet<Long> deletedFileIds;

    public static class CheckThread extends Thread {
        /**
         * Weak so the thread itself does not keep the manager reachable; every pass calls get() on
         * it.
         */
        public final WeakReference<FileUploadManager> managerRef;

        public CheckThread(FileUploadManager manager) {
            this.managerRef = new WeakReference<>(manager);
        }

        public void run() {
            // Re-read on each pass, so clearing checkRunning ends the thread after the current
            // pass and its sleep.
            while (managerRef.get().checkRunning) {
                List<FileUploadData> list = new ArrayList<>();
                // Results of both DAO queries are merged; rows whose task id is still 0 are
                // dropped below and never sent to the server.
                list.addAll(FileUploadDao.getNotPushApkFileUploadData());
                list.addAll(FileUploadDao.getNotPushFileUploadData());
//              查询任务状态
                if (list.isEmpty()) {
                    // With nothing to poll, the thread sleeps one second and checks again rather
                    // than exiting.
                    Log.e("FileUpload", "no fileData need check sleeping");
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                List<Long> taskIds = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    long taskId = list.get(i).getTaskId();
                    if (taskId != 0) {
                        taskIds.add(taskId);
                    }
                }
                if (!taskIds.isEmpty()) {
                    // One batched query for all collected ids; a null or empty reply just falls
                    // through to the sleep.
                    List<FilePushStateOemBean> taskStatesSync = FileUploadApi.getFilePushStateByIdsSync(taskIds.toArray(new Long[0]));
                    if (taskStatesSync != null && !taskStatesSync.isEmpty()) {
                        for (FilePushStateOemBean stateBean : taskStatesSync) {
                            //此任务id已经被手动删除
                            if (managerRef.get().deletedTaskIds.contains(stateBean.getTaskId())) {
                                continue;
                            }
                            for (FileUploadData fileData : list) {
                                // The error code is copied only when the server sends a non-blank
                                // one that differs, ignoring case, from the stored one: stored
                                // null and server "E1" updates, stored "e1" and server "E1" does
                                // not.
                                if (fileData.getTaskId() == stateBean.getTaskId() && !StringUtils.isBlankOrUndefined(stateBean.getErrorCode()) && ((StringUtils.isBlankOrUndefined(fileData.getErrorCode()) || !fileData.getErrorCode().equalsIgnoreCase(stateBean.getErrorCode())))) {
                                    fileData.setErrorCode(stateBean.getErrorCode());
                                    FileUploadDao.updateFileUploadData(fileData);
                                }
                                // Everything below runs only when the state text changed, so each
                                // server state is persisted and announced once, not on every poll.
                                if (fileData.getTaskId() == stateBean.getTaskId() && !fileData.getState().equalsIgnoreCase(stateBean.getState())) {
                                    fileData.setState(stateBean.getState());
                                    FileUploadDao.updateFileUploadData(fileData);
                                    // apk-like rows finish at INSTALL_SUCCESS and also fail on
                                    // INSTALL_FAIL; other rows finish at DOWNLOAD_SUCCESS. Any
                                    // other new state is reported as still uploading.
                                    if (managerRef.get().isApkUpload(fileData)) {
                                        if ("INSTALL_SUCCESS".equalsIgnoreCase(fileData.getState())) {
                                            // The completion time is stamped and persisted before
                                            // listeners are told, so they already see it in the
                                            // row.
                                            fileData.setCompleteTime(System.currentTimeMillis());
                                            FileUploadDao.updateFileUploadData(fileData);
                                            managerRef.get().notifyUploadFinish(fileData);
                                            //保存红点
                                            managerRef.get().saveRedPoint(fileData);
                                        } else if ("PUSH_FAIL".equalsIgnoreCase(fileData.getState()) ||
                                                "DOWNLOAD_FAIL".equalsIgnoreCase(fileData.getState()) ||
                                                "PROCESS_FAIL".equalsIgnoreCase(fileData.getState()) ||
                                                "TIMEOUT_END".equalsIgnoreCase(fileData.getState()) ||
                                                "PHONE_STATUS_ERROR".equalsIgnoreCase(fileData.getState()) ||
                                                "INSTALL_FAIL".equalsIgnoreCase(fileData.getState())
                                        ) {
                                            managerRef.get().notifyUploadError(fileData);
                                        } else {
                                            managerRef.get().notifyUploading(fileData);
                                        }
                                    } else {
                                        if ("DOWNLOAD_SUCCESS".equalsIgnoreCase(fileData.getState())) {
                                            fileData.setCompleteTime(System.currentTimeMillis());
                                            FileUploadDao.updateFileUploadData(fileData);
                                            managerRef.get().notifyUploadFinish(fileData);
                                            //保存红点
                                            managerRef.get().saveRedPoint(fileData);
                                        } else if ("PUSH_FAIL".equalsIgnoreCase(fileData.getState()) ||
                                                "DOWNLOAD_FAIL".equalsIgnoreCase(fileData.getState()) ||
                                                "PROCESS_FAIL".equalsIgnoreCase(fileData.getState()) ||
                                                "TIMEOUT_END".equalsIgnoreCase(fileData.getState()) ||
                                                "PHONE_STATUS_ERROR".equalsIgnoreCase(fileData.getState())) {
                                            managerRef.get().notifyUploadError(fileData);
                                        } else {
                                            managerRef.get().notifyUploading(fileData);
                                        }
                                    }
                                    // Stops at the first row with this task id whose state
                                    // changed; rows with an unchanged state do not stop the scan.
                                    break;
                                }
                            }
                        }
                    }
                }

//              延迟
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called on background threads: pool workers, the check thread, or whichever thread reports
     * upload progress.
     */
    public interface UploadListener {
        void onUploading(FileUploadData fileUploadData);

        /**
         * message is empty except when the local file is missing and when a push code deletes the
         * row.
         */
        void onUploadError(FileUploadData fileUploadData, String message);

        void onUploadFinish(FileUploadData fileUploadData);
    }

    /**
     * Entry job for one row; runs the whole chain synchronously on one pool worker.
     */
    public static class UploadTask implements Runnable {
        public final FileUploadData data;
        public final WeakReference<FileUploadManager> managerRef;

        public UploadTask(FileUploadManager manager, FileUploadData fileUploadData) {
            this.data = fileUploadData;
            this.managerRef = new WeakReference<>(manager);
        }

        public void run() {
            if (data == null) {
                return;
            }
            // Only the exact type "apk", in any case, starts with the icon steps; xapk and apkm go
            // straight to uploadFile even though isApkUpload counts them.
            if (data.getFileType().equalsIgnoreCase("apk")) {
                managerRef.get().uploadIcon(data);
            } else {
                managerRef.get().uploadFile(data);
            }
        }
    }

    public FileUploadManager() {
        this.checkRunning = false;

        this.listeners = new CopyOnWriteArrayList<>();

        this.deletedTaskIds = new HashSet<>();
        this.deletedFileIds = new HashSet<>();

        this.token = UUID.randomUUID().toString();

        int availableProcessors = Runtime.getRuntime().availableProcessors();

        // Core 1, maximum one thread per processor, queue of 500: a ThreadPoolExecutor adds
        // threads beyond the core only when the queue is full, so uploads normally run one at a
        // time. With 8 processors, the 502nd pending task starts a second thread, and once 8
        // threads are busy and 500 tasks wait, RejectHandler receives the next one.
        this.executor = new ThreadPoolExecutor(
                1,
                availableProcessors,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(500),
                new RejectHandler()
        );

        this.gson = new Gson();
    }

    public static FileUploadManager getInstance() {
        // The unsynchronized check keeps the common path lock-free; the inner check stops two
        // threads that both passed the first from each building a manager.
        if (instance == null) {
            synchronized (FileUploadManager.class) {
                if (instance == null) {
                    instance = new FileUploadManager();
                }
            }
        }
        return instance;
    }

    public void addFileData(final List<FileUploadData> fileDataList) {
        // Inserts and queues off the caller's thread; each row is inserted before it is queued, so
        // it exists before any step updates it.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (FileUploadData fileUploadData : fileDataList) {
                    fileUploadData.setToken(token);
                    //入库操作
                    FileUploadDao.addFileUploadData(fileUploadData);
                    enqueueUpload(fileUploadData);
                }
            }
        });
    }

    /**
     * Only records ids and cancels nothing directly: running chains see them at their next step
     * entry, the check thread at its next poll.
     */
    public void cacheDeletedRecord(List<FileUploadData> deletedDataList) {
        for (FileUploadData fileUploadData : deletedDataList) {
            deletedTaskIds.add(fileUploadData.getTaskId());
            deletedFileIds.add(fileUploadData.getId());
        }
    }

    public void addFileUploadListener(UploadListener uploadListener) {
        this.listeners.add(uploadListener);
    }

    public void removeFileUploadListener(UploadListener uploadListener) {
        // Removes by identity, so a different object that merely equals the listener stays
        // registered.
        this.listeners.removeIf(item -> item == uploadListener);
    }

    /**
     * Each retry re-enters the chain at one step and then runs every later step, because each step
     * calls the next itself; retryAllStep starts over like a new upload. Unlike enqueueUpload, the
     * retry methods submit to the current pool without replacing a shut-down one.
     */
    public void retryAllStep(final FileUploadData data) {
        executor.execute(new UploadTask(this, data));
    }

    public void retryCreateFile(final FileUploadData data) {
        executor.execute(() -> {
            createUserFile(data);
        });
    }

    public void retryPushFile(final FileUploadData data) {
        executor.execute(() -> {
            pushFile(data);
        });
    }

    public void retrySaveFile(final boolean isIcon, final FileUploadData data) {
        executor.execute(() -> {
            saveFile(isIcon, data);
        });
    }

    public void retryUploadFile(final FileUploadData data) {
        executor.execute(() -> {
            uploadFile(data);
        });
    }

    /**
     * Registers the saved file for the user; apk-like rows also pass the icon id and app metadata.
     * A null id ends the chain with FILE_CREATE_FAIL, otherwise the id becomes userFileId, which
     * pushFile sends next.
     */
    public void createUserFile(final FileUploadData data) {
        if (deletedFileIds.contains(data.getId())) {
            return;
        }
        Long id;
        if (isApkUpload(data)) {
            id = FileUploadApi.createApkFileSync(data.getFileFullName(), data.getIconId(), data.getFileId(), data.getFileType(), data.getAppName(), data.getAppPackage(), data.getVersionCode(), data.getVersionName());
        } else {
            id = FileUploadApi.createFileSync(data.getFileFullName(), data.getFileId(), data.getFileType());
        }
        if (null == id) {
            data.setState("FILE_CREATE_FAIL");
            data.setErrorCode("-1010");
            FileUploadDao.updateFileUploadData(data);
            notifyUploadError(data);
        } else {
            data.setUserFileId(id);
            data.setState("FILE_CREATE_SUCCESS");
            FileUploadDao.updateFileUploadData(data);
            notifyUploading(data);
            pushFile(data);
        }
    }

    /**
     * A pool shut down by stop is replaced here with a 100-task queue and the default rejection
     * policy, which throws RejectedExecutionException once it is full.
     */
    public final void enqueueUpload(FileUploadData data) {
        if (executor.isShutdown()) {
            executor = new ThreadPoolExecutor(1, Runtime.getRuntime().availableProcessors(), 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(100));
        }
        executor.execute(new UploadTask(this, data));
    }

    public final void notifyUploadError(FileUploadData data) {
        notifyUploadErrorWithMessage(data, "");
    }

    public final void notifyUploadErrorWithMessage(FileUploadData data, String message) {
        if (listeners.isEmpty()) {
            return;
        }
        for (UploadListener uploadListener : listeners) {
            uploadListener.onUploadError(data, message);
        }
    }

    public final void notifyUploadFinish(FileUploadData data) {
        if (listeners.isEmpty()) {
            return;
        }
        for (UploadListener uploadListener : listeners) {
            uploadListener.onUploadFinish(data);
        }
    }

    /**
     * Unlike the other notifiers, this one also persists the row, but because of the early return,
     * only while at least one listener is registered.
     */
    public final void notifyUploading(FileUploadData data) {
        if (listeners.isEmpty()) {
            return;
        }
        FileUploadDao.updateFileUploadData(data);
        for (UploadListener uploadListener : listeners) {
            uploadListener.onUploading(data);
        }
    }

    /**
     * Pushes the user file to the row's phone and, on success, stores the server task id that
     * CheckThread then polls.
     */
    public void pushFile(FileUploadData data) {
        if (deletedFileIds.contains(data.getId())) {
            return;
        }
        boolean apkUpload = isApkUpload(data);
        final int apkInstall = apkUpload ? 1 : 0;
        // A task id of 0 is sent as null, while a non-zero one is sent back to the server, as
        // happens on a retried push. apkInstall is 1 for apk, xapk and apkm.
        BaseResponse<List<FilePushResultOemBean>> response = FileUploadApi.userFilePushSync(
                data.getTaskId() == 0 ? null : new long[]{data.getTaskId()},
                data.getUserFileId(),
                apkInstall,
                new long[]{data.getUserPhoneId()}
        );

        if (null != response) {
            int code = response.getCode();
            // A non-zero code marks the push failed and stores that code as the error code; the
            // two codes below delete the row instead of persisting it and report the server
            // message prefixed by the file name.
            if (0 != code) {
                data.setState("FILE_PUSH_SERVER_FAIL");
                data.setErrorCode(String.valueOf(code));
                // 直接删除数据
                if (code == 1005003109 || code == 1005004002) {
                    FileUploadDao.deleteFileUpload(data);
                    notifyUploadErrorWithMessage(data, data.getFileName() + response.getMsg());
                    return;
                }
            } else {
                List<FilePushResultOemBean> pushListResult = response.getData();
                if (pushListResult != null && !pushListResult.isEmpty()) {
                    // Only the first result's task id is kept; each call sends a single phone id.
                    data.setTaskId(pushListResult.get(0).getTaskId());
                    data.setState("FILE_PUSH_SERVER_SUCCESS");

                    // Cleared so the check thread treats any error code the server reports later
                    // as new.
                    data.setErrorCode(null);

                    FileUploadDao.updateFileUploadData(data);
                    notifyUploading(data);
                    return;
                }
                // Code 0 with no results counts as a failure, the same as no response at all.
                data.setState("FILE_PUSH_SERVER_FAIL");
                data.setErrorCode("-1011");
            }
        } else {
            data.setState("FILE_PUSH_SERVER_FAIL");
            data.setErrorCode("-1011");
        }
        //失败入库
        FileUploadDao.updateFileUploadData(data);
        //失败通知前台
        notifyUploadError(data);
    }

    /**
     * isIcon picks the icon or the file fields for the save call; the returned record's id, path,
     * URL and name then overwrite the local values. An icon save continues with uploadFile, a file
     * save with createUserFile.
     */
    public void saveFile(boolean isIcon, FileUploadData data) {
        if (deletedFileIds.contains(data.getId())) {
            return;
        }
        FileSaveServiceOemBean record = FileUploadApi.fileSaveInServiceSync(
                isIcon ? data.getIconFullName() : data.getFileFullName(),
                isIcon ? data.getIconServerPath() : data.getFileServerPath(),
                isIcon ? data.getIconUrl() : data.getFileUrl(),
                isIcon ? data.getIconSize() : data.getFileSize(),
                isIcon ? data.getIconMd5() : data.getMd5()
        );
        if (null == record) {
            data.setState(isIcon ? "ICON_SAVE_FAIL" : "FILE_SAVE_FAIL");
            data.setErrorCode(isIcon ? "-1004" : "-1009");
            FileUploadDao.updateFileUploadData(data);
            notifyUploadError(data);
        } else {
            long recordId = record.getId();
            if (isIcon) {
                data.setIconId(recordId);
                data.setIconServerPath(record.getPath());
                data.setIconUrl(record.getUrl());
                data.setIconFullName(record.getName());
                data.setState("ICON_SAVE_SUCCESS");

                FileUploadDao.updateFileUploadData(data);
                notifyUploading(data);

                // Asynchronous: the chain goes on to uploadFile without waiting; on success the
                // icon's download URL is sent through sendTransMsg, and failure is ignored.
                FileUploadApi.getAliYunDownloadUrl(record.getId(), new FileUploadCallback<AliYunDownloadUrlBean>() {
                    @Override
                    public void onSuccess(AliYunDownloadUrlBean queryAliYunDownLoadCheckUrlDto) {
                        sendTransMsg(SendTransMsg.TransType.ICON, SendTransMsg.FileType.ICON, data, 100, queryAliYunDownLoadCheckUrlDto.getUrl());
                    }

                    @Override
                    public void onFail(String msg, int code) {
                    }
                });

                //start upload file
                uploadFile(data);
            } else {
                data.setFileId(recordId);
                data.setFileServerPath(record.getPath());
                data.setFileUrl(record.getUrl());
                data.setFileFullName(record.getName());
                data.setState("FILE_SAVE_SUCCESS");

                FileUploadDao.updateFileUploadData(data);
                notifyUploading(data);

                //create user file
                createUserFile(data);
            }
        }
    }

    /**
     * Sends the message as JSON to the launcher package through SdkPlusClient, with the given
     * progress (100 from every caller here).
     */
    public final void sendTransMsg(SendTransMsg.TransType transType, SendTransMsg.FileType fileType, FileUploadData data, int progress, String url) {
        SendTransMsg msg = new SendTransMsg().buildSendMsg(
                transType,
                fileType,
                data.getFileName(),
                data.getAppPackage(),
                null,
                url,
                null,
                progress,
                data.getVersionCode(),
                data.getVersionName()
        );
        Log.e("FileUpload", "透传消息到云端，msg = " + gson.toJson(msg));
        SdkPlusClient.me().sendTransMsg(
                "com.android.launcher5",
                gson.toJson(msg));
    }

    /**
     * prestartCoreThread starts the single core worker idle so the first task need not create it;
     * on a pool already shut down by stop it starts nothing.
     */
    public void start() {
        executor.prestartCoreThread();
        startCheckTask();
    }

    public void startCheckTask() {
        if (checkRunning) {
            return;
        }
        checkRunning = true;
        new CheckThread(this).start();
    }

    /**
     * shutdownNow interrupts running uploads and drops queued ones; clearing checkRunning ends the
     * check thread after its current pass. The deleted-id sets are emptied, so later uploads no
     * longer skip those ids.
     */
    public void stop() {
        this.executor.shutdownNow();
        this.checkRunning = false;

        this.deletedFileIds.clear();
        this.deletedTaskIds.clear();
    }

    /**
     * Stops only the polling; queued and running uploads carry on.
     */
    public void stopCheckTask() {
        this.checkRunning = false;
    }

    /**
     * Hashes the local file, asks the server for an upload mode, uploads if needed and saves. A
     * missing file fails with a fixed user message, and a blank MD5, a failed lookup or a failed
     * upload each set their own error code.
     */
    public final void uploadFile(final FileUploadData data) {
        if (deletedFileIds.contains(data.getId())) {
            return;
        }
        File file = new File(data.getFileLocalPath());
        if (file.exists()) {
            data.setState("FILE_MD5_IMG");
            FileUploadDao.updateFileUploadData(data);

            String fileMd5 = Md5Utils.getMD5(file);
            if (StringUtils.isBlankIfStr(fileMd5)) {
                data.setState("FILE_MD5_FAIL");
                data.setErrorCode("-1005");
                FileUploadDao.updateFileUploadData(data);
                notifyUploadError(data);
            } else {
                data.setState("FILE_MD5_SUCCESS");
                data.setMd5(fileMd5);
                FileUploadDao.updateFileUploadData(data);
                notifyUploading(data);

                //get upload mode
                FileUploadOemRes fileUploadModel = FileUploadApi.getUploadModeSync(fileMd5, "DEVICE", file, data.getFileType());
                //upload method error
                if (null == fileUploadModel) {
                    data.setState("FILE_UPLOAD_FAIL");
                    data.setErrorCode("-1008");
                } else {
                    String mode = fileUploadModel.getMode();
                    // A HIT reply already carries a file record, so the upload and the save are
                    // skipped and the chain jumps to createUserFile.
                    if ("HIT".equals(mode)) {
                        data.setState("FILE_SAVE_SUCCESS");
                        data.setFileId(fileUploadModel.getFile().getId());
                        data.setFileUrl(fileUploadModel.getFile().getUrl());
                        FileUploadDao.updateFileUploadData(data);
                        notifyUploading(data);

                        createUserFile(data);
                        return;
                    }
                    // A CLOUD reply gives a path, URL and put token; the file is uploaded there
                    // and then saved with saveFile(false).
                    if ("CLOUD".equals(mode)) {
                        data.setState("FILE_UPLOADING");
                        data.setFileServerPath(fileUploadModel.getCloudConfig().getPath());
                        data.setFileUrl(fileUploadModel.getCloudConfig().getUrl());
                        FileUploadDao.updateFileUploadData(data);
                        notifyUploading(data);

                        if (FileUploadApi.uploadFileSync(file, fileUploadModel.getCloudConfig().getUrl(), fileUploadModel.getCloudConfig().getPutToken(), new TransferListener() {
                            private int lastProgress = -1;

                            @Override
                            public void transferred(long totalBytes, long currentBytes, String currentChunk) {
                                // Whole percent of bytes sent, so 512 of 2048 bytes gives 25;
                                // listeners are called only when this number changes, at most once
                                // per percent.
                                int progress = (int) ((currentBytes / (double) totalBytes) * 100);
                                if (progress != lastProgress) {
                                    Log.e("FileUpload", "file total = " + totalBytes + " progress = " + progress);
                                    lastProgress = progress;
                                    data.setProgress(progress);
                                    notifyUploading(data);

                                    if (deletedFileIds.contains(data.getId())) {
                                        return;
                                    }
                                }
                            }

                            @Override
                            public void exception(int method, int operation, SdkPlusException e) {
                            }
                        })) {
                            data.setState("FILE_UPLOAD_SUCCESS");
                            FileUploadDao.updateFileUploadData(data);
                            notifyUploading(data);

                            //保存文件并关联用户
                            saveFile(false, data);
                            return;
                        }
                    }
                    // Reached for a failed cloud upload or for any mode other than HIT and CLOUD.
                    data.setState("FILE_UPLOAD_FAIL");
                    data.setErrorCode("-1007");
                }
                FileUploadDao.updateFileUploadData(data);
                notifyUploadError(data);
            }
        } else {
            data.setState("FILE_MD5_FAIL");
            data.setErrorCode("-1006");
            FileUploadDao.updateFileUploadData(data);
            notifyUploadErrorWithMessage(data, "文件未找到，请重新选择文件上传");
        }
    }

    /**
     * Case-insensitive match on three types; it decides the create call, the push install flag and
     * which final states CheckThread accepts.
     */
    public final boolean isApkUpload(FileUploadData data) {
        return data.getFileType().equalsIgnoreCase("apk") || data.getFileType().equalsIgnoreCase("xapk") || data.getFileType().equalsIgnoreCase("apkm");
    }

    /**
     * Icon counterpart of uploadFile, with its own states and codes; it also records the icon size
     * before hashing. Each successful icon path ends in uploadFile, so the app file follows the
     * icon on the same thread.
     */
    public final void uploadIcon(FileUploadData data) {
        if (deletedFileIds.contains(data.getId())) {
            return;
        }
        final File file = new File(data.getIconLocalPath());
        if (file.exists()) {
            data.setIconSize(file.length());
            data.setState("ICON_MD5_ING");
            FileUploadDao.updateFileUploadData(data);

            String fileMD5 = Md5Utils.getMD5(file);
            if (StringUtils.isBlankIfStr(fileMD5)) {
                data.setState("ICON_MD5_FAIL");
                data.setErrorCode("-1000");
                FileUploadDao.updateFileUploadData(data);
                notifyUploadError(data);
            } else {
                data.setState("ICON_MD5_SUCCESS");
                data.setIconMd5(fileMD5);
                FileUploadDao.updateFileUploadData(data);
                notifyUploading(data);

                //get upload mode
                FileUploadOemRes fileUploadModel = FileUploadApi.getUploadModeSync(fileMD5, "MERCHANT", file, data.getIconType());
                //upload method error
                if (null == fileUploadModel) {
                    data.setState("ICON_UPLOAD_FAIL");
                    data.setErrorCode("-1003");
                } else {
                    String mode = fileUploadModel.getMode();
                    if ("HIT".equals(mode)) {
                        data.setState("ICON_SAVE_SUCCESS");
                        data.setIconId(fileUploadModel.getFile().getId());
                        data.setIconUrl(fileUploadModel.getFile().getUrl());
                        FileUploadDao.updateFileUploadData(data);
                        notifyUploading(data);
                        // Same asynchronous download-URL request and message as in saveFile,
                        // needed here because HIT skips saveFile.
                        FileUploadApi.getAliYunDownloadUrl(data.getIconId(), new FileUploadCallback<AliYunDownloadUrlBean>() {
                            @Override
                            public void onSuccess(AliYunDownloadUrlBean queryAliYunDownLoadCheckUrlDto) {
                                sendTransMsg(SendTransMsg.TransType.ICON, SendTransMsg.FileType.ICON, data, 100, queryAliYunDownLoadCheckUrlDto.getUrl());
                            }

                            @Override
                            public void onFail(String msg, int code) {
                            }
                        });
                        uploadFile(data);
                        return;
                    }
                    if ("CLOUD".equals(mode)) {

                        data.setState("ICON_UPLOADING");
                        data.setIconServerPath(fileUploadModel.getCloudConfig().getPath());
                        data.setIconUrl(fileUploadModel.getCloudConfig().getUrl());
                        FileUploadDao.updateFileUploadData(data);
                        notifyUploading(data);

                        if (FileUploadApi.uploadFileSync(file, fileUploadModel.getCloudConfig().getUrl(), fileUploadModel.getCloudConfig().getPutToken(), new TransferListener() {
                            @Override
                            public void transferred(long totalBytes, long currentBytes, String currentChunk) {
                                Log.e("FileUpload", "icon total = " + totalBytes + " partNumber = " + currentBytes);
                            }

                            @Override
                            public void exception(int method, int operation, SdkPlusException e) {
                            }
                        })) {
                            data.setState("ICON_UPLOAD_SUCCESS");
                            FileUploadDao.updateFileUploadData(data);
                            notifyUploading(data);

                            saveFile(true, data);
                            return;
                        }
                        // A failed icon upload ends the chain, but it still requests a download
                        // URL for the current icon id and sends it as UPLOAD_ERR.
                        data.setState("ICON_UPLOAD_FAIL");
                        data.setErrorCode("-1002");
                        FileUploadDao.updateFileUploadData(data);
                        notifyUploadError(data);

                        FileUploadApi.getAliYunDownloadUrl(data.getIconId(), new FileUploadCallback<AliYunDownloadUrlBean>() {
                            @Override
                            public void onSuccess(AliYunDownloadUrlBean queryAliYunDownLoadCheckUrlDto) {
                                sendTransMsg(SendTransMsg.TransType.UPLOAD_ERR, SendTransMsg.FileType.ICON, data, 100, queryAliYunDownLoadCheckUrlDto.getUrl());
                            }

                            @Override
                            public void onFail(String msg, int code) {
                            }
                        });
                        return;
                    }
                    // Any mode other than HIT and CLOUD.
                    data.setState("ICON_UPLOAD_FAIL");
                    data.setErrorCode("-1002");
                }
                FileUploadDao.updateFileUploadData(data);
                notifyUploadError(data);
            }
        } else {
            data.setState("ICON_MD5_FAIL");
            data.setErrorCode("-1001");
            FileUploadDao.updateFileUploadData(data);
            notifyUploadErrorWithMessage(data, "文件未找到，请重新选择文件上传");
        }
    }

    public String getFileUploadToken() {
        return token;
    }

    public boolean isCheckThreadRunning() {
        return this.checkRunning;
    }

    /**
     * Appends one entry holding the row id to the JSON list stored under "redPoint" and writes the
     * whole list back; an id already in the list is added again.
     */
    public final void saveRedPoint(FileUploadData fileUploadData) {
        List<HistoryRedPointBean> redPointInfoList;
        String infoStr = PrefsHelper.getInstance(BaseApplication.getApplication()).getString("redPoint", "");
        // Blank or undefined text starts a new empty list instead of parsing.
        if (StringUtils.isBlankOrUndefined(infoStr)) {
            redPointInfoList = new ArrayList<>();
        } else {
            redPointInfoList = gson.fromJson(infoStr, new TypeToken<List<HistoryRedPointBean>>() {
            }.getType());
        }

        HistoryRedPointBean bean = new HistoryRedPointBean();
        bean.setId(fileUploadData.getId());

        redPointInfoList.add(bean);

        PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("redPoint", gson.toJson(redPointInfoList));
    }
}
