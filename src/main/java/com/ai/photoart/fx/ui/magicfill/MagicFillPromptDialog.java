/*
 * Lets the user edit a text prompt in a bottom sheet and either pick from saved history or ask the
 * server for improved suggestions. A TextWatcher copies each edit into promptText and calls
 * refreshState, which updates the length counter, cancels any pending suggestion request and
 * decides whether the optimize button or a "perfect" status is shown. requestOptimize and
 * onShowHistoryClick both end in showPrompts, which fills up to three suggestion rows. Server
 * suggestions are remembered in historySet, so choosing one marks the prompt as already optimized.
 * The confirmed text goes to OnPromptConfirmedListener.
 */
package com.ai.photoart.fx.ui.magicfill;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.DialogMagicFillPromptBinding;
import com.ai.photoart.fx.repository.CreditsRepository;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.photo.ai.art.agecam.fx.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import api.PromptListResponse;

import app.util.SchedulerTransformers;

public class MagicFillPromptDialog extends BaseBottomSheetDialogFragment {

    private DialogMagicFillPromptBinding binding;
    private String promptText;
    /**
     * When true, the history list opens as soon as the views are set up.
     */
    private boolean showHistory;
    private OnPromptConfirmedListener callback;

    /**
     * Holds every suggestion returned by the server in this dialog. Prompts loaded from saved
     * history are not added here.
     */
    private final HashSet<String> historySet = new HashSet<>();
    private Disposable requestDisposable;

