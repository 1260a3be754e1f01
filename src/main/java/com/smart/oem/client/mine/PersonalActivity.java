/*
 * Shows and edits the signed-in user's profile: nickname, user number, registration date, masked
 * phone number, avatar and real-name status, all read from the shared Constant fields. initData
 * fills the views, wires clicks that open other screens or dialogs, and observes MineViewModule
 * LiveData for logout, name updates and refreshed user data. A newly picked avatar comes back
 * through onActivityResult, is stored in Constant.path and uploaded, and later avatar loads prefer
 * that local path over Constant.headUrl. User data is fetched again on an EventBus refresh event
 * or on resume after an account switch, and showUserData then redraws the views from Constant.
 */
package com.smart.oem.client.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoBtnEdtAlertDialog;
import com.smart.oem.client.Constant;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.account.AccountManageActivity;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.UserDataRes;
import com.smart.oem.client.index.MineViewModule;
import com.smart.oem.client.login.AboutUsActivity;
import com.smart.oem.client.login.LoginActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import base.BaseActivity;
import app.data.AppConfig;
import credential.CredentialManager;
import app.databinding.PersonalBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import imageselector.ImageSelector;
import imageselector.ImageUtil;
import imageselector.VersionUtils;
import app.util.LogUtils;
import util.ToastUtils;

/**
 * 个人信息
 */
