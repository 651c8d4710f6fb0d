package com.ai.photoart.fx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.material.model.MaterialCategory2;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The studio and templates pages of another version, each hosted alone as a tab would host it. The templates page
 * inflates its data-bound see-all footer as it opens, which stops in the mapper's hidden tag check (README).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStudioTemplatesTest {

    private static View host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    @Test
    public void studioPageHasATabAndAHistoryPageForEachStyleCategory() {
        View view = host(new HomeStudioFragment());
        TabLayout tabs = view.findViewById(R.id.tab_layout);
        ViewPager pager = view.findViewById(R.id.view_pager);
        assertEquals(pager.getAdapter().getCount(), tabs.getTabCount());
        tabs.selectTab(tabs.getTabAt(1));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void templatesPageStopsOnlyAtItsDataBoundFooter() {
        assertEquals("layout/view_btn_see_all_0", assertThrows(IllegalArgumentException.class,
                () -> host(HomeTemplatesFragment.newInstance(MaterialCategory2.PRIMARY))).getMessage());
    }
}
