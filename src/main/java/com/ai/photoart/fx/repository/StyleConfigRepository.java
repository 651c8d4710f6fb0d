/*
 * Loads style lists and the global config from a remote service and keeps the last good copy of
 * each as a JSON file. Both fetch methods call the Retrofit API on a ten-thread pool. A successful
 * response is stamped with the request's language and country, queued for writing to disk on a
 * second pool, and returned. A failed, unsuccessful or empty response falls back to
 * loadGlobalConfig or loadStyles, which read the saved file if it exists and otherwise a bundled
 * asset.
 */
package com.ai.photoart.fx.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.AppPrefs;
import com.ai.photoart.fx.api.StyleApi;
import com.ai.photoart.fx.beans.BaseConfig;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.OriginStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.utils.FileStorage;
import com.ai.photoart.fx.utils.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Repository for fetching and caching remote style configuration.
 */
public class StyleConfigRepository {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    private static final String GLOBAL_FILE_KEY = ObfuscatedStrings.decrypt("", "");
    private static final String styleFileDir = ObfuscatedStrings.decrypt("", "");
    private static final String globalConfigFileDir = ObfuscatedStrings.decrypt("", "");
    private static final String globalConfigFileName = ObfuscatedStrings.decrypt("", "");
    private final StyleApi api;

    private static StyleConfigRepository instance;

    /**
     * Runs the network subscriptions of both fetch methods; with ten threads, up to ten requests
     * can be in flight at once.
     */
    private final Executor ioExecutor = Executors.newFixedThreadPool(10);
    public static final int MAX_CONCURRENT_DOWNLOADS = 10;
    /**
     * Handles the background cache writes. With MAX_CONCURRENT_DOWNLOADS at 10 the size is max(2,
     * 10 / 2) = 5 threads, and it never drops below 2 if the constant is lowered.
     */
    private final Executor computationExecutor = Executors.newFixedThreadPool(
            Math.max(2, MAX_CONCURRENT_DOWNLOADS / 2)
    );

    /**
     * The base URL is fixed when the instance is built. When AppPrefs allows it, the saved style
     * picks one of three URLs: one for short, one for long, one for any other value. Otherwise a
     * fourth URL is used. A later preference change does not affect an existing instance,
     * including the shared one from getInstance.
     */
    public StyleConfigRepository() {
        Retrofit retrofit;
        String baseUrl;
        if (AppPrefs.isAllowed()) {
            int style = AppPrefs.getStyle(App.context());
            if (style == AppPrefs.ResultType.TYPE_SHORT) {
                baseUrl = ObfuscatedStrings.decrypt("", "");
            } else if (style == AppPrefs.ResultType.TYPE_LONG) {
                baseUrl = ObfuscatedStrings.decrypt("", "");
            } else {
                baseUrl = ObfuscatedStrings.decrypt("", "");
            }
        } else {
            baseUrl = ObfuscatedStrings.decrypt("", "");
        }
        // The client keeps up to 10 idle connections alive for 5 minutes each.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES))
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(StyleApi.class);
    }

    /**
     * Overwrites the cached file for this business type, so the next loadStyles call for it reads
     * these styles instead of the bundled asset.
     */
    public static void saveStyles(String businessType, @NonNull List<OriginStyle> stylesConfig) {
        Gson gson = new Gson();
        String json = gson.toJson(stylesConfig);
        writeConfigFile(businessType, json);
    }

    /**
     * Sets the same language and country on every item in place. A null list is skipped, so config
     * sections missing from a response cause no error.
     */
    private <T extends BaseConfig> void applyLocale(@Nullable List<T> list, String language, String country) {
        if (list != null) {
            for (T item : list) {
                item.setLanguage(language);
                item.setCountry(country);
            }
        }
    }

    /**
     * The cached file and the asset both use the key plus a fixed suffix, and the asset path also
     * has a prefix. Once writeConfigFile has written the file, it always takes precedence over the
     * asset.
     */
    private static String readJsonConfig(String key) {
        File file = FileStorage.getFile(styleFileDir, key + ObfuscatedStrings.decrypt("", ""));
        if (FileUtils.isFileExists(file)) {
            return FileStorage.readFile(file);
        } else {
            Context context = App.context();
            return FileStorage.readAsset(context, ObfuscatedStrings.decrypt("", "") + key + ObfuscatedStrings.decrypt("", ""));
        }
    }


