/*
 * Loads the photo style catalogue in two stages: it fetches the global config, then starts one
 * style fetch per eligible business type and stores each result in StyleConfigCache. A pending set
 * tracks unfinished per-business fetches, and when it empties, the global config is published and
 * the loading LiveData drops to false. All subscriptions sit in one CompositeDisposable, so a new
 * load or cancelLoading drops every earlier request. Promote images named in the config's local
 * push entries are also downloaded into the data directory once.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.repository.StyleConfigRepository;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.danikula.videocache.file.Md5FileNameGenerator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class PhotoStyleLoader {
    private static PhotoStyleLoader instance;

    private static final String logTag = ObfuscatedStrings.decrypt("", "");

    /**
     * Holds the config request and every per-business request, so one clear() stops the whole
     * load.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Business types whose style fetch has not finished yet. Because it is a set, a business type
     * listed twice counts once.
     */
    private final HashSet<String> pendingBusinessTypes = new HashSet<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final StyleConfigRepository styleRepository = StyleConfigRepository.getInstance();

    private final StyleConfigCache styleCache = StyleConfigCache.getInstance();

    /**
     * Collects every non-empty promote resource and icon URL, so a recommend with both set adds
     * two URLs. Each URL maps to an MD5-based file name in the data directory, so the same URL
     * always lands in the same file. A null list does nothing.
     */
    private void cachePromoteImages(@Nullable List<PhotoStyleRecommend> localPushRecommends) {
        if (localPushRecommends == null) {
            return;
        }

        ArrayList<String> urlList = new ArrayList<>();

        for (PhotoStyleRecommend recommend : localPushRecommends) {
            String promoteRes = recommend.getPromoteRes();
            if (!TextUtils.isEmpty(promoteRes)) {
                urlList.add(promoteRes);
            }

            String promoteIcon = recommend.getPromoteIcon();
            if (!TextUtils.isEmpty(promoteIcon)) {
                urlList.add(promoteIcon);
            }
        }

        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        String dataDirPath = MediaStorageUtils.getDataDirPath();

        for (String url : urlList) {
            String fileName = fileNameGenerator.generate(url);

            File targetFile = new File(dataDirPath, fileName);
            // Files already on disk are skipped, so repeated loads do not download the same image
            // again.
            if (targetFile.exists()) {
                continue;
            }

            downloadImage(url, targetFile);
        }
    }

    /**
     * Creates the single instance lazily on first call, with a second null check inside the lock
     * so that two racing callers still build only one.
     */
    public static PhotoStyleLoader getInstance() {
        if (instance == null) {
            synchronized (PhotoStyleLoader.class) {
                if (instance == null) {
                    instance = new PhotoStyleLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Runs from doFinally, so it fires whether a business fetch succeeded or failed. Only the call
     * that empties the pending set publishes the config and clears the loading flag.
     */
    private void onBusinessLoadFinished(String businessType,
                                        GlobalConfig globalConfig,
                                        long loadStartTime) throws Exception {
        pendingBusinessTypes.remove(businessType);
        if (pendingBusinessTypes.isEmpty()) {
            styleCache.setGlobalConfig(globalConfig);

            if (!isLoading()) {
                long duration = System.currentTimeMillis() - loadStartTime;
                // The elapsed time is rounded to whole seconds, so 2600 ms gives 3 and 1499 ms
                // gives 1.
                int durationInt = Math.round(duration / (float) 1000);
                String durationValue = durationInt + ObfuscatedStrings.decrypt("", "");
                EventTracker.logEventWithValue(
                        ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", ""),
                        durationValue);
            }

            loading.setValue(false);
        }
    }

    /**
     * With category id 0, the only styles kept are those whose own business type appears in this
     * config's business list. For example, with types [a, b], styles of type a and c keep only the
     * a style. Other categories keep every style. The list is optionally shuffled, then it
     * replaces whatever the cache held for this business type.
     */
    private void applyStyles(PhotoStyleBusiness business,
                             ArrayList<String> businessTypes,
                             String businessType,
                             ArrayList<DisplayableStyle> styles) throws Exception {
        ArrayList<DisplayableStyle> styleList = new ArrayList<>();

        if (business.getCategoryId() == 0) {
            for (DisplayableStyle style : styles) {
                if (!businessTypes.contains(style.getBusinessType())) {
                    continue;
                }
                styleList.add(style);
            }
        } else {
            styleList.addAll(styles);
        }

        if (business.isShuffleDisplay()) {
            Collections.shuffle(styleList);
        }

        styleCache.putStyles(businessType, styleList);
    }

    /**
     * The full list of business types is built first, including basic-tool and group types that
     * are skipped below, because applyStyles filters against all of them. Promote images are
     * cached whether or not the main config is present.
     */
    private void handleConfig(String language, String country, long loadStartTime, GlobalConfig globalConfig) throws Exception {
        List<PhotoStyleBusiness> businesses = globalConfig.getMainConfig();

        if (businesses != null) {
            ArrayList<String> businessTypes = new ArrayList<>();

            for (PhotoStyleBusiness business : businesses) {
                businessTypes.add(business.getBusinessType());
            }

            for (PhotoStyleBusiness business : businesses) {
                String businessType = business.getBusinessType();

                if (ProcessingBusinessUtils.isBasicTool(businessType)) {
                    continue;
                }

                if (ProcessingBusinessUtils.isGroupBusiness(businessType)) {
                    continue;
                }

                // The type is registered before its fetch is subscribed, so the outstanding count
                // already includes it when its doFinally runs.
                pendingBusinessTypes.add(businessType);
                // A fetch is flagged as priority for category 10, or for category 0 when the type
                // starts with a fixed prefix.
                boolean priority = business.getCategoryId() == 10
                        || (business.getCategoryId() == 0
                        && businessType.startsWith(ObfuscatedStrings.decrypt("", "")));

                // observeOn comes before doFinally and subscribe, so the pending set, the cache
                // and the LiveData are only touched on the main thread.
                disposables.add(styleRepository.fetchStyles(businessType, language, country, priority)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> onBusinessLoadFinished(businessType,
                                globalConfig,
                                loadStartTime))
                        .subscribe(styles -> applyStyles(business, businessTypes, businessType, styles)));
            }
        }

        cachePromoteImages(globalConfig.getLocalPush());
    }

    /**
     * Glide downloads the URL into its own cache at low priority, and the resulting file is then
     * copied to the target path. A failed copy is printed and ignored, so a later load retries
     * because the target still does not exist.
     */
    private void downloadImage(String url, final File targetFile) {
        Glide.with(App.context())
                .downloadOnly()
                .load(url)
                .priority(Priority.LOW)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                        try {
                            FileUtils.copyFile(file, targetFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * clear() disposes every current subscription but leaves the container usable, so loadStyles
     * can add new requests right after cancelling.
     */
    public void cancelLoading() {
        loading.setValue(false);
        disposables.clear();
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * A value not yet set, as before the first load, counts as not loading.
     */
    public boolean isLoading() {
        Boolean value = loading.getValue();
        return value != null && value;
    }

    /**
     * It must run on the main thread because it calls LiveData.setValue. Any earlier load is
     * cancelled first, so its late results cannot overwrite the new ones. The start time is
     * captured here and passed down so the duration covers both stages.
     */
    public void loadStyles() {
        String language = RemoteConfigManager.getInstance().getSettingsLanguage();
        String country = RemoteConfigManager.getInstance().getAllowedCountryCode();

        cancelLoading();
        loading.setValue(true);

        long loadStartTime = System.currentTimeMillis();
        disposables.add(styleRepository.fetchGlobalConfig(language, country)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(globalConfig -> handleConfig(language, country, loadStartTime, globalConfig)));
    }
}
