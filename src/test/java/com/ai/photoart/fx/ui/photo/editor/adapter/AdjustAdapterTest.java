/*
 * Checks three editor list adapters by binding rows made from hand-built binding classes rather
 * than through the binding mapper. It covers the adjust adapter's visibility, color and alpha for
 * selected and unselected levels. It covers the pattern adapter dropping an image request when a
 * row is rebound. It also covers the filter adapter's insert positions when groups are expanded in
 * a real RecyclerView.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoEditorAdjustItem;
import com.ai.photoart.fx.databinding.ItemAdjustBinding;
import com.ai.photoart.fx.databinding.ItemAdjustBindingImpl;
import com.ai.photoart.fx.databinding.ItemFilterBinding;
import com.ai.photoart.fx.databinding.ItemFilterBindingImpl;
import com.ai.photoart.fx.databinding.ItemFilterFolderBinding;
import com.ai.photoart.fx.databinding.ItemFilterFolderBindingImpl;
import com.ai.photoart.fx.databinding.ItemPatternBinding;
import com.ai.photoart.fx.databinding.ItemPatternBindingImpl;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.model.ResourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdjustAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Inflates item_adjust with no parent and wraps it in the Impl class with a null component,
     * giving a binding the adapter can fill without a RecyclerView.
     */
    private ItemAdjustBinding newBinding() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adjust, null);
        return new ItemAdjustBindingImpl(null, view);
    }

    /**
     * Title and icon are fixed, so only index and progress vary between the rows built here.
     */
    private static PhotoEditorAdjustItem item(int index, int progress) {
        return new PhotoEditorAdjustItem(index, R.string.adjust, R.drawable.ic_editor_tool_adjust, progress);
    }

    @Test
    public void selectedLevelShowsItsSignUntouchedLevelHidesAndResetShowsNoLevel() {
        AdjustAdapter adapter = new AdjustAdapter();
        PhotoEditorAdjustItem lowered = item(1, -30);
        PhotoEditorAdjustItem untouched = item(2, 0);
        // The reset row uses index 0 with zero progress, while the untouched level uses index 2
        // with the same zero progress.
        PhotoEditorAdjustItem reset = item(0, 0);
        // Only the lowered item is selected, so the other two rows take the unselected path.
        adapter.setSelectedItem(lowered);

        ItemAdjustBinding selected = newBinding();
        adapter.bind(selected, lowered);
        // A selected row shows its level text, progress bar and selected title, with the level
        // text in the first-level color.
        assertEquals(View.VISIBLE, selected.levelText.getVisibility());
        assertEquals(View.VISIBLE, selected.progressBar.getVisibility());
        assertEquals(View.VISIBLE, selected.titleSelect.getVisibility());
        assertEquals(context.getColor(R.color.text_first_level_color), selected.levelText.getCurrentTextColor());

        ItemAdjustBinding other = newBinding();
        adapter.bind(other, untouched);
        // An unselected row at zero progress hides its progress bar, shows the normal title and
        // dims its icon to alpha 0.2.
        assertEquals(View.INVISIBLE, other.progressBar.getVisibility());
        assertEquals(View.VISIBLE, other.titleNormal.getVisibility());
        assertEquals(0.2f, other.icon.getAlpha(), 0.001f);

        ItemAdjustBinding resetRow = newBinding();
        adapter.bind(resetRow, reset);
        // The reset row hides both the level text and the progress bar.
        assertEquals(View.INVISIBLE, resetRow.levelText.getVisibility());
        assertEquals(View.INVISIBLE, resetRow.progressBar.getVisibility());
    }

    @Test
    public void patternRowReboundToColorDropsItsPendingIconLoad() {
        PatternAdapter adapter = new PatternAdapter();
        ItemPatternBinding row = new ItemPatternBindingImpl(null,
                LayoutInflater.from(context).inflate(R.layout.item_pattern, null));
        // An ONLINE pattern is bound first, so the adapter starts an image request on the row's
        // image view.
        PatternInfo online = new PatternInfo();
        online.resType = ResourceType.ONLINE;
        adapter.bind(row, online);
        // Rebinding the same row to a plain red color pattern must drop that pending request. A
        // new DrawableImageViewTarget reads the request Glide stores on the view, which is null
        // once it is cleared.
        adapter.bind(row, PatternInfo.colorInfo(Color.RED, null));
        assertNull(new DrawableImageViewTarget(row.patternImage).getRequest());
    }

    /**
     * Builds a group of two empty filters with the given id and registers it as downloaded in the
     * FilterManager singleton. That registration outlives this test within the process, and
     * distinct ids keep the two groups apart.
     */
    private static FilterGroupInfo downloadedGroup(int groupId) {
        FilterGroupInfo group = new FilterGroupInfo();
        group.groupId = groupId;
        group.items.add(new FilterInfo());
        group.items.add(new FilterInfo());
        FilterManager.getInstance().addDownloadedGroup(group);
        return group;
    }

    @Test
    public void aFilterGroupTappedAfterAnEarlierOneOpenedOpensBelowItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, inserted rows take their positions at once, so
        // findViewHolderForAdapterPosition sees the new layout after a single idle.
        list.setItemAnimator(null);
        // the binding mapper matches layout tags against hidden (empty) strings: rows are bound as the other cases do
        FilterAdapter adapter = new FilterAdapter() {
            @Override
            public ItemFilterFolderBinding createGroupViewHolder(ViewGroup parent, int groupViewType) {
                return new ItemFilterFolderBindingImpl(null, LayoutInflater.from(context).inflate(R.layout.item_filter_folder, parent, false));
            }

            @Override
            public ItemFilterBinding createChildViewHolder(ViewGroup parent, int childViewType) {
                return new ItemFilterBindingImpl(null, LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
            }
        };
        // The list is attached to the activity's content so layout runs and view holders exist for
        // the clicks below.
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Two collapsed groups occupy positions 0 and 1.
        adapter.setGroups(Arrays.asList(downloadedGroup(9101), downloadedGroup(9102)));
        shadowOf(Looper.getMainLooper()).idle();

        List<Integer> inserted = new ArrayList<>();
        // The observer is registered after the initial setGroups, so only inserts caused by
        // expanding are recorded.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        // Tapping group 0 inserts its two children at positions 1 and 2, which moves the second
        // group from position 1 to position 3.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the second group at its new position 3 must insert its children at 4, directly
        // below itself. The expected [1, 4] shows the first group stayed open and each expansion
        // counts from the tapped group's current position.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(Arrays.asList(1, 4), inserted);
    }
}
