/*
 * Binds paged AiPhotoTask rows into cards of a fixed size whose look depends on the task's status.
 * PagingDataAdapter diffs incoming pages with the callback built in the constructor.
 * onCreateViewHolder builds a sized card and wires its two click targets, and onBindViewHolder
 * passes each item, or null for a placeholder, to bindItem. Clicks read the task currently set on
 * the binding and go to the listener given to setOnItemClickListener.
 */
package com.ai.photoart.fx.ui.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.ErrorConfig;
import com.ai.photoart.fx.databinding.ItemTaskHistoryBinding;
import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.task.TaskStatus;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.Objects;

public class TaskHistoryPagingAdapter extends PagingDataAdapter<AiPhotoTask,
        DataBoundViewHolder<ItemTaskHistoryBinding>> {

    public interface OnItemClickListener {
        void onItemClick(@NonNull AiPhotoTask task);

        void onItemAction(@NonNull AiPhotoTask task);
    }

    @NonNull
    private final jp.wasabeef.glide.transformations.BlurTransformation blurTransformation;

    private final int itemWidth;
    private final int itemHeight;
    private final int itemMargin;

    private OnItemClickListener itemClickListener;

    public TaskHistoryPagingAdapter(int itemWidth, int itemHeight, int itemMargin) {
        // Rows count as the same item when their task ids match, and are redrawn only when the
        // whole AiPhotoTask differs by equals, so a status or path change on the same id rebinds
        // that row in place.
        super(new DiffUtil.ItemCallback<AiPhotoTask>() {
            @Override
            public boolean areItemsTheSame(@NonNull AiPhotoTask oldItem,
                                           @NonNull AiPhotoTask newItem) {
                return Objects.equals(oldItem.getTaskId(), newItem.getTaskId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull AiPhotoTask oldItem,
                                              @NonNull AiPhotoTask newItem) {
                return Objects.equals(oldItem, newItem);
            }
        });

        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemMargin = itemMargin;

        // One instance is shared by every in-progress preview; in the wasabeef constructor 25 is
        // the blur radius and 4 the sampling factor.
        blurTransformation = new jp.wasabeef.glide.transformations.BlurTransformation(25, 4);
    }

    /**
     * Does nothing when no listener is set or when the row is still an unloaded placeholder.
     */
    private void onRootClicked(ItemTaskHistoryBinding binding, View ignored) {
        if (itemClickListener == null) {
            return;
        }

        AiPhotoTask task = binding.getTask();
        if (task == null) {
            return;
        }

        itemClickListener.onItemClick(task);
    }

    private void onActionClicked(ItemTaskHistoryBinding binding, View ignored) {
        if (itemClickListener == null) {
            return;
        }

        AiPhotoTask task = binding.getTask();
        if (task == null) {
            return;
        }

        itemClickListener.onItemAction(task);
    }

    protected void bindItem(ItemTaskHistoryBinding binding,
                            @Nullable AiPhotoTask task) {
        // A null task is a Paging placeholder. The row is made INVISIBLE rather than GONE, so it
        // keeps its slot until the data arrives.
        binding.setTask(task);
        binding.getRoot().setVisibility(null == task ? View.INVISIBLE : View.VISIBLE);
        if (null == task) {
            // item数据尚未加载完成
            return;
        }

        // Every state layout is hidden first because holders are recycled. Without this, a row
        // could show the layout of its old status together with its new one. Only the branch for
        // the current status turns its own layouts back on.
        binding.completedLayout.setVisibility(View.GONE);

        binding.failedLayout.setVisibility(View.GONE);
        binding.canceledLayout.setVisibility(View.GONE);
        binding.processingLayout.setVisibility(View.GONE);
        binding.processingIndicator.setVisibility(View.GONE);

        Context context = binding.getRoot().getContext();
        switch (TaskStatus.getStatus(task)) {
            case TaskStatus.PROCESSING:
            case TaskStatus.DOWNLOADING:
                // Processing and downloading rows show a blurred preview of the input; frame(0L)
                // takes the frame at time zero when the source is a video.
                Glide.with(context)
                        .load(task.getPreviewUri())
                        .frame(0L)
                        .transform(blurTransformation)
                        .placeholder(R.drawable.img_blur_genvideo)
                        .into(binding.previewImage);
                binding.processingLayout.setVisibility(View.VISIBLE);
                binding.processingIndicator.setVisibility(View.VISIBLE);
                break;
            case TaskStatus.FINISHED:
                Glide.with(context)
                        .load(task.getResultPath())
                        .frame(0L)
                        .placeholder(R.color.color_black_800)
                        .into(binding.previewImage);
                // INVISIBLE rather than GONE keeps the badge's space when
                // TaskStatus.shouldShowBadge is false.
                binding.badgeView.setVisibility(TaskStatus.shouldShowBadge(task) ? View.VISIBLE : View.INVISIBLE);
                binding.completedLayout.setVisibility(View.VISIBLE);
                break;
            case TaskStatus.FAILED:
                // Loading a null model cancels any earlier image request on this reused view and
                // leaves the placeholder colour in its place.
                Glide.with(context)
                        .load((String) null)
                        .placeholder(R.color.color_black_800)
                        .into(binding.previewImage);
                binding.failedLayout.setVisibility(View.VISIBLE);
                // The title is looked up in ErrorConfig from the stored error message.
                binding.errorTitleText.setText(ErrorConfig
                        .getDisplayByTaskError(task.getTaskErrorMsg())
                        .title);
                break;
            case TaskStatus.CANCELED:
                Glide.with(context)
                        .load((String) null)
                        .placeholder(R.color.color_black_800)
                        .into(binding.previewImage);
                binding.canceledLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @NonNull
    protected ItemTaskHistoryBinding createItemBinding(ViewGroup parent) {
        ItemTaskHistoryBinding binding = ItemTaskHistoryBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // Every card gets the constructor's width and height. With itemMargin 8, the card gets 8
        // on the left and right, 0 on top and 16 below.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.cardContainer.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        params.setMargins(itemMargin, 0, itemMargin, 2 * itemMargin);
        binding.cardContainer.setLayoutParams(params);

        // The lambdas capture the binding, not a task, so a recycled holder reports whatever task
        // is bound when the click happens.
        binding.getRoot().setOnClickListener(v -> onRootClicked(binding, v));
        binding.actionButton.setOnClickListener(v -> onActionClicked(binding, v));

        return binding;
    }

    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<ItemTaskHistoryBinding> holder, int position) {
        // An index outside the list gives null, which bindItem treats like a placeholder.
        AiPhotoTask task = position >= 0 && position < getItemCount() ?
                getItem(position) : null;

        bindItem(holder.binding, task);
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ItemTaskHistoryBinding> onCreateViewHolder(@NonNull ViewGroup parent,
                                                                          int viewType) {
        return new DataBoundViewHolder<>(createItemBinding(parent));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
