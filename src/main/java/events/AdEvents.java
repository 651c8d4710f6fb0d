/*
 * Immutable event holding a placement, an ad key and the firstShow flag, all public final; create
 * only forwards its arguments to the constructor.
 */
package events;

/**
 * 原生广告展示事件。
 */
public class AdEvents {
    public final String placement;
    public final String adKey;
    public final boolean firstShow;

    public AdEvents(String placement, String adKey, boolean firstShow) {
        this.placement = placement;
        this.adKey = adKey;
        this.firstShow = firstShow;
    }

    public static AdEvents create(String placement, String adKey, boolean firstShow) {
        return new AdEvents(placement, adKey, firstShow);
    }
}
