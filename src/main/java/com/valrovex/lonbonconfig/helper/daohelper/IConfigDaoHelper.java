package com.valrovex.lonbonconfig.helper.daohelper;

import com.valrovex.lonbonconfig.config.Config;

import java.util.Map;

/**
 * 配置存储
 * Writes a section's configs, keyed by config key.
 */
public interface IConfigDaoHelper {
    void saveConfigs(Map<String, Config> configs);
}
