package com.valrovex.lonbonconfig.status;

/**
 * 状态变化回调
 */
public interface StatusCallback {
    void onStatusChanged(Object... objects);
}
