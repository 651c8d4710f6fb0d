/*
 * Shows one category's task history as a two-column paged grid, and marks unread tasks as read
 * once they appear on screen. onViewCreated restores the category, builds the adapter, grid and
 * listeners, then subscribes to a ViewModel scoped to the activity; onResume then either loads the
 * first page or asks for a refresh. Tapping a task routes by its status to the result screen, the
 * progress screen or a retry dialog. Delete and retry show a loading state that the ViewModel's
 * result streams later hide. markedTaskIds is shared by the scroll, page-update and resume paths,
 * so each task ID is sent for marking at most once per fragment instance.
 */
package com.ai.photoart.fx.ui.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ErrorConfig;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentTaskHistoryListBinding;
import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.model.CategoryType;
import com.ai.photoart.fx.task.TaskStatus;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.task.adapter.TaskHistoryLoadStateAdapter;
import com.ai.photoart.fx.ui.task.adapter.TaskHistoryPagingAdapter;
import com.ai.photoart.fx.ui.task.viewmodel.TaskHistoryViewModel;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

public class TaskHistoryListFragment extends BaseFragment {
    private final static String TAG = ObfuscatedStrings.decrypt("", "");

    public final static String KEY_CATEGORY_TYPE = ObfuscatedStrings.decrypt("", "");

    private FragmentTaskHistoryListBinding binding;

    private TaskHistoryViewModel viewModel;

    private TaskHistoryPagingAdapter pagingAdapter;

    private CategoryType categoryType;

    /**
     * IDs already passed to markTasksRead; it is checked before sending and never cleared, so
     * repeated scroll or page callbacks do not resend an ID.
     */
    private final Set<String> markedTaskIds = new HashSet<>();

    private void observeViewModel() {
        // The activity scope means fragments for other categories share this ViewModel, and each
        // call passes categoryType to pick its own stream. Observers use the view lifecycle, so
        // they detach with the view and are registered again on the next onViewCreated.
        viewModel = new ViewModelProvider(requireActivity()).get(TaskHistoryViewModel.class);
        viewModel.getPagingData(categoryType).observe(getViewLifecycleOwner(), this::submitPagingData);
        viewModel.getRefreshSignal(categoryType).observe(getViewLifecycleOwner(), this::handleRefreshSignal);
        viewModel.actionResult().observe(getViewLifecycleOwner(), this::handleActionResult);
        viewModel.deleteResult().observe(getViewLifecycleOwner(), this::handleDeleteResult);
    }

    /**
     * Collects unread, not-yet-sent task IDs in the visible range and sends them in one batch.
     * force skips the RESUMED check, and onResume passes true so the call made while resuming is
     * not blocked by it.
     */
    private void markVisibleTasksAsRead(boolean force) {
        if (binding == null
                || pagingAdapter == null
                || getView() == null) {
            return;
        }

        // Scroll and page callbacks pass false, so rows laid out while the fragment is not resumed
        // stay unread.
        if (!force) {
            if (!getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                return;
            }
        }

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so the grid set in setupViews passes this
        // check.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        // Both return NO_POSITION (-1) when nothing is laid out, as with an empty list.
        if (firstVisiblePosition < 0 || lastVisiblePosition < 0) {
            return;
        }

        List<String> unreadTaskIds = new ArrayList<>();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            // The visible range can include the load-state footer, whose position equals the task
            // count. For example, with 6 tasks and positions 0 to 6 visible, position 6 is
            // skipped.
            if (pagingAdapter.getItemCount() > i) {
                // peek reads an already-loaded item without triggering a page load, and gives null
                // for a placeholder.
                AiPhotoTask photoTask = pagingAdapter.peek(i);
                if (photoTask == null) {
                    continue;
                }
                // Only a flag of exactly 1 counts as unread.
                if (photoTask.getUnreadFlag() != 1) {
                    continue;
                }
                String taskId = photoTask.getTaskId();
                if (markedTaskIds.contains(taskId)) {
                    continue;
                }

                // The ID is recorded before the ViewModel call, so it is not sent again even if
                // marking it fails.
                markedTaskIds.add(taskId);
                unreadTaskIds.add(taskId);
            }
        }

