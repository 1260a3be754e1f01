package com.smart.oem.sdk.plus.ui.utils;

import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.sdk.plus.ui.oembean.PhoneStatusOemBean;

/**
 * Device names, counts and states for the SDK screens, read from the host app's DeviceManager.
 * A missing status counts as a broken device, as in the host app.
 */
public class DeviceNameUtils {

    public static int reflectGetDeviceCount() {
        return DeviceManager.getInstance().getDeviceCount();
    }

    public static String reflectGetDeviceNameByPhoneId(long phoneId) {
        InstancePhoneRes.InstancePhone phone = DeviceManager.getInstance().getDeviceInstanceByPhoneId(phoneId);
        // An unknown phoneId gives "" rather than null from this lookup.
        return phone == null ? "" : phone.getPhoneName();
    }

    public static String getGradeIconUrlById(long gradeId) {
        return DeviceManager.getInstance().getGradeIconUrlById(gradeId);
    }

    /**
     * Only online 0 with maintain 0 is healthy; any other value of either counts as an error.
     */
    public static boolean isDeviceError(PhoneStatusOemBean status) {
        return status == null || status.getOnlineStatus() != 0 || status.getMaintainStatus() != 0;
    }

    /**
     * Only online value 1 is offline; other nonzero values are errors but not offline.
     */
    public static boolean isDeviceOffline(PhoneStatusOemBean status) {
        return status == null || status.getOnlineStatus() == 1;
    }

    public static boolean isDeviceMaintaining(PhoneStatusOemBean status) {
        return status == null || status.getMaintainStatus() == 1;
    }

    /**
     * Every state check is true for a null status, so callers must check null or order their
     * checks.
     */
    public static boolean isDeviceChanging(PhoneStatusOemBean status) {
        return status == null || status.getMaintainStatus() == 2;
    }

    public static boolean isDeviceTransferring(PhoneStatusOemBean status) {
        return status == null || status.getMaintainStatus() == 3 || status.getMaintainStatus() == 4;
    }

    public static boolean isDeviceCloning(PhoneStatusOemBean status) {
        return status == null || status.getMaintainStatus() == 5 || status.getMaintainStatus() == 6;
    }

    public static String getDeviceErrorMsg(PhoneStatusOemBean status) {
        int onlineStatus = status == null ? 0 : status.getOnlineStatus();
        // A null status uses maintain 100, which matches no case, and online 0, so it gets the
        // generic fault message.
        int maintainStatus = status == null ? 100 : status.getMaintainStatus();
        // Maintenance states win over offline: a device that is both gets the maintenance message.
        if (maintainStatus == 1) {
            return "当前设备正在维护中,请联系客服处理";
        } else if (maintainStatus == 2) {
            return "正在更换云手机";
        } else if (maintainStatus == 3) {
            return "设备转移中";
        } else if (maintainStatus == 4) {
            return "设备转移失败";
        } else if (maintainStatus == 5 || maintainStatus == 6) {
            return "设备正在克隆数据";
        } else if (onlineStatus == 1) {
            return "当前设备离线,请联系客服处理";
        }
        return "当前设备故障,请联系客服处理";
    }
}
