/*
 * A holder with public fields only: settings with two host strings, and a list of cache keys.
 */
package com.vellaria.ad.model;

import java.util.List;

public class AdConfigResponse {
    public Settings settings;
    public List<AdCacheKey> cacheKeys;

    public static class Settings {
        public String primaryHost;
        public String secondaryHost;
    }
}
