/*
 * Lists the user's cloud device instances so that one app, named by the "pkg" extra, can be
 * installed on a chosen subset, and shows each device's current install task status. onCreate
 * loads the app's upload info and the device list, taken from InstallManager's cached beans or
 * from a single 500-row page query. It then calls queryTaskResults to fill in statuses for the
 * task ids stored under the package. Selection is tracked in two places that must stay in step:
 * each item's choose stamp compared with chooseTime, and the selectedInstances map keyed by
 * instance number. Confirm sends the file to the selected instances on a background thread and
 * records the returned task id.
 */
package com.smart.oem.sdk.plus.ui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.smart.oem.sdk.plus.ui.application.form.Page;
import com.smart.oem.sdk.plus.ui.bean.AppInfo;
import com.smart.oem.sdk.plus.ui.bean.InstanceBean;
import com.smart.oem.sdk.plus.ui.bo.QryUserInstanceBO;
import com.smart.oem.sdk.plus.ui.bo.TaskResultBO;
import com.smart.oem.sdk.plus.ui.bo.UploadLogBO;
import com.smart.oem.sdk.plus.ui.exception.SdkError;
import com.smart.oem.sdk.plus.ui.remote.rsp.QryUserInstanceRsp;
import com.smart.oem.sdk.plus.ui.remote.rsp.TaskResultRsp;
import com.smart.oem.sdk.plus.ui.service.upload.UserInstance;
import com.smart.oem.sdk.plus.ui.utils.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.SdkApi;
import callback.ResultCallback;
import com.kingnunu.cloudphone.R;
import core.InstallManager;
import paging.PageCallback;

/**
 * 安装apk的device列表
 */

public class InstallApkListActivity extends androidx.appcompat.app.AppCompatActivity {
    public View closeLayout;
    public RecyclerView recyclerView;
    public AppCompatCheckBox chooseAllCheckBox;
    public TextView  chooseAllText;
    public TextView confirmText;

    public String userId;
    /**
     * Keyed by instance number, so selecting the same device twice leaves one entry; its keys
     * become the target list in uploadSelectedApps.
     */
    public HashMap<String, UserInstance> selectedInstances;
    /**
     * The same list object is handed to the adapter, so appending to it and then calling
     * notifyDataSetChanged is how new rows appear.
     */
    public ArrayList<UserInstance> userInstances;
    public BaseQuickAdapter<UserInstance, BaseViewHolder> adapter;
    public int greenColor;
    public int redColor;
    public int blackColor;
    /**
     * Created in onCreate on the main thread; the task-result callback posts adapter refreshes
     * through it.
     */
    public Handler handler;
    public String apkUrl;
    public String iconUrl;
    public AppInfo appInfo ;
    public ArrayList<InstanceBean> instanceBeans;
    public String pkg;//包名
    /**
     * Selection stamp: an item counts as selected only when its stored choose value equals this.
     * Replacing it with a new time deselects every item at once without visiting any of them.
     */
    public long chooseTime =0;//选择状态

