/*
 * Shows the device's images, videos, documents and APK files under four tabs, lets the user tick
 * up to 10 items in the open tab, and turns the ticked items into upload records for every phone
 * id passed in the arguments. Files are scanned on a background executor, and results are posted
 * back to the shared RecyclerView through its post queue. Each tab keeps a master list, a lazily
 * built adapter and a loaded flag; search filtering and tab revisits rebuild the adapter's rows
 * from that master list. Upload collects the chosen beans, clears the selection, passes the
 * records to FileUploadManager and opens the upload history screen. Storage permission, and
 * all-files access on Android 11 and later, are checked again on each resume.
 */
package fileupload;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.basemodule.imageselector.PreviewActivity;
import com.smart.oem.sdk.plus.ui.bean.AppInfo;
import com.smart.oem.sdk.plus.ui.bean.BaseInfo;
import com.smart.oem.sdk.plus.ui.bean.FileInfoBean;
import com.smart.oem.sdk.plus.ui.bean.FileUploadData;
import com.smart.oem.sdk.plus.ui.bean.ImageDataBean;
import com.smart.oem.sdk.plus.ui.bean.VideoDataBean;
import com.smart.oem.sdk.plus.ui.ui.upload.SdkUploadHistoryActivity;
import com.smart.oem.sdk.plus.ui.ui.upload.dialog.AllFilePermissionDialog;
import com.smart.oem.sdk.plus.ui.utils.AppKit;
import com.smart.oem.sdk.plus.ui.utils.BackgroundExecutor;
import com.smart.oem.sdk.plus.ui.utils.DensityUtils;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;
import com.smart.oem.sdk.plus.ui.viewmodule.SdkClientModule;

import app.util.PermissionUtils;
import app.util.ResourceUtils;
import util.ToastUtils;

import databinding.FileUploadBinding;

import base.BaseFragment;

import listener.ApkFoundListener;
import listener.FileFoundListener;
import listener.ImageLoadListener;
import listener.VideoLoadListener;

import upload.FileUploadDataUtils;
import fileupload2.FileUploadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import preview.PreviewItem;

import com.kingnunu.cloudphone.R;

/**
 * 文件上传
 */
public class FileUploadFragment extends BaseFragment<FileUploadBinding, SdkClientModule> {

    // tab types
    private static final int TAB_IMAGE = 1001;
    /**
     * Tab ids are only compared for equality. currentTab starts at 0, which matches none of them,
     * so the first selectTab call is never skipped.
     */
    private static final int TAB_VIDEO = 1002;
    private static final int TAB_DOCUMENT = 1003;
    private static final int TAB_APK = 1004;

    /**
     * Decides which branch refreshList, applyFilter and uploadSelected take. It changes only in
     * selectTab.
     */
    private int currentTab;
    /**
     * Read once from the fragment arguments. uploadSelected builds one batch of records per id, so
     * an empty array yields no records.
     */
    private long[] phoneIds;
    /**
     * Starts true so the first resume either asks for storage permission or refreshes the list.
     * The request path clears it, and openAppSettings sets it again before the user leaves for
     * system settings.
     */
    private boolean permissionCheckPending = true;
    /**
     * Master lists, appended to as the scans report results. Filtering, and revisits to a tab,
     * rebuild each adapter's rows from copies of these lists.
     */
    private final List<ImageDataBean> images = new ArrayList<>();
    private final List<VideoDataBean> videos = new ArrayList<>();
    private final List<FileInfoBean> documents = new ArrayList<>();
    private final List<AppInfo> apks = new ArrayList<>();
    /**
     * Each adapter stays null until its tab is first shown in refreshList. applyFilter and
     * uploadSelected test for null before using one.
     */
    private ImageAdapter imageAdapter;
    private VideoAdapter videoAdapter;
    private DocumentAdapter documentAdapter;
    private ApkAdapter apkAdapter;
    /**
     * Set before the scan starts, so showing a tab again replays its master list instead of
     * starting a second scan.
     */
    private boolean imagesLoaded;
    private boolean videosLoaded;
    private boolean documentsLoaded;
    private boolean apksLoaded;
    /**
     * Built once and kept, so later resumes reuse the same dialog instance.
     */
    private AllFilePermissionDialog permissionDialog;

    /**
     * Click handler for one tab header. It holds the fragment weakly and forwards its stored tab
     * id.
     */
    public static class TabClickListener implements View.OnClickListener {
        private final WeakReference<FileUploadFragment> fragmentRef;
        private final int position;

        public TabClickListener(FileUploadFragment fragment, int position) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // selectTab ignores a click on the tab that is already current.
            fragmentRef.get().selectTab(position);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_file_upload;
    }

