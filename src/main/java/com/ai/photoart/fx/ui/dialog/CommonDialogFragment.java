/*
 * Builds one reusable modal dialog whose icon, title, description, buttons and optional ad area
 * are chosen by static factory methods. Each factory creates a fresh instance, writes its private
 * fields directly and calls show. onCreateView then reads those fields to fill or hide each view,
 * so the fields must be set before the view is created. A button tap goes to an ActionCallback and
 * then dismisses the dialog, and every dismissal also reaches callback.onDismiss. The nested
 * interfaces map ActionCallback's four methods onto other callback names.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.DialogCommonBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.vellaria.ad.view.NativeView;
import com.photo.ai.art.agecam.fx.R;

public class CommonDialogFragment extends BaseDialogFragment {

    /**
     * Set in onCreateView; onDestroyView checks it for null because the view may never have been
     * created.
     */
    private DialogCommonBinding binding;

    /**
     * Every factory here sets this false, so the close button is made INVISIBLE, which hides it
     * but still keeps its space in the layout.
     */
    private boolean topVisible;

    /**
     * Zero hides the top image entirely (GONE).
     */
    @DrawableRes
    private int iconRes;

    /**
     * A nonzero resource wins over titleText; when the resource is zero and the text is null, the
     * title view is hidden.
     */
    @StringRes
    private int titleRes;

    private String titleText;

    /**
     * Same precedence as the title: a nonzero resource first, then descText, otherwise the
     * description is hidden.
     */
    @StringRes
    private int descRes;

    private String descText;

    /**
     * Zero hides the ok button; any other value becomes its label.
     */
    @StringRes
    private int okTextRes;

    /**
     * Zero hides the cancel button, as in showError and showInfo, which leaves a single ok button.
     */
    @StringRes
    private int cancelTextRes;

    /**
     * Nonzero only in showDiscard and showCloseDialog; the layout is inflated into the ad
     * container only when the free trial cannot be used.
     */
    @LayoutRes
    private int customLayoutRes;

    /**
     * Set only by showExpired; it moves the ok button to the last slot of the button row.
     */
    private boolean reorderButtons;

    /**
     * The first NativeView found among the ad container's children; its children are cleared in
     * onDestroyView.
     */
    private NativeView adView;

    /**
     * May be null, as in showInfo, so every use checks it first.
     */
    private ActionCallback callback;

    /**
     * Wired to the close button, not to ok. The callback runs before dismissal, and
     * dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss throws after
     * the host has saved its state.
     */
    private void onPrimaryClicked(View v) {
        if (callback != null) {
            callback.onPrimary();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Wired to the ok button, so callers receive the affirmative choice through onSecondary.
     */
    private void onSecondaryClicked(View v) {
        if (callback != null) {
            callback.onSecondary();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Wired to the cancel button, whatever label that button shows, such as delete in showExpired.
     */
    private void onCancelClicked(View v) {
        if (callback != null) {
            callback.onCancel();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Shows a title with no description, an ok button labelled delete and a cancel button.
     */
    public static void showDeleteHistory(FragmentManager fragmentManager, ActionCallback callback) {
        // Any exception from show, such as an IllegalStateException when the manager has already
        // saved state, is printed, and the dialog is not shown.
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.topVisible = false;
            dialogFragment.iconRes = R.drawable.ic_dialog_delete_history;
            dialogFragment.titleRes = R.string.remove_generate_history_tips;
            dialogFragment.descRes = 0;
            dialogFragment.okTextRes = R.string.action_delete;
            dialogFragment.cancelTextRes = R.string.cancel;
            dialogFragment.customLayoutRes = 0;
            dialogFragment.callback = callback;

            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no cancel button because cancelTextRes is zero; errorTips becomes the description.
     */
    public static void showError(FragmentManager fragmentManager, @StringRes int errorTips, ActionCallback callback) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.topVisible = false;
            dialogFragment.iconRes = R.drawable.ic_dialog_emoji_bad;
            dialogFragment.titleRes = R.string.error;
            dialogFragment.descRes = errorTips;
            dialogFragment.okTextRes = R.string.ok;
            dialogFragment.cancelTextRes = 0;
            dialogFragment.customLayoutRes = 0;
            dialogFragment.callback = callback;

            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only factory that reorders buttons, so ok (re-upload) ends up after the cancel button
     * labelled delete; a tap on delete reaches onCancel, not onSecondary.
     */
    public static void showExpired(FragmentManager fragmentManager, ActionCallback callback) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.topVisible = false;
            dialogFragment.iconRes = R.drawable.ic_dialog_emoji_normal;
            dialogFragment.titleRes = R.string.expired;
            dialogFragment.descRes = R.string.expired_desc;
            dialogFragment.okTextRes = R.string.re_upload;
            dialogFragment.cancelTextRes = R.string.action_delete;
            dialogFragment.reorderButtons = true;
            dialogFragment.customLayoutRes = 0;
            dialogFragment.callback = callback;

            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes an ad layout that appears only when AppPreferences.canUseFreeTrial returns false.
     */
    public static void showDiscard(FragmentManager fragmentManager, ActionCallback callback) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.topVisible = false;
            dialogFragment.iconRes = R.drawable.ic_dialog_emoji_bad;
            dialogFragment.titleRes = R.string.discard_photo;
            dialogFragment.descRes = R.string.discard_photo_desc;
            dialogFragment.okTextRes = R.string.discard;
            dialogFragment.cancelTextRes = R.string.cancel;
            dialogFragment.customLayoutRes = R.layout.ad_layout_dialog_discard;
            dialogFragment.callback = callback;

            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller chooses the title, description and ok label; the cancel label is fixed.
     */
    public static void showConfirm(FragmentManager fragmentManager, @StringRes int titleRes, @StringRes int descRes, @StringRes int buttonRes, ActionCallback callback) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.topVisible = false;
            dialogFragment.iconRes = R.drawable.ic_dialog_emoji_bad;
            dialogFragment.titleRes = titleRes;
            dialogFragment.descRes = descRes;
            dialogFragment.okTextRes = buttonRes;
            dialogFragment.cancelTextRes = R.string.cancel;
            dialogFragment.customLayoutRes = 0;
            dialogFragment.callback = callback;

            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same button set and ad layout as showDiscard, with close-specific texts.
     */
    public static void showCloseDialog(FragmentManager fragmentManager, ActionCallback callback) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.topVisible = false;
            dialogFragment.iconRes = R.drawable.ic_dialog_emoji_bad;
            dialogFragment.titleRes = R.string.image_close_dialog_title;
            dialogFragment.descRes = R.string.image_close_dialog_tip;
            dialogFragment.okTextRes = R.string.discard;
            dialogFragment.cancelTextRes = R.string.cancel;
            dialogFragment.customLayoutRes = R.layout.ad_layout_dialog_discard;
            dialogFragment.callback = callback;

            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No icon, and every text comes from the caller; passing zero for a label hides that button,
     * and zero for descRes hides the description.
     */
    public static void showWithButtons(FragmentManager fragmentManager, @StringRes int titleRes, @StringRes int descRes, @StringRes int okTextRes, @StringRes int cancelTextRes,  ActionCallback callback) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.topVisible = false;
            dialogFragment.iconRes = 0;
            dialogFragment.titleRes = titleRes;
            dialogFragment.descRes = descRes;
            dialogFragment.okTextRes = okTextRes;
            dialogFragment.cancelTextRes = cancelTextRes;
            dialogFragment.customLayoutRes = 0;
            dialogFragment.callback = callback;

            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller supplies the top image, but the ok label is fixed to delete.
     */
    public static void showWithImage(FragmentManager fragmentManager, @DrawableRes int topImage, @StringRes int titleRes, @StringRes int descRes, ActionCallback callback) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.topVisible = false;
            dialogFragment.iconRes = topImage;
            dialogFragment.titleRes = titleRes;
            dialogFragment.descRes = descRes;
            dialogFragment.okTextRes = R.string.action_delete;
            dialogFragment.cancelTextRes = R.string.cancel;
            dialogFragment.customLayoutRes = 0;
            dialogFragment.callback = callback;

            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No icon; the ok button always reads discard.
     */
    public static void showDiscardText(FragmentManager fragmentManager, @StringRes int titleRes, @StringRes int descRes, ActionCallback callback) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.topVisible = false;
            dialogFragment.iconRes = 0;
            dialogFragment.titleRes = titleRes;
            dialogFragment.descRes = descRes;
            dialogFragment.okTextRes = R.string.discard;
            dialogFragment.cancelTextRes = R.string.cancel;
            dialogFragment.customLayoutRes = 0;
            dialogFragment.callback = callback;

            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses raw strings: titleRes and descRes are zero, so the text branch is taken, and a null
     * string hides its view. With no callback, the single got-it button only dismisses.
     */
    public static void showInfo(FragmentManager fragmentManager, String infoText, String descText) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.topVisible = false;
            dialogFragment.iconRes = 0;
            dialogFragment.titleRes = 0;
            dialogFragment.descRes = 0;
            dialogFragment.okTextRes = R.string.got_it;
            dialogFragment.cancelTextRes = 0;
            dialogFragment.customLayoutRes = 0;
            dialogFragment.callback = null;

            dialogFragment.titleText = infoText;
            dialogFragment.descText = descText;

            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same report icon and texts that show(FragmentManager, boolean, ActionCallback)
     * passes through showCommon with withDelete false.
     */
    public static void showReport(FragmentManager fragmentManager, ActionCallback callback) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.topVisible = false;
            dialogFragment.iconRes = R.drawable.ic_dialog_unexpected_report;
            dialogFragment.titleRes = R.string.report;
            dialogFragment.descRes = R.string.unexpected_results_report_desc;
            dialogFragment.okTextRes = R.string.report;
            dialogFragment.cancelTextRes = R.string.cancel;
            dialogFragment.customLayoutRes = 0;
            dialogFragment.callback = callback;

            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * withDelete only swaps the cancel label to delete; a tap on it still reaches onCancel.
     */
    public static void show(FragmentManager fragmentManager, boolean withDelete, ActionCallback callback) {
        showCommon(fragmentManager, R.drawable.ic_dialog_unexpected_report, R.string.report, null,
                R.string.unexpected_results_report_desc, null, R.string.report,
                withDelete ? R.string.action_delete : R.string.cancel, callback);
    }

    /**
     * Wraps the listener so that only the ok tap is forwarded, as EVENT_CONFIRM. Close, cancel and
     * dismissal send no event.
     */
    public static void show(FragmentManager fragmentManager, DialogEventListener listener) {
        showCloseDialog(fragmentManager, new ActionCallback() {
            @Override
            public void onSecondary() {
                listener.onEvent(EVENT_CONFIRM);
            }
        });
    }

    /**
     * Passes zero for both text resources so that titleText and descText are used.
     */
    public static void showActionDialog(FragmentManager fragmentManager, @DrawableRes int iconRes, String titleText, String descText, @StringRes int okTextRes, @StringRes int cancelTextRes, ActionCallback callback) {
        showCommon(fragmentManager, iconRes, 0, titleText, 0, descText, okTextRes, cancelTextRes, callback);
    }

    /**
     * A message with a single got-it button whose tap reaches callback.onSecondary.
     */
    public static void showMessageWithCallback(FragmentManager fragmentManager, String titleText, String descText, ActionCallback callback) {
        showCommon(fragmentManager, 0, 0, titleText, 0, descText, R.string.got_it, 0, callback);
    }

    /**
     * Resource texts with no icon and no callback, so the got-it tap only dismisses.
     */
    public static void showStyleRequiredDialog(FragmentManager fragmentManager) {
        showCommon(fragmentManager, 0, R.string.style_required_title, null, R.string.style_required_desc, null, R.string.got_it, 0, null);
    }

    public static void showSensitiveWordDialog(FragmentManager fragmentManager) {
        showCommon(fragmentManager, 0, R.string.sensitive_word_title, null, R.string.sensitive_word_desc, null, R.string.got_it, 0, null);
    }

    /**
     * Shared builder for the later factories. It leaves reorderButtons false and customLayoutRes
     * zero, and it sets both resource and string forms, where a nonzero resource takes precedence.
     */
    private static void showCommon(FragmentManager fragmentManager, @DrawableRes int iconRes, @StringRes int titleRes, String titleText, @StringRes int descRes, String descText, @StringRes int okTextRes, @StringRes int cancelTextRes, ActionCallback callback) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.topVisible = false;
            dialogFragment.iconRes = iconRes;
            dialogFragment.titleRes = titleRes;
            dialogFragment.titleText = titleText;
            dialogFragment.descRes = descRes;
            dialogFragment.descText = descText;
            dialogFragment.okTextRes = okTextRes;
            dialogFragment.cancelTextRes = cancelTextRes;
            dialogFragment.customLayoutRes = 0;
            dialogFragment.callback = callback;

            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The configuration lives only in instance fields and is not written to the bundle, so a
        // dialog restored from saved state would lack its content and callback; it dismisses
        // itself, and inflation still continues so a view is returned.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogCommonBinding.inflate(inflater, container, false);
        binding.btnClose.setVisibility(topVisible ? View.VISIBLE : View.INVISIBLE);
        if (iconRes != 0) {
            binding.ivTop.setImageResource(iconRes);
        } else {
            binding.ivTop.setVisibility(View.GONE);
        }
        // For example, showStyleRequiredDialog passes a resource and null text, so the resource is
        // shown; showInfo passes zero and a string, so the string is shown.
        if (titleRes != 0) {
            binding.tvTitle.setText(titleRes);
        } else if (titleText != null) {
            binding.tvTitle.setText(titleText);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }

        if (descRes != 0) {
            binding.tvDesc.setText(descRes);
        } else if (descText != null) {
            binding.tvDesc.setText(descText);
        } else {
            binding.tvDesc.setVisibility(View.GONE);
        }

        if (okTextRes != 0) {
            binding.btnOk.setText(okTextRes);
        } else {
            binding.btnOk.setVisibility(View.GONE);
        }
        if (cancelTextRes != 0) {
            binding.btnCancel.setText(cancelTextRes);
        } else {
            binding.btnCancel.setVisibility(View.GONE);
        }
        if (reorderButtons) {
            // Move the ok button to the end of the button row
            binding.lyBtn.removeView(binding.btnOk);
            binding.lyBtn.addView(binding.btnOk);
        }

        // The ad area is filled only when a custom layout was given and canUseFreeTrial returns
        // false.
        if (customLayoutRes != 0 && !AppPreferences.canUseFreeTrial(getContext())) {
            // With attachToRoot true, inflate returns the parent, so adLayout is
            // binding.adContainer itself, and the loop below scans the container's direct
            // children.
            ViewGroup adLayout = (ViewGroup) inflater.inflate(
                    customLayoutRes,
                    binding.adContainer,
                    true
            );

            // Keeps only the first NativeView child; if none matches, adView stays null and
            // onDestroyView skips it.
            for (int i = 0; i < adLayout.getChildCount(); i++) {
                if (adLayout.getChildAt(i) instanceof NativeView) {
                    adView = (NativeView) adLayout.getChildAt(i);
                    break;
                }
            }
        }

        // Close maps to onPrimary, ok to onSecondary and cancel to onCancel.
        binding.btnClose.setOnClickListener(this::onPrimaryClicked);
        binding.btnOk.setOnClickListener(this::onSecondaryClicked);

        binding.btnCancel.setOnClickListener(this::onCancelClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clears the ad container and then the ad view's own children before the base teardown
        // runs.
        if (null != binding) {
            binding.adContainer.removeAllViews();
        }

        if (null != adView) {
            adView.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss();
        }
    }

    /**
     * All four methods are no-ops by default, so callers override only the ones they need.
     */
    public interface ActionCallback {
        default void onPrimary() {

        }
        default void onCancel() {

        }
        default void onSecondary() {

        }
        default void onDismiss() {

        }
    }

    /**
     * The only event value sent, and only by show(FragmentManager, DialogEventListener) on an ok
     * tap.
     */
    public static final int EVENT_CONFIRM = 1;

    public interface DialogEventListener {
        void onEvent(int event);
    }

    /**
     * An ok tap calls onConfirm and then onPositive; cancel calls onNegative. The close button and
     * dismissal keep the no-op defaults unless overridden.
     */
    public interface DialogActionListener extends ActionCallback {
        default void onConfirm() {

        }
        default void onPositive() {

        }
        default void onNegative() {

        }
        @Override
        default void onSecondary() {
            onConfirm();
            onPositive();
        }
        @Override
        default void onCancel() {
            onNegative();
        }
    }

    /**
     * An ok tap calls onPositiveClick and then onRetry; cancel calls onNegativeClick.
     */
    public interface ConfirmCallback extends ActionCallback {
        default void onPositiveClick() {

        }
        default void onNegativeClick() {

        }
        default void onRetry() {

        }
        @Override
        default void onSecondary() {
            onPositiveClick();
            onRetry();
        }
        @Override
        default void onCancel() {
            onNegativeClick();
        }
    }

    /**
     * Implementers must supply all three methods; the close button, through onPrimary, reaches
     * onDialogCancel.
     */
    public interface CommonDialogInterface extends ActionCallback {
        void onDialogPositiveClick();

        void onDialogNegativeClick();

        void onDialogCancel();

        @Override
        default void onSecondary() {
            onDialogPositiveClick();
        }
        @Override
        default void onCancel() {
            onDialogNegativeClick();
        }
        @Override
        default void onPrimary() {
            onDialogCancel();
        }
    }
}
