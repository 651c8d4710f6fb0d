/*
 * Owns one Play Billing client for the app and routes its events to a single PurchaseListener. The
 * constructor opens the connection at once; every query and launch first checks that the client is
 * ready, and if it is not, it starts a reconnect and reports a disconnected result instead of
 * waiting. A purchase goes through launchBilling, which first fetches product details and then
 * starts the flow. Updates arrive in onPurchasesUpdated, which acknowledges new purchases, and
 * refreshPurchases then reports everything the user owns, subscriptions and one-time products
 * together.
 */
package com.ai.photoart.fx.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps one Play Billing client: connects, queries products and purchases, launches the purchase flow
 * and acknowledges what was bought, reporting to a {@link PurchaseListener}.
 */
public class PlayBillingWrapper implements PurchasesUpdatedListener, BillingClientStateListener {

    /** The purchase flow could not be started. */
    public static final int ERROR_LAUNCH_FAILED = -130;

    /**
     * Callbacks the wrapper raises; the purchase list passed to onPurchaseError may be null.
     */
    public interface PurchaseListener {
        void onPurchasesUpdated(List<Purchase> purchases);

        void onPurchaseError(int errCode, String err, List<Purchase> purchases);

        void onConnected();

        void onAcknowledged(String sku, String orderId, int result);

        void onPurchasesRestored(List<Purchase> purchases);
    }

    /**
     * Built once, this one client backs every call in the class.
     */
    private final BillingClient billingClient;
    private final PurchaseListener listener;

    public PlayBillingWrapper(Context context, PurchaseListener listener) {
        this.listener = listener;
        // Uses the application context, so the client does not keep an Activity alive; pending
        // purchases are enabled for one-time products.
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(this)
                .build();
        // Starts connecting right away; onBillingSetupFinished reports the outcome.
        billingClient.startConnection(this);
    }

    public boolean isConnected() {
        return billingClient.isReady();
    }

