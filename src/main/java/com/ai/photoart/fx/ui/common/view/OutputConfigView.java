/*
 * Shows three horizontal option lists (aspect ratio, resolution and duration) and keeps one shared
 * OutputConfig in step with the user's choices. setOutputConfigWithExtras takes the allowed values
 * from a ModelCapabilities and can first seed the config from an earlier OutputConfig. It then
 * fits each field to its list, fills the adapters and hides any section that has no options. A
 * click on an item goes through its OptionAdapter to the matching on...Selected handler, which
 * moves the highlight, writes the field and notifies the listener. getOutputConfig returns the
 * same mutable instance that these handlers modify.
 */
package com.ai.photoart.fx.ui.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ItemOutputConfigBinding;
import com.ai.photoart.fx.databinding.ViewOutputConfigBinding;
import com.ai.photoart.fx.model.OutputConfig;
import com.ai.photoart.fx.ui.common.BaseSelectionAdapter;
import com.photo.ai.art.agecam.fx.R;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import modelconfig.ModelCapabilities;

public class OutputConfigView extends FrameLayout {
    /**
     * Generic chip adapter for one option list, where T is String for ratios and resolutions and
     * Integer for durations. The bound item is stored on the row binding so that a click can hand
     * it back.
     */
    private static class OptionAdapter<T> extends BaseSelectionAdapter<T, ItemOutputConfigBinding> {
        /**
         * Only the aspect-ratio adapter is built with true, which adds a shape preview scaled from
         * the ratio text.
         */
        private final boolean showRatioIcon;

        public OptionAdapter(boolean showRatioIcon) {
            this.showRatioIcon = showRatioIcon;
        }

        @Override
        protected boolean areItemsTheSame(T oldData, T newData) {
            // Rows are identified by value equality, so two separate Integer objects holding 5
            // count as the same item.
            return Objects.equals(oldData, newData);
        }

        @Override
        protected boolean areContentsTheSame(T oldData, T newData) {
            return false;
        }

