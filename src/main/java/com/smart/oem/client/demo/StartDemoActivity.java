/*
 * Hosts the app's two-tab main screen, with one tab for the cloud phone page and one for the
 * personal centre, and runs the startup agreement and upgrade flow. initData builds the tab
 * animators and fragments, then schedules checkAgreement. If the agreement is not yet accepted,
 * checkAgreement shows a consent dialog. After acceptance, or if it was accepted earlier, the
 * upgrade dialog can offer an APK download, which may first need a storage permission and later
 * unknown-sources approval. Every delayed step goes through the shared handler, so initData must
 * create it before anything is posted, and onDestroy clears it.
 */
package com.smart.oem.client.demo;

import app.ui.fragment.CloudFragment;
import app.ui.fragment.MineFragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.basemodule.dialog.WholeFunctionDialog;
import com.smart.oem.client.Constant;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.dialog.UpgradeAlertDialog;
import com.smart.oem.client.login.AgreementActivity;
import com.smart.oem.client.vm.LoginViewModule;

import base.BaseActivity;
import base.ProgressListener;

import app.databinding.MainActivityBinding;
import app.util.PermissionUtils;
import app.util.PrefsHelper;
import util.ToastUtils;

import sdk.SdkInitializer;
import config.PrefKeys;

import androidx.core.app.ActivityCompat;

import java.io.File;

/**
 * 主界面
 */
public class StartDemoActivity extends BaseActivity<MainActivityBinding, LoginViewModule> {

    /**
     * Created in initData. Agreement polling, upgrade retries and download progress all post
     * through it, and onDestroy drops whatever is still pending.
     */
    public Handler handler;

    /**
     * Built once in initCloudMineAnimators. start() moves the tab bar into the personal-centre
     * layout and reverse() moves it back, so each animator's start values describe the cloud-tab
     * layout.
     */
    public ValueAnimator cloudWidthAnimator, cloudIconAnimator;
    public ObjectAnimator cloudTextAnimator;
    public ValueAnimator mineWidthAnimator, mineIconAnimator;
    public ObjectAnimator mineTextAnimator;

    /**
     * Starts at 0 because initData shows the cloud fragment first. The switch methods use it to
     * ignore a tap on the tab that is already selected.
     */
    public int currentTab = 0; // 0 云机 1 个人中心

    /**
     * Both fragments are created in initData and kept for the activity's lifetime. Switching tabs
     * hides and shows them rather than replacing them.
     */
    public CloudFragment cloudFragment;
    public MineFragment mineFragment;

    /**
     * 切换到我的云机
     */
    private void onCloudTabClick(View view) {
        switchToCloudTab();
    }

    /**
     * 切换到个人中心
     */
    private void onMineTabClick(View view) {
        switchToMineTab();
    }

    /**
     * Only indirection from the 300 ms post in initData to checkAgreement.
     */
    private void checkAgreementDelayed() {
        checkAgreement();
    }


    /**
     * Reports download progress from viewModel.downloadApk into the upgrade dialog. A negative
     * totalSize is treated as a download failure.
     */
    public ProgressListener downloadListener = new ProgressListener() {
        @Override
        public void onProgress(final long totalSize, final long downloadedSize) {
            // Progress is ignored until showUpgradeDialog has created the dialog and initData has
            // created the handler.
            if (upgradeDialog == null || handler == null)
                return;

            // Dialog updates are posted to the handler instead of applied inline, so the dialog is
            // touched on the handler's thread whichever thread reports progress.
            if (totalSize >= 0) {
                handler.post(() -> updateDownloadProgress(totalSize, downloadedSize));
            } else {
                handler.post(() -> showDownloadError());
            }
        }

        private void updateDownloadProgress(long totalSize, long downloadedSize) {
            // Guards against division by zero. For example, 512 of 2048 bytes gives 0.25 * 100,
            // which truncates to 25, and a totalSize of 0 shows 0.
            int progressRate = totalSize > 0
                    ? (int) (downloadedSize * 1.0f / totalSize * 100) : 0;
            upgradeDialog.setDownProgress(progressRate);
        }

        private void showDownloadError() {
            // A progress value of -1 is how the dialog is told the download failed.
            upgradeDialog.setDownProgress(-1);
        }
    };


