/*
 * A full-screen pager for one recommendation's media, opened with a shared-element transition.
 * start gives the tapped view a transition name and passes the recommendation and an info string
 * as extras. onCreate restores both from saved state or the intent and finishes when no
 * recommendation is found. Otherwise it marks the window secure, builds the pager and opens the
 * page that matches info. Page 0 shows the preview media, later pages show the original pictures
 * in list order, and the pager's transition name is cleared 300 ms after creation.
 */
package com.ai.photoart.fx.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.databinding.ActivityRecommendInfoZoomBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomFragment;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomFragment;
import com.photo.ai.art.agecam.fx.R;

public class RecommendInfoZoomActivity extends BaseActivity {

    private final static String recommendKey = ObfuscatedStrings.decrypt("", "");
    public final static String infoKey = ObfuscatedStrings.decrypt("", "");

    private ActivityRecommendInfoZoomBinding binding;

    private PhotoStyleRecommend recommend;
    private String info;

    /**
     * Page 0 shows the preview and each later page shows one original picture, so a list of n
     * originals gives n + 1 pages and a null list gives 1.
     */
    private static class RecommendPagerAdapter extends FragmentStatePagerAdapter {
        private final PhotoStyleRecommend recommend;

        public RecommendPagerAdapter(@NonNull FragmentManager fm, PhotoStyleRecommend recommend) {
            super(fm);
            this.recommend = recommend;
        }

        @Override
        public int getCount() {
            if (recommend.getOriginPicList() != null) {
                return recommend.getOriginPicList().size() + 1;
            }

            return 1;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Preview preference is the webp animation, then the video, then previewPic, and
            // finally previewListPic when previewPic is empty.
            if (position == 0) {
                // show preview media
                if (!TextUtils.isEmpty(recommend.getPreviewVideoWebp())) {
                    return PictureZoomFragment.newInstance(recommend.getPreviewVideoWebp());
                }

                if (!TextUtils.isEmpty(recommend.getPreviewVideo())) {
                    return VideoZoomFragment.newInstance(recommend);
                }

                return PictureZoomFragment.newInstance(
                        TextUtils.isEmpty(recommend.getPreviewPic()) ? recommend.getPreviewListPic() :
                                recommend.getPreviewPic());
            }

            // Shifted by one for the preview page, so for example page 3 shows original index 2.
            return PictureZoomFragment.newInstance(recommend.getOriginPicList().get(position - 1));
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager recreate every page on a data change instead of
            // keeping its old fragments.
            return POSITION_NONE;
        }
    }

    private void clearTransitionName() {
        // Runs once, 300 ms after onCreate, and leaves the pager with an empty transition name.
        binding.viewPager.setTransitionName("");
    }

    /**
     * Saved state takes precedence over the intent; returns false when neither supplies a
     * recommendation.
     */
    private boolean restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            recommend = savedInstanceState.getParcelable(recommendKey);
            info = savedInstanceState.getString(infoKey);
        } else if (intent != null) {
            recommend = intent.getParcelableExtra(recommendKey);
            info = intent.getStringExtra(infoKey);
        }
        return recommend != null;
    }

    public static void start(Activity activity, View sharedView, PhotoStyleRecommend recommend, String info) {
        Intent intent = new Intent(activity, RecommendInfoZoomActivity.class);
        // The same string resource names both the tapped view and the transition, so the entry
        // animation can pair it with the matching view in the new screen.
        sharedView.setTransitionName(activity.getString(R.string.share_pic_str));
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                sharedView,
                activity.getString(R.string.share_pic_str)).toBundle();
        intent.putExtra(recommendKey, recommend);
        intent.putExtra(infoKey, info);
        activity.startActivity(intent, options);
    }

    @Override
    public boolean useEdgeToEdge() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!restoreState(savedInstanceState, getIntent())) {
            // finishAfterTransition is used instead of finish so that a pending shared-element
            // transition can run while the screen closes.
            finishAfterTransition();
            return;
        }

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        binding = ActivityRecommendInfoZoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        RecommendPagerAdapter adapter = new RecommendPagerAdapter(getSupportFragmentManager(), recommend);
        binding.viewPager.setAdapter(adapter);

        if (recommend.getOriginPicList() != null) {
            // For example, if info is at index 2 the pager opens page 3; if info is not in the
            // list, indexOf returns -1 and the pager opens page 0, the preview.
            int index = recommend.getOriginPicList().indexOf(info);
            binding.viewPager.setCurrentItem(index + 1);
        } else {
            binding.viewPager.setCurrentItem(0);
        }

        binding.rootFrame.postDelayed(() -> clearTransitionName(), 300);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys that restoreState reads, so a recreated activity shows the
        // same recommendation and page target.
        outState.putParcelable(recommendKey, recommend);
        outState.putString(infoKey, info);
    }
}
