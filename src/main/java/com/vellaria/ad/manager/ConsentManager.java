/*
 * Drives Google's User Messaging Platform consent flow and records its outcome for the ad code.
 * requestConsentUpdate fetches the current consent status, reports how long that took to
 * analytics, and then loads the consent form and shows it when one is required. Dismissing the
 * form without error stores a local boolean flag, and a ConsentEvent is posted to the EventBus so
 * listeners can continue. One ConsentInformation object is cached lazily and shared by the request
 * methods and getConsentInformation. The local flag lives in a private SharedPreferences file held
 * in a static field. The remaining methods answer consent, privacy-options and EU-country
 * questions, or reopen the privacy options form.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.vellaria.ad.util.DeviceInfo;

import java.lang.ref.WeakReference;
import java.util.Locale;

import bus.EventBus;
import events.ConsentEvent;

/**
 * A consent manager for handling Google consent support
 */
public class ConsentManager {

    private final String debugTagA = ObfuscatedStrings.decrypt("", "");

    private final String debugTagB = ObfuscatedStrings.decrypt("", "");
    private final String consentKey = ObfuscatedStrings.decrypt("", "");
    /**
     * Held weakly so this long-lived singleton does not keep a finished activity alive; it is
     * replaced only once it is empty or cleared.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Cached by whichever of requestConsentUpdate, requestConsent or getConsentInformation runs
     * first, using that call's activity or context.
     */
    private ConsentInformation consentInfo;

    private static ConsentManager instance;

    /**
     * Static, so the file is opened once through getPrefs and then reused; it stays null until
     * getPrefs succeeds.
     */
    private static SharedPreferences prefs;

    /**
     * Twenty-eight country codes that isInEuRegion matches against the device country, ignoring
     * case.
     */
    private final String[] euCountryCodes = {
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", "")

    };


