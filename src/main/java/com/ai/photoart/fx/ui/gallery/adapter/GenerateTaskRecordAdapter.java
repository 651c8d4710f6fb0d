/*
 * Binds generation task records into fixed-size grid cards and picks one of three looks from the
 * record's status. A matching in-progress status shows a blurred preview under a progress label. A
 * second status shows the result itself, with a duration tag when the result path ends with a
 * given suffix. Every other status shows a blurred preview with a failure title. createBinding
 * sizes each card from the constructor values and wires the root click to the listener, and the
 * diff callbacks match records by task id and rebind only when status or error changes.
 */
package com.ai.photoart.fx.ui.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.DateUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ItemGenerateTaskRecordBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GenerateTaskRecordAdapter extends DataBoundListAdapter<GenerateTaskRecord, ItemGenerateTaskRecordBinding> {

    /**
     * Pixel sizes applied to every inflated card; itemMargin is used on both sides and doubled at
     * the bottom.
     */
    private final int itemWidth;
    private final int itemHeight;
    private final int itemMargin;

    /**
     * May be null, in which case clicks do nothing.
     */
    private final OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(GenerateTaskRecord item);
    }

    public GenerateTaskRecordAdapter(int itemWidth, int itemHeight, int itemMargin, OnItemClickListener itemClickListener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemMargin = itemMargin;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void bind(ItemGenerateTaskRecordBinding binding, GenerateTaskRecord item) {
        Context context = binding.getRoot().getContext();
        // A record can't be drawn without a context to load images, so the card is left as it was.
        if (context == null || item == null) {
            return;
        }
        binding.setItem(item);
        // The progress branch is taken only when the status equals this constant exactly; a null
        // status falls through to the failure look.
        if (ObfuscatedStrings.decrypt("", "").equals(item.getTaskStatus())) {
            binding.lyProgress.setVisibility(View.VISIBLE);
            // Here the error field carries a sub-state that chooses between the downloading and
            // creating labels, not a failure.
            if (ObfuscatedStrings.decrypt("", "").equals(item.getResultError())) {
                binding.tvProgress.setText(R.string.downloading_);
            } else {
                binding.tvProgress.setText(R.string.ai_creating_);
            }
            binding.lyMediaTag.setVisibility(View.GONE);
            binding.lyFailed.setVisibility(View.GONE);
            // frame(0L) takes the first frame when the preview is a video; BlurTransformation(25,
            // 4) blurs with radius 25 after downsampling by 4.
            Glide.with(context)
                    .load(item.getPreviewPath())
                    .frame(0L)
                    .transform(new BlurTransformation(25, 4))
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivPreview);
        } else if (ObfuscatedStrings.decrypt("", "").equals(item.getTaskStatus())) {
            binding.lyProgress.setVisibility(View.GONE);
            String resultPath = item.getResultPath();
            // A null result path skips the tag; for a matching path, the duration is read from the
            // file on every bind and formatted with a pattern constant.
            if (resultPath != null && resultPath.endsWith(ObfuscatedStrings.decrypt("", ""))) {
                binding.lyMediaTag.setVisibility(View.VISIBLE);
                binding.tvMediaInfo.setText(DateUtils.formatTimestamp(MediaUtils.getVideoDuration(resultPath), ObfuscatedStrings.decrypt("", "")));
            } else {
                binding.lyMediaTag.setVisibility(View.GONE);
            }
            binding.lyFailed.setVisibility(View.GONE);
            // The result is loaded without blur, unlike the other two branches.
            Glide.with(binding.ivPreview)
                    .load(resultPath)
                    .frame(0L)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivPreview);
        } else {
            binding.lyProgress.setVisibility(View.GONE);
            binding.lyMediaTag.setVisibility(View.GONE);
            binding.lyFailed.setVisibility(View.VISIBLE);
            binding.ivFailed.setImageResource(R.drawable.ic_upload_failed);
            binding.tvFailedTitle.setTextColor(context.getColor(R.color.color_red));
            String resultError = item.getResultError();
            // Two error constants get their own titles; any other value, including null, gets the
            // generic upload-failed title.
            if (ObfuscatedStrings.decrypt("", "").equals(resultError)) {
                binding.tvFailedTitle.setText(R.string.result_prohibited_content_title);
            } else if (ObfuscatedStrings.decrypt("", "").equals(resultError)) {
                binding.tvFailedTitle.setText(R.string.result_no_face_detected_title);
            } else {
                binding.tvFailedTitle.setText(R.string.upload_failed_title);
            }
            Glide.with(binding.ivPreview)
                    .load(item.getPreviewPath())
                    .frame(0L)
                    .transform(new BlurTransformation(25, 4))
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivPreview);
        }

    }

    @NonNull
    @Override
    protected ItemGenerateTaskRecordBinding createBinding(ViewGroup parent) {
        // attachToParent is false because RecyclerView attaches item views itself.
        ItemGenerateTaskRecordBinding binding = ItemGenerateTaskRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The cast throws ClassCastException unless cardView's parameters are
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.cardView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        // Example: itemMargin 6 gives 6 left and right, 0 top and 12 bottom, so rows are spaced
        // twice as far as columns.
        layoutParams.setMargins(itemMargin, 0, itemMargin, itemMargin * 2);
        binding.cardView.setLayoutParams(layoutParams);
        // The listener is set once per holder and reads the binding's current item at click time,
        // so a recycled card reports the record it now shows.
        binding.getRoot().setOnClickListener(v -> onItemViewClick(binding, v));
        return binding;
    }

    private void onItemViewClick(ItemGenerateTaskRecordBinding binding, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(binding.getItem());
        }
    }

    @Override
    protected boolean areItemsTheSame(GenerateTaskRecord oldItem, GenerateTaskRecord newItem) {
        // Records are the same item when their task ids are equal, and two null ids also count as
        // equal.
        return Objects.equals(oldItem.getTaskId(), newItem.getTaskId());
    }

    @Override
    protected boolean areContentsTheSame(GenerateTaskRecord oldItem, GenerateTaskRecord newItem) {
        // Only status and error are compared, so a change to the preview or result path alone does
        // not rebind the card.
        return Objects.equals(oldItem.getTaskStatus(), newItem.getTaskStatus()) &&
                Objects.equals(oldItem.getResultError(), newItem.getResultError());
    }
}
