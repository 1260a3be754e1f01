package com.smart.oem.client.bean;

/**
 * One client config entry; value is numeric (0 = off).
 */
public class ConfigBean {
    private String configKey;
    /**
     * A missing value reads as 0, the same as off.
     */
    private int value;

    public String getConfigKey() {
        return configKey;
    }

    public int getValue() {
        return value;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
