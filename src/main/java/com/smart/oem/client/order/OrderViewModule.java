/*
 * Drives the order, pricing, coupon and payment screens. Each request method builds a ClientApi
 * call, hands it to model.rxSubscribe with a BaseCallback, and reports the outcome by posting to
 * one of the LiveData fields the UI observes, so results arrive asynchronously rather than as
 * return values. Some outputs are shared: getBuyPrice and getBuyPriceToUpgrade both post to
 * buyPriceData, and order creation and getOrderDetail both post failures to createOrderErrData, so
 * the latest post wins. Several phone queries also fill a caller-owned HashMap before posting.
 * initSpuDetailMap, calculatePrice and calculatePrice2 index SKUs by "/-/"-joined property value
 * IDs and collect the SKUs that match a selection.
 */
package com.smart.oem.client.order;

import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import util.ToastUtils;

import base.BaseApplication;

import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.basemodule.base.BaseViewModel;
import com.smart.oem.client.bean.CategoryBean;
import com.smart.oem.client.bean.CouponBean;
import com.smart.oem.client.bean.CouponDetailBean;
import com.smart.oem.client.bean.GradePhone;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.OrderBean;
import com.smart.oem.client.bean.OrderDetailBean;
import com.smart.oem.client.bean.OrderRecordRes;
import com.smart.oem.client.bean.OrderStatusBean;
import com.smart.oem.client.bean.PayMentBean;
import com.smart.oem.client.bean.PriceResBean;
import com.smart.oem.client.bean.PropertyRequestBean;
import com.smart.oem.client.bean.SpuDetailBean;
import com.smart.oem.client.bean.UpgradePriceBeanReq;
import com.smart.oem.client.net.BaseCallback;
import com.smart.oem.client.net.ClientApi;
import com.smart.oem.client.net.RequestBodies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.data.RepositoryProvider;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class OrderViewModule extends BaseViewModel {
    public MutableLiveData<String> systemVersion = new MutableLiveData<>("");
    public MutableLiveData<String> deviceLeftTime = new MutableLiveData<>("");
    /**
     * Two-digit text parts of a countdown for data binding; each one starts as "00".
     */
    public ObservableField<String> countDownHour = new ObservableField<>("00");
    public ObservableField<String> countDownMinutes = new ObservableField<>("00");
    public ObservableField<String> countDownSecond = new ObservableField<>("00");
    public ObservableField<String> countDownMillis = new ObservableField<>("00");
    /**
     * Receives each page from getOrderList, stamped with its page number and load-more flag; it is
     * set to null on a failure or an error.
     */
    public MutableLiveData<OrderRecordRes> orderResData = new MutableLiveData<>();
    /**
     * Sent as the page size on every getOrderList call. getAllCoupon takes its own pageSize
     * parameter, which hides this field inside that method.
     */
    public int pageSize = 50;
    /**
     * Set only when getCategoryList succeeds; on a failure the previous value stays.
     */
    public MutableLiveData<ArrayList<CategoryBean>> productCategoryBeanData = new MutableLiveData<>();
    /**
     * Filled by getProductSpuList. spuDetailBeanData below is filled by getSpuByUserPhoneId, so
     * observers must pick the field that matches their query.
     */
    public MutableLiveData<ArrayList<SpuDetailBean>> spuDetailBeanBeanData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<SpuDetailBean>> spuDetailBeanData = new MutableLiveData<>();
    /**
     * Result of getGoodsInstanceList; null marks a failure or an error.
     */
    public MutableLiveData<ArrayList<InstancePhoneRes.InstancePhone>> goodInstanceListData = new MutableLiveData<>();
    /**
     * Result of getGradeInstanceList; null marks a failure. gradePhoneLiveData is filled by
     * getUserPhoneByPhoneGrade instead.
     */
    public MutableLiveData<ArrayList<GradePhone>> gradePhoneListData = new MutableLiveData<>();
    /**
     * Shared by both getBuyPrice overloads and getBuyPriceToUpgrade; null marks a failed price
     * calculation.
     */
    public MutableLiveData<PriceResBean> buyPriceData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<String>> payModeBeanListData = new MutableLiveData<>();
    public MutableLiveData<OrderBean> createOrderData = new MutableLiveData<>();
    /**
     * Carries the server code and message when order creation fails. getOrderDetail also posts its
     * failures here.
     */
    public MutableLiveData<BaseResponse> createOrderErrData = new MutableLiveData<>();
    public MutableLiveData<OrderDetailBean> orderDetailBeanData = new MutableLiveData<>();
    /**
     * Payment data from getPayment, with the requested channel written into it; failures go to
     * payMentBeanErrData.
     */
    public MutableLiveData<PayMentBean> payMentBeanData = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> payMentBeanErrData = new MutableLiveData<>();
    public MutableLiveData<OrderStatusBean> orderStatusBeanData = new MutableLiveData<>();
    /**
     * Failure of getOrderStatus: the server code for failed calls, or -1 with the throwable's
     * message for errors.
     */
    public MutableLiveData<BaseResponse> orderStatusErr = new MutableLiveData<>();
    public MutableLiveData<ArrayList<GradePhone>> gradePhoneLiveData = new MutableLiveData<>();
    /**
     * Success of getSpuByUpgrade; its failure messages go to spuDetailErrorLiveData.
     * getSpuByUserPhoneId reports failures to spuDetailErrorBeanData instead.
     */
    public MutableLiveData<ArrayList<SpuDetailBean>> spuDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<String> spuDetailErrorLiveData = new MutableLiveData<>();
    public MutableLiveData<String> spuDetailErrorBeanData = new MutableLiveData<>();

    // 优惠券相关
    public MutableLiveData<List<CouponBean>> allCouponResult = new MutableLiveData<>();
    /**
     * Coupon matches from couponMatch; null when the server reports a failure.
     */
    public MutableLiveData<List<CouponDetailBean>> couponMatchResult = new MutableLiveData<>();
    /**
     * Server's Boolean answer to deleteOrder; nothing is posted when the call fails.
     */
    public MutableLiveData<Boolean> deleteOrderResult = new MutableLiveData<>();


    /**
     * The model field that every request uses is inherited from BaseViewModel; this constructor
     * only forwards its arguments.
     */
    public OrderViewModule(BaseApplication application, RepositoryProvider repositoryProvider) {
        super(application, repositoryProvider);

    }

    @Override
    public ClientApi getApiService() {
        // Looked up on every request instead of being cached, so each method works against
        // whatever service model returns at call time.
        return model.getService(ClientApi.class);
    }


    /**
     * Caller owns goodsPhoneMap. Phones are grouped under their productSpuId, not under the grade
     * IDs sent. Entries are appended, so calling again with the same map adds the same phones a
     * second time unless the caller clears it first. phoneGradeIds must be non-null because it is
     * read before the call.
     */
    public void getGoodsInstanceList(ArrayList<Long> phoneGradeIds, HashMap<Long, ArrayList<InstancePhoneRes.InstancePhone>> goodsPhoneMap) {
        Log.e("TAG", "getGoodsInstanceList:phoneGradeIds.size()== " + phoneGradeIds.size());
        // The list is turned into a Long array for the API; an empty list sends an empty array.
        Observable apiCall = getApiService().getGoodsPhoneList(phoneGradeIds.toArray(new Long[0]));
        model.rxSubscribe(apiCall, new BaseCallback<ArrayList<InstancePhoneRes.InstancePhone>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Posting null lets observers end a loading state even when no data came back.
                goodInstanceListData.postValue(null);

            }

            @Override
            public void onFail(String msg, int code) {
                goodInstanceListData.postValue(null);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(ArrayList<InstancePhoneRes.InstancePhone> response) {
                // Example: phones with SPU IDs 7, 7 and 9 give {7: [first, second], 9: [third]}.
                // An existing list is extended, not replaced.
                if (response != null && response.size() > 0) {
                    for (InstancePhoneRes.InstancePhone instancePhone : response) {
                        long productSpuId = instancePhone.getProductSpuId();
                        ArrayList<InstancePhoneRes.InstancePhone> list = goodsPhoneMap.get(productSpuId);
                        if (list == null) {
                            list = new ArrayList<>();
                            list.add(instancePhone);
                            goodsPhoneMap.put(productSpuId, list);
                        } else {
                            list.add(instancePhone);
                        }
                    }
                }
                // The map is filled before this post, so an observer reacting to it can already
                // read the grouped phones. Null or empty responses are posted too and leave the
                // map unchanged.
                goodInstanceListData.postValue(response);
            }

        });

    }

    /**
     * Same grouping as getGoodsInstanceList, but keyed by each phone's phoneGradeId. Here a null
     * map is allowed and simply skips grouping.
     */
    public void getGradeInstanceList(ArrayList<Long> phoneGradeIds, HashMap<Long, ArrayList<GradePhone>> goodsPhoneMap) {
        Log.e("TAG", "getGoodsInstanceList:phoneGradeIds.size()== " + phoneGradeIds.size());
        Observable apiCall = getApiService().getUserPhoneListByGrade(phoneGradeIds.toArray(new Long[0]));
        model.rxSubscribe(apiCall, new BaseCallback<ArrayList<GradePhone>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                gradePhoneListData.postValue(null);
            }

            @Override
            public void onFail(String msg, int code) {
                gradePhoneListData.postValue(null);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(ArrayList<GradePhone> response) {
                if (goodsPhoneMap != null && response != null && response.size() > 0) {
                    for (GradePhone gradePhone : response) {
                        long productSpuId = gradePhone.getPhoneGradeId();
                        ArrayList<GradePhone> list = goodsPhoneMap.get(productSpuId);
                        if (list == null) {
                            list = new ArrayList<>();
                            list.add(gradePhone);
                            goodsPhoneMap.put(productSpuId, list);
                        } else {
                            list.add(gradePhone);
                        }
                    }
                }
                gradePhoneListData.postValue(response);
            }
        });

    }

    /**
     * Only onFail and onSuccess are overridden, so a failure shows a toast and posts nothing.
     */
    public void getCategoryList() {
        Observable apiCall = getApiService().getCategoryList();
        model.rxSubscribe(apiCall, new BaseCallback<ArrayList<CategoryBean>>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(ArrayList<CategoryBean> response) {
                productCategoryBeanData.postValue(response);
            }
        });
    }

    public void getBuyPrice(int bizType, long skuId, int count, List<Long> userPhoneIds) {
        // Prices without a coupon by passing a null couponId to the full overload.
        getBuyPrice(bizType, skuId, count, userPhoneIds, null);
    }

    public void getBuyPrice(int bizType, long skuId, int count, List<Long> userPhoneIds, Long couponId) {
        // RequestBodies.calculatePrice builds the JSON from these arguments, including the
        // nullable couponId.
        RequestBody requestBody = RequestBodies.calculatePrice(bizType, skuId, count, userPhoneIds, couponId);
        Observable apiCall = getApiService().calculatePrice(requestBody);
        model.rxSubscribe(apiCall, new BaseCallback<PriceResBean>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                buyPriceData.postValue(null);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
                buyPriceData.postValue(null);
            }

            @Override
            public void onSuccess(PriceResBean response) {
                buyPriceData.postValue(response);
            }
        });
    }

    /**
     * 升级套餐的下单试价传参
     */
    public void getBuyPriceToUpgrade(int bizType, long spuId, int count, List<Long> userPhoneIds, ArrayList<PropertyRequestBean> properties) {
        // Sends the same price endpoint as getBuyPrice, but builds the body here: top-level
        // bizType and pointStatus false, plus an items list with one entry that names an SPU and
        // its chosen properties instead of a SKU ID. The result lands in buyPriceData, shared with
        // getBuyPrice.
        RequestBody requestBody;
        HashMap<String, Object> params = new HashMap<>();
        params.put("bizType", bizType);
        params.put("pointStatus", false);

        // 添加一个数组类型的集合
        UpgradePriceBeanReq priceBeanReq = new UpgradePriceBeanReq();
        priceBeanReq.setCount(count);
        priceBeanReq.setSpuId(spuId);
        priceBeanReq.setUserPhoneIds(userPhoneIds);
        priceBeanReq.setProperties(properties);
        // items is a list, but this method always puts exactly one request in it.
        ArrayList<UpgradePriceBeanReq> items = new ArrayList<>();
        items.add(priceBeanReq);
        params.put("items", items);

        requestBody = RequestBodies.getJsonRequestBodyByMap(params);
        Observable apiCall = getApiService().calculatePrice(requestBody);
        model.rxSubscribe(apiCall, new BaseCallback<PriceResBean>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                buyPriceData.postValue(null);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
                buyPriceData.postValue(null);
            }

            @Override
            public void onSuccess(PriceResBean response) {
                buyPriceData.postValue(response);
            }
        });
    }

    /**
     * 优惠 券试价
     */
    public void couponMatch(String spuId, String[] phoneGradeProperty, String[] properties, String couponCode) {
        // Arrays and the coupon code go to the API unchanged. A failure shows a toast and posts
        // null. onError is not overridden here.
        Observable apiCall = getApiService().couponMatch(spuId, phoneGradeProperty, properties, couponCode);
        model.rxSubscribe(apiCall, new BaseCallback<List<CouponDetailBean>>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
                couponMatchResult.postValue(null);
            }

            @Override
            public void onSuccess(List<CouponDetailBean> response) {
                couponMatchResult.postValue(response);
            }
        });
    }


    /**
     * 下单
     *
     * @param userPhoneIds 闲置的手机
     */
    public void orderCreate(int bizType, long skuId, int count, ArrayList<Long> userPhoneIds, String invitationCode) {
        // Short form: no channel code, no stock check and no coupon.
        orderCreate(bizType, skuId, count, userPhoneIds, invitationCode, null, false, null);
    }

    public void orderCreate(int bizType, long skuId, int count, ArrayList<Long> userPhoneIds, String invitationCode, Long couponId) {
        orderCreate(bizType, skuId, count, userPhoneIds, invitationCode, null, false, couponId);
    }

    /**
     * Every overload ends here. A server failure is wrapped in a new BaseResponse holding code and
     * msg, so observers of createOrderErrData can act on the specific code.
     */
    public void orderCreate(int bizType, long skuId, int count, ArrayList<Long> userPhoneIds, String invitationCode, String channelCode, boolean checkStock, Long couponId) {
        RequestBody requestBody = RequestBodies.orderCreate(bizType, skuId, count, userPhoneIds, invitationCode, channelCode, checkStock, couponId);
        Observable apiCall = getApiService().orderCreate(requestBody);
        model.rxSubscribe(apiCall, new BaseCallback<OrderBean>() {

            @Override
            public void onFail(String msg, int code) {
                BaseResponse createOrderErrRes = new BaseResponse<>();
                createOrderErrRes.setCode(code);
                createOrderErrRes.setMsg(msg);
                createOrderErrData.postValue(createOrderErrRes);
            }

            @Override
            public void onSuccess(OrderBean response) {
                createOrderData.postValue(response);
            }
        });

    }

    /**
     * Builds the body by hand like getBuyPriceToUpgrade: top-level bizType, pointStatus false and
     * checkStock, plus a one-item list with SPU, count, phones and properties. Success and failure
     * go to the same fields as orderCreate.
     */
    public void upgradeOrderCreate(int bizType, long spuId, int count, ArrayList<Long> userPhoneIds, String addressId, String channelCode, boolean checkStock, ArrayList<PropertyRequestBean> properties) {
        RequestBody requestBody;
        HashMap<String, Object> params = new HashMap<>();
        params.put("bizType", bizType);
        params.put("pointStatus", false);
        // A null or empty channelCode leaves the key out of the body instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(channelCode)) {
            params.put("channelCode", channelCode);
        }
        UpgradePriceBeanReq priceBeanReq = new UpgradePriceBeanReq();
        priceBeanReq.setCount(count);
        priceBeanReq.setSpuId(spuId);
        priceBeanReq.setUserPhoneIds(userPhoneIds);
        priceBeanReq.setProperties(properties);
        ArrayList<UpgradePriceBeanReq> items = new ArrayList<>();
        items.add(priceBeanReq);
        params.put("items", items);
        params.put("checkStock", checkStock);

        requestBody = RequestBodies.getJsonRequestBodyByMap(params);
        Observable apiCall = getApiService().orderCreate(requestBody);
        model.rxSubscribe(apiCall, new BaseCallback<OrderBean>() {

            @Override
            public void onFail(String msg, int code) {
                BaseResponse createOrderErrRes = new BaseResponse<>();
                createOrderErrRes.setCode(code);
                createOrderErrRes.setMsg(msg);
                createOrderErrData.postValue(createOrderErrRes);
            }

            @Override
            public void onSuccess(OrderBean response) {
                createOrderData.postValue(response);
            }
        });
    }


    /**
     * Chooses the API form by lastId. Example: pageNo 2 and lastId 120 send "2", "50", "120". Any
     * negative lastId, such as -1, calls the two-argument form. All numbers are sent as strings.
     */
    public void getOrderList(int pageNo, int lastId, boolean isLoadMore) {
        Observable apiCall;
        if (lastId >= 0) {
            apiCall = getApiService().getOrderList(pageNo + "", pageSize + "", lastId + "");
        } else {
            apiCall = getApiService().getOrderList(pageNo + "", pageSize + "");
        }

        model.rxSubscribe(apiCall, new BaseCallback<OrderRecordRes>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                orderResData.postValue(null);
            }

            @Override
            public void onFail(String msg, int code) {
                orderResData.postValue(null);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(OrderRecordRes response) {
                // Stamps the request context onto the response so the observer knows whether to
                // append the page or replace the list. This assumes a successful call always
                // returns a non-null body.
                response.setLoadMore(isLoadMore);
                response.setPageNo(pageNo);
                orderResData.postValue(response);
            }
        });
    }

    /**
     * The query map goes to the API unchanged; a failure is logged and shown as a toast, and
     * nothing is posted.
     */
    public void getProductSpuList(Map<String, Object> map) {
        Observable<BaseResponse<ArrayList<SpuDetailBean>>> apiCall = getApiService().getProductSpuList(map);
        model.rxSubscribe(apiCall, new BaseCallback<ArrayList<SpuDetailBean>>() {

            @Override
            public void onFail(String msg, int code) {
                Log.e("TAG", "getProductSpuList onFail: " + msg);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(ArrayList<SpuDetailBean> response) {
                spuDetailBeanBeanData.postValue(response);
            }
        });
    }

    /**
     * @param bizType      业务类型
     * @param phoneGradeId 机型等级ID列表
     * @param userPhone    按等级ID分组保存查询到的手机
     */
    public void getUserPhoneByPhoneGrade(int bizType, long[] phoneGradeId, HashMap<Long, ArrayList<GradePhone>> userPhone) {
        RequestBody requestBody;
        // Body has two keys, bizType and phoneGradeIds; the long array is serialized by
        // RequestBodies.
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("bizType", bizType);
        params.put("phoneGradeIds", phoneGradeId);
        requestBody = RequestBodies.getJsonRequestBodyByMap(params);
        Observable<BaseResponse<ArrayList<GradePhone>>> apiCall = getApiService().getUserPhoneByPhoneGrade(requestBody);
        model.rxSubscribe(apiCall, new BaseCallback<ArrayList<GradePhone>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(ArrayList<GradePhone> response) {
                // Groups by phoneGradeId into the caller's map exactly as getGradeInstanceList
                // does, but results go to gradePhoneLiveData, and a failure posts nothing.
                if (userPhone != null && response != null && !response.isEmpty()) {
                    for (GradePhone gradePhone : response) {
                        long productSpuId = gradePhone.getPhoneGradeId();
                        ArrayList<GradePhone> list = userPhone.get(productSpuId);
                        if (list == null) {
                            list = new ArrayList<>();
                            list.add(gradePhone);
                            userPhone.put(productSpuId, list);
                        } else {
                            list.add(gradePhone);
                        }
                    }
                }
                gradePhoneLiveData.postValue(response);
            }
        });
    }

    /**
     * Posts the failure message as a String to spuDetailErrorBeanData, not a BaseResponse, so the
     * server code is lost here.
     */
    public void getSpuByUserPhoneId(long userPhoneId, int bizType) {
        RequestBody requestBody;
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("userPhoneId", userPhoneId);
        params.put("bizType", bizType);
        requestBody = RequestBodies.getJsonRequestBodyByMap(params);
        Observable<BaseResponse<ArrayList<SpuDetailBean>>> apiCall = getApiService().getSpuByUserPhoneId(requestBody);
        model.rxSubscribe(apiCall, new BaseCallback<ArrayList<SpuDetailBean>>() {


            @Override
            public void onFail(String msg, int code) {
                spuDetailErrorBeanData.postValue(msg);
            }

            @Override
            public void onSuccess(ArrayList<SpuDetailBean> response) {
                spuDetailBeanData.postValue(response);
            }
        });
    }


    /**
     * Failures post the message to spuDetailErrorLiveData, and transport errors post nothing.
     */
    public void getSpuByUpgrade(long spuId, ArrayList<PropertyRequestBean> properties, ArrayList<Long> userPhoneIds) {
        RequestBody requestBody;
        // Body keys are spuId, properties and userPhoneIds. The lists are put in as they are, and
        // the HashMap grows past its initial capacity as needed.
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("spuId", spuId);
        params.put("properties", properties);
        params.put("userPhoneIds", userPhoneIds);

        requestBody = RequestBodies.getJsonRequestBodyByMap(params);
        Observable<BaseResponse<ArrayList<SpuDetailBean>>> apiCall = getApiService().getSpuByUpgrade(requestBody);
        model.rxSubscribe(apiCall, new BaseCallback<ArrayList<SpuDetailBean>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onFail(String msg, int code) {
                spuDetailErrorLiveData.postValue(msg);
            }

            @Override
            public void onSuccess(ArrayList<SpuDetailBean> response) {

                spuDetailLiveData.postValue(response);
            }
        });
    }


    /**
     * Key for each SKU is its property value IDs, in the SKU's own property order, joined by
     * "/-/". Example: values 11 then 23 give "11/-/23". SKUs with no properties get no entry, and
     * a later SKU with the same key replaces an earlier one. spuDetailBean must be non-null.
     */
    public void initSpuDetailMap(SpuDetailBean spuDetailBean, HashMap<String, SpuDetailBean.SkusBean> map) {
        List<SpuDetailBean.SkusBean> skus = spuDetailBean.getSkus();
        if (skus != null && skus.size() > 0) {
            for (SpuDetailBean.SkusBean skusBean : skus) {
                List<SpuDetailBean.SkusBean.PropertiesBean> properties = skusBean.getProperties();
                if (properties != null && properties.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (SpuDetailBean.SkusBean.PropertiesBean property : properties) {
                        if (builder.length() > 0) {
                            builder.append("/-/");
                        }
                        builder.append(property.getValueId());
                    }
                    map.put(builder.toString(), skusBean);
                }
            }
        }
    }

    /**
     * First indexes the SKUs into map exactly as initSpuDetailMap does. Then, for every value of
     * the first property, it adds the SKU that pairs that value with the value at index pos of
     * each later property to selectSkuList. pos must be a valid index into every later property's
     * value list, or get(pos) throws. Keys match only when the SPU's property order equals each
     * SKU's property order.
     */
    public void calculatePrice(SpuDetailBean item, HashMap<String, SpuDetailBean.SkusBean> map, ArrayList<SpuDetailBean.SkusBean> selectSkuList, ArrayList<SpuDetailBean.PropertiesBean.PropertyValuesBean> packageUserPhoneProperties, int pos) {
        // 以属性值ID用"/-/"拼接为key 保存在map中
        List<SpuDetailBean.SkusBean> skus = item.getSkus();
        if (skus != null && skus.size() > 0) {
            for (SpuDetailBean.SkusBean skusBean : skus) {
                List<SpuDetailBean.SkusBean.PropertiesBean> properties = skusBean.getProperties();
                if (properties != null && properties.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (SpuDetailBean.SkusBean.PropertiesBean property : properties) {
                        if (builder.length() > 0) {
                            builder.append("/-/");
                        }
                        builder.append(property.getValueId());
                    }
                    map.put(builder.toString(), skusBean);
                }
            }
        }
        // 遍历属性得到索引
        List<SpuDetailBean.PropertiesBean> properties = item.getProperties();
        if (properties != null && properties.size() > 0) {
            // 需要计算的值
            for (SpuDetailBean.PropertiesBean.PropertyValuesBean propertyValues : properties.get(0).getPropertyValues()) {
                StringBuilder builder = new StringBuilder();
                builder.append(propertyValues.getValueId());
                for (int j = 1; j < properties.size(); j++) {
                    SpuDetailBean.PropertiesBean.PropertyValuesBean propertyValuesBean = properties.get(j).getPropertyValues().get(pos);
                    builder.append("/-/");
                    builder.append(propertyValuesBean.getValueId());
                }
                // Combinations without a SKU are skipped, so selectSkuList can hold fewer entries
                // than the first property has values. Entries are appended to what the list
                // already holds.
                SpuDetailBean.SkusBean skusBean = map.get(builder.toString());
                if (skusBean != null) {
                    selectSkuList.add(skusBean);
                }
            }
        }
    }

    /**
     * Relies on map having been filled by initSpuDetailMap or calculatePrice. For each value of
     * propertiesBean it looks up that value's ID, followed by "/-/" and the selected value's ID
     * when one is given. This finds SKUs whose key starts with this property and has at most one
     * more part. Example: values 3 and 4 with selection 8 look up "3/-/8" and "4/-/8". With no
     * selection it looks up "3" and "4", which match only single-property SKUs.
     */
    public void calculatePrice2(HashMap<String, SpuDetailBean.SkusBean> map, SpuDetailBean.PropertiesBean propertiesBean, SpuDetailBean.PropertiesBean.PropertyValuesBean selectPropertyValuesBean, ArrayList<SpuDetailBean.SkusBean> selectSkuList) {
        // 单独算其他的规格可选项的价格
        List<SpuDetailBean.PropertiesBean.PropertyValuesBean> propertyValues1 = propertiesBean.getPropertyValues();
        Iterator<SpuDetailBean.PropertiesBean.PropertyValuesBean> iterator = propertyValues1.iterator();
        while (iterator.hasNext()) {
            SpuDetailBean.PropertiesBean.PropertyValuesBean propertiesBean1 = iterator.next();
            // String concatenation turns the value ID into the same text form that the map keys
            // were built from.
            String s = propertiesBean1.getValueId() + "";
            if (selectPropertyValuesBean != null) {
                s += "/-/" + selectPropertyValuesBean.getValueId();
            }
            SpuDetailBean.SkusBean skusBean = map.get(s);
            if (skusBean != null) {
                selectSkuList.add(skusBean);
            }

        }
    }

    /**
     * Payment modes come back as plain strings for the given appId. A failure only shows a toast.
     */
    public void getPayMode(long appId) {
        Observable<BaseResponse<ArrayList<String>>> apiCall = getApiService().getPayMode(appId);
        model.rxSubscribe(apiCall, new BaseCallback<ArrayList<String>>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(ArrayList<String> response) {
                payModeBeanListData.postValue(response);
            }

        });
    }

    /**
     * Failures are wrapped with their code and message, but they go to createOrderErrData, the
     * same field that order creation uses.
     */
    public void getOrderDetail(long orderId) {
        Observable<BaseResponse<OrderDetailBean>> apiCall = getApiService().getOrderDetail(orderId);
        model.rxSubscribe(apiCall, new BaseCallback<OrderDetailBean>() {
            @Override
            public void onFail(String msg, int code) {
                //查询失败
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.setCode(code);
                baseResponse.setMsg(msg);
                createOrderErrData.postValue(baseResponse);

            }

            @Override
            public void onSuccess(OrderDetailBean response) {

                orderDetailBeanData.postValue(response);
            }

        });
    }

    /**
     * RequestBodies.getPayment builds the JSON. On success the requested channel is written into
     * the response, so observers know which payment method the data is for.
     */
    public void getPayment(long chargeId, String channel) {
        RequestBody requestBody;
        requestBody = RequestBodies.getPayment(chargeId, channel);
        Observable<BaseResponse<PayMentBean>> apiCall = getApiService().getPayment(requestBody);
        model.rxSubscribe(apiCall, new BaseCallback<PayMentBean>() {

            @Override
            public void onFail(String msg, int code) {
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.setCode(code);
                baseResponse.setMsg(msg);
                payMentBeanErrData.postValue(baseResponse);
            }

            @Override
            public void onSuccess(PayMentBean response) {
                response.setChannelCode(channel);
                payMentBeanData.postValue(response);
            }
        });
    }

    /**
     * Unlike most methods here, this one also turns transport errors into an orderStatusErr value,
     * so an observer polling the status always hears back. The message from t.getMessage() may be
     * null.
     */
    public void getOrderStatus(long chargeId) {

        Observable<BaseResponse<OrderStatusBean>> apiCall = getApiService().getOrderStatus(chargeId);
        model.rxSubscribe(apiCall, new BaseCallback<OrderStatusBean>() {

            @Override
            public void onError(Throwable t) {
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.setCode(-1);
                baseResponse.setMsg(t.getMessage());
                orderStatusErr.postValue(baseResponse);
            }

            @Override
            public void onFail(String msg, int code) {
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.setCode(code);
                baseResponse.setMsg(msg);
                orderStatusErr.postValue(baseResponse);
            }

            @Override
            public void onSuccess(OrderStatusBean response) {

                orderStatusBeanData.postValue(response);

            }
        });
    }

    /**
     * lastId is optional and is sent only when non-null. page, pageSize and status are always
     * sent. pageSize here is the parameter, not the field.
     */
    public void getAllCoupon(int pageNo, int pageSize, int status, Long lastId) {
        RequestBody requestBody;
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("page", pageNo);
        params.put("pageSize", pageSize);
        params.put("status", status);
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        requestBody = RequestBodies.getJsonRequestBodyByMap(params);
        Observable<BaseResponse<List<CouponBean>>> apiCall = getApiService().getAllCoupon(requestBody);
        model.rxSubscribe(apiCall, new BaseCallback<List<CouponBean>>() {
            @Override
            public void onFail(String msg, int code) {
                allCouponResult.postValue(null);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(List<CouponBean> response) {
                if (response != null && !response.isEmpty()) {
                    // removeIf works in place, so the response list must be mutable. Example: [c1,
                    // null, c3 with null data] becomes [c1]. An empty or null response is posted
                    // as it is.
                    response.removeIf(o -> isEmptyCoupon(o));
                }
                allCouponResult.postValue(response);
            }

            // A coupon counts as empty when the entry itself or its data is null.
            private boolean isEmptyCoupon(CouponBean o){
                if(o == null || o.getData() == null){
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A failure shows a toast only; deleteOrderResult is not touched, so observers hear nothing.
     */
    public void deleteOrder(long orderId) {
        Observable<BaseResponse<Boolean>> apiCall = getApiService().deleteOrder(orderId);
        model.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Boolean response) {
                deleteOrderResult.postValue(response);
            }
        });
    }
}
