package com.ai.photoart.fx.ui.billing.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.users.UserViewModel;

/**
 * The products and purchase of the business paywall, with the pager page and scroll offset its pages follow.
 */
public class BillingViewModel extends UserViewModel {

    private final MutableLiveData<Integer> currentPage = new MutableLiveData<>();
    private final MutableLiveData<Integer> scrollOffset = new MutableLiveData<>();

    public LiveData<Integer> getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        currentPage.setValue(page);
    }

    public LiveData<Integer> getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollOffset(int offset) {
        scrollOffset.setValue(offset);
    }
}
