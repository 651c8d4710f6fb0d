/*
 * Hosts the app's home screen: a bottom bar of four tabs, each backed by a home fragment created
 * on first use, which switchTab shows or hides in one transaction. The fragment then reports back
 * through onVisibilityChanged, which restyles the tab item, the title bar and the badges. onCreate
 * wires views and live-data observers, may open an upgrade dialog and may attempt a launch ad. It
 * then either waits for the ad listener callbacks or runs showPendingRecommendDialogs at once;
 * each call of that method shows at most one item: a permission request, a deep-link
 * recommendation, a push recommendation or a rate-limited pop-up. isAdSuppressed, set while an
 * upgrade dialog is pending, blocks that chain, and static start helpers pass launch options as
 * intent extras that onCreate and handleIntentTab read back.
 */
package com.ai.photoart.fx;

import Application.ActionProcessor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.HomeTabModel;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.BackHandler;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.DeepLinkManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.PreferenceObserver;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityMainBinding;
import com.ai.photoart.fx.databinding.ViewTabItemBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.billing.BillingDiscountDialogFragment;
import com.ai.photoart.fx.ui.billing.BillingGiftActivity;
import com.ai.photoart.fx.ui.billing.BillingRetainDialogFragment;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.viewmodel.DetectTaskPoller;
import com.ai.photoart.fx.ui.dialog.AppUpgradeDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.ExitDialogFragment;
import com.ai.photoart.fx.ui.dialog.RecommendPopUpsDialogFragment;
import com.ai.photoart.fx.ui.gallery.ArtGalleryActivity;
import com.ai.photoart.fx.ui.gallery.ArtGalleryDetailActivity;
import com.ai.photoart.fx.ui.gallery.ArtGalleryListActivity;
import com.ai.photoart.fx.ui.home.BaseHomeFragment;
import com.ai.photoart.fx.ui.home.HomeAgeTunnelFragment;
import com.ai.photoart.fx.ui.home.HomeDiyLabFragment2;
import com.ai.photoart.fx.ui.home.HomeMainFragment;
import com.ai.photoart.fx.ui.home.HomeToolboxFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleLoader;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.users.UserIdHelper;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.ai.photoart.fx.worker.LocalPushWorker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.vellaria.ad.manager.AdController;
import com.vellaria.ad.manager.AdStateListener;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.RewardedInterstitialManager;
import com.vellaria.ad.util.FlexibleUpdateHelper;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.DateUtils;
import com.quametix.common.utils.Logger2;

import app.strings.CommonParams;
import app.task.GenerateTaskPoller;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Main activity with bottom-tab navigation.
 * Hosts four home fragments switched by bottom tab clicks.
 */
public class MainActivity extends BaseActivity implements AdStateListener, AppUpgradeDialogFragment.UpgradeListener, BaseHomeFragment.TabListener {

    /**
     * Intent extra keys shared by the static start helpers and by the reads in onCreate and
     * handleIntentTab; each helper sets only some of them, and a missing boolean extra reads back
     * as false.
     */
    private static final String EXTRA_SKIP_AD_CHECK = ObfuscatedStrings.decrypt("", "");
    private static final String EXTRA_OPEN_TAB_FLAG = ObfuscatedStrings.decrypt("", "");
    private static final String EXTRA_SHOW_AD = ObfuscatedStrings.decrypt("", "");
    private static final String EXTRA_PUSH_RECOMMEND = ObfuscatedStrings.decrypt("", "");
    private static final String EXTRA_SOURCE_CLASS = ObfuscatedStrings.decrypt("", "");
    private static final String EXTRA_TAB_CATEGORY = ObfuscatedStrings.decrypt("", "");
    /**
     * 86,400,000 ms, the minimum gap between two non-forced upgrade prompts in checkUpgrade.
     */
    private static final long ONE_DAY_MS = 24 * 60 * 60 * 1000L;
    /**
     * 120,000 ms, the minimum gap between two pop-up recommendations, checked in
     * findPopUpRecommend against lastPopUpShownTime.
     */
    public static final long POP_UP_INTERVAL_MS = 2 * 60 * 1000L;
    public static final int DEFAULT_TAB_INDEX = 2;
    /**
     * Static, so it is shared by every instance in the process: once onTopCloseClicked clears it,
     * the floating discount entry stays hidden for later instances too. Read by updateVipButtons,
     * updateCountdown and onPurchaseClicked.
     */
    public static boolean showDiscountEntry = true;
    public static boolean isAdEnabled = true;

    private ActivityMainBinding binding;
    /**
     * Parallel arrays indexed by tab position and sized together in setupHomeTabs; a null slot in
     * tabFragments means that tab's fragment has not been created yet.
     */
    private HomeTabModel[] tabModels;
    private ViewTabItemBinding[] tabItemBindings;
    private BaseHomeFragment[] tabFragments;

    /**
     * At most one loading dialog is tracked; showLoadingDialog dismisses the previous one before
     * it opens a new one.
     */
    private CommonLoadingDialogFragment loadingDialog;
    /**
     * True while the exit dialog is open. A back press in that state skips the dialog and finishes
     * at once; both dialog callbacks reset it.
     */
    private boolean isExitConfirming = false;

    /**
     * Pop-up limits for this instance. lastPopUpShownTime starts at 0, so the first interval check
     * compares the current epoch time against 0 and always passes the 2-minute gap.
     */
    private int popUpShownCount = 0;
    private long lastPopUpShownTime;
    /**
     * When true, showPendingRecommendDialogs returns at once. Set when onCreate opens an upgrade
     * dialog, cleared by onClose, and left equal to the forced-update state after onUpdate.
     */
    private boolean isAdSuppressed = false;
    /**
     * Category of the visible tab, updated in onVisibilityChanged; its starting value picks the
     * tab shown when the launch intent names none.
     */
    private String currentTabCategory = ObfuscatedStrings.decrypt("", "");

