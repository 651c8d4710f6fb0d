package com.ai.photoart.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.photo.ai.art.agecam.fx.R;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.view.NativeViewMulti;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * App initialises the ad library. App calls initAds only in its main process, whose name is hidden, so the
 * test calls App's own initAds as onCreate would there.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAdInitTest {

    @Test
    public void appSetsUpTheAdLibraryWithItsUnitsForEachSlot() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Method initAds = App.class.getDeclaredMethod("initAds");
        initAds.setAccessible(true);
        initAds.invoke(app);

        assertSame(app, AdConfig.getAppContext());
        assertEquals(LabelResolver.resolveNativeWallUnit(app), AdConfig.getAdUnitId(app.getString(R.string.slot_native_wall)));
        assertEquals(LabelResolver.resolveNativeHomeUnit(app), AdConfig.getAdUnitId(app.getString(R.string.slot_native_home)));
        assertFalse("a free user sees ads", AdConfig.isDebugMode());

        // the home and wall units are handed on to the two-slot native views, which then inflate
        assertTrue(LayoutInflater.from(app).inflate(R.layout.ad_layout_slot_home, null) instanceof NativeViewMulti);
    }
}
