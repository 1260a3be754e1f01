package fileupload;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.oem.sdk.plus.ui.application.form.AppUploadInfo;
import com.smart.oem.sdk.plus.ui.application.form.FileTypeEnum;
import com.smart.oem.sdk.plus.ui.bean.AppInfo;
import com.smart.oem.sdk.plus.ui.bean.FileUploadData;
import com.smart.oem.sdk.plus.ui.ui.InstallApkListActivity;
import com.smart.oem.sdk.plus.ui.ui.upload.SdkUploadHistoryActivity;
import com.smart.oem.sdk.plus.ui.utils.AppKit;
import com.smart.oem.sdk.plus.ui.utils.BackgroundExecutor;
import com.smart.oem.sdk.plus.ui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import fileupload2.FileUploadManager;
import sdk.client.SdkPlusClient;
import upload.UploadCallback;
import upload.FileUploadDataUtils;
import util.ToastUtils;

import com.kingnunu.cloudphone.R;

/**
 * 应用上传: the apps installed on this phone (not system apps); the chosen ones are uploaded to
 * the cloud phones and installed there (see uploadSelected).
 */
public class AppUploadFragment extends Fragment {

    private long[] phoneIds;
    private FileUploadFragment.ApkAdapter adapter;
    private TextView tvConfirm;
    private boolean appsLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A Bundle must be passed. phoneIds is only iterated in uploadSelected's non-SDK path, so
        // a null array fails there.
        phoneIds = getArguments().getLongArray("phoneIds");
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView rvApp = new RecyclerView(requireContext());
        rvApp.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Height 0 with weight 1 lets the list take the remaining space and keeps the confirm
        // button at the bottom.
        root.addView(rvApp, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        tvConfirm = new TextView(requireContext());
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setBackgroundResource(R.drawable.bg_btn_state);
        tvConfirm.setTextColor(requireContext().getColorStateList(R.color.btn_text_state));
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(requireContext(), 48));
        int margin = DensityUtils.dp2px(requireContext(), 12);
        confirmParams.setMargins(margin, margin, margin, margin);
        root.addView(tvConfirm, confirmParams);

        adapter = new FileUploadFragment.ApkAdapter();
        // Reset with each new view and adapter, so onResume fills the new adapter once.
        appsLoaded = false;
        adapter.addChildClickViewIds(R.id.ll_parent);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            AppInfo appInfo = adapter.getData().get(position);
            // An app that is already chosen passes this check even at 10, so it can still be
            // tapped.
            if (adapter.getChooseApkCount() >= 10 && !adapter.isChooseApk(appInfo)) {
                ToastUtils.showToast(String.format(Locale.getDefault(), "最多选择%d个应用", 10));
                return;
            }
            // 5368709120 bytes is 5 × 1024³, the 5GB shown in the toast.
            if (appInfo.getSize() > 5368709120L) {
                ToastUtils.showToast(String.format(Locale.getDefault(), "单个文件大小最大支持%.0fGB", 5F));
                return;
            }
            adapter.chooseApk(appInfo);
            showCount();
        });
        rvApp.setAdapter(adapter);
        tvConfirm.setOnClickListener(v -> uploadSelected());
        showCount();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scan runs once per view, so returning from the upload screens does not rescan.
        if (appsLoaded) {
            return;
        }
        appsLoaded = true;
        final PackageManager pm = requireContext().getPackageManager();
        final String iconPath = requireContext().getExternalCacheDir().getAbsolutePath() + "/icon/";
        // The view is captured on the main thread so the result can be posted back there. The
        // adapter is only changed on the main thread.
        final View root = getView();
        BackgroundExecutor.getInstance().execute(() -> {
            final List<AppInfo> apps = new ArrayList<>();
            for (PackageInfo info : pm.getInstalledPackages(0)) {
                // Packages with no applicationInfo and packages flagged as system are left out of
                // the list.
                if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                try {
                    apps.add((AppInfo) AppKit.appList(pm, info, iconPath));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            root.post(() -> adapter.setNewInstance(apps));
        });
    }

    private void showCount() {
        tvConfirm.setText(String.format(Locale.getDefault(), "确认上传 （%d）", adapter.getChooseApkCount()));
    }

    /**
     * With a cloud phone connected (the stream screen), the chosen apps go through the SDK's app
     * upload (SdkPlusClient.uploadApp: uploaded by package, installed on the connected phone), and
     * each uploaded app opens the install list to install it on more phones. Otherwise (a group's
     * operations) there is one upload entry per chosen app per phone, then the upload history opens.
     */
    private void uploadSelected() {
        if (adapter.getChooseApkCount() == 0) {
            ToastUtils.showToast("请选择应用");
            return;
        }
        List<AppInfo> chosen = adapter.getChooseApKInfos();
        // The choice is cleared before uploading. A second tap on confirm then gets the "请选择应用"
        // toast instead of repeating the upload.
        adapter.clearChoose();
        showCount();
        if (((SdkPlusClient) SdkPlusClient.me()).sdk != null) {
            AppUploadInfo[] infos = new AppUploadInfo[chosen.size()];
            for (int i = 0; i < infos.length; i++) {
                infos[i] = new AppUploadInfo();
                infos[i].setPackageName(chosen.get(i).getPackageName());
                infos[i].setFileName(chosen.get(i).getName());
            }
            SdkPlusClient.me().uploadApp(FileTypeEnum.APP, new UploadCallback() {
                @Override
                public void success(String fileName, AppInfo appInfo) {
                    startActivity(new Intent(getActivity(), InstallApkListActivity.class)
                            .putExtra("pkg", appInfo.getPackageName())
                            .putExtra("apkurl", appInfo.getUrlFilePath())
                            .putExtra("iconurl", appInfo.getUrlFileIconPath()));
                }

                @Override
                public void error(String fileName, String msg) {
                    ToastUtils.showToast(fileName + msg);
                }
            }, infos);
            return;
        }
        List<FileUploadData> list = new ArrayList<>();
        for (long phoneId : phoneIds) {
            // One entry per chosen app per phone. For example, 3 apps and 2 phones give 6 entries.
            list.addAll(FileUploadDataUtils.buildFileUploadDataListFromApk(chosen, phoneId));
        }
        FileUploadManager.getInstance().addFileData(list);
        startActivity(new Intent(requireContext(), SdkUploadHistoryActivity.class));
    }
}
