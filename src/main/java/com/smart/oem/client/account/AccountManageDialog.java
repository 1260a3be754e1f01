/*
 * Bottom-sheet account picker that loads the stored accounts through its own AccountManageModel
 * and lists them with AccountSelectAdapter, marking selectedAccount. The dialog passes itself to
 * the adapter as the SelectListener and relays clear, selected and lastFirst to selectedCallback.
 * That callback comes from the constructor or, when none was given, from the host context if the
 * host implements SelectListener. clear and selected also dismiss the sheet, while lastFirst
 * leaves it open.
 */
package com.smart.oem.client.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.manage.AccountSelectAdapter;
import account.manage.SelectListener;
import base.BaseApplication;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.base.AppViewModelFactory;
import com.smart.oem.client.bean.AccountBean;

import java.util.ArrayList;

import app.data.RepositoryProvider;

public class AccountManageDialog extends BottomSheetDialogFragment implements SelectListener {
    private String selectedAccount;
    private SelectListener selectedCallback;
    private final ArrayList<AccountBean> accountList = new ArrayList<>();
    private boolean showEdit = false;

    /**
     * No-argument form for when the framework recreates the fragment; selectedAccount then stays
     * null, and the callback is resolved in onAttach.
     */
    public AccountManageDialog() {
        this(null, null);
    }

    public AccountManageDialog(String selectedAccount, SelectListener selectedCallback) {
        this.selectedCallback = selectedCallback;
        this.selectedAccount = selectedAccount;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener passed to the constructor takes priority. The host is only cast when it
        // implements SelectListener; otherwise the callback stays null, and the null checks below
        // turn the relays into no-ops.
        if (selectedCallback == null && context instanceof SelectListener) {
            selectedCallback = (SelectListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.account_manage_dialog_layout, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        // Scoped to this fragment, so the dialog gets its own model instance rather than sharing
        // one with the hosting activity.
        AccountManageModel viewModel = new ViewModelProvider(this, new AppViewModelFactory(BaseApplication.getApplication(), RepositoryProvider.getRepository())).get(AccountManageModel.class);
        RecyclerView rvAccountList = rootView.findViewById(R.id.rv_account_list);
        rvAccountList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        AccountSelectAdapter adapter = new AccountSelectAdapter(getActivity(), accountList, viewModel, selectedAccount, this);
        rvAccountList.setAdapter(adapter);
        viewModel.accountList.observe(this, new Observer<ArrayList<AccountBean>>() {
            @Override
            public void onChanged(ArrayList<AccountBean> accountBeans) {
                accountList.clear();
                accountList.addAll(accountBeans);
                // Unlike the activity, no empty trailing entry is appended here, so the adapter
                // sees exactly the stored accounts.
                adapter.notifyDataSetChanged();
            }
        });
        TextView tvManage = rootView.findViewById(R.id.tv_edit);
        tvManage.setOnClickListener(v -> {
            toggleEdit(adapter, tvManage, v);
        });
        viewModel.loadAll();
    }

    private void toggleEdit(AccountSelectAdapter adapter, TextView tvManage, View v) {
        showEdit = !showEdit;
        adapter.toggleEdit(showEdit);
        tvManage.setText(showEdit ? "完成" : "编辑");
    }

    @Override
    public void clear() {
        if (selectedCallback != null) {
            selectedCallback.clear();
        }
        // dismissAllowingStateLoss lets the sheet close even if the host has already saved its
        // state.
        dismissAllowingStateLoss();
    }

    @Override
    public void selected(AccountBean accountBean) {
        if (selectedCallback != null) {
            selectedCallback.selected(accountBean);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void lastFirst(Integer before, AccountBean accountBean) {
        if (selectedCallback != null) {
            selectedCallback.lastFirst(before, accountBean);
        }
    }
}
