/*
 * Shows a native ad inside a FrameLayout, taking it from one of several AdSlot records, each with
 * its own unit id, placement, layout attributes, loader and subscriptions. The constructor reads
 * styled attributes into a banner slot and an interstitial slot, then picks the current slot from
 * the pool manager's priority, subscribes to event-bus streams filtered by that slot's unit id,
 * and requests an ad. A matching AdLoadedEvent binds the loader's NativeAd into a NativeAdLayout
 * child and notifies the Callback. Window attach and detach, along with the host lifecycle, start
 * and stop a refresh interval and switch the loader's frequency-cap tracking on or off. A
 * StatusEvent with code 0 tears down the current slot's streams and rebuilds them on MODEL_0.
 */
package com.vellaria.ad.view;

import app.util.SchedulerTransformers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.AdPoolManager;
import com.vellaria.ad.manager.NativeAdLoader;
import com.vellaria.ad.util.DisplayUtils;
import com.vellaria.ad.util.SlidingExpiryCache;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import bus.EventBus;
import events.ActivityEvent;
import event.AdClickEvent;
import events.AdEvents;
import event.AdLoadEvent;
import event.AdLoadedEvent;
import event.StatusEvent;
import com.photo.ai.art.agecam.fx.R;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * All per-ad state lives in the AdSlot held by currentSlot, so nearly every method acts only on
 * the slot that setCurrentModel selected last.
 */
public class NativeViewMulti extends FrameLayout implements DefaultLifecycleObserver {
    /**
     * slotFor maps MODEL_0 to bannerSlot, MODEL_1 to nativeSlot and MODEL_2 to interstitialSlot;
     * any other value yields no slot.
     */
    public @interface ModelType {
        int MODEL_0 = 0;
        int MODEL_1 = 1;
        int MODEL_2 = 2;
    }

    /**
     * onAdLoaded fires on a matching AdLoadEvent, onAdFailed on an AdLoadedEvent with state 4,
     * onAdShown from onAdBound when the slot's visible flag is set, and onAdClosed on a matching
     * AdClickEvent.
     */
    public interface Callback {
        void onAdShown();

        void onAdLoaded();

        void onAdFailed();

        void onAdClosed();
    }

    /**
     * No-op implementation to extend when only some notifications matter.
     */
    public static class EmptyCallback implements Callback {
        @Override
        public void onAdShown() {

        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailed() {
        }

        @Override
        public void onAdClosed() {
        }
    }

    /**
     * Gate applied to each AdLoadedEvent before it reaches onAdLoadedEvent; when no check is set,
     * every event passes.
     */
    public interface VisibilityCheck {
        boolean isVisible();
    }

    private Callback callback;
    /**
     * Created only when the pool priority is non-zero, and disposed once a code 0 StatusEvent
     * triggers the switch to MODEL_0.
     */
    private Disposable eventSubscription;
    @ModelType
    private Integer lastModel = ModelType.MODEL_2;

    /**
     * The constructor extends this with showEntrance and hashCode(), and hashCode in turn is
     * computed from it.
     */
    private String tag = ObfuscatedStrings.decrypt("", "");
    /**
     * Replaced only by setCurrentModel; it can be null when the model has no slot.
     */
    private AdSlot currentSlot;

    /**
     * Read from the show_entrance attribute and handed to the loader as its placement on each
     * attach.
     */
    private String showEntrance = ObfuscatedStrings.decrypt("", "");
    private AdSlot bannerSlot;
    private AdSlot nativeSlot;
    private AdSlot interstitialSlot;

    public NativeViewMulti(Context context) {
        this(context, null);
    }

