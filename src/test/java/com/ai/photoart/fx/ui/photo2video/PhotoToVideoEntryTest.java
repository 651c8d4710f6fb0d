package com.ai.photoart.fx.ui.photo2video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.PhotoStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job D28, photo to video: a "video couple" style (category 15) opens the photo-to-video upload screen with it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoToVideoEntryTest {

    @Test
    public void videoCoupleStyleOpensTheUploadScreen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PhotoStyle style = new PhotoStyle();
        style.setCategoryId(15);
        style.setBusinessType("video_couple");
        style.setStyleId("hug");

        PhotoStyleDispatcher.dispatchStyleClick(host, host.getSupportFragmentManager(), style, "home");

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoToVideoUploadActivity.class.getName(), intent.getComponent().getClassName());
        PhotoStyle passed = intent.getParcelableExtra(PhotoToVideoUploadActivity.EXTRA_PHOTO_STYLE);
        assertEquals("hug", passed.getStyleId());
    }
}