    /**
     * Each is consumed once by showPendingRecommendDialogs and then set to null. The first comes
     * from DeepLinkManager; the second comes from the push-recommend extra and is read only when
     * the first is null.
     */
    private PhotoStyleRecommend pendingRecommend;
    private PhotoStyleRecommend pendingDeepLinkRecommend;
    /**
     * Registered only when onCreate opens an upgrade dialog, otherwise null; onUpdate hands it to
     * the update flow.
     */
    private ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;
    /**
     * Last offset applied by slideBottomBar. A positive value means the bar was slid away and a
     * negative value means it was brought back, so a repeated offset of the same sign starts no
     * new animation.
     */
    private int bottomBarOffset = 0;
    /**
     * Makes handleDeepLink log at most once per activity instance.
     */
    private boolean deepLinkHandled = false;

    /**
     * start MainActivity and jump to target tab category
     *
     * @param context caller context
     * @param tabCategory target tab category
     */
    public static void startWithTab(Context context, String tabCategory) {
        // EXTRA_OPEN_TAB_FLAG makes onCreate skip both the ad listeners and the pending dialogs;
        // the tab itself is applied by handleIntentTab.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_OPEN_TAB_FLAG, true);
        intent.putExtra(EXTRA_TAB_CATEGORY, tabCategory);
        context.startActivity(intent);
    }

    /**
     * start MainActivity and try to show an ad
     *
     * @param context caller context
     */
    public static void startWithAd(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // With both flags true, onCreate uses showAdWithFallback rather than showInterstitial.
        intent.putExtra(EXTRA_SKIP_AD_CHECK, true);
        intent.putExtra(EXTRA_SHOW_AD, true);
        context.startActivity(intent);
    }

