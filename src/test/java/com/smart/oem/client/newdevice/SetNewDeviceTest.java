package com.smart.oem.client.newdevice;

import static com.smart.oem.client.index.DeviceFlow.get;
import static com.smart.oem.client.index.DeviceFlow.layout;
import static com.smart.oem.client.index.DeviceFlow.manage;
import static com.smart.oem.client.index.DeviceFlow.next;
import static com.smart.oem.client.index.DeviceFlow.settle;
import static com.smart.oem.client.index.DeviceFlow.tap;
import static com.smart.oem.client.index.DeviceFlow.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.StandInApp;
import com.smart.oem.client.index.LoggedIn;
import com.smart.oem.client.index.ManagerDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Giving a phone another model's identity, and the log that recovers or retries it. */
@RunWith(RobolectricTestRunner.class)
public class SetNewDeviceTest extends LoggedIn {
    /** Taps the row with this text in one of the model popup's two lists. */
    private static void pick(RecyclerView list, String text) {
        // The popup lays out its lists only when asked, so the rows exist as children only after
        // this layout. Only rows that were laid out are searched, so a row beyond the drawn ones
        // is reported as missing.
        layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Failing here names the missing row instead of leaving the confirm step to fail without
        // saying why.
        throw new AssertionError("no row " + text);
    }

    /** The texts shown under this view, one a line. */
    private static String texts(View view) {
        // A TextView ends the walk, so text inside a compound TextView subclass is read once, as
        // its own text.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        // Views that are neither a TextView nor a ViewGroup add nothing. Children are read
        // depth-first in layout order, which the detail checks below depend on.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aChosenModelIsSetLoggedWithItsParametersAndRecovered() throws Exception {
        ManagerDeviceActivity panel = manage(main, "云手机1");
        long id = panel.phoneInstance.getUserPhoneId();
        tap(panel, "一键新机");
        // Starting the new-device screen closes the manage panel.
        assertTrue(panel.isFinishing());
        SetNewDeviceActivity screen = next(panel);
        assertEquals("当前机型  Xiaomi MI 9", screen.binding.deviceTypeNameTv.getText().toString());

        screen.binding.chooseTv.performClick();
        settle();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Confirming before any model is picked must only raise the toast and keep the popup open.
        popup.findViewById(R.id.pop_confirm_tv).performClick();
        assertEquals("请选择机型", ShadowToast.getTextOfLatestToast());
        pick(popup.findViewById(R.id.pop_data1_rv), "HUAWEI");
        // The second list fills in after a brand is picked, so it needs a settle before P40 can be
        // found.
        settle();
        pick(popup.findViewById(R.id.pop_data2_rv), "P40");
        tapInDialog(R.id.pop_confirm_tv);
        assertEquals("HUAWEI P40", screen.binding.chooseTypeTv.getText().toString());

        screen.binding.confirmBtn.performClick();
        tapInDialog(R.id.dialog_alert_two_confirm);
        // Setting runs off the main thread, so the toast is awaited rather than read at once.
        assertTrue(StandInApp.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(get(standIn, "/app-api/device/phone-mock-model/current?userPhoneIds=" + id).contains("\"model\":\"P40\""));
        SetNewDeviceHistory history = next(screen);
        layout(history.getWindow().getDecorView());
        // The newest entry is expected first in the history list.
        View entry = history.binding.rvHistory.getChildAt(0);
        assertEquals("已完成", text(entry, R.id.tv_set_new_device_status));
        assertEquals("恢复", text(entry, R.id.tv_op));

        entry.findViewById(R.id.tv_detail).performClick();
        settle();
        String detail = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(detail, detail.contains("品牌  HUAWEI\n型号  P40\n"));
        // (?s) lets . cross lines; the IMEI line is 86 plus 13 digits, 15 in all.
        assertTrue(detail, detail.matches("(?s).*IMEI  86\\d{13}\n.*"));
        tapInDialog(R.id.tv_back);

        entry.findViewById(R.id.tv_op).performClick();
        tapInDialog(R.id.dialog_alert_two_confirm);
        // Recovering restores the phone's earlier model, MI 9, and logs a second entry.
        assertTrue(StandInApp.await(() -> history.getString(R.string.new_device_type_set_tip1).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(get(standIn, "/app-api/device/phone-mock-model/current?userPhoneIds=" + id).contains("\"model\":\"MI 9\""));
        assertTrue(StandInApp.await(() -> history.adapter.getData().size() == 2));
    }

    @Test
    public void anExpiredPhoneIsLoggedAsFailedAndItsRetryFailsAgain() throws Exception {
        long expired = 0;
        for (com.google.gson.JsonElement phone : com.google.gson.JsonParser.parseString(get(standIn, "/app-api/device/user/phone/list?pageNo=1&pageSize=20"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")) {
            if ("云手机4".equals(phone.getAsJsonObject().get("phoneName").getAsString())) {
                expired = phone.getAsJsonObject().get("userPhoneId").getAsLong();
            }
        }
        // The expired phone is not offered on the main tab, so its screen is started directly with
        // the ids extra.
        SetNewDeviceActivity screen = Robolectric.buildActivity(SetNewDeviceActivity.class,
                new Intent(main, SetNewDeviceActivity.class).putExtra("userPhoneIds", new long[]{expired})).setup().get();
        settle();
        screen.binding.confirmBtn.performClick();
        tapInDialog(R.id.dialog_alert_two_confirm);
        SetNewDeviceHistory history = next(screen);
        layout(history.getWindow().getDecorView());
        View entry = history.binding.rvHistory.getChildAt(0);
        assertEquals("失败", text(entry, R.id.tv_set_new_device_status));
        // A failed entry has no parameters to show, so its detail action is hidden.
        assertEquals(View.GONE, entry.findViewById(R.id.tv_detail).getVisibility());

        entry.findViewById(R.id.tv_op).performClick();
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertTrue(StandInApp.await(() -> "执行失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(standIn.requests().stream().anyMatch(r -> r.contains("mock-by-id") && r.contains("mockType=RETRY")));
    }
}
