/*
 * Shows an image in a crop frame and keeps the user's crop valid. The frame is sized to a
 * business-dependent aspect ratio, and faces found by ML Kit zoom the crop onto the largest one.
 * If detection fails, faces come from a repository analysis request instead. Every crop gesture
 * that ends re-checks the crop against the stored face list, and the confirm button is enabled
 * only when one face is fully inside the crop and, for the avatar business, large enough. Confirm
 * crops to a JPEG. For one business type the JPEG is uploaded and gender and skin tone are
 * gathered and saved before the result path is delivered; otherwise the cropped path is delivered
 * at once. The face list, selected face, avatar flag and three Rx subscriptions are the state that
 * these callbacks share.
 */
package com.ai.photoart.fx.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import app.util.SchedulerTransformers;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.FaceAnalysisResponse;
import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.UploadImageResponse;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.contract.PhotoActionActivity;
import com.ai.photoart.fx.databinding.ActivityFaceAnalysisBinding;
import com.ai.photoart.fx.repository.PhotoStyleRepository;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.dialog.CheckFacialFeatureDialog;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.Logger2;
import com.yalantis.ucrop.callback.BitmapCropCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Receives crop view callbacks through FaceCropListener: image load failure, face zoom finished,
 * and crop gesture start and end. The gesture-end check in onCropEnd drives the tip text, the face
 * frame and the confirm button.
 */
public class AnalysisFaceActivity extends PhotoActionActivity implements FaceImageUCropView.FaceCropListener {
    private static final String TAG = ObfuscatedStrings.decrypt(
            "",
            ""
    );
    public static final String EXTRA_IMAGE_PATH = ObfuscatedStrings.decrypt(
            "",
            ""
    );

