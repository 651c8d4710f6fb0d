/*
 * Hosts BillingCreditsFragment as the only content of a container layout. start() puts the utm
 * string into the launch intent under EXTRA_UTM. onCreate reads it back and places the fragment in
 * R.id.container. onBackPressed never calls super, so the screen can only close through the
 * fragment's own finishHostActivity calls.
 */
package com.ai.photoart.fx.ui.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ActivityContainerBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.photo.ai.art.agecam.fx.R;

public class BillingCreditsActivity extends BaseActivity {

    static final String EXTRA_UTM = ObfuscatedStrings.decrypt("", "");

    private ActivityContainerBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupFragment();
    }

    private void setupFragment() {
        // Null when the activity was started without the extra; the value goes to newInstance
        // unchanged.
        String utm = getIntent().getStringExtra(EXTRA_UTM);

        // replace drops any fragment already in the container, and commitAllowingStateLoss does
        // not throw if the state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, BillingCreditsFragment.newInstance(utm))
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        //禁止跳出
    }

    public static void start(Context context, String utm) {
        Intent intent = new Intent(context, BillingCreditsActivity.class);
        intent.putExtra(EXTRA_UTM, utm);
        context.startActivity(intent);
    }
}
