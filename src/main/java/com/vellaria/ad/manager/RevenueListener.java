package com.vellaria.ad.manager;

public interface RevenueListener extends AdStateListener {
    /**
     * Trigger when revenue event received.
     *
     * @param micros The paid value in micro-units.
     */
    void onRevenue(long micros);
}
