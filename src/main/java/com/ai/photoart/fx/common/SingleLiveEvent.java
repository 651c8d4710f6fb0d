package com.ai.photoart.fx.common;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * <p>This LiveData only calls the observer if there's an explicit call to setValue() or postValue().
 *
 * <p>Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    private final AtomicBoolean pending = new AtomicBoolean(false);

    private void dispatchIfPending(Observer observer, T t) {
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

        if (hasActiveObservers()) {
            // Multiple observers registered; only one of them will receive each value
            ObfuscatedStrings.decrypt("", "");
        }

        super.observe(owner, t -> dispatchIfPending(observer, t));
    }

    @Override
    public void postValue(@Nullable T value) {
        pending.set(true);
        super.postValue(value);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        pending.set(true);
        super.setValue(value);
    }


}
