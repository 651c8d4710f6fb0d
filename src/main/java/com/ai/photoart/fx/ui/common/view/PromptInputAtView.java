/*
 * Wraps a prompt EditText that supports @mentions, with MentionSpan ranges marking labels and a
 * typed '@' asking the listener to pick one. insertMention, removeMention and replaceLabels edit
 * both the text and its spans. A TextWatcher checks each user edit: it deletes any mention whose
 * covered text no longer equals its label and colors recognized labels from validLabels. It then
 * refreshes the counter and reports the prompt when it differs from the cached text. The
 * updatingText flag is raised around programmatic edits so the watcher skips @ detection and
 * mention checks for them.
 */
package com.ai.photoart.fx.ui.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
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
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.MediaItemUtils;
import com.ai.photoart.fx.common.utils.GradientTextUtils;
import com.ai.photoart.fx.databinding.ViewPromptInputAtBinding;
import com.ai.photoart.fx.widget.span.MentionSpan;
import com.photo.ai.art.agecam.fx.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class PromptInputAtView extends FrameLayout {
    private ViewPromptInputAtBinding binding;

    @Nullable
    private MentionListener callback;

    /**
     * Holds the last text reported through onPromptChanged. The watcher compares against it, so
     * text that has not changed produces no callback.
     */
    @NonNull
    private String text = "";

    /**
     * Raised around edits made by this class. While it is set, the watcher ignores a typed @ and
     * skips validation and highlighting, but it still updates the counter and reports changed
     * text.
     */
    private boolean updatingText = false;
    private final String prefix = ObfuscatedStrings.decrypt("", "");

    /**
     * Holds the labels eligible for automatic highlighting. setValidLabels stores the caller's set
     * itself rather than a copy.
     */
    @NonNull
    private Set<String> validLabels = new HashSet<>();

    /**
     * 删除文本中不合法的 @mention（标签已被删除但文字和 span 还在）
     */
    private void removeInvalidMentions(Editable editable) {
        MentionSpan[] spans = editable.getSpans(0, editable.length(), MentionSpan.class);
        if (spans.length == 0) {
            return;
        }

        // 从后往前删除，避免索引偏移
        Arrays.sort(spans, (a, b) -> compareMentionSpans(editable, b, a));

        // The comparator is called with b before a, so spans run from the last start to the first.
        // The flag keeps the deletions below from re-entering this check through the watcher.
        updatingText = true;

        for (MentionSpan span : spans) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);

            // 检查 span 是否有效
            if (start < 0 || end < 0 || start >= end) {
                // A span with a collapsed or detached range is dropped without touching the text.
                editable.removeSpan(span);
                continue;
            }

            // 验证文字是否和 span 一致
            String textInRange = editable.subSequence(start, end).toString();
            String expectedLabel = span.getLabel();

            // With exclusive-exclusive spans, typing inside a label widens the span and deleting
            // inside it shrinks the span, so either edit breaks the match. For example, deleting
            // the e from a span labelled Alice leaves Alic, and those four remaining characters
            // are removed.
            if (!textInRange.equals(expectedLabel)) {
                // 如果文字和 span 的 label 不一致，说明 span 是无效的
                editable.removeSpan(span);
                // 同时删除文本中这个区域
                editable.delete(start, end);
            }
        }

        updatingText = false;
    }

    /**
     * 比较两个 MentionSpan 在 Editable 中的位置（用于排序）
     */
    private static int compareMentionSpans(Editable text, MentionSpan a, MentionSpan b) {
        int startA = text.getSpanStart(a);
        int startB = text.getSpanStart(b);
        // Span offsets are non-negative, or -1 for a detached span, so this subtraction cannot
        // overflow.
        return startA - startB;
    }

    /**
     * 自动高亮所有已存在的 @mention
     */
    private void highlightMentions(@NonNull Editable editable) {
        // Nothing is highlighted until setValidLabels supplies at least one label.
        if (validLabels.isEmpty()) {
            return;
        }

        String text = editable.toString();

        // 使用 MediaItemUtils 来匹配 mention
        List<MediaItemUtils.MentionMatch> matches = MediaItemUtils.findMentions(getContext(), text);
        
        if (matches.isEmpty()) {
            return;
        }

        updatingText = true;

        int mentionColor = ContextCompat.getColor(getContext(), R.color.secondary_light_mint);

        for (MediaItemUtils.MentionMatch match : matches) {
            // 检查是否是有效的 label
            if (!validLabels.contains(match.label)) {
                continue;
            }

            // 检查是否已经有 span
            MentionSpan[] existingSpans = editable.getSpans(match.start, match.end, MentionSpan.class);
            // getSpans returns any span overlapping the match, so a range that is already covered,
            // even partly, is left as it is.
            if (existingSpans.length > 0) {
                continue; // 已经有 span，跳过
            }

            // 添加 span
            MentionSpan span = new MentionSpan(match.label, mentionColor);
            // Uses the same color and flags as insertMention, so recognized text looks the same as
            // inserted mentions.
            editable.setSpan(span, match.start, match.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        updatingText = false;
    }

    public PromptInputAtView(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    public PromptInputAtView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public PromptInputAtView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(@NonNull Context context) {
        binding = ViewPromptInputAtBinding.inflate(LayoutInflater.from(context), this, true);
        setupListeners();
    }

    private void setupListeners() {
        ViewCompat.setOnApplyWindowInsetsListener(this, this::onApplyInsets);
        binding.etPrompt.setOnTouchListener(new OnTouchListener() {
            // touchSlop filters out small jitters. The fields below hold the down point and
            // whether this field currently owns the drag.
            private final float touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            private float downX;
            private float downY;
            private boolean scrolling;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();

                        // 检查EditText是否有滚动
                        boolean canScrollDown = v.canScrollVertically(1);
                        boolean canScrollUp = v.canScrollVertically(-1);

                        // When the text fits without scrolling, the parent stays free to
                        // intercept, so a drag moves the parent at once.
                        if (canScrollDown || canScrollUp) {
                            // 请求父View不要拦截后续事件
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            scrolling = true;
                        } else {
                            // 如果没有滚动，允许父View拦截事件
                            scrolling = false;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (scrolling) {
                            float moveX = event.getX();
                            float moveY = event.getY();
                            float deltaX = Math.abs(moveX - downX);
                            float deltaY = Math.abs(moveY - downY);

                            // 判断是否主要是垂直滚动
                            boolean isVerticalScroll = deltaY > deltaX && deltaY > touchSlop;

                            if (isVerticalScroll) {
                                // 检查是否还能滚动
                                boolean canScrollInDirection;
                                // Moving the finger down scrolls the content toward its top, hence
                                // direction -1. Once that edge is reached the drag is handed back
                                // to the parent and is not reclaimed until the next down.
                                if (moveY > downY) {
                                    // 向下滑动
                                    canScrollInDirection = v.canScrollVertically(-1);
                                } else {
                                    // 向上滑动
                                    canScrollInDirection = v.canScrollVertically(1);
                                }

                                if (!canScrollInDirection) {
                                    // 不能再滚动，允许父View处理
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                    scrolling = false;
                                }
                            }
                        }
                        break;
                    }
                    // Every gesture end releases the parent, whatever state scrolling was left in,
                    // and the next ACTION_DOWN recomputes it.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // 释放父View的拦截控制
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    }
                }
                // 不消费事件，让EditText自己处理文本输入
                return false;
            }
        });

        binding.etPrompt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (updatingText) {
                    return;
                }
                // 用户输入"@"时触发回调
                if (count == 1
                        && before == 0
                        && s.length() > start
                        && s.charAt(start) == '@'
                        && callback != null) {
                    // The checks require exactly one inserted character with nothing replaced.
                    // Pasting text that contains @, or replacing a selection with @, therefore
                    // does not fire.
                    callback.onAtInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 不允许在标签中间插入文本
                if (!updatingText) {
                    // Validation runs before highlighting, so a broken mention is deleted rather
                    // than recolored. Both steps raise the flag only around their own edits.
                    removeInvalidMentions(s);

                    // 自动高亮所有已存在的 mention
                    highlightMentions(s);
                }

                // 更新字数统计
                String text = s.toString();
                // The counter formats the current length and TEXT_LENGTH_LIMIT through a decrypted
                // pattern. It also runs for programmatic edits made under the flag.
                binding.tvCount.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), text.length(), TEXT_LENGTH_LIMIT));
                // 文本变化时触发回调
                if (!text.equals(PromptInputAtView.this.text)) {
                    // The cache is updated before the callback, so any edit the listener makes in
                    // response compares against the new value.
                    PromptInputAtView.this.text = text;
                    if (callback != null) {
                        callback.onPromptChanged(PromptInputAtView.this.text);
                    }
                }
            }
        });

        GradientTextUtils.setGradientText(binding.tvAssistant, getResources().getString(R.string.prompt_assistant));
        binding.tvAssistant.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        binding.btnAssistant.setOnClickListener(this::onAtButtonClick);
        binding.btnClear.setOnClickListener(this::onClearClick);
    }

    private static final int TEXT_LENGTH_LIMIT = 2000;

    private WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        // 键盘隐藏时清除焦点
        if (!insets.isVisible(WindowInsetsCompat.Type.ime())) {
            // Clearing focus when the keyboard hides removes the cursor from the field.
            binding.etPrompt.clearFocus();
        }
        return insets;
    }

    private void onAtButtonClick(View v) {
        if (callback != null) {
            callback.onAtClicked();
        }
    }

    private void onClearClick(View v) {
        // Clearing goes through the programmatic path, so the watcher still updates the counter
        // and reports the empty prompt.
        setPromptText("");
    }

    private void onRootClick(View view) {
        performClick();
    }

    public void setCallback(@Nullable MentionListener callback) {
        this.callback = callback;
    }

    public void setPromptHint(@Nullable CharSequence text) {
        binding.etPrompt.setHint(text);
    }

    public void setPromptText(@Nullable String text) {
        setTextAndSelect(text, false);
    }

    /**
     * 设置文本内容（编程设置）
     *
     * @param selectAll 是否全选
     */
    public void setTextAndSelect(@Nullable String text, boolean selectAll) {
        // setText drops all existing spans. With the flag raised, the watcher call that follows
        // skips highlighting, so mention colors come back only through refreshHighlights. The
        // counter and onPromptChanged still update from that call.
        updatingText = true;

        // 设置文本
        binding.etPrompt.setText(text);

        // 光标设置到文档最后
        int length = text == null ? 0 : text.length();
        // A null text leaves the field empty, so the cursor goes to 0.
        binding.etPrompt.setSelection(length);

        // 如果需要全选
        if (selectAll) {
            binding.etPrompt.selectAll();
        }

        updatingText = false;
    }

    public void insertText(@NonNull String input) {
        // A selection start of -1, meaning no cursor, inserts at the beginning. The flag is not
        // raised, so this edit is handled like typing, and an inserted @ triggers onAtInput.
        int index = Math.max(binding.etPrompt.getSelectionStart(), 0);
        Editable editable = binding.etPrompt.getText();
        editable.insert(index, input);
    }

    public void setEditable(boolean editable) {
        binding.etPrompt.setFocusable(editable);
        binding.etPrompt.setFocusableInTouchMode(editable);
        binding.etPrompt.setCursorVisible(editable);
        if (!editable) {
            // While the field is read-only, taps on it call performClick on this view, so a click
            // listener set on the container receives them.
            binding.etPrompt.setOnClickListener(this::onRootClick);
        } else {
            binding.etPrompt.setOnClickListener(null);
        }
    }

    public void insertMention(@NonNull String actorName) {
        updatingText = true;

        Editable editable = binding.etPrompt.getText();
        int cursorPosition = Math.max(binding.etPrompt.getSelectionStart(), 0);
        // An @ directly before the cursor is replaced by the mention. For example, text Hi @ with
        // the cursor at 4 becomes Hi Alice followed by a space, with the span over 3 to 8 and the
        // cursor at 9.
        if (cursorPosition > 0 && editable.charAt(cursorPosition - 1) == '@') {
            editable.delete(cursorPosition - 1, cursorPosition);
            cursorPosition--;
        }

        String fullInput = actorName + " ";
        editable.insert(cursorPosition, fullInput);

        // 标记 label 部分（后面的空格不标记）
        int buildColor = ContextCompat.getColor(getContext(), R.color.secondary_light_mint);
        MentionSpan mentionSpan = new MentionSpan(actorName, buildColor);
        // The exclusive-exclusive flags keep text typed at either edge outside the span, so only
        // edits inside the label trip removeInvalidMentions.
        editable.setSpan(mentionSpan, cursorPosition, cursorPosition + actorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int newCursorPosition = cursorPosition + fullInput.length();
        binding.etPrompt.setSelection(newCursorPosition);

        updatingText = false;

        // The cache, counter and callback are updated here directly, so the callback can fire
        // again even if the watcher already reported the same text.
        text = editable.toString();
        binding.tvCount.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), text.length(), TEXT_LENGTH_LIMIT));
        if (callback != null) {
            callback.onPromptChanged(text);
        }
    }

    /**
     * 设置有效的label列表
     */
    public void setValidLabels(@NonNull Set<String> labels) {
        this.validLabels = labels;
    }

    /**
     * 删除指定label的@标记（文字和 span）
     */
    public void removeMention(@NonNull String label) {
        Editable editable = binding.etPrompt.getText();
        if (editable == null) {
            return;
        }

        updatingText = true;

        // 查找并删除对应的 span 和文字
        MentionSpan[] spans = editable.getSpans(0, editable.length(), MentionSpan.class);
        for (MentionSpan span : spans) {
            // Only the first matching span returned by getSpans is removed. One following space
            // goes with it, matching the space that insertMention appends.
            if (span.getLabel().equals(label)) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                editable.removeSpan(span);
                // 删除 label 文字（包括可能的空格）
                int deleteEnd = end;
                if (deleteEnd < editable.length() && editable.charAt(deleteEnd) == ' ') {
                    deleteEnd++;
                }
                editable.delete(start, deleteEnd);
                break;
            }
        }

        updatingText = false;

        // 更新文本和字数统计
        text = editable.toString();
        binding.tvCount.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), text.length(), TEXT_LENGTH_LIMIT));

        // 触发文本变化回调
        if (callback != null) {
            callback.onPromptChanged(text);
        }
    }

    /**
     * 替换文本中的label
     * 遍历所有MentionSpan，将其中的oldLabel替换为newLabel
     */
    public void replaceLabels(@NonNull Map<String, String> oldToNewLabels) {
        Editable editable = binding.etPrompt.getText();
        if (editable == null) {
            return;
        }

        updatingText = true;

        // 从后往前遍历，避免位置偏移
        MentionSpan[] spans = editable.getSpans(0, editable.length(), MentionSpan.class);
        // Handling spans by descending start means a replacement of a different length only shifts
        // text after it, so the spans still to be handled keep their offsets.
        Arrays.sort(spans, (a, b) -> compareMentionSpansByPosition(editable, b, a));

        for (MentionSpan span : spans) {
            String oldLabel = span.getLabel();
            String newLabel = oldToNewLabels.get(oldLabel);

            // Labels that are missing from the map or mapped to themselves are left alone. For
            // example, mapping Alice to Bob over 3 to 8 rewrites the text and sets a new span over
            // 3 to 6.
            if (newLabel != null && !newLabel.equals(oldLabel)) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);

                // 移除旧span
                editable.removeSpan(span);

                // 替换文本中的label
                editable.replace(start, end, newLabel);

                // 为新label应用MentionSpan样式
                int mentionColor = ContextCompat.getColor(getContext(), R.color.secondary_light_mint);
                MentionSpan newSpan = new MentionSpan(newLabel, mentionColor);
                editable.setSpan(newSpan, start, start + newLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        updatingText = false;

        // 更新文本和字数统计
        text = editable.toString();
        binding.tvCount.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), text.length(), TEXT_LENGTH_LIMIT));

        // 触发文本变化回调
        if (callback != null) {
            callback.onPromptChanged(text);
        }
    }

    /**
     * 刷新所有已存在的 @mention 高亮
     */
    public void refreshHighlights() {
        Editable editable = binding.etPrompt.getText();
        // Empty text has nothing to match, so the method returns without calling
        // highlightMentions.
        if (editable == null || editable.length() == 0) {
            return;
        }
        highlightMentions(editable);
    }

    /**
     * 比较两个 MentionSpan 在 Editable 中的位置
     */
    private static int compareMentionSpansByPosition(Editable text, MentionSpan a, MentionSpan b) {
        int startA = text.getSpanStart(a);
        int startB = text.getSpanStart(b);
        return startA - startB;
    }

    /**
     * 显示软键盘
     */
    private void showKeyboard(@NonNull Window window) {
        // Focus is requested first so the keyboard targets the prompt field.
        binding.etPrompt.requestFocus();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, binding.etPrompt);
        controller.show(WindowInsetsCompat.Type.ime());
    }

    /**
     * 延迟显示软键盘
     *
     * @param delayMillis 延迟毫秒数
     */
    public void showKeyboardDelayed(@NonNull Window window, long delayMillis) {
        // The request is posted on the field itself, so showKeyboard runs on the UI thread after
        // the delay.
        binding.etPrompt.postDelayed(() -> showKeyboard(window), delayMillis);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(@NonNull Window window) {
        binding.etPrompt.requestFocus();

        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, binding.etPrompt);
        controller.hide(WindowInsetsCompat.Type.ime());
    }

    /**
     * onAtInput has an empty default, so listeners that only use the @ button need not implement
     * it.
     */
    public interface MentionListener {
        void onAtClicked();

        void onPromptChanged(@NonNull String text);

        /**
         * Called when user inputs "@" character at cursor position.
         */
        default void onAtInput() {
        }
    }
}
