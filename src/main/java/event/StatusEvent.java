/*
 * Immutable event with a placement id, an ad unit id, a status code and a flag, all public final;
 * of only forwards its arguments to the constructor.
 */
package event;

/**
 * 广告池状态：code 0 表示加载失败后可切换，value 为是否还有待加载的广告。
 */
public class StatusEvent {
    public final String placementId;
    public final String adUnitId;
    public final int code;
    public final boolean value;

    public StatusEvent(String placementId, String adUnitId, int code, boolean value) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.code = code;
        this.value = value;
    }

    public static StatusEvent of(String placementId, String adUnitId, int code, boolean value) {
        return new StatusEvent(placementId, adUnitId, code, value);
    }
}
