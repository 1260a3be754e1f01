/*
 * Shows the user's devices in one of three interchangeable views (a horizontal snapping list,
 * pages of four, pages of nine) above a banner carousel, and keeps them refreshed. Data flows one
 * way: a request through viewModel.getInstanceList arrives in onPhoneListLoaded, which rebuilds
 * the shared deviceList from DeviceManager (group devices, then device-banner entries, then the
 * trailing add item), after which the show*Mode method for the current mode regroups it and the
 * adapter is notified. Every fetch is preceded by stopCountDown and every render is followed by
 * startCountDown, so at most one countdownRunnable chain runs on the main handler. Background
 * inputs also feed this path and re-enter it: a one-minute Timer expiry check, EventBus messages
 * and LiveData observers.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.CloudFragmentBinding;
import app.price.PhoneDeviceUtil;
import app.util.ClickUtils;
import app.util.LogUtils;
import app.util.PrefsHelper;
import app.util.ScreenUtils;
import util.ToastUtils;

import base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.WholeFunctionDialog;
import com.smart.oem.client.Constant;
import com.smart.oem.client.MainActivity;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.ActivityResultBean;
import com.smart.oem.client.bean.BannerBean;
import com.smart.oem.client.bean.DeviceViewBean;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.GroupListBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.coupon.MyCouponActivity;
import com.smart.oem.client.group.GroupOperationActivity;
import com.smart.oem.client.index.CloudViewModule;
import com.smart.oem.client.index.ManagerDeviceActivity;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.order.RenewDeviceActivity;
import com.smart.oem.client.order.RenewSingleDeviceActivity;
import com.smart.oem.client.order.buy.BuyDeviceActivity;
import com.smart.oem.client.view.BannerLayoutManager;

import listener.DeviceActionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import loadmore.NoViewLoadMoreModule;
import widget.PhoneMorePopup;
import widget.SwipeListener;

/**
 * 功能：主页面
 */
public class CloudFragment extends BaseFragment<CloudFragmentBinding, CloudViewModule> implements  SwipeListener {

    /**
     * Each swipe step stamps the interaction time, so countDownRunnable skips its adapter refresh
     * until 1300 ms have passed without a swipe.
     */
    @Override
    public void onSwipeTo(RecyclerView.ViewHolder viewHolder, float progress) {
        lastTouchTime = System.currentTimeMillis();
    }

    @Override
    public void onSwiped(int position, int direction) {
        lastTouchTime = System.currentTimeMillis();
    }

    /**
     * Resetting to 0 makes the next countdown tick refresh at once, because now minus 0 is always
     * above 1300.
     */
    @Override
    public void onSwipedEnd() {
        lastTouchTime = 0;
    }

    /**
     * Main-looper handler created in initData. It carries the countdown chain, the banner
     * auto-scroll and posts from the timer thread. onDestroy sets it to null, so it must not be
     * used after that.
     */
    public Handler handler;
    public final String tag = "CloudFragment";
    /**
     * Backing list shared by every mode. Each rebuild fills it in the same order: devices of
     * groupId, then one entry per device banner, then addDeviceItem. The list adapter is built on
     * it directly; the pager modes copy it into page groups.
     */
    public ArrayList<DeviceViewBean> deviceList;
    public DeviceAdapter phoneAdapter;
    /**
     * Holds one of MODE_LIST, MODE_PAGER4 or MODE_PAGER9. It is restored from the mode_slide
     * preference and saved by setMode as the same 0, 1 or 2.
     */
    public int mode = 0;
    public final int MODE_LIST = 0;
    public final int MODE_PAGER4 = 1;
    public final int MODE_PAGER9 = 2;
    public PhoneAdapter4 phoneAdapter4;
    /**
     * Pages of up to four entries, cut from deviceList by showPager4Mode. The same list object is
     * cleared and refilled on each regroup, so the adapter that was given it sees the new pages.
     */
    public ArrayList<ArrayList<DeviceViewBean>> pageGroups4;


    public PhoneAdapter9 phoneAdapter9;
    public ArrayList<ArrayList<DeviceViewBean>> pageGroups9;
    /**
     * The adapter of the mode shown last; onScreenShotChanged redraws only this one.
     */
    public RecyclerView.Adapter currentAdapter;
    /**
     * These three values are passed to BannerLayoutManager only when it is first created in
     * showListMode, so changing them afterwards has no effect on the list.
     */
    public int itemSpace = -60;
    public float centerScale = 1.1f;
    public float moveSpeed = 0.90f;
    public BannerLayoutManager layoutManager;

    public FragmentActivity activity;
    public DeviceActionListener itemListener;
    public PhoneMorePopup morePopup;
    /**
     * Page number of the last response, copied from InstancePhoneRes. Full reloads reset it to 1
     * and load-more requests pageNo + 1, so the field only advances when a response arrives.
     */
    public int pageNo = 1;
    public int screenWidth;
    public int screenHeight;
    /**
     * A single placeholder instance that stands for the add-device tile. Each rebuild appends it
     * last, and the pager modes remove and re-add it to move it to the end.
     */
    public DeviceViewBean addDeviceItem = new DeviceViewBean();
    /**
     * Time of the last accepted refresh click, used by onRefreshClick for its 1500 ms debounce.
     */
    public long lastClickTime = 0;
    public OnLoadMoreListener loadMoreListener;
    /**
     * Currently selected group; -1 means all devices. onGroupListChanged and onResume put it back
     * to -1.
     */
    public int groupId = -1;

    public int unusedCode = 223;
    public BannerAdapter bannerAdapter;
    public BannerAutoScroller bannerScroller;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    public List<BannerBean> banners;
    /**
     * Makes the device_preview banner request happen only on the first list response. The
     * activity-result observer clears it to request those banners again.
     */
    public boolean bannersLoaded = false;
    /**
     * java.util.Timer whose thread runs DeviceExpireTask once a minute. initData cancels any
     * earlier timer before replacing it, and onDestroy cancels it.
     */
    public Timer expireTimer;

