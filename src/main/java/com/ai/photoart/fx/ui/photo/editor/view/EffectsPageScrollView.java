/*
 * Builds the effects panel: a tabbed grid of photo styles read from StyleConfigCache for three
 * business types, plus an optional leading tab holding the unedited image. Each constructor runs
 * loadTabs before setupViews, so the grid config receives tabs that are already filled;
 * setProgressBitmapPath later inserts or refreshes the first tab. Taps go through onStyleClicked,
 * which may open the billing page, cancel back to the original, or pass the style to the
 * EffectsDelegate. Callers report processing state back through setStyleLoading and wipe results
 * with clearPreview.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemResultStyleBinding;
import com.ai.photoart.fx.databinding.ScrollPageViewEffectsBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.photo.adapter.ResultTabListAdapter;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.widget.TabListView;
import com.photo.ai.art.agecam.fx.R;
import listener.ActionListener;

import java.util.ArrayList;
import java.util.Objects;

public class EffectsPageScrollView extends LinearLayout {

    /**
     * Business type marking the unedited-image tab and style; tab checks compare it exactly,
     * onStyleClicked ignores case.
     */
    private final String originalType = ObfuscatedStrings.decrypt("", "");
    private final String secondaryType = ObfuscatedStrings.decrypt("", "");

    /**
     * The same list is passed to tabList in setupViews and again by insertOriginalStyle after it
     * changes.
     */
    @NonNull
    private final ArrayList<TabListView.DataGroup<PhotoStyle>> tabs = new ArrayList<>();

    private ScrollPageViewEffectsBinding binding;

    private TabListView.GridTabConfig<PhotoStyle, ItemResultStyleBinding> tabList;
    private ResultTabListAdapter adapter;

    private EffectsPageScrollView.EffectsDelegate delegate;

    public EffectsPageScrollView(@NonNull Context context) {
        super(context);

        loadTabs();
        setupViews();
    }

    public EffectsPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        loadTabs();
        setupViews();
    }

    public EffectsPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadTabs();
        setupViews();
    }

    /**
     * Keeps at most one original tab at index 0: creates it only when missing, then replaces its
     * contents with the single given style. isNewTab tells applyGroups whether a tab was added.
     * Needs tabList, so it can only run after setupViews.
     */
    private void insertOriginalStyle(PhotoStyle originalStyle) {
        boolean isNewTab = false;
        if (tabs.isEmpty() || !originalType.equals(tabs.get(0).businessType)) {
            isNewTab = true;
            tabs.add(0, new TabListView.DataGroup<>(originalType,
                    getContext().getString(R.string.original),
                    new ArrayList<>()));
        }

        tabs.get(0).dataList.clear();
        tabs.get(0).dataList.add(0, originalStyle);
        tabList.applyGroups(tabs, isNewTab);
    }

    private void setupViews() {
        binding = ScrollPageViewEffectsBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.ivCancel.setOnClickListener(this::onCancelClicked);
        binding.ivConfirm.setOnClickListener(this::onConfirmClicked);

        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        int listPadding = DeviceUtils.dpToPx(getContext(), 16f);
        int headerPadding = DeviceUtils.dpToPx(getContext(), 12f);
        int columnMargin = DeviceUtils.dpToPx(getContext(), 8f);
        float columnNum = 4.5f;
        // 4.5 columns visible per screen, but never narrower than 64dp
        float cellWidth = Math.max(((float) (screenWidth - listPadding) - (int) (Math.ceil(columnNum) - 1.0) * columnMargin) / columnNum,
                DeviceUtils.dpToPx(getContext(), 64.0f));
        // At 1080 px width and density 3, listPadding is 48 and columnMargin 24; ceil(4.5) - 1 = 4
        // gaps give (1080 - 48 - 96) / 4.5 = 208, above the 192 px floor, so cells are 208 wide
        // and 208 / 0.8 = 260 high.
        int cellHeight = (int) (cellWidth / 0.8f);

        ViewGroup.LayoutParams headerParams = binding.tabListView.getLayoutParams();
        // The view is made one cell height taller than the tab header.
        headerParams.height = cellHeight + getResources().getDimensionPixelSize(R.dimen.tab_list_view_header_height);
        binding.tabListView.setLayoutParams(headerParams);
        // Header end margins are smaller than the list's by headerPadding, for example 48 - 36 =
        // 12 px at density 3.
        binding.tabListView.setHeaderMargins(0, 0, listPadding - headerPadding, listPadding - headerPadding);
        binding.tabListView.setListMargins(0, 0, listPadding, listPadding);

        // Truncated to whole pixels; the adapter and grid config both get this width and
        // cellHeight, so item views and layout agree.
        int cellSize = (int) cellWidth;
        adapter = new ResultTabListAdapter(cellSize, cellHeight, this::onStyleClicked);
        tabList = binding.tabListView.createGridConfig(1, 0, columnMargin, 0, cellSize, cellHeight);
        tabList.bindAdapter(adapter);
        tabList.setGroups(tabs);
    }

    private void onCancelClicked(View view) {
        if (delegate != null) {
            delegate.onPanelReset(ObfuscatedStrings.decrypt("", ""));
        }
    }

    private void onConfirmClicked(View view) {
        if (delegate != null) {
            delegate.onToolApply(ObfuscatedStrings.decrypt("", ""));
        }
    }

    /**
     * 点击风格样式
     *
     * @param photoStyle 样式对象
     */
    private void onStyleClicked(PhotoStyle photoStyle) {
        if (photoStyle == null) {
            return;
        }

        // Pro styles are blocked unless a free trial is available; the billing page receives the
        // style's business type and the delegate is not called.
        if (photoStyle.isPro() && !AppPreferences.canUseFreeTrial(getContext())) {
            BillingManager.getInstance().openBillingPageForType(getContext(), ObfuscatedStrings.decrypt("", ""), photoStyle.getBusinessType());
            return;
        }

        // Tapping the original marks it not loading and asks the delegate to cancel the tool
        // rather than apply a style.
        if (originalType.equalsIgnoreCase(photoStyle.getBusinessType())) {
            setStyleLoading(photoStyle, false);
            if (delegate != null) {
                delegate.onToolCancel(ObfuscatedStrings.decrypt("", ""));
            }
        } else {
            if (delegate != null) {
                delegate.onStyleSelected(photoStyle);
            }
        }
    }

    private void loadTabs() {
        // Rebuilds from scratch, so a second call does not duplicate tabs.
        tabs.clear();

        ArrayList<PhotoStyleBusiness> businessList = new ArrayList<>();
        for (PhotoStyleBusiness business : StyleConfigCache.getInstance().getBusinesses()) {
            String businessType = business.getBusinessType();
            // Keeps only businesses of three types, in the order the cache returns them.
            if (ObfuscatedStrings.decrypt("", "").equals(businessType)
                    || ObfuscatedStrings.decrypt("", "").equals(businessType)
                    || ObfuscatedStrings.decrypt("", "").equals(businessType)) {
                businessList.add(business);
            }
        }

        for (PhotoStyleBusiness business : businessList) {
            String businessType = business.getBusinessType();

            ArrayList<PhotoStyle> photoStyleList = new ArrayList<>();
            ArrayList<PhotoStyleGroup> styleGroupList = new ArrayList<>();
            for (DisplayableStyle displayableStyle : StyleConfigCache.getInstance().getStyles(businessType)) {
                if (displayableStyle instanceof PhotoStyle) {
                    photoStyleList.add((PhotoStyle) displayableStyle);
                } else if (displayableStyle instanceof PhotoStyleGroup) {
                    styleGroupList.add((PhotoStyleGroup) displayableStyle);
                }
            }

            // Per business, loose styles form one tab first, then each group with a non-null,
            // non-empty child list gets its own tab; all share the same businessType, and empty
            // sets add no tab.
            if (!photoStyleList.isEmpty()) {
                tabs.add(new TabListView.DataGroup<>(businessType,
                        ProcessingBusinessUtils.getTitleText(getContext(), businessType),
                        photoStyleList));
            }

            for (PhotoStyleGroup styleGroup : styleGroupList) {
                if (styleGroup.getChildList() == null) {
                    continue;
                }

                // A new list, so the tab holds its own copy rather than the group's list.
                ArrayList<PhotoStyle> childList = new ArrayList<>(styleGroup.getChildList());
                if (!childList.isEmpty()) {
                    tabs.add(new TabListView.DataGroup<>(businessType,
                            styleGroup.getTitleText(),
                            childList));
                }
            }
        }
    }

    /**
     * Drops the highlighted style and all generated results, redraws the whole list and returns to
     * the first item; does nothing before setupViews.
     */
    public void clearPreview() {
        if (adapter != null) {
            adapter.setSelectedStyle(null);
            adapter.getGeneratedStyles().clear();
            adapter.notifyDataSetChanged();
            binding.tabListView.scrollToPosition(0);
        }
    }

    /**
     * Ignores null; otherwise passes isLoading and its negation to the adapter's selection update.
     */
    public void setStyleLoading(PhotoStyle photoStyle, boolean isLoading) {
        if (photoStyle == null) {
            return;
        }

        adapter.updateSelection(photoStyle, isLoading, !isLoading);
    }

    public void setDelegate(EffectsDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Rebuilds the original tab only when index 0 holds no original tab or its preview path
     * differs from bitmapPath, so repeated calls with the same path change nothing. The new style
     * uses the path for both preview fields and is marked not loading at once.
     */
    public void setProgressBitmapPath(String bitmapPath) {
        if (tabs.isEmpty()
                || !Objects.equals(tabs.get(0).businessType, originalType)
                || !Objects.equals(tabs.get(0).dataList.get(0).getPreviewListPic(), bitmapPath)) {
            PhotoStyle originalStyle = new PhotoStyle();
            originalStyle.setBusinessType(originalType);
            originalStyle.setPreviewPic(bitmapPath);
            originalStyle.setPreviewListPic(bitmapPath);
            insertOriginalStyle(originalStyle);
            setStyleLoading(originalStyle, false);
        }
    }

    /**
     * onPanelReset, onToolApply and onToolCancel, behind the cancel, confirm and original-style
     * actions, come from ActionListener; this adds only style selection.
     */
    public interface EffectsDelegate extends ActionListener {
        void onStyleSelected(PhotoStyle photoStyle);
    }

}
