/*
 * Shows a tab strip above a RecyclerView and keeps the two in step: choosing a tab scrolls the
 * list to that group's first item, and once a scroll settles the tab of the group under the list's
 * reference item is selected. Callers first call createGridConfig, which installs the layout
 * manager and decorations and returns a GridTabConfig. They then hand that config an ItemAdapter
 * and the groups. The config flattens the groups into ItemEntry rows with precomputed span data,
 * and it rebuilds the tabs. The span lookups, decorations, position tracking and tab listeners all
 * read the one shared config, and its selectedIndex stops tab selection and scroll syncing from
 * triggering each other.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ViewTabListBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.photo.adapter.ArtiStyleSelItemDecoration;
import com.ai.photoart.fx.ui.photo.adapter.GridGapItemDecoration;
import com.ai.photoart.fx.ui.photo.adapter.VerticalGridItemDecoration;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <p>
 * 1.支持横向列表
 * 2.支持垂直网格列表
 */
public class TabListView extends FrameLayout {

    /**
     * Tag passed to every Logger2 call made by the view's methods.
     */
    private final String logTag = ObfuscatedStrings.decrypt("","");
    /**
     * Inflated in initView from each constructor, so it is non-null for the whole life of the
     * view.
     */
    private ViewTabListBinding binding;
    @Nullable
    private GridTabConfig<?, ?> config;

