/*
 * Keeps StickerItem records, each pairing a sticker's info with its decoded bitmap and the
 * ImageView placed in the compose container. A sticker's place is its view's layout margins plus
 * its translation; dragging changes the translation, and drawStickers reads the same sum. The list
 * order is the drawing order. The handle container follows the selected view.
 */
package com.velritia.collage.stickers.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.OneShotPreDrawListener;

import com.ai.photoart.fx.databinding.LayoutStickerViewBinding;
import com.velritia.collage.stickers.info.StickerInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Holds the stickers put on the photo. Each sticker is a picture from the app's assets; a tap
 * selects it (the handle frame shows around it and the action listener hears of it) and a drag
 * moves it. drawStickers draws them onto the exported picture.
 */
public class StickerComposeView extends FrameLayout {

    /**
     * Fraction of this view's width used for a new sticker's width; the height follows the
     * bitmap's aspect.
     */
    private static final float STICKER_WIDTH_RATIO = 0.3f;

    public interface StickerActionListener {
        void onStickerSelected(StickerInfo stickerInfo);
    }

    private final LayoutStickerViewBinding binding;
    private final ArrayList<StickerItem> stickers = new ArrayList<>();
    /**
     * The item the handle frame follows; null keeps the frame hidden.
     */
    private StickerItem selected;
    private StickerActionListener actionListener;

    private static final class StickerItem {
        StickerInfo info;
        Bitmap bitmap;
        ImageView view;
    }

    public StickerComposeView(Context context) {
        this(context, null);
    }

    public StickerComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutStickerViewBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
        binding.handleContainer.setVisibility(INVISIBLE);
    }

    public void setStickerViewActionLisener(StickerActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Puts the sticker in the middle of the view, a third of the view's width wide.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void addSticker(StickerInfo info, boolean select) {
        Bitmap bitmap = loadAsset(info.imagePath);
        if (bitmap == null) {
            return;
        }
        // Example: in a 1000-pixel-wide view the sticker is 300 wide, and a 400x200 bitmap makes
        // it 150 high. max(1, ...) keeps both sizes positive when getWidth is still 0 before
        // layout.
        int width = Math.max(1, Math.round(getWidth() * STICKER_WIDTH_RATIO));
        int height = Math.max(1, Math.round(width * 1f * bitmap.getHeight() / bitmap.getWidth()));

        StickerItem item = new StickerItem();
        item.info = info;
        item.bitmap = bitmap;
        item.view = new ImageView(getContext());
        item.view.setScaleType(ImageView.ScaleType.FIT_XY);
        item.view.setImageBitmap(bitmap);
        LayoutParams lp = new LayoutParams(width, height);
        // The margins centre the sticker in the view's current size; the translation starts at 0
        // and only dragging changes it.
        lp.leftMargin = (getWidth() - width) / 2;
        lp.topMargin = (getHeight() - height) / 2;
        binding.composeContainer.addView(item.view, lp);
        item.view.setOnTouchListener(new DragListener(item));
        stickers.add(item);

        if (select) {
            select(item);
            // The new view has no layout yet, so updateHandle runs again just before its first
            // draw, when getLeft and getWidth hold real values.
            OneShotPreDrawListener.add(item.view, this::updateHandle);
        }
    }

    public void clearSelection() {
        selected = null;
        binding.handleContainer.setVisibility(INVISIBLE);
    }

    /**
     * Draws every sticker at its place, scaled by ratio (the exported picture's width over this
     * view's width).
     */
    public void drawStickers(Canvas canvas, float ratio, Paint paint) {
        for (StickerItem item : stickers) {
            View v = item.view;
            // Example: with ratio 2, a 300x150 sticker at (100, 50) is drawn as 600x300 at (200,
            // 100).
            float left = v.getLeft() + v.getTranslationX();
            float top = v.getTop() + v.getTranslationY();
            RectF dst = new RectF(left * ratio, top * ratio,
                    (left + v.getWidth()) * ratio, (top + v.getHeight()) * ratio);
            canvas.drawBitmap(item.bitmap, null, dst, paint);
        }
    }

    private void select(StickerItem item) {
        selected = item;
        item.view.bringToFront();
        // Removing and re-adding the item moves it to the end of the list, so drawStickers paints
        // it last, matching bringToFront on screen.
        stickers.remove(item);
        stickers.add(item);
        updateHandle();
        if (actionListener != null) {
            actionListener.onStickerSelected(item.info);
        }
    }

    private void updateHandle() {
        if (selected == null) {
            binding.handleContainer.setVisibility(INVISIBLE);
            return;
        }
        View v = selected.view;
        // The translation is the gap between the sticker's current place and the handle's own
        // layout position, so the frame covers the sticker whatever the handle's margins are.
        binding.handleContainer.setTranslationX(v.getLeft() + v.getTranslationX() - binding.handleContainer.getLeft());
        binding.handleContainer.setTranslationY(v.getTop() + v.getTranslationY() - binding.handleContainer.getTop());
        LayoutParams lp = (LayoutParams) binding.handleContainer.getLayoutParams();
        lp.width = v.getWidth();
        lp.height = v.getHeight();
        binding.handleContainer.setLayoutParams(lp);
        binding.handleContainer.setVisibility(VISIBLE);
    }

    private Bitmap loadAsset(String path) {
        // A failed open logs the error and returns null, and decodeStream can also return null for
        // data it cannot decode. In either case addSticker adds nothing.
        try (InputStream in = getContext().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private final class DragListener implements OnTouchListener {
        private final StickerItem item;
        private float lastX;
        private float lastY;

        DragListener(StickerItem item) {
            this.item = item;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the view itself moves during the
                    // drag, which would shift coordinates taken relative to the view.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    select(item);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Each move adds only the change since the last event, so the translation
                    // builds up over the whole drag.
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    updateHandle();
                    return true;
                // Up, cancel and any other action are consumed without change, and the sticker
                // keeps its last translation.
                default:
                    return true;
            }
        }
    }
}
