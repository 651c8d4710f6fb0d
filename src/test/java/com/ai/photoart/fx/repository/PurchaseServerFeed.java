package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.api.UserApi;
import com.google.gson.Gson;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Test support: the PurchaseRepository singleton with its API answered by the test. The repository's base URL is a
 * hidden string, empty at run time, so its own constructor throws; this makes one without it. API methods with no
 * answer queued fail as offline.
 */
public final class PurchaseServerFeed {

    public final List<String> calls = new ArrayList<>();
    private final Map<String, Deque<String>> answers = new HashMap<>();

    /** Sets the JSON answers (BaseResponses) of the named UserApi method, in turn; the last one repeats. */
    public PurchaseServerFeed answer(String method, String... json) {
        answers.put(method, new ArrayDeque<>(List.of(json)));
        return this;
    }

    public static PurchaseServerFeed install() throws Exception {
        PurchaseServerFeed feed = new PurchaseServerFeed();
        UserApi api = (UserApi) Proxy.newProxyInstance(UserApi.class.getClassLoader(), new Class<?>[]{UserApi.class},
                (proxy, method, args) -> {
                    feed.calls.add(method.getName());
                    Deque<String> queue = feed.answers.get(method.getName());
                    if (queue == null || queue.isEmpty()) {
                        return Observable.error(new IOException("offline"));
                    }
                    String json = queue.size() > 1 ? queue.poll() : queue.peek();
                    Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                    return Observable.just(new Gson().fromJson(json, type));
                });
        Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        PurchaseRepository repository = (PurchaseRepository) ((sun.misc.Unsafe) unsafeField.get(null))
                .allocateInstance(PurchaseRepository.class);
        ReflectionHelpers.setField(repository, "api", api);
        ReflectionHelpers.setField(repository, "gson", new Gson());
        ReflectionHelpers.setStaticField(PurchaseRepository.class, "instance", repository);
        return feed;
    }

    public static void uninstall() {
        ReflectionHelpers.setStaticField(PurchaseRepository.class, "instance", null);
    }
}
