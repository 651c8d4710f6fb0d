/*
 * Static binding helpers that lay out and fill discover-style item cards: a media area, title and
 * prompt text, and the input pictures behind each style. addMediaViews creates the child views for
 * a view type, and bindContent later finds them by class to sizes and load them. bindOriginPics
 * and bindPicList both call bindContent first, then show up to two input pictures or a full list
 * through the nested PicAdapter. Prompt text is collapsed to two lines, and a more button is
 * offered only when the text was cut off. The 0.8 default ratio and the sizing math are repeated
 * in bindContent and bindOriginPics.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemDiscoverImageOriginalBinding;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.PlaybackConfig;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.photo.ai.art.agecam.fx.R;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DiscoverItemHelper {

    /**
     * Add media views for the given style items
     *
     * @param context     The context
     * @param contentView The content view
     * @param viewType    The view type
     */
    public static void addMediaViews(Context context, FrameLayout contentView,
                                     int viewType) {

        // -17 / -21: video, -16 / -20: lottie, -18 / -22: video webp
        if (viewType == -17 || viewType == -21) {
            // Video types get only the player view; all other types start with a center-cropped
            // thumbnail at index 0, optionally overlaid by a second view.
            ExoPlayerVideoView videoView = new ExoPlayerVideoView(context);
            videoView.reset();
            contentView.addView(videoView);
        } else {
            ImageView thumbView = new ImageView(context);
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            contentView.addView(thumbView);

            if (viewType == -16
                    || viewType == -20) {
                LottieAnimationView lottieAnimationView = new LottieAnimationView(context);
                lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                contentView.addView(lottieAnimationView);
            } else if (viewType == -18
                    || viewType == -22) {
                VideoImageView webpImageView = new VideoImageView(context);
                webpImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                contentView.addView(webpImageView);
            }
        }
    }

    /**
     * tvTitle and tvPrompt may be null for layouts that lack them; btnMore is only touched when
     * tvPrompt is present.
     */
    public static void bindTitleAndPrompt(@NonNull Context context, @NonNull PhotoStyleRecommend item,
                                          @Nullable TextView tvTitle, @Nullable TextView tvPrompt,
                                          View btnMore) {
        // Binding the title text
        if (tvTitle != null) {
            String titleText = item.getTitleText();
            if (TextUtils.isEmpty(titleText)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(titleText);
            }
        }

        // expand or collapse the prompt text
        if (tvPrompt != null) {
            String promptText = item.getPrompt();
            // The prompt is reset to two lines on every bind, so a prompt expanded in a recycled
            // view starts collapsed again.
            tvPrompt.setMaxLines(2);
            if (TextUtils.isEmpty(promptText)) {
                btnMore.setVisibility(View.GONE);
                tvPrompt.setVisibility(View.GONE);
            } else {
                tvPrompt.setVisibility(View.VISIBLE);
                tvPrompt.setText(promptText);
                // The check is posted because the TextView has no text Layout until after it is
                // measured, and updateMoreButton needs that Layout to detect ellipsis.
                tvPrompt.post(() -> updateMoreButton(tvPrompt, btnMore));
            }
        }
    }

    /**
     * Bind content views to the style data.
     *
     * @param context              The context
     * @param item                 The style item data
     * @param layContent           The content layout
     * @param onItemClickListener  The item click listener
     */
    public static void bindContent(@NonNull Context context, @NonNull PhotoStyleRecommend item,
                                   @NonNull FrameLayout layContent,
                                   PicAdapter.PicClickListener onItemClickListener) {

        // Any exception during sizing or binding is printed and swallowed. For example, a
        // ClassCastException when layContent's params are not ConstraintLayout params leaves the
        // item partly bound instead of crashing.
        try {
            // Calculate aspect ratio
            float aspectRatio = 0.8f;
            if (item.getWidth() > 0 && item.getHeight() > 0) {
                aspectRatio = item.getWidth() * 1.0f / item.getHeight();
            }

            // Adjust item layout height
            float marginDp = 20.0f;
            float spaceDp = 4.0f;
            float fixedHeightDp = 180.0f;
            int margin = DeviceUtils.dpToPx(context, marginDp);
            int space = DeviceUtils.dpToPx(context, spaceDp);
            int maxHeight = DeviceUtils.dpToPx(context, fixedHeightDp);
            int screenWidth = DeviceUtils.getScreenWidth(context);
            int tw;
            // The content width depends on how many input pictures sit beside it: the full width
            // between margins for none or more than two, two thirds of the remaining width for
            // two, and half for one.
            if (item.getOriginPicList() == null || item.getOriginPicList().isEmpty()
                    || item.getOriginPicList().size() > 2) {
                tw = screenWidth - margin * 2;
            } else if (item.getOriginPicList().size() == 2) {
                // For example, a 1080 px screen at 3 px per dp gives margin 60 and space 12, so
                // two pictures give (1080 - 120 - 12) * 2 / 3 = 632 px.
                tw = (screenWidth - margin * 2 - space) * 2 / 3;
            } else {
                tw = (screenWidth - margin * 2 - space) / 2;
            }

            // Calculate content height
            int th = (int) (tw / aspectRatio);
            th = Math.min(maxHeight, th);

            // Apply the ratio and height to the content view group
            applyAspectRatio(layContent, aspectRatio, th);
            // A click on the media area reports the layout itself with an empty pic string instead
            // of a URL.
            layContent.setOnClickListener(v -> onLayoutClick(onItemClickListener, layContent, v));

            // bind views of the different types to the data
            View child;
            for (int i = 0; i < layContent.getChildCount(); i++) {
                child = layContent.getChildAt(i);
                if (child instanceof ExoPlayerVideoView) {
                    ExoPlayerVideoView videoView = (ExoPlayerVideoView) child;
                    // The player is reset before binding, so a recycled view does not keep the
                    // previous item's playback.
                    videoView.reset();
                    // Uses the shared static manager on HomeStylesAdapter, not a per-adapter
                    // instance.
                    HomeStylesAdapter.videoPlayerManager.bindPreview(videoView, item);
                } else if (child instanceof LottieAnimationView) {
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) child;
                    lottieAnimationView.cancelAnimation();
                    lottieAnimationView.setVisibility(View.GONE);
                    String url = item.getPreviewLottie();
                    // Unlike the header adapter, Lottie also needs PlaybackConfig's shouldPlay
                    // approval for this item; otherwise the view stays hidden.
                    if (!TextUtils.isEmpty(url)
                            && PlaybackConfig.getInstance().shouldPlay(item)) {
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        lottieAnimationView.setFailureListener(Throwable::printStackTrace);
                        lottieAnimationView.setAnimationFromUrl(url);
                        lottieAnimationView.setRepeatCount(-1);
                        lottieAnimationView.setFrame(0);
                        lottieAnimationView.postDelayed(() -> restartLottieIfVisible(lottieAnimationView),
                                PlaybackConfig.getInstance().getDelayMillis());
                    }
                } else if (child instanceof VideoImageView) {
                    // Only the URL is stored; loading the WebP is left to whoever reads the
                    // video_webp_url tag.
                    child.setTag(R.id.video_webp_url, item.getPreviewVideoWebp());
                } else if (child instanceof ImageView) {
                    ImageView thumb = (ImageView) child;
                    RequestBuilder<Drawable> request = Glide.with(context)
                            .load(item.getPreviewListPic())
                            .skipMemoryCache(true);
                    request.into(thumb);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void bindOriginPics(@NonNull Context context, @NonNull PhotoStyleRecommend item,
                                      @NonNull FrameLayout layContent,
                                      @NonNull ImageView ivPic1, @NonNull TextView tvPic1,
                                      @NonNull ImageView ivPic2, @NonNull TextView tvPic2,
                                      PicAdapter.PicClickListener onItemClickListener) {

        // Bind the content views
        bindContent(context, item, layContent, onItemClickListener);

        // Calculate aspect ratio
        float aspectRatio = 0.8f;
        if (item.getWidth() > 0 && item.getHeight() > 0) {
            aspectRatio = item.getWidth() * 1.0f / item.getHeight();
        }

        // Bind the original pics, maxCount=2
        List<String> originPicList = item.getOriginPicList();
        if (originPicList == null || originPicList.isEmpty()) {
            ivPic1.setVisibility(View.GONE);
            tvPic1.setVisibility(View.GONE);
            ivPic2.setVisibility(View.GONE);
            tvPic2.setVisibility(View.GONE);
        } else if (originPicList.size() == 1) {
            ivPic1.setVisibility(View.VISIBLE);
            tvPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.GONE);
            tvPic2.setVisibility(View.GONE);

            // MATCH_PARENT is negative, so applyAspectRatio changes only the ratio and leaves the
            // height alone.
            applyAspectRatio(ivPic1, aspectRatio, ViewGroup.LayoutParams.MATCH_PARENT);
            loadOriginPic(context, ivPic1, originPicList.get(0));
            tvPic1.setText(R.string.input);
        } else {
            ivPic1.setVisibility(View.VISIBLE);
            tvPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.VISIBLE);
            tvPic2.setVisibility(View.VISIBLE);

            applyAspectRatio(ivPic1, aspectRatio, ViewGroup.LayoutParams.MATCH_PARENT);
            loadOriginPic(context, ivPic1, originPicList.get(0));
            // With two pictures each label is numbered by formatting the input string with its
            // index.
            tvPic1.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""),
                    context.getString(R.string.input), 1));

            applyAspectRatio(ivPic2, aspectRatio, ViewGroup.LayoutParams.MATCH_PARENT);
            loadOriginPic(context, ivPic2, originPicList.get(1));
            tvPic2.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""),
                    context.getString(R.string.input), 2));
        }

        // Listeners are set even when the pictures are hidden; the click handlers check the list
        // size before reading from it.
        ivPic1.setOnClickListener(v -> onPicOneClick(onItemClickListener, originPicList, ivPic1, v));
        ivPic2.setOnClickListener(v -> onPicTwoClick(onItemClickListener, originPicList, ivPic2, v));
    }

    public static void bindPicList(@NonNull Context context, @NonNull PhotoStyleRecommend item,
                                   @NonNull FrameLayout layContent,
                                   @NonNull RecyclerView recyclerView,
                                   @ColorRes int placeholderRes, PicAdapter.PicClickListener onItemClickListener) {

        // Bind the content views
        bindContent(context, item, layContent, onItemClickListener);

        // Bind the original pics
        PicAdapter adapter;
        // An existing PicAdapter is reused across binds so the RecyclerView keeps its adapter; a
        // new one is created only the first time.
        if (recyclerView.getAdapter() instanceof PicAdapter) {
            adapter = (PicAdapter) recyclerView.getAdapter();
        } else {
            adapter = new PicAdapter(placeholderRes);
            recyclerView.setAdapter(adapter);
        }

        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setItems(item.getOriginPicList());
    }

    public static class PicAdapter extends DataBoundListAdapter<String, ItemDiscoverImageOriginalBinding> {

        @ColorRes
        private final int placeholderRes;

        private PicClickListener clickListener;

        public PicAdapter(@ColorRes int placeholderRes) {
            this.placeholderRes = placeholderRes;
        }

        @Override
        protected boolean areItemsTheSame(String oldItem, String newItem) {
            // Both comparisons return false, so no two strings are ever reported as the same item
            // or as having the same contents.
            return false;
        }

        @Override
        protected boolean areContentsTheSame(String oldItem, String newItem) {
            return false;
        }

        @Override
        protected void bindItem(ItemDiscoverImageOriginalBinding binding, String item) {
            Context context = binding.getRoot().getContext();
            if (item == null || context == null) {
                return;
            }

            binding.setItem(item);
            RequestBuilder<Drawable> request = Glide.with(context)
                    .load(item)
                    .skipMemoryCache(true);
            request.into(binding.ivPic);

            // The label number is the index plus one, so the first picture reads as input 1.
            int position = indexOf(item);
            binding.tvPic.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""),
                    context.getString(R.string.input), position + 1));
        }

        @NonNull
        @Override
        protected ItemDiscoverImageOriginalBinding onCreateViewHolder(ViewGroup parent) {
            ItemDiscoverImageOriginalBinding binding = ItemDiscoverImageOriginalBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
            // The placeholder color shows behind the image until Glide delivers it.
            binding.ivPic.setBackgroundResource(placeholderRes);
            return binding;
        }

        private void onItemClick(ItemDiscoverImageOriginalBinding binding, View view) {
            // The listener is optional; clicks before setOnItemClickListener is called do nothing.
            if (clickListener != null) {
                clickListener.onPicClick(binding.getRoot(), binding.getItem());
            }
        }

        protected void setOnItemClickListener(PicClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public interface PicClickListener {
            void onPicClick(View view, String pic);
        }
    }

    /**
     * Restart the Lottie animation if the view is visible.
     *
     * @param lottieAnimationView The Lottie animation view
     */
    private static void restartLottieIfVisible(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView.getVisibility() == View.VISIBLE) {
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Apply the new aspect ratio, and the height if positive, to the view's layout params.
     *
     * @param v              target view
     * @param newAspectRatio aspect ratio as width / height
     * @param maxHeight      height to set, ignored if not positive
     */
    private static void applyAspectRatio(View v, float newAspectRatio, int maxHeight) {
        // Locale.US keeps the formatted number independent of the device locale, so the ratio
        // string does not change with language settings.
        String aspectRatioStr = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), newAspectRatio);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        // Layout params are only rewritten when the ratio string or a positive height differs,
        // which avoids extra layout passes on rebind.
        if (!Objects.equals(lp.dimensionRatio, aspectRatioStr)
                || (maxHeight > 0 && maxHeight != lp.height)) {
            lp.dimensionRatio = aspectRatioStr;
            if (maxHeight > 0) {
                lp.height = maxHeight;
            }
            v.setLayoutParams(lp);
            v.requestLayout();
        }
    }

    /**
     * Toggle the expand/collapse state of the TextView.
     *
     * @param tvPrompt TextView to toggle
     * @param btnMore Button for expand/collapse
     */
    private static void toggleExpand(TextView tvPrompt, View btnMore, View view) {
        // Three or more laid-out lines can only happen after expanding, since collapsed prompts
        // are capped at two, so this reads as the current state.
        if (tvPrompt.getLineCount() >= 3) {
            // Collapse to show 2 lines
            btnMore.setRotation(0f);
            tvPrompt.setMaxLines(2);
        } else {
            // Expand to show all lines
            btnMore.setRotation(180f);
            tvPrompt.setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * Update the more button visibility based on the text layout.
     *
     * @param tvPrompt    The text view to check for ellipsis
     * @param btnMorePrompt The button to show/hide
     */
    private static void updateMoreButton(TextView tvPrompt, View btnMorePrompt) {
        // Check if the text is ellipsized (more text than visible lines)
        final Layout layout = tvPrompt.getLayout();
        // Ellipsis on the second line (index 1) means the text was cut at the two-line limit, so
        // expanding would reveal more.
        if (layout != null && layout.getLineCount() >= 2
                && layout.getEllipsisCount(1) > 0) {
            btnMorePrompt.setVisibility(View.VISIBLE);
            btnMorePrompt.setOnClickListener(v -> toggleExpand(tvPrompt, btnMorePrompt, v));
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            btnMorePrompt.setVisibility(View.INVISIBLE);
        }
    }

    private static void onPicOneClick(PicAdapter.PicClickListener clickListener, List<String> picList,
                                      ImageView view, View v) {
        if (clickListener == null || picList == null || picList.isEmpty()) {
            return;
        }

        clickListener.onPicClick(view, picList.get(0));
    }

    private static void onPicTwoClick(PicAdapter.PicClickListener clickListener, List<String> picList,
                                      ImageView view, View v) {
        // The second picture needs at least two entries; with one or none the click is ignored.
        if (clickListener == null || picList == null || picList.size() <= 1) {
            return;
        }

        clickListener.onPicClick(view, picList.get(1));
    }

    private static void onLayoutClick(PicAdapter.PicClickListener clickListener, FrameLayout view, View v) {
        if (clickListener == null) {
            return;
        }
        clickListener.onPicClick(view, "");
    }

    private static void loadOriginPic(Context context, ImageView ivPic, String url) {
        // The tag records which URL this view expects, so a late result for an older URL on a
        // recycled view is ignored in the listener.
        ivPic.setTag(R.id.origin_webp_url, url);
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(url)
                .skipMemoryCache(true);
        // SIZE_ORIGINAL loads the full-size image, so its intrinsic size gives the picture's real
        // aspect ratio.
        request.override(Target.SIZE_ORIGINAL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (Objects.equals((String) ivPic.getTag(R.id.origin_webp_url), url)) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            // Drawables without an intrinsic size report -1, so the bounds are
                            // tried instead; if both are unusable the seeded ratio stays.
                            if (width <= 0 || height <= 0) {
                                Rect bounds = resource.getBounds();
                                width = bounds.width();
                                height = bounds.height();
                            }
                            if (width > 0 && height > 0) {
                                applyAspectRatio(ivPic, width * 1.0f / height, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        }

                        // Returning false lets Glide go on and set the image on the view as usual.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(ivPic);
    }
}
