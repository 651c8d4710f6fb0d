/*
 * Re-exports BusinessTypes.VIDEO_EXTEND as a constant typed by the BusinessType interface.
 */
package business;

/**
 * 工具类生成业务
 */
public final class BusinessConstants {

    public static final BusinessType VIDEO_EXTEND = BusinessTypes.VIDEO_EXTEND;

    private BusinessConstants() {
    }
}
