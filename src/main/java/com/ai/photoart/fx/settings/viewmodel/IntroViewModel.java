package com.ai.photoart.fx.settings.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shares the height of the intro's bottom bar with the intro pages, which keep their content above it.
 */
public class IntroViewModel extends ViewModel {

    private final MutableLiveData<Integer> bottomOffset = new MutableLiveData<>();

    public LiveData<Integer> getBottomOffset() {
        return bottomOffset;
    }

    public void setBottomOffset(int offset) {
        bottomOffset.setValue(offset);
    }
}