    /**
     * Ends the connection; a later call would reach ensureConnected and start a new one.
     */
    public void release() {
        billingClient.endConnection();
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Only a successful setup notifies the listener and loads owned purchases; other response
        // codes are dropped here.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            listener.onConnected();
            refreshPurchases();
        }
    }

    /**
     * Nothing happens on disconnect; the next call that needs the client reconnects through
     * ensureConnected.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Returns true only if the client is ready now. Otherwise it starts a reconnect and returns
     * false at once, so the current request fails and only later calls benefit.
     */
    private boolean ensureConnected() {
        if (billingClient.isReady()) {
            return true;
        }
        billingClient.startConnection(this);
        return false;
    }

    /**
     * A synthetic SERVICE_DISCONNECTED result, so callers get the same kind of answer as a real
     * billing failure.
     */
    private static BillingResult disconnectedResult() {
        return BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                .setDebugMessage("Billing client is not connected")
                .build();
    }

    @SuppressWarnings("deprecation")
    public void querySkuDetailsAsync(String productType, List<String> productIds,
                                     SkuDetailsResponseListener responseListener) {
        // When not connected, the callback runs at once on the calling thread with the
        // disconnected result and an empty list.
        if (!ensureConnected()) {
            responseListener.onSkuDetailsResponse(disconnectedResult(), new ArrayList<>());
            return;
        }
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                .setSkusList(productIds)
                .setType(productType)
                .build(), responseListener);
    }

    public void queryProductDetailsAsync(String productType, List<String> productIds,
                                         ProductDetailsResponseListener responseListener) {
        if (!ensureConnected()) {
            responseListener.onProductDetailsResponse(disconnectedResult(), new ArrayList<>());
            return;
        }
        // Builds one Product entry per id, all with the same product type; for example, two ids
        // give a list of two products.
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build(), responseListener);
    }

    /**
     * The pricing phases of the first offer of a subscription, offer phases first, the base plan last.
     */
    public List<ProductDetails.PricingPhase> getPricingPhases(ProductDetails details) {
        // Returns null when the product has no subscription offers, as one-time products do;
        // callers must check for that.
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        return offers.get(0).getPricingPhases().getPricingPhaseList();
    }

    public void launchBilling(String productId, String productType, String orderId, Activity activity) {
        if (!ensureConnected()) {
            // The purchase list is null because no purchase exists at this point.
            listener.onPurchaseError(ERROR_LAUNCH_FAILED, disconnectedResult().getDebugMessage(), null);
            return;
        }
        // Product details are fetched first, because the billing flow needs a ProductDetails
        // object, not just an id.
        queryProductDetailsAsync(productType, Collections.singletonList(productId),
                (billingResult, detailsList) -> {
                    // A non-OK result or an empty list both count as a failed launch.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                            || detailsList.isEmpty()) {
                        listener.onPurchaseError(ERROR_LAUNCH_FAILED, billingResult.getDebugMessage(), null);
                        return;
                    }
                    ProductDetails details = detailsList.get(0);
                    BillingFlowParams.ProductDetailsParams.Builder params =
                            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
                    List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                    // For subscriptions, the first offer's token is used; one-time products have
                    // no offers and need no token.
                    if (offers != null && !offers.isEmpty()) {
                        params.setOfferToken(offers.get(0).getOfferToken());
                    }
                    BillingResult result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(Collections.singletonList(params.build()))
                            .setObfuscatedAccountId(orderId)
                            .build());
                    // A successful launch reports nothing here; the outcome comes later through
                    // onPurchasesUpdated.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        listener.onPurchaseError(result.getResponseCode(), result.getDebugMessage(), null);
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        // Any non-OK code, a user cancel included, or a null list goes to onPurchaseError together
        // with whatever purchases came with it.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            listener.onPurchaseError(billingResult.getResponseCode(), billingResult.getDebugMessage(), purchases);
            return;
        }
        // Each purchase that is PURCHASED but not yet acknowledged gets acknowledged, and that
        // acknowledgement's callback refreshes later. The refresh runs here only when nothing
        // needed acknowledging. For example, two new purchases mean two acknowledgements and two
        // refreshes, and none here.
        boolean acknowledging = false;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                acknowledging = true;
                acknowledge(purchase);
            }
        }
        if (!acknowledging) {
            refreshPurchases();
        }
    }

    private void acknowledge(Purchase purchase) {
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build(), billingResult -> {
            // Reports the first product id, or null when the purchase lists none; the result code
            // is passed through whether or not it is OK.
            String sku = purchase.getProducts().isEmpty() ? null : purchase.getProducts().get(0);
            listener.onAcknowledged(sku, purchase.getOrderId(), billingResult.getResponseCode());
            refreshPurchases();
        });
    }

    /**
     * Queries the subscriptions and one-time products the user owns and reports them.
     */
    public void refreshPurchases() {
        // When not connected, it starts a reconnect and returns without reporting; a successful
        // setup then calls this method again.
        if (!ensureConnected()) {
            return;
        }
        // The subscription query runs first and the one-time product query runs in its callback,
        // so both lists exist before anything is reported. Neither result code is checked.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build(), (subsResult, subsPurchases) -> billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(), (inappResult, inappPurchases) -> {
                    // The merged list holds subscriptions first, then one-time products. Because
                    // it goes to the listener's onPurchasesUpdated, not to this class's method, it
                    // does not cause another round of acknowledgements.
                    List<Purchase> purchases = new ArrayList<>(subsPurchases);
                    purchases.addAll(inappPurchases);
                    listener.onPurchasesRestored(purchases);
                    listener.onPurchasesUpdated(purchases);
                }));
    }

    /**
     * Turns a response code into its constant name for logs; any code not listed comes back as its
     * decimal text, for example 42 gives "42".
     */
    public static String responseCodeName(int code) {
        switch (code) {
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                return "SERVICE_TIMEOUT";
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return "FEATURE_NOT_SUPPORTED";
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                return "SERVICE_DISCONNECTED";
            case BillingClient.BillingResponseCode.OK:
                return "OK";
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return "USER_CANCELED";
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return "SERVICE_UNAVAILABLE";
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return "BILLING_UNAVAILABLE";
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return "ITEM_UNAVAILABLE";
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                return "DEVELOPER_ERROR";
            case BillingClient.BillingResponseCode.ERROR:
                return "ERROR";
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return "ITEM_ALREADY_OWNED";
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                return "ITEM_NOT_OWNED";
            case BillingClient.BillingResponseCode.NETWORK_ERROR:
                return "NETWORK_ERROR";
            // ERROR_LAUNCH_FAILED can share this switch only because its value differs from every
            // BillingResponseCode listed above; a duplicate case label would not compile.
            case ERROR_LAUNCH_FAILED:
                return "LAUNCH_FAILED";
            default:
                return String.valueOf(code);
        }
    }
}
