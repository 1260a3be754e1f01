/*
 * Builds a home screen with a horizontally snapping device carousel and a rounded, auto-rotating
 * banner pager, both filled from LiveData on the view model. initData wires both adapters, then
 * waits one second and asks the view model for two banner lists. One observer loads the pager and
 * starts rotation, and the other turns banners into device items followed by a trailing
 * placeholder. Rotation runs on the shared handler: startAutoScroll cancels the pending run of the
 * task and posts it again with the current page's delay, and AutoScrollRunnable advances the page,
 * wrapping to the first. Banner taps, the advertise item and the add item each open LoginActivity
 * and finish the host activity.
 */
package app.ui.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.BannerBean;
import com.smart.oem.client.bean.DeviceViewBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.index.CloudViewModule;
import com.smart.oem.client.login.LoginActivity;
import com.smart.oem.client.view.BannerLayoutManager;

import base.BaseFragment;

import adapter.DeviceAdapter;

import adapter.BannerAdapter;

import app.databinding.CloudDemoBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import listener.DeviceActionListener;

public class CloudFragment extends BaseFragment<CloudDemoBinding, CloudViewModule> {
    public BannerAdapter bannerAdapter; // BannerAdapter 实例
    public ViewPager2.OnPageChangeCallback pageChangeListener; // OnPageChangeCallback 实例
    public Handler handler; //轮播页的handler
    public AutoScrollRunnable autoScrollTask; // Runnable 轮播页
    public DeviceAdapter deviceAdapter; //设备列表
    /**
     * Created once with the fragment and marked as item type 4 in initData. It is appended to the
     * end of every list given to deviceAdapter, so it always follows the converted banners.
     */
    public final DeviceViewBean placeholderBean; // 占位符item

    public CloudFragment() {
        placeholderBean = new DeviceViewBean();
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_cloud_demo;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();

        // The no-argument Handler binds to the calling thread's Looper. The device adapter, the
        // delayed banner fetch and the banner rotation all share this one instance, so onDestroy
        // can cancel all of their pending work at once.
        handler = new Handler();
        //设置placeholderBean为占位符
        placeholderBean.setItemType(4);
        //设备列表
        BannerLayoutManager layoutManager = new BannerLayoutManager(requireContext(), RecyclerView.HORIZONTAL);
        layoutManager.setItemSpace(-60);//设置item间距
        layoutManager.setCenterScale(1.1f);//设置item中间的缩放值
        layoutManager.setMoveSpeed(0.9f);
        layoutManager.setInfinite(false); //设置是否能无限滚动
        deviceAdapter = new DeviceAdapter(requireContext(), R.layout.adapter_phone_item, null, handler, new DeviceActionListener() {
            @Override
            public void modifyName(int position, InstancePhoneRes.InstancePhone phoneBase) {

            }

            @Override
            public void popupWindowClick(int position, InstancePhoneRes.InstancePhone phoneBase) {

            }

            @Override
            public void advertise(int position, DeviceViewBean deviceBean) {
                Intent intent = new Intent(requireActivity(), LoginActivity.class);
                startActivity(intent);
                requireActivity().finish();
            }

            @Override
            public void refreshImg(int position, InstancePhoneRes.InstancePhone phoneBase) {

            }

            @Override
            public void itemAdd() {
                Intent intent = new Intent(requireActivity(), LoginActivity.class);
                startActivity(intent);
                requireActivity().finish();
            }

            @Override
            public void reNewDevice(int position, InstancePhoneRes.InstancePhone phoneBase) {

            }

            @Override
            public void planeClick(int position, InstancePhoneRes.InstancePhone phoneBase) {

            }
        });
        // 滑动结束后吸附对齐列表项
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(binding.cloudPhoneDataRv);
        binding.cloudPhoneDataRv.setLayoutManager(layoutManager);
        binding.cloudPhoneDataRv.setAdapter(deviceAdapter);

        // 添加占位符到 deviceAdapter
        deviceAdapter.addData(placeholderBean);

        //设置圆角
        binding.vp2Banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float cornerRadius = 16f;
                // Converts 16dp to pixels for the current screen, for example 48px at a density of
                // 3.
                float radius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, cornerRadius, view.getResources().getDisplayMetrics());

                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape the shadow, and the pages would still
        // draw with square corners.
        binding.vp2Banner.setClipToOutline(true);

