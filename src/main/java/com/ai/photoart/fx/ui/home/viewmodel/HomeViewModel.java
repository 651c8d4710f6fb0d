/*
 * Holds the photo style currently recommended for the home screen. setRecommendation pushes a
 * value in, and observers read it through the read-only LiveData.
 */
package com.ai.photoart.fx.ui.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;

public class HomeViewModel extends ViewModel {

    private final MutableLiveData<PhotoStyleRecommend> recommendation = new MutableLiveData<>();

    public LiveData<PhotoStyleRecommend> getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(PhotoStyleRecommend photoStyle) {
        // setValue must be called on the main thread, and it notifies active observers right away.
        this.recommendation.setValue(photoStyle);
    }

}
