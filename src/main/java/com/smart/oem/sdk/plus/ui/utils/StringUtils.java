package com.smart.oem.sdk.plus.ui.utils;

import cn.hutool.core.util.StrUtil;

/**
 * 字符串判断工具，沿用 hutool 的 StrUtil
 */
public class StringUtils extends StrUtil {
}