    private void onCloseClick(View v) {
        finish();
    }
    private void onConfirmClick(View v) {
        // An empty map means nothing is chosen, and then the user is only prompted.
        if(selectedInstances.size()>0){
            // The send runs off the UI thread; the toast and finish happen right away without
            // waiting for the result.
            BackgroundExecutor.getInstance().execute(()->{
                uploadSelectedApps();
            });
            Toast.makeText(v.getContext(),"应用安装中，请稍后至桌面查看。",Toast.LENGTH_LONG).show();
            finish();
        }else {
            Toast.makeText(v.getContext(),"请先选择需要安装的设备。",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 选择多应用，上传多应用，在桌面查看任务详情
     */
    private void uploadSelectedApps() {
        // HashMap iteration order is unspecified, so the instance numbers reach the send call in
        // no particular order.
        String[] instanceNums = new String[selectedInstances.size()];
        int cursor = 0;
        for (Map.Entry<String, UserInstance> uin : selectedInstances.entrySet()){
            instanceNums[cursor++]=uin.getKey();
        }
        UploadLogBO uploadLogBO = new UploadLogBO();
        uploadLogBO.setPlatformFileId(appInfo.getPlatformFileId());
        uploadLogBO.setName(appInfo.getName());
        uploadLogBO.setFileMd5(appInfo.getFileMd5());
        uploadLogBO.setPlatformFilePath(appInfo.getUrlFilePath());
        uploadLogBO.setPlatformIconPath(appInfo.getUrlFileIconPath());
        uploadLogBO.setFileSize(appInfo.getSize());
        uploadLogBO.setAppPackage(appInfo.getPackageName());
        // The numeric version is turned into a string by concatenation.
        uploadLogBO.setVersion(appInfo.getVersion()+"");
        uploadLogBO.setVersionName(appInfo.getVersionName());
        // The same platform file id fills both the file id and the record id.
        uploadLogBO.setPlatformFileRecordId(appInfo.getPlatformFileId());
        InstallManager.getInstance().miaoSendFile(uploadLogBO, instanceNums, new SdkApi.SendCallback() {
            @Override
            public void result(int errorCode, String errorMsg) {
                // A zero code means success, and then the message text carries the new task id.
                // Storing it under the package lets a later queryTaskResults for this package pick
                // it up.
                if (errorCode == 0) {
                    //成功时返回的是taskId, 加到原来的列表中
                    InstallManager.getInstance().addTaskIdToMap(pkg,Long.parseLong(errorMsg));
                }
            }
        });
    }

    /**
     * The checkbox has already toggled itself when this runs, so only the selection needs to be
     * reapplied.
     */
    private void onSelectAllClick(View v){
        updateSelection();

    }
    private void onChooseAllTextClick(View v) {
        // Clicking the label does not toggle the checkbox by itself, so it is flipped here before
        // the selection is reapplied.
        chooseAllCheckBox.setChecked(!chooseAllCheckBox.isChecked());
        updateSelection();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_list);

        handler = new Handler();
        closeLayout = findViewById(R.id.close_llyt);
        recyclerView = (RecyclerView) findViewById(R.id.data_rv);
        chooseAllCheckBox = (AppCompatCheckBox) findViewById(R.id.choose_all_checkBox);
        chooseAllText = (TextView) findViewById(R.id.choose_all_tv);
        confirmText = (TextView) findViewById(R.id.confirm_tv);
        greenColor = getResources().getColor(R.color.green_A5D63F);
        redColor = getResources().getColor(R.color.red_FF5733);
        blackColor = getResources().getColor(R.color.black);

        // First selection stamp; any item whose choose value differs from it is drawn unchecked.
        chooseTime = System.currentTimeMillis();

        closeLayout.setOnClickListener(v -> onCloseClick(v));

        selectedInstances= new HashMap<>();
        userInstances = new ArrayList<>();

        userId = InstallManager.getInstance().getCommonService().getUid();
        // 初始化接收的参数
        Intent intent = getIntent();
        pkg = intent.getStringExtra("pkg");
        apkUrl = intent.getStringExtra("apkurl");
        iconUrl = intent.getStringExtra("iconurl");
        // Upload info saved earlier under this package; it supplies every field of the send
        // request in uploadSelectedApps.
        Object tag = InstallManager.getInstance().getUploadSucInfoBypkg(pkg);
        //获取默认上传成功的某些参数
        appInfo = ((AppInfo) tag);
        instanceBeans = InstallManager.getInstance().getInstanceBeanList();
        // Without cached instance beans, the list is fetched from the server as page 1 of up to
        // 500 rows; no further pages are requested.
        if(instanceBeans == null){
            getUserInstances(1, 500, new PageCallback<Page<UserInstance>>() {
                @Override
                public void error(int code, String msg) {
                    Log.e("TAG", "error: code"+ code + "msg" + msg );
                }

                @Override
                public void success(Page<UserInstance> page) {
                    Log.e("TAG", "success: "+ page.getTotal() );

                    // 更新userInstances的状态
                    userInstances.addAll(page.getData());
                        adapter.notifyDataSetChanged();
                    // Statuses are queried only after the list is filled, so each task result can
                    // find its instance.
                    queryTaskResults();
                }
            });
        }else {
            // Cached beans are wrapped as UserInstance rows, and their statuses are queried right
            // away.
            for (InstanceBean instanceBean : instanceBeans) {
                UserInstance userInstance = new UserInstance(instanceBean);
                userInstances.add(userInstance);
            }
            queryTaskResults();
        }

        adapter = new BaseQuickAdapter<UserInstance, BaseViewHolder>(R.layout.user_instance_list,userInstances) {
            @Override
            public void convert(BaseViewHolder helper, UserInstance item) {
                View layoutItem = helper.getView(R.id.layout_item);
                TextView nameTx = helper.getView(R.id.name_tv);
                TextView idTx = helper.getView(R.id.id_tv);
                TextView installTx = helper.getView(R.id.install_tv);
                AppCompatCheckBox ysCheckBox= helper.getView(R.id.ys_checkBox);


                nameTx.setText(item.getInstanceName());
                // Shows "ID:" plus the phone number when there is one, otherwise the bare instance
                // number.
                idTx.setText(TextUtils.isEmpty(item.getPhoneNo()) ? item.getInstanceNo() : "ID:" + item.getPhoneNo());
                // The checked state is derived rather than stored: a row is checked only when its
                // stamp matches the current chooseTime.
                ysCheckBox.setChecked(chooseTime== item.getChoose());
                String taskStatus = item.getTaskStatus();//安装中的状态
                // A blank status clears the label; any other status gets its text and colour from
                // convertStatus.
                if (TextUtils.isEmpty(taskStatus)) {
                    installTx.setText("");
                } else {
                    convertStatus(installTx,taskStatus);
                }

                //点击当前列表的事件
                layoutItem.setOnClickListener(v -> {
                    //处于等待执行和处理中的设备不能选中
                    if(!canChoose(item.getTaskStatus())){
                        return;
                    }
                    // Rows whose status is PENDING or RUNNING ignore clicks. Otherwise the stamp,
                    // the checkbox and the map are flipped together, so the three cannot drift
                    // apart.
                    if (chooseTime == item.getChoose()) {
                        //已选中取消
                        item.setChoose(0L);
                        ysCheckBox.setChecked(false);
                        selectedInstances.remove(item.getInstanceNo());
                    } else {
                        //未选中选中
                        item.setChoose(chooseTime);
                        ysCheckBox.setChecked(true);
                        selectedInstances.put(item.getInstanceNo(),item);
                    }
                });
                // Repeats the row-click logic, so tapping either the row or the checkbox toggles
                // the same selection.
                ysCheckBox.setOnClickListener(v -> {
                    //处于等待执行和处理中的设备不能选中
                    if(!canChoose(item.getTaskStatus())){
                        return;
                    }

                    if (chooseTime == item.getChoose()) {
                        //已选中取消
                        item.setChoose(0L);
                        ysCheckBox.setChecked(false);
                        selectedInstances.remove(item.getInstanceNo());
                    } else {
                        //未选中选中
                        item.setChoose(chooseTime);
                        ysCheckBox.setChecked(true);
                        selectedInstances.put(item.getInstanceNo(),item);
                    }
                });
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        confirmText.setOnClickListener(this::onConfirmClick);
        chooseAllCheckBox.setOnClickListener(this::onSelectAllClick);
        chooseAllText.setOnClickListener(this::onChooseAllTextClick);
    }

    public final void queryTaskResults() {
        // Only tasks recorded for this package are queried, so statuses of installs for other apps
        // never show up here.
        Long taskIds[] = InstallManager.getInstance().getTaskIds(pkg);
        TaskResultBO bo =  new TaskResultBO();
        bo.setTaskIds(taskIds);

        //刷新app的安装情况
        InstallManager.getInstance().getCommonService().taskResult(bo,new ResultCallback<TaskResultRsp>(){

            @Override
            public void onSuccess(TaskResultRsp taskResultRsp) {
                if (taskResultRsp != null && taskResultRsp.getData() != null) {
                    // For each result, the first instance with a matching number receives the
                    // status, execute code and message. Results whose numbers are not in the list
                    // are dropped. The cost is results times rows.
                    for (TaskResultRsp.TaskItem taskItem : taskResultRsp.getData()) {
                        String instanceNo = taskItem.getInstanceNo();
                        for (int i = 0; i < (userInstances).size(); i++) {
                            UserInstance userInstance = userInstances.get(i);
                            if (instanceNo.equals(userInstance.getInstanceNo())) {
                                userInstance.setTaskStatus(taskItem.getTaskStatus());
                                userInstance.setExecuteCode(taskItem.getExecuteCode());
                                userInstance.setExecuteMsg(taskItem.getExecuteMsg());
                                break;
                            }
                        }
                    }

                    // The adapter refresh goes through the handler, so it runs on the main thread
                    // whichever thread delivers the callback.
                    handler.post(()-> refreshAdapter());
                }
            }

            private void refreshAdapter() {
                adapter.notifyDataSetChanged();
            }

            // A failure leaves the existing statuses unchanged.
            @Override
            public void onFail(String s) {

            }
        });
    }

    // 可以选择的类型判断
    public boolean canChoose(String status) {
        // Example: null or "" gives true; "PENDING" or "RUNNING" gives false; "FAILED" or any
        // other text gives true.
        boolean canChoose = true;
        if (TextUtils.isEmpty(status)) return canChoose;
        switch (status) {
            case "PENDING":
            case "RUNNING":
                canChoose = false;
                break;
        }
        return canChoose;
    }
    public void convertStatus(TextView install_tx, String status) {
        String statuStr = "";
        if (TextUtils.isEmpty(status)) {
            install_tx.setText("");
            return;
        }
        // Both upper-case and lower-case spellings are accepted for success and failure. Green
        // marks waiting or success, red marks failure, skip or timeout, and black marks running.
        // Any other status falls through with an empty label and keeps whatever colour the
        // recycled view had last.
        switch (status) {
            case "PENDING":
                install_tx.setTextColor(greenColor);
                statuStr = "等待执行";
                break;
            case "SUCCEEDED":
            case "success":
                install_tx.setTextColor(greenColor);
                statuStr = "安装成功";
                break;
            case "fail":
            case "FAILED":
                install_tx.setTextColor(redColor);
                statuStr = "安装失败";
                break;
            case "skip":
                install_tx.setTextColor(redColor);
                statuStr = "跳过执行";
                break;
            case "timeout":
                install_tx.setTextColor(redColor);
                statuStr = "执行超时";
                break;
            case "RUNNING":
                install_tx.setTextColor(blackColor);
                statuStr =  "处理中";
                break;
        }
        install_tx.setText(statuStr);
    }
    /**
     * 分页查询用户的设备实例
     */
    public void getUserInstances(int pageNo, int pageSize, PageCallback<Page<UserInstance>> callback) {
        QryUserInstanceBO queryInstanceBo = new QryUserInstanceBO();
        queryInstanceBo.setPageNo(pageNo);
        queryInstanceBo.setPageSize(pageSize);
        queryInstanceBo.setUserId(userId);

        InstallManager.getInstance().getCommonService().qryUserInstance(queryInstanceBo, new ResultCallback<QryUserInstanceRsp>() {
            @Override
            public void onSuccess(QryUserInstanceRsp qryUserInstanceRsp) {
                Page<UserInstance> userInstancePage = new Page<>();
                // The paging numbers from the response are copied into the Page, widened to long.
                userInstancePage.setPageNo((long) qryUserInstanceRsp.getData().getPageNo());
                userInstancePage.setPageSzie((long) qryUserInstanceRsp.getData().getPageSize());
                userInstancePage.setTotalPage((long) qryUserInstanceRsp.getData().getTotalPage());
                userInstancePage.setTotal((long) qryUserInstanceRsp.getData().getTotal());
                List<QryUserInstanceRsp.PageData> pageDatas = qryUserInstanceRsp.getData().getPageData();
                List<UserInstance> userInstances = new ArrayList<>();
                if (pageDatas.size() > 0) {
                    for (QryUserInstanceRsp.PageData pageData : pageDatas) {
                        // Each row keeps only the instance number from the response; the name is
                        // fixed text and the third argument is empty.
                        userInstances.add(new UserInstance(pageData.getInstanceNo(),"我的设备",""));
                    }
                }
                userInstancePage.setData(userInstances);
                callback.success(userInstancePage);
            }
            @Override
            public void onFail(String s) {
                // A failure reaches the caller as a fixed SDK error code, with a message that
                // joins that error's text for this lookup and the server's text.
                SdkError sdkError = SdkError.SDK_6_05_02_004;
                callback.error(sdkError.getCode(), sdkError.getMessage("获取用户实例") + "," + s);
            }
        });
    }
    /**
     * Rows are redrawn afterwards, and each row's checked state is recomputed from its stamp.
     */
    public final void updateSelection() {
        // Unchecking clears the map and takes a new stamp. Clearing the map alone would leave rows
        // checked. Example: rows stamped 1000 are checked while chooseTime is 1000; once it
        // becomes 1500, none of them match.
        if(chooseAllCheckBox.isChecked()){
            //全选
            for (UserInstance userInstance: userInstances){
                // Select-all skips devices with a pending or running task, so those stay unchecked
                // and out of the map.
                if(!canChoose(userInstance.getTaskStatus())) continue;

                // Stamping with the current chooseTime is what makes the row render checked when
                // it is next bound.
                userInstance.setChoose(chooseTime);
                selectedInstances.put(userInstance.getInstanceNo(), userInstance);
            }
        }else {
            //取消全选
            selectedInstances.clear();
            //标记状态清空
            chooseTime = System.currentTimeMillis();
        }
        //通知适配器更新
        adapter.notifyDataSetChanged();
    }


}
