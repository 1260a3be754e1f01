/*
 * Stand-in for the app's backend host (the REST server behind AppConfig.BASEURL, paths /app-api/...),
 * which can't be had here. A small HTTP server on this machine's loopback, on the JDK's
 * com.sun.net.httpserver, holding its state in memory, for tests and the start command. It answers
 * the endpoints the app's jobs call in the {code, msg, data} envelope the app's BaseResponse reads
 * (HTTP 200 with code 0 = success, 401 = token missing or expired, anything else = refused with a
 * message). What a request creates or changes is what later requests see.
 *
 * The streaming SDK's open API (phone-connect, /openapi/v1/instance/..., /file/..., /task/result) is on
 * the same server, signed with a security token's key pair; phone-connect hands out the stream
 * stand-in (stream()). Files pushed to phones and apps installed on them go through their states as
 * time passes; phoneFiles and phoneApps show what reached a phone.
 *
 * Point the app at it: AppConfig.BASEURL = url(); AppConfig.openApiHost = url() without the slash;
 * then ApiClientManager.getInstance().reSetRetrofitClient().
 *
 * Orders stay unpaid, no activation code is valid, and no newer client version is offered, until a
 * test's own call says otherwise (markOrderPaid, addActivationCode, offerNewVersion). The SMS codes it "sends" are kept and read by lastSmsCode.
 * Customer service is the web chat until useWeChatCustomerService sets the WeChat channel and its QR.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendStandIn {

    /** The account to log in with. */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc123456";
    public static final String USER_NO = "U10000001";
    public static final String NICKNAME = "云手机用户";

    /** A second account, the other side of grants and transfers. */
    public static final String OTHER_PHONE = "13900139000";
    public static final String OTHER_PASSWORD = "xyz123456";
    public static final String OTHER_USER_NO = "U10000002";

    /** What get-client-secure-data hands out. */
    public static final String TENANT_ID = "1";
    public static final String CLIENT_ID = "1001";

    /** The newest client version it knows: the app's own, so no upgrade is offered. */
    public static final int LATEST_VERSION_CODE = 20400000;
    public static final String LATEST_VERSION_NAME = "2.4.0";

    /** Refusal codes, as the app reads them. */
    public static final int CODE_UNAUTHORIZED = 401;
    public static final int CODE_LOGIN_FAIL = 1004003000;
    public static final int CODE_BAD_SMS = 1004003001;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_NOT_FOUND = 1005001000;
    public static final int CODE_PHONE_EXPIRED = 1005001002;
    public static final int CODE_REAL_NAME_BOUND = 1004001007;
    /** The open API's refusal of an instance whose time is over, as SdkPlusActivity reads it. */
    public static final int CODE_INSTANCE_EXPIRED = 60103002;

    static final long SECOND = 1000L;
    static final long MINUTE = 60 * SECOND;
    static final long HOUR = 60 * MINUTE;
    static final long DAY = 24 * HOUR;
    /** Access tokens live two hours, refresh tokens thirty days, SMS codes five minutes. */
    static final long ACCESS_TTL = 2 * HOUR;
    static final long REFRESH_TTL = 30 * DAY;
    static final long SMS_TTL = 5 * MINUTE;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final int wantedPort;
    private HttpServer server;
    private ExecutorService executor;

    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> requestLog = new ArrayList<>();

    // ---- state ----
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessionsByAccess = new HashMap<>();
    private final Map<String, Session> sessionsByRefresh = new HashMap<>();
    private final List<SmsCode> smsCodes = new ArrayList<>();
    private final Map<Long, Phone> phones = new LinkedHashMap<>();
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final Map<Long, Coupon> coupons = new LinkedHashMap<>();
    private final Map<Long, Message> messages = new LinkedHashMap<>();
    private final Map<Long, Grant> grants = new LinkedHashMap<>();
    private final List<Transfer> transfers = new ArrayList<>();
    private final Map<Long, Template> templates = new LinkedHashMap<>();
    private final List<Reduction> reductions = new ArrayList<>();
    private final List<MockModel> mockModels = new ArrayList<>();
    private final List<MockLog> mockLogs = new ArrayList<>();
    private final Map<String, ActivationCode> activationCodes = new LinkedHashMap<>();
    private final Map<Long, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Spu> spus = new ArrayList<>();
    private final Map<String, Agreement> agreements = new LinkedHashMap<>();
    private final Map<String, String> serverConfig = new LinkedHashMap<>();
    private final Map<String, AccessKey> accessKeys = new HashMap<>();
    private StreamStandIn stream;
    private final List<Advert> adverts = new ArrayList<>();
    /** "userNo/advert id" of each promotion claimed. */
    private final List<String> claims = new ArrayList<>();
    /** The running promotion activities, by activityType. */
    private final Map<String, Map<String, Object>> activities = new LinkedHashMap<>();
    private long nextId = 1000;
    /** The newest client: the app's own until offerNewVersion; its APK bytes, null for none. */
    private int latestVersionCode = LATEST_VERSION_CODE;
    private String latestVersionName = LATEST_VERSION_NAME;
    private String latestVersionDesc = "";
    private byte[] latestApk;
    /** Customer service: "1" the web chat at its own page until useWeChatCustomerService; the QR picture. */
    private String customerChannel = "1";
    private String customerPicture = "";

    public BackendStandIn() {
        this(0);
    }

    /** @param port the port to listen on, 0 for a free one */
    public BackendStandIn(int port) {
        this.wantedPort = port;
        seed();
        registerRoutes();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendStandIn standIn = new BackendStandIn(port);
        standIn.start();
        System.out.println(standIn.url());
        System.out.println("account: " + PHONE + " / " + PASSWORD);
    }

    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
        if (stream != null) {
            stream.stop();
            stream = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for AppConfig.BASEURL, with its trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---- a test's own calls ----

    /** The last SMS code "sent" to this mobile, any scene; null if none. */
    public synchronized String lastSmsCode(String mobile) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            if (smsCodes.get(i).mobile.equals(mobile)) {
                return smsCodes.get(i).code;
            }
        }
        return null;
    }

    /** Expires every access token handed out so far; their refresh tokens still work. */
    public synchronized void expireAccessTokens() {
        for (Session s : sessionsByAccess.values()) {
            s.accessExpires = System.currentTimeMillis() - 1;
        }
    }

    /** Expires every refresh token handed out so far. */
    public synchronized void expireRefreshTokens() {
        for (Session s : sessionsByRefresh.values()) {
            s.refreshExpires = System.currentTimeMillis() - 1;
        }
    }

    /** Marks a payment (payOrderId, as the app polls it) paid and delivers the order. */
    public synchronized boolean markOrderPaid(long payOrderId) {
        for (Order o : orders.values()) {
            if (o.payOrderId == payOrderId && o.status == Order.WAITING) {
                deliver(o);
                return true;
            }
        }
        return false;
    }

    /** Adds a valid activation code for this SKU (buy: a new phone; renew: its duration). */
    public synchronized void addActivationCode(String code, long skuId) {
        ActivationCode a = new ActivationCode();
        a.code = code;
        a.skuId = skuId;
        activationCodes.put(code, a);
    }

    /**
     * Offers a newer client: check-client-version then reports it with its APK's size and MD5, and
     * the APK is served at the update URL it gives.
     */
    public synchronized void offerNewVersion(int versionCode, String versionName, String versionDesc, byte[] apk) {
        latestVersionCode = versionCode;
        latestVersionName = versionName;
        latestVersionDesc = versionDesc;
        latestApk = apk.clone();
    }

    /** This phone's time runs out now. */
    public synchronized void expire(long userPhoneId) {
        phones.get(userPhoneId).expireTime = System.currentTimeMillis() - 1;
    }

    /** The stream server stand-in that phone-connect hands out; started on first use. */
    public synchronized StreamStandIn stream() {
        if (stream == null) {
            stream = new StreamStandIn();
            stream.start();
        }
        return stream;
    }

    /** Customer service answers with the WeChat channel ("2") and this QR picture from now on. */
    public synchronized void useWeChatCustomerService(String qrPicture) {
        customerChannel = "2";
        customerPicture = qrPicture;
    }

    /** Every request received, as "METHOD /path?query", oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    // ---- seed ----

    private void seed() {
        long now = System.currentTimeMillis();
        User me = addUser(USER_NO, PHONE, PASSWORD, NICKNAME, now - 90 * DAY);
        addUser(OTHER_USER_NO, OTHER_PHONE, OTHER_PASSWORD, "另一位用户", now - 30 * DAY);

        Spu std = addSpu(1, "标准云手机", 1, "标准");
        addSku(std, 11, "1天", DAY, 300);
        addSku(std, 12, "7天", 7 * DAY, 1500);
        addSku(std, 13, "30天", 30 * DAY, 4900);
        Spu pro = addSpu(2, "高配云手机", 2, "高配");
        addSku(pro, 21, "7天", 7 * DAY, 2900);
        addSku(pro, 22, "30天", 30 * DAY, 9900);

        Group work = new Group();
        work.id = id();
        work.userNo = me.userNo;
        work.groupName = "工作";
        groups.put(work.id, work);

        // Expiry at realistic times: a month, under a day, a two-hour trial, and one already over.
        Phone p1 = addPhone(me.userNo, "云手机1", std, 13, now - 10 * DAY, round(now + 29 * DAY));
        p1.groupId = work.id;
        addPhone(me.userNo, "云手机2", pro, 22, now - 40 * DAY, round(now + 20 * HOUR));
        Phone trial = addPhone(me.userNo, "试用云手机", std, 11, now - HOUR, round(now + 2 * HOUR));
        trial.trial = true;
        addPhone(me.userNo, "云手机4", std, 12, now - 8 * DAY, round(now - DAY));
        addPhone(OTHER_USER_NO, "云手机A", std, 13, now - 5 * DAY, round(now + 25 * DAY));

        Coupon c = new Coupon();
        c.id = id();
        c.userNo = me.userNo;
        c.name = "新人满减券";
        c.rule = "满10元减5元";
        c.discountPrice = 500;
        c.minPrice = 1000;
        c.validStart = now - DAY;
        c.validEnd = round(now + 7 * DAY);
        coupons.put(c.id, c);

        addMessage(me.userNo, 1, "云手机即将到期", "您的云手机2将在一天内到期，请及时续费。", now - 2 * HOUR)
                .link("0", "/order/RenewDeviceActivity");
        addMessage(me.userNo, 1, "登录提醒", "您的账号在新设备上登录。", now - DAY);
        addMessage(me.userNo, 2, "系统维护公告", "本周六凌晨2点至4点进行系统维护。", now - 3 * DAY);
        addMessage(me.userNo, 3, "续费优惠", "本月续费30天享九折。", now - 5 * DAY)
                .link("1", "standin/page/renew-offer");

        addAgreement("USER_AGREEMENT", "用户协议");
        addAgreement("PRIVACY_POLICY", "隐私政策");
        addAgreement("GRANT_AGREEMENT", "授权协议");
        addAgreement("PHONE_CLONE_RULE", "克隆规则");
        addAgreement("PHONE_TEMPLATE_RULE", "模板规则");
        addAgreement("PHONE_REPLACE_RULE", "更换规则");
        addAgreement("PHONE_GIVE_RULE", "转移规则");

        // Banners: a plain one in each place, and a claim of each kind the app handles.
        addAdvert("device", "新用户专享", null, null);
        addAdvert("device", "领取优惠券", "coupon", "app-api/promotion/activity/receive");
        addAdvert("device_preview", "新用户专享", null, null);
        addAdvert("device_preview", "免费领云手机", "free_phone", "app-api/promotion/activity/free-phone");

        serverConfig.put("PHONE_CLONE_BY_BATCH_COUNT_LIMIT", "5");
        serverConfig.put("PHONE_CLONE_BY_PHONE_DAY_COUNT_LIMIT", "3");
        serverConfig.put("PHONE_CLONE_BY_PHONE_FREQUENCY_LIMIT", "300");
        serverConfig.put("PHONE_CLONE_BY_USER_DAY_COUNT_LIMIT", "20");
        serverConfig.put("PHONE_CLONE_BY_EXPIRE_TIME_LIMIT", "7200");
        serverConfig.put("device.phone.replace.switch", "1");

        activities.put("invite", map("id", id(), "activityType", "invite", "name", "邀请好友",
                "startTime", now - 10 * DAY, "endTime", round(now + 20 * DAY)));
        addMockModel("Xiaomi", "Xiaomi", "MI 9");
        addMockModel("Xiaomi", "Redmi", "K40");
        addMockModel("HUAWEI", "HUAWEI", "P40");
        addMockModel("HUAWEI", "HUAWEI", "Mate 30");
        addMockModel("OPPO", "OPPO", "Reno5");
        addMockModel("vivo", "vivo", "X60");
        addMockModel("samsung", "samsung", "Galaxy S21");
    }

    private void addMockModel(String manufacturer, String brand, String model) {
        MockModel m = new MockModel();
        m.id = mockModels.size() + 1;
        m.manufacturer = manufacturer;
        m.brand = brand;
        m.model = model;
        mockModels.add(m);
    }

    private User addUser(String userNo, String mobile, String password, String nickname, long registerTime) {
        User u = new User();
        u.id = id();
        u.userNo = userNo;
        u.mobile = mobile;
        u.password = password;
        u.nickname = nickname;
        u.registerTime = registerTime;
        users.put(userNo, u);
        return u;
    }

    private Spu addSpu(long id, String name, long gradeId, String badge) {
        Spu s = new Spu();
        s.id = id;
        s.name = name;
        s.phoneGradeId = gradeId;
        s.badge = badge;
        spus.add(s);
        return s;
    }

    private void addSku(Spu spu, long id, String name, long duration, int price) {
        Sku k = new Sku();
        k.id = id;
        k.spu = spu;
        k.name = name;
        k.duration = duration;
        k.price = price;
        spu.skus.add(k);
    }

    private Phone addPhone(String owner, String name, Spu spu, long skuId, long createTime, long expireTime) {
        Phone p = new Phone();
        p.userPhoneId = id();
        p.phoneId = p.userPhoneId + 50000;
        p.instanceNo = "INS" + p.phoneId;
        p.phoneNo = "CP" + p.phoneId;
        p.ownerUserNo = owner;
        p.phoneName = name;
        p.spu = spu;
        p.skuId = skuId;
        p.createTime = createTime;
        p.expireTime = expireTime;
        phones.put(p.userPhoneId, p);
        return p;
    }

    private Message addMessage(String userNo, int channel, String title, String content, long time) {
        Message m = new Message();
        m.id = id();
        m.userNo = userNo;
        m.channel = channel;
        m.title = title;
        m.content = content;
        m.createTime = time;
        messages.put(m.id, m);
        return m;
    }

    private void addAgreement(String category, String title) {
        Agreement a = new Agreement();
        a.agreementId = String.valueOf(agreements.size() + 1);
        a.category = category;
        a.title = title;
        a.content = "<h3>" + title + "</h3><p>" + title + "的内容。使用本应用即表示您同意本" + title + "。</p>";
        agreements.put(category, a);
    }

    private void addAdvert(String position, String title, String activityType, String claimPath) {
        Advert a = new Advert();
        a.id = id();
        a.position = position;
        a.title = title;
        a.activityType = activityType;
        a.claimPath = claimPath;
        adverts.add(a);
    }

    private long id() {
        return ++nextId;
    }

    private static long round(long millis) {
        return millis / SECOND * SECOND;
    }

    // ---- routes ----

    private void registerRoutes() {
        // start and login
        on("GET", "/app-api/merchant/client/get-client-secure-data", false, this::secureData);
        on("POST", "/app-api/merchant/client/check-client-version", false, this::checkVersion);
        on("GET", "/app-api/cms/agreement/get-name", false, this::agreementNames);
        on("GET", "/app-api/cms/agreement/get-content", false, this::agreementContent);
        on("POST", "/app-api/merchant/auth/send-sms-code", false, this::sendSms);
        on("POST", "/app-api/merchant/auth/send-sms-code-logging", true, this::sendSmsLogged);
        on("POST", "/app-api/merchant/auth/validate-sms-code", false, this::validateSms);
        on("POST", "/app-api/merchant/auth/login", false, this::loginPwd);
        on("POST", "/app-api/merchant/auth/sms-login", false, this::loginSms);
        on("POST", "/app-api/merchant/auth/refresh-token", false, this::refreshToken);
        on("POST", "/app-api/merchant/auth/logout", true, this::logout);
        on("PUT", "/app-api/merchant/user/reset-password", false, this::resetPassword);
        on("GET", "/app-api/merchant/user/get", true, this::userInfo);
        on("PUT", "/app-api/merchant/user/update-password", true, this::updatePassword);
        on("PUT", "/app-api/merchant/user/update", true, this::updateUser);
        on("PUT", "/app-api/merchant/user/can-change-mobile", true, this::canChangeMobile);
        on("PUT", "/app-api/merchant/user/change-mobile", true, this::changeMobile);
        on("PUT", "/app-api/merchant/user/update-mobile", true, this::updateMobile);
        on("POST", "/app-api/merchant/user/real-name", true, this::realName);
        on("PUT", "/app-api/merchant/user/unregister", true, this::unregister);
        on("GET", "/app-api/merchant/user/login-device-list", true, this::loginDevices);
        on("DELETE", "/app-api/merchant/user/delete-login-device", true, this::deleteLoginDevice);
        on("GET", "/app-api/merchant/customer-service/get", false, this::customerService);
        on("POST", "/app-api/promotion/activity/get-activity-info", true, this::activityInfo);
        on("GET", "/app-api/cms/advertisement/list", false, this::banners);
        on("GET", "/app-api/merchant/config/getKeys", true, this::configKeys);
        on("POST", "/app-api/infra/config/get-config", true, this::config);
        on("POST", "/app-api/infra/file/get-upload-mode", true, this::uploadMode);
        on("POST", "/app-api/infra/file/save", true, this::fileSave);
        // stream screen: the open API the streaming SDK signs with the security token's key pair
        on("POST", "/sdk/instance/phone-connect", false, this::phoneConnect);
        on("POST", "/openapi/v1/instance/screenshot", false, this::openScreenshot);
        on("POST", "/openapi/v1/instance/reboot", false, this::openReboot);
        on("POST", "/openapi/v1/instance/reset", false, this::openReset);
        // upload to phones: user files pushed to phones, and the open API's app upload and install
        on("POST", "/app-api/merchant/user-file/create", true, this::userFileCreate);
        on("POST", "/app-api/merchant/user-file/push", true, this::userFilePush);
        on("GET", "/app-api/merchant/user-file/get-push-state", true, this::pushState);
        on("GET", "/app-api/infra/file/get-download-url", true, this::downloadUrl);
        on("POST", "/openapi/v1/file/upload", false, this::openFileUpload);
        on("POST", "/openapi/v1/file/install", false, this::openFileInstall);
        on("POST", "/openapi/v1/task/result", false, this::openTaskResult);
        on("POST", "/openapi/v1/instance/user-list", false, this::openUserInstances);
        on("POST", "/openapi/v1/file/upload-record", false, this::openUploadRecords);
        // cloud phones
        on("GET", "/app-api/device/user/phone/list", true, this::phoneList);
        on("GET", "/app-api/device/user/phone/status", true, this::phoneStatus);
        on("PUT", "/app-api/device/user/phone/screenshot", true, this::screenshot);
        on("GET", "/app-api/device/user/phone/get-extend-batch", true, this::extendBatch);
        on("PUT", "/app-api/device/user/phone/set-resolution", true, this::setResolution);
        on("POST", "/app-api/device/user/phone/security-token", true, this::securityToken);
        on("PUT", "/app-api/device/user/phone/reboot", true, this::reboot);
        on("PUT", "/app-api/device/user/phone/reset", true, this::reset);
        on("PUT", "/app-api/device/user/phone/rename", true, this::rename);
        on("PUT", "/app-api/device/user/phone/set-root", true, this::setRoot);
        on("GET", "/app-api/device/grade/list", true, this::grades);
        on("POST", "/app-api/promotion/activity/receive", true, this::claimCoupon);
        on("POST", "/app-api/promotion/activity/free-phone", true, this::claimFreePhone);
        // groups
        on("GET", "/app-api/device/phone-group/simple-list", true, this::groupList);
        on("POST", "/app-api/device/phone-group/create", true, this::groupCreate);
        on("PUT", "/app-api/device/phone-group/update", true, this::groupUpdate);
        on("DELETE", "/app-api/device/phone-group/delete", true, this::groupDelete);
        on("PUT", "/app-api/device/user/phone/set-group", true, this::setGroup);
        // orders, payment, coupons, activation codes
        on("GET", "/app-api/product/spu/list", true, this::spuList);
        on("POST", "/app-api/trade/order/get-spus-by-userphone", true, this::spusByPhone);
        on("POST", "/app-api/trade/order/settlement", true, this::settlement);
        on("POST", "/app-api/trade/order/create", true, this::orderCreate);
        on("GET", "/app-api/trade/order/get", true, this::orderDetail);
        on("GET", "/app-api/trade/order/list", true, this::orderList);
        on("DELETE", "/app-api/trade/order/cancel", true, this::orderCancel);
        on("GET", "/app-api/pay/channel/get-enable-code-list", true, this::payChannels);
        on("POST", "/app-api/pay/order/submit", true, this::paySubmit);
        on("GET", "/app-api/pay/order/get", true, this::payStatus);
        on("POST", "/app-api/promotion/gift-package/page", true, this::couponPage);
        on("GET", "/app-api/promotion/coupon/match-list", true, this::couponMatch);
        on("POST", "/app-api/trade/order/activation/create", true, this::activationCreate);
        on("GET", "/app-api/product/activationcode/list", true, this::activationList);
        on("POST", "/app-api/trade/order/get-userphone-list-by-grade", true, this::renewPhonesByGrade);
        on("POST", "/app-api/trade/order/get-userphones-by-phonegrade", true, this::upgradePhonesByGrade);
        on("POST", "/app-api/trade/order/check-userphone-upgrade", true, this::checkUpgrade);
        on("POST", "/app-api/trade/order/get-spus-by-upgrade", true, this::spusByUpgrade);
        on("GET", "/app-api/product/spu/get-detail-by-activationcode", true, this::spuByActivationCode);
        on("POST", "/app-api/product/activationcode/buy", true, this::activationBuy);
        on("POST", "/app-api/product/activationcode/renew", true, this::activationRenew);
        on("GET", "/app-api/product/activationcode/get-user-phones", true, this::activationPhones);
        // messages
        on("GET", "/app-api/system/notify-message/get-unread-count", true, this::unreadCount);
        on("GET", "/app-api/system/notify-message/my-page", true, this::messagePage);
        on("GET", "/app-api/system/notify-message/get", true, this::messageGet);
        on("PUT", "/app-api/system/notify-message/update-read", true, this::messageRead);
        // grants
        on("POST", "/app-api/device/user/phone/create-grant-code", true, this::grantCreateCode);
        on("PUT", "/app-api/device/user/phone/grant-with-code", true, this::grantWithCode);
        on("PUT", "/app-api/device/user/phone/grant-to-user", true, this::grantToUser);
        on("PUT", "/app-api/device/user/phone/cancel-grant", true, this::grantCancel);
        on("GET", "/app-api/device/user/phone/grant-get", true, this::grantGet);
        on("GET", "/app-api/device/user/phone/grant-list", true, this::grantList);
        on("GET", "/app-api/device/user/phone/be-grant-list", true, this::beGrantList);
        // transfers
        on("PUT", "/app-api/device/user/phone/give-check", true, this::giveCheck);
        on("PUT", "/app-api/device/user/phone/give", true, this::give);
        on("GET", "/app-api/device/phone-give-record/list", true, this::giveRecords);
        // templates and clones
        on("GET", "/app-api/device/phone-snapshot/list", true, this::templateList);
        on("POST", "/app-api/device/phone-snapshot/create", true, this::templateCreate);
        on("DELETE", "/app-api/device/phone-snapshot/delete", true, this::templateDelete);
        on("PUT", "/app-api/device/phone-snapshot/rename", true, this::templateRename);
        on("PUT", "/app-api/device/phone-snapshot/reload", true, this::templateKeep);
        on("PUT", "/app-api/device/phone-snapshot/renew", true, this::templateRenew);
        on("POST", "/app-api/device/phone-snapshot/retry", true, this::templateKeep);
        on("POST", "/app-api/device/phone-reduction/create", true, this::cloneCreate);
        on("GET", "/app-api/device/phone-reduction/list", true, this::cloneList);
        // change phone, new device model
        on("POST", "/app-api/device/user/phone/replace-preview", true, this::replacePreview);
        on("POST", "/app-api/device/user/phone/replace-submit", true, this::replaceSubmit);
        on("GET", "/app-api/device/phone-mock-model/current", true, this::mockCurrent);
        on("GET", "/app-api/device/phone-mock-model/list-manufacturer", true, this::mockManufacturers);
        on("GET", "/app-api/device/phone-mock-model/list", true, this::mockModelList);
        on("GET", "/app-api/device/phone-mock-model/get-mock-params", true, this::mockParams);
        on("GET", "/app-api/device/phone-mock-model/mock-log-list", true, this::mockLogList);
        on("POST", "/app-api/device/phone-mock-model/mock", true, this::mock);
        on("POST", "/app-api/device/phone-mock-model/batch-mock", true, this::mock);
        on("POST", "/app-api/device/phone-mock-model/mock-by-id", true, this::mockById);
    }

    private void on(String method, String path, boolean auth, Handler handler) {
        Route r = new Route();
        r.auth = auth;
        r.handler = handler;
        routes.put(method + " " + path, r);
    }

    interface Handler {
        Object handle(Req req);
    }

    static class Route {
        boolean auth;
        Handler handler;
    }

    /** A refusal: answered as HTTP 200 with this code and message in the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Req {
        String method;
        String path;
        Map<String, List<String>> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw;
        String userAgent;
        com.sun.net.httpserver.Headers headers;
        String cuid;
        User user;
        Session session;

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<Long> qLongs(String name) {
            List<Long> out = new ArrayList<>();
            List<String> v = query.get(name);
            if (v != null) {
                for (String s : v) {
                    for (String part : s.split(",")) {
                        if (!part.trim().isEmpty()) {
                            out.add(Long.parseLong(part.trim()));
                        }
                    }
                }
            }
            return out;
        }

        long qLong(String name, long def) {
            String v = q(name);
            return v == null || v.isEmpty() ? def : Long.parseLong(v);
        }

        String s(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        long l(String name, long def) {
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull() || (e.isJsonPrimitive() && e.getAsString().isEmpty())) {
                return def;
            }
            return e.getAsLong();
        }

        List<Long> longs(String name) {
            return longsOf(body.get(name));
        }
    }

    static List<Long> longsOf(JsonElement e) {
        List<Long> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsLong());
            }
        } else {
            for (String part : e.getAsString().split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(Long.parseLong(part.trim()));
                }
            }
        }
        return out;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            byte[] raw = readAll(ex.getRequestBody());
            synchronized (this) {
                requestLog.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
            }
            if (path.startsWith("/standin/") || path.startsWith("/activity/invite/")) {
                serveOwn(ex, method, path, raw);
                return;
            }
            Route route = routes.get(method + " " + path);
            if (route == null) {
                send(ex, 404, "text/plain", ("no such endpoint: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req();
            req.method = method;
            req.path = path;
            req.raw = raw;
            req.userAgent = ex.getRequestHeaders().getFirst("User-Agent");
            req.headers = ex.getRequestHeaders();
            req.cuid = ex.getRequestHeaders().getFirst("cuid");
            parseQuery(rawQuery, req.query);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (raw.length > 0) {
                String text = new String(raw, StandardCharsets.UTF_8);
                if (type != null && type.contains("x-www-form-urlencoded")) {
                    parseQuery(text, req.query);
                } else if (type == null || !type.startsWith("multipart/")) {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) {
                        req.body = e.getAsJsonObject();
                    }
                }
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            synchronized (this) {
                try {
                    if (route.auth) {
                        authorize(req, ex.getRequestHeaders().getFirst("Authorization"));
                    }
                    Object data = route.handler.handle(req);
                    envelope.put("code", 0);
                    envelope.put("msg", "");
                    envelope.put("data", data);
                    envelope.put("result", data);
                } catch (Fail f) {
                    envelope.put("code", f.code);
                    envelope.put("msg", f.getMessage());
                } catch (RuntimeException e) {
                    envelope.put("code", CODE_BAD_REQUEST);
                    envelope.put("msg", "请求参数不正确: " + e);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void authorize(Req req, String header) {
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : "";
        Session s = sessionsByAccess.get(token);
        if (token.isEmpty() || s == null || s.accessExpires < System.currentTimeMillis()) {
            throw new Fail(CODE_UNAUTHORIZED, "账号未登录");
        }
        User u = users.get(s.userNo);
        if (u == null) {
            throw new Fail(CODE_UNAUTHORIZED, "账号未登录");
        }
        req.user = u;
        req.session = s;
    }

    private static void parseQuery(String q, Map<String, List<String>> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : decode(pair.substring(i + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** Its own URLs handed out in data: images, uploads (PUT then GET) and web pages. */
    private void serveOwn(HttpExchange ex, String method, String path, byte[] raw) throws IOException {
        if (path.startsWith("/standin/upload/")) {
            if ("PUT".equals(method)) {
                synchronized (this) {
                    uploads.put(path, raw);
                }
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            byte[] data;
            synchronized (this) {
                data = uploads.get(path);
            }
            if (data == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, "application/octet-stream", data);
            }
        } else if (path.startsWith("/standin/apk/")) {
            byte[] apk;
            synchronized (this) {
                apk = path.equals("/standin/apk/client-" + latestVersionName + ".apk") ? latestApk : null;
            }
            if (apk == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            }
        } else if (path.startsWith("/standin/img/")) {
            send(ex, 200, "image/png", png(path));
        } else if (path.startsWith("/activity/invite/") && activities.containsKey("invite")) {
            String html = "<html><body><h3>" + activities.get("invite").get("name") + "</h3></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/standin/map.html")) {
            // The virtual-location map (AppConfig.LOCATION_MAP_URL): the place is typed in, and the
            // page hands it to the app through its JS bridge "clientApp".
            String html = "<html><body><h3>虚拟定位</h3>纬度 <input id='lat' value='39.9042'><br>经度 <input id='lng' value='116.4074'><br>"
                    + "<button onclick=\"clientApp.sendLocation(parseFloat(lat.value), parseFloat(lng.value))\">确定</button></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/standin/page/")) {
            String name = path.substring("/standin/page/".length());
            String html = "<html><body><h3>" + name + "</h3></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** The MD5 of the bytes as 32 lowercase hex digits. */
    private static String md5Hex(byte[] data) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                out.append(String.format("%02x", b & 0xff));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A solid placeholder picture, its colour taken from its name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> page(List<?> all, int pageNo, int pageSize) {
        if (pageNo < 1) {
            pageNo = 1;
        }
        if (pageSize < 1) {
            pageSize = 10;
        }
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return map("list", new ArrayList<>(all.subList(from, to)), "total", all.size(), "pageNo", pageNo, "pageSize", pageSize);
    }

    private static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static void need(boolean ok, int code, String msg) {
        if (!ok) {
            throw new Fail(code, msg);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The code must have been sent to this mobile for this scene and not be used or stale. */
    private void useSmsCode(String mobile, int scene, String code) {
        need(!empty(code), CODE_BAD_SMS, "验证码不能为空");
        long now = System.currentTimeMillis();
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            SmsCode s = smsCodes.get(i);
            if (s.mobile.equals(mobile) && s.scene == scene) {
                need(!s.used && s.sentAt + SMS_TTL > now && s.code.equals(code), CODE_BAD_SMS, "验证码不正确");
                s.used = true;
                return;
            }
        }
        throw new Fail(CODE_BAD_SMS, "验证码不正确");
    }

    private String issueSms(String mobile, int scene) {
        SmsCode s = new SmsCode();
        s.mobile = mobile;
        s.scene = scene;
        s.code = String.format("%06d", random.nextInt(1000000));
        s.sentAt = System.currentTimeMillis();
        smsCodes.add(s);
        return s.code;
    }

    private Map<String, Object> newSession(User u, Req req, int loginType) {
        Session s = new Session();
        s.id = id();
        s.userNo = u.userNo;
        s.accessToken = token();
        s.refreshToken = token();
        long now = System.currentTimeMillis();
        s.accessExpires = now + ACCESS_TTL;
        s.refreshExpires = now + REFRESH_TTL;
        s.loginTime = now;
        s.loginType = loginType;
        s.userAgent = req.userAgent == null ? "" : req.userAgent;
        s.deviceId = req.cuid == null ? "" : req.cuid;
        sessionsByAccess.put(s.accessToken, s);
        sessionsByRefresh.put(s.refreshToken, s);
        return map("accessToken", s.accessToken, "refreshToken", s.refreshToken,
                "expiresTime", s.accessExpires, "openid", "openid-" + u.userNo);
    }

    private void endSession(Session s) {
        sessionsByAccess.remove(s.accessToken);
        sessionsByRefresh.remove(s.refreshToken);
    }

    private void endSessionsOf(String userNo) {
        for (Iterator<Session> it = sessionsByAccess.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (s.userNo.equals(userNo)) {
                it.remove();
                sessionsByRefresh.remove(s.refreshToken);
            }
        }
    }

    // ---- start and login ----

    private Object secureData(Req r) {
        need(!empty(r.q("clientNo")), CODE_BAD_REQUEST, "clientNo 不能为空");
        return map("tenantId", TENANT_ID, "clientId", CLIENT_ID, "signKey", "sign-" + r.q("clientNo"),
                "serverTime", System.currentTimeMillis());
    }

    private Object checkVersion(Req r) {
        need(r.l("versionCode", 0) > 0, CODE_BAD_REQUEST, "versionCode 不正确");
        boolean apk = latestApk != null;
        return map("versionCode", latestVersionCode, "versionName", latestVersionName,
                "packVersionName", latestVersionName, "versionDesc", latestVersionDesc,
                "updateUrl", apk ? url() + "standin/apk/client-" + latestVersionName + ".apk" : "",
                "fileMd5", apk ? md5Hex(latestApk) : "", "fileSize", apk ? latestApk.length : 0,
                "isNewClient", r.l("versionCode", 0) >= latestVersionCode ? 1 : 0, "updateMust", 0, "message", "");
    }

    private Object agreementNames(Req r) {
        List<Object> out = new ArrayList<>();
        List<String> cats = r.query.get("categorys");
        if (cats != null) {
            for (String c : cats) {
                for (String one : c.split(",")) {
                    Agreement a = agreements.get(one.trim());
                    if (a != null) {
                        out.add(map("agreementId", a.agreementId, "title", a.title, "name", a.title, "category", a.category));
                    }
                }
            }
        }
        return out;
    }

    private Object agreementContent(Req r) {
        String id = r.q("agreementId");
        for (Agreement a : agreements.values()) {
            if (a.agreementId.equals(id)) {
                return map("agreementId", a.agreementId, "title", a.title, "content", a.content);
            }
        }
        throw new Fail(CODE_NOT_FOUND, "协议不存在");
    }

    private Object sendSms(Req r) {
        String mobile = r.s("mobile");
        int scene = (int) r.l("scene", 0);
        need(!empty(mobile), CODE_BAD_REQUEST, "手机号不能为空");
        need(scene > 0, CODE_BAD_REQUEST, "场景不正确");
        if (scene == 4) {
            need(userByMobile(mobile) != null, CODE_BAD_REQUEST, "手机号未注册");
        }
        issueSms(mobile, scene);
        return true;
    }

    private Object sendSmsLogged(Req r) {
        int scene = (int) r.l("scene", 0);
        need(scene > 0, CODE_BAD_REQUEST, "场景不正确");
        issueSms(r.user.mobile, scene);
        return true;
    }

    private Object validateSms(Req r) {
        useSmsCode(r.s("mobile"), (int) r.l("scene", 0), r.s("code"));
        return true;
    }

    private Object loginPwd(Req r) {
        User u = userByMobile(r.s("mobile"));
        need(u != null && u.password.equals(r.s("password")), CODE_LOGIN_FAIL, "账号或密码不正确");
        return newSession(u, r, 1);
    }

    /** A mobile not seen before gets an account on its first code login. */
    private Object loginSms(Req r) {
        String mobile = r.s("mobile");
        need(!empty(mobile), CODE_BAD_REQUEST, "手机号不能为空");
        useSmsCode(mobile, 1, r.s("code"));
        User u = userByMobile(mobile);
        if (u == null) {
            u = addUser("U" + (10000000 + id()), mobile, "", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)),
                    System.currentTimeMillis());
        }
        return newSession(u, r, 2);
    }

    private Object refreshToken(Req r) {
        Session s = sessionsByRefresh.get(r.q("refreshToken") == null ? "" : r.q("refreshToken"));
        need(s != null && s.refreshExpires > System.currentTimeMillis(), CODE_UNAUTHORIZED, "登录已过期");
        // The refresh token stays valid on use, and a live access token is handed out again, so
        // calls that fail together and each refresh with the same token all go on.
        long now = System.currentTimeMillis();
        if (s.accessExpires <= now) {
            sessionsByAccess.remove(s.accessToken);
            s.accessToken = token();
            s.accessExpires = now + ACCESS_TTL;
            sessionsByAccess.put(s.accessToken, s);
        }
        return map("accessToken", s.accessToken, "refreshToken", s.refreshToken, "expiresTime", s.accessExpires);
    }

    private Object logout(Req r) {
        endSession(r.session);
        return true;
    }

    private Object resetPassword(Req r) {
        String mobile = r.s("mobile");
        User u = userByMobile(mobile == null ? "" : mobile);
        need(u != null, CODE_BAD_REQUEST, "手机号未注册");
        need(!empty(r.s("password")), CODE_BAD_REQUEST, "密码不能为空");
        useSmsCode(mobile, 4, r.s("code"));
        u.password = r.s("password");
        endSessionsOf(u.userNo);
        return true;
    }

    private Object userInfo(Req r) {
        User u = r.user;
        String avatar = u.avatarFileId > 0 && files.containsKey(u.avatarFileId) ? files.get(u.avatarFileId).url : "";
        return map("userNo", u.userNo, "nickname", u.nickname, "mobile", u.mobile, "registerTime", u.registerTime,
                "avatar", avatar, "isRealName", u.realName, "point", 0, "experience", 0, "brokerageEnabled", false,
                "level", map("id", 1, "name", "普通会员", "level", 1, "icon", ""));
    }

    private Object updatePassword(Req r) {
        need(!empty(r.s("password")), CODE_BAD_REQUEST, "密码不能为空");
        useSmsCode(r.user.mobile, 3, r.s("code"));
        r.user.password = r.s("password");
        return true;
    }

    private Object updateUser(Req r) {
        if (!empty(r.s("nickname"))) {
            r.user.nickname = r.s("nickname");
        }
        long avatar = r.l("avatar", 0);
        if (avatar > 0) {
            need(files.containsKey(avatar), CODE_NOT_FOUND, "文件不存在");
            r.user.avatarFileId = avatar;
        }
        return true;
    }

    private Object canChangeMobile(Req r) {
        String mobile = r.s("mobile");
        return empty(mobile) || mobile.equals(r.user.mobile);
    }

    private Object changeMobile(Req r) {
        String mobile = r.s("mobile");
        need(!empty(mobile), CODE_BAD_REQUEST, "手机号不能为空");
        need(userByMobile(mobile) == null, CODE_BAD_REQUEST, "该手机号已被使用");
        useSmsCode(mobile, 2, r.s("code"));
        r.user.mobile = mobile;
        return true;
    }

    private Object updateMobile(Req r) {
        String mobile = r.s("mobile");
        need(!empty(mobile), CODE_BAD_REQUEST, "手机号不能为空");
        need(userByMobile(mobile) == null, CODE_BAD_REQUEST, "该手机号已被使用");
        useSmsCode(r.user.mobile, 2, r.s("oldCode"));
        useSmsCode(mobile, 2, r.s("code"));
        r.user.mobile = mobile;
        return true;
    }

    private Object realName(Req r) {
        need(!r.user.realName, CODE_REAL_NAME_BOUND, "已完成实名认证");
        need(!empty(r.s("identityName")) && !empty(r.s("identityId")), CODE_BAD_REQUEST, "请输入姓名和身份证号");
        r.user.realName = true;
        return true;
    }

    private Object unregister(Req r) {
        useSmsCode(r.user.mobile, 5, r.s("code"));
        users.remove(r.user.userNo);
        endSessionsOf(r.user.userNo);
        return true;
    }

    private Object loginDevices(Req r) {
        List<Object> out = new ArrayList<>();
        for (Session s : sessionsByAccess.values()) {
            if (s.userNo.equals(r.user.userNo)) {
                out.add(map("id", s.id, "name", s.userAgent, "modelName", s.userAgent, "modelCode", s.userAgent,
                        "loginType", s.loginType, "loginTime", s.loginTime, "userAgent", s.userAgent,
                        "userAgentMd5", Integer.toHexString(s.userAgent.hashCode()), "imei", s.deviceId));
            }
        }
        return out;
    }

    private Object deleteLoginDevice(Req r) {
        long id = r.l("id", 0);
        for (Session s : new ArrayList<>(sessionsByAccess.values())) {
            if (s.id == id && s.userNo.equals(r.user.userNo)) {
                endSession(s);
                return true;
            }
        }
        throw new Fail(CODE_NOT_FOUND, "登录设备不存在");
    }

    private Object customerService(Req r) {
        return map("id", 1, "channelCode", customerChannel, "channelValue", "1".equals(customerChannel) ? url() + "standin/page/customer-service" : "",
                "channelPicture", customerPicture);
    }

    /** The running activity of that type; none (null) when there is no such activity. */
    private Object activityInfo(Req r) {
        return activities.get(r.s("activityType"));
    }

    /** A plain banner opens its page (adType 1); a claim (adType 2) names the route that claims it. */
    private Object banners(Req r) {
        List<Object> out = new ArrayList<>();
        for (Advert a : adverts) {
            if (a.position.equals(r.q("adPosition"))) {
                boolean claim = a.activityType != null;
                out.add(map("id", String.valueOf(a.id), "title", a.title, "picUrl", url() + "standin/img/banner-" + a.id + ".png",
                        "adPosition", a.position, "adType", claim ? 2 : 1, "url", claim ? "" : url() + "standin/page/banner-" + a.id,
                        "sort", out.size() + 1, "viewDuration", 5, "remark", "", "relationType", claim ? "activity" : "no",
                        "relationData", claim ? map("action", "req", "button", "立即领取", "describe", a.title, "url", url() + a.claimPath,
                                "activityType", a.activityType, "actionData", "{\"activityId\":" + a.id + "}") : null));
            }
        }
        return out;
    }

    private Object configKeys(Req r) {
        List<Object> out = new ArrayList<>();
        List<String> keys = r.query.get("keys");
        if (keys != null) {
            for (String k : keys) {
                if (serverConfig.containsKey(k)) {
                    out.add(map("configKey", k, "value", serverConfig.get(k)));
                }
            }
        }
        return out;
    }

    private Object config(Req r) {
        List<Object> out = new ArrayList<>();
        JsonElement keys = r.body.get("keys");
        if (keys != null && keys.isJsonArray()) {
            for (JsonElement k : keys.getAsJsonArray()) {
                String key = k.getAsString();
                if (serverConfig.containsKey(key)) {
                    out.add(map("configKey", key, "value", Integer.parseInt(serverConfig.get(key))));
                }
            }
        }
        return out;
    }

    // ---- files (avatar upload) ----

    private Object uploadMode(Req r) {
        String md5 = r.s("fileMd5");
        need(!empty(md5), CODE_BAD_REQUEST, "fileMd5 不能为空");
        for (StoredFile f : files.values()) {
            if (md5.equals(f.md5)) {
                return map("mode", "HIT", "file", map("id", f.id, "url", f.url));
            }
        }
        String path = "/standin/upload/" + id() + "-" + (empty(r.s("fileSuffix")) ? "file" : r.s("fileSuffix"));
        return map("mode", "CLOUD", "cloudConfig", map("path", path, "url", "http://127.0.0.1:" + port() + path,
                "putToken", "put-" + token(), "finishToken", "", "isPart", false));
    }

    private Object fileSave(Req r) {
        String path = r.s("filePath");
        need(path != null && uploads.containsKey(path), CODE_NOT_FOUND, "文件未上传");
        StoredFile f = new StoredFile();
        f.id = id();
        f.md5 = r.s("fileMd5");
        f.name = r.s("fileName");
        f.url = r.s("fileUrl");
        files.put(f.id, f);
        return map("id", f.id, "name", f.name, "path", path, "url", f.url);
    }

    // ---- cloud phones ----

    /** The phones this user sees: own ones, and ones granted to them while the grant runs. */
    private List<Phone> visiblePhones(User u) {
        List<Phone> out = new ArrayList<>();
        for (Phone p : phones.values()) {
            if (p.ownerUserNo.equals(u.userNo) || activeGrantTo(p, u) != null) {
                out.add(p);
            }
        }
        return out;
    }

    private Grant activeGrantOf(Phone p) {
        long now = System.currentTimeMillis();
        for (Grant g : grants.values()) {
            if (g.userPhoneId == p.userPhoneId && "1".equals(g.status) && g.expireTime > now) {
                return g;
            }
        }
        return null;
    }

    private Grant activeGrantTo(Phone p, User u) {
        Grant g = activeGrantOf(p);
        return g != null && u.userNo.equals(g.beGrantUserNo) ? g : null;
    }

    private Phone visiblePhone(Req r, long id) {
        Phone p = phones.get(id);
        need(p != null && (p.ownerUserNo.equals(r.user.userNo) || activeGrantTo(p, r.user) != null),
                CODE_NOT_FOUND, "云手机不存在");
        return p;
    }

    private Phone ownPhone(Req r, long id) {
        Phone p = phones.get(id);
        need(p != null && p.ownerUserNo.equals(r.user.userNo), CODE_NOT_FOUND, "云手机不存在");
        return p;
    }

    private Map<String, Object> phoneJson(Phone p, User viewer) {
        List<String> marks = new ArrayList<>();
        if (p.trial) {
            marks.add("TRIAL");
        }
        boolean beGrant = !p.ownerUserNo.equals(viewer.userNo);
        Grant g = activeGrantOf(p);
        if (beGrant) {
            marks.add("BE_GRANT");
        } else if (g != null) {
            marks.add("GRANTED");
        }
        Map<String, Object> m = map("userPhoneId", p.userPhoneId, "phoneId", p.phoneId, "instanceNo", p.instanceNo,
                "phoneNo", p.phoneNo, "phoneName", p.phoneName, "createTime", fmt(p.createTime),
                "expireTime", beGrant ? Math.min(p.expireTime, g.expireTime) : p.expireTime,
                "groupId", beGrant ? 0 : p.groupId, "mode", 0, "ownership", beGrant ? 1 : 0,
                "phoneGradeId", p.spu.phoneGradeId, "phoneGradeBadge", p.spu.badge, "productSpuId", p.spu.id,
                "productSkuId", p.skuId, "status", p.expireTime > System.currentTimeMillis() ? 1 : 2,
                "marks", marks, "screenShotUrl", screenshotUrl(p));
        return m;
    }

    private String screenshotUrl(Phone p) {
        return url() + "standin/img/screen-" + p.userPhoneId + "-" + p.resets + ".png";
    }

    /** Granted phones sit in the viewer's default group (0). */
    private static long groupOf(Phone p, User viewer) {
        return p.ownerUserNo.equals(viewer.userNo) ? p.groupId : 0;
    }

    private Object phoneList(Req r) {
        long groupId = r.qLong("groupId", -1);
        List<Object> out = new ArrayList<>();
        for (Phone p : visiblePhones(r.user)) {
            if (groupId >= 0 && groupOf(p, r.user) != groupId) {
                continue;
            }
            out.add(phoneJson(p, r.user));
        }
        return page(out, (int) r.qLong("pageNo", 1), (int) r.qLong("pageSize", 10));
    }

    private Object phoneStatus(Req r) {
        List<Object> out = new ArrayList<>();
        for (long id : r.qLongs("userPhoneIds")) {
            Phone p = phones.get(id);
            if (p != null && visiblePhones(r.user).contains(p)) {
                boolean live = p.expireTime > System.currentTimeMillis();
                out.add(map("id", p.phoneId, "userPhoneId", p.userPhoneId, "onlineStatus", live ? 0 : 1,
                        "maintainStatus", 0, "rootStatus", p.rootStatus));
            }
        }
        return out;
    }

    private Object screenshot(Req r) {
        List<Object> out = new ArrayList<>();
        for (long id : r.qLongs("userPhoneIds")) {
            Phone p = phones.get(id);
            if (p != null && visiblePhones(r.user).contains(p)) {
                out.add(map("userPhoneId", p.userPhoneId, "picUrl", screenshotUrl(p)));
            }
        }
        return out;
    }

    private Object extendBatch(Req r) {
        List<Object> out = new ArrayList<>();
        for (long id : r.qLongs("userPhoneIds")) {
            Phone p = phones.get(id);
            if (p != null && visiblePhones(r.user).contains(p)) {
                out.add(map("userPhoneId", p.userPhoneId, "resolutionType", p.resolutionType,
                        "resolution", p.density, "instanceWidth", p.width, "instanceHeight", p.height));
            }
        }
        return out;
    }

    private Object setResolution(Req r) {
        Phone p = ownPhone(r, r.l("userPhoneId", 0));
        String type = r.s("resolution");
        need("FULL".equals(type) || "FIXED".equals(type), CODE_BAD_REQUEST, "分辨率类型不正确");
        p.resolutionType = type;
        String density = r.s("density");
        if (!empty(density) && density.contains("x")) {
            String[] wh = density.split("x");
            p.width = Integer.parseInt(wh[0].trim());
            p.height = Integer.parseInt(wh[1].trim());
        }
        return map("successUserPhoneIds", Collections.singletonList(p.userPhoneId), "failUserPhoneIds", Collections.emptyList());
    }

    /** The key pair signs the open API's calls (phone-connect, ...), which refuse an expired phone. */
    private Object securityToken(Req r) {
        visiblePhone(r, r.qLong("userPhoneId", 0));
        AccessKey k = new AccessKey();
        k.accessKey = "AK" + token().substring(0, 16);
        k.secret = token();
        k.userNo = r.user.userNo;
        k.expires = System.currentTimeMillis() + r.qLong("validTime", 86400) * SECOND;
        accessKeys.put(k.accessKey, k);
        return map("accessKey", k.accessKey, "accessSecretKey", k.secret, "userNo", r.user.userNo);
    }

    private List<Phone> ownPhones(Req r, List<Long> ids) {
        need(!ids.isEmpty(), CODE_BAD_REQUEST, "请选择云手机");
        List<Phone> out = new ArrayList<>();
        for (long id : ids) {
            out.add(ownPhone(r, id));
        }
        return out;
    }

    private List<Phone> livePhones(Req r, List<Long> ids) {
        need(!ids.isEmpty(), CODE_BAD_REQUEST, "请选择云手机");
        List<Phone> out = new ArrayList<>();
        for (long id : ids) {
            Phone p = visiblePhone(r, id);
            need(p.expireTime > System.currentTimeMillis(), CODE_PHONE_EXPIRED, "该云手机已到期");
            out.add(p);
        }
        return out;
    }

    private Object reboot(Req r) {
        for (Phone p : livePhones(r, r.qLongs("userPhoneIds"))) {
            p.reboots++;
        }
        return true;
    }

    /** A reset wipes the phone back to its first state: no root, full resolution, a new screen. */
    private Object reset(Req r) {
        for (Phone p : livePhones(r, r.qLongs("userPhoneIds"))) {
            p.resets++;
            p.rootStatus = 0;
            p.resolutionType = "FULL";
            p.width = 720;
            p.height = 1280;
        }
        return true;
    }

    private Object rename(Req r) {
        String name = r.s("phoneName");
        need(!empty(name), CODE_BAD_REQUEST, "名称不能为空");
        for (Phone p : ownPhones(r, r.longs("userPhoneIds"))) {
            p.phoneName = name;
        }
        return true;
    }

    private Object setRoot(Req r) {
        int root = (int) r.l("rootStatus", 0);
        for (Phone p : livePhones(r, r.longs("userPhoneIds"))) {
            p.rootStatus = root;
        }
        return true;
    }

    private Object grades(Req r) {
        List<Object> out = new ArrayList<>();
        for (Spu s : spus) {
            out.add(map("id", s.phoneGradeId, "name", s.badge, "iconFileUrl", url() + "standin/img/grade-" + s.phoneGradeId + ".png"));
        }
        return out;
    }

    // ---- stream screen (open API) ----

    static class AccessKey {
        String accessKey;
        String secret;
        String userNo;
        long expires;
    }

    /**
     * The caller of the open API: its accessKey header names a live key pair, and its sign header is
     * the hex HMAC-SHA256 of timestamp + body under that key's secret.
     */
    private User openApiUser(Req r) {
        AccessKey k = accessKeys.get(String.valueOf(r.headers.getFirst("accessKey")));
        String type = String.valueOf(r.headers.getFirst("Content-Type"));
        String text = r.headers.getFirst("timestamp") + (type.startsWith("multipart/") ? "" : new String(r.raw, StandardCharsets.UTF_8));
        need(k != null && k.expires > System.currentTimeMillis() && hmacHex(k.secret, text).equals(r.headers.getFirst("sign")),
                CODE_UNAUTHORIZED, "accessKey无效或签名错误");
        return users.get(k.userNo);
    }

    private static String hmacHex(String secret, String text) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The instances named in the body's instanceNos, each visible to the caller. */
    private List<Phone> openApiPhones(User u, JsonElement instanceNos) {
        List<Phone> out = new ArrayList<>();
        for (JsonElement e : instanceNos == null || !instanceNos.isJsonArray() ? new JsonArray() : instanceNos.getAsJsonArray()) {
            Phone found = null;
            for (Phone p : visiblePhones(u)) {
                found = p.instanceNo.equals(e.getAsString()) ? p : found;
            }
            need(found != null, CODE_NOT_FOUND, "实例不存在");
            out.add(found);
        }
        need(!out.isEmpty(), CODE_BAD_REQUEST, "实例编号不能为空");
        return out;
    }

    /** Admits the client to the stream server for one live instance, at the phone's screen size. */
    private Object phoneConnect(Req r) {
        User u = openApiUser(r);
        need(u.userNo.equals(r.s("userId")), CODE_UNAUTHORIZED, "userId与accessKey不符");
        JsonArray one = new JsonArray();
        one.add(String.valueOf(r.s("instanceNo")));
        Phone p = openApiPhones(u, one).get(0);
        need(p.expireTime > System.currentTimeMillis(), CODE_INSTANCE_EXPIRED, "云手机已到期");
        StreamStandIn s = stream();
        return map("protocol", "tcp", "host", "127.0.0.1", "port", s.port(), "token", s.admit(p.instanceNo, p.width, p.height),
                "roomId", p.instanceNo, "instanceNo", p.instanceNo, "width", p.width, "height", p.height);
    }

    private Object openScreenshot(Req r) {
        List<Object> out = new ArrayList<>();
        for (Phone p : openApiPhones(openApiUser(r), r.body.get("instanceNos"))) {
            out.add(map("instanceNo", p.instanceNo, "picUrl", screenshotUrl(p)));
        }
        return out;
    }

    /** Reboot and reset go through the app API's handlers, for the same phones. */
    private Req asAppRequest(Req r) {
        Req inner = new Req();
        inner.user = openApiUser(r);
        for (Phone p : openApiPhones(inner.user, r.body.get("instanceNos"))) {
            inner.query.computeIfAbsent("userPhoneIds", x -> new ArrayList<>()).add(String.valueOf(p.userPhoneId));
        }
        return inner;
    }

    private Object openReboot(Req r) {
        reboot(asAppRequest(r));
        return map();
    }

    private Object openReset(Req r) {
        reset(asAppRequest(r));
        return map();
    }

    /**
     * A promotion claim, once per user: a coupon into the user's gift package, or a two-hour trial
     * phone onto their list.
     */
    private void claim(Req r, String activityType) {
        Advert a = null;
        for (Advert x : adverts) {
            if (x.id == r.l("activityId", 0) && activityType.equals(x.activityType)) {
                a = x;
            }
        }
        need(a != null, CODE_NOT_FOUND, "活动不存在");
        need(!claims.contains(r.user.userNo + "/" + a.id), CODE_BAD_REQUEST, "您已参加过该活动");
        claims.add(r.user.userNo + "/" + a.id);
    }

    private Object claimCoupon(Req r) {
        claim(r, "coupon");
        long now = System.currentTimeMillis();
        Coupon c = new Coupon();
        c.id = id();
        c.userNo = r.user.userNo;
        c.name = "活动满减券";
        c.rule = "满20元减10元";
        c.discountPrice = 1000;
        c.minPrice = 2000;
        c.validStart = now;
        c.validEnd = round(now + 30 * DAY);
        coupons.put(c.id, c);
        return map("msg", "领取成功，优惠券已放入您的礼包");
    }

    private Object claimFreePhone(Req r) {
        claim(r, "free_phone");
        long now = System.currentTimeMillis();
        addPhone(r.user.userNo, "免费云手机", spus.get(0), 11, now, round(now + 2 * HOUR)).trial = true;
        return map("msg", "领取成功，免费云手机已放入您的设备列表");
    }

    // ---- upload to phones ----

    /** Each step of a push or an install takes this long. */
    static final long UPLOAD_STEP = SECOND;

    static class UserFile {
        long id;
        String userNo;
        StoredFile file;
        String fileName;
        String appPackage;
        String versionName;
    }

    /** A user file sent to one phone: PUSH_ING, DOWNLOAD_ING, DOWNLOAD_SUCCESS, then for a package INSTALL_ING, INSTALL_SUCCESS. */
    static class Push {
        long taskId;
        UserFile file;
        Phone phone;
        boolean install;
        long start;
        String state;
        String errorCode;
    }

    /** An app uploaded through the open API. */
    static class PlatformFile {
        long id;
        String userNo;
        String name;
        String appPackage;
        String versionName;
        byte[] apk;
        String iconPath;
    }

    /** An open-API install of one platform file on some instances: PENDING, RUNNING, then SUCCEEDED or FAILED each. */
    static class InstallTask {
        long taskId;
        String userNo;
        PlatformFile file;
        long start;
        Map<Phone, String[]> results = new LinkedHashMap<>();
    }

    private final Map<Long, UserFile> userFiles = new LinkedHashMap<>();
    private final Map<Long, Push> pushes = new LinkedHashMap<>();
    private final Map<Long, PlatformFile> platformFiles = new LinkedHashMap<>();
    private final Map<Long, InstallTask> installTasks = new LinkedHashMap<>();
    /** What reached each phone (by userPhoneId): its files by path, its apps by package. */
    private final Map<Long, Map<String, byte[]>> phoneFiles = new HashMap<>();
    private final Map<Long, Map<String, String>> phoneApps = new HashMap<>();

    /** The files pushed to this phone so far, by their path on it. */
    public synchronized Map<String, byte[]> phoneFiles(long userPhoneId) {
        advanceAll();
        return new LinkedHashMap<>(phoneFiles.getOrDefault(userPhoneId, Collections.emptyMap()));
    }

    /** The apps installed on this phone so far: package to version name. */
    public synchronized Map<String, String> phoneApps(long userPhoneId) {
        advanceAll();
        return new LinkedHashMap<>(phoneApps.getOrDefault(userPhoneId, Collections.emptyMap()));
    }

    /** Brings every push and install to where it has got by now. */
    private void advanceAll() {
        long now = System.currentTimeMillis();
        for (Push p : pushes.values()) {
            advance(p, now);
        }
        for (InstallTask t : installTasks.values()) {
            advance(t, now);
        }
    }

    private byte[] bytesOf(StoredFile f) {
        return uploads.get(java.net.URI.create(f.url).getPath());
    }

    private static boolean isApk(byte[] data) {
        return data != null && data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4;
    }

    private Object userFileCreate(Req r) {
        StoredFile f = files.get(r.l("fileId", 0));
        need(f != null && bytesOf(f) != null, CODE_NOT_FOUND, "文件不存在");
        UserFile u = new UserFile();
        u.id = id();
        u.userNo = r.user.userNo;
        u.file = f;
        u.fileName = empty(r.s("fileName")) ? f.name : r.s("fileName");
        u.appPackage = r.s("appPackage");
        u.versionName = r.s("versionName");
        userFiles.put(u.id, u);
        return u.id;
    }

    /** One task per phone; a task id given back starts that task again. */
    private Object userFilePush(Req r) {
        UserFile u = userFiles.get(r.l("userFileId", 0));
        need(u != null && u.userNo.equals(r.user.userNo), CODE_NOT_FOUND, "文件不存在");
        List<Long> again = r.longs("taskIds");
        List<Object> out = new ArrayList<>();
        for (long phoneId : r.longs("phoneIds")) {
            Phone phone = null;
            for (Phone p : visiblePhones(r.user)) {
                phone = p.phoneId == phoneId ? p : phone;
            }
            need(phone != null, CODE_NOT_FOUND, "云手机不存在");
            Push push = null;
            for (long taskId : again) {
                Push old = pushes.get(taskId);
                push = old != null && old.phone == phone && old.file.userNo.equals(r.user.userNo) ? old : push;
            }
            if (push == null) {
                push = new Push();
                push.taskId = id();
                pushes.put(push.taskId, push);
            }
            push.file = u;
            push.phone = phone;
            push.install = r.l("needInstall", 0) == 1;
            push.start = System.currentTimeMillis();
            push.state = null;
            push.errorCode = null;
            out.add(map("taskId", push.taskId));
        }
        need(!out.isEmpty(), CODE_BAD_REQUEST, "phoneIds 不能为空");
        return out;
    }

    /** Where a push has got to by now; what it delivers reaches the phone as it gets there. */
    private void advance(Push p, long now) {
        if (p.state != null && (p.state.equals(p.install ? "INSTALL_SUCCESS" : "DOWNLOAD_SUCCESS")
                || p.state.endsWith("_FAIL") || p.state.equals("PHONE_STATUS_ERROR"))) {
            return;
        }
        long steps = (now - p.start) / UPLOAD_STEP;
        if (p.phone.expireTime <= now) {
            p.state = "PHONE_STATUS_ERROR";
            p.errorCode = String.valueOf(CODE_PHONE_EXPIRED);
        } else if (steps < 1) {
            p.state = "PUSH_ING";
        } else if (steps < 2) {
            p.state = "DOWNLOAD_ING";
        } else {
            byte[] data = bytesOf(p.file.file);
            phoneFiles.computeIfAbsent(p.phone.userPhoneId, x -> new LinkedHashMap<>()).put("/sdcard/Download/" + p.file.fileName, data);
            if (!p.install) {
                p.state = "DOWNLOAD_SUCCESS";
            } else if (steps < 3) {
                p.state = "INSTALL_ING";
            } else if (isApk(data)) {
                phoneApps.computeIfAbsent(p.phone.userPhoneId, x -> new LinkedHashMap<>()).put(String.valueOf(p.file.appPackage), String.valueOf(p.file.versionName));
                p.state = "INSTALL_SUCCESS";
            } else {
                p.state = "INSTALL_FAIL";
                p.errorCode = "1005003001";
            }
        }
    }

    private Object pushState(Req r) {
        advanceAll();
        List<Object> out = new ArrayList<>();
        for (long taskId : r.qLongs("taskIds")) {
            Push p = pushes.get(taskId);
            if (p != null && p.file.userNo.equals(r.user.userNo)) {
                out.add(map("taskId", p.taskId, "state", p.state, "errorCode", p.errorCode));
            }
        }
        return out;
    }

    private Object downloadUrl(Req r) {
        StoredFile f = files.get(r.qLong("fileId", 0));
        need(f != null, CODE_NOT_FOUND, "文件不存在");
        return map("url", f.url);
    }

    /** The parts of a multipart/form-data body, by name: the text of a field, the bytes of a file. */
    private static Map<String, byte[]> parts(Req r) {
        Map<String, byte[]> out = new HashMap<>();
        String type = String.valueOf(r.headers.getFirst("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (int at = body.indexOf(boundary); at >= 0; ) {
            int next = body.indexOf(boundary, at + boundary.length());
            int head = body.indexOf("\r\n\r\n", at);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = body.substring(at, head);
            int name = headers.indexOf("name=\"") + 6;
            out.put(headers.substring(name, headers.indexOf('"', name)), body.substring(head + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1));
            at = next;
        }
        return out;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] b = parts.get(name);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** Keeps the app's file and its icon; both are served at their own URLs. */
    private Object openFileUpload(Req r) {
        User u = openApiUser(r);
        Map<String, byte[]> parts = parts(r);
        need(parts.get("file") != null, CODE_BAD_REQUEST, "文件不能为空");
        PlatformFile f = new PlatformFile();
        f.id = id();
        f.userNo = u.userNo;
        f.name = text(parts, "name");
        f.appPackage = text(parts, "appPackage");
        f.versionName = text(parts, "versionName");
        f.apk = parts.get("file");
        String filePath = "/standin/upload/" + f.id + "-" + f.appPackage + ".apk";
        uploads.put(filePath, f.apk);
        if (parts.get("icon") != null) {
            f.iconPath = url() + "standin/upload/" + f.id + "-icon.png";
            uploads.put("/standin/upload/" + f.id + "-icon.png", parts.get("icon"));
        }
        platformFiles.put(f.id, f);
        return map("fileId", f.id, "filePath", url() + filePath.substring(1), "iconPath", f.iconPath);
    }

    /** One task for all the instances named; its id is the data. */
    private Object openFileInstall(Req r) {
        User u = openApiUser(r);
        PlatformFile f = platformFiles.get(r.l("platformFileId", 0));
        need(f != null && f.userNo.equals(u.userNo), CODE_NOT_FOUND, "文件不存在");
        InstallTask t = new InstallTask();
        t.taskId = id();
        t.userNo = u.userNo;
        t.file = f;
        t.start = System.currentTimeMillis();
        for (Phone p : openApiPhones(u, r.body.get("instanceNos"))) {
            t.results.put(p, new String[]{"PENDING", "", ""});
        }
        installTasks.put(t.taskId, t);
        return t.taskId;
    }

    private void advance(InstallTask t, long now) {
        long steps = (now - t.start) / UPLOAD_STEP;
        for (Map.Entry<Phone, String[]> e : t.results.entrySet()) {
            String[] result = e.getValue();
            if (!result[0].equals("PENDING") && !result[0].equals("RUNNING")) {
                continue;
            }
            if (steps < 1) {
                result[0] = "PENDING";
            } else if (steps < 2) {
                result[0] = "RUNNING";
            } else if (e.getKey().expireTime <= now) {
                e.setValue(new String[]{"FAILED", String.valueOf(CODE_INSTANCE_EXPIRED), "云手机已到期"});
            } else if (!isApk(t.file.apk)) {
                e.setValue(new String[]{"FAILED", "1005003001", "安装包无效"});
            } else {
                phoneApps.computeIfAbsent(e.getKey().userPhoneId, x -> new LinkedHashMap<>()).put(t.file.appPackage, String.valueOf(t.file.versionName));
                e.setValue(new String[]{"SUCCEEDED", "0", "安装成功"});
            }
        }
    }

    private Object openTaskResult(Req r) {
        User u = openApiUser(r);
        advanceAll();
        List<Object> out = new ArrayList<>();
        for (long taskId : r.longs("taskIds")) {
            InstallTask t = installTasks.get(taskId);
            if (t != null && t.userNo.equals(u.userNo)) {
                for (Map.Entry<Phone, String[]> e : t.results.entrySet()) {
                    out.add(map("taskId", t.taskId, "instanceNo", e.getKey().instanceNo, "taskStatus", e.getValue()[0],
                            "executeCode", e.getValue()[1], "executeMsg", e.getValue()[2]));
                }
            }
        }
        return out;
    }

    private static Map<String, Object> openPage(List<?> all, long pageNo, long pageSize) {
        Map<String, Object> page = page(all, (int) pageNo, (int) pageSize);
        long size = ((Number) page.get("pageSize")).longValue();
        return map("pageNo", page.get("pageNo"), "pageSize", size, "total", all.size(),
                "totalPage", (all.size() + size - 1) / size, "pageData", page.get("list"));
    }

    private Object openUserInstances(Req r) {
        User u = openApiUser(r);
        need(u.userNo.equals(r.s("userId")), CODE_UNAUTHORIZED, "userId与accessKey不符");
        List<Object> out = new ArrayList<>();
        for (Phone p : visiblePhones(u)) {
            out.add(map("instanceNo", p.instanceNo));
        }
        return openPage(out, r.l("pageNo", 1), r.l("pageSize", 10));
    }

    /** The installs' records, newest first, one for each instance. */
    private Object openUploadRecords(Req r) {
        User u = openApiUser(r);
        advanceAll();
        List<Object> out = new ArrayList<>();
        List<InstallTask> tasks = new ArrayList<>(installTasks.values());
        Collections.reverse(tasks);
        for (InstallTask t : tasks) {
            if (t.userNo.equals(u.userNo)) {
                for (String[] result : t.results.values()) {
                    out.add(map("fileName", t.file.name, "previewIconUrl", t.file.iconPath, "executeStatus", result[0],
                            "taskResult", result[2], "createTime", fmt(t.start)));
                }
            }
        }
        return openPage(out, r.l("pageNo", 1), r.l("pageSize", 10));
    }

    // ---- groups ----

    /** The default group (id 0: phones in no group) first, then the user's own; counts as the list filters. */
    private Object groupList(Req r) {
        List<Object> out = new ArrayList<>();
        out.add(map("id", 0, "groupName", "未分组", "phoneCnt", phonesIn(r.user, 0)));
        for (Group g : groups.values()) {
            if (g.userNo.equals(r.user.userNo)) {
                out.add(map("id", g.id, "groupName", g.groupName, "phoneCnt", phonesIn(r.user, g.id)));
            }
        }
        return out;
    }

    private int phonesIn(User u, long groupId) {
        int count = 0;
        for (Phone p : visiblePhones(u)) {
            if (groupOf(p, u) == groupId) {
                count++;
            }
        }
        return count;
    }

    private Group ownGroup(Req r, long id) {
        Group g = groups.get(id);
        need(g != null && g.userNo.equals(r.user.userNo), CODE_NOT_FOUND, "分组不存在");
        return g;
    }

    private void needFreeName(Req r, String name, long except) {
        need(!empty(name), CODE_BAD_REQUEST, "分组名称不能为空");
        for (Group g : groups.values()) {
            need(!(g.userNo.equals(r.user.userNo) && g.groupName.equals(name) && g.id != except),
                    CODE_BAD_REQUEST, "分组名称已存在");
        }
    }

    private Object groupCreate(Req r) {
        long id = r.l("id", 0);
        if (id > 0) {
            return groupUpdate(r);
        }
        needFreeName(r, r.s("groupName"), 0);
        Group g = new Group();
        g.id = id();
        g.userNo = r.user.userNo;
        g.groupName = r.s("groupName");
        groups.put(g.id, g);
        return g.id;
    }

    private Object groupUpdate(Req r) {
        Group g = ownGroup(r, r.l("id", 0));
        needFreeName(r, r.s("groupName"), g.id);
        g.groupName = r.s("groupName");
        return true;
    }

    /** Its phones fall back to no group. */
    private Object groupDelete(Req r) {
        Group g = ownGroup(r, r.qLong("id", 0));
        groups.remove(g.id);
        for (Phone p : phones.values()) {
            if (p.groupId == g.id) {
                p.groupId = 0;
            }
        }
        return true;
    }

    private Object setGroup(Req r) {
        long groupId = r.l("groupId", 0);
        if (groupId > 0) {
            ownGroup(r, groupId);
        }
        for (Phone p : ownPhones(r, r.longs("userPhoneIds"))) {
            p.groupId = groupId;
        }
        return true;
    }

    // ---- products, orders, payment ----

    private Map<String, Object> skuJson(Sku k) {
        List<Object> props = new ArrayList<>();
        props.add(map("propertyId", 1, "propertyName", "时长", "valueId", k.id, "valueName", k.name));
        return map("id", k.id, "phoneModelId", k.spu.phoneGradeId, "onlineDuration", k.duration / SECOND,
                "priceDesc", "", "price", k.price, "marketPrice", k.price, "vipPrice", k.price, "stock", 999,
                "picUrl", "", "badge", k.spu.badge, "properties", props);
    }

    private Map<String, Object> spuJson(Spu s) {
        List<Object> skus = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Sku k : s.skus) {
            skus.add(skuJson(k));
            values.add(map("valueId", k.id, "valueName", k.name));
        }
        List<Object> props = new ArrayList<>();
        props.add(map("propertyId", "1", "propertyName", "时长", "propertyValues", values));
        return map("id", s.id, "categoryId", 1, "name", s.name, "picUrl", url() + "standin/img/spu-" + s.id + ".png",
                "sort", s.id, "phoneGradeId", s.phoneGradeId, "priceDesc", "", "price", s.skus.get(0).price,
                "marketPrice", s.skus.get(0).price, "vipPrice", s.skus.get(0).price, "stock", 999,
                "introduction", s.name, "description", s.name, "defaultChoice", s == spus.get(0),
                "skus", skus, "properties", props);
    }

    /** bizType 2 (choosing phones to upgrade): each package with the systems its phones run. */
    private Object spuList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Spu s : spus) {
            out.add(r.qLong("bizType", 0) == 2 ? withSystems(spuJson(s)) : spuJson(s));
        }
        return out;
    }

    /** bizType 2 (upgrade): the grades above the phone's; otherwise the phone's own package, none for a trial. */
    private Object spusByPhone(Req r) {
        Phone p = ownPhone(r, r.l("userPhoneId", 0));
        if (r.l("bizType", 1) == 2) {
            return upgradeSpus(p.spu);
        }
        List<Object> out = new ArrayList<>();
        if (!p.trial) {
            out.add(spuJson(p.spu));
        }
        return out;
    }

    /** The systems an upgrade can install, as property 2 ("操作系统") of an upgrade package. */
    private static final String[] SYSTEMS = {"安卓10", "安卓12"};

    /** A system as a property value. */
    private static Map<String, Object> systemJson(String system) {
        return map("valueId", 201 + java.util.Arrays.asList(SYSTEMS).indexOf(system), "valueName", system);
    }

    /** The package with the system property after the duration. */
    private static Map<String, Object> withSystems(Map<String, Object> json) {
        List<Object> values = new ArrayList<>();
        for (String system : SYSTEMS) {
            values.add(systemJson(system));
        }
        @SuppressWarnings("unchecked")
        List<Object> props = (List<Object>) json.get("properties");
        props.add(map("propertyId", "2", "propertyName", "操作系统", "propertyValues", values));
        return json;
    }

    /** The packages of a higher grade than this one, each with the system property after the duration. */
    private List<Object> upgradeSpus(Spu from) {
        List<Object> out = new ArrayList<>();
        for (Spu s : spus) {
            if (s.phoneGradeId > from.phoneGradeId) {
                out.add(withSystems(spuJson(s)));
            }
        }
        return out;
    }

    /** spuId is the package the chosen phones have now (the chooser's): the packages they can move up to. */
    private Object spusByUpgrade(Req r) {
        for (long id : r.longs("userPhoneIds")) {
            ownPhone(r, id);
        }
        return upgradeSpus(spu(r.l("spuId", 0)));
    }

    private Spu spu(long id) {
        for (Spu s : spus) {
            if (s.id == id) {
                return s;
            }
        }
        throw new Fail(CODE_NOT_FOUND, "商品不存在");
    }

    /** Why a phone can't move up to this package (the codes the app reads), null if it can. */
    private String upgradeBlock(Phone p, Spu to) {
        if (p.trial || to == null || p.spu.phoneGradeId >= to.phoneGradeId) {
            return "SKU_CANNOT_UPGRADEABLE";
        }
        return p.expireTime - System.currentTimeMillis() < DAY ? "DURATION_UNDER_ONE_DAY" : null;
    }

    /** The cheapest daily price of a package, in cents. */
    private static long dailyPrice(Spu s) {
        long best = Long.MAX_VALUE;
        for (Sku k : s.skus) {
            best = Math.min(best, k.price * DAY / k.duration);
        }
        return best;
    }

    /** An upgrade pays the daily difference for each day (begun) the phone has left. */
    private static long upgradeCost(Phone p, Spu to) {
        long days = (p.expireTime - System.currentTimeMillis() + DAY - 1) / DAY;
        return days * (dailyPrice(to) - dailyPrice(p.spu));
    }

    private Map<String, Object> gradePhoneJson(Phone p, User viewer) {
        Map<String, Object> m = phoneJson(p, viewer);
        m.put("phoneModelId", p.spu.phoneGradeId);
        m.put("allocTime", fmt(p.createTime));
        m.put("userId", users.get(p.ownerUserNo).id);
        return m;
    }

    /** The user's own phones of these grades that can be renewed (trials can't). */
    private Object renewPhonesByGrade(Req r) {
        List<Long> grades = r.qLongs("phoneGradeIds");
        List<Object> out = new ArrayList<>();
        for (Phone p : phones.values()) {
            if (p.ownerUserNo.equals(r.user.userNo) && !p.trial && grades.contains(p.spu.phoneGradeId)) {
                out.add(gradePhoneJson(p, r.user));
            }
        }
        return out;
    }

    /** The user's own phones of these grades, each marked whether it can be upgraded. */
    private Object upgradePhonesByGrade(Req r) {
        List<Long> grades = r.longs("phoneGradeIds");
        List<Object> out = new ArrayList<>();
        for (Phone p : phones.values()) {
            if (p.ownerUserNo.equals(r.user.userNo) && grades.contains(p.spu.phoneGradeId)) {
                out.add(upgradeCheckJson(p, r.user));
            }
        }
        return out;
    }

    private Map<String, Object> upgradeCheckJson(Phone p, User viewer) {
        Spu next = null;
        for (Spu s : spus) {
            if (s.phoneGradeId > p.spu.phoneGradeId && (next == null || s.phoneGradeId < next.phoneGradeId)) {
                next = s;
            }
        }
        String block = upgradeBlock(p, next);
        Map<String, Object> m = gradePhoneJson(p, viewer);
        m.put("properties", java.util.Arrays.asList(map("valueId", p.skuId, "valueName", sku(p.skuId).name), systemJson(p.system)));
        m.put("marks", block == null ? new String[0] : new String[]{block});
        m.put("allowUpgrade", block == null);
        m.put("isUpgrade", block == null ? 1 : 0);
        return m;
    }

    private Object checkUpgrade(Req r) {
        return upgradeCheckJson(ownPhone(r, r.qLong("userPhoneId", 0)), r.user);
    }

    private Sku sku(long id) {
        for (Spu s : spus) {
            for (Sku k : s.skus) {
                if (k.id == id) {
                    return k;
                }
            }
        }
        throw new Fail(CODE_NOT_FOUND, "商品不存在");
    }

    /** Works out an order from a settlement or create body; nothing is stored. */
    private Order price(Req r) {
        Order o = new Order();
        o.userNo = r.user.userNo;
        o.bizType = (int) r.l("bizType", 0);
        JsonArray items = r.body.has("items") ? r.body.getAsJsonArray("items") : new JsonArray();
        need(items.size() == 1, CODE_BAD_REQUEST, "商品不正确");
        JsonObject item = items.get(0).getAsJsonObject();
        if (o.bizType == 2) {
            return upgradePrice(r, o, item);
        }
        o.sku = sku(item.get("skuId").getAsLong());
        o.count = item.has("count") ? item.get("count").getAsInt() : 1;
        need(o.count > 0, CODE_BAD_REQUEST, "数量不正确");
        o.userPhoneIds = longsOf(item.get("userPhoneIds"));
        if (o.bizType == 1) {
            need(!o.userPhoneIds.isEmpty(), CODE_BAD_REQUEST, "请选择续费的云手机");
            for (long id : o.userPhoneIds) {
                Phone p = ownPhone(r, id);
                need(!p.trial, CODE_BAD_REQUEST, "试用云手机不能续费");
            }
        }
        int phonesCount = o.bizType == 1 ? o.userPhoneIds.size() : 1;
        o.totalPrice = o.sku.price * o.count * phonesCount;
        long couponId = r.l("couponId", 0);
        if (couponId > 0) {
            Coupon c = coupons.get(couponId);
            need(c != null && c.userNo.equals(o.userNo) && c.usable(System.currentTimeMillis()), 1013005002, "优惠券已失效");
            need(o.totalPrice >= c.minPrice, 1013005003, "未达到优惠券使用门槛");
            o.coupon = c;
            o.discountPrice = Math.min(c.discountPrice, o.totalPrice);
        }
        o.payPrice = o.totalPrice - o.discountPrice;
        return o;
    }

    /** An upgrade moves each phone to the package for what is left of its time; its system is property 2. */
    private Order upgradePrice(Req r, Order o, JsonObject item) {
        o.upgradeTo = spu(item.get("spuId").getAsLong());
        o.sku = o.upgradeTo.skus.get(0);
        o.count = 1;
        o.userPhoneIds = longsOf(item.get("userPhoneIds"));
        need(!o.userPhoneIds.isEmpty(), CODE_BAD_REQUEST, "请选择云手机");
        JsonElement props = item.get("properties");
        o.system = SYSTEMS[0];
        if (props != null && props.isJsonArray() && props.getAsJsonArray().size() > 0) {
            o.system = props.getAsJsonArray().get(0).getAsJsonObject().get("valueName").getAsString();
        }
        for (long id : o.userPhoneIds) {
            Phone p = ownPhone(r, id);
            String block = upgradeBlock(p, o.upgradeTo);
            long cost = block == null ? upgradeCost(p, o.upgradeTo) : 0;
            String[] marks = block == null ? new String[0] : new String[]{block.startsWith("SKU") ? "该设备不支持升级" : "当前设备剩余时间不足"};
            o.upgradePhones.add(map("id", p.userPhoneId, "phoneName", p.phoneName, "expireTime", p.expireTime,
                    "isUpgrade", block == null ? 1 : 0, "marks", marks, "payPrice", cost));
            o.totalPrice += cost;
        }
        o.payPrice = o.totalPrice;
        return o;
    }

    private Map<String, Object> orderItemJson(Order o) {
        if (o.bizType == 2) {
            List<Object> props = new ArrayList<>();
            props.add(map("propertyId", 2, "propertyName", "操作系统", "valueId", 201 + java.util.Arrays.asList(SYSTEMS).indexOf(o.system),
                    "valueName", o.system));
            return map("skuName", o.upgradeTo.name + " " + o.system, "spuId", o.upgradeTo.id, "spuName", o.upgradeTo.name,
                    "count", 1, "phoneCount", o.upgradePhones.size(), "price", o.payPrice, "marketPrice", o.payPrice,
                    "payPrice", o.payPrice, "properties", props, "userPhoneList", o.upgradePhones);
        }
        List<Object> phoneList = new ArrayList<>();
        for (long id : o.userPhoneIds) {
            Phone p = phones.get(id);
            if (p != null) {
                phoneList.add(map("id", p.userPhoneId, "phoneName", p.phoneName, "expireTime", p.expireTime,
                        "isUpgrade", 0, "marks", new String[0], "payPrice", o.sku.price * o.count));
            }
        }
        List<Object> props = new ArrayList<>();
        props.add(map("propertyId", 1, "propertyName", "时长", "valueId", o.sku.id, "valueName", o.sku.name));
        int phoneCount = o.bizType == 1 ? o.userPhoneIds.size() : o.count;
        return map("skuId", o.sku.id, "skuName", o.sku.name, "spuId", o.sku.spu.id, "spuName", o.sku.spu.name,
                "count", o.count, "phoneCount", phoneCount, "price", o.sku.price, "marketPrice", o.sku.price,
                "payPrice", o.payPrice, "properties", props, "userPhoneList", phoneList);
    }

    private List<Object> promotionsJson(Order o) {
        List<Object> out = new ArrayList<>();
        if (o.coupon != null) {
            out.add(map("type", 7, "name", o.coupon.name, "discountPrice", o.discountPrice));
        }
        return out;
    }

    private Object settlement(Req r) {
        Order o = price(r);
        List<Object> items = new ArrayList<>();
        items.add(orderItemJson(o));
        return map("price", map("totalPrice", o.totalPrice, "discountPrice", o.discountPrice, "couponPrice",
                o.discountPrice, "payPrice", o.payPrice), "items", items, "promotions", promotionsJson(o));
    }

    /** A free order is delivered at once and has no payment (payOrderId 0). */
    private Object orderCreate(Req r) {
        Order o = price(r);
        if (o.bizType == 2) {
            for (Object phone : o.upgradePhones) {
                need(((Map<?, ?>) phone).get("isUpgrade").equals(1), 1011009008, "设备状态已变化，请重新选择");
            }
        }
        o.tradeOrderId = id();
        o.no = "T" + o.tradeOrderId;
        o.createTime = System.currentTimeMillis();
        o.status = Order.WAITING;
        orders.put(o.tradeOrderId, o);
        if (o.coupon != null) {
            o.coupon.used = true;
        }
        if (o.payPrice == 0) {
            deliver(o);
        } else {
            o.payOrderId = id();
        }
        return map("tradeOrderId", o.tradeOrderId, "payOrderId", o.payOrderId);
    }

    /** Paid: a buy adds its phones, a renew lengthens the chosen ones. */
    private void deliver(Order o) {
        o.status = Order.PAID;
        o.payTime = System.currentTimeMillis();
        long add = o.sku.duration * o.count;
        if (o.bizType == 2) {
            for (long id : o.userPhoneIds) {
                phones.get(id).spu = o.upgradeTo;
                phones.get(id).system = o.system;
            }
        } else if (o.bizType == 1) {
            for (long id : o.userPhoneIds) {
                Phone p = phones.get(id);
                if (p != null) {
                    p.expireTime = Math.max(p.expireTime, round(System.currentTimeMillis())) + add;
                }
            }
        } else {
            int n = 0;
            for (Phone p : phones.values()) {
                if (p.ownerUserNo.equals(o.userNo)) {
                    n++;
                }
            }
            for (int i = 0; i < o.count; i++) {
                Phone p = addPhone(o.userNo, "云手机" + (n + i + 1), o.sku.spu, o.sku.id, o.payTime,
                        round(o.payTime) + o.sku.duration);
                o.userPhoneIds.add(p.userPhoneId);
            }
        }
    }

    private Order ownOrder(Req r, long tradeOrderId) {
        Order o = orders.get(tradeOrderId);
        need(o != null && o.userNo.equals(r.user.userNo), CODE_NOT_FOUND, "订单不存在");
        return o;
    }

    private Map<String, Object> orderJson(Order o) {
        List<Object> items = new ArrayList<>();
        items.add(orderItemJson(o));
        return map("id", o.tradeOrderId, "no", o.no, "payOrderId", o.payOrderId, "createTime", o.createTime,
                "status", o.status, "statusName", o.statusName(), "type", o.type, "bizType", o.bizType,
                "totalPrice", o.totalPrice, "payPrice", o.payPrice, "discountPrice", o.discountPrice,
                "payStatus", o.status == Order.PAID, "items", items, "promotions", promotionsJson(o));
    }

    private Object orderDetail(Req r) {
        return orderJson(ownOrder(r, r.qLong("id", 0)));
    }

    /** status (the app's "lastId"), when given, keeps only orders in that state. */
    private Object orderList(Req r) {
        String status = r.q("status");
        List<Object> out = new ArrayList<>();
        List<Order> mine = new ArrayList<>(orders.values());
        Collections.reverse(mine);
        for (Order o : mine) {
            if (o.userNo.equals(r.user.userNo) && (empty(status) || Integer.parseInt(status) < 0
                    || Integer.parseInt(status) == o.status)) {
                out.add(orderJson(o));
            }
        }
        return page(out, (int) r.qLong("pageNo", 1), (int) r.qLong("pageSize", 10));
    }

    private Object orderCancel(Req r) {
        Order o = ownOrder(r, r.qLong("id", 0));
        need(o.status == Order.WAITING, CODE_BAD_REQUEST, "订单不能取消");
        o.status = Order.CANCELLED;
        if (o.coupon != null) {
            o.coupon.used = false;
        }
        return true;
    }

    private Object payChannels(Req r) {
        List<String> out = new ArrayList<>();
        out.add("alipay_app");
        out.add("wx_app");
        return out;
    }

    private Order orderByPay(Req r, long payOrderId) {
        for (Order o : orders.values()) {
            if (o.payOrderId == payOrderId && payOrderId > 0 && o.userNo.equals(r.user.userNo)) {
                return o;
            }
        }
        throw new Fail(CODE_NOT_FOUND, "支付单不存在");
    }

    /** Hands out what the channel's app would be given; the payment itself never happens here. */
    private Object paySubmit(Req r) {
        Order o = orderByPay(r, r.l("id", 0));
        need(o.status == Order.WAITING, 112034, "订单已关闭");
        String channel = empty(r.s("channelCode")) ? "alipay_app" : r.s("channelCode");
        o.channelCode = channel;
        String content;
        if ("wx_app".equals(channel)) {
            content = gson.toJson(map("appid", "wx-standin", "partnerId", "standin", "prepayId", "prepay-" + o.payOrderId,
                    "packageValue", "Sign=WXPay", "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "noncestr", token().substring(0, 16), "sign", token()));
        } else {
            content = "out_trade_no=" + o.payOrderId + "&total_amount=" + o.payPrice / 100.0 + "&subject=" + o.sku.spu.name;
        }
        return map("channelCode", channel, "displayContent", content);
    }

    private Object payStatus(Req r) {
        Order o = orderByPay(r, r.qLong("id", 0));
        return map("id", o.payOrderId, "status", o.status == Order.PAID ? 10 : o.status == Order.CANCELLED ? -1 : 0);
    }

    // ---- coupons ----

    private Map<String, Object> couponJson(Coupon c, boolean canUse) {
        return map("id", c.id, "name", c.name, "rule", c.rule, "useCase", "", "status", c.used ? 2 : 1,
                "discountType", 1, "discountPrice", c.discountPrice, "discountPercent", 0, "couponPrice", c.discountPrice,
                "continuedTime", 0, "validStartTime", String.valueOf(c.validStart), "validEndTime", String.valueOf(c.validEnd),
                "productScope", 1, "productScopeValues", new long[0], "canUse", canUse);
    }

    /** status 1 = usable, 2 = used, 3 = expired. */
    private Object couponPage(Req r) {
        int status = (int) r.l("status", 1);
        long lastId = r.l("lastId", 0);
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        boolean after = lastId <= 0;
        for (Coupon c : coupons.values()) {
            int s = c.used ? 2 : c.validEnd < now ? 3 : 1;
            if (c.userNo.equals(r.user.userNo) && s == status && after) {
                out.add(map("id", c.id, "type", "coupon", "data", couponJson(c, s == 1)));
            }
            after = after || c.id == lastId;
        }
        // lastId, when given, is the cursor: the page starts after it.
        return page(out, lastId > 0 ? 1 : (int) r.l("page", 1), (int) r.l("pageSize", 10)).get("list");
    }

    /** The coupons that apply to an order of this price (cents): the app offers each of them. */
    private Object couponMatch(Req r) {
        long price = (long) Double.parseDouble(r.q("price") == null ? "0" : r.q("price"));
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        for (Coupon c : coupons.values()) {
            if (c.userNo.equals(r.user.userNo) && c.usable(now) && price >= c.minPrice) {
                out.add(couponJson(c, true));
            }
        }
        return out;
    }

    // ---- activation codes ----

    private ActivationCode validCode(String code) {
        ActivationCode a = activationCodes.get(code == null ? "" : code);
        need(a != null && a.usedBy == null, CODE_NOT_FOUND, "激活码无效");
        return a;
    }

    private Object activationCreate(Req r) {
        ActivationCode a = validCode(r.s("activationCode"));
        Order o = redeem(r, a, (int) r.l("bizType", 0), r.l("userPhoneId", 0));
        return map("tradeOrderId", o.tradeOrderId, "payOrderId", 0);
    }

    /** Uses the code up in a paid order of its SKU: bizType 0 a new phone, 1 renews this phone. */
    private Order redeem(Req r, ActivationCode a, int bizType, long userPhoneId) {
        Order o = new Order();
        o.userNo = r.user.userNo;
        o.bizType = bizType;
        o.type = 1;
        o.sku = sku(a.skuId);
        o.count = 1;
        o.userPhoneIds = new ArrayList<>();
        if (o.bizType == 1) {
            Phone p = ownPhone(r, userPhoneId);
            o.userPhoneIds.add(p.userPhoneId);
        }
        o.tradeOrderId = id();
        o.no = "A" + o.tradeOrderId;
        o.createTime = System.currentTimeMillis();
        orders.put(o.tradeOrderId, o);
        deliver(o);
        a.usedBy = r.user.userNo;
        a.usedTime = o.payTime;
        a.phoneNo = o.userPhoneIds.isEmpty() ? "" : phones.get(o.userPhoneIds.get(0)).phoneNo;
        return o;
    }

    /** An activation result's status: 0 done, 1 already used, 3 no such code, 4 not for this phone. */
    private int codeStatus(ActivationCode a, Phone p) {
        return a == null ? 3 : a.usedBy != null ? 1 : p != null && p.spu != sku(a.skuId).spu ? 4 : 0;
    }

    /** Each code gets a new phone of its SKU. */
    private Object activationBuy(Req r) {
        List<Object> out = new ArrayList<>();
        JsonElement codes = r.body.get("activationCodes");
        for (JsonElement e : codes == null || !codes.isJsonArray() ? new JsonArray() : codes.getAsJsonArray()) {
            ActivationCode a = activationCodes.get(e.getAsString());
            int status = codeStatus(a, null);
            if (status == 0) {
                redeem(r, a, 0, 0);
            }
            out.add(map("activationCode", e.getAsString(), "activateStatus", status));
        }
        return out;
    }

    /** Each code lengthens the phone it is paired with by its SKU's duration. */
    private Object activationRenew(Req r) {
        List<Object> out = new ArrayList<>();
        JsonElement items = r.body.get("items");
        for (JsonElement e : items == null || !items.isJsonArray() ? new JsonArray() : items.getAsJsonArray()) {
            String code = e.getAsJsonObject().get("activationCode").getAsString();
            Phone p = ownPhone(r, e.getAsJsonObject().get("userPhoneId").getAsLong());
            ActivationCode a = activationCodes.get(code);
            int status = codeStatus(a, p);
            if (status == 0) {
                redeem(r, a, 1, p.userPhoneId);
            }
            out.add(map("activationCode", code, "activateStatus", status));
        }
        return out;
    }

    /** A valid code's duration (seconds) and the user's phones of its package, which it can renew. */
    private Object activationPhones(Req r) {
        ActivationCode a = validCode(r.q("activationCode"));
        Sku k = sku(a.skuId);
        List<Object> list = new ArrayList<>();
        for (Phone p : phones.values()) {
            if (p.ownerUserNo.equals(r.user.userNo) && !p.trial && p.spu == k.spu) {
                list.add(map("userPhoneId", p.userPhoneId));
            }
        }
        return map("activationCode", a.code, "onlineDuration", k.duration / SECOND, "userPhoneVOList", list);
    }

    /** A valid code's package with only the code's SKU. */
    private Object spuByActivationCode(Req r) {
        Sku k = sku(validCode(r.q("activationCode")).skuId);
        Map<String, Object> json = spuJson(k.spu);
        List<Object> skus = new ArrayList<>();
        skus.add(skuJson(k));
        json.put("skus", skus);
        return json;
    }

    private Object activationList(Req r) {
        List<Object> out = new ArrayList<>();
        for (ActivationCode a : activationCodes.values()) {
            if (r.user.userNo.equals(a.usedBy)) {
                out.add(map("activationCode", a.code, "phoneNo", a.phoneNo, "activateTime", a.usedTime,
                        "activateResult", 0, "activateDuration", (int) (sku(a.skuId).duration / SECOND)));
            }
        }
        return page(out, (int) r.qLong("pageNo", 1), (int) r.qLong("pageSize", 10));
    }

    // ---- messages ----

    private Map<String, Object> messageJson(Message m) {
        return map("id", m.id, "userId", users.containsKey(m.userNo) ? users.get(m.userNo).id : 0, "channel", m.channel, "templateId", 0, "templateCode", "",
                "title", m.title, "content", m.content, "links", links(m), "readStatus", m.read,
                "readTime", m.read ? String.valueOf(m.readTime) : "", "pushTime", String.valueOf(m.createTime),
                "createTime", String.valueOf(m.createTime), "status", 0);
    }

    /** The link as JSON text ({type, path}), "" for none; a web page of its own gets its full URL. */
    private String links(Message m) {
        if (m.linkType == null) {
            return "";
        }
        return gson.toJson(map("type", m.linkType, "path", "1".equals(m.linkType) ? url() + m.linkPath : m.linkPath));
    }

    private Object unreadCount(Req r) {
        int[] counts = new int[4];
        for (Message m : messages.values()) {
            if (m.userNo.equals(r.user.userNo) && !m.read && m.channel >= 1 && m.channel <= 3) {
                counts[m.channel]++;
            }
        }
        return map("messageCount", counts[1], "noticeCount", counts[2], "activityCount", counts[3]);
    }

    private Object messagePage(Req r) {
        String channel = r.q("channel");
        int ch = empty(channel) ? 0 : Integer.parseInt(channel);
        List<Message> mine = new ArrayList<>();
        for (Message m : messages.values()) {
            if (m.userNo.equals(r.user.userNo) && (ch == 0 || m.channel == ch)) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        List<Object> out = new ArrayList<>();
        for (Message m : mine) {
            out.add(messageJson(m));
        }
        Map<String, Object> page = page(out, (int) r.qLong("pageNo", 1), (int) r.qLong("pageSize", 20));
        page.put("channel", ch);
        return page;
    }

    private Message ownMessage(Req r, long id) {
        Message m = messages.get(id);
        need(m != null && m.userNo.equals(r.user.userNo), CODE_NOT_FOUND, "消息不存在");
        return m;
    }

    private Object messageGet(Req r) {
        return messageJson(ownMessage(r, r.qLong("id", 0)));
    }

    private Object messageRead(Req r) {
        for (long id : r.qLongs("ids")) {
            Message m = ownMessage(r, id);
            if (!m.read) {
                m.read = true;
                m.readTime = System.currentTimeMillis();
            }
        }
        return true;
    }

    // ---- grants ----

    private Map<String, Object> grantJson(Grant g) {
        Phone p = phones.get(g.userPhoneId);
        User owner = users.get(g.ownerUserNo);
        User to = g.beGrantUserNo == null ? null : users.get(g.beGrantUserNo);
        return map("id", g.id, "createTime", fmt(g.createTime), "phoneNo", p == null ? "" : p.phoneNo,
                "grantCode", g.code, "duration", g.duration, "expireTime", g.expireTime, "grantMode", g.grantMode,
                "grantMethod", g.grantMethod, "grantUserMobile", owner == null ? "" : owner.mobile,
                "beGrantUserMobile", to == null ? "" : to.mobile, "grantUserPhoneId", g.userPhoneId,
                "beGrantUserPhoneId", to == null ? 0 : g.userPhoneId, "status", g.status, "tenantId", 1);
    }

    /** A phone can be granted when it is the caller's, live, not a trial and not granted already. */
    private Phone grantablePhone(Req r, long userPhoneId) {
        Phone p = ownPhone(r, userPhoneId);
        need(p.expireTime > System.currentTimeMillis(), CODE_PHONE_EXPIRED, "该云手机已到期");
        need(!p.trial, CODE_BAD_REQUEST, "试用云手机不能授权");
        for (Grant g : grants.values()) {
            need(!(g.userPhoneId == p.userPhoneId && ("0".equals(g.status) || activeGrantOf(p) == g)),
                    CODE_BAD_REQUEST, "该云手机已授权");
        }
        return p;
    }

    /** duration is in minutes; the grant runs from when it is taken, never past the phone's expiry. */
    private Grant newGrant(Req r, Phone p, long durationMinutes, String mode, String method) {
        need(durationMinutes > 0, CODE_BAD_REQUEST, "授权时长不正确");
        Grant g = new Grant();
        g.id = id();
        g.userPhoneId = p.userPhoneId;
        g.ownerUserNo = r.user.userNo;
        g.duration = durationMinutes;
        g.grantMode = mode;
        g.grantMethod = method;
        g.createTime = System.currentTimeMillis();
        // A code's days run from when it is made, never past the phone's expiry.
        g.expireTime = Math.min(p.expireTime, g.createTime + durationMinutes * MINUTE);
        g.status = "0";
        grants.put(g.id, g);
        return g;
    }

    private void take(Grant g, User to) {
        g.beGrantUserNo = to.userNo;
        g.status = "1";
    }

    private Object grantCreateCode(Req r) {
        Phone p = grantablePhone(r, r.l("userPhoneId", 0));
        Grant g = newGrant(r, p, r.l("duration", 0), r.s("grantMode"), "CODE");
        g.code = token().substring(0, 8).toUpperCase();
        return grantJson(g);
    }

    private Object grantWithCode(Req r) {
        String code = r.s("code");
        for (Grant g : grants.values()) {
            if (g.code != null && g.code.equalsIgnoreCase(code == null ? "" : code)) {
                need("0".equals(g.status), CODE_BAD_REQUEST, "授权码已使用");
                need(g.expireTime > System.currentTimeMillis(), CODE_BAD_REQUEST, "授权码已过期");
                need(!g.ownerUserNo.equals(r.user.userNo), CODE_BAD_REQUEST, "不能使用自己的授权码");
                take(g, r.user);
                return grantJson(g);
            }
        }
        throw new Fail(CODE_NOT_FOUND, "授权码无效");
    }

    /** userNo may carry the receiver's user number or mobile. */
    private Object grantToUser(Req r) {
        String who = r.s("userNo");
        User to = who == null ? null : users.containsKey(who) ? users.get(who) : userByMobile(who);
        need(to != null, CODE_NOT_FOUND, "用户不存在");
        need(!to.userNo.equals(r.user.userNo), CODE_BAD_REQUEST, "不能授权给自己");
        Phone p = grantablePhone(r, r.l("userPhoneId", 0));
        Grant g = newGrant(r, p, r.l("duration", 0), r.s("grantMode"), "USER");
        take(g, to);
        return grantJson(g);
    }

    private Object grantCancel(Req r) {
        Grant g = grants.get(Long.parseLong(r.q("id")));
        need(g != null && (g.ownerUserNo.equals(r.user.userNo) || r.user.userNo.equals(g.beGrantUserNo)),
                CODE_NOT_FOUND, "授权不存在");
        g.status = "2";
        return true;
    }

    private Object grantGet(Req r) {
        Phone p = visiblePhone(r, r.qLong("userPhoneId", 0));
        for (Grant g : grants.values()) {
            if (g.userPhoneId == p.userPhoneId && ("0".equals(g.status) || activeGrantOf(p) == g)) {
                return grantJson(g);
            }
        }
        return null;
    }

    private Object grantList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Grant g : grants.values()) {
            if (g.ownerUserNo.equals(r.user.userNo)) {
                out.add(grantJson(g));
            }
        }
        return page(out, (int) r.qLong("pageNo", 1), (int) r.qLong("pageSize", 10));
    }

    private Object beGrantList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Grant g : grants.values()) {
            if (r.user.userNo.equals(g.beGrantUserNo)) {
                out.add(grantJson(g));
            }
        }
        return page(out, (int) r.qLong("pageNo", 1), (int) r.qLong("pageSize", 10));
    }

    // ---- transfers ----

    /** Transfer and clone take only the caller's own live phones that are no trial and not granted. */
    private List<Phone> ownFreePhones(Req r, List<Long> ids, String what) {
        List<Phone> out = livePhones(r, ids);
        for (Phone p : out) {
            need(p.ownerUserNo.equals(r.user.userNo), CODE_BAD_REQUEST, "被授权的云手机不能" + what);
            need(!p.trial, CODE_BAD_REQUEST, "试用云手机不能" + what);
            need(activeGrantOf(p) == null, CODE_BAD_REQUEST, "已授权的云手机不能" + what);
        }
        return out;
    }

    private Object giveCheck(Req r) {
        ownFreePhones(r, r.longs("userPhoneIds"), "转移");
        return true;
    }

    /** The phones change hands; the SMS code (scene 13) was sent to the giver. */
    private Object give(Req r) {
        List<Phone> list = ownFreePhones(r, r.longs("userPhoneIds"), "转移");
        String who = r.s("recipientUserNo");
        User to = who == null ? null : users.containsKey(who) ? users.get(who) : userByMobile(who);
        need(to != null, CODE_NOT_FOUND, "接收用户不存在");
        need(!to.userNo.equals(r.user.userNo), CODE_BAD_REQUEST, "不能转移给自己");
        useSmsCode(r.user.mobile, 13, r.s("code"));
        Transfer t = new Transfer();
        t.giveNo = "G" + id();
        t.fromUserNo = r.user.userNo;
        t.toUserNo = to.userNo;
        t.createTime = System.currentTimeMillis();
        for (Phone p : list) {
            p.ownerUserNo = to.userNo;
            p.groupId = 0;
            // status 3: given (the stand-in moves the phone at once)
            t.phones.add(map("phoneName", p.phoneName, "phoneNo", p.phoneNo, "osType", "Android", "os", "10",
                    "status", 3));
        }
        transfers.add(t);
        return t.giveNo;
    }

    /** giveType 1 = given away, otherwise received. */
    private Object giveRecords(Req r) {
        int type = (int) r.qLong("giveType", 1);
        List<Object> out = new ArrayList<>();
        for (int i = transfers.size() - 1; i >= 0; i--) {
            Transfer t = transfers.get(i);
            boolean mine = type == 1 ? t.fromUserNo.equals(r.user.userNo) : t.toUserNo.equals(r.user.userNo);
            if (mine) {
                User from = users.get(t.fromUserNo);
                User to = users.get(t.toUserNo);
                out.add(map("giveNo", t.giveNo, "createTime", t.createTime,
                        "recipientUser", to == null ? t.toUserNo : to.mobile,
                        "oldUserNo", from == null ? t.fromUserNo : from.mobile, "itemList", t.phones));
            }
        }
        return page(out, (int) r.qLong("pageNo", 1), (int) r.qLong("pageSize", 10));
    }

    // ---- templates (snapshots) and clones ----

    private Map<String, Object> templateJson(Template t) {
        int status = t.status == 4 && t.expireTime < System.currentTimeMillis() ? 7 : t.status;
        return map("id", t.id, "status", status, "userTemplateName", t.name, "createTime", t.createTime,
                "expireTime", t.expireTime, "fileSize", t.fileSize, "userPhoneId", t.userPhoneId);
    }

    private Template ownTemplate(Req r, long id) {
        Template t = templates.get(id);
        need(t != null && t.userNo.equals(r.user.userNo), CODE_NOT_FOUND, "模板不存在");
        return t;
    }

    private Object templateList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Template t : templates.values()) {
            if (t.userNo.equals(r.user.userNo)) {
                out.add(templateJson(t));
            }
        }
        return page(out, (int) r.qLong("pageNo", 1), (int) r.qLong("pageSize", 10));
    }

    /** Made from a live phone of the caller's; ready (status 4) at once, kept three days (renewing adds seven); its size in KB. */
    private Object templateCreate(Req r) {
        List<Long> ids = new ArrayList<>();
        ids.add(r.l("userPhoneId", 0));
        Phone p = livePhones(r, ids).get(0);
        need(p.ownerUserNo.equals(r.user.userNo), CODE_BAD_REQUEST, "被授权的云手机不能创建模板");
        String name = r.s("templateName");
        need(!empty(name), CODE_BAD_REQUEST, "模板名称不能为空");
        Template t = new Template();
        t.id = id();
        t.userNo = r.user.userNo;
        t.userPhoneId = p.userPhoneId;
        t.name = name;
        t.createTime = System.currentTimeMillis();
        t.expireTime = round(t.createTime + 3 * DAY);
        t.fileSize = 2L * 1024 * 1024;
        t.status = 4;
        templates.put(t.id, t);
        return String.valueOf(t.id);
    }

    private Object templateDelete(Req r) {
        templates.remove(ownTemplate(r, r.l("id", 0)).id);
        return true;
    }

    private Object templateRename(Req r) {
        Template t = ownTemplate(r, r.l("id", 0));
        need(!empty(r.s("templateName")), CODE_BAD_REQUEST, "模板名称不能为空");
        t.name = r.s("templateName");
        return true;
    }

    /** Reload and retry make the template again from its phone. */
    private Object templateKeep(Req r) {
        Template t = ownTemplate(r, r.l("id", 0));
        t.status = 4;
        t.createTime = System.currentTimeMillis();
        return true;
    }

    private Object templateRenew(Req r) {
        Template t = ownTemplate(r, r.l("id", 0));
        t.expireTime = Math.max(t.expireTime, round(System.currentTimeMillis())) + 7 * DAY;
        return true;
    }

    private Object cloneCreate(Req r) {
        Template t = ownTemplate(r, r.l("snapshotId", 0));
        need(t.status == 4 && t.expireTime > System.currentTimeMillis(), CODE_BAD_REQUEST, "模板不可用");
        List<Long> ids = r.longs("userPhoneIds");
        need(ids.size() <= Integer.parseInt(serverConfig.get("PHONE_CLONE_BY_BATCH_COUNT_LIMIT")),
                CODE_BAD_REQUEST, "超过单次克隆数量");
        List<Phone> targets = ownFreePhones(r, ids, "克隆");
        Reduction d = new Reduction();
        d.reductionNo = "R" + id();
        d.userNo = r.user.userNo;
        d.templateName = t.name;
        d.fileSize = t.fileSize;
        d.createTime = System.currentTimeMillis();
        for (Phone p : targets) {
            p.resets++;
            // status 3: cloned (the stand-in does it at once)
            d.cloneInfos.add(map("phoneNo", p.phoneNo, "phoneName", p.phoneName, "status", 3));
        }
        reductions.add(d);
        return d.reductionNo;
    }

    private Object cloneList(Req r) {
        List<Object> out = new ArrayList<>();
        for (int i = reductions.size() - 1; i >= 0; i--) {
            Reduction d = reductions.get(i);
            if (d.userNo.equals(r.user.userNo)) {
                out.add(map("reductionNo", d.reductionNo, "createTime", d.createTime, "templateName", d.templateName,
                        "fileSize", d.fileSize, "cloneInfos", d.cloneInfos));
            }
        }
        return page(out, (int) r.qLong("pageNo", 1), (int) r.qLong("pageSize", 10));
    }

    // ---- change phone ----

    /** Why this phone can't be changed for another, null when it can: its own, live, no trial, no grant, an hour left. */
    private String replaceRefusal(Req r, Phone p) {
        long left = p.expireTime - System.currentTimeMillis();
        if (!p.ownerUserNo.equals(r.user.userNo)) {
            return "被授权的云手机不能更换";
        } else if (left <= 0) {
            return "云手机已到期";
        } else if (p.trial) {
            return "试用云手机不能更换";
        } else if (activeGrantOf(p) != null) {
            return "已授权的云手机不能更换";
        }
        return left < HOUR ? "剩余时间不足1小时" : null;
    }

    /** status 1: can be changed; 0: can't, remarks say why. */
    private Object replacePreview(Req r) {
        List<Object> out = new ArrayList<>();
        for (long id : r.longs("userPhoneIds")) {
            Phone p = visiblePhone(r, id);
            String why = replaceRefusal(r, p);
            out.add(map("userPhoneId", p.userPhoneId, "phoneName", p.phoneName, "status", why == null ? 1 : 0,
                    "remarks", why == null ? "" : why, "stockShortageRemind", 0));
        }
        return out;
    }

    /**
     * Each phone that can be changed moves to a new machine (phoneId, instance no.) under the same
     * number; replaceType 2 keeps its data, 1 starts the new one empty.
     */
    private Object replaceSubmit(Req r) {
        int type = (int) r.l("replaceType", 0);
        need(type == 1 || type == 2, CODE_BAD_REQUEST, "更换方式不正确");
        List<Object> out = new ArrayList<>();
        for (long id : r.longs("userPhoneIds")) {
            Phone p = visiblePhone(r, id);
            String why = replaceRefusal(r, p);
            if (why == null) {
                p.phoneId = id() + 50000;
                p.instanceNo = "INS" + p.phoneId;
                if (type == 1) {
                    p.resets++;
                    p.rootStatus = 0;
                }
            }
            out.add(map("phoneName", p.phoneName, "status", why == null ? 1 : 0, "remarks", why == null ? "" : why));
        }
        return out;
    }

    // ---- new device model (mock) ----

    /** The model a phone shows and the identifiers drawn for it; a phone starts as the first model. */
    private MockLog mockOf(Phone p) {
        if (p.mock == null) {
            p.mock = drawMock(p, mockModels.get(0));
        }
        return p.mock;
    }

    private MockLog drawMock(Phone p, MockModel model) {
        MockLog m = new MockLog();
        m.userPhoneId = p.userPhoneId;
        m.phoneNo = p.phoneNo;
        m.model = model;
        m.imei = "86" + digits(13);
        m.androidId = token().substring(0, 16);
        m.wifiMac = token().substring(0, 12).replaceAll("(..)(?!$)", "$1:");
        m.serialNo = token().substring(0, 12).toUpperCase();
        return m;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private static Map<String, Object> modelJson(MockModel m) {
        return map("id", m.id, "manufacturer", m.manufacturer, "model", m.model);
    }

    private Object mockCurrent(Req r) {
        List<Object> out = new ArrayList<>();
        for (long id : r.qLongs("userPhoneIds")) {
            out.add(modelJson(mockOf(visiblePhone(r, id)).model));
        }
        return out;
    }

    private Object mockManufacturers(Req r) {
        List<Object> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (MockModel m : mockModels) {
            if (!seen.contains(m.manufacturer)) {
                seen.add(m.manufacturer);
                out.add(map("id", seen.size(), "manufacturer", m.manufacturer));
            }
        }
        return out;
    }

    private Object mockModelList(Req r) {
        List<Object> out = new ArrayList<>();
        for (MockModel m : mockModels) {
            if (m.manufacturer.equals(r.q("manufacturer"))) {
                out.add(modelJson(m));
            }
        }
        return out;
    }

    private MockLog ownLog(Req r, long id) {
        for (MockLog m : mockLogs) {
            if (m.id == id && m.userNo.equals(r.user.userNo)) {
                return m;
            }
        }
        throw new Fail(CODE_NOT_FOUND, "记录不存在");
    }

    private static Map<String, Object> logJson(MockLog m) {
        return map("id", m.id, "status", m.status, "mockStatus", 1, "phoneNo", m.phoneNo, "userSetTime", m.time,
                "brand", m.model.brand, "model", m.model.model, "imei", m.imei, "androidId", m.androidId,
                "wifiMac", m.wifiMac, "serialNo", m.serialNo);
    }

    /** paramType LOG: the parameters a log entry set (mockModelId is the entry's id). */
    private Object mockParams(Req r) {
        need("LOG".equals(r.q("paramType")), CODE_BAD_REQUEST, "参数类型不正确");
        return logJson(ownLog(r, r.qLong("mockModelId", 0)));
    }

    private Object mockLogList(Req r) {
        List<Object> out = new ArrayList<>();
        for (int i = mockLogs.size() - 1; i >= 0; i--) {
            if (mockLogs.get(i).userNo.equals(r.user.userNo)) {
                out.add(logJson(mockLogs.get(i)));
            }
        }
        return page(out, (int) r.qLong("pageNo", 1), (int) r.qLong("pageSize", 10));
    }

    /**
     * Gives each phone the model (a random one when mockModelId is left out) with new identifiers,
     * logged with what it had before so it can be recovered; a phone that can't take it (expired)
     * is logged as failed, and retrying does it again.
     */
    private Object mock(Req r) {
        List<Phone> list = ownPhones(r, r.longs("userPhoneIds"));
        long modelId = r.l("mockModelId", 0);
        MockModel model = modelId > 0 ? null : mockModels.get(random.nextInt(mockModels.size()));
        for (MockModel m : mockModels) {
            model = m.id == modelId ? m : model;
        }
        need(model != null, CODE_NOT_FOUND, "机型不存在");
        for (Phone p : list) {
            need(!p.trial, CODE_BAD_REQUEST, "试用云手机不能一键新机");
            apply(r, p, drawMock(p, model));
        }
        return true;
    }

    private void apply(Req r, Phone p, MockLog next) {
        next.id = id();
        next.userNo = r.user.userNo;
        next.time = System.currentTimeMillis();
        next.before = mockOf(p);
        next.status = p.expireTime > next.time ? 0 : 1;
        if (next.status == 0) {
            p.mock = next;
        }
        mockLogs.add(next);
    }

    /** mockType RECOVER gives the phone back what a successful entry replaced; RETRY repeats a failed one. */
    private Object mockById(Req r) {
        need("LOG".equals(r.q("mockIdType")), CODE_BAD_REQUEST, "参数类型不正确");
        MockLog log = ownLog(r, r.qLong("mockId", 0));
        Phone p = ownPhone(r, log.userPhoneId);
        boolean recover = "RECOVER".equals(r.q("mockType"));
        need(recover ? log.status == 0 : log.status != 0, CODE_BAD_REQUEST, "该记录不能执行此操作");
        MockLog again = drawMock(p, (recover ? log.before : log).model);
        MockLog from = recover ? log.before : log;
        again.imei = from.imei;
        again.androidId = from.androidId;
        again.wifiMac = from.wifiMac;
        again.serialNo = from.serialNo;
        apply(r, p, again);
        return again.status == 0;
    }

    // ---- state classes ----

    static class User {
        long id;
        String userNo;
        String mobile;
        String password;
        String nickname;
        long registerTime;
        long avatarFileId;
        boolean realName;
    }

    static class Session {
        long id;
        String userNo;
        String accessToken;
        String refreshToken;
        long accessExpires;
        long refreshExpires;
        long loginTime;
        int loginType;
        String userAgent;
        /** The cuid header the login came with. */
        String deviceId;
    }

    static class SmsCode {
        String mobile;
        int scene;
        String code;
        long sentAt;
        boolean used;
    }

    static class Spu {
        long id;
        String name;
        long phoneGradeId;
        String badge;
        List<Sku> skus = new ArrayList<>();
    }

    static class Sku {
        long id;
        Spu spu;
        String name;
        long duration;
        int price;
    }

    static class Phone {
        long userPhoneId;
        long phoneId;
        String instanceNo;
        String phoneNo;
        String phoneName;
        String ownerUserNo;
        Spu spu;
        long skuId;
        long groupId;
        long createTime;
        long expireTime;
        boolean trial;
        /** The system it runs, one of SYSTEMS; an upgrade installs the one chosen. */
        String system = SYSTEMS[0];
        int rootStatus;
        String resolutionType = "FULL";
        String density = "320";
        int width = 720;
        int height = 1280;
        int reboots;
        int resets;
        MockLog mock;
    }

    static class Group {
        long id;
        String userNo;
        String groupName;
    }

    /** A banner; activityType null for a plain one, else the kind of claim at claimPath. */
    static class Advert {
        long id;
        String position;
        String title;
        String activityType;
        String claimPath;
    }

    static class Order {
        static final int WAITING = 0;
        static final int PAID = 10;
        static final int CANCELLED = 40;

        long tradeOrderId;
        long payOrderId;
        String no;
        String userNo;
        int bizType;
        Sku sku;
        int count;
        List<Long> userPhoneIds = new ArrayList<>();
        /** 1: paid with an activation code. */
        int type;
        /** An upgrade's package and system, and its phones as priced. */
        Spu upgradeTo;
        String system;
        List<Object> upgradePhones = new ArrayList<>();
        Coupon coupon;
        long totalPrice;
        long discountPrice;
        long payPrice;
        int status;
        long createTime;
        long payTime;
        String channelCode;

        String statusName() {
            return status == PAID ? "已支付" : status == CANCELLED ? "已取消" : "待支付";
        }
    }

    static class Coupon {
        long id;
        String userNo;
        String name;
        String rule;
        long discountPrice;
        long minPrice;
        long validStart;
        long validEnd;
        boolean used;

        boolean usable(long now) {
            return !used && validStart <= now && validEnd > now;
        }
    }

    static class Message {
        long id;
        String userNo;
        int channel;
        String title;
        String content;
        long createTime;
        boolean read;
        long readTime;
        /** "0" a route to a page of the app, "1" a web page; null for no link. */
        String linkType;
        String linkPath;

        Message link(String type, String path) {
            linkType = type;
            linkPath = path;
            return this;
        }
    }

    static class Grant {
        long id;
        String code;
        long userPhoneId;
        String ownerUserNo;
        String beGrantUserNo;
        long duration;
        String grantMode;
        String grantMethod;
        long expireTime;
        long createTime;
        String status;
    }

    static class Transfer {
        String giveNo;
        String fromUserNo;
        String toUserNo;
        long createTime;
        List<Object> phones = new ArrayList<>();
    }

    static class Template {
        long id;
        String userNo;
        long userPhoneId;
        String name;
        long createTime;
        long expireTime;
        long fileSize;
        int status;
    }

    static class Reduction {
        String reductionNo;
        String userNo;
        String templateName;
        long fileSize;
        long createTime;
        List<Object> cloneInfos = new ArrayList<>();
    }

    static class MockModel {
        long id;
        String manufacturer;
        String brand;
        String model;
    }

    /** A phone's model and identifiers; as a log entry also who set them, when, and what came before. */
    static class MockLog {
        long id;
        String userNo;
        long userPhoneId;
        String phoneNo;
        MockModel model;
        String imei;
        String androidId;
        String wifiMac;
        String serialNo;
        long time;
        int status;
        MockLog before;
    }

    static class ActivationCode {
        String code;
        long skuId;
        String usedBy;
        long usedTime;
        String phoneNo;
    }

    static class StoredFile {
        long id;
        String md5;
        String name;
        String url;
    }

    static class Agreement {
        String agreementId;
        String category;
        String title;
        String content;
    }
}
