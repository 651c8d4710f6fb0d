/*
 * Shows the progress screen for one AI photo task, identified by an id taken from the launch
 * intent or from saved state. onCreate restores that id, builds the views, subscribes to the view
 * model's task, poll-result and delete-result streams, then loads the task and asks TaskManager to
 * poll it. Each task update redraws the blurred preview and the origin thumbnails, then branches
 * on status. Processing or downloading shows loading text, a failure opens an error dialog, and
 * finished or canceled hands off to TaskResultActivity. Confirming the failure dialog goes through
 * TaskRetryListener, which deletes the task through the same view model.
 */
package com.ai.photoart.fx.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ErrorConfig;
import com.ai.photoart.fx.databinding.ActivityTaskProcessBinding;
import com.ai.photoart.fx.databinding.ItemTaskOriginImgBinding;
import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.task.TaskManager;
import com.ai.photoart.fx.task.TaskStatus;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.task.viewmodel.AiPhotoTaskViewModel;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;
import business.BusinessTypes;

public class TaskProcessActivity extends BaseActivity {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    public static final String EXTRA_TASK_ID = ObfuscatedStrings.decrypt("", "");
    /**
     * Tells whether the screen was opened from history; it decides whether the wait-in-background
     * button goes back or opens MainActivity.
     */
    public static final String EXTRA_FROM_HISTORY = ObfuscatedStrings.decrypt("", "");
    private ActivityTaskProcessBinding binding;
    private String taskId;
    private boolean fromHistory;

    /**
     * Package-private so TaskRetryListener can call deleteTask on it; assigned only in
     * setupObservers, so it stays null when restoreState fails.
     */
    AiPhotoTaskViewModel viewModel;

    /**
     * restoreState reads both extras back under the same keys; the two-argument overload passes
     * false for fromHistory.
     */
    public static void start(@NonNull Context context, @NonNull String taskId, boolean fromHistory) {
        Intent starter = new Intent(context, TaskProcessActivity.class);
        starter.putExtra(EXTRA_TASK_ID, taskId);
        starter.putExtra(EXTRA_FROM_HISTORY, fromHistory);
        context.startActivity(starter);
    }

    public static void start(@NonNull Context context, @NonNull String taskId) {
        start(context, taskId, false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a task id nothing can be loaded or polled, so the activity closes before
        // inflating any view.
        if (!restoreState(savedInstanceState, getIntent())) {
            finish();
            return;
        }
        binding = ActivityTaskProcessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindowInsets();
        setupClickListeners();
        setupObservers();
    }

    private boolean restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state takes priority over the intent, so after recreation the values written in
        // onSaveInstanceState are used; when both sources are null, taskId stays null and the
        // method returns false.
        if (savedInstanceState != null) {
            taskId = savedInstanceState.getString(EXTRA_TASK_ID);
            fromHistory = savedInstanceState.getBoolean(EXTRA_FROM_HISTORY, false);
        } else if (intent != null) {
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
            fromHistory = intent.getBooleanExtra(EXTRA_FROM_HISTORY, false);
        }
        return taskId != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen replaces the polling of this task with a call that passes no task id,
        // first run after 1 second and then every 10 seconds.
        TaskManager.getInstance().startPolling(null, 1L, 10L, TimeUnit.SECONDS);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys as the intent extras so restoreState reads either source the
        // same way.
        outState.putString(EXTRA_TASK_ID, taskId);
        outState.putBoolean(EXTRA_FROM_HISTORY, fromHistory);
    }

