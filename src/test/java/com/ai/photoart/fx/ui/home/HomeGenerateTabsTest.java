package com.ai.photoart.fx.ui.home;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.ui.home.viewmodel.HomeViewModel;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The generate page of another version: its image and video tabs, and a recommend of the video category opening the
 * video tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGenerateTabsTest {

    @Test
    public void videoRecommendOpensTheVideoTab() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeGenerateFragment fragment = new HomeGenerateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TabLayout tabs = fragment.requireView().findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        ViewPager pager = fragment.requireView().findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());

        PhotoStyleRecommend recommend = new PhotoStyleRecommend();
        recommend.setCategoryId(2);
        new ViewModelProvider(activity).get(HomeViewModel.class).setRecommendation(recommend);
        assertEquals(1, pager.getCurrentItem());
    }
}
