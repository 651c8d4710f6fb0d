/*
 * Shows a dialog that unlocks a resource with a rewarded ad, and shows a banner plus an optional
 * endless strip of item images. It opens in a loading state, and 500 ms later it starts
 * RewardAdViewModel. From then on, the view model's LiveData values drive the countdown text, the
 * retry state, the ad-loading overlay and the end of the flow. The caller's RewardCallback runs
 * only when the view model reports a ready ad and an earned reward. After that the dialog
 * dismisses itself. Close, Later and Subscribe all end the ad flow through the view model.
 */
package com.ai.photoart.fx.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.databinding.DialogUnlockResBinding;
import com.ai.photoart.fx.databinding.ItemResImageBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.photo.ai.art.agecam.fx.R;

import java.util.List;
import java.util.Locale;

public class UnlockResDialogFragment extends BaseDialogFragment {

    /**
     * Builds an endless list. It reports Integer.MAX_VALUE items whenever the list is non-empty,
     * and maps each adapter position back onto the real list with modulo.
     */
    public static class ResItemAdapter extends RecyclerView.Adapter<DataBoundViewHolder<ItemResImageBinding>> {

        @Nullable
        protected List<String> items;

        /**
         * A center crop, wrapped in WebpDrawableTransformation, so animated WebP images are
         * cropped the same way as still ones.
         */
        private final Transformation<Bitmap> transformation = new CenterCrop();

