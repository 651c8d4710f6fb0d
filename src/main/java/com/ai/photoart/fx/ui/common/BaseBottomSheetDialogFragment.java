/*
 * Base bottom sheet that lets subclasses change the collapsed height and register activity-result
 * contracts whose callbacks receive non-null results, with this fragment as the registering owner.
 */
package com.ai.photoart.fx.ui.common;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.basic.NonNullContractResultCaller;
import com.ai.photoart.fx.contract.basic.NonNullResultCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements NonNullContractResultCaller {

    // The height the sheet shows when it is collapsed.
    protected void setPeekHeight(int peekHeight) {
        // getDialog() is null until the dialog is created, so calls made before that change
        // nothing; call this once the dialog exists.
        if (getDialog() instanceof BottomSheetDialog) {
            ((BottomSheetDialog) getDialog()).getBehavior().setPeekHeight(peekHeight);
        }
    }

    @NonNull
    @Override
    public <T extends ActivityResultContract<I, O>, I, O> ContractResultLauncher<T, I,
            O> createContractLauncher(@NonNull T contract,
                                      @NonNull NonNullResultCallback<O> callback) {
        return NonNullContractResultCaller.register(this, contract, callback);
    }
}