public class PersonalActivity extends BaseActivity<PersonalBinding, MineViewModule> {
    /**
     * Request code passed to the image picker; onActivityResult acts only on results that carry
     * this same code.
     */
    public int pickImageRequestCode = 0x12d;
    /**
     * Holds the dialog opened by showModifyNameDialog; submitUserName reads its text and runs only
     * from that dialog's confirm callback, so the field is already set when it is read.
     */
    public TwoBtnEdtAlertDialog nameDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initData() {
        super.initData();
        // Paired with unregister in onDestroy; while registered, onEvent receives EventMessage
        // posts, such as the one sent after real-name certification succeeds.
        EventBus.getDefault().register(this);

        binding.layoutTitle.tvTitle.setText(getString(R.string.mine_personal));
        binding.layoutTitle.imageBack.setOnClickListener(this::goBack);
        //设置昵称
        binding.mineNameTv.setText(TextUtils.isEmpty(Constant.userName) ? "" : Constant.userName);
        //设置用户号
        binding.mineUserIdTv.setText(TextUtils.isEmpty(Constant.userNo) ? "" : Constant.userNo);
        // An empty user number hides its view rather than showing a blank line.
        binding.mineUserIdTv.setVisibility(TextUtils.isEmpty(Constant.userNo) ? View.GONE : View.VISIBLE);
        binding.mineUserIdLlyt.setOnClickListener(this::copyUserId);
        //设置注册时间
        String registerTime = "--";
        // Zero or a negative value means no registration time and leaves "--"; otherwise the value
        // is treated as epoch milliseconds and formatted in the default locale and time zone.
        if (Constant.registerTime > 0) {
            try {
                registerTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Constant.registerTime));
            } catch (NumberFormatException ignored) {
            }
        }
        binding.mineRegisterTimeTv.setText(getString(R.string.mine_personal_register_time).concat(registerTime));

        //设置手机号
        String phoneNum = "";
        // Numbers of four characters or fewer show as empty. Otherwise each character from index 3
        // up to the last four becomes '*': for "13812345678" (11 characters), indices 3 to 6
        // change, giving "138****5678".
        if (Constant.phoneNum.length() > 4) {
            byte[] bytes = Constant.phoneNum.getBytes();
            for (int i = 3; i < Constant.phoneNum.length() - 4; i++) {
                bytes[i] = '*';
            }
            phoneNum = new String(bytes);
        }
        binding.tvPhoneNum.setText(phoneNum);

        //设置头像
        LogUtils.i("headerUrl", Constant.headUrl);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.user_tx).circleCrop();
        // A non-empty Constant.path, set after picking a new avatar, wins over the server URL in
        // Constant.headUrl; the circular placeholder shows while the image loads.
        Glide.with(this).asBitmap()
                .load(TextUtils.isEmpty(Constant.path) ? Constant.headUrl : Constant.path)
                .apply(options).into(binding.mineHeadIv);
        //设置头像监听
        binding.mineHeadIv.setOnClickListener(this::openImagePicker);
        //设置昵称监听
        binding.mineModifyNameLlyt.setOnClickListener(this::showModifyNameDialog);

        //修改密码监听
        binding.llytPwdChange.setOnClickListener(this::openModifyPwd);
        // Any logout value emitted by the view model ends the session through logout.
        viewModel.logoutData.observe(PersonalActivity.this, this::logout);
        //注销账户
        binding.llytAccountCancel.setOnClickListener(this::openAccountCancel);
        //关于我们
        binding.llytAboutUs.setOnClickListener(this::openAboutUs);
        //账号管理
        binding.llytAccountManage.setOnClickListener(this::openAccountManage);
        //手机号
        binding.llPhoneNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalActivity.this, ModifyPhoneActivity.class));
            }
        });

        binding.llCertification.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Already certified users stay on this screen; the certification screen opens only
                // when Constant.isRealName is false.
                if (Constant.isRealName) return;
                startActivity(new Intent(PersonalActivity.this, RealNameCertificationActivity.class));
            }
        });

        //更新用户名
        viewModel.updateUserNameData.observe(this, this::updateUserName);
        binding.tvCertification.setText(Constant.isRealName ? "已完成" : "未实名");
        // showUserData redraws from the Constant fields rather than from its argument, so it shows
        // whatever those fields hold when the data arrives.
        viewModel.userData.observe(this, this::showUserData);
    }

    //返回
    private void goBack(View v) {
        finish();
    }

    //复制用户号
    private void copyUserId(View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("userNo", Constant.userNo);
        cm.setPrimaryClip(clipData);
        ToastUtils.showToast("UID已复制到粘贴板");
    }

    //打开图片选择框
    private void openImagePicker(View view) {
        // Single selection, no camera, no preview, cropped to a 1:1 square; the result returns to
        // onActivityResult under pickImageRequestCode.
        ImageSelector.builder().useCamera(false).setCrop(true)
                .setCropRatio(1.0f).setSingle(true).canPreview(false).start(this, pickImageRequestCode);
    }

    //显示修改名称dialog
    private void showModifyNameDialog(View view) {
        // Pre-fills the current name and routes the confirm button to submitUserName.
        nameDialog = TwoBtnEdtAlertDialog.showDialog(PersonalActivity.this, getString(R.string.mine_modify_username),
                Constant.userName, getString(R.string.mine_modify_usernam_hint), 20,
                getString(R.string.confirm), getString(R.string.cancel), () -> submitUserName());
    }

    //提交名称修改
    private void submitUserName() {
        String modifyName = nameDialog.getEdtText();
        // An empty entry only shows a toast and sends nothing. A valid name reaches the view later
        // through updateUserNameData, which calls updateUserName.
        if (TextUtils.isEmpty(modifyName)) {
            ToastUtils.showToast(getString(R.string.mine_personal_not_null));
            return;
        }
        viewModel.updateUserData(0, "", modifyName);
    }

    //打开修改密码
    private void openModifyPwd(View view) {
        startActivity(new Intent(this, ModifyPwdActivity.class));
    }

    //打开关于我们
    private void openAboutUs(View view) {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    //打开账号注销
    private void openAccountCancel(View view) {
        startActivity(new Intent(this, AccountCancelActivity.class));
    }

    //打开账号管理
    private void openAccountManage(View view) {
        startActivity(new Intent(this, AccountManageActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code or with no data Intent are ignored; resultCode plays
        // no part.
        if (requestCode == pickImageRequestCode && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            Log.e("TAG", "onActivityResult: images.get(0)");
            VersionUtils.isAndroidQ();
            // Sets this activity's own result to 202 for whoever started it whenever a picker
            // result with data arrives, even when no image came back.
            setResult(202);
            if (images != null && images.size() > 0) {
                // A path ending in "jpg" is used as a file directly. Any other path is first
                // mapped to a content Uri for display, and the path itself becomes the upload
                // file. Both branches upload as "jpg".
                if (images.get(0).endsWith("jpg")) {
                    Constant.tempPath = images.get(0);
                    Constant.path = Constant.tempPath;
                    File file = new File(Constant.path);
                    LogUtils.e("TAG", "onActivityResult: " + file.getAbsolutePath());
                    // The upload starts as soon as the path is stored in Constant.path, so later
                    // avatar loads in this process use the local file.
                    viewModel.uploadConfigImgStep1(file, "jpg");
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.user_tx).circleCrop();
                    Glide.with(this).asBitmap().load(images.get(0))
                            .apply(options).into(binding.mineHeadIv);
                } else {
                    Uri uri = ImageUtil.getImageContentUri(this, images.get(0));
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.user_tx).circleCrop();
                    Glide.with(this).asBitmap().load(uri)
                            .apply(options).into(binding.mineHeadIv);
                    Constant.tempPath = images.get(0);
                    Constant.path = Constant.tempPath;
                    File file = new File(Constant.path);
                    Log.e("TAG", "androidQ onActivityResult: " + file.getAbsolutePath());
                    viewModel.uploadConfigImgStep1(file, "jpg");

                }
            } else {
                // A null or empty list leaves both the current avatar and Constant.path unchanged.
                ToastUtils.showToast("图片获取失败");
            }
        }
    }

    //显示用户信息
    private void showUserData(UserDataRes userData) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.user_tx).circleCrop();
        Glide.with(this).asBitmap()
                .load(TextUtils.isEmpty(Constant.path) ? Constant.headUrl : Constant.path)
                .apply(options).into(binding.mineHeadIv);
        binding.mineNameTv.setText(TextUtils.isEmpty(Constant.userName) ? "" : Constant.userName);
        String phoneNum = "";
        if (Constant.phoneNum.length() > 4) {
            byte[] bytes = Constant.phoneNum.getBytes();
            for (int i = 3; i < Constant.phoneNum.length() - 4; i++) {
                bytes[i] = '*';
            }
            phoneNum = new String(bytes);
        }
        binding.tvPhoneNum.setText(phoneNum);
        binding.tvCertification.setText(Constant.isRealName ? "已完成" : "未实名");
    }

    //更改用户名
    private void updateUserName(String modifyName) {
        binding.mineNameTv.setText(modifyName);
        // Constant.userName is changed before CredentialManager.update is called with the
        // application, so that call runs after the new name is in place.
        Constant.userName = modifyName;
        CredentialManager.getInstance().update(getApplication());
    }

    //登出
    private void logout(String logoutData) {
        // Other activities close first. Then login data and tokens are cleared, the login screen
        // starts, and this activity finishes.
        MainApplication.getMainApplication().finishAllActivity();
        Constant.clearLoginData();
        AppConfig.clearTokenData();
        Log.e("TAG", "initData: logoutData" + logoutData);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage msg) {
        if (msg == null) return;
        // Only the refresh type triggers a fetch; the reply arrives through userData and is shown
        // by showUserData.
        if (Constant.EVENT_REFRESH_USER_DATA == msg.getType()) {
            viewModel.getUserData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again only when Constant.switchAccount is set; this method does not reset the
        // flag.
        if (Constant.switchAccount) {
            viewModel.getUserData();
        }
    }
}
