/*
 * Shows upload records in two tabs: unfinished or failed uploads, and finished ones. Each tab has
 * its own adapter, created on first visit and kept across tab switches. Rows are read 100 at a
 * time from FileUploadDao on a background executor, then applied on the main thread through
 * rvHistory.post. The activity registers with FileUploadManager in initData and sends each upload
 * callback through one Handler: message 0 updates a row, 1 reloads after a delete, and 2 moves a
 * finished upload out of the uploading list. An editing mode lets the user select rows by id and
 * delete them. The "redPoint" preference drives the tab badge and the per-row dots in the finished
 * list.
 */
package com.smart.oem.sdk.plus.ui.ui.upload;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;
import base.BaseApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.oem.sdk.plus.ui.bean.FileUploadData;
import com.smart.oem.sdk.plus.ui.bean.HistoryRedPointBean;
import com.smart.oem.sdk.plus.ui.ui.dialog.SdkTwoButtonAlertDialog;
import com.smart.oem.sdk.plus.ui.utils.BackgroundExecutor;
import com.smart.oem.sdk.plus.ui.utils.DensityUtils;
import com.smart.oem.sdk.plus.ui.utils.DeviceNameUtils;
import com.smart.oem.sdk.plus.ui.utils.FileTypeUtils;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;
import com.smart.oem.sdk.plus.ui.viewmodule.SdkClientModule;

import databinding.ActivitySdkUploadHistoryBinding;

import app.util.PrefsHelper;
import util.ToastUtils;

import cn.hutool.core.date.DateUtil;

import fileupload2.FileUploadDao;
import fileupload2.FileUploadManager;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.kingnunu.cloudphone.R;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Implements the upload listener so progress reaches the list. Callbacks never touch views
 * directly; each becomes a Message on the handler, so adapter changes happen on the main thread.
 */
public class SdkUploadHistoryActivity extends BaseActivity<ActivitySdkUploadHistoryBinding, SdkClientModule> implements FileUploadManager.UploadListener {
    /**
     * Created by the switchTab call at the end of initData. That runs before any queued handler
     * message is processed, so messages 0 and 2 can use it.
     */
    private UploadHistoryAdapter uploadingAdapter;
    // 当前tab , 上传中还是已完成
    private final int TAB_TYPE_UPLOADING = 1001;
    /**
     * tabType stays 0 until the first switchTab, and switchTab uses that 0 to tell the first call
     * from later ones.
     */
    private final int TAB_TYPE_COMPLETE = 1002;
    private int tabType;

    /**
     * Holds finished records only. It is null until the finished tab is first opened, which is why
     * resetAndLoad only touches the adapter of the visible tab.
     */
    private UploadHistoryAdapter completeAdapter;
    /**
     * Always the adapter currently attached to rvHistory; the manage, choose-all and delete
     * buttons all act on it.
     */
    private UploadHistoryAdapter currentAdapter;
    /**
     * Both page counters are 1-based and hold the next page to fetch. Setting one back to 1 makes
     * the next load replace the list instead of appending to it.
     */
    private int uploadingPage = 1;
    private int completePage = 1;

