/*
 * An adapter for the recommend grid that builds on BaseRecommendAdapter and gives config items the
 * plainest form: an empty item view of type 1 that spans the whole row and binds nothing.
 * Recommendation clicks reach listeners through onRecommendClick.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.BaseConfig;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.databinding.ItemRecommendEmptyBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;

/**
 * The recommend tab's grid: recommendations only, shown by the recommend views of {@link BaseRecommendAdapter}.
 */
public class HomeRecommendAdapter extends BaseRecommendAdapter<BaseConfig> {

    /**
     * Listeners implement only onRecommendClick, and the default onRecommendClicked forwards each
     * click to it.
     */
    public interface OnRecommendActionListener extends OnItemClickListener {

        void onRecommendClick(PhotoStyleRecommend style);

        @Override
        default void onRecommendClicked(PhotoStyleRecommend item) {
            onRecommendClick(item);
        }
    }

    public HomeRecommendAdapter(OnRecommendActionListener listener) {
        super(listener);
    }

    /**
     * This is a public entry to the inherited getSpanForPosition for the given span count and
     * position.
     */
    public int getSpanSize(int spanCount, int position) {
        return getSpanForPosition(spanCount, position);
    }

    @Override
    public DataBoundViewHolder<ViewDataBinding> createConfigViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataBoundViewHolder<>(ItemRecommendEmptyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getConfigViewType(BaseConfig config) {
        return 1;
    }

    @Override
    public void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull BaseConfig config) {
    }

    /**
     * Taking the full span count keeps an empty config item from ever sharing a row with
     * recommendations.
     */
    @Override
    public int getConfigSpan(int spanCount, BaseConfig config) {
        return spanCount;
    }
}
