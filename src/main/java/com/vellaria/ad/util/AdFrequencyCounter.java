package com.vellaria.ad.util;

/**
 * Counts events and reports when the current threshold is reached.
 */
public class AdFrequencyCounter {

    /**
     *  Limit enabled
     */
    private boolean enabled;

    /**
     *  Threshold used at start
     */
    private int baseThreshold = 5;

    /**
     * Threshold set again once the threshold grows beyond maxValue.
     */
    private int resetValue = 5;

    /**
     * Highest threshold before it falls back to resetValue.
     */
    private int maxValue = 5;

    /**
     *  Current threshold; each {@link #advanceThreshold()} raises it by one and resets the count.
     *  <br>
     *  If this.threshold > this.maxValue, this.threshold = this.resetValue;
     */
    private int threshold = 5;

    /**
     *  Number of recorded events since the last reset.
     */
    private int count = 0;

    /**
     * Result of the last limit check.
     */
    private boolean limitReached = false;


    /**
     * @param enabled is enabled
     * @param baseThreshold threshold used at start
     * @param resetValue    threshold set again once the threshold grows beyond the maximum
     * @param maxValue      highest threshold; the larger of resetValue and maxValue is used
     */
    public AdFrequencyCounter(boolean enabled, int baseThreshold, int resetValue, int maxValue) {
        this.enabled = enabled;
        // Invalid data will use default values
        if (baseThreshold < 0 || resetValue < 0 || maxValue < 0) {
            return;
        }

        this.baseThreshold = baseThreshold;
        this.resetValue = resetValue;
        this.maxValue = Math.max(resetValue, maxValue);

        this.threshold = this.baseThreshold;
    }

    /**
     * Init with default threshold value {@link #baseThreshold}, resetValue, maxValue.
     * @param enabled is enabled
     */
    public AdFrequencyCounter(boolean enabled) {
        this.enabled = enabled;
        this.threshold = baseThreshold;
        count = 0;
    }


    /**
     * Check the number to determine if the number of calls has been reached
     * @return to show 是否需要显示
     */
    public boolean checkLimit() {
        if (!enabled) {
            return false;
        }
        limitReached = count >= threshold;
        return count >= threshold;
    }

    public boolean isLimitReached() {
        return limitReached;
    }

    /**
     * Whether counting is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Raise the threshold by one and reset the count; beyond the maximum value the threshold falls back to resetValue.
     */
    public synchronized void advanceThreshold() {
        if (!enabled) {
            return;
        }
        threshold++;
        if (threshold > maxValue) {
            threshold = resetValue;
        }
        // Calculate the next time
        resetCount();
    }

    /**
     * Count one event.
     * <br>
     * Note: It will not modify the threshold; modification can only be done by calling {@link #advanceThreshold()}.
     */
    public synchronized void recordEvent() {
        if (!enabled) {
            return;
        }
        ++count;
    }

    /**
     * Reset the event count.
     */
    public synchronized void resetCount() {
        count = 0;
    }

    /**
     * Set whether to enable
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Set whether the limit has been reached
     */
    public void setLimitReached(boolean limitReached) {
        this.limitReached = limitReached;
    }
}
