/*
 * Turns the Play Billing connection callback into an RxJava result. When setup finishes, it emits
 * the connector's shared client and completes if the client is ready; otherwise it fails the
 * stream. The readiness of the client, not the BillingResult argument, decides the outcome.
 */
package com.ai.photoart.fx.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import io.reactivex.ObservableEmitter;

class ConnectionListener implements BillingClientStateListener {

    final BillingConnector connector;
    final ObservableEmitter emitter;

    ConnectionListener(final BillingConnector connector, final ObservableEmitter emitter) {
        this.connector = connector;
        this.emitter = emitter;
    }


    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (connector.billingClient != null) {
            if (connector.billingClient.isReady()) {
                emitter.onNext(connector.billingClient);
                emitter.onComplete();
                return;
            } else if (connector.billingClient.getConnectionState() == 1) {
                // State 1: still connecting
                emitter.onError(new RuntimeException(""));
                return;
            }
        }
        // Reached when the client is null or is in a state other than ready or connecting.
        emitter.onError(new RuntimeException(""));
    }

    @Override
    public void onBillingServiceDisconnected() {
    }


}
