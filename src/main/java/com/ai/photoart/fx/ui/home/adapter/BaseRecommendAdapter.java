/*
 * Builds one RecyclerView list from two sources: subclass configs of type T and
 * PhotoStyleRecommend items, plus an optional head holder and foot holder that the caller
 * supplies. setConfigs and setRecommends copy their input and call rebuildDisplayItems, which puts
 * the configs down in order and then places recommends by their dynamic position into
 * displayItems. Every lookup turns an adapter position into a displayItems index by removing the
 * head slot. Positive view types then go to the subclass's create and bind hooks, while zero and
 * negative types use the recommend layouts built here. Clicks on rows, the head, the foot and
 * tools inside a tool list all reach the one OnItemClickListener.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.BaseConfig;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.beans.PhotoToolRecommend;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemAllStyleBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerLeftInfoBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerLeftInfoSmallBinding;
import com.ai.photoart.fx.databinding.ItemRecommendEmptyBinding;
import com.ai.photoart.fx.databinding.ItemRecommendPhotoToolListBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class BaseRecommendAdapter<T extends BaseConfig> extends RecyclerView.Adapter<DataBoundViewHolder<ViewDataBinding>> {

    /**
     * Click callbacks. Every method has an empty default, so a listener overrides only what it
     * needs. A tool tap arrives as onRecommendClicked with a recommend built from the tool's
     * business type.
     */
    public interface OnItemClickListener {

        default void onHeadClicked() {
        }

        default void onFootClicked() {
        }

        default void onRecommendClicked(PhotoStyleRecommend item) {
        }
    }

    /**
     * View types at or below zero belong to recommends, the head and the foot. Positive ones are
     * kept for configs, which isConfigType relies on.
     */
    public static final int TYPE_NONE = 0;

    public static final int TYPE_BANNER_LEFT_INFO = -1;
    public static final int TYPE_BANNER_LEFT_INFO_SMALL = -2;
    public static final int TYPE_ALL_STYLE = -3;
    public static final int TYPE_TOOL_LIST = -4;

    /**
     * Head and foot types sit far below the recommend types, so the two sets never collide.
     */
    public static final int TYPE_HEAD = -101;
    public static final int TYPE_FOOT = -102;

    /**
     * May be null; every click handler checks it before calling.
     */
    private final OnItemClickListener listener;

    /**
     * Colour resource from the second constructor; it is 0 when the first constructor is used.
     */
    @ColorRes
    protected int placeholderRes;

    /**
     * Owned copies of the callers' lists; rebuildDisplayItems sorts the recommends copy in place.
     */
    private ArrayList<PhotoStyleRecommend> recommends;
    private ArrayList<T> configs;
    /**
     * The merged list that positions index into, without the head and foot. It is null until the
     * first rebuild, which getItemCount counts as no items.
     */
    private ArrayList<BaseConfig> displayItems;

    /**
     * Holders supplied by the caller. When set, each takes one slot at the start or end of the
     * adapter, so data positions shift or the count grows.
     */
    private DataBoundViewHolder<ViewDataBinding> headHolder;
    private DataBoundViewHolder<ViewDataBinding> footHolder;

    public BaseRecommendAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public BaseRecommendAdapter(@ColorRes int placeholderRes, OnItemClickListener listener) {
        this(listener);
        this.placeholderRes = placeholderRes;
    }

    /**
     * Turns the subclass's config type into an adapter view type by offsetting from TYPE_NONE.
     * Since config types start at 1, the result stays positive and cannot clash with a recommend
     * type.
     */
    private static int toRecommendViewType(@IntRange(from = 1) int configType) {
        return TYPE_NONE + configType;
    }

    /**
     * The reverse mapping, applied before createConfigViewHolder so the subclass gets back the
     * value its getConfigViewType returned.
     */
    private static int toConfigViewType(int recommendType) {
        return TYPE_NONE + recommendType;
    }

    /**
     * Relies on config view types being positive and every other type being zero or negative.
     */
    private static boolean isConfigType(int viewType) {
        return viewType > 0;
    }

    /**
     * Compares the recommend's style type with four decrypted names in turn and returns the layout
     * type of the first match. An unknown or null style type falls through to TYPE_NONE, which
     * shows the empty layout.
     */
    private int getStyleViewType(@NonNull PhotoStyleRecommend recommend) {
        String styleType = recommend.getStyleType();
        if (ObfuscatedStrings.decrypt("", "").equals(styleType)) {
            return TYPE_BANNER_LEFT_INFO;
        } else if (ObfuscatedStrings.decrypt("", "").equals(styleType)) {
            return TYPE_BANNER_LEFT_INFO_SMALL;
        } else if (ObfuscatedStrings.decrypt("", "").equals(styleType)) {
            return TYPE_ALL_STYLE;
        } else if (ObfuscatedStrings.decrypt("", "").equals(styleType)) {
            return TYPE_TOOL_LIST;
        } else {
            return TYPE_NONE;
        }
    }

    /** The recommends a preview pages through: the list, with the clicked one first when the list lacks it. */
    public static ArrayList<PhotoStyleRecommend> buildRecommendList(PhotoStyleRecommend clicked, List<PhotoStyleRecommend> recommends) {
        // Copies first, so the caller's list is never changed. contains uses equals, so an equal
        // recommend already in the list counts as the clicked one.
        ArrayList<PhotoStyleRecommend> list = new ArrayList<>(recommends);
        if (!list.contains(clicked)) {
            list.add(0, clicked);
        }
        return list;
    }

    /**
     * All-style recommends take half the grid's spans, with a minimum of one: 4 spans gives 2, and
     * 1 span gives max(1, 0) = 1. Other recommend kinds span the full row.
     */
    private int resolveSpan(int spanCount, @NonNull PhotoStyleRecommend recommend) {
        if (getStyleViewType(recommend) == TYPE_ALL_STYLE) {
            return Math.max(1, spanCount / 2);
        }
        return spanCount;
    }

    /**
     * 重新排列生成显示数据
     */
    public void rebuildDisplayItems() {
        // Configs keep their order and come first. Recommends are then placed in rising dynamic
        // position, so each insert index counts the configs and any recommends placed before it.
        displayItems = new ArrayList<>();
        if (configs != null && !configs.isEmpty()) {
            displayItems.addAll(configs);
        }
        if (recommends != null && !recommends.isEmpty()) {
            // List.sort is stable, so recommends with equal positions keep their given order. The
            // sort changes only the owned copy.
            recommends.sort(Comparator.comparingInt(PhotoStyleRecommend::getDynamicPosition));
            for (PhotoStyleRecommend recommend : recommends) {
                // A recommend without a tab category is appended after everything so far, whatever
                // its dynamic position.
                if (TextUtils.isEmpty(recommend.getDynamicTabCategory())) {
                    displayItems.add(recommend);
                } else {
                    // A categorised recommend goes in at its dynamic position only if that index
                    // is not past the end; otherwise it is left out. Example: configs A, B, C with
                    // recommends at 1 and 3 give A, R1, B, C and then A, R1, B, R3, C; a third
                    // recommend at 9 would be dropped.
                    if (displayItems.size() >= recommend.getDynamicPosition()) {
                        displayItems.add(recommend.getDynamicPosition(), recommend);
                    }
                }
            }
        }

        // All rows are reported changed, because inserts shift positions and no finer diff is
        // kept.
        notifyDataSetChanged();
    }

    /**
     * Passed to each tool list's inner adapter. The tool is turned into a recommend by its
     * business type, so the listener needs only the one callback.
     */
    private void onToolClicked(PhotoToolRecommend tool) {
        if (listener != null) {
            listener.onRecommendClicked(PhotoStyleDispatcher.createBusinessRecommend(tool.getBusinessType()));
        }
    }

    private void onHeadViewClicked(View view) {
        if (listener != null) {
            listener.onHeadClicked();
        }
    }

    private void onFootViewClicked(View view) {
        if (listener != null) {
            listener.onFootClicked();
        }
    }

    /**
     * Reads the position at click time rather than at creation, so a recycled holder reports the
     * item it now shows. A holder that is no longer bound gives an out-of-range index, and the
     * click is ignored.
     */
    private void onRecommendItemClicked(DataBoundViewHolder holder, View view) {
        PhotoStyleRecommend recommend = getRecommendAt(holder.getBindingAdapterPosition());
        if (recommend != null && listener != null) {
            listener.onRecommendClicked(recommend);
        }
    }

    /**
     * Inflates the layout for a recommend view type. Any unknown type, and TYPE_NONE, gets the
     * empty layout.
     */
    @NonNull
    private DataBoundViewHolder<ViewDataBinding> createRecommendViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ViewDataBinding binding;

        switch (viewType) {
            case TYPE_BANNER_LEFT_INFO_SMALL:
                binding = ItemRecommendBannerLeftInfoSmallBinding.inflate(LayoutInflater.from(context), parent, false);
                break;
            case TYPE_BANNER_LEFT_INFO:
                binding = ItemRecommendBannerLeftInfoBinding.inflate(LayoutInflater.from(context), parent, false);
                break;
            case TYPE_ALL_STYLE:
                ItemAllStyleBinding itemAllStyleBinding = ItemAllStyleBinding.inflate(LayoutInflater.from(context), parent, false);
                binding = itemAllStyleBinding;
                // The all-style layout is used here without its animation, flag and intro, so
                // bindRecommend fills only its image and title.
                itemAllStyleBinding.previewAnim.setVisibility(View.GONE);
                itemAllStyleBinding.ivFlag.setVisibility(View.GONE);
                itemAllStyleBinding.tvIntro.setVisibility(View.GONE);
                break;
            case TYPE_TOOL_LIST:
                ItemRecommendPhotoToolListBinding itemToolListBinding = ItemRecommendPhotoToolListBinding.inflate(LayoutInflater.from(context), parent, false);
                binding = itemToolListBinding;

                // Sizes each tool so that three and a quarter fit across the screen, leaving the
                // fourth cut off. Example: a width of 1080 px, padding of 30 px and a margin of 18
                // px give (1080 - 30 - 18 - 18 * 2 * 3) / 3.25 = 924 / 3.25, about 284 px per
                // tool.
                int screenWidth = DeviceUtils.getScreenWidth(context);
                int padding = DeviceUtils.dpToPx(context, 10);
                int itemMargin = DeviceUtils.dpToPx(context, 6);
                int showNum = 3; // 显示多个item，其中一个没显示完整
                float totalNum = showNum + 0.25f;// 另外显示一个item的1/4
                int itemWidth = (int) ((screenWidth - padding - itemMargin
                        - itemMargin * 2 * ((int) totalNum)) / totalNum);

                // Each tool-list holder gets its own inner adapter, created once here; taps on
                // tools go through onToolClicked.
                RecommendToolsAdapter homeToolsAdapter = new RecommendToolsAdapter(itemWidth, itemMargin, this::onToolClicked);
                itemToolListBinding.rvTools.setAdapter(homeToolsAdapter);
                break;
            case TYPE_NONE:
            default:
                binding = ItemRecommendEmptyBinding.inflate(LayoutInflater.from(context), parent, false);
                break;
        }
        return new DataBoundViewHolder<>(binding);
    }

    /**
     * Picks the binding by its class rather than by view type. The two banner layouts share the
     * same image, text, button and flag steps. Tool-list and empty holders match no branch and are
     * left as created.
     */
    private void bindRecommend(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull PhotoStyleRecommend recommend) {
        Context context = holder.binding.getRoot().getContext();

        if (holder.binding instanceof ItemRecommendBannerLeftInfoBinding) {
            ItemRecommendBannerLeftInfoBinding binding = (ItemRecommendBannerLeftInfoBinding) holder.binding;
            bindImage(context, recommend, binding.ivPreview);
            bindTexts(context, recommend, binding.tvTitle, binding.tvIntro);
            bindButton(context, recommend, binding.btnTry, binding.tvButton);
            bindFlags(context, recommend, binding.ivFlagNew, binding.ivFlagAi);
        } else if (holder.binding instanceof ItemRecommendBannerLeftInfoSmallBinding) {
            ItemRecommendBannerLeftInfoSmallBinding binding = (ItemRecommendBannerLeftInfoSmallBinding) holder.binding;
            bindImage(context, recommend, binding.ivPreview);
            bindTexts(context, recommend, binding.tvTitle, binding.tvIntro);
            bindButton(context, recommend, binding.btnTry, binding.tvButton);
            bindFlags(context, recommend, binding.ivFlagNew, binding.ivFlagAi);
        } else if (holder.binding instanceof ItemAllStyleBinding) {
            ItemAllStyleBinding binding = (ItemAllStyleBinding) holder.binding;
            // skipMemoryCache makes each bind load the image again instead of using Glide's memory
            // cache.
            Glide.with(context)
                    .load(recommend.getPromoteRes())
                    .skipMemoryCache(true)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivPreview);

            String titleText = recommend.getTitleText();
            binding.tvTitle.setText(titleText);
            binding.tvTitle.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Any exception while starting the load is printed, and the view keeps whatever it showed
     * before.
     */
    private void bindImage(@NonNull Context context, @NonNull PhotoStyleRecommend recommend, @NonNull ImageView ivPreview) {
        try {
            Glide.with(context)
                    .load(recommend.getPromoteRes())
                    .skipMemoryCache(true)
                    .into(ivPreview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each text view is optional. An empty or null text hides its view instead of leaving a blank
     * line.
     */
    private void bindTexts(@NonNull Context context, @NonNull PhotoStyleRecommend recommend, @Nullable TextView tvTitle, @Nullable TextView tvIntro) {
        if (tvTitle != null) {
            String titleText = recommend.getTitleText();
            if (TextUtils.isEmpty(titleText)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(titleText);
            }
        }
        if (tvIntro != null) {
            String introText = recommend.getIntroText();
            if (TextUtils.isEmpty(introText)) {
                tvIntro.setVisibility(View.GONE);
            } else {
                tvIntro.setVisibility(View.VISIBLE);
                tvIntro.setText(introText);
            }
        }
    }

    /**
     * The text is written even when the button is hidden; a null tvButton skips only the text.
     */
    private void bindButton(@NonNull Context context, @NonNull PhotoStyleRecommend recommend, @NonNull View btnTry, @Nullable TextView tvButton) {
        boolean showBtn = recommend.isShowBtn();
        btnTry.setVisibility(showBtn ? View.VISIBLE : View.GONE);
        if (tvButton != null) {
            tvButton.setText(recommend.getButtonText());
        }
    }

    /**
     * At most one flag shows, and new wins over AI when a recommend is both.
     */
    private void bindFlags(@NonNull Context context, @NonNull PhotoStyleRecommend recommend, @NonNull ImageView ivFlagNew, @NonNull ImageView ivFlagAi) {
        if (recommend.isNew()) {
            ivFlagNew.setVisibility(View.VISIBLE);
            ivFlagAi.setVisibility(View.GONE);
        } else if (recommend.isAi()){
            ivFlagAi.setVisibility(View.VISIBLE);
            ivFlagNew.setVisibility(View.GONE);
        } else {
            ivFlagNew.setVisibility(View.GONE);
            ivFlagAi.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<ViewDataBinding> holder, int position) {
        // Head and foot are skipped because their content belongs to the caller. Positive types
        // bind through the subclass's bindConfig and the rest through bindRecommend; a null lookup
        // leaves the holder unbound.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEAD || viewType == TYPE_FOOT) {
            return;
        }
        if (isConfigType(viewType)) {
            T config = getConfigAt(position);
            if (config != null) {
                bindConfig(holder, config);
            }
        } else {
            PhotoStyleRecommend item = getRecommendAt(position);
            if (item != null) {
                bindRecommend(holder, item);
            }
        }
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DataBoundViewHolder<ViewDataBinding> holder;

        // Head and foot return the caller's holders unchanged except for a click listener on their
        // root. getItemViewType gives these types only when the matching holder is set.
        if (viewType == TYPE_HEAD) {
            holder = headHolder;
            holder.binding.getRoot().setOnClickListener(this::onHeadViewClicked);
        } else if (viewType == TYPE_FOOT) {
            holder = footHolder;
            holder.binding.getRoot().setOnClickListener(this::onFootViewClicked);
        } else if (isConfigType(viewType)) {
            // Config holders come from the subclass and get no click listener here.
            holder = createConfigViewHolder(parent, toConfigViewType(viewType));
        } else {
            DataBoundViewHolder<ViewDataBinding> recommendHolder = createRecommendViewHolder(parent, viewType);
            holder = recommendHolder;
            // The lambda captures the holder, so a click can look up that holder's current
            // position.
            recommendHolder.binding.getRoot().setOnClickListener(v -> onRecommendItemClicked(recommendHolder, v));
        }

        return holder;
    }

    /**
     * Subclass hook that builds the holder for one of its own view types, as returned by
     * getConfigViewType.
     */
    @NonNull
    public abstract DataBoundViewHolder<ViewDataBinding> createConfigViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Must be at least 1, or the type would be taken for a recommend type.
     */
    @IntRange(from = 1)
    public abstract int getConfigViewType(T config);

    public abstract void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull T config);

    /**
     * Span width of a config row in a grid, given the grid's total span count.
     */
    public abstract int getConfigSpan(int spanCount, T config);

    /**
     * The list is copied, so later edits by the caller do not reach the adapter. A null list
     * throws NullPointerException from the ArrayList constructor.
     */
    public void setConfigs(List<T> configList) {
        this.configs = new ArrayList<>(configList);
        rebuildDisplayItems();
    }

    /**
     * Copies like setConfigs. Either setter alone is enough, because the rebuild skips a source
     * that is still null.
     */
    public void setRecommends(List<PhotoStyleRecommend> recommendList) {
        this.recommends = new ArrayList<>(recommendList);
        rebuildDisplayItems();
    }

    /**
     * Setting or clearing a holder changes the item count and can shift every data position, hence
     * the full refresh.
     */
    public void setFootHolder(DataBoundViewHolder<ViewDataBinding> footHolder) {
        this.footHolder = footHolder;
        notifyDataSetChanged();
    }

    /**
     * A head shifts all data by one, which toDataPosition and toAdapterPosition account for.
     */
    public void setHeadHolder(DataBoundViewHolder<ViewDataBinding> headHolder) {
        this.headHolder = headHolder;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Head and foot add one each when set, so with both and 10 items the count is 12.
        int count = 0;
        if (headHolder != null) {
            count++;
        }
        if (displayItems != null) {
            count += displayItems.size();
        }
        if (footHolder != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The head check runs first, so a list with a head, a foot and no items has the head at 0
        // and the foot at 1.
        if (headHolder != null && position == 0) {
            return TYPE_HEAD;
        }
        if (footHolder != null && position == getItemCount() - 1) {
            return TYPE_FOOT;
        }

        // Recommends are checked before configs. Both lookups return null for positions outside
        // the data, such as the head slot.
        PhotoStyleRecommend recommend = getRecommendAt(position);
        if (recommend != null) {
            return getStyleViewType(recommend);
        }
        T config = getConfigAt(position);
        if (config != null) {
            return toRecommendViewType(getConfigViewType(config));
        }
        return TYPE_NONE;
    }

    /**
     * Maps an adapter position to an index in displayItems, subtracting the head slot when there
     * is one.
     */
    public int toDataPosition(int position) {
        return headHolder != null ? position - 1 : position;
    }

    @Nullable
    public T getConfigAt(int position) {
        int dataPosition = toDataPosition(position);
        if (configs != null && displayItems != null && displayItems.size() > dataPosition && dataPosition >= 0) {
            BaseConfig config = displayItems.get(dataPosition);
            int index = configs.indexOf(config);
            if (index != -1) {
                return configs.get(index);
            }
        }
        return null;
    }

    /**
     * The inverse of toDataPosition: adds the head slot back.
     */
    public int toAdapterPosition(int position) {
        return headHolder != null ? position + 1 : position;
    }

    /**
     * Finds the config by equals in displayItems and converts the index to an adapter position; an
     * empty or unbuilt list gives NO_POSITION.
     */
    public int getConfigPosition(T config) {
        if (displayItems != null && !displayItems.isEmpty()) {
            int position = displayItems.indexOf(config);
            return toAdapterPosition(position);
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Same lookup as getConfigPosition, for a recommend.
     */
    public int getRecommendPosition(PhotoStyleRecommend recommend) {
        if (displayItems != null && !displayItems.isEmpty()) {
            int position = displayItems.indexOf(recommend);
            return toAdapterPosition(position);
        }
        return RecyclerView.NO_POSITION;
    }

    @Nullable
    public PhotoStyleRecommend getRecommendAt(int position) {
        int dataPosition = toDataPosition(position);
        if (displayItems != null && displayItems.size() > dataPosition && dataPosition >= 0) {
            BaseConfig item = displayItems.get(dataPosition);
            if (item instanceof PhotoStyleRecommend) {
                return (PhotoStyleRecommend) item;
            }
        }
        return null;
    }

    /**
     * Serves a GridLayoutManager span lookup. Recommends use resolveSpan and configs ask the
     * subclass, while the head, the foot and any unknown position take the full spanCount.
     */
    public int getSpanForPosition(int spanCount, int position) {
        PhotoStyleRecommend recommend = getRecommendAt(position);
        if (recommend != null) {
            return resolveSpan(spanCount, recommend);
        }
        T config = getConfigAt(position);
        if (config != null) {
            return getConfigSpan(spanCount, config);
        }
        return spanCount;
    }
}
