/*
 * Exposes AppPreferences under alias names for settings callers and adds an audio permission
 * counter, a media source pass-through and a magic fill prompt history. The history is a JSON list
 * in the same preferences file, kept newest first with no duplicate of the saved prompt. Because
 * the inherited liveData field points to the shared PreferenceLiveData, a history change posted
 * here reaches observers that got the history LiveData through any AppPreferences instance.
 */
package com.ai.photoart.fx.settings;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellaria.ad.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The app preferences under the names the settings callers use.
 */
public class AppSettings extends AppPreferences {

    static final String KEY_PROMPT_HISTORY = "prompt_history";
    static final String KEY_AUDIO_PERMISSION = "counter_audio_permission";

    /**
     * A separate instance from AppPreferences.getInstance, but its inherited fields refer to the
     * same shared PreferenceLiveData.
     */
    public static final AppSettings INSTANCE = new AppSettings();

    /**
     * These three static names refer to one BusinessBadges object.
     */
    public static final BusinessBadges businessVisits = new BusinessBadges();
    public static final BusinessBadges newBadge = businessVisits;
    public static final BusinessBadges businessHistory = businessVisits;

    protected AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public static boolean isVip(Context context) {
        return isPremium(context);
    }

    public static boolean isProUser(Context context) {
        return isPremium(context);
    }

    public static boolean isWatermarkRemoved(Context context) {
        return isPremium(context);
    }

    public static int getPromotionType(Context context) {
        return getCooldownState(context);
    }

    public static boolean isFirstPermissionRequest(Context context) {
        return isPermissionCountZero(context);
    }

    public static void setFirstPermissionRequested(Context context) {
        incrementPermissionCount(context);
    }

    public static boolean shouldShowCamTips(Context context) {
        return isCamTipsCountZero(context);
    }

    public static void setCamTipsShown(Context context) {
        incrementCamTipsCount(context);
    }

    public static boolean isFirstAudioPermissionRequest(Context context) {
        // Missing key counts as 0, so this is true until the first markAudioPermissionRequested.
        return getCount(context, KEY_AUDIO_PERMISSION) == 0;
    }

    public static void markAudioPermissionRequested(Context context) {
        increment(context, KEY_AUDIO_PERMISSION);
    }

    public static String getMediaSource(Context context) {
        return PrefsStore.getValue(context);
    }

    public static void setMediaSource(Context context, String mediaSource) {
        PrefsStore.setValue(context, mediaSource);
    }

    //
    // Rate tip
    //

    public boolean hasRated(Context context) {
        return ChanceCounter.hasRated(context);
    }

    public boolean hasFeedback(Context context) {
        return ChanceCounter.hasFeedback(context);
    }

    public void markRateTipShown(Context context) {
        ChanceCounter.markShown(context);
    }

    public static class RateFlags {

        public static boolean shouldShowRate(Context context) {
            // Both methods return true once the user has rated or sent feedback.
            return ChanceCounter.hasRatedOrGivenFeedback(context);
        }

        public static boolean shouldRate(Context context) {
            return ChanceCounter.hasRatedOrGivenFeedback(context);
        }
    }

    public static class BusinessBadges extends BusinessFlags {

        public static boolean isNew(Context context, String businessType) {
            // True until save is called for that business type; save also posts the badge refresh
            // signal.
            return isBusinessAvailable(context, businessType);
        }

        public static void save(Context context, String businessType) {
            markBusinessUsed(context, businessType);
        }
    }

    public static class ModelSettings {

        public static String get(Context context) {
            // Returns the stored language string, or an empty string when none is set.
            return LanguageSettings.getLanguage(context);
        }
    }

    //
    // Magic fill prompt history, newest first
    //

    public static List<String> getHistory(Context context) {
        return readList(context, KEY_PROMPT_HISTORY, new TypeToken<ArrayList<String>>() {
        });
    }

    public void savePrompt(Context context, String prompt) {
        // Copies the stored list so the removal and insertion below work on a fresh list.
        ArrayList<String> history = new ArrayList<>(getHistory(context));
        // List.remove drops the first equal entry, so resaving a prompt moves it to the front;
        // e.g. [b, a, c] saving a gives [a, b, c].
        history.remove(prompt);
        history.add(0, prompt);
        saveHistory(context, history);
    }

    public void resetHistory(Context context) {
        saveHistory(context, new ArrayList<>());
    }

    private void saveHistory(Context context, ArrayList<String> history) {
        getEditor(context).putString(KEY_PROMPT_HISTORY, new Gson().toJson(history)).apply();
        // postValue lets savePrompt and resetHistory be called off the main thread; the prefs
        // write is applied first, so a read after an observer fires sees the new list.
        liveData.history.postValue(history);
    }
}
