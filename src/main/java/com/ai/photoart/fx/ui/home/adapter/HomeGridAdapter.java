/*
 * Shows each PhotoStyleBusiness config as a row with its title, a new or hot flag, a more button
 * and a horizontal grid of that business's styles; recommends, the head and the foot come from the
 * base adapter. bindGrid sizes the inner items from the screen width and showNum, builds a fresh
 * layout manager and inner adapter on every bind, and fills it from StyleConfigCache by business
 * type. Clicks on the more button or a style first clear the business's new mark in AppPreferences
 * when it applies, then reach the OnGridItemClickListener.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemHomeStylesGridBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.photo.ai.art.agecam.fx.R;

public class HomeGridAdapter extends BaseRecommendAdapter<PhotoStyleBusiness> {

    /**
     * Adds business and style clicks to the base callbacks. The same object is passed to the base
     * class, so it also receives head, foot and recommend clicks.
     */
    public interface OnGridItemClickListener extends OnItemClickListener {
        default void onStyleClicked(String businessType, DisplayableStyle style) {
        }

        default void onBusinessClicked(PhotoStyleBusiness business) {
        }
    }

    /**
     * The single config view type, at least 1 as the base class requires.
     */
    public static final int VIEW_TYPE_GRID = 1;

    private final OnGridItemClickListener gridListener;
    /**
     * How many items fit across the screen. Fractions are allowed, so the last item can be cut
     * off.
     */
    private final float showNum;

    public HomeGridAdapter(float showNum, OnGridItemClickListener listener) {
        super(listener);
        this.showNum = showNum;
        this.gridListener = listener;
    }

    public HomeGridAdapter(@ColorRes int placeholderRes, float showNum, OnGridItemClickListener listener) {
        super(placeholderRes, listener);
        this.showNum = showNum;
        this.gridListener = listener;
    }

    /**
     * A click on a new business that is still marked available records it as used, so the new flag
     * no longer shows the next time the row binds.
     */
    private void onBusinessClicked(PhotoStyleBusiness business, Context context, String businessType, View view) {
        if (business.isNew() && AppPreferences.BusinessFlags.isBusinessAvailable(context, businessType)) {
            AppPreferences.BusinessFlags.markBusinessUsed(context, businessType);
        }
        if (gridListener != null) {
            gridListener.onBusinessClicked(business);
        }
    }

    /**
     * Marks the business the same way as onBusinessClicked, then passes the style along with the
     * business type it came from.
     */
    private void onVideoStyleClicked(PhotoStyleBusiness business, Context context, String businessType, DisplayableStyle style) {
        if (business.isNew() && AppPreferences.BusinessFlags.isBusinessAvailable(context, businessType)) {
            AppPreferences.BusinessFlags.markBusinessUsed(context, businessType);
        }
        if (gridListener != null) {
            gridListener.onStyleClicked(businessType, style);
        }
    }

    /**
     * Used for the non-video style list and behaves like onVideoStyleClicked.
     */
    private void onGridStyleClicked(PhotoStyleBusiness business, Context context, String businessType, DisplayableStyle style) {
        if (business.isNew() && AppPreferences.BusinessFlags.isBusinessAvailable(context, businessType)) {
            AppPreferences.BusinessFlags.markBusinessUsed(context, businessType);
        }
        if (gridListener != null) {
            gridListener.onStyleClicked(businessType, style);
        }
    }

    protected void bindGrid(ItemHomeStylesGridBinding binding, PhotoStyleBusiness business) {
        // A null business leaves the row as it was.
        if (business == null) {
            return;
        }
        String businessType = business.getBusinessType();
        Context context = binding.getRoot().getContext();

        String title = ProcessingBusinessUtils.getTitleText(context, businessType);
        binding.tvTitle.setText(title);
        // New takes precedence over hot, and it shows only while the business is still marked
        // available.
        if (business.isNew() && AppPreferences.BusinessFlags.isBusinessAvailable(context, businessType)) {
            binding.ivFlag.setVisibility(View.VISIBLE);
            binding.ivFlag.setImageResource(R.drawable.ic_flag_new);
        } else if (business.isHot()) {
            binding.ivFlag.setVisibility(View.VISIBLE);
            binding.ivFlag.setImageResource(R.drawable.ic_flag_hot);
        } else {
            binding.ivFlag.setVisibility(View.GONE);
        }

        binding.btnMore.setOnClickListener(v -> onBusinessClicked(business, context, businessType, v));

        // Number of rows in the inner grid, at least 1. With a horizontal GridLayoutManager the
        // span count is the row count, so styles fill each column from top to bottom before moving
        // right.
        int line = Math.max(business.getShowLine(), 1);
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(context, line);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvStyles.setLayoutManager(linearLayoutManager);

        boolean isShowSquare = business.isShowSquare();
        // Non-square items are 12 wide by 15 high.
        int ratioH = isShowSquare ? 1 : 15;
        int ratioW = isShowSquare ? 1 : 12;

        float showNum = this.showNum;
        int screenWidth = DeviceUtils.getScreenWidth(context);
        int padding = DeviceUtils.dpToPx(context, 10);
        int itemMargin = DeviceUtils.dpToPx(context, 6);
        // Example: showNum 3.5, a 1080 px screen, 30 px padding and an 18 px margin give (1080 -
        // 30 - 18 - 18 * 2 * 3) / 3.5 = 924 / 3.5 = 264 px wide. A 12:15 item is then 264 / 0.8 =
        // 330 px high.
        int itemWidth = (int) ((screenWidth - padding - itemMargin - itemMargin * 2 * ((int) showNum)) / showNum);
        int itemHeight = (int) (itemWidth / (ratioW * 1f / ratioH));
        ViewGroup.LayoutParams layoutParams = binding.rvStyles.getLayoutParams();
        // The inner list gets a fixed height of one item plus 12 dp per row. With 330 px items, 36
        // px of spacing and two rows, that is 732 px.
        layoutParams.height = (itemHeight + DeviceUtils.dpToPx(context, 12)) * line;
        binding.rvStyles.setLayoutParams(layoutParams);
        // One business type, matched against a decrypted name, uses the video style adapter. All
        // other types use HomeStylesAdapter with the same sizes.
        if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            HomeStylesVideoAdapter homeStylesVideoAdapter = new HomeStylesVideoAdapter(itemWidth, itemHeight, itemMargin,
                    style -> onVideoStyleClicked(business, context, businessType, style));
            homeStylesVideoAdapter.submitList(StyleConfigCache.getInstance().getStyles(business.getBusinessType()));
            binding.rvStyles.setAdapter(homeStylesVideoAdapter);
        } else {
            HomeStylesAdapter homeStylesAdapter = new HomeStylesAdapter(itemWidth, itemHeight, itemMargin,
                    style -> onGridStyleClicked(business, context, businessType, style));
            homeStylesAdapter.submitList(StyleConfigCache.getInstance().getStyles(business.getBusinessType()));
            binding.rvStyles.setAdapter(homeStylesAdapter);
        }
    }

    @Override
    public void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull PhotoStyleBusiness config) {
        // Binds only grid bindings; any other binding is left untouched.
        if (holder.binding instanceof ItemHomeStylesGridBinding) {
            bindGrid((ItemHomeStylesGridBinding) holder.binding, config);
        }
    }

    @Override
    public int getConfigSpan(int spanCount, PhotoStyleBusiness config) {
        // Every business row spans the full grid width.
        return spanCount;
    }

    @Override
    public int getConfigViewType(PhotoStyleBusiness config) {
        return VIEW_TYPE_GRID;
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> createConfigViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType is ignored, since grid rows are the only config kind.
        return new DataBoundViewHolder<>(ItemHomeStylesGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
