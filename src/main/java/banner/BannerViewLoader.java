package banner;

import android.content.Context;
import android.view.View;

/**
 * Makes the pages of a {@link com.youth.banner.RecycleBanner}: one view per item, filled and released by the host
 * (by default neither: a loader that only creates its views can be a lambda).
 */
public interface BannerViewLoader<T extends View> {

    T createView(Context context, int position);

    default void releaseView(Context context, T view) {
    }

    default void displayImage(Context context, Object path, T view) {
    }
}
