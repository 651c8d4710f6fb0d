package com.velritia.collage.filter;

import android.graphics.Bitmap;

import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.model.ResourceType;

import java.util.ArrayList;

/**
 * A filter group: its filters, and where its files come from.
 */
public class FilterGroupInfo extends GroupBaseInfo {
    public ArrayList<FilterInfo> items = new ArrayList<>();
    public ResourceType resType = ResourceType.ONLINE;

    public ResourceType getResType() {
        return resType;
    }

    public Bitmap getIconBitmap() {
        return BitmapUtils.loadBitmap(icon);
    }
}
