package com.smart.oem.client.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved account (Room table `account`, keyed by userNo); avatar and pwd are stored Base64
 * encoded. The columns must stay in step with the schema in AppDataBase_Impl.
 */
@Entity(tableName = "account")
public class AccountBean {
    /**
     * This is a non-null primary key, so an account must have a userNo before it is inserted.
     */
    @PrimaryKey
    @NonNull
    private String userNo;
    /**
     * Room maps these private fields through their getters and setters. Renaming a field or
     * accessor changes or breaks the column mapping.
     */
    private String name;
    private String mobile;
    private String avatar;
    private String pwd;
    private String accessToken;
    private String refreshToken;
    private String expiresTime;
    private String openid;
    /**
     * A boxed Long maps to a nullable column, so an unset login time reads back as null, not 0.
     */
    private Long loginTime;

    @NonNull
    public String getUserNo() {
        return userNo;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPwd() {
        return pwd;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getExpiresTime() {
        return expiresTime;
    }

    public String getOpenid() {
        return openid;
    }

    public Long getLoginTime() {
        return loginTime;
    }

    public void setUserNo(@NonNull String userNo) {
        this.userNo = userNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setExpiresTime(String expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setLoginTime(Long loginTime) {
        this.loginTime = loginTime;
    }
}
