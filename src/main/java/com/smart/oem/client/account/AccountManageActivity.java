/*
 * Shows the saved accounts in a vertical list backed by AccountManageModel, with a title-bar
 * button that switches the adapter in and out of edit mode. The activity keeps its own
 * accountList, refills it from the model's LiveData on each change, and hands it to
 * AccountManageAdapter together with the view model. A null or empty value posted to loginSucData
 * sends the user to LoginActivity and closes this screen. A matching activity result reloads the
 * accounts and sets Constant.switchAccount.
 */
package com.smart.oem.client.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.AccountManageBinding;
import account.manage.AccountManageAdapter;
import base.BaseActivity;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.Constant;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.AccountBean;
import com.smart.oem.client.login.LoginActivity;

import java.util.ArrayList;

import util.ToastUtils;

public class AccountManageActivity extends BaseActivity<AccountManageBinding, AccountManageModel> {
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    public final ArrayList<AccountBean> accountList = new ArrayList<>();

    public AccountManageAdapter adapter = null;
    public boolean editing = false;

    @Override
    public int getLayoutId() {
        return R.layout.account_manage_layout;
    }

    @Override
    public void initData() {
        // Seeds the list with one empty AccountBean before the first load, matching the trailing
        // empty entry appended after each load.
        accountList.add(new AccountBean());
        binding.layoutTitle.tvTitle.setText(R.string.title_account_manage);
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        binding.layoutTitle.tvRight.setOnClickListener(this::onEditClick);
        binding.layoutTitle.tvRight.setText("编辑");
        binding.layoutTitle.tvRight.setTextColor(getColor(R.color.main_color));
        binding.layoutTitle.tvRight.setPadding(10, 10, ToastUtils.dp2px(MainApplication.getMainApplication(), 26f), 10);
        binding.layoutTitle.tvRight.setGravity(Gravity.CENTER);
        binding.rvAccountList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AccountManageAdapter(this, accountList, viewModel);
        binding.rvAccountList.setAdapter(adapter);
        viewModel.accountList.observe(this, new Observer<ArrayList<AccountBean>>() {
            @Override
            public void onChanged(ArrayList<AccountBean> accountBeans) {
                accountList.clear();
                accountList.addAll(accountBeans);
                // Re-appends the empty AccountBean after the loaded rows, so with two stored
                // accounts the adapter sees three items and the last one is blank.
                accountList.add(new AccountBean());
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.loadAll();
        viewModel.loginSucData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String token) {
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(AccountManageActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onEditClick(View view) {
        // The same flag drives both the label and the adapter, so the two stay in step across
        // repeated taps.
        editing = !editing;
        binding.layoutTitle.tvRight.setText(editing ? "完成" : "编辑");
        adapter.toggleEdit(editing);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload only happens when the request code and the result code are both 10008.
        if (requestCode == 10008 && resultCode == 10008) {
            viewModel.loadAll();
            Constant.switchAccount = true;
        }
    }
}
