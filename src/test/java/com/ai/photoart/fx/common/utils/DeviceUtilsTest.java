/*
 * Asks DeviceUtils whether an asset name that is not bundled with the app exists, using the
 * Robolectric application as context, and expects false.
 */
package com.ai.photoart.fx.common.utils;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    @Test
    public void anAssetThatIsNotBundledDoesNotExist() {
        assertFalse(DeviceUtils.isAssetExists(RuntimeEnvironment.getApplication(), "no_such_asset.json"));
    }
}
