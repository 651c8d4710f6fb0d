/*
 * Tests for the home tabs, each hosting fragments in a bare AppCompatActivity whose
 * FragmentManager transactions use commitNow, so lifecycle callbacks finish before the next line
 * runs. One test checks that BaseHomeFragment.create builds the model's fragment class and reports
 * show and hide to its listener. Another clicks the navbar's more item by reflection and polls the
 * main looper until the list expands. The last two write the StyleConfigCache singleton, check the
 * tab or row counts, and clear it again in finally blocks so later tests start with nothing
 * configured.
 */
package com.ai.photoart.fx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.HomeTabModel;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.databinding.ItemHomeNavbarBinding;
import com.ai.photoart.fx.databinding.ItemHomeNavbarBindingImpl;
import com.ai.photoart.fx.ui.home.adapter.HomeNavbarAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStylesItemFragment;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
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
        // Callbacks are recorded as strings in arrival order, so the final assertion checks their
        // sequence as well as their count.
        List<String> events = new ArrayList<>();
        BaseHomeFragment.TabListener listener = new BaseHomeFragment.TabListener() {
            @Override
            public void onScrollOffsetChanged(BaseHomeFragment fragment, int offset) {
                // Scroll callbacks are recorded too, so any unexpected scroll report makes the
                // list differ from the expected one.
                events.add("scroll " + offset);
            }

            @Override
            public void onVisibilityChanged(BaseHomeFragment fragment, boolean hidden) {
                events.add(hidden ? "hidden" : "shown");
            }
        };
        // The model names HomeToolboxFragment and the category "tools", and create is expected to
        // instantiate that exact class and carry the category.
        HomeTabModel model = new HomeTabModel(HomeToolboxFragment.class, "tools", R.string.ai_tools,
                R.drawable.tab_icon_ai_tools_sel, "");
        BaseHomeFragment tab = BaseHomeFragment.create(model, listener);
        assertSame(HomeToolboxFragment.class, tab.getClass());
        assertEquals("tools", tab.getTabCategory());
        // String.class is no fragment class, and create is expected to return null for it rather
        // than throw.
        assertNull("a fragment class that is no tab gives no tab",
                BaseHomeFragment.create(new HomeTabModel(String.class, "x", R.string.ai_tools,
                        R.drawable.tab_icon_ai_tools_sel, ""), listener));

        // The base class itself is hosted, so visibility reporting is checked without inflating
        // any tab screen's layout.
        BaseHomeFragment plain = BaseHomeFragment.create(new HomeTabModel(BaseHomeFragment.class, "plain",
                R.string.ai_tools, R.drawable.tab_icon_ai_tools_sel, ""), listener);
        FragmentManager fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
        // Adding reports "shown", hiding "hidden", and showing again "shown"; commitNow delivers
        // each one before the next transaction starts.
        fm.beginTransaction().add(android.R.id.content, plain).commitNow();
        fm.beginTransaction().hide(plain).commitNow();
        fm.beginTransaction().show(plain).commitNow();
        assertEquals(List.of("shown", "hidden", "shown"), events);
    }

    @Test
    public void navbarMoreItemExpandsTheCollapsedList() throws Exception {
        HomeNavbarAdapter adapter = new HomeNavbarAdapter(null);
        List<PhotoStyleRecommend> items = new ArrayList<>();
        // Seven items with ids s0 to s6: collapsed, the list holds the first four plus the more
        // item (4 + 1 = 5); expanded, all seven plus the more item (7 + 1 = 8).
        for (int i = 0; i < 7; i++) {
            items.add(new PhotoStyleRecommend());
            items.get(i).setStyleId("s" + i);
        }
        adapter.submitItems(items);
        assertEquals("collapsed: four items and the more item", 5, adapter.getItemCount());

        // A binding is built straight from the inflated item layout, so onItemClick gets a real
        // binding without a RecyclerView creating view holders.
        ItemHomeNavbarBinding more = new ItemHomeNavbarBindingImpl(null, LayoutInflater.from(
                RuntimeEnvironment.getApplication()).inflate(R.layout.item_home_navbar, null));
        // Index 4 is the fifth entry, the more item that follows the four collapsed items.
        more.setItem(adapter.getCurrentList().get(4));
        // onItemClick is not public, so it is reached by reflection with setAccessible.
        Method click = HomeNavbarAdapter.class.getDeclaredMethod("onItemClick", ItemHomeNavbarBinding.class, View.class);
        click.setAccessible(true);
        click.invoke(adapter, more, more.getRoot());
        // The expanded list may land later, so the loop sleeps and drains the main looper up to
        // 100 times, about one second, and the assertion below fails if the count never reaches 8.
        for (int i = 0; i < 100 && adapter.getItemCount() != 8; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("expanded: all items and the more item", 8, adapter.getItemCount());
    }

    @Test
    public void aTabWhoseViewIsMadeAgainShowsItsContentAgain() {
        // One business "b" with its tab categories; together with the single style put under "b",
        // each screen below is expected to end up with exactly one tab or one row.
        StyleConfigCache.getInstance().setGlobalConfig(new Gson().fromJson(
                "{\"main_config\":[{\"business_type\":\"b\",\"tab_category_list\":[\"\",\"c\"]}]}", GlobalConfig.class));
        StyleConfigCache.getInstance().putStyles("b", new ArrayList<>(List.of(new PhotoStyle())));
        try {
            // Five screens: two built by the tab helper, the main page, a grid for category "c",
            // and a styles page for business "b" and category "c".
            for (Fragment tab : List.of(tab(HomeAiPortraitFragment.class), tab(HomeDiyLabFragment.class),
                    new HomeMainFragment(), HomePageGridFragment.newInstance("c", null),
                    PhotoStylesItemFragment.newInstance("b", "c"))) {
                // Each screen gets a fresh activity, so no fragment left from the previous round
                // shares its FragmentManager.
                FragmentManager fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
                fm.beginTransaction().add(android.R.id.content, tab).commitNow();
                // a new view for the same tab, as on return from the back stack
                fm.beginTransaction().detach(tab).commitNow();
                fm.beginTransaction().attach(tab).commitNow();
                // Some screens show a TabLayout and others a RecyclerView; findViewById returns
                // null for the one that is absent, and the other is counted.
                TabLayout tabs = tab.requireView().findViewById(R.id.tab_layout);
                RecyclerView rows = tab.requireView().findViewById(R.id.recycler_view);
                assertEquals(tab.getClass().getSimpleName(), 1,
                        tabs != null ? tabs.getTabCount() : rows.getAdapter().getItemCount());
                fm.beginTransaction().remove(tab).commitNow(); // before a layout makes its data-bound rows (README)
            }
        } finally {
            // The singleton keeps its state between tests, so it is cleared here; the Seedance
            // test expects no business configured at its start.
            StyleConfigCache.getInstance().setGlobalConfig(null);
            StyleConfigCache.getInstance().putStyles("b", new ArrayList<>());
        }
    }

    @Test
    public void seedanceTabsComeBackOnceTheirBusinessIsConfigured() {
        assertEquals("no business configured yet: no tab", 0, seedanceTabCount());
        // Configuring the "text_to_video" business is expected to make one tab appear on a page
        // created afterwards.
        StyleConfigCache.getInstance().setGlobalConfig(new Gson().fromJson(
                "{\"main_config\":[{\"business_type\":\"text_to_video\"}]}", GlobalConfig.class));
        try {
            assertEquals("a later page shows the tab of the business configured since", 1, seedanceTabCount());
        } finally {
            StyleConfigCache.getInstance().setGlobalConfig(null);
        }
    }

    /**
     * A new page is hosted on each call, so its tab count reflects the configuration at the moment
     * it is created.
     */
    private static int seedanceTabCount() {
        HomeSeedanceFragment page = new HomeSeedanceFragment();
        FragmentManager fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
        fm.beginTransaction().add(android.R.id.content, page).commitNow();
        // This layout's id is tabLayout, not the tab_layout used by the other screens.
        int count = ((TabLayout) page.requireView().findViewById(R.id.tabLayout)).getTabCount();
        fm.beginTransaction().remove(page).commitNow(); // before a layout makes its pages (they stop on the empty base URL)
        return count;
    }

    private static BaseHomeFragment tab(Class<?> fragmentClass) {
        // Category "c" matches the configuration set in the test above; no listener is passed
        // because callers only host the tab.
        return BaseHomeFragment.create(new HomeTabModel(fragmentClass, "c", R.string.ai_tools,
                R.drawable.tab_icon_ai_tools_sel, ""), null);
    }
}
