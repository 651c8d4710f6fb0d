/*
 * Binds CustomTemplateRecord items into rows that show a thumbnail, a duration and a status badge
 * chosen from the record's template status, and supports a selection mode. Outside selection mode
 * a row tap is forwarded to the OnItemClickListener; inside it, taps toggle the record in an
 * internal selection list that setSelectionMode resets and getSelectedRecords copies out. Row
 * click handlers read the record from the binding at click time, so they follow whatever record
 * the row currently shows.
 */
package com.ai.photoart.fx.ui.custom.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.common.utils.DateUtils;
import com.ai.photoart.fx.databinding.ItemTemplateRecordBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.custom.basic.TemplateRecordUtils;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TemplateRecordAdapter extends DataBoundListAdapter<CustomTemplateRecord, ItemTemplateRecordBinding> {

    /**
     * When true, rows show the select indicator and taps toggle selection instead of opening the
     * record.
     */
    private boolean selectionMode;

    /**
     * Membership is checked through ArrayList.contains and remove, so it relies on
     * CustomTemplateRecord.equals.
     */
    private final ArrayList<CustomTemplateRecord> selectedRecords = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    /**
     * Rows are matched by primary key so diffing keeps the same row for the same record, while
     * areContentsTheSame triggers a rebind whenever equals reports a difference.
     */
    @Override
    protected boolean areItemsTheSame(CustomTemplateRecord oldItem,
                                      CustomTemplateRecord newItem) {
        return Objects.equals(oldItem.getPrimaryKey(), newItem.getPrimaryKey());
    }

    @Override
    protected boolean areContentsTheSame(CustomTemplateRecord oldItem,
                                         CustomTemplateRecord newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @NonNull
    @Override
    protected ItemTemplateRecordBinding createBinding(ViewGroup parent) {
        ItemTemplateRecordBinding binding = ItemTemplateRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listener is attached once per created binding, not on every bind.
        binding.getRoot().setOnClickListener(v -> onItemViewClicked(binding, v));
        return binding;
    }

    @Override
    protected void bind(ItemTemplateRecordBinding binding, CustomTemplateRecord item) {
        Context context = binding.getRoot().getContext();
        // A row with no item or context keeps whatever it showed before.
        if (context == null || item == null) {
            return;
        }
        binding.setRecord(item);

        binding.ivSelect.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // The selected state is read from the list on every bind, so a recycled row reflects its
        // new item.
        binding.ivSelect.setSelected(selectedRecords.contains(item));

        // 1: template ready, 2: upload or detection failed, otherwise still processing
        switch (TemplateRecordUtils.getTemplateStatus(item)) {
            case TemplateRecordUtils.TemplateStatus.STATUS_FAILED:
                binding.layoutProcessing.setVisibility(View.GONE);
                binding.layoutResult.setVisibility(View.VISIBLE);
                binding.tvDuration.setText(DateUtils.formatTimestamp(item.getDuration(), ObfuscatedStrings.decrypt("", "")));
                binding.layoutStatus.setVisibility(View.VISIBLE);
                binding.ivStatus.setImageResource(R.drawable.ic_upload_failed);
                binding.tvStatus.setTextColor(context.getColor(R.color.color_red));
                // The same two detection error values used on the upload screen get their own
                // labels here; anything else shows the generic upload failure.
                String taskError = item.getDetectTaskError();
                if (ObfuscatedStrings.decrypt("", "") .equals(taskError)) {
                    binding.tvStatus.setText(R.string.result_prohibited_content_title);
                } else if (ObfuscatedStrings.decrypt("", "") .equals(taskError)) {
                    binding.tvStatus.setText(R.string.result_no_face_detected_title);
                } else {
                    binding.tvStatus.setText(R.string.upload_failed_title);
                }

                Glide.with(binding.ivThumbnail)
                        .load(item.getFilePath())
                        .frame(0)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivThumbnail);
                break;
            case TemplateRecordUtils.TemplateStatus.STATUS_SUCCESS:
                binding.layoutProcessing.setVisibility(View.GONE);
                binding.layoutResult.setVisibility(View.VISIBLE);
                binding.tvDuration.setText(DateUtils.formatTimestamp(item.getDuration(), ObfuscatedStrings.decrypt("", "")));

                // For ready templates, expiry wins over usage: an expired record shows the red
                // expired badge, a used one shows no badge, and an unused one shows the yellow
                // ready badge.
                if (TemplateRecordUtils.isRecordExpired(item)) {
                    binding.layoutStatus.setVisibility(View.VISIBLE);
                    binding.ivStatus.setImageResource(R.drawable.ic_upload_failed);
                    binding.tvStatus.setTextColor(context.getColor(R.color.color_red));
                    binding.tvStatus.setText(R.string.expired);
                } else if (item.getUsedCount() > 0) {
                    binding.layoutStatus.setVisibility(View.GONE);
                } else {
                    binding.layoutStatus.setVisibility(View.VISIBLE);
                    binding.ivStatus.setImageResource(R.drawable.ic_upload_ready);
                    binding.tvStatus.setTextColor(context.getColor(R.color.color_yellow));
                    binding.tvStatus.setText(R.string.ready_to_swap);
                }

                Glide.with(binding.ivThumbnail)
                        .load(item.getFilePath())
                        .frame(0)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivThumbnail);
                break;
            // Any status other than failed or success is shown as processing: the result and
            // status areas are hidden and the thumbnail is blurred with radius 25 at sampling 4.
            default:
                binding.layoutProcessing.setVisibility(View.VISIBLE);
                binding.layoutResult.setVisibility(View.GONE);
                binding.layoutStatus.setVisibility(View.GONE);

                Glide.with(binding.ivThumbnail)
                        .load(item.getFilePath())
                        .frame(0)
                        .transform(new BlurTransformation(25, 4))
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivThumbnail);
                break;
        }
    }

    /**
     * In selection mode the indicator is flipped directly on this row rather than through a
     * rebind; otherwise the record goes to the listener, if one is set.
     */
    private void onItemViewClicked(ItemTemplateRecordBinding binding, View view) {
        CustomTemplateRecord record = binding.getRecord();
        if (record == null) {
            return;
        }
        if (selectionMode) {
            if (selectedRecords.contains(record)) {
                selectedRecords.remove(record);
                binding.ivSelect.setSelected(false);
            } else {
                selectedRecords.add(record);
                binding.ivSelect.setSelected(true);
            }
        } else {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(record);
            }
        }
    }

    /**
     * Returns a copy, so callers cannot alter the adapter's own selection.
     */
    public ArrayList<CustomTemplateRecord> getSelectedRecords() {
        return new ArrayList<>(selectedRecords);
    }

    public void setOnItemClickListener ( OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Entering or leaving selection mode clears any selection and rebinds every row so the
     * indicators appear or disappear.
     */
    public void setSelectionMode ( boolean selectionMode) {
        this.selectionMode = selectionMode;
        this.selectedRecords.clear();
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(CustomTemplateRecord imageRecord);
    }
}
