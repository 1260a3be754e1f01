package com.smart.oem.client.clone;

import static com.smart.oem.client.index.DeviceFlow.get;
import static com.smart.oem.client.index.DeviceFlow.layout;
import static com.smart.oem.client.index.DeviceFlow.manage;
import static com.smart.oem.client.index.DeviceFlow.next;
import static com.smart.oem.client.index.DeviceFlow.settle;
import static com.smart.oem.client.index.DeviceFlow.tap;
import static com.smart.oem.client.index.DeviceFlow.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.StandInApp;
import com.smart.oem.client.index.LoggedIn;
import com.smart.oem.client.index.ManagerDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cloning a phone from a template, the templates, and the record. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCloneTest extends LoggedIn {
    /**
     * Opens the clone screen the way a user would: through the management panel of "云手机1". It
     * returns the activity that the clone tap started.
     */
    private DeviceCloneMainActivity openClone() throws Exception {
        ManagerDeviceActivity panel = manage(main, "云手机1");
        tap(panel, "一键克隆");
        return next(panel);
    }

    private String templates() throws Exception {
        return get(standIn, "/app-api/device/phone-snapshot/list?pageNo=1&pageSize=20");
    }

    /** The template list's row at this position, laid out. */
    private View row(DeviceCloneTemplateActivity screen, int position) {
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
        // layout has to run first.
        layout(screen.getWindow().getDecorView());
        return screen.binding.rvTemplate.findViewHolderForAdapterPosition(position).itemView;
    }

    private void createTemplate(DeviceCloneTemplateActivity screen, String name) throws Exception {
        screen.binding.tvCreateTemplate.performClick();
        // The name dialog shows only after the main looper runs, and getLatestDialog would find
        // nothing before that.
        settle();
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.et_template_name);
        // A new template starts with a default name: "模板" followed by eight digits.
        assertTrue(field.getText().toString().matches("模板\\d{8}"));
        field.setText(name);
        tapInDialog(R.id.tv_confirm);
    }

    @Test
    public void aTemplateMadeFromThePhoneIsClonedOntoItAndTheRecordShowsIt() throws Exception {
        DeviceCloneMainActivity clone = openClone();
        clone.binding.tvCloneConfirm.performClick();
        // Without a chosen template, confirming only shows a toast and starts nothing.
        assertEquals("请选择模板", ShadowToast.getTextOfLatestToast());

        clone.binding.llChooseTemplate.performClick();
        DeviceCloneTemplateActivity templates = next(clone);
        createTemplate(templates, "我的模板");
        // Creation is asynchronous, so this waits until the list holds exactly the new row.
        assertTrue(StandInApp.await(() -> templates.binding.rvTemplate.getAdapter().getItemCount() == 1));
        templates.binding.tvUseTemplate.performClick();
        // Tapping "use" before any row is selected keeps the chooser open.
        assertFalse(templates.isFinishing());
        row(templates, 0).findViewById(R.id.ll_parent).performClick();
        assertEquals("使用 我的模板 进行克隆", templates.binding.tvUseTemplate.getText().toString());
        templates.binding.tvUseTemplate.performClick();
        assertTrue(templates.isFinishing());
        // Robolectric does not deliver activity results by itself. The chooser's result is handed
        // to the clone screen by hand, or the template name there stays unset.
        shadowOf(clone).receiveResult(templates.getIntent(), shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        assertEquals("我的模板", clone.binding.tvTemplateName.getText().toString());

        clone.binding.tvCloneConfirm.performClick();
        tapInDialog(R.id.wtv_right);
        assertTrue(StandInApp.await(() -> "克隆成功".equals(ShadowToast.getTextOfLatestToast())));
        // The clone screen finishes on success, but its views still take clicks, so the history
        // can be opened from its title bar.
        assertTrue(clone.isFinishing());

        clone.binding.layoutTitle.tvRight.performClick();
        DeviceCloneHistoryActivity history = next(clone);
        layout(history.getWindow().getDecorView());
        View record = history.binding.rvCloneHistory.getChildAt(0);
        assertEquals("克隆模版：我的模板", ((TextView) record.findViewById(R.id.tv_template_name)).getText().toString());
        assertEquals("1/0/1", ((TextView) record.findViewById(R.id.tv_clone_status_count)).getText().toString());
        // The record also has to exist on the backend, not only in the history list.
        assertTrue(get(standIn, "/app-api/device/phone-reduction/list?pageNo=1&pageSize=20").contains("\"templateName\":\"我的模板\""));
    }

    @Test
    public void templatesAreRenamedRenewedAndDeletedAndBadNamesRefused() throws Exception {
        DeviceCloneMainActivity clone = openClone();
        clone.binding.llChooseTemplate.performClick();
        DeviceCloneTemplateActivity templates = next(clone);
        templates.binding.tvCreateTemplate.performClick();
        settle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_template_name)).setText("");
        tapInDialog(R.id.tv_confirm);
        assertEquals("请输入模板名称", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        createTemplate(templates, "模板一");
        assertTrue(StandInApp.await(() -> templates.binding.rvTemplate.getAdapter().getItemCount() == 1));

        row(templates, 0).findViewById(R.id.img_edit_template_name).performClick();
        settle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.dialog_alert_two_message)).setText("一个超过十二个字的很长的模板名称");
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("12"));
        ((EditText) rename.findViewById(R.id.dialog_alert_two_message)).setText("新名字");
        tapInDialog(R.id.dialog_alert_two_confirm);
        // The row is looked up again on each poll because rebinding can replace its views.
        assertTrue(StandInApp.await(() -> "新名字".contentEquals(((TextView) row(templates, 0).findViewById(R.id.tv_template_name)).getText())));
        assertTrue(templates().contains("\"userTemplateName\":\"新名字\""));

        // Kept three days: it can be renewed, and then lasts past the renewal window.
        View renew = row(templates, 0).findViewById(R.id.img_template_refresh);
        assertEquals(View.VISIBLE, renew.getVisibility());
        renew.performClick();
        assertTrue(StandInApp.await(() -> "模板到期时间已延长".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(StandInApp.await(() -> row(templates, 0).findViewById(R.id.img_template_refresh).getVisibility() == View.GONE));

        row(templates, 0).findViewById(R.id.tv_function1).performClick();
        tapInDialog(R.id.wtv_right);
        assertTrue(StandInApp.await(() -> "正在删除模板数据，请稍后返回确认".equals(ShadowToast.getTextOfLatestToast())));
        // Deletion is checked against the backend list, not the screen.
        assertFalse(templates().contains("新名字"));
    }
}
