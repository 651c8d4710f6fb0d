/*
 * RecyclerView adapter that shows a list of PhotoStyle items as an endlessly repeating strip.
 * getItemCount reports Integer.MAX_VALUE whenever the list is non-empty. onBindViewHolder maps
 * each adapter position back to a real item by remainder, binds it through DataBoundViewHolder and
 * loads its preview with Glide. setItems swaps the list and refreshes every row.
 */
package com.ai.photoart.fx.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemIntroStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.List;

public class IntroStylesAdapter extends RecyclerView.Adapter<DataBoundViewHolder<ItemIntroStyleBinding>> {

    @Nullable
    protected List<PhotoStyle> items;

    /**
     * Overridable hook. A null item returns early, leaving the holder showing what it was last
     * bound to.
     */
    protected void bindItem(ItemIntroStyleBinding binding, PhotoStyle item) {
        if(item == null){
            return;
        }
        binding.setItem(item);
        // skipMemoryCache(true) keeps previews out of Glide's memory cache, so a re-bound row
        // loads again; the placeholder color shows until loading ends.
        Glide.with(binding.ivPreview)
                .load(item.getPreviewListPic())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.ivPreview);
    }

    /**
     * attachToParent is false because the RecyclerView adds item views itself.
     */
    protected ItemIntroStyleBinding createBinding(ViewGroup parent) {
        return ItemIntroStyleBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public final void onBindViewHolder(DataBoundViewHolder<ItemIntroStyleBinding> holder,
                                       int position) {
        // the list is shown as an endless loop, so wrap the position around
        int index = position;
        if (this.items.size() != 0){
            // With 3 items, position 7 gives index 7 % 3 = 1, so rows cycle 0, 1, 2, 0, 1, 2.
            index = position % this.items.size();
        }
        bindItem(holder.binding, this.items.get(index));
        // Runs pending bindings at once so the new item is applied before this call returns.
        holder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public final DataBoundViewHolder<ItemIntroStyleBinding> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        ItemIntroStyleBinding binding = createBinding(parent);
        return new DataBoundViewHolder<>(binding);
    }

    public void setItems(List<PhotoStyle> newItems){
        items = newItems;
        // The whole set is refreshed because positions carry no stable identity in the looped
        // list.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null or empty list counts as 0, so onBindViewHolder is never asked for a row when
        // there are no items.
        return items == null || items.size() == 0 ? 0 : Integer.MAX_VALUE;
    }
}
