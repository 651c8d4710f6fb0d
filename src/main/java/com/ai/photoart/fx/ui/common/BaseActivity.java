/*
 * Base activity that gates feature runs behind credits, VIP limits or a completed purchase, shows
 * one shared loading dialog, forces the saved app language and a capped font scale into the
 * context, and routes activity results to non-null callbacks. awaitPurchase and runWhenResumed
 * share a single subscription field: starting either one disposes the pending one, and onDestroy
 * disposes it as well, so at most one deferred action waits at a time. resultReceived is set when
 * a contract returns a non-null result, cleared in onPause and read-and-cleared by consumeResult.
 * The loadingDialog reference doubles as the "is showing" flag.
 */
package com.ai.photoart.fx.ui.common;

import app.util.SchedulerTransformers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.Lifecycle;

import bus.EventBus;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.SplashActivity;
import com.ai.photoart.fx.beans.CreditChangeType;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.ErrorConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.UtmParam;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.basic.NonNullContractResultCaller;
import com.ai.photoart.fx.contract.basic.NonNullResultCallback;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.dialog.CommonLoadingDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoLoader;
import com.ai.photoart.fx.users.UserSessionManager;
import com.photo.ai.art.agecam.fx.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends AppCompatActivity implements NonNullContractResultCaller {
    /**
     * The one pending deferred subscription from awaitPurchase or runWhenResumed; each new call
     * disposes and replaces it.
     */
    private Disposable eventDisposable;
    /**
     * True once a non-null contract result has arrived; onPause and consumeResult reset it, so a
     * subclass can tell whether the current resume followed a result.
     */
    public boolean resultReceived = false;
    private CommonLoadingDialogFragment loadingDialog;
    /**
     * Static, so it is shared by every activity; this class only ever sets it, in onResume.
     */
    public static boolean resumeAdPending;

    /**
     * The null and disposed checks make repeated calls harmless, which matters because both the
     * subscriber and onDestroy call this.
     */
    private void disposeEventSubscription() {
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
    }

    private void deliverResult(NonNullResultCallback
                                       callback, Object result) {
        // Null results are dropped, so the callback only sees real values and the flag is only
        // raised when something came back.
        if (result != null) {
            resultReceived = true;
            callback.onActivityResult(result);
        }
    }

    /**
     * costCredits is a signed balance change, negative to spend. With a balance of 5 and a cost of
     * -8 the sum is -3, so the runner is skipped and a paywall opens instead; with no user the
     * billing page opens.
     */
    public void runIfCredits(int costCredits, @CreditChangeType String type, String paywallCfgName,
                             Runnable runner) {
        UserInfo userInfo = UserSessionManager.getInstance().getUser();
        if (userInfo != null) {
            if (userInfo.getCreditNum() + costCredits >= 0) {
                runner.run();
            } else {
                // Users whose status equals this fixed status string get the credits page; every
                // other status gets the billing page.
                if (ObfuscatedStrings.decrypt("", "").equals(userInfo.getUserStatus())) {
                    BillingManager.getInstance().openCreditsPage(this, paywallCfgName);
                } else {
                    BillingManager.getInstance().openBillingPage(this, paywallCfgName);
                }
            }
        } else {
            BillingManager.getInstance().openBillingPage(this, paywallCfgName);
        }
    }

    public void checkLimit(LimitCondition condition, BillingUtm utm, Runnable runner) {
        // The condition decides from the stored VIP type: LIMIT_VIP waits for a purchase,
        // LIMIT_CREDIT charges the condition's credit count (negated into a spend), and any other
        // result runs the runner at once.
        switch (condition.checkLimit(AppPreferences.getVipType(this))) {
            case LimitCondition.LIMIT_VIP:
                // The utm tag is passed as the value the purchase event must match, and the
                // business type goes in as the utm argument.
                awaitPurchase(utm.getTag(), utm.getBusinessType(), runner);
                break;
            case LimitCondition.LIMIT_CREDIT:
                runIfCredits(-condition.getCreditNum(), CreditChangeType.COMMON_AI_TOOL, utm.getTag(), runner);
                break;
            default:
                runner.run();
                break;
        }
    }

    // Opens the paywall; the runner goes on once the purchase is made.
    public void runWithBilling(BillingUtm utm, Runnable runner) {
        awaitPurchase(utm.getTag(), utm.getBusinessType(), runner);
    }

    public void handleError(ErrorCode errorCode, BillingUtm utm) {
        // Only insufficient-credit errors are acted on; a non-zero VIP type means an existing
        // subscriber, who is sent to buy credits rather than to the billing page.
        if (errorCode != ErrorCode.INSUFFICIENT_CREDIT) {
            return;
        }
        if (AppPreferences.getVipType(this) != 0) {
            BillingManager.getInstance().openCreditsPage(this, utm.getTag());
        } else {
            BillingManager.getInstance().openBillingPage(this, utm.getTag());
        }
    }

    public ErrorConfig.ErrorDisplay getErrorDisplay(ErrorCode errorCode) {
        // Only the no-face error has its own configured display; all other codes share the generic
        // upload-failed title and description.
        if (errorCode == ErrorCode.TARGET_NO_FACE) {
            return ErrorConfig.getDisplayByTaskError(ErrorConfig.TASK_ERROR_NO_FACE);
        }
        return new ErrorConfig.ErrorDisplay(R.string.upload_failed_title, R.string.upload_failed_desc);
    }

    public void showLoading() {
        showLoadingWithText(null);
    }

    public void showLoadingWithText(CharSequence
                                            text) {
        // Nothing is shown once the activity is finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // While a dialog is held, further calls are ignored, even ones with different text.
        if (loadingDialog == null) {
            loadingDialog =
                    CommonLoadingDialogFragment.openLoadingWithText(getSupportFragmentManager(), text);
        }
    }

    public boolean isLoadingShowing() {
        // Reflects only the stored reference, which showLoadingWithText sets and hideLoading
        // clears.
        return loadingDialog != null;
    }

    public void hideLoading() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            // The state-loss-tolerant dismiss still works after onSaveInstanceState has run.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    /**
     * Read-and-clear, so each received result yields true exactly once.
     */
    public boolean consumeResult() {
        if (resultReceived) {
            resultReceived = false;
            return true;
        }
        return false;
    }

    /**
     * SDK 34 or later; finishAfterTransition uses this to choose between a transition and a plain
     * finish.
     */
    public boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    // Screens that draw behind the system bars answer true (RecommendInfoZoomActivity)
    public boolean useEdgeToEdge() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Resources resources = newBase.getResources();
        Configuration configuration = resources.getConfiguration();
        // A saved language tag overrides the system default; an empty tag keeps
        // Locale.getDefault().
        String language = AppPreferences.LanguageSettings.getLanguage(newBase);
        Locale locale = Locale.getDefault();
        if (!TextUtils.isEmpty(language)) {
            locale = Locale.forLanguageTag(language);
        }
        // Limit the max font scale to 1.15
        float maxFontScale = 1.15F;
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // scaledDensity over density is the user's font scale, capped here: a system scale of 1.3
        // becomes 1.15, while 0.9 stays 0.9.
        configuration.fontScale = Math.min(displayMetrics.scaledDensity / displayMetrics.density
                , maxFontScale);
        configuration.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        // This sets the default locale list for the whole process, not just this activity.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        newBase = newBase.createConfigurationContext(configuration);
        // AppCompat may push its own override configuration later; the wrapper replaces it with
        // the one built here so the forced locale and font scale survive.
        super.attachBaseContext(new ContextThemeWrapper(newBase, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(configuration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }

    /**
     * The event subscription is made before the billing page opens, so a purchase event from that
     * page cannot be missed. Only UtmParam events whose value equals businessType and that arrive
     * while the activity is at least CREATED pass; each then starts a 20 ms ticker that waits
     * until the activity is RESUMED, and the first such tick runs the action on the main thread.
     */
    public void awaitPurchase(String businessType, String utm, Runnable forwardAction) {
        disposeEventSubscription();
        eventDisposable = EventBus.getInstance()
                .toObservable(UtmParam.class)
                .filter(utmParam -> Objects.equals(utmParam.getUtmValue(), businessType))
                .filter(utmParam -> getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED))
                .flatMap(utmParam -> Observable.interval(20, TimeUnit.MILLISECONDS))
                .filter(tick -> getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(tick -> {
                    // Disposing first tears down the whole chain, ticker included, so the action
                    // runs once even though ticks keep coming.
                    disposeEventSubscription();
                    forwardAction.run();
                });
        BillingManager.getInstance().openBillingPageForType(this, businessType, utm);
    }

    @Override
    public void finishAfterTransition() {
        if (isAndroid14OrLater()) {
            super.finishAfterTransition();
        } else {
            super.finish();
        }
    }

    /**
     * Polls every 20 ms and runs the runner on the main thread at the first tick seen while
     * RESUMED; because it shares the subscription field, it cancels any pending awaitPurchase.
     */
    public void runWhenResumed(Runnable runner) {
        disposeEventSubscription();
        eventDisposable = Observable.interval(20, TimeUnit.MILLISECONDS)
                .filter(tick -> getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(tick -> {
                    disposeEventSubscription();
                    runner.run();
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Instance recreate, check login state
        if (null != savedInstanceState) {
            // Runs only when the activity is recreated from saved state with no logged-in user: it
            // logs an event tagged with the class name and starts a user-info refetch whose result
            // is not used here.
            if (!UserSessionManager.getInstance().isLoggedIn()) {
                EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", "") + getClass().getSimpleName());
                UserInfoLoader.fetchUserInfo().subscribe();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeEventSubscription();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both the platform home id and the app's own home id act as back.
        if (id == android.R.id.home || id == R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so a result flag cannot carry over into a later, unrelated resume.
        resultReceived = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Splash and main screens, and ad-free users, never raise the resume-ad flag.
        if (!(this instanceof SplashActivity) && !(this instanceof MainActivity) && !AppPreferences.isAdFree(this)) {
            resumeAdPending = true;
        }
    }

    @NonNull
    @Override
    public <T extends ActivityResultContract<I, O>, I, O> ContractResultLauncher<T, I,
            O> createContractLauncher(@NonNull T contract,
                                      @NonNull NonNullResultCallback<O> callback) {
        // registerForActivityResult must be called before the activity is STARTED, so callers
        // should create launchers during setup; non-null results reach the callback through
        // deliverResult.
        ActivityResultLauncher<I> launcher = registerForActivityResult(contract,
                result -> deliverResult(callback, result));
        // The returned wrapper forwards launch and unregister to the framework launcher and keeps
        // the contract for callers.
        return new ContractResultLauncher<T, I, O>() {
            @Override
            public void launch(I input, @Nullable ActivityOptionsCompat options) {
                launcher.launch(input, options);
            }

            @Override
            public void unregister() {
                launcher.unregister();
            }

            @NonNull
            @Override
            public T getContract() {
                return contract;
            }
        };
    }
}
