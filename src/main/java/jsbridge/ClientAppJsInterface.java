package jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.LatLngBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 网页调用客户端的桥 ("clientApp"): each call is handed to LoadUrlActivity on the main thread as an
 * EventMessage (7001 copy a link, 7002 save a base64 image, 7003 back to the home screen); the map
 * page (AppConfig.LOCATION_MAP_URL) hands its place to ManagerDeviceActivity as type 0.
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
        // The payload is empty because the 7003 type alone carries the request.
        EventBus.getDefault().post(new EventMessage<>(7003, ""));
    }

    @JavascriptInterface
    public void sendLocation(float latitude, float longitude) {
        LatLngBean bean = new LatLngBean();
        bean.setLatitude(latitude);
        bean.setLongitude(longitude);
        // Unlike the other calls, this one is posted through the main looper, so the EventBus post
        // itself happens on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new EventMessage<>(0, bean)));
    }
}
