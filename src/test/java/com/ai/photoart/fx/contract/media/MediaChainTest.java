/*
 * Checks that media chains built with ChainBuilder open the first step's screen and pass each
 * step's output into the next step's input. Each test starts a chain from one select or pick step
 * and adds a trim or crop step with its config. It then either reads the intent the chain creates,
 * or takes a later node, sends it through a Parcel with travelled, and runs its transition by hand
 * on a sample output. The audio case also builds the trim screen from a one-step chain and shows
 * that AudioTrimActivity finishes at once with that intent.
 */
package com.ai.photoart.fx.contract.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import com.ai.photoart.fx.contract.chain.ChainBuilder;
import com.ai.photoart.fx.contract.chain.ChainBuilderNode;
import com.ai.photoart.fx.contract.chain.ChainContract;
import com.ai.photoart.fx.contract.chain.ChainData;
import com.ai.photoart.fx.contract.media.config.CropConfig;
import com.ai.photoart.fx.contract.media.config.PickerConfig;
import com.ai.photoart.fx.contract.media.config.VideoTrimConfig;
import com.ai.photoart.fx.contract.media.step.AudioSelectStep;
import com.ai.photoart.fx.contract.media.step.AudioTrimStep;
import com.ai.photoart.fx.contract.media.step.CropStep;
import com.ai.photoart.fx.contract.media.step.PickPhotoStep;
import com.ai.photoart.fx.contract.media.step.PickerInput;
import com.ai.photoart.fx.contract.media.step.PickerOutput;
import com.ai.photoart.fx.contract.media.step.VideoSelectStep;
import com.ai.photoart.fx.contract.media.step.VideoTrimStep;
import com.ai.photoart.fx.material.limits.SeedanceMultiRefLimits;
import com.ai.photoart.fx.ui.custom.basic.AudioTrimActivity;
import com.ai.photoart.fx.ui.custom.basic.VideoSelectActivity;
import com.ai.photoart.fx.ui.custom.basic.VideoTrimActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaChainTest {

    /**
     * Robolectric's application context, used to build intents and to start the trim activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The pending nodes travel with the first step's intent: through a parcel, as between screens. */
    private static ChainBuilderNode travelled(ChainBuilderNode node) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(node, 0);
            // Rewinding to the start is needed before reading, otherwise readParcelable would
            // begin at the end of the written data.
            parcel.setDataPosition(0);
            // The ChainBuilderNode class loader is passed so the node's Parcelable creator can be
            // resolved on the way back.
            return parcel.readParcelable(ChainBuilderNode.class.getClassLoader());
        } finally {
            // Recycling in finally returns the parcel to the pool even when writing or reading
            // throws.
            parcel.recycle();
        }
    }

    /**
     * Selecting a video gives no synchronous result, so the chain must open VideoSelectActivity
     * and carry the trim node along for later.
     */
    @Test
    public void videoChainOpensTheSelectorAndHandsTheChosenVideoToTheTrim() {
        // This config object must come back unchanged inside VideoTrimStep.Input, as the equality
        // check further down shows.
        VideoTrimConfig trimConfig = new VideoTrimConfig(15000, 2000);
        ChainContract<VideoSelectStep.Input, VideoTrimStep.Output> chain = ChainBuilder.start(VideoSelectStep.INSTANCE)
                .then(VideoTrimStep.afterVideoSelect(trimConfig))
                .build();
        VideoSelectStep.Input input = new VideoSelectStep.Input("bt");
        assertNull(chain.getSynchronousResult(context, input)); // selecting a video needs its screen

        Intent intent = chain.createIntent(context, input);
        assertEquals(VideoSelectActivity.class.getName(), intent.getComponent().getClassName());
        // input, step and pending nodes go under one empty (hidden) key: only the pending nodes, put last, are kept
        ArrayList<ChainBuilderNode> pending = intent.getParcelableArrayListExtra("");
        // Exactly one node is left pending, the trim step, since the select step is the screen
        // this intent opens.
        assertEquals(1, pending.size());

        // Parcelling the node repeats its trip between screens, so its step and transition must
        // survive that round trip.
        ChainBuilderNode trim = travelled(pending.get(0));
        // assertSame shows the step comes back as the same INSTANCE, not as a new object.
        assertSame(VideoTrimStep.INSTANCE, trim.getStep());
        Uri video = Uri.parse("content://media/video/7");
        // The transition maps the select output (uri and second argument) into the trim input,
        // adding the config held by the node.
        ChainData next = trim.getTransition().transformErased(new VideoSelectStep.Output(video, "bt"));
        assertEquals(new VideoTrimStep.Input(video, trimConfig, "bt"), next);
        // The trim step builds its own intent from the mapped input, and that intent must target
        // VideoTrimActivity.
        assertEquals(VideoTrimActivity.class.getName(), trim.getStep().createIntentErased(context, next).getComponent().getClassName());
    }

    /**
     * Picking opens PhotoSelectActivity, and the crop node keeps its CropConfig after being
     * parcelled.
     */
    @Test
    public void photoChainCropsThePickedPhotoWithItsConfig() {
        CropConfig cropConfig = CropConfig.Companion.normal();
        ChainContract<PickerInput, CropStep.Output> chain = ChainBuilder.start(PickPhotoStep.INSTANCE)
                .then(CropStep.afterPicker(cropConfig))
                .build();
        assertEquals(PhotoSelectActivity.class.getName(),
                chain.createIntent(context, new PickerInput("bt", PickerConfig.Companion.standard())).getComponent().getClassName());

        // The node at index 1 is the one added by then; it is parcelled before it is read.
        ChainBuilderNode crop = travelled(chain.getNodes().get(1));
        // extractConfig reads the config back out of the parcelled node, so equality proves the
        // config survived the trip.
        assertEquals(cropConfig, CropStep.extractConfig(crop));
        // The picked path and the second field map straight into CropStep.Input, together with the
        // node's config.
        assertEquals(new CropStep.Input("/photo.jpg", cropConfig, "bt"),
                crop.getTransition().transformErased(new PickerOutput("/photo.jpg", "bt")));
    }

    /**
     * The trim input receives the default SeedanceMultiRefLimits, yet AudioTrimActivity finishes
     * at once when it is opened with the chain's host intent.
     */
    @Test
    public void audioChainCarriesTheLibraryLimitsButItsTrimScreenFindsNoInput() {
        SeedanceMultiRefLimits limits = SeedanceMultiRefLimits.defaults();
        // toAudioTrimConfig turns the default limits into the config that the trim node carries.
        ChainContract<AudioSelectStep.Input, AudioTrimStep.Output> chain = ChainBuilder.start(AudioSelectStep.INSTANCE)
                .then(AudioTrimStep.afterAudioSelect(limits.toAudioTrimConfig()))
                .build();
        Uri audio = Uri.parse("content://media/audio/3");
        AudioTrimStep.Input trimInput = (AudioTrimStep.Input) travelled(chain.getNodes().get(1)).getTransition()
                .transformErased(new AudioSelectStep.Output(audio, "bt"));
        assertEquals(audio, trimInput.getAudioUri());
        // The defaults give a maximum of 15000 ms, a minimum of 2000 ms and a size cap of 15 *
        // 1024 * 1024 = 15,728,640 bytes.
        assertEquals(15000, trimInput.getConfig().getMaxDurationMs());
        assertEquals(2000, trimInput.getConfig().getMinDurationMs());
        assertEquals(15 * 1024 * 1024, trimInput.getConfig().getMaxSizeBytes());

        // a step opens through the chain's host intent, where input, step and pending nodes share one empty key
        Intent trimIntent = ChainBuilder.start(AudioTrimStep.INSTANCE).build().createIntent(context, trimInput);
        // setup runs create, start and resume, and the trim screen finishes during those steps.
        AudioTrimActivity trim = Robolectric.buildActivity(AudioTrimActivity.class, trimIntent).setup().get();
        assertTrue(trim.isFinishing());
    }
}
