package com.ai.photoart.fx.ui.photo.basic;

/**
 * Holds the version of the global config: it goes up each time a refresh event rebuilds the config, so that a
 * rebuilt config never equals the one shown before.
 */
public class ConfigStateHolder {

    private static final ConfigStateHolder INSTANCE = new ConfigStateHolder();

    public int updateVersion;

    private ConfigStateHolder() {
    }

    public static ConfigStateHolder getInstance() {
        return INSTANCE;
    }
}
