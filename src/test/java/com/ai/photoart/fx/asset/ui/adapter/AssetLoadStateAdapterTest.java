/*
 * Binds one load-state footer holder first with an error state and then with a loading state,
 * checking its text each time and whether a tap runs the retry action. The retry action only
 * counts its calls in an AtomicInteger.
 */
package com.ai.photoart.fx.asset.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.paging.LoadState;

import com.photo.ai.art.agecam.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AssetLoadStateAdapterTest {

    @Test
    public void failedPageOffersARetryAndLoadingPageDoesNot() {
        Context context = RuntimeEnvironment.getApplication();
        AtomicInteger retries = new AtomicInteger();
        AssetLoadStateAdapter adapter = new AssetLoadStateAdapter(retries::incrementAndGet);
        LoadState failed = new LoadState.Error(new RuntimeException("offline"));
        // The holder is created for the error state and later rebound to loading, so the second
        // half checks what rebinding the same holder undoes.
        AssetLoadStateAdapter.LoadStateViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), failed);

        adapter.onBindViewHolder(holder, failed);
        assertEquals(context.getString(R.string.retry), holder.binding.descText.getText().toString());
        // One click on the error row must run the retry callback exactly once.
        holder.itemView.performClick();
        assertEquals(1, retries.get());

        adapter.onBindViewHolder(holder, LoadState.Loading.INSTANCE);
        assertEquals(context.getString(R.string.loading), holder.binding.descText.getText().toString());
        // Rebinding to loading must clear the listener the failure set; otherwise a tap while
        // loading would ask for another retry.
        assertFalse(holder.itemView.hasOnClickListeners());
    }
}
