/*
 * A bottom-panel view for choosing a pattern, such as a plain colour, gradient, mosaic or
 * downloadable texture, and for some tool types an intensity value. reloadGroups fills one flat
 * pattern list from the MaterialManager groups and builds one tab per group. The RecyclerView and
 * the TabLayout stay linked both ways: scrolling selects the tab of the middle visible item, and
 * tapping a tab scrolls to that group's first pattern. A click on a pattern applies it at once if
 * it is local; otherwise it first unlocks or downloads the whole group. Results go to
 * PatternSelectionListener, and the close, extend and done buttons report to ActionListener.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ScrollPageViewPatternBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.UnlockResDialogFragment;
import com.ai.photoart.fx.ui.photo.editor.adapter.PatternAdapter;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.MaterialDownloader;
import com.velritia.collage.service.material.MaterialManager;
import com.quametix.common.utils.Logger2;

import java.util.ArrayList;
import java.util.Objects;

import listener.ActionListener;

/**
 * The flat patterns list holds every group's items in tab order, so a group's items form one
 * contiguous run, and both the scroll sync and the download range depend on that.
 */
public class PatternPageScrollView extends LinearLayout {
    // 默认纯色的位置
    private static final int DEFAULT_COLOR_POSITION = 2;
    // 默认进度
    private static final int DEFAULT_PROGRESS = 5;

    /**
     * Created in initViews with attachToParent true, so the inflated layout becomes this
     * LinearLayout's content.
     */
    private ScrollPageViewPatternBinding binding;

    /**
     * Receives reset, cancel and apply events, each tagged with the current toolType.
     */
    private ActionListener actionListener;

    // 纹理接口
    private PatternSelectionListener listener;

    private final String defaultTag = ObfuscatedStrings.decrypt("", "");
    // 当前中间位置的Pattern的位置
    private int currentGroupPosition = -1;
    // 纹理组列表
    private ArrayList<PatternGroupInfo> groups;
    // 所有纹理列表
    private ArrayList<PatternInfo> patterns;
    // 纹理列表适配器
    private PatternAdapter adapter;
    // 当前选中的纹理
    private PatternInfo selectedPattern;

    /**
     * Holds the last seek bar value so that reloadGroups can send it to the listener again after a
     * refresh.
     */
    private int intensity = DEFAULT_PROGRESS;

    /**
     * Chooses the title, seek bar visibility and "none" icon in setToolType, and decides whether
     * intensity changes and the "none" button go to the listener.
     */
    private String toolType = ObfuscatedStrings.decrypt("", "");

    public PatternPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public PatternPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PatternPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from every constructor, so groups, patterns and adapter are never null once the view
     * exists, and reloadGroups can rely on that.
     */
    private void initViews() {
        binding = ScrollPageViewPatternBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.btnClose.setOnClickListener(this::onResetClicked);
        binding.btnExtend.setOnClickListener(this::onCancelClicked);
        binding.btnDone.setOnClickListener(this::onDoneClicked);
        binding.btnNone.setOnClickListener(this::onNoneClicked);

        // 设置TAB的点击监听函数  与RecyclerView联动
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only taps on tabs built by reloadGroups carry a String tag, the group name; the
                // check is skipped while the pattern list is empty.
                if (tab.getTag() instanceof String && !patterns.isEmpty()) {
                    String clickedTag = (String) tab.getTag();
                    // 按用户操作切换Pattern分组
                    if (currentGroupPosition >= 0
                            && currentGroupPosition <= patterns.size() - 1) {
                        // 当前确实存在滑动组 判断是否和点击的Tab所属的同一个组 不同组需要切换
                        if (!Objects.equals(clickedTag, patterns.get(currentGroupPosition).getGroupName())) {
                            // -1 表示没有找到对应的位置
                            int index = -1;
                            // 获取点击的Tag所对应的组位置
                            for (int i = 0; i < patterns.size(); i++) {
                                if (Objects.equals(patterns.get(i).getGroupName(), clickedTag)) {
                                    index = i;
                                    break;
                                }
                            }

                            // When the group name matches no pattern, the index stays -1 and the
                            // list does not move.
                            if (index >= 0) {
                                // 滚动到该组的第一个纹理
                                scrollToTab(index, false);
                            }
                        }
                    }
                }

                // Each custom tab view stacks two titles, and the selected state is shown by
                // swapping which one is visible instead of restyling one TextView.
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView normalTitleView = customView.findViewById(R.id.tv_title_normal);
                    normalTitleView.setVisibility(INVISIBLE);
                    TextView selectedTitleView = customView.findViewById(R.id.tv_title_selected);
                    selectedTitleView.setVisibility(VISIBLE);
                }

