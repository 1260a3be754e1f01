/*
 * Decides which cloud-phone instances may take part in a numbered operation. Status checks look up
 * the device's PhoneStatusBean through the DeviceManager singleton, mark checks scan the
 * instance's marks array, and expiry checks compare the remaining seconds reported by Util.
 * isFunctionErrorInDevice combines these checks for each function ID.
 * filterInvalidDeviceByFunctionId uses it to split a list and keeps the rejected devices in the
 * shared static invalidDevices list. getInvalidDeviceToastMsg then labels that list, so it should
 * follow a filter call made with the same function ID.
 */
package app.price;

import com.smart.oem.client.Constant;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.PhoneStatusBean;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.util.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * 云手机处理工具
 */
public class PhoneDeviceUtil {
    /**
     * This is 86400 seconds (one day). It is the "not enough time left" threshold for function IDs
     * 3, 9 and 11.
     */
    public static final long DEVICE_EXPIRE_TIME = 24 * 60 * 60;
    /**
     * Each filterInvalidDeviceByFunctionId call clears and refills this list, and
     * getInvalidDeviceToastMsg reads it, so it holds only the rejects from the latest filtering.
     */
    public static List<InstancePhoneRes.InstancePhone> invalidDevices = new ArrayList<>();

    /**
     * 设备状态异常（不在线或不处于正常维护状态）
     *
     * @param device 当前手机
     * @return 是否异常
     */
    public static boolean isDeviceError(InstancePhoneRes.InstancePhone device) {
        // A device is healthy only when onlineStatus and maintainStatus are both 0. Any other
        // pair, or a missing status, counts as an error; for example, online 0 with maintain 5
        // returns true.
        PhoneStatusBean statusBean = DeviceManager.getInstance().getDeviceState(device.getUserPhoneId());
        if (statusBean != null) {

            if (statusBean.getOnlineStatus() == 0 && statusBean.getMaintainStatus() == 0) {
                return false;
            }
        } else {
            // 未获取到设备状态一般认为是坏机
            return true;
        }
        return true;
    }

    /**
     * 过期设备
     *
     * @param expireTimeMills 过期时间
     * @return 是否在过期时间
     */
    public static boolean isDeviceExpire(long expireTimeMills) {
        // A remaining time of zero or below counts as expired.
        long remainTime = Util.getRemainTimeSecond(expireTimeMills);
        return remainTime <= 0;
    }

    /**
     * 即将到期的设备
     *
     * @param device  设备实体
     * @param seconds 时间差
     * @return 是否即将过期
     */
    public static boolean isDeviceExpire(InstancePhoneRes.InstancePhone device, int seconds) {
        // A null device counts as not expiring here, although isFunctionErrorInDevice treats a
        // null device as unsupported.
        if (device == null) {
            return false;
        }
        // The comparison is strict: with seconds = 300, a device with 299 seconds left is expiring
        // and one with exactly 300 is not.
        return Util.getRemainTimeSecond(device.getExpireTime()) < seconds;
    }

    /**
     * 正在维护的
     *
     * @param instancePhone 设备实体
     * @return 是否在维护
     */
    public static boolean isDeviceMaintaining(InstancePhoneRes.InstancePhone instancePhone) {
        // Maintain code 1 is the same code that getDeviceErrorMsg reports as under maintenance.
        PhoneStatusBean statusBean = DeviceManager.getInstance().getDeviceState(instancePhone.getUserPhoneId());
        if (statusBean != null) {
            return statusBean.getMaintainStatus() == 1;
        } else {
            // 未获取到设备状态一般认为是坏机
            return true;
        }
    }

    /**
     * 判断云手机是否正在克隆数据
     *
     * @param instancePhone 手机实体
     * @return 是否正在克隆数据
     */
    public static boolean isDeviceCloning(InstancePhoneRes.InstancePhone instancePhone) {
        // Maintain codes 5 and 6 both count as cloning, which matches the grouping in
        // getDeviceErrorMsg.
        PhoneStatusBean statusBean = DeviceManager.getInstance().getDeviceState(instancePhone.getUserPhoneId());
        if (statusBean != null) {
            return statusBean.getMaintainStatus() == 5
                    || statusBean.getMaintainStatus() == 6;
        } else {
            // 未获取到设备状态一般认为是坏机
            return true;
        }
    }

    /**
     * 离线机器
     *
     * @param instancePhone 手机实体
     * @return 是否离线
     */
    public static boolean isDeviceOffline(InstancePhoneRes.InstancePhone instancePhone) {
        // Here onlineStatus 1 means offline, while isDeviceError treats 0 as online.
        PhoneStatusBean statusBean = DeviceManager.getInstance().getDeviceState(instancePhone.getUserPhoneId());
        if (statusBean != null) {
            return statusBean.getOnlineStatus() == 1;
        }
        // 未获取到设备状态一般认为是坏机
        return true;
    }

