/*
 * Converts one chain step's output into the next step's input. Chain code calls transformErased
 * with a plain ChainData. It checks that value against previousOutputClass, casts it, calls
 * transform, then checks the result against nextInputClass.
 */
package com.ai.photoart.fx.contract.chain;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;

/**
 * Glue between consecutive {@link ChainStep}s, converting one step's {@code Output} into the next
 * step's {@code Input}.
 */
public abstract class ChainTransition<PrevO extends ChainData, NextI extends ChainData> implements ChainData {

    @NonNull
    abstract public NextI transform(@NonNull PrevO previous);

    // region - Class typed-erased classed

    @NonNull
    protected abstract Class<PrevO> previousOutputClass();

    /**
     * The unchecked cast in transformErased relies on both class getters matching the type
     * parameters.
     */
    @NonNull
    protected abstract Class<NextI> nextInputClass();

    // endregion

    // region - Class typed-erased transform

    @SuppressWarnings("unchecked")
    @NonNull
    public final ChainData transformErased(@NonNull ChainData previous) {
        // Input of the wrong type throws IllegalStateException before transform runs.
        if (!previousOutputClass().isInstance(previous)) {
            throw new IllegalStateException(getClass().getSimpleName() + ObfuscatedStrings.decrypt("", "") + previousOutputClass().getName()
                    + ObfuscatedStrings.decrypt("", "") + previous.getClass().getName());
        }
        ChainData output = transform((PrevO) previous);
        // A transform that returns the wrong type fails here rather than in the next step's own
        // input check.
        if (nextInputClass().isInstance(output))
            return output;
        else throw new IllegalStateException(getClass().getSimpleName() + ObfuscatedStrings.decrypt("", "") + output.getClass().getName()
                + ObfuscatedStrings.decrypt("", "") + nextInputClass().getName());
    }

    // endregion

}
