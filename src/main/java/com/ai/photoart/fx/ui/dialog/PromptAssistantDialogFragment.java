/*
 * Bottom sheet that helps the user write a prompt: it starts from a keyword, shows either cached
 * prompts from PromptRepository or recommendation chips built from the style cache, and can
 * request up to three optimized prompts for the keyword. The keyword field mirrors the edit text
 * in both directions: updateInputState pushes it into the field and the TextWatcher pulls edits
 * back, and each side skips equal text so they do not loop. Picking a chip fills the field and
 * triggers btnRequest, which shows the assistant panel and triggers btnReloadOptimize, which
 * starts the request whose result or error ends in showPrompts. Choosing a shown prompt reports it
 * through PromptCallback and dismisses, and every dismissal disposes any pending request.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.GradientTextUtils;
import com.ai.photoart.fx.databinding.DialogPromptAssistantBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBinding;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.repository.PromptRepository;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.photo.ai.art.agecam.fx.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import business.BusinessType;
import constants.StyleCategory;
import app.util.SchedulerTransformers;

public class PromptAssistantDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogPromptAssistantBinding binding;

    @Nullable
    private Disposable searchDisposable;

    private BusinessType business;

    private int height;

    /**
     * Current text of the prompt field; null after the clear button.
     */
    private String keyword;

    /**
     * Last non-empty keyword that was sent for optimization, so a reload after the field is
     * cleared still requests with the previous text.
     */
    private String lastKeyword;

    private PromptCallback callback;

    /**
     * Returns null rather than a fragment when show throws; the exception is only printed.
     */
    public static PromptAssistantDialogFragment newInstance(@NonNull FragmentManager fragmentManager,
                                                            @NonNull BusinessType business,
                                                            int height,
                                                            String keyword,
                                                            PromptCallback callback) {
        try {
            PromptAssistantDialogFragment fragment = new PromptAssistantDialogFragment();
            fragment.business = business;
            fragment.height = height;
            fragment.keyword = keyword;
            fragment.callback = callback;
            fragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * May be called again from outside while the sheet is shown; it returns quietly before the
     * binding exists or while the fragment is detached or being removed.
     */
    public void adjustHeight(int height) {
        if (getContext() == null || isDetached() || isRemoving() || null == binding) {
            return;
        }

        LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) binding.lyBottom.getLayoutParams();
        bottomLayoutParams.height = height;
        binding.lyBottom.setLayoutParams(bottomLayoutParams);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.lyContent.getLayoutParams();
        // The content area gets what is left of the screen after the bottom area and a fixed
        // 200dp; for example, a 2000px screen, height 800 and 200dp equal to 550px give 650px.
        layoutParams.height = DeviceUtils.getScreenHeight(getContext()) - height - DeviceUtils.dpToPx(getContext(), 200f);
        binding.lyContent.setLayoutParams(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // business is set only by newInstance; without it there is no category or key to work
        // with, so no view is created and the sheet closes.
        if (business == null) {
            dismissAllowingStateLoss();
            return null;
        }

        binding = DialogPromptAssistantBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        cancelRequest();
        if (null != callback) {
            callback.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // adjustHeight needs the binding from onCreateView, and setupViews must attach the watcher
        // and listeners before loadPrompts may replace the keyword and show results.
        adjustHeight(height);
        setupViews();
        loadPrompts();
    }

    private void loadPrompts() {
        List<String> prompts;
        // A non-empty cached keyword for this category replaces the keyword given to newInstance,
        // and its cached prompts are shown directly when there are any.
        String cachedKeyword = PromptRepository.getInstance().getLastKeyword(business.getCategory());
        if (!TextUtils.isEmpty(cachedKeyword)) {
            keyword = cachedKeyword;
            updateInputState();
            prompts = PromptRepository.getInstance().getPrompts(cachedKeyword, business.getCategory());
        } else {
            prompts = null;
        }
        // Recommendation chips are the fallback when there is no cached keyword, or its prompt
        // list is null or empty.
        if (prompts == null || prompts.isEmpty()) {
            binding.lyRecommend.setVisibility(View.VISIBLE);
            binding.lyAssistant.setVisibility(View.GONE);

            // Lays the chips out left to right and wraps them onto new rows.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            layoutManager.setAlignItems(AlignItems.FLEX_START);
            binding.recommendRecyclerView.setLayoutManager(layoutManager);

            DataBoundListAdapter<String, ItemRecommendBinding> adapter = new RecommendAdapter(this::applyKeyword);
            binding.recommendRecyclerView.setAdapter(adapter);

            // The MAIN category draws from the main styles and every other category from OTHER;
            // styles with empty prompt text are skipped.
            ArrayList<PhotoStyle> styles = business.getCategory() == MaterialCategory.MAIN
                    ? StyleConfigCache.getInstance().getPhotoStyles(StyleCategory.MAIN)
                    : StyleConfigCache.getInstance().getPhotoStyles(StyleCategory.OTHER);
            List<String> values = new ArrayList<>();
            for (PhotoStyle style : styles) {
                String prompt = style.getPromptText();
                if (!TextUtils.isEmpty(prompt)) {
                    values.add(prompt);
                }
            }
            adapter.submitList(values);
        } else {
            binding.lyRecommend.setVisibility(View.GONE);
            binding.lyAssistant.setVisibility(View.VISIBLE);
            showPrompts(prompts);
        }
    }

    private void setupViews() {
        GradientTextUtils.setGradientText(binding.tvTitle, getString(R.string.prompt_assistant));
        binding.etPrompt.setOnEditorActionListener(this::onEditorAction);
        binding.etPrompt.requestFocus();
        // Requests the keyboard for the focused field as soon as the sheet's views are set up.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
                ObfuscatedStrings.decrypt("", ""));
        inputMethodManager.showSoftInput(binding.etPrompt, 0);

        binding.etPrompt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Skipping equal text stops a feedback loop with updateInputState, whose setText
                // fires this callback again.
                if (!Objects.equals(text, keyword)) {
                    keyword = text;
                    updateInputState();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.btnClearPrompt.setOnClickListener(this::onClearClick);
        binding.btnRequest.setOnClickListener(this::onSwitchToListClick);

        //optimize
        binding.btnReloadOptimize.setOnClickListener(this::onOptimizeClick);
        // After the repository's clear, loadPrompts chooses again between cached prompts and
        // recommendation chips.
        binding.btnClearOptimize.setOnClickListener(this::onRefreshClick);

        updateInputState();
    }

    /**
     * Fills the field with the chosen chip, moves the cursor to the end, and then takes the same
     * path as a tap on btnRequest.
     */
    private void applyKeyword(String prompt) {
        binding.etPrompt.setText(prompt);
        binding.etPrompt.setSelection(prompt.length());
        keyword = prompt;
        binding.btnRequest.callOnClick();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, Search or a hardware Enter key all act as a btnRequest tap; returning true
        // consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            binding.btnRequest.callOnClick();
            return true;
        }

        return false;
    }

    private void onClearClick(View view) {
        // updateInputState then empties the field, disables the request button and hides the clear
        // button.
        keyword = null;
        updateInputState();
    }

    private void onSwitchToListClick(View view) {
        binding.lyRecommend.setVisibility(View.GONE);
        binding.lyAssistant.setVisibility(View.VISIBLE);
        // Starts the optimization through the reload button's listener, so a first request and a
        // reload take the same path.
        binding.btnReloadOptimize.callOnClick();
    }

    private void onOptimizeClick(View view) {
        // Shows the loading status and hides the prompt list until showPrompts puts it back.
        binding.lyOptimizeStatus.setVisibility(View.VISIBLE);
        binding.tvOptimizeStatus.setText(R.string.optimizing_prompt);
        binding.ivOptimizing.setVisibility(View.VISIBLE);
        binding.ivOptimizing.playAnimation();
        binding.lyPromptList.setVisibility(View.GONE);

        requestOptimizedPrompts();
    }

    private void onRefreshClick(View view) {
        PromptRepository.getInstance().clear();
        loadPrompts();
    }

    /**
     * prompts is the list captured when the row was bound, and row 0 is shown only when the list
     * has an element, so get(0) has an element here; the same holds for rows 1 and 2.
     */
    private void onPromptOneClick(List<String> prompts, View view) {
        if (null != callback) {
            callback.onPromptSelected(prompts.get(0));
        }
        dismissAllowingStateLoss();
    }

    private void onPromptTwoClick(List<String> prompts, View view) {
        if (null != callback) {
            callback.onPromptSelected(prompts.get(1));
        }
        dismissAllowingStateLoss();
    }

    private void onPromptThreeClick(List<String> prompts, View view) {
        if (null != callback) {
            callback.onPromptSelected(prompts.get(2));
        }
        dismissAllowingStateLoss();
    }

    private void onPromptsLoaded(List<String> prompts) throws Exception {
        // A null result is shown as an empty list, which gives the same reload message as an
        // error.
        if (null != prompts) {
            showPrompts(prompts);
        } else {
            showPrompts(new ArrayList<>());
        }
    }

    private void onPromptLoadError(Throwable throwable) throws Exception {
        showPrompts(new ArrayList<>());
    }

    private void requestOptimizedPrompts() {
        // Disposes any earlier request first, so only the newest one can deliver results.
        cancelRequest();
        // An empty keyword keeps the previous lastKeyword, so after the field is cleared a reload
        // sends the last text again.
        if (!TextUtils.isEmpty(keyword)) {
            lastKeyword = keyword;
        }
        // With no keyword ever sent, or no business key, nothing is requested and the empty reload
        // state appears at once.
        if (TextUtils.isEmpty(lastKeyword) || TextUtils.isEmpty(business.getKey())) {
            showPrompts(new ArrayList<>());
        } else {
            searchDisposable = PromptRepository.getInstance()
                    .requestPrompts(lastKeyword, business.getKey(), business.getCategory())
                    .compose(SchedulerTransformers.computationToMain())
                    .subscribe(this::onPromptsLoaded, this::onPromptLoadError);
        }
    }

    /**
     * An empty list shows the status line with the reload message; otherwise the status is hidden
     * and rows appear for the first three prompts only. For example, two prompts show rows 0 and 1
     * and hide row 2.
     */
    private void showPrompts(@NonNull List<String> prompts) {
        binding.lyOptimizeStatus.setVisibility(prompts.isEmpty() ? View.VISIBLE : View.GONE);
        binding.tvOptimizeStatus.setText(prompts.isEmpty() ? R.string.unexpected_please_reload : R.string.add_descriptive_words);
        binding.ivOptimizing.setVisibility(View.GONE);
        binding.lyPromptList.setVisibility(View.VISIBLE);
        if (!prompts.isEmpty()) {
            binding.tvPrompt0.setVisibility(View.VISIBLE);
            binding.tvPrompt0.setText(prompts.get(0));
            binding.tvPrompt0.setOnClickListener(v -> onPromptOneClick(prompts, v));
        } else {
            binding.tvPrompt0.setVisibility(View.GONE);
        }
        if (prompts.size() > 1) {
            binding.tvPrompt1.setVisibility(View.VISIBLE);
            binding.tvPrompt1.setText(prompts.get(1));
            binding.tvPrompt1.setOnClickListener(v -> onPromptTwoClick(prompts, v));
        } else {
            binding.tvPrompt1.setVisibility(View.GONE);
        }
        if (prompts.size() > 2) {
            binding.tvPrompt2.setVisibility(View.VISIBLE);
            binding.tvPrompt2.setText(prompts.get(2));
            binding.tvPrompt2.setOnClickListener(v -> onPromptThreeClick(prompts, v));
        } else {
            binding.tvPrompt2.setVisibility(View.GONE);
        }
        binding.btnReloadOptimize.setVisibility(View.VISIBLE);
    }

    /**
     * Writes keyword into the field only when the text differs, with the cursor at the end; a null
     * keyword counts as length 0, which disables the request button and hides the clear button
     * (INVISIBLE keeps its space).
     */
    private void updateInputState() {
        Editable text = binding.etPrompt.getText();
        int length = keyword == null ? 0 : keyword.length();
        if (text == null || !Objects.equals(text.toString(), keyword)) {
            binding.etPrompt.setText(keyword);
            binding.etPrompt.setSelection(length);
        }

        binding.btnRequest.setEnabled(length > 0);
        binding.btnClearPrompt.setVisibility(length > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Does nothing when no request has started or the last one is already disposed.
     */
    private void cancelRequest() {
        if (null != searchDisposable) {
            if (!searchDisposable.isDisposed()) {
                searchDisposable.dispose();
            }
        }
    }

    public interface PromptCallback {

        void onPromptSelected(String prompt);

        default void onDismiss() {
        }
    }

    private static class RecommendAdapter extends DataBoundListAdapter<String, ItemRecommendBinding> {

        private final ItemClickListener itemClickListener;

        private RecommendAdapter(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * Neither comparison ever reports a match, so no row is treated as unchanged when a new
         * list is submitted.
         */
        @Override
        protected boolean areItemsTheSame(String oldItem, String newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(String oldItem, String newItem) {
            return false;
        }

        @Override
        protected void bind(ItemRecommendBinding binding, String item) {
            if (null == item) {
                return;
            }
            binding.setItem(item);
            binding.tvRecommend.setText(item);
        }

        @NonNull
        @Override
        protected ItemRecommendBinding createBinding(ViewGroup parent) {
            ItemRecommendBinding binding;
            binding = ItemRecommendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The listener is attached once per created binding and reads the item at click time,
            // so a reused row reports the item it currently shows.
            binding.getRoot().setOnClickListener(v -> handleClick(binding, v));
            return binding;
        }

        private void handleClick(ItemRecommendBinding binding, View view) {
            if (null != itemClickListener) {
                itemClickListener.onItemSelected(binding.getItem());
            }
        }

        public interface ItemClickListener {
            void onItemSelected(String item);
        }
    }
}
