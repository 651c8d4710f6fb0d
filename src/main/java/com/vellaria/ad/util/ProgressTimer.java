/*
 * Drives a progress run of durationMs from a one-second RxJava interval whose ticks are handled on
 * the Android main thread. Each tick, onInterval advances a small state machine: READY or RESUMING
 * move to RUNNING, and PAUSING moves to PAUSED. updateProgress then reports steps and fractional
 * progress and adds a fixed 1000 ms to elapsedMs. start only works from IDLE, so a finished,
 * cancelled or released timer needs reset or resetWithDuration first. Listener callbacks from
 * ticks run on the main thread, while cancel and complete call the listener on the caller's
 * thread.
 */
package com.vellaria.ad.util;

import com.ai.photoart.fx.ObfuscatedStrings;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ProgressTimer {

	/**
	 * RESET is set only by release and blocks start until reset or resetWithDuration returns the
	 * state to IDLE.
	 */
	private static final int STATE_RESET      = -2;
	private static final int STATE_IDLE       = -1;
	private static final int STATE_READY      = 0;
	private static final int STATE_RUNNING    = 1;
	private static final int STATE_RESUMING   = 2;
	private static final int STATE_PAUSING    = 3;
	private static final int STATE_PAUSED     = 4;
	private static final int STATE_FINISHED   = 5;
	private static final int STATE_CANCELLED  = 6;

	//定时器间隔（毫秒）
	private static final long INTERVAL_MS = 1000;

	//进度总时间（毫秒）
	private long durationMs;
	//间隔时间报告间隔（毫秒）
	private long stepMs;
	//已用总时间（毫秒）
	private long elapsedMs;
	//已完成步骤
	private int emittedSteps;
	//日志TAG
	private String tag = ObfuscatedStrings.decrypt("", "");

	//间隔时钟订阅
	private Disposable tickSubscription;
	private final ProgressListener listener;
	private int state = STATE_IDLE;

	public ProgressTimer(long durationMs, long stepMs, ProgressListener listener) {
		this.durationMs = durationMs;
		this.stepMs = stepMs;
		this.listener = listener;
		// Appends the instance hash so each timer's tag is distinct.
		tag += this.hashCode();
	}

	private void startTimer() {
		// Disposing first ensures at most one interval drives this timer. The zero initial delay
		// gives an immediate tick on every start and resume.
		stopTimer();
		this.tickSubscription = Observable.interval(0, INTERVAL_MS, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onInterval);
	}

	private void stopTimer() {
		if (tickSubscription != null && !tickSubscription.isDisposed()) {
			tickSubscription.dispose();
		}
	}

	private void updateProgress() {
		// stepMs must be nonzero, since the long division below throws ArithmeticException on
		// zero. Worked run with duration 3000 and step 1000: ticks report onStep(0,3) …
		// onStep(3,3) with progress 0, .33, .67, then 1 and completion on the fourth tick.
		float progress = elapsedMs * 1.0F / durationMs;
		long currentStep = elapsedMs / stepMs;

		// At most one step is emitted per tick, even if elapsedMs jumps past several steps after
		// fastForward.
		if (currentStep >= emittedSteps) {
			notifyStep(emittedSteps,  Math.round(durationMs * 1.0F / stepMs));
			emittedSteps++;
		}

		if (progress >= 1) {
			notifyProgress(1);
			notifyComplete();
			state = STATE_FINISHED;
		} else {
			notifyProgress(progress);
		}

		// Incremented after reporting, so the first tick always reports elapsed 0.
		elapsedMs += INTERVAL_MS;
	}

	private void onInterval(Long aLong) throws Exception {
		switch (state) {
			case STATE_READY:
				state = STATE_RUNNING;
				notifyStart();
				updateProgress();
				break;
			case STATE_RUNNING:
				updateProgress();
				break;
			case STATE_RESUMING:
				state = STATE_RUNNING;
				notifyResume();
				updateProgress();
				break;
			case STATE_PAUSING:
				// Pausing takes effect on the next tick; notifyPause then stops the interval, so
				// no ticks arrive while PAUSED.
				state = STATE_PAUSED;
				notifyPause();
				break;
			default:
				break;
		}
	}

	private void handleCancel() {
		stopTimer();
		// Counters are cleared but the state stays CANCELLED, so reset is still required before
		// start.
		elapsedMs = 0;
		emittedSteps = 0;

		if (this.listener != null) {
			this.listener.onCancel();
		}
	}

	private void notifyComplete() {
		stopTimer();

		if (this.listener != null) {
			this.listener.onComplete();
		}
	}

	private void notifyStep(int currentStep, int totalSteps) {
		if (this.listener != null) {
			this.listener.onStep(currentStep, totalSteps);
		}
	}

	private void notifyPause() {
		stopTimer();

		if (this.listener != null) {
			this.listener.onPause();
		}

	}

	private void notifyProgress(final float progress) {
		if (this.listener != null) {
			this.listener.onProgress(progress);
		}

	}

	private void notifyResume() {
		if (this.listener != null) {
			this.listener.onResume();
		}

	}

	private void notifyStart() {
		if (this.listener != null) {
			this.listener.onStart();
		}

	}

	/**
	 * 快进
	 */
	public void fastForward() {
		int localState = this.state;
		if (localState != STATE_FINISHED && localState != STATE_CANCELLED) {
			// Only moves elapsed time; completion happens on the next RUNNING tick, and a paused
			// timer stays paused.
			this.elapsedMs = this.durationMs;
		}
	}

	/**
	 * 取消
	 */
	public void cancel() {
		int localState = this.state;
		if (localState != STATE_FINISHED && localState != STATE_CANCELLED) {
			this.state = STATE_CANCELLED;
			handleCancel();
		}
	}

	/**
	 * 直接完成
	 */
	public void complete() {
		int localState = this.state;
		if (localState != STATE_FINISHED && localState != STATE_CANCELLED) {
			this.state = STATE_FINISHED;
			notifyProgress(1);
			notifyComplete();
		}
	}

	public int getRemainingSteps() {
		// E.g. duration 3000 and step 1000 after two emitted steps gives 3 - 2 = 1; this becomes
		// negative only if emittedSteps exceeds the rounded total.
		return Math.round(durationMs * 1.0F / stepMs) - emittedSteps;
	}

	public int getState() {
		return state;
	}

	public long getElapsedMs() {
		return elapsedMs;
	}

	public boolean isFinished() {
		return this.state == STATE_FINISHED;
	}

	public boolean isReset() {
		return this.state == STATE_RESET;
	}

	/**
	 * 暂停
	 */
	public void pause() {
		int localState = this.state;
		if (localState != STATE_FINISHED && localState != STATE_CANCELLED) {
			// An IDLE timer is left unchanged, so pausing before start has no effect.
			if (localState == STATE_RUNNING || localState == STATE_READY || localState == STATE_RESUMING) {
				this.state = STATE_PAUSING;
			}

		}
	}

	/**
	 * 硬重置（无效计时）
	 */
	public void reset() {
		this.state = STATE_IDLE;
		stopTimer();
		this.elapsedMs = 0;
		this.emittedSteps = 0;
	}

	public void resetWithDuration(long durationMs, long stepMs) {
		this.state = STATE_IDLE;
		stopTimer();
		this.elapsedMs = 0;
		this.emittedSteps = 0;
		this.durationMs = durationMs;
		this.stepMs = stepMs;
	}

	/**
	 * 释放；
	 * 停止所有状态；
	 */
	public void release() {
		this.state = STATE_RESET;
		stopTimer();
		this.elapsedMs = 0;
		this.emittedSteps = 0;
	}

	/**
	 * 继续
	 */
	public void resume() {
		int localState = this.state;
		if (localState != STATE_FINISHED && localState != STATE_CANCELLED) {
			if (localState == STATE_PAUSING || localState == STATE_PAUSED) {
				this.state = STATE_RESUMING;
				// Restarting immediately fires a tick that sends onResume and one progress update,
				// adding another 1000 ms.
				startTimer();
			}
		}
	}

	/**
	 * 设置进度总时间
	 * @param durationMs 时长
	 */
	public void setDuration(long durationMs, long stepMs) {
		// Changes the totals without clearing elapsedMs or emittedSteps, so a running timer
		// continues from its current position.
		this.durationMs = durationMs;
		this.stepMs = stepMs;
	}

	/**
	 * 开启计时
	 */
	public void start() {
		if (this.state == STATE_IDLE) {
			this.state = STATE_READY;
			startTimer();
		}
	}

	/**
	 * 如果不使用默认的空监听器；
	 * 请注意在代码提前终止后的清理
	 */
	public interface ProgressListener {

		void onComplete();

		void onStep(int currentStep, int totalSteps);

		void onCancel();

		void onPause();

		void onProgress(float progress);

		void onResume();

		void onStart();

	}

	public static class NoOpProgressListener implements ProgressListener {

		@Override
		public void onComplete() {

		}

		@Override
		public void onStep(int currentStep, int totalSteps) {

		}

		@Override
		public void onCancel() {

		}

		@Override
		public void onPause() {

		}

		@Override
		public void onProgress(float progress) {

		}

		@Override
		public void onResume() {

		}

		@Override
		public void onStart() {

		}
	}



}