    /**
     * Puts the image path under EXTRA_IMAGE_PATH and the business type under BUSINESS_TYPE_KEY.
     * restoreState and getBusinessType read these back.
     */
    public static void start(Context context, String imagePath, String businessType, PhotoStyle photoStyle, @NavigationType int navigationType) {
        Intent intent = new Intent(context, AnalysisFaceActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(BUSINESS_TYPE_KEY, businessType);
        context.startActivity(intent);
    }

    private ActivityFaceAnalysisBinding binding;
    /**
     * Written only in onCropEnd's avatar branch, when the face-to-crop area ratio reaches the
     * remote score threshold. It keeps its last value otherwise and is passed along when the
     * cropped image is uploaded.
     */
    private boolean isAvatar;
    private String imagePath;
    private Disposable progressDisposable;

    /**
     * Faces fully inside the image, sorted largest area first. It stays null until detection or
     * analysis succeeds, and while null, onCropStart and onCropEnd return without doing anything.
     */
    private ArrayList<FaceBean> faces;
    /**
     * The face whose frame was last drawn. onCropEnd compares it by reference to decide whether to
     * flash the yellow frame again.
     */
    private FaceBean selectedFace;

    /**
     * Holds the fallback analysis chain started by analyzeFace. analysisDisposable holds the
     * upload chain started by uploadImage. Both are disposed before being replaced and again in
     * onDestroy.
     */
    Disposable uploadDisposable;
    Disposable analysisDisposable;

    /**
     * Blocks a second crop while one is running, so repeated confirm taps produce one JPEG. Both
     * crop callbacks clear it.
     */
    private boolean isCropping = false;

    private void stopAnimations() {
        binding.lottieScanning.cancelAnimation();
        binding.lottieDetecting.cancelAnimation();
    }

    private void disposeProgress() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    private void disposeUpload() {
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
    }

    private void disposeAnalysis() {
        if (analysisDisposable != null && !analysisDisposable.isDisposed()) {
            analysisDisposable.dispose();
        }
    }

    /**
     * Draws in image coordinates through the image view's matrix, so a face rect taken from the
     * bitmap lands over the face on screen. The fill uses alpha 25 of 255, about ten percent. The
     * stroke width is divided by the current scale to undo the matrix scaling. For example, 2dp at
     * density 3 is 6px; at scale 4 that becomes 1.5 image px, which the matrix draws back as 6
     * screen px. Bitmap.createBitmap throws on a zero-sized view, and the catch absorbs that.
     */
    private void drawFaceOverlay(Rect rect, Matrix matrix, @ColorRes int colorId) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(binding.cropView.getWidth(), binding.cropView.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setColor(getColor(colorId));
            Canvas canvas = new Canvas(bitmap);
            canvas.setMatrix(matrix);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(25);
            canvas.drawRect(rect, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DeviceUtils.dpToPx(this, 2.0F) / binding.cropView.getCropImageView().getCurrentScale());
            paint.setAlpha(255);
            canvas.drawRect(rect, paint);
            binding.ivFaceFrame.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the slow initial timer with a fast finish from the bar's current value.
     * intervalRange(start, count) emits start to start+count-1. From a current value of 120 it
     * emits 120 through 199, one every 2 ms (about 160 ms), and then swaps the progress layout for
     * the confirm button.
     */
    private void startProgressTimer() {
        try {
            disposeProgress();
            int currentProgress = binding.progressBar.getProgress();
            progressDisposable = Observable.intervalRange(currentProgress, 200 - currentProgress,
                            0, 2, TimeUnit.MILLISECONDS)
                    .compose(SchedulerTransformers.computationToMain())
                    .doOnComplete(() -> showConfirmButton())
                    .subscribe(progress -> updateProgress(progress));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback for when on-device detection fails. It resolves an id for the image path, requests
     * analysis for that id and handles the result on the main thread, where the view updates need
     * to run.
     */
    private void analyzeFace(String imagePath) {
        disposeUpload();

        uploadDisposable = PhotoStyleRepository.getInstance()
                .resolveImageId(imagePath)
                .flatMap(imageId -> requestFaceAnalysis(imageId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse ->
                        onAnalysisSuccess(baseResponse), throwable -> onAnalysisError(throwable));
    }

    /**
     * Rotation is passed as 0, so the bitmap is treated as already upright. Accurate performance
     * mode is used, and a new detector client is built on each call. Success and failure go to the
     * given listeners.
     */
    private void detectFaces(Bitmap bitmap, @FaceDetectorOptions.ContourMode int contourType,
                             OnSuccessListener<List<Face>> successListener,
                             OnFailureListener failureListener) {
        InputImage image = InputImage.fromBitmap(bitmap, 0);
        FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                .setContourMode(contourType)
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                .build();
        FaceDetector detector = FaceDetection.getClient(options);

        detector.process(image)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener)
                .addOnCompleteListener(task -> onDetectionComplete(task));
    }

    /**
     * The binding check covers calls made before onCreate has inflated the views. The crop
     * listener is cleared before finishing so that late crop callbacks do not run against a
     * closing page.
     */
    private void exitPage() {
        if (binding == null) {
            return;
        }
        binding.cropView.setListener(null);
        stopAnimations();
        finish();
    }

    /**
     * When the business utility returns an empty title, the upload string is used instead. Confirm
     * stays invisible until the progress timer completes.
     */
    private void initViews() {
        String actionText = ProcessingBusinessUtils.getTitleText(this, getBusinessType());
        if (TextUtils.isEmpty(actionText)) {
            actionText = getString(R.string.action_upload);
        }

        binding.tvAction.setText(actionText);

        binding.btnClose.setOnClickListener(v -> onCancelClick(v));
        binding.btnConfirm.setOnClickListener(v -> onConfirmClick(v));

        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.btnConfirm.setVisibility(View.INVISIBLE);
    }

    /**
     * Math.toIntExact would throw for values outside int range. The catch keeps such an error from
     * reaching the subscriber. The fast timer never emits above 199.
     */
    private void updateProgress(Long progress) throws Exception {
        try {

            if (binding != null) {
                binding.progressBar.setProgress(Math.toIntExact(progress));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the fast timer's doOnComplete after the scheduler transformer, on the main thread.
     */
    private void showConfirmButton() throws Exception {
        binding.progressLayout.setVisibility(View.INVISIBLE);
        binding.btnConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Maps an image id from resolveImageId to the repository analysis call inside analyzeFace's
     * flatMap.
     */
    private static ObservableSource<BaseResponse<FaceAnalysisResponse>> requestFaceAnalysis(String imageId) throws Exception {
        return PhotoStyleRepository.getInstance().analyzeFace(imageId);
    }

    /**
     * A null response, null data or a non-success flag are all treated as no face. Otherwise the
     * face list and the width and height reported by the server go to the bounds filter.
     */
    private void onAnalysisSuccess(BaseResponse<FaceAnalysisResponse> baseResponse) throws Exception {
        if (baseResponse == null || baseResponse.getData() == null || !baseResponse.isSuccess()) {
            showNoFaceError();
        } else {
            FaceAnalysisResponse data = baseResponse.getData();
            onFacesLoaded(data.getFace_list(), data.getWidth(), data.getHeight());
        }
    }

    /**
     * Any failure of the resolve or analysis chain ends in the same no-face dialog.
     */
    private void onAnalysisError(Throwable throwable) throws Exception {
        showNoFaceError();
    }

    /**
     * Completion listener chained after the success and failure listeners. It does nothing; those
     * two handle the outcome.
     */
    private static void onDetectionComplete(Task<List<Face>> task) {
    }

    private void onCancelClick(View v) {
        exitPage();
    }

    private void onConfirmClick(View v) {
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt(
                "",
                ""
        ));
        cropAndSaveImage();
    }

    /**
     * Returns area2 minus area1, so a larger area sorts first. For a 50x40 face against a 100x100
     * face, it returns 10000 - 2000 = 8000, a positive value, so the larger face comes first.
     */
    private static int compareFaceAreaDesc(FaceBean faceBean1, FaceBean faceBean2) {
        Rect face1 = faceBean1.getFaceRect();
        Rect face2 = faceBean2.getFaceRect();

        return face2.width() * face2.height() - face1.width() * face1.height();
    }

    /**
     * Values picked in the dialog replace whatever the upload returned, and then the feature is
     * stored and delivered.
     */
    private void applySelectedFeature(FacialFeature feature, String gender, String skinTone) {
        feature.setGender(gender);
        feature.setSkinTone(skinTone);
        saveFacialFeature(feature);
    }

    /**
     * Runs after layout, so measured sizes are available. It chooses the crop aspect ratio by
     * business type: the bitmap's own ratio for avatars, 5:8 for one other type and 3:4 otherwise.
     * It then fits the crop view inside its measured size.
     */
    private void adjustCropOverlay(Bitmap bitmap) {
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }
        boolean isForAvatar = ObfuscatedStrings.decrypt(
                        "",
                        ""
                )
                .equals(getBusinessType());
        float imageRatio;
        if (isForAvatar) {
            // keep the bitmap's own ratio
            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                imageRatio = bitmap.getWidth() * 1f / bitmap.getHeight();
            } else {
                // A bitmap with a zero dimension would give a zero or infinite ratio, so 0.8 is
                // used instead.
                imageRatio = 0.8f;
            }
        } else if (ObfuscatedStrings.decrypt(
                "",
                ""
        ).equals(getBusinessType())) {
            // 5:8
            imageRatio = 1f * 5f / 8;
        } else {
            // 3:4
            imageRatio = 1f * 3 / 4;
        }

        //view width and height (exclude margins)
        final int parentWidth = binding.cropView.getMeasuredWidth();
        final int parentHeight = binding.cropView.getMeasuredHeight();
        final int PADDING_H = binding.cropView.getOverlayPaddingH();
        final int PADDING_V = binding.cropView.getOverlayPaddingV();
        ViewGroup.LayoutParams cropLp = binding.cropView.getLayoutParams();
        // Compares the height-limited inner width with the available inner width. With a 1080x1600
        // view, padding 40 on each side and ratio 0.75, the inner width needed is 1520 * 0.75 =
        // 1140, which is more than 1000. The view therefore keeps width 1080 and takes height
        // (int)(1000 / 0.75 + 80) = 1413.
        if ((parentHeight - 2 * PADDING_V) * imageRatio > (parentWidth - 2 * PADDING_H)) {
            // wider, scale by width
            cropLp.width = parentWidth;
            cropLp.height = (int) ((parentWidth - 2 * PADDING_H) / imageRatio + 2 * PADDING_V);
        } else {
            //scale by height
            cropLp.width = (int) ((parentHeight - 2 * PADDING_V) * imageRatio + 2 * PADDING_H);
            cropLp.height = parentHeight;
        }

        new StringBuilder().append(ObfuscatedStrings.decrypt(
                        "",
                        ""
                )).append(parentWidth).append(ObfuscatedStrings.decrypt(
                        "",
                        ""
                ))
                .append(parentHeight)
                .append(ObfuscatedStrings.decrypt(
                        "",
                        ""
                ))
                .append(cropLp.width).append(ObfuscatedStrings.decrypt(
                        "",
                        ""
                ))
                .append(cropLp.height);
        binding.cropView.setLayoutParams(cropLp);

        // The overlay insets equal the view's own padding, so the crop frame sits inside the
        // resized view.
        int insetH = PADDING_H;
        int insetV = PADDING_V;
        float activeRectRatioW = 1f / 3;
        binding.cropView.setupImage(bitmap, imageRatio, activeRectRatioW);

        // align the tip with the inner edge of the frame stroke
        int halfStroke = binding.cropView.getOverlayFrameStrokeW() / 2;
        // For example, padding 40 and a 6 px stroke give margins of 43 on every side.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.tipLayout.getLayoutParams();
        lp.setMargins(insetH + halfStroke, insetV + halfStroke, insetH + halfStroke, insetV + halfStroke);
        binding.tipLayout.setLayoutParams(lp);
    }

    /**
     * Hides the loading view shown during crop and upload.
     */
    private void hideErrorTip() {
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Same largest-first ordering as compareFaceAreaDesc; it is used for faces from ML Kit.
     */
    private static int compareFaceArea(FaceBean faceBean1, FaceBean faceBean2) {
        Rect face1 = faceBean1.getFaceRect();
        Rect face2 = faceBean2.getFaceRect();

        return face2.width() * face2.height() - face1.width() * face1.height();
    }

    /**
     * 对检测到的人脸进行处理，包括过滤、排序和选择最大的人脸。
     *
     * @param width  图像的宽度（用于判断人脸是否超出边界）
     * @param height 图像的高度（用于判断人脸是否超出边界）
     * @param faces  检测到的人脸列表
     */
    private void onFacesDetected(int width, int height, List<Face> faces) {
        // 隐藏加载动画
        binding.loadingLayout.setVisibility(View.INVISIBLE);
        // The scanning animations stop on every outcome, whether faces were found or not.
        stopAnimations();

        if (faces == null || faces.isEmpty()) { // 无脸，直接退出
            showErrorDialog(R.string.face_oops_tip_no_face);
            disposeProgress();
            resetProgressBar();
            EventTracker.logEventWithPairs(
                    ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), getBusinessType()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt(
                            "",
                            ""
                    ))
            );
            return;
        }

        // 过滤超出图像边界的人脸
        ArrayList<FaceBean> validFaces = new ArrayList<>();
        // ML Kit bounding boxes can extend past the image edges for partly visible faces. A box
        // with left = -12 is dropped here. Only fully contained boxes are kept, and only the box
        // itself is copied into FaceBean.
        for (Face oneFace : faces) {
            Rect faceRect = oneFace.getBoundingBox();
            if (faceRect.left >= 0 && faceRect.right <= width && faceRect.top >= 0 && faceRect.bottom <= height) {
                FaceBean faceBean = new FaceBean();
                faceBean.setFaceRect(oneFace.getBoundingBox());
                validFaces.add(faceBean);
            }
        }

        if (validFaces.isEmpty()) { // 所有脸都是半张脸，直接退出
            showErrorDialog(R.string.face_oops_tip_exceeded_face);
            disposeProgress();
            resetProgressBar();
            EventTracker.logEventWithPairs(
                    ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), getBusinessType()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt(
                            "",
                            ""
                    ))
            );
            return;
        }
        // 检测完成
        EventTracker.logEventWithPairs(
                ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), getBusinessType())
        );

        // 按照人脸面积从大到小排序
        this.faces = new ArrayList<>(validFaces);
        // List.sort is stable, so faces with equal area keep their detection order.
        this.faces.sort((faceBean1, faceBean2) -> compareFaceArea(faceBean1, faceBean2));

        // 选择最大的人脸
        selectedFace = this.faces.get(0);
        // The face rect is in bitmap coordinates, the same space the crop view zooms in.
        binding.cropView.zoomToFace(new RectF(selectedFace.getFaceRect()));
    }

