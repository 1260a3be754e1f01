/*
 * Holds one login record for a device: its model name and code, a numeric login type, a login
 * time, a user agent string with a separate md5 field, an IMEI, a name and an id. getLoginTypeName
 * turns the numeric type into a display label, and every other member is a plain getter or setter.
 */
package com.smart.oem.client.bean;

public class LoginDeviceBean {

    private String modelName;
    private String modelCode;
    private int loginType;
    private long loginTime;
    private String userAgent;
    private String userAgentMd5;
    private String imei;
    private String name;
    private long id;

    public long getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * 100-账号密码登录，101-社交登录，103-手机密码登录，104-验证码登录
     */
    public String getLoginTypeName(){
        // Checks the four known codes in turn. Any other value falls through every branch,
        // including 102 and the default 0 of an unset field.
        if (loginType == 100){
            return "账号密码登录";
        } else if (loginType == 101){
            return "社交登录";
        } else if (loginType == 103){
            return "手机密码登录";
        } else if (loginType == 104){
            return "验证码登录";
        }
        // Returns an empty string, not null, so callers can show or concatenate the label without
        // a null check.
        return "";
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public String getName() {
        return name;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserAgentMd5() {
        return userAgentMd5;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserAgentMd5(String userAgentMd5) {
        this.userAgentMd5 = userAgentMd5;
    }
}
