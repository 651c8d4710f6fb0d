/*
 * Bridges a LiveData into an RxJava Observable of Optional values.
 */
package com.ai.photoart.fx.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Optional;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxLiveDataUtils {

    /**
     * 把 LiveData 转成 Observable：订阅时在主线程 observeForever，取消时移除；null 值以空 Optional 发出。
     */
    public static <T> Observable<Optional<T>> fromLiveData(LiveData<T> liveData) {
        return Observable.<Optional<T>>create(emitter -> {
            // Values are wrapped because RxJava 2 refuses null emissions.
            Observer<T> observer = value -> emitter.onNext(Optional.ofNullable(value));
            // observeForever is main-thread only; if the LiveData already holds a value, the new
            // observer gets it at once.
            liveData.observeForever(observer);
            // The cancellable removes this exact observer, so disposing stops the LiveData from
            // keeping it.
            emitter.setCancellable(() -> liveData.removeObserver(observer));
        }).subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread());
    }
}
