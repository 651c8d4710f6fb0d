package utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.asset.db.AssetEntity;
import com.photo.ai.art.agecam.fx.R;

/**
 * The review state of an asset of the asset library, and the texts that explain it.
 */
public class AssetItemUtils {

    public static final String STATUS_PENDING = "pending";

    public static final String STATUS_APPROVED = "approved";

    /**
     * 1: waiting for review, 2: approved, 3: rejected (any other status).
     */
    public static int getDisplayStatus(@NonNull AssetEntity asset) {
        if (STATUS_PENDING.equals(asset.getStatus())) {
            return 1;
        }
        return STATUS_APPROVED.equals(asset.getStatus()) ? 2 : 3;
    }

    @NonNull
    public static String getTitle(@NonNull Context context, @NonNull AssetEntity asset) {
        return context.getString(R.string.asset_library_status_rejected);
    }

    @NonNull
    public static String getDescription(@NonNull Context context, @NonNull AssetEntity asset) {
        return context.getString(R.string.asset_library_rejected_desc);
    }
}
