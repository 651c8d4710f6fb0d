package com.ai.photoart.fx.ui.photo.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.databinding.ItemShareBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareAdapterTest {

    @Test
    public void sharesTheTappedTargetOnlyOnceTheResultCanBeShared() {
        ShareAdapter adapter = new ShareAdapter();
        List<ShareItemModel> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(clicked::add);
        ShareItemModel target = new ShareItemModel(1, R.string.share_pic_str, R.drawable.ic_share_save);
        adapter.submitList(Collections.singletonList(target));

        DataBoundViewHolder<ItemShareBinding> holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);

        holder.binding.getRoot().performClick();
        assertTrue(clicked.isEmpty());

        adapter.setEnabled(true);
        holder.binding.getRoot().performClick();
        assertEquals(Collections.singletonList(target), clicked);
    }
}
