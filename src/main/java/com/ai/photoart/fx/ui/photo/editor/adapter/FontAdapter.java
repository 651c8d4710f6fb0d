/*
 * Shows font choices in a list, one cell per font. A downloaded font is drawn as sample text in
 * its own typeface. A font not yet downloaded is shown as an icon image fetched by Glide. Cells
 * show a downloading overlay and a selection stroke. Clicks are forwarded through
 * FontItemClickListener, and setSelectedFont rebinds every cell to move the stroke.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ItemFontBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.velritia.collage.ui.custom.text.helpr.FontManager;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;

public class FontAdapter extends DataBoundListAdapter<TextFontInfo, ItemFontBinding> {

    public interface FontItemClickListener {
        void onItemClick(TextFontInfo fontInfo);
    }

    private TextFontInfo selectedFont = null;

    private FontItemClickListener clickListener;


    @NonNull
    @Override
    protected ItemFontBinding createBinding(ViewGroup parent) {
        ItemFontBinding binding = ItemFontBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        // The listener reads the font from the binding at click time, so a recycled cell reports
        // the font it currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }

    @Override
    protected void bind(ItemFontBinding binding, TextFontInfo textFontInfo) {
        if (textFontInfo == null) {
            return;
        }
        binding.setFontInfo(textFontInfo);
        Context context = binding.getRoot().getContext();

        // Whether a font is downloaded decides sample text or icon. Each branch hides the other
        // view so recycled cells do not show both.
        if (FontManager.getInstance().isFontDownloaded(textFontInfo)) {
            binding.fontText.setVisibility(View.VISIBLE);
            binding.fontImage.setVisibility(View.GONE);

            Typeface type = FontManager.getTypeface(context, textFontInfo);
            binding.fontText.setTypeface(type);
        } else {
            binding.fontText.setVisibility(View.GONE);
            binding.fontImage.setVisibility(View.VISIBLE);
            String iconUrl = textFontInfo.icon;
            // A non-empty icon URL has one fixed substring swapped for another before loading. An
            // empty URL becomes null before it is passed to Glide.
            if (!TextUtils.isEmpty(iconUrl)) {
                iconUrl = iconUrl.replace(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            } else {
                iconUrl = null;
            }
            Glide.with(context).load(iconUrl).into(binding.fontImage);
        }

        binding.downloadingLayout.setVisibility(textFontInfo.isDownloading ? View.VISIBLE : View.GONE);
        // Selection is by reference, so only the exact instance passed to setSelectedFont gets the
        // stroke.
        binding.selectedStroke.setVisibility(selectedFont == textFontInfo ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected boolean areItemsTheSame(TextFontInfo oldItem, TextFontInfo newItem) {
        // Never reports two items as the same, so the base adapter finds no matches between any
        // old and new entries.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(TextFontInfo oldItem, TextFontInfo newItem) {
        return false;
    }

    private void onItemClick(ItemFontBinding binding, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(binding.getFontInfo());
        }
    }

    public TextFontInfo getSelectedFont() {
        return selectedFont;
    }

    public void setOnItemClickListener(FontItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Rebinds all cells, since the old and new selected rows are not tracked by position.
     */
    public void setSelectedFont(TextFontInfo selectedFont) {
        this.selectedFont = selectedFont;
        notifyDataSetChanged();
    }
}
