/*
 * List adapter for generation records. It diffs rows by primary key and by full equality, then
 * binds each record into one of four looks chosen by the RecordStatusResolver status code. Status
 * 3 shows the first frame of the result file with its duration. Status 4 shows the template's
 * first frame under a failure title picked from the task error. Status 2 and every other code show
 * a blurred template frame under a processing or pending layer. Clicks on a row root go to one
 * optional ItemClickListener with the bound record.
 */
package com.ai.photoart.fx.ui.custom.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.common.utils.DurationFormatter;
import com.ai.photoart.fx.databinding.ItemGenerateRecordBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.custom.basic.RecordStatusResolver;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GenerateRecordAdapter extends DataBoundListAdapter<CustomGenerateRecord,
        ItemGenerateRecordBinding> {

    /**
     * Null until setOnItemClickListener is called; clicks before then are dropped.
     */
    private ItemClickListener clickListener;

    @Override
    protected boolean areItemsTheSame(CustomGenerateRecord oldItem, CustomGenerateRecord newItem) {
        // A matching primary key marks the same row, so a changed record is updated in place. Two
        // null keys also match, since Objects.equals treats them as equal.
        return Objects.equals(oldItem.getPrimaryKey(), newItem.getPrimaryKey());
    }

    @Override
    protected boolean areContentsTheSame(CustomGenerateRecord oldItem, CustomGenerateRecord newItem) {
        // Uses the record's own equals; a false result rebinds the row.
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected void bind(ItemGenerateRecordBinding binding, CustomGenerateRecord item) {
        Context context = binding.getRoot().getContext();
        // Returning early leaves the previous record's views and visibilities in place.
        if (context == null || item == null) {
            return;
        }

        binding.setItem(item);
        // Each branch sets all four overlay layouts, so a recycled row never keeps the layer from
        // its previous status.
        switch (RecordStatusResolver.getStatus(item)) {
            case 3: {
                binding.lyProcessing.setVisibility(View.GONE);
                binding.lyPending.setVisibility(View.GONE);
                binding.lyResult.setVisibility(View.VISIBLE);
                // The success branch shows the result duration; the failed branch below shows the
                // template duration instead.
                binding.tvDuration.setText(DurationFormatter.format(
                        item.getResultDuration(), ObfuscatedStrings.decrypt("", "")));
                binding.lyFailed.setVisibility(View.GONE);
                // frame(0L) asks Glide for the frame at time 0, so a video path renders as a still
                // image.
                Glide.with(binding.ivPreview)
                        .load(item.getResultFilePath())
                        .frame(0L)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivPreview);
            }
            break;
            case 4: {
                binding.lyProcessing.setVisibility(View.GONE);
                binding.lyPending.setVisibility(View.GONE);
                binding.lyResult.setVisibility(View.VISIBLE);
                binding.tvDuration.setText(DurationFormatter.format(
                        item.getTemplateDuration(), ObfuscatedStrings.decrypt("", "")));
                // lyResult also stays visible here, so the duration shows beside the failure
                // layer.
                binding.lyFailed.setVisibility(View.VISIBLE);
                binding.ivStatus.setImageResource(R.drawable.ic_upload_failed);
                binding.tvFailedTitle.setTextColor(context.getColor(R.color.color_red));
                String taskError = item.getFaceSwapTaskError();
                // The error is compared with two strings in order. Because equals is called on the
                // decrypted string, a null or unmatched error safely falls through to the generic
                // upload-failed title.
                if (ObfuscatedStrings.decrypt("", "").equals(taskError)) {
                    binding.tvFailedTitle.setText(R.string.result_prohibited_content_title);
                } else if (ObfuscatedStrings.decrypt("", "").equals(taskError)) {
                    binding.tvFailedTitle.setText(R.string.result_no_face_detected_title);
                } else {
                    binding.tvFailedTitle.setText(R.string.upload_failed_title);
                }
                Glide.with(binding.ivPreview)
                        .load(item.getTemplateFilePath())
                        .frame(0L)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivPreview);
            }
            break;
            case 2: {
                binding.lyProcessing.setVisibility(View.VISIBLE);
                binding.lyPending.setVisibility(View.GONE);
                binding.lyResult.setVisibility(View.GONE);
                binding.lyFailed.setVisibility(View.GONE);
                Glide.with(context)
                        .load(item.getTemplateFilePath())
                        .frame(0L)
                        .transform(new BlurTransformation(25, 4))
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivPreview);
            }
            break;
            // Any status other than 2, 3 or 4 is shown as pending.
            default: {
                binding.lyProcessing.setVisibility(View.GONE);
                binding.lyPending.setVisibility(View.VISIBLE);
                binding.lyResult.setVisibility(View.GONE);
                binding.lyFailed.setVisibility(View.GONE);
                Glide.with(context)
                        .load(item.getTemplateFilePath())
                        .frame(0L)
                        .transform(new BlurTransformation(25, 4))
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivPreview);
            }
            break;
        }
    }

    @NonNull
    @Override
    protected ItemGenerateRecordBinding createBinding(ViewGroup parent) {
        ItemGenerateRecordBinding binding = ItemGenerateRecordBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // The listener reads binding.getItem() at click time, so it reports the record the
        // recycled row holds then, not when the row was created.
        binding.getRoot().setOnClickListener(view -> {
            notifyItemClick(binding, view);
        });

        return binding;
    }

    private void notifyItemClick(ItemGenerateRecordBinding binding, View view) {
        if (clickListener != null) {
            // Passes null if the row was never bound to a record, because bind returns before
            // setItem for a null item.
            clickListener.onItemClick(binding.getItem());
        }
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(CustomGenerateRecord item);
    }
}
