/*
 * String key of one feature type; the private constructor blocks instances.
 */
package constants;

/**
 * 单独的功能业务 type
 */
public final class FeatureType {

    public static final String VIDEO_EXTEND = "video_extend";

    private FeatureType() {
    }
}
