/*
 * A debug settings screen for viewing and switching the server base URL, open API host and client
 * number, all held in static AppConfig fields. initData copies the current AppConfig values into
 * the edit fields and wires the preset buttons, which only change the edit text. Nothing takes
 * effect until the confirm button writes the fields back to AppConfig, resets the Retrofit client,
 * stores the values through PrefsHelper, clears tenantId and asks the view model for client-number
 * secure data. The observer then closes the screen on success or shows the returned message. The
 * production preset and turning logging on both go through a text-entry dialog that is checked
 * against a fixed value.
 */
package com.smart.oem.client.login;

import android.view.View;

import app.data.AppConfig;
import app.data.ApiClientManager;
import app.databinding.ActivityDebugSettingsBinding;
import app.util.PrefsHelper;
import util.ToastUtils;
import base.BaseActivity;
import base.BaseApplication;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoBtnEdtAlertDialog;
import com.smart.oem.client.vm.LoginViewModule;

public class TestActivity extends BaseActivity<ActivityDebugSettingsBinding, LoginViewModule> {

    /**
     * Holds the most recently shown entry dialog. The production preset and the log switch both
     * assign it, and each confirm callback reads its text from this field, so a callback always
     * reads the dialog opened last.
     */
    public TwoBtnEdtAlertDialog alertDialog;


    @Override
    public void initParam() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    public int index = 0;

    @Override
    public void initData() {
        paddingStatusBar(R.id.tv_status_bar);

        binding.layoutTitle.tvTitle.setText("测试地址");
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);

        // The fields start from the live AppConfig values. Confirming without edits therefore
        // reapplies the same addresses, but it still clears tenantId and sends the secure-data
        // request.
        binding.activityUrlEdt.setText(AppConfig.BASEURL);
        binding.aopenApiEdt.setText(AppConfig.openApiHost);
        binding.shanghuIdEdt.setText(AppConfig.clientNo);

        binding.activityConfirmBtn.setOnClickListener(this::onConfirmClick);
        binding.devBtn.setOnClickListener(this::setDevEnvironment);
        binding.devOutBtn.setOnClickListener(this::setDevOutEnvironment);
        binding.clientDidiBtn.setOnClickListener(this::fillClientNoC314);
        binding.testBtn.setOnClickListener(this::setTestEnvironment);
        binding.testOutBtn.setOnClickListener(this::setTestOutEnvironment);
        binding.clientTest1Btn.setOnClickListener(this::fillClientTest1Id);
        binding.clientTest2Btn.setOnClickListener(this::fillClientTest2Id);
        binding.clientNo22Btn.setOnClickListener(this::fillClientNo22Id);
        binding.clientTestdiBtn.setOnClickListener(this::fillTestMerchantId);
        binding.prodBtn.setOnClickListener(this::showProdPasswordDialog);
        binding.clientZeroBtn.setOnClickListener(this::fillClientNoC41Q);
        binding.clientXixiBtn.setOnClickListener(this::fillClientNoC024);
        binding.clientAilaBtn.setOnClickListener(this::fillClientNoC41B);
        binding.clientXiaodiBtn.setOnClickListener(this::fillClientNoC621);
        binding.clientTest01Btn.setOnClickListener(this::fillTest01MerchantId);


        // The click handler runs after the switch has already toggled, so onLogSwitchClick sees
        // the new checked state.
        binding.activityLogSwitch.setChecked(AppConfig.isLog);
        binding.activityLogSwitch.setOnClickListener(this::onLogSwitchClick);