    /**
     * Holds the fragment only weakly, so a pending post does not keep a destroyed fragment
     * reachable. Each run moves the carousel one page forward and posts itself again with the new
     * page's duration.
     */
    public static class BannerAutoScroller implements Runnable {
        public final WeakReference<CloudFragment> fragmentRef;

        public BannerAutoScroller(CloudFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            CloudFragment mFragment = fragmentRef.get();
            if (mFragment != null) {
                int currentItem = mFragment.binding.vp2Banner.getCurrentItem();

                int itemCount = mFragment.bannerAdapter.getData().size();

                // Example with 3 banners: page 0 goes to 1, 1 goes to 2, and 2 wraps to 0. If the
                // current page is past the end, because the data shrank, it is left unchanged.
                if (currentItem < itemCount - 1) {//顺序轮播，先遍历完一轮banner再回到首位
                    currentItem++;
                } else if (currentItem == itemCount - 1) {
                    currentItem = 0;
                }
                mFragment.binding.vp2Banner.setCurrentItem(currentItem);
                // The delay comes from the banner now shown: viewDuration seconds times 1000, or
                // 5000 ms when the duration is 0 or below. If the lookup throws, interval stays 0
                // and the next run is posted with no delay.
                int interval = 0;
                try {
                    interval = mFragment.bannerAdapter.getData().get(currentItem).getViewDuration() <= 0? 5000 : mFragment.bannerAdapter.getData().get(currentItem).getViewDuration() * 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 下一次轮播
                mFragment.handler.postDelayed(this, interval);
            }
        }
    }

    /*****************倒计时刷新*****************/
    public Runnable countDownRunnable = new Runnable() {
        // Each tick redraws the countdown of the current mode and schedules the next tick. It may
        // start a page-1 reload once minTime has passed, and it polls device status about every 60
        // s of accumulated time. It stops itself once the fragment is destroyed.
        @Override
        public void run() {
            Lifecycle.State state = getLifecycle().getCurrentState();
            if (state.equals(Lifecycle.State.RESUMED)) {//在前台时定时刷新
                // The adapter redraw is skipped within 1300 ms of a swipe or a mode switch (see
                // lastTouchTime), so items are not redrawn while the user is still moving them.
                if (System.currentTimeMillis() - lastTouchTime > 1300) {
                    switch (mode) {
                        case MODE_LIST:
                            phoneAdapter.setMinPass();
                            break;
                        case MODE_PAGER4:
                            phoneAdapter4.setMinPass(0);
                            break;
                        case MODE_PAGER9:
                            phoneAdapter9.setMinPass(0);
                            break;
                    }
                }
                // refreshDataCount adds up the elapsed milliseconds: SHOOT_TIME_INTERVAL per
                // resumed tick and 2000 per background tick. The status poll below runs once the
                // total passes 60,000.
                viewModel.refreshDataCount += Constant.SHOOT_TIME_INTERVAL;
                // The next tick is posted before the checks below. If the minTime branch fires,
                // its stopCountDown removes that post again, and onPhoneListLoaded restarts the
                // chain when the reload returns.
                handler.postDelayed(countDownRunnable, Constant.SHOOT_TIME_INTERVAL);
                long currentTime = System.currentTimeMillis();
                // Values up to 1,000,000 count as unset, and Long.MAX_VALUE means nothing is
                // pending. With minTime = T, the branch fires on the first tick after T + 1500 ms.
                // Setting minTime back to MAX_VALUE keeps the reload from repeating.
                if (viewModel.minTime > 1_000_000 && currentTime - 1500 > viewModel.minTime) {
                    viewModel.minTime = Long.MAX_VALUE;
                    pageNo = 1;
                    Log.e("TAG", "run:minTime " + viewModel.minTime);
                    stopCountDown();
                    viewModel.getInstanceList(pageNo, groupId);
                }
                if (viewModel.refreshDataCount > 60_000) {
                    viewModel.refreshDataCount = 0;
                    // The status request always collects the ids of all devices (group -1),
                    // whatever group is selected, but passes the current groupId along.
                    ArrayList<DeviceViewBean> listByGroupViewBean = DeviceManager.getInstance().getListByGroupViewBean(-1);
                    ArrayList<Long> userPhoneIdList = new ArrayList<>();
                    for (DeviceViewBean deviceViewBean : listByGroupViewBean) {
                        userPhoneIdList.add(deviceViewBean.getInstancePhone().getUserPhoneId());
                    }
                    Long[] userPhone = userPhoneIdList.toArray(new Long[0]);
                    viewModel.getPhoneStatus(userPhone, groupId);
                }
            } else if (state.equals(Lifecycle.State.DESTROYED)) {
                return;
            } else {
                // In any state other than RESUMED or DESTROYED, ticks continue every 2 s without
                // touching adapters, so the 60 s status timer keeps advancing in the background.
                viewModel.refreshDataCount += 2_000;
                handler.postDelayed(countDownRunnable, 2_000);
            }
        }
    };

    /**
     * Set by swipes and view switches and cleared to 0 when a swipe ends; countDownRunnable
     * compares it with the current time.
     */
    public long lastTouchTime = 0; //上次滑动或切换视图的时间

    /**
     * Clears the global account-switch flag; onResume posts this call 500 ms after it has handled
     * the flag.
     */
    public static void resetSwitchAccount() {
        Constant.switchAccount = false;
    }

    /**
     * Loop counter for the EVENT_REFRESH_INSTANCE_FOR_A_WHILE thread in onReceiveMsg; onDestroy
     * sets it back to 0.
     */
    public int loadingCount;

    /**
     * Publishes the uuid on moveInstancePhoneData, then reloads page 1 of the current group. The
     * countdown stays stopped until onPhoneListLoaded renders the response.
     */
    public final void moveInstanceData(String uuid) {
        viewModel.moveInstancePhoneData.setValue(uuid);
        pageNo = 1;
        stopCountDown();
        viewModel.getInstanceList(pageNo, groupId);
    }


