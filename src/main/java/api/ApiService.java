package api;

import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.sdk.plus.ui.bean.ResolutionBean;
import com.smart.oem.sdk.plus.ui.bean.ResolutionRes;
import com.smart.oem.sdk.plus.ui.oembean.FilePushResultOemBean;
import com.smart.oem.sdk.plus.ui.oembean.AliYunDownloadUrlBean;
import com.smart.oem.sdk.plus.ui.oembean.FilePushStateOemBean;
import com.smart.oem.sdk.plus.ui.oembean.FileSaveServiceOemBean;
import com.smart.oem.sdk.plus.ui.oembean.FileUploadOemRes;
import com.smart.oem.sdk.plus.ui.oembean.InstancePhoneOemRes;
import com.smart.oem.sdk.plus.ui.oembean.PhoneStatusOemBean;
import com.smart.oem.sdk.plus.ui.oembean.ScreenShotOemRes;
import com.smart.oem.sdk.plus.ui.oembean.SecurityTokenBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The SDK module's calls on the app's api client (same BASEURL and headers as ClientApi).
 */
public interface ApiService extends base.ApiService {

    /**
     * Retrofit sends an array query as one parameter per element, for example
     * userPhoneIds=5&userPhoneIds=9. The other calls that take a Long[] or long[] work the same
     * way.
     */
    @Headers({"Content-Type:application/json"})
    @PUT("/app-api/device/user/phone/screenshot")
    Observable<BaseResponse<ArrayList<ScreenShotOemRes>>> getScreenshotInstanceOem(@Query("userPhoneIds") Long[] ids, @Query("screenshotType") String type);

    /**
     * Both values go in the query string, and this POST has no body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("/app-api/device/user/phone/security-token")
    Observable<BaseResponse<SecurityTokenBean>> getSecurityToken(@Query("userPhoneId") long userPhoneId,
                                                              @Query("validTime") long validTime);

    /**
     * The caller builds the JSON body, and it is sent as given.
     */
    @Headers({"Content-Type:application/json"})
    @POST("/app-api/infra/file/get-upload-mode")
    Observable<BaseResponse<FileUploadOemRes>> getUploadMode(@Body RequestBody body);

    @Headers({"Content-Type:application/json"})
    @POST("/app-api/merchant/user-file/create")
    Observable<BaseResponse<Long>> createFile(@Body RequestBody body);

    @Headers({"Content-Type:application/json"})
    @POST("/app-api/infra/file/save")
    Observable<BaseResponse<FileSaveServiceOemBean>> fileSaveInService(@Body RequestBody body);

    @Headers({"Content-Type:application/json"})
    @POST("/app-api/merchant/user-file/push")
    Observable<BaseResponse<List<FilePushResultOemBean>>> userFilePush(@Body RequestBody body);

    /**
     * taskIds goes out as repeated query parameters. This GET sets no Content-Type header.
     */
    @GET("/app-api/merchant/user-file/get-push-state")
    Observable<BaseResponse<List<FilePushStateOemBean>>> getFilePushStateByIds(@Query("taskIds") long[] taskIds);

    @GET("/app-api/infra/file/get-download-url")
    Observable<BaseResponse<AliYunDownloadUrlBean>> getAliYunDownloadUrl(@Query("fileId") long fileId);

    /**
     * Paging values are passed as strings and sent unchanged in the query.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("/app-api/device/user/phone/list")
    Observable<BaseResponse<InstancePhoneOemRes>> getPhoneList(@Query("pageNo") String pageNo,
                                                            @Query("pageSize") String pageSize);

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("/app-api/device/user/phone/status")
    Observable<BaseResponse<ArrayList<PhoneStatusOemBean>>> getPhoneStatus(@Query("userPhoneIds") Long[] ids);

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("/app-api/device/user/phone/get-extend-batch")
    Observable<BaseResponse<ArrayList<ResolutionBean>>> getPhoneExtendBatch(@Query("userPhoneIds") Long[] ids);

    /**
     * Reboot and reset act on every listed phone in one request and report a single Boolean.
     */
    @Headers({"Content-Type:application/json"})
    @PUT("/app-api/device/user/phone/reboot")
    Observable<BaseResponse<Boolean>> phoneRebootOem(@Query("userPhoneIds") Long[] ids);

    @Headers({"Content-Type:application/json"})
    @PUT("/app-api/device/user/phone/reset")
    Observable<BaseResponse<Boolean>> phoneResetOem(@Query("userPhoneIds") Long[] ids);

    /**
     * ResolutionRequest.phoneSetResolution builds the matching JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @PUT("/app-api/device/user/phone/set-resolution")
    Observable<BaseResponse<ResolutionRes>> phoneSetResolution(@Body RequestBody body);
}