    /**
     * start MainActivity in a fresh task without showing an ad.
     *
     * @param context caller context
     */
    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_SKIP_AD_CHECK, false);
        intent.putExtra(EXTRA_SHOW_AD, false);
        // NEW_TASK together with CLEAR_TASK finishes every activity already in the task, so the
        // new MainActivity is left alone on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends the recommendation as a parcelable extra. onCreate reads it only when DeepLinkManager
     * holds no recommendation, so a pending deep link takes precedence, and
     * showPendingRecommendDialogs then dispatches it without a dialog.
     */
    public static void startWithPushRecommend(Context context, PhotoStyleRecommend pushRecommend) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_SKIP_AD_CHECK, false);
        intent.putExtra(EXTRA_SHOW_AD, false);
        intent.putExtra(EXTRA_PUSH_RECOMMEND, pushRecommend);
        context.startActivity(intent);
    }

    /**
     * start MainActivity with explicit showAd flag.
     *
     * @param context caller context
     * @param showAd  whether an ad is attempted on launch
     */
    public static void startWithAdFlag(Context context, boolean showAd) {
        // skipAdCheck is false, so a true showAd leads onCreate to showInterstitial rather than
        // showAdWithFallback.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_SKIP_AD_CHECK, false);
        intent.putExtra(EXTRA_SHOW_AD, showAd);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so it executes ahead of any restoration of saved fragments.
        ActionProcessor.performAction(this);
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
       
        UserIdHelper.setAnalyticsUserId(this);
        // onDeepLinkReceived is the callback; the observer's listener is registered in onResume
        // and unregistered in onDestroy.
        PreferenceObserver.getInstance().startListening(this, this::onDeepLinkReceived);
        AppPreferences.UsageCounter.saveTimestamp(this);
        // An upgrade dialog blocks the recommendation chain until onClose or onUpdate. The result
        // launcher is registered here because AndroidX only allows registration before the
        // activity reaches STARTED.
        if (checkUpgrade()) {
            isAdSuppressed = true;
            registerIntentSenderLauncher();
        }

        // The order matters: setupHomeTabs must fill the tab arrays before handleIntentTab calls
        // switchTab. removeHomeFragments drops fragments the FragmentManager restored from saved
        // state, because the newly built tabFragments array does not reference them.
        bindInsetListener();
        setupHomeTabs();
        bindBottomButtons();
        bindTopButtons();
        observeViewModels();
        loadNativeWallAd();
        removeHomeFragments();
        handleIntentTab(getIntent());

        LocalPushWorker.schedule(this);

        // When DeepLinkManager holds a recommendation, the push extra is not read at all.
        pendingRecommend = DeepLinkManager.getInstance().getRecommend();
        if (pendingRecommend != null) {
            DeepLinkManager.getInstance().reportDismissed();
        } else {
            pendingDeepLinkRecommend = getIntent().getParcelableExtra(EXTRA_PUSH_RECOMMEND);
        }

        // Decision table: showAd false means no ad; showAd and skipAdCheck both true use
        // showAdWithFallback; showAd alone uses showInterstitial. For example, startWithAd gives
        // (true, true) and startWithAdFlag(context, true) gives (true, false).
        boolean showAd = getIntent().getBooleanExtra(EXTRA_SHOW_AD, false);
        boolean skipAdCheck = getIntent().getBooleanExtra(EXTRA_SKIP_AD_CHECK, false);
        boolean isOpenTabFlag = getIntent().getBooleanExtra(EXTRA_OPEN_TAB_FLAG, false);
        boolean isShown = showAd ? (skipAdCheck
                ? AdShowUtils.showAdWithFallback(this, ObfuscatedStrings.decrypt("", ""))
                : AdShowUtils.showInterstitial(this, ObfuscatedStrings.decrypt("", ""))) : false;
        // Cleared so that the onResume following this onCreate takes its plain branch rather than
        // the path that also triggers the dialogs.
        BaseActivity.resumeAdPending = false;
        // A launch that opens a specific tab skips both the ad listeners and the pending dialogs.
        if (!isOpenTabFlag) {
            // When an ad is shown, pending dialogs wait until it is dismissed.
            if (isShown) {
                // showInterstitialAds only registers listeners; onAdDismissed or onAdFailedToShow
                // then runs showPendingRecommendDialogs, so the dialogs never overlap the ad.
                showInterstitialAds();
            } else {
                showPendingRecommendDialogs();
            }
        }
        // Starts both task pollers with 10-second timing; the generate poller's records feed the
        // task-record observer set up in observeViewModels.
        DetectTaskPoller.getInstance().startPolling(10, 10, TimeUnit.SECONDS);
        GenerateTaskPoller.getInstance().startPolling(null,10, 10, TimeUnit.SECONDS);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A running instance that receives a new intent applies only its tab extra; ad and
        // recommendation extras are not read here.
        handleIntentTab(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes this the ad controller's current activity; onDestroy clears it only if no newer
        // instance has taken its place.
        AdController.setActivity(this);
        InterstitialAdManager3.getInstance().loadAd();
        // resumeAdPending is a static BaseActivity flag and is cleared before use. When it is set,
        // a shown ad defers the dialogs to the ad callbacks, and otherwise the dialogs show now;
        // the plain branch tries an ad without touching the dialogs.
        if (BaseActivity.resumeAdPending) {
            BaseActivity.resumeAdPending = false;
            if (AdShowUtils.showAdWithFallback(this, ObfuscatedStrings.decrypt("", ""))){
                showInterstitialAds();
            } else {
                showPendingRecommendDialogs();
            }
        } else {
            AdShowUtils.showAdWithFallback(this, ObfuscatedStrings.decrypt("", ""));
        }
        PreferenceObserver.getInstance().registerListener();
        // 500 ms after resume, the stored deep link is read, and a non-empty one is passed to
        // handleDeepLink.
        ThreadUtils.runDelayed(this::checkClipboardLink, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance from the listeners held by singletons, so they no longer call back
        // into a destroyed activity.
        PreferenceObserver.getInstance().unregisterListener();
        InterstitialAdManager.getInstance().removeListener(this);
        InterstitialAdManager3.getInstance().removeListener(this);
        unregisterLauncher();
        // An exception from the billing release or the animation cancel is printed and swallowed,
        // so destruction still completes.
        try {
            // Clears the shared reference only if it still points at this instance; a newer
            // MainActivity may already have registered itself in its onResume.
            if (AdController.getContext() == this) {
                AdController.setActivity(null);
            }
            BillingManager.getInstance().release();
            ViewCompat.animate(binding.bottomContainer).cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Visible fragments that implement BackHandler get the press first, and the first one
        // returning true consumes it.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.isVisible() && fragment instanceof BackHandler) {
                if (((BackHandler) fragment).onBackPressed()) {
                    return;
                }
            }
        }

        try {
            // The first press opens the exit dialog; a press while the flag is still set calls the
            // default back handling and finishes.
            if (!isExitConfirming) {
                isExitConfirming = true;
                ExitDialogFragment.showExit(getSupportFragmentManager(), new ExitDialogFragment.ExitCallback() {
                    @Override
                    public void onExit() {
                        isExitConfirming = false;
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        isExitConfirming = false;
                    }
                });
            } else {
                super.onBackPressed();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLater() {
        // Choosing to update later on the upgrade dialog closes the activity.
        finish();
    }

    @Override
    public void onUpdate() {
        // Tries three steps in order: install an already downloaded flexible update, start the
        // update flow through the launcher, and as a last resort open the store page. The launcher
        // is unregistered on that last path because no result will come back through it.
        boolean isForceUpdate = RemoteConfigManager.getInstance().isSecondaryLimitReached();
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), isForceUpdate ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", "")));

        boolean isStarting = FlexibleUpdateHelper.getInstance().completeDownloadedUpdate();
        if (!isStarting) {
            isStarting = FlexibleUpdateHelper.getInstance().startUpdateFlow(intentSenderLauncher);
            if (!isStarting) {
                if (intentSenderLauncher != null) {
                    intentSenderLauncher.unregister();
                }
                DeviceUtils.openStorePage(this, ObfuscatedStrings.decrypt("", ""));
            } else {
                EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), isForceUpdate ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", "")));
            }
        }
        // After a forced update the chain stays blocked; otherwise it is unblocked, though the
        // pending dialogs are not shown again from here.
        isAdSuppressed = isForceUpdate;
    }

    @Override
    public void onClose() {
        // Only lifts the block; the pending items appear on the next call to
        // showPendingRecommendDialogs.
        isAdSuppressed = false;
    }

    @Override
    public void onScrollOffsetChanged(BaseHomeFragment fragment, int offset) {
        slideBottomBar(offset);
    }

    /**
     * One transaction hides every visible fragment except the target and then shows or adds the
     * target. For example, tapping index 1 while index 2 is shown hides index 2, then creates and
     * adds index 1; a category that matches no tab just hides all the others.
     */
    public void switchTab(String tabCategory) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int atIndex = -1;
        for (int i = 0; i < tabModels.length; i++) {
            if (Objects.equals(tabCategory, tabModels[i].getTabCategory())) {
                atIndex = i;
            } else if (tabFragments[i] != null && !tabFragments[i].isHidden()) {
                transaction.hide(tabFragments[i]);
            }
        }

        if (atIndex != -1) {
            BaseHomeFragment fragment = tabFragments[atIndex];
            if (fragment == null) {
                // Created on first selection and cached in its slot; if create returns null,
                // nothing is shown for that tab.
                fragment = BaseHomeFragment.create(tabModels[atIndex], this);
                tabFragments[atIndex] = fragment;
            }

            if (fragment != null) {
                if (!fragment.isAdded()) {
                    transaction.remove(fragment);
                    transaction.add(R.id.container, fragment);
                } else {
                    if (!fragment.isVisible()) {
                        transaction.show(fragment);
                    }
                }
            }
        }

        // commitAllowingStateLoss lets the switch run even after the state has been saved, at the
        // cost of losing it if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onVisibilityChanged(BaseHomeFragment fragment, boolean isHidden) {
        // Any tab change snaps the bottom bar back to fully shown.
        resetBottomBarAnimation();
        int atIndex = -1;
        // The fragment is found by identity; a fragment not in tabFragments is ignored.
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] == fragment) {
                atIndex = i;
                break;
            }
        }
        if (atIndex == -1) {
            return;
        }
        if (isHidden) {
            tabItemBindings[atIndex].ivTabIcon.setSelected(false);
            tabItemBindings[atIndex].tvTabTitle.setSelected(false);
        } else {
            tabItemBindings[atIndex].ivTabIcon.setSelected(true);
            tabItemBindings[atIndex].tvTabTitle.setSelected(true);
            tabItemBindings[atIndex].redDot.setVisibility(View.GONE);
            currentTabCategory = tabModels[atIndex].getTabCategory();
            // Selecting the tab marked new records the tutorial as seen, so setupHomeTabs hides
            // its red dot on later launches.
            if (tabModels[atIndex].isNewTab() && !AppPreferences.isGuideShown(this)) {
                AppPreferences.markSeenTutorial(this);
            }

            // The fragment's own title takes priority over the model's top title; the title bar is
            // hidden when the model has no top title or the fragment is locked.
            binding.tvTitle.setText(fragment.getTitle() != null ? fragment.getTitle() : tabModels[atIndex].getTopTitle());
            binding.lyTitle.setVisibility(tabModels[atIndex].getTopTitle() == null || fragment.isTabLocked() ? View.GONE : View.VISIBLE);
            // One particular category shows the history icon on the profile button; every other
            // category shows the user icon.
            binding.btnUserProfile.setImageResource(ObfuscatedStrings.decrypt("", "")
                            .equals(currentTabCategory) ? R.drawable.ic_home_history : R.drawable.ic_home_user);
            // The badge is recounted because updateTaskBadge counts differently depending on
            // currentTabCategory.
            updateTaskBadge(AppPreferences.getTaskRecords(this));
        }
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        // Both listeners are removed, so a later ad from the same managers does not start the
        // dialogs again.
        InterstitialAdManager.getInstance().removeListener(this);
        InterstitialAdManager3.getInstance().removeListener(this);
        showPendingRecommendDialogs();
    }

    @Override
    public void onAdFailedToShow() {
        // A failed ad leads to the same dialogs as a dismissed one.
        InterstitialAdManager.getInstance().removeListener(this);
        InterstitialAdManager3.getInstance().removeListener(this);
        showPendingRecommendDialogs();
    }

    @Override
    public void onInterstitialAdLoaded() {
    }

    @Override
    public void onAdLoadFailed() {
    }

    /**
     * Shows the next pending recommendation, a pop-up or a notification permission request.
     */
    private void showPendingRecommendDialogs() {
        // Stays blocked while an upgrade dialog is pending.
        if (isAdSuppressed) {
            return;
        }

        // Nothing is queued here; the chain runs again only on a later call of this method.
        if (PhotoStyleLoader.getInstance().isLoading()) {
            // Skip while styles are still loading.
            return;
        }

        // Order: notification permission, deep-link recommend, push recommend, pop-up.
        if (pendingRecommend == null && AppPreferences.UsageCounter.getRetryCount(this) < 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && checkSelfPermission(ObfuscatedStrings.decrypt("", "")) != PackageManager.PERMISSION_GRANTED) {
            // Only on Android 13 or later, only when no deep-link recommendation is pending and
            // the retry counter is still 0, so this is the first request. It is delayed 350 ms,
            // and the delayed call checks that the activity is still alive.
            ThreadUtils.runDelayed(this::requestNotificationPermission, 350);
            return;
        }
        // If the config holds a matching deep-link entry, that entry is shown as a dialog after
        // 350 ms and the user's pick goes to openRecommendAction; otherwise the raw recommendation
        // is acted on at once. reportError receives one of two labels depending on whether a match
        // was found. Disabling the manager and clearing the field keeps this a one-time action.
        if (pendingRecommend != null) {
            RecommendPopUpsDialogFragment.RecommendPickListener listener = picked -> {
                openRecommendAction(picked);
            };
            PhotoStyleRecommend remoteRecommend = findDeepLinkRecommend(pendingRecommend);
            DeepLinkManager.getInstance().reportError(remoteRecommend != null ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", ""));
            if (remoteRecommend != null) {
                ThreadUtils.runDelayed(() -> showRecommendDialog(remoteRecommend, listener), 350);
            } else {
                listener.onRecommendPicked(pendingRecommend);
            }
            DeepLinkManager.getInstance().disable();
            pendingRecommend = null;
            return;
        }
        if (pendingDeepLinkRecommend != null) {
            // The push recommendation is dispatched directly without a dialog, tagged with the
            // PUSH event type and logged with its fields, the current time and the dispatch
            // source.
            CommonParams.getInstance().setEventType(CommonParams.EventType.PUSH);
            String source = PhotoStyleDispatcher.dispatchStyleClick(this, getSupportFragmentManager(), pendingDeepLinkRecommend, ObfuscatedStrings.decrypt("", ""));
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), pendingDeepLinkRecommend.getActionType()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), pendingDeepLinkRecommend.getActionUri()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), pendingDeepLinkRecommend.getBusinessType()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), pendingDeepLinkRecommend.getStyleId()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), DateUtils.formatNow()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), source));
            Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + source);
            pendingDeepLinkRecommend = null;
            return;
        }
        // Limit counters are updated when the pop-up is scheduled, before the dialog appears, so a
        // dialog that never shows still uses up one of the two slots.
        PhotoStyleRecommend popUpRecommend = findPopUpRecommend();
        if (popUpRecommend != null) {
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), popUpRecommend.getActionType()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), popUpRecommend.getActionUri()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), popUpRecommend.getBusinessType()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), popUpRecommend.getStyleId()));
            Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            popUpShownCount++;
            lastPopUpShownTime = System.currentTimeMillis();
            ThreadUtils.runDelayed(() -> showRecommendPopUp(popUpRecommend), 350);
        } else if (AppPreferences.UsageCounter.getRetryCount(this) < 5 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && checkSelfPermission(ObfuscatedStrings.decrypt("", "")) != PackageManager.PERMISSION_GRANTED) {
            ThreadUtils.runDelayed(this::requestPostPermission, 350);
        }
    }

    private void showRecommendPopUp(PhotoStyleRecommend recommend) {
        // The user's pick goes to reportRecommendShown, which dispatches it.
        RecommendPopUpsDialogFragment.showSingleDialog(getSupportFragmentManager(), recommend, picked -> {
            reportRecommendShown(picked);
        });
    }

    /**
     * Shows the recommend dialog with the given listener.
     */
    private void showRecommendDialog(PhotoStyleRecommend recommend, RecommendPopUpsDialogFragment.RecommendPickListener listener) {
        RecommendPopUpsDialogFragment.showSingleDialog(getSupportFragmentManager(), recommend, listener);
    }

    private void openRecommendAction(PhotoStyleRecommend picked) {
        // The event type is set before dispatching so the dispatch is attributed to the deep link;
        // the returned source is passed to the deep-link manager.
        CommonParams.getInstance().setEventType(CommonParams.EventType.DEEP_LINK);
        String source = PhotoStyleDispatcher.dispatchStyleClick(this, getSupportFragmentManager(),
                picked, ObfuscatedStrings.decrypt("", ""));
        DeepLinkManager.getInstance().reportSuccess(source);
    }

    private void reportRecommendShown(PhotoStyleRecommend picked) {
        // Tags the POP_UP event type, dispatches the pick, then logs its fields together with the
        // source that dispatchStyleClick returned.
        CommonParams.getInstance().setEventType(CommonParams.EventType.POP_UP);
        String source = PhotoStyleDispatcher.dispatchStyleClick(this, getSupportFragmentManager(),
                picked, ObfuscatedStrings.decrypt("", ""));
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), picked.getActionType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), picked.getActionUri()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), picked.getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), picked.getStyleId()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), source));
        Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + source);
    }

    private void requestPostPermission() {
        // Runs 350 ms after scheduling, so the activity may already be finishing; the counter is
        // incremented before the request, so it counts requests made, not answers given.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        AppPreferences.UsageCounter.incrementRetryCount(this);
        requestPermissions(new String[]{ObfuscatedStrings.decrypt("", "")}, 101);
    }

    private void requestNotificationPermission() {
        // Same guard and counter as requestPostPermission, with the same request code 101.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        AppPreferences.UsageCounter.incrementRetryCount(this);
        requestPermissions(new String[]{ObfuscatedStrings.decrypt("", "")}, 101);
    }

    private void setupHomeTabs() {
        // The array order fixes the tab indices used by every other method; only the third model
        // passes the extra true argument.
        tabModels = new HomeTabModel[]{new HomeTabModel(HomeAgeTunnelFragment.class, ObfuscatedStrings.decrypt("", ""), R.string.age_tunnel, R.drawable.tab_icon_age_tunnel_sel, getString(R.string.app_name)), 
                new HomeTabModel(HomeMainFragment.class, ObfuscatedStrings.decrypt("", ""), R.string.face_swap, R.drawable.tab_icon_face_swap_sel, ObfuscatedStrings.decrypt("", "")), 
                new HomeTabModel(HomeDiyLabFragment2.class, ObfuscatedStrings.decrypt("", ""), R.string.diy_lab, R.drawable.tab_icon_diy_lab_sel, ObfuscatedStrings.decrypt("", ""), true), 
                new HomeTabModel(HomeToolboxFragment.class, ObfuscatedStrings.decrypt("", ""), R.string.ai_tools, R.drawable.tab_icon_ai_tools_sel, ObfuscatedStrings.decrypt("", ""))};

        tabItemBindings = new ViewTabItemBinding[tabModels.length];
        tabFragments = new BaseHomeFragment[tabModels.length];
        // Clears old tab items so that running the setup again does not duplicate them.
        binding.bottomContainer.removeAllViews();
        for (int i = 0; i < tabModels.length; i++) {
            HomeTabModel model = tabModels[i];
            // 创建tab item并放入线性布局中
            tabItemBindings[i] = ViewTabItemBinding.inflate(getLayoutInflater());
            tabItemBindings[i].tvTabTitle.setText(model.getTabTitle());
            tabItemBindings[i].ivTabIcon.setImageResource(model.getTabIcon());
            // The red dot shows only on the tab marked new, and only until the tutorial has been
            // marked seen.
            tabItemBindings[i].redDot.setVisibility(model.isNewTab() && !AppPreferences.isGuideShown(this) ? View.VISIBLE : View.GONE);
            tabItemBindings[i].getRoot().setOnClickListener(v -> onTabClicked(model, v));
            // Zero width with weight 1 splits the bar evenly among the four tabs.
            binding.bottomContainer.addView(tabItemBindings[i].getRoot(), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // The bottom inset becomes root padding, keeping the tab bar above the navigation bar, and
        // the top inset pushes the title below the status bar. The insets are returned unconsumed.
        binding.rootView.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.lyTitle.getLayoutParams();
        lp.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(lp);
        return insets;
    }

    private void bindInsetListener() {
        binding.rootView.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void bindTopButtons() {
        binding.btnFloatingClose.setOnClickListener(this::onTopCloseClicked);
        binding.btnFloatingCountdown.setOnClickListener(this::onVipButtonClicked);
    }

    private void bindBottomButtons() {
        binding.btnUserProfile.setOnClickListener(this::onGalleryClicked);
        binding.btnBilling.setOnClickListener(this::onPurchaseClicked);
        binding.creditView.setOnClickListener(this::onRestoreClicked);
    }

    /**
     * Every observer is bound to this activity's lifecycle, so updates stop once it is destroyed.
     */
    private void observeViewModels() {
        AppPreferences.getInstance().liveData.getVipState().observe(this, this::updateVipButtons);
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::updateCreditView);
        AppPreferences.getInstance().liveData.getCountdown().observe(this, this::updateCountdown);
        GenerateTaskPoller.getInstance().getTaskRecords().observe(this, new Observer<ArrayList<GenerateTaskRecord>>() {
            // Starts at 0, so the first emission that holds any records counts as growth; for
            // example, an initial list of 3 records triggers a pop-up.
            private int lastSize = 0;

            @Override
            public void onChanged(ArrayList<GenerateTaskRecord> taskRecords) {
                updateTaskBadge(taskRecords);
                int nowSize = taskRecords.size();
                if (nowSize > lastSize) {
                    // Deferred through runWhenResumed, so the pop-up does not appear over another
                    // screen.
                    runWhenResumed(() -> showTaskCompleted(taskRecords));
                }
                lastSize = nowSize;
            }

            private void showTaskCompleted(ArrayList<GenerateTaskRecord> taskRecords) {
                // Only the record at index 0 is shown, however many records were added.
                showTaskCompletedPopUp(taskRecords.get(0));
            }
        });
        DetectTaskPoller.getInstance().observeEnabled().observe(this, this::updateNewTabBadge);
        PhotoStyleLoader.getInstance().getLoading().observe(this, this::onLoadingChanged);
    }

    private void updateVipButtons(Integer cooldownState) {
        // State 0 shows the buy button and hides the credit view; any other state does the
        // reverse. The floating countdown also needs showDiscountEntry.
        binding.btnBilling.setVisibility(cooldownState == 0 ? View.VISIBLE : View.GONE);
        binding.creditView.setVisibility(cooldownState == 0 ? View.GONE : View.VISIBLE);
        binding.btnFloatingCountdown.setVisibility(cooldownState == 0 && showDiscountEntry ? View.VISIBLE : View.GONE);
    }

    private void updateCreditView(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.creditView.setCreditNum(0);
        }
    }

    private void updateCountdown(androidx.core.util.Pair<Integer, Long> cooldownInfo) {
        int cooldownState = cooldownInfo.first;
        long endAt = cooldownInfo.second;
        // endAt is split into two-digit hours, minutes and seconds. For example, 3725 gives hours
        // 1 (h2 0, h1 1), minutes 125 / 60 = 2 (m2 0, m1 2) and seconds 5 (s2 0, s1 5), and the
        // hours format is used; with 0 hours the shorter format is used.
        if (endAt > 0) {
            long seconds = endAt % 60;
            long s2 = seconds / 10;
            long s1 = seconds % 10;
            long minutes = endAt % (60 * 60) / 60;
            long m2 = minutes / 10;
            long m1 = minutes % 10;
            long hours = endAt / (60 * 60);
            long h2 = hours / 10;
            long h1 = hours % 10;
            String timeStr;
            if (hours > 0) {
                timeStr = String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), h2, h1, m2, m1, s2, s1);
            } else {
                timeStr = String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), m2, m1, s2, s1);
            }
            binding.tvCountdown.setText(timeStr);
            binding.tvFloatingCountdown.setText(timeStr);
            // States 1 to 3 choose the floating icon; any other state keeps the icon set before.
            switch (cooldownState) {
                case 1:
                    binding.ivFloatingCountdown.setImageResource(R.drawable.ic_billing_countdown_retain);
                    break;
                case 2:
                    binding.ivFloatingCountdown.setImageResource(R.drawable.ic_billing_countdown_discount);
                    break;
                case 3:
                    binding.ivFloatingCountdown.setImageResource(R.drawable.ic_billing_countdown_gift);
                    break;
            }
            // With the discount entry on, the buy layout and the floating countdown show; after it
            // is closed, the inline countdown shows instead.
            binding.lyBilling.setVisibility(showDiscountEntry ? View.VISIBLE : View.GONE);
            binding.lyCountdown.setVisibility(showDiscountEntry ? View.GONE : View.VISIBLE);
            binding.lyFloatingCountdown.setVisibility(showDiscountEntry ? View.VISIBLE : View.GONE);
        } else {
            // With no countdown running, only the buy layout stays visible.
            binding.lyCountdown.setVisibility(View.GONE);
            binding.lyBilling.setVisibility(View.VISIBLE);
            binding.lyFloatingCountdown.setVisibility(View.GONE);
        }
    }

    private void updateNewTabBadge(Boolean hasNewTab) {
        // Each emission puts the red dot back on one particular tab unless that tab is the one
        // shown; onVisibilityChanged hides it again when the tab is selected.
        if (ObfuscatedStrings.decrypt("", "").equals(currentTabCategory)) {
            return;
        }
        for (int i = 0; i < tabModels.length; i++) {
            if (ObfuscatedStrings.decrypt("", "").equals(tabModels[i].getTabCategory())) {
                tabItemBindings[i].redDot.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private void updateTaskBadge(ArrayList<GenerateTaskRecord> taskRecords) {
        int taskCount = 0;
        // On one particular tab only records whose category belongs to group 2 are counted; on any
        // other tab all records count.
        if (ObfuscatedStrings.decrypt("", "").equals(currentTabCategory)) {
            for (GenerateTaskRecord taskRecord : taskRecords) {
                if (ProcessingBusinessUtils.containsCategory(2, taskRecord.getCategoryId())) {
                    taskCount++;
                }
            }
        } else {
            taskCount = taskRecords.size();
        }

        if (taskCount > 0) {
            // Counts above 99 show a fixed label. Counts of 1 to 9 use an 18 dp width with a 4 dp
            // end margin, and 10 or more use 24 dp with no margin; for example, 12 records show
            // "12" at 24 dp.
            binding.tvUnreadCount.setText(taskCount > 99 ? ObfuscatedStrings.decrypt("", "") : String.valueOf(taskCount));

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.tvUnreadCount.getLayoutParams();
            lp.width = DeviceUtils.dpToPx(this, taskCount > 9 ? 24 : 18);
            lp.setMarginEnd(DeviceUtils.dpToPx(this, taskCount > 9 ? 0 : 4));
            binding.tvUnreadCount.setLayoutParams(lp);
            binding.tvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvUnreadCount.setVisibility(View.GONE);
        }
    }

    private void onLoadingChanged(Boolean isLoading) {
        // A loading start is logged and covered by a dialog; the end dismisses it.
        if (isLoading) {
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    private void onTopCloseClicked(View v) {
        // Clears the static flag, so the entry stays hidden for the rest of the process, and
        // switches the top area to the inline countdown.
        showDiscountEntry = false;
        binding.btnFloatingCountdown.setVisibility(View.GONE);
        binding.lyFloatingCountdown.setVisibility(View.GONE);
        binding.lyBilling.setVisibility(View.GONE);
        binding.lyCountdown.setVisibility(View.VISIBLE);
    }

    private void onVipButtonClicked(View v) {
        // Cooldown states 1, 2 and 3 open the retain dialog, the discount dialog and the gift
        // screen in that order; any other value opens the billing page for the current category.
        int cooldownState = AppPreferences.getCooldownState(this);
        switch (cooldownState) {
            case 1:
                BillingRetainDialogFragment.showRetainDialog(getSupportFragmentManager());
                break;
            case 2:
                BillingDiscountDialogFragment.show(getSupportFragmentManager());
                break;
            case 3:
                BillingGiftActivity.start(this);
                break;
            default:
                BillingManager.getInstance().openBillingPage(this, currentTabCategory);
                break;
        }
    }

    private void onGalleryClicked(View v) {
        // One particular tab opens the gallery list for group 2; every other tab opens the whole
        // gallery.
        if (ObfuscatedStrings.decrypt("", "").equals(currentTabCategory)) {
            ArtGalleryListActivity.launch(this, 2);
        } else {
            ArtGalleryActivity.launch(this);
        }
    }

    private void onPurchaseClicked(View v) {
        // While the discount entry is shown the button goes straight to billing; otherwise it
        // follows the same state mapping as onVipButtonClicked.
        if (showDiscountEntry) {
            BillingManager.getInstance().openBillingPage(this, currentTabCategory);
            return;
        }
        int cooldownState = AppPreferences.getCooldownState(this);
        switch (cooldownState) {
            case 1:
                BillingRetainDialogFragment.showRetainDialog(getSupportFragmentManager());
                break;
            case 2:
                BillingDiscountDialogFragment.show(getSupportFragmentManager());
                break;
            case 3:
                BillingGiftActivity.start(this);
                break;
            default:
                BillingManager.getInstance().openBillingPage(this, currentTabCategory);
                break;
        }
    }

    private void onRestoreClicked(View v) {
        // Opens the credits page for the current tab's category.
        BillingManager.getInstance().openCreditsPage(this, currentTabCategory);
    }

    private void onTabClicked(HomeTabModel tab, View v) {
        // Switches the tab first, then vibrates, resets the interstitial cap and logs the
        // category.
        switchTab(tab.getTabCategory());
        DeviceUtils.vibrate();
        InterstitialAdManager3.getInstance().resetCap();
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", "") + tab.getTabCategory());
    }

    private void onDeepLinkReceived(String deepLink) {
        Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + deepLink);
        handleDeepLink(deepLink);
    }

    private void checkClipboardLink() {
        // Reads the last stored deep link; an empty or null value is ignored.
        String deepLink = PreferenceObserver.getInstance().getStoredValue(this);
        if (!TextUtils.isEmpty(deepLink)) {
            handleDeepLink(deepLink);
        }
    }

    private void onPurchaseResult(ActivityResult result) {
        // Receives the result of the update flow started with intentSenderLauncher. On RESULT_OK
        // with a forced update still required, the store page is also opened; the launcher is
        // unregistered whatever the result.
        if (result.getResultCode() == RESULT_OK) {
            boolean isForceUpdate = RemoteConfigManager.getInstance().isSecondaryLimitReached();
            if (isForceUpdate) {
                DeviceUtils.openStorePage(this, ObfuscatedStrings.decrypt("", ""));
            }
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), isForceUpdate ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", "")));
        }
        unregisterLauncher();
    }

    private void registerIntentSenderLauncher() {
        // Registering after STARTED would throw in AndroidX, so this returns and leaves the
        // launcher null; onUpdate then falls back to the store page.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        intentSenderLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), this::onPurchaseResult);
    }

    private void unregisterLauncher() {
        if (intentSenderLauncher != null) {
            // Setting the field to null makes a second call, for example from onDestroy after
            // onPurchaseResult, do nothing.
            intentSenderLauncher.unregister();
            intentSenderLauncher = null;
        }
    }

    /**
     * After the activity is recreated, the FragmentManager restores home fragments the new
     * tabFragments array does not know; removing them stops switchTab from stacking duplicates
     * over them.
     */
    private void removeHomeFragments() {
        FragmentManager fm = getSupportFragmentManager();
        ArrayList<BaseHomeFragment> fragments = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof BaseHomeFragment) {
                fragments.add((BaseHomeFragment) f);
            }
        }
        if (!fragments.isEmpty()) {
            FragmentTransaction ft = fm.beginTransaction();
            for (BaseHomeFragment fragment : fragments) {
                ft.remove(fragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    private void showLoadingDialog() {
        dismissLoadingDialog();
        // The dialog times out after 5000 ms, and the timeout callback cancels the style loading.
        loadingDialog = CommonLoadingDialogFragment.openLoadingWithTimeout(getSupportFragmentManager(), 5000, MainActivity::cancelPendingAd);
    }

    private static void cancelPendingAd() {
        PhotoStyleLoader.getInstance().cancelLoading();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    public void slideBottomBar(int offset) {
        // For example, an offset of 30 while the bar is shown slides it down by its own height and
        // fades it out; further positive offsets are ignored until a negative one brings it back.
        // An offset of 0 always animates it back in and allows the next positive offset to hide it
        // again.
        if (bottomBarOffset > 0 && offset > 0) {
            return;
        }
        if (bottomBarOffset < 0 && offset < 0) {
            return;
        }
        if (offset > 0) {
            ViewCompat.animate(binding.bottomContainer).translationY(binding.bottomContainer.getHeight()).alpha(0).setDuration(250).start();
        } else {
            ViewCompat.animate(binding.bottomContainer).translationY(0).alpha(1).setDuration(250).start();
        }
        bottomBarOffset = offset;
    }

    private void resetBottomBarAnimation() {
        // Cancels any running slide, then sets the shown state directly rather than animating to
        // it.
        ViewCompat.animate(binding.bottomContainer).cancel();
        binding.bottomContainer.setTranslationY(0);
        binding.bottomContainer.setAlpha(1);
    }

    private void showTaskCompletedPopUp(@NonNull GenerateTaskRecord task) {
        // The 12 dp radius and 16 dp side margins are converted to pixels for the notification.
        int radius = DeviceUtils.dpToPx(this, 12);
        int margin = DeviceUtils.dpToPx(this, 16);
        PopNotification.build().setOnPopNotificationClickListener(new OnDialogButtonClickListener<PopNotification>() {
            private boolean clicked = false;

            @Override
            public boolean onClick(PopNotification dialog, View v) {
                // The flag makes repeated taps launch the screens only once. Starting gallery,
                // then list, then detail leaves the detail on top, so back navigation returns
                // through the list to the gallery.
                if (!clicked) {
                    clicked = true;
                    ArtGalleryActivity.launch(MainActivity.this);
                    ArtGalleryListActivity.launch(MainActivity.this, ProcessingBusinessUtils.findCategoryType(task.getCategoryId()));
                    ArtGalleryDetailActivity.launch(MainActivity.this, task);
                }
                return false;
            }
        }).setCustomView(new OnBindView<PopNotification>(R.layout.layout_pop_notifacation) {
            @Override
            public void onBind(PopNotification dialog, View v) {

            }
        }).setMargin(margin, 0, margin, 0).setRadius(radius).setBackgroundColorRes(R.color.color_black_800).autoDismiss(TimeUnit.SECONDS.toMillis(20)).show();
    }

    private void handleIntentTab(Intent intent) {
        // With no tab extra, the current category is selected again; on first launch that is its
        // starting value.
        if (intent.hasExtra(EXTRA_TAB_CATEGORY)) {
            String tabCategory = intent.getStringExtra(EXTRA_TAB_CATEGORY);
            switchTab(tabCategory);
        } else {
            switchTab(currentTabCategory);
        }
    }

    private void showInterstitialAds() {
        // Only registers the listeners; the ad itself was shown by AdShowUtils in the caller.
        InterstitialAdManager.getInstance().addListener(this);
        InterstitialAdManager3.getInstance().addListener(this);
    }

    private void loadNativeWallAd() {

        // Preloads a rewarded interstitial, a forced interstitial and the native ad for the wall
        // slot.
        RewardedInterstitialManager.getInstance().load();
        InterstitialAdManager.getInstance().loadAdForced();
        AdController.get(getString(R.string.slot_native_wall), LabelResolver.resolveNativeWallUnit(this)).load();
    }

    private boolean checkUpgrade() {
        boolean isForceUpdate = RemoteConfigManager.getInstance().isSecondaryLimitReached();
        // A forced update prompts on every launch. Otherwise a prompt appears only when the
        // primary limit is reached and more than a day has passed since the last prompt, and that
        // time is saved when the prompt opens.
        if (isForceUpdate || (RemoteConfigManager.getInstance().isPrimaryLimitReached() && System.currentTimeMillis() - AppPreferences.getLastSyncTime(this) > ONE_DAY_MS)) {
            StringBuilder desc = new StringBuilder();
            int vc = FlexibleUpdateHelper.getInstance().getAvailableVersionCode();
            // The label is the version code plus 100, written with a dot between digits; for
            // example, 123 becomes 223 and then "2.2.3" after the prefix. A version code of 0 or
            // less leaves the description empty.
            if (vc > 0) {
                vc += 100;
                String vcStr = String.valueOf(vc);
                desc.append(ObfuscatedStrings.decrypt("", ""));
                for (int i = 0; i < vcStr.length(); i++) {
                    if (i > 0) desc.append('.');
                    desc.append(vcStr.charAt(i));
                }
            }
            if (isForceUpdate) {
                AppUpgradeDialogFragment.open(getSupportFragmentManager(), desc.toString(), true, this);
            } else {
                AppPreferences.saveLastSyncTime(this);
                AppUpgradeDialogFragment.open(getSupportFragmentManager(), desc.toString(), false, this);
            }
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), isForceUpdate ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", "")));
            // True means a dialog was opened, and onCreate then blocks the recommendation chain.
            return true;
        }
        return false;
    }

    /**
     * Reports a received deep link once, within the 48-hour check.
     */
    private void handleDeepLink(String deeplink) {
        try {
            // Logs only once per instance and only while the 48-hour check passes. The last value
            // logged records whether no deep link had been reported before, and any exception goes
            // to Crashlytics instead of propagating.
            if (!TextUtils.isEmpty(deeplink) && !deepLinkHandled && AppPreferences.HourlyLimit.isWithinHours(this, 48)) {
                deepLinkHandled = true;
                ObfuscatedStrings.decrypt("", "");
                new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(deeplink);
                EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), deeplink, ObfuscatedStrings.decrypt("", ""), String.valueOf(!AppPreferences.isDeepLinkReported(this)));
                AppPreferences.markDeepLinkReported(this);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Finds the configured deep-link pop-up that matches the given recommend.
     */
    private PhotoStyleRecommend findDeepLinkRecommend(PhotoStyleRecommend deeplinkRecommend) {
        // Matches on action type, business type and style id, where two empty style ids, null or
        // "", count as equal; for example, a null id matches an entry whose id is "". A null list
        // returns null.
        List<PhotoStyleRecommend> recommendList = StyleConfigCache.getInstance().getGlobalConfig().getDeepLinkUps();
        if (recommendList != null) {
            for(PhotoStyleRecommend recommend : recommendList) {
                if (Objects.equals(deeplinkRecommend.getActionType(), recommend.getActionType())
                        && Objects.equals(deeplinkRecommend.getBusinessType(), recommend.getBusinessType())
                        && (Objects.equals(deeplinkRecommend.getStyleId(), recommend.getStyleId()) || (TextUtils.isEmpty(deeplinkRecommend.getStyleId()) && TextUtils.isEmpty(recommend.getStyleId())))) {
                    return recommend;
                }
            }
        }
        return null;
    }

    /**
     * Picks a pop-up recommendation. At most 2 pop-ups are shown per activity, at least 2 minutes apart.
     */
    private PhotoStyleRecommend findPopUpRecommend() {
        // One particular tab never gets pop-ups.
        if (Objects.equals(currentTabCategory, ObfuscatedStrings.decrypt("", ""))) {
            return null;
        }
        // For example, a count of 1 with the last pop-up 90 s ago fails, because 90,000 < 120,000;
        // any count of 2 fails for good.
        if (popUpShownCount >= 2 || System.currentTimeMillis() - lastPopUpShownTime < POP_UP_INTERVAL_MS) {
            return null;
        }
        List<PhotoStyleRecommend> recommendList = StyleConfigCache.getInstance().getGlobalConfig().getPopUps();
        if (recommendList != null) {
            for(PhotoStyleRecommend recommend : recommendList) {
                String businessType = recommend.getBusinessType();
                // The first config entry whose business is both enabled and open wins; list order
                // decides between candidates.
                if (AppPreferences.BusinessFlags.isBusinessEnabled(this, businessType) && AppPreferences.BusinessFlags.isBusinessOpen(this, businessType)) {
                    return recommend;
                }
            }
        }
        return null;
    }

    /**
     * start MainActivity and record the source class.
     */
    public static void startFrom(Context context) {
        // Sets no ad or tab extras, so onCreate attempts no ad and handleIntentTab keeps the
        // current tab.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_SOURCE_CLASS, context.getClass().getSimpleName());
        context.startActivity(intent);
    }

    /**
     * start MainActivity and record both source class and target tab.
     *
     * @param context Context
     * @param tab     target tab category
     */
    public static void startFromTab(Context context, String tab) {
        // There is no open-tab flag, so onCreate still runs the pending dialogs after
        // handleIntentTab switches to the given tab.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_SOURCE_CLASS, context.getClass().getSimpleName());
        intent.putExtra(EXTRA_TAB_CATEGORY, tab);
        context.startActivity(intent);
    }
}
