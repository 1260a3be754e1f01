package sdk.client;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.oem.sdk.plus.ui.application.form.AppUploadInfo;
import com.smart.oem.sdk.plus.ui.application.form.ClarityEnum;
import com.smart.oem.sdk.plus.ui.application.form.FileTypeEnum;
import com.smart.oem.sdk.plus.ui.application.form.Page;
import com.smart.oem.sdk.plus.ui.application.form.ScreenshotInfo;
import com.smart.oem.sdk.plus.ui.application.form.SdkInitParam;
import com.smart.oem.sdk.plus.ui.application.form.SdkResult;
import com.smart.oem.sdk.plus.ui.application.form.StyleParam;
import com.smart.oem.sdk.plus.ui.oembean.InstancePhoneOemRes;
import com.smart.oem.sdk.plus.ui.remote.rsp.RebootRsp;
import com.smart.oem.sdk.plus.ui.remote.rsp.ResetRsp;
import com.smart.oem.sdk.plus.ui.remote.rsp.ScreenshotRsp;
import com.smart.oem.sdk.plus.ui.remote.rsp.TaskResultRsp;

import api.Callback;
import api.UploadRecordItem;
import floatball.FloatBall;
import upload.UploadCallback;

/**
 * The SDK-plus client API a host uses, through SdkPlusClient.me(): start and stop a session on a
 * cloud phone, keys and streaming settings, device operations and uploads.
 */
public interface SdkClient {

    /**
     * Minimal setup; the four-argument overload also takes a style and a float-ball click
     * listener.
     */
    void init(AppCompatActivity activity, SdkInitParam sdkInitParam);

    void init(AppCompatActivity activity, SdkInitParam sdkInitParam, StyleParam param, FloatBall.OnClickListener floatBallClickListener);

    /**
     * Starts the session with temporary access keys.
     */
    void start(Context context, String tmpAccessKey, String tmpAccessSecretKey);

    /**
     * Moves the session to another phone; every identifier of the target is passed together.
     */
    void changeInstance(InstancePhoneOemRes.InstancePhone thisPhone, String accessKey, String instanceNo, long userPhoneId, int instanceGroupNo, String instanceName, long phoneId);

    void finish();

    void pause();

    void resume();

    void reconnect();

    void menuKey();

    void homeKey();

    void backKey();

    int getVirtualKeyVisibility();

    void virtualKeyVisibility(int visibility);

    FloatBall getFloatBall();

    void professionalMode(int professionalSwitch);

    int getProfessionalMode();

    void sendString(String value);

    void sendCopy(String content);

    void openCamera();

    void openMic();

    void volumeUp();

    void volumeDown();

    void volumeOff();

    void volumeOn();

    void setStreamProfile(int width, int height, int fps, int bitRate);

    /**
     * Superseded by the overload that takes frame rate and bit rate directly.
     */
    @Deprecated
    int clarity(ClarityEnum clarityEnum, int width, int height);

    int clarity(int width, int height, int frameRate, int bitRate);

    void reset(Callback<SdkResult<ResetRsp.ResetData>> callback);

    void reboot(Callback<SdkResult<RebootRsp.RebootData>> callback);

    void screenshot(ScreenshotInfo screenshotInfo, Callback<SdkResult<ScreenshotRsp.ScreenshotData>> callback);

    void task(Long[] taskIds, Callback<SdkResult<TaskResultRsp.TaskResultData>> callback);

    /**
     * Pages through upload records; the callback receives one Page.
     */
    void getUploadRecord(int pageSize, int pageNum, Callback<Page<UploadRecordItem>> callback);

    /**
     * Uploads every given item; per UploadCallback, the result comes back once per file.
     */
    void uploadApp(FileTypeEnum fileTypeEnum, UploadCallback callback, AppUploadInfo... curInfoArray);

    int sendTransMsg(String service, String msg);

    int sendSensor(int type, float x, float y, float z);

    /**
     * Latitude comes first, then longitude.
     */
    int sendGps(float latitude, float longitude);
}
