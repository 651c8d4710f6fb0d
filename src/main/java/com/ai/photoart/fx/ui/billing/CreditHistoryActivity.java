/*
 * Lists the signed-in user's credit changes in a RecyclerView and shows a jump-to-top button once
 * the list has been scrolled far enough. onCreate inflates the layout and wires the back button,
 * adapter and scroll listener, then starts loading history. The history query runs on an io
 * thread, and its list reaches the adapter on the main thread. The subscription is kept in one
 * field and disposed on reload or destroy. Scroll state lives in two counters that the scroll
 * listener updates and the top button resets.
 */
package com.ai.photoart.fx.ui.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.CreditHistoryModel;
import com.ai.photoart.fx.common.utils.DateUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ActivityCreditHistoryBinding;
import com.ai.photoart.fx.databinding.ItemCreditHistoryBinding;
import com.ai.photoart.fx.repository.CreditHistoryRepository;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.photo.ai.art.agecam.fx.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

public class CreditHistoryActivity extends BaseActivity {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    private ActivityCreditHistoryBinding binding;
    private CreditHistoryAdapter adapter;
    private Disposable disposable;

    /**
     * Distance in pixels, the same units as dy, that must build up before the button's visibility
     * is checked again.
     */
    private final int scrollThreshold = 100;
    /**
     * Running vertical offset from the top, built by summing dy values rather than read from the
     * RecyclerView.
     */
    private int totalScrollOffset;
    /**
     * Movement since the last visibility check, reset to zero at each check.
     */
    private int scrollDelta;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreditHistoryActivity.class));
    }

    /**
     * Drops the live history subscription so a late result is not delivered to the adapter. If
     * there is nothing to dispose, it does nothing.
     */
    public void disposeEventSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreditHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        onInitialize();
        // Must run before loadCreditHistory, because the loaded list goes to the adapter created
        // here.
        setupViews();
        loadCreditHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here keeps a history result that arrives after destruction from reaching the
        // adapter.
        disposeEventSubscription();
    }

    private void onInitialize() {
    }

    private void loadCreditHistory() {
        UserInfo userInfo = UserSessionManager.getInstance().getUser();
        // With no signed-in user, nothing is queried and the list stays empty.
        if (userInfo != null) {
            // Any earlier subscription is dropped first, so only one history request feeds the
            // adapter.
            disposeEventSubscription();
            disposable = CreditHistoryRepository.getInstance()
                    .getHistoryByUid(userInfo.getUid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onHistoryLoaded);
        }
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnGotoTop.setOnClickListener(this::onScrollToTopClicked);
        adapter = new CreditHistoryAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollOffset += dy;
                scrollDelta += dy;
                // The check runs once per 100 px of movement in either direction. On a 1080 px
                // wide screen the cut-off is 540 px, so scrolling down to offset 600 shows the
                // button, and scrolling back to 500 (a delta of -100) hides it at that check.
                if (Math.abs(scrollDelta) >= scrollThreshold) {
                    scrollDelta = 0;
                    binding.btnGotoTop.setVisibility(totalScrollOffset <= DeviceUtils.getScreenWidth(CreditHistoryActivity.this) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * Declared to throw Exception so it fits RxJava's Consumer, whose accept method may throw.
     */
    private void onHistoryLoaded(List<CreditHistoryModel> historyList) throws Exception {
        adapter.submitList(historyList);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onScrollToTopClicked(View view) {
        // The jump does not report its distance as dy, so both counters and the button are reset
        // by hand to match the top position.
        binding.recyclerView.scrollToPosition(0);
        totalScrollOffset = 0;
        scrollDelta = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    /**
     * Binds each credit record to a row: a label for its change type, a formatted time, and a
     * signed credit amount coloured by direction.
     */
    public static class CreditHistoryAdapter extends DataBoundListAdapter<CreditHistoryModel, ItemCreditHistoryBinding> {

        @NonNull
        @Override
        protected ItemCreditHistoryBinding createBinding(
                ViewGroup parent
        ) {
            return ItemCreditHistoryBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
        }

        @Override
        protected void bind(
                ItemCreditHistoryBinding binding, CreditHistoryModel item
        ) {
            final Context context = binding.getRoot().getContext();
            // A row with no item or no context is left as it was.
            if (item == null || context == null) {
                return;
            }
            binding.setItem(item);
            // Known change types map to string resources, and any other value is shown as the raw
            // type text.
            if (ObfuscatedStrings.decrypt("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_subs_benefits);
            } else if (ObfuscatedStrings.decrypt("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_purchase_credits);
            } else if (ObfuscatedStrings.decrypt("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_failure_refund);
            } else if (ObfuscatedStrings.decrypt("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_custom_video_swap);
            } else if (ObfuscatedStrings.decrypt("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_custom_future_baby);
            } else if (ObfuscatedStrings.decrypt("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_custom_toon_couple);
            } else if (ObfuscatedStrings.decrypt("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_common_ai_style);
            } else if (ObfuscatedStrings.decrypt("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_common_ai_tool);
            } else {
                binding.tvType.setText(item.getChangeType());
            }
            binding.tvTime.setText(DateUtils.formatTimestamp(item.getTimestamps()
                    , ObfuscatedStrings.decrypt("", "")));
            int creditDiff = item.getCreditDiff();
            // Only gains above zero are yellow; zero and negative changes use the normal text
            // colour. Locale.ENGLISH keeps the digits ASCII whatever the device locale.
            if (creditDiff > 0) {
                binding.tvCredit.setTextColor(context.getResources().getColor(R.color.color_yellow));
                binding.tvCredit.setText(String.format(Locale.ENGLISH,
                        ObfuscatedStrings.decrypt("", ""), creditDiff));
            } else {
                binding.tvCredit.setTextColor(context.getResources().getColor(R.color.text_first_level_color));
                binding.tvCredit.setText(String.format(Locale.ENGLISH,
                        ObfuscatedStrings.decrypt("", ""), creditDiff));
            }
        }

        @Override
        protected boolean areContentsTheSame(CreditHistoryModel oldItem, CreditHistoryModel newItem) {
            return false;
        }

        @Override
        protected boolean areItemsTheSame(CreditHistoryModel oldItem, CreditHistoryModel newItem) {
            return false;
        }
    }
}
