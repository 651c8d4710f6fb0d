/*
 * Records an uptime timestamp per key and reports a key as expired only when its idle timeout has
 * passed and a ProgressTimer has finished. That timer runs for the absolute timeout with a
 * one-second check interval. put restarts the timer, while putWithTimeout only stores a shifted
 * timestamp. The tracking methods forward to the timer, and copyFrom keeps the timer's duration in
 * step with the timeout fields.
 */
package com.vellaria.ad.util;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.concurrent.TimeUnit;

/**
 * 滑动过期缓存，结合 ProgressTimer 判断 key 是否过期。
 *
 * @param <KEY> key 的类型
 */
public final class SlidingExpiryCache<KEY> implements Cloneable {

    private String TAG = ObfuscatedStrings.decrypt("", "");
    private long timeout;   // 最大存活时间（absolute）
    protected long idleTimeout;   // 最大存活时间（sliding）
    protected ArrayMap<KEY, Long> entries = new ArrayMap<>();
    private ProgressTimer controller;
    private long checkIntervalMs = 1 * 1000;

    /**
     * 创建一个新的 SlidingExpiryCache，包含过期时间和滑动超时时间。
     *
     * @param timeout 绝对过期时间
     * @param interval 滑动超时时间
     * @param timeUnit 时间单位
     */
    public SlidingExpiryCache(long timeout, long interval, TimeUnit timeUnit) {
        // The absolute timeout comes first, then the idle interval; both are stored in
        // milliseconds.
        this.idleTimeout = timeUnit.toMillis(interval);
        this.timeout = timeUnit.toMillis(timeout);
        this.controller = new ProgressTimer(this.timeout, checkIntervalMs, new ProgressTimer.NoOpProgressListener() {
        });
    }

    @Override
    public SlidingExpiryCache<KEY> clone() {
        // The copy starts with an empty map and a new timer; entries are not carried over.
        return new SlidingExpiryCache<>(this.timeout, this.idleTimeout, TimeUnit.MILLISECONDS);
    }

    /**
     * 创建一个新的 SlidingExpiryCache，以 `other` 的超时时间作为滑动超时时间。
     */
    public SlidingExpiryCache<KEY> createFrom(ExpiringMap<KEY> other) {
        // Leaves this cache unchanged: the result keeps this absolute timeout and takes the
        // ExpiringMap's timeout as its idle timeout.
        long intervalTimeout = other.getTimeout();
        return new SlidingExpiryCache<KEY>(timeout, intervalTimeout, TimeUnit.MILLISECONDS);
    }

    public long getTimeout() {
        return timeout;
    }

    public long getIdleTimeout() {
        return this.idleTimeout;
    }

    /**
     * 检查当前是否处于静默状态（计时器存在且 isReset() 为 true）。
     */
    public boolean isSuspended() {
        if (this.controller != null) {
            return this.controller.isReset();
        }
        return false;
    }

    /**
     * 从 <code>other</code> 复制超时设置并返回自身。
     */
    public SlidingExpiryCache<KEY> copyFrom(SlidingExpiryCache<KEY> other) {
        this.idleTimeout = other.idleTimeout;
        this.timeout = other.timeout;

        // 同步更新 ProgressTimer 的 duration
        if (this.controller != null) {
            this.controller.setDuration(this.timeout, this.checkIntervalMs);
        }

        return this;
    }

    protected long now() {
        // uptimeMillis is monotonic and stops during deep sleep, so wall-clock changes don't
        // affect expiry.
        return SystemClock.uptimeMillis();
    }

    public void resetController() {
        if (controller != null) {
            controller.pause();
        }
    }

    /**
     * 将 <code>item</code> 放入缓存中。
     */
    public synchronized void put(KEY item) {
        if (null == item)
            return;
        // Each put calls the timer's reset() and then start(), so the finished check in isExpired
        // follows the timer as restarted by the latest put.
        entries.put(item, now());
        startTracking();
        updateController();
    }

    /**
     * 将 <code>item</code> 放入缓存并设置过期时间为 <code>timeout</code> 。
     */
    public synchronized void putWithTimeout(KEY key, long timeout) {
        if (null == key)
            return;
        // Stores now + (timeout - idleTimeout), so the idle check fires after timeout instead of
        // idleTimeout. Example: with idleTimeout 5000 and timeout 8000 the stored value is
        // now+3000, and now - stored exceeds 5000 once more than 8000 ms have passed. The timer is
        // not touched.
        long last = timeout - this.idleTimeout;
        long value = last + now();
        entries.put(key, value);
    }

    /**
     * 从缓存中移除 <code>item</code> 。
     */
    public synchronized void remove(KEY item) {
        entries.remove(item);
    }

    public void startTracking() {
        if (controller != null) {
            controller.reset();
        }
    }

    public void stopTracking() {
        if (controller != null) {
            controller.release();
        }
    }

    public void pauseTracking() {
        if (controller != null) {
            controller.resume();
        }
    }

    /**
     * 判断 <code>key</code> 是否在缓存中已过期。
     *
     * @param key 要检查的 key
     * @return 如果 key 未命中，或已超过滑动超时且计时器已结束，返回 true；否则为 false。
     */
    public synchronized boolean isExpired(KEY key) {
        if (null == key) {
            return false;
        }
        final Long lastTime = entries.get(key);
        // A missing key counts as expired, while a null key never does.
        if (lastTime == null) {
            return true;
        }
        long now = now();

        // 调试信息，构建后未输出
        ObfuscatedStrings.decrypt("", "");
        new StringBuilder().append(TAG).append(ObfuscatedStrings.decrypt("", "")).append(key)
                .append(ObfuscatedStrings.decrypt("", "")).append(now)
                .append(ObfuscatedStrings.decrypt("", "")).append(lastTime)
                .append(ObfuscatedStrings.decrypt("", "")).append(now - lastTime.longValue())
                .append(ObfuscatedStrings.decrypt("", "")).append(controller.getElapsedMs())
                .append(ObfuscatedStrings.decrypt("", "")).append(controller.getState());

        // Both conditions are required, so a key whose idle time has passed is still live while
        // the timer has not finished.
        return now - lastTime > this.idleTimeout && controller.isFinished();
    }

    /**
     * 启动定时器。
     */
    public void updateController() {
        if (controller != null) {
            controller.start();
        }
    }


}
