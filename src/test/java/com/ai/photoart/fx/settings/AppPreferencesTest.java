package com.ai.photoart.fx.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.GenerateTaskRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appinfo.AppContext;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freshInstallIsFreeAndFirstRun() {
        assertEquals(0, AppPreferences.getVipType(context));
        assertFalse(AppPreferences.canUseFreeTrial(context));
        assertFalse(AppSettings.isPremium(context));
        assertFalse(AppPreferences.isAdFree(context));
        assertEquals(0, AppPreferences.getCooldownState(context));
        assertEquals(0, AppPreferences.getTodayGenerateCount(context));
        assertTrue(AppPreferences.needsLanguageSelection(context));
        assertTrue(AppPreferences.isCounterIZero(context));
        assertTrue(AppPreferences.BusinessFlags.isBusinessAvailable(context, "swap"));
        assertFalse(AppPreferences.ChanceCounter.isFlagA(context));
        assertEquals("", AppPreferences.LanguageSettings.getLanguage(context));
    }

    @Test
    public void vipTypeIsSavedAndPublished() {
        AppPreferences.setVipType(context, 2);
        idle();
        assertTrue(AppPreferences.canUseFreeTrial(context));
        assertEquals(Integer.valueOf(2), SettingsManager.getInstance().state.vipType().getValue());

        AppPreferences.setVipType(context, 0);
        idle();
        assertFalse(AppSettings.isVip(context));
        assertEquals(Integer.valueOf(0), AppSettings.getInstance().liveData.getVipTypeLiveData().getValue());
    }

    @Test
    public void firstRunFlagsAndCountersChangeOnce() {
        AppSettings.setFirstPermissionRequested(context);
        assertFalse(AppPreferences.isCounterIZero(context));
        assertFalse(AppSettings.isFirstPermissionRequest(context));

        AppPreferences.clearFlagF(context);
        assertFalse(AppPreferences.needsLanguageSelection(context));

        AppPreferences.markDeepLinkReported(context);
        assertTrue(AppPreferences.isDeepLinkReported(context));
        AppPreferences.clearFlagS(context);
        assertFalse(AppPreferences.isDeepLinkReported(context));
    }

    @Test
    public void dailyCountStartsAgainOnANewDay() {
        AppPreferences.incrementDailyCount(context);
        AppPreferences.incrementDailyCount(context);
        assertEquals(2, AppPreferences.getTodayGenerateCount(context));

        AppPreferences.getEditor(context).putString(AppPreferences.KEY_DAILY_DATE, "20000101").apply();
        assertEquals(0, AppPreferences.getTodayGenerateCount(context));
    }

    @Test
    public void generateLimitCountsOnlyTheRecentWindow() {
        long old = System.currentTimeMillis() - AppPreferences.GENERATE_WINDOW_MS - 1000L;
        StringBuilder times = new StringBuilder(String.valueOf(old));
        for (int i = 1; i < AppPreferences.GENERATE_LIMIT; i++) {
            times.append(',').append(old);
        }
        AppPreferences.getEditor(context).putString(AppPreferences.KEY_GENERATE_TIMES, times.toString()).apply();
        AppPreferences.recordGenerateTime(context);
        assertFalse(AppPreferences.isGenerateLimitReached(context));

        for (int i = 1; i < AppPreferences.GENERATE_LIMIT; i++) {
            AppPreferences.recordGenerateTime(context);
        }
        assertTrue(AppPreferences.isGenerateLimitReached(context));
        assertTrue(AppPreferences.shouldShowLimitDialog(context));
    }

    @Test
    public void promotionStateExpiresWithItsEndTime() {
        AppPreferences.getEditor(context)
                .putInt(AppPreferences.KEY_PROMO_STATE, 2)
                .putLong(AppPreferences.KEY_PROMO_END_TIME, System.currentTimeMillis() + 60_000L)
                .apply();
        assertEquals(2, AppSettings.getPromotionType(context));
        AppPreferences.getInstance().startCountdown(context);
        idle();
        assertEquals(Integer.valueOf(2), AppPreferences.getInstance().liveData.getCountdown().getValue().first);
        assertTrue(AppPreferences.getInstance().liveData.getCountdown().getValue().second > 0);

        AppPreferences.getEditor(context).putLong(AppPreferences.KEY_PROMO_END_TIME, System.currentTimeMillis() - 1L).apply();
        assertEquals(0, AppPreferences.getCooldownState(context));
    }

    @Test
    public void usedBusinessLosesItsBadgeAndShownPopupStaysClosed() {
        AppPreferences.BusinessFlags.markBusinessUsed(context, "swap");
        idle();
        assertFalse(AppPreferences.BusinessFlags.isBusinessAvailable(context, "swap"));
        assertFalse(SettingsManager.NewBadgeStore.isNewBadge(context, "swap"));
        assertEquals(Boolean.TRUE, AppPreferences.getInstance().liveData.getBusinessFlagsLiveData().getValue());
        assertTrue(AppPreferences.BusinessFlags.isBusinessOpen(context, "swap"));

        AppPreferences.businessFlags.markShown(context, "swap");
        assertFalse(AppPreferences.BusinessFlags.isBusinessOpen(context, "swap"));
        assertTrue(AppPreferences.BusinessFlags.isBusinessAvailable(context, "baby"));
    }

    @Test
    public void rateTipEndsAfterRatingOrFeedback() {
        AppPreferences.ChanceCounter.markFeedbackSent(context);
        assertTrue(AppPreferences.ChanceCounter.isFlagA(context));
        assertTrue(AppSettings.RateFlags.shouldRate(context));
        assertFalse(AppSettings.INSTANCE.hasRated(context));
    }

    @Test
    public void firstOpenTimeBoundsTheHourWindow() {
        assertFalse(AppPreferences.HourlyLimit.isWithinHours(context, 72));
        AppPreferences.HourlyLimit.saveHourlyTime(context);
        assertTrue(AppPreferences.HourlyLimit.isWithinHours(context, 72));
    }

    @Test
    public void promptHistoryKeepsNewestFirstWithoutRepeats() {
        AppSettings settings = AppSettings.getInstance();
        settings.savePrompt(context, "a");
        settings.savePrompt(context, "b");
        settings.savePrompt(context, "a");
        assertEquals(Arrays.asList("a", "b"), AppSettings.getHistory(context));

        settings.resetHistory(context);
        idle();
        assertTrue(AppSettings.getHistory(context).isEmpty());
        assertTrue(settings.promptHistory.getHistoryLiveData().getValue().isEmpty());
    }

    @Test
    public void finishedTaskRecordsAreRemovedByIdAndCategory() {
        AppPreferences store = AppPreferences.getInstance();
        GenerateTaskRecord first = new GenerateTaskRecord("t1", null, null, null, 1, null, null, null);
        store.addTaskRecord(first);
        store.addTaskRecord(new GenerateTaskRecord("t2", null, null, null, 2, null, null, null));
        store.removeTaskRecord(first);
        assertEquals(1, AppPreferences.getTaskRecords(context).size());

        store.removeTasksByCategory(Collections.singletonList(2));
        idle();
        assertTrue(AppPreferences.getTaskRecords(context).isEmpty());
        assertTrue(store.recordCache.getTaskRecords().getValue().isEmpty());
    }

    @Test
    public void freeQuotaCountsDownWithTodaysGenerations() {
        assertEquals(AppPreferences.DAILY_FREE_LIMIT, AppPreferences.getRemainingQuota(context));
        AppPreferences.incrementDailyCount(context);
        assertEquals(AppPreferences.DAILY_FREE_LIMIT - 1, AppPreferences.getRemainingQuota(context));

        AppPreferences.getEditor(context)
                .putInt(AppPreferences.KEY_DAILY_COUNT, AppPreferences.DAILY_FREE_LIMIT + 3)
                .apply();
        assertEquals(0, AppPreferences.getRemainingQuota(context));
        assertFalse(AppPreferences.hasRemainingQuota(context));
    }

    @Test
    public void analysedFaceIsKeptOnceNewestFirstAndFoundByItsPhoto() {
        AppContext.init(context);
        AppPreferences store = AppPreferences.getInstance();
        store.addFacialFeature(context, new FacialFeature("/a.jpg", "male", "light", false, "id-a"));
        store.addFacialFeature(context, new FacialFeature("/b.jpg", "female", "dark", true, "id-b"));
        store.addFacialFeature(context, new FacialFeature("/a.jpg", "female", "light", false, "id-a2"));
        idle();

        assertEquals(Arrays.asList("/a.jpg", "/b.jpg"), AppPreferences.getFacialPhotoPaths(context));
        assertEquals(Arrays.asList("/a.jpg", "/b.jpg"), store.liveData.getFacePathsLiveData().getValue());
        assertEquals(2, AppPreferences.getFacialFeatures(context).size());
        assertEquals("female", store.findFacialFeature("/a.jpg").getGender());
        assertNull(store.findFacialFeature("/c.jpg"));
    }
}
