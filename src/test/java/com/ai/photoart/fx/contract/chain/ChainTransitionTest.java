/*
 * Builds small chain parts over a parcelable that holds one path: a transition that appends
 * ".trim", a step that answers at once by appending ".copy", and a step with no immediate answer,
 * so its screen is needed. One test chains these and checks the chain's synchronous result and
 * intent extras. The other calls the type-erased entry points directly: a correct input flows
 * through, a wrongly typed input throws IllegalStateException, and a cancelled result parses to
 * null.
 */
package com.ai.photoart.fx.contract.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChainTransitionTest {

    /**
     * Only the path string is written to the parcel. Trimmed extends this class, so a Trimmed
     * passes as a Path but a plain Path is not a Trimmed, which the refusal case below relies on.
     */
    static class Path implements ChainData {
        final String path;

        Path(String path) {
            this.path = path;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(path);
        }
    }

    static final class Trimmed extends Path {
        Trimmed(String path) {
            super(path);
        }
    }

    /**
     * The two class methods declare the Path input and Trimmed output that this transition is
     * built for.
     */
    static final class PathToTrimmed extends ChainTransition<Path, Trimmed> {
        @NonNull
        @Override
        public Trimmed transform(@NonNull Path previous) {
            return new Trimmed(previous.path + ".trim");
        }

        @NonNull
        @Override
        protected Class<Path> previousOutputClass() {
            return Path.class;
        }

        @NonNull
        @Override
        protected Class<Trimmed> nextInputClass() {
            return Trimmed.class;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * There are no fields, so nothing is written.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
        }
    }

    static class CopyStep extends ChainStep<Trimmed, Path> {
        @NonNull
        @Override
        protected Class<? extends Activity> targetActivityClass() {
            return Activity.class;
        }

        /**
         * Returning a SynchronousResult lets the step answer without launching its target
         * activity.
         */
        @Override
        public ActivityResultContract.SynchronousResult<Path> getSynchronousResult(@NonNull android.content.Context context, @NonNull Trimmed input) {
            return new ActivityResultContract.SynchronousResult<>(new Path(input.path + ".copy"));
        }

        @NonNull
        @Override
        protected Class<Trimmed> inputClass() {
            return Trimmed.class;
        }

        @NonNull
        @Override
        protected Class<Path> outputClass() {
            return Path.class;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
        }
    }

    /** A step that needs its screen. */
    static final class OpenStep extends CopyStep {
        /**
         * Returning null means there is no immediate answer, so this step's activity has to be
         * launched.
         */
        @Override
        public ActivityResultContract.SynchronousResult<Path> getSynchronousResult(@NonNull android.content.Context context, @NonNull Trimmed input) {
            return null;
        }
    }

    @Test
    public void aChainStoppingAtALaterStepLaunchesThatStepWithNothingLeftQueued() {
        // The copy step runs first, then the transition, then OpenStep. "a.mp4" becomes
        // "a.mp4.copy", then "a.mp4.copy.trim", and then OpenStep has no answer.
        ChainContract<Trimmed, Path> chain = ChainBuilder.start(new CopyStep())
                .then(new ChainLink<>(new PathToTrimmed(), new OpenStep())).build();
        Trimmed input = new Trimmed("a.mp4");
        // The synchronous result is null because the last step needs its screen.
        assertNull(chain.getSynchronousResult(RuntimeEnvironment.getApplication(), input));
        // input, step and pending nodes go under one empty (hidden) key: only the pending nodes, put last, are kept
        assertEquals(0, chain.createIntent(RuntimeEnvironment.getApplication(), input).getParcelableArrayListExtra("").size());
    }

    @Test
    public void transitionFeedsTheNextStepAndWrongTypesAreRefused() {
        ChainData next = new PathToTrimmed().transformErased(new Path("a.mp4"));
        // Traced: "a.mp4" becomes "a.mp4.trim" through the transition, then "a.mp4.trim.copy"
        // through the copy step.
        Path out = (Path) new CopyStep().getSynchronousResultErased(RuntimeEnvironment.getApplication(), next).getValue();
        assertEquals("a.mp4.trim.copy", out.path);

        try {
            // A plain Path is not the Trimmed input CopyStep declares, so the erased call must
            // throw.
            new CopyStep().getSynchronousResultErased(RuntimeEnvironment.getApplication(), new Path("b.mp4"));
            fail();
        } catch (IllegalStateException expected) {
        }
        // A cancelled result parses to null rather than to an output.
        assertNull(new CopyStep().parseResultErased(Activity.RESULT_CANCELED, new Intent()));
    }
}
