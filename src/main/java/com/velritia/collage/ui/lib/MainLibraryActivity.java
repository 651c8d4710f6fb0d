/*
 * Library screen with one tab per material kind, listing each kind's groups as text rows. onCreate
 * collects the filter groups and pattern groups as (id, name) pairs, stores them as pages in the
 * parallel lists tags and pages, and hands them to a pager whose tab titles are the tags. Each
 * page is a RecyclerView whose rows end the activity through onGroupPicked. The caller gets back
 * the tag and the group id.
 */
package com.velritia.collage.ui.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ai.photoart.fx.databinding.ActivityMainLibraryBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.service.material.MaterialManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The material library: one tab per kind of material (filters, backgrounds), each listing its
 * groups. Picking a group ends the screen with the kind as the result type and the group's id as
 * the result value, as PhotoResultEditorActivity reads them.
 */
public class MainLibraryActivity extends BaseActivity {

    /**
     * Request code that start uses with startActivityForResult, so the caller can match the
     * result.
     */
    public static final int REQUEST_CODE = 1006;
    /**
     * These strings are both the tab titles and the result type sent back.
     */
    public static final String LIBRARY_FILTER = "filter";
    public static final String LIBRARY_PATTERN = "pattern";

    private static final String EXTRA_LIBRARY_TAG = "library_tag";
    private static final String EXTRA_SELECTED_ID = "selected_id";

    private ActivityMainLibraryBinding binding;
    /**
     * tags and pages are parallel lists: index i in tags names the page at index i in pages, and
     * only addPage adds to either.
     */
    private final ArrayList<String> tags = new ArrayList<>();
    private final ArrayList<List<Pair<Integer, String>>> pages = new ArrayList<>();
    /**
     * Group id to show as selected, compared with every row on every tab.
     */
    private int selectedId;

    public static void start(Activity activity, String libraryTag, int selectedId) {
        Intent starter = new Intent(activity, MainLibraryActivity.class);
        starter.putExtra(EXTRA_LIBRARY_TAG, libraryTag);
        starter.putExtra(EXTRA_SELECTED_ID, selectedId);
        activity.startActivityForResult(starter, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainLibraryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // -1 is the value when the caller passed no selection.
        selectedId = getIntent().getIntExtra(EXTRA_SELECTED_ID, -1);
        binding.btnBack.setOnClickListener(v -> finish());

        // Filter groups use groupId as their id, while pattern groups use resId.
        List<Pair<Integer, String>> filterGroups = new ArrayList<>();
        for (FilterGroupInfo group : FilterManager.getInstance().getGroupList()) {
            filterGroups.add(new Pair<>(group.groupId, group.groupName));
        }
        addPage(LIBRARY_FILTER, filterGroups);

        List<Pair<Integer, String>> patternGroups = new ArrayList<>();
        for (PatternGroupInfo group : MaterialManager.getInstance().getPatternGroups()) {
            patternGroups.add(new Pair<>(group.resId, group.getName()));
        }
        addPage(LIBRARY_PATTERN, patternGroups);

        // The adapter is set after both pages exist, because its count and titles read tags.
        binding.viewPager.setAdapter(new LibraryPagerAdapter());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // A missing or unknown tag gives -1 from indexOf and leaves the pager on its first tab.
        int current = tags.indexOf(getIntent().getStringExtra(EXTRA_LIBRARY_TAG));
        if (current >= 0) {
            binding.viewPager.setCurrentItem(current);
        }
    }

    private void addPage(String tag, List<Pair<Integer, String>> groups) {
        tags.add(tag);
        pages.add(groups);
    }

    /**
     * The result is set before finish so the caller receives it.
     */
    private void onGroupPicked(String tag, int groupId) {
        Intent data = new Intent();
        data.putExtra(PhotoResultEditorActivity.EXTRA_RESULT_TYPE, tag);
        data.putExtra(PhotoResultEditorActivity.EXTRA_RESULT_VALUE, groupId);
        setResult(RESULT_OK, data);
        finish();
    }

    private final class LibraryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its own RecyclerView, so the view and the key are the same
            // object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a new RecyclerView with its own adapter; destroyItem removes it from
            // the container again.
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
            recyclerView.setAdapter(new GroupAdapter(tags.get(position), pages.get(position)));
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private final class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String tag;
        private final List<Pair<Integer, String>> groups;

        GroupAdapter(String tag, List<Pair<Integer, String>> groups) {
            this.tag = tag;
            this.groups = groups;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, so an empty anonymous subclass is used.
            return new RecyclerView.ViewHolder(textView) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Pair<Integer, String> group = groups.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(group.second);
            // The Integer id is unboxed for the compare, so a filter group and a pattern group
            // with the same id both show as selected.
            textView.setSelected(group.first == selectedId);
            // Holders are reused, so the listener is replaced on each bind and captures this row's
            // tag and id.
            textView.setOnClickListener(v -> onGroupPicked(tag, group.first));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }
}
