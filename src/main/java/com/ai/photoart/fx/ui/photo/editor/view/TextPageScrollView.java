/*
 * Controls the text tools for a text sticker. The font list holds only the system font. The
 * background list takes every pattern of the colour group, and the colour list takes the same
 * colours minus the transparent ones. Clicks on a font, colour or background mark that item
 * selected here and then tell the delegate, and the tab buttons switch which of the three lists is
 * visible and report the old and new tab. The public setters let the editor mark the edited
 * sticker's choices without calling back into the delegate.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.databinding.ScrollPageViewTextBinding;
import com.ai.photoart.fx.ui.photo.editor.adapter.ColorAdapter;
import com.ai.photoart.fx.ui.photo.editor.adapter.FontAdapter;
import com.ai.photoart.fx.ui.photo.editor.adapter.PatternAdapter;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.view.compose.color.ColorItem;

import java.util.ArrayList;

import listener.ActionListener;

/**
 * The text panel: the keyboard button and three tabs (font, colour, background) for the selected
 * text sticker, the library button and the done button.
 */
public class TextPageScrollView extends LinearLayout {

    public static final String TOOL_TEXT = "text";
    public static final String LIBRARY_FONT = "font";

    /**
     * These tab numbers are what onExchangeTags receives as the old and new tab.
     */
    private static final int TAB_FONT = 0;
    private static final int TAB_COLOR = 1;
    private static final int TAB_BG = 2;

    /**
     * Opaque white, the colour getDefaultColorItem looks for first.
     */
    private static final int DEFAULT_COLOR = 0xffffffff;

    private ScrollPageViewTextBinding binding;

    private final ArrayList<TextFontInfo> fonts = new ArrayList<>();
    private final ArrayList<ColorItem> colors = new ArrayList<>();
    private final ArrayList<PatternInfo> backgrounds = new ArrayList<>();

    private FontAdapter fontAdapter;
    private ColorAdapter colorAdapter;
    private PatternAdapter bgAdapter;

    private int currentTab = TAB_FONT;

    private TextPageDelegate delegate;

    public TextPageScrollView(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public TextPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public TextPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        binding = ScrollPageViewTextBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // The system font: a font without a file
        TextFontInfo defaultFont = new TextFontInfo();
        // Kept at position 0, which getDefaultFontItem returns.
        fonts.add(defaultFont);

        // One pass fills two lists: backgrounds keeps every entry, transparent ones included,
        // while colours gets only the non-transparent ones.
        for (PatternInfo colorInfo : PatternGroupInfo.colorInfo().getBgInfos()) {
            backgrounds.add(colorInfo);
            if (!colorInfo.isTransparent()) {
                colors.add(new ColorItem(colorInfo.getBgColor()));
            }
        }

        fontAdapter = new FontAdapter();
        fontAdapter.setOnItemClickListener(this::onFontClicked);
        fontAdapter.submitList(new ArrayList<>(fonts));
        binding.fontRecyclerView.setAdapter(fontAdapter);

        colorAdapter = new ColorAdapter();
        colorAdapter.setOnItemClickListener(this::onColorClicked);
        colorAdapter.submitList(new ArrayList<>(colors));
        binding.colorRecyclerView.setAdapter(colorAdapter);

        bgAdapter = new PatternAdapter();
        bgAdapter.setOnItemClickListener(this::onBgClicked);
        // Unlike the font and colour adapters, which get copies, the background adapter is handed
        // the backgrounds list itself.
        bgAdapter.setItems(backgrounds);
        binding.bgRecyclerView.setAdapter(bgAdapter);

        binding.btnTextKeyboard.setOnClickListener(this::onKeyboardClicked);
        binding.btnTextFont.setOnClickListener(v -> selectTab(TAB_FONT));
        binding.btnTextColor.setOnClickListener(v -> selectTab(TAB_COLOR));
        binding.btnTextBg.setOnClickListener(v -> selectTab(TAB_BG));
        binding.btnLibrary.setOnClickListener(this::onLibraryClicked);
        binding.btnDone.setOnClickListener(this::onDoneClicked);

        // Sets the font tab as the starting state without telling the delegate, which cannot be
        // set yet during construction.
        showTab(TAB_FONT);
    }

