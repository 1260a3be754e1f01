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

import com.smart.oem.sdk.plus.ui.bean.AppInfo;
import com.smart.oem.sdk.plus.ui.bean.FileUploadData;
import com.smart.oem.sdk.plus.ui.ui.upload.SdkUploadHistoryActivity;
import com.smart.oem.sdk.plus.ui.utils.AppKit;
import com.smart.oem.sdk.plus.ui.utils.BackgroundExecutor;
import com.smart.oem.sdk.plus.ui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import fileupload2.FileUploadManager;
import upload.FileUploadDataUtils;
import util.ToastUtils;

import com.kingnunu.cloudphone.R;

/**
 * 应用上传: the apps installed on this phone (not system apps); the chosen ones are uploaded to
 * every phone in the "phoneIds" argument and installed there, like the package tab of
 * FileUploadFragment.
 */
public class AppUploadFragment extends Fragment {

    private long[] phoneIds;
    private FileUploadFragment.ApkAdapter adapter;
    private TextView tvConfirm;
    private boolean appsLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        phoneIds = getArguments().getLongArray("phoneIds");
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView rvApp = new RecyclerView(requireContext());
        rvApp.setLayoutManager(new LinearLayoutManager(requireContext()));
        root.addView(rvApp, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        tvConfirm = new TextView(requireContext());
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setBackgroundResource(R.drawable.bg_btn_state);
        tvConfirm.setTextColor(requireContext().getColorStateList(R.color.btn_text_state));
        root.addView(tvConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(requireContext(), 48)));

        adapter = new FileUploadFragment.ApkAdapter();
        adapter.addChildClickViewIds(R.id.ll_parent);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            AppInfo appInfo = adapter.getData().get(position);
            if (adapter.getChooseApkCount() >= 10 && !adapter.isChooseApk(appInfo)) {
                ToastUtils.showToast(String.format(Locale.getDefault(), "最多选择%d个应用", 10));
                return;
            }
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
        if (appsLoaded) {
            return;
        }
        appsLoaded = true;
        final PackageManager pm = requireContext().getPackageManager();
        final String iconPath = requireContext().getExternalCacheDir().getAbsolutePath() + "/icon/";
        final View root = getView();
        BackgroundExecutor.getInstance().execute(() -> {
            final List<AppInfo> apps = new ArrayList<>();
            for (PackageInfo info : pm.getInstalledPackages(0)) {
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
     * One upload entry per chosen app per phone, then the upload history opens.
     */
    private void uploadSelected() {
        if (adapter.getChooseApkCount() == 0) {
            ToastUtils.showToast("请选择应用");
            return;
        }
        List<FileUploadData> list = new ArrayList<>();
        for (long phoneId : phoneIds) {
            list.addAll(FileUploadDataUtils.buildFileUploadDataListFromApk(adapter.getChooseApKInfos(), phoneId));
        }
        adapter.clearChoose();
        showCount();
        FileUploadManager.getInstance().addFileData(list);
        startActivity(new Intent(requireContext(), SdkUploadHistoryActivity.class));
    }
}
