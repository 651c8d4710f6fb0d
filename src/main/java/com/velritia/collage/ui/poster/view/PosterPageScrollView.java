/*
 * Poster picker panel: a list of templates, each shown by its background picture, with the "no
 * poster" entry first. A tap moves the selection highlight and passes the template and its
 * position to the listener. The done button reports TOOL_POSTER to the action listener. Both
 * listeners are optional and are skipped while null.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.databinding.ViewPosterScrollBinding;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;

import java.util.ArrayList;

import listener.ActionListener;

/**
 * The poster panel: a row of poster templates led by the "no poster" entry (resId -1). A tap hands
 * the template and its position to the listener; done ends the poster tool as applied.
 */
public class PosterPageScrollView extends FrameLayout {
    /**
     * Tool name passed to onToolApply when done is pressed.
     */
    public static final String TOOL_POSTER = "poster";

    public interface OnPosterStyleListener {
        void onPosterStyleSelected(TPhotoComposeInfo posterStyle, int curPosition);
    }

    private final ViewPosterScrollBinding binding;
    private final ArrayList<TPhotoComposeInfo> posterStyles = new ArrayList<>();
    private OnPosterStyleListener listener;
    private ActionListener actionListener;
    /**
     * Starts at 0, which is the "no poster" entry.
     */
    private int selectedPosition = 0;

    public PosterPageScrollView(Context context) {
        this(context, null);
    }

    public PosterPageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewPosterScrollBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());

        // The constructor always adds the "no poster" entry first, so it sits at position 0.
        TPhotoComposeInfo noneStyle = new TPhotoComposeInfo();
        noneStyle.resId = -1;
        posterStyles.add(noneStyle);

        binding.btnDone.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onToolApply(TOOL_POSTER);
            }
        });
        binding.recyclerView.setAdapter(new PosterAdapter());
    }

    public void setListener(OnPosterStyleListener listener) {
        this.listener = listener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Both the old and the new rows are rebound so only the new one shows as selected; tapping the
     * selected row again still reports it.
     */
    private void onPosterClicked(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        RecyclerView.Adapter<?> adapter = binding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(oldPosition);
            adapter.notifyItemChanged(position);
        }
        if (listener != null) {
            listener.onPosterStyleSelected(posterStyles.get(position), position);
        }
    }

    private final class PosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Each item is a square whose side comes from a dimension resource.
            int size = parent.getResources().getDimensionPixelSize(R.dimen.poster_item_size);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TPhotoComposeInfo info = posterStyles.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            // Clearing first stops a pending image load for a reused view from replacing the "no
            // poster" icon.
            if (info.resId < 0) {
                Glide.with(imageView).clear(imageView);
                imageView.setImageResource(R.drawable.ic_none_inactive);
            } else {
                // The preview image is the template's background file.
                Glide.with(imageView).load(info.backgroundPath).into(imageView);
            }
            imageView.setSelected(position == selectedPosition);
            // The position is read when the tap happens, not when the row was bound, so it stays
            // correct after rows shift.
            imageView.setOnClickListener(v -> onPosterClicked(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return posterStyles.size();
        }
    }
}
