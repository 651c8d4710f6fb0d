package com.ai.photoart.fx;

import android.content.Context;

import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.beans.ShareItemModel;

import java.util.ArrayList;

/**
 * The cover and video shown at the top of a screen, and the share targets.
 */
public class ImageLoader {

    public static IntroItemModel with(Context context) {
        return IntroCatalog.createDiyLabIntro(context);
    }

    public static IntroItemModel getVideoFramesIntro(Context context) {
        return IntroCatalog.createDiyLabIntro(context);
    }

    public static ArrayList<ShareItemModel> getShareItemList() {
        return IntroCatalog.createShareItems();
    }
}