    private void setupWindowInsets() {
        // 使用 ViewCompat.setOnApplyWindowInsetsListener 设置窗口边距
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::applyWindowInsets);

    }

    private void setupClickListeners() {
        // Besides the back button, this fills the tips text: the dark-yellow color is masked with
        // 0xFFFFFF to drop its alpha byte (0xFFAABBCC becomes 0xAABBCC), formatted with the
        // gallery label, inserted into the tips string and parsed as HTML.
        binding.btnBack.setOnClickListener(this::onBackClicked);

        // 设置提示文案
        binding.tvTips.setText(Html.fromHtml(getString(R.string.find_your_creations_in_sth_later,
                String.format(Locale.getDefault(),
                        ObfuscatedStrings.decrypt("", ""),
                        0xFFFFFF & getColor(R.color.color_dark_yellow),
                        getString(R.string.art_gallery)))));

        binding.btnWaitInBackground.setOnClickListener(this::onGalleryClicked);
    }

    private void setupObservers() {
        viewModel = new ViewModelProvider(this).get(AiPhotoTaskViewModel.class);

        viewModel.getTask().observe(this, this::onTaskChanged);
        viewModel.getPollResult().observe(this, this::onPollResult);
        viewModel.getDeleteResult().observe(this, this::onDeleteResult);

        // Observers are registered before loadTask so the first emitted task reaches
        // onTaskChanged; polling then starts with a 5 second delay and a 5 second period.
        viewModel.loadTask(taskId);

        TaskManager.getInstance().startPolling(taskId,
                5L, 5L, TimeUnit.SECONDS);
    }

    /**
     * Pads the root by the system bar and display cutout insets combined, and returns the insets
     * unconsumed.
     */
    private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat compat) {
        // 1.获取系统栏和刘海屏的边距信息
        Insets systemBarsInsets = compat.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        | WindowInsetsCompat.Type.displayCutout()
        );
        // 2. 设置根视图的内边距，使其避开系统栏和刘海屏
        binding.getRoot().setPadding(
                systemBarsInsets.left,
                systemBarsInsets.top,
                systemBarsInsets.right,
                systemBarsInsets.bottom
        );

        // 3. 返回边距信息，允许后续的视图继续设置其边距
        return compat;
    }

    private void onTaskChanged(AiPhotoTask task) {
        // A null task leaves nothing to show, so the screen closes.
        if (task == null) {
            finish();
            return;
        }

        showTaskState(task);

        // The status is derived by TaskStatus from the whole task; a status outside the five cases
        // leaves only the redrawn preview and tips.
        int state = TaskStatus.getStatus(task);
        switch (state) {
            case TaskStatus.PROCESSING:
                // Multi-reference tasks get their own creating label; every other business type
                // uses the generic one.
                binding.tvLoading.setText(
                        BusinessTypes.typeOf(task.getBusinessType())
                                == BusinessTypes.MULTI_REFERENCE ?
                                R.string.multi_ref_creating_
                                : R.string.ai_creating_
                );
                break;
            case TaskStatus.DOWNLOADING:
                binding.tvLoading.setText(R.string.downloading_);
                break;
            case TaskStatus.FAILED:
                ErrorConfig.ErrorDisplay errorDisplay =
                        ErrorConfig.getDisplayByTaskError(
                                task.getTaskErrorMsg()
                        );
                // Shows the mapped error title and description with an OK button and 0 as the
                // second button argument; confirming goes to TaskRetryListener, which shows
                // loading and deletes this task.
                CommonDialogFragment.showWithButtons(
                        getSupportFragmentManager(),
                        errorDisplay.title,
                        errorDisplay.desc,
                        R.string.ok,
                        0,
                        new TaskRetryListener(this, task)
                );
                break;
            case TaskStatus.CANCELED:
            case TaskStatus.FINISHED:
                // Canceled and finished tasks both open the result screen, and this activity
                // finishes so going back does not return to the progress view.
                TaskResultActivity.start(this, task.getTaskId());
                finish();
                break;
        }
    }

    private void onPollResult(Boolean pollResult) {
        // 隐藏Loading
        hideLoading();

        // 失败提示
        if (!pollResult) {
            // Only a false result shows a toast; the loading is hidden on either outcome.
            Toast.makeText(this, R.string.failed_, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both outcomes are reported after hiding the loading that TaskRetryListener showed before
     * deleting.
     */
    private void onDeleteResult(Boolean deleteResult) {
        // 隐藏Loading
        hideLoading();

        // 该任务删除
        Toast.makeText(this, deleteResult ? R.string.successful_deleted_
                        : R.string.failed_,
                Toast.LENGTH_SHORT).show();
    }


    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onGalleryClicked(View v) {
        // When opened from history, going back returns to the previous screen; otherwise
        // MainActivity is opened.
        if (fromHistory) {
            onBackPressed();
        } else {
            MainActivity.startFrom(this);
        }
    }

    private void showTaskState(@NonNull AiPhotoTask task) {
        // Frame 0 is requested so a video preview shows its first frame, blurred with radius 25
        // and sampling 4 behind the progress.
        Glide.with(this)
                .load(task.getPreviewUri())
                .frame(0L)
                .transform(new BlurTransformation(25, 4))
                .placeholder(R.drawable.img_blur_genvideo)
                .into(binding.ivBlur);

        // Multi-reference tasks skip the origin thumbnails entirely.
        if (BusinessTypes.typeOf(task.getBusinessType()) != BusinessTypes.MULTI_REFERENCE) {
            // 原图容器
            int[] latestReferencedIds = binding.originFlow.getReferencedIds();
            // Views from the previous update are removed by the ids the Flow still references, so
            // repeated task updates replace the thumbnails instead of stacking them.
            for (int i : latestReferencedIds) {
                View previousImageView = binding.originContainer.findViewById(i);
                if (previousImageView != null) {
                    binding.originContainer.removeView(previousImageView);
                }
            }
            // 单张原图时使用较大尺寸
            List<String> originPaths = TaskStatus.getOriginPaths(task);
            int[] referencedIds = new int[originPaths.size()];
            for (int i = 0; i < originPaths.size(); i++) {
                String originPath = originPaths.get(i);
                ItemTaskOriginImgBinding originBinding = ItemTaskOriginImgBinding.inflate(getLayoutInflater());
                // Fresh ids let the Flow reference each new thumbnail; with three origins,
                // referencedIds holds three generated ids in list order.
                referencedIds[i] = View.generateViewId();
                originBinding.getRoot().setId(referencedIds[i]);
                Glide.with(this)
                        .load(originPath)
                        .placeholder(R.color.color_black_800)
                        .into(originBinding.getRoot());
                // A single origin uses the larger w360dp_dp48 size and several use w360dp_dp42,
                // applied as both width and height.
                int imageWidth = getResources().getDimensionPixelSize(
                        originPaths.size() == 1 ?
                                R.dimen.w360dp_dp48 :
                                R.dimen.w360dp_dp42
                );
                binding.originContainer.addView(originBinding.getRoot(), imageWidth, imageWidth);
            }
            binding.originFlow.setReferencedIds(referencedIds);
        }

        // A delayed task gets the "doing our best" variant of the ready message.
        int readyTips = TaskStatus.isDelayed(task) ?
                R.string.your_creation_will_be_ready_doing_our_best : R.string.your_creation_will_be_ready;
        binding.tvReadyTips.setText(readyTips);
    }

}
