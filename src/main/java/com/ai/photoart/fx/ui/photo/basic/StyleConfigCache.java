/*
 * In-memory cache over StyleConfigRepository that holds the global config in a LiveData and the
 * style lists keyed by business type. A miss in either one falls back to a repository load, and
 * that result is stored. Getters return new lists, and typed views (groups, photo styles, styles
 * by category) are built by filtering those lists. PhotoStyleLoader fills the cache through
 * putStyles and setGlobalConfig.
 */
package com.ai.photoart.fx.ui.photo.basic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.repository.StyleConfigRepository;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class StyleConfigCache {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    private static StyleConfigCache instance;
    private final MutableLiveData<GlobalConfig> globalConfigLiveData = new MutableLiveData<>();

    private final HashMap<String, ArrayList<DisplayableStyle>> styleMap = new HashMap<>();

    private StyleConfigCache() {
    }

    public static StyleConfigCache getInstance() {
        if (instance == null) {
            synchronized (StyleConfigCache.class) {
                if (instance == null) {
                    instance = new StyleConfigCache();
                }
            }
        }
        return instance;
    }

    @NonNull
    public ArrayList<DisplayableStyle> getStyles(@Nullable String businessType) {
        ArrayList<DisplayableStyle> styleList = styleMap.get(businessType);

        if (styleList == null) {
            styleList = StyleConfigRepository.loadStyles(businessType);
            styleMap.put(businessType, styleList);
        }

        return new ArrayList<>(styleList);
    }

    @NonNull
    public GlobalConfig getGlobalConfig() {
        MutableLiveData<GlobalConfig> globalConfigLiveData = getGlobalConfigLiveData();
        GlobalConfig globalConfig = globalConfigLiveData.getValue();

        if (globalConfig == null) {
            globalConfig = StyleConfigRepository.loadGlobalConfig();
            globalConfigLiveData.setValue(globalConfig);
        }

        return globalConfig;
    }

    @NonNull
    public MutableLiveData<GlobalConfig> getGlobalConfigLiveData() {
        return globalConfigLiveData;
    }

    @Nullable
    public PhotoStyleBusiness findBusiness(@Nullable String businessType) {
        for (PhotoStyleBusiness business : getBusinesses()) {
            if (Objects.equals(businessType, business.getBusinessType())) {
                return business;
            }
        }

        return null;
    }

    @NonNull
    public ArrayList<PhotoStyleBusiness> getBusinesses() {
        List<PhotoStyleBusiness> businesses = getGlobalConfig().getMainConfig();

        if (businesses != null) {
            return new ArrayList<>(businesses);
        } else {
            return new ArrayList<>();
        }
    }

    @NonNull
    public ArrayList<PhotoStyleGroup> getStyleGroups(@Nullable String businessType) {
        ArrayList<PhotoStyleGroup> groups = new ArrayList<>();
        ArrayList<DisplayableStyle> styles = getStyles(businessType);

        for (DisplayableStyle style : styles) {
            if (style instanceof PhotoStyleGroup) {
                groups.add((PhotoStyleGroup) style);
            }
        }

        return groups;
    }

    /**
     * Gathers the photo styles of every business in the category, then sorts them by sort number.
     * The sort is stable, so styles with equal numbers keep their business order. For example,
     * numbers 3, 1 and 1 come out as 1, 1, 3.
     */
    public ArrayList<PhotoStyle> getStylesByCategory(int categoryId) {
        ArrayList<PhotoStyle> styles = new ArrayList<>();

        for (PhotoStyleBusiness business : getBusinesses()) {
            if (business.getCategoryId() != categoryId) {
                continue;
            }

            styles.addAll(getPhotoStyles(business.getBusinessType()));
        }

        styles.sort(Comparator.comparingInt(PhotoStyle::getSortNumber));
        return styles;
    }

    @NonNull
    public ArrayList<PhotoStyle> getPhotoStyles(@Nullable String businessType) {
        ArrayList<PhotoStyle> styles = new ArrayList<>();
        ArrayList<DisplayableStyle> displayableStyles = getStyles(businessType);

        for (DisplayableStyle displayableStyle : displayableStyles) {
            if (displayableStyle instanceof PhotoStyle) {
                styles.add((PhotoStyle) displayableStyle);
            }
        }

        return styles;
    }

    /**
     * The list is stored as given, replacing any earlier one, and later reads hand out copies of
     * it.
     */
    public void putStyles(String businessType, ArrayList<DisplayableStyle> styles) {
        styleMap.put(businessType, styles);
    }

    /**
     * Publishes through setValue, so it must be called on the main thread.
     */
    public void setGlobalConfig(GlobalConfig globalConfig) {
        getGlobalConfigLiveData().setValue(globalConfig);
    }
}
