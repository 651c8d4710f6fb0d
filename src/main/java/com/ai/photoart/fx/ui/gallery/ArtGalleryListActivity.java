/*
 * Shows every task record of one category type in a two-column list, with a title for that type,
 * an empty state and a scroll-to-top button. The type comes from the launching intent or saved
 * state. It decides the title, the records updateList keeps and the category ids the task poller
 * handles. Polling is turned on in onResume and off in onPause, so it runs only while this screen
 * is in front. A tap on a record opens its detail, shows a failure dialog or does nothing,
 * according to its status.
 */
package com.ai.photoart.fx.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityArtGalleryListBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.gallery.adapter.GenerateTaskRecordAdapter;
import com.ai.photoart.fx.ui.gallery.viewmodel.ArtGalleryViewModel;
import com.ai.photoart.fx.ui.photo.basic.PhotoBasicDefs;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.photo.ai.art.agecam.fx.R;

import app.task.GenerateTaskPoller;

import java.util.ArrayList;
import java.util.List;

public class ArtGalleryListActivity extends BaseActivity {

    /**
     * Page name passed to AdShowUtils on every resume.
     */
    private static final String pageName = ObfuscatedStrings.decrypt("", "");
    private static final String extraCategoryType = ObfuscatedStrings.decrypt("", "");

    private ActivityArtGalleryListBinding binding;

    private ArtGalleryViewModel viewModel;

    /**
     * Category type 0, 1 or 2, set by restoreCategory with 0 when no value is found; read by
     * setupViews, updateList and both polling calls.
     */
    @PhotoBasicDefs.CategoryTypeDef
    private int categoryType;

    private GenerateTaskRecordAdapter adapter;

    /**
     * Running sum of vertical scroll in pixels, used as the distance from the top of the list.
     */
    private int totalScrollY;

    /**
     * Scroll since the last visibility check, reset to 0 each time its magnitude reaches
     * scrollThreshold in either direction.
     */
    private int scrollDelta;

