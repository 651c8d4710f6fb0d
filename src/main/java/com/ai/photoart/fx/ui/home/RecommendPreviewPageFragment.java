/*
 * Renders one recommended template taken from the parcelable passed to newInstance. It shows a
 * frame sized to the template's width-to-height ratio holding either a video or a Glide-loaded
 * image, plus the business and title texts, a thumbnail list of original pictures, the prompt with
 * an expand button, and a try button. setupVideo wires the player and its playback listener at
 * bind time, on each re-attach of the video view and on every resume; the listener then drives the
 * control and loading views. The binding is cleared in onDestroyView, so later callbacks check it
 * for null. The try button hands the template to PhotoStyleDispatcher and closes the host
 * activity.
 */
package com.ai.photoart.fx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.MediaItemUtils;
import com.ai.photoart.fx.databinding.FragmentRecommendPreviewPageBinding;
import com.ai.photoart.fx.databinding.ItemRecommendOriginPicBinding;
import com.ai.photoart.fx.material.model.MaterialCategory2;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.bumptech.glide.Glide;
import business.BusinessTypes;

import java.util.List;
import java.util.Locale;

/**
 * One page of the recommend preview: media (image or video), titles, original pictures,
 * prompt and the try button.
 */
public class RecommendPreviewPageFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the template.
     */
    private static final String ARG_RECOMMEND = ObfuscatedStrings.decrypt("", "");

    private FragmentRecommendPreviewPageBinding binding;

    private PhotoStyleRecommend recommend;
    /**
     * Set in onViewCreated when the preview video URL is non-empty. It gates every video step in
     * resume, pause, setupVideo and the visibility updates.
     */
    private boolean hasVideo;
    /**
     * Created on the first setupVideo call and reused by later calls, then dropped with the view
     * so the next view builds its own.
     */
    @Nullable
    private ExoPlayerVideoView.OnPlaybackStateListener playerListener;

    public static RecommendPreviewPageFragment newInstance(@NonNull PhotoStyleRecommend recommend) {
        RecommendPreviewPageFragment fragment = new RecommendPreviewPageFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_RECOMMEND, recommend);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, recommend stays null and onViewCreated binds nothing.
            recommend = args.getParcelable(ARG_RECOMMEND);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentRecommendPreviewPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no template, the page keeps the inflated layout as it is.
        if (recommend == null) return;

        // Must be set before bindMedia, which picks the video or image branch from it.
        hasVideo = !TextUtils.isEmpty(recommend.getPreviewVideo());
        bindMedia();
        bindTexts();
        bindOriginPics();
        bindPrompt();
        bindButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding == null || !hasVideo) return;
        // Set up again before each play, so the player and listener are in place whenever the page
        // resumes.
        setupVideo();
        binding.videoView.play();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding == null || !hasVideo) return;
        binding.videoView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding tells posted and player callbacks that the view is gone.
        binding = null;
        playerListener = null;
    }

    private void bindMedia() {
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) binding.contentFrame.getLayoutParams();
        // A zero width or height can't give a ratio, so a fixed ratio string is used instead.
        if (recommend.getWidth() == 0 || recommend.getHeight() == 0) {
            lp.dimensionRatio = ObfuscatedStrings.decrypt("", "");
        } else {
            // For example, 1080×1920 gives 0.5625. Locale.US keeps a dot as the decimal separator
            // whatever the device locale.
            float ratio = (float) recommend.getWidth() / recommend.getHeight();
            lp.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), ratio);
        }
        binding.contentFrame.setLayoutParams(lp);

        if (hasVideo) {
            binding.imageView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            // The control stays hidden, with the loading view showing, until the player reports it
            // is ready.
            binding.videoControlView.setVisibility(View.INVISIBLE);

            binding.videoControlView.setOnClickListener(this::onVideoClicked);

            binding.loadingView.setVisibility(View.VISIBLE);
            // The player is set up before the cover and video source are handed to the view.
            setupVideo();
            binding.videoView.setCoverUri(recommend.getPreviewVideoCover());
            binding.videoView.setVideoUri(recommend.getPreviewVideo());
            // Setup is repeated each time the video view is attached to a window again.
            binding.videoView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(@NonNull View v) {
                    setupVideo();
                }

                @Override
                public void onViewDetachedFromWindow(@NonNull View v) {
                }
            });
        } else {
            binding.imageView.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControlView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.GONE);
            // Image-only templates load the preview picture with Glide and keep all video views
            // gone.
            Glide.with(this).load(recommend.getPreviewPic()).into(binding.imageView);
        }
    }

    private void bindTexts() {
        // The business label is derived from the business type through ProcessingBusinessUtils.
        binding.businessText.setText(ProcessingBusinessUtils.getTitleText(requireContext(), recommend.getBusinessType()));
        binding.titleText.setText(recommend.getTitleText());
    }

    private void bindOriginPics() {
        List<String> originPicList = recommend.getOriginPicList();
        // A null or empty list hides the thumbnail row entirely.
        if (originPicList == null || originPicList.isEmpty()) {
            binding.originPicList.setVisibility(View.GONE);
            return;
        }
        binding.originPicList.setVisibility(View.VISIBLE);
        OriginPicAdapter adapter = new OriginPicAdapter();
        adapter.setOnPicClickListener(this::onOriginPicClicked);
        binding.originPicList.setAdapter(adapter);
        adapter.submitList(originPicList);
    }

    private void bindPrompt() {
        String prompt = recommend.getPrompt();
        if (TextUtils.isEmpty(prompt)) {
            binding.promptLayout.setVisibility(View.GONE);
            return;
        }
        // Only the formatted-prompt business type is rewritten by MediaItemUtils; the dialog gets
        // the same rewritten text.
        if (BusinessTypes.typeOf(recommend.getBusinessType()) == BusinessTypes.FORMATTED_PROMPT_TYPE) {
            prompt = MediaItemUtils.formatPrompt(requireContext(), prompt);
        }
        binding.promptLayout.setVisibility(View.VISIBLE);
        // Hidden until the post-layout check in updateExpandVisibility decides.
        binding.btnExtend.setVisibility(View.GONE);
        // This effectively final copy is captured by the click lambda.
        String shownPrompt = prompt;
        binding.btnExtend.setOnClickListener(v -> onPromptClicked(shownPrompt, v));
        binding.promptText.setText(prompt);
        // The text layout is only available after the view has been laid out.
        binding.promptText.post(this::updateExpandVisibility);
    }

    private void bindButton() {
        // An empty button text keeps the label set in the layout.
        if (!TextUtils.isEmpty(recommend.getButtonText())) {
            binding.btnTryIt.setText(recommend.getButtonText());
        }
        binding.btnTryIt.setOnClickListener(this::onButtonClicked);
    }

    private void setupVideo() {
        if (binding == null || !hasVideo) return;
        binding.videoControlView.setupVideoView(binding.videoView);
        binding.videoView.initPlayer();
        if (playerListener == null) {
            // READY shows the control and hides loading, and BUFFERING does the reverse. Any other
            // state, such as idle or ended, hides both.
            playerListener = new ExoPlayerVideoView.OnPlaybackStateListener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (binding == null) return;
                    binding.videoControlView.setVisibility(
                            playbackState == Player.STATE_READY ? View.VISIBLE : View.INVISIBLE);
                    binding.loadingView.setVisibility(
                            playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.INVISIBLE);
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                }
            };
        }
        binding.videoView.addPlaybackStateListener(playerListener);
        // Syncs the views with the state at setup time, since the listener only reports later
        // changes.
        updatePlayPauseVisibility();
    }

    private void onVideoClicked(View view) {
        // Tapping the control area toggles between play and pause.
        if (binding.videoView.isPlaying()) binding.videoView.pause();
        else binding.videoView.play();
    }

    private void onOriginPicClicked(View view, String url) {
        // Thumbnails without a URL do nothing when tapped.
        if (TextUtils.isEmpty(url)) return;
        PictureZoomActivity.startPictureZoom(requireActivity(), view, url);
    }

    private void onPromptClicked(String prompt, View view) {
        // Opens the full prompt in a dialog on the parent fragment manager.
        PromptPreviewDialog.showDialog(getParentFragmentManager(), prompt);
    }

    /**
     * Shows the expand button when the prompt has at least two lines and the second one is ellipsized.
     */
    private void updateExpandVisibility() {
        if (binding == null) return;
        Layout layout = binding.promptText.getLayout();
        boolean visible = false;
        // The layout is null before the text view has been measured, in which case the button
        // stays hidden.
        if (layout != null) {
            if (layout.getLineCount() >= 2 && layout.getEllipsisCount(1) > 0) {
                visible = true;
            }
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        binding.btnExtend.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void onButtonClicked(View view) {
        PhotoStyleDispatcher.dispatchStyleClick(
                requireActivity(),
                getParentFragmentManager(),
                recommend,
                MaterialCategory2.RECOMMEND.getTag());
        // Finishes the preview activity after dispatching, so it is not left behind the started
        // flow.
        requireActivity().finish();
    }

    /**
     * Mirrors the playback listener for the state at setup time. Ready shows the control and
     * buffering shows the loading view; any other state returns without touching either view.
     */
    private void updatePlayPauseVisibility() {
        if (binding == null || !hasVideo) return;
        boolean playing = binding.videoView.isReady();
        boolean playPauseActive = binding.videoView.isBuffering();
        if (!playing && !playPauseActive) return;
        if (playing) {
            binding.videoControlView.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.INVISIBLE);
        } else {
            binding.videoControlView.setVisibility(View.INVISIBLE);
            binding.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Thumbnail list of the original pictures.
     */
    public static class OriginPicAdapter extends
            DataBoundListAdapter<String, ItemRecommendOriginPicBinding> {

        /**
         * Receives the tapped thumbnail view together with its URL.
         */
        public interface OnPicClickListener {
            void onPicClick(View cover, String url);
        }

        @Nullable
        private OnPicClickListener listener;

        public void setOnPicClickListener(@Nullable OnPicClickListener listener) {
            this.listener = listener;
        }

        @Override
        protected boolean areItemsTheSame(String oldItem, String newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(String oldItem, String newItem) {
            return false;
        }

        @Override
        protected void bind(ItemRecommendOriginPicBinding binding, String item) {
            Context context = binding.getRoot().getContext();
            // A null item leaves the row as it was.
            if (item == null || context == null) return;
            binding.setUrl(item);
            // skipMemoryCache makes Glide bypass its memory cache for these thumbnails on every
            // bind.
            Glide.with(context).load(item).skipMemoryCache(true)
                    .into(binding.picView);
        }

        @NonNull
        @Override
        protected ItemRecommendOriginPicBinding createBinding(ViewGroup parent) {
            ItemRecommendOriginPicBinding binding = ItemRecommendOriginPicBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            // The listener is attached once per created row and reads the URL from the binding at
            // click time, so it follows whatever item the row currently holds.
            binding.picView.setOnClickListener(v -> onItemClicked(binding, v));
            return binding;
        }

        private void onItemClicked(ItemRecommendOriginPicBinding binding, View view) {
            // Ignored when no listener is set or when the row has not been bound to a URL yet.
            if (listener == null || binding.getUrl() == null) return;
            listener.onPicClick(binding.picView, binding.getUrl());
        }
    }
}
