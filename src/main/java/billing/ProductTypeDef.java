package billing;

import androidx.annotation.StringDef;

import com.android.billingclient.api.BillingClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Product types the server and Play Billing share: subscriptions and one-time (in-app) products.
 */
@StringDef({ProductTypeDef.SUBS, ProductTypeDef.INAPP})
@Retention(RetentionPolicy.SOURCE)
public @interface ProductTypeDef {
    String SUBS = BillingClient.ProductType.SUBS;
    String INAPP = BillingClient.ProductType.INAPP;
}
