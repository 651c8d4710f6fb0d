/*
 * Reads the settings language and allowed country from remote config, then blocks until the first
 * global config emission for that pair arrives.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.beans.GlobalConfig;

/**
 * 全局配置：按当前语言和国家从服务端取一次
 */
public class GlobalConfigRepository {

    public static GlobalConfig fetchConfig() {
        String language = RemoteConfigManager.getInstance().getSettingsLanguage();
        String country = RemoteConfigManager.getInstance().getAllowedCountryCode();
        // blockingFirst blocks the calling thread and rethrows a stream error, so this belongs off
        // the main thread.
        return StyleConfigRepository.getInstance().fetchGlobalConfig(language, country).blockingFirst();
    }
}
