package com.ai.photoart.fx.contract.basic;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

/**
 * A host that registers contract launchers whose callbacks only get non-null results.
 */
public interface NonNullContractResultCaller {

    @NonNull
    <T extends ActivityResultContract<I, O>, I, O> ContractResultLauncher<T, I, O> createContractLauncher(
            @NonNull T contract, @NonNull NonNullResultCallback<O> callback);
}
