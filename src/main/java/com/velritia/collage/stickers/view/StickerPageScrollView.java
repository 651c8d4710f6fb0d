/*
 * Builds the sticker tabs once, in the constructor, by listing assets/stickers. Each subfolder
 * that lists files becomes a group, and its files become StickerInfo entries whose ids count up
 * across all groups. The pager adapter creates a five-column RecyclerView grid for each tab on
 * demand, and each cell loads its picture with Glide.
 */
package com.velritia.collage.stickers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ai.photoart.fx.databinding.ScrollPageViewStickerBinding;
import com.bumptech.glide.Glide;
import com.velritia.collage.stickers.info.StickerInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The sticker page: one tab per folder of assets/stickers, each showing that folder's pictures in a
 * grid. A tap on a sticker hands it to onStickerPicked; the extend and done buttons end the sticker
 * tool as cancelled or applied.
 */
public class StickerPageScrollView extends FrameLayout {
    public static final String TOOL_STICKER = "sticker";
    private static final String STICKER_ASSET_DIR = "stickers";
    /**
     * Columns per grid row; each cell is also made a fifth of the grid's width high.
     */
    private static final int SPAN_COUNT = 5;

    public interface StickerDelegate {
        void onStickerPicked(StickerInfo stickerInfo);

        void onToolCancel(String tool);

        void onToolApply(String tool);
    }

    private final ScrollPageViewStickerBinding binding;
    /**
     * Runs parallel to groups: index i holds the tab title for groups.get(i), and loadGroups adds
     * to both lists together.
     */
    private final ArrayList<String> groupNames = new ArrayList<>();
    private final ArrayList<List<StickerInfo>> groups = new ArrayList<>();
    private StickerDelegate delegate;

    public StickerPageScrollView(Context context) {
        this(context, null);
    }

    public StickerPageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ScrollPageViewStickerBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
        binding.btnExtend.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onToolCancel(TOOL_STICKER);
            }
        });
        binding.btnDone.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onToolApply(TOOL_STICKER);
            }
        });
        // Groups must be loaded before the adapter is set, because the adapter reports
        // groups.size() as its page count and the tab layout reads the titles at setup.
        loadGroups();
        binding.viewPager.setAdapter(new GroupPagerAdapter());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    public void setDelegate(StickerDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Shows the tab of the group that holds the sticker with this id.
     */
    public void selectItem(int resId) {
        // Ids are unique across groups, so the first match decides the tab; an unknown id leaves
        // the current tab unchanged.
        for (int i = 0; i < groups.size(); i++) {
            for (StickerInfo info : groups.get(i)) {
                if (info.resId == resId) {
                    binding.viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    private void loadGroups() {
        // Ids are counted across folders in listing order. Example: two folders with 3 and 4 files
        // get ids 0 to 2 and 3 to 6.
        int id = 0;
        try {
            String[] folders = getContext().getAssets().list(STICKER_ASSET_DIR);
            if (folders == null) {
                return;
            }
            for (String folder : folders) {
                String[] files = getContext().getAssets().list(STICKER_ASSET_DIR + "/" + folder);
                // A folder that lists no files gets no tab and uses up no ids.
                if (files == null || files.length == 0) {
                    continue;
                }
                ArrayList<StickerInfo> stickers = new ArrayList<>();
                for (String file : files) {
                    StickerInfo info = new StickerInfo();
                    info.resId = id++;
                    info.groupName = folder;
                    info.imagePath = STICKER_ASSET_DIR + "/" + folder + "/" + file;
                    stickers.add(info);
                }
                groupNames.add(folder);
                groups.add(stickers);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private class GroupPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return groupNames.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the grid view itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new grid and adapter are built each time a page is instantiated; destroyItem only
            // removes the view.
            RecyclerView grid = new RecyclerView(container.getContext());
            grid.setLayoutManager(new GridLayoutManager(container.getContext(), SPAN_COUNT));
            grid.setAdapter(new StickerAdapter(groups.get(position)));
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<StickerInfo> stickers;

        StickerAdapter(List<StickerInfo> stickers) {
            this.stickers = stickers;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // The parent width is 0 before the grid is laid out, and the cell then falls back to
            // wrap_content height. Example: a 1000-pixel grid gives cells 200 pixels high, square
            // with their columns.
            int size = parent.getWidth() / SPAN_COUNT;
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(imageView) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            StickerInfo info = stickers.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            Glide.with(imageView).load("file:///android_asset/" + info.imagePath).into(imageView);
            // The listener is set on every bind, so a recycled cell reports the sticker at its
            // current position.
            imageView.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onStickerPicked(info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }
}
