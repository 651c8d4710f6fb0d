/*
 * Times each OkHttp call. callStart stores the start time under its Call, and callEnd or
 * callFailed removes that time and logs the URL with the elapsed milliseconds, adding the
 * exception on failure.
 */
package com.ai.photoart.fx.api;

import android.os.SystemClock;

import com.vellaria.ad.util.Logger2;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.EventListener;

/** Logs how long each call of the image process client takes, and the calls that fail. */
public class AdRevenueTracker extends EventListener {

    private static final String TAG = "ImageProcessCall";

    /**
     * A concurrent map, because OkHttp reports events for different calls on different threads.
     */
    private final Map<Call, Long> callStartMs = new ConcurrentHashMap<>();

    @Override
    public void callStart(Call call) {
        callStartMs.put(call, SystemClock.elapsedRealtime());
    }

    @Override
    public void callEnd(Call call) {
        Logger2.logDebugTagged(TAG, call.request().url() + " " + elapsedMs(call) + "ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        Logger2.logWarningTagged(TAG, call.request().url() + " " + elapsedMs(call) + "ms " + ioe);
    }

    private long elapsedMs(Call call) {
        Long startMs = callStartMs.remove(call);
        // A call with no recorded start logs 0 ms. elapsedRealtime is unaffected when the wall
        // clock is changed.
        return startMs == null ? 0 : SystemClock.elapsedRealtime() - startMs;
    }
}
