package com.ai.photoart.fx.contract.chain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.IntentCompat;

import com.ai.photoart.fx.ObfuscatedStrings;

/**
 * One node of an {@link ActivityResultContract} chain.
 *
 * <p>By default a step launches its {@link #targetActivityClass()} via {@link #createIntent}.
 * Overriding {@link #getSynchronousResult(Context, ChainData)} lets a step complete in-process
 * without an {@link Activity}.
 */
public abstract class ChainStep<I extends ChainData, O extends ChainData> implements ChainData {

    // region - Static-typed instance methods

    @NonNull
    protected abstract Class<? extends Activity> targetActivityClass();

    /**
     * Builds the intent that launches this step's own {@link Activity}.
     */
    @NonNull
    public Intent createIntent(@NonNull Context context, @NonNull I input) {
        Intent intent = new Intent(context, targetActivityClass());
        intent.putExtra(ObfuscatedStrings.decrypt("", ""), input);
        return intent;
    }

    /**
     * Synchronous fast-path. Non-null skips this step's {@link Activity}; otherwise the step is
     * launched via {@link #createIntent}.
     */
    @Nullable
    public ActivityResultContract.SynchronousResult<O> getSynchronousResult(@NonNull Context context, @NonNull I input) {
        return null;
    }

    /**
     * Decodes {@code (resultCode, intent)} into this step's typed output. Default reads the
     * parcelable output extra.
     */
    @Nullable
    public O parseResult(int resultCode, @Nullable Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return IntentCompat.getParcelableExtra(
                    intent, ObfuscatedStrings.decrypt("", ""), outputClass());
        }
        return null;
    }

    // endregion

    // region - Class typed-erased counterparts

    /**
     * {@link #createIntent} with this step's typed argument enforced from a {@link ChainData} one.
     */
    @NonNull
    public final Intent createIntentErased(@NonNull Context context, @NonNull ChainData input) {
        if (!inputClass().isInstance(input)) {
            throw new IllegalStateException(
                    getClass().getSimpleName() + ObfuscatedStrings.decrypt("", "") + inputClass().getName()
                            + ObfuscatedStrings.decrypt("", "") + input.getClass().getName());
        }
        return createIntent(context, inputClass().cast(input));
    }

    /**
     * {@link #getSynchronousResult} with this step's typed argument enforced from a
     * {@link ChainData} and its result returned as a wildcard {@code SynchronousResult}.
     */
    @Nullable
    public final ActivityResultContract.SynchronousResult<?> getSynchronousResultErased(@NonNull Context context,
            @NonNull ChainData input) {
        if (!inputClass().isInstance(input)) {
            throw new IllegalStateException(
                    getClass().getSimpleName() + ObfuscatedStrings.decrypt("", "") + inputClass().getName()
                            + ObfuscatedStrings.decrypt("", "") + input.getClass().getName());
        }
        return getSynchronousResult(context, inputClass().cast(input));
    }

    /**
     * {@link #parseResult} returning a {@link ChainData}, checked against {@link #outputClass}.
     */
    @Nullable
    public final ChainData parseResultErased(int resultCode, @Nullable Intent intent) {
        O output = parseResult(resultCode, intent);
        if (output != null && !outputClass().isInstance(output)) {
            throw new IllegalStateException(
                    getClass().getSimpleName() + ObfuscatedStrings.decrypt("", "") + output.getClass().getName()
                            + ObfuscatedStrings.decrypt("", "") + outputClass().getName());
        }
        return output;
    }

    // endregion

    // region - Class typed-erased abstract classes

    /**
     * This step's declared input type, enforced against the {@link ChainData} actually flowing in.
     */
    @NonNull
    protected abstract Class<I> inputClass();

    /**
     * This step's declared output type, enforced against the {@link ChainData} actually flowing out.
     */
    @NonNull
    protected abstract Class<O> outputClass();

    // endregion

}
