/*
 * Shows a list of photo styles and recommendations filtered to one tab category, which arrives as
 * a serializable intent extra and is kept across recreation through the saved state bundle.
 * onCreate reads the category first and finishes the activity without building any views if none
 * is found; otherwise it inflates the layout, pads it for system bars, wires the adapter and
 * scroll button, and observes the shared config view model. Each onResume asks the view model to
 * reload, and every config it emits rebuilds both adapter lists by matching the category tag
 * against recommend entries and business tab lists.
 */
package com.ai.photoart.fx.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.AnalyticsUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityInspirationListBinding;
import com.ai.photoart.fx.material.model.MaterialCategory2;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.home.adapter.BaseRecommendAdapter;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.photo.basic.GlobalConfigViewModel;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;

import app.strings.CommonParams;

public class InspirationListActivity extends BaseActivity {

    /**
     * Screen name reported to analytics on every resume.
     */
    private static final String screenName = ObfuscatedStrings.decrypt("", "");

    /**
     * Key under which the category is stored, both in the launch intent and in the saved state
     * bundle.
     */
    public static final String tabCategoryExtra = ObfuscatedStrings.decrypt("", "");

    private ActivityInspirationListBinding binding;
    private GlobalConfigViewModel viewModel;
    private HomeStylesAdapter stylesAdapter;

    /**
     * Non-null after a successful onCreate; click handling and list filtering both read its tag.
     */
    private MaterialCategory2 tabCategory;

    /**
     * The category must be serializable because readTabCategory reads it back with
     * getSerializableExtra.
     */
    public static void start(@NonNull Context context, @NonNull MaterialCategory2 tabCategory) {
        Intent intent = new Intent(context, InspirationListActivity.class);
        intent.putExtra(tabCategoryExtra, tabCategory);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling finish() inside onCreate skips onStart and onResume, so the null binding and
        // viewModel left by this early return are never dereferenced.
        if (!readTabCategory(savedInstanceState, getIntent())) {
            finish();
            return;
        }
        binding = ActivityInspirationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindowInsets();
        setupViews();
        // observeConfig creates the view model, so it has to run here before onResume calls
        // loadConfig.
        observeConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, and results reach populateStyles through the LiveData observer
        // registered in observeConfig.
        viewModel.loadConfig();

        AnalyticsUtils.logScreenView(this, screenName);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Mirrors the intent extra so that readTabCategory can restore the category after the
        // activity is recreated.
        outState.putSerializable(tabCategoryExtra, tabCategory);
    }

    private void setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::applyWindowInsets);
    }

    private void observeConfig() {
        viewModel = new ViewModelProvider(this).get(GlobalConfigViewModel.class);
        viewModel.getConfigLiveData().observe(this, this::onConfigChanged);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);

        stylesAdapter = new HomeStylesAdapter(R.color.color_black_900,
                3, 2, new HomeStylesAdapter.StyleClickListener() {
            @Override
            public void onStyleClick(DisplayableStyle styleDetail) {
                // The event type is set before dispatching, and the category tag is passed along
                // with the clicked style.
                CommonParams.getInstance().setEventType(CommonParams.EventType.STYLE_CLICK);
                PhotoStyleDispatcher.dispatchStyleClick(InspirationListActivity.this,
                        getSupportFragmentManager(),
                        styleDetail, tabCategory.getTag());
            }

            @Override
            public void onRecommendClick(PhotoStyleRecommend model) {
                CommonParams.getInstance().setEventType(CommonParams.EventType.RECOMMEND_CLICK);

                // The preview list is built from the tapped item together with the adapter's
                // current recommend list.
                ArrayList<PhotoStyleRecommend> list = BaseRecommendAdapter.buildRecommendList(
                        model, stylesAdapter.getRecommendList());

                int position = list.indexOf(model);
                // indexOf returns -1 when the model is not in the built list, so clamping opens
                // the preview at the first item instead of at an invalid position.
                position = Math.max(0, position);
                RecommendPreviewActivity.startList(InspirationListActivity.this, list, position);
            }
        });
        stylesAdapter.setupRecyclerView(binding.recyclerView, 1, 2, true, true);

        binding.btnScrollTop.setOnClickListener(this::onScrollTopClicked);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The button shows only once the scroll offset exceeds half the screen height: on
                // a 2000 px screen an offset of 1001 shows it and 1000 hides it.
                binding.btnScrollTop.setVisibility(recyclerView.computeVerticalScrollOffset()
                        > DeviceUtils.getScreenHeight(InspirationListActivity.this) / 2 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @NonNull
    private WindowInsetsCompat applyWindowInsets(View view, @NonNull WindowInsetsCompat windowInsets) {
        // Pads for both system bars and the display cutout, then returns the insets unconsumed so
        // child views still receive them.
        Insets systemBar = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()
                | WindowInsetsCompat.Type.displayCutout());
        binding.getRoot().setPadding(systemBar.left, systemBar.top, systemBar.right, systemBar.bottom);
        return windowInsets;
    }

    private void onConfigChanged(GlobalConfig globalConfig) {
        populateStyles(globalConfig);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onScrollTopClicked(View view) {
        binding.recyclerView.scrollToPosition(0);
        // The list is now at the top, so the button is hidden right away.
        binding.btnScrollTop.setVisibility(View.GONE);
    }

    /**
     * Both lists are rebuilt from scratch on each config emission, so entries dropped from the
     * config also disappear, and a null section yields an empty list rather than keeping the old
     * items.
     */
    private void populateStyles(@NonNull GlobalConfig mGlobalConfig) {
        ArrayList<PhotoStyleRecommend> recommendList = new ArrayList<>();
        if (mGlobalConfig.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend recommend : mGlobalConfig.getDynamicRecommend()) {
                // equals is called on the category tag, so recommendations whose dynamic tab
                // category is null never match.
                if (tabCategory.getTag().equals(recommend.getDynamicTabCategory())) {
                    recommendList.add(recommend);
                }
            }
        }
        stylesAdapter.setRecommendList(recommendList);

        ArrayList<DisplayableStyle> styleList = new ArrayList<>();
        if (mGlobalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : mGlobalConfig.getMainConfig()) {
                if (business.getTabCategoryList() != null
                        && business.getTabCategoryList().contains(tabCategory.getTag())) {
                    // Each business tagged with this category appends every cached style of its
                    // business type, in config order; two businesses with the same type add those
                    // styles twice.
                    styleList.addAll(StyleConfigCache.getInstance().getStyles(business.getBusinessType()));
                }
            }
        }
        stylesAdapter.setStyleList(styleList);
    }

    private boolean readTabCategory(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state takes precedence over the intent when the activity is recreated.
        if (savedInstanceState != null) {
            tabCategory = (MaterialCategory2) savedInstanceState.getSerializable(tabCategoryExtra);
        } else if (intent != null) {
            tabCategory = (MaterialCategory2) intent.getSerializableExtra(tabCategoryExtra);
        }
        // False when neither source holds a category, and onCreate then finishes the activity.
        return tabCategory != null;
    }
}
