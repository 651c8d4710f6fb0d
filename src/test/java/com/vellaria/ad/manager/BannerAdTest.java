/*
 * Robolectric tests of the banner views: AdBannerView shown in a plain activity, and
 * AdBannerMultiModeView falling back from its first ad unit to its second. setUp gives AdConfig a
 * banner unit before each test. tearDown clears that unit and debug mode, so no test inherits
 * another test's settings. The show helper attaches a banner and reports it as visible, after
 * which it holds an AdView. Loads in this runtime report failure, and the callback tests rely on
 * that.
 */
package com.vellaria.ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 70: the banner slot of the tool screens, and VIP switching it off. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    /**
     * A plain activity that hosts the banners and serves as the context for AdConfig.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig.init(activity).setBannerUnit("banner-unit", "banner");
    }

    @After
    public void tearDown() {
        AdConfig.setDebugMode(false);
        AdConfig.init(activity).setBannerUnit(null, null);
    }

    @Test
    public void aShownBannerHoldsAnAdViewForTheBannerUnit() {
        AdBannerView banner = show();

        // The AdView takes the unit id set in setUp.
        assertEquals("banner-unit", banner.adView.getAdUnitId());
        // The AdView is also the banner's first child.
        assertSame(banner.adView, banner.getChildAt(0));
    }

    @Test
    public void vipTurnsTheBannerOff() {
        AdConfig.setDebugMode(true); // what App and UserSessionManager set for a VIP user

        AdBannerView banner = show();

        // With debug mode on, no AdView is made and nothing is added to the banner.
        assertNull(banner.adView);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void aShownBannerLoadsItsAdAndReportsTheFailedLoad() {
        // A one-element array lets the anonymous callback flag the failure.
        boolean[] failed = {false};
        AdBannerView banner = show();
        banner.setCallback(new AdBannerView.AdBannerCallback() {
            public void onAdImpression() { }
            public void onAdClicked() { }
            public void onAdFailed() { failed[0] = true; }
        });
        shadowOf(Looper.getMainLooper()).idle(); // the stand-in answers the load on the main looper

        // The load started by show() has failed and reached the callback that was set after it.
        assertTrue(failed[0]);
    }

    @Test
    public void aMultiModeBannerWhoseFirstUnitFailsLoadsTheSecondUnit() {
        // Both AdViews are static, so clearing them keeps views from earlier tests out of the
        // check.
        AdBannerMultiModeView.primaryAdView = AdBannerMultiModeView.secondaryAdView = null;
        boolean[] failed = {false};
        AdBannerMultiModeView banner = new AdBannerMultiModeView(activity);
        banner.setCallback(new AdBannerMultiModeView.AdBannerCallback() {
            public void onAdLoaded() { }
            public void onAdOpened() { }
            public void onAdFailed() { failed[0] = true; }
        });
        banner.setAId("first-unit");
        banner.setAId2("second-unit");
        banner.refreshAd();
        shadowOf(Looper.getMainLooper()).idle();

        // The secondary AdView exists and uses the second unit, so the fallback load was made.
        assertEquals("second-unit", AdBannerMultiModeView.secondaryAdView.getAdUnitId());
        assertTrue(failed[0]); // only the second unit's failed load tells the callback
    }

    /**
     * Builds a banner, makes it the activity's content, marks it as visible and returns it for
     * inspection.
     */
    private AdBannerView show() {
        AdBannerView banner = new AdBannerView(activity);
        activity.setContentView(banner);
        // Robolectric's window stays GONE, so the call a visible window makes is made here
        banner.onVisibilityAggregated(true);
        return banner;
    }
}
