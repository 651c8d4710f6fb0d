/*
 * Immutable event pairing a placement id and an ad unit id with a load state; all fields are
 * public final, and create and of build identical instances.
 */
package event;

/**
 * 原生广告加载结果：state 1 已有缓存，2 加载成功，4 加载失败。
 */
public class AdLoadedEvent {
    public final String placementId;
    public final String adUnitId;
    public final int state;

    public AdLoadedEvent(String placementId, String adUnitId, int state) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.state = state;
    }

    public static AdLoadedEvent create(String placementId, String adUnitId, int state) {
        return new AdLoadedEvent(placementId, adUnitId, state);
    }

    public static AdLoadedEvent of(String placementId, String adUnitId, int state) {
        return new AdLoadedEvent(placementId, adUnitId, state);
    }
}
