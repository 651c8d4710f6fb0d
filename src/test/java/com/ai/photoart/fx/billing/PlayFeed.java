package com.ai.photoart.fx.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONException;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support: Play's answer to BillingManager's product query (the SKU query it makes while Play is not
 * connected). Everything else, the purchase flow included, stays the real client that can't connect here.
 */
public final class PlayFeed extends PlayBillingWrapper {

    private final List<SkuDetails> details = new ArrayList<>();

    private PlayFeed(Context context) {
        super(context, BillingManager.getInstance());
    }

    /** Installs Play details, each given as product id, price and (or null) original price. */
    public static void install(Context context, String... idPriceOriginal) throws JSONException {
        PlayFeed feed = new PlayFeed(context);
        for (int i = 0; i < idPriceOriginal.length; i += 3) {
            feed.details.add(new SkuDetails("{\"productId\":\"" + idPriceOriginal[i] + "\",\"type\":\"subs\","
                    + "\"price\":\"" + idPriceOriginal[i + 1] + "\",\"price_amount_micros\":1000000,"
                    + "\"price_currency_code\":\"USD\""
                    + (idPriceOriginal[i + 2] == null ? "" : ",\"original_price\":\"" + idPriceOriginal[i + 2]
                    + "\",\"original_price_micros\":2000000") + "}"));
        }
        ReflectionHelpers.setField(BillingManager.getInstance(), "billingWrapper", feed);
    }

    public static void uninstall() {
        ReflectionHelpers.setField(BillingManager.getInstance(), "billingWrapper", null);
    }

    @Override
    public void querySkuDetailsAsync(String productType, List<String> productIds,
                                     SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(), details);
    }
}
