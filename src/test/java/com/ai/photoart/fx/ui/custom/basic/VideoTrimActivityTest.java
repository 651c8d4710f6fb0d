/*
 * Robolectric tests for the video trim screen. Setup registers a fake 5 s clip with the shadow
 * media retriever, extractor and codec list. Each test opens the screen through its own start
 * intent, reads private millisecond fields by reflection, and drives range changes or export
 * clicks. The first test checks how a requested range is clamped. The second checks that export
 * sends an unpaid user to billing and, once the user is paid, writes a non-empty trimmed file and
 * opens the upload screen with its path.
 */
package com.ai.photoart.fx.ui.custom.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.custom.UploadTemplateActivity;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class VideoTrimActivityTest {

    /**
     * The Robolectric application, used both to build the data sources the shadows are keyed on
     * and to start the screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Uri video;

    /** A 5 s 640x360 video: its metadata, one H.264 track of 30 samples, and an encoder that takes its size. */
    @Before
    public void makeVideo() throws Exception {
        // The temp file stays empty: the shadows answer for the data source built from this URI,
        // not from the file's bytes.
        video = Uri.fromFile(File.createTempFile("clip", ".mp4"));
        DataSource source = DataSource.toDataSource(context, video);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 360);
        format.setLong(MediaFormat.KEY_DURATION, 5_000_000L);
        // The extractor track is registered under its own data source, built with a null third
        // argument, apart from the retriever's source; the byte array is the track's sample data.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, video, null), format, new byte[30 * 1024]);

        // The encoder advertises 1920x1080, so the 640x360 clip fits inside what it accepts.
        MediaFormat encoderFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        // Surface input color format plus AVC High at level 5.1 give the screen's export a usable
        // encoder in the shadow codec list.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(encoderFormat).setIsEncoder(true)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{avcHigh51()})
                        .build())
                .build());
    }

    /**
     * start() fires its intent at the application, and the test takes that same intent back so the
     * activity is built with the real extras; setup() then runs create, start and resume.
     */
    private VideoTrimActivity open() {
        VideoTrimActivity.start(context, video);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(VideoTrimActivity.class, intent).setup().get();
    }

    /**
     * Reads a private long field by name; a rename makes getDeclaredField throw
     * NoSuchFieldException and fails the test.
     */
    private static long field(VideoTrimActivity activity, String name) throws Exception {
        Field field = VideoTrimActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getLong(activity);
    }

    @Test
    public void rangeIsKeptInsideTheVideoAndAtLeastOneSecondLong() throws Exception {
        VideoTrimActivity activity = open();
        // Right after opening, the range covers the whole clip: the duration comes from the 5000
        // ms metadata and the end equals it.
        assertEquals(5000, field(activity, "durationMs"));
        assertEquals(5000, field(activity, "endMs"));

        // A 300 ms request (4500 to 4800) is widened to one second; 4500 + 1000 would pass 5000,
        // so the end is pinned at 5000 and the start moves back to 4000.
        activity.onRangeChanged(0, 4500, 4800, false);
        assertEquals(4000, field(activity, "startMs"));
        assertEquals(5000, field(activity, "endMs"));

        // Here there is room after the start, so 1000 to 1200 is lengthened forward to 1000 to
        // 2000.
        activity.onRangeChanged(0, 1000, 1200, false);
        assertEquals(1000, field(activity, "startMs"));
        assertEquals(2000, field(activity, "endMs"));
    }

    @Test
    public void exportNeedsVipThenTrimsAndOpensTheUpload() throws Exception {
        VideoTrimActivity activity = open();
        // With no VIP type set, export opens billing instead of trimming.
        activity.findViewById(R.id.btn_export).performClick();
        assertEquals(BillingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AppPreferences.setVipType(context, 1); // a paid user
        // Asks for a 2 s trim, from 1000 to 3000 ms.
        activity.onRangeChanged(0, 1000, 3000, false);
        activity.findViewById(R.id.btn_export).performClick();
        Intent upload = null;
        // Polls for at most about 2 s (200 rounds of 10 ms); if no upload intent appears, upload
        // stays null and the assertion below fails with a NullPointerException.
        for (int i = 0; i < 200 && upload == null; i++) {
            Thread.sleep(10); // the composer writes on its own thread, then reports on the main thread
            shadowOf(Looper.getMainLooper()).idle();
            upload = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(UploadTemplateActivity.class.getName(), upload.getComponent().getClassName());
        // A non-zero length shows the composer wrote bytes to the path handed to the upload
        // screen.
        assertTrue(new File(upload.getStringExtra(UploadTemplateActivity.EXTRA_FILE_PATH)).length() > 0);
    }

    /**
     * Builds the AVC High / level 5.1 profile-level entry the fake encoder reports.
     */
    static MediaCodecInfo.CodecProfileLevel avcHigh51() {
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel51;
        return level;
    }
}
