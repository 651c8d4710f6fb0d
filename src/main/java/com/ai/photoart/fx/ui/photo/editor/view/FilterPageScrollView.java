/*
 * Shows a horizontal, expandable list of filter groups with an intensity slider, and reports each
 * choice to a delegate. At construction the adapter is filled from FilterManager's group list,
 * then refilled from the remote-config JSON, then from the local config file. Each refill goes
 * through setGroupInfos, which swaps downloaded groups for their full info. Tapping a group either
 * expands a downloaded group, opens the unlock dialog, or starts a download guarded by a 30-second
 * timer. observeLevel and release attach and detach an observer on the host BaseActivity, so the
 * view's context must be a BaseActivity.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ScrollPageViewFilterBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.ExpandableDataBoundListAdapter;
import com.ai.photoart.fx.ui.dialog.UnlockResDialogFragment;
import com.ai.photoart.fx.ui.photo.editor.adapter.FilterAdapter;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.filter.FilterDownloader;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterGroupParser;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.util.io.LocalConfigReader;
import com.quametix.common.utils.Logger2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import listener.ActionListener;

import org.json.JSONObject;

public class FilterPageScrollView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    private final String tag = ObfuscatedStrings.decrypt("", "");

    private ScrollPageViewFilterBinding binding;
    private FilterAdapter adapter;
    private UnlockResDialogFragment unlockDialog;

    /**
     * Receives selection, cancel and apply events; every call site checks it for null, so a view
     * without a delegate still works.
     */
    private @Nullable SelectionListener delegate;

    /**
     * The adapter is given this same list, and setGroupInfos clears and refills it in place.
     */
    private ArrayList<FilterGroupInfo> groupInfos = new ArrayList<>();

    private HashMap<Integer, Integer> positionMap = new HashMap<>();

    public interface SelectionListener extends ActionListener {
        /**
         * level is the adapter's current selected level, sent both on item taps and when the
         * slider is released.
         */
        void onSelected(@Nullable FilterInfo info, int level);
    }

    /**
     * initViews must run before initData, because setGroupInfos hands the list to the adapter
     * created in initViews.
     */
    public FilterPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
        initData();
    }

    public FilterPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initData();
    }

    public FilterPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        initData();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        binding = ScrollPageViewFilterBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.btnExtend.setOnClickListener(this::onCancelClick);
        binding.btnDone.setOnClickListener(this::onDoneClick);
        // Returning true from the touch listener consumes every touch, so the compare button's own
        // click handling never runs here.
        binding.btnCompare.setOnTouchListener(FilterPageScrollView::consumeTouch);

        adapter = new FilterAdapter();
        adapter.setExpandListener(new ExpandableDataBoundListAdapter.ExpandListener<FilterGroupInfo, FilterInfo>() {
            @Override
            public boolean onToggle(FilterGroupInfo groupItem, boolean collapse) {
                // Returns true only when expanding a group whose filters are not downloaded;
                // collapsing always returns false.
                if (!collapse) {
                    return !FilterManager.getInstance().isDownloaded(groupItem.groupId);
                }
                return false;
            }

            @Override
            public void onGroupClick(FilterGroupInfo groupItem) {
                // A downloaded group selects its first real filter only if expandGroup reports a
                // change. An undownloaded group shows the unlock dialog when VIP-locked and
                // otherwise downloads.
                if (FilterManager.getInstance().isDownloaded(groupItem.groupId)) {
                    if (adapter.expandGroup(groupItem)) {
                        applyGroup(groupItem);
                    }
                } else {
                    if (adapter.isVipLocked(getContext(), groupItem)) {
                        showUnlockDialog(groupItem);
                    } else {
                        downloadGroup(groupItem);
                    }
                }
            }

            @Override
            public void onChildClick(FilterGroupInfo groupItem, FilterInfo childItem) {
                int childIndex = groupItem.items.indexOf(childItem);
                // Item index 0 hides the slider and any other index shows it; applyGroup starts at
                // index 1, so index 0 is only reached by a direct tap.
                if (childIndex != 0) {
                    showSeekBar();
                } else {
                    hideSeekBar();
                }

                int groupIndex = adapter.indexOfGroup(groupItem);
                int groupPosition = adapter.toFlatPosition(groupIndex);

                // Children follow their group row in the flat list: a group at flat position 5
                // with child index 2 gives position 5 + 2 + 1 = 8.
                selectFilter(childItem, groupPosition + childIndex + 1);
                if (delegate != null) {
                    delegate.onSelected(childItem, adapter.getSelectedLevel());
                }
            }
        });
        binding.filterGroupRecyclerView.setAdapter(adapter);

        binding.sbFilterLevel.setOnSeekBarChangeListener(this);
    }

    private void initData() {
        /* parse default groupItems */
        ArrayList<FilterGroupInfo> groupList = FilterManager.getInstance().getGroupList();
        setGroupInfos(groupList);

        positionMap.put(0, 0);

        loadCachedGroups();

        getLocalFilterConfig();
      
    }
 

    private void showSeekBar() {
        // The slider appears only when the adapter already holds a selected filter.
        if (adapter.getSelectedFilter() != null) {
            binding.sbFilterLevel.setVisibility(View.VISIBLE);
        }
    }

    private void hideSeekBar() {
        // INVISIBLE keeps the slider's layout space, so the row below does not shift when it
        // toggles.
        binding.sbFilterLevel.setVisibility(View.INVISIBLE);
    }

    public void release() {
        // This removes every observer of the count LiveData owned by the activity, not only the
        // one added by observeLevel.
        AppPreferences.getInstance().liveData.getCountLiveData().removeObservers(((BaseActivity) getContext()));
        // hide seekBar
        hideSeekBar();
        // clear selection and collapse groups
        adapter.setSelectedFilter(null);
        adapter.collapseAll();
    }

    public void observeLevel() {
        AppPreferences.getInstance().liveData.getCountLiveData().observe(((BaseActivity) getContext()), this::onAdapterCountChanged);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also fires for the programmatic setProgress in selectFilter, so the adapter level
        // tracks every change. The delegate hears only on release.
        adapter.updateLevel(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reports once per drag, when the finger lifts, instead of on every progress step.
        if (delegate != null) {
            delegate.onSelected(adapter.getSelectedFilter(), adapter.getSelectedLevel());
        }
    }

    /* Utils */

    private void selectFilter(FilterInfo filterInfo, int position) {
        // A null filter leaves the selection, slider and scroll position unchanged.
        if (filterInfo == null) {
            return;
        }
        adapter.setSelectedFilter(filterInfo);
        // Levels are fractions scaled to the 0–100 slider and truncated, so 0.756 becomes 75.
        binding.sbFilterLevel.setProgress((int) (filterInfo.getFilterLevel() * 100));
        // Passing -1 selects without scrolling.
        if (position != -1) {
            scrollToFilter(position);
        }
    }

    /**
     * Centers the item at the flat position, assuming every item is 62dp wide with no start
     * padding.
     */
    private void scrollToFilter(int position) {
        int recyclerViewWidth = binding.filterGroupRecyclerView.getWidth();
        int paddingStart = DeviceUtils.dpToPx(getContext(), 0f);
        int childWidth = DeviceUtils.dpToPx(getContext(), 62f);
        // Worked example: width 1080px with 62dp = 186px gives centeredPadding 540 - 93 = 447.
        // Position 8 then gives targetOffset 1488 - 447 = 1041.
        int centeredPadding = (recyclerViewWidth / 2 - childWidth / 2);
        int targetOffset = childWidth * position + paddingStart - centeredPadding;
        int currentOffset = binding.filterGroupRecyclerView.computeHorizontalScrollOffset();
        if (binding.filterGroupRecyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // In RTL the scroll offset is measured from the other end, so the target is mirrored
            // against the total content width minus the viewport width.
            int rtlEnd = paddingStart * 2 + childWidth * adapter.getItemCount() - recyclerViewWidth;
            targetOffset = rtlEnd - targetOffset;
        }
        int delta = targetOffset - currentOffset;
        // Targets less than one viewport away are animated. Farther ones jump, so a long smooth
        // scroll across many items is avoided.
        if (Math.abs(delta) < recyclerViewWidth) {
            binding.filterGroupRecyclerView.smoothScrollBy(delta, 0);
        } else {
            RecyclerView.LayoutManager layoutManager = binding.filterGroupRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, centeredPadding - paddingStart);
            } else {
                binding.filterGroupRecyclerView.scrollToPosition(position);
            }
        }
    }

    private void applyGroup(FilterGroupInfo groupItem) {
        // Only one group stays open: others collapse before this one expands.
        adapter.collapseAll();
        adapter.expandGroup(groupItem);
        int groupPosition = adapter.toFlatPosition(adapter.indexOfGroup(groupItem));
        // Index 1 is selected, so the group needs at least two items, or get throws.
        FilterInfo childItem = groupItem.items.get(1);
        // The first child sits one row after the group row.
        selectFilter(childItem, groupPosition + 1);

        if (delegate != null) {
            delegate.onSelected(childItem, adapter.getSelectedLevel());
        }
        showSeekBar();
    }

    private static boolean consumeTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
            default:
                break;
        }
        return true;
    }

    private void downloadGroup(FilterGroupInfo groupItem) {
        // Repeated taps while a download is running are ignored.
        if (groupItem.isDownloading) {
            Logger2.verboseTagged(this.tag, groupItem.groupId + ObfuscatedStrings.decrypt("", ""));
            return;
        }
        // 处理下载
        groupItem.isDownloading = true;
        // Refreshes rows so the downloading state shows at once.
        adapter.notifyDataSetChanged();
        // The one-element array lets the timer lambda and the download callback reach the
        // subscription that is assigned only after subscribe returns.
        Disposable[] disposables = new Disposable[1];
        // stop waiting for the download after 30 seconds
        disposables[0] = Observable.interval(30L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onDownloadTick(groupItem, disposables, tick));
        Logger2.verboseTagged(this.tag, ObfuscatedStrings.decrypt("", "") + groupItem.zipUrl);
        FilterDownloader.getInstance().download(groupItem, new FilterDownloader.Callback() {
            @Override
            public void onSuccess(FilterGroupInfo group) {
                // Copies the downloaded items into the listed group object, since applyGroup reads
                // items.get(1) from it.
                groupItem.items = group.items;
                Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + group.groupId);
                // Cancels the timeout so a late tick cannot clear the flag after success.
                if (disposables[0] != null) {
                    disposables[0].dispose();
                }
                groupItem.isDownloading = false;
                adapter.notifyDataSetChanged();
                applyGroup(groupItem);
            }

            @Override
            public void onFailure(FilterGroupInfo group) {
                Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + group.groupId);
                if (disposables[0] != null) {
                    disposables[0].dispose();
                }
                group.isDownloading = false;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void onAdapterCountChanged(Integer level) {
        // A zero count is ignored. The null check covers a LiveData emission arriving before the
        // adapter exists.
        if (level != 0 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setGroupInfos(ArrayList<FilterGroupInfo> groupInfos) {
        this.groupInfos.clear();
        // A null list leaves the adapter with no groups.
        if (groupInfos != null) {
            for (FilterGroupInfo groupBaseInfo : groupInfos) {
                FilterGroupInfo groupItem;
                if (FilterManager.getInstance().isDownloaded(groupBaseInfo.groupId)) {
                    // Downloaded groups are replaced by FilterManager's full info, so their items
                    // are available to applyGroup and showUnlockDialog.
                    groupItem = FilterManager.getInstance().getGroupInfo(groupBaseInfo.groupId);
                    this.groupInfos.add(groupItem);
                } else {
                    //  直接保存baseInfo
                    this.groupInfos.add(groupBaseInfo);
                }
            }
        }
        adapter.setGroups(this.groupInfos);
    }

    private void onCancelClick(View view) {
        if (delegate != null) {
            delegate.onToolCancel(ObfuscatedStrings.decrypt("", ""));
        }
    }

    private void onDoneClick(View view) {
        if (delegate != null) {
            delegate.onToolApply(ObfuscatedStrings.decrypt("", ""));
        }
    }

    public void setDelegate(@Nullable SelectionListener delegate) {
        this.delegate = delegate;
    }

    public void refreshGroup(int groupId) {
        // Only the first group with a matching id is refreshed; an unknown id does nothing.
        for (FilterGroupInfo groupItem : groupInfos) {
            if (groupItem.groupId == groupId) {
                 FilterGroupInfo dlGroupInfo = FilterManager.getInstance().getGroupInfo(groupItem.groupId);
                // The listed group gets the downloaded items, while selection and expansion run on
                // FilterManager's instance.
                groupItem.items = dlGroupInfo.items;
                applyGroup(dlGroupInfo);
                break;
            }
        }
    }

    private void getLocalFilterConfig() {
        try {
            // Runs after loadCachedGroups in initData, so when both sources parse, the local
            // file's groups replace the remote ones.
            String jsonStr = LocalConfigReader.readFileContent(getContext(), ObfuscatedStrings.decrypt("", ""));
            if (!TextUtils.isEmpty(jsonStr)) {
                 parseGroupInfos(jsonStr);
            }
        } catch (Exception e) {
            // Read or parse failures are printed and swallowed, keeping whatever groups were set
            // before.
            e.printStackTrace();
        }
    }

    private void loadCachedGroups() {
        String cachedJson = RemoteConfigManager.getInstance().getRawValue(ObfuscatedStrings.decrypt("", ""));
        if (!TextUtils.isEmpty(cachedJson)) {
            parseGroupInfos(cachedJson);
        }
    }

    private void parseGroupInfos(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject jsonObject = null;
            try {
                // Invalid JSON leaves jsonObject null and the current groups unchanged, as does a
                // null result from parseGroups.
                jsonObject = new JSONObject(jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                ArrayList<FilterGroupInfo> groupInfoList = FilterGroupParser.parseGroups(jsonObject);
                if (groupInfoList != null) {
                    setGroupInfos(groupInfoList);
                }
            }
        }
    }

    private void retryDownload(FilterGroupInfo groupItem) {
        // The unlock dialog's callback enters here, which reuses the in-progress guard in
        // downloadGroup.
        downloadGroup(groupItem);
    }

    private void showUnlockDialog(FilterGroupInfo groupItem) {
        ArrayList<String> icons = new ArrayList<>();
        // One icon per item in the group, so the count in the formatted subtitle equals the number
        // of filters.
        for (FilterInfo filterInfo : groupItem.items) {
            icons.add(filterInfo.getIcon());
        }

        // The dialog is kept in unlockDialog so dismissUnlockDialog can close it later.
        unlockDialog = UnlockResDialogFragment.newInstanceWithItems(((BaseActivity) getContext()).getSupportFragmentManager(),
                groupItem.groupName,
                String.format(getContext().getString(R.string.filters_num), icons.size()),
                groupItem.groupIcon,
                icons,
                () -> retryDownload(groupItem));
    }

    private void dismissUnlockDialog() {
        if (unlockDialog != null) {
            try {
                // Dismissing allows state loss, and any exception is printed and swallowed.
                unlockDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onDownloadTick(FilterGroupInfo groupItem, Disposable[] disposables, Long tick) throws Exception {
        Logger2.verboseTagged(tag, ObfuscatedStrings.decrypt("", ""));
        // Timeout path: the group becomes tappable again, and the subscription is disposed so no
        // further ticks arrive.
        groupItem.isDownloading = false;
        adapter.notifyDataSetChanged();
        if (disposables[0] != null) {
            disposables[0].dispose();
        }
    }
}