    /**
     * Pixels of scroll between visibility checks, so the button's visibility is not recomputed on
     * every scroll event.
     */
    private final int scrollThreshold = 100;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityArtGalleryListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // restoreCategory runs first because setupViews takes the title from categoryType and
        // updateList filters by it.
        restoreCategory(savedInstanceState, getIntent());
        setupViews();
        observeViewModel();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(extraCategoryType, categoryType);
    }

    @Override
    protected void onResume() {
        // Paired with the disable in onPause, using the same category ids, so polling for this
        // type covers only the time the screen is in front.
        super.onResume();
        // 激活这些分类的轮询
        GenerateTaskPoller.getInstance().activateCategories(
                ProcessingBusinessUtils.getCategoryIds(categoryType));
        AdShowUtils.showAdWithFallback(this, pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面不可见，停止这些分类的轮询
        GenerateTaskPoller.getInstance().disableCategories(
                ProcessingBusinessUtils.getCategoryIds(categoryType));
    }

    private void observeViewModel() {
        // Filtering by category happens in updateList; loadRecords runs after the observer is
        // attached so its result arrives there.
        viewModel = new ViewModelProvider(this).get(ArtGalleryViewModel.class);
        viewModel.getRecordsLiveData().observe(this, this::updateList);
        viewModel.loadRecords();
    }

    private void setupViews() {
        // Types 1, 2 and 0 match the section headers on the gallery home; any other value falls
        // back to the generic gallery title.
        switch (categoryType) {
            case 1:
                binding.tvTitle.setText(R.string.gallery_title_face_swap);
                break;
            case 2:
                binding.tvTitle.setText(R.string.gallery_title_custom_swap);
                break;
            case 0:
                binding.tvTitle.setText(R.string.gallery_title_common_ai);
                break;
            default:
                binding.tvTitle.setText(R.string.art_gallery);
        }

        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnGotoTop.setOnClickListener(this::onScrollToTopClicked);

        // 列表
        // 监听滚动，控制 scroll to top 显示
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY = totalScrollY + dy;
                scrollDelta = scrollDelta + dy;
                // Example: on a 1080 px wide screen the button appears once totalScrollY passes
                // 540 px, but it is only checked when a 100 px step completes, so it can change a
                // little after the exact crossing.
                if (Math.abs(scrollDelta) >= scrollThreshold) {
                    scrollDelta = 0;
                    binding.btnGotoTop.setVisibility(totalScrollY <= DeviceUtils.getScreenWidth(ArtGalleryListActivity.this) / 2 ?
                            View.GONE :
                            View.VISIBLE);
                }
            }
        });

        // 列表适配器
        int screenWidth = DeviceUtils.getScreenWidth(this);
        int space = DeviceUtils.dpToPx(this, 8.0F);
        int itemMargin = DeviceUtils.dpToPx(this, 8.0F);
        int spanCount = 2;

        int visibleWidth = screenWidth - space;
        // Two columns: with a 1080 px screen and dpToPx giving 24 for 8 dp, visibleWidth is 1056
        // and (1056 - 24 - 96) / 2 = 468 px wide, then 468 / 0.8 = 585 px tall.
        int itemWidth = (int) ((visibleWidth - itemMargin - itemMargin * 2 * spanCount) / (float) spanCount);
        int itemHeight = (int) (itemWidth / 0.8F);

        adapter = new GenerateTaskRecordAdapter(itemWidth, itemHeight, itemMargin, this::onRecordClicked);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Keeps only records whose category id belongs to categoryType. When none match, the list is
     * hidden and the empty view shown, but the adapter is not given the empty list, so it keeps
     * what it last held while hidden.
     */
    private void updateList(List<GenerateTaskRecord> records) {
        ArrayList<GenerateTaskRecord> initialRecords = new ArrayList<>();
        for (GenerateTaskRecord record : records) {
            if (ProcessingBusinessUtils.containsCategory(categoryType, record.getCategoryId())) {
                initialRecords.add(record);
            }
        }

        if (!initialRecords.isEmpty()) {
            binding.lyEmpty.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            adapter.submitList(initialRecords);
        } else {
            binding.lyEmpty.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View view) {
        // Goes through onBackPressed rather than finish, so the normal back handling applies.
        onBackPressed();
    }

    private void onScrollToTopClicked(View view) {
        binding.recyclerView.scrollToPosition(0);
        // The counters are zeroed with the jump, because the listener measures distance from the
        // top by summing dy and would otherwise keep the old offset.
        totalScrollY = 0;
        scrollDelta = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    /**
     * Same status and error mapping as on the gallery home, but the dialog uses this screen's own
     * listener, built with this activity and the record.
     */
    private void onRecordClicked(GenerateTaskRecord record) {
        if (ObfuscatedStrings.decrypt("", "").equals(record.getTaskStatus())) {
            // nothing to do for this status
        } else if (ObfuscatedStrings.decrypt("", "").equals(record.getTaskStatus())) {
            ArtGalleryDetailActivity.launch(this, record);
        } else {
            int errorTextTitle;
            int errorTextDesc;
            String resultError = record.getResultError();
            if (ObfuscatedStrings.decrypt("", "").equals(resultError)) {
                errorTextTitle = R.string.result_prohibited_content_title;
                errorTextDesc = R.string.result_prohibited_content_desc;
            } else if (ObfuscatedStrings.decrypt("", "").equals(resultError)) {
                errorTextTitle = R.string.result_no_face_detected_title;
                errorTextDesc = R.string.result_no_face_detected_desc;
            } else {
                errorTextTitle = R.string.upload_failed_title;
                errorTextDesc = R.string.upload_failed_desc;
            }

            CommonDialogFragment.showWithImage(getSupportFragmentManager(),
                    R.drawable.ic_dialog_emoji_bad,
                    errorTextTitle,
                    errorTextDesc,
                    new ArtGalleryListActivityErrorListener(this, record));
        }
    }

    /**
     * Saved state is preferred over the intent, and a missing key in either gives type 0.
     */
    private void restoreCategory(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            categoryType = savedInstanceState.getInt(extraCategoryType, 0);
        } else if (intent != null) {
            categoryType = intent.getIntExtra(extraCategoryType, 0);
        }
    }

    /**
     * The type travels as an int extra under extraCategoryType, which restoreCategory reads back.
     */
    public static void launch(Context context, @PhotoBasicDefs.CategoryTypeDef int categoryType) {
        Intent intent = new Intent(context, ArtGalleryListActivity.class);
        intent.putExtra(extraCategoryType, categoryType);
        context.startActivity(intent);
    }

}
