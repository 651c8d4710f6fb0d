/*
 * Compound view with a style list, male and female image slots, and a generate button. It keeps
 * the selected style and both image paths. Taps on the slots and the button go to
 * AiCoupleUploadCallback, and the host feeds picked images back through the setters. A tap on a
 * style row updates the selection here first, then tells the host. Every change recomputes the
 * submit state and the button's limit condition.
 */
package com.ai.photoart.fx.ui.couple.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ItemAiCoupleStyleBinding;
import com.ai.photoart.fx.databinding.ViewAiCoupleUploadBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.settings.VipType;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;

public class AiCoupleUploadView extends FrameLayout {

    private final String tag = ObfuscatedStrings.decrypt("", "");

    /**
     * Filled in by initBinding from every constructor, so the other members can rely on it.
     */
    private ViewAiCoupleUploadBinding binding;

    private StyleAdapter styleAdapter;
    private PhotoStyle selectedStyle;

    private String maleImagePath;
    private String femaleImagePath;

    private AiCoupleUploadCallback callback;

    public AiCoupleUploadView(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    public AiCoupleUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public AiCoupleUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context context) {
        // Passing this with attachToParent true makes the inflated layout a child of this
        // FrameLayout.
        binding = ViewAiCoupleUploadBinding.inflate(LayoutInflater.from(context), this, true);
        setupStyleList();
    }

    private void setupStyleList() {
        styleAdapter = new StyleAdapter();
        // Styles are read once from the cache at construction. This view does not reload them
        // later.
        styleAdapter.submitList(StyleConfigCache.getInstance().getStylesByCategory(17));
        binding.rvStyles.setAdapter(styleAdapter);

        binding.layoutMale.setOnClickListener(this::onMaleImageClick);
        binding.layoutFemale.setOnClickListener(this::onFemaleImageClick);
        binding.btnGenerate.setOnClickListener(this::onSubmitClick);

        // At construction no style or image is set yet, so generate starts disabled.
        updateSubmitState();
    }

    private void onMaleImageClick(View view) {
        if (callback != null) {
            callback.onMaleImageClick();
        }
    }

    private void onFemaleImageClick(View view) {
        if (callback != null) {
            callback.onFemaleImageClick();
        }
    }

    private void onSubmitClick(View view) {
        if (callback != null) {
            callback.onSubmit(maleImagePath, femaleImagePath);
        }
    }

    private void updateSubmitState() {
        // Needs a style and two non-empty paths. For example, with a style and a male path but an
        // empty female path, the button stays disabled.
        boolean canSubmit = selectedStyle != null && !TextUtils.isEmpty(maleImagePath) && !TextUtils.isEmpty(femaleImagePath);
        binding.btnGenerate.setEnabled(canSubmit);
        // The button's limit condition follows the current selection, so its display changes
        // whenever the style changes.
        binding.btnGenerate.setLimitCondition(LimitCondition.obtain(selectedStyle));
    }


    public String getFemaleImagePath() {
        return femaleImagePath;
    }

    public String getMaleImagePath() {
        return maleImagePath;
    }

    public void setFemaleImage(String path) {
        femaleImagePath = path;

        // The dark placeholder fills the slot while Glide loads, and the mark shows that this slot
        // now has an image.
        Glide.with(this).load(path).priority(Priority.IMMEDIATE).placeholder(R.color.color_black_800).into(binding.ivFemale);
        binding.ivFemaleMark.setVisibility(VISIBLE);
        updateSubmitState();
    }

    public void setMaleImage(String path) {
        maleImagePath = path;

        Glide.with(this).load(path).priority(Priority.IMMEDIATE).placeholder(R.color.color_black_800).into(binding.ivMale);
        binding.ivMaleMark.setVisibility(VISIBLE);
        updateSubmitState();
    }

    /**
     * The style must be non-null because its business type is read. Rebinding all rows moves the
     * selection marker to the new style.
     */
    public void setStyle(PhotoStyle style) {
        selectedStyle = style;
        styleAdapter.notifyDataSetChanged();
        updateSubmitState();
        // Records the style's business type as used in the app preferences.
        AppPreferences.BusinessFlags.markBusinessUsed(getContext(), style.getBusinessType());
    }

    public void setVipType(@VipType int vipType) {
        // Forwards the vip type to the generate button for its own display.
        binding.btnGenerate.setVipType(vipType);
    }

    public void setCallback(AiCoupleUploadCallback callback) {
        this.callback = callback;
    }

    /**
     * This adapter is an inner class so it can read selectedStyle and call setStyle and callback
     * on the enclosing view.
     */
    public class StyleAdapter extends DataBoundListAdapter<PhotoStyle, ItemAiCoupleStyleBinding> {

        @Override
        protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
            return false;
        }

        @Override
        protected void bind(ItemAiCoupleStyleBinding binding, PhotoStyle item) {
            binding.setStyle(item);
            Glide.with(binding.getRoot().getContext()).load(item.getPreviewListPic()).into(binding.image);
            // Selection is matched with equals, so a style object equal to selectedStyle is marked
            // even if it is a different instance.
            binding.selectedImage.setVisibility(item.equals(selectedStyle) ? View.VISIBLE : View.GONE);
        }

        @NonNull
        @Override
        protected ItemAiCoupleStyleBinding createBinding(ViewGroup parent) {
            ItemAiCoupleStyleBinding binding = ItemAiCoupleStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The listener is set once per created row and reads the binding's style at click
            // time, so a reused row reports the item currently bound to it.
            binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
            return binding;
        }

        private void onItemClick(ItemAiCoupleStyleBinding binding, View view) {
            // The local selection is updated before the host is told, so the row marker and the
            // host's photoStyle agree.
            AiCoupleUploadView.this.setStyle(binding.getStyle());
            if (callback != null) {
                callback.onStyleSelected(binding.getStyle());
            }
        }
    }

    /**
     * Implemented by the host screen to receive style choices, image slot taps and submissions.
     */
    public interface AiCoupleUploadCallback {

        void onStyleSelected(PhotoStyle photoStyle);

        void onMaleImageClick();

        void onFemaleImageClick();

        /**
         * 点击提交
         *
         * @param maleImagePath   男生图片
         * @param femaleImagePath 女生图片
         */
        void onSubmit(String maleImagePath, String femaleImagePath);
    }
}
