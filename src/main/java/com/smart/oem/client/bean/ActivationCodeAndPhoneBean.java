package com.smart.oem.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An activation code with its duration (onlineDuration, seconds) and the user's devices it can
 * renew; passed between screens as a Serializable.
 */
public class ActivationCodeAndPhoneBean implements Serializable {
    private String activationCode;
    /**
     * The unit is seconds, held as a long. For example, 7200 is two hours.
     */
    private long onlineDuration;
    /**
     * Java serialization writes the list and each element, so the list type itself must be
     * serializable too.
     */
    private List<UserPhoneVo> userPhoneVOList;

    public String getActivationCode() {
        return activationCode;
    }

    public long getOnlineDuration() {
        return onlineDuration;
    }

    public List<UserPhoneVo> getUserPhoneVOList() {
        return userPhoneVOList;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setOnlineDuration(long onlineDuration) {
        this.onlineDuration = onlineDuration;
    }

    public void setUserPhoneVOList(List<UserPhoneVo> userPhoneVOList) {
        this.userPhoneVOList = userPhoneVOList;
    }

    /**
     * A device the code can renew.
     */
    public static class UserPhoneVo implements Serializable {
        private long userPhoneId;

        public long getUserPhoneId() {
            return userPhoneId;
        }

        public void setUserPhoneId(long userPhoneId) {
            this.userPhoneId = userPhoneId;
        }
    }
}
