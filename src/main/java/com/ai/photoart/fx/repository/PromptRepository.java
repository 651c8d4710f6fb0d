/*
 * Caches prompt suggestions in memory, keyed by material category and keyword, and fetches them
 * through PromptApi. requestPrompts sends the keyword and business type as a JSON body. Only when
 * a reply arrives does it store the list and remember the keyword as that category's latest.
 * getPrompts and getLastKeyword just read those maps, so they return null until a request for that
 * key has succeeded.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.api.PromptApi;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PromptRepository {

    private static final String KEY_KEYWORD = "keyword";
    private static final String KEY_BUSINESS_TYPE = "business_type";

    /**
     * Single shared instance, created on first getInstance call under a lock on the class.
     */
    private static PromptRepository instance;

    private final Gson gson = new Gson();
    private final Map<MaterialCategory, String> lastKeywords = new HashMap<>();
    private final Map<String, List<String>> prompts = new HashMap<>();
    /**
     * Built lazily on first request by getApi.
     */
    private PromptApi api;

    private PromptRepository() {
    }

    public static PromptRepository getInstance() {
        if (instance == null) {
            synchronized (PromptRepository.class) {
                if (instance == null) {
                    instance = new PromptRepository();
                }
            }
        }
        return instance;
    }

    private PromptApi getApi() {
        if (api == null) {
            api = ApiClient.createRetrofit().create(PromptApi.class);
        }
        return api;
    }

    private static String cacheKey(String keyword, MaterialCategory category) {
        // Joins the category's string form and the keyword with a slash, so the same keyword under
        // two categories gets two entries; e.g. a category printing as STICKER with keyword cat
        // gives STICKER/cat.
        return category + "/" + keyword;
    }

    public String getLastKeyword(MaterialCategory category) {
        return lastKeywords.get(category);
    }

    public List<String> getPrompts(String keyword, MaterialCategory category) {
        return prompts.get(cacheKey(keyword, category));
    }

    public void clear() {
        lastKeywords.clear();
        prompts.clear();
    }

    public Observable<List<String>> requestPrompts(String keyword, String businessType, MaterialCategory category) {
        Map<String, String> json = new HashMap<>();
        json.put(KEY_KEYWORD, keyword);
        json.put(KEY_BUSINESS_TYPE, businessType);
        // The body is one JSON object with two string fields, keyword and business_type, taken
        // from the arguments.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(json));
        return getApi().optimizePrompt(body)
                .compose(ApiClient.retryTransformer(true, true))
                .map(response -> {
                    // A reply without data or without a prompt list becomes an empty list, so
                    // after any successful call getPrompts returns a list, never null, for that
                    // key.
                    List<String> result = response.getData() == null || response.getData().getPrompts() == null
                            ? new ArrayList<>()
                            : response.getData().getPrompts();
                    // Both maps are written only inside map, on a successful reply; a failed
                    // request leaves the cache and last keyword unchanged.
                    lastKeywords.put(category, keyword);
                    prompts.put(cacheKey(keyword, category), result);
                    return result;
                });
    }
}
