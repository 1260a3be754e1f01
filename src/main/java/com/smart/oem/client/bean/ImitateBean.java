package com.smart.oem.client.bean;

/**
 * A manufacturer or model a device can be set to look like; no screen in the tree reads its
 * fields.
 */
public class ImitateBean {
}
