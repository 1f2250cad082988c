package com.evtatix.xunshang.core;

/**
 * Declares no members. Being package-private, it can only be named from inside
 * com.evtatix.xunshang.core.
 */
interface MarkerInterface {
}