    /**
     * Selecting the current tab again is ignored, so the delegate hears only real changes.
     * currentTab is updated before the callback, so the delegate sees the new state.
     */
    private void selectTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        int oldTab = currentTab;
        showTab(tab);
        if (delegate != null) {
            delegate.onExchangeTags(oldTab, tab);
        }
    }

    private void showTab(int tab) {
        currentTab = tab;
        binding.fontRecyclerView.setVisibility(tab == TAB_FONT ? VISIBLE : GONE);
        binding.colorRecyclerView.setVisibility(tab == TAB_COLOR ? VISIBLE : GONE);
        binding.bgRecyclerView.setVisibility(tab == TAB_BG ? VISIBLE : GONE);
        binding.btnTextFont.setSelected(tab == TAB_FONT);
        binding.btnTextColor.setSelected(tab == TAB_COLOR);
        binding.btnTextBg.setSelected(tab == TAB_BG);
    }

    private void onKeyboardClicked(View view) {
        if (delegate != null) {
            delegate.onTextInputRequested();
        }
    }

    private void onLibraryClicked(View view) {
        if (delegate != null) {
            delegate.onOpenLibrary(LIBRARY_FONT);
        }
    }

    private void onDoneClicked(View view) {
        if (delegate != null) {
            delegate.onToolApply(TOOL_TEXT);
        }
    }

    private void onFontClicked(TextFontInfo fontInfo) {
        setFontSelectedItem(fontInfo);
        if (delegate != null) {
            delegate.onFontSelected(fontInfo);
        }
    }

    private void onColorClicked(ColorItem colorItem) {
        // Colour clicks go straight to the adapter, while font and background clicks go through
        // the public setters. In every case the selection is marked before the delegate is told.
        colorAdapter.setSelectedItem(colorItem);
        if (delegate != null) {
            delegate.onColorSelected(colorItem);
        }
    }

    private void onBgClicked(PatternInfo patternInfo) {
        setBgSelectedItem(patternInfo);
        if (delegate != null) {
            delegate.onTextBgSelected(patternInfo);
        }
    }

    public TextFontInfo getDefaultFontItem() {
        return fonts.get(0);
    }

    /**
     * Returns the white swatch when the list has one, else the first colour. With an empty colour
     * list, get(0) throws IndexOutOfBoundsException.
     */
    public ColorItem getDefaultColorItem() {
        for (ColorItem colorItem : colors) {
            if (colorItem.getColor() == DEFAULT_COLOR) {
                return colorItem;
            }
        }
        return colors.get(0);
    }

    /**
     * The first pattern of the colour group, which may be a transparent one because backgrounds
     * keeps those.
     */
    public PatternInfo getDefaultBgItem() {
        return backgrounds.get(0);
    }

    public void setFontSelectedItem(TextFontInfo fontInfo) {
        fontAdapter.setSelectedFont(fontInfo);
    }

    /**
     * Selects the swatch of this colour, or none when the list has no such colour.
     */
    public void setColorSelectedItem(int color) {
        // The first matching swatch wins. With no match, null is handed to the adapter.
        ColorItem selected = null;
        for (ColorItem colorItem : colors) {
            if (colorItem.getColor() == color) {
                selected = colorItem;
                break;
            }
        }
        colorAdapter.setSelectedItem(selected);
    }

    public void setBgSelectedItem(PatternInfo patternInfo) {
        bgAdapter.setSelectedPattern(patternInfo);
    }

    public void setDelegate(TextPageDelegate delegate) {
        this.delegate = delegate;
    }

    public interface TextPageDelegate extends ActionListener {
        void onFontSelected(TextFontInfo fontInfo);

        void onColorSelected(ColorItem colorItem);

        void onTextBgSelected(PatternInfo patternInfo);

        void onTextInputRequested();

        void onOpenLibrary(String libraryTag);

        void onExchangeTags(int oldTab, int newTab);
    }
}
