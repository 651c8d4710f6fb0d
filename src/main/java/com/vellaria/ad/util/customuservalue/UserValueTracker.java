/*
 * Counts the user's behaviors and the events derived from them, and uses a remotely configured
 * list of event rules to decide when a behavior should produce an analytics event.
 * UserValueCache.reload parses that rule list from RemoteConfigManager, falling back to a copy
 * kept in UserValueStore, and builds two per-country coefficient maps from it. dispatchEvent walks
 * the rules and filters each one by hours since the install time, by its trigger lists, by
 * per-condition log limits and by behavior-count ranges. Each hit is logged to Firebase,
 * optionally to AppsFlyer, and counted. Behavior and event counts are read and written through
 * UserValueStore by recordBehavior and recordEvent, so the limits hold across calls, and every
 * field shown is static, so this state is shared by all callers in the process.
 */
package com.vellaria.ad.util.customuservalue;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.appsflyer.AppsFlyerLib;
import com.google.common.reflect.TypeToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.vellaria.ad.manager.AdAnalytics;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.RemoteConfigManager;
import com.vellaria.ad.util.DateUtils;
import com.vellaria.ad.util.DeviceInfo;
import com.vellaria.ad.util.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserValueTracker {
    /**
     * Log tag for dispatchEvent; UserValueCache also uses its own TAG as the remote-config key.
     */
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    public static final String DEFAULT_KEY = ObfuscatedStrings.decrypt("", "");
    /**
     * Checked first by onAppOpen and dispatchEvent, which return at once when it is false;
     * recordBehavior, recordEvent and reportRevenue do not check it.
     */
    private static boolean enabled = true;

    /**
     * Zero means "not known yet": getInstallTime fills it on demand, and setInstallTime or
     * onAppOpen can overwrite it.
     */
    private static long installTime = 0;
    /**
     * Static flag, so fetchOnce logs its event at most once per process, however often init runs.
     */
    private static boolean fetched = false;


    /**
     * Called by UserValueCache.loadEvents when the rule list is missing or empty; fetchOnce keeps
     * repeated empty loads from logging more than once.
     */
    static void init() {
        fetchOnce();
    }


    // 判断记录的行为与传递的行为是否匹配
    private static boolean matchesBehavior(String lastBehavior, String currBehavior) {
        // Applies seven fixed pairs of constants: when the recorded behavior equals the first
        // value of a pair, the current behavior must equal the second, or the result is false. A
        // recorded behavior that equals none of the seven first values always passes, whatever the
        // current behavior is.
        if (ObjectsCompat.equals(lastBehavior, ObfuscatedStrings.decrypt("", ""))) {
            if (!ObjectsCompat.equals(currBehavior, ObfuscatedStrings.decrypt("", ""))) {
                return false;
            }
        }

        if (ObjectsCompat.equals(lastBehavior, ObfuscatedStrings.decrypt("", ""))) {
            if (!ObjectsCompat.equals(currBehavior, ObfuscatedStrings.decrypt("", ""))) {
                return false;
            }
        }

        if (ObjectsCompat.equals(lastBehavior, ObfuscatedStrings.decrypt("", ""))) {
            if (!ObjectsCompat.equals(currBehavior, ObfuscatedStrings.decrypt("", ""))) {
                return false;
            }
        }

        if (ObjectsCompat.equals(lastBehavior, ObfuscatedStrings.decrypt("", ""))) {
            if (!ObjectsCompat.equals(currBehavior, ObfuscatedStrings.decrypt("", ""))) {
                return false;
            }
        }

        if (ObjectsCompat.equals(lastBehavior, ObfuscatedStrings.decrypt("", ""))) {
            if (!ObjectsCompat.equals(currBehavior, ObfuscatedStrings.decrypt("", ""))) {
                return false;
            }
        }

        if (ObjectsCompat.equals(lastBehavior, ObfuscatedStrings.decrypt("", ""))) {
            if (!ObjectsCompat.equals(currBehavior, ObfuscatedStrings.decrypt("", ""))) {
                return false;
            }
        }

        if (ObjectsCompat.equals(lastBehavior, ObfuscatedStrings.decrypt("", ""))) {
            if (!ObjectsCompat.equals(currBehavior, ObfuscatedStrings.decrypt("", ""))) {
                return false;
            }
        }

        return true;
    }

    // 判断某个行为是否会触发前置条件中的某个条件
    private static boolean triggersOn(CustomEventCondition condition, String behavior) {
        // Linear scan over the condition's trigger names using exact, null-tolerant equality. A
        // null trigger list yields false, and a null behavior matches only a null entry.
        List<String> triggers = condition.getTriggers();
        if (triggers != null) {
            for (int k = 0; k < triggers.size(); k++) {
                String t = triggers.get(k);
                if (ObjectsCompat.equals(behavior, t))
                    return true;
            }
        }

        return false;
    }

    // 判断某个行为是否会触发前置条件中的某个条件
    private static boolean hasTrigger(UserValueEvent event, String behavior) {
        // Used as a cheap pre-check in dispatchEvent: it is true as soon as any non-null condition
        // lists the behavior as a trigger, and false for a null condition list.
        List<CustomEventCondition> conditions = event.getConditions();
        if (conditions == null) {
            return false;
        }

        boolean matched = false;
        for (int i = 0; i < conditions.size(); i++) {
            CustomEventCondition condition = conditions.get(i);
            if (condition == null)
                continue;

            matched = triggersOn(condition, behavior);

            if (matched)
                return true;
        }

        // Reaching this line means no condition matched, so this always returns false.
        return matched;
    }

    public static void reportValue() {
        // Sends the float total that reportRevenue has accumulated through the normal rule
        // evaluation, with that total as the base value.
        float value = UserValueStore.getFloatValue();
        dispatchEvent(ObfuscatedStrings.decrypt("", ""), value, ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(value);
    }

    // 通过key获取event name
    public static String mapEventName(String eventKey) {
        // Fixed chain of six key-to-name pairs; the first equal key wins, and an unknown or null
        // key yields an empty string.
        if (ObjectsCompat.equals(eventKey, ObfuscatedStrings.decrypt("", ""))) {
            return ObfuscatedStrings.decrypt("", "");
        }

        if (ObjectsCompat.equals(eventKey, ObfuscatedStrings.decrypt("", ""))) {
            return ObfuscatedStrings.decrypt("", "");
        }

        if (ObjectsCompat.equals(eventKey, ObfuscatedStrings.decrypt("", ""))) {
            return ObfuscatedStrings.decrypt("", "");
        }

        if (ObjectsCompat.equals(eventKey, ObfuscatedStrings.decrypt("", ""))) {
            return ObfuscatedStrings.decrypt("", "");
        }

        if (ObjectsCompat.equals(eventKey, ObfuscatedStrings.decrypt("", ""))) {
            return ObfuscatedStrings.decrypt("", "");
        }

        if (ObjectsCompat.equals(eventKey, ObfuscatedStrings.decrypt("", ""))) {
            return ObfuscatedStrings.decrypt("", "");
        }

        return "";
    }

    // 获得某个行为的触发次数
    // 返回-1表示数据不存在
    public static int getBehaviorCount(String behavior) {
        // Three outcomes: -1 when the store reports the counts as loaded but holds no list, which
        // callers treat as "not ready"; the times of the first entry with an equal name; otherwise
        // 0. Example: stored [{A,3}] gives 3 for "A" and 0 for "B".
        List<BehaviorCountBean> beans = UserValueStore.getBehaviorCounts();
        if (beans == null && UserValueStore.isBehaviorCountsLoaded()) {
            return -1;
        }

        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                BehaviorCountBean b = beans.get(i);
                if (b == null)
                    continue;

                if (ObjectsCompat.equals(behavior, b.getBehaviorName()))
                    return b.getBehaviorTimes();
            }
        }

        return 0;
    }

    // 获得事件的上报次数
    // 返回-1表示数据不存在
    public static int getEventCount(String event, String value) {
        // Same lookup as getBehaviorCount, but keyed on the (event name, event id) pair; both must
        // match. Example: stored [{E,x,2}] gives 2 for (E,x) and 0 for (E,y).
        List<EventCountBean> beans = UserValueStore.getEventCounts();
        if (beans == null && UserValueStore.isEventCountsLoaded()) {
            return -1;
        }

        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                EventCountBean b = beans.get(i);
                if (b == null)
                    continue;

                String et = b.getEventName();
                String ev = b.getEventId();
                if (ObjectsCompat.equals(event, et) && ObjectsCompat.equals(value, ev)) {
                    return b.getLogCount();
                }
            }
        }

        return 0;
    }

    public static long getInstallTime() {
        // Fills the cached value from AdAnalytics.getLastShowTime on first use; if that also gives
        // 0, the lookup runs again on the next call.
        if (installTime == 0) {
            installTime = AdAnalytics.getLastShowTime(AdConfig.appContext);

        }

        return installTime;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    // appsflyer上报
    private static void logAppsFlyerEvent(String eventName, Map<String, Object> eventValue) {
        // Any exception from the SDK is printed and swallowed, so a failed report does not stop
        // dispatchEvent from logging to Firebase and recording the event. No completion listener
        // is passed.
        try {
            AppsFlyerLib.getInstance().logEvent(AdConfig.appContext, eventName, eventValue, null);
        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    /**
     * The optional first vararg overrides the stored install time before anything else is read;
     * any further values are ignored.
     */
    public static void onAppOpen(Context context, long... args) {
        if (!enabled) {
            return;
        }
        if (args.length > 0) {
            setInstallTime(args[0]);
        }

        // Without a positive install time no day count can be derived, so nothing is dispatched.
        if (getInstallTime() <= 0) {
            return;
        }

        long current = System.currentTimeMillis();
        // 计算安装后其运行天数
        int daysAfterInstall = DateUtils.daysBetween(getInstallTime(), current);
        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(daysAfterInstall);

        // Only from day one onward: the rules are reloaded with fetch=false, which reuses the
        // remote or stored JSON without saving it, and then the day count is dispatched as the
        // value. Example: a count of 3 dispatches with value 3.0.
        if (daysAfterInstall > 0) {
            // 重新加载数据
            UserValueCache.reload(false);

            dispatchEvent(ObfuscatedStrings.decrypt("", ""), daysAfterInstall, ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        }

    }

    // 事件上报支持
    public static void dispatchEvent(String behaviorName, double value, String param, String behaviorParam) {
        // behaviorName selects rules through their trigger lists, value is the base amount that is
        // scaled and logged, param is passed into the logs, and behaviorParam is both counted and
        // compared by matchesBehavior.
        if (!enabled) {
            return;
        }

        // This check comes before recording, so a behavior reported while no rules are loaded is
        // not counted either.
        if (UserValueCache.events == null || UserValueCache.events.isEmpty()) {
            Logger2.logVerboseTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            return;
        }

        // The behavior is counted before the rules are checked, so the current occurrence already
        // counts toward detail ranges: a first occurrence reads as 1 and passes a minTimes of 1.
        if (!TextUtils.isEmpty(behaviorParam)) {
            // 记录行为
            recordBehavior(behaviorParam);

            Logger2.logVerboseTagged(TAG, ObfuscatedStrings.decrypt("", "") + behaviorParam);
        }

        for (int i = 0; i < UserValueCache.events.size(); i++) {
            UserValueEvent event = UserValueCache.events.get(i);
            if (event == null) {
                continue;
            }

            String eventName = event.getEventName();

            // 使用安装的小时数
            int hours = DateUtils.hoursBetween(getInstallTime(), System.currentTimeMillis());

            // Each bound of -1 is disabled; the window is inclusive, so 5 hours passes minHours 5
            // and maxHours 10, while 11 hours is skipped.
            int minHours = event.getMinHours();
            if (minHours != -1) {
                if (hours < minHours) {
                    continue;
                }
            }

            int maxHours = event.getMaxHours();
            if (maxHours != -1) {
                if (hours > maxHours) {
                    continue;
                }
            }

            // 判断最上层条件是否满足，存在任意一个就算满足
            boolean hasTrigger = hasTrigger(event, behaviorName);
            if (!hasTrigger) {
                continue;
            }

            //  如果内容是满足的则触发一次

            double conditionCoefficient = 0;
            boolean isHitEventCondition = false;
            String hitEventId = null;
            List<CustomEventCondition> conditions = event.getConditions();
            if (conditions == null) {
                continue;
            }

            // Conditions are tried in list order, and the first one that triggers and passes all
            // its details is the hit (see the break below), so ordering in the config decides
            // which event id is logged.
            for (int j = 0; j < conditions.size(); j++) {
                CustomEventCondition condition = conditions.get(j);
                if (condition == null) {
                    continue;
                }

                // 判断最上层条件是否满足
                if (!triggersOn(condition, behaviorName)) {
                    continue;
                }

                boolean noMoreLog = false;

                // 判断上报次数限制
                int maxCount = condition.getMaxCount();
                String eventId = condition.getEventId();
                // Counts are kept per (event name, condition event id), so each condition has its
                // own log limit.
                int count = getEventCount(eventName, eventId);
                // A count of -1 returns from the whole dispatch, which skips the remaining
                // conditions and every later rule for this call.
                if (count < 0) {
                    // 数据没有准备好
                    return;
                }

                // A maxCount of -1 means unlimited; with maxCount 2 and two earlier logs, the
                // condition is skipped.
                if (maxCount != -1) {
                    if (count >= maxCount) {
                        noMoreLog = true;
                    }
                }

                if (noMoreLog) {
                    continue;
                }

                // 判断条件里面的每一项都是否满足
                List<CustomEventConditionDetail> details = condition.getDetailList();
                // A null detail list skips the condition, while an empty list passes it with the
                // coefficient left at 0.
                if (details == null) {
                    continue;
                }

                boolean ok = true;
                for (int k = 0; k < details.size(); k++) {
                    CustomEventConditionDetail detail = details.get(k);
                    // A null detail entry fails the whole condition rather than being skipped.
                    if (detail == null) {
                        ok = false;
                        break;
                    }

                    String behavior = detail.getBehavior();
                    int minTimes = detail.getMinTimes();
                    int maxTimes = detail.getMaxTimes();
                    // Reads the stored count, which already includes behaviorParam recorded at the
                    // top of this method.
                    int times = getBehaviorCount(behavior);
                    if (times < 0) {
                        // 数据没有准备好
                        return;
                    }

                    // Both limits are inclusive and -1 disables each one: with min 2 and max 5, a
                    // count of 5 passes and 6 fails.
                    if (minTimes != -1) {
                        if (times < minTimes) {
                            ok = false;
                            break;
                        }
                    }

                    if (maxTimes != -1) {
                        if (times > maxTimes) {
                            ok = false;
                            break;
                        }
                    }

                    // 满足条件
                    if (ObjectsCompat.equals(behavior, ObfuscatedStrings.decrypt("", ""))) {
                        // For this special behavior, getAltValue supplies a per-country threshold:
                        // a missing value (-1) or a value below the threshold fails the condition.
                        // Example: threshold 0.5 rejects 0.3 and accepts 0.8.
                        double userTotalValue = UserValueCache.getAltValue(eventName, eventId);
                        if (userTotalValue < 0 || value < userTotalValue) {
                            ok = false;
                            break;
                        }

                    } else if (ObjectsCompat.equals(behavior, ObfuscatedStrings.decrypt("", ""))) {
                        // For this special behavior, getValue supplies a multiplier that scales
                        // the value; -1 (no data) leaves the value as it is. Example: 2.0 with
                        // coefficient 1.5 becomes 3.0. A map without a matching or default key
                        // yields 0 and so zeroes the value.
                        double productionCoefficient = UserValueCache.getValue(eventName, eventId);
                        if (productionCoefficient >= 0) {
                            value *= productionCoefficient;
                        }
                    } else {

                        // Any other detail behavior is checked against the current behaviorParam
                        // through the fixed pairs in matchesBehavior.
                        if (!matchesBehavior(behavior, behaviorParam)) {
                            ok = false;
                            break;
                        }
                    }

                    // 获取最大的系数
                    conditionCoefficient = Math.max(conditionCoefficient, detail.getCoefficient());
                }

                // The coefficient taken after each passing detail is the largest seen so far, so
                // details with 0.5 and 2.0 give 2.0; a failed detail moves on to the next
                // condition.
                if (!ok) {
                    // 该条件不满足
                    continue;
                }

                // The event id of the hit condition is what gets logged and counted below.
                isHitEventCondition = true;
                hitEventId = eventId;

                break;
            }

            if (isHitEventCondition) {

                // An empty configured name is replaced by a fixed fallback name before logging and
                // counting.
                if (TextUtils.isEmpty(eventName)) {
                    eventName = ObfuscatedStrings.decrypt("", "");
                }
                Bundle b = new Bundle();

                // 应该先根据条件中的系数计算出实际贡献的值
                double actualValue = value * conditionCoefficient;


                // The logged amount is the value after any multiplier times the coefficient: 3.0
                // with coefficient 2.0 logs 6.0.
                b.putDouble(ObfuscatedStrings.decrypt("", ""), actualValue);
                b.putString(ObfuscatedStrings.decrypt("", ""), param);
                b.putString(ObfuscatedStrings.decrypt("", ""), behaviorName);
                b.putString(ObfuscatedStrings.decrypt("", ""), hitEventId);
                b.putDouble(ObfuscatedStrings.decrypt("", ""), conditionCoefficient);

                logFirebaseEvent(eventName, b);

                // A non-zero flag in the rule also sends the param and the scaled value to
                // AppsFlyer under the same event name.
                if (event.getLogToMMP() != 0) {
                    Map<String, Object> eventValue = new HashMap<>();
                    eventValue.put(ObfuscatedStrings.decrypt("", ""), param);
                    eventValue.put(ObfuscatedStrings.decrypt("", ""), actualValue);
                    logAppsFlyerEvent(eventName, eventValue);
                }

                // Counting the hit is what lets maxCount stop further logs on later dispatches.
                recordEvent(eventName, hitEventId);
            }
        }
    }

    // 仅首次调用时上报
    private static void fetchOnce() {
        // The flag is set before logging, so even a failed log is not retried.
        if (fetched) {
            return;
        }

        fetched = true;

        AdAnalytics.logSimpleEventName(ObfuscatedStrings.decrypt("", ""));
    }

    // firebase event
    private static void logFirebaseEvent(String eventName, Bundle b) {
        // A null bundle is skipped, and SDK exceptions are printed and swallowed.
        if (b != null) {
            try {
                FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(eventName, b);
            } catch (Exception th) {
                th.printStackTrace();
            }

        }
    }

    // 记录一个行为
    public static void recordBehavior(String behavior) {
        // Mirrors getBehaviorCount: in the "loaded but empty" state nothing is written. Otherwise
        // the first entry with an equal name is incremented, or a new entry with count 1 is
        // appended, and the whole list is saved back each time. Example: [{A,3}] becomes [{A,4}]
        // after A, and [{A,3},{B,1}] after B.
        List<BehaviorCountBean> beans = UserValueStore.getBehaviorCounts();
        if (beans == null && UserValueStore.isBehaviorCountsLoaded()) {
            return;
        }

        if (beans == null) {
            beans = new ArrayList<>();
            BehaviorCountBean b = new BehaviorCountBean();
            b.setBehaviorName(behavior);
            b.setBehaviorTimes(1);
            beans.add(b);
            UserValueStore.setBehaviorCounts(beans);
        } else {
            for (int i = 0; i < beans.size(); i++) {
                BehaviorCountBean b = beans.get(i);
                if (b == null)
                    continue;

                if (ObjectsCompat.equals(behavior, b.getBehaviorName())) {
                    // found it
                    b.setBehaviorTimes(b.getBehaviorTimes() + 1);
                    // 保存
                    UserValueStore.setBehaviorCounts(beans);

                    return;
                }
            }

            // not found
            BehaviorCountBean b = new BehaviorCountBean();
            b.setBehaviorName(behavior);
            b.setBehaviorTimes(1);
            beans.add(b);
            UserValueStore.setBehaviorCounts(beans);
        }
    }

    // 记录一个事件
    public static void recordEvent(String event, String value) {
        // Same update as recordBehavior, keyed on the (event, value) pair: [{E,x,1}] becomes
        // [{E,x,2}] for (E,x), and gains {E,y,1} for (E,y).
        List<EventCountBean> beans = UserValueStore.getEventCounts();
        if (beans == null && UserValueStore.isEventCountsLoaded()) {
            return;
        }

        if (beans == null) {
            beans = new ArrayList<>();
            EventCountBean b = new EventCountBean();
            b.setEventName(event);
            b.setEventId(value);
            b.setLogCount(1);
            beans.add(b);
            UserValueStore.setEventCounts(beans);
        } else {
            for (int i = 0; i < beans.size(); i++) {
                EventCountBean b = beans.get(i);
                if (b == null)
                    continue;

                String e = b.getEventName();
                String v = b.getEventId();
                if (ObjectsCompat.equals(event, e) && ObjectsCompat.equals(value, v)) {
                    // found it
                    b.setLogCount(b.getLogCount() + 1);

                    // 保存
                    UserValueStore.setEventCounts(beans);
                    return;
                }
            }

            // not found
            EventCountBean b = new EventCountBean();
            b.setEventName(event);
            b.setEventId(value);
            b.setLogCount(1);
            beans.add(b);
            UserValueStore.setEventCounts(beans);
        }
    }

    public static void reportRevenue(double microsValue, String currency) {
        // Non-positive amounts and empty currencies are ignored. The currency is upper-cased
        // before the comparison, so lower-case codes match too, and only the matching currency
        // adds to the stored float total, unscaled.
        if (microsValue <= 0 || TextUtils.isEmpty(currency)) {
            return;
        }
        if (ObjectsCompat.equals(currency.toUpperCase(), ObfuscatedStrings.decrypt("", ""))) {
            UserValueStore.addFloatValue((float) microsValue);
        }
    }

    public static void setInstallTime(long time) {
        installTime = time;
    }

    /**
     * Turning this off stops onAppOpen and dispatchEvent only; direct calls to the record and
     * revenue methods still write.
     */
    public static void setEnabled(boolean e) {
        enabled = e;
    }

    /**
     * Public string constants for callers to pass as event keys.
     */
    public static class EventKeys {

        public static final String EVENT_KEY_1 = ObfuscatedStrings.decrypt("", "");

        public static final String EVENT_KEY_2 = ObfuscatedStrings.decrypt("", "");
        public static final String EVENT_KEY_3 = ObfuscatedStrings.decrypt("", "");
        public static final String EVENT_KEY_4 = ObfuscatedStrings.decrypt("", "");

        public static final String EVENT_KEY_5 = ObfuscatedStrings.decrypt("", "");

        public static final String EVENT_KEY_6 = ObfuscatedStrings.decrypt("", "");

        public static final String EVENT_KEY_7 = ObfuscatedStrings.decrypt("", "");
        public static final String EVENT_KEY_8 = ObfuscatedStrings.decrypt("", "");
        public static final String EVENT_KEY_9 = ObfuscatedStrings.decrypt("", "");

        public static final String EVENT_KEY_10 = ObfuscatedStrings.decrypt("", "");

        public static final String EVENT_KEY_11 = ObfuscatedStrings.decrypt("", "");

        public static final String EVENT_KEY_12 = ObfuscatedStrings.decrypt("", "");

        public static final String EVENT_KEY_13 = ObfuscatedStrings.decrypt("", "");


    }

    /**
     * Holds the parsed rule list and the coefficient maps that dispatchEvent reads; reload refills
     * all of them.
     */
    public static class UserValueCache {
        private static final String TAG = ObfuscatedStrings.decrypt("", "");

        /**
         * Stays null until loadEvents parses a list; a failed or empty load leaves the previous
         * value in place.
         */
        private static List<UserValueEvent> events = null;

        // 事件条件中key到value的映射
        private static Map<String, Map<String, Double>> valueMap = new HashMap<>();
        /**
         * Both maps are keyed by event name joined to condition event id, and map country keys to
         * numbers. valueMap is filled by loadValues and read by getAltValue; altValueMap is filled
         * by loadAltValues and read by getValue.
         */
        private static Map<String, Map<String, Double>> altValueMap = new HashMap<>();

        /**
         * Returns -1 when no map exists or either id is empty. Otherwise it compares the
         * upper-cased device country, or a fixed default key when the country is unknown, with
         * each upper-cased entry key, returning an exact match at once. If there is no exact match
         * it returns the default key's entry, or 0. Example: {AA:1.2, default:0.8} gives 1.2 for
         * AA, 0.8 for BB, and 0 without a default.
         */
        public static double getValue(String eventName, String eventId) {
            if (altValueMap == null || TextUtils.isEmpty(eventName) || TextUtils.isEmpty(eventId)) {
                return -1;
            }

            String key = eventName + eventId;
            Map<String, Double> coefficients = altValueMap.get(key);

            if (coefficients != null) {
                String cc = DeviceInfo.detectCountry(AdConfig.appContext);
                if (TextUtils.isEmpty(cc)) {
                    // 使用默认配置的key
                    cc = ObfuscatedStrings.decrypt("", "");
                }
                cc = cc.toUpperCase();

                // 遍历所有的key进行比较
                double defaultValue = 0;
                for (Map.Entry<String, Double> entry : coefficients.entrySet()) {
                    String entryKey = entry.getKey();


                    entryKey = entryKey.toUpperCase();
                    if (ObjectsCompat.equals(entryKey, cc)) {
                        return entry.getValue();
                    }
                    if (ObjectsCompat.equals(entryKey, ObfuscatedStrings.decrypt("", ""))) {
                        // 找到默认的key对应的value
                        defaultValue = entry.getValue();
                    }
                }

                // 没有找到相应的key时，使用默认的系数
                return defaultValue;
            }

            // 没有找到相应的数据,使用-1表示
            return -1;
        }

        /**
         * Same lookup as getValue, done on valueMap: -1 for missing data, an exact country match
         * first, then the default entry, then 0.
         */
        public static double getAltValue(String eventName, String eventId) {
            if (valueMap == null || TextUtils.isEmpty(eventName) || TextUtils.isEmpty(eventId)) {
                return -1;
            }

            String key = eventName + eventId;
            Map<String, Double> coefficients = valueMap.get(key);

            if (coefficients != null) {
                String cc = DeviceInfo.detectCountry(AdConfig.appContext);
                if (TextUtils.isEmpty(cc)) {
                    // 使用默认配置的key
                    cc = ObfuscatedStrings.decrypt("", "");
                }
                cc = cc.toUpperCase();

                // 遍历所有的key进行比较
                double defaultValue = 0;
                for (Map.Entry<String, Double> entry : coefficients.entrySet()) {
                    String entryKey = entry.getKey();


                    entryKey = entryKey.toUpperCase();
                    if (ObjectsCompat.equals(entryKey, cc)) {
                        return entry.getValue();
                    }
                    if (ObjectsCompat.equals(entryKey, ObfuscatedStrings.decrypt("", ""))) {
                        // 找到默认的key对应的value
                        defaultValue = entry.getValue();
                    }
                }

                // 没有找到相应的key时，使用默认的系数
                return defaultValue;
            }

            // 没有找到相应的数据,使用-1表示
            return -1;
        }

        /**
         * Walks every rule, condition and detail. Each detail whose behavior equals a fixed
         * constant has its data stored under event name plus event id, and a later detail with the
         * same key overwrites an earlier one. Entries are only added, never removed, and any
         * exception ends the walk, keeping the entries put so far.
         */
        public static void loadAltValues(boolean fetch) {
            try {
                // 加载条件里面的存储数据
                if (events == null) {
                    return;
                }

                for (int i = 0; i < events.size(); i++) {
                    UserValueEvent e = events.get(i);
                    if (e != null) {
                        List<CustomEventCondition> conditions = e.getConditions();
                        if (conditions != null) {
                            for (int j = 0; j < conditions.size(); j++) {
                                CustomEventCondition c = conditions.get(j);
                                if (c != null) {
                                    List<CustomEventConditionDetail> details = c.getDetailList();
                                    for (int k = 0; k < details.size(); k++) {
                                        CustomEventConditionDetail d = details.get(k);
                                        if (d != null && ObjectsCompat.equals(d.getBehavior(), ObfuscatedStrings.decrypt("", ""))) {
                                            // 保存alt数据到data
                                            Map<String, Double> data = d.getDataAsMapStrDouble();
                                            if (data != null) {
                                                String key = e.getEventName() + c.getEventId();
                                                if (!TextUtils.isEmpty(key))
                                                    altValueMap.put(key, data);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Reads the rule JSON from remote config under TAG. With fetch set, a non-null result is
         * saved to the store, and a null result falls back to the stored copy. Empty JSON returns
         * early and keeps the previous rules. A parse that yields nothing calls init; an exception
         * calls init only if no rules were ever loaded.
         */
        public static void loadEvents(boolean fetch) {
            try {
                String json = RemoteConfigManager.getInstance().getString(TAG, null);
                if (fetch && json != null) {
                    // 如果是fetch的，则需要保存
                    UserValueStore.setStringValue(json);
                }

                // 如果json没有获取到（可能会读取失败，需要读取缓存）
                if (json == null) {
                    json = UserValueStore.getStringValue();
                }

                if (TextUtils.isEmpty(json)) {
                    // 缓存中也没有保存，那么直接退出
                    Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                    return;
                }

                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + json);
                Type type = new TypeToken<List<UserValueEvent>>() {
                }.getType();
                events = new Gson().fromJson(json, type);

                if (events == null || events.isEmpty()) {
                    // 没有获取到数据
                    UserValueTracker.init();
                }

            } catch (Exception th) {
                th.printStackTrace();

                if (events == null) {
                    Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                    UserValueTracker.init();
                }

            }
        }

        /**
         * Order matters: both map loaders read the events list, so it must be loaded first.
         */
        public static void reload(boolean fetch) {
            loadEvents(fetch);
            loadValues(fetch);
            loadAltValues(fetch);
        }

        /**
         * Same walk as loadAltValues, but it selects details with a different behavior constant
         * and fills valueMap.
         */
        public static void loadValues(boolean fetch) {
            try {
                // 加载条件里面的存储数据
                if (events == null) {
                    return;
                }

                for (int i = 0; i < events.size(); i++) {
                    UserValueEvent e = events.get(i);
                    if (e != null) {
                        List<CustomEventCondition> conditions = e.getConditions();
                        if (conditions != null) {
                            for (int j = 0; j < conditions.size(); j++) {
                                CustomEventCondition c = conditions.get(j);
                                if (c != null) {
                                    List<CustomEventConditionDetail> details = c.getDetailList();
                                    for (int k = 0; k < details.size(); k++) {
                                        CustomEventConditionDetail d = details.get(k);
                                        if (d != null && ObjectsCompat.equals(d.getBehavior(), ObfuscatedStrings.decrypt("", ""))) {
                                            // 保存数据到data
                                            Map<String, Double> data = d.getDataAsMapStrDouble();
                                            if (data != null) {
                                                String key = e.getEventName() + c.getEventId();
                                                if (!TextUtils.isEmpty(key))
                                                    valueMap.put(key, data);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Public string constants for callers to use as parameter names.
     */
    public static class ParamKeys {
        public static final String PARAM_1 = ObfuscatedStrings.decrypt("", "");
        public static final String PARAM_2 = ObfuscatedStrings.decrypt("", "");

        public static final String PARAM_3 = ObfuscatedStrings.decrypt("", "");
        public static final String PARAM_4 = ObfuscatedStrings.decrypt("", "");
        public static final String PARAM_5 = ObfuscatedStrings.decrypt("", "");
        public static final String PARAM_6 = ObfuscatedStrings.decrypt("", "");
        public static final String PARAM_7 = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Public string constants for callers to use as shared keys.
     */
    public static class CommonKeys {
        public static final String COMMON_1 = ObfuscatedStrings.decrypt("", "");
        public static final String COMMON_2 = ObfuscatedStrings.decrypt("", "");
    }

}
