/*
 * Keeps app state in one private SharedPreferences file: VIP type, one-shot flags, show counters,
 * a daily free quota, a rolling one-hour generation window, saved face photos and a promotion
 * countdown. Most accessors are static, take a Context and write with apply(). Several public
 * methods are aliases that read or write the same key. State that screens watch is pushed to the
 * single shared PreferenceLiveData: most values through postValue from any thread, the countdown
 * through setValue on the main looper once a second. Finished task records are held only in memory
 * in that same object, and the nested classes store their keys in the same file through the outer
 * getCount and increment helpers.
 */
package com.ai.photoart.fx.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import appinfo.AppContext;

/**
 * App preferences: VIP state, counters, first-run flags, business badges, rate tips, quotas.
 * The LiveData the screens observe live in one {@link PreferenceLiveData}.
 */
public class AppPreferences {

    /**
     * Every getter and setter here and in the nested classes opens this same file, so all keys
     * share one namespace and must not collide.
     */
    static final String PREFS_NAME = "app_preferences";

    static final String KEY_VIP_TYPE = "vip_type";
    static final String KEY_TOKEN = "token";
    static final String KEY_MUTED = "muted";
    static final String KEY_PORTRAIT_MODE = "portrait_mode";
    static final String KEY_DEEP_LINK = "deep_link";
    static final String KEY_DEEP_LINK_REPORTED = "deep_link_reported";
    static final String KEY_FIRST_LAUNCH = "first_launch";
    static final String KEY_GUIDE_SHOWN = "guide_shown";
    static final String KEY_PROMO_SHOWN = "promo_shown";
    static final String KEY_BANNER_HIDDEN = "banner_hidden";
    static final String KEY_LAST_SYNC_TIME = "last_sync_time";
    static final String KEY_COUNTER_PERMISSION = "counter_permission";
    static final String KEY_COUNTER_CAM_TIPS = "counter_cam_tips";
    static final String KEY_COUNTER_CREDITS_DIALOG = "counter_credits_dialog";
    static final String KEY_DAILY_DATE = "daily_date";
    static final String KEY_DAILY_COUNT = "daily_count";
    static final String KEY_GENERATE_TIMES = "generate_times";
    static final String KEY_PROMO_STATE = "promo_state";
    static final String KEY_PROMO_END_TIME = "promo_end_time";
    static final String KEY_FACE_PATHS = "face_paths";
    static final String KEY_FACIAL_FEATURES = "facial_features";
    static final String PREFIX_IMAGE_ID = "image_id_";

    // VIP users: at most GENERATE_LIMIT generations within GENERATE_WINDOW_MS
    static final int GENERATE_LIMIT = 20;
    /**
     * One hour in milliseconds, 3,600,000; generation times older than this drop out of the
     * rolling count.
     */
    static final long GENERATE_WINDOW_MS = TimeUnit.HOURS.toMillis(1);
    // Free users: DAILY_FREE_LIMIT generations a day (RemoteConfigManager's default daily count)
    static final int DAILY_FREE_LIMIT = 30;

    /**
     * Must be declared before INSTANCE_HOLDER: static initializers run in order, so the instance
     * fields below copy a non-null LIVE_DATA only because it is already built when the instance is
     * created.
     */
    private static final PreferenceLiveData LIVE_DATA = new PreferenceLiveData();
    private static final AppPreferences INSTANCE_HOLDER = new AppPreferences();
    /**
     * Bound to the main looper, so every countdown tick runs on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so a new startCountdown call on any instance can find and cancel the tick scheduled
     * by an earlier one.
     */
    private static Runnable countdownTick;

    public static final BusinessFlags businessFlags = new BusinessFlags();

