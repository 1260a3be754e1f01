package com.smart.oem.client.bean;

/**
 * A chosen property of an upgrade request.
 */
public class PropertyRequestBean {
    /**
     * An int, unlike the long valueId.
     */
    private int propertyId;
    private String propertyName;
    /**
     * The id and the name of a value are set separately. Setting one does not update the other.
     */
    private long valueId;
    private String valueName;

    public int getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public long getValueId() {
        return valueId;
    }

    public String getValueName() {
        return valueName;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setValueId(long valueId) {
        this.valueId = valueId;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }
}
