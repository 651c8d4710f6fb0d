/*
 * Sums the character counts of a lazily created list of strings into a cached total, where -1
 * means not yet computed.
 */
package com.vellaria.ad.util;

import android.text.TextUtils;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本长度统计
 * - 累计列表中各文本的字符数
 */
public class TextEstimator {
    private List<String> texts;
    // 文本总长度缓存，-1 表示尚未计算出有效值
    private long totalLength = -1;

    /**
     * Created on first access, so summing never sees a null list.
     */
    private List<String> getTexts() {
        if (texts == null) {
            texts = new ArrayList<>();
        }
        return texts;
    }

    /**
     * Null and empty strings count as 0. Otherwise String.length() counts UTF-16 units, so a
     * character outside the Basic Multilingual Plane adds 2.
     */
    private long measureLength(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return text.length();
    }

    /**
     * A zero sum, such as for an empty list, leaves the total at -1, so the next call sums the
     * list again.
     */
    private void ensureTotal() {
        if (totalLength < 0) {
            long count = 0;
            List<String> texts = getTexts();
            for (String text : texts) {
                count += measureLength(text);
            }
            if (count > 0) {
                totalLength = count;
            }
        }
        if (totalLength < 0) {
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            logValue(totalLength);
        }
    }

    /**
     * Sums the same way as ensureTotal, but each time it sums it also passes the float sum to
     * logValue and logLabeledValue, even when the sum is zero.
     */
    private void computeTotal() {
        if (totalLength < 0) {
            long count = 0;
            List<String> texts = getTexts();
            for (String text : texts) {
                count += measureLength(text);
            }

            if (count > 0) {
                totalLength = count;
            }
            float total = count;
            logValue(total);
            logLabeledValue(ObfuscatedStrings.decrypt("", ""), total);
        }

        if (totalLength < 0) {
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            logValue(totalLength);
        }

    }

    private void logMissing(String text) {
        if (TextUtils.isEmpty(text)) {
            logValue(8.0F);
        }
        logValue(16.0F);
    }

    public void logValue(float value) {
        ObfuscatedStrings.decrypt("", "");
        new StringBuilder().append(ObfuscatedStrings.decrypt("", ""))
                .append(value);
    }

    public void logLabeledValue(String label, float value) {
        ObfuscatedStrings.decrypt("", "");
        new StringBuilder().append(label).append(ObfuscatedStrings.decrypt("", "")).append(value);
    }
}
