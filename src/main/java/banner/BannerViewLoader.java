package banner;

import android.content.Context;
import android.view.View;

/**
 * Makes the pages of a {@link com.youth.banner.RecycleBanner}: one view per item, filled and released by the host.
 */
public interface BannerViewLoader<T extends View> {

    T createView(Context context, int position);

    void releaseView(Context context, T view);

    void displayImage(Context context, Object path, T view);
}
