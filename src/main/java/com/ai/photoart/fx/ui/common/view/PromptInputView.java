/*
 * Wraps an inflated prompt layout. Its text field reports edits to one optional listener, shows
 * the current length beside the number 2000, and lets the host show or hide the soft keyboard.
 * Typing, setPromptText and the clear button all go through the same text watcher. That watcher
 * refreshes the count and notifies the listener only when the text differs from the last stored
 * value. A touch listener lets the field scroll its own content while it can, then hands the
 * gesture back to the parent at an edge. Focus is dropped whenever the window insets report the
 * keyboard hidden.
 */
package com.ai.photoart.fx.ui.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.GradientTextUtils;
import com.ai.photoart.fx.databinding.ViewPromptInputBinding;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

public class PromptInputView extends FrameLayout {

    private final String placeholderText = ObfuscatedStrings.decrypt("", "");
    private ViewPromptInputBinding binding;
    /**
     * Every use is null-checked, so the view works with no listener set, and text changes made
     * then are still stored in promptText.
     */
    @Nullable
    private PromptInputListener callback;
    /**
     * Last text passed to the listener; starting empty means an empty field never produces a first
     * notification.
     */
    @NonNull
    private String promptText = "";

    public PromptInputView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PromptInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PromptInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here, so the binding exists before any public method can run; the
     * layout is attached to this view directly.
     */
    private void initView(@NonNull Context context) {
        binding = ViewPromptInputBinding.inflate(LayoutInflater.from(context), this, true);
        bindListeners();
    }

    private void bindListeners() {
        // Registered on the view itself so every insets change, including the keyboard opening or
        // closing, reaches onApplyInsets.
        ViewCompat.setOnApplyWindowInsetsListener(this, this::onApplyInsets);

        // 控制文本框内容滚动时不上滚到父视图
        binding.etPrompt.setOnTouchListener(new View.OnTouchListener() {
            // Read once per listener; movement smaller than this many pixels is not treated as a
            // scroll.
            private final float touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

            private float downX;
            private float downY;
            // True while the text field keeps the gesture for itself and the parent is told not to
            // intercept.
            private boolean isDragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only vertical scrolling is arbitrated; horizontal movement never releases the
                // parent.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                            // 可以滑动，拦截依赖事件
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            isDragging = true;
                        } else {
                            // 不能滑动，不拦截依赖事件
                            isDragging = false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isDragging) {
                            float moveX = event.getX();
                            float moveY = event.getY();
                            float distanceX = Math.abs(moveX - downX);
                            float distanceY = Math.abs(moveY - downY);
                            // Example: with a slop of 24 px, a press at y=100 moving to y=140 with
                            // 10 px of sideways drift gives 40 > 10 and 40 > 24; a downward finger
                            // checks upward scrolling (-1), and if the field is already at its top
                            // the parent takes over.
                            if (distanceY > distanceX
                                    && distanceY > touchSlop
                                    && !v.canScrollVertically(moveY > downY ? -1 : 1)
                            ) {
                                // 判断是滑动，不拦截操作，传递给父布局滚动
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                isDragging = false;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Always hand interception back when the gesture ends, so the next gesture
                        // starts from the parent's default behaviour.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;

                }
                // Returning false leaves the touch to the text field's own handling, so cursor
                // placement and its own scrolling still work.
                return false;
            }
        });
        binding.etPrompt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for typed, cleared and programmatically set text alike.
                String inputText = s.toString();
                binding.tvCount.setText(String.format(
                        Locale.getDefault(),
                        ObfuscatedStrings.decrypt("", ""),
                        inputText.length(),
                        2000
                ));
                // The comparison suppresses duplicate notifications, e.g. setting the same prompt
                // twice calls the listener only once.
                if (!inputText.equals(promptText)) {
                    promptText = inputText;
                    if (callback != null) {
                        callback.onPromptChanged(promptText);
                    }
                }
            }
        });
        // The gradient is applied to the string resource first; the paint flags are then set,
        // replacing any existing flags with anti-aliasing and underline.
        GradientTextUtils.setGradientText(binding.tvAssistant, getResources().getString(R.string.prompt_assistant));
        binding.tvAssistant.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
        // The assistant button triggers the listener's onSubmit, not a local action.
        binding.btnAssistant.setOnClickListener(this::onSubmitClicked);
        binding.btnClear.setOnClickListener(this::onClearClicked);
    }

    /**
     * Insets are returned unchanged so dispatch continues to children; only the focus side effect
     * is added when the keyboard is not visible.
     */
    private WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        boolean imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
        if (!imeVisible) {
            binding.etPrompt.clearFocus();
        }
        return insets;
    }

    private void onSubmitClicked(View view) {
        if (callback != null) {
            callback.onSubmit();
        }
    }

    private void onClearClicked(View view) {
        setPromptText("");
    }

    /**
     * Focus is requested first so the insets controller shows the keyboard for the prompt field.
     */
    private void showKeyboard(Window window) {
        binding.etPrompt.requestFocus();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, binding.etPrompt);
        insetsController.show(WindowInsetsCompat.Type.ime());
    }

    public void hideKeyboard(@NonNull Window window) {
        binding.etPrompt.requestFocus();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, binding.etPrompt);
        insetsController.hide(WindowInsetsCompat.Type.ime());
    }

    /**
     * The cursor goes to the end of the text, or position 0 for null; selectAll then overrides
     * that with a full selection. setText fires the text watcher, so the listener hears about the
     * change.
     */
    public void setTextInternal(@Nullable String text, boolean selectAll) {
        binding.etPrompt.setText(text);
        binding.etPrompt.setSelection(text == null ? 0 : text.length());
        if (selectAll) {
            binding.etPrompt.selectAll();
        }
    }

    /**
     * Posted on the text field, so showKeyboard runs on the UI thread after the given delay in
     * milliseconds.
     */
    public void showKeyboardDelayed(@NonNull Window window, long delay) {
        binding.etPrompt.postDelayed(() -> showKeyboard(window), delay);
    }

    public void setCallback(@Nullable PromptInputListener callback) {
        this.callback = callback;
    }

    public void setPromptHint(@Nullable CharSequence hint) {
        binding.etPrompt.setHint(hint);
    }

    public void setPromptText(@Nullable String prompt) {
        setTextInternal(prompt, false);
    }

    /**
     * onPromptChanged receives each distinct new text; onSubmit is raised by the assistant button.
     */
    public interface PromptInputListener {

        void onPromptChanged(@NonNull String text);

        void onSubmit();
    }
}
