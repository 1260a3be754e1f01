/*
 * Adds an in-app upgrade flow on top of the base activity, driven by the shared
 * Constant.versionBean. initData posts a check that shows the upgrade dialog. Confirming the
 * dialog makes sure storage permission is held, then has the view model download the APK while
 * progressListener reports into the dialog. The file arrives through akpFileData and is installed,
 * going through the unknown-sources settings screen first when needed. handler must exist before
 * the posted check or any progress callback runs.
 */
package upgrade;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.client.Constant;
import com.smart.oem.client.dialog.UpgradeAlertDialog;
import com.smart.oem.client.vm.LoginViewModule;

import base.ProgressListener;

import java.io.File;

import app.util.PermissionUtils;
import util.ToastUtils;
import androidx.core.content.ContextCompat;

/**
 * 实现版本更新功能
 **/
public abstract class BaseActivity<VD extends ViewDataBinding, VM extends LoginViewModule> extends base.BaseActivity<VD, VM> {

    /**
     * Created in initData, so it is null until then; the delayed upgrade check and progress
     * updates are posted to it.
     */
    public Handler handler;

    public UpgradeAlertDialog upgradeDialog;

    /**
     * While true, showUpgradeDialog returns without showing anything.
     */
    public boolean upgradeStarted = false;

    @Override
    public void initData() {
        super.initData();

        // The no-argument Handler binds to the looper of the thread running initData.
        handler = new Handler();

        //投递到消息队列, 等初始化完成后再检查更新
        handler.post(this::checkUpgradeAfterInit);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();


        // Each new APK file is installed, or first opens the unknown-sources settings screen when
        // installing is not yet allowed. The result returns to
        // onActivityResult under INSTALL_APK_REQUEST_CODE, which then installs the file held in akpFileData.
        viewModel.akpFileData.observe(this, this::openUnknownSourcesSettings);

    }

    /**
     * Version data may still be loading: if it is absent, one more attempt runs after 2500 ms, and
     * showUpgradeDialog then does nothing if it is still null.
     */
    private void checkUpgradeAfterInit() {

        if (Constant.versionBean != null) {

            showUpgradeDialog();

        } else {

            //版本信息尚未获取到, 稍后再检查
            handler.postDelayed(this::showUpgradeDialog, 2500);

        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("TAG", "onActivityResult: requestCode=" + requestCode + "resultCode=" + resultCode);

        // The request code used in openUnknownSourcesSettings.
        if (requestCode == Constant.INSTALL_APK_REQUEST_CODE) {

            //设置成功
            if (resultCode == RESULT_OK) {

                //安装
                viewModel.installApk(this, viewModel.akpFileData.getValue());
            } else {
                ToastUtils.showToast("不允许安装应用,将无法使用最新版本!");
            }
        }
    }

    public final void showUpgradeDialog() {

        if (upgradeStarted) {
            return;
        }

        // Only getIsNewClient() equal to 0 shows the dialog; any positive getUpdateMust() marks
        // the upgrade as required, and the dialog receives the inverse of that flag.
        if (Constant.versionBean != null
                && Constant.versionBean.getIsNewClient() == 0) {

            String version = Constant.versionBean.getUpgradePackVersionName();

            String upgradeDesc = Constant.versionBean.getVersionDesc();

            boolean isUpgradeMust = Constant.versionBean.getUpdateMust() > 0;

            // The returned dialog is kept so progressListener can update its progress display.
            upgradeDialog = UpgradeAlertDialog.showDialog(this, version, upgradeDesc, !isUpgradeMust, () -> {

                downloadUpdate();

            });

        }
    }

    /**
     * Without WRITE_EXTERNAL_STORAGE the permission is requested, and onRequestPermissionsResult
     * starts the same download once it is granted.
     */
    private void downloadUpdate() {
        //判读是否给权限
        boolean isHasPermission = ContextCompat.checkSelfPermission(BaseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (isHasPermission) {

            // The download name is the package name joined directly to the version name, with no
            // separator.
            viewModel.downloadApk(BaseActivity.this, Constant.versionBean.getUpdateUrl(), getPackageName() + Constant.versionBean.getVersionName(), Constant.versionBean.getFileSize(), progressListener);

        } else {

            PermissionUtils.requestPermission(BaseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionUtils.PERMISSION_REQUEST_CODE_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.e("TAG", "onRequestPermissionsResult:requestCode " + requestCode);

        // Only the first grant result is inspected, matching the single permission requested in
        // downloadUpdate.
        if (grantResults != null && grantResults.length > 0) {

            if (requestCode == PermissionUtils.PERMISSION_REQUEST_CODE_STORAGE) {

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    viewModel.downloadApk(BaseActivity.this, Constant.versionBean.getUpdateUrl(), getPackageName() + Constant.versionBean.getVersionName(), Constant.versionBean.getFileSize(), progressListener);

                } else {

                    TwoButtonAlertDialog.showDialog(BaseActivity.this, false, getString(R.string.agreement_dialog_title), getString(R.string.storage_permission_no_grant_text), getString(R.string.gotoset), getString(R.string.cancel), () -> {
                        openStoragePermissionSettings();
                    }, null);


                }
            } else {

                // For any other request code a grant needs no action here, while a denial offers
                // to open the app's settings page.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    TwoButtonAlertDialog.showDialog(BaseActivity.this, false, getString(R.string.agreement_dialog_title), getString(R.string.upgrade_per_tip), getString(R.string.gotoset), getString(R.string.cancel),
                            this::openUpgradePermissionSettings,
                            null);
                }


            }
        } else {
            //授权结果集为空
            Log.e("TAG", "onRequestPermissionsResult:requestCode.size =0 ");

        }
    }

    /**
     * Receives the total length and bytes read from the download; each update is posted to handler
     * so the dialog is changed on that handler's thread.
     */
    public ProgressListener progressListener = new ProgressListener() {

        private void showProgress(long length, long read) {

            int progress = 0;
            if (length > 0) {
                // Truncated percentage of bytes read: 500 of 2000 gives 0.25 * 100 = 25; a zero
                // length leaves it at 0.
                progress = (int) ((read * 1f / length) * 100);
            }

            upgradeDialog.setDownProgress(progress);
        }

        private void hideProgress() {

            // -1 is what the dialog receives when onProgress sees a negative total, that is, an
            // unknown length.
            upgradeDialog.setDownProgress(-1);

        }

        @Override
        public void onProgress(long total, long progress) {

            // Progress that arrives before the dialog exists, or before initData has created the
            // handler, is dropped.
            if (upgradeDialog == null || getHandler(BaseActivity.this) == null) {
                return;
            }

            if (total < 0) {
                //显示不确定加载
                getHandler(BaseActivity.this).post(() -> hideProgress());
            } else {
                getHandler(BaseActivity.this).post(() -> showProgress(total, progress));

            }
        }
    };

    public static Handler getHandler(BaseActivity activity) {
        return activity.handler;
    }


    /**
     * Returns right after installing, so the settings screen opens only when installing is not yet
     * permitted.
     */
    private void openUnknownSourcesSettings(File akpFile) {
        if (LoginViewModule.canInstallApks(this)) {
            viewModel.installApk(this, akpFile);
            return;
        }

        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // When installing is not yet allowed, the installer reads the file back from akpFileData
        // when INSTALL_APK_REQUEST_CODE returns.
        startActivityForResult(intent, Constant.INSTALL_APK_REQUEST_CODE);
    }

    /**
     * Opens this app's system details page so the user can grant a denied permission by hand;
     * openStoragePermissionSettings does the same for the storage denial.
     */
    private void openUpgradePermissionSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private void openStoragePermissionSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
