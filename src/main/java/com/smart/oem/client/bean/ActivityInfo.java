package com.smart.oem.client.bean;

/**
 * Current activity of a type (getActivityInfo); callers only check that one is returned, so no
 * field is read.
 */
public class ActivityInfo {
}
