/*
 * Immutable event carrying one type string, built directly or through of.
 */
package events;

/**
 * 广告 SDK 初始化进度事件。
 */
public class ActivityEvent {
    public final String type;

    public ActivityEvent(String type) {
        this.type = type;
    }

    public static ActivityEvent of(String type) {
        return new ActivityEvent(type);
    }
}
