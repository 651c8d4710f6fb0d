/*
 * Immutable event carrying one ad unit id; create and of are interchangeable factories that both
 * just call the constructor.
 */
package event;

/**
 * 原生广告被打开，需要重新加载。
 */
public class AdLoadEvent {
    public final String adUnitId;

    public AdLoadEvent(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static AdLoadEvent create(String adUnitId) {
        return new AdLoadEvent(adUnitId);
    }

    public static AdLoadEvent of(String adUnitId) {
        return new AdLoadEvent(adUnitId);
    }
}