    /**
     * 处理人脸检测失败时的逻辑。
     *
     * @param e 异常对象（用于日志记录）
     */
    private void onDetectionError(Exception e) {
        // 打印异常堆栈
        e.printStackTrace();
        // 记录事件日志
        EventTracker.logEventWithPairs(
                ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt(
                        "",
                        ""
                )),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), e.getMessage())
        );
        // 使用备用方案分析人脸
        analyzeFace(imagePath);
    }

    /**
     * 检测输入图像中的人脸。
     *
     * @param showImage 用于检测的 Bitmap 图像
     * @param width     图像的宽度
     * @param height    图像的高度
     */
    private void detectFacesInBitmap(Bitmap showImage, int width, int height) {
        // Contours are not requested because only bounding boxes are used. The captured width and
        // height are the bitmap's size, which the bounds filter uses.
        detectFaces(showImage, FaceDetectorOptions.CONTOUR_MODE_NONE,
                facesList -> onFacesDetected(width, height, facesList),
                ex -> onDetectionError(ex));
    }

    /**
     * Receives the initial slow timer's values. The fast timer uses updateProgress.
     */
    private void updateProgressValue(Long progress) throws Exception {
        try {

            if (binding != null) {
                binding.progressBar.setProgress(Math.toIntExact(progress));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success needs a non-null response, non-null data and a success flag. The elapsed time is
     * rounded to whole seconds: 2600 ms gives 2.6, which rounds to 3.
     */
    private void onUploadSuccess(long startTime, String imagePath, boolean isAvatar, BaseResponse<UploadImageResponse> baseResponse) throws Exception {
        boolean uploadSuccess = baseResponse != null && baseResponse.getData() != null && baseResponse.isSuccess();

        String result = uploadSuccess ? ObfuscatedStrings.decrypt(
                "",
                ""
        ) : ObfuscatedStrings.decrypt(
                "",
                ""
        );
        String costTime = (Math.round((System.currentTimeMillis() - startTime) / 1000f)) + ObfuscatedStrings.decrypt(
                "",
                ""
        );
        // 接口返回时间
        EventTracker.logEventWithPairs(
                ObfuscatedStrings.decrypt(
                        "",
                        ""
                ),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), result),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), costTime)
        );
        Logger2.verboseTagged(
                TAG,
                ObfuscatedStrings.decrypt(
                        "",
                        ""
                ) + result + ObfuscatedStrings.decrypt(
                        "",
                        ""
                ) + costTime
        );
        // Builds the feature from the cropped path, the returned gender and skin tone, the avatar
        // flag and the returned image id. A missing value is asked for in checkFacialFeature.
        if (uploadSuccess) { // success
            UploadImageResponse uploadImageResponse = baseResponse.getData();
            FacialFeature feature = new FacialFeature(imagePath,
                    uploadImageResponse.getGender(),
                    uploadImageResponse.getSkin_tone(),
                    isAvatar,
                    uploadImageResponse.getImage_id());
            checkFacialFeature(feature);
        } else {
            // error
            showRetryDialog(imagePath, isAvatar);
        }
    }

    /**
     * Network or parsing failures offer the same retry as an unsuccessful response.
     */
    private void onUploadError(String imagePath, boolean isAvatar, Throwable throwable) throws Exception {
        // error
        showRetryDialog(imagePath, isAvatar);
    }

    private void cropAndSaveImage() {
        if (isCropping) {
            return;
        }
        isCropping = true;
        binding.loadingView.setVisibility(View.VISIBLE);
        // Crops at JPEG quality 100. On success the loading view stays visible until the upload
        // path hides it or the result is delivered. On failure the page closes and a toast is
        // shown.
        binding.cropView.getCropImageView().cropAndSaveImage(
                Bitmap.CompressFormat.JPEG,
                100,
                new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                        isCropping = false;
                        onImageCropped(resultUri.getPath());
                    }

                    @Override
                    public void onCropFailure(@NonNull Throwable t) {
                        isCropping = false;
                        binding.loadingView.setVisibility(View.GONE);
                        finish();
                        Toast.makeText(AnalysisFaceActivity.this,
                                R.string.image_not_found, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Shows the no-face dialog, stops the running progress timer and resets the bar to zero.
     */
    private void showNoFaceError() {

        showErrorDialog(R.string.face_oops_tip_no_face);
        disposeProgress();
        resetProgressBar();
    }

    /**
     * Server-side version of onFacesDetected. It uses the same full-containment filter and
     * largest-first sort, but checks against the dimensions reported by the server and sends no
     * analytics events.
     */
    private void onFacesLoaded(List<FaceBean> faces, int width, int height) {
        binding.loadingLayout.setVisibility(View.INVISIBLE);
        stopAnimations();
        if (faces == null || faces.isEmpty()) { // 无脸，直接退出
            showErrorDialog(R.string.face_oops_tip_no_face);
            disposeProgress();
            resetProgressBar();
            return;
        }

        ArrayList<FaceBean> validateFaces = new ArrayList<>();
        for (FaceBean oneFace : faces) {
            Rect faceRect = oneFace.getFaceRect();
            if (faceRect.left >= 0 && faceRect.right <= width && faceRect.top >= 0 && faceRect.bottom <= height) {
                validateFaces.add(oneFace);
            }
        }
        if (validateFaces.isEmpty()) { // 所有脸都是半张脸，直接退出
            showErrorDialog(R.string.face_oops_tip_exceeded_face);
            disposeProgress();
            resetProgressBar();
            return;
        }
        this.faces = new ArrayList<>(validateFaces);

        this.faces.sort((faceBean1, faceBean2) -> compareFaceAreaDesc(faceBean1, faceBean2));

        // 只选择最大的人脸
        this.selectedFace = this.faces.get(0);
        binding.cropView.zoomToFace(new RectF(this.selectedFace.getFaceRect()));
    }

    /**
     * The feature is added to preferences before its photo path, the cropped file, is delivered as
     * the result.
     */
    private void saveFacialFeature(FacialFeature feature) {
        AppPreferences.getInstance().addFacialFeature(this, feature);
        deliverResult(feature.getPhotoPath());
    }

    /**
     * Only one business type uploads the crop. isAvatar holds the value from the most recent
     * onCropEnd.
     */
    private void onImageCropped(String path) {
        boolean needUpload = ObfuscatedStrings.decrypt(
                "",
                ""
        ).equals(getBusinessType());
        if (needUpload) {
            uploadImage(path, this.isAvatar);
        } else {
            deliverResult(path);
        }
    }

    private void showRetryDialog(String imagePath, boolean isAvatar) {

        // The secondary button uploads the same path again. Cancel only hides the loading view;
        // isCropping was already cleared, so confirm can be tapped again.
        CommonDialogFragment.showWithButtons(getSupportFragmentManager(),
                R.string.please_retry,
                R.string.image_generate_retry_dialog,
                R.string.retry,
                R.string.cancel,
                new CommonDialogFragment.ActionCallback() {
                    @Override
                    public void onCancel() {
                        if (binding != null) {
                            binding.loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSecondary() {
                        uploadImage(imagePath, isAvatar);
                    }
                });

    }

    private void checkFacialFeature(FacialFeature feature) {
        if (binding != null) {
            binding.loadingView.setVisibility(View.GONE);
        }
        // If either gender or skin tone is empty, a dialog asks the user, and the picked values
        // are saved through applySelectedFeature.
        if (TextUtils.isEmpty(feature.getGender())
                || TextUtils.isEmpty(feature.getSkinTone())) {
            // 有一个为空，需要用户选择
            CheckFacialFeatureDialog.open(getSupportFragmentManager(),
                    feature.getGender(),
                    feature.getSkinTone(),
                    (gender, skinTone) -> {
                        applySelectedFeature(feature, gender, skinTone);
                    });
        } else {
            // 两个都不为空，则直接返回
            saveFacialFeature(feature);
        }
    }

    private void showPreviewBitmap(Bitmap bitmap) {
        // Posting to the container defers the sizing until after layout, when measured sizes are
        // non-zero.
        binding.cropContainer.post(() -> {
            adjustCropOverlay(bitmap);
        });
    }

    private void resetProgressBar() {
        if (binding != null) {
            binding.progressBar.setProgress(0);
        }
    }

    private void showErrorDialog(int errorTips) {
        // Hides the loading view on the main thread before the dialog opens.
        runOnUiThread(() -> {
            hideErrorTip();
        });
        // The dialog's secondary action leaves the page.
        CommonDialogFragment.showError(getSupportFragmentManager(), errorTips,
                new CommonDialogFragment.ActionCallback() {
                    @Override
                    public void onSecondary() {
                        exitPage();
                    }
                });
    }

    /**
     * The detecting animation loops until stopAnimations. The scanning animation repeats twice, so
     * it plays three times.
     */
    private void startLottieAnimations() {
        // 开启动画
        binding.lottieDetecting.setAnimation(R.raw.lottie_detecting);
        binding.lottieDetecting.setRepeatMode(LottieDrawable.RESTART); // Restart the animation on each repeat
        binding.lottieDetecting.setRepeatCount(LottieDrawable.INFINITE); // Repeat the animation indefinitely
        binding.lottieDetecting.playAnimation();
        // 开启动画
        binding.lottieScanning.setAnimation(R.raw.lottie_scanning);
        binding.lottieScanning.setRepeatMode(LottieDrawable.RESTART); // Restart the animation on each repeat
        binding.lottieScanning.setRepeatCount(2); // Repeat the animation twice
        binding.lottieScanning.playAnimation();

        // 显示加载动画
        binding.loadingLayout.setVisibility(View.VISIBLE);
    }

    private void loadImage() {
        // If the image path cannot be decoded, the page closes with a toast before any view setup.
        Bitmap showImage = BitmapUtils.loadBitmap(imagePath);
        if (showImage == null) {
            finish();
            Toast.makeText(this, R.string.image_not_found, Toast.LENGTH_SHORT).show();
            return;
        }

        binding.loadingView.setVisibility(View.INVISIBLE);

        // The animations and the slow progress timer start before detection, so the screen shows
        // activity during the one-second delay below.
        startLottieAnimations();
        startProgress();

        int width = showImage.getWidth();
        int height = showImage.getHeight();

        showPreviewBitmap(showImage);
        binding.cropView.setTranslationY(0);
        // The crop view is reset before it receives the new image path and this activity as its
        // listener.
        binding.cropView.reset();
        binding.cropView.setImageData(imagePath);

        binding.cropView.setBackgroundColor(Color.TRANSPARENT);
        // The crop grid is hidden for one business type and shown for all others.
        binding.cropView.setShowCropGrid(!ObfuscatedStrings.decrypt(
                "",
                ""
        ).equals(getBusinessType()));
        binding.cropView.setListener(this);

        // Detection starts one second after the image is set up. The Handler is created on the
        // main thread, so the detection call starts there.
        new Handler().postDelayed(() -> detectFacesInBitmap(showImage, width, height), 1000);
    }

    private void startProgress() {
        binding.progressBar.setEnabled(false);

        // Emits 0 through 179 every 36 ms, about 6.4 s. startProgressTimer later disposes this
        // timer and finishes from wherever the bar has reached. The bar is disabled so the user
        // cannot change it.
        progressDisposable = Observable.intervalRange(0, 180, 0, 36, TimeUnit.MILLISECONDS)
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(progress -> updateProgressValue(progress));
    }

    private void uploadImage(String imagePath, boolean isAvatar) {
        disposeAnalysis();

        long startTime = System.currentTimeMillis();
        // The start time is captured before subscribing so onUploadSuccess can log the whole
        // upload duration.
        analysisDisposable = PhotoStyleRepository.getInstance()
                .uploadImage(imagePath)
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(baseResponse ->
                                onUploadSuccess(startTime,
                                        imagePath, isAvatar, baseResponse),
                        throwable -> onUploadError(imagePath, isAvatar, throwable));
    }

    @Override
    public void onImageLoadFailed() {
        // The crop view could not load the image, so the page closes and a toast is shown.
        finish();
        Toast.makeText(this, R.string.image_not_found, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFaceZoomFinished() {
        // Finishing the progress and running the crop check right after the zoom sets the tip and
        // the confirm state before the user touches the crop.
        startProgressTimer();
        onCropEnd();
    }

    @Override
    public void onCropStart() {
        if (binding == null || faces == null || isDestroyed() || isFinishing()) {
            return;
        }
        // Cancels any running frame fade and restores full alpha, so the next time the frame is
        // shown it starts opaque. The frame and tip are hidden while the user drags.
        ViewCompat.animate(binding.ivFaceFrame).cancel();
        binding.ivFaceFrame.setAlpha(1f);
        binding.ivFaceFrame.setVisibility(View.GONE);
        binding.tipLayout.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public String getPageTag() {
        return TAG;
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        super.restoreState(savedInstanceState, intent);
        // The saved state is checked before the intent, so the path survives the activity being
        // recreated.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
        } else if (intent != null) {
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaceAnalysisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        loadImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes all three subscriptions so their callbacks do not touch views after
        // destruction.
        disposeProgress();
        disposeAnalysis();
        disposeUpload();
        stopAnimations();
        ViewCompat.animate(binding.ivFaceFrame).cancel();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in restoreState when the activity is recreated.
        outState.putString(EXTRA_IMAGE_PATH, imagePath);
    }

    @Override
    public void onCropEnd() {
        // Returns until faces exist, which also covers crop gestures made before detection has
        // finished.
        if (binding == null || faces == null || isDestroyed() || isFinishing()) {
            return;
        }

        // Stops running animations and snaps the image to cover the crop bounds without animating,
        // so the image matrix read below is final.
        binding.cropView.getCropImageView().cancelAllAnimations();
        binding.cropView.getCropImageView().setImageToWrapCropBounds(false);

        // 裁剪区域，基于原图坐标系
        RectF rc = binding.cropView.getOverlayView().getCropViewRect();
        Matrix imageViewMatrix = binding.cropView.getCropImageView().getImageMatrix();
        RectF cropRectF = new RectF();
        Matrix matrix = new Matrix();
        // Inverting the image matrix maps the crop rect from view coordinates into bitmap
        // coordinates, the same space as the face rects.
        imageViewMatrix.invert(matrix);
        matrix.mapRect(cropRectF, rc);

        FaceBean fixFace = null;
        FaceBean needScaleFace = null;
        // Faces are sorted largest first. The first overlapping face with more than a third of its
        // area inside the crop wins. If none qualifies, the first face that overlaps at all is
        // used.
        for (FaceBean faceBean : faces) {
            Rect oneFaceRect = faceBean.getFaceRect();
            // The test uses inclusive bounds, so a face that only touches a crop edge counts as
            // overlapping with an intersection ratio of 0.
            if (oneFaceRect.left <= cropRectF.right
                    && oneFaceRect.right >= cropRectF.left
                    && oneFaceRect.top <= cropRectF.bottom
                    && oneFaceRect.bottom >= cropRectF.top) {
                RectF interRect = new RectF();
                interRect.left = Math.max(oneFaceRect.left, cropRectF.left);
                interRect.top = Math.max(oneFaceRect.top, cropRectF.top);
                interRect.right = Math.min(oneFaceRect.right, cropRectF.right);
                interRect.bottom = Math.min(oneFaceRect.bottom, cropRectF.bottom);

                // This is the visible fraction of the face. A 100x100 face with a 40x100 strip
                // inside the crop gives 4000 / 10000 = 0.4.
                float ratio = interRect.width() * interRect.height() /
                        oneFaceRect.width() / oneFaceRect.height();
                if (ratio > 1 / 3f) {
                    // 人脸占比大于 1/3
                    fixFace = faceBean;
                    break;
                } else if (needScaleFace == null) {
                    needScaleFace = faceBean;
                }
            }
        }

        if (fixFace != null) {
            needScaleFace = fixFace;
        }

        // No face overlaps the crop, so the no-face tip is shown and confirm is disabled.
        if (needScaleFace == null) {
            binding.tvTip.setText(R.string.face_error_tip_no_face);
            binding.tipLayout.setVisibility(View.VISIBLE);
            binding.btnConfirm.setEnabled(false);
        } else {
            // One bitmap pixel of slack absorbs rounding between the integer face rect and the
            // float crop rect.
            final int TOLERANCE = 1;
            Rect face = needScaleFace.getFaceRect();
            // The face sticks out of the crop, so it is outlined in red, the exceeded tip is shown
            // and confirm is disabled.
            if (face.left < cropRectF.left - TOLERANCE
                    || face.right > cropRectF.right + TOLERANCE
                    || face.top < cropRectF.top - TOLERANCE
                    || face.bottom > cropRectF.bottom + TOLERANCE) {

                selectedFace = needScaleFace;
                drawFaceOverlay(face, imageViewMatrix, R.color.color_red);

                binding.tvTip.setText(R.string.face_error_tip_exceeded_face);
                ViewCompat.animate(binding.ivFaceFrame).cancel();
                binding.ivFaceFrame.setAlpha(1f);
                binding.ivFaceFrame.setVisibility(View.VISIBLE);
                binding.tipLayout.setVisibility(View.VISIBLE);
                binding.btnConfirm.setEnabled(false);
            } else {
                boolean isForAvatar = ObfuscatedStrings.decrypt(
                                "",
                                ""
                        )
                        .equals(getBusinessType());
                if (isForAvatar) { // check face ratio
                    // Divides face area by crop area. A 200x250 face in a 400x500 crop gives 50000
                    // / 200000 = 0.25, which is compared against the remote minimum ratio and then
                    // the score threshold.
                    float ratio = face.width() * face.height() /
                            cropRectF.width() / cropRectF.height();
                    if (ratio < RemoteConfigManager.getInstance().getMinRatio()) {
                        selectedFace = needScaleFace;
                        drawFaceOverlay(face, imageViewMatrix, R.color.color_red);

                        binding.tvTip.setText(R.string.face_error_tip_small_face);
                        ViewCompat.animate(binding.ivFaceFrame).cancel();
                        binding.ivFaceFrame.setAlpha(1f);
                        binding.ivFaceFrame.setVisibility(View.VISIBLE);
                        binding.tipLayout.setVisibility(View.VISIBLE);
                        binding.btnConfirm.setEnabled(false);
                        return;
                    } else {
                        // The face is large enough to pass. isAvatar is set when the ratio also
                        // reaches the score threshold.
                        isAvatar = ratio >= RemoteConfigManager.getInstance().getScoreThreshold();
                    }
                }

                binding.btnConfirm.setEnabled(true);
                ViewCompat.animate(binding.ivFaceFrame).cancel();
                binding.ivFaceFrame.setAlpha(1f);
                // When the chosen face changes, it is outlined in yellow and the frame fades out
                // over one second. When the same face stays chosen, the frame and tip are simply
                // hidden.
                if (selectedFace != needScaleFace) {
                    selectedFace = needScaleFace;
                    drawFaceOverlay(face, imageViewMatrix, R.color.color_yellow);
                    binding.ivFaceFrame.setVisibility(View.VISIBLE);
                    ViewCompat.animate(binding.ivFaceFrame).alpha(0).setDuration(1000).start();
                } else {
                    binding.ivFaceFrame.setVisibility(View.GONE);
                    binding.tipLayout.setVisibility(View.GONE);
                }
            }
        }
    }

}
