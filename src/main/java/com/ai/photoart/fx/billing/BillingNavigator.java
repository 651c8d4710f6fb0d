package com.ai.photoart.fx.billing;

import android.content.Context;

import com.ai.photoart.fx.billing.beans.BillingUtm;

/**
 * Opens the paywall for a {@link BillingUtm}, as {@link BillingLauncher} does.
 */
public class BillingNavigator {

    public static void open(Context context, BillingUtm utm) {
        BillingLauncher.launch(context, utm);
    }

    public static void openBilling(Context context, BillingUtm utm) {
        BillingLauncher.launch(context, utm);
    }
}
