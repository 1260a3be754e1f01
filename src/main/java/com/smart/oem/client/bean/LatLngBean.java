package com.smart.oem.client.bean;

/**
 * A location picked on the map, sent to the cloud phone as GPS.
 */
public class LatLngBean {
    /**
     * A float keeps about seven significant digits. Near 100 degrees one step is about 0.000008
     * degrees, under a metre.
     */
    private float latitude;
    private float longitude;

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }
}