    /**
     * Shows the RecyclerView and hides both pagers. The adapter, snap helper and layout manager
     * are created once and reused, and the adapter is given deviceList itself, so later list
     * rebuilds only need a notify. setIndex 0 or above scrolls to that item; -1 keeps the position
     * unless pageNo is 1.
     */
    public final void showListMode(int setIndex) {
        lastTouchTime = System.currentTimeMillis();
        binding.cloudPhoneDataRv.clearAnimation();
        binding.cloudPhoneDataRv.setVisibility(View.VISIBLE);
        binding.cloudPhoneData1Vp.setVisibility(View.GONE);
        binding.cloudPhoneData2Vp.setVisibility(View.GONE);
        if (phoneAdapter == null) {
            phoneAdapter = new DeviceAdapter(activity, R.layout.adapter_phone_item, deviceList, handler, itemListener);
            binding.cloudPhoneDataRv.setAdapter(phoneAdapter);
            phoneAdapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
            // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
            // listener, so it is attached only when the adapter is first created.
            PagerSnapHelper helper = new PagerSnapHelper();
            helper.attachToRecyclerView(binding.cloudPhoneDataRv);
        }

        if (layoutManager == null) {
            layoutManager = new BannerLayoutManager(activity, RecyclerView.HORIZONTAL);
            layoutManager.setItemSpace(itemSpace);  //左右间距
            layoutManager.setCenterScale(centerScale); //中间大小比例
            layoutManager.setMoveSpeed(moveSpeed); //滑动速度
            layoutManager.setInfinite(false);//关闭无限循环
            binding.cloudPhoneDataRv.setLayoutManager(layoutManager);
        }
        // pageNo 1 means a fresh load: jump back to the first item and re-enable load-more, which
        // onPhoneListLoaded turns off once the last page has arrived.
        if (pageNo == 1) {
            binding.cloudPhoneDataRv.scrollToPosition(0);
            phoneAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        currentAdapter = phoneAdapter;
        if (setIndex >= 0) {
            binding.cloudPhoneDataRv.scrollToPosition(setIndex);
        }

        binding.cloudPhoneDataRv.setVisibility(View.VISIBLE);
        binding.cloudPhoneDataRv.requestLayout();

    }

    /**
     * Shows the four-per-page pager and rebuilds pageGroups4 from deviceList. Example: 6 devices
     * plus the add tile make 7 entries, giving pages [0..3] and [4..6]. When deviceList is empty
     * the old pages are kept.
     */
    public final void showPager4Mode() {
        lastTouchTime = System.currentTimeMillis();
        binding.cloudPhoneDataRv.setVisibility(View.GONE);
        binding.cloudPhoneData1Vp.clearAnimation();
        binding.cloudPhoneData1Vp.setVisibility(View.VISIBLE);
        binding.cloudPhoneData2Vp.setVisibility(View.GONE);
        if (pageGroups4 == null) {
            pageGroups4 = new ArrayList<>();
        }
        if (deviceList.size() > 0) {
            deviceList.remove(addDeviceItem);
            deviceList.add(addDeviceItem);
            ArrayList<DeviceViewBean> pageItem = null;
            pageGroups4.clear();
            for (int i = 0; i < deviceList.size(); i++) {
                // Index 0 always opens the first page, so pageItem is never null when an entry is
                // added.
                if (i % 4 == 0) { //4 个条目一页
                    pageItem = new ArrayList<>();
                    pageGroups4.add(pageItem);
                }
                pageItem.add(deviceList.get(i));
            }
        }


        // The load-more module is created once per pager adapter and wired to the same
        // loadMoreListener as the list adapter.
        if (phoneAdapter4 == null) {
            phoneAdapter4 = new PhoneAdapter4(activity, R.layout.adapter_phone_4item, pageGroups4, handler, itemListener);
            binding.cloudPhoneData1Vp.setAdapter(phoneAdapter4);
            NoViewLoadMoreModule loadMoreModule = new NoViewLoadMoreModule(phoneAdapter4);
            loadMoreModule.setOnLoadMoreListener(loadMoreListener);
            phoneAdapter4.setNoViewLoadMoreModule(loadMoreModule);
        }

        // On a fresh load the pager returns to page 0 and its load-more state is reset.
        if (pageNo == 1) {
            binding.cloudPhoneData1Vp.setCurrentItem(0);
            phoneAdapter4.getmLoadMoreModule().reset();
        }


        currentAdapter = phoneAdapter4;

        binding.cloudPhoneData1Vp.setVisibility(View.VISIBLE);
        binding.cloudPhoneData1Vp.requestLayout();

    }

    /**
     * Same as showPager4Mode but with nine entries per page. Example: 10 entries give one page of
     * 9 and one page holding only the add tile.
     */
    public final void showPager9Mode() {
        lastTouchTime = System.currentTimeMillis();
        binding.cloudPhoneDataRv.setVisibility(View.GONE);
        binding.cloudPhoneData1Vp.setVisibility(View.GONE);
        binding.cloudPhoneData2Vp.clearAnimation();
        binding.cloudPhoneData2Vp.setVisibility(View.VISIBLE);
        if (pageGroups9 == null) {
            pageGroups9 = new ArrayList<>();
        }
        if (deviceList.size() > 0) {
            deviceList.remove(addDeviceItem);
            deviceList.add(addDeviceItem);
            ArrayList<DeviceViewBean> pageItem = null;
            pageGroups9.clear();
            for (int i = 0; i < deviceList.size(); i++) {
                if (i % 9 == 0) { //9 个条目一页
                    pageItem = new ArrayList<>();
                    pageGroups9.add(pageItem);
                }
                pageItem.add(deviceList.get(i));
            }
        }


        if (phoneAdapter9 == null) {
            phoneAdapter9 = new PhoneAdapter9(activity, R.layout.adapter_phone_9item, pageGroups9, handler, itemListener);
            binding.cloudPhoneData2Vp.setAdapter(phoneAdapter9);
            NoViewLoadMoreModule loadMoreModule = new NoViewLoadMoreModule(phoneAdapter9);
            loadMoreModule.setOnLoadMoreListener(loadMoreListener);
            phoneAdapter9.setNoViewLoadMoreModule(loadMoreModule);
        }

        if (pageNo == 1) {
            binding.cloudPhoneData2Vp.setCurrentItem(0);
            phoneAdapter9.getmLoadMoreModule().reset();
        }

        currentAdapter = phoneAdapter9;
        binding.cloudPhoneData2Vp.setVisibility(View.VISIBLE);
        binding.cloudPhoneData2Vp.requestLayout();

    }

    /**
     * Any pending tick is removed first, so repeated calls never run two chains. The first new
     * tick comes 3 s later.
     */
    public final void startCountDown() {
        stopCountDown();
        Log.e("TAG", "startCountDownMin: ");
        handler.postDelayed(countDownRunnable, 3_000);
    }

    /**
     * Works even when the handler is null, which it is after onDestroy.
     */
    public final void stopCountDown() {
        Log.e("TAG", "stopCountDownMin: ");
        if (handler != null) {
            handler.removeCallbacks(countDownRunnable);
        }
    }

    /**
     * Position 0 is the "all" entry: its label shows the total device count. Other positions show
     * the group name and its phone count. Either way the new group is reloaded from page 1.
     */
    public void chooseGroupData(int position, GroupListBean.ListBean item) {
        this.groupId = item.getId();
        if (position == 0) {
            binding.indexGroupAll.setText(getString(R.string.index_group_all) + " " + DeviceManager.getInstance().userAllDeviceCount());
        } else {
            binding.indexGroupAll.setText(item.getGroupName() +" "+ item.getPhoneCnt());
        }
        pageNo = 1;
        stopCountDown();
        viewModel.getInstanceList(pageNo, groupId);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_cloud;
    }

    /**
     * Order matters: banner() wires the carousel before the handler exists, which is fine because
     * its callbacks only use the handler later. deviceList is seeded with the add tile, so the
     * first render has at least one entry before any response.
     */
    @Override
    public void initData() {
        super.initData();
        activity = requireActivity();
        EventBus.getDefault().register(this);
        viewModel.getGradeIconList();  //等级图标
        banner();
        handler = new Handler(Looper.getMainLooper());
        deviceList = new ArrayList<>();
        viewModel.screenShotMapData = new HashMap<>();
        deviceList.add(addDeviceItem);
        // screenHeight leaves out the status bar. Both sizes are passed to getSecurityToken when a
        // device is opened.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        //获取状态栏高度
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels - statusBarHeight;

        // One listener is shared by all three device adapters.
        itemListener = new DeviceActionListener() {

            @Override
            public void planeClick(int pos, InstancePhoneRes.InstancePhone instancePhone) {
                // isNotFastClick returns false for a click that follows too soon after the last
                // one, so rapid repeat taps are ignored.
                if (!ClickUtils.isNotFastClick()) {
                    return;
                }
                LogUtils.e("TAG", "planeClick: index:" + pos + ";mode" + mode);
                LogUtils.e("TAG", "planeClick: index:" + pos + ";mode" + mode);

                if (instancePhone != null) {
                    viewModel.getSecurityToken(activity, instancePhone.getUserPhoneId(), instancePhone, screenWidth, screenHeight);
                } else {
                    LogUtils.e("planeClick instancePhone is null");
                }
            }

            @Override
            public void itemAdd() {
                openBuyDevice();
            }


            @Override
            public void modifyName(int index, InstancePhoneRes.InstancePhone instancePhone) {
            }

            @Override
            public void advertise(int position, DeviceViewBean deviceViewBean) {
                BannerBean bannerBean = deviceViewBean.getBannerBean();
                // Only entries of item type 2 that carry a banner are treated as ad clicks; other
                // entries are ignored here.
                if (deviceViewBean.getItemType() == 2 && bannerBean != null) {
                    if (!ClickUtils.isNotFastClick()) {
                        return;
                    }
                    viewModel.advertiseClick(activity, bannerBean);
                }
            }

            @Override
            public void reNewDevice(int position, InstancePhoneRes.InstancePhone instancePhone) {
                //授权设备不能续费
                if (instancePhone.getOwnership() == 1) {
                    ToastUtils.showToast("授权设备不允许续费操作");
                    return;
                }
                openRenewSingle(instancePhone);
            }

            @Override
            public void refreshImg(int position, InstancePhoneRes.InstancePhone instancePhone) {
                // Asks for a fresh screenshot of just this one device.
                viewModel.getScreenshotInstanceOem(new Long[]{instancePhone.getUserPhoneId()});
            }

            @Override
            public void popupWindowClick(int position, InstancePhoneRes.InstancePhone instancePhone) {
                // The request code lets onActivityResult recognise the result when the
                // device-management screen closes.
                Intent intentAdd = new Intent(activity, ManagerDeviceActivity.class);
                Log.e("TAG", "popupWindowClick: " + instancePhone.getPhoneNo());
                intentAdd.putExtra("phoneNo", instancePhone.getPhoneNo());
                activity.startActivityForResult(intentAdd, Constant.GROUP_REQUEST_MANAGERDEVICECode);
            }
        };

        // Shared by the list adapter and both pager load-more modules. It asks for the page after
        // pageNo; pageNo itself only changes when onPhoneListLoaded receives the response.
        loadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("CloudFragment", "onLoadMore: pageNo;" + (pageNo + 1));
                stopCountDown();
                viewModel.getInstanceList(pageNo + 1, groupId);
            }
        };
        // Restores the last saved mode, with MODE_LIST as the default.
        mode = PrefsHelper.getInstance(activity).getInt(getString(R.string.mode_slide), MODE_LIST);
        binding.indexModeChange.setOnClickListener(this::onModeChangeClick);
        // Posted rather than called directly, so the icon and first layout are applied on a later
        // main-loop pass, after initData has returned.
        handler.post(this::applyModeIcon);
        viewModel.getUserData();
        viewModel.getInstanceList(pageNo, groupId);
        binding.indexGroupAll.setOnClickListener(this::onGroupAllClick);
        binding.indexGroupAllIv.setOnClickListener(this::onDrawerIconClick);
        binding.indexRefresh.setOnClickListener(this::onRefreshClick);
        binding.indexMore.setOnClickListener(this::onMoreClick);
        // 取消之前的定时器
        if (expireTimer != null) {
            expireTimer.cancel();
        }
        // 创建定时器
        expireTimer = new Timer();
        DeviceExpireTask task = new DeviceExpireTask(this);
        // The first check runs at once on the timer thread, then every 60,000 ms.
        expireTimer.schedule(task, 0, 1 * 60* 1000);
    }