    @NonNull
    public static GlobalConfig loadGlobalConfig() {
        // Any read or parse exception, or JSON that parses to null, ends in an empty GlobalConfig,
        // so callers never receive null.
        try {
            Gson gson = new Gson();
            String json = readJsonConfig(GLOBAL_FILE_KEY);
            GlobalConfig config = gson.fromJson(json, GlobalConfig.class);
            if (config != null) {
                return config;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback to empty config
        return new GlobalConfig();
    }

    @NonNull
    public static ArrayList<DisplayableStyle> loadStyles(String businessType) {
        // The TypeToken keeps the generic element type, so Gson builds OriginStyle objects rather
        // than maps. Failures end in an empty list instead of null.
        try {
            Gson gson = new Gson();
            String json = readJsonConfig(businessType);
            Type listType = new TypeToken<ArrayList<OriginStyle>>() {}.getType();
            ArrayList<OriginStyle> styles = gson.fromJson(json, listType);
            if (styles != null) {
                return toDisplayableStyles(styles);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback to empty list
        return new ArrayList<>();
    }

    public static StyleConfigRepository getInstance() {
        if (instance == null) {
            synchronized (StyleConfigRepository.class) {
                if (instance == null) {
                    instance = new StyleConfigRepository();
                }
            }
        }
        return instance;
    }

    private static void cacheGlobalConfigAsync(GlobalConfig config) {
        saveGlobalConfig(config);
    }

    /**
     * Only a non-null response that reports success and carries data is used; anything else is
     * answered from the local copy. The network result is returned at once while the file write is
     * queued on computationExecutor, so disk time does not delay the subscriber.
     */
    private GlobalConfig parseGlobalConfigResponse(String language, String country, BaseResponse<GlobalConfig> response) throws Exception {
        GlobalConfig data = (response != null && response.isSuccess()) ? response.getData() : null;
        if (data != null) {
            applyLocale(data.getMainConfig(), language, country);
            applyLocale(data.getHomeBanner(), language, country);
            applyLocale(data.getPopUps(), language, country);
            applyLocale(data.getLocalPush(), language, country);
            applyLocale(data.getDeepLinkUps(), language, country);
            applyLocale(data.getPortraitBanner(), language, country);
            applyLocale(data.getDynamicRecommend(), language, country);
            applyLocale(data.getNewStyleRecommend(), language, country);
            GlobalConfig bgConfig = data;
            Schedulers.from(computationExecutor).scheduleDirect(() -> cacheGlobalConfigAsync(bgConfig));
            return data;
        } else {
            return StyleConfigRepository.loadGlobalConfig();
        }
    }

    /**
     * Used by onErrorReturn, so a network or mapping error yields the locally stored config
     * instead of ending the stream with an error.
     */
    private static GlobalConfig fallbackGlobalConfig(Throwable t) throws Exception {
        return StyleConfigRepository.loadGlobalConfig();
    }

    /**
     * Emits the local config and completes; switchIfEmpty uses it when the API stream finishes
     * without emitting.
     */
    private static void emitGlobalConfig(ObservableEmitter<GlobalConfig> emitter) throws Exception {
        emitter.onNext(StyleConfigRepository.loadGlobalConfig());
        emitter.onComplete();
    }

    private static void cacheStyles(String styleKey, List<OriginStyle> styles) {
        saveStyles(styleKey, styles);
    }

    /**
     * Follows the same flow as parseGlobalConfigResponse. A successful response is localized,
     * queued for caching under the business type and converted. Any other response is answered
     * from loadStyles for that type.
     */
    private ArrayList<DisplayableStyle> parseStylesResponse(String language, String country, String styleKey, BaseResponse<List<OriginStyle>> response) throws Exception {
        List<OriginStyle> styles = (response != null && response.isSuccess()) ? response.getData() : null;
        if (styles != null) {
            applyLocale(styles, language, country);
            List<OriginStyle> bgStyles = styles;
            Schedulers.from(computationExecutor).scheduleDirect(() -> cacheStyles(styleKey, bgStyles));
            return toDisplayableStyles(styles);
        } else {
            return StyleConfigRepository.loadStyles(styleKey);
        }
    }

    /**
     * Turns any error in the styles chain into the locally stored styles for the same business
     * type.
     */
    private static ArrayList<DisplayableStyle> fallbackStyles(String styleKey, Throwable t) throws Exception {
        return StyleConfigRepository.loadStyles(styleKey);
    }

    /**
     * Supplies the local styles when the API completes without a value, then completes.
     */
    private static void emitStyles(String styleKey, ObservableEmitter<ArrayList<DisplayableStyle>> emitter) throws Exception {
        emitter.onNext(StyleConfigRepository.loadStyles(styleKey));
        emitter.onComplete();
    }

    public static final int APP_TYPE = 4;

    /**
     * Keeps input order and makes one entry per origin style. Any non-null child list, even an
     * empty one, makes a PhotoStyleGroup; a null one makes a PhotoStyle. For example, [group with
     * children, single, single] gives [PhotoStyleGroup, PhotoStyle, PhotoStyle]. Empty input gives
     * an empty list.
     */
    public static ArrayList<DisplayableStyle> toDisplayableStyles(@NonNull List<OriginStyle> originStyles) {
        ArrayList<DisplayableStyle> result = new ArrayList<>();

        for (OriginStyle meta : originStyles) {
            if (meta.getChildList() != null) {
                // Create PhotoStyleGroup
                PhotoStyleGroup group = new PhotoStyleGroup(
                        meta.getIsNew(), meta.getIsHot(), meta.getIsPro(), meta.getGender(),
                        meta.getSkinToneList(), meta.getLanguage(), meta.getCountry(),
                        meta.getGroupId(), meta.getBusinessType(), meta.getCategoryId(),
                        meta.getBodyCategory(), meta.getCreditNum(), meta.getGroupName(),
                        meta.getOriginPic(), meta.getPreviewPic(), meta.getPreviewListPic(),
                        meta.getPreviewVideo(), meta.getPreviewVideoCover(),
                        meta.getPreviewAnimeZip(), meta.getWidth(), meta.getHeight(),
                        meta.getChildList()
                );
                result.add(group);
            } else {
                // Create PhotoStyle
                PhotoStyle photoStyle = new PhotoStyle(
                        meta.getIsNew(), meta.getIsHot(), meta.getIsPro(), meta.getGender(),
                        meta.getSkinToneList(), meta.getLanguage(), meta.getCountry(),
                        meta.getStyleId(), meta.getComboId(), meta.getGroupId(),
                        meta.getBusinessType(), meta.getCategoryId(), meta.getBodyCategory(),
                        meta.getCreditNum(), meta.getStyleName(), meta.getOriginPic(),
                        meta.getPreviewPic(), meta.getPreviewListPic(), meta.getPreviewVideo(),
                        meta.getPreviewVideoCover(), meta.getPreviewAnimeZip(),
                        meta.getWidth(), meta.getHeight(), meta.getSortNumber(),
                        meta.getMultiFaceList()
                );
                result.add(photoStyle);
            }
        }

        return result;
    }


    /**
     * Builds the same path that readJsonConfig builds for the key, so what is written here is what
     * later loads read back.
     */
    private static void writeConfigFile(String key, String content) {
        File file = FileStorage.getFile(styleFileDir, key + ObfuscatedStrings.decrypt("", ""));
        FileStorage.writeFile(file, content);
    }

    /**
     * Save global config as JSON.
     */
    public static void saveGlobalConfig(@NonNull GlobalConfig globalConfig) {
        Gson gson = new Gson();
        String json = gson.toJson(globalConfig);
        writeConfigFile(GLOBAL_FILE_KEY, json);
    }

    /**
     * Fetch global configuration from API.
     *
     * @param lang    language
     * @param country country
     * @return RxJava Observable emitting GlobalConfig
     */
    public Observable<GlobalConfig> fetchGlobalConfig(String lang, String country) {
        // APP_TYPE 4 is sent to the API as the string "4".
        String appType = String.valueOf(APP_TYPE);
        String appId = ObfuscatedStrings.decrypt("", "");
        Observable<BaseResponse<GlobalConfig>> call = api.fetchGlobalConfig(appId, appType, lang, country);
        // onErrorReturn comes after map and filter, so it also covers exceptions thrown while
        // parsing the response. switchIfEmpty fires only if the source completes without a value.
        // Results arrive on the RxJava io scheduler, so subscribers that update views must move to
        // the main thread themselves.
        return call
                .map(response -> parseGlobalConfigResponse(lang, country, response))
                .filter(Objects::nonNull)
                .onErrorReturn(StyleConfigRepository::fallbackGlobalConfig)
                .switchIfEmpty(Observable.create(StyleConfigRepository::emitGlobalConfig))
                .subscribeOn(Schedulers.from(ioExecutor))
                .observeOn(Schedulers.io());
    }

    /**
     * Fetch styles configuration for a given business type from API.
     *
     * @param businessType business type
     * @param lang         language
     * @param country      country
     * @param isDiyLab     whether the request is for DIY lab styles
     * @return RxJava Observable emitting ArrayList<DisplayableStyle>
     */
    public Observable<ArrayList<DisplayableStyle>> fetchStyles(String businessType, String lang, String country, boolean isDiyLab) {
        // The DIY lab flag is sent as "1" for true and "0" for false.
        Observable<BaseResponse<List<OriginStyle>>> call = api.fetchStyles(businessType, lang, country, String.valueOf(isDiyLab ? 1 : 0));
        // Uses the same chain as fetchGlobalConfig, with every fallback keyed by businessType, so
        // a failure returns that type's local styles.
        return call
                .map(response -> parseStylesResponse(lang, country, businessType, response))
                .filter(Objects::nonNull)
                .onErrorReturn(weakThis -> fallbackStyles(businessType, weakThis))
                .switchIfEmpty(Observable.create(weakThis -> emitStyles(businessType, weakThis)))
                .subscribeOn(Schedulers.from(ioExecutor))
                .observeOn(Schedulers.io());
    }

}
