package com.smart.oem.sdk.plus.ui.bean;

/**
 * A local file found for upload; AppInfo is the kind the upload screens use.
 */
public class BaseInfo {
}
