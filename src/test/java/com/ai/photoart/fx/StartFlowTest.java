/*
 * Builds SplashActivity under Robolectric and reads which screen it starts, with first-run and
 * promo flags in AppPreferences deciding the target. Robolectric gives each test a fresh
 * application, so those flags start unset in every test. The helpers idle the main looper before
 * taking the next started intent, and the splash helper also requires the splash to be finishing.
 * Later tests drive the guide, intro and onboarding screens by clicks and check what they start.
 */
package com.ai.photoart.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.DeepLinkManager;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.settings.GuideActivity;
import com.ai.photoart.fx.settings.IntroActivity;
import com.ai.photoart.fx.settings.LanguageSettingActivity;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import Application.ActionProcessor;

/**
 * The start (jobs 1-5, 7, 8, 10): what the splash opens next, the first-run screens after it, the push and
 * deep-link entries and the injected dialog of Main's first line.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static Intent next(Activity activity) {
        // Posted work, such as a click that starts an activity, must run before the started intent
        // can be read.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent splash(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent next = next(splash);
        assertTrue("the splash closes behind the next screen", splash.isFinishing());
        return next;
    }

    private Intent splash() {
        return splash(new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class));
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void processStartTakesTheSavedLanguageAndTheReferralCountry() {
        // The language and referral code are stored before the new App is attached, because they
        // are read when the base context is attached.
        AppPreferences.LanguageSettings.setLanguage(app, "ja");
        AppPreferences.ReferralCodeStore.setCode(app, "BR");
        App process = new StartTestApp();
        process.attachBaseContext(((android.app.Application) app).getBaseContext());
        assertEquals("ja", process.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("BR", appinfo.AppContext.getCountryCode());
    }

    @Test
    public void firstRunChoosesALanguageThenSeesTheGuideOnceThenMain() {
        // With nothing stored, the splash opens the language screen first.
        assertScreen(LanguageSettingActivity.class, splash());

        // the language screen's save ends the first run (its list is data-bound and stops under Robolectric)
        AppPreferences.clearFirstLaunch(app);
        Intent guideIntent = splash();
        assertScreen(GuideActivity.class, guideIntent);

        // Builds the guide from the splash's own intent, so any extras it carries reach the guide.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        // One click on next is enough here for the guide to start Main and finish.
        guide.findViewById(R.id.btn_next).performClick();
        assertScreen(MainActivity.class, next(guide));
        assertTrue(guide.isFinishing());

        // A third start after the guide goes straight to Main.
        assertScreen(MainActivity.class, splash());
    }

    @Test
    public void onboardingSkipEndsTheFirstRunInMain() {
        GuideListStudioActivity studio = Robolectric.buildActivity(GuideListStudioActivity.class).setup().get();
        studio.findViewById(R.id.btn_skip).performClick();
        assertScreen(MainActivity.class, next(studio));
        // Skipping also clears the need to choose a language, so later starts leave out the
        // language screen.
        assertFalse(AppPreferences.needsLanguageSelection(app));
        assertTrue(studio.isFinishing());
    }

    @Test
    public void introShowsItsAdLayoutStepsThroughItsPagesThenOpensTheOnboardingAndThePaywall() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // remote config's coded default (no fetch reaches Firebase here) puts the pages above the ad slot
        assertEquals(View.VISIBLE, intro.findViewById(R.id.ly_ad_container).getVisibility());
        // With the pages above the ad slot, the bottom bar is hidden.
        assertEquals(View.GONE, intro.findViewById(R.id.ly_bottom).getVisibility());

        ViewPager pager = intro.findViewById(R.id.view_pager);
        // Each click moves on by one page. With three pages, the loop clicks twice to reach pages
        // 1 and 2, and the click after the loop leaves the intro.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            intro.findViewById(R.id.btn_continue).performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        intro.findViewById(R.id.btn_continue).performClick();
        // The paywall is started before the onboarding, and the reads must follow that order.
        assertScreen(BillingActivity.class, next(intro));
        assertScreen(GuideListStudioActivity.class, next(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void pushTapGoesThroughTheSplashToMainWithItsRecommendation() {
        // Clearing the first launch and marking the promo as seen lets the splash go straight to
        // Main.
        AppPreferences.clearFirstLaunch(app);
        AppPreferences.markSeenPromo(app);
        PhotoStyleRecommend recommend = new PhotoStyleRecommend();
        recommend.setBusinessType("bt_push");
        recommend.setStyleId("s1");

        Intent main = splash(SplashActivity.newIntent(app, recommend));
        assertScreen(MainActivity.class, main);
        // Reads the recommendation under the first extras key, whatever that key is named.
        PhotoStyleRecommend carried = main.getParcelableExtra(main.getExtras().keySet().iterator().next());
        assertEquals("bt_push", carried.getBusinessType());
        assertEquals("s1", carried.getStyleId());
    }

    @Test
    public void deepLinkAtTheSplashIsKeptForMain() {
        // The link's query value becomes both the recommendation's business type and the stored
        // referral code, as the next asserts check.
        splash(new Intent(Intent.ACTION_VIEW, Uri.parse("photoart://open?=bt_link")).setClass(app, SplashActivity.class));
        PhotoStyleRecommend recommend = DeepLinkManager.getInstance().getRecommend();
        assertEquals("bt_link", recommend.getBusinessType());
        assertEquals("bt_link", AppPreferences.ReferralCodeStore.getCode(app));
        // After disable the manager returns no recommendation.
        DeepLinkManager.getInstance().disable();
        assertNull("once Main has shown it, the link is spent", DeepLinkManager.getInstance().getRecommend());
    }

    @Test
    public void injectedDialogComesOnlyOnTheFirstStart() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The first call shows a dialog. The second returns null, and the latest dialog is still
        // the first one, so no new dialog was shown.
        ActionProcessor.performAction(host);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        assertNull(ActionProcessor.performAction(host));
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
    }
}
