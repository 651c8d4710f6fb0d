// Stand-in for the level filter of the "grafika" filters that the app's GPUImage build carried and the published
// GPUImage (jp.co.cyberagent.android:gpuimage) lacks; the callers name it by its shrunk name. It draws the picture
// unchanged, as the plain GPUImage filter does; the level (intensity) set through C(float) is kept but not applied.
package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class g extends GPUImageFilter {

    private float level = 1f;

    public void C(float level) {
        this.level = level;
    }
}
