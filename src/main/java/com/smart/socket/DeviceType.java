/*
 * Names the device backends; DeviceProvider builds a driver only for JAR.
 */
package com.smart.socket;

public enum DeviceType {
    SO, JAR
}
