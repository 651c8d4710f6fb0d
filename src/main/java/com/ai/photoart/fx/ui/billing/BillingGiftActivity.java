/*
 * Hosts BillingGiftFragment in a single-container layout. onCreate inflates the container binding,
 * sets it as content and calls initFragment, which uses replace into R.id.container, so a
 * recreated activity swaps any restored fragment for a fresh instance. The commit allows state
 * loss, and the back key is swallowed so the gift page cannot be dismissed that way.
 */
package com.ai.photoart.fx.ui.billing;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.databinding.ActivityContainerBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.photo.ai.art.agecam.fx.R;

public class BillingGiftActivity extends BaseActivity {
    private ActivityContainerBinding binding;

    public static void start(Context context) {
    }

    private void initFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, BillingGiftFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back key cannot be used to close the page.
        // Prevent system's default handling of back key event
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initFragment();
    }
}
