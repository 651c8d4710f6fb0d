package com.ai.photoart.fx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ObfuscatedStringsTest {

    /** The hidden values were stripped: every hidden string reads back as stored, empty, without failing. */
    @Test
    public void strippedHiddenStringReadsEmpty() {
        assertEquals("", ObfuscatedStrings.decrypt("", ""));
    }
}
