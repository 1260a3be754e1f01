/*
 * Builds the JSON request bodies for the app's network calls. Most methods follow the same steps:
 * fill a HashMap with parameters, serialise it with the shared Gson instance, log the JSON under
 * the tag "oem", and wrap it in an OkHttp RequestBody with the TYPE_JSON media type. Optional
 * parameters are left out of the map, rather than sent, when they are null, empty or not positive.
 * Several methods skip the log line. modifyPasswordReq and validationResearch return the raw map
 * instead of a body.
 */
package com.smart.oem.client.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.smart.oem.client.bean.PriceBeanReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.LogUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodies {

    /**
     * Media type for every body built here. The utf-8 charset makes OkHttp encode the JSON string
     * as UTF-8 bytes. The field is not final, so reassigning it changes every body built
     * afterwards.
     */
    public static String TYPE_JSON = "application/json; charset=utf-8";

    /**
     * A single Gson instance is shared by all builders. Gson instances are thread-safe, so
     * concurrent calls may use it.
     */
    public static Gson gson = new Gson();

    /**
     * @param pageNo integer y 页码
     * @param pageSize integer y 每页数量
     */
    public static RequestBody getPageSize(int pageNo, int pageSize) {

        // Both paging fields are always sent. getPageSize(1, 20) gives pageNo 1 and pageSize 20;
        // key order in the JSON follows HashMap iteration, not insertion.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    /**
     * 获取 设备分组列表
     */
    public static RequestBody getInstanceList(long groupId, String[] instanceNos, String vagueValue, String gradeName) {
        Map<String, Object> params = new HashMap<>();
        // Each filter is added only when set: groupId must be positive and the strings non-empty.
        // For example, getInstanceList(0, null, "", "vip") yields {"gradeName":"vip"}.
        if (groupId > 0) {
            params.put("groupId", groupId);
        }
        if (instanceNos != null) {
            params.put("instanceNos", instanceNos);
        }
        if (!TextUtils.isEmpty(vagueValue)) {
            params.put("vagueValue", vagueValue);
        }
        if (!TextUtils.isEmpty(gradeName)) {
            params.put("gradeName", gradeName);
        }
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    /**
     * 创建/编辑 设备分组
     * @param id long n 设备分组ID,无值是创建,反之编辑
     * @param groupName string y 设备分组名称
     */
    public static RequestBody getDeviceGroupCreate(long id, String groupName) {

        Map<String, Object> params = new HashMap<>();
        // A non-positive id leaves the id key out. The parameter note says that means create
        // rather than edit; groupName is always sent.
        if (id > 0) {
            params.put("id", id);
        }
        params.put("groupName", groupName);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    /**
     * 设置机型
     * @param userPhoneIds array<long>	y 手机ID集合
     * @param mockModelId string n 要设置的机型ID
     */
    public static RequestBody mockDeviceImitate(long[] userPhoneIds, String mockModelId) {
        Map<String, Object> params = new HashMap<>();
        // The phone ID array is always sent. mockModelId is added only when non-empty.
        params.put("userPhoneIds",userPhoneIds);
        if (!TextUtils.isEmpty(mockModelId)) {
            params.put("mockModelId", mockModelId);
        }
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    /**
     * @param goodsSkuId long	y 商品SKUid
     */
    public static RequestBody getGoodsInstanceList(long goodsSkuId) {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsSkuId",goodsSkuId);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    /**
     * 设置root
     * @param userPhoneIds array<long>	y 手机ID集合
     * @param rootStatus int y root状态
     */
    public static RequestBody phoneSetRoot(long[] userPhoneIds, int rootStatus) {
        Map<String, Object> params = new HashMap<>();
        // Both fields are required, so neither is checked or omitted.
        params.put("userPhoneIds", userPhoneIds);
        params.put("rootStatus", rootStatus);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    /**
     * 设置分组
     * @param userPhoneIds array<long>	y 手机ID集合
     * @param groupId int y 要切换到的分组ID
     */
    public static RequestBody setPhoneSetGroup(long[] userPhoneIds, int groupId) {
        Map<String, Object> params = new HashMap<>();
        // groupId is an int here and is always sent, zero included, unlike the positive check in
        // getInstanceList.
        params.put("userPhoneIds",userPhoneIds);
        params.put("groupId",groupId);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    /**
     * 费用计算
     * @param bizType	integer	y	业务类型
     * @param skuId	long	y	商品SKUid
     * @param count	Int	y	数量
     * @param userPhoneIds array<long>	n	手机ID集合
     * @param couponId long n 优惠卷ID
     */
    public static RequestBody calculatePrice(int bizType, long skuId, int count, List<Long> userPhoneIds, Long couponId) {

        Map<String, Object> params = new HashMap<>();
        // pointStatus is always sent as false. The coupon is added only when the boxed Long is
        // non-null.
        params.put("bizType", bizType);
        params.put("pointStatus", false);
        if (couponId != null) {
            params.put("couponId", couponId);
        }
        // The SKU, the count and the optional phone IDs go into one PriceBeanReq, sent as a
        // one-element "items" array.
        PriceBeanReq priceBeanReq =new PriceBeanReq();
        priceBeanReq.setCount(count);
        priceBeanReq.setSkuId(skuId);
        // When userPhoneIds is null the setter is skipped, and the bean keeps the default its
        // class gives that field.
        if (userPhoneIds!=null)
        priceBeanReq.setUserPhoneIds(userPhoneIds);

        List<PriceBeanReq> priceBeanReqs = new ArrayList<>();
        priceBeanReqs.add(priceBeanReq);

        params.put("items",priceBeanReqs);

        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);

    }

    public static RequestBody checkClientVersion(String clientNo, String clientId, int versionCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("clientNo", clientNo);
        params.put("clientId", clientId);
        // The platform is fixed to "ANDROID" for every version check.
        params.put("platformNo", "ANDROID");
        params.put("versionCode", versionCode);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    /**
     * 生成 授权码
     * @param duration integer y 权限时长
     * @param grantMode string y 授权方式
     * @param expireTime string n 过期时间
     * @param userPhoneId long y 手机id
     */
    public static RequestBody createGrantCode(int duration, String grantMode, String expireTime, long userPhoneId) {
        Map<String, Object> params = new HashMap<>();
        params.put("duration", duration);
        params.put("grantMode", grantMode);
        // expireTime is optional and dropped when empty; the other three fields are always
        // present.
        if (!TextUtils.isEmpty(expireTime)) {
            params.put("expireTime", expireTime);
        }
        params.put("userPhoneId", userPhoneId);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    /**
     * @param code string y 授权码
     */
    public static RequestBody grantWithCode(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    /**
     * 分享手机
     * @param userPhoneId long y 手机Id
     * @param userNo	string y 用户No(用户账号No)
     * @param grantMode	string y 管理权限
     * @param duration	Int y 权限时长
     */
    public static RequestBody grantToUser(String userNo, int duration, String grantMode, long userPhoneId) {
        Map<String, Object> params = new HashMap<>();
        // All four fields are required and copied straight into the body.
        params.put("userNo",userNo);
        params.put("duration",duration);
        params.put("grantMode", grantMode);
        params.put("userPhoneId", userPhoneId);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    /**
     * @param fileName string y 文件名称
     * @param filePath string y 文件路径
     * @param fileUrl string y 文件地址(链接)
     * @param fileSize string y 文件大小
     * @param fileMd5 string y 文件md5
     */
    public static RequestBody fileSaveInService(String fileName, String filePath, String fileUrl, String fileSize, String fileMd5) {

        Map<String, Object> params = new HashMap<>();
        // All five file fields are sent as strings exactly as passed, fileSize included.
        params.put("fileName", fileName);
        params.put("filePath", filePath);
        params.put("fileUrl", fileUrl);
        params.put("fileSize", fileSize);
        params.put("fileMd5", fileMd5);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody getVerifyCode(String mobile, int scene) {

        Map<String, Object> params = new HashMap<>();
        // An empty mobile is left out. scene is always sent.
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        params.put("scene", scene);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody refreshToken(String client, String refreshToken) {

        Map<String, Object> params = new HashMap<>();
        // The body holds only refreshToken, and this builder writes no log line.
        params.put("refreshToken", refreshToken);
        String json = gson.toJson(params);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody loginCode(String mobile, String vcode) {

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", vcode);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody getSecurityToken() {

        // An empty map serialises to {}, so the request carries an empty JSON object.
        Map<String, Object> params = new HashMap<>();
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody setPasswordReq(String password, String confirm) {

        // Password and confirmation are sent as given, with no log line.
        Map<String,Object> stringStringMap =new HashMap<>();
        stringStringMap.put("password", password);
        stringStringMap.put("confirm", confirm);

        String json = gson.toJson(stringStringMap);
        RequestBody body = RequestBody.create(MediaType.parse(TYPE_JSON), json);
        return body;
    }

    /**
     * 密码登录
     */
    public static RequestBody loginPwd(String mobile, String pwd) {

        // Sends mobile and password without logging them, unlike most builders here.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", pwd);
        String json = gson.toJson(params);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    /**
     * 修改密码
     */
    public static HashMap<String, Object> modifyPasswordReq(String oldPwd, String password, String confirm) {
        // Returns the map itself rather than a RequestBody, so the caller decides how to serialise
        // or send it.
        HashMap<String, Object> stringStringMap =new HashMap<>();
        stringStringMap.put("oldPassword", oldPwd);
        stringStringMap.put("password", password);
        stringStringMap.put("confirm", confirm);
        return stringStringMap;
    }

    public static HashMap validationResearch(String phone) {
        // Also returns a raw map, with the phone under the key "accountPhone".
        HashMap<String, Object> stringStringMap =new HashMap<>();
        stringStringMap.put("accountPhone", phone);
        return stringStringMap;
    }

    /**
     * 上传用户头像
     */
    public static RequestBody uploadUserLogo(String clinetUserId, String fileIconPath) {

        // A String-valued map. Its keys are spelled exactly as the server fields "clinetUserId"
        // and "fileIconPath".
        Map<String, String> oKeyMap = new HashMap<>();
        oKeyMap.put("clinetUserId", clinetUserId);
        oKeyMap.put("fileIconPath", fileIconPath);
        String json = gson.toJson(oKeyMap);
        LogUtils.i("oem", json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    /**
     * 修改用户信息
     */
    public static RequestBody updateUserData(long avatar, String nickname) {

        Map<String, Object> params = new HashMap<>();
        // Each field is optional: nickname when non-empty, avatar when positive. For example,
        // updateUserData(0, "Tom") yields {"nickname":"Tom"}.
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        if (avatar > 0) {
            params.put("avatar", avatar);
        }
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody getUserStatement(String clientNo, String statementType) {

        Map<String, Object> params = new HashMap<>();
        params.put("clientNo", clientNo);
        params.put("statementType", statementType);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody getOrderStatus(String orderNo) {

        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody getPayment(long id, String channelCode) {

        Map<String, Object> params = new HashMap<>();
        // id is always sent. channelCode is added only when non-empty.
        params.put("id", id);
        if (!TextUtils.isEmpty(channelCode)) {
            params.put("channelCode", channelCode);
        }
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody deleteLoginDevice(long id) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody getPayMode(String osType, String payOsType) {

        Map<String, Object> params = new HashMap<>();
        // osType is sent under the key "photoSize", next to payOsType.
        params.put("photoSize", osType);
        params.put("payOsType", payOsType);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody getScreenshotInstance(ArrayList<Long> instanceId) {

        Map<String, Object> params = new HashMap<>();
        // The whole list is serialised as a JSON array under the key "instanceId".
        params.put("instanceId", instanceId);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody closeUser(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody renameInstance(long id, String name) {
        Map<String, Object> params = new HashMap<>();
        // Wraps the single id in a one-element array so the body carries a userPhoneIds list. For
        // example, renameInstance(7, "A") yields {"userPhoneIds":[7],"phoneName":"A"}.
        params.put("userPhoneIds", new Long[]{id});
        params.put("phoneName", name);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody resetPassword(String password, String code) {
        // Sends the new password with its code and writes no log line.
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("code", code);
        String json = gson.toJson(params);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody forgotPasswd(String clientNo, String number, String vcode, String pwd) {
        Map<String, Object> params = new HashMap<>();
        // The body holds mobile, code and password, with no log line.
        params.put("mobile", number);
        params.put("code", vcode);
        params.put("password", pwd);
        String json = gson.toJson(params);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody updateUserPhone(String number, String newVcode, String oldVcode) {
        Map<String, Object> params = new HashMap<>();
        // The code for the new number goes under "code" and the code for the old one under
        // "oldCode".
        params.put("mobile", number);
        params.put("code", newVcode);
        params.put("oldCode", oldVcode);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody uploadConfigImgStep1(String module, String fileSuffix, String imgSize, String md5) {
        Map<String, Object> params = new HashMap<>();
        // imgSize is sent under the key "fileSize"; all four fields are always present.
        params.put("module", module);
        params.put("fileSize", imgSize);
        params.put("fileSuffix", fileSuffix);
        params.put("fileMd5", md5);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    /**
     * 获取订单列表
     */
    public static RequestBody getOrderList(int pageNo, int pageSize) {
        // Same shape as getPageSize: both paging fields are always sent.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody getTypeInfoList(String goodsSkuId) {
        Map<String, Object> params = new HashMap<>();
        // goodsSkuId is optional. An empty value yields the body {}.
        if (!TextUtils.isEmpty(goodsSkuId)) {
            params.put("goodsSkuId", goodsSkuId);
        }
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody orderCreate(int bizType,long skuId,int count,ArrayList<Long> userPhoneIds,String invitationCode,String channelCode,boolean checkStock,Long couponId) {
        // Same structure as calculatePrice, with pointStatus fixed at false and an optional
        // coupon, plus an optional channelCode.
        Map<String, Object> params = new HashMap<>();
        params.put("bizType", bizType);
        params.put("pointStatus", false);
        if (couponId!=null){
            params.put("couponId",couponId);
        }
        if (!TextUtils.isEmpty(channelCode)){
            params.put("channelCode",channelCode);
        }

        PriceBeanReq priceBeanReq =new PriceBeanReq();
        priceBeanReq.setCount(count);
        priceBeanReq.setSkuId(skuId);
        if (userPhoneIds!=null)
            priceBeanReq.setUserPhoneIds(userPhoneIds);

        List<PriceBeanReq> priceBeanReqs = new ArrayList<>();
        priceBeanReqs.add(priceBeanReq);

        params.put("items",priceBeanReqs);
        // checkStock is always sent, false included, after the one-element items array.
        params.put("checkStock",checkStock);
        String json = gson.toJson(params);
        LogUtils.i("oem",json);
        return RequestBody.create(MediaType.parse(TYPE_JSON), json);
    }

    public static RequestBody activationSubmit(int optType,String code,long phoneId) {
        Map<String, Object> params = new HashMap<>();
        // optType is sent under the key "bizType". userPhoneId is added only when phoneId is
        // positive, so activationSubmit(1, "X", 0) yields {"bizType":1,"activationCode":"X"}.
        params.put("bizType", optType);
        params.put("activationCode", code);
        if (phoneId>0){
            params.put("userPhoneId",phoneId);
        }
        String json = gson.toJson(params);
        LogUtils.i("oem", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse(TYPE_JSON), json);
        return requestBody;
    }

    /**
     * JSON形式的请求体
     */
    public static RequestBody getJsonRequestBodyByMap(Map<String,Object> data) {
        // Generic builder for callers that prepare their own map, such as ConfigApi.getConfig. It
        // logs under the tag "json params" instead of "oem".
        String json = gson.toJson(data);
        LogUtils.i("json params", json);
        RequestBody body = RequestBody.create(MediaType.parse(TYPE_JSON),json);
        return body;
    }


}