                // Selecting any tab brings back the indicator that selectNone hides.
                setTabIndicatorHidden(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView normalTitleView = customView.findViewById(R.id.tv_title_normal);
                    normalTitleView.setVisibility(VISIBLE);
                    TextView selectedTitleView = customView.findViewById(R.id.tv_title_selected);
                    selectedTitleView.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the first tab, the built-in colour group, leaves its title views as
                // they are.
                if (tab.getPosition() == 0) {
                    return;
                }
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView normalTitleView = customView.findViewById(R.id.tv_title_normal);
                    normalTitleView.setVisibility(INVISIBLE);
                    TextView selectedTitleView = customView.findViewById(R.id.tv_title_selected);
                    selectedTitleView.setVisibility(VISIBLE);
                }
            }
        });

        // RecyclerView添加滑动监听 主要是做与TAB的联动 选中正确的TAB
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll events can arrive before reloadGroups or after clearGroups, and the empty
                // list would make patterns.get fail.
                if (patterns == null || patterns.isEmpty()) {
                    return;
                }

                try {
                    // The cast assumes a LinearLayoutManager; any other manager, or a null one,
                    // raises an exception that the catch below swallows.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    int selectedPosition = binding.tabLayout.getSelectedTabPosition();

                    // The item in the middle of the visible range decides the group; for example,
                    // first 3 and last 8 give round(5.5) = 6.
                    int midPosition = Math.round((firstVisibleItemPosition + lastVisibleItemPosition) / 2.0f);

                    // The tab is looked up only when the middle item changes, so steady scrolling
                    // inside one item does no group search.
                    if (midPosition != currentGroupPosition) {
                        currentGroupPosition = midPosition;
                        // 当前分组的位置发生变化 进行联动Tab位置变化
                        String groupName = patterns.get(midPosition).getGroupName();
                        // Items with no group name leave the tab selection unchanged.
                        if (TextUtils.isEmpty(groupName)) {
                            return;
                        }
                        // 找到对应的Tab在组中的位置 修改选中标记
                        int index = -1;
                        // Tab indices equal group indices because reloadGroups adds one tab per
                        // group in order; the match ignores case.
                        for (int i = 0; i < groups.size(); i++) {
                            if (groups.get(i).name.equalsIgnoreCase(groupName)) {
                                index = i;
                                break;
                            }
                        }

                        // selectTab runs only on a real change, and that fires onTabSelected;
                        // there the tapped group already matches the middle item, so no further
                        // scroll is triggered.
                        if (index >= 0 && selectedPosition != index) {
                            Logger2.verboseTagged(
                                    ObfuscatedStrings.decrypt("", ""),
                                    ObfuscatedStrings.decrypt("", "") + groupName
                            );
                            // 修改选中标记
                            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // These start empty; the panel shows nothing until reloadGroups fills them.
        groups = new ArrayList<>();

        patterns = new ArrayList<>();
        adapter = new PatternAdapter();
        adapter.setOnItemClickListener(this::onPatternClicked);
        // The adapter is given the same list instance that reloadGroups later fills, and
        // reloadGroups passes it again once filled.
        adapter.setItems(patterns);
        // 设置默认纯色
        adapter.setSelectedPattern(getDefaultColorItem());

        binding.recyclerView.setAdapter(adapter);

        // seekbar设置
        binding.sbBorder.setProgress(DEFAULT_PROGRESS);
        // The stored intensity follows every progress change, from the user or from code, but the
        // listener only hears it for the tool type that shows the seek bar.
        binding.sbBorder.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                intensity = progress;
                if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(toolType) && listener != null) {
                    listener.onIntensityChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * These three button handlers only pass toolType on, and nothing happens if no action listener
     * is set.
     */
    private void onResetClicked(View v) {
        if (actionListener != null) {
            actionListener.onPanelReset(toolType);
        }
    }

    private void onCancelClicked(View v) {
        if (actionListener != null) {
            actionListener.onToolCancel(toolType);
        }
    }

    private void onDoneClicked(View v) {
        if (actionListener != null) {
            actionListener.onToolApply(toolType);
        }
    }

    private void onNoneClicked(View v) {
        selectNone();
    }

    /**
     * A click leaves the "none" state: the button is cleared and the tab indicator comes back
     * before the new choice is handled.
     */
    private void onPatternClicked(PatternInfo item) {
        if (item == null) {
            return;
        }
        if (binding.btnNone.isSelected()) {
            binding.btnNone.setSelected(false);
            setTabIndicatorHidden(false);
        }

        selectedPattern = item;

        // Colour, mosaic and gradient items keep localItem equal to the clicked item, which is
        // never null, so they always take the apply branch below.
        PatternInfo localItem = item;
        if (item.isColor()
                || item.isMosaic()
                || item.isGradient()) {
            // 颜色 马赛克 渐变没有真实资源 无需检测本地资源
        } else {
            // 检测本地资源是否存在
            localItem = MaterialManager.getInstance().getLocalPattern(item.resId);
        }

        // A null local pattern means the texture's files are not on the device, so its whole group
        // must be unlocked or downloaded first.
        if (localItem == null) {
            // 本地没有数据 去下载
            PatternGroupInfo groupInfo = findGroupByName(item.getGroupName());

            // If the group cannot be found by name, isGroupLocked returns false and downloadGroup
            // returns at once, so the click does nothing.
            if (isGroupLocked(groupInfo)) {
                showUnlockDialog(groupInfo, item);
            } else {
                downloadGroup(groupInfo, item);
            }
        } else {
            if (listener != null) {
                listener.onPatternApplied(item, 0);
            }

            setSelectedPattern(item);
        }
    }

    /**
     * A group counts as locked only when all three hold: it is VIP, the free trial cannot be used,
     * and MaterialManager has not recorded it as unlocked.
     */
    private boolean isGroupLocked(PatternGroupInfo group) {
        if (group == null) {
            return false;
        }

        return group.isVip
                && !AppPreferences.canUseFreeTrial(getContext())
                && !MaterialManager.getInstance().isGroupUnlocked(group.resId);
    }

    /**
     * The dialog is given the group name, a text built from the item count, and the preview URL;
     * its callback starts the download once the user unlocks.
     */
    private void showUnlockDialog(PatternGroupInfo groupInfo, PatternInfo item) {
        if (groupInfo == null) {
            return;
        }

        // getContext() must be a BaseActivity here, because the dialog needs its support
        // FragmentManager.
        UnlockResDialogFragment.newInstance(
                ((BaseActivity) getContext()).getSupportFragmentManager(),
                groupInfo.name,
                groupInfo.getBgInfos().size() + ObfuscatedStrings.decrypt("", ""),
                groupInfo.previewUrl,
                () -> onUnlockedPatternSelected(groupInfo, item)
        );
    }

    private void onUnlockedPatternSelected(PatternGroupInfo groupInfo, PatternInfo item) {
        downloadGroup(groupInfo, item);
    }

    private PatternGroupInfo findGroupByName(String name) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).name.equalsIgnoreCase(name)) {
                return groups.get(i);
            }
        }

        return null;
    }

    /**
     * 下载纹理所在的整个组 下载期间将Item标记为下载中
     */
    private void downloadGroup(PatternGroupInfo group, PatternInfo patternInfo) {
        // The item flag is set before the group check, so a second item clicked during a running
        // download shows as downloading too.
        if (group == null) {
            return;
        }
        // A repeated click on an item that is already downloading is ignored.
        if (patternInfo.isDownloading) {
            return;
        }
        patternInfo.isDownloading = true;
        adapter.notifyItemChanged(adapter.positionOf(patternInfo));

        // Only one download runs for each group; later clicks just mark their item, and the
        // running callback clears the whole range.
        if (group.isDownloading) {
            return;
        }

        group.isDownloading = true;

        // The group's range in the flat list starts at its first item; for example, startIndex 10
        // with 4 items covers positions 10 to 13.
        int startIndex = patterns.indexOf(group.getBgInfos().get(0));
        int range = group.getBgInfos().size();

        // The callback keeps the group, the clicked item and the range from this call; on success
        // the item clicked first is the one applied.
        MaterialDownloader.getInstance().download(group, new MaterialDownloader.DownloadCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onDownloadSuccess(PatternGroupInfo downloadInfo) {
                try {
                    group.isDownloading = false;
                    // Every item flag in the group's range is cleared, including those of items
                    // clicked while the download ran.
                    setGroupDownloading(startIndex, range, false);
                    adapter.updateItems(patterns, startIndex, startIndex + range - 1);

                    // 更新被点击的纹理部分
                    setSelectedPattern(patternInfo);

                    // After unlocking or downloading, the tab's ad badge is recomputed from the
                    // group in the groups list.
                    updateTabAdIcon(downloadInfo);

                    // 回调内容
                    if (listener != null) {
                        listener.onPatternApplied(patternInfo, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownloadFailed(PatternGroupInfo downloadInfo) {
                // On failure the flags are cleared and the group and items can be clicked again to
                // retry; nothing is applied.
                group.isDownloading = false;
                // 组别下载失败 将当前组内的所有Item的下载标志全部关闭
                setGroupDownloading(startIndex, range, false);
                adapter.updateItems(patterns, startIndex, startIndex + range - 1);
            }
        });
    }

    /**
     * With a LinearLayoutManager, offset 0 puts the item at the leading edge; scrollToPosition
     * only makes it visible.
     */
    private void scrollToTab(int index, boolean smooth) {
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // 让对应的纹理组在第一个可见的位置
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(index, 0);
        } else {
            // 也是让其在显示的位置 但仅仅是能显示当前位置 可能不在第一个位置
            binding.recyclerView.scrollToPosition(index);
        }
    }

    /**
     * Passing 0 for both the drawable and the colour makes the indicator invisible while the
     * "none" state is active.
     */
    private void setTabIndicatorHidden(boolean hidden) {
        if (hidden) {
            binding.tabLayout.setSelectedTabIndicator(0);
            binding.tabLayout.setSelectedTabIndicatorColor(0);
        } else {
            binding.tabLayout.setSelectedTabIndicator(R.drawable.tab_indicator);
            binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_yellow));
        }
    }

    /**
     * 在纹理列表中设置选中的纹理
     */
    private void setSelectedPattern(PatternInfo item) {
        if (item == null) {
            return;
        }

        // 更新当前选中图片
        adapter.setSelectedPattern(item);
    }

    /**
     * Clears the adapter highlight and sends the listener a built-in mosaic or transparent pattern
     * depending on toolType; selectedPattern is only replaced when a listener is set.
     */
    private void selectNone() {
        setTabIndicatorHidden(true);
        binding.btnNone.setSelected(true);
        adapter.setSelectedPattern(null);
        if (listener != null) {
            // The same toolType decides between the mosaic and the transparent replacement.
            if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(toolType)) {
                // mosaic
                selectedPattern = PatternInfo.mosaicInfo();
                listener.onPatternApplied(selectedPattern, 0);
            } else {
                selectedPattern = PatternInfo.transInfo();
                listener.onPatternApplied(selectedPattern, 0);
            }
        }
    }

    // 设置指定范围内纹理的下载状态
    private void setGroupDownloading(int start, int range, boolean downloading) {
        // Indices past the end of the list are skipped, so a range that is too large cannot throw.
        for (int i = start; i < start + range; i++) {
            if (patterns != null && patterns.size() > i) {
                patterns.get(i).isDownloading = downloading;
            }
        }
    }

    /**
     * Position 2 of the adapter, the third item overall, falls inside the colour group that
     * reloadGroups puts first.
     */
    public PatternInfo getDefaultColorItem() {
        return adapter == null ? null : adapter.getItemAt(DEFAULT_COLOR_POSITION);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 设置选中Pattern变化时的接口
     */
    public void setListener(PatternSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * One toolType shows the intensity seek bar with the border title and a blur "none" icon; all
     * others hide it and use the backgrounds title.
     */
    public void setToolType(String type) {
        toolType = type;
        if (ObfuscatedStrings.decrypt("", "").equals(toolType)) {
            binding.tvTitle.setText(R.string.border);
            binding.lySeekBar.setVisibility(VISIBLE);
            binding.btnNone.setImageResource(R.drawable.btn_bg_blur_sel);
        } else {
            binding.tvTitle.setText(R.string.backgrounds);
            binding.lySeekBar.setVisibility(GONE);
            binding.btnNone.setImageResource(R.drawable.btn_none_sel);
        }
    }

    /**
     * 清空组和对应的纹理信息
     */
    public void clearGroups() {
        // After this the scroll listener's empty check stops tab syncing until reloadGroups runs
        // again.
        groups.clear();
        patterns.clear();
        binding.tabLayout.removeAllTabs();
        adapter.notifyDataSetChanged();
    }

    /**
     * 重新加载数据 并更新UI
     */
    public void reloadGroups() {
        // The groups are copied into a new list, so adding the colour group below does not change
        // MaterialManager's own list.
        ArrayList<PatternGroupInfo> remoteGroups = new ArrayList<>(MaterialManager.getInstance().getPatternGroups());

        groups = remoteGroups;
        // The colour group is always first, so it is tab 0 and its items start the flat list.
        groups.add(0, PatternGroupInfo.colorInfo());

        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < groups.size(); i++) {
            PatternGroupInfo group = groups.get(i);
            // Items are appended; clearGroups is what empties the list between reloads.
            patterns.addAll(group.getBgInfos());

            // 创建Tab 组名称作为Tag
            TabLayout.Tab tab = binding.tabLayout.newTab();
            // The tag is the group name that onTabSelected uses to find the group's first pattern.
            tab.setTag(group.getName());
            tab.setCustomView(R.layout.tab_title_view);
            View customView = tab.getCustomView();
            if (customView != null) {
                String tabTitle = group.getName();
                TextView titleView = customView.findViewById(R.id.tv_title_normal);
                titleView.setText(tabTitle);
                titleView = customView.findViewById(R.id.tv_title_selected);
                titleView.setText(tabTitle);

                View adView = customView.findViewById(R.id.iv_ad);
                // The ad badge shows only on tabs whose group isGroupLocked reports as locked.
                adView.setVisibility(isGroupLocked(group) ? VISIBLE : GONE);
            }
            binding.tabLayout.addTab(tab);
        }

        // Adding tabs selects the first one and shows the indicator, so the hidden state of the
        // "none" choice is set again.
        if (binding.btnNone.isSelected()) {
            setTabIndicatorHidden(true);
        }

        adapter.setItems(patterns);

        // 1、刷新完成之后 如果当前没有选中任何纹理 则选择默认颜色
        if (selectedPattern == null) {
            // With nothing chosen yet, the third item is highlighted, which needs at least three
            // items in the list.
            adapter.setSelectedPattern(patterns.get(DEFAULT_COLOR_POSITION));
        } else {
            // 2、刷新完成之后 同步刷新选中状态 马赛克和透明不处理
            if (!(selectedPattern.isMosaic() || selectedPattern.isTransparent())) {
                for (int i = 0; i < patterns.size(); i++) {
                    // Matching by resId points selectedPattern at the object now in the reloaded
                    // list, so the highlight and positionOf find it.
                    if (selectedPattern.resId == patterns.get(i).resId) {
                        selectedPattern = patterns.get(i);
                        break;
                    }
                }
                //  更新当前选中图片
                setSelectedPattern(selectedPattern);
                // 跳转到对应的位置
                int index = adapter.positionOf(selectedPattern);
                // positionOf gives -1 when the pattern is not in the list; the list then stays
                // where it is.
                if (index != -1) {
                    scrollToTab(index, false);
                }
            }
        }

        // The saved intensity is sent again for the seek bar tool type so the editor matches the
        // slider after a reload.
        if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(toolType)) {
            if (listener != null) {
                listener.onIntensityChanged(intensity);
            }
        }
    }

    /**
     * Selects the group's tab, highlights its first pattern and applies it; unknown ids do
     * nothing, and the group must have at least one item.
     */
    public void selectGroupById(int resId) {
        for (int i = 0; i < groups.size(); i++) {
            PatternGroupInfo group = groups.get(i);
            if (group.resId == resId) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(i));

                // As in onPatternClicked, only real resource patterns are swapped for their local
                // copy before being sent to the listener.
                PatternInfo item = group.getBgInfos().get(0);
                PatternInfo info = item;
                if (item.isColor()
                        || item.isMosaic()
                        || item.isGradient()) {
                    // 颜色 马赛克 渐变没有真实资源 无需检测本地资源
                } else {
                    // 检测本地资源是否存在
                    info = MaterialManager.getInstance().getLocalPattern(item.resId);
                }

                // The adapter highlights the item from the list, while the listener gets info,
                // which is the local copy for resource patterns.
                int index = patterns.indexOf(item);
                adapter.notifyItemChanged(index);
                setSelectedPattern(item);
                if (listener != null) {
                    listener.onPatternApplied(info, 0);
                }
                break;
            }
        }
    }

    private void updateTabAdIcon(PatternGroupInfo downloadInfo) {
        // The lookup is by name and ignores case; a name that is not found gives -1, getTabAt then
        // returns null, and nothing changes.
        int index = findGroupIndex(downloadInfo.getName());

        TabLayout.Tab tab = binding.tabLayout.getTabAt(index);
        if (tab != null) {
            View contentView = tab.getCustomView();
            if (contentView != null) {
                PatternGroupInfo matchedInfo = groups.get(index);
                contentView.findViewById(R.id.iv_ad)
                        .setVisibility((isGroupLocked(matchedInfo) ? VISIBLE : GONE));
            }
        }
    }

    /**
     * Gives the index of the first group whose name matches, ignoring case; the tab index is the
     * same because tabs follow group order.
     */
    private int findGroupIndex(String name) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).name.equalsIgnoreCase(name)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Implemented by the editor that renders the choice; this class always passes 0 as the
     * position.
     */
    public interface PatternSelectionListener {
        // 纹理信息应用回调
        void onPatternApplied(PatternInfo item, int position);

        // 进度条发生变化
        void onIntensityChanged(float intensity);
    }
}
