/*
 * Immutable event carrying one ad unit id; create and of are interchangeable factories that both
 * just call the constructor.
 */
package event;

/**
 * 原生广告被关闭（点击后返回）。
 */
public class AdClickEvent {
    public final String adUnitId;

    public AdClickEvent(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static AdClickEvent create(String adUnitId) {
        return new AdClickEvent(adUnitId);
    }

    public static AdClickEvent of(String adUnitId) {
        return new AdClickEvent(adUnitId);
    }
}