    /**
     * 判断云手机是否正在更换
     *
     * @param instancePhone 云手机信息
     * @return 是否正在更换
     */
    public static boolean isDeviceChanging(InstancePhoneRes.InstancePhone instancePhone) {
        // Maintain code 2 means the device is being replaced, as in getDeviceErrorMsg.
        PhoneStatusBean statusBean = DeviceManager.getInstance().getDeviceState(instancePhone.getUserPhoneId());
        if (statusBean != null) {
            return statusBean.getMaintainStatus() == 2;
        } else {
            // 未获取到设备状态一般认为是坏机
            return true;
        }
    }

    /**
     * 判断云手机是否正在转移中或转移失败
     *
     * @param instancePhone 云手机信息
     * @return 是否正在转移
     */
    public static boolean isDeviceTransferring(InstancePhoneRes.InstancePhone instancePhone) {
        // Code 3 (transfer in progress) and code 4 (transfer failed) both count, as in
        // getDeviceErrorMsg.
        PhoneStatusBean statusBean = DeviceManager.getInstance().getDeviceState(instancePhone.getUserPhoneId());
        if (statusBean != null) {
            return statusBean.getMaintainStatus() == 3
                    || statusBean.getMaintainStatus() == 4;
        } else {
            // 未获取到设备状态一般认为是坏机
            return true;
        }
    }

