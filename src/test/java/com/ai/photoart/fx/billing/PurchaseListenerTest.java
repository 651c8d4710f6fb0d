/*
 * Feeds BillingManager's purchase listener a list of purchases in mixed states, then null. It
 * subscribes to AuthPayload events on the default event bus beforehand so it sees what the manager
 * posts. The first update must post the first purchase that is in state 0 and acknowledged, and
 * the null update must post a payload with no token.
 */
package com.ai.photoart.fx.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ai.photoart.fx.users.AuthPayload;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import bus.EventBus;
import io.reactivex.observers.TestObserver;

/**
 * Purchase listener (job 76): the billing manager tells the user info loader of the first acknowledged purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseListenerTest {

    /**
     * Builds a Purchase from its JSON form, so the id suffix appears in orderId, purchaseToken and
     * productId. state becomes purchaseState and acknowledged becomes the acknowledged flag.
     */
    private static Purchase purchase(String id, int state, boolean acknowledged) throws JSONException {
        return new Purchase("{\"orderId\":\"order-" + id + "\",\"purchaseToken\":\"token-" + id
                + "\",\"productId\":\"product-" + id + "\",\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + "}", "");
    }

    @Test
    public void firstAcknowledgedPurchaseIsPostedForTheServer() throws JSONException {
        TestObserver<AuthPayload> posted = EventBus.getDefault().toObservable(AuthPayload.class).test();

        // "pending" is in state 4 and "unacked" is not acknowledged, so "paid" is the first to
        // pass both checks. "later" also passes, which checks that only one payload is posted per
        // update.
        BillingManager.getInstance().onPurchasesUpdated(Arrays.asList(
                purchase("pending", 4, true), purchase("unacked", 0, false),
                purchase("paid", 0, true), purchase("later", 0, true)));
        // A null list still posts a payload, with a null purchase token, which brings the count to
        // two.
        BillingManager.getInstance().onPurchasesUpdated(null);

        posted.assertValueCount(2);
        AuthPayload paid = posted.values().get(0);
        assertEquals(Arrays.asList("order-paid", "token-paid", "product-paid"),
                Arrays.asList(paid.orderId, paid.purchaseToken, paid.productId));
        assertNull(posted.values().get(1).purchaseToken);
    }
}
