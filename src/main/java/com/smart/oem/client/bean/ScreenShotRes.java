package com.smart.oem.client.bean;

/**
 * A screenshot of one instance (getScreenshotInstance); no caller reads its fields.
 */
public class ScreenShotRes {
}