        // 设置banner
        bannerAdapter = new BannerAdapter();
        binding.vp2Banner.setAdapter(bannerAdapter);
        pageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator in step with the page, whether the page was swiped by
                // hand or set by the rotation task.
                binding.dlBanner.setIndex(position);
                // 重置/启动轮播，确保新 position 的延迟生效
                startAutoScroll(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        binding.vp2Banner.registerOnPageChangeCallback(pageChangeListener);
        bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BannerBean bannerBean = bannerAdapter.getData().get(position);
                Intent intent = new Intent(requireActivity(), LoginActivity.class);
                startActivity(intent);
                requireActivity().finish();
            }
        });

        // 用于延迟获取 Banner 和预览图数据
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.getBannerList("device"); // 获取显示 Banner 数据
                viewModel.getBannerList("device_preview"); // 获取预览图 Banner 数据
            }
        }, 1000);
        // 观察 ViewModel 中 Banner 数据的变化
        viewModel.mutableBanners.observe(this, new Observer<List<BannerBean>>() {
            @Override
            public void onChanged(List<BannerBean> bannerBeans) {
                // On a null or empty list the banner area keeps its current visibility, and
                // rotation is not started.
                if (bannerBeans == null || bannerBeans.isEmpty())
                    return;
                binding.flBanner.setVisibility(View.VISIBLE);
                bannerAdapter.setNewInstance(bannerBeans);
                binding.dlBanner.setAllDot(bannerBeans.size(), 0);
                // Only with two or more banners are the dots shown and rotation started. A single
                // banner hides the dots and does not rotate.
                if (bannerBeans.size() > 1) {
                    binding.dlBanner.setVisibility(View.VISIBLE);
                    // 控制 Banner 自动轮播
                    startAutoScroll(0);
                } else {
                    binding.dlBanner.setVisibility(View.GONE);
                }
            }
        });

        // 观察 ViewModel 中设备 Banner 数据的变化，转换为设备列表
        viewModel.deviceBanners.observe(this, new Observer<List<BannerBean>>() {
            @Override
            public void onChanged(List<BannerBean> bannerBeans) {
                // A null list still produces a one-item list holding only the placeholder.
                List<DeviceViewBean> instancePhones = new ArrayList<>();
                if (bannerBeans != null) {
                    for (BannerBean banner : bannerBeans) {
                        instancePhones.add(new DeviceViewBean(banner));
                    }
                }
                instancePhones.add(placeholderBean);
                deviceAdapter.setNewInstance(instancePhones);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑
        binding.vp2Banner.unregisterOnPageChangeCallback(pageChangeListener);
        // 移除并销毁Banner's Handler
        handler.removeCallbacksAndMessages(null);
        // Removes every pending runnable on this handler, including the delayed fetch and the
        // rotation task, then drops the reference.
        handler = null;
    }

    // 轮播
    public final void startAutoScroll(int position) {
        // The first call creates the task. Later calls remove the queued run so that only the
        // delay for the new position applies.
        if (autoScrollTask == null || handler == null) {
            autoScrollTask = new AutoScrollRunnable(this); //创建轮播
        } else {
            handler.removeCallbacks(autoScrollTask); // 停止
        }
        //自动轮播的时间(如果轮播时间设置为小于1,则自动轮播时间采用默认时间5s)
        int delay = 1000 * (bannerAdapter.getData().get(position).getViewDuration() <= 0
                ? 5
                : bannerAdapter.getData().get(position).getViewDuration()); // 如果轮播时间不大于 0，使用默认值
        handler.postDelayed(autoScrollTask, delay); // 继续
    }

    /**
     * banner 自动轮播任务，弱引用持有 Fragment
     */
    public static class AutoScrollRunnable implements Runnable {
        /**
         * The weak reference keeps the queued task from holding the fragment in memory. Once the
         * reference is cleared, run does nothing and does not post itself again, which ends the
         * loop.
         */
        public final WeakReference<CloudFragment> activityRef;

        public AutoScrollRunnable(CloudFragment adapter) {
            activityRef = new WeakReference<>(adapter);
        }

        @Override
        public void run() {
            if (activityRef.get() != null) {
                int cur = activityRef.get().binding.vp2Banner.getCurrentItem();
                // With 4 banners, maxItem is 3. Page 2 advances to 3, and page 3 wraps back to 0.
                int maxItem = activityRef.get().bannerAdapter.getData().size() - 1;
                if (cur < maxItem) {
                    cur++;
                } else if (cur == maxItem) {
                    cur = 0;
                }
                activityRef.get().binding.vp2Banner.setCurrentItem(cur);

                //自动轮播 - 时间间隔(如果轮播时间设置为小于1,则自动轮播时间采用默认时间5s)
                int delay = 1000 * (activityRef.get().bannerAdapter.getData().get(cur).getViewDuration() <= 0
                        ? 5
                        : activityRef.get().bannerAdapter.getData().get(cur).getViewDuration());
                // Schedules the next step using the delay of the page just shown, with the same
                // 5-second fallback as startAutoScroll.
                activityRef.get().handler.postDelayed(this, delay);
            }
        }
    }
}
