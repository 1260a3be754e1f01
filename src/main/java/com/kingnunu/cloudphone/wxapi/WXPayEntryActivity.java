package com.kingnunu.cloudphone.wxapi;

import com.smart.oem.client.Constant;
import android.app.Activity;
import android.os.Bundle;

import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.EventMessage;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands its pay result to this activity (its SDK looks for wxapi.WXPayEntryActivity in the
 * app's package); the result goes on to the payment screen as event 9001.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = MainApplication.getMainApplication().getWxApi();
        // With no API, or with an intent it cannot handle, no callback will arrive, so the
        // activity closes at once instead of staying open and empty.
        if (api == null || !api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are forwarded; other responses just close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // A plain EventBus post reaches only subscribers registered at that moment. If the
            // payment screen is gone, the result is lost.
            EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_WECHAT_PAY_RES, resp));
        }
        finish();
    }
}
