/*
 * Internal callback carrying portal login and logout results as a status and a message.
 */
package com.evtatix.xunshang.xuns;

public interface StatusCallback {

    void onResult(int status, String msg);
}
