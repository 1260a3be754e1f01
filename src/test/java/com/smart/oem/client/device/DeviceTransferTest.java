package com.smart.oem.client.device;

import static com.smart.oem.client.index.DeviceFlow.get;
import static com.smart.oem.client.index.DeviceFlow.layout;
import static com.smart.oem.client.index.DeviceFlow.login;
import static com.smart.oem.client.index.DeviceFlow.manage;
import static com.smart.oem.client.index.DeviceFlow.next;
import static com.smart.oem.client.index.DeviceFlow.settle;
import static com.smart.oem.client.index.DeviceFlow.tap;
import static com.smart.oem.client.index.DeviceFlow.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.MainActivity;
import com.smart.oem.client.StandInApp;
import com.smart.oem.client.index.LoggedIn;
import com.smart.oem.client.index.ManagerDeviceActivity;
import com.smart.oem.client.manager.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** Giving phones to another account with the SMS code, and the record on both sides. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTransferTest extends LoggedIn {
    /**
     * Returns only once confirm is enabled and the count shows the single phone the panel passed
     * in, so every test starts from a loaded screen.
     */
    private DeviceTransferActivity openTransfer() throws Exception {
        ManagerDeviceActivity panel = manage(main, "云手机1");
        tap(panel, "转移");
        DeviceTransferActivity transfer = next(panel);
        assertTrue(StandInApp.await(() -> transfer.binding.tvConfirmTransfer.isEnabled()));
        assertEquals("已选择1台", transfer.binding.tvChooseCount.getText().toString());
        return transfer;
    }

    @Test
    public void aPhoneGivenWithTheSmsCodeMovesToTheOtherAccountAndBothRecordsShowIt() throws Exception {
        DeviceTransferActivity transfer = openTransfer();
        // The number is read before the phone is given away, while it is still in this account's
        // device list.
        String phoneNo = DeviceManager.getInstance().getAllDevice().stream().filter(p -> "云手机1".equals(p.getPhoneName())).findFirst().get().getPhoneNo();
        transfer.binding.etReceiveNo.setText(BackendStandIn.OTHER_PHONE);
        transfer.binding.tvGetVerifyCode.performClick();
        // The code is looked up under the giving account's number, not the receiver's.
        assertTrue(StandInApp.await(() -> standIn.lastSmsCode(BackendStandIn.PHONE) != null));
        transfer.binding.etVerifyCode.setText(standIn.lastSmsCode(BackendStandIn.PHONE));
        transfer.binding.tvConfirmTransfer.performClick();
        settle();
        // The right-hand button of the dialog that asks before giving; the success dialog follows.
        tapInDialog(R.id.wtv_right);
        assertTrue(StandInApp.await(() -> transfer.getSupportFragmentManager().findFragmentByTag("DeviceTransferSuccessDialog") != null));
        settle();

        // "查看记录": back to the main screen, and the record of what was given.
        tapInDialog(R.id.tv_to_history);
        // "查看记录" finishes the transfer screen as well as starting the history.
        assertTrue(transfer.isFinishing());
        DeviceTransferHistoryActivity given = next(transfer);
        layout(given.getWindow().getDecorView());
        TextView receiver = given.binding.rvData.getChildAt(0).findViewById(R.id.tv_transfer_type_no);
        assertEquals(BackendStandIn.OTHER_PHONE, receiver.getText().toString());
        // This query still carries the sender's token, so the given phone must be gone from it.
        assertFalse(get(standIn, "/app-api/device/user/phone/list?pageNo=1&pageSize=20").contains(phoneNo));

        // Logging in replaces the stored token, so the same list query now answers for the other
        // account.
        MainActivity other = login(standIn, BackendStandIn.OTHER_PHONE, BackendStandIn.OTHER_PASSWORD);
        assertTrue(get(standIn, "/app-api/device/user/phone/list?pageNo=1&pageSize=20").contains(phoneNo));
        assertTrue(StandInApp.await(() -> DeviceManager.getInstance().getAllDevice().stream().anyMatch(p -> phoneNo.equals(p.getPhoneNo()))));
        // Opened straight from an intent on the other account's main screen; the receive tab is
        // tapped before its rows are read.
        DeviceTransferHistoryActivity received = org.robolectric.Robolectric.buildActivity(DeviceTransferHistoryActivity.class,
                new android.content.Intent(other, DeviceTransferHistoryActivity.class)).setup().get();
        received.binding.llTransferTypeReceive.performClick();
        settle();
        layout(received.getWindow().getDecorView());
        TextView sender = received.binding.rvData.getChildAt(0).findViewById(R.id.tv_transfer_type_no);
        assertEquals(BackendStandIn.PHONE, sender.getText().toString());
    }

    @Test
    public void aMissingReceiverOrCodeOrAWrongCodeGivesNothingAway() throws Exception {
        DeviceTransferActivity transfer = openTransfer();
        // With no receiver, getting a code and confirming both stop at the same message.
        transfer.binding.tvGetVerifyCode.performClick();
        assertEquals(transfer.getString(R.string.device_transfer_input_phone_uid), ShadowToast.getTextOfLatestToast());
        transfer.binding.tvConfirmTransfer.performClick();
        assertEquals(transfer.getString(R.string.device_transfer_input_phone_uid), ShadowToast.getTextOfLatestToast());

        transfer.binding.etReceiveNo.setText(BackendStandIn.OTHER_PHONE);
        // A code of only a space is refused like an empty one.
        transfer.binding.etVerifyCode.setText(" ");
        transfer.binding.tvConfirmTransfer.performClick();
        assertEquals(transfer.getString(R.string.device_transfer_input_code), ShadowToast.getTextOfLatestToast());

        transfer.binding.tvGetVerifyCode.performClick();
        assertTrue(StandInApp.await(() -> standIn.lastSmsCode(BackendStandIn.PHONE) != null));
        // Picks a code certain to differ from the one sent, so the refusal cannot come from a
        // lucky match.
        String wrong = standIn.lastSmsCode(BackendStandIn.PHONE).equals("000000") ? "111111" : "000000";
        transfer.binding.etVerifyCode.setText(wrong);
        transfer.binding.tvConfirmTransfer.performClick();
        settle();
        tapInDialog(R.id.wtv_right);
        assertTrue(StandInApp.await(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast())));
        // After the refused code the phone is still on the sender's list.
        assertTrue(get(standIn, "/app-api/device/user/phone/list?pageNo=1&pageSize=20").contains("云手机1"));

        // The chooser returns nothing when every phone is unticked.
        transfer.binding.llChooseDevices.performClick();
        DeviceTransferChooseActivity choose = next(transfer);
        layout(choose.getWindow().getDecorView());
        // Only 云手机1 came in ticked, so unticking its row must leave the selection empty.
        android.view.View all = choose.binding.rvGroupDevice.getChildAt(0);
        all.findViewById(R.id.ll_group_parent).performClick();
        layout(choose.getWindow().getDecorView());
        android.view.ViewGroup rows = all.findViewById(R.id.ll_device_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("云手机1".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_device_name)).getText())) {
                rows.getChildAt(i).findViewById(R.id.ll_parent).performClick();
            }
        }
        assertTrue(choose.selectedPhones.isEmpty());
        choose.binding.tvConfirm.performClick();
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());
        // Confirming with nothing chosen shows the toast and sets no result.
        assertTrue(shadowOf(choose).getResultIntent() == null);
    }
}
