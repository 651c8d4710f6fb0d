package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for danikula's AndroidVideoCache proxy server (not served by any registry). It runs no local proxy:
 * {@link #getProxyUrl(String)} hands back the address it is given, so players stream from the origin, and
 * {@link #isCached(String)} answers that nothing is cached.
 */
public class HttpProxyCacheServer {

    private HttpProxyCacheServer() {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public boolean isCached(String url) {
        return false;
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