    /**
     * Created while the activity is constructed on the main thread, so messages are handled there.
     * Every adapter change caused by an upload callback runs here.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 comes from onUploading and onUploadError through sendUpdateMessage.
            if (msg.what == 0) { // 上传回调更新状态
                FileUploadData fileUploadData = (FileUploadData) msg.obj;
                // A record reporting either of these two error codes is removed from the list
                // instead of updated.
                if ("1005003109".equalsIgnoreCase(fileUploadData.getErrorCode())
                        || "1005004002".equalsIgnoreCase(fileUploadData.getErrorCode())) {
                    // 直接删除这种记录
                    uploadingAdapter.removeData(fileUploadData);
                } else {
                    // Rows are matched by id, and the fields of the callback object are copied
                    // into the loaded instance. A record that is not in any page loaded so far is
                    // not added.
                    for (FileUploadData uploadData : uploadingAdapter.getData()) {
                        if (uploadData.getId() == fileUploadData.getId()) {
                            uploadData.update(fileUploadData);
                        }
                    }
                    uploadingAdapter.notifyDataSetChanged();
                }
            } else if (msg.what == 1) {
                // Message 1 is sent once deleteChosenRecords finishes its background delete; it
                // reloads page 1 of the visible tab.
                resetAndLoad();
            } else if (msg.what == 2) { // 上传完成单独处理
                FileUploadData fileUploadData = (FileUploadData) msg.obj;
                // A finished upload leaves the uploading list even when that tab is not showing,
                // and its id is dropped from the selection too.
                uploadingAdapter.removeData(fileUploadData);
                if (tabType == TAB_TYPE_COMPLETE) {
                    // When the finished tab is visible it reloads from page 1 so the new record
                    // appears. Otherwise only completePage is reset, so the next visit replaces
                    // the stale list instead of appending to it.
                    resetAndLoad();
                } else {
                    completePage = 1;
                    // The removal lowered both the row count and possibly the chosen count, so the
                    // footer has to be redrawn.
                    if (uploadingAdapter.isEditing()) {
                        refreshChooseState();
                    }
                }
                // With no rows left editing mode is switched off; the footer is only touched when
                // the uploading tab is the one showing it.
                if (uploadingAdapter.getData().isEmpty()) {
                    uploadingAdapter.setEditing(false);
                    if (tabType == TAB_TYPE_UPLOADING) {
                        binding.llEditing.setVisibility(View.GONE);
                        binding.tvChooseAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_upload_unselect, 0, 0, 0);
                    }
                }
                // The tab badge is shown for every finished upload, whichever tab is open.
                binding.vRedPoint.setVisibility(View.VISIBLE);
            }
            // Returning false lets the Handler also run its own handleMessage, which is not
            // overridden here.
            return false;
        }
    });

    // 切换tab
    private void setupListForTab(int type) {
        // 切换适配器
        if (TAB_TYPE_UPLOADING == type) {
            // The adapter is built once and keeps its rows and selection, so switching back shows
            // the old list. The loadPageData call at the end then fetches whichever page the
            // counter points to.
            if (uploadingAdapter == null) {
                uploadingAdapter = new UploadHistoryAdapter(false);
                // With auto load-more on, the library calls onLoadMore when the list is scrolled
                // to its end, which fetches the next page.
                uploadingAdapter.getLoadMoreModule().setEnableLoadMore(true);
                uploadingAdapter.getLoadMoreModule().setAutoLoadMore(true);
                uploadingAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // loadPageData picks its query from tabType, which switchTab has already
                        // set to this tab.
                        loadPageData();
                    }
                });

                // Shown by the adapter whenever its data list is empty.
                View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_upload_file_empty, null, false);
                ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("记录为空");
                uploadingAdapter.setEmptyView(emptyView);

                // 重试、选中点击
                uploadingAdapter.addChildClickViewIds(R.id.tv_retry, R.id.ll_parent);
                uploadingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        // The position indexes the adapter's own data list, so it matches what the
                        // row was bound from.
                        FileUploadData fileUploadData = uploadingAdapter.getData().get(position);
                        if (fileUploadData == null) {
                            return;
                        }

                        // Retry is ignored in editing mode; convert also hides the retry button
                        // then.
                        if (view.getId() == R.id.tv_retry) { // 重试
                            if (uploadingAdapter.isEditing()) {
                                return;
                            }
                            // The previous state must be read before it is overwritten, because it
                            // decides which step to resume. Setting PUSH_WAIT makes the row show
                            // waiting as soon as it is redrawn.
                            String preState = fileUploadData.getState();
                            fileUploadData.setState("PUSH_WAIT");
                            // 判断token
                            if (fileUploadData.getToken().equalsIgnoreCase(FileUploadManager.getInstance().getFileUploadToken())) { // token未变
                                if (preState.equalsIgnoreCase("ICON_MD5_FAIL") // 图标md5失败
                                        || preState.equalsIgnoreCase("ICON_UPLOAD_FAIL")) { // 图标上传失败
                                    FileUploadManager.getInstance().retryAllStep(fileUploadData);
                                } else if (preState.equalsIgnoreCase("FILE_MD5_FAIL")
                                        || preState.equalsIgnoreCase("FILE_UPLOAD_FAIL")) { // 文件md5失败、文件上传失败 重新上传文件
                                    FileUploadManager.getInstance().retryUploadFile(fileUploadData);
                                } else if (preState.equalsIgnoreCase("ICON_SAVE_FAIL")) {
                                    // The boolean picks which save is retried: true for the icon
                                    // save, false for the file save.
                                    FileUploadManager.getInstance().retrySaveFile(true, fileUploadData);
                                } else if (preState.equalsIgnoreCase("FILE_SAVE_FAIL")) {
                                    FileUploadManager.getInstance().retrySaveFile(false, fileUploadData);
                                } else if (preState.equalsIgnoreCase("FILE_CREATE_FAIL")) {
                                    FileUploadManager.getInstance().retryCreateFile(fileUploadData);
                                } else if (preState.equalsIgnoreCase("FILE_PUSH_SERVER_FAIL")
                                        || preState.equalsIgnoreCase("PUSH_FAIL")
                                        || preState.equalsIgnoreCase("DOWNLOAD_FAIL")
                                        || preState.equalsIgnoreCase("PROCESS_FAIL")
                                        || preState.equalsIgnoreCase("TIMEOUT_END")
                                        || preState.equalsIgnoreCase("PHONE_STATUS_ERROR")
                                        || preState.equalsIgnoreCase("INSTALL_FAIL")) {
                                    FileUploadManager.getInstance().retryPushFile(fileUploadData);
                                }
                            } else { // token已变
                                // The record takes the manager's current token before everything
                                // is restarted, so later binds compare equal and show progress.
                                fileUploadData.setToken(FileUploadManager.getInstance().getFileUploadToken());
                                FileUploadManager.getInstance().retryAllStep(fileUploadData);
                            }
                            // Redraws so convert shows the new PUSH_WAIT state straight away.
                            uploadingAdapter.notifyDataSetChanged();
                        } else if (view.getId() == R.id.ll_parent) { // 选中
                            // A row tap only selects while editing; outside editing mode it does
                            // nothing.
                            if (!uploadingAdapter.isEditing()) {
                                return;
                            }
                            // Toggles the row's id. The footer then shows the chosen count, and
                            // the choose-all icon is filled only when every loaded row is chosen.
                            uploadingAdapter.setChooseFileUploadData(fileUploadData);
                            binding.tvDeleteRecord.setText(String.format("清除记录 （%d）", uploadingAdapter.getChooseCount()));
                            binding.tvChooseAll.setCompoundDrawablesWithIntrinsicBounds(uploadingAdapter.getData().size() == uploadingAdapter.getChooseCount() ? R.drawable.icon_upload_selected : R.drawable.icon_upload_unselect, 0, 0, 0);
                        }
                    }
                });
            }
            // Swapping the adapter changes only which list is shown; the other adapter keeps its
            // data and load-more state.
            binding.rvHistory.setAdapter(uploadingAdapter);
            currentAdapter = uploadingAdapter;
        } else if (TAB_TYPE_COMPLETE == type) {
            if (completeAdapter == null) {
                // true makes rows show completeTime and lets convert draw per-row red dots.
                completeAdapter = new UploadHistoryAdapter(true);
                completeAdapter.getLoadMoreModule().setEnableLoadMore(true);
                completeAdapter.getLoadMoreModule().setAutoLoadMore(true);
                completeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadPageData();
                    }
                });

                View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_upload_file_empty, null, false);
                ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("记录为空");
                completeAdapter.setEmptyView(emptyView);

                // Finished records have no retry, so only the row tap is wired. As in the
                // uploading list, a row tap only toggles selection in editing mode.
                completeAdapter.addChildClickViewIds(R.id.ll_parent);
                completeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        // Same lookup as in the uploading list; only selection applies here.
                        FileUploadData fileUploadData = completeAdapter.getData().get(position);
                        if (fileUploadData == null) {
                            return;
                        }
                        if (view.getId() == R.id.ll_parent) { // 选中
                            if (!completeAdapter.isEditing()) {
                                return;
                            }
                            completeAdapter.setChooseFileUploadData(fileUploadData);
                            // Keeps the delete label and choose-all icon in step with this
                            // adapter's selection, as in the uploading list.
                            binding.tvDeleteRecord.setText(String.format("清除记录 （%d）", completeAdapter.getChooseCount()));
                            binding.tvChooseAll.setCompoundDrawablesWithIntrinsicBounds(completeAdapter.getData().size() == completeAdapter.getChooseCount() ? R.drawable.icon_upload_selected : R.drawable.icon_upload_unselect, 0, 0, 0);
                        }
                    }
                });

            }
            // From here on the toolbar buttons act on the finished list.
            binding.rvHistory.setAdapter(completeAdapter);
            currentAdapter = completeAdapter;
        }
        // 加载数据
        loadPageData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sdk_upload_history;
    }

    @Override
    public void initData() {
        // The listener added here is removed in onDestroy. Until then upload callbacks keep
        // arriving as handler messages.
        super.initData();
        FileUploadManager.getInstance().addFileUploadListener(this);
        binding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing mode cannot be entered on an empty list; a toast is shown instead.
                if (currentAdapter.getData().isEmpty()) {
                    ToastUtils.showToast("暂无记录");
                    return;
                }
                // Leaving editing mode clears the selection. Entering it resets the footer to a
                // count of zero and an empty choose-all icon.
                currentAdapter.setEditing(!currentAdapter.isEditing());
                if (!currentAdapter.isEditing()) {
                    currentAdapter.clearChoose();
                    binding.tvRight.setText("管理");
                    binding.llEditing.setVisibility(View.GONE);
                } else {
                    binding.tvRight.setText("取消");
                    binding.llEditing.setVisibility(View.VISIBLE);
                    binding.tvDeleteRecord.setText("清除记录 （0）");
                    binding.tvChooseAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_upload_unselect, 0, 0, 0);
                }
            }
        });

        binding.tvChooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chooseAll toggles, and refreshChooseState then redraws the count and icon from
                // the new selection.
                currentAdapter.chooseAll();
                refreshChooseState();
            }
        });

        binding.tvDeleteRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete does nothing on an empty list and shows a hint when nothing is chosen;
                // otherwise it asks for confirmation.
                if (currentAdapter.getData().isEmpty()) {
                    return;
                }
                if (currentAdapter.getChooseCount() == 0) {
                    ToastUtils.showToast("请选择要删除的记录");
                    return;
                }
                // The runnable runs only when the confirm button is pressed.
                SdkTwoButtonAlertDialog.showDialog(SdkUploadHistoryActivity.this, "提示", "确定要删除记录？", "确定", "取消", new Runnable() {
                    @Override
                    public void run() {
                        // Deleting from the finished tab clears the whole redPoint preference, not
                        // just the ids that were deleted.
                        deleteChosenRecords();
                        if (tabType == TAB_TYPE_COMPLETE) {
                            hideRedPoint();
                            binding.vRedPoint.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

        // The layout manager is set before switchTab attaches the first adapter.
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(this));

        // Each tab view gets its own listener that carries the tab constant to switchTab.
        binding.llUploading.setOnClickListener(new TabClickListener(this,TAB_TYPE_UPLOADING));
        binding.flComplete.setOnClickListener(new TabClickListener(this,TAB_TYPE_COMPLETE));

        // 红点
        if (!StringUtils.isBlankOrUndefined(PrefsHelper.getInstance(BaseApplication.getApplication()).getString("redPoint", ""))) {
            // The badge's first state comes from the stored redPoint string: shown when the string
            // is not blank or undefined.
            binding.vRedPoint.setVisibility(View.VISIBLE);
        } else {
            binding.vRedPoint.setVisibility(View.GONE);
        }
        // Opens on the uploading tab. Because tabType is still 0, switchTab does not clear the
        // badge on this first call.
        switchTab(TAB_TYPE_UPLOADING);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    /**
     * Holds the activity through a WeakReference, so the tab views' click listeners do not keep a
     * strong reference to it.
     */
    private static class TabClickListener implements View.OnClickListener{
        private final WeakReference<SdkUploadHistoryActivity> activityRef;
        int tabType;
        public TabClickListener(SdkUploadHistoryActivity activity, int tabTypeParam){
            activityRef = new WeakReference<>(activity);
            tabType = tabTypeParam;
        }
        @Override
        public void onClick(View v) {
            SdkUploadHistoryActivity activity = activityRef.get();
            activity.switchTab(tabType);
        }

    }
    /**
     * Badge clearing runs before the same-tab check. Tapping the uploading tab clears the badge
     * even when that tab is already open; the initial call from initData does not.
     */
    private void switchTab(int type) {
        if (tabType != 0 && type == TAB_TYPE_UPLOADING) { // 非首次切到上传中
            hideRedPoint();
        }

        // Re-selecting the current tab returns early, so it neither restyles nor reloads.
        if (tabType == type) {
            return;
        }
        tabType = type;

        // 上传中状态
        binding.tvUploading.setTextSize(type == TAB_TYPE_UPLOADING ? 22 : 18);
        // The selected tab gets the blue color and a visible indicator; the other gets black and
        // an INVISIBLE indicator, which keeps the layout from shifting.
        binding.tvUploading.setTextColor(getColor(type == TAB_TYPE_UPLOADING ? R.color.color_FF0D84FF : R.color.black));
        binding.vUploading.setVisibility(type == TAB_TYPE_UPLOADING ? View.VISIBLE : View.INVISIBLE);
        // 已完成
        binding.tvComplete.setTextSize(type == TAB_TYPE_COMPLETE ? 22 : 18);
        binding.tvComplete.setTextColor(getColor(type == TAB_TYPE_COMPLETE ? R.color.color_FF0D84FF : R.color.black));
        binding.vComplete.setVisibility(type == TAB_TYPE_COMPLETE ? View.VISIBLE : View.INVISIBLE);

        // setupListForTab must run first because it sets currentAdapter, and refreshEditUi reads
        // the editing flag from it.
        setupListForTab(type);
        refreshEditUi();
    }

