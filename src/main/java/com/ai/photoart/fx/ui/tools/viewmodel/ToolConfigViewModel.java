/*
 * Holds one photo path that screens sharing this ViewModel can set and read; it stays null until
 * setPhotoPath is called.
 */
package com.ai.photoart.fx.ui.tools.viewmodel;

import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.ObfuscatedStrings;

public class ToolConfigViewModel extends ViewModel {

    private static final String DEFAULT_PATH = ObfuscatedStrings.decrypt("", "");

    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
