/*
 * A bottom sheet shows the style's preview picture and up to three face photos, each switched on
 * or off by a tap, plus a none button that clears every switch. The selected array is indexed like
 * photoBeans: show fills it with the preselect value and the click handlers flip it.
 * updateSelection copies it onto the views and enables continue only while at least one shown face
 * is on. Continue passes the selected photos to the listener in list order, then closes.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.DialogSelectFaceBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

/**
 * For a style with several faces: shows the user's face for each face of the style and lets the user choose
 * which of them take effect. Continue hands the chosen ones back.
 */
public class SelectFaceDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * This matches the three face views, so photos past the third are never shown or returned.
     */
    private static final int MAX_FACES = 3;

    private DialogSelectFaceBinding binding;
    private PhotoStyle photoStyle;
    private ArrayList<PhotoBean> photoBeans = new ArrayList<>();
    /**
     * There is one flag per face slot. After preselect, a flag past the end of photoBeans can be
     * true, but updateSelection and onContinueClicked both ignore it.
     */
    private final boolean[] selected = new boolean[MAX_FACES];
    private FaceSelectListener listener;

    public interface FaceSelectListener {
        void onFacesSelected(ArrayList<PhotoBean> effectedPhotos);
    }

    /**
     * A null photo list keeps the empty default, which hides every face. With preselect true,
     * every face starts selected, so continue is enabled at once when at least one photo exists.
     */
    public static void show(FragmentManager fragmentManager, PhotoStyle photoStyle, ArrayList<PhotoBean> photoBeans,
                            boolean preselect, FaceSelectListener listener) {
        try {
            SelectFaceDialogFragment dialog = new SelectFaceDialogFragment();
            dialog.photoStyle = photoStyle;
            if (photoBeans != null) {
                dialog.photoBeans = photoBeans;
            }
            for (int i = 0; i < MAX_FACES; i++) {
                dialog.selected[i] = preselect;
            }
            dialog.listener = listener;
            dialog.show(fragmentManager, SelectFaceDialogFragment.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After a restore, the style, photos and listener set by show are gone, so the dialog
        // closes itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogSelectFaceBinding.inflate(inflater, container, false);
        if (photoStyle != null) {
            Glide.with(this).load(photoStyle.getPreviewPic()).into(binding.ivPreviewImg);
        }
        ShapeableImageView[] faceViews = {binding.ivFace0, binding.ivFace1, binding.ivFace2};
        for (int i = 0; i < MAX_FACES; i++) {
            ShapeableImageView faceView = faceViews[i];
            // Slots without a photo are hidden and get no click listener, so their flags change
            // only through preselect or the none button.
            if (i < photoBeans.size()) {
                // The loop variable is copied to a final local so that each lambda keeps its own
                // slot index.
                final int index = i;
                faceView.setVisibility(View.VISIBLE);
                Glide.with(this).load(photoBeans.get(i).getPhotoPath()).into(faceView);
                faceView.setOnClickListener(v -> toggleFace(index));
            } else {
                faceView.setVisibility(View.GONE);
            }
        }
        binding.btnFaceNone.setOnClickListener(this::onNoneClicked);
        binding.btnContinue.setOnClickListener(this::onContinueClicked);
        updateSelection();
        return binding.getRoot();
    }

    private void toggleFace(int index) {
        selected[index] = !selected[index];
        updateSelection();
    }

    private void onNoneClicked(View view) {
        for (int i = 0; i < MAX_FACES; i++) {
            selected[i] = false;
        }
        updateSelection();
    }

    private void updateSelection() {
        ShapeableImageView[] faceViews = {binding.ivFace0, binding.ivFace1, binding.ivFace2};
        boolean any = false;
        for (int i = 0; i < MAX_FACES; i++) {
            faceViews[i].setSelected(selected[i]);
            // A flag counts only if its slot has a photo. For example, two photos with flags
            // {false, false, true} leave any false, so none is shown as selected and continue is
            // disabled.
            any |= selected[i] && i < photoBeans.size();
        }
        binding.btnFaceNone.setSelected(!any);
        binding.btnContinue.setEnabled(any);
    }

    private void onContinueClicked(View view) {
        ArrayList<PhotoBean> effectedPhotos = new ArrayList<>();
        // The loop is bounded by both the list size and MAX_FACES, so a list longer than three is
        // cut at the third photo.
        for (int i = 0; i < photoBeans.size() && i < MAX_FACES; i++) {
            if (selected[i]) {
                effectedPhotos.add(photoBeans.get(i));
            }
        }
        if (listener != null) {
            listener.onFacesSelected(effectedPhotos);
        }
        dismissAllowingStateLoss();
    }
}