        binding.versionTv.setText("2.4.0");
        // The fixed digits are joined with the current tenantId. When tenantId is empty, only the
        // fixed digits are shown.
        binding.versionCodeTv.setText( "20400000"  +AppConfig.tenantId );

    }

    @Override
    public void initViewObservable() {
        // Fires with the result of the getClientNoSecureData request started in onConfirmClick.
        viewModel.clientNoSecureData.observe(this, this::onClientNoSecureResult);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {

        // Both addresses are assigned before the Retrofit client is reset. clientNo is assigned
        // only after the reset.
        AppConfig.BASEURL = binding.activityUrlEdt.getText().toString().trim();
        AppConfig.openApiHost = binding.aopenApiEdt.getText().toString().trim();

        ApiClientManager.getInstance().reSetRetrofitClient();

        AppConfig.clientNo = binding.shanghuIdEdt.getText().toString().trim();

        ToastUtils.showToast("url 地址与api地址已更换");

        // Stores the applied values under the keys "url", "api" and "clientNo".
        PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("url", AppConfig.BASEURL);
        PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("api", AppConfig.openApiHost);
        PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("clientNo", AppConfig.clientNo);

        // tenantId is emptied both in memory and in prefs before the secure-data request is sent.
        AppConfig.tenantId = "";
        PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("tenantId", AppConfig.tenantId);

        // The screen stays open until onClientNoSecureResult receives the outcome.
        viewModel.getClientNoSecureData();

    }

    /**
     * This and the other preset handlers only fill the edit fields. The user must still press
     * confirm for a preset to take effect.
     */
    private void setDevEnvironment(View view) {
        binding.activityUrlEdt.setText(AppConfig.dev_saas_ip_58);
        binding.aopenApiEdt.setText("http://192.168.1.88:80");
    }

    private void setDevOutEnvironment(View view) {
        binding.activityUrlEdt.setText(AppConfig.dev_saas_7788);
        binding.aopenApiEdt.setText(AppConfig.dev_paas_8880);
    }

    private void fillClientNoC314(View view) {
        binding.shanghuIdEdt.setText("C314Z5Q94YF4ZW7C");
    }

    private void setTestEnvironment(View view) {
        binding.activityUrlEdt.setText(AppConfig.test_saas_ip_17888);
        binding.aopenApiEdt.setText(AppConfig.test_paas_ip_80);
    }

    private void setTestOutEnvironment(View view) {
        binding.activityUrlEdt.setText(AppConfig.test_saas_7778);
        binding.aopenApiEdt.setText(AppConfig.test_paas_7280);
    }

    private void fillClientTest1Id(View view) {
        binding.shanghuIdEdt.setText("C224K2NAF3LLLJRZTD8MQR1YJ0T7PF9L");
    }

    private void fillClientTest2Id(View view) {
        binding.shanghuIdEdt.setText("C824LD6M4VXKBQNWJFY14NU5BM0QHYDP");
    }

    private void fillClientNo22Id(View view) {
        binding.shanghuIdEdt.setText("C820JBTY913Y4ML1ZCYS31FDNRN4YDBK");
    }



    /**
     * Only the exact string "suc" closes the screen. Any other string, such as an error message,
     * is shown as a toast and the user stays on the screen to retry.
     */
    private void onClientNoSecureResult(String res) {
        if ("suc".equals(res)) {
            finish();
        } else {
            ToastUtils.showToast(res);
        }
    }

    private void fillTestMerchantId(View v){
        binding.shanghuIdEdt.setText("C129WPLGW0JXN8WSB81BNS9C5F8SESB6");
    }

    /**
     * Opens the entry dialog, and its confirm callback decides whether the production addresses
     * are filled in.
     */
    private void showProdPasswordDialog(View view) {
        alertDialog = TwoBtnEdtAlertDialog.showDialog(this, "input passwork", "psw", this::onProdPasswordConfirmed);
    }

    /**
     * On a matching entry, this fills the production addresses into the edit fields without
     * applying them, so confirm is still required. On a mismatch, the fields stay as they were.
     */
    private void onProdPasswordConfirmed() {
        String tex = alertDialog.getEdtText();
        if ("123456".equals(tex)) {
            binding.activityUrlEdt.setText(AppConfig.BASEURL_PROD);
            binding.aopenApiEdt.setText("https://api-prod.example");
        } else {
            ToastUtils.showToast("psw not correct");
        }

    }

    private void fillClientNoC41Q(View v){
        binding.shanghuIdEdt.setText("C41Q01GUAWN9TCACA9HSQFMA075GKZ6J");
    }

    private void fillClientNoC024(View v){
        binding.shanghuIdEdt.setText("C0240XXVL8V37M5SMNREEGP7ZZ53JGYN");
    }

    private void fillClientNoC41B(View v){
        binding.shanghuIdEdt.setText("C41BK4FNGY3SF9VX5Q6RN91DNX0J8JHV");
    }

    private void fillClientNoC621(View v){
        binding.shanghuIdEdt.setText("C621H0ZJGRVRTHSZ51311VKMQ0001MML");
    }

    private void fillTest01MerchantId(View v){
        binding.shanghuIdEdt.setText("C825PXHUJJNCEWBATBNQ1GYXF84U845E");
    }


    /**
     * Switching on does not set the flags directly; they are set only after a matching entry in
     * the dialog. Switching off clears both flags immediately, with no dialog.
     */
    private void onLogSwitchClick(View v) {
        if (binding.activityLogSwitch.isChecked()) {
            alertDialog = TwoBtnEdtAlertDialog.showDialog(this, "input passwork", "psw", this::onLogPasswordConfirmed);
        } else {
            AppConfig.isLog = false;
            AppConfig.netLog = false;
        }
    }

    /**
     * A matching entry turns on both the general log flag and the network log flag together.
     */
    private void onLogPasswordConfirmed() {
        String tex = alertDialog.getEdtText();
        if ("654321".equals(tex)) {
            AppConfig.isLog = true;
            AppConfig.netLog = true;
        } else {
            ToastUtils.showToast("psw not correct");
        }
    }



}
