/*
 * Base screen for one step in a chain of photo actions. It reads its current action, the actions
 * still to run and a business type from saved state or else from the launching Intent. When the
 * step produces a path, `deliverResult` either passes it down the pending chain or returns it to
 * the caller as RESULT_OK. `processPendingActions` configures a single reusable contract for each
 * pending action in turn, and any chained screen's result finishes this screen as well.
 */
package com.ai.photoart.fx.contract;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.basic.NonNullResultCallback;
import com.ai.photoart.fx.ui.common.BaseActivity;

import java.util.ArrayList;

public abstract class PhotoActionActivity extends BaseActivity {

    public static final String ACTION_KEY = ObfuscatedStrings.decrypt("", "");
    public static final String PENDING_ACTIONS_KEY = ObfuscatedStrings.decrypt("", "");
    public static final String BUSINESS_TYPE_KEY = ObfuscatedStrings.decrypt("", "");

    /**
     * Built in the constructor with a placeholder contract; `processPendingActions` overwrites its
     * action, pending list and business type before each launch, and its result goes straight to
     * `resultCallback`.
     */
    @NonNull
    private final ContractResultLauncher<PhotoActionContract, String, String> launcher;
    @NonNull
    public final NonNullResultCallback<String> resultCallback = s -> PhotoActionActivity.this.finishWithResult(s);
    @Nullable
    private PhotoAction currentAction;
    @Nullable
    private ArrayList<PhotoAction> pendingActions;
    @Nullable
    private String businessType;

    public PhotoActionActivity() {
        super();
        launcher = createContractLauncher(PhotoActionContract.createForAction(ObfuscatedStrings.decrypt("", "")), resultCallback);
    }

    /**
     * Returns false only when no pending list was received, so the caller handles the path itself.
     * Each action in turn gets the contract configured with it, and the contract may answer
     * without a screen; the first action that cannot answer is launched with the latest path.
     * Example: pending [A, B], A answers with p2 and B returns null, so B's screen opens with p2
     * and an empty pending list. An empty list leaves `nextAction` null and returns the path
     * directly.
     */
    private boolean processPendingActions(String path) {
        if (pendingActions == null) {
            return false;
        }

        PhotoAction nextAction = null;
        PhotoActionContract contract = launcher.getContract();
        int i = 0;
        while (i < pendingActions.size()) {
            nextAction = pendingActions.get(i++);
            contract.setAction(nextAction);
            // The tail is copied because `subList` is only a view on `pendingActions`; the copy
            // becomes the chain the next screen receives.
            contract.setPendingActions(new ArrayList<>(pendingActions.subList(i, pendingActions.size())));
            contract.setBusinessType(businessType);

            ActivityResultContract.SynchronousResult<String> synchronousResult = contract.getSynchronousResult(this, path);
            if (synchronousResult == null) {
                break;
            }

            // The synchronous answer replaces the path, so the next action works on the output of
            // the previous one.
            path = synchronousResult.getValue();
        }

        if (nextAction != null) {
            launcher.launch(path);
        } else {
            resultCallback.onActivityResult(path);
        }

        return true;
    }

    @NonNull
    public abstract String getPageTag();

    private void finishWithResult(String path) {
        Intent data = new Intent();
        data.putExtra(ObfuscatedStrings.decrypt("", ""), path);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Public entry point for subclasses; true means the path was taken by the chain and must not
     * be handled again.
     */
    public boolean handlePendingActions(String pendingResultPath) {
        return processPendingActions(pendingResultPath);
    }

    /**
     * Subclasses call this with the path their step produced; a pending chain takes precedence
     * over returning the result immediately.
     */
    public void deliverResult(String result) {
        if (handlePendingActions(result)) {
            return;
        }

        resultCallback.onActivityResult(result);
    }

    @Nullable
    protected PhotoAction getCurrentAction() {
        return currentAction;
    }

    @Nullable
    protected String getCurrentActionType() {
        return currentAction != null ? currentAction.getActionType() : null;
    }

    @Nullable
    protected String getBusinessType() {
        return businessType;
    }

    @Nullable
    protected ArrayList<PhotoAction> getPendingActions() {
        return pendingActions;
    }

    /**
     * Saved state wins over the Intent, so after recreation the chain resumes as it was saved
     * rather than as first launched. Absent extras leave the fields null, which disables chaining.
     * Subclasses extend this and must call super.
     */
    protected void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            currentAction = savedInstanceState.getParcelable(ACTION_KEY);
            pendingActions = savedInstanceState.getParcelableArrayList(PENDING_ACTIONS_KEY);
            businessType = savedInstanceState.getString(BUSINESS_TYPE_KEY);
        } else if (intent != null) {
            currentAction = intent.getParcelableExtra(ACTION_KEY);
            pendingActions = intent.getParcelableArrayListExtra(PENDING_ACTIONS_KEY);
            businessType = intent.getStringExtra(BUSINESS_TYPE_KEY);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState, getIntent());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same keys `restoreState` reads, so a recreated screen gets back its action,
        // chain and business type.
        outState.putParcelable(ACTION_KEY, currentAction);
        outState.putParcelableArrayList(PENDING_ACTIONS_KEY, pendingActions);
        outState.putString(BUSINESS_TYPE_KEY, businessType);
    }
}
