/*
 * Robolectric tests of the home generate page and its item pages. One test hosts the page fragment
 * and checks that a recommendation of category 2, posted to the activity-scoped HomeViewModel,
 * moves the pager from the first tab to the second. The other two add an item page whose attach
 * throws, then work with what it had set up before the throw. One binds a photo row by hand and
 * presses its remove button; the other calls the private error handler by reflection after showing
 * the loading state.
 */
package com.ai.photoart.fx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.databinding.ItemPhotoSelectBinding;
import com.ai.photoart.fx.databinding.ItemPhotoSelectBindingImpl;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.material.model.MaterialCategory2;
import com.ai.photoart.fx.model.ChatToGenerateModel;
import com.ai.photoart.fx.ui.common.BaseActivityTest;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.viewmodel.HomeViewModel;
import com.ai.photoart.fx.ui.text2video.adapter.PhotoSelectAdapter;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import business.BusinessTypes;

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
        // commitNow makes the view exist at once, so the tabs and pager can be looked up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TabLayout tabs = fragment.requireView().findViewById(R.id.tab_layout);
        // Two tabs, with the pager starting on the first (index 0).
        assertEquals(2, tabs.getTabCount());
        ViewPager pager = fragment.requireView().findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());

        PhotoStyleRecommend recommend = new PhotoStyleRecommend();
        recommend.setCategoryId(2);
        // Posted through the activity-scoped provider; the pager moving to index 1 shows the page
        // observes that same view model instance.
        new ViewModelProvider(activity).get(HomeViewModel.class).setRecommendation(recommend);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void removingAPickedPhotoTakesItsRowAway() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeGenerateItemFragment fragment = HomeGenerateItemFragment.newInstance(MaterialCategory2.PRIMARY,
                MaterialCategory.IMAGE);
        // The model is given two paths before attach, so the photo adapter starts with two rows.
        fragment.generateModel = new ChatToGenerateModel();
        fragment.generateModel.setImagePaths(new ArrayList<>(List.of("a.jpg", "b.jpg")));
        // the page stops as it makes its view model on the empty base URL, after its photo list is set up
        assertThrows(Exception.class, () -> activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow());
        RecyclerView photos = fragment.getView().findViewById(R.id.recycler_view);
        // The photo list is the first adapter inside the ConcatAdapter.
        PhotoSelectAdapter adapter = (PhotoSelectAdapter) ((ConcatAdapter) photos.getAdapter()).getAdapters().get(0);
        photos.setAdapter(null); // its rows are data-bound (README): the test binds one by hand
        // The counter starts at the adapter's item count and follows its insert and remove
        // notices.
        int[] rows = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                rows[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                rows[0] -= count;
            }
        });
        View rowView = LayoutInflater.from(activity).inflate(R.layout.item_photo_select, null);
        // This tag is the layout tag the generated binding expects on the row's root view.
        rowView.setTag("layout/item_photo_select_0");
        ItemPhotoSelectBinding row = new ItemPhotoSelectBindingImpl(null, rowView);
        // Binding position 0 ties the remove button to a.jpg.
        adapter.onBindViewHolder(new DataBoundViewHolder<>(row), 0);
        row.removeButton.performClick();
        // Polls for up to about 1 s (100 rounds of 10 ms), idling the main looper so the removal
        // notice can arrive.
        for (int i = 0; i < 100 && rows[0] != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Removing one of the two photos leaves one row.
        assertEquals("the list shows one photo row, as the model holds", 1, rows[0]);
    }

    @Test
    public void aFailedGenerationTakesTheLoadingAway() throws Exception {
        // This screen provides isLoadingShowing(), so the loading state can be checked.
        BaseActivityTest.Screen activity = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();
        HomeGenerateItemFragment fragment = HomeGenerateItemFragment.newInstance(MaterialCategory2.PRIMARY,
                MaterialCategory.IMAGE);
        // the page stops as it makes its view model on the empty base URL: the error is handed in by hand
        assertThrows(Exception.class, () -> activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow());
        // The loading is shown first, so the test can see that the error takes it away.
        fragment.showLoading();
        // onGenerationError is private and takes a Pair of a business type and an error code.
        Method onError = HomeGenerateItemFragment.class.getDeclaredMethod("onGenerationError", Pair.class);
        onError.setAccessible(true);
        onError.invoke(fragment, new Pair<>(BusinessTypes.TEXT_TO_IMAGE, ErrorCode.UNKNOWN));
        assertFalse("the error dialog is not left under a loading spinner", activity.isLoadingShowing());
    }
}