    /**
     * 免费设备
     *
     * @param device 设备实体
     * @return 是否是免费设备
     */
    public static boolean isDeviceTrial(InstancePhoneRes.InstancePhone device) {
        if (device == null) {
            return false;
        }
        // The device is a trial only if some mark equals "TRIAL". Null or empty marks give false,
        // and calling equals on the literal tolerates null entries.
        String[] marks = device.getMarks();
        if (marks != null && marks.length > 0) {
            for (String mark : marks) {
                if ("TRIAL".equals(mark)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是被授权设备
     *
     * @param device 设备实体
     * @return 是否被授权
     */
    public static boolean isDeviceBeGrant(InstancePhoneRes.InstancePhone device) {
        if (device == null) {
            return false;
        }

        // Marks take precedence. When the array has entries, only a BE_GRANT mark counts and
        // ownership is ignored, so marks ["TRIAL"] with ownership 1 return false. Ownership 1
        // decides only when marks are null or empty.
        String[] marks = device.getMarks();
        if (marks != null && marks.length > 0) {
            for (String mark : marks) {
                if ("BE_GRANT".equals(mark)) {
                    return true;
                }
            }
        } else {
            if (device.getOwnership() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 授权设备
     *
     * @param device 设备信息
     * @return 是否授权
     */
    public static boolean isDeviceGranted(InstancePhoneRes.InstancePhone device) {
        if (device == null) {
            return false;
        }
        // Only an explicit "GRANTED" mark counts here; ownership is never consulted.
        String[] marks = device.getMarks();
        if (marks != null && marks.length > 0) {
            for (String mark : marks) {
                if ("GRANTED".equals(mark)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据功能ID,过滤keepList不支持当前功能的项目
     *
     * @param functionId 功能ID
     * @param keepList   过滤集合
     * @return 过滤后的集合
     */
    public static List<InstancePhoneRes.InstancePhone> filterInvalidDeviceByFunctionId(int functionId, List<InstancePhoneRes.InstancePhone> keepList) {
        // A null list is rejected, but null entries inside it pass through and
        // isFunctionErrorInDevice treats them as invalid.
        if (keepList == null) {
            throw new IllegalArgumentException("devices is null");
        }

        // The list is cleared first so the shared list reflects only this call's rejects.
        invalidDevices.clear();
        // The copy leaves the caller's keepList untouched. Removing through the iterator drops
        // entries during the loop without a ConcurrentModificationException, and surviving devices
        // keep their order.
        List<InstancePhoneRes.InstancePhone> validDevices = new ArrayList<>(keepList);
        Iterator<InstancePhoneRes.InstancePhone> it = validDevices.iterator();
        while (it.hasNext()) {
            InstancePhoneRes.InstancePhone device = it.next();
            if (isFunctionErrorInDevice(functionId, device)) {
                invalidDevices.add(device);
                it.remove();
            }
        }
        return validDevices;
    }

    /**
     * 设备功能不正常
     *
     * @param functionId 功能ID
     * @param device     云手机实体
     * @return 是否不正常
     */
    public static boolean isFunctionErrorInDevice(int functionId, InstancePhoneRes.InstancePhone device) {
        // A null device is never eligible for any function.
        if (device == null) {
            return true;
        }
        // Each case ORs its checks with short-circuiting. IDs with no case, such as 12, 14 or
        // anything unknown, fall through to return true, so every device is rejected for them.
        switch (functionId) {
            case 1:
            case 5:
            case 6:
            case 15:
                return isDeviceError(device);
            // Function 2 rejects only devices granted to this user; device status and expiry are
            // not checked.
            case 2:
                return isDeviceBeGrant(device);
            case 3:
                // The threshold is one day, so a device with 23 hours left is rejected.
                return isDeviceError(device) || isDeviceBeGrant(device) || isDeviceExpire(device, (int) DEVICE_EXPIRE_TIME);

            case 4:
                // Functions 4 and 7 reject a device with fewer than 5 * 60 = 300 seconds left.
                return isDeviceError(device) || isDeviceTrial(device) || isDeviceBeGrant(device) || isDeviceExpire(device, 5 * 60);

            case 7:
                return isDeviceError(device) || isDeviceBeGrant(device) || isDeviceExpire(device, 5 * 60);

            case 8:
                return isDeviceError(device) || isDeviceBeGrant(device);

            case 9:
                return isDeviceError(device) || isDeviceTrial(device) || isDeviceBeGrant(device)
                        || isDeviceExpire(device, (int) DEVICE_EXPIRE_TIME);

            case 10:
                // Function 10 does not consult isDeviceError; only transfer state and trial status
                // matter.
                return isDeviceTransferring(device) || isDeviceTrial(device);

            case 11:
                return isDeviceError(device) || isDeviceTrial(device) || isDeviceGranted(device)
                        || isDeviceBeGrant(device) || isDeviceExpire(device, (int) DEVICE_EXPIRE_TIME);

            // The literal 7200 is passed as the second argument to getServerConfig along with the
            // config key.
            case 13:
                // 剩余时长下限由服务端配置
                return isDeviceError(device) || isDeviceTrial(device) || isDeviceGranted(device)
                        || isDeviceBeGrant(device) || isDeviceExpire(device, Constant.getServerConfig("PHONE_CLONE_BY_EXPIRE_TIME_LIMIT", 7200));
        }
        return true;
    }

    /**
     * 获取设备错误原因
     *
     * @param instancePhone 云手机实体
     * @return 非正常的错误信息
     */
    public static String getDeviceErrorMsg(InstancePhoneRes.InstancePhone instancePhone) {
        // A missing status is replaced by online 0 and maintain 100. No specific branch matches
        // that pair, so it ends with the generic fault message.
        PhoneStatusBean phoneStatusBean = DeviceManager.getInstance().getDeviceState(instancePhone.getUserPhoneId());
        if (phoneStatusBean == null) {
            // 未获取到设备状态一般认为是坏机
            phoneStatusBean = new PhoneStatusBean();
            phoneStatusBean.setOnlineStatus(0);
            phoneStatusBean.setMaintainStatus(100);
        }
        int onlineStatus = phoneStatusBean.getOnlineStatus();
        int maintainStatus = phoneStatusBean.getMaintainStatus();

        String errorMsg;
        // Maintenance codes are tested before onlineStatus, so a device that is both offline and
        // under maintenance reports maintenance.
        if (maintainStatus == 1) {
            errorMsg = "当前设备正在维护中,请联系客服处理";
        } else if (maintainStatus == 2) {
            errorMsg = "正在更换云手机";
        } else if (maintainStatus == 3) {
            errorMsg = "设备转移中";
        } else if (maintainStatus == 4) {
            errorMsg = "设备转移失败";
        } else if (maintainStatus == 5 || maintainStatus == 6) {
            errorMsg = "设备正在克隆数据";
        } else if (onlineStatus == 1) {
            errorMsg = "当前设备离线,请联系客服处理";
        } else {
            errorMsg = "当前设备故障,请联系客服处理";
        }
        return errorMsg;
    }

    /**
     * 获取非正常设备的错误信息
     *
     * @param functionId 功能ID
     * @return 非正常设备的错误信息
     */
    public static String getInvalidDeviceToastMsg(int functionId) {
        // The summary comes from the shared invalidDevices list. When no label applies, the
        // parentheses in the message are left empty.
        return String.format("部分设备不支持操作（%s），是否自动移出选中？", getFunctionErrorSummary(functionId, invalidDevices));
    }

    /**
     * 获取功能错误的总结
     *
     * @param functionId 功能ID
     * @param devices    待汇总的设备
     * @return 摘要（去除重复后用逗号拼接） 如：状态异常，时长不足
     */
    public static String getFunctionErrorSummary(int functionId, List<InstancePhoneRes.InstancePhone> devices) {
        // The TreeSet removes duplicate labels and orders them by String natural order, not by the
        // order the checks run.
        TreeSet<String> invalidInfos = new TreeSet<>();

        // The else-if chains add at most one label per device, the first check that fails. A
        // device that is both faulty and a trial adds only "状态异常". Function 2 and unknown IDs
        // reach the default case and produce an empty summary.
        switch (functionId) {
            case 1:
            case 5:
            case 6:
            case 15:
                for (InstancePhoneRes.InstancePhone device : devices) {
                    if (isDeviceError(device)) {
                        invalidInfos.add("状态异常");
                    }
                }
                break;
            case 3:
                for (InstancePhoneRes.InstancePhone device : devices) {
                    if (isDeviceError(device)) {
                        invalidInfos.add("状态异常");
                    } else if (isDeviceBeGrant(device)) {
                        invalidInfos.add("被授权设备");
                    } else if (isDeviceExpire(device, (int) DEVICE_EXPIRE_TIME)) {
                        invalidInfos.add("时长不足");
                    }
                }
                break;
            case 4:
                for (InstancePhoneRes.InstancePhone device : devices) {
                    if (isDeviceError(device)) {
                        invalidInfos.add("状态异常");
                    } else if (isDeviceBeGrant(device)) {
                        invalidInfos.add("被授权设备");
                    } else if (isDeviceTrial(device)) {
                        invalidInfos.add("免费设备");
                    } else if (isDeviceExpire(device, 5 * 60)) {
                        invalidInfos.add("即将解绑");
                    }
                }
                break;
            case 7:
                for (InstancePhoneRes.InstancePhone device : devices) {
                    if (isDeviceError(device)) {
                        invalidInfos.add("状态异常");
                    } else if (isDeviceBeGrant(device)) {
                        invalidInfos.add("被授权设备");
                    } else if (isDeviceExpire(device, 5 * 60)) {
                        invalidInfos.add("即将解绑");
                    }
                }
                break;
            case 8:
                for (InstancePhoneRes.InstancePhone device : devices) {
                    if (isDeviceError(device)) {
                        invalidInfos.add("状态异常");
                    } else if (isDeviceBeGrant(device)) {
                        invalidInfos.add("被授权设备");
                    }
                }
                break;
            case 10:
                for (InstancePhoneRes.InstancePhone device : devices) {
                    if (isDeviceError(device)) {
                        invalidInfos.add("状态异常");
                    } else if (isDeviceTrial(device)) {
                        invalidInfos.add("免费设备");
                    }
                }
                break;
            // Functions 9 and 11 share one chain. It labels granted devices as well as the checks
            // used for function 11.
            case 9:
            case 11:
                for (InstancePhoneRes.InstancePhone device : devices) {
                    if (isDeviceError(device)) {
                        invalidInfos.add("状态异常");
                    } else if (isDeviceBeGrant(device)) {
                        invalidInfos.add("被授权设备");
                    } else if (isDeviceTrial(device)) {
                        invalidInfos.add("免费设备");
                    } else if (isDeviceExpire(device, (int) DEVICE_EXPIRE_TIME)) {
                        invalidInfos.add("时长不足");
                    } else if (isDeviceGranted(device)) {
                        invalidInfos.add("授权设备");
                    }
                }
                break;
            case 13:
                for (InstancePhoneRes.InstancePhone device : devices) {
                    if (isDeviceError(device)) {
                        invalidInfos.add("状态异常");
                    } else if (isDeviceBeGrant(device)) {
                        invalidInfos.add("被授权设备");
                    } else if (isDeviceTrial(device)) {
                        invalidInfos.add("免费设备");
                    } else if (isDeviceExpire(device, Constant.getServerConfig("PHONE_CLONE_BY_EXPIRE_TIME_LIMIT", 7200))) {
                        invalidInfos.add("时长不足");
                    } else if (isDeviceGranted(device)) {
                        invalidInfos.add("授权设备");
                    }
                }
                break;
            default:
                break;
        }

        // When no device produced a label, the method returns an empty string instead of a joined
        // list.
        if (invalidInfos.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (String invalidInfo : invalidInfos) {
            builder.append(invalidInfo).append("，");
        }

        // This removes the trailing full-width comma. For example, {"免费设备", "状态异常"} becomes
        // "免费设备，状态异常".
        builder.delete(builder.length() - 1, builder.length());
        return builder.toString();
    }
}
