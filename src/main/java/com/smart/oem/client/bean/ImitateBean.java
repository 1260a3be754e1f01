package com.smart.oem.client.bean;

/**
 * A manufacturer or model a device can be set to look like: the manufacturer list fills only
 * manufacturer, the model list also id and model.
 */
public class ImitateBean {
    /**
     * There are no setters, so only deserialisation fills these. id stays 0 in manufacturer
     * entries.
     */
    private long id;
    private String manufacturer;
    private String model;

    public long getId() {
        return id;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }
}
