/*
 * Holds a user's profile data, including counters, flags, a registration timestamp and a nested
 * level record, as a plain mutable object with getters and setters, no Parcelable support and no
 * validation.
 */
package com.smart.oem.client.bean;

public class UserDataRes {

    private boolean brokerageEnabled;
    private int experience;
    /**
     * The field keeps the is prefix, but its accessors are isRealName() and setRealName(),
     * following boolean bean naming.
     */
    private boolean isRealName;
    private int point;
    /**
     * Stored as a raw long; this class applies no unit conversion or formatting.
     */
    private long registerTime;
    private String avatar;
    private String mobile;
    private String nickname;
    private String userNo;
    private Level level;


    /**
     * Level record with both an id and a separate level number, plus a name and an icon string;
     * the outer level field is null until setLevel is called.
     */
    public static class Level {
        private String name;
        private int level;
        private String icon;
        private int id;

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public int getExperience() {
        return experience;
    }

    public Level getLevel() {
        return level;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPoint() {
        return point;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public String getUserNo() {
        return userNo;
    }

    public boolean isBrokerageEnabled() {
        return brokerageEnabled;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrokerageEnabled(boolean brokerageEnabled) {
        this.brokerageEnabled = brokerageEnabled;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * Assigns the isRealName field; the parameter drops the is prefix, so there is no this
     * qualifier here.
     */
    public void setRealName(boolean realName) {
        isRealName = realName;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
