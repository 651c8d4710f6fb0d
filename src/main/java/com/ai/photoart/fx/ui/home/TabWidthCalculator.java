/*
 * Tab widths are widened to fill the available width: the leftover pixels are split evenly, and
 * each of the first tabs gets one extra pixel for the remainder.
 */
package com.ai.photoart.fx.ui.home;

final class TabWidthCalculator {

    private TabWidthCalculator() {
    }

    static int[] calculate(int availableWidth, int[] tabWidths) {
        int[] result = tabWidths.clone();
        if (result.length == 0) {
            return result;
        }
        // The sum is a long so that many wide tabs cannot overflow int. For example, available 100
        // with widths {20,30,40} gives extra 10, share 3 and remainder 1, so the result is
        // {24,33,43}.
        long totalWidth = 0;
        for (int width : result) {
            totalWidth += width;
        }
        if (totalWidth >= availableWidth) {
            return result;
        }
        int extra = (int) (availableWidth - totalWidth);
        int share = extra / result.length;
        int remainder = extra % result.length;
        for (int i = 0; i < result.length; ++i) {
            result[i] += share + (i < remainder ? 1 : 0);
        }
        return result;
    }
}
