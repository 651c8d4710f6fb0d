/*
 * Subclasses get an ad step after every normal finish, run via showFinishAd, while finishSkipAd
 * finishes without it.
 */
package com.ai.photoart.fx.ui.common;

public abstract class BaseActivityWithFinishAd extends BaseActivity {

    public void finishSkipAd() {
        super.finish();
    }

    @Override
    public void finish() {
        super.finish();
        showFinishAd();
    }

    public abstract void showFinishAd();
}
