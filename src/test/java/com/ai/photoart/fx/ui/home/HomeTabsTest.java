package com.ai.photoart.fx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.beans.HomeTabModel;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 6, tab switching: Main makes each tab from its model and follows the tab's visibility to light its icon.
 * (Main itself stops in onCreate under Robolectric and the four tab screens inflate data-bound rows: see README.)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void tabReportsWhenItIsShownAndHidden() {
        List<String> events = new ArrayList<>();
        BaseHomeFragment.TabListener listener = new BaseHomeFragment.TabListener() {
            @Override
            public void onScrollOffsetChanged(BaseHomeFragment fragment, int offset) {
                events.add("scroll " + offset);
            }

            @Override
            public void onVisibilityChanged(BaseHomeFragment fragment, boolean hidden) {
                events.add(hidden ? "hidden" : "shown");
            }
        };
        HomeTabModel model = new HomeTabModel(HomeToolboxFragment.class, "tools", R.string.ai_tools,
                R.drawable.tab_icon_ai_tools_sel, "");
        BaseHomeFragment tab = BaseHomeFragment.create(model, listener);
        assertSame(HomeToolboxFragment.class, tab.getClass());
        assertEquals("tools", tab.getTabCategory());
        assertNull("a fragment class that is no tab gives no tab",
                BaseHomeFragment.create(new HomeTabModel(String.class, "x", R.string.ai_tools,
                        R.drawable.tab_icon_ai_tools_sel, ""), listener));

        BaseHomeFragment plain = BaseHomeFragment.create(new HomeTabModel(BaseHomeFragment.class, "plain",
                R.string.ai_tools, R.drawable.tab_icon_ai_tools_sel, ""), listener);
        FragmentManager fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
        fm.beginTransaction().add(android.R.id.content, plain).commitNow();
        fm.beginTransaction().hide(plain).commitNow();
        fm.beginTransaction().show(plain).commitNow();
        assertEquals(List.of("shown", "hidden", "shown"), events);
    }
}
