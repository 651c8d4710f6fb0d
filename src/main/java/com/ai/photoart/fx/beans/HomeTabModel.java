/*
 * Holds the fixed description of one home-screen bottom tab. It stores the fragment class to show,
 * a category key, string and drawable resource ids for the label and icon, a top title, and a flag
 * that marks a new tab.
 */
package com.ai.photoart.fx.beans;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * 首页底部的一个标签页
 */
public class HomeTabModel {

    /**
     * This field stores a Class and not an instance, so whoever reads it has to create the
     * fragment.
     */
    private final Class<?> fragmentClass;

    private final String tabCategory;

    @StringRes
    private final int tabTitle;

    @DrawableRes
    private final int tabIcon;

    private final String topTitle;

    private final boolean newTab;

    /**
     * This constructor is for tabs that are not new, and it delegates with newTab set to false.
     */
    public HomeTabModel(Class<?> fragmentClass, String tabCategory, @StringRes int tabTitle,
                        @DrawableRes int tabIcon, String topTitle) {
        this(fragmentClass, tabCategory, tabTitle, tabIcon, topTitle, false);
    }

    public HomeTabModel(Class<?> fragmentClass, String tabCategory, @StringRes int tabTitle,
                        @DrawableRes int tabIcon, String topTitle, boolean newTab) {
        this.fragmentClass = fragmentClass;
        this.tabCategory = tabCategory;
        this.tabTitle = tabTitle;
        this.tabIcon = tabIcon;
        this.topTitle = topTitle;
        this.newTab = newTab;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    public String getTabCategory() {
        return tabCategory;
    }

    @StringRes
    public int getTabTitle() {
        return tabTitle;
    }

    @DrawableRes
    public int getTabIcon() {
        return tabIcon;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public boolean isNewTab() {
        return newTab;
    }
}
