/*
 * Shows a star-rating prompt and, depending on the stars picked, opens the store page, opens an
 * intent chooser, or just closes. Touches on the star row set rating and redraw the emoji, the
 * texts and the submit button through showRating. The close and submit buttons then call a
 * RatingCallback built in onViewCreated. Each branch logs an event, updates
 * AppPreferences.ChanceCounter where needed and dismisses. onCreate records that the prompt was
 * shown, and the key and cancel listeners from onCreateDialog also dismiss it.
 */
package com.ai.photoart.fx.ui.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.databinding.DialogFiveRateTipBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

public class FiveRateTipDialogFragment extends BaseDialogFragment {

    /**
     * 0 means no star chosen yet; onStarTouch sets it to a value from 1 to 5, and it never returns
     * to 0.
     */
    private int rating = 0;
    private float touchX;
    private DialogFiveRateTipBinding binding;
    /**
     * Stays null until onViewCreated, which assigns it before setupViews wires the clicks.
     */
    private RatingCallback callback;

    /**
     * Handler for the close button. The submit button's visibility shows whether any star was
     * touched. If it is hidden, rating is still 0 and onClose runs. If it is visible, 5 stars
     * leads to onDismissFiveStars and 1 to 4 stars leads to onDismissLowStars.
     */
    private void onActionClick(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Disabling the button stops a quick second tap from firing a callback twice before the
        // dialog goes away. It is never re-enabled because every callback dismisses.
        view.setEnabled(false);
        if (callback != null) {
            if (binding.btnSubmit.getVisibility() != View.VISIBLE) {
                callback.onClose();
            } else {
                if (rating == 5) {
                    callback.onDismissFiveStars();
                } else {
                    callback.onDismissLowStars();
                }
            }
        }
    }

    /**
     * Submit is visible only after showRating, so rating is 1 to 5 here: 5 takes the rate path,
     * and any lower score goes to feedback with that score.
     */
    private void onSubmitClick(View view) {
        if (callback != null) {
            if (rating == 5) {
                callback.onRateClick();
            } else {
                callback.onFeedbackClick(rating);
            }
        }
    }

    /**
     * event.getX() is in layoutStars' coordinates, while getLeft and getRight are in each star's
     * parent's coordinates, so the stars must be direct children of that layout. Example: if star
     * 2 spans 100 to 180 and x is 150, rating becomes 2. The bounds are strict, so an x on an edge
     * or in a gap keeps the previous rating.
     */
    private boolean onStarTouch(View view, MotionEvent event) {

        touchX = event.getX();
        Logger2.infoTagged(ObfuscatedStrings.decrypt("", "")
                , ObfuscatedStrings.decrypt("", "") + touchX);

        if (touchX > binding.ivStar1.getLeft() && touchX < binding.ivStar1.getRight()) {
            showRating(1);
            rating = 1;
        } else if (touchX > binding.ivStar2.getLeft() && touchX < binding.ivStar2.getRight()) {
            showRating(2);
            rating = 2;
        } else if (touchX > binding.ivStar3.getLeft() && touchX < binding.ivStar3.getRight()) {
            showRating(3);
            rating = 3;
        } else if (touchX > binding.ivStar4.getLeft() && touchX < binding.ivStar4.getRight()) {
            showRating(4);
            rating = 4;
        } else if (touchX > binding.ivStar5.getLeft() && touchX < binding.ivStar5.getRight()) {
            showRating(5);
            rating = 5;
        }

        // Returning true for every event keeps the layout receiving the rest of the gesture after
        // ACTION_DOWN, so dragging across the row updates the rating as it goes.
        return true;
    }

