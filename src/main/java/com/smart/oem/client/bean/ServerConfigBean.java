package com.smart.oem.client.bean;

/**
 * One merchant config entry, kept as text and parsed by Constant.getServerConfig.
 */
public class ServerConfigBean {
    private String configKey;
    /**
     * Always text, even for numbers or flags. Constant.getServerConfig does the parsing.
     */
    private String value;

    public String getConfigKey() {
        return configKey;
    }

    public String getValue() {
        return value;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
