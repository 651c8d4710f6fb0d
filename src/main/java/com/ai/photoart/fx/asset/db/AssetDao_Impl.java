package com.ai.photoart.fx.asset.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AssetDao_Impl extends AssetDao {
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `asset` (`id` INTEGER NOT NULL, "
            + "`asset_type` TEXT NOT NULL, `name` TEXT, `url` TEXT, `thumbnail_url` TEXT, `width` INTEGER NOT NULL, "
            + "`height` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, "
            + "`status` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`id`))";

    private final RoomDatabase database;

    private final SharedSQLiteStatement deleteStatement;

    public AssetDao_Impl(RoomDatabase database) {
        this.database = database;
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM asset WHERE id = ?";
            }
        };
    }

    @Override
    public PagingSource<Integer, AssetEntity> pagingSource(String assetType) {
        return new RxPagingSource<Integer, AssetEntity>() {
            @NonNull
            @Override
            public Single<LoadResult<Integer, AssetEntity>> loadSingle(@NonNull LoadParams<Integer> params) {
                return Single.fromCallable(() -> loadPage(assetType, params));
            }

            @Nullable
            @Override
            public Integer getRefreshKey(@NonNull PagingState<Integer, AssetEntity> state) {
                return null;
            }
        };
    }

    // One page of the type's assets, newest first; the keys are row offsets and a refresh starts at the first row.
    private PagingSource.LoadResult<Integer, AssetEntity> loadPage(String assetType, PagingSource.LoadParams<Integer> params) {
        final int offset = params.getKey() == null ? 0 : params.getKey();
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM asset WHERE asset_type = ? ORDER BY created_at DESC LIMIT ? OFFSET ?", 3);
        statement.bindString(1, assetType);
        statement.bindLong(2, params.getLoadSize());
        statement.bindLong(3, offset);
        final List<AssetEntity> items = new ArrayList<>();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            while (cursor.moveToNext()) {
                items.add(new AssetEntity(
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "asset_type")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "url")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "width")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "height")),
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "duration")),
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "file_size")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "status")),
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "created_at"))));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        final Integer nextKey = items.size() < params.getLoadSize() ? null : offset + items.size();
        return new PagingSource.LoadResult.Page<>(items, null, nextKey);
    }

    @Override
    public int delete(long id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteStatement.acquire();
        stmt.bindLong(1, id);
        database.beginTransaction();
        try {
            final int count = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
            deleteStatement.release(stmt);
        }
    }
}
