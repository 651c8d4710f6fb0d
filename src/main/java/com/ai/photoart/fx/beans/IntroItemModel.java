/*
 * Holds the content for one item on a feature intro page: title, description, cover drawable,
 * video location and business type. The video can be given as a URL string or as a raw resource
 * id. The raw form is turned into a URI string, so both end up in videoUrl. setup pushes this
 * content onto whichever views are passed in.
 */
package com.ai.photoart.fx.beans;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.media3.datasource.RawResourceDataSource;

import com.ai.photoart.fx.widget.ExoPlayerVideoView;

/**
 * 功能介绍页的一项：标题、描述、封面与介绍视频
 */
public class IntroItemModel {

    private final String titleText;

    private final String descText;

    @DrawableRes
    private final int coverRes;

    private final String videoUrl;

    private final String businessType;

    public IntroItemModel(String titleText, String descText, @DrawableRes int coverRes,
                          String videoUrl, String businessType) {
        this.titleText = titleText;
        this.descText = descText;
        this.coverRes = coverRes;
        this.videoUrl = videoUrl;
        this.businessType = businessType;
    }

    /**
     * Builds a raw-resource URI with Media3's RawResourceDataSource and stores it as a string, so
     * the player gets the same kind of value as it does for a remote URL.
     */
    public IntroItemModel(String titleText, String descText, @DrawableRes int coverRes,
                          @RawRes int videoRes, String businessType) {
        this(titleText, descText, coverRes, RawResourceDataSource.buildRawResourceUri(videoRes).toString(), businessType);
    }

    public String getTitleText() {
        return titleText;
    }

    public String getDescText() {
        return descText;
    }

    @DrawableRes
    public int getCoverRes() {
        return coverRes;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getBusinessType() {
        return businessType;
    }

    /**
     * 把介绍内容显示到给定的视图上，为 null 的视图跳过
     */
    public void setup(TextView titleView, TextView descView, ExoPlayerVideoView videoView) {
        if (titleView != null) {
            titleView.setText(titleText);
        }
        if (descView != null) {
            descView.setText(descText);
        }
        if (videoView != null) {
            // A coverRes of 0 means there is no cover, and the view's current cover is left
            // unchanged.
            if (coverRes != 0) {
                videoView.setCoverResId(coverRes);
            }
            // The video is loaded and played at once only when a location exists. If videoUrl is
            // null or empty, nothing is loaded or played.
            if (!TextUtils.isEmpty(videoUrl)) {
                videoView.setVideoUri(videoUrl);
                videoView.play();
            }
        }
    }
}
