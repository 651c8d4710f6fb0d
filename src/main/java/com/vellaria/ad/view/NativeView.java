/*
 * Hosts a native ad inside a FrameLayout. XML attributes choose the layout, placement, refresh
 * interval and display flags. The placement is resolved to an ad unit id and to an AdController
 * obtained through AdController.getOrCreate. The view listens on the EventBus for loaded, load and
 * click events that carry its ad unit id. A loaded event fetches the controller's NativeAd and
 * binds it into a NativeAdLayout child. An Rx interval reloads the ad while the view is attached,
 * its lifecycle is resumed and the controller reports the ad expired. Subscriptions and lifecycle
 * observation start on attach and end on detach, and release tears everything down once the
 * activity is finishing.
 */
package com.vellaria.ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.AdController;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.util.DisplayUtils;
import com.vellaria.ad.util.ExpiringMap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import bus.EventBus;
import app.util.SchedulerTransformers;
import com.photo.ai.art.agecam.fx.R;
import event.AdClickEvent;
import events.AdEvents;
import event.AdLoadEvent;
import event.AdLoadedEvent;

import java.util.concurrent.TimeUnit;

public class NativeView extends FrameLayout implements DefaultLifecycleObserver {

    private final String tag = ObfuscatedStrings.decrypt("", "");

    /**
     * Name looked up in AdConfig to obtain adKey. It is also the first key passed to
     * AdController.getOrCreate.
     */
    private String placement;

    /**
     * Ad unit id that every event filter compares against.
     */
    private String adKey;

    /**
     * Created lazily by createAdManager and then kept. getAdManager re-applies cacheEnabled on
     * every access.
     */
    private AdController adManager;

    /**
     * Layout resource for this ad view.
     */
    @LayoutRes
    private int layoutRes;


    /**
     * The NativeAd shown last. showAd compares it by identity to tell a new ad from a repeated
     * event.
     */
    private Object currentAd;

    /**
     * Child layout the ad is bound into. getAdmobView rebuilds it when the controller's context
     * changes.
     */
    private NativeAdLayout admobView;

    private Disposable eventDisposable;

    private Disposable loadDisposable;

    private Disposable clickDisposable;

    private Disposable refreshDisposable;

    /**
     * Defaults to always true, and a null predicate also passes.
     */
    private ShowPredicate predicate;

    /**
     * Predicate to test if this ad is ready to show.
     */
    public interface ShowPredicate {

        boolean test();
    }

    /**
     * Ad view callback.
     */
    public interface Callback {
        void onAdLoaded();

        void onAdFailed();

        void onAdRefreshed();

        void onAdClosed();
    }

    public static class EmptyCallback implements Callback {

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdFailed() {

        }

        @Override
        public void onAdRefreshed() {

        }

        @Override
        public void onAdClosed() {

        }
    }

    private Callback callback;

    /**
     * True until the first distinct ad is shown. It drives the one-time callback and the
     * close-view removal, and is passed along in the shown event.
     */
    private boolean firstShow;

    private boolean fullWidth;

    private boolean requested = false;

    /**
     * Refresh interval in milliseconds.
     **/
    private long refreshIntervalMillis;

    /**
     * load the ad right after init.
     */
    private boolean refreshEnabled = false;

    /**
     * Gates only startRefreshIfNeeded, which runs on attach and onStart. startRefresh ignores this
     * flag.
     */
    private boolean autoRefresh = false;

    private boolean compactMode = false;

    /**
     * id of a sibling view removed once the first ad is shown.
     */
    private int closeViewId;

    /**
     * Stamped by every load or refresh request. startRefreshTimer uses it to shorten the first
     * delay.
     */
    private long lastLoadTime;

    private boolean cacheEnabled = true;

    /**
     * show entrance, passed on to the ad controller.
     */
    private String showEntrance = "";

    /**
     * Last ad key, if ad refresh, it will be null.
     */
    private String lastAdKey = null;

    public NativeView(Context context) {
        this(context, null);
    }

