package com.smart.oem.sdk.plus.ui.exception;

/**
 * Errors of the operations on a cloud phone; a message with %s takes the argument of getMessage.
 */
public enum BizError {
    SDK_6_05_05_008(60505008, "查询任务结果失败"),
    SDK_6_05_05_009(60505009, "截图失败"),
    SDK_6_05_05_010(60505010, "设备重置失败"),
    SDK_6_05_05_011(60505011, "设备重启失败"),
    SDK_6_05_05_012(60505012, "查询上传记录失败"),
    SDK_6_05_08_001(60508001, "%s不能为空");

    private final int code;
    private final String message;

    BizError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage(String... args) {
        // With no args the raw message comes back, so SDK_6_05_08_001 keeps its literal %s;
        // "userId" fills it to "userId不能为空". Extra args are ignored by String.format.
        return args == null || args.length == 0 ? message : String.format(message, (Object[]) args);
    }
}