    /**
     * Runs on the Timer thread. It scans DeviceManager's devices, and at the first expired one it
     * posts a single refresh event to the main thread and stops scanning, so each run sends at
     * most one event.
     */
    public static class DeviceExpireTask extends TimerTask {
        public WeakReference<CloudFragment> fragmentRef;

        public DeviceExpireTask(CloudFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            Log.e("deviceExpireCheck", "check start");
            List<InstancePhoneRes.InstancePhone> allDevice = DeviceManager.getInstance().getAllDevice();
            if (!allDevice.isEmpty()) {
                for (InstancePhoneRes.InstancePhone device : allDevice) {
                    if (!PhoneDeviceUtil.isDeviceExpire(device.getExpireTime())) {
                        continue;
                    }
                    Log.e("deviceExpireCheck", "has device expired");
                    if (fragmentRef != null && fragmentRef.get() != null) {
                        // The post moves the EventBus call onto the main thread. Because
                        // onReceiveMsg uses POSTING mode, moveInstanceData then runs there.
                        fragmentRef.get().handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 通知刷新列表
                                Log.e("deviceExpireCheck", "refresh device");
                                // Received by onReceiveMsg as EVENT_REFRESH_INSTANCE, which calls
                                // moveInstanceData with an empty string.
                                EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
                            }
                        });
                    }
                    break;
                }
                Log.e("deviceExpireCheck", "check finish");
            } else {
                Log.e("deviceExpireCheck", "no device check finish");
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.instancePhoneData.observe(this, this::onPhoneListLoaded);
        viewModel.unableDeviceListData.observe(this, this::onUnableDeviceListChanged);
        viewModel.screenShotOemData.observe(this, this::onScreenShotChanged);
        viewModel.securityTokenCodeData.observe(this, this::onSecurityTokenCode);
        viewModel.groupListData.observe(this, this::onGroupListChanged);
        //banner
        viewModel.mutableBanners.observe(this, new Observer<List<BannerBean>>() {
            @Override
            public void onChanged(List<BannerBean> bannerEntityList) {
                // Shows the carousel for a non-empty list. The dot row and auto-scroll are only
                // used when there is more than one banner; a null or empty list hides the
                // carousel.
                if (bannerEntityList != null && !bannerEntityList.isEmpty()) {
                    binding.flBanner.setVisibility(View.VISIBLE);
                    bannerAdapter.setNewInstance(bannerEntityList);
                    binding.dlBanner.setAllDot(bannerEntityList.size(), 0);
                    if (bannerEntityList.size() > 1) {
                        binding.dlBanner.setVisibility(View.VISIBLE);
                        startBannerAutoScroll(0);
                    } else {
                        binding.dlBanner.setVisibility(View.GONE);
                    }
                } else {
                    binding.flBanner.setVisibility(View.GONE);
                }
            }
        });
        //device banner
        viewModel.deviceBanners.observe(this, new Observer<List<BannerBean>>() {
            @Override
            public void onChanged(List<BannerBean> bannerEntityList) {
                // The list is stored in banners even when null or empty, so the next rebuild drops
                // the old banner entries. deviceList is rebuilt right away only for a non-empty
                // list, but the countdown restarts either way.
                stopCountDown();
                banners = bannerEntityList;
                if (bannerEntityList != null && !bannerEntityList.isEmpty() ) {

                    deviceList.clear();
                    deviceList.addAll(DeviceManager.getInstance().getListByGroupViewBean(groupId));
                    if (banners != null && !banners.isEmpty() ) {
                        for (BannerBean bean : banners) {
                            deviceList.add(new DeviceViewBean(bean));
                        }
                    }
                    deviceList.add(addDeviceItem);
                    switch (mode) {
                        case MODE_LIST:
                            showListMode(-1);
                            phoneAdapter.notifyDataSetChanged();
                            break;
                        case MODE_PAGER4:
                            showPager4Mode();
                            phoneAdapter4.notifyDataSetChanged();
                            break;
                        case MODE_PAGER9:
                            showPager9Mode();
                            phoneAdapter9.notifyDataSetChanged();
                            break;
                    }
                }
                startCountDown();
            }
        });
        // activity result
        viewModel.activityResData.observe(this, new Observer<ActivityResultBean>() {
            @Override
            public void onChanged(ActivityResultBean resultBean) {
                // Device banners are fetched again, then a dialog is shown for the free_phone or
                // coupon result types; other types show none.
                viewModel.getBannerList("device"); //刷新获取设备广告
                if (resultBean != null && !TextUtils.isEmpty(resultBean.getMsg())) {
                    if ("free_phone".equals(resultBean.getType())) {
                        new WholeFunctionDialog.Builder(activity)
                                .setTitle(R.string.agreement_dialog_title)
                                .setMsg(resultBean.getMsg())
                                .setBgColorResource(R.color.white)
                                .setSingleButton(true)
                                .setRightText("确定")
                                .setRightRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                })
                                .show();
                    } else if ("coupon".equals(resultBean.getType())) {
                        new WholeFunctionDialog.Builder(activity)
                                .setTitle(R.string.agreement_dialog_title)
                                .setMsg(resultBean.getMsg())
                                .setBgColorResource(R.color.white)
                                .setLeftText("返回首页")
                                .setRightText("前往礼包查看")
                                .setLeftRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        MainApplication.getMainApplication().toMainActivity();
                                    }
                                })
                                .setRightRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(requireContext(), MyCouponActivity.class));
                                    }
                                })
                                .show();
                    }
                }

                // Clears any pending minTime reload, and clears in place the list last delivered
                // by deviceBanners. It also resets bannersLoaded so the next list response
                // requests preview banners again, then reloads page 1.
                viewModel.minTime = Long.MAX_VALUE;
                pageNo = 1;
                stopCountDown();
                if (banners != null) {
                    banners.clear();
                }
                bannersLoaded = false;
                viewModel.getInstanceList(pageNo, groupId);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 200 for the device-management request only redraws the list-mode
        // adapter.
        if (requestCode == Constant.GROUP_REQUEST_MANAGERDEVICECode && resultCode == 200) {
            phoneAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // stopCountDown must run before the handler is set to null.
        // removeCallbacksAndMessages(null) also drops a pending banner scroll and posts from the
        // timer. Cancelling the timer stops further expiry checks.
        super.onDestroy();
        Log.e("CloudFragment", "onDestroy: ");
        stopCountDown();
        countDownRunnable = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        EventBus.getDefault().unregister(this);
        binding.vp2Banner.unregisterOnPageChangeCallback(pageChangeCallback);
        DeviceManager.getInstance().clearBitMapData();
        loadingCount = 0;
        if (expireTimer != null) {
            expireTimer.cancel();
        }
        expireTimer = null;
    }

    @Override
    public void onResume() {
        // Constant.switchAccount is a process-wide flag. When set, the group resets to all and
        // groups and both banner lists are fetched again. The refresh is triggered through
        // performClick, so it still goes through onRefreshClick's 1500 ms debounce.
        super.onResume();
        Log.e("CloudFragment", "onResume: ");
        if (Constant.switchAccount) {
            handler.postDelayed(() -> resetSwitchAccount(), 500);
            groupId = -1;
            viewModel.getDeviceGroupSimpleList();
            if (bannerScroller != null){
                handler.removeCallbacks(bannerScroller);
            }
            binding.indexRefresh.performClick();
            viewModel.getBannerList("device");
            viewModel.getBannerList("device_preview"); //刷新获取预览设备广告
        }
    }

    /**
     * Sticky delivery means the last sticky event is handed over as soon as register runs in
     * initData. POSTING mode runs this on whatever thread posted the event.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.POSTING)
    public void onReceiveMsg(EventMessage msg) {
        LogUtils.e("EventBus", getClass().getName() + "onReceiveMsg_POSTING:type= " + msg.getType());
        if (msg.getType() == Constant.EVENT_REFRESH_INSTANCE) {
            moveInstanceData(msg.getMessage());
        }else if (msg.getType() == Constant.EVENT_REFRESH_GROUP){
            viewModel.getDeviceGroupSimpleList(); // 更新抽屉组列表
        } else if (msg.getType() == Constant.EVENT_REFRESH_INSTANCE_FOR_A_WHILE) {
            // Trace: loadingCount 3 becomes 2 and a reload is posted, then a 1 s sleep; 2 becomes
            // 1 and a second reload is posted, then a sleep; 1 becomes 0 and the loop ends. The
            // result is two reloads about one second apart.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadingCount = 3;
                    while (--loadingCount > 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                moveInstanceData("");
                            }
                        });
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }).start();
        } else {
            // Code 9001 selects the list view and 9009 the nine-per-page view; any other code is
            // ignored.
            switch (msg.getType()) {
                case 9001: //列表模式
                    setMode(MODE_LIST);
                    break;
                case 9009://9宫格
                    setMode(MODE_PAGER9);
                    break;
            }
        }
    }

    /**
     * Clips the carousel to a rounded rectangle with 16 dp corners, attaches the adapter, keeps
     * the dot indicator in step with the page and opens the banner's target on click. It then
     * requests device banners.
     */
    private void banner() {
        binding.vp2Banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, view.getResources().getDisplayMetrics()));
            }
        });
        binding.vp2Banner.setClipToOutline(true);

        bannerAdapter = new BannerAdapter();
        binding.vp2Banner.setAdapter(bannerAdapter);

        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                binding.dlBanner.setIndex(position);
                // Every page selection, manual or automatic, cancels the pending scroll and
                // restarts timing with the selected banner's duration.
                startBannerAutoScroll(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        binding.vp2Banner.registerOnPageChangeCallback(pageChangeCallback);

        bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ClickUtils.isNotFastClick()) {
                    return;
                }
                BannerBean bannerBean = bannerAdapter.getData().get(position);
                viewModel.advertiseClick(activity, bannerBean);
            }
        });

        viewModel.getBannerList("device");
    }

    /**
     * On the first response, preview banners are requested once. deviceList is then rebuilt from
     * DeviceManager and banners, and load-more state is set from the paging numbers before the
     * current mode is rendered and the countdown restarted. A null response marks load-more as
     * failed and keeps the old list.
     */
    private void onPhoneListLoaded(InstancePhoneRes instancePhoneRes) {
        if (!bannersLoaded) {
            bannersLoaded = true;
            viewModel.getBannerList("device_preview"); //优先刷新设备，预览设备只加载一次
        }
        stopCountDown();
        LogUtils.e("TAG", "initViewObservable: instancePhoneRes" + instancePhoneRes);
        if (instancePhoneRes != null) {
            pageNo = instancePhoneRes.getPageNo();
            if (pageNo == 1) {
                if (phoneAdapter != null) {
                    phoneAdapter.getData().clear();
                }
                if (groupId < 0) {
                    binding.indexGroupAll.setText(getString(R.string.index_group_all) + instancePhoneRes.getTotal());
                }
            }
            binding.cloudPhoneDataRv.stopScroll();
            deviceList.clear();
            deviceList.addAll(DeviceManager.getInstance().getListByGroupViewBean(groupId));
            onPhoneListUpdated();
            if (banners != null && !banners.isEmpty() ) {
                for (BannerBean bean : banners) {
                    deviceList.add(new DeviceViewBean(bean));
                }
            }
            deviceList.add(addDeviceItem);
        }
        // Only a null response with an empty list reaches this branch, since a non-null response
        // always appends the add tile.
        if (deviceList.size() == 0) {
            deviceList.add(addDeviceItem);
        }
        LogUtils.e(tag, "curGroupPhoneList size:" + deviceList.size());
        if (instancePhoneRes != null) {
            LogUtils.e(tag, "initViewObservable: pageNo:" + pageNo + ";instancePhoneRes.getPageSize()" + instancePhoneRes.getPageSize() + "instancePhoneRes.getTotal();" + instancePhoneRes.getTotal());
            // Example: pageNo 2 and pageSize 20 give 40. With total 35 or 40, this is the last
            // page and load-more is disabled; with total 41, loading is marked complete so another
            // page can be requested.
            if (pageNo * instancePhoneRes.getPageSize() >= instancePhoneRes.getTotal()) {
                LogUtils.e(tag, "initViewObservable: getLoadMoreModule().loadMoreEnd()");
                if (phoneAdapter != null) {
                    phoneAdapter.getLoadMoreModule().setEnableLoadMore(false);
                }

                if (phoneAdapter4 != null) {
                    phoneAdapter4.getmLoadMoreModule().loadMoreEnd();
                    phoneAdapter4.getmLoadMoreModule().setEnableLoadMore(false);
                }

                if (phoneAdapter9 != null) {
                    phoneAdapter9.getmLoadMoreModule().loadMoreEnd();
                    phoneAdapter9.getmLoadMoreModule().setEnableLoadMore(false);
                }
            } else {
                LogUtils.e(tag, "initViewObservable: .getLoadMoreModule().loadMoreComplete()");
                if (phoneAdapter != null) {
                    phoneAdapter.getLoadMoreModule().loadMoreComplete();
                }

                if (phoneAdapter4 != null) {
                    phoneAdapter4.getmLoadMoreModule().loadMoreComplete();
                }

                if (phoneAdapter9 != null) {
                    phoneAdapter9.getmLoadMoreModule().loadMoreComplete();
                }
            }

        } else {
            if (phoneAdapter != null) {
                phoneAdapter.getLoadMoreModule().loadMoreFail();
            }
            if (phoneAdapter4 != null) {
                phoneAdapter4.getmLoadMoreModule().loadMoreFail();
            }

            if (phoneAdapter9 != null) {
                phoneAdapter9.getmLoadMoreModule().loadMoreFail();
            }
        }
        switch (mode) {
            case MODE_LIST:
                // Only list mode uses viewModel.setIndex as its scroll target; the pager modes
                // ignore it.
                showListMode(viewModel.setIndex);
                phoneAdapter.notifyDataSetChanged();
                break;
            case MODE_PAGER4:
                showPager4Mode();
                phoneAdapter4.notifyDataSetChanged();
                break;
            case MODE_PAGER9:
                showPager9Mode();
                phoneAdapter9.notifyDataSetChanged();
                break;
        }
        startCountDown();
    }

    /**
     * The ids passed in are not read. The current mode is re-rendered from deviceList as it is,
     * with the countdown paused around it.
     */
    private void onUnableDeviceListChanged(ArrayList<Long> unAbleDeviceIds) {
        stopCountDown();
        switch (mode) {
            case MODE_LIST:
                showListMode(-1);
                phoneAdapter.notifyDataSetChanged();
                break;
            case MODE_PAGER4:
                showPager4Mode();
                phoneAdapter4.notifyDataSetChanged();
                break;
            case MODE_PAGER9:
                showPager9Mode();
                phoneAdapter9.notifyDataSetChanged();
                break;
        }
        startCountDown();
    }

    /**
     * Redraws whichever adapter is current; a null or empty list changes nothing.
     */
    private void onScreenShotChanged(ArrayList<?> list) {
        if (list != null && list.size() > 0) {
            //更新截图
            currentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only this one code triggers a page-1 reload of the current group; any other code is ignored.
     */
    private void onSecurityTokenCode(Integer code) {
        if (code == 1030001012) {
            stopCountDown();
            pageNo = 1;
            viewModel.getInstanceList(pageNo, groupId);
        }
    }

    /**
     * When a group is selected, its label is refreshed from the new list. If the group is gone,
     * the selection falls back to all devices (-1). deviceList is then rebuilt and rendered. The
     * list is always handed on to the host, which must be a MainActivity or the cast throws.
     */
    private void onGroupListChanged(ArrayList<GroupListBean.ListBean> dataBeans) {
        if (groupId >= 0) {
            stopCountDown();
            boolean hasGroup = false;
            for (GroupListBean.ListBean group : dataBeans) {
                if (groupId == group.getId()) {
                    binding.indexGroupAll.setText(group.getGroupName() + " " + group.getPhoneCnt());
                    hasGroup = true;
                    break;
                }
            }
            if (!hasGroup) {
                groupId = -1;
                binding.indexGroupAll.setText(getString(R.string.index_group_all) + DeviceManager.getInstance().userAllDeviceCount());
            }
            deviceList.clear();
            deviceList.addAll(DeviceManager.getInstance().getListByGroupViewBean(groupId));
            if (banners != null && !banners.isEmpty() ) {
                for (BannerBean bean : banners) {
                    deviceList.add(new DeviceViewBean(bean));
                }
            }
            deviceList.add(addDeviceItem);
            switch (mode) {
                case MODE_LIST:
                    showListMode(-1);
                    phoneAdapter.notifyDataSetChanged();
                    break;
                case MODE_PAGER4:
                    showPager4Mode();
                    phoneAdapter4.notifyDataSetChanged();
                    break;
                case MODE_PAGER9:
                    showPager9Mode();
                    phoneAdapter9.notifyDataSetChanged();
                    break;
            }
            startCountDown();
        }else {
            binding.indexGroupAll.setText(getString(R.string.index_group_all) + DeviceManager.getInstance().userAllDeviceCount()); //更新设备总数
        }
        ((MainActivity) requireActivity()).setGroupListData(dataBeans);
    }

    /**
     * The first call creates the scroller, and later calls cancel its pending run, so only one run
     * is queued. position must be a valid index in the banner data. Example: viewDuration 8 gives
     * an 8000 ms delay; 0 gives 5000 ms.
     */
    public final void startBannerAutoScroll(int position) {
        //先移除之前用于切换viewpager下标的回调
        if (bannerScroller != null && handler != null) {
            handler.removeCallbacks(bannerScroller);
        } else {
            bannerScroller = new BannerAutoScroller(this);
        }
        //休眠指定时间 再使用Runnable 切换至下一张图片
        int delayMillis = 5000;
        if (bannerAdapter.getData().get(position).getViewDuration() <= 0) {
            delayMillis = 5000;
        } else {
            delayMillis = bannerAdapter.getData().get(position).getViewDuration() * 1000;
        }
        handler.postDelayed(bannerScroller, delayMillis);
    }

    /**
     * The device's phone number is passed under the "instanceNo" extra.
     */
    public final void openRenewSingle(InstancePhoneRes.InstancePhone instancePhone) {
        Intent intent = new Intent(activity, RenewSingleDeviceActivity.class);
        intent.putExtra("instanceNo", instancePhone.getPhoneNo());
        startActivity(intent);
    }

    public final void onPhoneListUpdated() {

    }


    /**
     * Unlike the other rebuilds, this one leaves out banner entries and does not stop or restart
     * the countdown.
     */
    public void updateGroupData() {
        deviceList.clear();
        deviceList.addAll(DeviceManager.getInstance().getListByGroupViewBean(groupId));
        deviceList.add(addDeviceItem);
        switch (mode) {
            case MODE_LIST:
                showListMode(-1);
                phoneAdapter.notifyDataSetChanged();
                break;
            case MODE_PAGER4:
                showPager4Mode();
                phoneAdapter4.notifyDataSetChanged();
                break;
            case MODE_PAGER9:
                showPager9Mode();
                phoneAdapter9.notifyDataSetChanged();
                break;
        }
    }

    public final void openBuyDevice() {
        Intent intent = new Intent(activity, BuyDeviceActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Saves the mode as 0, 1 or 2 to match the MODE constants, and calls setMinPass so the new
     * view shows current countdowns. It then clicks refresh for a page-1 reload, which is skipped
     * when the previous refresh was under 1500 ms ago.
     */
    public final void setMode(int mod) {
        this.mode = mod;
        switch (mod) {
            case MODE_LIST:
                binding.indexModeChange.setImageResource(R.mipmap.nav_menu_pl1);
                showListMode(-1);
                phoneAdapter.setMinPass();
                PrefsHelper.getInstance(activity).saveInteger(getString(R.string.mode_slide), 0);
                break;
            case MODE_PAGER4:
                binding.indexModeChange.setImageResource(R.mipmap.nav_menu_pl2);
                showPager4Mode();
                phoneAdapter4.setMinPass(0);
                PrefsHelper.getInstance(activity).saveInteger(getString(R.string.mode_slide), 1);
                break;
            case MODE_PAGER9:
                binding.indexModeChange.setImageResource(R.mipmap.nav_menu_pl3);
                showPager9Mode();
                phoneAdapter9.setMinPass(0);
                PrefsHelper.getInstance(activity).saveInteger(getString(R.string.mode_slide), 2);
                break;
        }
        binding.indexRefresh.performClick();
    }

    private void onModeChangeClick(View view) {
        stopCountDown();
        // The mode cycles 0 to 1 to 2 and back to 0.
        mode = (mode + 1) % 3;
        setMode(mode);
    }

    /**
     * Startup version of setMode: it sets the icon and shows the view, but saves nothing, calls no
     * setMinPass and does not reload.
     */
    private void applyModeIcon() {
        switch (mode) {
            case MODE_LIST:
                binding.indexModeChange.setImageResource(R.mipmap.nav_menu_pl1);
                showListMode(-1);
                break;
            case MODE_PAGER4:
                binding.indexModeChange.setImageResource(R.mipmap.nav_menu_pl2);
                showPager4Mode();
                break;
            case MODE_PAGER9:
                binding.indexModeChange.setImageResource(R.mipmap.nav_menu_pl3);
                showPager9Mode();
                break;
        }
    }

    private void onGroupAllClick(View view) {
        ((MainActivity) requireActivity()).openDrawer();
    }

    private void onDrawerIconClick(View view) {
        ((MainActivity) requireActivity()).openDrawer();
    }

    private void onRefreshClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Example: a click at t=0 reloads, one at t=1000 is ignored, and one at t=1600 reloads
        // again.
        if (currentTime - lastClickTime > 1500) {
            lastClickTime = currentTime;
            pageNo = 1;
            stopCountDown();
            viewModel.getInstanceList(pageNo, groupId);
        }
    }

    private void onMoreClick(View view) {
        // The popup is built on first use and reused afterwards.
        if (morePopup == null) {
            morePopup = new PhoneMorePopup(activity, binding.indexMore, new PhoneMorePopup.OnMoreItemClickListener() {
                @Override
                public void onOperation() {
                    //群组操作
                    Intent groupIntent = new Intent(activity, GroupOperationActivity.class);
                    startActivity(groupIntent);
                }

                @Override
                public void onAddPhone() {
                    //  前往购买界面
                    openBuyDevice();
                }

                @Override
                public void onAddTime() {
                    //续费
                    Intent intentAdd = new Intent(activity, RenewDeviceActivity.class);
                    startActivity(intentAdd);
                }
            });
        }
        morePopup.showPop();
    }

}