    /**
     * Each of these nineteen fields refers to the one shared LIVE_DATA; observing through any name
     * sees the same LiveData objects.
     */
    public final PreferenceLiveData liveData = LIVE_DATA;
    public final PreferenceLiveData store = LIVE_DATA;
    public final PreferenceLiveData liveService = LIVE_DATA;
    public final PreferenceLiveData preferenceLiveData = LIVE_DATA;
    public final PreferenceLiveData vipState = LIVE_DATA;
    public final PreferenceLiveData state = LIVE_DATA;
    public final PreferenceLiveData userState = LIVE_DATA;
    public final PreferenceLiveData appState = LIVE_DATA;
    public final PreferenceLiveData config = LIVE_DATA;
    public final PreferenceLiveData observables = LIVE_DATA;
    public final PreferenceLiveData preferences = LIVE_DATA;
    public final PreferenceLiveData liveSettings = LIVE_DATA;
    public final PreferenceLiveData settingsData = LIVE_DATA;
    public final PreferenceLiveData limitInfo = LIVE_DATA;
    public final PreferenceLiveData creditsStore = LIVE_DATA;
    public final PreferenceLiveData badgeState = LIVE_DATA;
    public final PreferenceLiveData promptHistory = LIVE_DATA;
    public final PreferenceLiveData recentMediaHolder = LIVE_DATA;
    public final PreferenceLiveData recordCache = LIVE_DATA;

    protected AppPreferences() {
    }

    public static AppPreferences getInstance() {
        return INSTANCE_HOLDER;
    }

    static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    //
    // VIP
    //

    @VipType
    public static int getVipType(Context context) {
        // Returns 0 when nothing has been stored; the checks below treat 0 as no VIP.
        return getPrefs(context).getInt(KEY_VIP_TYPE, 0);
    }

    public static void setVipType(Context context, @VipType int vipType) {
        getEditor(context).putInt(KEY_VIP_TYPE, vipType).apply();
        // postValue may be called from any thread; observers get the value later on the main
        // thread, and if several posts come before dispatch only the last one arrives.
        LIVE_DATA.vipTypeData.postValue(vipType);
    }

    @VipType
    public static int resolveVipType(Context context, boolean notify) {
        // Reads the stored type and, when notify is true, pushes it to observers again, for
        // example to refresh screens after a restart without changing the stored value.
        int vipType = getVipType(context);
        if (notify) {
            LIVE_DATA.vipTypeData.postValue(vipType);
        }
        return vipType;
    }

    public static boolean canUseFreeTrial(Context context) {
        return getVipType(context) != 0;
    }

    public static boolean isPremium(Context context) {
        // Same test as canUseFreeTrial and isAdFree: any non-zero stored type gives true.
        return getVipType(context) != 0;
    }

    public static boolean isAdFree(Context context) {
        return getVipType(context) != 0;
    }

    public static String getToken(Context context) {
        return getPrefs(context).getString(KEY_TOKEN, "");
    }

    public static void setToken(Context context, String token) {
        getEditor(context).putString(KEY_TOKEN, token).apply();
    }

    //
    // Flags
    //

    public static boolean isMuted(Context context) {
        return getPrefs(context).getBoolean(KEY_MUTED, false);
    }

    public static void setMuted(Context context, boolean muted) {
        getEditor(context).putBoolean(KEY_MUTED, muted).apply();
    }

    public static boolean isNotificationEnabled(Context context) {
        return getPrefs(context).getBoolean(KEY_PORTRAIT_MODE, false);
    }

    public static void setNotificationEnabled(Context context, boolean enabled) {
        getEditor(context).putBoolean(KEY_PORTRAIT_MODE, enabled).apply();
    }

    public static String getDeepLink(Context context) {
        return getPrefs(context).getString(KEY_DEEP_LINK, null);
    }

    public static void setDeepLink(Context context, String url) {
        getEditor(context).putString(KEY_DEEP_LINK, url).apply();
    }

    public static boolean isDeepLinkReported(Context context) {
        return getPrefs(context).getBoolean(KEY_DEEP_LINK_REPORTED, false);
    }

    public static void markDeepLinkReported(Context context) {
        getEditor(context).putBoolean(KEY_DEEP_LINK_REPORTED, true).apply();
    }

    public static void clearDeepLinkReported(Context context) {
        getEditor(context).putBoolean(KEY_DEEP_LINK_REPORTED, false).apply();
    }

