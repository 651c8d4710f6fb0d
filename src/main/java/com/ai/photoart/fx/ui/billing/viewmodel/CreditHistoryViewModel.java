/*
 * Publishes paged credit history to the UI as LiveData. loadHistory cancels any earlier
 * subscription, then takes the repository's paged stream, subscribes to it on the IO scheduler and
 * caches it in the ViewModel's scope. Each PagingData is then pushed into the LiveData on the main
 * thread. The single disposable is the only load state; cancelLoading releases it, and onCleared
 * calls cancelLoading so no subscription outlives the ViewModel.
 */
package com.ai.photoart.fx.ui.billing.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;
import androidx.paging.rxjava2.PagingRx;

import com.ai.photoart.fx.db.entity.CreditHistory;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.repository.CreditHistoryRepository;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CreditHistoryViewModel extends ViewModel {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    @NonNull
    private final MutableLiveData<PagingData<CreditHistory>> pagingLiveData = new MutableLiveData<>();
    @NonNull
    private final CreditHistoryRepository historyRepository;

    @Nullable
    private Disposable disposable;

    public CreditHistoryViewModel() {
        historyRepository = CreditHistoryRepository.getInstance();
    }

    public void loadHistory() {
        // Cancelling first keeps repeated calls from leaving two subscriptions that both write
        // into pagingLiveData.
        cancelLoading();

        // cachedIn ties the cached pages to viewModelScope, so they are dropped when the ViewModel
        // is cleared.
        Flowable<PagingData<CreditHistory>> flowable = PagingRx.cachedIn(
                historyRepository.loadPagedHistory(20, 50).subscribeOn(Schedulers.io()),
                ViewModelKt.getViewModelScope(this));
        // setValue must run on the main thread, which is why observeOn is applied before
        // subscribe.
        disposable = flowable.observeOn(AndroidSchedulers.mainThread()).subscribe(pagingLiveData::setValue);
    }

    @NonNull
    public LiveData<PagingData<CreditHistory>> getPagingData() {
        return pagingLiveData;
    }

    public void cancelLoading() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Nulling the field makes this method safe to call any number of times.
        disposable = null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancelLoading();
    }

}
