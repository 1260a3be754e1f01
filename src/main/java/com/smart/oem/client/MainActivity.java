/*
 * Hosts two tabs, a cloud-phone fragment and a "mine" fragment, in one container, plus a side
 * drawer that lists device groups. initData reuses fragments restored under their tags, adds the
 * cloud fragment, registers with EventBus and a connectivity receiver, and builds the group list
 * adapter; onDestroy undoes these steps. showCloudTab and showMineTab are guarded by tabState, run
 * six animators forward or in reverse, and hide or show the fragments. Group data comes in through
 * setGroupListData and through the result from the group settings screen, and a tap on a group is
 * passed to cloudFragment.chooseGroupData.
 */
package com.smart.oem.client;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.CloudFragment;
import adapter.MineFragment;

import app.databinding.MainActivityBinding;
import util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.GroupListBean;
import com.smart.oem.client.group.GroupSettingActivity;
import com.smart.oem.client.view.WeChatCustomDialog;
import com.smart.oem.client.vm.LoginViewModule;

import fileupload2.FileUploadManager;

import upgrade.BaseActivity;

import java.util.ArrayList;

import manager.GroupDataManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import receiver.ConnectivityReceiver;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 用于展示各个Tab主页的Activity
 */
public class MainActivity extends BaseActivity<MainActivityBinding, LoginViewModule> {
    public final String tag = "MainActivity";
    public MineFragment mineFragment;
    public CloudFragment cloudFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit toast.
     */
    public long lastBackPressTime = 0L;
    /**
     * Set by the second back press within 2.5 s and read in onDestroy to end the process.
     */
    public boolean exitOnBack = false;//按返回键两次退出
    public ConnectivityReceiver networkReceiver;

    public ArrayList<GroupListBean.ListBean> groupList;
    public BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder> groupAdapter;

    /**
     * Starts at 0. Both tab methods return at once when it already equals their tab, which keeps
     * the animators from being started or reversed twice.
     */
    public int tabState=0;//0--云手机 1--我的

    public ValueAnimator widthAnimator;
    public ValueAnimator cloudIconAnimator;
    public ObjectAnimator cloudTextAnimator;

