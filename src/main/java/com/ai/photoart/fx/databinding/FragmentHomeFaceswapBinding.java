/*
 * Wraps an inflated face-swap home layout so callers get typed references to its buttons,
 * empty-state and list containers, header, recycler list and video views instead of looking each
 * one up by id. A caller either inflates the layout through one of the two inflate methods or
 * passes an already inflated view to bind; both paths end in bind. bind looks up every child in a
 * fixed order and only then builds the instance through the private constructor. If any child is
 * absent it throws at once, so an instance never exists with a missing view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeFaceswapBinding implements ViewBinding {
    /**
     * Root view handed back by getRoot. bind passes the same cast root object here and to the
     * public rootView field, so both names point at one view.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CustomTextView btnCloseMenu;

    @NonNull
    public final LinearLayout btnDelete;

    @NonNull
    public final LinearLayout btnEmptyUpload;

    @NonNull
    public final ImageView btnOpenMenu;

    @NonNull
    public final LinearLayout btnUpload;

    @NonNull
    public final ConstraintLayout lyEmpty;

    @NonNull
    public final LinearLayout lyEmptyBottom;

    @NonNull
    public final ConstraintLayout lyEmptyTop;

    @NonNull
    public final LinearLayout lyHeader;

    @NonNull
    public final ConstraintLayout lyList;

    @NonNull
    public final FrameLayout lyTitle;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Same object as rootLayout. bind casts the incoming root a second time and passes it here,
     * not a separate child found by id.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView videoContainer;

    @NonNull
    public final ExoPlayerVideoView videoView;

    /**
     * Private, so bind is the only place that creates instances. Because bind returns early only
     * after every lookup succeeds, each field set here is a non-null, already typed view.
     */
    private FragmentHomeFaceswapBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CustomTextView btnCloseMenu, @NonNull LinearLayout btnDelete,
            @NonNull LinearLayout btnEmptyUpload, @NonNull ImageView btnOpenMenu,
            @NonNull LinearLayout btnUpload, @NonNull ConstraintLayout lyEmpty,
            @NonNull LinearLayout lyEmptyBottom, @NonNull ConstraintLayout lyEmptyTop,
            @NonNull LinearLayout lyHeader, @NonNull ConstraintLayout lyList,
            @NonNull FrameLayout lyTitle, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout rootView, @NonNull CardView videoContainer,
            @NonNull ExoPlayerVideoView videoView) {
        this.rootLayout = rootLayout;
        this.btnCloseMenu = btnCloseMenu;
        this.btnDelete = btnDelete;
        this.btnEmptyUpload = btnEmptyUpload;
        this.btnOpenMenu = btnOpenMenu;
        this.btnUpload = btnUpload;
        this.lyEmpty = lyEmpty;
        this.lyEmptyBottom = lyEmptyBottom;
        this.lyEmptyTop = lyEmptyTop;
        this.lyHeader = lyHeader;
        this.lyList = lyList;
        this.lyTitle = lyTitle;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHomeFaceswapBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false. The inflated root is therefore
        // detached and gets no layout params from any container, which suits a fragment that
        // returns getRoot from its view-creation callback.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeFaceswapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot false, so the inflater uses parent only to build layout
        // params and returns the layout's own root rather than the parent. Attaching is done
        // separately by addView, which keeps root pointing at the inflated view that bind needs.
        View root = inflater.inflate(R.layout.fragment_home_faceswap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeFaceswapBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can still read the id of
        // the lookup that failed.
        int id;
        // Every failed lookup jumps out of this block, skipping the return and landing on the
        // throw below. A full pass through all lookups never reaches that throw.
        missingId: {
            id = R.id.btn_close_menu;
            // findChildViewById searches the root's descendants for the id. Its result type is
            // inferred from this assignment, so a view with the right id but a different class
            // fails here with a ClassCastException, not with the missing-view exception.
            CustomTextView btnCloseMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseMenu == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_empty_upload;
            LinearLayout btnEmptyUpload = ViewBindings.findChildViewById(rootView, id);
            if (btnEmptyUpload == null) {
                break missingId;
            }

            id = R.id.btn_open_menu;
            ImageView btnOpenMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenMenu == null) {
                break missingId;
            }

            id = R.id.btn_upload;
            LinearLayout btnUpload = ViewBindings.findChildViewById(rootView, id);
            if (btnUpload == null) {
                break missingId;
            }

            id = R.id.ly_empty;
            ConstraintLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
            if (lyEmpty == null) {
                break missingId;
            }

            id = R.id.ly_empty_bottom;
            LinearLayout lyEmptyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyEmptyBottom == null) {
                break missingId;
            }

            id = R.id.ly_empty_top;
            ConstraintLayout lyEmptyTop = ViewBindings.findChildViewById(rootView, id);
            if (lyEmptyTop == null) {
                break missingId;
            }

            id = R.id.ly_header;
            LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
            if (lyHeader == null) {
                break missingId;
            }

            id = R.id.ly_list;
            ConstraintLayout lyList = ViewBindings.findChildViewById(rootView, id);
            if (lyList == null) {
                break missingId;
            }

            id = R.id.ly_title;
            FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This cast runs before the video lookups. A root that is not a ConstraintLayout
            // therefore throws ClassCastException even if video_container or video_view would also
            // be missing.
            ConstraintLayout rootView1 = (ConstraintLayout) rootView;

            id = R.id.video_container;
            CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.video_view;
            ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The first argument and rootView1 are the same root object, filling both rootLayout
            // and rootView.
            return new FragmentHomeFaceswapBinding((ConstraintLayout) rootView, btnCloseMenu,
                    btnDelete, btnEmptyUpload, btnOpenMenu, btnUpload, lyEmpty, lyEmptyBottom,
                    lyEmptyTop, lyHeader, lyList, lyTitle, recyclerView, rootView1, videoContainer,
                    videoView);
        }
        // Only the first missing view is reported, because id keeps the value set just before the
        // failed check. For example, if btn_delete is absent, id still holds R.id.btn_delete and
        // the message names that view, even when later views are missing too. getResourceName
        // gives the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
