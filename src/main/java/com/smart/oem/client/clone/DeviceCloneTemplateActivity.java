/*
 * Shows the user's paged list of cloud phone templates, lets the user create, rename, renew,
 * retry, delete or reload them, and returns one chosen template to the caller as an activity
 * result. initData wires the views and click handlers and starts two requests. Each user action
 * calls a DeviceCloneViewModel method, and initViewObservable reacts to the matching LiveData by
 * patching the adapter or resetting to page one. The activity keeps the row last tapped in
 * selectedTemplate and the row picked for cloning in chosenTemplate, and its observers read both.
 * TemplateAdapter binds each row from its numeric status, expiry string and file size.
 */
package com.smart.oem.client.clone;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;

import cn.hutool.core.date.DateBetween;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoBtnEdtAlertDialog;
import com.smart.oem.basemodule.dialog.WholeFunctionDialog;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.bean.StatementRes;
import com.smart.oem.client.bean.TemplateDetailBean;
import com.smart.oem.client.bean.TemplateListBean;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.view.ChooseDeviceDialog;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import app.databinding.ActivityDeviceCloneTemplateBinding;

import util.ToastUtils;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Uses binding and viewModel supplied by BaseActivity, and hands the chosen template back under
 * DeviceCloneMainActivity.CHOOSE_CLONE_TEMPLATE_RESULT_CODE.
 */
public class DeviceCloneTemplateActivity extends BaseActivity<ActivityDeviceCloneTemplateBinding,DeviceCloneViewModel> {
    /**
     * Kept as a field so the confirm lambda can read the edited text back from the same dialog
     * instance that showDialog returned.
     */
    private TwoBtnEdtAlertDialog renameDialog;
    /**
     * Device the screen was opened for, or 0 when the intent carries none; a value of 0 or less
     * makes the create button ask the user to pick a device first.
     */
    private long userPhoneId;
    private TemplateAdapter templateAdapter;
    /**
     * Next page to request; it is set back to 1 before a full reload and increased after each
     * non-null list response.
     */
    private int pageNum=1;
    /**
     * Clone of the most recently tapped row; the rename, delete and other result handlers use its
     * id and name.
     */
    private TemplateDetailBean selectedTemplate;
    /**
     * Row picked for cloning, only ever set from a row with status 4, cleared when that row is
     * deleted, and sent back when the use button is pressed.
     */
    private TemplateDetailBean chosenTemplate;
    /**
     * Plain text of the agreement fetched at start, used as the message of the reload confirmation
     * dialog; it stays null until statementResData delivers content.
     */
    private String statementContent;
    @Override
    public int getLayoutId() {
        return R.layout.activity_device_clone_template;
    }

