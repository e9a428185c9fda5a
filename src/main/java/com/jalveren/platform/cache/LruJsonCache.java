/*
 * A process-wide singleton around an LruCache that keeps at most 32 JSON strings and drops the
 * least recently used beyond that.
 */
package com.jalveren.platform.cache;

import android.util.LruCache;

/**
 * In-memory cache of JSON strings that the server sent, by key.
 */
public class LruJsonCache {
    private static LruJsonCache instance;
    /**
     * The limit counts entries, since sizeOf is not overridden.
     */
    private final LruCache<String, String> memCache = new LruCache<>(32);

    public static synchronized LruJsonCache getInstance() {
        if (instance == null) {
            instance = new LruJsonCache();
        }
        return instance;
    }

    public void putJsonToMemCache(String key, String json) {
        memCache.put(key, json);
    }

    public String getJsonFromMemCache(String key) {
        return memCache.get(key);
    }
}
