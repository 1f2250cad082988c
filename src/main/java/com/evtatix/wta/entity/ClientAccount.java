package com.evtatix.wta.entity;

/**
 * 客户端帐号：Fields.clientAccountList的元素，也是本地保存的帐号列表的元素
 */
public class ClientAccount {
}
