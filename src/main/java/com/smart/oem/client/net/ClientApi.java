/*
 * Declares the Retrofit HTTP endpoints for a cloud-phone client account: login and tokens, user
 * profile, products, orders and payment, device control, groups, grants, messages, activation
 * codes, mock models, templates and promotions. Nearly every method returns an RxJava Observable
 * of BaseResponse wrapping the typed payload, so nothing is sent until a caller subscribes. Most
 * paths are relative and resolve against the Retrofit instance's base URL. The methods taking an
 * @Url argument (uploadIconStep2, getScreenshotInstance, getActiveReq, getFileData) send to a
 * caller-supplied address instead. getFileData alone returns a plain Call, which the caller must
 * execute or enqueue.
 */
package com.smart.oem.client.net;

import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.basemodule.bean.TokenRes;
import com.smart.oem.client.bean.ActivateCodeHistoryBean;
import com.smart.oem.client.bean.ActivateCodeHistoryDetailBean;
import com.smart.oem.client.bean.ActivateCodeResultBean;
import com.smart.oem.client.bean.ActivationCodeAndPhoneBean;
import com.smart.oem.client.bean.ActivationCodeRenewResultBean;
import com.smart.oem.client.bean.ActivityInfo;
import com.smart.oem.client.bean.ActivityResultBean;
import com.smart.oem.client.bean.AuthorCodeBean;
import com.smart.oem.client.bean.AuthorCodesBean;
import com.smart.oem.client.bean.BannerBean;
import com.smart.oem.client.bean.CategoryBean;
import com.smart.oem.client.bean.ChangeCloudPhonePreviewResultBean;
import com.smart.oem.client.bean.ChangeCloudPhoneSubmitResultBean;
import com.smart.oem.client.bean.CouponBean;
import com.smart.oem.client.bean.CouponDetailBean;
import com.smart.oem.client.bean.DeviceCloneHistoryListBean;
import com.smart.oem.client.bean.DeviceTransferHistoryBean;
import com.smart.oem.client.bean.FileSaveServiceBean;
import com.smart.oem.client.bean.FileUploadRes;
import com.smart.oem.client.bean.GradeIconBean;
import com.smart.oem.client.bean.GradePhone;
import com.smart.oem.client.bean.GroupListBean;
import com.smart.oem.client.bean.IMHelpBean;
import com.smart.oem.client.bean.ImitateBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.LoginDeviceBean;
import com.smart.oem.client.bean.LoginRes;
import com.smart.oem.client.bean.MessageBean;
import com.smart.oem.client.bean.MessageListBean;
import com.smart.oem.client.bean.MessageUnreadCountBean;
import com.smart.oem.client.bean.OrderBean;
import com.smart.oem.client.bean.OrderDetailBean;
import com.smart.oem.client.bean.OrderRecordRes;
import com.smart.oem.client.bean.OrderStatusBean;
import com.smart.oem.client.bean.PayMentBean;
import com.smart.oem.client.bean.PhoneStatusBean;
import com.smart.oem.client.bean.PriceResBean;
import com.smart.oem.client.bean.ScreenShotOemRes;
import com.smart.oem.client.bean.ScreenShotRes;
import com.smart.oem.client.bean.SecureDataBean;
import com.smart.oem.client.bean.SecurityTokenBean;
import com.smart.oem.client.bean.SetNewDeviceDetailBean;
import com.smart.oem.client.bean.SetNewDeviceHistoryBean;
import com.smart.oem.client.bean.SpuDetailBean;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.bean.StatementRes;
import com.smart.oem.client.bean.TemplateListBean;
import com.smart.oem.client.bean.UserDataRes;
import com.smart.oem.client.bean.VersionBean;
import com.smart.oem.sdk.plus.ui.bean.ResolutionBean;
import com.smart.oem.sdk.plus.ui.remote.req.ScreenshotReq;

