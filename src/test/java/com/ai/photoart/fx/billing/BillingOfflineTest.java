/*
 * Runs the billing code in a Robolectric app with no Play Store, so the billing client cannot
 * connect. One test subscribes to a purchase query and expects an error with no values. The other
 * builds the wrapper on a plain activity, tries a purchase launch, a purchase refresh and a
 * product-details query, and records what each listener callback reports.
 */
package com.ai.photoart.fx.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.observers.TestObserver;

/**
 * With no Play Store the billing client never connects: no purchase is found and none can start.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingOfflineTest {

    @Test
    public void purchaseQueryFailsWithoutPlayStore() {
        Context context = RuntimeEnvironment.getApplication();
        TestObserver<List<Purchase>> observer = new BillingConnector()
                .queryPurchases(context, BillingClient.ProductType.SUBS).test();
        // Idling the main looper lets the connection attempt finish and deliver its outcome before
        // the observer is checked.
        ShadowLooper.idleMainLooper();

        observer.assertNoValues();
        observer.assertError(RuntimeException.class);
    }

    @Test
    public void purchaseIsRefusedAndNothingIsRestored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> errors = new ArrayList<>();
        List<List<Purchase>> restored = new ArrayList<>();
        // onPurchasesUpdated and onPurchasesRestored add to the same list, so a purchase delivered
        // either way fails the final emptiness check.
        PlayBillingWrapper wrapper = new PlayBillingWrapper(activity, new PlayBillingWrapper.PurchaseListener() {
            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                restored.add(purchases);
            }

            @Override
            public void onPurchaseError(int errCode, String err, List<Purchase> purchases) {
                errors.add(errCode);
            }

            @Override
            public void onConnected() {
            }

            @Override
            public void onAcknowledged(String sku, String orderId, int result) {
            }

            @Override
            public void onPurchasesRestored(List<Purchase> purchases) {
                restored.add(purchases);
            }
        });
        // Idling here lets the wrapper's connection attempt settle before the purchase, refresh
        // and query calls run.
        ShadowLooper.idleMainLooper();

        wrapper.launchBilling("pro_yearly", BillingClient.ProductType.SUBS, "order-1", activity);
        wrapper.refreshPurchases();
        List<Integer> skuCodes = new ArrayList<>();
        wrapper.querySkuDetailsAsync(BillingClient.ProductType.SUBS, Collections.singletonList("pro_yearly"),
                (result, list) -> {
                    skuCodes.add(result.getResponseCode());
                    assertTrue(list.isEmpty());
                });
        ShadowLooper.idleMainLooper();

        // Exactly one error is expected, from the launch; the refresh reports no error and
        // restores nothing.
        assertEquals(Collections.singletonList(PlayBillingWrapper.ERROR_LAUNCH_FAILED), errors);
        assertEquals(Collections.singletonList(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED), skuCodes);
        assertTrue(restored.isEmpty());
    }
}
