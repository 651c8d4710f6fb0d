/*
 * A paged onboarding screen for the couple intros, with one GuideItemFragment per entry returned
 * by IntroCatalog.createCoupleIntros. Skip, Next on the last page, and the action button each open
 * MainActivity on a tab and then finish this activity. onCreate inflates the binding, installs the
 * insets listener and builds the pager. It then shows an interstitial only when launched through
 * start(context, true), and finally records the promo as seen. The adapter fixes the page count
 * when it is created, and both updateNextText and onNextClicked use that count to detect the last
 * page. Back presses are ignored, so the buttons are the only way out.
 */
package com.ai.photoart.fx.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.databinding.ActivityGuideBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    /**
     * Intent extra key that start() writes and onCreate reads; both sides must use this same
     * constant for the flag to arrive.
     */
    private static final String EXTRA_SHOW_AD = ObfuscatedStrings.decrypt("", "");

    private ActivityGuideBinding binding;

    /**
     * Created in setupPager; updateNextText and onNextClicked read its count, so they must not run
     * before setupPager has assigned it.
     */
    private GuidePagerAdapter pagerAdapter;

    // ==========================================================
    // region Lifecycle
    // ==========================================================

    @Override
    public void onBackPressed() {
        // 不允许返回
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The listener fires on each insets dispatch, so the top margin and bottom padding follow
        // system bar changes instead of being set once.
        setupWindowInsets();

        setupPager();

        // Defaults to false, so an intent without the extra never shows the interstitial.
        if (getIntent().getBooleanExtra(EXTRA_SHOW_AD, false)) {
            AdShowUtils.showInterstitial(this, ObfuscatedStrings.decrypt("", ""));
        }

        // Runs on every onCreate, including when the activity is recreated, and whether or not the
        // ad was requested.
        AppPreferences.markSeenPromo(this);
    }

    // endregion


    // ==========================================================
    // region Setup
    // ==========================================================

    private void setupWindowInsets() {
        binding.rootView.setOnApplyWindowInsetsListener(this::applyInsets);
    }

    private void setupPager() {
        binding.btnSkip.setOnClickListener(this::onSkipClicked);

        // Uses the activity's fragment manager, so the page fragments belong to this activity.
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateNextText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.btnAction.setOnClickListener(this::onActionClicked);
        binding.btnNext.setOnClickListener(this::onNextClicked);

        // ViewPager does not call onPageSelected for the initial page, so the label is set by hand
        // for page 0; with a single page this already shows got_it.
        updateNextText(0);
    }

    // endregion


    // ==========================================================
    // region ViewPager 适配器
    // ==========================================================

    private static class GuidePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Taken once from the catalog size in the constructor; getCount returns this cached value
         * afterwards.
         */
        public final int pageCount;

        public GuidePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
            pageCount = IntroCatalog.createCoupleIntros(App.context()).size();
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The fragment receives only its index and looks up its own content.
            return GuideItemFragment.newInstance(position);
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
         * existing fragments.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            // 使 Pager 中的 fragment 都可以重置内容
            return POSITION_NONE;
        }
    }

    // endregion


    // ==========================================================
    // region UI helpers
    // ==========================================================

    private WindowInsets applyInsets(View v, WindowInsets insets) {
        // The cast requires lyTop to sit directly inside a ConstraintLayout; any other parent
        // throws ClassCastException here.
        ConstraintLayout.LayoutParams topLp = (ConstraintLayout.LayoutParams) binding.lyTop.getLayoutParams();
        // The top inset becomes a margin, so the top bar moves below the status bar. The bottom
        // inset becomes padding, so lyBottom's background still reaches the screen edge.
        topLp.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTop.setLayoutParams(topLp);

        binding.lyBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    private void onSkipClicked(View v) {
        MainActivity.startWithTab(GuideActivity.this, ObfuscatedStrings.decrypt("", ""));
        finish();
    }

    private void onActionClicked(View v) {
        // The catalog is rebuilt and indexed by the current page. If the page index is past the
        // end of the list, nothing is opened and the activity only finishes.
        int currentPos = binding.viewPager.getCurrentItem();
        ArrayList<IntroItemModel> introItemModels = IntroCatalog.createCoupleIntros(this);
        if (introItemModels.size() > currentPos) {
            IntroItemModel introItemModel = introItemModels.get(currentPos);
            String businessType = introItemModel.getBusinessType();
            // A business type equal to the decrypted constant only switches MainActivity's tab.
            // Every other type also starts a style flow.
            if ((ObfuscatedStrings.decrypt("", "").equals(businessType))) {
                MainActivity.startWithTab(this, ObfuscatedStrings.decrypt("", ""));
            } else {
                // A PhotoStyleRecommend is assembled locally from the page's business type plus
                // fixed op and action types, so PhotoStyleDispatcher handles it like a tapped
                // recommendation.
                PhotoStyleRecommend fakeRecommend = new PhotoStyleRecommend();
                fakeRecommend.setOpType(ObfuscatedStrings.decrypt("", ""));
                fakeRecommend.setBusinessType(businessType);
                fakeRecommend.setActionType(ObfuscatedStrings.decrypt("", ""));

                MainActivity.startWithTab(this, ObfuscatedStrings.decrypt("", ""));
                // The dispatch runs after MainActivity has been started and before finish(), using
                // this activity's fragment manager.
                PhotoStyleDispatcher.dispatchStyleClick(this, getSupportFragmentManager(), fakeRecommend, "");
            }
        }
        // Reached on every path, including the out-of-range case.
        finish();
    }

    private void onNextClicked(View v) {
        int currentPos = binding.viewPager.getCurrentItem();
        // With 3 pages, position 2 is at least 3 - 1 and opens MainActivity, while position 1
        // moves to page 2. With 0 pages the threshold is -1, so position 0 finishes immediately.
        if (currentPos >= pagerAdapter.getCount() - 1) {
            MainActivity.startWithTab(this, ObfuscatedStrings.decrypt("", ""));
            finish();
        } else {
            binding.viewPager.setCurrentItem(currentPos + 1);
        }
    }

    // endregion


    // ==========================================================
    // region Static
    // ==========================================================

    public static void start(Context context, boolean showAd) {
        Intent starter = new Intent(context, GuideActivity.class);
        starter.putExtra(EXTRA_SHOW_AD, showAd);
        context.startActivity(starter);
    }

    private void updateNextText(int position) {
        // Uses the same threshold as onNextClicked, so got_it appears exactly on the page where
        // Next leaves the guide.
        if (position < pagerAdapter.getCount() - 1) {
            binding.btnNext.setText(R.string.next);
        } else {
            binding.btnNext.setText(R.string.got_it);
        }
    }

    // endregion

}
