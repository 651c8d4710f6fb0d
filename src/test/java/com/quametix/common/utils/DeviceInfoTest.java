package com.quametix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.vellaria.ad.util.AccountPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    @Config(qualifiers = "fr-rFR-w360dp-h640dp-xxhdpi")
    public void screenSizeAndLanguageComeFromTheDeviceConfiguration() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(1080, DeviceInfo.getScreenWidth(context));
        assertEquals(1920, DeviceInfo.getScreenHeight(context));
        assertEquals(0, DeviceInfo.getScreenWidth(null));
        assertEquals(0, DeviceInfo.getScreenHeight(null));
        assertEquals("fr", DeviceInfo.getLanguage(context));
    }

    @Test
    public void aPrimaryIdSetAfterAnEarlierReadIsTheOneReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        AccountPrefs.setPrimaryId(context, "first-id");
        assertEquals("first-id", AccountPrefs.getPrimaryId(context));

        AccountPrefs.setPrimaryId(context, "second-id");
        assertEquals("second-id", AccountPrefs.getPrimaryId(context));
    }

    @Test
    public void toastAskedForOnAWorkerThreadShowsOnTheMainThreadAndTheWorkerEnds() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ToastUtils.toast = null;
        Thread worker = new Thread(() -> ToastUtils.showToast(context, "saved"));
        worker.setDaemon(true);
        worker.start();
        worker.join(5000);

        assertFalse(worker.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
