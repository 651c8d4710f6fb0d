/*
 * String key-value context map with single-key put, get and remove, plus whole-map copy, replace
 * and clear.
 */
package log.bridge;

import java.util.Map;

public interface ContextMapStore {

    void put(String key, String val);

    Map<String, String> getCopyOfContextMap();

    void setContextMap(Map<String, String> contextMap);

    void clear();

    String get(String key);

    void remove(String key);

}
