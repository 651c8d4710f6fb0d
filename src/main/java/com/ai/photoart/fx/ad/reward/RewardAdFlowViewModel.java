/*
 * Runs one rewarded ad request as a state machine and reports it to the UI through LiveData.
 * requestReward first uses any candidate slot that is already loaded. If none is loaded, it loads
 * the primary slot and races that load against a timeout, with an atomic flag so that only the
 * first result counts. A loaded slot may go through a per-second countdown before a ready event is
 * posted. A failed load tries the fallback slots, and if none is ready it counts the failure
 * against a limit. Controller callbacks then move the state through STARTED, SHOWN and CLOSED or
 * FAILED, and callbacks that arrive out of order are dropped.
 */
package com.ai.photoart.fx.ad.reward;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.common.SingleLiveEvent;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class RewardAdFlowViewModel extends ViewModel implements RewardAdSlot.Listener {

    private static final String logTag = com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "");

    /**
     * Updated with setValue in publishState, so every state change must happen on the main thread.
     * The timers deliver on the main thread for this reason.
     */
    private final MutableLiveData<FlowUiState> uiState;
    private final SingleLiveEvent<SlotReadyEvent> readyEvents = new SingleLiveEvent<>();
    private final SingleLiveEvent<UiMessage> messageEvents = new SingleLiveEvent<>();

    /**
     * The current flow state. It decides which controller callbacks and countdown ticks are acted
     * on.
     */
    private FlowState state;
    private RewardAdController rewardController;
    /**
     * Counts failed loads that count toward the limit. It carries over between requests only while
     * the state is FAILED, and resetFlow clears it.
     */
    private int failureCount;
    private String entrance;
    /**
     * Read once from remote config when the view model is built, so later config changes do not
     * affect this instance.
     */
    private int maxFailures;
    /**
     * False while a load is waiting for its result. The first of the load callback and the timeout
     * sets it to true, and any later one returns early. resetFlow also sets it to true so that a
     * pending load is ignored.
     */
    private final AtomicBoolean loadInProgress;

    private io.reactivex.disposables.Disposable slotTimer;
    private io.reactivex.disposables.Disposable timeoutTimer;

    /**
     * The first published UI state is IDLE with countdown 0 and failures 0.
     */
    public RewardAdFlowViewModel() {
        entrance = "";
        loadInProgress = new AtomicBoolean(false);
        FlowState initialState = FlowState.IDLE;
        state = initialState;
        failureCount = 0;
        maxFailures = RemoteConfigManager.getInstance().getRewardFailureLimit();
        uiState = new MutableLiveData<>(
                new FlowUiState(initialState, 0, 0, maxFailures)
        );
    }

    /**
     * The state is set before any old countdown is cancelled, so ticks from that old timer would
     * not pass the state check anyway. intervalRange sends waitingSeconds+1 values, the first one
     * at once and then one per second. With 3 seconds the values are 0 to 3, which onCountdownTick
     * turns into remaining times 3, 2, 1, 0.
     */
    private void startCountdown(@NonNull RewardAdSlot target) {
        setState(FlowState.COUNTDOWN);
        cancelCountdown();
        int waitingSeconds = target.getCountdownSeconds();
        slotTimer = Observable.intervalRange(
                        0L,
                        waitingSeconds + 1,
                        0L,
                        1L,
                        TimeUnit.SECONDS
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> onCountdownTick(waitingSeconds, target, aLong),
                        Throwable::printStackTrace
                );
    }

    /**
     * A one-shot timer that runs the callback on the main thread after limitSeconds. Any earlier
     * timeout is cancelled first, so only one is ever pending.
     */
    private void startTimeout(int limitSeconds, @NonNull Runnable onMatchedTimeout) {
        cancelTimeout();
        timeoutTimer = Observable.timer(limitSeconds, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> runTimeout(onMatchedTimeout, aLong), Throwable::printStackTrace);
    }

    /**
     * Every state change publishes a countdown of 0. Only onCountdownTick publishes a non-zero
     * value.
     */
    private void setState(@NonNull FlowState targetState) {
        Logger2.d(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + state + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + targetState);
        state = targetState;
        publishState(targetState, 0);
    }

    private void releaseController() {
        if (rewardController != null) {
            rewardController.release();
            rewardController = null;
        }
    }

    /**
     * Uses postValue, so it can be called from any thread. The event label includes the current
     * entrance.
     */
    private void emitReady(@NonNull RewardAdSlot target) {
        SlotReadyEvent readyEvent = new SlotReadyEvent(target, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + entrance);
        Logger2.d(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + readyEvent);
        readyEvents.postValue(readyEvent);
    }

    private void cancelAll() {
        cancelCountdown();
        cancelTimeout();
    }

    private void cancelCountdown() {
        if (slotTimer != null && !slotTimer.isDisposed()) {
            slotTimer.dispose();
        }
        slotTimer = null;
    }

    private void cancelTimeout() {
        if (timeoutTimer != null && !timeoutTimer.isDisposed()) {
            timeoutTimer.dispose();
        }
        timeoutTimer = null;
    }

    private void onLoadResult(boolean loaded, @NonNull RewardAdConfig config) {
        // Only the first of load callback and timeout is handled.
        if (!loadInProgress.compareAndSet(false, true)) {
            return;
        }
        // Stops the timeout that is still pending once the load has answered.
        cancelTimeout();
        if (loaded) {
            Logger2.d(logTag, config.primarySlot + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", ""));
            config.primarySlot.markShown();
            // A countdown runs only when the config enables it and the slot has a positive number
            // of seconds. Otherwise the slot is handed over at once.
            if (config.countdownEnabled && config.primarySlot.getCountdownSeconds() > 0) {
                startCountdown(config.primarySlot);
            } else {
                emitReady(config.primarySlot);
            }
            return;
        }
        Logger2.d(logTag, config.primarySlot + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", ""));
        // Fallback slots are checked in order, and the first ready one is handed over with no
        // countdown. In that case the primary slot is not marked failed and failureCount does not
        // change.
        for (RewardAdSlot fallbackSlot : config.fallbackSlots) {
            if (fallbackSlot.isReady()) {
                Logger2.d(logTag, fallbackSlot + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", ""));
                emitReady(fallbackSlot);
                return;
            }
        }
        config.primarySlot.markFailed();
        if (config.countFailures) {
            failureCount++;
            // With maxFailures = 3, the first failure leaves 2 and shows the plural message, and
            // the second leaves 1 and shows the singular one. The third reaches the limit and
            // drives the flow through SHOWN to CLOSED, the same states a watched ad reaches. If
            // maxFailures is 0 or less, the first counted failure already reaches the limit.
            if (failureCount >= maxFailures) {
                Logger2.d(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + failureCount + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", ""));
                setState(FlowState.SHOWN);
                setState(FlowState.CLOSED);
            } else {
                Logger2.d(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + failureCount + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", ""));
                int remainSize = maxFailures - failureCount;
                messageEvents.postValue(new UiMessage(
                        remainSize == 1
                                ? R.string.ad_load_failed_unlock_after_sth_failure
                                : R.string.ad_load_failed_unlock_after_sth_failures,
                        String.valueOf(remainSize)
                ));
                setState(FlowState.FAILED);
            }
        } else {
            // A failure that does not count only moves the flow to FAILED, and failureCount stays
            // the same.
            setState(FlowState.FAILED);
        }
    }

    /**
     * Reports the load as failed. If the real callback arrived first, the guard in onLoadResult
     * makes this do nothing.
     */
    private void onTimeout(RewardAdConfig target) {
        onLoadResult(false, target);
    }

    /**
     * Ticks are ignored once the state has left COUNTDOWN, for example after reset() or
     * onAdStarted().
     */
    private void onCountdownTick(int countdown, RewardAdSlot target, Long aLong) throws Exception {
        if (state != FlowState.COUNTDOWN) {
            return;
        }
        int remainSize = countdown - aLong.intValue();
        publishState(FlowState.COUNTDOWN, remainSize);
        if (remainSize == 0) {
            onCountdownFinished(target);
        }
    }

    private static void runTimeout(Runnable runnable, Long aLong) throws Exception {
        Logger2.d(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", ""));
        runnable.run();
    }

    /**
     * The guard flag is cleared before the timeout and the load start. This way a load callback
     * that fires at once, even synchronously inside load(), is still handled, and it cancels the
     * timeout that was just started.
     */
    private void loadAd(@NonNull RewardAdConfig target) {
        loadInProgress.set(false);
        startTimeout(target.timeoutSeconds, () -> onTimeout(target));
        target.primarySlot.load(new RewardAdSlot.Callback() {
            @Override
            public void onAdFailed() {
                onLoadResult(false, target);
            }

            @Override
            public void onAdLoaded() {
                onLoadResult(true, target);
            }
        });
    }

    /**
     * The countdown is cancelled before the state check, so the timer is released even when the
     * result is dropped.
     */
    private void onCountdownFinished(@NonNull RewardAdSlot finishedSlot) {
        cancelCountdown();
        if (state != FlowState.COUNTDOWN) {
            Logger2.d(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + state + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", ""));
            return;
        }
        Logger2.d(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + finishedSlot);
        emitReady(finishedSlot);
    }

    /**
     * Each update is a new snapshot that includes the current failureCount and maxFailures, so
     * observers can show progress toward the limit.
     */
    private void publishState(@NonNull FlowState newState, int countdown) {
        uiState.setValue(new FlowUiState(newState, countdown, failureCount, maxFailures));
    }

    /**
     * Returns the flow to IDLE, stops both timers, releases the controller and clears
     * failureCount.
     */
    public void resetFlow() {
        cancelAll();
        loadInProgress.set(true); // a load still pending is dropped when it answers
        releaseController();
        failureCount = 0;
        setState(FlowState.IDLE);
    }

    /**
     * Candidate slots are checked in order, and the first ready one is marked shown and handed
     * over, with a countdown if one applies. Only when none is ready does the primary slot start a
     * load with a timeout.
     */
    private void tryShowLoaded(@NonNull RewardAdConfig target) {
        for (RewardAdSlot slot : target.candidateSlots) {
            if (slot.isReady()) {
                Logger2.d(logTag, slot + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", ""));
                slot.markShown();
                if (target.countdownEnabled && slot.getCountdownSeconds() > 0) {
                    startCountdown(slot);
                } else {
                    emitReady(slot);
                }
                return;
            }
        }
        Logger2.d(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + target.primarySlot);
        loadAd(target);
    }

    public void setEntrance(@NonNull String entrance) {
        this.entrance = entrance;
    }

    /**
     * Each request stops the timers and releases the controller. failureCount is kept only when
     * the last request ended in FAILED, so repeated failing retries add up toward maxFailures (1,
     * 2, 3). A request from any other state starts again from 0.
     */
    public void requestReward(@NonNull RewardAdConfig target) {
        Logger2.d(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + entrance + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + target);
        cancelAll();
        releaseController();
        if (state != FlowState.FAILED) {
            failureCount = 0;
        }
        setState(FlowState.LOADING);
        tryShowLoaded(target);
    }

    /**
     * Accepted only while LOADING or COUNTDOWN. From COUNTDOWN this also makes the remaining ticks
     * and the countdown finish do nothing.
     */
    @Override
    public void onAdStarted() {
        Logger2.d(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + state);
        if (state != FlowState.LOADING && state != FlowState.COUNTDOWN) {
            Logger2.warnTagged(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + state + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", ""));
            return;
        }
        setState(FlowState.STARTED);
    }

    /**
     * SHOWN can only follow STARTED, and other states are logged and ignored.
     */
    @Override
    public void onAdShown() {
        Logger2.d(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + state);
        if (state != FlowState.STARTED) {
            Logger2.warnTagged(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + state + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", ""));
            return;
        }
        setState(FlowState.SHOWN);
    }

    /**
     * A show failure reported by the controller moves the flow to FAILED but does not add to
     * failureCount.
     */
    @Override
    public void onAdFailed() {
        Logger2.d(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + state);
        if (state != FlowState.LOADING && state != FlowState.COUNTDOWN) {
            Logger2.warnTagged(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + state + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", ""));
            return;
        }
        setState(FlowState.FAILED);
    }

    /**
     * A close after STARTED but before SHOWN counts as FAILED, and only a close after SHOWN
     * reaches CLOSED.
     */
    @Override
    public void onAdClosed() {
        Logger2.d(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + state);
        if (state == FlowState.STARTED) {
            setState(FlowState.FAILED);
        } else if (state == FlowState.SHOWN) {
            setState(FlowState.CLOSED);
        } else {
            Logger2.warnTagged(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + state + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", ""));
        }
    }

    @NonNull
    public LiveData<FlowUiState> getUiState() {
        return uiState;
    }

    @NonNull
    public LiveData<SlotReadyEvent> getReadyEvents() {
        return readyEvents;
    }

    /**
     * Releases any earlier controller and creates a new one with this view model as its listener.
     * Callers should use the returned controller, because the old one is already released.
     */
    @NonNull
    public RewardAdController obtainController() {
        if (rewardController != null) {
            rewardController.release();
        }
        rewardController = RewardAdController.create(this);
        return rewardController;
    }

    @NonNull
    public LiveData<UiMessage> getMessageEvents() {
        return messageEvents;
    }

    /**
     * Stops only the countdown and marks the flow FAILED. The load timeout and failureCount are
     * left as they are, so the next requestReward keeps adding failures.
     */
    public void reset() {
        Logger2.d(logTag, com.ai.photoart.fx.ObfuscatedStrings.decrypt("", ""));
        cancelCountdown();
        setState(FlowState.FAILED);
    }

    /**
     * Stops both timers and releases the controller when the view model is destroyed, so no timer
     * calls back into a cleared instance.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        cancelAll();
        releaseController();
    }

    /**
     * A string resource id with one format argument. onLoadResult passes the number of failures
     * left, as text.
     */
    public static final class UiMessage {
        private final int messageResId;
        private final String formatArg;

        public UiMessage(int messageResId, @NonNull String formatArg) {
            this.messageResId = messageResId;
            this.formatArg = formatArg;
        }

        @NonNull
        public String getFormatArg() {
            return formatArg;
        }

        public int getMessageResId() {
            return messageResId;
        }

    }
}
