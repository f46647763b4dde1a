package com.valrovex.lonbonconfig.config;

/**
 * 配置变化回调
 */
public interface ConfigCallback {
    void onConfigChanged(ConfigSection section, String key, String oldValue, String newValue);
}