    @Override
    public void initData() {
        super.initData();
        // The arguments must carry a long array under "phoneIds". uploadSelected iterates it.
        phoneIds = getArguments().getLongArray("phoneIds");
        binding.llImage.setOnClickListener(new TabClickListener(this, TAB_IMAGE));
        binding.llVideo.setOnClickListener(new TabClickListener(this, TAB_VIDEO));
        binding.llDocument.setOnClickListener(new TabClickListener(this, TAB_DOCUMENT));
        binding.llApk.setOnClickListener(new TabClickListener(this, TAB_APK));
        // Only afterTextChanged does work: each edit refilters the current tab against its master
        // list.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires when selectTab or uploadSelected clears the box. By then
                // currentTab already holds the new tab, so that tab's full master list is
                // restored.
                applyFilter(currentTab, s.toString());
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadSelected();
            }
        });

        // Runs the full tab setup because currentTab is still 0 at this point.
        selectTab(TAB_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.PERMISSION_REQUEST_CODE_STORAGE) {
            // Only the first result is checked, which matches the single permission requested in
            // onResume.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                refreshList(currentTab);
            } else {
                // Warning dialog. The positive button ("前往", go) opens app settings; the cancel
                // button has a null action.
                TwoButtonAlertDialog.showDialog(requireActivity(), false, "温馨提示",
                        getString(ResourceUtils.getString(requireContext(), "storage_permission_no_grant_text")),
                        "前往", getString(R.string.cancel), () -> openAppSettings(), null);
            }
        }
    }

    private void openAppSettings() {
        // Re-arming the flag makes the resume that follows the return from settings check the
        // permission again. It then either asks again or refreshes the list.
        permissionCheckPending = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
        this.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runtime storage permission is checked before anything else on every resume.
        boolean hasStoragePermission = ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!hasStoragePermission && permissionCheckPending) {
            // The flag is cleared before the request. The resume that follows the system prompt
            // therefore does not ask a second time, and the permission callback takes over
            // instead.
            permissionCheckPending = false;
            PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, PermissionUtils.PERMISSION_REQUEST_CODE_STORAGE);
            // Returning here also skips the all-files check until a later resume.
            return;
        }
        // Reached with the flag still true only after a grant without a request on this path. In
        // that case every resume reloads the current tab, which replays the master list once the
        // tab is loaded.
        if (permissionCheckPending) {
            refreshList(currentTab);
        }
        // On Android 11 and later, all-files access is checked on each resume that gets this far.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                if (permissionDialog == null) {
                    permissionDialog = new AllFilePermissionDialog();
                    permissionDialog.setOnSettingListener(new AllFilePermissionDialog.SettingListener() {
                        @Override
                        public void onCancel() {
                            // Declining all-files access closes the hosting activity.
                            requireActivity().finish();
                        }

                        @Override
                        public void onSetting() {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
                            // After the user returns from the settings screen, onResume runs this
                            // check again.
                            startActivityForResult(intent, 9898);
                        }
                    });
                }
                // Stops repeated resumes from adding the same dialog fragment twice while it is
                // already shown.
                if (!permissionDialog.isAdded() && !permissionDialog.isVisible()) {
                    permissionDialog.show(requireActivity().getSupportFragmentManager(), "AllFilePermissionDialog");
                }
            }
        }
    }

    /**
     * Sets up the shared list for one tab: tip text, layout manager, adapter on first use, then
     * either a first scan or a replay of the master list. It ends by showing that tab's selection
     * count on the confirm button.
     */
    private void refreshList(int tabType) {
        boolean hasStoragePermission = ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // Returns without changing anything if permission is missing. The permission callback or a
        // later resume calls it again.
        if (!hasStoragePermission) {
            return;
        }
        if (TAB_IMAGE == tabType) {
            // Tip text: at most 10 images.
            binding.tvTip.setText("最多选择10张图片");
            // A new four-column grid is set on every call, because all tabs share rvFile and the
            // document and APK tabs switch it to a linear layout.
            binding.rvFile.setLayoutManager(new GridLayoutManager(requireContext(), 4));
            if (imageAdapter == null) {
                imageAdapter = new ImageAdapter();
                // A blank footer 130 dp high is added once per adapter, when the adapter is
                // created.
                View footView = new View(requireContext());
                footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(requireContext(), 130)));
                imageAdapter.addFooterView(footView);
                // The empty view reads "记录为空" (no records) while the adapter has no rows.
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_upload_file_empty, null, false);
                TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
                tvEmpty.setText("记录为空");
                imageAdapter.setEmptyView(emptyView);
                // Tapping fl_parent opens a preview; tapping img_check toggles the selection.
                imageAdapter.addChildClickViewIds(R.id.fl_parent, R.id.img_check);
                imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // The position indexes the adapter's current rows, which may be a filtered
                        // copy. For that reason selection is keyed by the bean, not by its
                        // position.
                        ImageDataBean imageDataBean = imageAdapter.getData().get(position);
                        if (imageDataBean == null){
                            return;
                        }
                        if (view.getId() == R.id.fl_parent) {//文件预览
                            // The single image is wrapped in a one-element list, which is passed
                            // as both list arguments of the preview screen.
                            PreviewItem previewItem = new PreviewItem("", 0L, imageDataBean.getFullName(),
                                    imageDataBean.getMineType(), imageDataBean.getUri());
                            ArrayList<PreviewItem> previewItemList = new ArrayList<>();
                            previewItemList.add(previewItem);
                            PreviewActivity.openActivity(requireActivity(),
                                    previewItemList,
                                    previewItemList, true);
                        } else if (view.getId() == R.id.img_check) {//选择
                            // 5368709120 is 5 × 1024³ bytes, matching the 5 GB limit in the toast.
                            // Here the size check comes before the count check, so a 6 GB image
                            // reports the size limit even when 10 items are already chosen.
                            if (imageDataBean.getSize() > 5368709120L){
                                ToastUtils.showToast(String.format(Locale.getDefault(),"单个文件大小最大支持%.0fGB",5F));
                                return;
                            }
                            // A bean that is already chosen passes the check, so it can still be
                            // unticked at the limit. With 10 chosen, tapping a ticked image
                            // toggles it off and leaves 9.
                            if (imageAdapter.getChooseImageCount() >= 10 && !imageAdapter.isChooseImage(imageDataBean)){
                                ToastUtils.showToast(String.format(Locale.getDefault(),"最多选择%d张图片", 10));
                                return;
                            }
                            // The toggle comes first so that the count shown on the button
                            // includes this tap.
                            imageAdapter.chooseImage(imageDataBean);
                            binding.tvConfirm.setText(String.format(Locale.getDefault(),"确认上传 （%d）",imageAdapter.getChooseImageCount()));
                        }
                    }
                });
            }
            binding.rvFile.setAdapter(imageAdapter);
            // The first visit starts the scan. Later visits hand the adapter a fresh copy of the
            // master list, which also drops any filter result.
            if (!imagesLoaded) {
                imagesLoaded = true;
                startImageLoad();
            } else {
                // Because the adapter gets a copy, its own addData or setNewInstance calls never
                // change the master list.
                imageAdapter.setNewInstance(new ArrayList<>(images));
            }
            // Selections live in each adapter and survive tab switches, so the button shows the
            // count for this tab only.
            binding.tvConfirm.setText(String.format(Locale.getDefault(),"确认上传 （%d）",imageAdapter.getChooseImageCount()));
        } else if (TAB_VIDEO == tabType) {
            binding.tvTip.setText("最多选择10个视频");
            // Videos use the same four-column grid as images.
            binding.rvFile.setLayoutManager(new GridLayoutManager(requireContext(), 4));
            if (videoAdapter == null) {
                videoAdapter = new VideoAdapter();
                View footView = new View(requireContext());
                footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(requireContext(), 130)));
                videoAdapter.addFooterView(footView);
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_upload_file_empty, null, false);
                TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
                tvEmpty.setText("记录为空");
                videoAdapter.setEmptyView(emptyView);
                videoAdapter.addChildClickViewIds(R.id.fl_parent, R.id.img_check);
                videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        VideoDataBean videoDataBean = videoAdapter.getData().get(position);
                        if (videoDataBean == null){
                            return;
                        }
                        if (view.getId() == R.id.fl_parent) {//文件预览
                            // A video row opens in an external player instead of the in-app
                            // preview.
                            playVideo(videoDataBean.getUri());
                        } else if (view.getId() == R.id.img_check) {//选择
                            // Video, document and APK taps check the count before the size, the
                            // reverse of the image order.
                            if (videoAdapter.getChooseVideoCount() >= 10 && !videoAdapter.isChooseVideo(videoDataBean)){
                                ToastUtils.showToast(String.format(Locale.getDefault(),"最多选择%d个视频", 10));
                                return;
                            }
                            if (videoDataBean.getSize() > 5368709120L){
                                ToastUtils.showToast(String.format(Locale.getDefault(),"单个文件大小最大支持%.0fGB",5F));
                                return;
                            }
                            videoAdapter.chooseVideo(videoDataBean);
                            binding.tvConfirm.setText(String.format(Locale.getDefault(),"确认上传 （%d）",videoAdapter.getChooseVideoCount()));
                        }
                    }
                });
            }
            binding.rvFile.setAdapter(videoAdapter);
            if (!videosLoaded) {
                videosLoaded = true;
                startVideoLoad();
            } else {
                // Replays a copy of the master list, as the image tab does.
                videoAdapter.setNewInstance(new ArrayList<>(videos));
            }
            binding.tvConfirm.setText(String.format(Locale.getDefault(),"确认上传 （%d）",videoAdapter.getChooseVideoCount()));
        } else if (TAB_DOCUMENT == tabType) {
            binding.tvTip.setText("最多选择10个文档");
            // Documents use a single-column list.
            binding.rvFile.setLayoutManager(new LinearLayoutManager(requireContext()));
            if (documentAdapter == null) {
                documentAdapter = new DocumentAdapter();
                View footView = new View(requireContext());
                footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(requireContext(), 130)));
                documentAdapter.addFooterView(footView);
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_upload_file_empty, null, false);
                TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
                tvEmpty.setText("记录为空");
                documentAdapter.setEmptyView(emptyView);
                // Documents register only the row itself, so any tap toggles the selection and
                // there is no preview.
                documentAdapter.addChildClickViewIds(R.id.ll_parent);
                documentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        FileInfoBean fileInfoBean = documentAdapter.getData().get(position);
                        if (fileInfoBean == null){
                            return;
                        }
                        if (view.getId() == R.id.ll_parent) {//选择
                            // At 10 chosen, only an already chosen document can be toggled, which
                            // unticks it.
                            if (documentAdapter.getChooseFileCount() >= 10 && !documentAdapter.isChooseFile(fileInfoBean)){
                                ToastUtils.showToast(String.format(Locale.getDefault(),"最多选择%d个文档", 10));
                                return;
                            }
                            // Same 5 × 1024³ byte limit as the other tabs.
                            if (fileInfoBean.getSize() > 5368709120L){
                                ToastUtils.showToast(String.format(Locale.getDefault(),"单个文件大小最大支持%.0fGB",5F));
                                return;
                            }
                            documentAdapter.chooseFile(fileInfoBean);
                            binding.tvConfirm.setText(String.format(Locale.getDefault(),"确认上传 （%d）",documentAdapter.getChooseFileCount()));
                        }
                    }
                });
            }
            binding.rvFile.setAdapter(documentAdapter);
            if (!documentsLoaded) {
                documentsLoaded = true;
                startDocumentLoad();
            } else {
                // Documents reach the master list only after their scan finishes, so a replay
                // before then may be empty.
                documentAdapter.setNewInstance(new ArrayList<>(documents));
            }
            binding.tvConfirm.setText(String.format(Locale.getDefault(),"确认上传 （%d）",documentAdapter.getChooseFileCount()));
        } else if (TAB_APK == tabType) {
            binding.tvTip.setText("最多选择10个安装包");
            // APKs share the document row layout and the linear list.
            binding.rvFile.setLayoutManager(new LinearLayoutManager(requireContext()));
            if (apkAdapter == null) {
                apkAdapter = new ApkAdapter();
                View footView = new View(requireContext());
                footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(requireContext(), 130)));
                apkAdapter.addFooterView(footView);
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_upload_file_empty, null, false);
                TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
                tvEmpty.setText("记录为空");
                apkAdapter.setEmptyView(emptyView);
                apkAdapter.addChildClickViewIds(R.id.ll_parent);
                apkAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        AppInfo appInfo = apkAdapter.getData().get(position);
                        if (appInfo == null){
                            return;
                        }
                        if (view.getId() == R.id.ll_parent) {//选择
                            // The same rule of 10 per tab applies, with deselection still allowed
                            // at the limit.
                            if (apkAdapter.getChooseApkCount() >= 10 && !apkAdapter.isChooseApk(appInfo)){
                                ToastUtils.showToast(String.format(Locale.getDefault(),"最多选择%d个安装包", 10));
                                return;
                            }
                            if (appInfo.getSize() > 5368709120L){
                                ToastUtils.showToast(String.format(Locale.getDefault(),"单个文件大小最大支持%.0fGB",5F));
                                return;
                            }
                            apkAdapter.chooseApk(appInfo);
                            binding.tvConfirm.setText(String.format(Locale.getDefault(),"确认上传 （%d）",apkAdapter.getChooseApkCount()));
                        }
                    }
                });
            }
            binding.rvFile.setAdapter(apkAdapter);
            if (!apksLoaded) {
                apksLoaded = true;
                startApkLoad();
            } else {
                // Replays the APK master list that loadApks fills once apkList returns.
                apkAdapter.setNewInstance(new ArrayList<>(apks));
            }
            binding.tvConfirm.setText(String.format(Locale.getDefault(),"确认上传 （%d）",apkAdapter.getChooseApkCount()));
        }
    }

    private void startImageLoad() {
        // The scan runs off the main thread. Adapter and master list changes are posted back
        // through rvFile's post queue.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AppKit.getImageList(requireContext(), 64, new ImageLoadListener() {
                    @Override
                    public void onImageLoad(List<ImageDataBean> images, int page) {
                        // A null page is skipped; otherwise the page is applied on the UI thread.
                        if (images != null){
                            binding.rvFile.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Page 1 replaces the adapter's rows with the listener's own
                                    // list; later pages append to them.
                                    if (page == 1){
                                        imageAdapter.setNewInstance(images);
                                    }else {
                                        imageAdapter.addData(images);
                                    }
                                    // Each page also goes into the master list as a copy, so
                                    // filtering and tab revisits see every page delivered so far.
                                    FileUploadFragment.this.images.addAll(new ArrayList<>(images));
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private void startVideoLoad() {
        // Same paged flow as images, with the video callback.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AppKit.getVideoList(requireContext(), 64, new VideoLoadListener() {
                    @Override
                    public void onVideoLoad(List<VideoDataBean> videos, int page) {
                        if (videos != null){
                            binding.rvFile.post(new Runnable() {
                                @Override
                                public void run() {
                                    // As with images, page 1 resets the adapter and later pages
                                    // append.
                                    if (page == 1){
                                        videoAdapter.setNewInstance(videos);
                                    }else {
                                        videoAdapter.addData(videos);
                                    }
                                    FileUploadFragment.this.videos.addAll(new ArrayList<>(videos));
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private void startDocumentLoad() {
        // Document and APK scans run their loaders on the shared background executor.
        BackgroundExecutor.getInstance().execute(() -> loadDocuments());
    }

    private void startApkLoad() {
        BackgroundExecutor.getInstance().execute(() -> loadApks());
    }

    private void loadDocuments() {
        // Collects the found files locally while each one is also pushed to the adapter on its
        // own.
        List<FileInfoBean> documentList = new ArrayList<>();
        // Only files matching the six listed extensions are reported to the listener.
        AppKit.fileList(requireContext(), new String[]{"pdf", "txt", "doc", "xls", "docx", "xlsx"}, new FileFoundListener() {
            @Override
            public void onFindFound(FileInfoBean fileInfoBean) {
                binding.rvFile.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each file is added to the adapter on the UI thread as soon as it is
                        // reported, one row at a time.
                        documentAdapter.addData(fileInfoBean);
                    }
                });
                documentList.add(fileInfoBean);
            }
        });
        // The master list is filled in one step after fileList returns. Until then, search and
        // replays for this tab find nothing.
        FileUploadFragment.this.documents.addAll(documentList);
    }

    private void loadApks() {
        // apkList reports each package to the listener as it is found and also returns the full
        // list, which feeds the master list below.
        List<BaseInfo> apkList = AppKit.apkList(requireContext(), new ApkFoundListener() {
            @Override
            public void onApkFound(AppInfo info) {
                binding.rvFile.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rows appear one by one on the UI thread while the scan is still running.
                        apkAdapter.addData(info);
                    }
                });
            }
        });
        List<AppInfo> infos = new ArrayList<>();
        for (BaseInfo info : apkList) {
            // The cast requires every returned element to be an AppInfo; any other BaseInfo
            // subtype would throw ClassCastException.
            AppInfo appInfo = (AppInfo) info;
            infos.add(appInfo);
        }
        FileUploadFragment.this.apks.addAll(new ArrayList<>(infos));
    }

    private void playVideo(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Rebuilds the adapter's rows for one tab from its master list. A blank keyword restores a
     * full copy; otherwise rows are kept whose name contains the keyword.
     */
    private void applyFilter(int tabType, String keyword) {
        if (TAB_IMAGE == tabType) {
            if (imageAdapter == null){
                return;
            }
            // A blank keyword restores the complete master list.
            if (StringUtils.isBlankOrUndefined(keyword)) {
                imageAdapter.setNewInstance(new ArrayList<>(images));
            } else {
                // With an empty master list, the adapter is left as it is rather than emptied.
                if (images.isEmpty()) {
                    return;
                }
                List<ImageDataBean> filteredList = new ArrayList<>();
                for (ImageDataBean imageDataBean : images) {
                    // String.contains is case-sensitive, so "IMG" matches "IMG_01.jpg" but not
                    // "img_01.jpg".
                    if (imageDataBean.getFullName().contains(keyword)) {
                        filteredList.add(imageDataBean);
                    }
                }
                imageAdapter.setNewInstance(filteredList);
            }
        } else if (TAB_VIDEO == tabType) {
            if (videoAdapter == null){
                return;
            }
            if (StringUtils.isBlankOrUndefined(keyword)) {
                videoAdapter.setNewInstance(new ArrayList<>(videos));
            } else {
                if (videos.isEmpty()) {
                    return;
                }
                List<VideoDataBean> filteredList = new ArrayList<>();
                for (VideoDataBean videoDataBean : videos) {
                    if (videoDataBean.getFullName().contains(keyword)) {
                        filteredList.add(videoDataBean);
                    }
                }
                videoAdapter.setNewInstance(filteredList);
            }
        } else if (TAB_DOCUMENT == tabType) {
            if (documentAdapter == null){
                return;
            }
            if (StringUtils.isBlankOrUndefined(keyword)) {
                documentAdapter.setNewInstance(new ArrayList<>(documents));
            } else {
                if (documents.isEmpty()) {
                    return;
                }
                List<FileInfoBean> filteredList = new ArrayList<>();
                for (FileInfoBean fileInfoBean : documents) {
                    if (fileInfoBean.getFullName().contains(keyword)) {
                        filteredList.add(fileInfoBean);
                    }
                }
                documentAdapter.setNewInstance(filteredList);
            }
        } else if (TAB_APK == tabType) {
            if (apkAdapter == null){
                return;
            }
            if (StringUtils.isBlankOrUndefined(keyword)) {
                apkAdapter.setNewInstance(new ArrayList<>(apks));
            } else {
                if (apks.isEmpty()) {
                    return;
                }
                List<AppInfo> filteredList = new ArrayList<>();
                for (AppInfo appInfo : apks) {
                    // APKs are matched on the app name instead of a file name.
                    if (appInfo.getName().contains(keyword)) {
                        filteredList.add(appInfo);
                    }
                }
                apkAdapter.setNewInstance(filteredList);
            }
        }
    }

    private void selectTab(int tabType) {
        // Clicking the current tab does nothing.
        if (currentTab == tabType) {
            return;
        }
        currentTab = tabType;
        // The chosen tab gets 22 sp text, the accent color and a visible underline view; the other
        // tabs get 18 sp black text and an invisible underline, which keeps its space in the
        // layout.
        binding.tvImage.setTextSize(tabType == TAB_IMAGE ? 22 : 18);
        binding.tvImage.setTextColor(requireContext().getColor(tabType == TAB_IMAGE ? R.color.color_FF0D84FF : R.color.black));
        binding.vImage.setVisibility(tabType == TAB_IMAGE ? View.VISIBLE : View.INVISIBLE);
        binding.tvVideo.setTextSize(tabType == TAB_VIDEO ? 22 : 18);
        binding.tvVideo.setTextColor(requireContext().getColor(tabType == TAB_VIDEO ? R.color.color_FF0D84FF : R.color.black));
        binding.vVideo.setVisibility(tabType == TAB_VIDEO ? View.VISIBLE : View.INVISIBLE);
        binding.tvDocument.setTextSize(tabType == TAB_DOCUMENT ? 22 : 18);
        binding.tvDocument.setTextColor(requireContext().getColor(tabType == TAB_DOCUMENT ? R.color.color_FF0D84FF : R.color.black));
        binding.vDocument.setVisibility(tabType == TAB_DOCUMENT ? View.VISIBLE : View.INVISIBLE);
        binding.tvApk.setTextSize(tabType == TAB_APK ? 22 : 18);
        binding.tvApk.setTextColor(requireContext().getColor(tabType == TAB_APK ? R.color.color_FF0D84FF : R.color.black));
        binding.vApk.setVisibility(tabType == TAB_APK ? View.VISIBLE : View.INVISIBLE);
        // Clearing the box fires the text watcher while currentTab already names the new tab, so
        // applyFilter runs for that tab before refreshList.
        if (!StringUtils.isBlankOrUndefined(binding.etSearch.getText().toString())){
            binding.etSearch.setText("");
        }
        refreshList(tabType);
    }

    /**
     * Checks that the current tab has a selection, builds records for each phone id, clears the
     * selection, queues the records and opens the upload history screen.
     */
    private void uploadSelected() {
        int count = 0;
        String message = "";
        if (TAB_IMAGE == currentTab) {
            count = imageAdapter == null ? 0 : imageAdapter.getChooseImageCount();
            message = "请选择图片";
        } else if (TAB_VIDEO == currentTab) {
            count = videoAdapter == null ? 0 : videoAdapter.getChooseVideoCount();
            message = "请选择视频";
        } else if (TAB_DOCUMENT == currentTab) {
            count = documentAdapter == null ? 0 : documentAdapter.getChooseFileCount();
            message = "请选择文档";
        } else if (TAB_APK == currentTab) {
            count = apkAdapter == null ? 0 : apkAdapter.getChooseApkCount();
            message = "请选择安装包";
        }
        // A tab whose adapter was never built counts as 0 chosen items, so the adapter calls below
        // run only when it exists.
        if (count == 0) {
            ToastUtils.showToast(message);
            return;
        }
        // Clearing the search restores the full master copy in the adapter. As a result, the
        // chosen-bean lookup below walks every row, not just the filtered ones.
        if (!StringUtils.isBlankOrUndefined(binding.etSearch.getText().toString())) {
            binding.etSearch.setText("");
        }
        List<FileUploadData> list = new ArrayList<>();
        // The builder for the current tab runs once per phone id. With 2 ids and 3 chosen images,
        // it is called twice and both results are appended to list.
        for (long phoneId : phoneIds) {
            List<FileUploadData> tmpList;
            if (TAB_IMAGE == currentTab) {
                tmpList = FileUploadDataUtils.buildFileUploadDataListFromImage(imageAdapter.getChooseImageDataBeans(), phoneId);
                list.addAll(tmpList);
            } else if (TAB_VIDEO == currentTab) {
                tmpList = FileUploadDataUtils.buildFileUploadDataListFromVideo(videoAdapter.getChooseVideoDataBeans(), phoneId);
                list.addAll(tmpList);
            } else if (TAB_DOCUMENT == currentTab) {
                tmpList = FileUploadDataUtils.buildFileUploadDataListFromDocument(documentAdapter.getChooseFileInfoBeans(), phoneId);
                list.addAll(tmpList);
            } else if (TAB_APK == currentTab) {
                tmpList = FileUploadDataUtils.buildFileUploadDataListFromApk(apkAdapter.getChooseApKInfos(), phoneId);
                list.addAll(tmpList);
            }
        }

        // The selection is cleared only after the records are built, because the builders read the
        // chosen beans.
        if (TAB_IMAGE == currentTab) {
            imageAdapter.clearChoose();
        } else if (TAB_VIDEO == currentTab) {
            videoAdapter.clearChoose();
        } else if (TAB_DOCUMENT == currentTab) {
            documentAdapter.clearChoose();
        } else if (TAB_APK == currentTab) {
            apkAdapter.clearChoose();
        }
        // Resets the button label to a count of 0, matching the cleared selection.
        binding.tvConfirm.setText(String.format(Locale.getDefault(),"确认上传 （%d）",0));
        FileUploadManager.getInstance().addFileData(list);
        Intent intent = new Intent(requireContext(), SdkUploadHistoryActivity.class);
        startActivity(intent);
    }

    /**
     * Grid adapter for images. Selection is stored as a set of bean hashCode values, so two beans
     * with equal hash codes count as one choice.
     */
    public static class ImageAdapter extends BaseQuickAdapter<ImageDataBean, BaseViewHolder> {

        private HashSet<Integer> chosenIds;
        private int thumbnailSize;

        public ImageAdapter() {
            super(R.layout.item_upload_image);
            this.chosenIds = new HashSet<>();
        }

        /**
         * Toggles one bean's hash in the set; a null bean is ignored. notifyDataSetChanged rebinds
         * every row so that each check icon is redrawn.
         */
        public void chooseImage(ImageDataBean imageDataBean) {
            if (imageDataBean == null){
                return;
            }
            if (chosenIds.contains(imageDataBean.hashCode())) {
                chosenIds.remove(imageDataBean.hashCode());
            } else {
                chosenIds.add(imageDataBean.hashCode());
            }
            notifyDataSetChanged();
        }

        public void clearChoose() {
            chosenIds.clear();
            notifyDataSetChanged();
        }

        public int getChooseImageCount() {
            return chosenIds.size();
        }

        /**
         * Walks the adapter's current rows in display order and returns those whose hash is
         * chosen. The initial capacity of 10 matches the selection limit.
         */
        public List<ImageDataBean> getChooseImageDataBeans() {
            List<ImageDataBean> data = new ArrayList<>(10);
            if (getChooseImageCount() > 0) {
                for (ImageDataBean imageDataBean : getData()) {
                    if (chosenIds.contains(imageDataBean.hashCode())) {
                        data.add(imageDataBean);
                    }
                }
            }
            return data;
        }

        public boolean isChooseImage(ImageDataBean imageDataBean) {
            return chosenIds.contains(imageDataBean.hashCode());
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, ImageDataBean imageDataBean) {
            // Computed on the first bind only: (width from DensityUtils.width minus 9 dp) divided
            // by 4, to fit four columns. For example, a width of 1440 px at density 3 gives (1440
            // - 27) / 4 = 353 px with integer division.
            if (thumbnailSize == 0){
                thumbnailSize = (DensityUtils.width(getContext(), 1080) - DensityUtils.dp2px(getContext(),9)) / 4;
            }
            View flParent = holder.getView(R.id.fl_parent);
            ImageView imgImage = holder.getView(R.id.img_image);
            ImageView imgCheck = holder.getView(R.id.img_check);
            // The cell is forced square by setting both height and width to the thumbnail size.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) flParent.getLayoutParams();
            layoutParams.height = layoutParams.width = thumbnailSize;
            flParent.setLayoutParams(layoutParams);
            Glide.with(getContext())
                    .load(imageDataBean.getUri())
                    .into(imgImage);
            // The check icon follows the hash set, which is why choose and clear rebind all rows.
            imgCheck.setImageResource(chosenIds.contains(imageDataBean.hashCode()) ?
                    R.drawable.icon_upload_selected : R.drawable.icon_upload_unselect);
        }
    }

    /**
     * Grid adapter for videos, with the same hash-based selection as images plus a duration label.
     */
    public static class VideoAdapter extends BaseQuickAdapter<VideoDataBean, BaseViewHolder> {

        private HashSet<Integer> chosenIds;
        private int thumbnailSize;

        public VideoAdapter() {
            super(R.layout.item_upload_video);
            this.chosenIds = new HashSet<>();
        }

        /**
         * Toggles the bean's hash and rebinds all rows; a null bean is ignored.
         */
        public void chooseVideo(VideoDataBean videoDataBean) {
            if (videoDataBean == null){
                return;
            }
            if (chosenIds.contains(videoDataBean.hashCode())) {
                chosenIds.remove(videoDataBean.hashCode());
            } else {
                chosenIds.add(videoDataBean.hashCode());
            }
            notifyDataSetChanged();
        }

        public void clearChoose() {
            chosenIds.clear();
            notifyDataSetChanged();
        }

        public int getChooseVideoCount() {
            return chosenIds.size();
        }

        public List<VideoDataBean> getChooseVideoDataBeans() {
            List<VideoDataBean> data = new ArrayList<>(10);
            if (getChooseVideoCount() > 0) {
                for (VideoDataBean videoDataBean : getData()) {
                    if (chosenIds.contains(videoDataBean.hashCode())) {
                        data.add(videoDataBean);
                    }
                }
            }
            return data;
        }

        public boolean isChooseVideo(VideoDataBean videoDataBean) {
            return chosenIds.contains(videoDataBean.hashCode());
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, VideoDataBean videoDataBean) {
            if (thumbnailSize == 0){
                thumbnailSize = (DensityUtils.width(getContext(), 1080) - DensityUtils.dp2px(getContext(),9)) / 4;
            }
            View flParent = holder.getView(R.id.fl_parent);
            ImageView imgImage = holder.getView(R.id.img_image);
            ImageView imgCheck = holder.getView(R.id.img_check);
            TextView tvVideoDuration = holder.getView(R.id.tv_video_duration);
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) flParent.getLayoutParams();
            layoutParams.height = layoutParams.width = thumbnailSize;
            flParent.setLayoutParams(layoutParams);
            // Glide first shows a thumbnail request at 0.1 of the target size, then the full
            // frame.
            Glide.with(getContext())
                    .load(videoDataBean.getUri())
                    .thumbnail(0.1f)
                    .into(imgImage);
            imgCheck.setImageResource(chosenIds.contains(videoDataBean.hashCode()) ?
                    R.drawable.icon_upload_selected : R.drawable.icon_upload_unselect);
            // Milliseconds are rounded to whole seconds by formatting with %.0f and parsing the
            // result. For example, 89500 ms becomes 89.5, formats as "90", and gives 1 minute 30
            // seconds.
            int totalSecond = Integer.parseInt(String.format(Locale.getDefault(),"%.0f",videoDataBean.getDuration() / 1000F));//秒
            int minute = (int) (totalSecond / 60);
            String duration;
            // Each field is padded to two digits by hand. 7 s gives "00:07", 42 s gives "00:42"
            // and 605 s gives "10:05". Minutes are not capped at 60, so 3725 s gives "62:05".
            if (totalSecond < 10) {
                duration = String.format(Locale.getDefault(),"00:0%d", totalSecond);
            } else if (totalSecond < 60) {
                duration = String.format(Locale.getDefault(),"00:%d", totalSecond);
            } else {
                int second = totalSecond - minute * 60;
                if (minute < 10 && second < 10){
                    duration = String.format(Locale.getDefault(),"0%d:0%d", minute,second);
                }else if (minute < 10){
                    duration = String.format(Locale.getDefault(),"0%d:%d", minute,second);
                }else if (second < 10){
                    duration = String.format(Locale.getDefault(),"%d:0%d", minute,second);
                }else {
                    duration = String.format(Locale.getDefault(),"%d:%d", minute,second);
                }
            }
            tvVideoDuration.setText(duration);
        }
    }

    /**
     * List adapter for documents. Selection is keyed by hashCode, as in the media adapters.
     */
    public static class DocumentAdapter extends BaseQuickAdapter<FileInfoBean, BaseViewHolder> {

        private HashSet<Integer> chosenIds;

        public DocumentAdapter() {
            super(R.layout.item_upload_file);
            this.chosenIds = new HashSet<>();
        }

        /**
         * There is no null test here; the row click handler already returns early on a null bean.
         */
        public void chooseFile(FileInfoBean fileInfoBean) {
            if (chosenIds.contains(fileInfoBean.hashCode())) {
                chosenIds.remove(fileInfoBean.hashCode());
            } else {
                chosenIds.add(fileInfoBean.hashCode());
            }
            notifyDataSetChanged();
        }

        public void clearChoose() {
            chosenIds.clear();
            notifyDataSetChanged();
        }

        public int getChooseFileCount() {
            return chosenIds.size();
        }

        /**
         * Only the adapter's current rows are searched, which is why uploadSelected clears the
         * search box first.
         */
        public List<FileInfoBean> getChooseFileInfoBeans() {
            List<FileInfoBean> data = new ArrayList<>(10);
            if (getChooseFileCount() > 0) {
                for (FileInfoBean fileInfoBean : getData()) {
                    if (chosenIds.contains(fileInfoBean.hashCode())) {
                        data.add(fileInfoBean);
                    }
                }
            }
            return data;
        }

        public boolean isChooseFile(FileInfoBean fileInfoBean) {
            return chosenIds.contains(fileInfoBean.hashCode());
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, FileInfoBean fileInfoBean) {
            ImageView imgIcon = holder.getView(R.id.img_icon);
            ImageView imgCheck = holder.getView(R.id.img_check);
            TextView tvFileName = holder.getView(R.id.tv_file_name);
            TextView tvFileSize = holder.getView(R.id.tv_file_size);
            // Every document row uses the same generic text icon.
            imgIcon.setImageResource(R.drawable.icon_text);
            tvFileName.setText(fileInfoBean.getFullName());
            long size = fileInfoBean.getSize();
            String sizeStr;
            // Sizes above 1 GiB show as gigabytes and above 1 MiB as megabytes, both with two
            // decimals; anything else shows as whole kilobytes. For example, 1572864 bytes gives
            // "1.50M", and exactly 1048576 bytes is not above 1 MiB, so it gives "1024KB".
            if (size > 1024 * 1024 * 1024){
                sizeStr = String.format(Locale.getDefault(),"%.2fG",size / 1024F / 1024 / 1024);
            } else if (size > 1024 * 1024) {
                sizeStr = String.format(Locale.getDefault(),"%.2fM",size / 1024F / 1024);
            } else {
                sizeStr = String.format(Locale.getDefault(),"%.0fKB",size / 1024F);
            }
            tvFileSize.setText(sizeStr);
            imgCheck.setImageResource(chosenIds.contains(fileInfoBean.hashCode()) ?
                    R.drawable.icon_upload_selected : R.drawable.icon_upload_unselect);
        }
    }

    /**
     * List adapter for APKs, sharing the document row layout and the hash-based selection.
     */
    public static class ApkAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {

        private HashSet<Integer> chosenIds;

        public ApkAdapter() {
            super(R.layout.item_upload_file);
            this.chosenIds = new HashSet<>();
        }

        /**
         * As in DocumentAdapter, null beans are filtered by the click handler before this is
         * called.
         */
        public void chooseApk(AppInfo appInfo) {
            if (chosenIds.contains(appInfo.hashCode())) {
                chosenIds.remove(appInfo.hashCode());
            } else {
                chosenIds.add(appInfo.hashCode());
            }
            notifyDataSetChanged();
        }

        public void clearChoose() {
            chosenIds.clear();
            notifyDataSetChanged();
        }

        public int getChooseApkCount() {
            return chosenIds.size();
        }

        public List<AppInfo> getChooseApKInfos() {
            List<AppInfo> data = new ArrayList<>(10);
            if (getChooseApkCount() > 0) {
                for (AppInfo appInfo : getData()) {
                    if (chosenIds.contains(appInfo.hashCode())) {
                        data.add(appInfo);
                    }
                }
            }
            return data;
        }

        public boolean isChooseApk(AppInfo appInfo) {
            return chosenIds.contains(appInfo.hashCode());
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, AppInfo appInfo) {
            ImageView imgIcon = holder.getView(R.id.img_icon);
            ImageView imgCheck = holder.getView(R.id.img_check);
            TextView tvFileName = holder.getView(R.id.tv_file_name);
            TextView tvFileSize = holder.getView(R.id.tv_file_size);
            // The generic APK icon is set first; Glide then replaces it with the app's own icon
            // once that loads.
            imgIcon.setImageResource(R.drawable.icon_apk);
            tvFileName.setText(appInfo.getName());
            Glide.with(getContext())
                    .load(appInfo.getIcon())
                    .into(imgIcon);
            long size = appInfo.getSize();
            String sizeStr;
            // Same size thresholds and formats as the document rows.
            if (size > 1024 * 1024 * 1024){
                sizeStr = String.format(Locale.getDefault(),"%.2fG",size / 1024F / 1024 / 1024);
            } else if (size > 1024 * 1024) {
                sizeStr = String.format(Locale.getDefault(),"%.2fM",size / 1024F / 1024);
            } else {
                sizeStr = String.format(Locale.getDefault(),"%.0fKB",size / 1024F);
            }
            tvFileSize.setText(sizeStr);
            imgCheck.setImageResource(chosenIds.contains(appInfo.hashCode()) ?
                    R.drawable.icon_upload_selected : R.drawable.icon_upload_unselect);
        }
    }

}
