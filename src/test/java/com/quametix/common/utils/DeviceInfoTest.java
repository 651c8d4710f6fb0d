/*
 * Checks DeviceInfo's screen size and language on a Robolectric device set by qualifiers to French
 * at 360x640 dp and xxhdpi, and checks that a null context yields zero sizes.
 */
package com.quametix.common.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    @Config(qualifiers = "fr-rFR-w360dp-h640dp-xxhdpi")
    public void screenSizeAndLanguageComeFromTheDeviceConfiguration() {
        Context context = RuntimeEnvironment.getApplication();

        // xxhdpi is 3 pixels per dp: 360 * 3 = 1080 wide and 640 * 3 = 1920 high.
        assertEquals(1080, DeviceInfo.getScreenWidth(context));
        assertEquals(1920, DeviceInfo.getScreenHeight(context));
        assertEquals(0, DeviceInfo.getScreenWidth(null));
        assertEquals(0, DeviceInfo.getScreenHeight(null));
        assertEquals("fr", DeviceInfo.getLanguage(context));
    }
}
