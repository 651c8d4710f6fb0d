package com.ai.photoart.fx.contract.basic;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

/**
 * A launcher that keeps its contract at hand, so that callers can set the contract up before each launch.
 */
public abstract class ContractResultLauncher<T extends ActivityResultContract<I, O>, I, O> extends ActivityResultLauncher<I> {

    @NonNull
    @Override
    public abstract T getContract();
}
