/*
 * Shows finished generation results in a swipeable pager, one page per record that has a result
 * file, and opens on the record passed to start(). onCreate first reads that starting record from
 * the launch intent or from saved state, then wires the buttons and pager, and last asks
 * RecordViewModel to load records. onRecordsLoaded filters the records, fills the adapter and
 * jumps to the starting record's page. currentPosition and currentRecord are shared state: page
 * changes rewrite them, and Save and saved state read currentRecord.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.common.utils.AnalyticsUtils;
import com.ai.photoart.fx.databinding.ActivityGenerateRecordDetailBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.viewmodel.RecordViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成记录详情
 */
public class GenerateRecordDetailActivity extends BaseActivity {
    private static final String LOG_TAG = ObfuscatedStrings.decrypt("", "");

    private static final String EXTRA_RECORD = ObfuscatedStrings.decrypt("", "");

    private ActivityGenerateRecordDetailBinding binding;

    private RecordViewModel viewModel;

    /**
     * Filtered records with a result file; the adapter holds this same list instance. It is null
     * until the first load.
     */
    private ArrayList<CustomGenerateRecord> records;

    /**
     * Record on the visible page, or null when there is no valid position; matching it in the list
     * relies on CustomGenerateRecord.equals.
     */
    @Nullable
    CustomGenerateRecord currentRecord;

    /**
     * -1 means no page chosen yet; it stays -1 if the starting record is not in the loaded list,
     * and updateCurrentRecord then clears currentRecord.
     */
    private int currentPosition = -1;

    private RecordPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityGenerateRecordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before initViewModel so that onRecordsLoaded can look up the starting record's
        // index.
        readRecordFromState(savedInstanceState);
        initViews();
        initViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.logScreenView(GenerateRecordDetailActivity.this,
                ObfuscatedStrings.decrypt("", ""));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the record is saved, not the list; after recreation the list is reloaded and the
        // page is found again by matching this record.
        outState.putParcelable(EXTRA_RECORD, currentRecord);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        // The observer is registered before loadRecords so the result of the load is delivered
        // here.
        viewModel.getRecordsLiveData().observe(this, this::onRecordsLoaded);
        viewModel.loadRecords();
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
        binding.btnDelete.setOnClickListener(this::onDeleteClicked);

        pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateCurrentRecord();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onRecordsLoaded(List<CustomGenerateRecord> customRecords) {
        // Only the first delivery that yields a non-empty list is used; later emissions are
        // ignored, so the pager is not rebuilt under the user.
        if (records != null && !records.isEmpty()) {
            return;
        }
        records = new ArrayList<>();
        for (CustomGenerateRecord record : customRecords) {
            // Records without a result file are skipped because the page fragment shows nothing
            // for them.
            if (TextUtils.isEmpty(record.getResultFilePath())) {
                continue;
            }
            records.add(record);
        }
        pagerAdapter.setRecords(records);
        // Example: if the starting record is third in the filtered list, currentPosition becomes 2
        // and page 2 is shown without animation.
        if (records.contains(currentRecord)) {
            currentPosition = records.indexOf(currentRecord);
        }
        updateCurrentRecord();
        binding.viewPager.setCurrentItem(currentPosition, false);
        // Checks the unfiltered list: the screen closes only when the load returned no records at
        // all.
        if (customRecords.isEmpty()) {
            finish();
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSaveClicked(View view) {
        GenerateRecordSaveActivity.start(GenerateRecordDetailActivity.this, currentRecord);
    }

    private void onDeleteClicked(View view) {
        CommonDialogFragment.showDeleteHistory(getSupportFragmentManager(), new RecordDeleteDialogListener(this));
    }

    /**
     * A fresh launch reads the Intent extra; a recreated activity reads the record saved in
     * onSaveInstanceState.
     */
    private void readRecordFromState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            currentRecord = getIntent().getParcelableExtra(EXTRA_RECORD);
        } else {
            currentRecord = savedInstanceState.getParcelable(EXTRA_RECORD);
        }
    }

    public static void start(Context context, CustomGenerateRecord record) {
        Intent intent = new Intent(context, GenerateRecordDetailActivity.class);
        intent.putExtra(EXTRA_RECORD, record);
        context.startActivity(intent);
    }

    /**
     * Builds one GenerateRecordItemFragment per record, reading from the list that setRecords
     * gives it.
     */
    private static class RecordPagerAdapter extends FragmentStatePagerAdapter {

        private List<CustomGenerateRecord> records;

        public RecordPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public void setRecords(List<CustomGenerateRecord> records) {
            this.records = records;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return records == null ? 0 : records.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return GenerateRecordItemFragment.newInstance(records.get(position));
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so pages always match the current list.
            return POSITION_NONE;
        }
    }

    /**
     * Out-of-range positions are clamped: with 3 records and currentPosition 5, the last record
     * (index 2) becomes current.
     */
    private void updateCurrentRecord() {
        if (currentPosition < 0 || records == null || records.isEmpty()) {
            currentRecord = null;
            return;
        }
        if (records.size() <= currentPosition) {
            currentRecord = records.get(records.size() - 1);
        } else {
            currentRecord = records.get(currentPosition);
        }
    }
}
