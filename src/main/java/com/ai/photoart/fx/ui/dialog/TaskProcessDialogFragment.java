/*
 * Shows a non-cancelable progress dialog for one AI photo task. It observes the task through
 * AiPhotoTaskViewModel, updates the tips and loading text as the status changes, and closes once
 * the task ends. showForTask sets the task id on the instance, and onSaveInstanceState and
 * hasTaskId carry it across recreation. While the dialog is shown, TaskManager polls this task;
 * onDismiss restores the general polling settings. A failed task opens an error dialog whose
 * RetryTaskAction deletes the task, and the delete result returns here as a toast.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ErrorConfig;
import com.ai.photoart.fx.databinding.DialogTaskProcessBinding;
import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.task.TaskManager;
import com.ai.photoart.fx.task.TaskStatus;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoart.fx.ui.task.TaskResultActivity;
import com.ai.photoart.fx.ui.task.viewmodel.AiPhotoTaskViewModel;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TaskProcessDialogFragment extends BaseDialogFragment {

    private static final String STATE_TASK_ID = "task_id";

    private DialogTaskProcessBinding binding;
    /**
     * Package-visible so RetryTaskAction can call deleteTask; it is assigned in bindViewModel and
     * is null before the view exists.
     */
    AiPhotoTaskViewModel viewModel;
    /**
     * Set directly by showForTask rather than through arguments, so after recreation it is null
     * until hasTaskId restores it.
     */
    private String taskId;

    public TaskProcessDialogFragment() {
    }

    /**
     * Fills the id from savedInstanceState only when the field is still null, as in a recreated
     * instance, then reports whether an id is known.
     */
    private boolean hasTaskId(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        if (taskId == null && savedInstanceState != null) {
            taskId = savedInstanceState.getString(STATE_TASK_ID);
        }
        return taskId != null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        bindViewModel();
    }

    private void bindViewModel() {
        // Each LiveData is observed with this fragment as lifecycle owner, so callbacks stop once
        // it is destroyed.
        viewModel = new ViewModelProvider(this).get(AiPhotoTaskViewModel.class);
        viewModel.getTask().observe(this, this::updateTaskStatus);
        viewModel.getPollResult().observe(this, this::showFailedToast);
        viewModel.getDeleteResult().observe(this, this::showDeleteResultToast);
        // After the load is requested, TaskManager polling is pointed at this task id; onDismiss
        // undoes this with a null id and different intervals.
        viewModel.loadTask(taskId);
        // Frequently polling task status
        TaskManager.getInstance().startPolling(taskId, 5, 5, TimeUnit.SECONDS);
    }

    private void setupViews() {
        // Initial tips use the 15-second estimate until updateTaskStatus rebuilds them. The mask
        // keeps only the RGB bytes, e.g. 0xFFB58A00 & 0x00FFFFFF gives 0xB58A00, so the formatted
        // color carries no alpha.
        String tipsContent = String.format(
                ObfuscatedStrings.decrypt("", ""),
                getString(R.string.your_creation_will_be_ready_15_seconds),
                getString(
                        R.string.find_your_creations_in_sth_later,
                        String.format(
                                Locale.getDefault(),
                                ObfuscatedStrings.decrypt("", ""),
                                getResources().getColor(R.color.color_dark_yellow) & 0x00FFFFFF,
                                getString(R.string.art_gallery)
                        )
                )
        );
        binding.tvTips.setText(Html.fromHtml(tipsContent));
        binding.btnGotIt.setOnClickListener(view -> {
            onCloseClicked(view);
        });
    }

    private void updateTaskStatus(@Nullable AiPhotoTask task) {
        // A null value leaves nothing to show, so the dialog closes before any view is touched.
        if (task == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Same construction as setupViews, except that slow tasks switch the estimate to the 1–2
        // minute text.
        String tipsContent = String.format(
                ObfuscatedStrings.decrypt("", ""),
                getString(
                        TaskStatus.isSlowTask(task)
                                ? R.string.your_creation_will_be_ready_1_2_minutes
                                : R.string.your_creation_will_be_ready_15_seconds
                ),
                getString(
                        R.string.find_your_creations_in_sth_later,
                        String.format(
                                Locale.getDefault(),
                                ObfuscatedStrings.decrypt("", ""),
                                getResources().getColor(R.color.color_dark_yellow) & 0x00FFFFFF,
                                getString(R.string.art_gallery)
                        )
                )
        );
        binding.tvTips.setText(Html.fromHtml(tipsContent));
        switch (TaskStatus.getStatus(task)) {
            case TaskStatus.PROCESSING:
                binding.tvLoading.setText(R.string.ai_creating_);
                break;
            case TaskStatus.DOWNLOADING:
                binding.tvLoading.setText(R.string.downloading_);
                break;
            // Canceled and finished tasks both open TaskResultActivity before this dialog closes.
            case TaskStatus.CANCELED:
            case TaskStatus.FINISHED:
                TaskResultActivity.start(getContext(), task.getTaskId());
                dismissAllowingStateLoss();
                break;
            case TaskStatus.FAILED:
                // The stored error message maps to a title and description; the delete started by
                // RetryTaskAction's secondary action is reported through the delete observer.
                ErrorConfig.ErrorDisplay display = ErrorConfig.getDisplayByTaskError(task.getTaskErrorMsg());
                CommonDialogFragment.showWithButtons(getChildFragmentManager(), display.title, display.desc,
                        R.string.ok, 0, new RetryTaskAction(this, task));
                break;
            default:
                break;
        }
    }

    private void showFailedToast(Boolean success) {
        if (!success) {
            Toast.makeText(getContext(), R.string.failed_, Toast.LENGTH_SHORT).show();
        }
    }

    private void showDeleteResultToast(Boolean success) {
        Toast.makeText(getContext(), success ? R.string.successful_deleted_ : R.string.failed_, Toast.LENGTH_SHORT).show();
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Exceptions thrown by show, such as a commit after the host's state was saved, are caught and
     * printed so the caller continues.
     */
    public static void showForTask(FragmentManager fragmentManager, @NonNull String taskId) {
        try {
            TaskProcessDialogFragment taskProcessDialogFragment = new TaskProcessDialogFragment();
            taskProcessDialogFragment.taskId = taskId;
            taskProcessDialogFragment.show(
                    fragmentManager,
                    ObfuscatedStrings.decrypt("", "")
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back presses and outside taps do nothing, so only the button, a null task or a finished
        // or canceled status close the dialog.
        setCancelable(false);
        // Without an id, the dialog dismisses and returns no view; the framework then skips
        // onViewCreated, so setupViews and bindViewModel never run against a null binding.
        if (!hasTaskId(getArguments(), savedInstanceState)) {
            dismissAllowingStateLoss();
            return null;
        }
        binding = DialogTaskProcessBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal path, replacing the task-specific polling started in
        // bindViewModel.
        super.onDismiss(dialog);
        // Reset task update interval
        TaskManager.getInstance().startPolling(null, 1, 10, TimeUnit.SECONDS);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here because the id is not kept in the arguments; hasTaskId reads it back.
        outState.putString(STATE_TASK_ID, taskId);
    }
}
