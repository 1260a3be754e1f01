/*
 * Shows a two-page upload screen for the phone ids passed in the launching intent: one page built
 * on AppUploadFragment and one on FileUploadFragment. Only the two header tabs switch between the
 * pages. initData checks the ids, starts the FileUploadManager singleton, wires the header buttons
 * and builds the pager, and onDestroy stops that manager's check task. Both fragment instances are
 * created once and handed to the pager, and each gets the same phoneIds in its arguments.
 */
package com.smart.oem.sdk.plus.ui.ui.upload;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.smart.oem.sdk.plus.ui.viewmodule.SdkClientModule;

import java.util.ArrayList;
import java.util.List;

import databinding.UploadMainBinding;

import util.ToastUtils;

import base.BaseActivity;

import fileupload.AppUploadFragment;

import fileupload.FileUploadFragment;

import fileupload2.FileUploadManager;

import com.kingnunu.cloudphone.R;



public class SdkUploadMainActivity extends BaseActivity<UploadMainBinding, SdkClientModule>{

    public long[] phoneIds;
    public ViewPager2 viewPager;
    public int currentTab;

    public List<Fragment> fragments;

    @Override
    public int getLayoutId(){
        return R.layout.activity_sdk_upload_main;
    }

    @Override
    public void initData() {
        super.initData();
        // If the ids are missing or empty, the screen closes before the upload manager starts or
        // any view is wired, so nothing else in initData runs.
        phoneIds = getIntent().getLongArrayExtra("phoneIds");
        if (phoneIds == null || phoneIds.length == 0){
            ToastUtils.showToast("数据错误，phoneIds为0");
            finish();
            return;
        }
        FileUploadManager.getInstance().start();
        binding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SdkUploadMainActivity.this, SdkUploadHistoryActivity.class);
                startActivity(intent);
            }
        });
        binding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.tvApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(0);
            }
        });
        binding.tvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(1);
            }
        });
        fragments = new ArrayList<>(2);
        fragments.add(new AppUploadFragment());
        fragments.add(new FileUploadFragment());
        viewPager = findViewById(R.id.vp2_fragment);
        // A limit of 2 covers both pages, so neither page is torn down while the other is showing.
        viewPager.setOffscreenPageLimit(2);
        // Swiping is disabled, so switchTab is the only way the page changes.
        viewPager.setUserInputEnabled(false);
        viewPager.requestDisallowInterceptTouchEvent(false);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance instead of creating a new one, so positions 0 and
                // 1 map to the app and file fragments in list order.
                Fragment fragment = fragments.get(position);
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    //系统创建的 fragment 是没有 arguments 的，所以需要自己新建一个
                    arguments = new Bundle();
                }
                arguments.putLongArray("phoneIds", phoneIds);
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the start() call made in initData.
        FileUploadManager.getInstance().stopCheckTask();
    }

    /**
     * currentTab starts at 0, so a first tap on the app tab returns early and leaves the initial
     * styling unchanged. Only a real change moves the pager, without scroll animation, and
     * restyles the tabs. Example: switchTab(1) from tab 0 shows page 1, gives tvFile the highlight
     * color and makes tvApp black.
     */
    public final void switchTab(int tab){
        if (tab == currentTab){
            return;
        }
        currentTab = tab;
        viewPager.setCurrentItem(tab, false);

        // 切换字体显示
        binding.tvApp.setTextColor(getColor(tab == 0 ? R.color.color_FF0D84FF : R.color.black));
        binding.tvFile.setTextColor(getColor(tab == 1 ? R.color.color_FF0D84FF : R.color.black));
        binding.tvApp.setBold(tab == 0 ? 2 : 0);
        binding.tvFile.setBold(tab == 1 ? 2 : 0);
    }

}
