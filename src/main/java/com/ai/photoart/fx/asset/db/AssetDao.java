/*
 * A Room DAO over the asset table. It pages through one asset type newest first, and deletes a row
 * by id, returning the number of rows removed.
 */
package com.ai.photoart.fx.asset.db;

import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Query;

@Dao
public abstract class AssetDao {

    @Query("SELECT * FROM asset WHERE asset_type = :assetType ORDER BY created_at DESC")
    public abstract PagingSource<Integer, AssetEntity> pagingSource(String assetType);

    @Query("DELETE FROM asset WHERE id = :id")
    public abstract int delete(long id);
}
