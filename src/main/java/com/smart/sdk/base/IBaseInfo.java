package com.smart.sdk.base;

/**
 * SDK 基础信息接口 (BaseSdk 实现).
 */
public interface IBaseInfo {
}
