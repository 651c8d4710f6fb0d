/*
 * Shows one GPUImage filter at a time: both setters store the given filter under key 0 of a map,
 * rebuild the list from the map's values and hand that filter to the view. The level setter passes
 * a float to the stored filter's C and applies the filter again, so it does nothing until a setter
 * has run.
 */
package com.ai.photoart.fx.adjust;

import android.content.Context;
import android.util.AttributeSet;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g;
import jp.co.cyberagent.android.gpuimage.grafika.filter.n_2;

public class AdjustFilterSurfaceView extends GPUImageView {

    private static final String placeholder = ObfuscatedStrings.decrypt("", "");

    /**
     * Only key 0 is ever written, so this list and the map hold at most one filter.
     */
    private ArrayList<g> filterList = new ArrayList<>();
    private HashMap<Integer, g> filterMap = new HashMap<>();

    private GPUImageFilter gpuImageFilter;

    public AdjustFilterSurfaceView(Context context) {
        super(context);
    }

    public AdjustFilterSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdjustFilter(n_2 filter) {
        filterMap.put(0, filter);
        filterList.clear();
        filterList.addAll(filterMap.values());
        setFilter(filter);
    }

    public void setNormalFilter(g filter) {
        filterMap.put(0, filter);
        filterList.clear();
        filterList.addAll(filterMap.values());
        setFilter(filter);
    }

    public void setNormalFilterLevel(float level) {
        if (null == filterMap.get(0)) {
            return;
        }
        g gpuImageSdFilter = filterMap.get(0);
        gpuImageSdFilter.C(level);
        setFilter(gpuImageSdFilter);
    }
}
