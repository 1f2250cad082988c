package com.evtatix.wta.entity;

/**
 * 平台应用：Fields.appInfo的元素
 */
public class AppFlat {
}
