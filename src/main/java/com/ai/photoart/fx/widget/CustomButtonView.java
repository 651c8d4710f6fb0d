/*
 * A compound button that inflates its own layout and restyles it from a LimitCondition, a VIP type
 * and two badge flags. Attributes from XML supply the initial text and flags. Each styling setter
 * stores its value and calls updateViews, which recomputes the background, the credit label and
 * the badge visibility from all current state, so these setters may be called in any order. The
 * binding is created in initAttrs during construction, and the setters and setEnabled depend on it
 * being non-null.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.databinding.ViewCustomButtonBinding;
import com.ai.photoart.fx.settings.VipType;
import com.photo.ai.art.agecam.fx.R;

public class CustomButtonView extends FrameLayout {

    private final String lookupKey = ObfuscatedStrings.decrypt("", "");

    private ViewCustomButtonBinding binding;
    @VipType
    private int vipType = 0;
    /**
     * Starts as the condition built by obtain(false, 0) so updateViews can run before a caller
     * supplies one; setLimitCondition keeps it non-null.
     */
    @NonNull
    private LimitCondition limitCondition = LimitCondition.obtain(false, 0);

    private boolean showVip = false;
    private boolean showMagic = false;

    public CustomButtonView(@NonNull Context context) {
        super(context);
        initAttrs(context, null);
    }

    public CustomButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public CustomButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Reads the text and both flags by styleable index (0 text, 1 magic, 2 vip) and recycles the
     * array before inflating. Inflating with attachToRoot true adds the layout as this view's
     * child. The XML text is applied only when present, so otherwise the layout's own default
     * stays.
     */
    private void initAttrs(@NonNull Context context,@Nullable AttributeSet attributeSet) {
        CharSequence buttonText = null;
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomButtonView);
            buttonText = typedArray.getText(0);
            showVip = typedArray.getBoolean(2, false);
            showMagic = typedArray.getBoolean(1, false);
            typedArray.recycle();
        }

        binding = ViewCustomButtonBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (buttonText != null) {
            binding.textButton.setText(buttonText);
        }
        updateViews();
    }

    private void updateViews() {
        // The gradient background, and with it the VIP badge, is chosen only when checkLimit
        // returns exactly 1 for the current vipType; any other result gives the yellow background.
        boolean showGradientStyle = limitCondition.checkLimit(vipType) == 1;
        binding.viewBackground.setBackgroundResource(showGradientStyle ?
                R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);

        // The credit row hides for zero or negative counts, but its text is still set. A count of
        // 1 picks the singular string: 1 gives sth_credit, and 3 gives sth_credits filled with
        // "3".
        binding.layoutCredit.setVisibility(limitCondition.getCreditNum() > 0 ? VISIBLE :  GONE);
        binding.textCredit.setText(getResources().getString(
                limitCondition.getCreditNum() == 1 ? R.string.sth_credit : R.string.sth_credits, String.valueOf(limitCondition.getCreditNum())));

        boolean visibleForVip = showVip && showGradientStyle;
        binding.viewVip.setVisibility(visibleForVip ? VISIBLE : GONE);

        // The magic badge yields to the VIP badge, so when both flags are true and the gradient
        // style is on, only the VIP badge shows.
        boolean visibleForMagic = showMagic && !visibleForVip;
        binding.viewMagic.setVisibility(visibleForMagic ? VISIBLE : GONE);
    }

    public void setVipType(@VipType int vipType) {
        this.vipType = vipType;
        updateViews();
    }

    /**
     * Only changes the label and does not call updateViews.
     */
    public void setButtonText(CharSequence text) {
        binding.textButton.setText(text);
    }

    public void setButtonText(@StringRes int resId) {
        setButtonText(getContext().getString(resId));
    }

    /**
     * Passes the enabled state to the background, label and both badges so their state-based
     * drawables follow it; the credit views are not updated.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.viewBackground.setEnabled(enabled);
        binding.textButton.setEnabled(enabled);
        binding.viewVip.setEnabled(enabled);
        binding.viewMagic.setEnabled(enabled);
    }

    public void setLimitCondition(@NonNull LimitCondition condition) {
        this.limitCondition = condition;
        updateViews();
    }

    public void setShowMagic(boolean showMagic) {
        this.showMagic = showMagic;
        updateViews();
    }

    public void setShowVip(boolean showVip) {
        this.showVip = showVip;
        updateViews();
    }
}
