package com.smart.oem.client.bean;

/**
 * The phones and the name of a rename that succeeded.
 */
public class RenameVO {
    /**
     * Boxed Longs, so entries may be null. The array itself is null until set.
     */
    private Long[] userPhoneIds;
    private String name;

    public Long[] getUserPhoneIds() {
        return userPhoneIds;
    }

    public String getName() {
        return name;
    }

    public void setUserPhoneIds(Long[] userPhoneIds) {
        this.userPhoneIds = userPhoneIds;
    }

    public void setName(String name) {
        this.name = name;
    }
}
