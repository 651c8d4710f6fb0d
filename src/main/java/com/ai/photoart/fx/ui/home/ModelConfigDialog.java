/*
 * Bottom sheet for picking a generation model from a row of tabs and editing that model's output
 * settings in an OutputConfigView. showDialog copies the caller's OutputConfig before showing, so
 * every edit inside the dialog works on that copy, and the listener is passed straight to the
 * view. onViewCreated adds a tab for each ModelInfo, selects the one whose model matches the
 * incoming config (or the first tab), and loads that model's output options and duration subtitle.
 * Tab widths are measured on the first pre-draw, redistributed by TabWidthCalculator to fit the
 * available width, and applied again whenever the TabLayout's width changes.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.DialogModelConfigBinding;
import com.ai.photoart.fx.model.OutputConfig;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.common.view.OutputConfigView;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import modelconfig.ModelInfo;

public class ModelConfigDialog extends BaseBottomSheetDialogFragment {
    /**
     * Fragment tag used when showing the dialog.
     */
    private static final String dialogTag = ObfuscatedStrings.decrypt("", "");

    private DialogModelConfigBinding binding;
    /**
     * The dialog's own copy of the caller's config; setupTabs overwrites its model with the model
     * of the selected tab.
     */
    private OutputConfig outputConfig;
    private OutputConfigView.OutputConfigListener configCallback;
    private ArrayList<ModelInfo> modelConfigs;
    /**
     * Natural width of each tab's custom view, indexed by tab position. It stays null until the
     * first pre-draw pass, and an entry stays 0 for a tab that has no custom view.
     */
    private int[] tabWidths;

    /**
     * The fields are set directly on the new instance rather than through arguments. Any exception
     * from building or showing the dialog is printed and swallowed, so the caller gets neither a
     * dialog nor an error.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull OutputConfig outputConfig,
                                  @NonNull ArrayList<ModelInfo> extraModelConfigList, @NonNull OutputConfigView.OutputConfigListener callback) {
        try {
            ModelConfigDialog dialog = new ModelConfigDialog();
            dialog.outputConfig = new OutputConfig(
                    outputConfig.getAspectRatio(),
                    outputConfig.getResolution(),
                    outputConfig.getDuration(),
                    outputConfig.getModel()
            );
            dialog.modelConfigs = extraModelConfigList;
            dialog.configCallback = callback;
            dialog.show(fragmentManager, dialogTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An instance recreated by the system has none of the fields that showDialog sets, so it
        // fails this check and dismisses itself instead of inflating.
        if (!hasValidArguments(getArguments(), savedInstanceState)) {
            dismissAllowingStateLoss();
            return null;
        }
        binding = DialogModelConfigBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
        setupExtras();
    }

    private void setupExtras() {

    }

    private void setupTabMeasurement() {
        TabLayout tabLayout = binding.tabLayout;

        // A pre-draw listener runs after layout, so the custom views already carry measured
        // widths. It removes itself so that it measures only once.
        tabLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver observer = tabLayout.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(this);
                }

                int tabCount = tabLayout.getTabCount();
                // With no tabs, tabWidths stays null, which also makes onTabLayoutLayoutChange
                // ignore later width changes.
                if (tabCount == 0) {
                    return true;
                }

                tabWidths = new int[tabCount];

                for (int i = 0; i < tabCount; ++i) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    View customView = tab != null ? tab.getCustomView() : null;
                    if (customView != null) {
                        // These widths are captured before any layout params are changed, and they
                        // stay the base input for every later recalculation.
                        tabWidths[i] = customView.getMeasuredWidth();
                    }
                }

                // Skip this drawing pass when the tab widths were changed
                return !adjustTabWidths(tabLayout);
            }
        });

        // This listener does nothing until the pre-draw pass has filled tabWidths.
        tabLayout.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onTabLayoutLayoutChange(tabLayout, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    private void setupTabs() {
        binding.outputConfigView.setCallback(configCallback);
        // With a single model the tab strip is hidden, but its tab is still created so that the
        // selection code below works the same way.
        binding.tabLayoutContainer.setVisibility(modelConfigs.size() >= 2 ? View.VISIBLE : View.GONE);

        binding.tabLayout.removeAllTabs();

        // Falls back to the first model when none matches the incoming model; if several match,
        // the first one wins.
        int selectedIndex = 0;
        String retainedModelConfig = outputConfig.getModel();
        for (int i = 0; i < modelConfigs.size(); ++i) {
            ModelInfo modelInfo = modelConfigs.get(i);
            if (Objects.equals(modelInfo.getModel(), retainedModelConfig)) {
                selectedIndex = i;
                break;
            }
        }

        for (int i = 0; i < modelConfigs.size(); ++i) {
            ModelInfo modelInfo = modelConfigs.get(i);

            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(R.layout.tab_title_model_config);
            View customView = tab.getCustomView();
            if (customView != null) {
                String title = modelInfo.getName();
                ((TextView) customView.findViewById(R.id.tv_title_normal)).setText(title);
                ((TextView) customView.findViewById(R.id.tv_title_selected)).setText(title);
            }
            // The selection listener is registered only after this loop, so the initial selection
            // fires no onTabSelected. That is why the selected model's state is applied by hand
            // below.
            binding.tabLayout.addTab(tab, i == selectedIndex);
        }

        // This only registers the listeners; the actual measuring happens on the next pre-draw.
        setupTabMeasurement();

        int selectedPosition = binding.tabLayout.getSelectedTabPosition();
        // Valid because hasValidArguments guaranteed at least one model and one of the added tabs
        // was selected.
        ModelInfo selectedModelConfig = modelConfigs.get(selectedPosition);
        // The model is replaced even when nothing matched, so the config always names a model from
        // the list.
        outputConfig.setModel(selectedModelConfig.getModel());
        binding.outputConfigView.setOutputConfigWithExtras(selectedModelConfig.getOutputOptions(), outputConfig);
        updateTabSubtitle(selectedModelConfig);
        updateTabTitleVisibility(binding.tabLayout.getTabAt(selectedPosition), true);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Guards against a position outside the model list before indexing it.
                if (position >= 0 && position < modelConfigs.size()) {
                    ModelInfo modelInfo = modelConfigs.get(position);
                    // The aspect ratio, resolution and duration chosen so far carry over to the
                    // newly selected model; only the model name changes.
                    OutputConfig restoreOutputConfig = binding.outputConfigView.getOutputConfig();
                    binding.outputConfigView.setOutputConfigWithExtras(modelInfo.getOutputOptions(), new OutputConfig(
                            restoreOutputConfig.getAspectRatio(),
                            restoreOutputConfig.getResolution(),
                            restoreOutputConfig.getDuration(),
                            modelInfo.getModel()
                    ));
                    updateTabSubtitle(modelInfo);
                    updateTabTitleVisibility(tab, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTitleVisibility(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private boolean hasValidArguments(@Nullable Bundle args, @Nullable Bundle savedInstanceState) {
        // Validity depends only on the fields set by showDialog: a config and a non-empty model
        // list.
        return outputConfig != null && modelConfigs != null && !modelConfigs.isEmpty();
    }

    /**
     * The two titles are toggled with INVISIBLE rather than GONE, so each keeps its layout space
     * when the selection changes.
     */
    private void updateTabTitleVisibility(@Nullable TabLayout.Tab tab, boolean selected) {
        if (tab == null) {
            return;
        }

        View customView = tab.getCustomView();
        if (customView != null) {
            customView.findViewById(R.id.tv_title_normal).setVisibility(
                    selected ? View.INVISIBLE : View.VISIBLE
            );
            customView.findViewById(R.id.tv_title_selected).setVisibility(
                    selected ? View.VISIBLE : View.INVISIBLE
            );
        }
    }

    private static void scrollToTab(int targetTab, @NonNull TabLayout tabLayout) {
        // Skips the scroll if the tab count has dropped below the target position.
        if (targetTab < tabLayout.getTabCount()) {
            tabLayout.setScrollPosition(targetTab, 0, true);
        }
    }

    private void onTabLayoutLayoutChange(TabLayout tabLayout, View view,
                                         int left, int top, int right, int bottom,
                                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Re-adjust the measured tab widths when the TabLayout width changes
        if (tabWidths == null) {
            return;
        }

        // Only the width is compared, so a change in height alone does not trigger an adjustment.
        int newWidth = (right - left);
        int oldWidth = (oldRight - oldLeft);

        if (newWidth != oldWidth) {
            adjustTabWidths(tabLayout);
        }
    }

    private boolean adjustTabWidths(@NonNull TabLayout tabLayout) {
        // Width inside the padding, clamped at 0 so that a layout which has not been sized yet
        // never passes a negative width.
        int availableWidth = Math.max(0, tabLayout.getWidth()
                - tabLayout.getPaddingLeft() - tabLayout.getPaddingRight());

        // The returned array's length drives the loop below, and each width is applied only where
        // it differs from the current param. Repeated calls with an unchanged width therefore
        // request no new layout.
        int[] adjustTabWidths = TabWidthCalculator.calculate(availableWidth, tabWidths);

        // The sum is a long so that adding many tab widths cannot overflow an int.
        long tabTotalWidth = 0;

        boolean adjusted = false;
        for (int i = 0; i < adjustTabWidths.length; ++i) {
            tabTotalWidth += adjustTabWidths[i];

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = tab != null ? tab.getCustomView() : null;
            if (customView != null) {
                ViewGroup.LayoutParams params = customView.getLayoutParams();
                if (params != null && params.width != adjustTabWidths[i]) {
                    params.width = adjustTabWidths[i];
                    customView.setLayoutParams(params);
                    adjusted = true;
                }
            }
        }

        // When the tabs overflow the available width, keep the selected tab in view
        if (tabTotalWidth > availableWidth) {
            final int targetTab = tabLayout.getSelectedTabPosition();
            if (targetTab >= 0) {
                // Posting delays the scroll until the new tab widths have gone through layout.
                tabLayout.post(() -> scrollToTab(targetTab, tabLayout));
            }
        }

        // True makes onPreDraw cancel the current frame, so the adjusted widths are drawn on the
        // next pass.
        return adjusted;
    }

    private void updateTabSubtitle(@NonNull ModelInfo modelInfo) {
        List<Integer> durations = modelInfo.getOutputOptions().getDurations();
        // With fewer than two durations there is no range to show, so the plain titles are used.
        if (durations == null || durations.size() < 2) {
            binding.outputConfigView.setTitles(getString(R.string.aspect_ratio), getString(R.string.resolution),
                    getString(R.string.duration));
            return;
        }

        // Scans for the range: durations [10, 5, 8] give min 5 and max 10, which are formatted
        // into the duration title using the default locale.
        int minDuration = (int) durations.get(0);
        int maxDuration = (int) durations.get(0);
        for (int value : durations) {
            minDuration = Math.min(minDuration, value);
            maxDuration = Math.max(maxDuration, value);
        }

        binding.outputConfigView.setTitles(getString(R.string.aspect_ratio), getString(R.string.resolution),
                getString(R.string.duration) + String.format(Locale.getDefault(),
                        ObfuscatedStrings.decrypt("", ""),
                        minDuration, maxDuration));
    }
}
