package com.ai.photoart.fx.contract.chain;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * {@link ActivityResultContract} that runs a whole chain of steps.
 *
 * <p>{@link #getSynchronousResult} executes every leading synchronous step immediately; otherwise
 * the step where that run stops is launched and the nodes after it travel along with it.
 */
public final class ChainContract<I extends ChainData, O extends ChainData> extends ActivityResultContract<I, O> {

    private final List<ChainBuilderNode> nodes;

    // Where the last getSynchronousResult() run stopped; createIntent() launches that step.
    @Nullable
    private ChainHostActivity.Continuation continuation;

    ChainContract(@NonNull List<ChainBuilderNode> nodes) {
        if (nodes.isEmpty()) {
            throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", ""));
        }
        this.nodes = nodes;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Intent createIntent(@NonNull Context context, I input) {
        ChainHostActivity.Continuation stopped = continuation;
        continuation = null;
        if (stopped != null) {
            return ChainHostActivity.createHostIntent(context, stopped.step, stopped.input, stopped.remaining);
        }
        // Launch the first step; everything after it becomes the pending queue.
        ChainBuilderNode first = nodes.get(0);
        ArrayList<ChainBuilderNode> pending = new ArrayList<>(nodes.subList(1, nodes.size()));
        return ChainHostActivity.createHostIntent(context, first.getStep(), input, pending);
    }

    @Nullable
    @Override
    public SynchronousResult<O> getSynchronousResult(@NonNull Context context, I input) {
        ChainHostActivity.StepOutcome outcome = ChainHostActivity.runSynchronousSteps(
                context, input, nodes, true);
        continuation = outcome instanceof ChainHostActivity.Continuation
                ? (ChainHostActivity.Continuation) outcome : null;
        if (outcome instanceof ChainHostActivity.Finished) {
            @SuppressWarnings("unchecked")
            O result = (O) ((ChainHostActivity.Finished) outcome).output;
            return new SynchronousResult<>(result);
        }
        // The leading run ends at an interactive step: createIntent() launches that step with its input.
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public O parseResult(int resultCode, @Nullable Intent intent) {
        return (O) nodes.get(nodes.size() - 1).getStep().parseResultErased(resultCode, intent);
    }

    @VisibleForTesting
    @NonNull
    public List<ChainBuilderNode> getNodes() {
        return Collections.unmodifiableList(nodes);
    }
}
