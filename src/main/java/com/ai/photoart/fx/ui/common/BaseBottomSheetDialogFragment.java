package com.ai.photoart.fx.ui.common;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    // The height the sheet shows when it is collapsed.
    protected void setPeekHeight(int peekHeight) {
        if (getDialog() instanceof BottomSheetDialog) {
            ((BottomSheetDialog) getDialog()).getBehavior().setPeekHeight(peekHeight);
        }
    }
}
