/*
 * Builds a poster from a TPhotoComposeInfo. The template's background and foreground images are
 * loaded, and one PosterItemView is placed per fractional slot rectangle, sized against the given
 * or measured view size. Call setViewSize and setComposeInfo before buildLayout, then setImages to
 * fill the slots. Taps go through onItemClicked, which either swaps the photos of a long-pressed
 * slot and the tapped slot or reports a plain click. The exchangeStart field links the two
 * touches.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ViewPosterComposeBinding;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out a poster template: its background, one PosterItemView per photo slot and its foreground.
 * A tap on a slot is reported as onMaskViewClicked; a long press on one slot followed by a tap on
 * another swaps their photos and reports onExchangeViews.
 */
public class PosterComposeView extends FrameLayout {

    public interface ComposeDelegate {
        void onExchangeViews(PosterItemView startView, PosterItemView endView);

        void onMaskViewClicked(PosterItemView maskView);

        void onRenderCreated(PosterRenderer liveRender);
    }

    private final ViewPosterComposeBinding binding;
    private final ArrayList<PosterItemView> itemViews = new ArrayList<>();
    private TPhotoComposeInfo composeInfo;
    private ComposeDelegate delegate;
    /**
     * Slot that was long-pressed and is waiting for a second tap; null when no swap is pending.
     */
    private PosterItemView exchangeStart;
    /**
     * When greater than 0, these replace the measured size for slot layout.
     */
    private int viewWidth;
    private int viewHeight;

    public PosterComposeView(Context context) {
        this(context, null);
    }

    public PosterComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewPosterComposeBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void setComposeInfo(TPhotoComposeInfo info) {
        composeInfo = info;
    }

    public void setPosterComposeViewDelegate(ComposeDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Rebuilds everything: the old slots and any pending swap are dropped, and a null template
     * just blanks both pictures.
     */
    public void buildLayout() {
        binding.maskContainer.removeAllViews();
        itemViews.clear();
        exchangeStart = null;
        if (composeInfo == null) {
            binding.viewBackground.setImageBitmap(null);
            binding.viewForeground.setImageBitmap(null);
            return;
        }
        binding.viewBackground.setImageBitmap(BitmapUtils.loadBitmap(composeInfo.backgroundPath));
        binding.viewForeground.setImageBitmap(BitmapUtils.loadBitmap(composeInfo.foregroundPath));
        // Before layout, getWidth and getHeight are 0, which would give zero-size slots unless
        // setViewSize was called.
        int width = viewWidth > 0 ? viewWidth : getWidth();
        int height = viewHeight > 0 ? viewHeight : getHeight();
        for (int i = 0; i < composeInfo.photoRects.size(); i++) {
            RectF r = composeInfo.photoRects.get(i);
            PosterItemView itemView = new PosterItemView(getContext(), i);
            // The fractions are scaled to pixels: the slot (0.1,0.2)-(0.5,0.6) on a 1000×800 view
            // is 400×320 at margins (100,160).
            LayoutParams lp = new LayoutParams(Math.round(r.width() * width), Math.round(r.height() * height));
            lp.leftMargin = Math.round(r.left * width);
            lp.topMargin = Math.round(r.top * height);
            itemView.setOnClickListener(v -> onItemClicked(itemView));
            // Returning true consumes the long press, so releasing the finger does not also fire a
            // click.
            itemView.setOnLongClickListener(v -> {
                exchangeStart = itemView;
                return true;
            });
            binding.maskContainer.addView(itemView, lp);
            itemViews.add(itemView);
        }
        // The delegate gets its renderer only after all slots exist.
        if (delegate != null) {
            delegate.onRenderCreated(new PosterRenderer(this));
        }
    }

    /**
     * Puts the photos into the slots in order; slots beyond the list stay empty.
     */
    public void setImages(List<Bitmap> images) {
        // With 3 slots and 2 images, the third slot is cleared to null.
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setImage(i < images.size() ? images.get(i) : null);
        }
    }

    private void onItemClicked(PosterItemView itemView) {
        // A second tap on a different slot swaps the two bitmaps; tapping the same slot, or
        // tapping with no swap pending, counts as a plain click.
        if (exchangeStart != null && exchangeStart != itemView) {
            PosterItemView start = exchangeStart;
            // The pending slot is cleared first, so one long press allows exactly one swap.
            exchangeStart = null;
            Bitmap startImage = start.getImage();
            start.setImage(itemView.getImage());
            itemView.setImage(startImage);
            if (delegate != null) {
                delegate.onExchangeViews(start, itemView);
            }
            return;
        }
        exchangeStart = null;
        if (delegate != null) {
            delegate.onMaskViewClicked(itemView);
        }
    }
}
