package com.ai.photoart.fx.billing;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.n_2;

import h2.o_2;

import io.reactivex.b0_2;
import io.reactivex.g0_2;

import java.util.List;

/*
 * Play Billing Library helper class
 */
public class BillingConnector {

    h_2 billingClient;

    // Listener for updates to purchase.
    private final d0_2 purchasesListener = (billingResult, purchases) ->
            onPurchasesUpdated(billingResult, purchases);

    private b0_2<h_2> connect(Context context) {
        return b0_2.create(emitter -> connectAndEmit(context, emitter));
    }

    private void connectAndEmit(Context context, io.reactivex.d0_2 emitter) throws Exception {
        // State 3: the client is closed and cannot be reused
        if (billingClient != null && billingClient.g() == 3) {
            billingClient = null;
        }

        // The client is built once and kept in the field.
        if (billingClient == null) {
            billingClient = h_2.m(context)
                    .e(com.android.billingclient.api.y_2.c().b().a())
                    .g(purchasesListener)
                    .a();
        }

        billingClient.w(new ConnectionListener(this, emitter));
    }

    private static void onPurchasesUpdated(n_2 billingResult, List purchases) {
    }

    public boolean isFeatureSupported(@NonNull h_2 billingClient) {
        return billingClient.j(ObfuscatedStrings.decrypt("", "")).b()
                == 0;
    }

    public b0_2<List<Purchase>> queryPurchases(@NonNull Context context,
                                               @NonNull String productType) {
        return connect(context)
                .flatMap(
                        new o_2<h_2, g0_2<? extends List<Purchase>>>() {
                            @Override
                            public g0_2<? extends List<Purchase>> apply(h_2 billingClient) throws Exception {
                                isFeatureSupported(billingClient);
                                return null;
                            }
                        }
                );
    }

}