    public NativeViewMulti(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: attributes are read first, so the slots exist and showEntrance is set before
     * tag includes it and init selects a slot. tag is rebuilt from its earlier value, showEntrance
     * and hashCode(), and that hash is computed from the earlier tag and showEntrance.
     */
    public NativeViewMulti(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        tag = tag + ObfuscatedStrings.decrypt("", "") + showEntrance + ObfuscatedStrings.decrypt("", "") + hashCode();
        init(context);
    }

    /**
     * If no layout is currently attached to a parent, the new one is only stored for the next
     * bind. Otherwise the children are cleared, and if the loader already holds an ad, the new
     * layout is added and bound at once using the slot's shown flag.
     */
    @Deprecated
    public void setAdmobView(NativeAdLayout adView) {
        try {
            if (currentSlot.adView == null || currentSlot.adView.getParent() == null) {
                currentSlot.adView = adView;
                return;
            }
            removeAllViews();
            currentSlot.adView = adView;
            if (getAdmobAd() != null) {
                addView(currentSlot.adView);
                currentSlot.adView.bindAd(getAdmobAd(), currentSlot.shown);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The slot must be selected before subscribing and loading, because both read currentSlot;
     * registerListeners runs last and may add the StatusEvent subscription.
     */
    private void init(Context context) {
        setCurrentModel(AdPoolManager.getInstance().getPriority());
        subscribeEvents();
        loadAd();
        registerListeners();
    }

    /**
     * The slots are filled from this TypedArray, so loadSlots must run before recycle().
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AdBanner);
        loadSlots(typedArray);
        showEntrance = typedArray.getString(R.styleable.AdBanner_show_entrance);
        typedArray.recycle();
    }

    /**
     * For an enabled slot, both layout and scroll changes recheck visibility: on screen pauses the
     * loader's frequency-cap tracking, and off screen resets its controller. getLoader is called
     * on each change, so the slot current at that moment is used.
     */
    private void registerListeners() {
        if (currentSlot.enabled) {
            ViewTreeObserver vto = getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isVisibleOnScreen()) {
                        getLoader().getFrequencyCap().pauseTracking();
                    } else {
                        getLoader().getFrequencyCap().resetController();
                    }
                }
            });
            vto.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (isVisibleOnScreen()) {
                        getLoader().getFrequencyCap().pauseTracking();
                    } else {
                        getLoader().getFrequencyCap().resetController();
                    }
                }
            });
        }

        // Only a non-zero priority can later switch to MODEL_0, so only then does the view listen
        // for StatusEvents; consecutive events that compare equal are dropped.
        if (AdPoolManager.getInstance().getPriority().intValue() != 0) {
            if (eventSubscription == null || eventSubscription.isDisposed()) {
                eventSubscription = EventBus.getInstance()
                        .ofType(StatusEvent.class)
                        .compose(SchedulerTransformers.computationToMain())
                        .distinctUntilChanged()
                        .subscribe(this::onStatusEvent);
            }
        }
    }

    /**
     * Only code 0 acts. The subscription is disposed first so the switch runs once, and then
     * switchModel moves the view to the banner slot.
     */
    private void onStatusEvent(StatusEvent event) throws Exception {

        String tag = this.tag;
        ObfuscatedStrings.decrypt("", "");
        String str = "" + tag + ObfuscatedStrings.decrypt("", "") + event.code + ObfuscatedStrings.decrypt("", "") + event.value;

        if (event.code == 0) {
            if (eventSubscription != null && !eventSubscription.isDisposed()) {
                eventSubscription.dispose();
            }
            switchModel(ModelType.MODEL_0);
        }
    }

    /**
     * Every ActivityEvent on the bus reaches this method. It stamps the show time and stops the
     * loader only when the slot's loaded flag, read from the preload attribute, is set.
     */
    private void onActivityEvent(ActivityEvent activityEvent) throws Exception {
        String tag = this.tag;
        ObfuscatedStrings.decrypt("", "");
        String str = "" + tag + ObfuscatedStrings.decrypt("", "") + currentSlot.placementId + " " + currentSlot.adUnitId;
        if (currentSlot.loaded) {
            String tag2 = this.tag;
            ObfuscatedStrings.decrypt("", "");
            String str2 = "" + tag2 + ObfuscatedStrings.decrypt("", "");
            markShowTime();
        }
    }

    private static void onActivityError(Throwable error) throws Exception {
    }

    /**
     * Ignores the event itself and defers to the slot's VisibilityCheck; a null check lets
     * everything through.
     */
    private boolean matchesPredicate(AdLoadedEvent adLoadedEvent) throws Exception {
        VisibilityCheck predicate = currentSlot.visibilityCheck;
        return predicate == null || predicate.isVisible();
    }

    /**
     * ObjectsCompat.equals treats two nulls as equal, so a slot with no unit id matches events
     * that also carry none.
     */
    private boolean isSameAdUnit(AdLoadedEvent event) throws Exception {
        return ObjectsCompat.equals(event.adUnitId, currentSlot.adUnitId);
    }

    private static void onAdLoadedError(Throwable error) throws Exception {
    }

    /**
     * Same null-tolerant unit-id match as for loaded events.
     */
    private boolean isSameAdUnitLoad(AdLoadEvent adLoadEvent) throws Exception {
        return ObjectsCompat.equals(adLoadEvent.adUnitId, currentSlot.adUnitId);
    }

    private static void onAdLoadError(Throwable error) throws Exception {
    }

    /**
     * Same null-tolerant unit-id match as for loaded events.
     */
    private boolean isSameAdUnitClick(AdClickEvent adClickEvent) throws Exception {
        return ObjectsCompat.equals(adClickEvent.adUnitId, currentSlot.adUnitId);
    }

    /**
     * Ignores the tick count; a tick passes only when canShowAd allows it.
     */
    private boolean shouldRefresh(Long aLong) throws Exception {
        return canShowAd();
    }

    /**
     * Clearing errorMessage lifts the early-return guard in onAdLoadedEvent, which needs it
     * non-null; after that the show time is stamped and the loader stopped.
     */
    private void onRefreshTick(Long aLong) throws Exception {
        currentSlot.errorMessage = null;
        markShowTime();
    }

    private static void onRefreshError(Throwable error) throws Exception {
    }

    /**
     * The guard needs all three conditions. Example: the destroyed attribute is true, the last
     * bind stored the unit id in errorMessage, and that bind had state 2, so maxRetries is 2.
     * Later events are then ignored until a refresh tick or an AdLoadEvent clears errorMessage.
     */
    private void onAdLoadedEvent(AdLoadedEvent event) {
        String tag = this.tag;
        ObfuscatedStrings.decrypt("", "");
        String str = "" + tag + ObfuscatedStrings.decrypt("", "") + currentSlot.placementId + ObfuscatedStrings.decrypt("", "") + currentSlot.destroyed + ObfuscatedStrings.decrypt("", "") + (currentSlot.errorMessage != null) + ObfuscatedStrings.decrypt("", "") + currentSlot.maxRetries;
        if (currentSlot.destroyed && currentSlot.errorMessage != null && currentSlot.maxRetries == 2) {
            return;
        }
        try {
            if (ObjectsCompat.equals(event.adUnitId, currentSlot.adUnitId)) {
                // A slot with no layout attribute (-1) never binds views.
                if (currentSlot.layoutRes == -1) {
                    return;
                }
                // state 4 is reported to the callback instead of being bound
                if (event.state == 4) {
                    if (this.callback != null) {
                        this.callback.onAdFailed();
                    }
                    return;
                }
                // The event state becomes bindAdmobView's model argument and is stored in
                // maxRetries.
                bindAdmobView(event.state);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A load event for this unit clears errorMessage, so the next AdLoadedEvent gets past the
     * guard in onAdLoadedEvent.
     */
    private void onAdLoadEvent(final AdLoadEvent adLoadEvent) {
        currentSlot.errorMessage = null;
        if (callback != null) {
            callback.onAdLoaded();
        }
    }

    private void onAdClickEvent(final AdClickEvent adClickEvent) {
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    /**
     * Each of the four streams is created only when its disposable is absent or disposed, so
     * repeated calls from init, attach and switchModel do not stack subscriptions. The filters
     * read currentSlot when an event arrives, not when subscribing.
     */
    private void subscribeEvents() {
        if (currentSlot == null) {
            String tag = this.tag;
            ObfuscatedStrings.decrypt("", "");
            String str = "" + tag + ObfuscatedStrings.decrypt("", "");
            return;
        }

        // matchesPredicate runs on the posting thread, before observeOn; the unit-id filter runs
        // on the main thread after distinctUntilChanged.
        if (currentSlot.loadDisposable == null || currentSlot.loadDisposable.isDisposed()) {
            currentSlot.loadDisposable = EventBus.getInstance()
                    .ofType(AdLoadedEvent.class)
                    .filter(this::matchesPredicate)
                    .observeOn(AndroidSchedulers.mainThread())
                    .distinctUntilChanged()
                    .filter(this::isSameAdUnit)
                    .subscribe(this::onAdLoadedEvent, NativeViewMulti::onAdLoadedError);
        }

        // The observeOn after the transformer keeps delivery on the main thread whatever the
        // transformer does.
        if (currentSlot.timeoutDisposable == null || currentSlot.timeoutDisposable.isDisposed()) {
            currentSlot.timeoutDisposable = EventBus.getInstance()
                    .ofType(AdLoadEvent.class)
                    .compose(SchedulerTransformers.computationToMain())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(this::isSameAdUnitLoad)
                    .subscribe(this::onAdLoadEvent, NativeViewMulti::onAdLoadError);
        }

        if (currentSlot.clickDisposable == null || currentSlot.clickDisposable.isDisposed()) {
            currentSlot.clickDisposable = EventBus.getInstance()
                    .ofType(AdClickEvent.class)
                    .compose(SchedulerTransformers.computationToMain())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(this::isSameAdUnitClick)
                    .subscribe(this::onAdClickEvent, NativeViewMulti::onAdClickError);
        }

        // No unit-id filter here, so every ActivityEvent reaches onActivityEvent.
        if (currentSlot.impressionDisposable == null || currentSlot.impressionDisposable.isDisposed()) {
            currentSlot.impressionDisposable = EventBus.getInstance()
                    .ofType(ActivityEvent.class)
                    .compose(SchedulerTransformers.computationToMain())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onActivityEvent, NativeViewMulti::onActivityError);
        }
    }

    private static void onAdClickError(Throwable error) throws Exception {
    }

    /**
     * Registers only when getLifecycle finds an owner; without one, the onPause, onResume, onStart
     * and onStop callbacks never run.
     */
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

    /**
     * The view to remove is a sibling looked up in the parent by the current_index id. Nothing
     * happens when the parent is not a ViewGroup or holds no view with that id.
     */
    private void removeAdView() {
        try {
            if (getParent() instanceof ViewGroup) {
                View oldView;
                ViewGroup parent = (ViewGroup) getParent();
                if (!(parent == null || (oldView = parent.findViewById(currentSlot.currentIndex)) == null)) {
                    parent.removeView(oldView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both slots read the same attributes, so they differ only in unit id and placement. A
     * positive timeoutSeconds is turned into milliseconds, so 30 becomes 30000. Otherwise the
     * value stays -1 unless the shared rate limiter reports a positive timeout, which is used as
     * is.
     */
    private void readSlotAttributes(AdSlot slot, TypedArray typedArray) {
        slot.layoutRes = typedArray.getResourceId(R.styleable.AdBanner_layout, -1);
        slot.timeoutMillis = (long) typedArray.getInt(R.styleable.AdBanner_timeoutSeconds, -1);
        if (slot.timeoutMillis > 0) {
            slot.timeoutMillis *= 1000;
        } else {
            SlidingExpiryCache<String> cache = AdConfig.rateLimiter;
            if (cache != null) {
                long timeout = cache.getTimeout();
                if (timeout > 0) {
                    slot.timeoutMillis = timeout;
                }
            }
        }
        // -1 means the attribute is unset and is kept. Any other value, including 0, is scaled, so
        // 60 becomes 60000; startRefreshTimer uses the result as its interval and getLoader as the
        // cache window.
        slot.loadStartTime = (long) typedArray.getInt(R.styleable.AdBanner_intervalSeconds, -1);
        if (slot.loadStartTime != -1) {
            slot.loadStartTime *= 1000;
        }
        // These flags come from attributes with other names: loaded holds preload and gates
        // onActivityEvent; failed holds auto_refresh and gates the timer; clicked holds clickable
        // and picks full-size layout params.
        slot.loaded = typedArray.getBoolean(R.styleable.AdBanner_preload, false);
        slot.failed = typedArray.getBoolean(R.styleable.AdBanner_auto_refresh, true);
        slot.shown = typedArray.getBoolean(R.styleable.AdBanner_shown, false);
        slot.clicked = typedArray.getBoolean(R.styleable.AdBanner_clickable, false);
        slot.currentIndex = typedArray.getResourceId(R.styleable.AdBanner_current_index, -1);
        slot.destroyed = typedArray.getBoolean(R.styleable.AdBanner_destroyed, false);
        slot.label = typedArray.getString(R.styleable.AdBanner_show_entrance);
        slot.enabled = typedArray.getBoolean(R.styleable.AdBanner_enabled, true);
    }

    /**
     * A refresh tick needs all of these: attached to a window, a context, a host lifecycle at
     * least RESUMED (or the screen on when no lifecycle is found), a loader that reports capped,
     * the view on screen, and pending work in the pool. Any exception counts as false.
     */
    private boolean canShowAd() {
        try {
            if (!ViewCompat.isAttachedToWindow(this)) {
                return false;
            }
            if (getContext() == null) {
                return false;
            }

            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    return false;
                }
            } else if (!DisplayUtils.isScreenOn(getContext())) {
                return false;
            }

            if (!getLoader().isCapped()) {
                String tag = this.tag;
                ObfuscatedStrings.decrypt("", "");
                String str = "" + tag + ObfuscatedStrings.decrypt("", "");
                return false;
            }

            if (!isVisibleOnScreen()) {
                String tag2 = this.tag;
                ObfuscatedStrings.decrypt("", "");
                String str2 = "" + tag2 + ObfuscatedStrings.decrypt("", "");
                return false;
            }

            return AdPoolManager.getInstance().hasPending();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A priority of 0 that differs from lastModel diverts to switchModel. switchModel then calls
     * back here with lastModel set to 0, so this check no longer matches.
     */
    private void startRefreshTimer() {
        Integer priority = AdPoolManager.getInstance().getPriority();
        if (!Objects.equals(priority, lastModel) && priority.intValue() == 0) {
            switchModel(priority);
            return;
        }

        if (currentSlot.refreshDisposable == null ||
                currentSlot.refreshDisposable.isDisposed()) {
            // Needs auto_refresh and a positive interval. Ticks start after 10 s and repeat every
            // interval plus 1 s. Example: intervalSeconds 60 gives 60000, so ticks land at 10 s,
            // 71 s and 132 s.
            if (currentSlot.failed && currentSlot.loadStartTime > 0) {
                currentSlot.refreshDisposable = Observable.interval(
                        10000L,
                        currentSlot.loadStartTime + 1000L,
                        TimeUnit.MILLISECONDS,
                        AndroidSchedulers.mainThread())
                        .filter(this::shouldRefresh)
                        .subscribe(this::onRefreshTick, NativeViewMulti::onRefreshError);
            }
        }
    }

    /**
     * The disposed instance stays on the slot, so startRefreshTimer treats it as disposed and
     * builds a new one.
     */
    private void stopRefreshTimer() {
        if (currentSlot.refreshDisposable != null && !currentSlot.refreshDisposable.isDisposed()) {
            currentSlot.refreshDisposable.dispose();
        }
    }

    /**
     * Only MODEL_0 is handled, and model is unboxed for the comparison, so null would throw. The
     * old slot's streams and timer are torn down while currentSlot still points to it, and its
     * unit is removed from the frequency cap. Then the new slot is selected, its unit added, an ad
     * requested, and its streams and timer started.
     */
    private void switchModel(@ModelType Integer model) {
        if (model == ModelType.MODEL_0) {
            String tag = this.tag;
            ObfuscatedStrings.decrypt("", "");
            String str = "" + tag + ObfuscatedStrings.decrypt("", "") + model + " " + currentSlot.placementId;

            unsubscribeEvents();
            stopRefreshTimer();

            // getLoader here still belongs to the old slot; after setCurrentModel, the next call
            // fetches or creates the new slot's loader.
            getLoader().getFrequencyCap().remove(currentSlot.adUnitId);

            setCurrentModel(model);

            getLoader().getFrequencyCap().put(currentSlot.adUnitId);

            getLoader().requestAd(false, currentSlot.layoutRes != -1);

            subscribeEvents();
            startRefreshTimer();
        }
    }

    /**
     * Disposes only the four event streams; the refresh timer and the StatusEvent subscription are
     * handled elsewhere.
     */
    private void unsubscribeEvents() {
        if (currentSlot.loadDisposable != null && !currentSlot.loadDisposable.isDisposed()) {
            currentSlot.loadDisposable.dispose();
        }
        if (currentSlot.timeoutDisposable != null && !currentSlot.timeoutDisposable.isDisposed()) {
            currentSlot.timeoutDisposable.dispose();
        }
        if (currentSlot.clickDisposable != null && !currentSlot.clickDisposable.isDisposed()) {
            currentSlot.clickDisposable.dispose();
        }
        if (currentSlot.impressionDisposable != null && !currentSlot.impressionDisposable.isDisposed()) {
            currentSlot.impressionDisposable.dispose();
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

    /**
     * Unwraps ContextWrapper layers until an Activity turns up; returns null if the chain ends
     * first, as with an application context.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * A new layout is built when none exists and layoutRes is not 0, or when the existing one was
     * built with a different context than the pool manager's. The layout is always created with
     * the pool manager's context, not this view's.
     */
    private NativeAdLayout getAdmobView() {
        if (currentSlot.adView == null && currentSlot.layoutRes != 0
                || currentSlot.adView != null && currentSlot.adView.getContext() != AdPoolManager.getInstance().getContext()) {
            currentSlot.adView = new NativeAdLayout(AdPoolManager.getInstance().getContext(), currentSlot.layoutRes);
        }
        return currentSlot.adView;
    }

    /**
     * Checks the parent, then the context, then the unwrapped Activity, and takes the first that
     * is a LifecycleOwner; returns null when none is.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        }
        if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        }
        if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        }
        return null;
    }

    /**
     * Delegates to the current slot's loader, which getLoader creates on first use.
     */
    public final boolean hasAd() {
        NativeAdLoader loader = getLoader();
        if (loader == null) {
            return false;
        }
        return loader.hasAd();
    }

    /**
     * Runs once per newly bound ad. When the slot's visible flag is set, it notifies onAdShown and
     * removes the current_index sibling. It then always posts an AdEvents record with the
     * placement, the stored unit id and the flag, and clears the flag, so later binds post false.
     */
    @CallSuper
    protected void onAdBound(View adLayout, Object nativeAd) {
        if (currentSlot.visible) {
            if (callback != null) {
                callback.onAdShown();
            }
            if (currentSlot.currentIndex != -1) {
                removeAdView();
            }
        }
        EventBus.getInstance().post(AdEvents.create(currentSlot.placementId, currentSlot.errorMessage, currentSlot.visible));
        currentSlot.visible = false;
    }

    private void release() {
    }

    /**
     * Drops the old slot's loader reference, so switching back later fetches it again through
     * getLoader. The new slot may be null when the model has no slot.
     */
    private void setCurrentModel(@ModelType Integer model) {
        if (currentSlot != null) {
            currentSlot.loader = null;
        }
        lastModel = model;
        currentSlot = slotFor(model);

        String tag = this.tag;
        ObfuscatedStrings.decrypt("", "");
        String str = "" + tag + ObfuscatedStrings.decrypt("", "") + model + ObfuscatedStrings.decrypt("", "") + (currentSlot == null);
    }

    /**
     * Reports the attach state to the pool, keyed by hashCode(), and sets auto-show on each slot
     * whose loader has already been created.
     */
    private void setViewAttachedStatus(boolean attached) {
        AdPoolManager.getInstance().setFlag(hashCode(), attached);

        if (bannerSlot != null && bannerSlot.loader != null) {
            bannerSlot.loader.setAutoShow(attached);
        }
        if (nativeSlot != null && nativeSlot.loader != null) {
            nativeSlot.loader.setAutoShow(attached);
        }
        if (interstitialSlot != null && interstitialSlot.loader != null) {
            interstitialSlot.loader.setAutoShow(attached);
        }
    }

    /**
     * Lazy and cached per slot. A cache is built only when the interval is not negative, with
     * timeoutMillis as its first argument and the interval as its second. The method throws when
     * the slot has neither a placement nor a unit id.
     */
    protected final NativeAdLoader getLoader() {
        if (currentSlot.loader != null) {
            return currentSlot.loader;
        }

        SlidingExpiryCache<String> cache = null;
        if (currentSlot.loadStartTime >= 0) {
            cache = new SlidingExpiryCache<>(currentSlot.timeoutMillis, currentSlot.loadStartTime, TimeUnit.MILLISECONDS);
        }

        if (currentSlot.placementId == null && currentSlot.adUnitId == null) {
            throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", ""));
        }
        currentSlot.loader = AdPoolManager.getInstance().getOrCreateAd(currentSlot.placementId, currentSlot.adUnitId, cache);

        return currentSlot.loader;
    }

    /**
     * Called just before the slot's stored ad reference is replaced.
     */
    private void destroyAdmobAd() {
        if (currentSlot.nativeAd instanceof NativeAd) {
            ((NativeAd) currentSlot.nativeAd).destroy();
        }
    }

    /**
     * Does nothing until the loader has an ad. Each call clears the children and re-adds and
     * re-binds the layout. Destroying the old ad, storing the new one and calling onAdBound happen
     * only when the ad differs from the stored one, so a repeated event with the same ad refreshes
     * the view without a second onAdBound.
     */
    private void bindAdmobView(int model) {
        NativeAd nativeAd = getAdmobAd();
        if (nativeAd != null) {
            removeAllViews();

            NativeAdLayout adLayout = getAdmobView();
            currentSlot.maxRetries = model;
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the clickable attribute selects full
            // size.
            if (adLayout != null) {
                if (currentSlot.clicked) {
                    addView(adLayout, -1, -1);
                } else {
                    addView(adLayout, -2, -2);
                }
                adLayout.bindAd(nativeAd, currentSlot.shown);
                if (currentSlot.nativeAd != nativeAd) {
                    destroyAdmobAd();
                    currentSlot.nativeAd = nativeAd;
                    // A non-null errorMessage records that a bind happened; the guard in
                    // onAdLoadedEvent uses it, and onAdBound posts it.
                    currentSlot.errorMessage = currentSlot.adUnitId;
                    onAdBound(adLayout, nativeAd);
                }
            }
        }
    }

    /**
     * The banner slot takes the home unit id and the interstitial slot the wall unit id; each is
     * created only once.
     */
    private void loadSlots(TypedArray typedArray) {
        String bannerUnitId = AdConfig.getNativeHomeUnitId();
        if (bannerSlot == null) {
            bannerSlot = new AdSlot();
            bannerSlot.adUnitId = bannerUnitId;
            bannerSlot.placementId = typedArray.getString(R.styleable.AdBanner_banner_placement);
            readSlotAttributes(bannerSlot, typedArray);
        }

        String interstitialUnitId = AdConfig.getNativeWallUnitId();
        if (interstitialSlot == null) {
            interstitialSlot = new AdSlot();
            interstitialSlot.adUnitId = interstitialUnitId;
            interstitialSlot.placementId = typedArray.getString(R.styleable.AdBanner_interstitial_placement);
            readSlotAttributes(interstitialSlot, typedArray);
        }

    }

    /**
     * Each comparison unboxes the Integer, so a null model throws instead of reaching the last
     * branch.
     */
    private AdSlot slotFor(@ModelType Integer model) {

        if (model == ModelType.MODEL_0) {
            return bannerSlot;
        } else if (model == ModelType.MODEL_1) {
            return nativeSlot;
        } else if (model == ModelType.MODEL_2) {
            return interstitialSlot;
        } else {
            String tag = this.tag;
            ObfuscatedStrings.decrypt("", "");
            String str = "" + tag + ObfuscatedStrings.decrypt("", "") + model;
            return null;
        }
    }

    /**
     * Restores what onDetachedFromWindow tears down: the streams, the timer, the lifecycle
     * observer and the attached flag. It then sets the loader placement and pauses frequency-cap
     * tracking.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        String tag = this.tag;
        ObfuscatedStrings.decrypt("", "");
        String str = "" + tag + ObfuscatedStrings.decrypt("", "");

        subscribeEvents();
        startRefreshTimer();
        registerLifecycle();
        setViewAttachedStatus(true);
        getLoader().setPlacement(showEntrance);
        getLoader().getFrequencyCap().pauseTracking();
    }

    /**
     * Undoes attach in roughly reverse order. The cap controller is reset only when the pool has
     * nothing pending, and super is called last.
     */
    @Override
    protected void onDetachedFromWindow() {
        String tag = this.tag;
        ObfuscatedStrings.decrypt("", "");
        String str = "" + tag + ObfuscatedStrings.decrypt("", "");

        stopRefreshTimer();
        unsubscribeEvents();
        unregisterLifecycle();
        setViewAttachedStatus(false);
        if (!AdPoolManager.getInstance().hasPending()) {
            getLoader().getFrequencyCap().resetController();
        }
        super.onDetachedFromWindow();
    }

    public void startLoading() {
        getLoader().startLoading();
    }

    /**
     * Called by refresh ticks, and by ActivityEvents when preload is set.
     */
    public void markShowTime() {
        String tag = this.tag;
        ObfuscatedStrings.decrypt("", "");
        String str = "" + tag + ObfuscatedStrings.decrypt("", "");

        currentSlot.showTime = System.currentTimeMillis();
        getLoader().stopLoading();
    }

    /**
     * Clears the ad only when the host activity is finishing; an ordinary pause keeps it.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (getActivity() != null && getActivity().isFinishing()) {
            String tag2 = this.tag;
            ObfuscatedStrings.decrypt("", "");
            String str2 = "" + tag2 + ObfuscatedStrings.decrypt("", "");
            clearAd();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        String tag = this.tag;
        ObfuscatedStrings.decrypt("", "");
        String str = "" + tag + ObfuscatedStrings.decrypt("", "");
        getLoader().getFrequencyCap().pauseTracking();
    }

    /**
     * Restarts the timer that onStop disposed; tracking is paused only when the pool has pending
     * work.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        String tag = this.tag;
        ObfuscatedStrings.decrypt("", "");
        String str = "" + tag + ObfuscatedStrings.decrypt("", "");
        startRefreshTimer();
        if (AdPoolManager.getInstance().hasPending()) {
            getLoader().getFrequencyCap().pauseTracking();
        }
    }

    /**
     * Unlike onDetachedFromWindow, this resets the cap controller without checking for pending
     * work.
     */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        String tag = this.tag;
        ObfuscatedStrings.decrypt("", "");
        String str = "" + tag + ObfuscatedStrings.decrypt("", "");
        stopRefreshTimer();
        getLoader().getFrequencyCap().resetController();
    }

    /**
     * Tests vertical overlap only, comparing this view's screen top and bottom with the root's
     * drawing rect. Example: with a rect of 0..1920, a top of 2000 fails 2000 <= 1920, so the
     * result is false; a top of -100 with height 150 gives a bottom of 50 >= 0, so the result is
     * true.
     */
    public boolean isVisibleOnScreen() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        getRootView().getDrawingRect(rect);
        int[] location = new int[2];
        getLocationOnScreen(location);
        int top = location[1];
        return top <= rect.bottom && getHeight() + top >= rect.top;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * May create the layout through getAdmobView; if the layout has no ad_button view, the
     * exception is caught and printed.
     */
    public void setNativeButtonColor(int resId) {
        try {
            if (getAdmobView() != null) {
                getAdmobView().findViewById(R.id.ad_button).setBackgroundResource(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only to the slot current at call time; a later switchModel leaves the new slot
     * without a check.
     */
    public void setPredicate(VisibilityCheck predicate) {
        currentSlot.visibilityCheck = predicate;
    }

    public NativeAd getAdmobAd() {
        if (getLoader() == null) {
            return null;
        }
        return getLoader().getNativeAd();
    }

    /**
     * Sets the ids on the current slot only, and affects loading only before getLoader caches a
     * loader for that slot.
     */
    public void setIds(String placementId, String adUnitId) {
        currentSlot.placementId = placementId;
        currentSlot.adUnitId = adUnitId;
    }

    /**
     * Changes hashCode; the new value reaches the loader only on the next attach.
     */
    public void setShowEntrance(String showEntrance) {
        try {
            this.showEntrance = showEntrance;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computed from tag and showEntrance, so it changes when setShowEntrance runs;
     * setViewAttachedStatus keys the pool flag by it.
     */
    @Override
    public int hashCode() {
        return ObjectsCompat.hash(tag, showEntrance);
    }

    /**
     * Destroys the layout's ad and drops the children and event streams; the refresh timer and
     * lifecycle observer stay in place.
     */
    public void clearAd() {
        if (currentSlot.adView != null) {
            currentSlot.adView.destroyAd();
        }
        removeAllViews();
        unsubscribeEvents();
    }

    /**
     * Stamps showTime and requests an ad for the current slot, passing whether a layout attribute
     * was set.
     */
    public void loadAd() {
        String tag = this.tag;
        ObfuscatedStrings.decrypt("", "");
        String str = "" + tag + " " + currentSlot.placementId + ObfuscatedStrings.decrypt("", "");
        currentSlot.showTime = System.currentTimeMillis();
        getLoader().requestAd(false, currentSlot.layoutRes != -1);
    }
}
