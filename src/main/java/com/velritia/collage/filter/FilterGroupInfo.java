package com.velritia.collage.filter;

import android.graphics.Bitmap;

import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.ui.common.ExpandableDataBoundListAdapter;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.model.ResourceType;

import java.util.ArrayList;

/**
 * A filter group: its filters, and where its files come from.
 */
public class FilterGroupInfo extends GroupBaseInfo implements ExpandableDataBoundListAdapter.ExpandableGroup<FilterInfo> {
    public ArrayList<FilterInfo> items = new ArrayList<>();
    public ResourceType resType = ResourceType.ONLINE;

    public ResourceType getResType() {
        return resType;
    }

    public Bitmap getIconBitmap() {
        return BitmapUtils.loadBitmap(icon);
    }

    @Override
    public FilterInfo getChildAt(int position) {
        return items.get(position);
    }

    @Override
    public int getChildCount() {
        return items.size();
    }

    /**
     * Only a group whose filters are on the device opens to show them.
     */
    @Override
    public boolean isExpandable() {
        return FilterManager.getInstance().isDownloaded(groupId);
    }
}
