package com.smart.socket.device;

import com.smart.socket.message.MessageListener;

/**
 * Device operations mostly return an int status. Its meaning is defined by each subclass.
 */
public abstract class DeviceApi {
    public abstract int init();

    public abstract int loadFile(String filename);

    public abstract int validate(String username);

    public abstract int sendText(String text);

    public abstract int writeData(byte[] data);

    public abstract int setMode(int number);

    /**
     * Sets up the page before any draw calls. Mode, media, command, origin and resolution are
     * passed as strings, and the rest as ints.
     */
    public abstract int setupPage(String printmode, String mediatype, String commandmode, String printorg, String xresolution, int width, int doublebuffer, int compress);

    public abstract int drawLabel(String text, String config, int x, int y);

    public abstract int drawBox(int x, int y, int height, int width, int dot);

    /**
     * The num argument is given apart from the two arrays, so it should match the number of points
     * they hold.
     */
    public abstract int drawPolyline(int num, int dot, int[] xpts, int[] ypts);

    public abstract int drawBarcode(int pixel, int nchar, int type, int width, int height, int angle, String barcode, String output);

    public abstract int drawBitmap(int x, int y, int pixel, byte[] imgbuf);

    public abstract int drawQuad(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4);

    public abstract int sendData(byte[] cmd);

    /**
     * The listener set here is where replies and events from the device are delivered.
     */
    public abstract void setCallback(MessageListener callback);

    public abstract void setEnabled(boolean ena);

    public abstract int setParam(String prop, String value);

    public abstract int getStatus();

    public abstract int setPenParam(int type, float color, float lwidth, float pattern);

    public abstract int setPosition(int x, int y, int cmd);

    public abstract int deleteFile(String filename);

    public abstract int setOption(String option, boolean flag);

    public abstract void reset();

    /**
     * Opens the stream session at url; returns 0 once the link is open.
     */
    public abstract int connect(String url, String token, String room, String reType, String sdkVer, int sdkType, int reconnectNum, int connectMode);

    public abstract int setPlayParams(int encodeType, int width, int height, int fps, int bitrate, int playMode, String sessionId, String extraData);

    public abstract int executeCommand(String cmd);
}
