/*
 * Plays a style's preview video full screen, with its preview picture as cover, inside a frame
 * sized to the video's aspect ratio. The PhotoStyleRecommend given to newInstance is held in a
 * field, saved as a Parcelable in onSaveInstanceState, read back by restoreState and applied in
 * onViewCreated. Tapping the close button or the video leaves through the activity's back
 * handling.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.databinding.FragmentVideoZoomBinding;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.BaseFragment;

import java.util.Locale;

public class VideoZoomFragment extends BaseFragment {
    public static final String KEY_RECOMMEND = ObfuscatedStrings.decrypt(
            "",
            ""
    );
    private FragmentVideoZoomBinding binding;
    private PhotoStyleRecommend recommend;

    private void onCloseButtonClicked(View view) {
        getActivity().onBackPressed();
    }

    private void onBackButtonClicked(View view) {
        getActivity().onBackPressed();
    }

    private void applyRecommend(PhotoStyleRecommend recommend) {
        // The ratio changes only when both sizes are positive, which also avoids dividing by zero;
        // otherwise the layout's own ratio stays.
        if (recommend.getWidth() > 0 && recommend.getHeight() > 0) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) binding.videoLayout.getLayoutParams();
            // Width over height as a float, e.g. 1080 by 1920 gives 0.5625; Locale.US keeps the
            // text independent of the device locale.
            String ratio = String.format(Locale.US, ObfuscatedStrings.decrypt(
                            "",
                            ""
                    ),
                    recommend.getWidth() * 1.0f / recommend.getHeight());
            layoutParams.dimensionRatio = ratio;
            binding.videoLayout.setLayoutParams(layoutParams);
        }
        // Release comes first, so each call starts from a released player before the new cover and
        // video are set.
        binding.videoView.release();
        binding.videoView.setCoverUri(recommend.getPreviewListPic());
        binding.videoView.setVideoUri(recommend.getPreviewVideo());
        binding.videoView.play();
    }

    /**
     * Stores the recommendation in a field rather than the arguments, so recreation relies on the
     * saved state.
     */
    public static VideoZoomFragment newInstance(PhotoStyleRecommend recommend) {
        VideoZoomFragment fragment = new VideoZoomFragment();
        fragment.recommend = recommend;
        return fragment;
    }

    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            recommend = savedInstanceState.getParcelable(KEY_RECOMMEND);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoZoomBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_RECOMMEND, recommend);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnClose.setOnClickListener(this::onCloseButtonClicked);
        binding.videoView.setOnClickListener(this::onBackButtonClicked);

        restoreState(savedInstanceState);
        applyRecommend(recommend);
    }
}