    /**
     * Acts only on the back key's release and consumes it. It dismisses with state loss allowed,
     * then calls the fragment's onCancel with this dialog.
     */
    private boolean onKeyDismiss(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismissAllowingStateLoss();
            onCancel(dialog);
            return true;
        }
        return false;
    }

    /**
     * Any cancel of the dialog also dismisses the fragment, allowing state loss.
     */
    private void onCancelDismiss(DialogInterface dialog) {
        dismissAllowingStateLoss();
    }

    /**
     * A score of 5 labels the button rate_us, and every lower score labels it feedback. Making the
     * button visible here is what onActionClick reads as a chosen star. Each case fills stars 1
     * through the score and empties the rest. The emoji is good for 4 and 5, normal for 3 and bad
     * for 1 and 2. A score outside 1 to 5 changes only the button.
     */
    private void showRating(int score) {
        binding.btnSubmit.setText(score == 5 ? R.string.rate_us : R.string.feedback);
        binding.btnSubmit.setVisibility(View.VISIBLE);

        switch (score) {
            case 5:
                binding.ivStar1.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar2.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar3.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar4.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar5.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivEmoji.setImageResource(R.drawable.ic_dialog_emoji_good);
                binding.tvTitle.setText(R.string.rate_dialog_5_stars_txt);
                binding.tvContent.setText(R.string.to_store);
                break;
            case 4:
                binding.ivStar1.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar2.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar3.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar4.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar5.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivEmoji.setImageResource(R.drawable.ic_dialog_emoji_good);
                binding.tvTitle.setText(R.string.rate_dialog_4_stars_txt);
                binding.tvContent.setText(R.string.welcome_feedback);
                break;
            case 3:
                binding.ivStar1.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar2.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar3.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar4.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivStar5.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivEmoji.setImageResource(R.drawable.ic_dialog_emoji_normal);
                binding.tvTitle.setText(R.string.rate_dialog_3_stars_txt);
                binding.tvContent.setText(R.string.welcome_feedback);
                break;
            case 1:
                binding.ivStar1.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar2.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivStar3.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivStar4.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivStar5.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivEmoji.setImageResource(R.drawable.ic_dialog_emoji_bad);
                binding.tvTitle.setText(R.string.rate_dialog_1_stars_txt);
                binding.tvContent.setText(R.string.welcome_feedback);
                break;
            case 2:
                binding.ivStar1.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar2.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar3.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivStar4.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivStar5.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivEmoji.setImageResource(R.drawable.ic_dialog_emoji_bad);
                binding.tvTitle.setText(R.string.rate_dialog_2_stars_txt);
                binding.tvContent.setText(R.string.welcome_feedback);
        }

    }

    /**
     * Any exception from show, such as an IllegalStateException after the manager has saved its
     * state, is printed and swallowed, so the prompt simply does not appear.
     */
    public static void showFiveRateTip(FragmentManager fm) {
        try {
            new FiveRateTipDialogFragment().show(fm, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void show(FragmentManager fm) {
        showFiveRateTip(fm);
    }


    @SuppressLint("ClickableViewAccessibility")
    public void setupViews() {
        binding.ivEmoji.setImageResource(R.drawable.ic_dialog_rate_top);
        binding.tvTitle.setText(R.string.thanks_for_your_support);
        binding.tvContent.setText(R.string.give_us_five_star);

        binding.btnClose.setOnClickListener(this::onActionClick);
        binding.btnSubmit.setVisibility(View.GONE);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
        binding.layoutStars.setOnTouchListener(this::onStarTouch);

    }

    /**
     * Builds an intent from fixed strings plus the app name and opens a chooser. Any exception is
     * printed and ignored, so onFeedbackClick still records feedback and dismisses.
     */
    public void shareApp() {
        try {
            Intent shareIntent = new Intent(ObfuscatedStrings.decrypt("", ""));
            shareIntent.putExtra(ObfuscatedStrings.decrypt("", ""), new String[]{ObfuscatedStrings.decrypt("", "")});
            shareIntent.putExtra(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + getString(R.string.app_name));
            shareIntent.putExtra(ObfuscatedStrings.decrypt("", ""), "");
            shareIntent.setType(ObfuscatedStrings.decrypt("", ""));
            getContext().startActivity(Intent.createChooser(shareIntent, ObfuscatedStrings.decrypt("", "")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The count is updated on each fragment creation, including recreation from saved state.
        AppPreferences.ChanceCounter.markShown(getContext());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A plain Dialog that uses the fragment's theme; its key and cancel listeners both end in
        // dismissAllowingStateLoss.
        Dialog dialog = new Dialog(getContext(), getTheme());
        dialog.setOnKeyListener(this::onKeyDismiss);
        dialog.setOnCancelListener(this::onCancelDismiss);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment places the returned root into the
        // dialog itself.
        binding = DialogFiveRateTipBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Every branch logs its event first and dismisses last. The feedback and rate branches
        // update ChanceCounter before the dismiss call.
        callback = new RatingCallback() {
            @Override
            public void onClose() {
                EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                dismissAllowingStateLoss();
            }

            @Override
            public void onFeedbackClick(int rate) {
                EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                // Feedback for 1 to 4 stars opens the chooser and marks feedback as sent.
                shareApp();
                AppPreferences.ChanceCounter.markFeedbackSent(getContext());
                dismissAllowingStateLoss();
            }

            @Override
            public void onDismissFiveStars() {
                EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                dismissAllowingStateLoss();
            }

            @Override
            public void onDismissLowStars() {
                EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                dismissAllowingStateLoss();
            }

            @Override
            public void onRateClick() {
                EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                DeviceUtils.openStorePage(getContext(), ObfuscatedStrings.decrypt("", ""));
                AppPreferences.ChanceCounter.markRated(getContext());
                dismissAllowingStateLoss();
            }
        };

        setupViews();

    }


    /**
     * The five outcomes of the prompt, implemented in onViewCreated.
     */
    public interface RatingCallback {

        void onClose();

        void onFeedbackClick(int rate);

        void onDismissFiveStars();

        void onDismissLowStars();

        void onRateClick();

    }

}
