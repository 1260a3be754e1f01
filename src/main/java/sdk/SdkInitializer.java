package sdk;

import android.app.Application;

import app.data.AppConfig;
import app.util.PrefsHelper;
import config.PrefKeys;
import util.ToastUtils;

/**
 * 隐私协议同意后才做的初始化：应用启动时调用一次，首次启动在用户同意协议后（StartDemoActivity）再调用
 */
public class SdkInitializer {

    public static void initSDKGranted(Application application) {
        // Before the agreement is accepted nothing is set. The call made after the user agrees
        // does the work.
        if (!PrefsHelper.getInstance(application).getBoolean(PrefKeys.SHOWED_AGREEMENT, false)) {
            return;
        }
        // 设备标识，请求头 cuid 使用
        AppConfig.Oaid = ToastUtils.getAndroidUid();
    }
}
