package com.smart.oem.client.author;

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

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.MainActivity;
import com.smart.oem.client.StandInApp;
import com.smart.oem.client.index.LoggedIn;
import com.smart.oem.client.index.ManagerDeviceActivity;
import com.smart.oem.client.manager.DeviceManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** Granting a phone to an account or as a code, the grant's screens, redeeming a code, the lists. */
@RunWith(RobolectricTestRunner.class)
public class GrantTest extends LoggedIn {
    private AuthorPhoneActivity openGrant() throws Exception {
        ManagerDeviceActivity panel = manage(main, "云手机1");
        tap(panel, "授权");
        AuthorPhoneActivity grant = next(panel);
        // Returns only once the agreement row is VISIBLE, so callers start on a set-up screen.
        assertTrue(StandInApp.await(() -> grant.binding.activityAuthorAgreementTip2Llyt.getVisibility() == View.VISIBLE));
        return grant;
    }

    private static void confirm(AuthorPhoneActivity grant, String expectedToast) {
        grant.binding.confirmBtn.performClick();
        // Read straight after the click, with no waiting: these refusals never reach the backend.
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    /** Zero days and more than the phone's 28 are refused; too many is reset to 28 in the same field. */
    private static void refusesZeroAndTooManyDays(AuthorPhoneActivity grant, EditText days) {
        days.setText("0");
        confirm(grant, "授权使用天数不合法，请重新修改");
        days.setText("99");
        confirm(grant, "授权使用天数不得大于云手机剩余天数");
        assertEquals("28", days.getText().toString());
    }

    @Test
    public void aGrantToAnAccountIsCheckedShownAndCancelled() throws Exception {
        AuthorPhoneActivity grant = openGrant();
        assertEquals("28", grant.binding.remainTimeTv.getText().toString());
        // Each confirm fixes one fault at a time: agreement, non-numeric days, the range, then an
        // empty account. That way every toast names the first check that fails.
        confirm(grant, "请先同意授权协议");
        grant.binding.authorAgreementTip2Cb.setChecked(true);
        grant.binding.setAuthorDayEdt.setText("三");
        confirm(grant, "授权使用天数不合法，请重新修改");
        refusesZeroAndTooManyDays(grant, grant.binding.setAuthorDayEdt);
        grant.binding.setAuthorDayEdt.setText("3");
        confirm(grant, "被授权账号不能为空");
        // None of the refused attempts may have sent a grant request.
        assertTrue(standIn.requests().stream().noneMatch(r -> r.contains("grant-to-user")));

        grant.binding.authorAccountEdt.setText(BackendStandIn.OTHER_PHONE);
        // A valid grant opens the detail screen rather than showing a toast, so confirm() does not
        // apply.
        grant.binding.confirmBtn.performClick();
        AuthorDetailActivity detail = next(grant);
        assertEquals(grant.getString(R.string.authorized_be_account), detail.binding.accountNameTv.getText().toString());
        assertEquals(BackendStandIn.OTHER_PHONE, detail.binding.accountTv.getText().toString());
        assertEquals("3天", detail.binding.authorizedDayTv.getText().toString());
        assertEquals("可控制", detail.binding.authorizedPermissionsTv.getText().toString());

        // The panel now opens the grant itself.
        ManagerDeviceActivity panel = manage(main, "云手机1");
        tap(panel, "授权");
        AuthorDetailActivity again = next(panel);
        again.binding.cancelBtn.performClick();
        assertTrue(StandInApp.await(() -> again.getString(R.string.author_cancel_scu).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(get(standIn, "/app-api/device/user/phone/grant-list?pageNo=1&pageSize=20").contains("\"status\":\"2\""));
    }

    @Test
    public void aGrantCodeShowsItsDaysAndIsRedeemedByTheOtherAccountFromTheMineTab() throws Exception {
        AuthorPhoneActivity grant = openGrant();
        grant.binding.authorAgreementTip2Cb.setChecked(true);
        grant.binding.authorTypeCodeCb.performClick();
        assertEquals(View.VISIBLE, grant.binding.authorCodePlaneLlyt.getVisibility());
        // The code panel starts with 7 days.
        assertEquals("7", grant.binding.setAuthorDay2Edt.getText().toString());
        // The shown code panel's field is the one read, checked and reset.
        refusesZeroAndTooManyDays(grant, grant.binding.setAuthorDay2Edt);
        grant.binding.setAuthorDay2Edt.setText("2");
        grant.binding.confirmBtn.performClick();
        AuthorCodeActivity code = next(grant);
        String grantCode = code.binding.codeValueTv.getText().toString();
        assertEquals("2天", code.binding.remainTimeTv.getText().toString());
        assertEquals("2天", code.binding.authorizedDayTv.getText().toString());
        // The expiry is compared by its first 10 characters, the date in yyyy-MM-dd form, two days
        // from now.
        String twoDaysOn = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 2 * 86400000L));
        assertEquals(twoDaysOn, code.binding.authorizedExpiretimeTv.getText().toString().substring(0, 10));
        AuthorManageActivity grants = Robolectric.buildActivity(AuthorManageActivity.class, new Intent(main, AuthorManageActivity.class)).setup().get();
        // settle then layout, so the list has its rows as child views before row 0 is read.
        settle();
        layout(grants.getWindow().getDecorView());
        assertEquals(twoDaysOn, ((TextView) grants.binding.dataListRv.getChildAt(0).findViewById(R.id.tv_expire_time)).getText().toString().substring(0, 10));
        assertEquals(code.getString(R.string.authori_code_statue_not_used), code.binding.authoriCodeStatueTv.getText().toString());
        code.binding.codeCopyTv.performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals(grantCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The second account logs in within the same app process. The code screen above stays
        // readable.
        MainActivity other = login(standIn, BackendStandIn.OTHER_PHONE, BackendStandIn.OTHER_PASSWORD);
        other.binding.mainIndexMine.performClick();
        settle();
        other.findViewById(R.id.llyt_authorization_code).performClick();
        AuthorCodeEnterActivity enter = next(other);
        assertTrue(StandInApp.await(() -> enter.binding.activityAuthorAgreementTip2Llyt.getVisibility() == View.VISIBLE));
        enter.binding.confirmBtn.performClick();
        assertEquals("请先同意授权协议", ShadowToast.getTextOfLatestToast());
        enter.binding.authorAgreementTip2Cb.setChecked(true);
        enter.binding.confirmBtn.performClick();
        assertEquals("授权码不能为空", ShadowToast.getTextOfLatestToast());
        enter.binding.setCodeEdt.setText("AB1");
        enter.binding.confirmBtn.performClick();
        // Refused without waiting, so the malformed code is caught on the device.
        assertEquals("请输入正确授权码", ShadowToast.getTextOfLatestToast());
        enter.binding.setCodeEdt.setText("NOSUCHCODE");
        enter.binding.confirmBtn.performClick();
        // Awaited, because an unknown code is only refused after the backend answers.
        assertTrue(StandInApp.await(() -> "授权码无效".equals(ShadowToast.getTextOfLatestToast())));

        enter.binding.setCodeEdt.setText(grantCode);
        enter.binding.confirmBtn.performClick();
        settle();
        // Redeeming asks for confirmation in a two-button dialog first.
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertTrue(enter.isFinishing());
        String phoneNo = code.binding.phoneIdTv.getText().toString();
        // Redeeming is done once the phone appears in the second account's device list.
        assertTrue(StandInApp.await(() -> DeviceManager.getInstance().getDeviceInstanceBy(phoneNo) != null));

        AuthorManageActivity lists = Robolectric.buildActivity(AuthorManageActivity.class, new Intent(other, AuthorManageActivity.class)).setup().get();
        // Switches the list to the phones granted to this account.
        lists.binding.authorizedCb.performClick();
        settle();
        layout(lists.getWindow().getDecorView());
        assertEquals(phoneNo, ((TextView) lists.binding.dataListRv.getChildAt(0).findViewById(R.id.tv_phone_no)).getText().toString());
        assertFalse(get(standIn, "/app-api/device/user/phone/be-grant-list?pageNo=1&pageSize=20").contains("\"list\":[]"));
    }

    @Test
    public void anUnusedCodeCanBeCancelled() throws Exception {
        AuthorPhoneActivity grant = openGrant();
        grant.binding.authorAgreementTip2Cb.setChecked(true);
        grant.binding.authorTypeCodeCb.performClick();
        grant.binding.confirmBtn.performClick();
        AuthorCodeActivity code = next(grant);
        code.binding.cancelBtn.performClick();
        assertTrue(StandInApp.await(() -> code.getString(R.string.authori_code_clear_suc).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(code.isFinishing());
        assertTrue(get(standIn, "/app-api/device/user/phone/grant-list?pageNo=1&pageSize=20").contains("\"status\":\"2\""));
    }
}
