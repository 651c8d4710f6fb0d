package com.ai.photoart.fx.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class DataBoundListAdapterTest {

    /** A row binding made in code: one text view, no layout. */
    static class RowBinding extends ViewDataBinding {
        final TextView text;

        RowBinding(TextView root) {
            super((Object) null, root, 0);
            text = root;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        @Override
        protected void executeBindings() {
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }
    }

    /** Rows are keyed by their first letter; the rest of the text is their content. */
    static class RowAdapter extends DataBoundListAdapter<String, RowBinding> {
        @NonNull
        @Override
        protected RowBinding createBinding(ViewGroup parent) {
            return new RowBinding(new TextView(parent.getContext()));
        }

        @Override
        protected void bind(RowBinding binding, String item) {
            binding.text.setText(item);
        }

        @Override
        protected boolean areItemsTheSame(String oldItem, String newItem) {
            return oldItem.charAt(0) == newItem.charAt(0);
        }

        @Override
        protected boolean areContentsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }
    }

    private static void submit(RowAdapter adapter, List<String> items) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        adapter.submitList(items, done::countDown);
        long end = System.currentTimeMillis() + 5000;
        while (done.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(0, done.getCount());
    }

    @Test
    public void diffsUpdatesAndBindsRows() throws Exception {
        RowAdapter adapter = new RowAdapter();
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("insert " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                events.add("remove " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                events.add("change " + positionStart + "+" + itemCount);
            }
        });

        submit(adapter, Arrays.asList("a1", "b1", "c1"));
        events.clear();
        // b changes content, c goes away, d comes in
        submit(adapter, Arrays.asList("a1", "b2", "d1"));

        assertEquals(3, adapter.getItemCount());
        assertTrue(events.toString(), events.contains("change 1+1"));
        assertTrue(events.toString(), events.contains("remove 2+1"));
        assertTrue(events.toString(), events.contains("insert 2+1"));
        assertEquals(1, adapter.positionOf("b2"));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        DataBoundViewHolder<RowBinding> holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("b2", holder.binding.text.getText().toString());
    }

    @Test
    public void multiTypeAdapterPlacesHeaderAndFooterAroundRows() {
        MultiTypeDataBoundListAdapter<String, RowBinding> adapter = new MultiTypeDataBoundListAdapter<String, RowBinding>() {
            @NonNull
            @Override
            protected RowBinding createBinding(ViewGroup parent) {
                return new RowBinding(new TextView(parent.getContext()));
            }

            @Override
            protected void bindItem(RowBinding binding, String item) {
                binding.text.setText(item);
            }

            @Override
            protected boolean areItemsTheSame(String oldItem, String newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(String oldItem, String newItem) {
                return oldItem.equals(newItem);
            }
        };
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        adapter.setHeader(new DataBoundViewHolder<>(new RowBinding(new TextView(parent.getContext()))), true);
        adapter.setFooter(new DataBoundViewHolder<>(new RowBinding(new TextView(parent.getContext()))), true);
        adapter.setItems(Arrays.asList("a", "b"));

        assertEquals(4, adapter.getItemCount());
        assertTrue(adapter.isHeader(0));
        assertTrue(adapter.isFooter(3));
        assertEquals(2, adapter.getItemPosition("b"));

        DataBoundViewHolder<?> holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(holder, 2);
        assertEquals("b", ((RowBinding) holder.binding).text.getText().toString());
    }
}
