/*
 * Base class for home tabs. create builds each tab from its model's fragment class through the
 * no-arg constructor, then hands it the tab category and a listener. The listener hears visibility
 * on creation, on each hidden change and on refreshTitle, and hears scroll offsets only for one
 * category. Subclasses override the title, lock and edit-mode hooks.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.HomeTabModel;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.BaseFragment;

public class BaseHomeFragment extends BaseFragment {

    public interface TabListener {
        void onScrollOffsetChanged(BaseHomeFragment fragment, int offset);
        void onVisibilityChanged(BaseHomeFragment fragment, boolean hidden);
    }

    @Nullable private String tabCategory;
    @Nullable private TabListener tabListener;

    /**
     * Returns null when the class has no accessible no-arg constructor or is not a
     * BaseHomeFragment, so callers must check. The category and listener live only in fields, so a
     * fragment the system re-creates from saved state has both null.
     */
    public static BaseHomeFragment create(HomeTabModel tabModel, TabListener listener) {
        try {
            BaseHomeFragment fragment = (BaseHomeFragment) tabModel.getFragmentClass().newInstance();
            fragment.tabCategory = tabModel.getTabCategory();
            fragment.tabListener = listener;
            return fragment;
        } catch (Exception ignore) {
            ignore.printStackTrace();
            return null;
        }
    }

    @Nullable
    public String getTabCategory() {
        return tabCategory;
    }

    public void notifyScrollOffset(int offset) {
        // Offsets from a tab whose category differs from this constant are dropped.
        if (tabListener != null && ObfuscatedStrings.decrypt("", "").equals(tabCategory)) {
            tabListener.onScrollOffsetChanged(this, offset);
        }
    }

    public boolean isTabLocked() {
        return false;
    }

    /** The title the host shows above this tab; null keeps the tab's own. */
    @Nullable
    public CharSequence getTitle() {
        return null;
    }

    /** Has the host show this tab's title and title bar again (they follow {@link #getTitle()} and {@link #isTabLocked()}). */
    public void refreshTitle() {
        // A hidden tab does not report, so only the shown tab pushes its title.
        if (tabListener != null && !isHidden()) {
            tabListener.onVisibilityChanged(this, false);
        }
    }

    /** Leaves the tab's edit mode; tabs that have one override it. */
    void exitEditMode() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new tab reports itself as visible.
        if (tabListener != null) {
            tabListener.onVisibilityChanged(this, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (tabListener != null) {
            tabListener.onVisibilityChanged(this, hidden);
        }
    }
}
