package core;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.smart.oem.sdk.plus.ui.bean.AppInfo;
import com.smart.oem.sdk.plus.ui.bean.InstanceBean;
import com.smart.oem.sdk.plus.ui.bo.UploadLogBO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.SdkApi;
import callback.ResultCallback;
import sdk.client.CommonService;

/**
 * Installs apps uploaded by AppUploader on cloud phones: keeps the open-API client, the uploaded
 * app of each package, the install task ids of each package and the user's instance list.
 */
public class InstallManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile InstallManager instance;

    private CommonService commonService;
    private ArrayList<InstanceBean> instanceBeanList;
    private final Map<String, AppInfo> uploadSucInfo = new HashMap<>();
    private final Map<String, List<Long>> taskIds = new HashMap<>();

    /**
     * The second null check, made under the lock, stops two threads that both saw null from
     * creating two instances.
     */
    public static InstallManager getInstance() {
        if (instance == null) {
            synchronized (InstallManager.class) {
                if (instance == null) {
                    instance = new InstallManager();
                }
            }
        }
        return instance;
    }

    public CommonService getCommonService() {
        return commonService;
    }

    public void setCommonService(CommonService commonService) {
        this.commonService = commonService;
    }

    public ArrayList<InstanceBean> getInstanceBeanList() {
        return instanceBeanList;
    }

    public void setInstanceBeanList(ArrayList<InstanceBean> instanceBeanList) {
        this.instanceBeanList = instanceBeanList;
    }

    /**
     * A later upload of the same package replaces the earlier entry.
     */
    public synchronized void putUploadSucInfo(String pkg, AppInfo appInfo) {
        uploadSucInfo.put(pkg, appInfo);
    }

    /**
     * Returns null for a package that was never stored.
     */
    public synchronized Object getUploadSucInfoBypkg(String pkg) {
        return uploadSucInfo.get(pkg);
    }

    /**
     * Ids build up per package in the order they are added. Repeated installs of one package keep
     * every id.
     */
    public synchronized void addTaskIdToMap(String pkg, long taskId) {
        List<Long> ids = taskIds.get(pkg);
        if (ids == null) {
            ids = new ArrayList<>();
            taskIds.put(pkg, ids);
        }
        ids.add(taskId);
    }

    /**
     * Returns a fresh array, empty when the package has none, so callers cannot alter the stored
     * list.
     */
    public synchronized Long[] getTaskIds(String pkg) {
        List<Long> ids = taskIds.get(pkg);
        return ids == null ? new Long[0] : ids.toArray(new Long[0]);
    }

    /**
     * Asks the open API to install the uploaded file on the instances; on success the callback
     * gets code 0 and the task id as its message, else the server's code and message.
     */
    public void miaoSendFile(UploadLogBO uploadLogBO, String[] instanceNos, final SdkApi.SendCallback callback) {
        // The body is the record's fields as JSON plus instanceNos. setCommonService must have
        // been called first, or commonService is null here.
        JsonObject body = new Gson().toJsonTree(uploadLogBO).getAsJsonObject();
        body.add("instanceNos", new Gson().toJsonTree(instanceNos));
        commonService.post("/openapi/v1/file/install", body, SendRsp.class, new ResultCallback<SendRsp>() {
            @Override
            public void onSuccess(SendRsp rsp) {
                if (rsp.code == 0) {
                    callback.result(0, String.valueOf(rsp.data));
                } else {
                    callback.result(rsp.code, rsp.msg);
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed request reports code -1 with the failure message.
                callback.result(-1, msg);
            }
        });
    }

    /**
     * Reply of the install request: data is the task id.
     */
    public static class SendRsp {
        public int code;
        public String msg;
        /**
         * The task id. It stays 0 if the reply carries no data.
         */
        public long data;
    }
}
