// Stand-in for the adjust filter of the "grafika" filters that the app's GPUImage build carried and the published
// GPUImage lacks; the callers name it by its shrunk name. A level filter (see export.g) used by the adjust view.
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g;

public class n_2 extends g {
}