        if (!unreadTaskIds.isEmpty()) {
            viewModel.markTasksRead(unreadTaskIds);
        }
    }

    private void setupViews() {
        binding.btnGotoTop.setOnClickListener(this::onBackToTopClick);

        int screenWidth = DeviceUtils.getScreenWidth(requireContext());
        int itemMargin = DeviceUtils.dpToPx(requireContext(), 10.0f);
        int itemGap = DeviceUtils.dpToPx(requireContext(), 8.0f);
        int spanCount = 2;
        // Width left after margins and gaps, split evenly between the columns
        int itemWidth = (int) ((screenWidth - itemMargin - itemGap - itemGap * 2 * spanCount) / (float) spanCount);
        // Each cell is 4:5, height being width / 0.8. If dpToPx gives a margin of 30 and a gap of
        // 24 on a 1080 px screen, width = (1080 - 30 - 24 - 96) / 2 = 465 and height = 581.
        int itemHeight = (int) (itemWidth / 0.8f);

        pagingAdapter = new TaskHistoryPagingAdapter(itemWidth, itemHeight, itemGap);
        pagingAdapter.setOnItemClickListener(new TaskHistoryPagingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull AiPhotoTask item) {
                // A status not listed here makes the tap do nothing.
                int statusCode = TaskStatus.getStatus(item);
                switch (statusCode) {
                    case TaskStatus.FAILED:
                        showTaskErrorDialog(item);
                        break;
                    case TaskStatus.CANCELED:
                    case TaskStatus.FINISHED:
                        TaskResultActivity.start(requireContext(), item.getTaskId());
                        break;
                    case TaskStatus.PROCESSING:
                    case TaskStatus.DOWNLOADING:
                        TaskProcessActivity.start(requireContext(), item.getTaskId(), true);
                        break;
                }
            }

            @Override
            public void onItemAction(@NonNull AiPhotoTask item) {
                // Hidden again in handleDeleteResult when the ViewModel reports the outcome.
                showLoading();
                viewModel.deleteTask(item);
            }
        });

        pagingAdapter.addOnPagesUpdatedListener(
                this::onPagesUpdated
        );
        pagingAdapter.addLoadStateListener(
                this::onLoadStateChanged
        );
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // dy accumulated since the last check. Once it passes 90% of a row height (about 523
            // px for a 581 px row), it resets and visible rows are checked, so marking runs about
            // once per row scrolled rather than on every scroll frame.
            private int scrollDistance = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    markVisibleTasksAsRead(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int scrollOffset = recyclerView.computeVerticalScrollOffset();
                // The back-to-top button shows only after scrolling past half the screen width.
                binding.btnGotoTop.setVisibility(
                        scrollOffset > DeviceUtils.getScreenWidth(getContext()) / 2
                                ? View.VISIBLE : View.GONE
                );

                scrollDistance += dy;
                if (Math.abs(scrollDistance) > itemHeight * 0.9f) {
                    scrollDistance = 0;
                    markVisibleTasksAsRead(false);
                }
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), spanCount, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer added by withLoadStateFooter sits at the position equal to the task
                // count, so it spans both columns while tasks take one.
                return position == pagingAdapter.getItemCount()
                        ? gridLayoutManager.getSpanCount()
                        : 1;
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        // Holds back restoring the saved scroll position until the adapter has items, so it is not
        // used up against an empty list after recreation.
        pagingAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        binding.recyclerView.setAdapter(
                pagingAdapter.withLoadStateFooter(
                        new TaskHistoryLoadStateAdapter(this::retryLoad)
                )
        );

        binding.refreshLayout.setOnRefreshListener(
                this::refreshList
        );
    }

    /**
     * Submission is tied to the fragment's lifecycle here, not the view's.
     */
    private void submitPagingData(PagingData pagingData) {
        pagingAdapter.submitData(getLifecycle(), pagingData);
    }

    /**
     * After refreshing, it reports the signal as handled for this category through
     * markRefreshHandled.
     */
    private void handleRefreshSignal(Boolean refresh) {
        if (refresh) {
            pagingAdapter.refresh();
            viewModel.markRefreshHandled(categoryType);
        }
    }

    /**
     * Result of a retry: only failure shows a toast, and success just clears the loading state.
     */
    private void handleActionResult(Boolean result) {
        hideLoading();
        if (!result) {
            Toast.makeText(getContext(), R.string.failed_, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleDeleteResult(Boolean result) {
        hideLoading();
        Toast.makeText(getContext(), result ? R.string.successful_deleted_ : R.string.failed_, Toast.LENGTH_SHORT).show();
    }

    private void onBackToTopClick(View view) {
        binding.recyclerView.scrollToPosition(0);
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    private void checkVisibleItems() {
        markVisibleTasksAsRead(false);
    }

    /**
     * After each page update, if no item or the first item is fully visible (position -1 or 0), it
     * jumps to the top so items inserted above are shown. Returning null satisfies the Kotlin Unit
     * callback type.
     */
    private Unit onPagesUpdated() {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));

        if (binding.recyclerView.getChildCount() > 0) {
            RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisiblePosition <= 0) {
                    binding.recyclerView.scrollToPosition(0);
                    binding.btnGotoTop.setVisibility(View.GONE);
                }
            }
        }

        // Posting defers the read check until the RecyclerView has laid out the new items; checked
        // immediately, the visible positions would still reflect the old layout.
        binding.recyclerView.post(
                this::checkVisibleItems
        );
        return null;
    }

    /**
     * The swipe spinner follows the combined refresh state. The empty-or-not choice waits for the
     * source refresh to finish, so an empty list is not reported mid-load. When it is empty, the
     * list stays VISIBLE but fully transparent behind the empty view.
     */
    private Unit onLoadStateChanged(CombinedLoadStates states) {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", "") + states);

        binding.refreshLayout.setRefreshing(states.getRefresh() instanceof LoadState.Loading);

        if (states.getSource().getRefresh() instanceof LoadState.NotLoading) {
            if (pagingAdapter.getItemCount() == 0) {
                binding.recyclerView.setAlpha(0f);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.recyclerView.setAlpha(1f);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
            }
        }
        return null;
    }

    private void retryLoad() {
        pagingAdapter.retry();
    }

    private void refreshList() {
        pagingAdapter.refresh();
    }

    /**
     * categoryType is set on the field, not in arguments, so after recreation it comes back only
     * through onSaveInstanceState and restoreState.
     */
    public static TaskHistoryListFragment newInstance(@NonNull CategoryType categoryType) {
        TaskHistoryListFragment fragment = new TaskHistoryListFragment();
        fragment.categoryType = categoryType;
        return fragment;
    }

    /**
     * On first creation the bundle is null and the value from newInstance is kept.
     */
    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            categoryType = (CategoryType) savedInstanceState.getSerializable(KEY_CATEGORY_TYPE);
        }
    }

    private void showTaskErrorDialog(@NonNull AiPhotoTask task) {
        ErrorConfig.ErrorDisplay errorDisplay = ErrorConfig.getDisplayByTaskError(task.getTaskErrorMsg());
        int refundCredits = TaskStatus.getRefundCredits(task);

        String title = getString(errorDisplay.title);
        // The refund sentence is appended only when the refund is non-zero; getQuantityString
        // picks the plural form from the count, e.g. 2 gives the text for 2.
        String desc = getString(errorDisplay.desc) + (refundCredits == 0 ? "" : (" " + getResources().getQuantityString(R.plurals.sth_credit_have_been_refunded, refundCredits, String.valueOf(refundCredits))));
        CommonDialogFragment.showActionDialog(
                getChildFragmentManager(),
                R.drawable.vector_task_error,
                title,
                desc,
                R.string.retry,
                R.string.cancel,
                new CommonDialogFragment.DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        showLoading();
                        // Hidden again in handleActionResult.
                        viewModel.retryTask(task);
                    }
                }
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTaskHistoryListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is already set here, because observeViewModel runs in onViewCreated, before
        // onResume.
        markVisibleTasksAsRead(true);

        // An empty category loads its first page; a category that already has tasks is refreshed
        // on each resume.
        if (!viewModel.hasTasks(categoryType)) {
            viewModel.loadFirstPage(categoryType);
        } else {
            viewModel.refreshTasks(categoryType);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_CATEGORY_TYPE, categoryType);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // restoreState must run first so setupViews and observeViewModel see the restored
        // category. observeViewModel comes after setupViews because submitPagingData needs the
        // adapter.
        restoreState(savedInstanceState);
        setupViews();
        observeViewModel();
    }
}
