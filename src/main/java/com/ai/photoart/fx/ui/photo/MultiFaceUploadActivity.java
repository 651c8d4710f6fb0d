/*
 * An upload screen for a style with several faces, where the user picks one photo for each of up
 * to three face slots. facePaths holds the picked path per slot, and selectedFace is the slot the
 * next pick fills. Slot taps and the entry button both go through pickFace, and onFacePicked
 * stores the path and moves on to the first empty slot. bindFaces redraws the slots and enables
 * generate only when every slot has a photo. A page change clears all picks, and facePaths
 * survives recreation through the saved state.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多人换脸：与换脸上传页相同，但为模板中的每张脸各选一张照片
 */
public class MultiFaceUploadActivity extends SwapFaceUploadActivity {

    // ArrayList<String>: picked photo of each face
    private static final String EXTRA_FACE_PATHS = "extra_face_paths";

    /**
     * This is indexed by face slot, and a null entry marks a slot not yet picked. It can be
     * shorter than the face count.
     */
    private ArrayList<String> facePaths = new ArrayList<>();
    /**
     * The slot currently being filled; it is drawn with a 3dp stroke.
     */
    private int selectedFace;

    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, MultiFaceUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each face view picks for its own slot; pickFace ignores slots beyond the style's face
        // count.
        binding.ivFace1.setOnClickListener(v -> pickFace(0));
        binding.ivFace2.setOnClickListener(v -> pickFace(1));
        binding.ivFace3.setOnClickListener(v -> pickFace(2));
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On every page change, the picks are cleared and the first slot selected, so no
                // photo is carried over to another page.
                facePaths.clear();
                selectedFace = 0;
                bindFaces();
            }
        });
        bindFaces();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(EXTRA_FACE_PATHS, facePaths);
    }

    @Override
    void readStyleFromArgs(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        super.readStyleFromArgs(savedInstanceState, intent);
        // Only saved state supplies face paths, so a start from the intent begins with no picks.
        ArrayList<String> paths = savedInstanceState != null ? savedInstanceState.getStringArrayList(EXTRA_FACE_PATHS) : null;
        if (paths != null) {
            facePaths = paths;
        }
        // The style is put at the front of styleList when missing, so it is always among the
        // choices.
        if (photoStyle != null && !styleList.contains(photoStyle)) {
            styleList.add(0, photoStyle);
        }
    }

    /** The face row holds the style's faces, not the recently used photos. */
    @Override
    void bindFaceImages(ArrayList<String> items) {
    }

    /**
     * This is capped at 3 to match the three face views; a style with five faces uses only the
     * first three. A null style or face list gives 0.
     */
    private int getFaceCount() {
        List<String> faces = photoStyle == null ? null : photoStyle.getMultiFaceList();
        return faces == null ? 0 : Math.min(faces.size(), 3);
    }

    /**
     * 每个脸位显示已选照片，未选时显示模板中的脸
     */
    private void bindFaces() {
        int count = getFaceCount();
        ShapeableImageView[] views = {binding.ivFace1, binding.ivFace2, binding.ivFace3};
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
            if (i >= count) {
                continue;
            }
            // A picked photo replaces the template's face in its slot. The style is non-null here,
            // because count is 0 without it.
            String path = i < facePaths.size() && facePaths.get(i) != null
                    ? facePaths.get(i) : photoStyle.getMultiFaceList().get(i);
            Glide.with(this)
                    .load(path)
                    .placeholder(R.color.color_black_800)
                    .into(views[i]);
            views[i].setStrokeWidth(DeviceUtils.dpToPx(this, i == selectedFace ? 3 : 0));
        }

        // Both guards are needed: without count > 0, a style with no faces would count as ready
        // with zero picks.
        boolean ready = count > 0 && getPickedCount() >= count;
        binding.btnGenerate.setEnabled(ready);
        if (ready) {
            binding.viewBubbleTip.clearAnimation();
            binding.viewBubbleTip.setVisibility(View.GONE);
        } else {
            binding.viewBubbleTip.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bubble_float));
            binding.viewBubbleTip.setVisibility(View.VISIBLE);
        }
    }

    private int getPickedCount() {
        int picked = 0;
        for (String path : facePaths) {
            if (path != null) {
                picked++;
            }
        }
        return picked;
    }

    /**
     * The entry button picks for the slot already selected instead of opening a general picker.
     */
    @Override
    void onEntryClick(View view) {
        pickFace(selectedFace);
    }

    /**
     * Selecting the slot and redrawing come before the base entry action, so the highlight already
     * shows which slot is being filled.
     */
    private void pickFace(int index) {
        if (index >= getFaceCount()) {
            return;
        }
        selectedFace = index;
        bindFaces();
        super.onEntryClick(null);
    }

    @Override
    void onFacePicked(String path) {
        // The list is padded with nulls so set() can reach the slot. For example, selectedFace 2
        // on an empty list gives [null, null, path].
        while (facePaths.size() <= selectedFace) {
            facePaths.add(null);
        }
        facePaths.set(selectedFace, path);
        // move on to the next face without a photo
        for (int i = 0; i < getFaceCount(); i++) {
            if (i >= facePaths.size() || facePaths.get(i) == null) {
                selectedFace = i;
                break;
            }
        }
        bindFaces();
    }

    @Override
    void onGenerateClick(View view) {
        int count = getFaceCount();
        // The guard repeats bindFaces' readiness check, so the handler does nothing until every
        // slot has a photo.
        if (photoStyle == null || count == 0 || getPickedCount() < count) {
            return;
        }
        List<PhotoBean> photoBeans = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each PhotoBean pairs the slot's path with its slot index, which keeps the photos in
            // the style's face order.
            photoBeans.add(new PhotoBean(facePaths.get(i), i));
        }
        PhotoGenerateListActivity.start(this, new PhotoStyleParamsOrigin(photoStyle, photoBeans));
    }
}
