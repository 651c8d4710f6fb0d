package com.vellaria.ad.util;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

/**
 * 按 key 记录时间戳并判断是否过期，可选结合频次控制器。
 * - 数据仅保存在内存中，不做持久化
 *
 * @param <KEY> key type
 */
public final class ExpiringMap<KEY> implements Cloneable {

    private long timeoutMillis;
    private ArrayMap<KEY, Long> entries = new ArrayMap<>();

    private AdFrequencyCounter controller;

    /**
     * key expires in timeout (timeUnit)
     */
    public ExpiringMap(long timeout, TimeUnit timeUnit) {
        this(timeout, timeUnit, false);
    }

    /**
     * key expires in timeout (timeUnit); enable 决定频次控制器是否启用
     */
    public ExpiringMap(long timeout, TimeUnit timeUnit, boolean enable) {
        timeoutMillis = timeUnit.toMillis(timeout);
        controller = new AdFrequencyCounter(enable);
    }

    public ExpiringMap(long timeout, TimeUnit timeUnit, boolean enable, int ignoreCount, int cycleTimeMinutes, int minCountBetweenAd) {
        timeoutMillis = timeUnit.toMillis(timeout);
        controller = new AdFrequencyCounter(enable, ignoreCount, cycleTimeMinutes, minCountBetweenAd);
    }

    private long now() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public ExpiringMap<KEY> clone() {
        return new ExpiringMap<KEY>(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    public boolean isBlocked() {
        return controller.isLimitReached();
    }

    /**
     * @return the current timeout length in MILLISECONDS
     */
    public long getTimeout() {
        return timeoutMillis;
    }

    /**
     * Copies the timeout of <code>other</code> into this map and returns this map.
     */
    public ExpiringMap<KEY> copyTimeoutFrom(ExpiringMap<KEY> other) {
        timeoutMillis = other.timeoutMillis;
        return this;
    }

    /**
     * put <code>item</code> into the map with the current time.
     *
     * @param key key
     */
    public synchronized void put(KEY key) {
        if (null == key)
            return;
        entries.put(key, now());
        if (controller != null && controller.isEnabled()) {
            controller.advanceThreshold();
        }
    }


    /**
     * put <code>item</code> into the map and set it to expire in <code>timeout</code>.
     *
     * @param key key
     * @param timeout 过期时间
     */
    public synchronized void putWithTimeout(KEY key, long timeout) {
        if (null == key)
            return;
        long last = timeout - this.timeoutMillis;
        long value = last + now();
        entries.put(key, value);
        if (controller != null && controller.isEnabled()) {
            controller.advanceThreshold();
        }
    }

    /**
     * touch <code>key</code> - 登记一次触发
     *
     * @param key key
     */
    public synchronized void touch(KEY key) {
        if (null == key)
            return;

        if (controller != null && controller.isEnabled()) {
            controller.recordEvent();  // 记录此次触发
        }
    }

    /**
     * remove <code>item</code> from backing storage.
     */
    public synchronized void remove(KEY item) {
        entries.remove(item);
    }

    public void setFlag(boolean enable) {
        if (controller != null) {
            controller.setEnabled(enable);
        }
    }

    /**
     * Sets the timeout. Does NOT pull down existing entries, just locally resets expiration check.
     */
    public void setTimeout(long timeout) {
        this.timeoutMillis = timeout;
    }

    /**
     * @param key the object we need to check timeout for
     * @return true if the object is expired (or not available)
     */
    public synchronized boolean isExpired(KEY key) {
        if (null == key)
            return false;

        final Long lastTime = entries.get(key);
        boolean expiredTimer = null == lastTime || now() - lastTime > timeoutMillis;

        if (expiredTimer) {
            if (controller != null && controller.isEnabled()) {
                controller.resetCount();  // 过期时清空计数
                controller.setLimitReached(false);  // 同时清除超限标记
            }
            return true;
        }

        boolean limitExceeded = controller != null &&
                controller.isEnabled() &&
                controller.checkLimit();

        return limitExceeded;
    }
}