    public static boolean needsLanguageSelection(Context context) {
        // Defaults to true, so a fresh install reports true until clearFirstLaunch writes false.
        return getPrefs(context).getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static void clearFirstLaunch(Context context) {
        getEditor(context).putBoolean(KEY_FIRST_LAUNCH, false).apply();
    }

    public static boolean isGuideShown(Context context) {
        return getPrefs(context).getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static void markSeenTutorial(Context context) {
        getEditor(context).putBoolean(KEY_GUIDE_SHOWN, true).apply();
    }

    public static boolean isSplashShown(Context context) {
        return getPrefs(context).getBoolean(KEY_PROMO_SHOWN, false);
    }

    public static void markSeenPromo(Context context) {
        getEditor(context).putBoolean(KEY_PROMO_SHOWN, true).apply();
    }

    public static boolean isBannerHidden(Context context) {
        return getPrefs(context).getBoolean(KEY_BANNER_HIDDEN, false);
    }

    public static void markBannerHidden(Context context) {
        getEditor(context).putBoolean(KEY_BANNER_HIDDEN, true).apply();
    }

    public static long getLastSyncTime(Context context) {
        return getPrefs(context).getLong(KEY_LAST_SYNC_TIME, 0L);
    }

    public static void saveLastSyncTime(Context context) {
        // Stores the current epoch milliseconds; getLastSyncTime returns 0 before the first save.
        getEditor(context).putLong(KEY_LAST_SYNC_TIME, System.currentTimeMillis()).apply();
    }

    //
    // Counters
    //

    static int getCount(Context context, String key) {
        // Missing keys count as 0, which is what the isXxxCountZero checks use to mean never done.
        return getPrefs(context).getInt(key, 0);
    }

    static void increment(Context context, String key) {
        // Reads the current value and writes value plus one; e.g. a counter at 2 becomes 3.
        getEditor(context).putInt(key, getCount(context, key) + 1).apply();
    }

    public static boolean isPermissionCountZero(Context context) {
        return getCount(context, KEY_COUNTER_PERMISSION) == 0;
    }

    public static void incrementPermissionCount(Context context) {
        increment(context, KEY_COUNTER_PERMISSION);
    }

    public static boolean isCamTipsCountZero(Context context) {
        return getCount(context, KEY_COUNTER_CAM_TIPS) == 0;
    }

    public static void incrementCamTipsCount(Context context) {
        increment(context, KEY_COUNTER_CAM_TIPS);
    }

    public static boolean isCreditsDialogCountZero(Context context) {
        return getCount(context, KEY_COUNTER_CREDITS_DIALOG) == 0;
    }

    public static void incrementCreditsDialogCount(Context context) {
        increment(context, KEY_COUNTER_CREDITS_DIALOG);
    }

    //
    // Generate quota
    //

    private static String today() {
        // Calendar day in the device time zone, written with Locale.US so the digits stay ASCII in
        // any language; e.g. 20240105 style strings compare by equality only.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static int getTodayGenerateCount(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // A stored date other than today means the count belongs to an earlier day, so it reads as
        // 0 without clearing the stored count.
        if (!today().equals(prefs.getString(KEY_DAILY_DATE, null))) {
            return 0;
        }
        return prefs.getInt(KEY_DAILY_COUNT, 0);
    }

    public static void incrementDailyCount(Context context) {
        // getTodayGenerateCount is read before the new date is written, so on the first call of a
        // new day the count restarts at 1 instead of continuing from yesterday.
        getEditor(context)
                .putString(KEY_DAILY_DATE, today())
                .putInt(KEY_DAILY_COUNT, getTodayGenerateCount(context) + 1)
                .apply();
    }

    public static int getRemainingQuota(Context context) {
        // Clamped at zero; e.g. 28 used gives 2 left, and 31 used gives 0 rather than -1.
        return Math.max(0, DAILY_FREE_LIMIT - getTodayGenerateCount(context));
    }

    public static boolean hasRemainingQuota(Context context) {
        return getRemainingQuota(context) > 0;
    }

    private static ArrayList<Long> getRecentGenerateTimes(Context context) {
        ArrayList<Long> times = new ArrayList<>();
        String saved = getPrefs(context).getString(KEY_GENERATE_TIMES, "");
        // Entries at or before this moment are outside the one-hour window and are skipped.
        long since = System.currentTimeMillis() - GENERATE_WINDOW_MS;
        // The stored value is a comma-separated list of epoch milliseconds; an empty string splits
        // into no items, so the first call returns an empty list.
        for (String item : TextUtils.split(saved, ",")) {
            long time = Long.parseLong(item);
            if (time > since) {
                times.add(time);
            }
        }
        return times;
    }

    public static void recordGenerateTime(Context context) {
        ArrayList<Long> times = getRecentGenerateTimes(context);
        times.add(System.currentTimeMillis());
        // Writes back only the times still inside the window plus now, so the stored list is
        // pruned on each record; e.g. three recent entries and one stale one become four recent
        // entries.
        getEditor(context).putString(KEY_GENERATE_TIMES, TextUtils.join(",", times)).apply();
    }

    public static boolean isGenerateLimitReached(Context context) {
        // True once GENERATE_LIMIT records fall inside the last hour; e.g. 19 recent gives false
        // and 20 gives true.
        return getRecentGenerateTimes(context).size() >= GENERATE_LIMIT;
    }

    public static boolean isGenerateTooFrequent(Context context) {
        return isGenerateLimitReached(context);
    }

    public static boolean shouldShowLimitDialog(Context context) {
        return isGenerateLimitReached(context);
    }

    //
    // Promotion countdown
    //

    public static int getCooldownState(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // An end time of 0, meaning never set, or one already passed returns state 0, whatever
        // state is stored.
        if (prefs.getLong(KEY_PROMO_END_TIME, 0L) <= System.currentTimeMillis()) {
            return 0;
        }
        return prefs.getInt(KEY_PROMO_STATE, 0);
    }

    public void startCountdown(Context context) {
        // The tick keeps only the application context, so repeated ticks do not hold on to an
        // Activity.
        Context appContext = context.getApplicationContext();
        // Cancels the pending tick of an earlier call so at most one countdown loop runs.
        if (countdownTick != null) {
            mainHandler.removeCallbacks(countdownTick);
        }
        countdownTick = new Runnable() {
            @Override
            public void run() {
                int promoState = getCooldownState(appContext);
                // Seconds left are truncated; e.g. an end time 90,500 ms ahead gives 90.
                long left = promoState == 0 ? 0L
                        : TimeUnit.MILLISECONDS.toSeconds(getPrefs(appContext).getLong(KEY_PROMO_END_TIME, 0L)
                        - System.currentTimeMillis());
                // setValue is allowed here because the tick always runs on mainHandler, which uses
                // the main looper; observers get the new pair synchronously.
                LIVE_DATA.countdown.setValue(Pair.create(promoState, left));
                if (promoState != 0) {
                    // Reschedules once a second while a promotion is active; after it ends the
                    // tick emits state 0 with 0 seconds once and stops.
                    mainHandler.postDelayed(this, 1000L);
                }
            }
        };
        mainHandler.post(countdownTick);
    }

    //
    // Faces, image ids
    //

    public static ArrayList<String> getFacialPhotoPaths(Context context) {
        return readList(context, KEY_FACE_PATHS, new TypeToken<ArrayList<String>>() {
        });
    }

    public static ArrayList<FacialFeature> getFacialFeatures(Context context) {
        return readList(context, KEY_FACIAL_FEATURES, new TypeToken<ArrayList<FacialFeature>>() {
        });
    }

    public void addFacialFeature(Context context, FacialFeature feature) {
        ArrayList<FacialFeature> features = getFacialFeatures(context);
        // Drops any earlier entry for the same photo path, so each path appears once.
        features.removeIf(item -> TextUtils.equals(item.getPhotoPath(), feature.getPhotoPath()));
        // Newest feature goes first; the path list built below follows the same order.
        features.add(0, feature);
        ArrayList<String> paths = new ArrayList<>();
        for (FacialFeature item : features) {
            paths.add(item.getPhotoPath());
        }
        Gson gson = new Gson();
        // Both keys are written in one editor, so the features and their path list are applied
        // together and stay in step.
        getEditor(context)
                .putString(KEY_FACIAL_FEATURES, gson.toJson(features))
                .putString(KEY_FACE_PATHS, gson.toJson(paths))
                .apply();
        LIVE_DATA.facePaths.postValue(paths);
    }

    public FacialFeature findFacialFeature(String photoPath) {
        // Reads through the global application context; returns the first feature whose path
        // matches, or null when none does.
        for (FacialFeature feature : getFacialFeatures(AppContext.getContext())) {
            if (TextUtils.equals(feature.getPhotoPath(), photoPath)) {
                return feature;
            }
        }
        return null;
    }

    public static void cacheImageId(Context context, String photoPath, String imageId) {
        // One key per photo path, made by prefixing the path; saving again for the same path
        // overwrites the earlier id.
        getEditor(context).putString(PREFIX_IMAGE_ID + photoPath, imageId).apply();
    }

    public static String findImageId(Context context, String photoPath) {
        return getPrefs(context).getString(PREFIX_IMAGE_ID + photoPath, null);
    }

    //
    // Finished task records, shown as a badge until viewed
    //

    public static ArrayList<GenerateTaskRecord> getTaskRecords(Context context) {
        // Returns a copy, so callers may change the list without touching the shared records.
        return new ArrayList<>(LIVE_DATA.records);
    }

    public void addTaskRecord(GenerateTaskRecord taskRecord) {
        // Records live only in memory; each change posts a fresh copy so observers always get a
        // new list instance.
        LIVE_DATA.records.add(taskRecord);
        LIVE_DATA.taskRecords.postValue(new ArrayList<>(LIVE_DATA.records));
    }

    public void removeTaskRecord(GenerateTaskRecord taskRecord) {
        // Removes every record with the same task id, not only the given object.
        LIVE_DATA.records.removeIf(record -> TextUtils.equals(record.getTaskId(), taskRecord.getTaskId()));
        LIVE_DATA.taskRecords.postValue(new ArrayList<>(LIVE_DATA.records));
    }

    public void removeTasksByCategory(List<Integer> categoryIds) {
        // Removes every record whose category id is in the given list; an empty list removes
        // nothing.
        LIVE_DATA.records.removeIf(record -> categoryIds.contains(record.getCategoryId()));
        LIVE_DATA.taskRecords.postValue(new ArrayList<>(LIVE_DATA.records));
    }

    static <T> ArrayList<T> readList(Context context, String key, TypeToken<ArrayList<T>> type) {
        String json = getPrefs(context).getString(key, null);
        // A missing key, or JSON that parses to null, gives a new empty list, so callers never get
        // null.
        ArrayList<T> list = json == null ? null : new Gson().fromJson(json, type.getType());
        return list != null ? list : new ArrayList<>();
    }

    public void emitFlagTrue() {
        // Posts true each call, acting as a signal rather than a changing value.
        LIVE_DATA.flag.postValue(true);
    }

    //
    // Nested stores
    //

    /** "New" badges of business entries: shown until the entry is used, popups until shown. */
    public static class BusinessFlags {
        /**
         * Used and shown flags use separate key prefixes, so the badge and the popup of one
         * business type are tracked apart.
         */
        static final String PREFIX_USED = "business_used_";
        static final String PREFIX_SHOWN = "business_shown_";

        public static boolean isBusinessAvailable(Context context, String businessType) {
            // True until markBusinessUsed stores the used flag for that type.
            return !getPrefs(context).getBoolean(PREFIX_USED + businessType, false);
        }

        public static boolean isBusinessEnabled(Context context, String businessType) {
            return isBusinessAvailable(context, businessType);
        }

        public static void markBusinessUsed(Context context, String businessType) {
            getEditor(context).putBoolean(PREFIX_USED + businessType, true).apply();
            // Posts true every time, so observers re-read the badge state instead of reading it
            // from the value.
            LIVE_DATA.businessFlags.postValue(true);
        }

        public static void markBusinessSeen(Context context, String businessType) {
            markBusinessUsed(context, businessType);
        }

        public static boolean isBusinessOpen(Context context, String businessType) {
            // True until markShown is called for that type; markShown posts nothing to observers.
            return !getPrefs(context).getBoolean(PREFIX_SHOWN + businessType, false);
        }

        public static void markShown(Context context, String businessType) {
            getEditor(context).putBoolean(PREFIX_SHOWN + businessType, true).apply();
        }
    }

    /** Rate tip: shown count, rated and feedback flags. */
    public static class ChanceCounter {
        static final String KEY_SHOWN_COUNT = "rate_shown_count";
        static final String KEY_RATED = "rate_rated";
        static final String KEY_FEEDBACK = "rate_feedback";

        public static boolean hasRated(Context context) {
            return getPrefs(context).getBoolean(KEY_RATED, false);
        }

        public static boolean hasFeedback(Context context) {
            return getPrefs(context).getBoolean(KEY_FEEDBACK, false);
        }

        public static boolean hasRatedOrGivenFeedback(Context context) {
            return hasRated(context) || hasFeedback(context);
        }

        public static void markShown(Context context) {
            // Adds one to the shown count; nothing here reads that count back.
            increment(context, KEY_SHOWN_COUNT);
        }

        public static void markRated(Context context) {
            getEditor(context).putBoolean(KEY_RATED, true).apply();
        }

        public static void markFeedbackSent(Context context) {
            getEditor(context).putBoolean(KEY_FEEDBACK, true).apply();
        }
    }

    public static class RateConfig extends ChanceCounter {
    }

    /** App opens and the time of the first open. */
    public static class HourlyLimit {
        static final String KEY_OPEN_COUNT = "open_count";
        static final String KEY_FIRST_OPEN_TIME = "first_open_time";

        public static int getHourlyCount(Context context) {
            return getCount(context, KEY_OPEN_COUNT);
        }

        public static void incrementHourlyCount(Context context) {
            increment(context, KEY_OPEN_COUNT);
        }

        public static long getHourlyTime(Context context) {
            return getPrefs(context).getLong(KEY_FIRST_OPEN_TIME, 0L);
        }

        public static void saveHourlyTime(Context context) {
            getEditor(context).putLong(KEY_FIRST_OPEN_TIME, System.currentTimeMillis()).apply();
        }

        public static boolean isWithinHours(Context context, int hours) {
            // With no saved time the stored value is 0, so the difference is very large and the
            // result is false; e.g. hours 24 and a first open saved 10 hours ago gives true.
            return System.currentTimeMillis() - getHourlyTime(context) < TimeUnit.HOURS.toMillis(hours);
        }
    }

    /** Notification permission asks. */
    public static class UsageCounter {
        static final String KEY_RETRY_COUNT = "notification_ask_count";
        static final String KEY_TIMESTAMP = "notification_ask_time";

        public static int getRetryCount(Context context) {
            return getCount(context, KEY_RETRY_COUNT);
        }

        public static void incrementRetryCount(Context context) {
            increment(context, KEY_RETRY_COUNT);
        }

        public static void saveTimestamp(Context context) {
            getEditor(context).putLong(KEY_TIMESTAMP, System.currentTimeMillis()).apply();
        }
    }

    public static class LanguageSettings {
        static final String KEY_LANGUAGE = "language";

        public static String getLanguage(Context context) {
            return getPrefs(context).getString(KEY_LANGUAGE, "");
        }

        public static void setLanguage(Context context, String language) {
            getEditor(context).putString(KEY_LANGUAGE, language).apply();
        }
    }

    public static class ReferralCodeStore {
        static final String KEY_CODE = "referral_code";

        public static String getCode(Context context) {
            return getPrefs(context).getString(KEY_CODE, "");
        }

        public static void setCode(Context context, String code) {
            getEditor(context).putString(KEY_CODE, code).apply();
        }
    }

    /**
     * The LiveData of the preferences. Screens observe them under several names:
     * the VIP type (0 = free), the "new" badge changes, the promotion countdown
     * (state, seconds left), the saved face photos, the prompt history and the finished tasks.
     */
    public static class PreferenceLiveData {
        /**
         * Starts with no value until a VIP type is set or resolveVipType is called with notify
         * true.
         */
        final MutableLiveData<Integer> vipTypeData = new MutableLiveData<>();
        final MutableLiveData<Boolean> businessFlags = new MutableLiveData<>();
        final MutableLiveData<Boolean> flag = new MutableLiveData<>();
        final MutableLiveData<Pair<Integer, Long>> countdown = new MutableLiveData<>();
        final MutableLiveData<ArrayList<String>> facePaths = new MutableLiveData<>();
        final MutableLiveData<ArrayList<String>> history = new MutableLiveData<>();
        final MutableLiveData<ArrayList<GenerateTaskRecord>> taskRecords = new MutableLiveData<>();
        /**
         * Backing store for task records; CopyOnWriteArrayList allows removeIf and copying while
         * other threads read it.
         */
        final List<GenerateTaskRecord> records = new CopyOnWriteArrayList<>();

        /**
         * Every Integer getter from here to getRemainingCountLiveData returns this same
         * vipTypeData.
         */
        public LiveData<Integer> getVipTypeLiveData() {
            return vipTypeData;
        }

        public LiveData<Integer> getVipTypeData() {
            return vipTypeData;
        }

        public LiveData<Integer> vipTypeLiveData() {
            return vipTypeData;
        }

        public LiveData<Integer> vipType() {
            return vipTypeData;
        }

        public LiveData<Integer> getVipState() {
            return vipTypeData;
        }

        public LiveData<Integer> getVipStatus() {
            return vipTypeData;
        }

        public LiveData<Integer> getStatusLiveData() {
            return vipTypeData;
        }

        public LiveData<Integer> getProState() {
            return vipTypeData;
        }

        public LiveData<Integer> getUserType() {
            return vipTypeData;
        }

        public LiveData<Integer> getCredits() {
            return vipTypeData;
        }

        public LiveData<Integer> getCreditLiveData() {
            return vipTypeData;
        }

        public LiveData<Integer> getCreditModeLiveData() {
            return vipTypeData;
        }

        public LiveData<Integer> getCreditMode() {
            return vipTypeData;
        }

        public LiveData<Integer> getCreditsSwitch() {
            return vipTypeData;
        }

        public LiveData<Integer> getCreditEntryVisible() {
            return vipTypeData;
        }

        public LiveData<Integer> getCreditsVisibility() {
            return vipTypeData;
        }

        public LiveData<Integer> getPremiumLevel() {
            return vipTypeData;
        }

        public LiveData<Integer> getPayStyle() {
            return vipTypeData;
        }

        public LiveData<Integer> getRemoveWatermark() {
            return vipTypeData;
        }

        public LiveData<Integer> getUnlockState() {
            return vipTypeData;
        }

        public LiveData<Integer> getCountLiveData() {
            return vipTypeData;
        }

        public LiveData<Integer> getResultCode() {
            return vipTypeData;
        }

        public LiveData<Integer> getDiscountSignal() {
            return vipTypeData;
        }

        public LiveData<Integer> getDismissSignal() {
            return vipTypeData;
        }

        public LiveData<Integer> getProcessingState() {
            return vipTypeData;
        }

        public LiveData<Integer> getLiveData() {
            return vipTypeData;
        }

        public LiveData<Integer> getLimitCountLiveData() {
            return vipTypeData;
        }

        public LiveData<Integer> getFreeCount() {
            return vipTypeData;
        }

        public LiveData<Integer> getRemainingCountLiveData() {
            return vipTypeData;
        }

        /**
         * The next six Boolean getters return the businessFlags signal.
         */
        public LiveData<Boolean> getBusinessFlagsLiveData() {
            return businessFlags;
        }

        public LiveData<Boolean> getBusinessFlagLiveData() {
            return businessFlags;
        }

        public LiveData<Boolean> newBadges() {
            return businessFlags;
        }

        public LiveData<Boolean> getNewStyleStateData() {
            return businessFlags;
        }

        public LiveData<Boolean> getNewBadgeState() {
            return businessFlags;
        }

        public LiveData<Boolean> getRefreshLiveData() {
            return businessFlags;
        }

        /**
         * Unlike the getters around it, this returns the flag that emitFlagTrue posts to.
         */
        public LiveData<Boolean> asLiveData() {
            return flag;
        }

        public LiveData<Pair<Integer, Long>> getCountdown() {
            return countdown;
        }

        public LiveData<Pair<Integer, Long>> getDiscountCountdown() {
            return countdown;
        }

        public LiveData<Pair<Integer, Long>> getCountdownLiveData() {
            return countdown;
        }

        public LiveData<ArrayList<String>> getFacePathsLiveData() {
            return facePaths;
        }

        public LiveData<ArrayList<String>> getRecentPhotos() {
            return facePaths;
        }

        public LiveData<ArrayList<String>> getHistoryLiveData() {
            return history;
        }

        public LiveData<ArrayList<GenerateTaskRecord>> getTaskRecords() {
            return taskRecords;
        }
    }
}