    public NativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initAd, because initAd needs placement, the interval and
     * refreshEnabled.
     */
    public NativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        firstShow = true;
        fullWidth = false;
        closeViewId = -1;
        predicate = () -> true;
        readAttributes(attrs);
        initAd();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.nli_NativeView);
        layoutRes = ta.getResourceId(R.styleable.nli_NativeView_aai_layout, -1);
        // The attribute is in seconds, so 30 becomes 30000. -1 means unset and is kept as is, so
        // initAd can substitute the controller's timeout.
        refreshIntervalMillis = ta.getInt(R.styleable.nli_NativeView_aai_refreshIntervalSecond, -1);
        if (refreshIntervalMillis != -1) {
            refreshIntervalMillis = refreshIntervalMillis * 1000;
        }
        refreshEnabled = ta.getBoolean(R.styleable.nli_NativeView_aai_refreshEnabled, false);
        autoRefresh = ta.getBoolean(R.styleable.nli_NativeView_aai_autoRefresh, true);
        compactMode = ta.getBoolean(R.styleable.nli_NativeView_aai_compactMode, false);
        fullWidth = ta.getBoolean(R.styleable.nli_NativeView_aai_fullWidthEnabled, false);
        placement = ta.getString(R.styleable.nli_NativeView_aai_admobPlacement);

        closeViewId = ta.getResourceId(R.styleable.nli_NativeView_aai_closeButton, -1);
        cacheEnabled = ta.getBoolean(R.styleable.nli_NativeView_aai_enableCache, true);

        // Null when the attribute is absent.
        showEntrance = ta.getString(R.styleable.nli_NativeView_aai_uc_show_entrance);
        ta.recycle();
    }

    private void initAd() {
        // Only a view with a placement attribute creates its controller here. A view configured
        // through setPlacement creates it on the first getAdManager call.
        if (placement != null) {
            adKey = AdConfig.getAdUnitId(placement);
            AdController adManager = createAdManager();
            adManager.setPlacement(showEntrance);
            // When the attribute was unset, the interval is still -1 here, so createAdManager
            // passed no ExpiringMap. The timeout substituted below affects only the refresh timer.
            if (refreshIntervalMillis == -1) {
                refreshIntervalMillis = adManager.getTimeout();
            }
        }
        // Subscribing in the constructor means events posted before attach are already seen.
        // onAttachedToWindow re-subscribes only streams that detaching disposed.
        registerEvents();
        if (refreshEnabled) {
            loadAdImmediately();
        }

    }

    /**
     * A non-negative interval creates an ExpiringMap with that lifetime, while -1 passes null.
     * Throws IllegalArgumentException when neither placement nor adKey is set.
     */
    private AdController createAdManager() {
        ExpiringMap adExpiringMap = null;
        if (refreshIntervalMillis >= 0) {
            adExpiringMap = new ExpiringMap<>(refreshIntervalMillis, TimeUnit.MILLISECONDS);
        }
        if (placement == null && adKey == null) {
            throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", ""));
        }
        adManager = AdController.getOrCreate(placement, adKey, adExpiringMap);
        adManager.setPreload(cacheEnabled);
        return adManager;
    }

    protected final AdController getAdManager() {
        if (adManager != null) {
            adManager.setPreload(cacheEnabled);
            return adManager;
        }
        return createAdManager();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each subscription is guarded by a null-or-disposed check, so calling registerEvents
        // again here does not duplicate any of them.
        registerEvents();
        startRefreshIfNeeded();
        registerLifecycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        unsubscribeAll();
        unregisterLifecycle();
        super.onDetachedFromWindow();
    }

    private Activity getActivity() {
        Context ctx = getContext();
        // A view's context may be a themed wrapper, so this walks the ContextWrapper chain down to
        // the Activity. Returns null if there is none.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        startRefreshIfNeeded();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        stopRefresh();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Pause and destroy release the ad only while the activity is finishing, so pausing for
        // another screen keeps the ad.
        if (getActivity() != null && getActivity().isFinishing()) {
            release();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (getActivity() != null && getActivity().isFinishing()) {
            release();
        }
    }

    private void registerEvents() {

        //Ad Loaded & Show.
        if (eventDisposable == null || eventDisposable.isDisposed()) {

            // The predicate runs on the posting thread, before the switch to main.
            // distinctUntilChanged then drops an event equal to the one just before it, and only
            // events for this adKey reach onEvent.
            eventDisposable = EventBus.getDefault()
                    .toObservable(AdLoadedEvent.class)
                    .filter(adLoadedEvent -> {
                        return passesPredicate(adLoadedEvent);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .distinctUntilChanged()
                    .filter(adLoadedEvent -> {
                        return isSameAd(adLoadedEvent);
                    })
                    .subscribe(adLoadedEvent -> {
                        onEvent(adLoadedEvent);
                    }, throwable -> onEventError(throwable));
        }


        //Ad Not Load.
        if (loadDisposable == null || loadDisposable.isDisposed()) {
            // Each AdLoadEvent for this adKey goes to onAdLoaded, which clears lastAdKey and
            // reports onAdFailed to the callback.
            loadDisposable = EventBus.getDefault()
                    .toObservable(AdLoadEvent.class)
                    .compose(SchedulerTransformers.computationToMain())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(adLoadEvent -> {
                        return matchesLoadEvent(adLoadEvent);
                    })
                    .subscribe(adLoadEvent -> {
                        onAdLoaded(adLoadEvent);
                    }, throwable -> onLoadError(throwable));
        }


        //Ad Clicked.
        if (clickDisposable == null || clickDisposable.isDisposed()) {
            // Each AdClickEvent for this adKey goes to onAdClicked, which reports onAdClosed to
            // the callback.
            clickDisposable = EventBus.getDefault()
                    .toObservable(AdClickEvent.class)
                    .compose(SchedulerTransformers.computationToMain())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(adAddedEvent -> {
                        return matchesClickEvent(adAddedEvent);
                    })
                    .subscribe(adClickedEvent -> {
                        onAdClicked(adClickedEvent);
                    }, throwable -> onClickError(throwable));
        }


    }

    private void registerLifecycle() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterLifecycle() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Lifecycle getLifecycle() {

        // Prefers a parent that owns a lifecycle, then the context, then the unwrapped activity.
        // Returns null when none of them does, and canRefresh then falls back to the screen state.
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        } else if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        } else if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        } else {
            return null;
        }
    }

    /**
     * Whether the refresh timer may reload the ad now.
     *
     * @return true for canRefresh, false can not do refresh.
     */
    private boolean canRefresh() {
        // Allows a refresh only when the view is attached, has a context, and the controller
        // reports the ad for adKey expired. The lifecycle must also be at least RESUMED, or, with
        // no lifecycle, the screen must be on. Any exception counts as no.
        try {
            if (!ViewCompat.isAttachedToWindow(this)) {
                return false;
            }
            if (getContext() == null) {
                return false;
            }
            if (!getAdManager().isExpired(adKey)) {
                return false;
            }
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            }
            return DisplayUtils.isScreenOn(getContext());
        } catch (Exception e) {
        }
        return false;
    }

    private void startRefreshIfNeeded() {

        // Does nothing while a timer is already running.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            return;
        }
        if (autoRefresh && refreshIntervalMillis > 0) {
            startRefreshTimer();
        }

    }

    private void unsubscribeAll() {
        // Disposes the three event streams and the refresh timer. registerEvents creates them
        // again on the next attach.
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (clickDisposable != null && !clickDisposable.isDisposed()) {
            clickDisposable.dispose();
        }
        stopRefresh();
    }

    private void destroyCurrentAd() {
        if (currentAd instanceof NativeAd) {
            ((NativeAd) currentAd).destroy();
        }
    }

    private boolean shouldRefresh(Long timer) throws Exception {
        return canRefresh();
    }

    private void onRefreshTick(Long timer) throws Exception {
        // Clears lastAdKey, so the shown event that follows a timer refresh carries null.
        lastAdKey = null;
        requestAd();
    }

    @CallSuper
    protected void onAdShown(View adview, Object o) {
        // The callback and the close-view removal run only for the first ad. The shown event is
        // posted every time, carrying firstShow as it was before this call. Subclasses must call
        // super so that firstShow gets cleared.
        if (firstShow) {
            if (callback != null) {
                callback.onAdLoaded();
            }
            if (closeViewId != -1) {
                removeAdView();
            }
        }
        EventBus.getDefault().post(AdEvents.create(placement, lastAdKey, firstShow));
        firstShow = false;
    }

    public void pause() {
        getAdManager().pause();
    }

    public void requestAd() {
        // Stamping lastLoadTime here makes a timer started later wait a full interval from now.
        lastLoadTime = System.currentTimeMillis();
        requested = true;
        getAdManager().refresh();
    }

    private void loadAdImmediately() {
        loadAd(true);
    }

    public void setPlacement(String p, String adKey) {
        // Only stores the values. A controller that already exists is kept, while the event
        // filters compare against the new adKey from the next event on.
        placement = p;
        this.adKey = adKey;
    }

    public void startRefresh() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            return;
        }
        // Unlike startRefreshIfNeeded this ignores autoRefresh, but it still needs a positive
        // interval.
        if (refreshIntervalMillis > 0) {
            startRefreshTimer();
        }
    }

    public void stopRefresh() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    public NativeAd getAdmobAd() {
        if (getAdManager() == null) return null;
        return getAdManager().getNativeAd();
    }

    public String getShowEntrance() {
        return showEntrance;
    }

    private static void onTimerError(Throwable t) throws Exception {
    }

    private boolean passesPredicate(AdLoadedEvent adLoadedEvent) throws Exception {
        return predicate == null || predicate.test();
    }

    private boolean isSameAd(AdLoadedEvent adLoadedEvent) throws Exception {
        return ObjectsCompat.equals(adLoadedEvent.adUnitId, adKey);
    }

    private static void onEventError(Throwable t) throws Exception {
    }

    private boolean matchesLoadEvent(AdLoadEvent adLoadEvent) throws Exception {
        return ObjectsCompat.equals(adLoadEvent.adUnitId, adKey);
    }

    private static void onLoadError(Throwable t) throws Exception {
    }

    private boolean matchesClickEvent(AdClickEvent adClickEvent) throws Exception {
        return ObjectsCompat.equals(adClickEvent.adUnitId, adKey);
    }

    private static void onClickError(Throwable t) throws Exception {
    }

    private NativeAdLayout getAdmobView() {
        // Because && binds tighter than ||, a layout is built when none exists and layoutRes is
        // not 0. It is rebuilt when the existing one was made with a context other than
        // AdController.getContext(). Either way it is inflated with the controller's context, not
        // the view's.
        if (admobView == null && layoutRes != 0
                || admobView != null && admobView.getContext() != AdController.getContext()) {
            admobView = new NativeAdLayout(AdController.getContext(), layoutRes);
        }
        return admobView;
    }

    private void onAdLoaded(AdLoadEvent event) {
        lastAdKey = null;
        if (callback != null) {
            callback.onAdFailed();
        }
    }

    private void onAdClicked(AdClickEvent event) {
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    private void startRefreshTimer() {
        // The first tick waits the interval plus one second, minus the time since the last load,
        // and never less than 0. After that it repeats every interval plus ten seconds. For
        // example, with a 30000 ms interval and a load 12000 ms ago, the first check comes after
        // 19000 ms and then every 40000 ms. Ticks run on the main thread and canRefresh filters
        // them.
        refreshDisposable = Observable.interval(Math.max(refreshIntervalMillis + 1000L - (System.currentTimeMillis() - lastLoadTime), 0L), refreshIntervalMillis + 10000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(aLong -> shouldRefresh(aLong))
                .subscribe(aLong -> onRefreshTick(aLong), throwable -> onTimerError(throwable));
    }

    private void onEvent(AdLoadedEvent adLoadedEvent) {
        try {
            if (ObjectsCompat.equals(adLoadedEvent.adUnitId, adKey)) {
                // Events are ignored when no layout attribute was given, which leaves layoutRes at
                // -1.
                if (layoutRes != -1) {
                    // type 4 means the ad was refreshed
                    if (adLoadedEvent.state == 4) {
                        if (callback != null) {
                            callback.onAdRefreshed();
                        }
                    } else {
                        // Any other state is passed to showAd as the ad type.
                        int adType = adLoadedEvent.state;
                        showAd(adType);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void removeAdView() {
        try {
            // Looks up closeViewId among the parent's views and removes it. If nothing matches,
            // nothing is removed.
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                View close = parent.findViewById(closeViewId);
                if (close != null) {
                    parent.removeView(close);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int adType = 3;

    private void showAd(int type) {
        // Children are cleared before the layout null check, so a missing layout leaves this view
        // empty. bindAd runs on every event. Destroying the previous ad, recording the new one and
        // calling onAdShown happen only when the controller returns a different NativeAd object.
        NativeAd admobAd = getAdmobAd();
        if (admobAd == null) {
            return;
        }

        // Clean up this frame layout.
        removeAllViews();

        NativeAdLayout view = getAdmobView();
        adType = type;
        if (view == null) return;

        if (fullWidth) {
            addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.bindAd(admobAd, compactMode);

        if (currentAd == admobAd) {
            return;
        }
        // Ad has changed, destroy the old one.
        destroyCurrentAd();
        currentAd = admobAd;
        lastAdKey = adKey;
        onAdShown(view, admobAd);
    }

    public final boolean isAdAvailable() {
        AdController adManager = getAdManager();
        if (adManager == null) {
            return false;
        }
        return adManager.hasAd();
    }

    /**
     * Can show ad.
     *
     * @return true可以显示
     */
    public boolean canShowAd(boolean pro) {
        // Every check must pass: not debug mode, a full-width layout, an ad that has not expired
        // and a controller that is not loading. When pro is true, the interstitial manager must
        // also allow showing. Finally, a NativeAd must be present.
        if (AdConfig.isDebugMode()) {
            return false;
        }
        if (!fullWidth) {
            return false;
        }
        if (getAdManager().isExpired(adKey)) {
            return false;
        }
        if (getAdManager().isLoading()) {
            return false;
        }
        if (pro && !InterstitialAdManager3.getInstance().canShowAd()) {
            return false;
        }
        return getAdmobAd() != null;
    }

    /**
     * Release the view.
     */
    public void release() {
        // Destroys the bound ad through the layout, empties this view and stops all streams and
        // the timer. Attaching again re-subscribes the event streams.
        if (admobView != null) {
            admobView.destroyAd();
        }
        removeAllViews();
        unsubscribeAll();
    }

    /**
     * Subscribe callback.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Set a extra predicate for showing this Ad View.
     *
     * @param predicate show predicate.
     */
    public void setPredicate(ShowPredicate predicate) {
        this.predicate = predicate;
    }

    /**
     * set ShowEntrance and pass it on to the ad controller.
     *
     * @param showEntrance entry point.
     */
    public void setShowEntrance(String showEntrance) {
        try {
            this.showEntrance = showEntrance;
            // getAdManager throws when neither placement nor adKey is set. The exception is
            // caught, leaving only the field updated.
            getAdManager().setPlacement(showEntrance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAdQuietly() {
        // Same as loadAd(false).
        lastLoadTime = System.currentTimeMillis();
        requested = true;
        getAdManager().loadWithForce(false);
    }

    public void loadAd(boolean force) {
        // The force flag goes to AdController.loadWithForce. Like loadAdQuietly, this stamps
        // lastLoadTime for the refresh timer.
        lastLoadTime = System.currentTimeMillis();
        requested = true;
        getAdManager().loadWithForce(force);
    }
}
