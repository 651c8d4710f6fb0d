/*
 * Shows a selectable list of languages, saves the chosen one and then moves on to the next screen.
 * onViewCreated builds the list, reads the saved language and hands both to LanguageAdapter, which
 * tracks the user's pick on its own. The OK button compares that pick with the saved value to
 * decide whether to store it, reload styles and log the change. The fromSplash flag, set through
 * newInstance, decides whether the back button is shown, which entrance value the native ad view
 * gets and which screen opens after saving. A loaded ad widens the list's bottom padding and
 * scrolls the current language back into view.
 */
package com.ai.photoart.fx.settings;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.DeepLinkManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.databinding.FragmentLanguageSettingBinding;
import com.ai.photoart.fx.databinding.ItemLanguageBinding;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleLoader;
import com.vellaria.ad.view.NativeView;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.Objects;

public class LanguageSettingFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by onViewCreated and the ad callback, so onViewCreated relies
     * on onCreateView having run first.
     */
    private FragmentLanguageSettingBinding binding;

    /**
     * Set only through newInstance before the fragment is shown; false means the screen was opened
     * from inside the app.
     */
    private boolean fromSplash = false;

    /**
     * Overwritten in onViewCreated with the language stored before this screen opened;
     * onSaveClicked compares the adapter's pick with it and logs it as the previous value.
     */
    private String selectedLanguage = ObfuscatedStrings.decrypt("", "");

    /**
     * Built in onViewCreated and shared by reference with the adapter, so adapter positions line
     * up with the index findSelectedIndex returns.
     */
    private ArrayList<LanguageItem> languages;

    /**
     * Returns a new list on each call with 24 entries, all built with the two-argument
     * constructor, so none has an icon; the order here is the display order.
     */
    public static ArrayList<LanguageItem> createLanguageList() {
        ArrayList<LanguageItem> languages = new ArrayList<>();
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));

        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""),ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));

        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));

        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));

        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        languages.add(new LanguageItem(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));

        return languages;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_language_setting, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (binding != null) {
            // Detaches the ad callback so a load finishing after the view is gone does not reach
            // this fragment's views.
            binding.nativeView.setCallback(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        languages = createLanguageList();

        binding.btnBack.setVisibility(fromSplash ? View.GONE : View.VISIBLE);
        binding.btnBack.setOnClickListener(this::onBackClicked);
        // Must run before the adapter is created, because the adapter takes this value as its
        // starting selection.
        selectedLanguage = AppPreferences.LanguageSettings.getLanguage(getContext());

        LanguageAdapter adapter = new LanguageAdapter(languages, selectedLanguage);
        binding.recyclerView.setAdapter(adapter);

        // The adapter is passed in so the click reads the user's current pick rather than the
        // saved value.
        binding.btnOk.setOnClickListener(v -> {
            onSaveClicked(adapter, v);
        });

        binding.nativeView.setShowEntrance(fromSplash ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", ""));
        // Until an ad loads, the list keeps its layout padding; on load the container is shown and
        // extra bottom padding is applied.
        binding.nativeView.setCallback(new NativeView.EmptyCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (binding == null) {
                    return;
                }

                binding.lyAdContainer.setVisibility(View.VISIBLE);
                // Posted to the container's message queue so applyPadding runs in a later pass,
                // after the visibility change has been made.
                binding.lyAdContainer.post(this::applyPadding);
            }

            private void applyPadding() {
                if (binding == null) return;

                // 避免被广告遮挡，动态调整 RecyclerView 的 padding
                try {
                    // Ad width is the screen width less 114dp, but never below 230dp; with a
                    // 1080px screen and 3px per dp that is 1080 - 342 = 738, above the 690 floor.
                    int adLayoutWidth = DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dpToPx(getContext(), 114);
                    adLayoutWidth = Math.max(adLayoutWidth, DeviceUtils.dpToPx(getContext(), 230));
                    // Height follows a 1.91 width-to-height ratio: 738 / 1.91 is about 386.4, plus
                    // 180dp (540px) gives 926.4, cast down to 926px of bottom padding.
                    float adLayoutHeight = adLayoutWidth / 1.91F;
                    int paddingBottom = (int) (adLayoutHeight + DeviceUtils.dpToPx(getContext(), 180));

                    binding.recyclerView.setPadding(0, 0, 0, paddingBottom);
                    // Scrolls again because the larger padding can push the selected row out of
                    // view.
                    binding.recyclerView.scrollToPosition(findSelectedIndex());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This first scroll uses the layout's own padding; applyPadding repeats it once an ad has
        // loaded.
        binding.recyclerView.scrollToPosition(findSelectedIndex());
    }

    /**
     * Matches the saved language case-insensitively against each entry in list order and returns
     * the first hit; an empty list, no match, or an exception (a null selectedLanguage throws on
     * equalsIgnoreCase) all give 0, the first row.
     */
    private int findSelectedIndex() {
        if (languages == null || languages.isEmpty()) {
            return 0;
        }

        try {
            for (int i = 0; i < languages.size(); i++) {
                if (selectedLanguage.equalsIgnoreCase(languages.get(i).getLanguage())) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Leaves without saving, so the adapter's pick is dropped.
     */
    private void onBackClicked(View v) {
        finishHostActivity();
    }

    private void onSaveClicked(LanguageAdapter adapter, View v) {
        // Objects.equals keeps the comparison null-safe; when the pick equals the saved language
        // nothing is stored, reloaded or logged, but the navigation below still runs.
        String selected = adapter.getSelectedLanguage();
        if (!Objects.equals(selected, selectedLanguage)) {
            AppPreferences.LanguageSettings.setLanguage(getContext(), selected);
            // 重新加载风格数据列表
            PhotoStyleLoader.getInstance().loadStyles();

            // Logs the new language, the previous one and which entry point was used, chosen by
            // fromSplash.
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), selected),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), selectedLanguage),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""),
                            fromSplash ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", "")));
        }

        // Three exits: from the splash with a pending recommendation, the first-launch flag is
        // cleared, the main screen starts and the billing page is opened; from the splash without
        // one, the intro starts; otherwise MainActivity is started through startClearTop.
        if (fromSplash) {
            if (DeepLinkManager.getInstance().getRecommend() != null) {
                // 有推荐页则直接进入首页
                AppPreferences.clearFirstLaunch(getActivity());
                MainActivity.startWithAd(getActivity());
                BillingManager.getInstance().openBillingPage(getActivity(),
                        ObfuscatedStrings.decrypt("", ""));
            } else {
                IntroActivity.start(getActivity());
            }
        } else {
            MainActivity.startClearTop(getContext());
        }

        // Runs on every path, after the next screen has been started.
        finishHostActivity();
    }

    /**
     * fromSplash is written straight to the field, so it must be set here before the fragment's
     * views are created.
     */
    public static LanguageSettingFragment newInstance(boolean fromSplash) {
        LanguageSettingFragment fragment = new LanguageSettingFragment();
        fragment.fromSplash = fromSplash;
        return fragment;
    }

    /**
     * Keeps its own selected language, changed only by row clicks; the fragment reads it back
     * through getSelectedLanguage when OK is pressed.
     */
    public static class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
        private ArrayList<LanguageItem> languages;
        private String selectedLanguage;

        public LanguageAdapter(ArrayList<LanguageItem> languages, String selectedLanguage) {
            this.languages = languages;
            this.selectedLanguage = selectedLanguage;
        }

        public String getSelectedLanguage() {
            return selectedLanguage;
        }

        private void onItemClicked(int position, View v) {
            // notifyDataSetChanged rebinds every row, so the old row loses its check and the new
            // one gains it in one pass.
            selectedLanguage = languages.get(position).getLanguage();
            notifyDataSetChanged();
        }

        /**
         * A row is checked by exact, case-sensitive equality with the current pick, and its click
         * listener captures the position from this bind.
         */
        @Override
        public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
            // Bind data to the item view
            holder.binding.ivSelected.setSelected(selectedLanguage.equals(languages.get(position).getLanguage()));
            holder.binding.tvCountry.setText(languages.get(position).getCountryName());
            holder.binding.getRoot().setOnClickListener(v -> {
                // Update the selected language and refresh the adapter
                onItemClicked(position, v);
            });
        }

        @NonNull
        @Override
        public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, because RecyclerView adds the item view
            // itself.
            ItemLanguageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_language, parent, false);
            return new LanguageViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            return languages.size();
        }

        public class LanguageViewHolder extends RecyclerView.ViewHolder {

            /**
             * Holds the inflated row binding so onBindViewHolder can reach ivSelected and
             * tvCountry directly.
             */
            ItemLanguageBinding binding;

            public LanguageViewHolder(ItemLanguageBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

}