    /**
     * When installing from unknown sources is already allowed, the file is installed directly.
     * Otherwise the installer later reads the file back from akpFileData once the unknown-sources
     * screen returns with request code INSTALL_APK_REQUEST_CODE.
     */
    private void promptInstallApk(File file) {
        // The file arrives through the akpFileData observer set in initViewObservable.
        if (LoginViewModule.canInstallApks(this)) {
            viewModel.installApk(this, file);
            return;
        }
        // The settings screen is started for a result so that onActivityResult can install the
        // same akpFileData file once the user returns.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                packageUri);
        startActivityForResult(intent, Constant.INSTALL_APK_REQUEST_CODE);
    }


    /**
     * Opens this package's system details page, where the user can grant the storage permission by
     * hand.
     */
    private void openAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }


    /**
     * 协议弹窗展示效果 下一步弹窗弹出
     */
    private void continueAfterAgreement() {
        // Reached when the agreement was accepted on an earlier launch. If the version info has
        // not arrived yet, it waits 500 ms and tries once more; showUpgradeDialog does nothing if
        // it is still null.
        if (Constant.versionBean != null) {
            showUpgradeDialog();
        } else {
            handler.postDelayed(() -> showUpgradeDialog(), 500);
        }
    }


    /**
     * 协议弹窗展示效果 下一步弹窗弹出
     */
    private void showUpgradeDialogDelayed() {
        // Same single 500 ms retry as continueAfterAgreement, used on the path where the user has
        // just accepted the agreement.
        if (Constant.versionBean != null) {
            showUpgradeDialog();
        } else {
            handler.postDelayed(() -> showUpgradeDialog(), 500);
        }
    }

    /**
     * Runs when the consent dialog's right button is pressed. The mask is removed first so the
     * tabs become tappable.
     */
    private void onAgreementAccepted() {
        binding.flMask.setVisibility(View.GONE);
        // Saving the flag makes later launches skip the dialog and go straight to
        // continueAfterAgreement.
        PrefsHelper.getInstance(getApplicationContext()).saveBoolean(PrefKeys.SHOWED_AGREEMENT, true);
        // SDK initialisation is deferred until consent has been given.
        SdkInitializer.initSDKGranted(MainApplication.getMainApplication());
        handler.post(() -> showUpgradeDialogDelayed());
    }

    /**
     * Opens the same details page as openAppDetailsSettings. It is used when a permission other
     * than the storage code is denied.
     */
    private void openAppDetailsSettingsForUpgrade() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Stays null until showUpgradeDialog runs for an update that is not a new client.
     * downloadListener checks for null before writing progress to it.
     */
    public UpgradeAlertDialog upgradeDialog;

    /**
     * Called from the upgrade dialog's confirm action. It downloads straight away if storage can
     * be written; otherwise it asks for the permission, and onRequestPermissionsResult restarts
     * the same download.
     */
    private void startUpdateOrRequestPermission() {
        boolean hasUploadPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (hasUploadPermission) {
            // The file name is the package name with the version name appended. The file size from
            // the version info is passed along with downloadListener.
            viewModel.downloadApk(this, Constant.versionBean.getUpdateUrl(), getPackageName() + Constant.versionBean.getVersionName(),
                    Constant.versionBean.getFileSize(), downloadListener);
        } else {
            PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionUtils.PERMISSION_REQUEST_CODE_STORAGE);
        }
    }


    /**
     * Each span opens AgreementActivity with the given agreementId as the "agreementId" extra and
     * recolours its linked text.
     */
    public final ClickableSpan createAgreementSpan(final String agreementId) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent toAgreementActivity = new Intent(StartDemoActivity.this, AgreementActivity.class);
                toAgreementActivity.putExtra("agreementId", agreementId);
                startActivity(toAgreementActivity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF03EB73"));
            }
        };
    }

    /**
     * 初始化底部标签切换动画
     */
    public final void initCloudMineAnimators() {
        // All sizes are converted from dp to pixels for the current display. The cloud tab shrinks
        // from 120 dp to 60 dp, and the icon margins move between 25 dp and 18 dp or 21 dp.
        int beforeCloudWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        int afterCloudWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

        int afterCloudIconMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

        int afterMineIconMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        int afterMineIconMargin2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, getResources().getDisplayMetrics());


        // Each width or margin animator writes its value into the view's layout params on every
        // frame. Calling setLayoutParams again makes the new size take effect.
        cloudWidthAnimator = ValueAnimator.ofInt(beforeCloudWidth, afterCloudWidth);
        cloudWidthAnimator.setInterpolator(new LinearInterpolator());
        cloudWidthAnimator.setDuration(100);
        cloudWidthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前动画的属性值
                int currentValue = (int) cloudWidthAnimator.getAnimatedValue();

                // 更新View的布局参数
                ViewGroup.LayoutParams params = binding.mainIndexCloud.getLayoutParams();
                params.width = currentValue;
                binding.mainIndexCloud.setLayoutParams(params);
            }
        });
        // Fades the cloud label out while its tab shrinks. reverse() fades it back in.
        cloudTextAnimator = ObjectAnimator.ofFloat(binding.mainIndexCloudTv, "alpha", 1.0f, 0.0f);
        cloudTextAnimator.setDuration(100); // 动画时长为100毫秒
        cloudTextAnimator.setInterpolator(new LinearInterpolator());
        // Moves the cloud icon's left margin from 25 dp to 18 dp. The cast assumes the icon sits
        // in a LinearLayout.
        cloudIconAnimator = ValueAnimator.ofInt(afterCloudIconMargin, afterMineIconMargin);
        cloudIconAnimator.setInterpolator(new LinearInterpolator());
        cloudIconAnimator.setDuration(100);
        cloudIconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前动画的属性值
                int currentValue = (int) cloudIconAnimator.getAnimatedValue();

                // 更新View的布局参数
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.mainIndexCloudIv.getLayoutParams();
                params.leftMargin = currentValue;
                binding.mainIndexCloudIv.setLayoutParams(params);
            }
        });


        // Mirrors the cloud animator: the personal-centre tab grows from 60 dp to 120 dp while the
        // cloud tab shrinks.
        mineWidthAnimator = ValueAnimator.ofInt(afterCloudWidth, beforeCloudWidth);
        mineWidthAnimator.setInterpolator(new LinearInterpolator());
        mineWidthAnimator.setDuration(100);
        mineWidthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前动画的属性值
                int currentValue = (int) mineWidthAnimator.getAnimatedValue();

                // 更新View的布局参数
                ViewGroup.LayoutParams params = binding.mainIndexMine.getLayoutParams();
                params.width = currentValue;
                binding.mainIndexMine.setLayoutParams(params);
            }
        });
        // Fades the personal-centre label in from fully transparent.
        mineTextAnimator = ObjectAnimator.ofFloat(binding.mainIndexMineTv, "alpha", 0.0f, 1.0f);
        mineTextAnimator.setDuration(100); // 动画时长为100毫秒
        mineTextAnimator.setInterpolator(new LinearInterpolator());
        // Moves the personal-centre icon's margin from 21 dp back to 25 dp.
        mineIconAnimator = ValueAnimator.ofInt(afterMineIconMargin2, afterCloudIconMargin);
        mineIconAnimator.setInterpolator(new LinearInterpolator());
        mineIconAnimator.setDuration(100);
        mineIconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前动画的属性值
                int currentValue = (int) mineIconAnimator.getAnimatedValue();

                // 更新View的布局参数
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.mainIndexMineIv.getLayoutParams();
                params.leftMargin = currentValue;
                binding.mainIndexMineIv.setLayoutParams(params);
            }
        });

    }

    /**
     * Decides whether the consent dialog is needed. If the statement list has not loaded yet, it
     * asks the view model for it and calls itself again every 300 ms until Constant.agreementInit
     * is true.
     */
    public final void checkAgreement() {
        final boolean agreed = PrefsHelper.getInstance(getApplicationContext()).getBoolean(PrefKeys.SHOWED_AGREEMENT, false);
        if (!agreed) {
            Spannable spantable = null;
            // Builds the dialog text from the loaded statement titles, making each title a
            // clickable span.
            if (Constant.agreementInit) {
                String agreementContent = getString(R.string.agreement_dialog_content);
                boolean hasStatements = true;

                StatementNameRes[] statementLists = Constant.STATEMENT_NAME_LIST;
                // With two or more statements, the first title and then the second fill the two
                // placeholders of agreement_dialog_content.
                if (statementLists != null && statementLists.length > 1) {
                    String privacy = statementLists[0].getTitle();
                    String userAgreement = Constant.STATEMENT_NAME_LIST[1].getTitle();

                    String privacyCn = getString(R.string.agreement_dialog_content, privacy, userAgreement);
                    spantable = new SpannableString(privacyCn);
                    // The first span runs from index 18 to 20 plus the first title's length. For
                    // example, a 4-character title gives the span 18 to 24, and the second span
                    // starts 21 + 4 = 25 and ends after the second title plus 23 + 4.
                    spantable.setSpan(createAgreementSpan(Constant.STATEMENT_NAME_LIST[0].getAgreementId()), 18, 20 + privacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The end index is exclusive, as with every Spannable span range.
                    spantable.setSpan(createAgreementSpan(Constant.STATEMENT_NAME_LIST[1].getAgreementId()), 21 + privacy.length(), 23 + privacy.length() + userAgreement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (statementLists != null && statementLists.length > 0) {
                    String privacy = statementLists[0].getTitle();
                    String privacyCn = getString(R.string.agreement_dialog_content_private, privacy);
                    spantable = new SpannableString(privacyCn);
                    // With exactly one statement, the single-title string is used with the same
                    // first-span offsets as the two-title case.
                    spantable.setSpan(createAgreementSpan(Constant.STATEMENT_NAME_LIST[0].getAgreementId()), 18, 20 + privacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    spantable = new SpannableString(agreementContent);
                    hasStatements = false;
                }

                // 没有协议条目时不弹窗
                if (hasStatements) {
                    // Reached only when at least one statement exists. The left button closes
                    // every activity through MainApplication, and the right button accepts through
                    // onAgreementAccepted.
                    new WholeFunctionDialog.Builder(StartDemoActivity.this)
                            .setTitle(R.string.agreement_dialog_title)
                            .setMsg(spantable)

                            .setBgColorResource(com.smart.oem.basemodule.R.color.white)
                            .setBgResource(R.mipmap.tk1_bg)
                            .setIcon(com.smart.oem.basemodule.R.mipmap.icon_wxts)
                            .setLeftText(getString(com.smart.oem.basemodule.R.string.agreement_dialog_cancel))
                            .setRightText(getString(com.smart.oem.basemodule.R.string.agreement_dialog_ok))
                            .setLeftRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    MainApplication.getMainApplication().finishAllActivity();
                                }
                            }).setRightRunnable(() -> onAgreementAccepted())
                            .show();
                }
            } else {
                // Keeps polling while the statement list is not initialised. Each pass requests
                // the list again before rechecking, and onDestroy stops the loop by clearing the
                // handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.getStatementNameList();
                        checkAgreement();
                    }
                }, 300);
            }
        } else {
            // Already accepted earlier, so the click-blocking mask is removed and the upgrade step
            // follows.
            binding.flMask.setVisibility(View.GONE);
            handler.post(() -> continueAfterAgreement());
        }

    }


    /**
     * Does nothing while Constant.versionBean is null. Both delayed callers rely on this when
     * their single retry still finds no version info.
     */
    public final void showUpgradeDialog() {
        if (Constant.versionBean != null) {
            // Only a getIsNewClient() value of 0 produces a dialog; any other value skips the
            // upgrade prompt.
            if (Constant.versionBean.getIsNewClient() == 0) {
                // The boolean argument is false when getUpdateMust() is greater than 0 and true
                // otherwise. The confirm action starts the download or the permission request.
                upgradeDialog = UpgradeAlertDialog.showDialog(this, Constant.versionBean.getUpgradePackVersionName(),
                        Constant.versionBean.getVersionDesc(), Constant.versionBean.getUpdateMust() > 0 ? false : true, () -> startUpdateOrRequestPermission());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initData() {
        super.initData();
        // Must be created before any post below and before checkAgreement runs.
        handler = new Handler();

        // Animators must exist before the tab click listeners are set, because the switch methods
        // call them without null checks.
        initCloudMineAnimators();
        // Locked closed, so the drawer cannot be opened by swiping.
        binding.drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (null == cloudFragment) {
            cloudFragment = new CloudFragment();
        }
        if (null == mineFragment) {
            mineFragment = new MineFragment();
        }
        // Only the cloud fragment is added at startup. The personal-centre fragment is added the
        // first time its tab is opened.
        beginTransaction.add(R.id.fragment_container, cloudFragment);
        beginTransaction.hide(mineFragment);
        beginTransaction.commit();
        binding.mainIndexCloudIv.setColorFilter(getColor(R.color.main_color));
        binding.mainIndexMineIv.setColorFilter(getColor(R.color.text_6B6565));
        binding.mainIndexCloudIv.setImageResource(R.mipmap.tab_btn_ysj);
        binding.mainIndexMineIv.setImageResource(R.mipmap.tab_btn_wd_pre);
        binding.mainIndexCloud.setOnClickListener(view -> onCloudTabClick(view));
        binding.mainIndexMine.setOnClickListener(view -> onMineTabClick(view));
        // The mask stays visible, swallowing taps meant for the screen, until the agreement is
        // accepted or found to be already accepted.
        binding.flMask.setOnClickListener(new View.OnClickListener() { //按钮监听器用于消耗点击事件
            @Override
            public void onClick(View v) {

            }
        });
        // The agreement check starts 300 ms after setup rather than inline.
        handler.postDelayed(() -> checkAgreementDelayed(), 300);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each new APK file published by the view model leads to an install attempt.
        viewModel.akpFileData.observe(this, file -> promptInstallApk(file));

    }


    /**
     * 切换到我的云机
     */
    public final void switchToCloudTab() {
        // Because currentTab starts at 0, the animators are never reversed before they have first
        // been started.
        if (currentTab == 0) return;
        currentTab = 0;

        // reverse() plays each animator back from its current value, so a tap during the 100 ms
        // animation returns smoothly to the cloud layout.
        cloudWidthAnimator.reverse();
        cloudTextAnimator.reverse();
        cloudIconAnimator.reverse();
        mineWidthAnimator.reverse();
        mineTextAnimator.reverse();
        mineIconAnimator.reverse();


        binding.mainIndexCloudIv.setColorFilter(getColor(R.color.main_color));
        binding.mainIndexMineIv.setColorFilter(getColor(R.color.text_6B6565));

        binding.mainIndexCloudIv.setImageResource(R.mipmap.tab_btn_ysj);
        binding.mainIndexMineIv.setImageResource(R.mipmap.tab_btn_wd_pre);

        // commitNowAllowingStateLoss applies the switch immediately and does not throw if the
        // activity state has already been saved.
        if (!cloudFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mineFragment);
            transaction.show(cloudFragment);
            transaction.commitNowAllowingStateLoss();
        }

    }

    /**
     * 切换到个人中心
     */
    public final void switchToMineTab() {
        // Repeated taps on the selected tab are ignored, so the animators do not restart.
        if (currentTab == 1) return;
        currentTab = 1;

        // The cloud and personal-centre animators run together, each lasting 100 ms with linear
        // timing.
        cloudWidthAnimator.start();
        cloudTextAnimator.start();
        cloudIconAnimator.start();
        mineWidthAnimator.start();
        mineTextAnimator.start();
        mineIconAnimator.start();

        binding.mainIndexCloudIv.setImageResource(R.mipmap.tab_btn_ysj_pre);
        binding.mainIndexMineIv.setImageResource(R.mipmap.tab_btn_wd);
        binding.mainIndexMineIv.setColorFilter(getColor(R.color.main_color));
        binding.mainIndexCloudIv.setColorFilter(getColor(R.color.text_6B6565));


        FragmentTransaction transaction;
        // On the first visit, the personal-centre fragment is added to the same container as the
        // cloud fragment, which is hidden.
        if (!mineFragment.isAdded()) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(cloudFragment);
            transaction.add(R.id.fragment_container, mineFragment);
        } else if (mineFragment.isVisible()) {
            return;
        } else {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(cloudFragment);
        }
        // Both the add branch and the show-again branch end here, with one show and a normal
        // commit.
        transaction.show(mineFragment);
        transaction.commit();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("TAG", "onActivityResult: requestCode=" + requestCode + "resultCode=" + resultCode);
        // Handles the return from the unknown-sources settings screen opened by promptInstallApk.
        if (requestCode == Constant.INSTALL_APK_REQUEST_CODE) {
            // -1 is Activity.RESULT_OK. The install reuses the file still held in akpFileData.
            if (resultCode == -1) { //允许安装未知来源应用
                viewModel.installApk(this, viewModel.akpFileData.getValue());
            } else {
                ToastUtils.showToast("不允许安装应用,将无法使用最新版本!");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the agreement polling and any pending upgrade retries or progress posts, so none
        // of them runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.e("TAG", "onRequestPermissionsResult:requestCode " + requestCode);
        // An empty result, as when a permission request is interrupted, is ignored.
        if (null == grantResults || grantResults.length <= 0) {
            Log.e("TAG", "onRequestPermissionsResult:requestCode.size =0 ");
            return;
        }
        // Only the first grant result is examined, since each request here asks for a single
        // permission.
        if (requestCode == PermissionUtils.PERMISSION_REQUEST_CODE_STORAGE) {
            // Resumes the download that startUpdateOrRequestPermission could not begin, using the
            // same file name and size.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.downloadApk(this, Constant.versionBean.getUpdateUrl(), getPackageName() + Constant.versionBean.getVersionName(),
                        Constant.versionBean.getFileSize(), downloadListener);
            } else {
                // The dialog explains that storage was refused and offers the app's details
                // settings page; cancelling does nothing.
                TwoButtonAlertDialog.showDialog(this, false, getString(R.string.agreement_dialog_title), getString(R.string.storage_permission_no_grant_text),
                        getString(R.string.gotoset), getString(R.string.cancel), () -> {

                            openAppDetailsSettings();

                        }, null);
            }
        } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // For any other request code that is denied, the upgrade tip is shown with the same
            // route to settings.
            TwoButtonAlertDialog.showDialog(this, false, getString(R.string.agreement_dialog_title), getString(R.string.upgrade_per_tip),
                    getString(R.string.gotoset), getString(R.string.cancel), () -> {

                        openAppDetailsSettingsForUpgrade();

                    }, null);
        }

    }
}
