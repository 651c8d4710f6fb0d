package com.ai.photoart.fx;

import com.ai.photoart.fx.beans.ShareItemModel;

import java.util.ArrayList;

public class ShareItemProvider {

    public static ArrayList<ShareItemModel> getShareItems() {
        return IntroCatalog.createShareItems();
    }
}