    /**
     * Erases the stored id list as well as the badge. convert reads that list on every bind, so
     * the row dots in the finished list go away on the next redraw.
     */
    private void hideRedPoint() {
        binding.vRedPoint.setVisibility(View.GONE);
        PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("redPoint", "");
    }

    // 每次请求加载 100条数据, 分页加载
    private void loadPageData() {
        // The query runs on BackgroundExecutor, and the result is applied inside rvHistory.post
        // because adapters may only change on the main thread.
        if (TAB_TYPE_UPLOADING == tabType) {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    List<FileUploadData> allData = FileUploadDao.getNotSuccessFileUploadDataList(uploadingPage,100);
                    binding.rvHistory.post(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 replaces the data, which also drops rows deleted or finished
                            // since the last load; later pages are appended.
                            if (uploadingPage == 1) {
                                uploadingAdapter.setNewInstance(allData);
                            } else {
                                uploadingAdapter.addData(allData);
                            }
                            // If a fresh first page is empty while editing, editing is switched
                            // off and the toolbar is updated.
                            if (uploadingPage == 1 && allData.isEmpty() && uploadingAdapter.isEditing()) {
                                uploadingAdapter.setEditing(false);
                                refreshEditUi();
                            }
                            // An empty page ends load-more; any other page keeps it active. For
                            // example, 130 records load as 100, then 30, then an empty page that
                            // ends it.
                            if (allData.isEmpty()) {
                                uploadingAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                uploadingAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            refreshChooseState();
                            // The counter advances only after the page has been applied, so the
                            // next load-more asks for the following page.
                            uploadingPage++;
                        }
                    });

                }
            });
        } else if (TAB_TYPE_COMPLETE == tabType) {
            // The requested page is captured so the result is applied as that page, even if
            // completePage is reset to 1 by message 2 while the query runs.
            final int page = completePage;
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    List<FileUploadData> allData = FileUploadDao.getSuccessFileUploadDataList(page,100);
                    binding.rvHistory.post(new Runnable() {
                        @Override
                        public void run() {
                            if (page == 1) {
                                completeAdapter.setNewInstance(allData);
                            } else {
                                completeAdapter.addData(allData);
                            }
                            if (page == 1 && allData.isEmpty() && completeAdapter.isEditing()) {
                                completeAdapter.setEditing(false);
                                refreshEditUi();
                            }
                            // 加载更多
                            if (allData.isEmpty()) {
                                completeAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                completeAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            refreshChooseState();
                            // Sets the counter from the captured page, not by incrementing the
                            // field, so a reset made in the meantime is overwritten by this page
                            // plus one.
                            completePage = page + 1;
                        }
                    });

                }
            });
        }
    }

    /**
     * Only the visible tab is reset: its page goes back to 1 and its selection is cleared before
     * the reload.
     */
    private void resetAndLoad() {
        if (TAB_TYPE_UPLOADING == tabType) {
            uploadingPage = 1;
            uploadingAdapter.clearChoose();
        } else if (TAB_TYPE_COMPLETE == tabType) {
            completePage = 1;
            completeAdapter.clearChoose();
        }
        loadPageData();
    }

    /**
     * Derives the manage button text and footer visibility from the current adapter's editing
     * flag.
     */
    private void refreshEditUi() {
        binding.tvRight.setText(currentAdapter.isEditing() ? "取消" : "管理");
        binding.llEditing.setVisibility(currentAdapter.isEditing() ? View.VISIBLE : View.GONE);
    }

    /**
     * obtainMessage takes a pooled Message already targeted at this handler; what 0 routes it to
     * the row-update branch.
     */
    private void sendUpdateMessage(FileUploadData fileUploadData) {
        Message message = handler.obtainMessage();
        message.what = 0;
        message.obj = fileUploadData;
        handler.sendMessage(message);
    }

    /**
     * Selection is stored as record ids rather than positions, so it survives reloads and
     * removals. LoadMoreModule gives this adapter the getLoadMoreModule support that the activity
     * configures.
     */
    private static class UploadHistoryAdapter extends BaseQuickAdapter<FileUploadData, BaseViewHolder> implements LoadMoreModule {
        /**
         * Ids of the chosen rows. Only ids of loaded rows count toward the choose-all comparison
         * and the delete list.
         */
        private final HashSet<Long> chosenIds = new HashSet<>();
        private boolean editing;
        /**
         * true for the finished list: rows show completeTime and can show red dots.
         */
        private final boolean completeTab; // 是否已完成的记录
        private final Gson gson = new Gson();

        public UploadHistoryAdapter(boolean completeTab) {
            super(R.layout.item_upload_history);
            this.completeTab = completeTab;
        }

        /**
         * Binding resets every conditional view on each call because rows are recycled. Views not
         * reset by one branch are set again by the other.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, FileUploadData fileUploadData) {
            ImageView imgCheck = holder.getView(R.id.img_check);
            ImageView imgIcon = holder.getView(R.id.img_icon);
            View flIcon = holder.getView(R.id.fl_icon);
            TextView tvFileName = holder.getView(R.id.tv_file_name);
            View flProgress = holder.getView(R.id.fl_progress);
            ProgressBar pbProgress = holder.getView(R.id.pb_progress);
            TextView tvProgress = holder.getView(R.id.tv_progress);
            View llUploadStatus = holder.getView(R.id.ll_upload_status);
            TextView tvUploadStatusFileSize = holder.getView(R.id.tv_upload_status_file_size);
            TextView tvUploadStatus = holder.getView(R.id.tv_upload_status);
            TextView tvTime = holder.getView(R.id.tv_time);
            TextView tvFileSize = holder.getView(R.id.tv_file_size);
            TextView tvRetry = holder.getView(R.id.tv_retry);
            TextView tvCompleteState = holder.getView(R.id.tv_complete_state);
            TextView tvDeviceName = holder.getView(R.id.tv_device_name);
            View vRedPoint = holder.getView(R.id.v_red_point);
            // Row dots appear only in the finished list, and only for ids found in the stored
            // redPoint JSON, which is parsed again on every bind.
            if (completeTab && hasRedPoint(fileUploadData.getId())) {
                vRedPoint.setVisibility(View.VISIBLE);
            } else {
                vRedPoint.setVisibility(View.GONE);
            }

            // 设备名称
            String deviceNameStr = DeviceNameUtils.reflectGetDeviceNameByPhoneId(fileUploadData.getUserPhoneId());
            // Rows whose device name lookup returns blank or undefined hide the device label.
            if (StringUtils.isBlankOrUndefined(deviceNameStr)) {
                tvDeviceName.setVisibility(View.GONE);
            } else {
                tvDeviceName.setVisibility(View.VISIBLE);
                tvDeviceName.setText(deviceNameStr);
            }

            // Hidden by default; set visible again below only for a finished apk install or a
            // finished non-apk push.
            tvCompleteState.setVisibility(View.GONE);
            // 选中
            imgCheck.setVisibility(editing ? View.VISIBLE : View.GONE);
            imgCheck.setImageResource(chosenIds.contains(fileUploadData.getId()) ? R.drawable.icon_upload_selected : R.drawable.icon_upload_unselect);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flIcon.getLayoutParams();
            // The icon's left margin shrinks from 23dp to 16dp while the check box is shown.
            layoutParams.leftMargin = DensityUtils.dp2px(getContext(), editing ? 16.0f : 23.0f);
            flIcon.setLayoutParams(layoutParams);

            tvFileName.setText(fileUploadData.getFileFullName());

            // The apk, xapk and apkm types count as installable, matched without regard to case.
            // This decides the icon source and which final state means done.
            boolean apkFile = fileUploadData.getFileType().equalsIgnoreCase("apk")
                    || fileUploadData.getFileType().equalsIgnoreCase("xapk")
                    || fileUploadData.getFileType().equalsIgnoreCase("apkm");
            // 图标
            if (apkFile) {
                imgIcon.setBackgroundColor(getContext().getColor(R.color.translate));
                // Installable files show their extracted icon with a placeholder. Images and
                // videos load the local file itself. Everything else gets a generic icon.
                Glide.with(getContext()).load(fileUploadData.getIconLocalPath()).apply(new RequestOptions().placeholder(R.drawable.icon_apk)).into(imgIcon);
            } else if (FileTypeUtils.isImage(fileUploadData.getFileFullName()) || FileTypeUtils.isVideo(fileUploadData.getFileFullName())) {
                imgIcon.setBackgroundColor(getContext().getColor(R.color.color_FFD8D8D8));
                Glide.with(getContext()).load(fileUploadData.getFileLocalPath()).into(imgIcon);
            } else { // 不是apk文件、图片和视频
                imgIcon.setBackgroundColor(getContext().getColor(R.color.translate));
                imgIcon.setImageResource(R.drawable.icon_text);
            }

            // 状态
            long fileSize = fileUploadData.getFileSize();
            String state = fileUploadData.getState();
            // The progress bar is used only when the token matches the manager's current one and
            // the state is an in-progress step. The same states with an older token fall into the
            // else branch. For example, FILE_UPLOADING under a stale token is shown as upload
            // failed, with retry.
            if (fileUploadData.getToken().equalsIgnoreCase(FileUploadManager.getInstance().getFileUploadToken())
                    && (state.equalsIgnoreCase("FILE_UPLOADING")
                    || state.equalsIgnoreCase("FILE_UPLOAD_SUCCESS")
                    || state.equalsIgnoreCase("FILE_CREATE_SUCCESS")
                    || state.equalsIgnoreCase("FILE_SAVE_SUCCESS")
                    || state.equalsIgnoreCase("FILE_PUSH_SERVER_SUCCESS")
                    || state.equalsIgnoreCase("FILE_MD5_SUCCESS")
                    || state.equalsIgnoreCase("FILE_MD5_IMG")
                    || state.equalsIgnoreCase("ICON_MD5_SUCCESS")
                    || state.equalsIgnoreCase("ICON_MD5_ING")
                    || state.equalsIgnoreCase("ICON_UPLOADING")
                    || state.equalsIgnoreCase("ICON_SAVE_SUCCESS")
                    || state.equalsIgnoreCase("ICON_UPLOAD_SUCCESS"))) {
                // 显示进度条
                tvRetry.setVisibility(View.GONE);
                flProgress.setVisibility(View.VISIBLE);
                llUploadStatus.setVisibility(View.GONE);
                tvFileSize.setVisibility(View.VISIBLE);

                String fileSizeStr = "";
                // Sizes above 1 GiB print in G and sizes above 1 MiB in M, both with two decimals;
                // anything else prints as whole KB. For example, 1,572,864 bytes gives 1.50M,
                // while exactly 1,048,576 is not above the limit and gives 1024KB.
                if (fileSize > 1024 * 1024 * 1024) {
                    fileSizeStr = String.format(Locale.getDefault(), "%.2fG", ((float) fileSize) / 1024f / 1024f / 1024f);
                } else if (fileSize > 1024 * 1024) {
                    fileSizeStr = String.format(Locale.getDefault(), "%.2fM", ((float) fileSize) / 1024f / 1024f);
                } else {
                    fileSizeStr = String.format(Locale.getDefault(), "%.0fKB", ((float) fileSize) / 1024f);
                }
                tvFileSize.setText(fileSizeStr);

                // Progress is shown as given by the record, both on the bar and as a percent
                // label.
                pbProgress.setProgress(fileUploadData.getProgress());
                tvProgress.setText(fileUploadData.getProgress() + "%");
            } else {
                // Without the progress bar, the size moves into the status line and the state text
                // decides color and retry visibility.
                flProgress.setVisibility(View.GONE);
                llUploadStatus.setVisibility(View.VISIBLE);
                tvFileSize.setVisibility(View.GONE);
                // 上传状态文件大小
                String fileSizeStr = "";
                if (fileSize > 1024 * 1024 * 1024) {
                    fileSizeStr = String.format(Locale.getDefault(), "%.2fG", ((float) fileSize) / 1024f / 1024f / 1024f);
                } else if (fileSize > 1024 * 1024) {
                    fileSizeStr = String.format(Locale.getDefault(), "%.2fM", ((float) fileSize) / 1024f / 1024f);
                } else {
                    fileSizeStr = String.format(Locale.getDefault(), "%.0fKB", ((float) fileSize) / 1024f);
                }
                tvUploadStatusFileSize.setText(fileSizeStr);

                // 上传状态
                if (state.equalsIgnoreCase("PUSH_WAIT")) { // 等待上传
                    // A waiting record is only shown as waiting under the current token. Under an
                    // older token it is shown as failed with retry, and retrying then takes the
                    // token-changed path and restarts every step.
                    if (fileUploadData.getToken().equalsIgnoreCase(FileUploadManager.getInstance().getFileUploadToken())) {
                        tvUploadStatus.setText("等待上传");
                        tvUploadStatus.setTextColor(getContext().getColor(R.color.color_FFFF7900));
                        tvRetry.setVisibility(View.GONE);
                    } else {
                        tvUploadStatus.setText("上传失败");
                        tvUploadStatus.setTextColor(getContext().getColor(R.color.color_FFE61414));
                        tvRetry.setVisibility(editing ? View.GONE : View.VISIBLE);
                    }
                } else if (state.equalsIgnoreCase("ICON_MD5_FAIL")
                        || state.equalsIgnoreCase("ICON_UPLOAD_FAIL")
                        || state.equalsIgnoreCase("ICON_SAVE_FAIL")
                        || state.equalsIgnoreCase("FILE_MD5_FAIL")
                        || state.equalsIgnoreCase("FILE_UPLOAD_FAIL")
                        || state.equalsIgnoreCase("FILE_SAVE_FAIL")
                        || state.equalsIgnoreCase("FILE_CREATE_FAIL")
                        || state.equalsIgnoreCase("FILE_UPLOADING")
                        || state.equalsIgnoreCase("FILE_UPLOAD_SUCCESS")
                        || state.equalsIgnoreCase("FILE_CREATE_SUCCESS")
                        || state.equalsIgnoreCase("FILE_SAVE_SUCCESS")
                        || state.equalsIgnoreCase("FILE_PUSH_SERVER_SUCCESS")
                        || state.equalsIgnoreCase("FILE_MD5_SUCCESS")
                        || state.equalsIgnoreCase("FILE_MD5_IMG")
                        || state.equalsIgnoreCase("ICON_MD5_SUCCESS")
                        || state.equalsIgnoreCase("ICON_MD5_ING")
                        || state.equalsIgnoreCase("ICON_UPLOADING")
                        || state.equalsIgnoreCase("ICON_SAVE_SUCCESS")
                        || state.equalsIgnoreCase("ICON_UPLOAD_SUCCESS")) { // 上传失败
                    // The error code is appended after the label when it is not blank or
                    // undefined.
                    tvUploadStatus.setText(String.format("上传失败 %s", StringUtils.isBlankOrUndefined(fileUploadData.getErrorCode()) ? "" : fileUploadData.getErrorCode()));
                    tvUploadStatus.setTextColor(getContext().getColor(R.color.color_FFE61414));
                    tvRetry.setVisibility(editing ? View.GONE : View.VISIBLE);
                } else if (state.equalsIgnoreCase("FILE_PUSH_SERVER_FAIL")
                        || state.equalsIgnoreCase("PUSH_FAIL")
                        || state.equalsIgnoreCase("DOWNLOAD_FAIL")
                        || state.equalsIgnoreCase("PROCESS_FAIL")
                        || state.equalsIgnoreCase("TIMEOUT_END")
                        || state.equalsIgnoreCase("PHONE_STATUS_ERROR")) { // 推送失败
                    // Push failures use the same layout as upload failures: red text, code
                    // appended, and retry hidden while editing.
                    tvUploadStatus.setText(String.format("推送失败 %s", StringUtils.isBlankOrUndefined(fileUploadData.getErrorCode()) ? "" : fileUploadData.getErrorCode()));
                    tvUploadStatus.setTextColor(getContext().getColor(R.color.color_FFE61414));
                    tvRetry.setVisibility(editing ? View.GONE : View.VISIBLE);
                } else if ((apkFile && state.equalsIgnoreCase("DOWNLOAD_SUCCESS"))
                        || state.equalsIgnoreCase("PUSH_ING")
                        || state.equalsIgnoreCase("PUSH_SUCCESS")
                        || state.equalsIgnoreCase("DOWNLOAD_ING")
                        || state.equalsIgnoreCase("PROCESS_WAIT")
                        || state.equalsIgnoreCase("TIMEOUT")
                        || state.equalsIgnoreCase("TIMEOUT_RETRY")
                        || state.equalsIgnoreCase("FILE_IDC_SYNCHING")) {
                    // DOWNLOAD_SUCCESS counts as still pushing only for installable files, since
                    // for other files it is the final state handled below.
                    tvUploadStatus.setText("推送中");
                    tvUploadStatus.setTextColor(getContext().getColor(R.color.color_FFFF7900));
                    tvRetry.setVisibility(View.GONE);
                } else if (state.equalsIgnoreCase("INSTALL_ING")) {
                    // Install in progress shows orange text and no retry.
                    tvUploadStatus.setText("安装中");
                    tvUploadStatus.setTextColor(getContext().getColor(R.color.color_FFFF7900));
                    tvRetry.setVisibility(View.GONE);
                } else if (state.equalsIgnoreCase("INSTALL_FAIL")) {
                    tvUploadStatus.setText("安装失败");
                    // The label is set again with the error code appended, so the text ends up as
                    // the install-failed label followed by the code.
                    tvUploadStatus.setText(String.format("安装失败 %s", StringUtils.isBlankOrUndefined(fileUploadData.getErrorCode()) ? "" : fileUploadData.getErrorCode()));
                    tvUploadStatus.setTextColor(getContext().getColor(R.color.color_FFE61414));
                    tvRetry.setVisibility(editing ? View.GONE : View.VISIBLE);
                }

                // The done label depends on the file kind: INSTALL_SUCCESS for installable files,
                // DOWNLOAD_SUCCESS for others. The status text is emptied so only the done label
                // shows.
                if (apkFile) {
                    if (state.equalsIgnoreCase("INSTALL_SUCCESS")) {
                        tvCompleteState.setVisibility(View.VISIBLE);
                        tvCompleteState.setText("安装完成");
                        tvUploadStatus.setText("");
                    }
                } else {
                    if (state.equalsIgnoreCase("DOWNLOAD_SUCCESS")) {
                        tvCompleteState.setVisibility(View.VISIBLE);
                        tvCompleteState.setText("推送完成");
                        tvUploadStatus.setText("");
                    }
                }
            }

            // The finished list shows the completion time and the uploading list the creation
            // time. Both are read as epoch milliseconds and printed as year.month.day hour:minute.
            tvTime.setText(DateUtil.format(new Date(completeTab ? fileUploadData.getCompleteTime() : fileUploadData.getCreateTime()), "yyyy.MM.dd HH:mm"));
        }

        /**
         * Reads the stored redPoint string as a JSON list of HistoryRedPointBean and reports
         * whether any entry has this id. A blank or undefined string gives false without parsing.
         */
        private boolean hasRedPoint(long id) {
            String idStr = PrefsHelper.getInstance(BaseApplication.getApplication()).getString("redPoint", "");
            if (!StringUtils.isBlankOrUndefined(idStr)) {
                List<HistoryRedPointBean> beans = gson.fromJson(idStr, new TypeToken<List<HistoryRedPointBean>>() {
                }.getType());
                for (HistoryRedPointBean bean : beans) {
                    if (bean.getId() == id) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Empties the selection and redraws, so every check box shows unselected.
         */
        public void clearChoose() {
            chosenIds.clear();
            notifyDataSetChanged();
        }

        /**
         * Works as a toggle by comparing counts. With 3 rows loaded and 3 chosen it clears
         * everything; with 2 of 3 chosen it adds all 3 ids.
         */
        public void chooseAll() {
            boolean contains = chosenIds.size() == getData().size();
            if (contains) {
                chosenIds.clear();
            } else {
                for (FileUploadData data : getData()) {
                    chosenIds.add(data.getId());
                }
            }
            notifyDataSetChanged();
        }

        public int getChooseCount() {
            return chosenIds.size();
        }

        /**
         * Every row redraws, because check boxes, icon margins and retry buttons all depend on
         * this flag.
         */
        public void setEditing(boolean editing) {
            this.editing = editing;
            notifyDataSetChanged();
        }

        public boolean isEditing() {
            return editing;
        }

        /**
         * Toggles one id: a chosen row becomes unchosen and an unchosen one becomes chosen.
         */
        public void setChooseFileUploadData(FileUploadData data) {
            if (chosenIds.contains(data.getId())) {
                chosenIds.remove(data.getId());
            } else {
                chosenIds.add(data.getId());
            }
            notifyDataSetChanged();
        }

        /**
         * Returns chosen records in list order, taken only from the rows currently loaded.
         */
        public List<FileUploadData> getChooseFileUploadData() {
            List<FileUploadData> chosenDatas = new ArrayList<>();
            for (FileUploadData data : getData()) {
                if (chosenIds.contains(data.getId())) {
                    chosenDatas.add(data);
                }
            }
            return chosenDatas;
        }

        /**
         * Removes the first row with a matching id, and its selection with it. It redraws even
         * when no row matched.
         */
        public void removeData(FileUploadData data) {
            Iterator<FileUploadData> iterator = getData().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getId() == data.getId()) {
                    chosenIds.remove(data.getId());
                    iterator.remove();
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws the footer from the current adapter: filled choose-all icon when the chosen count
     * equals the loaded row count, and the count in the delete label.
     */
    private void refreshChooseState() {
        binding.tvChooseAll.setCompoundDrawablesWithIntrinsicBounds(currentAdapter.getData().size() == currentAdapter.getChooseCount() ? R.drawable.icon_upload_selected : R.drawable.icon_upload_unselect, 0, 0, 0);
        binding.tvDeleteRecord.setText(String.format("清除记录 （%d）", currentAdapter.getChooseCount()));
    }

    // 删除选中的
    private void deleteChosenRecords() {
        // Reads currentAdapter on the main thread at confirm time; only the database work runs in
        // the background.
        List<FileUploadData> fileUploadDataList = currentAdapter.getChooseFileUploadData();
        // The DAO delete and the manager's deleted-record cache run in the background; message 1
        // then reloads page 1 of whichever tab is visible when the handler runs it.
        BackgroundExecutor.getInstance().execute(() -> {
            FileUploadDao.deleteFileUpload(fileUploadDataList); // 删除数据库
            FileUploadManager.getInstance().cacheDeletedRecord(fileUploadDataList); // 已删除记录缓存
            handler.sendEmptyMessage(1);
        });
    }

    /**
     * The listener is removed and pending handler messages are dropped, so no callback touches
     * views after destruction. Leaving while on the finished tab clears the badge.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FileUploadManager.getInstance().removeFileUploadListener(this);
        handler.removeCallbacksAndMessages(null);
        if (tabType == TAB_TYPE_COMPLETE) {
            hideRedPoint();
        }
    }

    @Override
    public void onUploading(FileUploadData fileUploadData) { // 正在上传中
        // Forwards progress as message 0; the handler copies it into the matching loaded row.
        sendUpdateMessage(fileUploadData);
    }

    @Override
    public void onUploadError(FileUploadData fileUploadData, String desc) { // 上传中错误
        // The row update and the optional toast both go through the handler, so they run on the
        // main thread in the order they were posted.
        sendUpdateMessage(fileUploadData);
        if (!StringUtils.isBlankOrUndefined(desc)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(desc);
                }
            });
        }
    }

    @Override
    public void onUploadFinish(FileUploadData fileUploadData) { // 上传完成
        // Uses what 2 so a finished upload is removed from the uploading list instead of updated
        // in place.
        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = fileUploadData;
        handler.sendMessage(message);
    }
}
