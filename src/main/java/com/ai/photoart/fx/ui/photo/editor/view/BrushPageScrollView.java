/*
 * A brush-editing panel that builds a list of pattern groups, flattens their patterns into one
 * horizontal list, and shows one tab per group. The list and the tabs follow each other in both
 * directions: scrolling selects the tab of the middle visible item, and picking a tab scrolls to
 * that group's first pattern. A clicked pattern is used directly if it is a built-in kind or
 * already stored locally. Otherwise it opens an unlock dialog for a locked group, or downloads the
 * whole group and then selects it. Pattern choices, seek bar changes and button presses go to a
 * BrushDelegate, except that pattern choices are held back while mask mode is on; loadPatterns
 * appends to the pattern list, while clearAll empties lists and tabs.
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
import com.ai.photoart.fx.databinding.ScrollPageViewBrushBinding;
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
import com.velritia.collage.service.material.PatternGroupManager;
import com.quametix.common.utils.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listener.ActionListener;

public class BrushPageScrollView extends LinearLayout {

    /**
     * Receives every panel event; it may be null, and each call site checks for that before
     * forwarding.
     */
    private BrushDelegate delegate;
    private ScrollPageViewBrushBinding binding;

    /**
     * Tabs are added one per group in this order, so an index found here is also the matching tab
     * position.
     */
    private ArrayList<PatternGroupInfo> groups;
    /**
     * All groups' patterns in group order, each group followed by one trailing empty entry; the
     * adapter is given this same list through setItems.
     */
    private ArrayList<PatternInfo> patterns;
    private PatternAdapter patternAdapter;

    private final String key = ObfuscatedStrings.decrypt("", "");
    private static final int MIN_PROGRESS = 0;
    /**
     * Starting seek bar value, also exposed through getDefaultProgress.
     */
    private static final int DEFAULT_PROGRESS = 75;

    /**
     * Index of the middle visible item last seen by the scroll listener; it stays -1 until the
     * first scroll, and while it is -1 tab clicks only restyle the tab and do not scroll.
     */
    private int currentPosition = -1;

    // when true, pattern selections are not forwarded to the delegate
    private boolean isDirectMode = false;

    /**
     * onPanelReset and onToolApply, used by the back and confirm buttons, come from the inherited
     * ActionListener.
     */
    public interface BrushDelegate extends ActionListener {

        void onPreviousPage();

        void onNextPage();

        void onBrushSizeChanged(int newSize);

        void onBrushSizeTrackingStart();

        void onBrushSizeTrackingStop();

        void onClearBrush();

        void onPatternSelected(PatternInfo patternInfo);
    }

    public BrushPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BrushPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BrushPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Shared by all three constructors, so every instance has its binding, listeners and empty
     * lists before any public method runs.
     */
    private void initViews() {
        binding = ScrollPageViewBrushBinding.inflate(LayoutInflater.from(getContext()), this, true);

        //back click
        binding.btnBack.setOnClickListener(view -> onPrevClick(view));
        //confirm click
        binding.btnConfirm.setOnClickListener(view -> onConfirmClick(view));
        // Undo, redo and reset start disabled until setNavigationEnabled turns them on.
        binding.btnUndo.setEnabled(false);
        //undo click
        binding.btnUndo.setOnClickListener(view -> onUndoClick(view));
        binding.btnRedo.setEnabled(false);
        //redo click
        binding.btnRedo.setOnClickListener(view -> onRedoClick(view));
        binding.btnReset.setEnabled(false);
        //reset click
        binding.btnReset.setOnClickListener(view -> onResetClick(view));

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selections that come from the scroll listener land here too. The
                // group-mismatch check keeps such a selection from jumping the list, because the
                // middle item already belongs to that group.
                if (tab.getTag() instanceof String && !patterns.isEmpty()) {
                    //find the first data pos by group
                    String groupName = (String) tab.getTag();
                    Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + groupName);

                    if (currentPosition >= 0 && currentPosition <= patterns.size() - 1 && !Objects.equals(groupName, patterns.get(currentPosition).getGroupName())) {
                        int tagPos = -1;
                        // Finds the group's first entry; with group A holding 3 patterns plus its
                        // empty entry, group B starts at index 4.
                        for (int i = 0; i < patterns.size(); i++) {
                            if (Objects.equals(patterns.get(i).getGroupName(), groupName)) {
                                tagPos = i;
                                break;
                            }
                        }

                        if (tagPos >= 0) {
                            // The target item is placed at the start edge of the list.
                            scrollToPosition(tagPos, false);
                        }
                    }
                }

                // change btn ui
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // change btn ui
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(VISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // change btn ui
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(VISIBLE);
                }
            }
        });

        binding.rvPattern.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null != patterns && !patterns.isEmpty()) {
                    try {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        int selectedTabPosition = binding.tabLayout.getSelectedTabPosition();

                        // The middle of the visible range, rounded; first 2 and last 7 give 4.5,
                        // which becomes 5.
                        float floatPos = (firstVisibleItemPosition + lastVisibleItemPosition) / 2.0f;
                        int midPosition = Math.round(floatPos);

                        ObfuscatedStrings.decrypt("", "");
                        StringBuilder sb = new StringBuilder();
                        sb.append(ObfuscatedStrings.decrypt("", ""));
                        sb.append(selectedTabPosition);
                        sb.append(ObfuscatedStrings.decrypt("", ""));
                        sb.append(midPosition);
                        sb.append(ObfuscatedStrings.decrypt("", ""));
                        sb.append(firstVisibleItemPosition);
                        sb.append(ObfuscatedStrings.decrypt("", ""));
                        sb.append(lastVisibleItemPosition);
                        // Work is done only when the middle item changes, so small scrolls within
                        // one item do not touch the tabs.
                        if (midPosition != currentPosition) {
                            currentPosition = midPosition;
                            // When nothing is visible the positions are -1 and this lookup throws;
                            // the catch below prints the exception and the listener carries on
                            // with the next scroll.
                            String groupName = patterns.get(midPosition).getGroupName();
                            // currentPosition has already been updated, so an item with no group
                            // name is not looked at again until the middle moves.
                            if (TextUtils.isEmpty(groupName)) {
                                return;
                            }

                            int pos = findGroupIndex(groupName);
                            // Skips the call when the tab is already selected; selectTab also
                            // fires onTabSelected above.
                            if (pos >= 0 && selectedTabPosition != pos) {
                                Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + groupName);
                                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(pos));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        groups = new ArrayList<>();
        patterns = new ArrayList<>();

        patternAdapter = new PatternAdapter();
        patternAdapter.setOnItemClickListener(this::onPatternClicked);
        // The adapter holds the same list that loadPatterns later fills.
        patternAdapter.setItems(patterns);
        patternAdapter.setSelectedPattern(getDefaultItem());
        binding.rvPattern.setAdapter(patternAdapter);

        //mask
        binding.btnNormal.setSelected(true);
        binding.btnNormal.setOnClickListener(view -> onSelectNormalClick(view));

        binding.btnMask.setSelected(false);
        binding.btnMask.setOnClickListener(view -> onSelectMaskClick(view));

        //brush size
        binding.sbBrushSize.setProgress(DEFAULT_PROGRESS);
        binding.sbBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (delegate != null) {
                    delegate.onBrushSizeChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (delegate != null) {
                    delegate.onBrushSizeTrackingStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (delegate != null) {
                    delegate.onBrushSizeTrackingStop();
                }
            }
        });
    }

    /**
     * Reset follows the undo flag, so reset is available exactly when undo is.
     */
    public void setNavigationEnabled(boolean canPre, boolean canNext) {
        binding.btnUndo.setEnabled(canPre);
        binding.btnRedo.setEnabled(canNext);
        binding.btnReset.setEnabled(canPre);
    }

    private void onPrevClick(View view) {
        if (delegate != null) {
            // Back reports a panel reset, and confirm below reports a tool apply, each with a
            // fixed tag string.
            delegate.onPanelReset(ObfuscatedStrings.decrypt("", ""));
        }
    }

    private void onConfirmClick(View view) {
        if (delegate != null) {
            delegate.onToolApply(ObfuscatedStrings.decrypt("", ""));
        }
    }

    private void onUndoClick(View view) {
        if (delegate != null) {
            delegate.onPreviousPage();
        }
    }

    private void onRedoClick(View view) {
        if (delegate != null) {
            delegate.onNextPage();
        }
    }

    private void onResetClick(View view) {
        if (delegate != null) {
            delegate.onClearBrush();
        }
    }

    /**
     * First adapter item, or null when the adapter has not been created yet.
     */
    public PatternInfo getDefaultItem() {
        return patternAdapter != null ? patternAdapter.getItemAt(0) : null;
    }

    public int getDefaultProgress() {
        return DEFAULT_PROGRESS;
    }

    public void setDelegate(BrushDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Empties both lists and all tabs so a later loadPatterns starts fresh.
     */
    public void clearAll() {
        groups.clear();
        patterns.clear();
        binding.tabLayout.removeAllTabs();
        patternAdapter.notifyDataSetChanged();
    }

    /**
     * Groups come in this order: normal groups, the color group, then downloaded pattern groups
     * whose first pattern is a tiled image.
     */
    public void loadPatterns() {
        //normal groups
        groups = new ArrayList<>();
        groups.addAll(PatternGroupManager.getInstance().getNormalGroups());

        //color group
        groups.add(PatternGroupInfo.colorInfo());

        //texture
        ArrayList<PatternGroupInfo> textureGroups = new ArrayList<>();
        List<PatternGroupInfo> list = MaterialManager.getInstance().getPatternGroups();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // Groups with a null or empty pattern list are skipped, as are those whose first
                // pattern is not tiled.
                if (list.get(i).getBgInfos() != null && !list.get(i).getBgInfos().isEmpty() && list.get(i).getBgInfos().get(0).isTiledImage()) {
                    textureGroups.add(list.get(i));
                }
            }
        }

        groups.addAll(textureGroups);

        binding.tabLayout.removeAllTabs();
        for (PatternGroupInfo group : groups) {
            patterns.addAll(group.getBgInfos());

            //add last empty view
            patterns.add(PatternInfo.lastEmptyInfo(group.resId, group.name));

            TabLayout.Tab tab = binding.tabLayout.newTab();
            // The tag is matched in onTabSelected with case-sensitive equality, while
            // findGroupIndex and findGroupByName ignore case.
            tab.setTag(group.getName());
            tab.setCustomView(R.layout.tab_title_view);
            View customView = tab.getCustomView();
            if (customView != null) {
                String name = group.getName();

                //title
                TextView titleText = customView.findViewById(R.id.tv_title_normal);
                titleText.setText(name);
                titleText = customView.findViewById(R.id.tv_title_selected);
                titleText.setText(name);

                //ad icon
                boolean locked = isGroupLocked(group);
                // The ad icon is shown only on tabs of locked groups.
                customView.findViewById(R.id.iv_ad).setVisibility(locked ? VISIBLE : GONE);
            }

            binding.tabLayout.addTab(tab);
        }

        patternAdapter.setItems(patterns);
        // The color group is always added, and each group adds at least its trailing entry, so
        // index 0 exists here.
        patternAdapter.setSelectedPattern(patterns.get(0));

        // The initial selection is reported only in normal mode.
        if (delegate != null && !isDirectMode) {
            delegate.onPatternSelected(patterns.get(0));
        }
    }

    private void onPatternClicked(PatternInfo info) {
        if (info == null) {
            return;
        }

        // Color, mosaic and gradient kinds need no file and are used as they are. Other kinds must
        // resolve to a local copy by resource id, and null means the pattern is not yet available.
        PatternInfo available = info.isColor() || info.isMosaic() || info.isMosaicEmoji() || info.isMosaicBrush() || info.isGradient() ? info : MaterialManager.getInstance().getLocalPattern(info.resId);
        if (available == null) {
            // A locked group needs the unlock dialog first; an unlocked group is downloaded at
            // once.
            PatternGroupInfo group = findGroupByName(info.getGroupName());
            if (isGroupLocked(group)) {
                showUnlockDialog(group, info);
            } else {
                downloadGroup(group, info);
            }

            return;
        }

        // The delegate is told before the adapter highlights the item, and not at all in mask
        // mode.
        if (delegate != null && !isDirectMode) {
            delegate.onPatternSelected(info);
        }
        selectPattern(info);
    }

    /**
     * Leaving mask mode re-sends the adapter's current selection so the delegate gets its pattern
     * back.
     */
    private void onSelectNormalClick(View view) {
        isDirectMode = false;

        binding.btnNormal.setSelected(true);
        binding.btnMask.setSelected(false);

        if (delegate != null) {
            delegate.onPatternSelected(patternAdapter.getSelectedPattern());
        }
    }

    /**
     * Mask mode sends a null pattern; later pattern clicks update only the highlight until normal
     * mode is chosen again.
     */
    private void onSelectMaskClick(View view) {
        isDirectMode = true;

        binding.btnNormal.setSelected(false);
        binding.btnMask.setSelected(true);

        if (delegate != null) {
            delegate.onPatternSelected(null);
        }
    }

    /**
     * Run by the unlock dialog once the group is unlocked.
     */
    private void applyPendingPattern(PatternGroupInfo group, PatternInfo pattern) {
        downloadGroup(group, pattern);
    }

    /**
     * Returns the first group whose name matches ignoring case, or null if none does.
     */
    private PatternGroupInfo findGroupByName(String groupName) {
        // 遍歷所有群組尋找對應的群組
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).name.equalsIgnoreCase(groupName)) {
                return groups.get(i);
            }
        }
        return null;
    }

    private int findGroupIndex(String groupName) {
        // 遍歷所有群組尋找對應的群組
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).name.equalsIgnoreCase(groupName)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isGroupLocked(PatternGroupInfo g) {
        // A null group counts as unlocked. Otherwise a group is locked only when it is VIP, no
        // free trial is available and it has not been unlocked.
        return null == g ? false : g.isVip && !AppPreferences.canUseFreeTrial(getContext()) && !MaterialManager.getInstance().isGroupUnlocked(g.resId);
    }

    private void scrollToPosition(int position, boolean isSmooth) {
        RecyclerView.LayoutManager layoutManager = binding.rvPattern.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            binding.rvPattern.scrollToPosition(position);
        }
    }

    private void showUnlockDialog(PatternGroupInfo group, PatternInfo pattern) {
        if (group == null) {
            return;
        }

        // Needs the view to be hosted in a BaseActivity for the fragment manager. The second
        // argument is the group's pattern count followed by a fixed suffix string.
        UnlockResDialogFragment.newInstance(((BaseActivity) getContext()).getSupportFragmentManager(), group.name, group.getBgInfos().size() + ObfuscatedStrings.decrypt("", ""), group.previewUrl, () -> applyPendingPattern(group, pattern));
    }

    private void downloadGroup(PatternGroupInfo group, PatternInfo pattern) {
        if (group == null) {
            return;
        }

        // The per-pattern flag ignores repeat clicks on an item that is already downloading.
        if (pattern.isDownloading) {
            return;
        }

        pattern.isDownloading = true;
        patternAdapter.notifyItemChanged(patternAdapter.positionOf(pattern));

        // A second pattern of a group that is already downloading only shows its own loading
        // state. No second download starts, and on success only the pattern that started the
        // download is selected.
        if (group.isDownloading) {
            return;
        }

        group.isDownloading = true;

        // The group's slice of the flattened list; with start 12 and count 5, items 12 to 16 are
        // reset and refreshed, and the group's empty entry at 17 is not.
        final int start = patterns.indexOf(group.getBgInfos().get(0));
        final int count = group.getBgInfos().size();
        MaterialDownloader.getInstance().download(group, new MaterialDownloader.DownloadCallback() {
            @Override
            public void onProgress(float percent) {

            }

            @Override
            public void onDownloadSuccess(PatternGroupInfo newGroupInfo) {
                group.isDownloading = false;
                // Clears the flag on the whole slice, including patterns marked by later clicks on
                // the same group.
                setDownloadingRange(start, count, false);
                // The end index is inclusive, hence count minus one.
                patternAdapter.updateItems(patterns, start, start + count - 1);

                selectPattern(pattern);

                // Recomputes the lock icon on the tab of the group that came back.
                updateTabAdIcon(newGroupInfo);

                if (delegate != null && !isDirectMode) {
                    delegate.onPatternSelected(pattern);
                }
            }

            @Override
            public void onDownloadFailed(PatternGroupInfo newGroupInfo) {
                // On failure the flags are cleared so the items can be clicked again to retry, and
                // nothing is selected.
                group.isDownloading = false;
                setDownloadingRange(start, count, false);
                patternAdapter.updateItems(patterns, start, start + count - 1);
            }
        });
    }

    /**
     * A null pattern leaves the current highlight unchanged.
     */
    private void selectPattern(PatternInfo patternInfo) {
        if (patternInfo == null) {
            return;
        }
        patternAdapter.setSelectedPattern(patternInfo);
    }

    private void setDownloadingRange(int start, int count, boolean downloading) {
        if (patterns == null || patterns.isEmpty()) {
            return;
        }

        // Indices past the end of the list are skipped rather than read.
        for (int i = start; i < start + count; i++) {
            if (patterns.size() > i) {
                patterns.get(i).isDownloading = downloading;
            }
        }
    }

    private void updateTabAdIcon(PatternGroupInfo group) {
        // An unknown name gives -1, and getTabAt then returns null, so nothing changes.
        int pos = findGroupIndex(group.getName());

        TabLayout.Tab tab = binding.tabLayout.getTabAt(pos);
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                // The lock state is read from this view's own group at that index, not from the
                // object passed in.
                PatternGroupInfo groupInfo = groups.get(pos);
                boolean locked = isGroupLocked(groupInfo);
                customView.findViewById(R.id.iv_ad).setVisibility(locked ? VISIBLE : GONE);
            }
        }
    }
}