import base.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ClientApi extends ApiService {

    /**
     * 验证码登录
     */
    @Streaming
    @Headers({"Content-Type:application/json"})
    @HTTP(method = "POST", path = "/app-api/merchant/auth/sms-login", hasBody = true)
    Observable<BaseResponse<LoginRes>> verifyCodeLogin(@Header("USERAGENT") String ua, @Body RequestBody body);

    /**
     * 密码登录
     */
    @Streaming
    @Headers({"Content-Type:application/json"})
    @HTTP(method = "POST", path = "/app-api/merchant/auth/login", hasBody = true)
    Observable<BaseResponse<LoginRes>> loginPwd(@Header("USERAGENT") String ua, @Body RequestBody body);

    /**
     * 实名认证
     */
    @POST("/app-api/merchant/user/real-name")
    Observable<BaseResponse<Boolean>> realNameCertification(@Body RequestBody body);

    /**
     * 刷新token
     */
    @Streaming
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @HTTP(method = "POST", path = "/app-api/merchant/auth/refresh-token", hasBody = true)
    Observable<BaseResponse<TokenRes>> refreshToken(@Query("refreshToken") String refreshToken);


    /**
     * 获取app版本信息
     */
    @Streaming
    @Headers({"Content-Type:application/json"})
    @POST("/app-api/merchant/client/check-client-version")
    Observable<BaseResponse<VersionBean>> checkClientVersion(@Body RequestBody body);

    /**
     * 上传头像step1
     */
    @Streaming
    @Headers({"Content-Type:application/json"})
    @POST("/app-api/infra/file/get-upload-mode")
    Observable<BaseResponse<FileUploadRes>> fileUploadConfigStep1(@Body RequestBody body);

    /**
     * 获取验证码
     */
    @Streaming
    @Headers({"Content-Type:application/json"})
    @POST("/app-api/merchant/auth/send-sms-code")
    Observable<BaseResponse<Boolean>> getVerifyCode(@Body RequestBody body);

    /**
     * 验证码校验
     */
    @POST("/app-api/merchant/auth/validate-sms-code")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<Boolean>> validateSmsCode(@Body RequestBody body);

    /**
     * 验证码修改密码
     */
    @Streaming
    @Headers({"Content-Type:application/json"})
    @PUT("/app-api/merchant/user/reset-password")
    Observable<BaseResponse<Object>> resetPasswd(@Body RequestBody body);

    /**
     * 上传头像step2
     */
    @PUT
    @Streaming
    @Headers({"Content-Type:application/octet-stream"})
    Observable<Response<ResponseBody>> uploadIconStep2(@Url String path, @Header("Authorization") String authorization,
                                                    @Body RequestBody body);

    /**
     * 实例list
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @Streaming
    @GET("/app-api/device/user/phone/list")
    Observable<BaseResponse<InstancePhoneRes>> getPhoneList(@Query("pageNo") String pageNo,
                                                         @Query("pageSize") String pageSize);

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("/app-api/device/user/phone/list")
    Observable<BaseResponse<InstancePhoneRes>> getPhoneList(@Query("pageNo") String pageNo,
                                                         @Query("pageSize") String pageSize,
                                                         @Query("groupId") String GroupId);

    /**
     * 查询云机状态
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("/app-api/device/user/phone/status")
    Observable<BaseResponse<ArrayList<PhoneStatusBean>>> getPhoneStatus(@Query("userPhoneIds") Long[] ids);

    /**
     * 退出登陆接口
     */
    @POST("/app-api/merchant/auth/logout")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<Boolean>> logout();

    /**
     * 修改密码
     */
    @PUT("/app-api/merchant/user/update-password")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<Boolean>> resetPassword(@Body RequestBody body);

    /**
     * 修改手机号
     */
    @PUT("/app-api/merchant/user/change-mobile")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<Boolean>> changePhone(@Body RequestBody body);

    /**
     * 修改手机号前校验
     */
    @PUT("/app-api/merchant/user/can-change-mobile")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<Boolean>> canChangeMobile(@Body RequestBody body);

    /**
     * 查看密钥
     */
    @GET("/app-api/merchant/client/get-client-secure-data")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @Streaming
    Observable<BaseResponse<SecureDataBean>> getClientNoSecureData(@Query("clientNo") String clientNo);

    /**
     * 查询套餐相关信息
     */
    @GET("/app-api/product/spu/list")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @Streaming
    Observable<BaseResponse<ArrayList<SpuDetailBean>>> getProductSpuList(@QueryMap Map<String, Object> map);

    /**
     * 计算价格
     */
    @POST("/app-api/trade/order/settlement")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<PriceResBean>> calculatePrice(@Body RequestBody body);

    /**
     * 创建订单
     */
    @POST("/app-api/trade/order/create")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<OrderBean>> orderCreate(@Body RequestBody body);

    /**
     * 获取支付方式
     */
    @GET("/app-api/pay/channel/get-enable-code-list")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @Streaming
    Observable<BaseResponse<ArrayList<String>>> getPayMode(@Query("appId") long appId);

    /**
     * 支付提交
     */
    @POST("/app-api/pay/order/submit")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<PayMentBean>> getPayment(@Body RequestBody body);

    /**
     * 查询订单支付结果
     */
    @GET("/app-api/pay/order/get")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @Streaming
    Observable<BaseResponse<OrderStatusBean>> getOrderStatus(@Query("id") long id);

    /**
     * 获取用户组列表
     */
    @GET("/app-api/device/phone-group/simple-list")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<ArrayList<GroupListBean.ListBean>>> getDeviceGroupSimpleList();


    /**
     * 修改云机分组
     */
    @PUT("/app-api/device/user/phone/set-group")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<Object>> setPhoneSetGroup(@Body RequestBody body);

    /**
     * 用户组创建
     */
    @POST("/app-api/device/phone-group/create")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<Object>> getDeviceGroupCreate(@Body RequestBody body);

    /**
     * 用户组修改
     */
    @PUT("/app-api/device/phone-group/update")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<Object>> getDeviceGroupUpdate(@Body RequestBody body);

    /**
     * 用户组删除
     */
    @DELETE("/app-api/device/phone-group/delete")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<Object>> getDeviceGroupDelete(@Query("id") long Id);

    /**
     * 按套餐等级获取云机列表
     */

    @Streaming
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("/app-api/device/user/phone/get-list-by-grade")
    Observable<BaseResponse<ArrayList<InstancePhoneRes.InstancePhone>>> getGoodsPhoneList(@Query("phoneGradeIds") Long[] ids);

    /**
     * 获取协议名称
     */

    @Streaming
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("/app-api/cms/agreement/get-name")
    Observable<BaseResponse<ArrayList<StatementNameRes>>> getStatementName(@Query("categorys") String[] categorys);

    /**
     * 获取协议详情
     */

    @Streaming
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("/app-api/cms/agreement/get-content")
    Observable<BaseResponse<StatementRes>> getStatementContent(@Query("agreementId") String agreementId, @Query("companyName") String companyName, @Query("appName") String appName);

    /**
     * 获取视频流像素精度
     */

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("/app-api/device/user/phone/get-extend-batch")
    Observable<BaseResponse<ArrayList<ResolutionBean>>> getPhoneExtendBatch(@Query("userPhoneIds") Long[] ids);

    /**
     * 设备重置
     */
    @Streaming
    @Headers({"Content-Type:application/json"})
    @PUT("/app-api/device/user/phone/reset")
    Observable<BaseResponse<Boolean>> phoneResetOem(@Query("userPhoneIds") Long[] ids);

    /**
     * 设备重启
     */
    @Streaming
    @Headers({"Content-Type:application/json"})
    @PUT("/app-api/device/user/phone/reboot")
    Observable<BaseResponse<Boolean>> phoneRebootOem(@Query("userPhoneIds") Long[] ids);

    /**
     * 云机重命名
     */
    @Streaming
    @Headers({"Content-Type:application/json"})
    @PUT("/app-api/device/user/phone/rename")
    Observable<BaseResponse<Boolean>> renamePhone(@Body RequestBody body);

    /**
     * 获取当前请求截图接口
     */
    @Streaming
    @Headers({"Content-Type:application/json"})
    @PUT("/app-api/device/user/phone/screenshot")
    Observable<BaseResponse<ArrayList<ScreenShotOemRes>>> getScreenshotInstanceOem(@Query("userPhoneIds") Long[] ids, @Query("screenshotType") String type);


    /**
     * 获取当前请求截图接口
     */
    @Streaming
    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseResponse<ArrayList<ScreenShotRes>>> getScreenshotInstance(@Url String baseUrl, @HeaderMap Map<String, String> map, @Body ScreenshotReq body);

    /**
     * 查询商户个人信息相关接口
     */
    @GET("/app-api/merchant/user/get")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @Streaming
    Observable<BaseResponse<UserDataRes>> loginUser();

    /**
     * 取消订单
     */
    @DELETE("/app-api/trade/order/cancel")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<BaseResponse<Boolean>> deleteOrder(@Query("id") long id);

    /**
     * 获取广告
     */
    @GET("/app-api/cms/advertisement/list")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<List<BannerBean>>> getAdvertisementList(@Query("adPosition") String adPosition, @Query("platformNo") String platformNo);

    /**
     * 激活码兑换
     */
    @HTTP(method = "GET", path = "/app-api/product/spu/get-detail-by-activationcode", hasBody = false)
    @Streaming
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<BaseResponse<SpuDetailBean>> activationCodeBuy(@Query("activationCode") String activationCode);

    /**
     * 未读消息数
     */
    @GET("/app-api/system/notify-message/get-unread-count")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<BaseResponse<MessageUnreadCountBean>> getMessageUnreadCount();

    /**
     * 标记消息已读
     */
    @PUT("/app-api/system/notify-message/update-read")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<BaseResponse<Boolean>> updateRead(@Query("ids") List<Long> ids);

    /**
     * 消息详情
     */
    @GET("/app-api/system/notify-message/get")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<BaseResponse<MessageBean>> getMessageDetail(@Query("id") long id);

    /**
     * 分页查询
     */
    @GET("/app-api/system/notify-message/my-page")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<BaseResponse<MessageListBean>> getMessageByType(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("channel") Integer channel);

    /**
     * 订单列表
     */
    @GET("/app-api/trade/order/list")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @Streaming
    Observable<BaseResponse<OrderRecordRes>> getOrderList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * 订单列表
     */
    @GET("/app-api/trade/order/list")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @Streaming
    Observable<BaseResponse<OrderRecordRes>> getOrderList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("status") String status);

    /**
     * 查询激活码关联的云机
     */
    @GET("/app-api/product/activationcode/get-user-phones")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<ActivationCodeAndPhoneBean>> getActivateCodeAndPhone(@Query("activationCode") String activationCode);

    /**
     * 激活码详情
     */
    @GET("/app-api/product/activationcode/get")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<ActivateCodeHistoryDetailBean>> getActivateCodeDetail(@Query("activationCode") String activationCode);

    /**
     * 激活码历史记录
     */
    @GET("/app-api/product/activationcode/list")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<ActivateCodeHistoryBean>> getActivateCodeHistory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 批量新增激活码
     */
    @POST("/app-api/product/activationcode/buy")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<ArrayList<ActivateCodeResultBean>>> addNewActivateCode(@Body RequestBody body);

    /**
     * 激活码续费
     */
    @POST("/app-api/product/activationcode/renew")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<ArrayList<ActivationCodeRenewResultBean>>> activationCodeRenew(@Body RequestBody body);

    /**
     * 激活码下单
     */
    @POST("/app-api/trade/order/activation/create")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<OrderBean>> activationSubmit(@Body RequestBody body);

    /**
     * 设备权限授权
     */
    @PUT("/app-api/device/user/phone/grant-with-code")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<AuthorCodeBean>> grantWithCode(@Body RequestBody body);

    /**
     * 云机转移校验
     */
    @PUT("/app-api/device/user/phone/give-check")
    Observable<BaseResponse<Boolean>> deviceTransferCheck(@Body RequestBody body);

    /**
     * 云机转移
     */
    @PUT("/app-api/device/user/phone/give")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<String>> deviceTransfer(@Body RequestBody body);

    /**
     * 云机转移历史记录
     */
    @GET("/app-api/device/phone-give-record/list")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<DeviceTransferHistoryBean>> deviceTransferHistory(@Query("giveType") int giveType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 设置分辨率
     */
    @PUT("/app-api/device/user/phone/set-resolution")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<Boolean>> phoneSetResolution(@Body RequestBody body);

    /**
     * 获取云机授权信息
     */
    @GET("/app-api/device/user/phone/grant-get")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<AuthorCodeBean>> getGrant(@Query("userPhoneId") long userPhoneId);

    /**
     * 获取授权列表
     */
    @GET("/app-api/device/user/phone/grant-list")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<AuthorCodesBean>> getGrantList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * 获取被授权列表
     */
    @GET("/app-api/device/user/phone/be-grant-list")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<AuthorCodesBean>> getBeGrantList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * 一键登录
     */
    @POST("/app-api/merchant/auth/one-click-login")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<LoginRes>> oneKeyLogin(@Header("USERAGENT") String ua, @Body RequestBody body);

    /**
     * 设置云机root服务
     */
    @PUT("/app-api/device/user/phone/set-root")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<Boolean>> phoneSetRoot(@Body RequestBody body);

    /**
     * 已登录用户获取验证码
     */
    @POST("/app-api/merchant/auth/send-sms-code-logging")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<Boolean>> getLoggingVerifyCode(@Body RequestBody body);

    /**
     * 云机赋权给用户
     */
    @PUT("/app-api/device/user/phone/grant-to-user")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<AuthorCodeBean>> grantToUser(@Body RequestBody body);

    /**
     * 取消授权
     */
    @PUT("/app-api/device/user/phone/cancel-grant")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<Boolean>> grantCancel(@Query("id") String id);

    /**
     * 文件上传服务
     */
    @POST("/app-api/infra/file/save")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<FileSaveServiceBean>> fileSaveInService(@Body RequestBody body);


    /**
     * 获取云机安全token
     */
    @POST("/app-api/device/user/phone/security-token")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<SecurityTokenBean>> getSecurityToken(@Query("userPhoneId") long userPhoneId,
                                                              @Query("validTime") long validTime);

    /**
     * 生成授权码
     */
    @POST("/app-api/device/user/phone/create-grant-code")
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<BaseResponse<AuthorCodeBean>> createGrantCode(@Body RequestBody body);

    /**
     * 批量新机
     */

    @POST("/app-api/device/phone-mock-model/batch-mock")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<Boolean>> batchMockDeviceImitate(@Body RequestBody body);

    /**
     * 获取模拟机厂商列表
     */

    @GET("/app-api/device/phone-mock-model/list-manufacturer")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<ArrayList<ImitateBean>>> getMockManufacturerList();

    /**
     * 获取模拟机型列表
     */

    @GET("/app-api/device/phone-mock-model/list")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<ArrayList<ImitateBean>>> getMockDeviceList(@Query("manufacturer") String manufacturer);

    /**
     * 新机历史记录
     */
    @GET("/app-api/device/phone-mock-model/mock-log-list")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<SetNewDeviceHistoryBean>> setNewDeviceHistory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取模拟设备参数
     */
    @GET("/app-api/device/phone-mock-model/get-mock-params")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<SetNewDeviceDetailBean>> getMockParams(@Query("paramType") String paramType,
                                                                @Query("mockModelId") long mockModelId,
                                                                @Query("manufacturer") String manufacturer);

    /**
     * 设备克隆新建
     */
    @POST("/app-api/device/phone-reduction/create")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<String>> cloneCreate(@Body RequestBody body);

    /**
     * 设备克隆历史记录
     */
    @GET("/app-api/device/phone-reduction/list")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<BaseResponse<DeviceCloneHistoryListBean>> cloneHistory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 分类列表
     */
    @GET("/app-api/product/category/list")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @Streaming
    Observable<BaseResponse<ArrayList<CategoryBean>>> getCategoryList();

    /**
     * 按id查询分类列表
     */
    @GET("/app-api/product/category/list-by-ids")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @Streaming
    Observable<BaseResponse<ArrayList<CategoryBean>>> getCategoryListById();

    /**
     * 获取图标列表
     */

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("/app-api/device/grade/list")
    Observable<BaseResponse<List<GradeIconBean>>> getGradeIconList();

    /**
     * 登陆设备列表
     */

    @Headers({"Content-Type:application/json"})
    @HTTP(method = "GET", path = "/app-api/merchant/user/login-device-list", hasBody = false)
    Observable<BaseResponse<ArrayList<LoginDeviceBean>>> loginDeviceList();

    /**
     * 删除登陆设备
     */

    @Headers({"Content-Type:application/json"})
    @HTTP(method = "DELETE", path = "/app-api/merchant/user/delete-login-device", hasBody = true)
    Observable<BaseResponse<Boolean>> deleteLoginDevice(@Body RequestBody body);

    /**
     * 模板列表
     */

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @HTTP(method = "GET", path = "/app-api/device/phone-snapshot/list", hasBody = false)
    Observable<BaseResponse<TemplateListBean>> getTemplateList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 创建模板
     */

    @Headers({"Content-Type:application/json"})
    @HTTP(method = "POST", path = "/app-api/device/phone-snapshot/create", hasBody = true)
    Observable<BaseResponse<String>> templateOperation(@Body RequestBody body);

    /**
     * 获取客服信息
     */

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @HTTP(method = "GET", path = "/app-api/merchant/customer-service/get", hasBody = false)
    Observable<BaseResponse<IMHelpBean>> getCustomerService();

    /**
     * 查询云机当前模拟机型
     */
    @Headers({"Content-Type:application/json"})
    @HTTP(method = "GET", path = "/app-api/device/phone-mock-model/current", hasBody = false)
    Observable<BaseResponse<ArrayList<ImitateBean>>> getCurrentMockDevice(@Query("userPhoneIds") long[] ids);

    /**
     * 重置，回滚接口
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @HTTP(method = "POST", path = "/app-api/device/phone-mock-model/mock-by-id", hasBody = true)
    Observable<BaseResponse<Boolean>> mockReset(@Query("mockId") long mockId,
                                             @Query("mockIdType") String mockIdType,
                                             @Query("mockType") String mockType);

    /**
     * 单台新机
     */
    @Headers({"Content-Type:application/json"})
    @HTTP(method = "POST", path = "/app-api/device/phone-mock-model/mock", hasBody = true)
    Observable<BaseResponse<Boolean>> mockDeviceImitate(@Body RequestBody body);

    /**
     * 订单详情
     */
    @Headers({"Content-Type:application/json"})
    @HTTP(method = "GET", path = "/app-api/trade/order/get", hasBody = false)
    @Streaming
    Observable<BaseResponse<OrderDetailBean>> getOrderDetail(@Query("id") long id);

    /**
     * 礼包优惠券分页列表
     */
    @Headers({"Content-Type:application/json"})
    @HTTP(method = "POST", path = "/app-api/promotion/gift-package/page", hasBody = true)
    Observable<BaseResponse<List<CouponBean>>> getAllCoupon(@Body RequestBody body);

    /**
     * 注销账号
     */
    @Headers({"Content-Type:application/json"})
    @HTTP(method = "PUT", path = "/app-api/merchant/user/unregister", hasBody = true)
    @Streaming
    Observable<BaseResponse<Object>> closeUser(@Body RequestBody body);

    /**
     * 优惠匹配
     */
    @HTTP(method = "GET", path = "/app-api/promotion/coupon/match-list", hasBody = false)
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<BaseResponse<List<CouponDetailBean>>> couponMatch(@Query("price") String price,
                                                              @Query("spuIds") String[] spuId,
                                                              @Query("skuIds") String[] skuId,
                                                              @Query("useCase") String useCase);


    /**
     * 更换云机提交
     */

    @POST("/app-api/device/user/phone/replace-submit")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<ArrayList<ChangeCloudPhoneSubmitResultBean>>> changeCloudPhoneSubmit(@Body RequestBody body);

    /**
     * 更换云机预览
     */

    @POST("/app-api/device/user/phone/replace-preview")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<ArrayList<ChangeCloudPhonePreviewResultBean>>> getChangeCloudPhonePreview(@Body RequestBody body);

    /**
     * 按等级获取用户云机
     */
    @POST("/app-api/trade/order/get-userphone-list-by-grade")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @Streaming
    Observable<BaseResponse<ArrayList<GradePhone>>> getUserPhoneListByGrade(@Query("phoneGradeIds") Long[] ids);

    /**
     * 升级判断
     */
    @POST("/app-api/trade/order/check-userphone-upgrade")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<BaseResponse<GradePhone>> checkUserPhoneUpgrade(@Query("userPhoneId") long userPhoneId);

    /**
     * 按等级获取用户云机
     */

    @Headers({"Content-Type:application/json"})
    @HTTP(method = "POST", path = "/app-api/trade/order/get-userphones-by-phonegrade", hasBody = true)
    Observable<BaseResponse<ArrayList<GradePhone>>> getUserPhoneByPhoneGrade(@Body RequestBody body);

    /**
     * 活动请求
     */
    @HTTP(method = "POST", hasBody = true)
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<ActivityResultBean>> getActiveReq(@Url String baseUrl, @Body RequestBody body);

    /**
     * 获取活动信息
     */
    @POST("/app-api/promotion/activity/get-activity-info")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<ActivityInfo>> getActivityInfo(@Body RequestBody body);

    /**
     * 按云机获取商品
     */
    @POST("/app-api/trade/order/get-spus-by-userphone")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<ArrayList<SpuDetailBean>>> getSpuByUserPhoneId(@Body RequestBody body);

    /**
     * 获取升级商品
     */
    @POST("/app-api/trade/order/get-spus-by-upgrade")
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<ArrayList<SpuDetailBean>>> getSpuByUpgrade(@Body RequestBody body);

    /**
     * 下载文件
     */
    @GET
    @Headers({"type:downloadlistener"})
    @Streaming
    Call<ResponseBody> getFileData(@Url String url);

    /**
     * 删除模板
     */
    @Headers({"Content-Type:application/json"})
    @HTTP(method = "DELETE", path = "/app-api/device/phone-snapshot/delete", hasBody = true)
    Observable<BaseResponse<Boolean>> templateDelete(@Body RequestBody body);

    /**
     * 模板重命名
     */
    @Headers({"Content-Type:application/json"})
    @HTTP(method = "PUT", path = "/app-api/device/phone-snapshot/rename", hasBody = true)
    Observable<BaseResponse<Boolean>> templateRename(@Body RequestBody body);

    /**
     * 重新加载模板
     */
    @Headers({"Content-Type:application/json"})
    @HTTP(method = "PUT", path = "/app-api/device/phone-snapshot/reload", hasBody = true)
    Observable<BaseResponse<Boolean>> reloadTemplate(@Body RequestBody body);

    /**
     * 模板续费
     */
    @Headers({"Content-Type:application/json"})
    @HTTP(method = "PUT", path = "/app-api/device/phone-snapshot/renew", hasBody = true)
    Observable<BaseResponse<Boolean>> templateRenew(@Body RequestBody body);

    /**
     * 模板重试
     */
    @Headers({"Content-Type:application/json"})
    @HTTP(method = "POST", path = "/app-api/device/phone-snapshot/retry", hasBody = true)
    Observable<BaseResponse<Boolean>> templateRetry(@Body RequestBody body);

    /**
     * 修改用户信息
     */
    @Streaming
    @Headers({"Content-Type:application/json"})
    @PUT("/app-api/merchant/user/update")
    Observable<BaseResponse<Boolean>> updateUserData(@Body RequestBody body);

    /**
     * 修改手机号
     */
    @Streaming
    @Headers({"Content-Type:application/json"})
    @PUT("/app-api/merchant/user/update-mobile")
    Observable<BaseResponse<Boolean>> updateUserPhone(@Body RequestBody body);
}