    /**
     * Fields are set directly rather than through arguments, so they are lost if the fragment is
     * recreated.
     */
    public static void showDialog(FragmentManager fm, String promptText, boolean showHistory,
                                  OnPromptConfirmedListener listener) {
        try {
            MagicFillPromptDialog dialog = new MagicFillPromptDialog();
            dialog.promptText = promptText;
            dialog.showHistory = showHistory;
            dialog.callback = listener;
            dialog.show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // A recreated instance has no prompt or listener, so it is closed at once.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogMagicFillPromptBinding.inflate(inflater, container, false);
        setPeekHeight(getResources().getDimensionPixelOffset(R.dimen.title_height_dp50) / 2);
        setCancelable(false);
        setupViews();
        observeHistory();
        return binding.getRoot();
    }

    private void observeHistory() {
        // Bound to the fragment's lifecycle, so updates stop when the dialog is destroyed.
        AppSettings.getInstance().promptHistory.getHistoryLiveData().observe(this, this::updateHistoryVisibility);
    }

    private void updateHistoryVisibility(ArrayList<String> strings) {
        // INVISIBLE rather than GONE keeps the button's space, so the header does not shift when
        // history appears.
        binding.btnHistory.setVisibility(strings.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any pending suggestion request so its result cannot reach a destroyed binding.
        cancelRequest();
    }

    private void cancelRequest() {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.btnHistory.setOnClickListener(this::onShowHistoryClick);
        binding.btnOk.setOnClickListener(this::onConfirmClick);
        binding.btnAiOptimize.setOnClickListener(this::onOptimizeClick);
        binding.btnReloadOptimize.setOnClickListener(this::onOptimizeAgainClick);
        binding.btnClearHistory.setOnClickListener(this::onReturnToPromptClick);
        binding.btnClear.setOnClickListener(this::onClearTextClick);

        // The text is set before the watcher is attached, so refreshState runs once, explicitly,
        // below.
        binding.etPrompt.setText(promptText);
        binding.etPrompt.requestFocus();
        binding.etPrompt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refreshes the state, which also cancels a suggestion request
                // still in flight for older text.
                promptText = s.toString();
                refreshState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        refreshState();

        if (showHistory) {
            // Goes through the click handler, so the history path is the same as a user tap.
            binding.btnHistory.performClick();
        }
    }

    private void onClearTextClick(View view) {
        promptText = "";
        binding.etPrompt.setText("");
    }

    /**
     * Bound to the clear-history button. It returns the panel to the optimize button and resets
     * the stored history, which then hides the history button through the LiveData observer.
     */
    private void onReturnToPromptClick(View view) {
        binding.btnAiOptimize.setVisibility(View.VISIBLE);
        binding.lyOptimizeStatus.setVisibility(View.GONE);
        binding.lyPromptList.setVisibility(View.GONE);
        AppSettings.getInstance().resetHistory(getContext());
    }

    /**
     * Same steps as onOptimizeClick, run again from the reload button after suggestions or an
     * error were shown.
     */
    private void onOptimizeAgainClick(View view) {
        binding.btnAiOptimize.setVisibility(View.GONE);
        binding.lyOptimizeStatus.setVisibility(View.VISIBLE);
        binding.tvOptimizeStatus.setText(R.string.optimizing_prompt);

        binding.ivOptimizing.setVisibility(View.VISIBLE);
        binding.ivOptimizing.playAnimation();

        binding.lyPromptList.setVisibility(View.GONE);

        requestOptimize();

        // Focus is dropped and the keyboard hidden so the status and suggestion list are not
        // covered.
        binding.etPrompt.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(ObfuscatedStrings.decrypt("", ""));
        imm.hideSoftInputFromWindow(binding.etPrompt.getWindowToken(), 0);
    }

    private void onOptimizeClick(View view) {
        binding.btnAiOptimize.setVisibility(View.GONE);
        binding.lyOptimizeStatus.setVisibility(View.VISIBLE);
        binding.tvOptimizeStatus.setText(R.string.optimizing_prompt);

        binding.ivOptimizing.setVisibility(View.VISIBLE);
        binding.ivOptimizing.playAnimation();

        binding.lyPromptList.setVisibility(View.GONE);

        requestOptimize();

        binding.etPrompt.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(ObfuscatedStrings.decrypt("", ""));
        imm.hideSoftInputFromWindow(binding.etPrompt.getWindowToken(), 0);
    }

    private void onConfirmClick(View view) {
        // The dialog is dismissed before the listener runs, so the listener may open another
        // dialog right away.
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.onPromptConfirmed(promptText);
        }
    }

    private void onShowHistoryClick(View view) {
        // A pending optimize reply is cancelled so it cannot replace the history list once it
        // arrives.
        cancelRequest();
        List<String> historyPrompts = AppSettings.getHistory(getContext());
        // History is shown in placeholder mode: the status header and reload button are hidden and
        // the clear-history button is shown.
        showPrompts(historyPrompts, true);
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void refreshState() {
        int promptLength;
        if (!TextUtils.isEmpty(promptText)) {
            // The mirror view shows the hint when the prompt is empty.
            binding.etFakePrompt.setText(promptText);
            promptLength = promptText.length();
        } else {
            binding.etFakePrompt.setText(binding.etPrompt.getHint());
            promptLength = 0;
        }

        binding.tvMaxLength.setText(promptLength + ObfuscatedStrings.decrypt("", ""));
        // The counter turns red at 500 characters or more. Input is not cut here.
        binding.tvMaxLength.setTextColor(getResources().getColor(
                promptLength >= 500 ? R.color.color_red : R.color.transparent_50p));

        cancelRequest();
        // A prompt equal to an earlier server suggestion shows the "perfect" status instead of the
        // optimize button. For example, after tapping a suggestion, setText triggers this branch.
        if (historySet.contains(promptText)) {
            binding.btnAiOptimize.setVisibility(View.GONE);
            binding.lyOptimizeStatus.setVisibility(View.VISIBLE);
            binding.tvOptimizeStatus.setText(R.string.your_prompt_is_perfect);
            binding.ivOptimizing.setVisibility(View.GONE);
        } else {
            // Whitespace-only text such as "   " trims to empty, so the optimize button stays
            // hidden.
            if (!TextUtils.isEmpty(promptText) && !TextUtils.isEmpty(promptText.trim())) {
                binding.btnAiOptimize.setVisibility(View.VISIBLE);
            } else {
                binding.btnAiOptimize.setVisibility(View.GONE);
            }
            binding.lyOptimizeStatus.setVisibility(View.GONE);
        }
        // Any edit hides the suggestion list, so it never shows options for text that has since
        // changed.
        binding.lyPromptList.setVisibility(View.GONE);
    }

    private void requestOptimize() {
        cancelRequest();
        // Sends the current promptText; the reply is handled on the main thread.
        requestDisposable = CreditsRepository.getInstance().optimizePrompt(promptText)
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(this::onHistoryLoaded, this::onHistoryError);
    }

    private void onHistoryLoaded(PromptListResponse promptListResponse) throws Exception {
        showPrompts(promptListResponse.getPrompts(), false);
        // Suggestions are remembered after they are displayed, so tapping one later is recognised
        // in refreshState.
        historySet.addAll(promptListResponse.getPrompts());
    }

    private void onHistoryError(Throwable throwable) throws Exception {
        // An error is shown as an empty list, which gives the "please reload" header and the
        // reload button.
        showPrompts(new ArrayList<>(), false);
    }

    private void showPrompts(@NonNull final List<String> promptList, boolean isPlaceHolder) {
        binding.btnAiOptimize.setVisibility(View.GONE);
        binding.lyOptimizeStatus.setVisibility(isPlaceHolder ? View.GONE : View.VISIBLE);

        // An empty list chooses the reload header. In history mode the status row is hidden, so
        // this header is not seen there.
        int headerTextRes = promptList.isEmpty() ? R.string.unexpected_please_reload :
                R.string.add_descriptive_words;
        binding.tvOptimizeStatus.setText(headerTextRes);
        binding.ivOptimizing.setVisibility(View.GONE);

        binding.lyPromptList.setVisibility(View.VISIBLE);
        // At most the first three entries are shown; any further entries are ignored. Unused rows
        // are hidden.
        if (promptList.size() > 0) {
            binding.tvPrompt0.setVisibility(View.VISIBLE);
            binding.tvPrompt0.setText(promptList.get(0));
            // Each call rebinds the listener to the current list, so a tap always reads from the
            // list on screen.
            binding.tvPrompt0.setOnClickListener(v -> onSuggestionOneClick(promptList, v));
        } else {
            binding.tvPrompt0.setVisibility(View.GONE);
        }
        if (promptList.size() > 1) {
            binding.tvPrompt1.setVisibility(View.VISIBLE);
            binding.tvPrompt1.setText(promptList.get(1));
            binding.tvPrompt1.setOnClickListener(v -> onSuggestionTwoClick(promptList, v));
        } else {
            binding.tvPrompt1.setVisibility(View.GONE);
        }
        if (promptList.size() > 2) {
            binding.tvPrompt2.setVisibility(View.VISIBLE);
            binding.tvPrompt2.setText(promptList.get(2));
            binding.tvPrompt2.setOnClickListener(v -> onSuggestionThreeClick(promptList, v));
        } else {
            binding.tvPrompt2.setVisibility(View.GONE);
        }
        binding.btnReloadOptimize.setVisibility(isPlaceHolder ? View.GONE : View.VISIBLE);
        binding.btnClearHistory.setVisibility(isPlaceHolder ? View.VISIBLE : View.GONE);
    }

    private void onSuggestionOneClick(List<String> it, View v) {
        binding.etPrompt.setText(it.get(0));
        // The caret moves to the end of the chosen text so the user can keep typing after it.
        binding.etPrompt.setSelection(it.get(0).length());
        binding.etPrompt.requestFocus();
    }

    private void onSuggestionTwoClick(List<String> it, View v) {
        binding.etPrompt.setText(it.get(1));
        binding.etPrompt.setSelection(it.get(1).length());
        binding.etPrompt.requestFocus();
    }

    private void onSuggestionThreeClick(List<String> it, View v) {
        binding.etPrompt.setText(it.get(2));
        binding.etPrompt.setSelection(it.get(2).length());
        binding.etPrompt.requestFocus();
    }

    public interface OnPromptConfirmedListener {
        void onPromptConfirmed(String prompt);
    }
}
