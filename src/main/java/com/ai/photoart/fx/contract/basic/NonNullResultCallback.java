package com.ai.photoart.fx.contract.basic;

import androidx.annotation.NonNull;

/**
 * Receives the result of a contract launch; null results are not delivered.
 */
public interface NonNullResultCallback<O> {

    void onActivityResult(@NonNull O result);
}