    /**
     * Sets the title, the create button text and the list, registers all click handling, then
     * issues the agreement request and the first page request.
     */
    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText("我的模板");
        binding.layoutTitle.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userPhoneId=getIntent().getLongExtra("userPhoneId",0);
        // A positive id puts that device's name, looked up through DeviceManager, into the create
        // button text.
        if(userPhoneId>0){
            InstancePhoneRes.InstancePhone instancePhone = DeviceManager.getInstance().getDeviceInstanceByUserPhoneId(userPhoneId);
            binding.tvCreateTemplate.setText(String.format("使用 %s 创建模板",instancePhone.getPhoneName()));
        }else{
            binding.tvCreateTemplate.setText("创建模板");
        }
        templateAdapter=new TemplateAdapter();
        binding.rvTemplate.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTemplate.setAdapter(templateAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_spu_empty, null, false);
        TextView empty = emptyView.findViewById(R.id.tv_empty);
        empty.setText("手机模板为空");
        templateAdapter.setEmptyView(emptyView);
        // Auto load-more calls loadTemplates near the list end; because the last response already
        // increased pageNum, this fetches the following page.
        templateAdapter.getLoadMoreModule().setEnableLoadMore(true);
        templateAdapter.getLoadMoreModule().setAutoLoadMore(true);
        templateAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadTemplates());
        // Only taps on these child ids reach the listener below, which dispatches on the tapped
        // view's id.
        templateAdapter.addChildClickViewIds(R.id.ll_parent,R.id.img_edit_template_name,R.id.tv_function1,R.id.tv_function2,R.id.img_template_refresh);
        templateAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions outside the loaded data and null rows are ignored.
                if(position>=templateAdapter.getData().size()){return;}
                TemplateDetailBean templateDetailBean = templateAdapter.getData().get(position);
                if(templateDetailBean==null){return;}
                // Each tap replaces selectedTemplate, so the result observers act on whichever row
                // was tapped last.
                selectedTemplate=(TemplateDetailBean)templateDetailBean.clone();
                if(view.getId()==R.id.ll_parent){
                    // Rows whose status is not 4 cannot be chosen; chooseTemplate marks the
                    // matching id, and the use button switches to the active background with the
                    // template's name.
                    if(selectedTemplate.getStatus()!=4){return;}
                    templateAdapter.chooseTemplate(selectedTemplate.getId());
                    binding.tvUseTemplate.setBackgroundResource(R.drawable.shape_bg_ret_maincolor_r16);
                    binding.tvUseTemplate.setText(String.format("使用 %s 进行克隆",selectedTemplate.getUserTemplateName()));
                    chosenTemplate=selectedTemplate;
                }else if(view.getId()==R.id.img_edit_template_name){
                    // The new name is written into selectedTemplate before the request; the
                    // adapter row itself changes only when templateRenameResult reports true.
                    renameDialog= TwoBtnEdtAlertDialog.showDialog(DeviceCloneTemplateActivity.this,
                            "修改模板名称",selectedTemplate.getUserTemplateName(), "请输入模板名称",12,"确定","取消",() -> {
                                selectedTemplate.setUserTemplateName(renameDialog.getEdtText());
                                viewModel.templateRename(selectedTemplate.getId(),selectedTemplate.getUserTemplateName());});
                }else if(view.getId()==R.id.img_template_refresh){
                    // Renew request for the row; on success the list reloads from page one and a
                    // toast confirms the new expiry.
                    viewModel.templateRenew(selectedTemplate.getId());
                }else if(view.getId()==R.id.tv_function1){
                    // convert labels this button per status: rows with status 4 or 7 show delete,
                    // so a confirmation dialog comes first, while status 3 rows show retry, which
                    // is sent with no dialog.
                    if(selectedTemplate.getStatus()==4||selectedTemplate.getStatus()==7){
                        new WholeFunctionDialog.Builder(DeviceCloneTemplateActivity.this)
                                .setTitle(R.string.agreement_dialog_title)
                                .setMsg("是否确认删除模板"+selectedTemplate.getUserTemplateName())
                                .setBgColorResource(R.color.white)
                                .setBgResource(R.mipmap.tk1_bg)
                                .setIcon(R.mipmap.icon_wxts)
                                .setLeftText("我再想想")
                                .setRightText("确认")
                                .setLeftRunnable(new Runnable() {
                                    // Declining only closes the dialog; no request is sent.
                                    @Override
                                    public void run() {

                                    }
                                })
                                .setRightRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        // selectedTemplate is read when the user confirms, not
                                        // when the dialog opens.
                                        viewModel.templateDelete(selectedTemplate.getId());
                                    }
                                })
                                .show();
                    }else if(selectedTemplate.getStatus()==3){
                        viewModel.templateRetry(selectedTemplate.getId());
                    }
                }else if(view.getId()==R.id.tv_function2){
                    // For status 3 the second button is delete; for status 4 it is labelled modify
                    // and, after the user accepts the agreement text, asks the server to reload
                    // the template.
                    if(selectedTemplate.getStatus()==3){
                        new WholeFunctionDialog.Builder(DeviceCloneTemplateActivity.this)
                                .setTitle(R.string.agreement_dialog_title)
                                .setMsg("是否确认删除模板"+selectedTemplate.getUserTemplateName())
                                .setBgColorResource(R.color.white)
                                .setBgResource(R.mipmap.tk1_bg)
                                .setIcon(R.mipmap.icon_wxts)
                                .setLeftText("我再想想")
                                .setRightText("确认")
                                .setLeftRunnable(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                })
                                .setRightRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewModel.templateDelete(selectedTemplate.getId());
                                    }
                                })
                                .show();
                    }else if(selectedTemplate.getStatus()==4){
                        new WholeFunctionDialog.Builder(DeviceCloneTemplateActivity.this)
                                .setTitle(R.string.agreement_dialog_title)
                                .setMsg(statementContent)
                                .setBgColorResource(R.color.white)
                                .setBgResource(R.mipmap.tk1_bg)
                                .setIcon(R.mipmap.icon_wxts)
                                .setLeftText("我再想想")
                                .setRightText("确认")
                                .setLeftRunnable(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                })
                                .setRightRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewModel.templateReload(selectedTemplate.getId());
                                    }
                                })
                                .show();
                    }
                }
            }
        });
        binding.tvCreateTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a device id, the user first picks a device in ChooseDeviceDialog and its
                // deviceId is used; with one, creation goes straight to the name confirmation.
                // Both paths call templateCreate with mode "CREATE".
                if(userPhoneId<=0){
                    ChooseDeviceDialog.showDialog(DeviceCloneTemplateActivity.this, "选择云手机模板", true, new ChooseDeviceDialog.DeviceChooseListener() {
                        @Override
                        public void onNothingChoose() {
                        }

                        @Override
                        public void onDevicesChoose(boolean isClear, long deviceId, ArrayList<Long> ids) {
                            TemplateCreateTwiceConfirmDialog.showDialog(DeviceCloneTemplateActivity.this, new TemplateCreateTwiceConfirmDialog.OnDialogOperationListener() {
                                @Override
                                public void onCancelClick() {}

                                @Override
                                public void onConfirmClick(String templateName) {
                                    viewModel.templateCreate(deviceId,templateName,"CREATE");
                                }
                            });
                        }
                    });
                }else{
                    TemplateCreateTwiceConfirmDialog.showDialog(DeviceCloneTemplateActivity.this, new TemplateCreateTwiceConfirmDialog.OnDialogOperationListener() {
                        @Override
                        public void onCancelClick() {}

                        @Override
                        public void onConfirmClick(String templateName) {
                            viewModel.templateCreate(userPhoneId,templateName,"CREATE");

                        }
                    });
                }
            }
        });
        binding.tvUseTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a status 4 row has been chosen.
                if(chosenTemplate==null){return;}
                Intent intent=new Intent();
                intent.putExtra("template",chosenTemplate);
                // The chosen template travels as the "template" extra and the activity closes at
                // once.
                setResult(DeviceCloneMainActivity.CHOOSE_CLONE_TEMPLATE_RESULT_CODE,intent);
                finish();
            }
        });
        // Starts the agreement chain: grantAgreementData yields an agreement id, which leads to
        // getStatementContent and then to statementResData.
        viewModel.getGrantNameList(new String[]{"PHONE_TEMPLATE_RULE"});
        loadTemplates();
    }
    /**
     * Requests page pageNum with 20 rows per page; the reply arrives through
     * getTemplateListResult.
     */
    private void loadTemplates(){
        viewModel.getTemplateList(pageNum,20);
    }
    /**
     * Used after any action that changes the list, so the next reply replaces the rows instead of
     * appending to them.
     */
    private void resetAndLoadTemplates(){
        pageNum=1;
        loadTemplates();
    }
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.templateOperationResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String request) {
                // Any value triggers a full reload; the string itself is not read.
                resetAndLoadTemplates();
            }
        });
        viewModel.getTemplateListResult.observe(this, new Observer<TemplateListBean>() {
            @Override
            public void onChanged(TemplateListBean list) {
                // Page 1 replaces the data and later pages append. Load-more stays open while the
                // row count is below total: with total 45, pages 1 and 2 leave 20 then 40 rows so
                // loading continues, and page 3 reaches 45 so loadMoreEnd closes it. A null reply
                // ends the current load without moving pageNum, so the next trigger asks for the
                // same page again.
                if(list!=null){
                    if(pageNum==1){
                        templateAdapter.setNewInstance(list.getList());
                    }else{
                        templateAdapter.addData(list.getList());
                    }
                    if(templateAdapter.getData().size()<list.getTotal()){
                        templateAdapter.getLoadMoreModule().loadMoreComplete();
                    }else{
                        templateAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                    pageNum++;
                }else{
                    templateAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
        viewModel.templateRenameResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // Patches the row in place instead of reloading; the use button text is refreshed
                // only when the copy's choose flag shows the renamed row is the chosen one.
                if(result){
                    templateAdapter.templateRename(selectedTemplate.getId(),selectedTemplate.getUserTemplateName());
                    if(selectedTemplate.isChoose()){
                        binding.tvUseTemplate.setBackgroundResource(R.drawable.shape_bg_ret_maincolor_r16);
                        binding.tvUseTemplate.setText(String.format("使用 %s 进行克隆",selectedTemplate.getUserTemplateName()));
                    }
                }
            }
        });
        viewModel.templateRenewResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if(result){
                    resetAndLoadTemplates();
                    ToastUtils.showToast("模板到期时间已延长");
                }
            }
        });
        viewModel.templateDeleteResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if(result){
                    // If the deleted row is the chosen one, the choice is dropped and the use
                    // button returns to its inactive look, so that template can no longer be
                    // returned.
                    if(chosenTemplate!=null&&chosenTemplate.getId()==selectedTemplate.getId()){
                        chosenTemplate=null;
                        binding.tvUseTemplate.setBackgroundResource(R.drawable.shape_bg_fff0f0f0_r16);
                        binding.tvUseTemplate.setText(R.string.lbl_tv_use_template);
                    }
                    ToastUtils.showToast("正在删除模板数据，请稍后返回确认");
                    resetAndLoadTemplates();
                }
            }
        });
        viewModel.templateRetryResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if(result){
                    resetAndLoadTemplates();
                }
            }
        });
        viewModel.templateReloadResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if(result){
                    resetAndLoadTemplates();
                }
            }
        });
        viewModel.grantAgreementData.observe(this, new Observer<StatementNameRes>() {
            @Override
            public void onChanged(StatementNameRes statementNameRes) {
                // A null response or a blank or undefined agreement id stops the chain, leaving
                // statementContent unset.
                if(statementNameRes!=null&&!StringUtils.isBlankOrUndefined(statementNameRes.getAgreementId())){
                    viewModel.getStatementContent(statementNameRes.getAgreementId(),getString(R.string.company_copyright),
                            getString(com.umeng.umzid.R.string.app_name));
                }
            }
        });
        viewModel.statementResData.observe(this, new Observer<StatementRes>() {
            @Override
            public void onChanged(StatementRes statementRes) {
                if(statementRes!=null){
                    // The HTML content is turned into plain text for use as a dialog message.
                    statementContent= Html.fromHtml(statementRes.getContent(), Html.FROM_HTML_MODE_LEGACY).toString();
                }
            }
        });
    }

    /**
     * Binds TemplateDetailBean rows to item_device_clone_template; implementing LoadMoreModule is
     * what makes getLoadMoreModule available for paging.
     */
    public static class TemplateAdapter extends BaseQuickAdapter<TemplateDetailBean, BaseViewHolder> implements LoadMoreModule {
        public TemplateAdapter() {
            super(R.layout.item_device_clone_template);
        }

        /**
         * Sets the choose flag on every loaded row, true where the id matches and false elsewhere,
         * then redraws the whole list.
         */
        public void chooseTemplate(int choosedId){
            for(TemplateDetailBean bean:getData()){
                bean.setChoose(choosedId==bean.getId());
            }
            notifyDataSetChanged();
        }
        /**
         * Changes the first row whose id matches and redraws; when no row matches, only the redraw
         * happens.
         */
        public void templateRename(int templateId,String newName){
            for(TemplateDetailBean bean:getData()){
                if(templateId==bean.getId()){
                    bean.setUserTemplateName(newName);
                    break;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder holder, TemplateDetailBean item) {
            ImageView img_check = (ImageView) holder.getView(R.id.img_check);
            TextView tv_template_name = (TextView) holder.getView(R.id.tv_template_name);
            ImageView img_edit_template_name = (ImageView) holder.getView(R.id.img_edit_template_name);
            TextView tv_template_status = (TextView) holder.getView(R.id.tv_template_status);
            TextView tv_function1 = (TextView) holder.getView(R.id.tv_function1);
            TextView tv_function2 = (TextView) holder.getView(R.id.tv_function2);
            View v_function_splitter = holder.getView(R.id.v_function_splitter);
            TextView tv_template_expire_time = (TextView) holder.getView(R.id.tv_template_expire_time);
            ImageView img_template_refresh = (ImageView) holder.getView(R.id.img_template_refresh);
            View ll_show_hide_detail = holder.getView(R.id.ll_show_hide_detail);
            TextView tv_show_hide_detail = (TextView) holder.getView(R.id.tv_show_hide_detail);
            ImageView img_show_hide_detail = (ImageView) holder.getView(R.id.img_show_hide_detail);
            View ll_template_detail = holder.getView(R.id.ll_template_detail);
            TextView tv_template_create_time = (TextView) holder.getView(R.id.tv_template_create_time);
            TextView tv_template_size = (TextView) holder.getView(R.id.tv_template_size);
            View ll_status_success = holder.getView(R.id.ll_status_success);
            View ll_status_other = holder.getView(R.id.ll_status_other);
            TextView tv_template_create_time2 = (TextView) holder.getView(R.id.tv_template_create_time2);
            TextView tv_template_size2 = (TextView) holder.getView(R.id.tv_template_size2);
            img_check.setImageResource(item.isChoose()? R.mipmap.user_btn_xz3:R.mipmap.user_btn_xz4);
            tv_template_name.setText(item.getUserTemplateName());
            img_check.setVisibility(item.getStatus()==4? View.VISIBLE:View.GONE);
            img_edit_template_name.setVisibility(item.getStatus()==4? View.VISIBLE:View.GONE);
            // Status 4 hides the status text and shows both actions as delete and modify, matching
            // the dispatch in the activity's click listener.
            if(item.getStatus()==4){
                ll_status_success.setVisibility(View.VISIBLE);
                ll_status_other.setVisibility(View.GONE);
                tv_template_status.setVisibility(View.GONE);
                tv_function1.setVisibility(View.VISIBLE);
                tv_function2.setVisibility(View.VISIBLE);
                v_function_splitter.setVisibility(View.VISIBLE);
                tv_function1.setText("删除");
                tv_function2.setText("修改");
            }else{
                ll_status_success.setVisibility(View.GONE);
                ll_status_other.setVisibility(View.VISIBLE);
                tv_template_status.setVisibility(View.VISIBLE);
                // Status 3 offers retry and delete, statuses 1 and 2 show in-progress text with no
                // actions, status 7 offers only delete, and statuses 5 and 6 show text with no
                // actions.
                if(item.getStatus()==3){
                    tv_template_status.setText("创建失败");
                    tv_template_status.setTextColor(getContext().getColor(R.color.color_FFEB9AF5));
                    tv_function1.setVisibility(View.VISIBLE);
                    tv_function2.setVisibility(View.VISIBLE);
                    v_function_splitter.setVisibility(View.VISIBLE);
                    tv_function1.setText("重试");
                    tv_function2.setText("删除");
                } else if(item.getStatus()==1||item.getStatus()==2){
                    tv_template_status.setText("创建中...");
                    tv_template_status.setTextColor(getContext().getColor(R.color.color_FFC6C6C6));
                    tv_function1.setVisibility(View.GONE);
                    tv_function2.setVisibility(View.GONE);
                    v_function_splitter.setVisibility(View.GONE);
                } else if(item.getStatus()==7){
                    tv_template_status.setText("已过期");
                    tv_template_status.setTextColor(getContext().getColor(R.color.color_FFC6C6C6));
                    tv_function1.setVisibility(View.VISIBLE);
                    tv_function2.setVisibility(View.GONE);
                    v_function_splitter.setVisibility(View.GONE);
                    tv_function1.setText("删除");
                } else if(item.getStatus()==5){
                    tv_template_status.setText("删除中...");
                    tv_template_status.setTextColor(getContext().getColor(R.color.color_FFC6C6C6));
                    tv_function1.setVisibility(View.GONE);
                    tv_function2.setVisibility(View.GONE);
                    v_function_splitter.setVisibility(View.GONE);
                }else if(item.getStatus()==6){
                    tv_template_status.setText("已删除");
                    tv_template_status.setTextColor(getContext().getColor(R.color.color_FFC6C6C6));
                    tv_function1.setVisibility(View.GONE);
                    tv_function2.setVisibility(View.GONE);
                    v_function_splitter.setVisibility(View.GONE);
                }
            }
            String expire = item.getExpireTime();
            // The expiry is a numeric string read as epoch milliseconds; a blank or non-numeric
            // value shows -- and hides the renew icon.
            if(StringUtils.isBlankOrUndefined(expire)||!StringUtils.isNumeric(expire)){
                tv_template_expire_time.setText(String.format("模板到期：%s","--"));
                img_template_refresh.setVisibility(View.GONE);
            }else{
                long tmpExpire = Long.parseLong(expire);
                Date now=new Date();
                Date expireDate=new Date(tmpExpire);
                // DateBetween from now to expire without absolute value yields a negative day
                // count for a template that expired a day or more ago, so it shows its expiry date
                // instead of a countdown. Example: expiry 2 days past gives diff -2.
                DateBetween dateBetween = DateBetween.create(now, expireDate, false);
                long diff=dateBetween.between(DateUnit.DAY);
                // From 0 to 3 days a countdown is shown, with 0 reading as today, and the renew
                // icon appears only on status 4 rows. Example: an expiry 2 days ahead gives 2 and
                // the two-day text; 10 days ahead gives 10 and the plain yyyy-MM-dd date.
                if(diff>=0&&diff<=3){
                    tv_template_expire_time.setText(diff==0?"模板到期：今天到期":String.format(Locale.getDefault(),"模板到期：%d天后到期",diff));
                    if(item.getStatus()==4){
                        img_template_refresh.setVisibility(View.VISIBLE);
                    }else{
                        img_template_refresh.setVisibility(View.GONE);
                    }
                }else{
                    tv_template_expire_time.setText(String.format("模板到期：%s", DateUtil.format(expireDate,"yyyy-MM-dd")));
                    img_template_refresh.setVisibility(View.GONE);
                }
            }
            // isExpend drives the label, the arrow and the detail block together.
            tv_show_hide_detail.setText(item.isExpend()?"收起":"展开");
            img_show_hide_detail.setImageResource(item.isExpend()? R.mipmap.icon_down_arrow:R.mipmap.icon_up_arrow);
            ll_template_detail.setVisibility(item.isExpend()?View.VISIBLE:View.GONE);
            String create = item.getCreateTime();
            // Creation time gets the same blank and numeric check as expiry, and the same text
            // goes to both creation time views.
            if(StringUtils.isBlankOrUndefined(create)||!StringUtils.isNumeric(create)){
                tv_template_create_time.setText(String.format("创建时间：%s","--"));
                tv_template_create_time2.setText(String.format("创建时间：%s","--"));
            }else{
                tv_template_create_time.setText(String.format("创建时间：%s", DateUtil.format(new Date(Long.parseLong(create)),"yyyy-MM-dd")));
                tv_template_create_time2.setText(String.format("创建时间：%s", DateUtil.format(new Date(Long.parseLong(create)),"yyyy-MM-dd")));
            }
            // The size is treated as kilobytes: above 1024*1024 it is divided twice and shown in
            // G, above 1024 once and shown in M, 0 shows --, and anything else prints as KB.
            // Examples: 2097152 gives 2.00G, 1536 gives 1.50M, and 500 gives 500KB.
            long size = item.getFileSize();
            if(size>1024*1024){
                tv_template_size.setText(String.format(Locale.getDefault(),"模版大小：%.2fG",item.getFileSize()/1024f/1024f));
                tv_template_size2.setText(String.format(Locale.getDefault(),"模版大小：%.2fG",item.getFileSize()/1024f/1024f));
            }else if(size>1024){
                tv_template_size.setText(String.format(Locale.getDefault(),"模版大小：%.2fM",item.getFileSize()/1024f));
                tv_template_size2.setText(String.format(Locale.getDefault(),"模版大小：%.2fM",item.getFileSize()/1024f));
            } else if(size==0){
                tv_template_size.setText("模版大小：--");
                tv_template_size2.setText("模版大小：--");
            }else{
                tv_template_size.setText(String.format(Locale.getDefault(),"模版大小：%dKB",item.getFileSize()));
                tv_template_size2.setText(String.format(Locale.getDefault(),"模版大小：%dKB",item.getFileSize()));
            }
            ll_show_hide_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the flag on the bound item itself, so the expanded state survives
                    // rebinding, then redraws the whole list.
                    item.setExpend(!item.isExpend());
                    notifyDataSetChanged();
                }
            });
        }
    }
}
