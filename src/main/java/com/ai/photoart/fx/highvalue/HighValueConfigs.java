/*
 * Picks the global config to use: adjustConfig returns its argument unchanged, and buildConfig
 * prefers refreshed data when that data is a GlobalConfig.
 */
package com.ai.photoart.fx.highvalue;

import com.ai.photoart.fx.beans.GlobalConfig;

/**
 * 全局配置的取用：加载到的配置原样交出，刷新事件带来新配置时用新配置
 */
public class HighValueConfigs {

    public static GlobalConfig adjustConfig(GlobalConfig config) {
        return config;
    }

    public static GlobalConfig buildConfig(GlobalConfig current, Object data) {
        // Null data, or data of any other type, keeps current.
        return data instanceof GlobalConfig ? (GlobalConfig) data : current;
    }
}
