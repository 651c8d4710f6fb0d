/*
 * Carries no data; create returns a new empty instance on each call.
 */
package events;

/**
 * 隐私同意流程结束。
 */
public class ConsentEvent {

    public static ConsentEvent create() {
        return new ConsentEvent();
    }
}