    public TabListView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TabListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TabListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @NonNull
    public <T, V extends ViewDataBinding> GridTabConfig<T, V> createGridConfig(@IntRange(from = 1) int spanCount,
                                                                              int scrollOrientation, int xSpace, int ySpace,
                                                                              int itemWidth, int itemHeight) {
        // itemSize is taken along the scroll axis (width when horizontal, height otherwise);
        // scrollToPosition later uses a third of it as the offset from the list start.
        config = new GridTabConfig<>(spanCount, (scrollOrientation != LinearLayoutManager.HORIZONTAL) ? itemHeight : itemWidth);
        if (spanCount == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), scrollOrientation, false);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            if (scrollOrientation == LinearLayoutManager.HORIZONTAL) {
                // Marks the item just before the second group in a single-row horizontal list, via
                // isSecondGroupStart.
                binding.recyclerView.addItemDecoration(new ArtiStyleSelItemDecoration(getContext(), this::isSecondGroupStart));
            }
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount, scrollOrientation, false);
            // All three span values are read from the entries precomputed in applyGroups, so the
            // grid does no span arithmetic of its own and every position must exist in
            // config.items.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return config.items.get(position).spanSize;
                }

                @Override
                public int getSpanIndex(int position, int spanCount) {
                    return config.items.get(position).spanIndex;
                }

                @Override
                public int getSpanGroupIndex(int adapterPosition, int spanCount) {
                    return config.items.get(adapterPosition).spanGroupIndex;
                }
            });
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            if (scrollOrientation == GridLayoutManager.VERTICAL) {
                // For vertical grids, group boundaries come from hasSpanGroupStart.
                binding.recyclerView.addItemDecoration(new VerticalGridItemDecoration(getContext(), this::hasSpanGroupStart));
            }
        }

        // Unlike the grid lookup, this lookup checks bounds and falls back to column 0, row 0 for
        // positions outside config.items.
        binding.recyclerView.addItemDecoration(new GridGapItemDecoration(spanCount, scrollOrientation, xSpace, ySpace, new GridGapItemDecoration.SpanLookup() {
            @Override
            public int getSpanIndex(int position) {
                if (position >= 0 && position < config.items.size()) {
                    return config.items.get(position).spanIndex;
                }
                return 0;
            }

            @Override
            public int getSpanGroupIndex(int position) {
                if (position >= 0 && position < config.items.size()) {
                    return config.items.get(position).spanGroupIndex;
                }
                return 0;
            }
        }));

        // The cast is unchecked: one config instance serves whatever T and V the caller names.
        return (GridTabConfig<T, V>) config;
    }

    /**
     * True for the item right before the second group's first item, but only when there are at
     * least two groups and the first group has one fixed business type; e.g. if the second group
     * starts at item 5, position 4 returns true.
     */
    private boolean isSecondGroupStart(int position) {
        return config.groups.size() > 1
                && Objects.equals(config.groups.get(0).businessType, ObfuscatedStrings.decrypt("",""))
                && config.groups.get(1).itemIndex == (position + 1);
    }

    /**
     * True where any group begins, except position 0, so the first group gets no boundary; an
     * empty group shares its itemIndex with the next group and gives the same answer.
     */
    private boolean hasSpanGroupStart(int position) {
        if (position == 0) {
            return false;
        }

        for (GridTabConfig.GroupEntry group : config.groups) {
            if (group.itemIndex == position) {
                return true;
            }
        }

        return false;
    }

    public void setListMargins(int startMargin, int endMargin, int startPadding, int endPadding) {
        // Assumes the RecyclerView's layout params are MarginLayoutParams, or the cast throws;
        // vertical padding is always set to 0.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.recyclerView.getLayoutParams();
        layoutParams.setMarginStart(startMargin);
        layoutParams.setMarginEnd(endMargin);
        binding.recyclerView.setLayoutParams(layoutParams);

        binding.recyclerView.setPaddingRelative(startPadding, 0, endPadding, 0);
    }

    public void setHeaderMargins(int layoutStartMargin, int layoutEndMargin, int startMargin, int endMargin) {
        // The first pair of margins goes on the tab container and the second pair on the TabLayout
        // inside it.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.tabLayoutContainer.getLayoutParams();
        layoutParams.setMarginStart(layoutStartMargin);
        layoutParams.setMarginEnd(layoutEndMargin);
        binding.tabLayoutContainer.setLayoutParams(layoutParams);

        layoutParams = (ViewGroup.MarginLayoutParams) binding.tabLayout.getLayoutParams();
        layoutParams.setMarginStart(startMargin);
        layoutParams.setMarginEnd(endMargin);
        binding.tabLayout.setLayoutParams(layoutParams);
    }

    /**
     * Stopping first lets the position be read without a fling still moving the list.
     */
    public int stopScrollAndGetPosition(boolean performStop) {
        if(performStop){
            binding.recyclerView.stopScroll();
        }
        return getCurrentPosition();
    }

    /**
     * Reads the child at index spanCount, which is the first cell of the second visible row in a
     * grid, or the second visible child when spanCount is 1. With fewer children than that, or
     * with no config, the result is 0. When that child is item spanCount and the horizontal scroll
     * offset is 0, the list is at its very start and 0 is returned; e.g. spanCount 1, children
     * showing items 0,1,2 and offset 0 gives 0, not 1.
     */
    private int getCurrentPosition(){
        if (config == null) {
            return 0;
        }
        int position = 0;
        if (binding.recyclerView.getChildCount() > config.spanCount) {
            View view = binding.recyclerView.getChildAt(config.spanCount);
            position = binding.recyclerView.getChildAdapterPosition(view);
            if (position == config.spanCount && binding.recyclerView.computeHorizontalScrollOffset() == 0) {
                position = 0;
            }
        }
        return position;
    }

    public void scrollToPosition(int position) {
        if (config == null) {
            return;
        }

        Logger2.verboseTagged(logTag, ObfuscatedStrings.decrypt("","") + position);
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        // Only LinearLayoutManager (and its subclass GridLayoutManager) is handled; any other
        // manager makes this a no-op.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, config.itemSize / 3);
            // Targets within the first two rows, e.g. positions 0 to 5 when spanCount is 3, also
            // get a tab re-sync posted to run after the jump has been laid out.
            if (position <= config.spanCount * 2 - 1) {
                binding.recyclerView.post(this::syncTabToCurrentPosition);
            }
        }
    }

    private void syncTabToCurrentPosition() {
        int position = getCurrentPosition();
        syncTabToPosition(position);
    }

    private void syncTabToPosition(int position) {
        if (config == null) {
            return;
        }

        // Positions outside config.items map to -1, which the range check below rejects.
        int groupIndex = (position >= 0 && position < config.items.size()) ? config.items.get(position).groupIndex : -1;
        Logger2.verboseTagged(logTag, ObfuscatedStrings.decrypt("","") + groupIndex
                + ObfuscatedStrings.decrypt("","") + config.selectedIndex);
        // Comparing before the range check means an unchanged group never touches the tabs.
        if (groupIndex == config.selectedIndex) {
            // 分组不变不处理
            return;
        }

        if (groupIndex < 0 || groupIndex >= config.groups.size()) {
            return;
        }

        // selectedIndex is updated before selectTab, so onTabSelected finds the tab index equal to
        // selectedIndex and does not scroll the list back.
        config.selectedIndex = groupIndex;

        int tabSelectedIndex = binding.tabLayout.getSelectedTabPosition();
        Logger2.verboseTagged(logTag, ObfuscatedStrings.decrypt("","") + config.selectedIndex
                + ObfuscatedStrings.decrypt("","") + tabSelectedIndex);
        if (tabSelectedIndex != config.selectedIndex) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(config.selectedIndex);
            binding.tabLayout.selectTab(tab);
        }
    }

    /**
     * Only hides dots, for new-business tabs whose business is no longer available; it never shows
     * one. Tabs without a custom view or a String tag are skipped.
     */
    public void refreshDotVisibility(){
        for(int i = 0; i < binding.tabLayout.getTabCount(); i++){
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if(tab == null || tab.getCustomView() == null || !(tab.getTag() instanceof String)){
                continue;
            }
            View tabView = tab.getCustomView();
            String businessType = (String) tab.getTag();
            if (ProcessingBusinessUtils.isNewBusiness(businessType)
                    && !AppPreferences.BusinessFlags.isBusinessAvailable(getContext(), businessType)) {
                tabView.findViewById(R.id.view_dot).setVisibility(View.GONE);
            }
        }
    }

    private void initView(@NonNull Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this FrameLayout before the listeners reference
        // binding's views.
        binding = ViewTabListBinding.inflate(inflater, this, true);
        setupListeners();
    }

    private void setupListeners() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Identity scan over the current tabs; returns -1 if the tab is not in the layout.
            private int indexOfTab(TabLayout.Tab tab) {
                int index = -1;
                for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                    if (binding.tabLayout.getTabAt(i) == tab) {
                        index = i;
                    }
                }
                return index;
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Swaps the normal title for the selected title; the same view swap runs on
                // reselect and is reversed on unselect.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTitleNormal = view.findViewById(R.id.tv_title_normal);
                    tvTitleNormal.setVisibility(View.INVISIBLE);
                    TextView tvTitleSelected = view.findViewById(R.id.tv_title_selected);
                    tvTitleSelected.setVisibility(View.VISIBLE);
                }

                if (config == null) {
                    return;
                }

                int selectedTabIndex = indexOfTab(tab);

                // Ignore the automatic selection of the first tab before any group was synced
                if(config.selectedIndex == -1 && selectedTabIndex == 0){
                    return;
                }

                if (selectedTabIndex >= 0 && selectedTabIndex < config.groups.size()) {
                    GridTabConfig.GroupEntry selectedGroup = config.groups.get(selectedTabIndex);
                    // 更新此业务已被使用
                    String businessType = selectedGroup.businessType;
                    // Selecting a new business's tab marks it used; the dot on that tab is only
                    // hidden by a later refreshDotVisibility call.
                    if (ProcessingBusinessUtils.isNewBusiness(businessType)
                            && AppPreferences.BusinessFlags.isBusinessAvailable(getContext(), businessType)) {
                        AppPreferences.BusinessFlags.markBusinessUsed(getContext(), businessType);
                    }

                    // Skipped when the selection came from syncTabToPosition, which already set
                    // selectedIndex to this tab.
                    if (selectedTabIndex != config.selectedIndex) {
                        TabListView.this.scrollToPosition(selectedGroup.itemIndex);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTitleNormal = view.findViewById(R.id.tv_title_normal);
                    tvTitleNormal.setVisibility(View.VISIBLE);
                    TextView tvTitleSelected = view.findViewById(R.id.tv_title_selected);
                    tvTitleSelected.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTitleNormal = view.findViewById(R.id.tv_title_normal);
                    tvTitleNormal.setVisibility(View.INVISIBLE);
                    TextView tvTitleSelected = view.findViewById(R.id.tv_title_selected);
                    tvTitleSelected.setVisibility(View.VISIBLE);
                }

                if (config == null) {
                    return;
                }

                // Reselecting always scrolls back to the group's first item, even when
                // selectedIndex already matches.
                int selectedTabIndex = indexOfTab(tab);
                if (selectedTabIndex >= 0 && selectedTabIndex < config.groups.size()) {
                    GridTabConfig.GroupEntry selectedGroup = config.groups.get(selectedTabIndex);
                    TabListView.this.scrollToPosition(selectedGroup.itemIndex);
                }
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last reported scroll state; 0 is SCROLL_STATE_IDLE.
            private int lastState = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastState = newState;
                // A drag or fling updates the tab only once it settles, so tabs do not flicker
                // mid-scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger2.verboseTagged(ObfuscatedStrings.decrypt("",""),
                            ObfuscatedStrings.decrypt("",""));
                    syncTabToCurrentPosition();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Movement reported while the state is still idle does not come from a drag or
                // fling (for example a scrollToPosition jump), so the tab is synced straight away.
                if (lastState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger2.verboseTagged(ObfuscatedStrings.decrypt("",""),
                            ObfuscatedStrings.decrypt("",""));
                    syncTabToCurrentPosition();

                }
            }
        });
    }


    /**
     * Binds the flattened entries from GridTabConfig; subclasses provide only createBinding and
     * bindItem, and the remaining adapter methods are final.
     */
    public static abstract class ItemAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter<DataBoundViewHolder<V>> {

        // 对应的项的Item
        @NonNull
        private final ArrayList<DataItem<T>> items = new ArrayList<>();

        /**
         * Copies the entries into this adapter's own list and redraws everything; it is reached
         * only through GridTabConfig.bindAdapter and applyGroups.
         */
        private void setItems(ArrayList<? extends DataItem<T>> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Returns null for out-of-range positions rather than throwing.
         */
        public T getItem(int position) {
            if (position >= 0 && items.size() > position) {
                return items.get(position).data;
            }
            return null;
        }

        /**
         * First match by Objects.equals, or -1 if none.
         */
        public int indexOfItem(T data) {
            int index = -1;
            for (int i = 0; i < items.size(); i++) {
                if (Objects.equals(items.get(i).data, data)) {
                    index = i;
                    break;
                }
            }

            return index;
        }

        @Override
        public final void onBindViewHolder(@NonNull DataBoundViewHolder<V> holder, int position) {
            this.bindItem(holder.binding, items.get(position).data);
            // Applies the data binding now, so the item has its content before RecyclerView
            // measures it.
            holder.binding.executePendingBindings();
        }

        @Override
        public final void onBindViewHolder(@NonNull DataBoundViewHolder<V> holder, int position, @NonNull List<Object> payloads) {
            // The default implementation forwards to the two-argument overload, so payloads never
            // change how an item binds.
            super.onBindViewHolder(holder, position, payloads);
        }

        protected abstract void bindItem(V v, T data);

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public final DataBoundViewHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is ignored; each item uses the same kind of binding.
            return new DataBoundViewHolder<>(createBinding(parent));
        }

        @NonNull
        protected abstract V createBinding(ViewGroup parent);

    }

    /**
     * Wraps one list value; it is the base of the per-item entries built by GridTabConfig.
     */
    public static class DataItem<T> {
        @NonNull
        public final T data;

        public DataItem(@NonNull T data) {
            this.data = data;
        }
    }

    /**
     * One tab with its items; businessType is also stored as the tab's tag and decides whether the
     * tab shows a dot.
     */
    public static class DataGroup<T> {
        @Deprecated
        @NonNull
        public final String businessType;
        @NonNull
        public final String tabTitle;
        @NonNull
        public final ArrayList<T> dataList;

        public DataGroup(@NonNull String businessType, @NonNull String tabTitle, @NonNull ArrayList<T> dataList) {
            this.businessType = businessType;
            this.tabTitle = tabTitle;
            this.dataList = dataList;
        }
    }

    /**
     * Inner class, so it can reach the enclosing view's binding and context. items and groups are
     * rebuilt together by applyGroups and read by the span lookups, decorations and tab listeners.
     */
    public class GridTabConfig<T, V extends ViewDataBinding> {
        private final int spanCount;
        private final int itemSize;
        /**
         * Index of the group whose tab was last synced from scrolling; -1 means none yet.
         */
        private int selectedIndex = -1;
        @Nullable
        private ItemAdapter<T, V> adapter;
        @NonNull
        private final ArrayList<ItemEntry> items = new ArrayList<>();
        @NonNull
        private final ArrayList<GroupEntry> groups = new ArrayList<>();

        public void bindAdapter(ItemAdapter<T, V> adapter) {
            this.adapter = adapter;
            // Hands over whatever entries exist now, so groups can be set before or after binding.
            this.adapter.setItems(items);
            binding.recyclerView.setAdapter(adapter);
        }

        public void setGroups(@NonNull ArrayList<? extends DataGroup<T>> groups) {
            applyGroups(groups, true);
        }

        /**
         * 设置更新列表数据
         */
        public void applyGroups(@NonNull ArrayList<? extends DataGroup<T>> groups, boolean refreshTabs) {
            if (refreshTabs) {
                selectedIndex = -1;

                binding.tabLayout.removeAllTabs();
                for (DataGroup<T> group : groups) {
                    String businessType = group.businessType;
                    TabLayout.Tab tab = binding.tabLayout.newTab();
                    tab.setTag(businessType);
                    tab.setCustomView(R.layout.tab_title_result_business);
                    View tabView = tab.getCustomView();
                    if (tabView != null) {
                        String name = group.tabTitle;
                        TextView tvTitleNormal = tabView.findViewById(R.id.tv_title_normal);
                        tvTitleNormal.setText(name);
                        TextView tvTitleSelected = tabView.findViewById(R.id.tv_title_selected);
                        tvTitleSelected.setText(name);

                        // 新业务，无使用过
                        boolean show = false;
                        if (ProcessingBusinessUtils.isNewBusiness(businessType)
                                && AppPreferences.BusinessFlags.isBusinessAvailable(getContext(), businessType)) {
                            show = true;
                        }
                        // The dot shows only for a new business that is still marked available,
                        // that is, not yet used.
                        tabView.findViewById(R.id.view_dot).setVisibility(show ? View.VISIBLE : View.GONE);
                    }

                    binding.tabLayout.addTab(tab);
                }
            }

            this.groups.clear();
            this.items.clear();
            // 更新列表信息
            int fullIndex = 0;
            int spanIndex = 0;
            int groupIndex = 0;

            for (DataGroup<T> group : groups) {
                int itemCount = group.dataList.size();
                // itemIndex is the flat position of the group's first item; an empty group adds no
                // items and shares its itemIndex with the next group.
                this.groups.add(new GroupEntry(group, groupIndex, fullIndex, itemCount));

                for (int k = 0; k < itemCount; k++) {
                    T data = group.dataList.get(k);
                    int remainder = k % spanCount;
                    int columnIndex = k % spanCount;
                    // 每组最后一项占满本行剩余的列，下一组另起一行
                    int spanSize = (k == itemCount - 1) ? (spanCount - remainder) : 1;

                    this.items.add(new ItemEntry(data, fullIndex, groupIndex, columnIndex, spanIndex, spanSize));

                    fullIndex = fullIndex + 1;
                    // Advances the row counter only when a row is full; the last item of each
                    // group always fills its row, so rows never cross groups.
                    if (columnIndex + spanSize == spanCount) {
                        spanIndex += 1;
                    }
                }
                groupIndex += 1;
            }

            if (adapter != null) {
                // Without an adapter the entries wait until bindAdapter copies them.
                adapter.setItems(this.items);
            }
        }

        private GridTabConfig(@IntRange(from = 1) int spanCount, int itemSize) {
            this.spanCount = spanCount;
            this.itemSize = itemSize;
        }

        /**
         * spanIndex is the column and spanGroupIndex is the row, as computed in applyGroups.
         */
        private class ItemEntry extends DataItem<T> {
            public final int index;
            public final int groupIndex;
            public final int spanIndex;
            public final int spanGroupIndex;
            public final int spanSize;

            private ItemEntry(T data, int index, int groupIndex, int spanIndex, int spanGroupIndex, int spanSize) {
                super(data);
                this.index = index;
                this.groupIndex = groupIndex;
                this.spanIndex = spanIndex;
                this.spanGroupIndex = spanGroupIndex;
                this.spanSize = spanSize;
            }
        }

        /**
         * itemCount is the group's size when applyGroups ran; dataList still refers to the
         * caller's list.
         */
        private class GroupEntry extends DataGroup<T> {
            public final int groupIndex;
            public final int itemIndex;
            public final int itemCount;

            private GroupEntry(DataGroup<T> group, int groupIndex, int itemIndex, int itemCount) {
                super(group.businessType, group.tabTitle, group.dataList);
                this.groupIndex = groupIndex;
                this.itemIndex = itemIndex;
                this.itemCount = itemCount;
            }

        }
    }
}
