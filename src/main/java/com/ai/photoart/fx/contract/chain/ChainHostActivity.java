package com.ai.photoart.fx.contract.chain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.IntentCompat;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.quametix.common.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Host {@link Activity} that drives a chain's tail after its first interactive step: runs trailing
 * synchronous steps, then hands off to the next interactive step via {@link ActivityResultLauncher}.
 *
 * <p>Process death: {@link #onCreate} restores the state saved by
 * {@link #onSaveInstanceState(Bundle)}.
 */
public abstract class ChainHostActivity<I extends ChainData, O extends ChainData> extends BaseActivity {

    public static final String EXTRA_INPUT    = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_STEP     = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_PENDING  = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_OUTPUT   = ObfuscatedStrings.decrypt("", "");

    @Nullable
    protected ChainStep<I, O> step;

    @Nullable
    protected I input;

    @NonNull
    protected ArrayList<ChainBuilderNode> pendingNodes = new ArrayList<>();

    private final ActivityResultLauncher<Intent> resultLauncher
            = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onStepResult);

    @NonNull
    static Intent createHostIntent(@NonNull Context context,
                                   @NonNull ChainStep<?, ?> step,
                                   @NonNull ChainData input,
                                   @NonNull ArrayList<ChainBuilderNode> pendingNodes) {
        Intent intent = step.createIntentErased(context, input);
        intent.putExtra(EXTRA_STEP, step);
        intent.putParcelableArrayListExtra(EXTRA_PENDING, pendingNodes);
        return intent;
    }

    /**
     * Runs the nodes in order, applying each node's transition (except the first one when
     * {@code startIsHead}) and its synchronous result, until a step needs its own activity.
     * <p>
     * Static: only reads its arguments, no instance state.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    static StepOutcome runSynchronousSteps(@NonNull Context context,
                                           @NonNull ChainData input,
                                           @NonNull List<ChainBuilderNode> nodes,
                                           boolean startIsHead) {
        ChainData current = input;
        for (int i = 0; i < nodes.size(); i++) {
            ChainBuilderNode node = nodes.get(i);
            if (i != 0 || !startIsHead) {
                ChainTransition<ChainData, ChainData> transition
                        = (ChainTransition<ChainData, ChainData>) node.getTransition();
                if (transition == null) {
                    throw new IllegalStateException(ObfuscatedStrings.decrypt("", ""));
                }
                current = transition.transformErased(current);
            }

            ActivityResultContract.SynchronousResult<ChainData> result
                    = (ActivityResultContract.SynchronousResult<ChainData>) node.getStep()
                    .getSynchronousResultErased(context, current);
            if (result == null) {
                // Interactive step - everything after it becomes the new pending queue.
                ArrayList<ChainBuilderNode> remaining = new ArrayList<>(nodes.subList(i + 1, nodes.size()));
                return new Continuation(node.getStep(), current, remaining);
            }
            current = result.getValue();
        }
        return new Finished(current);
    }

    /**
     * Continues the chain with the output of the current step.
     */
    protected final void proceedWithOutput(@NonNull O output) {
        if (step == null) throw new IllegalStateException(ObfuscatedStrings.decrypt("", ""));
        launchNextStep((ChainData) output);
    }

    private void launchNextStep(@NonNull ChainData currentOutput) {
        StepOutcome outcome = runSynchronousSteps(this, currentOutput, pendingNodes, false);
        if (outcome instanceof Finished) {
            finishWithResult(((Finished) outcome).output);
        } else {
            Continuation continuation = (Continuation) outcome;
            Intent intent = createHostIntent(this, continuation.step, continuation.input, continuation.remaining);
            resultLauncher.launch(intent);
        }
    }

    /**
     * Finishes with the output returned by the launched step.
     */
    @VisibleForTesting
    /* package */ final void onStepResult(@NonNull ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                ChainData chainData = IntentCompat.getParcelableExtra(data, EXTRA_OUTPUT, ChainData.class);
                if (chainData == null) {
                    Logger2.errorTagged(ObfuscatedStrings.decrypt("", ""),
                            ObfuscatedStrings.decrypt("", ""));
                } else {
                    finishWithResult(chainData);
                }
            }
        }
    }

    protected void finishWithResult(@NonNull ChainData output) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_OUTPUT, output);
        setResult(Activity.RESULT_OK, intent);
        // We consumed the Result, we are finishing.
        finish();
    }

    /**
     * Launches the chain again from a different first step, keeping the pending nodes.
     */
    protected final void restartChain(@NonNull ChainStep<I, O> newFirstStep, @NonNull I input) {
        resultLauncher.launch(createHostIntent(this, newFirstStep, input, pendingNodes));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            input = savedInstanceState.getParcelable(EXTRA_INPUT);
            step = savedInstanceState.getParcelable(EXTRA_STEP);
            ArrayList<ChainBuilderNode> pending = savedInstanceState.getParcelableArrayList(EXTRA_PENDING);
            pendingNodes = pending == null ? new ArrayList<>() : pending;
        } else {
            //  reproduce the first-launch payload
            input = getIntent().getParcelableExtra(EXTRA_INPUT);
            step = getIntent().getParcelableExtra(EXTRA_STEP);
            ArrayList<ChainBuilderNode> pending = getIntent().getParcelableArrayListExtra(EXTRA_PENDING);
            pendingNodes = pending == null ? new ArrayList<>() : pending;
        }
    }

    @Override
    @CallSuper
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_INPUT, input);
        outState.putParcelable(EXTRA_STEP, step);
        outState.putParcelableArrayList(EXTRA_PENDING, pendingNodes);
    }

    // region - ChainStep Machinery

    /**
     * Outcome of running synchronous steps from {@link #runSynchronousSteps}
     */
    abstract static class StepOutcome {
        private StepOutcome() {
        }
    }

    /**
     * Chain ended; {@code output} is the final output.
     */
    static final class Finished extends StepOutcome {
        @NonNull
        final ChainData output;

        Finished(@NonNull ChainData output) {
            super();
            this.output = output;
        }
    }

    /**
     * Chain paused at interactive step {@code step} with its {@code input};
     * {@code remaining} are the nodes after it.
     */
    static final class Continuation extends StepOutcome {

        @NonNull final ChainStep<?, ?> step;
        @NonNull final ChainData input;
        @NonNull
        final ArrayList<ChainBuilderNode> remaining;

        Continuation(@NonNull ChainStep<?, ?> step,
                     @NonNull ChainData input,
                     @NonNull ArrayList<ChainBuilderNode> remaining) {
            super();
            this.step = step;
            this.input = input;
            this.remaining = remaining;
        }
    }

    // endregion

}
