// Stand-in for the streaming SDK's log collector (uploads logs and errors to the SDK stat host):
// parameters are kept, uploads are no-ops.
package com.smart.base.log;

public class SmartLogHelper {
    public enum CollectType {
        API_ERROR
    }

    public static class LogParam {
        private String sdkType;

        public void setSdkType(String sdkType) {
            this.sdkType = sdkType;
        }
    }

    private static LogParam params;

    public static void setParams(LogParam logParam) {
        params = logParam;
    }

    public static void upErrInfo(int code, String msg, CollectType type) {
    }
}
