/*
 * Checks that a native ad slot asks for an ad and ends with one failed load when nothing is
 * served. The first test reaches the slot through the editor save screen. The second drives the
 * pool's loader directly. Each test configures the ad SDK and collects load events for one ad unit
 * from the event bus. It then runs the main looper for one simulated second, disposes the
 * subscription, and expects a single state of 4, which the file's own comment reads as a failed
 * load.
 */
package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.photo.ai.art.agecam.fx.R;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.AdController;
import com.vellaria.ad.manager.AdPoolManager;
import com.vellaria.ad.manager.NativeAdLoader;
import com.vellaria.ad.view.NativeView;

import bus.EventBus;
import event.AdLoadedEvent;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job 69: a native ad slot on a screen asks its slot's controller for an ad; none is served, so it stays empty. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdSlotTest {

    @Test
    public void theEditorSaveScreenAsksItsSlotAndTheNativeViewStaysEmpty() {
        // A bare host activity serves two roles: it is the Context for the ad config, and it is
        // the caller whose started-activity queue yields the save screen's intent.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String slot = caller.getString(R.string.slot_native_wall);
        // The slot name from resources is mapped to the unit id "wall-unit", so
        // AdController.get(slot, "wall-unit") below looks up the controller for this same pairing.
        AdConfig.init(caller).putAdUnit("wall-unit", slot).start();
        // The config is marked ready with a zero delay before the save screen is built, so the
        // slot's request can run inside the one-second idle below.
        AdConfig.scheduleReady(0);
        PhotoEditorSaveActivity.start(caller, "edited.jpg");
        Intent intent = shadowOf(caller).getNextStartedActivity();

        List<Integer> loadResults = new ArrayList<>();
        // The subscription starts before the screen is built, so an event posted during startup is
        // not missed. The filter keeps only this unit's events, so loads from other units on the
        // shared bus leave the list unchanged.
        Disposable events = EventBus.getInstance().toObservable(AdLoadedEvent.class)
                .filter(event -> "wall-unit".equals(event.adUnitId))
                .subscribe(event -> loadResults.add(event.state));

        // resumed but not laid out: its data-bound share rows stop the screen as they are made (README)
        PhotoEditorSaveActivity screen = Robolectric.buildActivity(PhotoEditorSaveActivity.class, intent)
                .create().start().resume().get();
        // Advancing the paused main looper by one simulated second lets the posted load work and
        // its event delivery run. Disposing right after keeps any later events out of the list.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        events.dispose();

        assertEquals(List.of(4), loadResults); // the slot's one load failed

        // Both flags are false after the failure, which shows the controller was left idle rather
        // than still loading or holding an ad.
        AdController controller = AdController.get(slot, "wall-unit");
        assertFalse(controller.isLoading());
        assertFalse(controller.hasAd());
        NativeView nativeView = screen.findViewById(R.id.native_view);
        // A native view with no children never inflated an ad layout. The screen keeps running
        // despite the empty slot.
        assertEquals(0, nativeView.getChildCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theTwoSlotViewsLoaderAsksForAnAdAndReportsTheFailedLoad() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig.init(caller).start();
        AdConfig.scheduleReady(0);
        // The pool hands back its loader for slot "wall" and unit "native-unit", with null as the
        // third argument.
        NativeAdLoader loader = AdPoolManager.getInstance().getOrCreateAd("wall", "native-unit", null);
        List<Integer> loadResults = new ArrayList<>();
        Disposable events = EventBus.getInstance().toObservable(AdLoadedEvent.class)
                .filter(event -> "native-unit".equals(event.adUnitId))
                .subscribe(event -> loadResults.add(event.state));

        // its public loads stop first at the network check, whose service name is hidden
        Method loadAd = NativeAdLoader.class.getDeclaredMethod("loadAd", boolean.class);
        loadAd.setAccessible(true);
        // The loader is invoked with false, and the idle below lets its result event be posted
        // before the subscription is disposed.
        loadAd.invoke(loader, false);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        events.dispose();

        assertEquals(List.of(4), loadResults);
    }
}
