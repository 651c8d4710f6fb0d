package com.ai.photoart.fx.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.photo.ai.art.agecam.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** The clip frame strip of the video trim screen (job 45): handle drags become the clip's start and end times. */
@RunWith(RobolectricTestRunner.class)
public class ClipFrameViewTest {

    private long start = -1;
    private long end = -1;
    private boolean finished;

    private static void drag(View handle, float dx) {
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, dx, 0, 0));
    }

    private static void release(View handle) {
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void handlesSetTheClipRangeAndKeepTheShortestClip() {
        String path = new File("clip.mp4").getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClipFrameView view = new ClipFrameView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(1000, 200));
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 200);
        view.setCallback(new ClipFrameView.ProgressCallback() {
            @Override
            public void onRangeChanged(long startTime, long endTime, boolean done) {
                start = startTime;
                end = endTime;
                finished = done;
            }

            @Override
            public void onProgressChanged(long progress, boolean done) {
            }
        });

        // a 20 s video, clips of 1-10 s: the strip shows the first 10 s in 10 frames
        view.loadVideo(Uri.fromFile(new File(path)), 10, 1000, 10000);
        ShadowLooper.idleMainLooper();
        assertEquals(0, start);
        assertEquals(10000, end);
        assertEquals(true, finished);

        View right = view.findViewById(R.id.btn_clip_right);
        drag(right, -500);
        assertEquals(0, start);
        assertEquals(5000, end);
        assertEquals("the range is still moving", false, finished);
        release(right);
        assertEquals(true, finished);

        // the left handle stops one shortest clip (1 s) before the right one
        View left = view.findViewById(R.id.btn_clip_left);
        drag(left, 900);
        assertEquals(4000, start);
        assertEquals(5000, end);
    }
}
