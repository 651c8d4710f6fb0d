/*
 * Fragment base that forwards loading requests to the host activity's shared dialog when the host
 * is a BaseActivity, and does nothing for other hosts. Activity-result launchers are created
 * through the shared register helper of NonNullContractResultCaller instead of the activity's own
 * implementation. isInterceptingBack defaults to false for subclasses to override.
 */
package com.ai.photoart.fx.ui.common;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.basic.NonNullContractResultCaller;
import com.ai.photoart.fx.contract.basic.NonNullResultCallback;

public abstract class BaseFragment extends Fragment implements NonNullContractResultCaller {
    protected final void finishHostActivity() {
        // getActivity() returns null when the fragment is detached, so this must only be called
        // while it is attached.
        getActivity().finish();
    }

    public AppCompatActivity getAppCompatActivity() {
        // The cast assumes the host activity is an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    public void hideActivityLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public void hideLoading() {
        hideActivityLoading();
    }

    public boolean isInterceptingBack() {
        return false;
    }

    public void showActivityLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void showLoading() {
        showActivityLoading();
    }

    @NonNull
    @Override
    public <T extends ActivityResultContract<I, O>, I, O> ContractResultLauncher<T, I,
            O> createContractLauncher(@NonNull T contract,
                                      @NonNull NonNullResultCallback<O> callback) {
        // Delegates to the interface's static helper, registered against this fragment.
        return NonNullContractResultCaller.register(this, contract, callback);
    }
}
