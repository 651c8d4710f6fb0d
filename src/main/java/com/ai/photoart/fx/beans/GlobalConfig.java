/*
 * Holds the app-wide configuration that Gson builds from JSON. It has one list of business entries
 * under main_config and nine lists of recommendation slots, each filled from the JSON key in its
 * annotation. The getters return the stored lists themselves, so every caller shares the same list
 * objects. A list whose key is missing from the JSON stays null.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 全局配置：业务列表与各推荐位
 */
public class GlobalConfig {

    /**
     * Each element is a full business configuration, and these are the entries the app uses as
     * feature entry points.
     */
    @SerializedName("main_config")
    private List<PhotoStyleBusiness> mainConfig;

    /**
     * All nine recommendation lists below share the PhotoStyleRecommend element type and differ
     * only in the JSON key that fills them.
     */
    @SerializedName("home_banner")
    private List<PhotoStyleRecommend> homeBanner;

    @SerializedName("home_navbar")
    private List<PhotoStyleRecommend> homeNavbar;

    @SerializedName("dynamic_recommend")
    private List<PhotoStyleRecommend> dynamicRecommend;

    @SerializedName("new_style_recommend")
    private List<PhotoStyleRecommend> newStyleRecommend;

    @SerializedName("portrait_banner")
    private List<PhotoStyleRecommend> portraitBanner;

    @SerializedName("tools_recommend")
    private List<PhotoStyleRecommend> toolsRecommend;

    @SerializedName("pop_ups")
    private List<PhotoStyleRecommend> popUps;

    @SerializedName("deep_link_ups")
    private List<PhotoStyleRecommend> deepLinkUps;

    @SerializedName("local_push")
    private List<PhotoStyleRecommend> localPush;

    /**
     * Because it is transient, Gson neither reads nor writes this field, so the JSON never
     * supplies it and setUpdateVersion is the only thing in this class that sets it.
     */
    private transient int updateVersion;

    public List<PhotoStyleBusiness> getMainConfig() {
        return mainConfig;
    }

    public List<PhotoStyleRecommend> getHomeBanner() {
        return homeBanner;
    }

    public List<PhotoStyleRecommend> getHomeNavbar() {
        return homeNavbar;
    }

    public List<PhotoStyleRecommend> getDynamicRecommend() {
        return dynamicRecommend;
    }

    public List<PhotoStyleRecommend> getNewStyleRecommend() {
        return newStyleRecommend;
    }

    public List<PhotoStyleRecommend> getPortraitBanner() {
        return portraitBanner;
    }

    public List<PhotoStyleRecommend> getToolsRecommend() {
        return toolsRecommend;
    }

    public List<PhotoStyleRecommend> getPopUps() {
        return popUps;
    }

    public List<PhotoStyleRecommend> getDeepLinkUps() {
        return deepLinkUps;
    }

    public List<PhotoStyleRecommend> getLocalPush() {
        return localPush;
    }

    public void setUpdateVersion(int updateVersion) {
        this.updateVersion = updateVersion;
    }
}