    public ValueAnimator mineWidthAnimator;
    public ValueAnimator mineIconAnimator;
    public ObjectAnimator mineTextAnimator;



    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(tag, "onCreate: " );
    }


    @Override
    public void initData() {
        super.initData();
        // The subscriber is sticky with the POSTING thread mode, so a stored refresh event can
        // reach showCloudTab during this call. It returns there because tabState is still 0,
        // before it touches the animators that initAnimators creates further down.
        EventBus.getDefault().register(this);
        // 第一步：检查 Fragment 是否已存在
        FragmentManager fm = this.getSupportFragmentManager();
        // After recreation the FragmentManager restores fragments under these tags; reusing them
        // keeps a second copy from being added to the container.
        Fragment fragment1 = fm.findFragmentByTag("cloudFragment");
        Fragment fragment2 = fm.findFragmentByTag("mineFragment");
        if (fragment1 != null) cloudFragment = (CloudFragment) fragment1;
        if (fragment2 != null) mineFragment = (MineFragment) fragment2;

        // 第二步：仅初始化未创建的 Fragment（避免重复创建）
        if (cloudFragment == null) {
            cloudFragment = new CloudFragment();
            // 第三步：首次添加时提交事务
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // 将 Fragment 直接添加到 fragment_container 容器
            transaction.add(R.id.fragment_container, cloudFragment, "cloudFragment");
            // A restored mine fragment is hidden so that the cloud tab, which matches tabState 0,
            // is the one shown.
            if(mineFragment != null)transaction.hide(mineFragment);
            transaction.commit();
        }
        // Created but not added; showMineTab adds it on the first switch to that tab.
        if (mineFragment == null) mineFragment = new MineFragment();
        initAnimators();
        ((MainActivityBinding)binding).mainIndexCloudIv.setImageResource(R.mipmap.tab_btn_ysj);
        ((MainActivityBinding)binding).mainIndexMineIv.setImageResource(R.mipmap.tab_btn_wd_pre);
        ((MainActivityBinding)binding).mainIndexCloudIv.setColorFilter(getColor(R.color.main_color));
        ((MainActivityBinding)binding).mainIndexMineIv.setColorFilter(getColor(R.color.text_6B6565));
        ((MainActivityBinding)binding).mainIndexCloud.setOnClickListener(v-> onCloudClick(v));
        ((MainActivityBinding)binding).mainIndexMine.setOnClickListener(v-> onMineClick(v));
        // 创建网络改变接收器
        networkReceiver = new ConnectivityReceiver();
        // 创建意图过滤器
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Unregistered in onDestroy.
        registerReceiver(networkReceiver, filter);


        ((MainActivityBinding)binding).groupManagerTv.setOnClickListener(v->onGroupManagerClick(v));
        groupList = new ArrayList<>();
        // The adapter is built on this same groupList instance. setGroupListData and
        // onActivityResult change it in place and then notify, so the field must not be replaced
        // by another list.
        groupAdapter = new BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder>(R.layout.layout_item_group_view, groupList) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, GroupListBean.ListBean data) {
                ImageView iv = baseViewHolder.getView(R.id.group_item_iv);
                TextView tv = baseViewHolder.getView(R.id.group_item_tv);

                int count;
                String prefix;
                // id 小于 0 表示“全部设备”项，数量为所有分组之和
                if(data.getId()<0){
                    iv.setImageResource(R.mipmap.list_menu_qbsb);
                    count=0;
                    for(GroupListBean.ListBean item:groupList){
                        count+=item.getPhoneCnt();
                    }
                    prefix="全部设备 ";
                }else {
                    iv.setImageResource(R.mipmap.list_menu_fz);
                    prefix=data.getGroupName()+" ";
                    count=data.getPhoneCnt();
                }
                tv.setText(prefix+count);
            }
        };
        ((MainActivityBinding)binding).groupManagerRv.setLayoutManager(new LinearLayoutManager(this));
        ((MainActivityBinding)binding).groupManagerRv.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ((MainActivityBinding)binding).drawerlayout.close();
                // position indexes groupList directly because it is the adapter's backing list.
                GroupListBean.ListBean em = groupList.get(position);
                if(cloudFragment!=null){
                    cloudFragment.chooseGroupData(position,em);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the group settings screen returning GROUP_REQUEST_RES reloads the list from
        // GroupDataManager and tells the cloud fragment to update.
        if(requestCode==Constant.GROUP_REQUEST&&resultCode==Constant.GROUP_REQUEST_RES){//分组管理界面回来
            groupList.clear();
            groupList.addAll(GroupDataManager.getInstance().getGroupList());
            groupAdapter.notifyDataSetChanged();
            if(cloudFragment!=null){
                cloudFragment.updateGroupData();
            }
        }
    }



    /**
     * 左侧Tab切换动画初始化
     */
    public final void initAnimators() {
        // 将 dp 转换为像素
        int DP120= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120,
                getResources().getDisplayMetrics());
        // The int cast truncates: 25 dp at density 2.625 is 65.625 px and becomes 65.
        int DP60= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        int DP25= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                getResources().getDisplayMetrics());
        int DP18= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());
        int DP21= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21,
                getResources().getDisplayMetrics());
        // Each tab has three 100 ms linear animators: width, label alpha and icon left margin. The
        // cloud set runs 120→60 dp, 1→0 and 25→18 dp, and the mine set runs 60→120 dp, 0→1 and
        // 21→25 dp. showMineTab starts all six and showCloudTab reverses them, so the views move
        // between these endpoints. At density 2, for example, the cloud button narrows from 240 px
        // to 120 px.
        widthAnimator = ValueAnimator.ofInt(DP120, DP60); // 单位：像素（dp转换后）
        widthAnimator.setInterpolator(new LinearInterpolator());
        widthAnimator.setDuration(100);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Reads the field instead of the animation parameter; both refer to the same
                // animator.
                int animatedValue = (int) widthAnimator.getAnimatedValue();
                // 修改布局参数，注意将 listener 设为类成员变量或 final
                ViewGroup.LayoutParams layoutParams = binding.mainIndexCloud.getLayoutParams();
                layoutParams.width = animatedValue;
                binding.mainIndexCloud.setLayoutParams(layoutParams);
            }
        });

        // Animates the view's alpha property through its setter.
        cloudTextAnimator = ObjectAnimator.ofFloat(binding.mainIndexCloudTv, "alpha", 1f, 0f);
        cloudTextAnimator.setDuration(100)
                .setInterpolator(new LinearInterpolator());

        cloudIconAnimator = ValueAnimator.ofInt(DP25, DP18); // 单位：像素（dp转换后）
        cloudIconAnimator.setInterpolator(new LinearInterpolator());
        cloudIconAnimator.setDuration(100);
        cloudIconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) cloudIconAnimator.getAnimatedValue();
                // 修改布局参数，注意将 listener 设为类成员变量或 final
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.mainIndexCloudIv.getLayoutParams();
                layoutParams.leftMargin = animatedValue;
                binding.mainIndexCloudIv.setLayoutParams(layoutParams);
            }
        });


        mineWidthAnimator = ValueAnimator.ofInt(DP60,DP120); // 单位：像素（dp转换后）
        mineWidthAnimator.setInterpolator(new LinearInterpolator());
        mineWidthAnimator.setDuration(100);
        mineWidthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) mineWidthAnimator.getAnimatedValue();
                // 修改布局参数，注意将 listener 设为类成员变量或 final
                ViewGroup.LayoutParams layoutParams = binding.mainIndexMine.getLayoutParams();
                layoutParams.width = animatedValue;
                binding.mainIndexMine.setLayoutParams(layoutParams);
            }
        });

        mineTextAnimator = ObjectAnimator.ofFloat(binding.mainIndexMineTv, "alpha", 0f, 1f);
        mineTextAnimator.setDuration(100)
                .setInterpolator(new LinearInterpolator());

        mineIconAnimator = ValueAnimator.ofInt(DP21, DP25); // 单位：像素（dp转换后）
        mineIconAnimator.setInterpolator(new LinearInterpolator());
        mineIconAnimator.setDuration(100);
        mineIconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) mineIconAnimator.getAnimatedValue();
                // 修改布局参数，注意将 listener 设为类成员变量或 final
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.mainIndexMineIv.getLayoutParams();
                layoutParams.leftMargin = animatedValue;
                binding.mainIndexMineIv.setLayoutParams(layoutParams);
            }
        });
    }

    private void onCloudClick(View v) {
        showCloudTab();
    }

    public final void showCloudTab() {
        if(tabState==0)return;
        tabState=0;

        // reverse plays each animator back toward its start values, undoing what showMineTab
        // started.
        widthAnimator.reverse();
        cloudTextAnimator.reverse();
        cloudIconAnimator.reverse();

        mineWidthAnimator.reverse();
        mineTextAnimator.reverse();
        mineIconAnimator.reverse();
        binding.mainIndexCloudIv.setColorFilter(getColor(R.color.main_color));
        binding.mainIndexMineIv.setColorFilter(getColor(R.color.text_6B6565));
        binding.mainIndexCloudIv.setImageResource(R.mipmap.tab_btn_ysj);
        binding.mainIndexMineIv.setImageResource(R.mipmap.tab_btn_wd_pre);

        // 第四步：切换显示（hide 当前，show 目标）
        if(!cloudFragment.isVisible()){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(mineFragment);
            fragmentTransaction.show(cloudFragment);
            fragmentTransaction.commitNowAllowingStateLoss();
        }
        // A color of 0 leaves the bottom bar transparent on the cloud tab.
        binding.llBottom.setBackgroundColor(0);
    }

    private void onMineClick(View v) {
        showMineTab();
    }

    public final void showMineTab() {
        if(tabState==1)return;
        tabState=1;

        widthAnimator.start();
        cloudTextAnimator.start();
        cloudIconAnimator.start();

        mineWidthAnimator.start();
        mineTextAnimator.start();
        mineIconAnimator.start();

        binding.mainIndexCloudIv.setImageResource(R.mipmap.tab_btn_ysj_pre);
        binding.mainIndexMineIv.setImageResource(R.mipmap.tab_btn_wd);
        binding.mainIndexMineIv.setColorFilter(getColor(R.color.main_color));
        binding.mainIndexCloudIv.setColorFilter(getColor(R.color.text_6B6565));
        // 第四步：切换显示（hide 当前，show 目标）
        if(!mineFragment.isAdded()){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(cloudFragment);
            fragmentTransaction.add(R.id.fragment_container, mineFragment, "mineFragment");
            fragmentTransaction.show(mineFragment);
            fragmentTransaction.commit();
        }else if (!mineFragment.isVisible()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(cloudFragment);
            fragmentTransaction.show(mineFragment);
            fragmentTransaction.commit();
            // Hiding and showing do not change a fragment's lifecycle state, so onResume is called
            // directly to run that code each time the tab is shown again.
            mineFragment.onResume();
        }
        // post defers the color change until the current message on the main thread has been
        // handled.
        binding.llBottom.post(() -> binding.llBottom.setBackgroundColor(getColor(R.color.color_FFF0F0F0)));
    }
    private void onGroupManagerClick(View v) {
        Intent intent = new Intent(this, GroupSettingActivity.class);
        // The result comes back in onActivityResult under GROUP_REQUEST.
        startActivityForResult(intent,Constant.GROUP_REQUEST);
        binding.drawerlayout.close();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(tag, "onDestroy: " );
        EventBus.getDefault().unregister(this);
        // 移除容器中的所有 View
        binding.fragmentContainer.removeAllViews();;

        cloudFragment = null;
        mineFragment = null;
        //取消网络监听
        unregisterReceiver(networkReceiver);

        // System.exit ends the process here, so the animator cancels and the upload manager stop
        // below run only when exitOnBack is false.
        if(exitOnBack){
            System.exit(0);
        }

        widthAnimator.cancel();
        cloudTextAnimator.cancel();
        cloudIconAnimator.cancel();

        mineWidthAnimator.cancel();
        mineTextAnimator.cancel();
        mineIconAnimator.cancel();

        FileUploadManager.getInstance().stop();
    }

    /**
     * POSTING delivers on the poster's thread, and sticky delivery also replays the last stored
     * event when the activity registers.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.POSTING)
    public void onReceiveMsg(EventMessage msg) {
        Log.e("EventBus", getClass().getName()+"onReceiveMsg_POSTING: " + msg.toString());
        // A refresh-instance event brings the user back to the cloud tab.
        if (msg.getType() == Constant.EVENT_REFRESH_INSTANCE) {
            showCloudTab();
        }else if (msg.getType() == Constant.EVENT_SHOW_WECHAT_CUSTOM) {
            // The event's message text goes to the dialog as its "url" argument.
            String message = msg.getMessage();
            WeChatCustomDialog customDialog = new WeChatCustomDialog();
            Bundle bundle = new Bundle();
            bundle.putString("url", message);
            customDialog.setArguments(bundle);
            customDialog.show(getSupportFragmentManager(),"WeChatCustomDialog");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A press at 0 ms shows the toast and consumes the key. A press at 1800 ms is within
            // 2500 ms, so it sets exitOnBack and passes the key on. A press at 3000 ms would show
            // the toast again instead.
            if (currentTime - lastBackPressTime > 2500) {
                lastBackPressTime = currentTime;
                ToastUtils.showToast("再按一次退出");
                return true;
            }
            // The key then reaches the default handling. If that closes the activity, onDestroy
            // reads this flag.
            exitOnBack = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openDrawer(){
        binding.drawerlayout.openDrawer(Gravity.START);
    }

    /**
     * A null argument leaves the drawer list empty.
     */
    public void setGroupListData(ArrayList<GroupListBean.ListBean> groupList2) {
        groupList.clear();
        if(groupList2!=null){
            groupList.addAll(groupList2);
        }
        groupAdapter.notifyDataSetChanged();
    }
}
