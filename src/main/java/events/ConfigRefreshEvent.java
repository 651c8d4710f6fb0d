/*
 * Immutable event holding one untyped payload; callers must cast getData themselves.
 */
package events;

/**
 * 全局配置刷新，data 为新的配置数据。
 */
public class ConfigRefreshEvent {
    private final Object data;

    public ConfigRefreshEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
