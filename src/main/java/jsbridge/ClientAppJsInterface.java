package jsbridge;

import android.webkit.JavascriptInterface;

import com.smart.oem.client.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 网页调用客户端的桥 ("clientApp"): each call is handed to LoadUrlActivity on the main thread as an
 * EventMessage (7001 copy a link, 7002 save a base64 image, 7003 back to the home screen).
 */
public class ClientAppJsInterface {

    @JavascriptInterface
    public void copyUrl(String url) {
        EventBus.getDefault().post(new EventMessage<>(7001, url));
    }

    @JavascriptInterface
    public void saveImage(String base64) {
        EventBus.getDefault().post(new EventMessage<>(7002, base64));
    }

    @JavascriptInterface
    public void toMainActivity() {
        EventBus.getDefault().post(new EventMessage<>(7003, ""));
    }
}
