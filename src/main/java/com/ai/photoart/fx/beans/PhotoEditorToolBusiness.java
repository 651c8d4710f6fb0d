/*
 * Describes one tool in the editor toolbar: its business type key, its icon drawable, and three
 * boolean flags named isAI, isOn and isOff, all set by the caller and never changed.
 */
package com.ai.photoart.fx.beans;

import androidx.annotation.DrawableRes;

/**
 * 编辑页工具栏中的一个工具
 */
public class PhotoEditorToolBusiness {

    private final String businessType;

    @DrawableRes
    private final int coverDrawable;

    private final boolean isAI;

    /**
     * isOn and isOff are stored independently, and nothing here keeps them opposite, so both can
     * be true or both false.
     */
    private final boolean isOn;

    private final boolean isOff;

    public PhotoEditorToolBusiness(String businessType, @DrawableRes int coverDrawable,
                                   boolean isAI, boolean isOn, boolean isOff) {
        this.businessType = businessType;
        this.coverDrawable = coverDrawable;
        this.isAI = isAI;
        this.isOn = isOn;
        this.isOff = isOff;
    }

    public String getBusinessType() {
        return businessType;
    }

    @DrawableRes
    public int getCoverDrawable() {
        return coverDrawable;
    }

    public boolean isAI() {
        return isAI;
    }

    public boolean isOn() {
        return isOn;
    }

    public boolean isOff() {
        return isOff;
    }
}
