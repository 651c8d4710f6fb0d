package com.ai.photoart.fx.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.j_2;
import com.android.billingclient.api.n_2;

import io.reactivex.d0_2;

class ConnectionListener implements j_2 {

    final BillingConnector connector;
    final d0_2 emitter;

    ConnectionListener(final BillingConnector connector, final d0_2 emitter) {
        this.connector = connector;
        this.emitter = emitter;
    }


    @Override
    public void b(@NonNull n_2 billingResult) {
        if (connector.billingClient != null) {
            if (connector.billingClient.k()) {
                emitter.onNext(connector.billingClient);
                emitter.onComplete();
                return;
            } else if (connector.billingClient.g() == 1) {
                // State 1: still connecting
                emitter.onError(new RuntimeException(""));
                return;
            }
        }
        emitter.onError(new RuntimeException(""));
    }

    @Override
    public void c() {
    }


}
