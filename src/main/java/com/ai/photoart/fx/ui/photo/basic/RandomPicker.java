/*
 * Shared source of randomness for the photo UI. Its second method gives each style item a
 * coin-flip result that is drawn once and then reused for later calls with the same item.
 */
package com.ai.photoart.fx.ui.photo.basic;

import com.ai.photoart.fx.beans.DisplayableStyle;

import java.util.HashMap;
import java.util.Random;

public class RandomPicker {
    private final Random random = new Random();
    private final HashMap<DisplayableStyle, Boolean> selectionCache = new HashMap<>();

    private static class InstanceHolder {
        private static final RandomPicker INSTANCE = new RandomPicker();
    }

    public static RandomPicker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public long nextRandomIndex() {
        // The result is in the range 0 to 999.
        return random.nextInt(1000);
    }

    /**
     * The first call for an item draws a float in [0, 1) and chooses it when the value is above
     * 0.5. The result is kept in the map, keyed by the item's equals/hashCode, so later calls
     * return the same answer.
     */
    public boolean isRandomlyChosen(DisplayableStyle item) {
        Boolean cachedResult = selectionCache.get(item);
        if (cachedResult != null) {
            return cachedResult;
        }

        Boolean selected = random.nextFloat() > 0.5f;
        selectionCache.put(item, selected);
        return selected;
    }
}
