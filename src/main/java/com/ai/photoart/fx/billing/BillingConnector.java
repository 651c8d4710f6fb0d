/*
 * Connects a single Play Billing client inside an RxJava Observable and hands the ready client to
 * later steps. connectAndEmit builds the client once, or rebuilds it if it was closed, and starts
 * the connection. ConnectionListener receives the setup result, reads the shared billingClient
 * field and completes or fails the emitter. queryPurchases chains a feature check onto the client
 * that the connection emits.
 */
package com.ai.photoart.fx.billing;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.List;

/*
 * Play Billing Library helper class
 */
public class BillingConnector {

    /**
     * Package-private so that ConnectionListener can read the client when setup finishes; it is
     * replaced only when it is null or closed.
     */
    BillingClient billingClient;

    // Listener for updates to purchase.
    private final PurchasesUpdatedListener purchasesListener = (billingResult, purchases) ->
            onPurchasesUpdated(billingResult, purchases);

    private Observable<BillingClient> connect(Context context) {
        // Observable.create defers the work, so each subscription calls connectAndEmit and starts
        // a new connection attempt on the shared client.
        return Observable.create(emitter -> connectAndEmit(context, emitter));
    }

    private void connectAndEmit(Context context, ObservableEmitter emitter) throws Exception {
        // State 3: the client is closed and cannot be reused
        if (billingClient != null && billingClient.getConnectionState() == 3) {
            billingClient = null;
        }

        // The client is built once and kept in the field.
        if (billingClient == null) {
            // Built only when no usable client exists. Pending one-time purchases are enabled, and
            // purchase updates are routed to purchasesListener.
            billingClient = BillingClient.newBuilder(context)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .setListener(purchasesListener)
                    .build();
        }

        // Nothing is emitted here; the listener gets this connector and the emitter, and it emits
        // when the billing service reports setup finished.
        billingClient.startConnection(new ConnectionListener(this, emitter));
    }

    private static void onPurchasesUpdated(BillingResult billingResult, List purchases) {
    }

    /**
     * Returns true only when the response code is 0, which Play Billing defines as OK; any other
     * code returns false.
     */
    public boolean isFeatureSupported(@NonNull BillingClient billingClient) {
        return billingClient.isFeatureSupported(ObfuscatedStrings.decrypt("", "")).getResponseCode()
                == 0;
    }

    public Observable<List<Purchase>> queryPurchases(@NonNull Context context,
                                               @NonNull String productType) {
        return connect(context)
                .flatMap(
                        new Function<BillingClient, ObservableSource<? extends List<Purchase>>>() {
                            @Override
                            public ObservableSource<? extends List<Purchase>> apply(BillingClient billingClient) throws Exception {
                                // Runs the feature check against the client that the connection
                                // emitted.
                                isFeatureSupported(billingClient);
                                return null;
                            }
                        }
                );
    }

}
