package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.photo.ai.art.agecam.fx.R;

public class FragmentPhotoSelectBindingImpl extends FragmentPhotoSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,
                new String[] {"layout_permission"},
                new int[] {10},
                new int[] {R.layout.view_permission_access});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_album, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.btn_manage_access, 3);
        sViewsWithIds.put(R.id.btn_tips, 4);
        sViewsWithIds.put(R.id.iv_album_arrow, 5);
        sViewsWithIds.put(R.id.iv_portrait_switch, 6);
        sViewsWithIds.put(R.id.layout_albums, 7);
        sViewsWithIds.put(R.id.layout_limited_access, 8);
        sViewsWithIds.put(R.id.layout_no_permission, 9);
        sViewsWithIds.put(R.id.layout_portrait_switch, 11);
        sViewsWithIds.put(R.id.layout_recent, 12);
        sViewsWithIds.put(R.id.layout_tips, 13);
        sViewsWithIds.put(R.id.rv_albums, 14);
        sViewsWithIds.put(R.id.rv_examples, 15);
        sViewsWithIds.put(R.id.rv_media, 16);
        sViewsWithIds.put(R.id.rv_recent, 17);
        sViewsWithIds.put(R.id.tv_album_title, 18);
        sViewsWithIds.put(R.id.tv_folder_name, 19);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentPhotoSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentPhotoSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (FrameLayout) bindings[9]
                , (ViewPermissionAccessBinding) bindings[10]
                , (FrameLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (RecyclerView) bindings[14]
                , (RecyclerView) bindings[15]
                , (RecyclerView) bindings[16]
                , (RecyclerView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]);
        setContainedBinding(this.layoutPermission);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        layoutPermission.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutPermission.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutPermission);
    }
}