        @Override
        protected void bind(ItemOutputConfigBinding holder, T itemData) {
            // The item is kept on the binding so onItemClick can read it back without looking up a
            // position.
            holder.setOutputConfig(itemData);

            // An item equal to this decrypted constant shows the localized auto label instead of
            // its raw value. The same call appears again further down to keep that item out of the
            // ratio preview.
            if (Objects.equals(itemData, ObfuscatedStrings.decrypt("", ""))) {
                holder.normalConfigText.setText(R.string.auto);
                holder.selectedConfigText.setText(R.string.auto);
            } else if (itemData instanceof Integer) {
                // Durations are formatted with a decrypted pattern under Locale.ENGLISH, which
                // keeps the digits ASCII whatever the device language.
                holder.normalConfigText.setText(String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), itemData));
                holder.selectedConfigText.setText(String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), itemData));
            } else if (itemData instanceof String) {
                holder.normalConfigText.setText((String) itemData);
                holder.selectedConfigText.setText((String) itemData);
            } else {
                // Any other type clears both labels so that a recycled row does not keep the
                // previous item's text.
                holder.normalConfigText.setText(null);
                holder.selectedConfigText.setText(null);
            }
            // Selection is matched by value against the adapter's current selected item. The two
            // labels are swapped with INVISIBLE rather than GONE, so the row keeps its width when
            // it toggles.
            boolean selected = Objects.equals(itemData, selectedItem);
            holder.getRoot().setSelected(selected);
            holder.normalConfigText.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
            holder.selectedConfigText.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

            // The preview appears only when the flag is set, the item is a String other than the
            // auto constant, and the text parses. In every other case the frame is hidden, so a
            // recycled row loses any old preview.
            if (showRatioIcon && itemData instanceof String
                    && !Objects.equals(itemData, ObfuscatedStrings.decrypt("", ""))) {
                int[] size = parseRatioSize((String) itemData);
                if (size != null) {
                    holder.ratioIconFrame.setVisibility(VISIBLE);
                    applyPreviewShape(holder.ratioShapeView, size[0], size[1], selected);
                } else {
                    holder.ratioIconFrame.setVisibility(GONE);
                }
            } else {
                holder.ratioIconFrame.setVisibility(GONE);
            }
        }

        /**
         * Parses an aspect ratio string and returns the icon size in dp, fitted into a 16dp box.
         *
         * @param ratioStr aspect ratio string with a width part and a height part
         * @return new int[]{widthDp, heightDp}, or null if parsing fails
         */
        @Nullable
        private int[] parseRatioSize(@NonNull String ratioStr) {
            // The separator is a decrypted constant, and any text that does not split into exactly
            // two parts yields null, which hides the preview.
            String[] parts = ratioStr.split(ObfuscatedStrings.decrypt("", ""));
            if (parts.length != 2) {
                return null;
            }

            try {
                // Both parts must be integers after trimming. Non-numeric text throws and is
                // caught below, and zero or negative sides are rejected before the division.
                int w = Integer.parseInt(parts[0].trim());
                int h = Integer.parseInt(parts[1].trim());
                if (w <= 0 || h <= 0) {
                    return null;
                }

                float ratio = (float) w / h; // width / height

                // Keep the icon area at 0.75 of the 16dp box
                float wRaw = (float) Math.sqrt(0.75f * ratio);
                float hRaw = wRaw / ratio;

                // With sides 16 and 9 the ratio is about 1.778 and wRaw is sqrt(1.333), about
                // 1.155, which overflows the box. The width is therefore clipped to 1 and the
                // height becomes 0.5625, giving 16 by 9 dp. Sides 1 and 1 fit unclipped at about
                // 0.866 each, giving 14 by 14 dp.
                if (wRaw > 1f) {
                    // Too wide: clip width to the box
                    hRaw = 1f / ratio;
                    wRaw = 1f;
                } else if (hRaw > 1f) {
                    // Too tall: clip height to the box
                    hRaw = 1f;
                    // Here the width equals ratio because the height is pinned to 1. For sides 9
                    // and 16 that gives 0.5625, so 9 by 16 dp.
                    wRaw = ratio;
                }

                // The 4 dp floor keeps extreme shapes visible. Sides 1 and 20 would round to 1 dp
                // wide and are raised to 4 by 16 dp.
                int widthDp = Math.max(4, Math.round(wRaw * 16f));
                int heightDp = Math.max(4, Math.round(hRaw * 16f));
                return new int[]{widthDp, heightDp};
            } catch (NumberFormatException e) {
                return null;
            }
        }

        /**
         * Applies size (in dp, converted to px) and border to the ratio preview view.
         */
        private void applyPreviewShape(@NonNull View view, int widthDp, int heightDp, boolean selected) {
            // Sizes are converted with the display density. New layout params are set on every
            // bind because the size changes with each ratio.
            float density = view.getResources().getDisplayMetrics().density;
            int widthPx = Math.round(widthDp * density);
            int heightPx = Math.round(heightDp * density);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
            params.gravity = Gravity.CENTER;
            view.setLayoutParams(params);

            int strokeWidthPx = Math.round(2 * density);
            // Selected rows get an opaque white outline and others a translucent white one. The
            // fill is transparent, so only the border shows.
            int strokeColor = selected ? 0xFFFFFFFF : 0x99FFFFFF;
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setColor(0x00000000);
            bg.setStroke(strokeWidthPx, strokeColor);
            bg.setCornerRadius(2 * density);
            view.setBackground(bg);
        }

        @Override
        @NonNull
        protected ItemOutputConfigBinding createBinding(ViewGroup parent) {
            ItemOutputConfigBinding binding = ItemOutputConfigBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The listener is attached once per created row and reads the item at click time, so
            // it follows whatever item the row was last bound to.
            binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
            return binding;
        }

        private void onItemClick(ItemOutputConfigBinding binding, View v) {
            if (itemClickListener == null) {
                return;
            }
            // The item comes back exactly as bind stored it and is cast to the adapter's element
            // type.
            itemClickListener.onItemClick((T) binding.getOutputConfig());
        }

        public interface OptionSelectListener<T> {
            void onSelected(T newItem);
        }
    }

    private ViewOutputConfigBinding binding;

    /**
     * There is one adapter per section, and each is created in the constructor before any public
     * setter can run.
     */
    private OptionAdapter<String> aspectRatioAdapter;
    private OptionAdapter<String> resolutionAdapter;
    private OptionAdapter<Integer> durationAdapter;

    /**
     * This is a single mutable config that is returned by getOutputConfig and passed to the
     * listener. Selections and setOutputConfigWithExtras write into it in place.
     */
    @NonNull
    private final OutputConfig config = new OutputConfig();

    @Nullable
    private OutputConfigListener callback;

    private final String prefix = ObfuscatedStrings.decrypt("", "");

    public OutputConfigView(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    public OutputConfigView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public OutputConfigView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    /**
     * Every constructor both inflates the layout into this view and builds the adapters, so
     * setOutputConfigWithExtras can use them right after construction.
     */
    private void initBinding(@NonNull Context context) {
        binding = ViewOutputConfigBinding.inflate(LayoutInflater.from(context), this, true);
        setupAdapters();
    }

    private void setupAdapters() {
        aspectRatioAdapter = new OptionAdapter<>(true);
        aspectRatioAdapter.setOnItemClickListener(this::onAspectRatioSelected);
        binding.aspectRatioRecyclerView.setAdapter(aspectRatioAdapter);

        resolutionAdapter = new OptionAdapter<>(false);
        resolutionAdapter.setOnItemClickListener(this::onResolutionSelected);
        binding.resolutionRecyclerView.setAdapter(resolutionAdapter);

        durationAdapter = new OptionAdapter<>(false);
        durationAdapter.setOnItemClickListener(this::onDurationSelected);
        binding.durationRecyclerView.setAdapter(durationAdapter);
    }

    /**
     * Only a ratio change passes true, which lets the listener tell shape changes apart from
     * resolution or duration changes.
     */
    private void onAspectRatioSelected(String newRatio) {
        aspectRatioAdapter.setSelectedItem(newRatio);
        config.setAspectRatio(newRatio);
        if (callback != null) {
            callback.onConfigChanged(config, true);
        }
    }

    private void onResolutionSelected(String newRes) {
        resolutionAdapter.setSelectedItem(newRes);
        config.setResolution(newRes);
        if (callback != null) {
            callback.onConfigChanged(config, false);
        }
    }

    private void onDurationSelected(Integer newDuration) {
        durationAdapter.setSelectedItem(newDuration);
        config.setDuration(newDuration);
        if (callback != null) {
            callback.onConfigChanged(config, false);
        }
    }

    @NonNull
    public OutputConfig getOutputConfig() {
        return config;
    }

    public void setTitles(@Nullable CharSequence ratioTitle,
                          @Nullable CharSequence resolutionTitle,
                          @Nullable CharSequence durationTitle) {
        binding.tvTitleAspectRatio.setText(ratioTitle);
        binding.tvTitleResolution.setText(resolutionTitle);
        binding.tvTitleDuration.setText(durationTitle);
    }

    /**
     * Applies new constraints while keeping the current selections wherever they are still
     * allowed.
     */
    public void setExtraOutputConfig(@Nullable ModelCapabilities extraConstraintDto) {
        setOutputConfigWithExtras(extraConstraintDto, null);
    }

    public void setOutputConfigWithExtras(@Nullable ModelCapabilities extraConstraintDto,
                                          @Nullable OutputConfig initOutputConfig) {
        // Seeding copies all four fields, model included. With null, the previous values stay and
        // survive below if they are still allowed.
        if (initOutputConfig != null) {
            config.setAspectRatio(initOutputConfig.getAspectRatio());
            config.setResolution(initOutputConfig.getResolution());
            config.setDuration(initOutputConfig.getDuration());
            config.setModel(initOutputConfig.getModel());
        }
        // aspect ratio
        List<String> allowedRatio = extraConstraintDto == null ? null : extraConstraintDto.getAspectRatios();
        // A missing or empty list clears the field, empties the adapter and hides the whole
        // section.
        if (allowedRatio == null || allowedRatio.isEmpty()) {
            // no aspect ratio
            config.setAspectRatio(null);
            aspectRatioAdapter.submitList(null);
            binding.lyAspectRatio.setVisibility(View.GONE);
        } else {
            // The fallback order is the current value, then the model's default if it is listed,
            // then the first entry. For example, allowed ratios A and B with no current value and
            // a default C that is not listed gives A.
            if (config.getAspectRatio() == null || !allowedRatio.contains(config.getAspectRatio())) {
                // init aspect ratio
                String defRatio = extraConstraintDto.getDefaultAspectRatio();
                if (defRatio != null && allowedRatio.contains(defRatio)) {
                    config.setAspectRatio(defRatio);
                } else {
                    config.setAspectRatio(allowedRatio.get(0));
                }
            }
            aspectRatioAdapter.submitList(allowedRatio);
            aspectRatioAdapter.setSelectedItem(config.getAspectRatio());
            binding.lyAspectRatio.setVisibility(View.VISIBLE);
        }
        // resolution
        List<String> allowedResolution = extraConstraintDto == null ? null : extraConstraintDto.getResolutions();
        if (allowedResolution == null || allowedResolution.isEmpty()) {
            // no resolution
            config.setResolution(null);
            resolutionAdapter.submitList(null);
            binding.lyResolution.setVisibility(View.GONE);
        } else {
            if (config.getResolution() == null || !allowedResolution.contains(config.getResolution())) {
                // init resolution
                String defResolution = extraConstraintDto.getDefaultResolution();
                if (defResolution != null && allowedResolution.contains(defResolution)) {
                    config.setResolution(defResolution);
                } else {
                    config.setResolution(allowedResolution.get(0));
                }
            }
            resolutionAdapter.submitList(allowedResolution);
            resolutionAdapter.setSelectedItem(config.getResolution());
            binding.lyResolution.setVisibility(View.VISIBLE);
        }
        // video duration
        List<Integer> allowedDuration = extraConstraintDto == null ? null : extraConstraintDto.getDurations();
        if (allowedDuration == null || allowedDuration.isEmpty()) {
            // no duration
            config.setDuration(0);
            durationAdapter.submitList(null);
            binding.lyDuration.setVisibility(View.GONE);
        } else {
            // contains compares by Integer value, so a seeded duration is kept only if it equals a
            // list entry.
            if (config.getDuration() == null
                    || !allowedDuration.contains(config.getDuration())) {
                // init duration
                Integer defDuration = extraConstraintDto.getDefaultDuration();
                if (defDuration != null && allowedDuration.contains(defDuration)) {
                    config.setDuration(defDuration);
                } else {
                    config.setDuration(allowedDuration.get(0));
                }
            }
            durationAdapter.submitList(allowedDuration);
            durationAdapter.setSelectedItem(config.getDuration());
            binding.lyDuration.setVisibility(View.VISIBLE);
        }

        // 配置项改变
        if (callback != null) {
            // A single notification with false goes out after all three fields are settled, even
            // when the ratio was reset above.
            callback.onConfigChanged(config, false);
        }
    }

    public void setCallback(@Nullable OutputConfigListener callback) {
        this.callback = callback;
    }

    /**
     * Listeners receive the shared instance itself, so later changes made by this view show up in
     * it.
     */
    public interface OutputConfigListener {
        void onConfigChanged(@NonNull OutputConfig config, boolean ratioChanged);
    }
}
