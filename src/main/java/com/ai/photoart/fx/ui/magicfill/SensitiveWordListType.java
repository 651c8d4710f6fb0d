/*
 * A Gson type token that carries the generic type ArrayList<String>, so JSON can be deserialized
 * into a list of strings.
 */
package com.ai.photoart.fx.ui.magicfill;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SensitiveWordListType extends TypeToken<ArrayList<String>> {
    final MagicFillUploadActivity activity;

    SensitiveWordListType(MagicFillUploadActivity activity) {
        this.activity = activity;
    }
}
