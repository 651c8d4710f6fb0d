/*
 * Feeds a ViewPager2 with one AssetListFragment page per entry of a caller-supplied list of asset
 * type strings. The list's order fixes the page order, and the same position indexes both fragment
 * creation and getAssetType.
 */
package com.ai.photoart.fx.asset.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ai.photoart.fx.asset.ui.AssetListFragment;

import java.util.List;

/**
 * 资产库ViewPager2适配器
 * 为每个资产类型创建对应的Fragment
 */
public class AssetLibraryPagerAdapter extends FragmentStateAdapter {

    /**
     * Held by reference, not copied: its size and order define the pages, so changing the list
     * later changes what each position maps to.
     */
    @NonNull
    private final List<String> assetTypes;

    public AssetLibraryPagerAdapter(@NonNull FragmentActivity fragmentActivity,
                                    @NonNull List<String> assetTypes) {
        super(fragmentActivity);
        this.assetTypes = assetTypes;
    }

    public AssetLibraryPagerAdapter(@NonNull Fragment fragment,
                                    @NonNull List<String> assetTypes) {
        super(fragment);
        this.assetTypes = assetTypes;
    }

    /**
     * Looks up the type for a page position the same way createFragment does; a position outside
     * the list throws from List.get.
     */
    @NonNull
    public String getAssetType(int position) {
        return assetTypes.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        String assetType = assetTypes.get(position);
        // Each page is built from its type string alone.
        return AssetListFragment.newInstance(assetType);
    }

    @Override
    public int getItemCount() {
        return assetTypes.size();
    }
}
