// Stand-in for the export helper of the "grafika" filters that the app's GPUImage build carried and the published
// GPUImage lacks; the callers name it by its shrunk name. It draws a picture through a filter at a level with the
// published GPUImage (see export.g for what the level filter itself draws).
package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class b {

    /**
     * The picture drawn through a filter program made for this level.
     */
    public static Bitmap e(Context context, Bitmap bitmap, GPUImageFilter filter, float level) {
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setFilter(filter);
        return gpuImage.getBitmapWithFilterApplied(bitmap);
    }

    /**
     * The picture drawn through the level filter, set to this level.
     */
    public static Bitmap b(Context context, Bitmap bitmap, g filter, float level) {
        filter.C(level);
        return e(context, bitmap, filter, level);
    }
}
