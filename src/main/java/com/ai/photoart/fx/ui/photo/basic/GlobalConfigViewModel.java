/*
 * Publishes the app's global configuration to the UI through one LiveData fed by an RxJava stream.
 * loadConfig merges two sources: the shared style cache's configuration, fetched remotely when the
 * cache is empty, and refresh events from the event bus. Each result is wrapped in ConfigResult
 * and delivered on the main thread to applyResult, which stamps the shared update version and
 * updates the LiveData. Only one subscription is held at a time, because loadConfig and onCleared
 * both call cancelLoading first.
 */
package com.ai.photoart.fx.ui.photo.basic;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.highvalue.HighValueConfigs;
import com.ai.photoart.fx.repository.GlobalConfigRepository;
import com.ai.photoart.fx.utils.RxLiveDataUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import bus.EventBus;

import events.ConfigRefreshEvent;

public class GlobalConfigViewModel extends ViewModel {
    @NonNull
    private final MutableLiveData<GlobalConfig> configLiveData = new MutableLiveData<>();
    /**
     * Subscription of the current load; null when nothing is loading.
     */
    private Disposable disposable;

    /**
     * Pairs a configuration with forceRefresh, which makes applyResult publish it even when it
     * equals the current value.
     */
    private static final class ConfigResult {
        @NonNull
        private final GlobalConfig config;
        private final boolean forceRefresh;

        private ConfigResult(@NonNull GlobalConfig config, boolean forceRefresh) {
            this.config = config;
            this.forceRefresh = forceRefresh;
        }

        @NonNull
        private static ConfigResult fromCache(@NonNull GlobalConfig config) {
            return new ConfigResult(config, false);
        }

        @NonNull
        private static ConfigResult forRefresh(@NonNull GlobalConfig config) {
            return new ConfigResult(config, true);
        }
    }

    public void cancelLoading() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    @NonNull
    public LiveData<GlobalConfig> getConfigLiveData() {
        return configLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancelLoading();
    }

    public void loadConfig() {
        cancelLoading();
        Observable<GlobalConfig> fetchRemote = Observable
                .fromCallable(GlobalConfigRepository::fetchConfig)
                .subscribeOn(Schedulers.io());

        StyleConfigCache cache = StyleConfigCache.getInstance();

        LiveData<GlobalConfig> liveData = cache.getGlobalConfigLiveData();
        // A present cached value is used directly, and an empty one triggers the remote fetch;
        // either way the result is adjusted and marked not forced.
        Observable<ConfigResult> cached = RxLiveDataUtils.fromLiveData(liveData)
                .flatMap(cachedConfig -> (cachedConfig.isPresent()
                        ? Observable.just(cachedConfig.get())
                        : fetchRemote)
                        .map(HighValueConfigs::adjustConfig)
                        .map(ConfigResult::fromCache));

        Observable<ConfigResult> refreshed = EventBus.getInstance()
                .toObservable(ConfigRefreshEvent.class)
                .map(event -> {
                    // Each refresh event bumps the shared version counter, which applyResult
                    // stamps on every config it receives afterwards, cached ones included.
                    ConfigStateHolder.getInstance().updateVersion++;

                    return ConfigResult.forRefresh(HighValueConfigs
                            .buildConfig(StyleConfigCache.getInstance().getGlobalConfig(), event.getData()));
                });


        Observable<ConfigResult> loadFlow = Observable
                .merge(cached, refreshed);

        // When neither this model nor the cache holds a value, a remote fetch goes ahead of the
        // merged stream; startWith lets it complete before the cache and bus are subscribed.
        if (configLiveData.getValue() == null && liveData.getValue() == null) {
            Observable<ConfigResult> preCheck = fetchRemote
                    .map(HighValueConfigs::adjustConfig)
                    .map(ConfigResult::fromCache);

            loadFlow = loadFlow.startWith(preCheck);
        }

        // An error ends the whole subscription, so later cache updates and refresh events are
        // dropped until loadConfig runs again.
        disposable = loadFlow.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyResult, GlobalConfigViewModel::handleError);
    }

    private static void handleError(Throwable e) throws Exception {
        // Load errors are ignored.
    }

    private void applyResult(ConfigResult result) throws Exception {
        GlobalConfig config = result.config;
        config.setUpdateVersion(ConfigStateHolder.getInstance().updateVersion);

        // Unforced results equal to the current value are skipped so observers are not notified
        // again; refresh results always pass.
        if (result.forceRefresh || !Objects.equals(configLiveData.getValue(), config)) {
            configLiveData.setValue(config);
        }
    }
}
