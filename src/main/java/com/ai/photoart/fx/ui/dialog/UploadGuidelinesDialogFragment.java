/*
 * Shows the upload limits for image, video and audio references, built from a
 * SeedanceMultiRefLimits taken from the fragment arguments or its defaults. showWithLimits and
 * showWithOptions pack the limits, an optional warning and an aggregate flag into arguments.
 * onCreate reads them back, and onCreateView renders each media type as a main line plus a detail
 * part tinted with the secondary text color. The aggregate flag chooses between main lines that
 * carry counts and plain titles, and it gates the total duration row. Static helpers turn
 * milliseconds and bytes into whole seconds and megabytes for those strings.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.DialogUploadGuidelinesBinding;
import com.ai.photoart.fx.material.limits.MediaDimensionLimits;
import com.ai.photoart.fx.material.limits.SeedanceMultiRefLimits;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

public class UploadGuidelinesDialogFragment extends BaseDialogFragment {
    /**
     * Argument keys written by showWithOptions and read back in onCreate.
     */
    private static final String limitsArgKey = ObfuscatedStrings.decrypt("", "");
    private static final String warningTextArgKey = ObfuscatedStrings.decrypt("", "");
    private static final String showAggregateArgKey = ObfuscatedStrings.decrypt("", "");

    private DialogUploadGuidelinesBinding binding;
    /**
     * Null until onCreate reads it, and still null without arguments or parcel; onCreateView then
     * substitutes defaults.
     */
    private SeedanceMultiRefLimits limits;
    private String warningText;
    /**
     * Starts true, matching the default that onCreate passes to getBoolean.
     */
    private boolean showAggregateLimits = true;

    /**
     * 样式化详细信息文本：详细部分使用次要文字颜色
     */
    private SpannableString styleDetailText(String mainPart, String detailPart) {
        // The span starts at mainPart.length(), so the joining space and the detail share the
        // secondary color. For example, main "Images" (6 chars) plus detail "max 10MB" gives 15
        // chars, tinted over [6, 15).
        String fullText = mainPart + " " + detailPart;
        SpannableString spannableString = new SpannableString(fullText);
        int detailColor = ContextCompat.getColor(requireContext(), R.color.text_secondary);
        spannableString.setSpan(
                new ForegroundColorSpan(detailColor),
                mainPart.length(),
                fullText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableString;
    }

    /**
     * 格式化总时长显示
     */
    private static String formatSeconds(long millis) {
        // Integer division truncates, e.g. 15999 ms shows as 15.
        long seconds = millis / 1000;
        return seconds + ObfuscatedStrings.decrypt("", "");
    }

    private static String formatDurationRange(long minMs, long maxMs) {
        long minSeconds = minMs / 1000;
        long maxSeconds = maxMs / 1000;
        // A minimum under one second truncates to 0 and falls to the max-only form. For example,
        // 500–15000 ms shows only 15, while 2000–15000 ms prints both 2 and 15.
        if (minSeconds > 0) {
            return minSeconds + ObfuscatedStrings.decrypt("", "")
                    + maxSeconds + ObfuscatedStrings.decrypt("", "");
        }
        return ObfuscatedStrings.decrypt("", "") + maxSeconds + ObfuscatedStrings.decrypt("", "");
    }

    private static String formatAspectRatio(float ratio) {
        // Whole ratios print without decimals through the long cast, e.g. 2.0f as 2; others, such
        // as 0.4f, use the float pattern.
        if (ratio == Math.floor(ratio)) {
            return String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), (long) ratio);
        }
        return String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), ratio);
    }

    private static String formatSizeMb(long sizeBytes) {
        // Uses binary megabytes: 10485760 bytes is exactly 10.0 and prints as a whole number,
        // while 1572864 bytes is 1.5 and takes the decimal pattern.
        double mb = sizeBytes / (1024.0 * 1024.0);
        if (mb == Math.floor(mb)) {
            return String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), (long) mb);
        }
        return String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), mb);
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Show Seedance multimodal reference guidelines dialog.
     *
     * @param manager  FragmentManager
     * @param limits   Seedance multimodal reference limits
     * @param warning  Additional warning text, null if not needed
     */
    public static void showWithLimits(FragmentManager manager,
                                       @NonNull SeedanceMultiRefLimits limits,
                                       @Nullable String warning) {
        // Always enables aggregate limits.
        showWithOptions(manager, limits, warning, true);
    }

    public static void showWithOptions(FragmentManager manager,
                                       @NonNull SeedanceMultiRefLimits limits,
                                       @Nullable String warning,
                                       boolean showAggregateLimits) {
        try {
            UploadGuidelinesDialogFragment fragment = new UploadGuidelinesDialogFragment();
            Bundle bundle = new Bundle();
            // Values travel in arguments, not fields, so a recreated dialog rebuilds them in
            // onCreate.
            bundle.putParcelable(limitsArgKey, limits);
            bundle.putString(warningTextArgKey, warning);
            bundle.putBoolean(showAggregateArgKey, showAggregateLimits);
            fragment.setArguments(bundle);
            // Any exception while showing is caught and printed, so the caller continues.
            fragment.show(manager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields keep their initial values: null limits and aggregate mode
        // on.
        if (args == null) {
            return;
        }
        limits = BundleCompat.getParcelable(args, limitsArgKey, SeedanceMultiRefLimits.class);
        warningText = args.getString(warningTextArgKey);
        showAggregateLimits = args.getBoolean(showAggregateArgKey, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogUploadGuidelinesBinding.inflate(inflater, container, false);

        // Missing arguments or an absent parcel fall back to SeedanceMultiRefLimits.defaults().
        if (limits == null) {
            limits = SeedanceMultiRefLimits.defaults();
        }

        MediaDimensionLimits imgDimensions = limits.getImage().getDimensions();
        // Aggregate mode puts the maximum image count into the main line; otherwise a plain title
        // is used. The detail lists size in MB, the aspect-ratio range and the maximum pixel
        // length.
        String imageMain = showAggregateLimits
                ? getString(R.string.guideline_image_main, limits.getImage().getMaxCount())
                : getString(R.string.guideline_image_title);
        String imageDetail = getString(R.string.guideline_image_detail,
                formatSizeMb(limits.getImage().getMaxSizeBytes()),
                formatAspectRatio(imgDimensions.getAspectRatioMin()),
                formatAspectRatio(imgDimensions.getAspectRatioMax()),
                imgDimensions.getPixelLengthMax());
        binding.tvImageLimit.setText(styleDetailText(imageMain, imageDetail));

        MediaDimensionLimits vidDimensions = limits.getVideo().getDimensions();
        String videoMain = showAggregateLimits
                ? getString(R.string.guideline_video_main, limits.getVideo().getMaxCount())
                : getString(R.string.guideline_video_title);
        // Video inserts the single-clip duration range between size and aspect ratios; the
        // argument order must match the guideline_video_detail placeholders.
        String videoDetail = getString(R.string.guideline_video_detail,
                formatSizeMb(limits.getVideo().getMaxSizeBytes()),
                formatDurationRange(limits.getVideo().getSingleDurationMinMs(), limits.getVideo().getSingleDurationMaxMs()),
                formatAspectRatio(vidDimensions.getAspectRatioMin()),
                formatAspectRatio(vidDimensions.getAspectRatioMax()),
                vidDimensions.getPixelLengthMax());
        binding.tvVideoLimit.setText(styleDetailText(videoMain, videoDetail));

        String audioMain = showAggregateLimits
                ? getString(R.string.guideline_audio_main, limits.getAudio().getMaxCount())
                : getString(R.string.guideline_audio_title);
        // Audio has no dimension limits, so its detail carries only size and single-clip duration.
        String audioDetail = getString(R.string.guideline_audio_detail,
                formatSizeMb(limits.getAudio().getMaxSizeBytes()),
                formatDurationRange(limits.getAudio().getSingleDurationMinMs(), limits.getAudio().getSingleDurationMaxMs()));
        binding.tvAudioLimit.setText(styleDetailText(audioMain, audioDetail));

        // Takes the larger of the video and audio total caps, e.g. 30000 and 15000 ms show 30. The
        // row stays hidden outside aggregate mode or when both caps are 0 or less.
        long totalDuration = Math.max(
                limits.getVideo().getMaxTotalDurationMs(),
                limits.getAudio().getMaxTotalDurationMs()
        );
        if (showAggregateLimits && totalDuration > 0) {
            binding.tvTotalDuration.setText(getString(R.string.guideline_total_duration, formatSeconds(totalDuration)));
            binding.tvTotalDuration.setVisibility(View.VISIBLE);
        } else {
            binding.tvTotalDuration.setVisibility(View.GONE);
        }

        // Warning text
        if (!TextUtils.isEmpty(warningText)) {
            binding.tvWarning.setText(warningText);
            binding.tvWarning.setVisibility(View.VISIBLE);
        } else {
            // TextUtils.isEmpty covers both null and empty, so a missing warning hides the row.
            binding.tvWarning.setVisibility(View.GONE);
        }

        // Got it button
        binding.btnGotIt.setOnClickListener(this::onCloseClicked);

        return binding.getRoot();
    }
}