        /**
         * Null entries are skipped, so the recycled view keeps whatever it showed before.
         */
        protected void bindImage(ItemResImageBinding binding, String item) {
            if (item == null) {
                return;
            }

            binding.setItem(item);
            Glide.with(binding.itemImage).load(item)
                    .placeholder(R.color.color_black_800)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformation))
                    .into(binding.itemImage);
        }

        protected ItemResImageBinding createBinding(ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            return ItemResImageBinding.inflate(layoutInflater, parent, false);
        }

        @Override
        public final void onBindViewHolder(DataBoundViewHolder<ItemResImageBinding> holder, int position) {
            // With 3 items, position 7 maps to 7 % 3 = 1, the second item. onBindViewHolder is
            // only reached when getItemCount is non-zero, so items is non-null and non-empty here.
            int itemPosition = (items.size() == 0 ? position : position % items.size());
            bindImage(holder.binding, items.get(itemPosition));
            holder.binding.executePendingBindings();
        }

        @NonNull
        @Override
        public final DataBoundViewHolder<ItemResImageBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemResImageBinding binding = createBinding(parent);

            return new DataBoundViewHolder<>(binding);
        }

        /**
         * Stores the caller's list reference and redraws every row.
         */
        public void setItems(List<String> update) {
            items = update;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (items == null || items.size() == 0) {
                return 0;
            } else {
                return Integer.MAX_VALUE;
            }
        }
    }

    /**
     * Called once, only after an earned reward. Closing the dialog any other way does not call it.
     */
    public interface RewardCallback {
        void onClosed();
    }

    private DialogUnlockResBinding binding;

    /**
     * Set to the same string by the factory every time. It becomes the watch-ad prompt text.
     */
    private int descRes;

    private String titleStr;
    private String desStr;
    private String bannerImageStr;
    private List<String> itemImageStrList;

    private RewardCallback callback;
    private RewardAdViewModel viewModel;

    /**
     * Used for the banner and kept separate from the adapter's own crop.
     */
    private final Transformation<Bitmap> imageTransformation = new CenterCrop();

    public static UnlockResDialogFragment newInstance(
            FragmentManager fragmentManager,
            String titleStr,
            String desStr,
            String bannerImageStr,
            RewardCallback callback
    ) {
        return newInstanceWithItems(fragmentManager, titleStr, desStr, bannerImageStr, null, callback);
    }

    public static UnlockResDialogFragment newInstanceWithItems(
            FragmentManager fragmentManager,
            String titleStr,
            String desStr,
            String bannerImageStr,
            List<String> itemImageStrList,
            RewardCallback callback
    ) {
        // State goes into fields rather than arguments, which is why onCreateView dismisses a
        // recreated instance. A failed show is only logged, and the fragment is still returned.
        UnlockResDialogFragment fragment = new UnlockResDialogFragment();
        fragment.descRes = R.string.unlock_res_desc;
        fragment.titleStr = titleStr;
        fragment.desStr = desStr;
        fragment.bannerImageStr = bannerImageStr;
        fragment.itemImageStrList = itemImageStrList;
        fragment.callback = callback;
        try {
            fragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogUnlockResBinding.inflate(inflater, container, false);

        bindViews();
        observeViewModel();

        // The view model starts 500 ms after the view is created, while the dialog shows its
        // loading state.
        binding.getRoot().postDelayed(this::showRewardAd, 500L);

        return binding.getRoot();
    }

    /**
     * The action controls use INVISIBLE so the layout does not jump while pbWaiting spins.
     * hideLoading below is the exact reverse.
     */
    private void showLoading() {
        binding.tvWatchAd.setVisibility(View.INVISIBLE);
        binding.lyUnlockButton.setVisibility(View.INVISIBLE);

        binding.btnSubs.setVisibility(View.INVISIBLE);
        binding.ivPro.setVisibility(View.INVISIBLE);

        binding.pbWaiting.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.tvWatchAd.setVisibility(View.VISIBLE);
        binding.lyUnlockButton.setVisibility(View.VISIBLE);

        binding.btnSubs.setVisibility(View.VISIBLE);
        binding.ivPro.setVisibility(View.VISIBLE);

        binding.pbWaiting.setVisibility(View.INVISIBLE);
    }

    private void bindViews() {
        // The dialog starts with its controls hidden. They reappear through onAdFlowFinished or
        // showRetryState.
        showLoading();

        if (!TextUtils.isEmpty(titleStr)) {
            binding.tvTitle.setText(titleStr);
        }
        if (!TextUtils.isEmpty(desStr)) {
            binding.tvDes.setText(desStr);
        }
        if (descRes != 0) {
            binding.tvWatchAd.setText(descRes);
        }

        // An empty banner string leaves the layout's default image in place.
        if (!TextUtils.isEmpty(bannerImageStr)) {
            Glide.with(binding.ivBanner)
                    .load(bannerImageStr)
                    .placeholder(R.color.color_black_800)
                    .optionalTransform(WebpDrawable.class,
                            new WebpDrawableTransformation(imageTransformation))
                    .into(binding.ivBanner);
        }

        if (itemImageStrList == null || itemImageStrList.isEmpty()) {
            binding.itemsContainer.setVisibility(View.GONE);
        } else {
            binding.itemsContainer.setVisibility(View.VISIBLE);

            ResItemAdapter adapter = new ResItemAdapter();
            adapter.setItems(itemImageStrList);

            binding.recyclerView.setAdapter(adapter);

            // Keep the endless item list scrolling whenever it comes to rest
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Each leg moves 1000 px over 5000 ms with a linear interpolator, a steady
                        // 200 px per second. Each leg ends idle, which starts the next one. The
                        // same happens after the user lifts a finger.
                        recyclerView.smoothScrollBy(1000, 0, new LinearInterpolator(), 5000);
                    }
                }
            });

            // The listener only reacts to state changes, so this first leg starts the loop.
            binding.recyclerView.smoothScrollBy(1000, 0, new LinearInterpolator(), 5000);
        }

        binding.btnReward.setOnClickListener(this::onWatchClicked);
        binding.btnRewardCancel.setOnClickListener(this::onLaterClicked);
        binding.btnClose.setOnClickListener(this::onCloseClicked);

        binding.btnSubs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.btnSubs.setOnClickListener(this::onPurchaseClicked);
    }

    private void observeViewModel() {
        // The view model is scoped to this fragment. Its entrance is set before any observer is
        // attached and before start runs.
        viewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        viewModel.setEntrance(
                ObfuscatedStrings.decrypt("", "")
        );
        viewModel.getCountdown().observe(this, this::updateCountdown);
        viewModel.getAdReady().observe(this, this::onRewardReady);
        viewModel.getProgressVisible().observe(this, this::onAdLoadingChanged);
        viewModel.getFinished().observe(this, this::onAdFlowFinished);
    }

    private void showRewardAd() {
        viewModel.start(getActivity());
    }

    /**
     * The view model's counter is shown as 5 minus its value: 0 shows 5, and 3 shows 2. The
     * decrypted text is used as a format pattern that receives that one integer. Updates that
     * arrive after the binding is gone are ignored.
     */
    private void updateCountdown(Integer countdown) {
        if (binding == null) {
            return;
        }
        int displayCountdown = 5 - countdown;
        String countdownText = String.format(
                Locale.getDefault(),
                ObfuscatedStrings.decrypt("", ""),
                displayCountdown
        );
        binding.tvRewardInters.setText(countdownText);
    }

    /**
     * True goes to the reward check and false to the retry state. A null value is ignored.
     */
    private void onRewardReady(Boolean ready) {
        if (ready == null) {
            return;
        }
        if (ready) {
            onRewardEarned();
        } else {
            showRetryState();
        }
    }

    private void onAdLoadingChanged(Boolean visible) {
        if (visible == null) {
            return;
        }
        if (visible) {
            showProgressBar();
        } else {
            hideProgressBar();
        }
    }

    /**
     * Only a true value acts. It reveals the controls, hides the ad overlay and countdown row, and
     * shows the reward button again.
     */
    private void onAdFlowFinished(Boolean finished) {
        if (finished == null || !finished) {
            return;
        }
        hideLoading();
        hideProgressBar();
        binding.lyRewardInters.setVisibility(View.GONE);
        binding.btnReward.setVisibility(View.VISIBLE);
    }

    /**
     * The earned flag is cleared before the callback runs. A later ready=true then does nothing
     * unless the view model sets the flag again, so the callback and dismiss happen at most once
     * per earned reward.
     */
    private void onRewardEarned() {
        if (viewModel.isEarnedReward()) {
            viewModel.setEarnedReward(false);

            if (callback != null) {
                callback.onClosed();
            }

            dismissAllowingStateLoss();
        }
    }

    /**
     * Both overlay helpers check the binding, because LiveData can deliver after the view is gone.
     */
    private void showProgressBar() {
        if (binding != null) {
            binding.lyAdLoading.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (binding != null) {
            binding.lyAdLoading.setVisibility(View.GONE);
        }
    }

    private void onWatchClicked(View view) {
        viewModel.showAd();
    }

    /**
     * Ends the ad flow but keeps the dialog open.
     */
    private void onLaterClicked(View view) {
        viewModel.finishAdFlow();
    }

    /**
     * Ends the ad flow before dismissing, and never calls the callback.
     */
    private void onCloseClicked(View view) {
        viewModel.finishAdFlow();
        dismissAllowingStateLoss();
    }

    /**
     * Ends the ad flow and opens billing. The dialog stays open underneath.
     */
    private void onPurchaseClicked(View view) {
        viewModel.finishAdFlow();
        BillingManager.getInstance().openBillingPage(
                getContext(),
                ObfuscatedStrings.decrypt("", "")
        );
    }

    /**
     * Shows the decrypted text in the countdown row and hides the reward button. That leaves
     * Later, Close and Subscribe as the remaining actions.
     */
    private void showRetryState() {
        hideLoading();
        binding.tvRewardInters.setText(
                ObfuscatedStrings.decrypt("", "")
        );
        binding.lyRewardInters.setVisibility(View.VISIBLE);
        binding.btnReward.setVisibility(View.GONE);
    }
}
