package com.ai.photoart.fx.billing;

import android.content.Context;

import com.ai.photoart.fx.billing.beans.BillingUtm;

/**
 * Opens the paywall for a {@link BillingUtm}: the business paywall when its business has intro pages,
 * else the subscription page.
 */
public class BillingLauncher {

    public static void launch(Context context, BillingUtm utm) {
        BillingManager.getInstance().openBillingPageForType(context, utm.getTag(), utm.getBusinessType());
    }

    public static void open(Context context, BillingUtm utm) {
        launch(context, utm);
    }

    public static void start(Context context, BillingUtm utm) {
        launch(context, utm);
    }
}
