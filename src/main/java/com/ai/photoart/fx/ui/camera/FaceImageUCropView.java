/*
 * Extends the uCrop crop view for face analysis. The constructor sets fixed overlay padding, turns
 * off freestyle cropping and rotation, styles the frame and grid, and forwards image load failures
 * to the listener. In use, setupImage sets the frame ratio and the face share, and setImageData
 * loads the file with an output file in the cache. zoomToFace then maps the face rectangle from
 * picture to view coordinates through the current image matrix, scales about its centre and moves
 * that centre to the frame's centre. Touch down and up or cancel are reported before the view
 * handles each event.
 */
package com.ai.photoart.fx.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;

/**
 * Crop view of the face analysis: a fixed frame of the photo's ratio, the picture zoomed so that the chosen face
 * fills its share of the frame, and the start and end of each touch on the picture reported.
 */
public class FaceImageUCropView extends UCropView {

    public interface FaceCropListener {
        void onImageLoadFailed();

        void onFaceZoomFinished();

        void onCropStart();

        void onCropEnd();
    }

    /**
     * Padding and frame stroke are converted from dp once, so getters return pixels.
     */
    private final int overlayPaddingH;
    private final int overlayPaddingV;
    private final int overlayFrameStrokeW;
    /**
     * Share of the frame's width the face should fill after zooming; one third until setupImage
     * changes it.
     */
    private float activeRectRatioW = 1f / 3;
    private FaceCropListener listener;

    public FaceImageUCropView(Context context) {
        this(context, null);
    }

    public FaceImageUCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaddingH = DeviceUtils.dpToPx(context, 16);
        overlayPaddingV = DeviceUtils.dpToPx(context, 16);
        overlayFrameStrokeW = DeviceUtils.dpToPx(context, 2);
        OverlayView overlayView = getOverlayView();
        overlayView.setPadding(overlayPaddingH, overlayPaddingV, overlayPaddingH, overlayPaddingV);
        overlayView.setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_DISABLE);
        // Black at alpha 0x99, about 60 percent, dims the picture outside the frame.
        overlayView.setDimmedColor(0x99000000);
        overlayView.setCropFrameColor(Color.WHITE);
        overlayView.setCropFrameStrokeWidth(overlayFrameStrokeW);
        overlayView.setCropGridColor(Color.WHITE);
        // Integer half of the frame stroke: 6 px gives a 3-px grid, and 3 px gives 1 px.
        overlayView.setCropGridStrokeWidth(overlayFrameStrokeW / 2);
        getCropImageView().setRotateEnabled(false);
        getCropImageView().setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onLoadComplete() {
            }

            @Override
            public void onLoadFailure(@NonNull Exception e) {
                if (listener != null) {
                    listener.onImageLoadFailed();
                }
            }

            @Override
            public void onRotate(float currentAngle) {
            }

            @Override
            public void onScale(float currentScale) {
            }
        });
    }

    public void setListener(FaceCropListener listener) {
        this.listener = listener;
    }

    public int getOverlayPaddingH() {
        return overlayPaddingH;
    }

    public int getOverlayPaddingV() {
        return overlayPaddingV;
    }

    public int getOverlayFrameStrokeW() {
        return overlayFrameStrokeW;
    }

    public void setShowCropGrid(boolean show) {
        getOverlayView().setShowCropGrid(show);
    }

    /** Sets the frame to the photo's ratio; a face shall fill activeRectRatioW of the frame's width. */
    public void setupImage(Bitmap bitmap, float imageRatio, float activeRectRatioW) {
        this.activeRectRatioW = activeRectRatioW;
        getCropImageView().setTargetAspectRatio(imageRatio);
    }

    public void reset() {
        getCropImageView().cancelAllAnimations();
        // Stops running transforms first, then snaps the picture back inside the crop bounds
        // without animation.
        getCropImageView().setImageToWrapCropBounds(false);
    }

    public void setImageData(String imagePath) {
        // The time in the name gives each load its own cache file for the crop output.
        File output = new File(getContext().getCacheDir(), "face_crop_" + System.currentTimeMillis() + ".jpg");
        try {
            getCropImageView().setImageUri(Uri.fromFile(new File(imagePath)), Uri.fromFile(output));
        } catch (Exception e) {
            if (listener != null) {
                listener.onImageLoadFailed();
            }
        }
    }

    /** Zooms the picture so that the face (in picture coordinates) sits in the middle of the frame at its share of the width. */
    public void zoomToFace(RectF faceRect) {
        RectF frame = getOverlayView().getCropViewRect();
        RectF face = new RectF();
        Matrix matrix = getCropImageView().getImageMatrix();
        // The face rectangle is in picture coordinates; mapping it through the current matrix
        // gives its place on screen.
        matrix.mapRect(face, faceRect);
        // An empty frame or a zero-width face would make the scale undefined, so no zoom happens;
        // the listener is still told the zoom finished.
        if (!frame.isEmpty() && face.width() > 0) {
            // For example, a 900-pixel frame with a one-third share and a 150-pixel face gives
            // scale 2. Scaling about the face centre leaves that centre in place, so the
            // translation computed from it is still correct afterwards.
            float scale = frame.width() * activeRectRatioW / face.width();
            getCropImageView().postScale(scale, face.centerX(), face.centerY());
            getCropImageView().postTranslate(frame.centerX() - face.centerX(), frame.centerY() - face.centerY());
        }
        if (listener != null) {
            listener.onFaceZoomFinished();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listener != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onCropStart();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                listener.onCropEnd();
            }
        }
        // The listener calls do not consume the event; the crop view still receives every touch.
        return super.dispatchTouchEvent(ev);
    }
}
