/*
 * Shows a feedback form where the user picks an issue type, writes a message, enters an email
 * address and may attach images or videos, then hands everything to FeedbackViewModel for
 * submission. Form state lives in fields that restoreState seeds from the launching Intent or the
 * saved-instance Bundle, and onSaveInstanceState writes them back. The text watchers and the type
 * selector update those fields and re-run updateSubmitEnabled. Picked media is checked for type
 * and size and copied to a local file on an IO thread, then added to the list on the main thread.
 * The view model's result either swaps the form for a success group or shows a failure toast.
 */
package com.ai.photoart.fx.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;

import com.ai.photoart.fx.common.utils.AnalyticsUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.databinding.ActivityFeedbackBinding;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.model.TaskResult;
import com.ai.photoart.fx.model.IssueType;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.setting.adapter.AttachmentMediaAdapter;
import com.ai.photoart.fx.ui.setting.adapter.AttachmentPickerAdapter;
import com.ai.photoart.fx.ui.setting.adapter.IssueTypeAdapter;
import com.ai.photoart.fx.ui.setting.viewmodel.FeedbackViewModel;
import com.photo.ai.art.agecam.fx.R;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public class FeedbackActivity extends BaseActivity {

    /**
     * Screen name passed to the analytics screen-view log.
     */
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * These keys are shared by the Intent extras and the saved-instance Bundle, so restoreState
     * reads both sources under the same names.
     */
    public static final String EXTRA_FEEDBACK_TYPE = ObfuscatedStrings.decrypt("", "");

    public static final String EXTRA_CONTENT = ObfuscatedStrings.decrypt("", "");

    public static final String EXTRA_EMAIL = ObfuscatedStrings.decrypt("", "");

    public static final String EXTRA_TASK_ID = ObfuscatedStrings.decrypt("", "");

    public static final String EXTRA_ATTACHMENTS = ObfuscatedStrings.decrypt("", "");

    /**
     * Content must reach this many characters before submit is enabled; shorter non-empty text
     * turns the counter red.
     */
    private static final int MIN_CONTENT_LENGTH = 10;

    /**
     * Hard cap enforced by a LengthFilter on the input and shown as the counter's maximum.
     */
    private static final int MAX_CONTENT_LENGTH = 150;

    private ActivityFeedbackBinding binding;

    private IssueType feedbackType;

    private String content;

    /**
     * Holds the typed address only while it matches the email pattern, and an empty string
     * otherwise, which keeps submit disabled.
     */
    private String email;

    private String taskId;

    /**
     * File paths of attachments, including any passed in by the caller; restoreState makes sure it
     * is non-null.
     */
    private ArrayList<String> attachments;

    private FeedbackViewModel viewModel;

    private AttachmentMediaAdapter mediaAdapter;

    private AttachmentPickerAdapter pickerAdapter;

    /**
     * Registered while the field is initialised, so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> mediaPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                    this::onPickedMedia);

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the form preset to the result-issue type with the task id. When taskResult is
     * non-empty it is added as the first attachment.
     */
    public static void startWithTask(@NonNull Context context,
                                     @Nullable String taskId,
                                     @Nullable String taskResult) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(EXTRA_FEEDBACK_TYPE, IssueType.RESULT_ISSUE);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        if (!TextUtils.isEmpty(taskResult)) {
            intent.putExtra(EXTRA_ATTACHMENTS, new ArrayList<>(Collections.singletonList(taskResult)));
        }
        context.startActivity(intent);
    }

    /**
     * Saved state takes priority, so edits survive recreation; the Intent is read only when there
     * is no saved Bundle.
     */
    private boolean restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            feedbackType = (IssueType) savedInstanceState.getSerializable(EXTRA_FEEDBACK_TYPE);
            content = savedInstanceState.getString(EXTRA_CONTENT);
            email = savedInstanceState.getString(EXTRA_EMAIL);
            taskId = savedInstanceState.getString(EXTRA_TASK_ID);
            attachments = savedInstanceState.getStringArrayList(EXTRA_ATTACHMENTS);
        } else if (intent != null) {
            feedbackType = (IssueType) intent.getSerializableExtra(EXTRA_FEEDBACK_TYPE);
            content = intent.getStringExtra(EXTRA_CONTENT);
            email = intent.getStringExtra(EXTRA_EMAIL);
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
            attachments = intent.getStringArrayListExtra(EXTRA_ATTACHMENTS);
        }
        if (attachments == null) {
            // attachments 必须有值
            attachments = new ArrayList<>();
        }

        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!restoreState(savedInstanceState, getIntent())) {
            finish();
            return;
        }

        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // restoreState must fill the fields before setupViews writes them into the inputs. The
        // view model is observed after the views exist, because its callback touches binding.
        setupWindowInsets();
        setupViews();
        observeViewModel();
        AnalyticsUtils.logScreenView(this, TAG);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes back the same fields restoreState reads, under the same keys.
        outState.putSerializable(EXTRA_FEEDBACK_TYPE, feedbackType);
        outState.putString(EXTRA_CONTENT, content);
        outState.putString(EXTRA_EMAIL, email);
        outState.putString(EXTRA_TASK_ID, taskId);
        outState.putStringArrayList(EXTRA_ATTACHMENTS, attachments);
    }

    private void setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::onApplyInsets);
    }

    /**
     * Submit needs three things: a type, content of at least MIN_CONTENT_LENGTH characters, and a
     * non-empty email. The email watcher leaves email empty unless the text matches the pattern,
     * and attachments are optional. Example: 9 characters of content keeps submit disabled even
     * with a valid email.
     */
    private void updateSubmitEnabled() {
        boolean isSubmitEnabled = true;

        if (null == feedbackType) {
            isSubmitEnabled = false;
        } else if (TextUtils.isEmpty(content)
                || content.length() < MIN_CONTENT_LENGTH) {
            isSubmitEnabled = false;
        } else if (TextUtils.isEmpty(email)) {
            isSubmitEnabled = false;
        }

        binding.submitButton.setEnabled(isSubmitEnabled);
    }

    private void setupViews() {
        binding.backButton.setOnClickListener(this::onBackClicked);
        // Lists every IssueType value, with the restored type preselected.
        IssueTypeAdapter adapter = new IssueTypeAdapter();
        adapter.setOnTypeSelectedListener(type -> onIssueTypeSelected(adapter, type));
        adapter.setSelectedType(feedbackType);
        adapter.setData(Arrays.asList(IssueType.values()));
        binding.issueTypeList.setAdapter(adapter);

        // The counter starts at 0 even when content was restored; setText further down fires
        // afterTextChanged, which corrects it.
        binding.contentCountText.setText(String.format(Locale.getDefault(),
                ObfuscatedStrings.decrypt("", ""),
                0, MAX_CONTENT_LENGTH));
        binding.contentInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)
        });

        binding.contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cur = s.toString();
                int curLength = cur.length();
                binding.contentCountText.setText(String.format(Locale.getDefault(),
                        ObfuscatedStrings.decrypt("", ""),
                        curLength, MAX_CONTENT_LENGTH));

                // Red only for 1 to 9 characters; empty text stays neutral. Example: 5 characters
                // shows red, while 0 or 10 shows the normal color.
                int textColor = getColor((curLength > 0 && curLength < MIN_CONTENT_LENGTH) ? R.color.color_red : R.color.transparent_50p);
                binding.contentCountText.setTextColor(textColor);

                // Skips the update when the text equals the stored content, as happens when
                // setText restores the same string; the final updateSubmitEnabled call in
                // setupViews covers that case.
                if (!cur.equals(content)) {
                    content = cur;
                    updateSubmitEnabled();
                }
            }
        });
        // Refills the restored content. A null content clears the field, and the watcher then
        // stores an empty string.
        binding.contentInput.setText(content);

        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cur = s.toString();
                // Any text that does not fully match the address pattern sets email to empty and
                // turns the field red, including a half-typed address and an empty field.
                if (Patterns.EMAIL_ADDRESS.matcher(s).matches()) {
                    int textColor = getColor(R.color.text_first_level_color);
                    binding.emailInput.setTextColor(textColor);

                    email = cur;
                    updateSubmitEnabled();
                } else {
                    int textColor = getColor(R.color.color_red);
                    binding.emailInput.setTextColor(textColor);

                    email = "";
                    updateSubmitEnabled();
                }
            }
        });
        binding.emailInput.setText(email);

        mediaAdapter = new AttachmentMediaAdapter();
        mediaAdapter.setActionListener(new AttachmentMediaAdapter.MediaActionListener() {
            @Override
            public void onPreview(String item) {
                // 不做预览
            }

            // Removing an attachment shows the picker again once fewer than three remain.
            @Override
            public void onDelete(String item) {
                attachments.remove(item);
                mediaAdapter.setData(attachments);
                pickerAdapter.setPickerVisible(attachments.size() < 3);
            }
        });

        pickerAdapter = new AttachmentPickerAdapter();
        pickerAdapter.setOnPickClickListener(this::launchMediaPicker);

        // Attached items come first, followed by the picker cell, in one ConcatAdapter. The picker
        // is offered only while fewer than three items are attached.
        mediaAdapter.setData(attachments);
        pickerAdapter.setPickerVisible(attachments.size() < 3);
        binding.attachmentList.setAdapter(new ConcatAdapter(mediaAdapter, pickerAdapter));

        binding.submitButton.setOnClickListener(this::submitFeedback);
        binding.closeButton.setOnClickListener(this::onCloseClicked);
        // Sets the initial state from the restored fields, because the watchers skip the update
        // when restored text is unchanged.
        updateSubmitEnabled();
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        viewModel.getSubmitResult().observe(this, this::onSubmitResult);
    }

    private WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets) {
        // Pads the root by the system bars, cutout and keyboard together, so the form and buttons
        // stay above the IME. The insets are returned unconsumed.
        Insets innerInset = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()
                | WindowInsetsCompat.Type.ime());
        binding.getRoot().setPadding(innerInset.left, innerInset.top, innerInset.right, innerInset.bottom);
        return insets;
    }

    /**
     * Non-null data counts as success. Otherwise a toast is shown and the form stays, so the user
     * can submit again.
     */
    private void onSubmitResult(TaskResult taskResult) {
        hideLoading();
        if (null != taskResult.getData()) {
            binding.formGroup.setVisibility(View.GONE);
            binding.actionGroup.setVisibility(View.GONE);
            binding.inputGroup.setVisibility(View.GONE);
            binding.successGroup.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(FeedbackActivity.this, R.string.failed_, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the main thread after the copy. A null file only hides the loader and adds nothing.
     */
    private void onFileReady(File file) {
        hideLoading();
        if (null != file) {
            attachments.add(file.getAbsolutePath());
            mediaAdapter.setData(attachments);
            pickerAdapter.setPickerVisible(attachments.size() < 3);
        }
    }

    /**
     * Runs on an IO thread. It rejects a null MIME type or one outside the accepted list, then
     * rejects files whose size column exceeds the limit; when no size is available the copy goes
     * ahead. The file extension is the second part of the MIME type after splitting. Each path
     * back to the UI goes through runOnUiThread and hides the loader.
     */
    private void resolveFile(Uri uri) {
        String mimeType = getContentResolver().getType(uri);
        if (null == mimeType
                || !(mimeType.equalsIgnoreCase(ObfuscatedStrings.decrypt("", ""))
                || mimeType.equalsIgnoreCase(ObfuscatedStrings.decrypt("", ""))
                || mimeType.equalsIgnoreCase(ObfuscatedStrings.decrypt("", ""))
                || mimeType.equalsIgnoreCase(ObfuscatedStrings.decrypt("", ""))
                || mimeType.equalsIgnoreCase(ObfuscatedStrings.decrypt("", "")))) {
            runOnUiThread(this::showUnsupportedFormat);
            return;
        }
        try (Cursor cursor = getContentResolver().query(uri, null, null,
                null, null)) {
            if (null != cursor && cursor.moveToFirst()) {
                int sizeIndex = cursor.getColumnIndex(ObfuscatedStrings.decrypt("", ""));
                if (!cursor.isNull(sizeIndex)) {
                    long size = cursor.getLong(sizeIndex);

                    // 不能超过50mb
                    if (size > 50 * 1024 * 1024) {
                        runOnUiThread(this::showFileTooLarge);
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }
        File attachment = FileUtils.copyUriToFile(this, uri, mimeType.split(ObfuscatedStrings.decrypt("", ""))[1]
                .toLowerCase());
        runOnUiThread(() -> onFileReady(attachment));
    }

    /**
     * The loader is shown on the main thread before the work moves to RxJava's IO scheduler, so
     * the content-resolver query and the copy stay off the UI thread.
     */
    private void processPickedUri(@NonNull Uri uri) {
        showLoading();
        Schedulers.io().scheduleDirect(() -> resolveFile(uri));
    }

    private void showUnsupportedFormat() {
        hideLoading();
        Toast.makeText(this, R.string.file_format_not_supported, Toast.LENGTH_SHORT)
                .show();
    }

    private void showFileTooLarge() {
        hideLoading();
        Toast.makeText(this, R.string.file_too_large, Toast.LENGTH_SHORT).show();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onIssueTypeSelected(IssueTypeAdapter adapter, IssueType type) {
        feedbackType = type;
        adapter.setSelectedType(feedbackType);
        updateSubmitEnabled();
    }

    /**
     * The argument is unused; the picker is limited to images and videos.
     */
    private void launchMediaPicker(String ignored) {
        mediaPickerLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE)
                .build());
    }

    /**
     * 提交
     *
     * @param view view
     */
    private void submitFeedback(View view) {
        // The loader stays up until the view model's result reaches onSubmitResult, which hides
        // it.
        showLoading();
        viewModel.submit(feedbackType, content, email, taskId, attachments);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * A null Uri means the picker closed without a choice.
     */
    private void onPickedMedia(Uri uri) {
        if (null == uri) {
            return;
        }
        processPickedUri(uri);
    }

}
