/*
 * Hands out one shared DeviceApi, built on the first call that asks for the JAR type as a
 * WebSocketDriver using a FlatMessageEncoder.
 */
package com.smart.socket;

import com.smart.socket.device.DeviceApi;
import com.smart.socket.message.FlatMessageEncoder;
import com.smart.socket.message.WebSocketDriver;

public class DeviceProvider {
    private  static DeviceApi device;
    private final static byte[] lock = new byte[0];
    public   static DeviceApi getDevice(DeviceType type) {
        if (device == null) {
            synchronized (lock) {
                // Any other type leaves the device null, which is returned; once set, later calls
                // get it whatever type they pass.
                if (type == DeviceType.JAR) {
                    device = new WebSocketDriver(new FlatMessageEncoder());
                }
            }
        }
        return device;
    }
}
