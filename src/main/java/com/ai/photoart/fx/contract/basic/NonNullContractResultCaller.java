/*
 * Lets a host register activity-result contracts whose callbacks never see null. register wraps
 * the caller's registerForActivityResult and drops null results. It returns a
 * ContractResultLauncher that forwards launch and unregister to the real launcher and exposes the
 * registered contract, so the contract can be adjusted before each launch.
 */
package com.ai.photoart.fx.contract.basic;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

/**
 * A host that registers contract launchers whose callbacks only get non-null results.
 */
public interface NonNullContractResultCaller {

    @NonNull
    <T extends ActivityResultContract<I, O>, I, O> ContractResultLauncher<T, I, O> createContractLauncher(
            @NonNull T contract, @NonNull NonNullResultCallback<O> callback);

    /** Registers the contract on the caller; the callback gets only non-null results. */
    @NonNull
    static <T extends ActivityResultContract<I, O>, I, O> ContractResultLauncher<T, I, O> register(
            @NonNull ActivityResultCaller caller, @NonNull T contract, @NonNull NonNullResultCallback<O> callback) {
        ActivityResultLauncher<I> launcher = caller.registerForActivityResult(contract, result -> {
            // A null result, such as a cancelled pick, ends here without a callback.
            if (result != null) {
                callback.onActivityResult(result);
            }
        });
        return new ContractResultLauncher<T, I, O>() {
            @Override
            public void launch(I input, @Nullable ActivityOptionsCompat options) {
                launcher.launch(input, options);
            }

            @Override
            public void unregister() {
                launcher.unregister();
            }

            @NonNull
            @Override
            public T getContract() {
                // Returns the very contract that was registered, so changes made through it apply
                // to the next launch.
                return contract;
            }
        };
    }
}