    /**
     * Opens the private preferences file on the first call; if that throws, the error is printed
     * and the field is returned as it stands, which is still null when it was never opened.
     */
    private SharedPreferences getPrefs() {
        try {
            if (prefs == null) {
                prefs = AdConfig.appContext.getSharedPreferences(ObfuscatedStrings.decrypt("", ""), Context.MODE_PRIVATE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return prefs;
    }

    /**
     * Lazily creates the singleton; the check inside the lock returns an instance that another
     * thread created while this one waited.
     */
    public static ConsentManager getInstance() {
        if (instance == null) {
            synchronized (ConsentManager.class) {
                if (instance != null) {
                    return instance;
                }
                instance = new ConsentManager();
            }
        }
        return instance;
    }

    /**
     * Asks the platform to load the consent form and show it when required; the outcome comes back
     * only through the dismissal listener.
     */
    private void showConsentForm(Activity activity) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,
                new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError formError) {
                        ObfuscatedStrings.decrypt("", "");
                        ObfuscatedStrings.decrypt("", "");
                        // An error leaves the stored flag untouched; only a dismissal without
                        // error records consent through saveConsentGiven.
                        if (formError != null) {
                            // Consent gathering failed.
                            ObfuscatedStrings.decrypt("", "");
                            String.format(ObfuscatedStrings.decrypt("", ""),
                                    formError.getErrorCode(), formError.getMessage());
                        } else {
                            saveConsentGiven();
                        }
                        // Posted on both branches so anything waiting on consent can proceed even
                        // when gathering failed.
                        EventBus.getInstance().post(ConsentEvent.create());
                    }
                }
        );
    }

    private static void runCallback(Runnable callback) {
        ObfuscatedStrings.decrypt("", "");
        ObfuscatedStrings.decrypt("", "");
        // A null callback is allowed and is simply skipped.
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Does nothing, so a failed update in requestConsent ends without running the caller's
     * callback.
     */
    private static void ignoreFormError(@NonNull FormError formError) {
    }

    private static void logFormError(@NonNull FormError formError) {
        if (formError != null) {
            ObfuscatedStrings.decrypt("", "");
            new StringBuilder().append(ObfuscatedStrings.decrypt("", ""))
                    .append(formError.getMessage());
        }
    }

    /**
     * Starts the full consent flow of fetching the status, timing it, and showing the form; the
     * result is signalled through ConsentEvent rather than a return value or callback.
     */
    public void requestConsentUpdate(final Activity activity) {
        // Keeps an existing live activity reference; a new one is stored only when none is held or
        // the old activity was collected.
        if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<>(activity);
        }

        // Empty here only when the reference was just built from a null activity, so nothing is
        // requested.
        if (activityRef.get() == null) {
            return;
        }

        ObfuscatedStrings.decrypt("", "");
        ObfuscatedStrings.decrypt("", "");
        ConsentDebugSettings debugSettings =
                new ConsentDebugSettings.Builder(activity)
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                        .addTestDeviceHashedId(ObfuscatedStrings.decrypt("", ""))
                        .build();

        // Set tag for under age of consent. false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        // Reuses the cached consent information so every path reads and updates the same object.
        if (consentInfo == null) {
            consentInfo = UserMessagingPlatform.getConsentInformation(activity);
        }

        // Captured before the asynchronous request so both listeners measure the full round trip.
        final long startTime = System.currentTimeMillis();
        consentInfo.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        final long time = (System.currentTimeMillis() - startTime) / 1000;
                        String timeDesc = String.valueOf(time);
                        // Durations above 15 seconds are reported as 5-second ranges
                        if (time > 15) {
                            // Rounds down to a multiple of five, and the label joins that value
                            // with the next bound: for 23 s, 23 / 5 * 5 = 20, so the label spans
                            // 20 to 25, while 12 s stays "12".
                            final long desc = time / 5 * 5;
                            timeDesc = desc + ObfuscatedStrings.decrypt("", "") + (desc + 5);
                        }
                        // Reports the duration label to analytics under a fixed event name and
                        // fixed parameter names.
                        AdAnalytics.logEventWithTwoParams(
                                ObfuscatedStrings.decrypt("", ""),
                                ObfuscatedStrings.decrypt("", ""),
                                ObfuscatedStrings.decrypt("", ""),
                                ObfuscatedStrings.decrypt("", ""),
                                timeDesc
                        );

                        ObfuscatedStrings.decrypt("", "");
                        new StringBuilder()
                                .append(ObfuscatedStrings.decrypt("", ""))
                                .append(timeDesc);

                        ObfuscatedStrings.decrypt("", "");
                        ObfuscatedStrings.decrypt("", "");

                        // The form step runs only after a successful update; a failed update skips
                        // it.
                        showConsentForm(activity);

                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
                        // Uses the same whole-second timing and five-second bucketing as the
                        // success path.
                        final long time = (System.currentTimeMillis() - startTime) / 1000;
                        String timeDesc = String.valueOf(time);
                        if (time > 15) {
                            final long desc = time / 5 * 5;
                            timeDesc = desc + ObfuscatedStrings.decrypt("", "") + (desc + 5);
                        }
                        AdAnalytics.logEventWithTwoParams(
                                ObfuscatedStrings.decrypt("", ""),
                                ObfuscatedStrings.decrypt("", ""),
                                ObfuscatedStrings.decrypt("", ""),
                                ObfuscatedStrings.decrypt("", ""),
                                timeDesc
                        );

                        ObfuscatedStrings.decrypt("", "");
                        new StringBuilder()
                                .append(ObfuscatedStrings.decrypt("", ""))
                                .append(timeDesc);
                        // Posted even on failure so consent listeners are not left waiting.
                        EventBus.getInstance().post(ConsentEvent.create());
                        ObfuscatedStrings.decrypt("", "");
                        new StringBuilder()
                                .append(ObfuscatedStrings.decrypt("", ""))
                                .append(formError.getMessage());
                    }
                });
        // Does not wait for either listener, so it reflects whatever status is stored when the
        // request is issued; when that status allows ads, a ConsentEvent is posted now and another
        // can follow from a listener, so listeners may receive more than one event per call.
        if (consentInfo.canRequestAds()) {
            EventBus.getInstance().post(ConsentEvent.create());
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");

        } else {
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
        }
    }

    /**
     * Request a consent information update.
     *
     * @param activity The activity
     * @param callback Run after the consent information is updated successfully
     *
     */
    public void requestConsent(final Activity activity, final Runnable callback) {
        // Set tag for under age of consent. false means users are not under age
        // of consent.

        ConsentDebugSettings debugSettings =
                new ConsentDebugSettings.Builder(activity)
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                        .addTestDeviceHashedId(ObfuscatedStrings.decrypt("", ""))
                        .build();

        // These parameters include the debug settings, so the test device with the given hashed id
        // is treated as located in the EEA.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(debugSettings)
                .build();
        // Shares the same cached consent information as requestConsentUpdate.
        if (consentInfo == null) {
            consentInfo = UserMessagingPlatform.getConsentInformation(activity);
        }
        consentInfo.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // Unlike requestConsentUpdate, success here runs the callback and neither
                        // shows the form nor posts a ConsentEvent.
                        runCallback(callback);
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        ignoreFormError(formError);
                    }
                });
    }

    /**
     * Is consent given
     *
     * @return Whether consent is given
     */
    public boolean isConsentGiven() {
        // Returns false until saveConsentGiven has stored the flag, including when the key was
        // never written.
        return getPrefs().getBoolean(consentKey, false);
    }

    /**
     * Treats consent as stored if the string read from the default preferences file is non-empty
     * or the local flag is set; the default file is separate from the one that getPrefs opens.
     */
    public boolean hasStoredConsent(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String purposeConsent = sp.getString(ObfuscatedStrings.decrypt("", ""), null);
        ObfuscatedStrings.decrypt("", "");
        new StringBuilder().append(ObfuscatedStrings.decrypt("", ""))
                .append(purposeConsent);
        // TextUtils.isEmpty treats both a missing (null) value and an empty string as absent.
        return !TextUtils.isEmpty(purposeConsent) || isConsentGiven();
    }

    /**
     * Returns the shared cached object and creates it from this context only when no earlier call
     * has done so.
     */
    public ConsentInformation getConsentInformation(Context context) {
        if (consentInfo == null) {
            consentInfo = UserMessagingPlatform.getConsentInformation(context);
        }

        return consentInfo;
    }

    /**
     * Is privacy options required
     *
     * @param context The context
     * @return Whether the privacy options form is required
     */
    public boolean isPrivacyOptionsRequired(Context context) {
        // Returns true only for the REQUIRED status; any other status, including one that is not
        // yet known, yields false.
        return getConsentInformation(context).getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * Is in EU region
     *
     * @param context The context
     * @return Whether it is in EU region
     */
    public boolean isInEuRegion(Context context) {
        final String countryCode = DeviceInfo.getCountryCode(context);
        ObfuscatedStrings.decrypt("", "");
        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(countryCode);

        // Every lookup reports the country code to analytics, even an empty one.
        AdAnalytics.logEventWithParam(
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                countryCode
        );

        // A null or empty code can match nothing, so it falls through to false.
        if (!TextUtils.isEmpty(countryCode)) {
            for (int i = 0; i < euCountryCodes.length; i++) {
                String ccs = euCountryCodes[i];
                // Both sides are lower-cased with Locale.ENGLISH so that device locale rules
                // cannot alter letters; "Xy" and "xY", for example, match.
                if (ccs.toLowerCase(Locale.ENGLISH).equalsIgnoreCase(countryCode.toLowerCase(Locale.ENGLISH))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resets only the platform's consent state; the local flag set by saveConsentGiven is kept, so
     * isConsentGiven and hasStoredConsent can still return true.
     */
    public void resetConsent(Context context) {
        getConsentInformation(context).reset();
    }

    /**
     * Save consent info
     *
     */
    public void saveConsentGiven() {
        // apply writes to disk in the background, but the new value is visible to isConsentGiven
        // immediately.
        getPrefs().edit().putBoolean(consentKey, true).apply();
    }

    /**
     * Reopens the privacy options form; errors go only to logFormError, and unlike
     * showConsentForm, no ConsentEvent is posted and the local flag is not changed.
     */
    public void showPrivacyOptions(Activity activity) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(@Nullable FormError formError) {
                if (formError != null) {
                    logFormError(formError);
                }
            }
        });
    }
}
