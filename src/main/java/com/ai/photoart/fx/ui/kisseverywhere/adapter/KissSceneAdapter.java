/*
 * Shows kiss scene styles in cells sized so that about four and three quarters fit across the
 * screen width, each cell loading its preview picture with Glide and showing its title and a
 * selection marker. createBinding sizes and wires each inflated view once, and bind fills it for
 * whichever item it shows. The one selected style is held in selectedStyle and matched with equals
 * during bind. Clicks go through dispatchItemClick to one optional listener, and setSelectedStyle
 * refreshes only the old and new rows.
 */
package com.ai.photoart.fx.ui.kisseverywhere.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemKissSceneStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.Objects;

public class KissSceneAdapter extends DataBoundListAdapter<PhotoStyle, ItemKissSceneStyleBinding> {

    public interface OnStyleClickListener {
        void onStyleClick(PhotoStyle style);
    }

    private OnStyleClickListener clickListener;
    private PhotoStyle selectedStyle;

    @Override
    protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        return false;
    }

    @Override
    protected void bind(ItemKissSceneStyleBinding binding, PhotoStyle item) {
        binding.setItem(item);
        Glide.with(binding.getRoot().getContext())
                .load(item.getPreviewListPic())
                .into(binding.ivImage);

        // Selection shows only through this marker, so it changes on screen only when
        // setSelectedStyle notifies the rows whose match result changed.
        binding.ivSelected.setVisibility(item.equals(selectedStyle) ? View.VISIBLE : View.GONE);
        binding.tvTitle.setText(item.getTitleText());
    }

    @NonNull
    @Override
    protected ItemKissSceneStyleBinding createBinding(ViewGroup parent) {
        Context context = parent.getContext();
        ItemKissSceneStyleBinding binding = ItemKissSceneStyleBinding.inflate(LayoutInflater.from(context), parent, false);
        int screenWidth = DeviceUtils.getScreenWidth(context);
        int padding = DeviceUtils.dpToPx(context, 12);
        int margin = DeviceUtils.dpToPx(context, 4);
        // Size items so that 4.75 of them fit across the screen
        int visibleItemCount = 4;
        float displayItemCount = visibleItemCount + 0.75f;
        // On a 1080 px screen at 3x density, padding is 36 and margin 12, so (1080 - 36 - 12 - 96)
        // / 4.75 = 197 px after the int cast; the 2 * margin * 4 term covers both side margins of
        // the four whole cells.
        int itemWidth = (int) ((screenWidth - padding - margin - 2 * margin * visibleItemCount) / displayItemCount);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) binding.lyRoot.getLayoutParams();
        lp.width = itemWidth;
        lp.setMargins(margin, 0, margin, 0);
        binding.lyRoot.setLayoutParams(lp);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_sp12);
        float textDueWidth = context.getResources().getDimension(R.dimen.w360dp_dp64);
        // Scales the title text with the cell width against a reference dimension, so narrower
        // cells get smaller text; the int product is divided by a float, so the fraction is kept.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * itemWidth / textDueWidth);
        // The listener is set once per inflated view and reads the item from the binding at click
        // time, so a recycled view reports the item it currently shows.
        binding.getRoot().setOnClickListener(v -> dispatchItemClick(binding, v));
        return binding;
    }

    private void dispatchItemClick(ItemKissSceneStyleBinding binding, View v) {
        if (null != clickListener) {
            clickListener.onStyleClick(binding.getItem());
        }
    }

    public void setOnItemClickListener(OnStyleClickListener listener) {
        this.clickListener = listener;
    }

    public void setSelectedStyle(PhotoStyle style) {
        // Does nothing when the selection is unchanged, including when both are null; otherwise it
        // looks up both positions before replacing selectedStyle, then redraws the old and new
        // rows so only their markers change.
        if (!Objects.equals(selectedStyle, style)) {
            final int oldPosition = positionOf(selectedStyle);
            final int newPosition = positionOf(style);
            selectedStyle = style;
            notifyItemChanged(oldPosition);
            notifyItemChanged(newPosition);
        }
    }
}
