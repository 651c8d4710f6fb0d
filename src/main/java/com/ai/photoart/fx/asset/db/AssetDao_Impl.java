/*
 * Implements AssetDao over Room. pagingSource returns an RxPagingSource whose loads run loadPage,
 * which reads one LIMIT/OFFSET page of the asset table into AssetEntity objects. delete runs a
 * reusable DELETE statement inside a transaction. The CREATE_TABLE schema gives the column names
 * that loadPage must match.
 */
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
    /**
     * The column names must match the ones loadPage looks up and the values the AssetEntity
     * constructor takes; id is the primary key.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `asset` (`id` INTEGER NOT NULL, "
            + "`asset_type` TEXT NOT NULL, `name` TEXT, `url` TEXT, `thumbnail_url` TEXT, `width` INTEGER NOT NULL, "
            + "`height` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, "
            + "`status` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`id`))";

    private final RoomDatabase database;

    private final SharedSQLiteStatement deleteStatement;

    public AssetDao_Impl(RoomDatabase database) {
        this.database = database;
        // SharedSQLiteStatement compiles the DELETE once and hands the same statement to
        // successive calls of delete.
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
                // The query runs only when the Single is subscribed, and an exception it throws
                // becomes the Single's error.
                return Single.fromCallable(() -> loadPage(assetType, params));
            }

            @Nullable
            @Override
            public Integer getRefreshKey(@NonNull PagingState<Integer, AssetEntity> state) {
                // Returning null makes every refresh start again at offset 0 instead of near the
                // current position.
                return null;
            }
        };
    }

    // One page of the type's assets, newest first; the keys are row offsets and a refresh starts at the first row.
    private PagingSource.LoadResult<Integer, AssetEntity> loadPage(final String assetType, final PagingSource.LoadParams<Integer> params) {
        // A null key means the first load or a refresh, so reading starts at row 0.
        final int _offset = params.getKey() == null ? 0 : params.getKey();
        final String _sql = "SELECT * FROM asset WHERE asset_type = ? ORDER BY created_at DESC LIMIT ? OFFSET ?";
        // 3 is the number of ? placeholders that the statement binds below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, assetType);
        _statement.bindLong(2, params.getLoadSize());
        _statement.bindLong(3, _offset);
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each column's index is looked up by name once, so the loop reads by index; a missing
            // column throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final List<AssetEntity> _result = new ArrayList<AssetEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The arguments follow the AssetEntity constructor's order, which must match the
                // getters used here.
                _result.add(new AssetEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfType),
                        _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfUrl),
                        _cursor.getString(_cursorIndexOfThumbnailUrl), _cursor.getInt(_cursorIndexOfWidth),
                        _cursor.getInt(_cursorIndexOfHeight), _cursor.getLong(_cursorIndexOfDuration),
                        _cursor.getLong(_cursorIndexOfFileSize), _cursor.getString(_cursorIndexOfStatus),
                        _cursor.getLong(_cursorIndexOfCreatedAt)));
            }
            // With a load size of 20 and an offset of 40, a full page of 20 rows gives next key
            // 60, and 7 rows give null, which ends the list. A page that exactly reaches the end
            // still yields a key, and the next load then returns an empty page with a null key.
            final Integer _nextKey = _result.size() < params.getLoadSize() ? null : _offset + _result.size();
            // prevKey is always null, because pages are only appended forward from offset 0.
            return new PagingSource.LoadResult.Page<>(_result, null, _nextKey);
        } finally {
            // Closing the cursor and releasing the statement in finally returns the pooled query
            // object even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int delete(final long id) {
        // Room checks that this blocking call is not made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        _stmt.bindLong(1, id);
        // The transaction commits only after setTransactionSuccessful; if executeUpdateDelete
        // throws, endTransaction rolls it back.
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            // The number of rows removed: 1 if the id existed and 0 otherwise, since id is the
            // primary key.
            return _result;
        } finally {
            this.database.endTransaction();
            // Releasing the statement lets the next delete reuse it.
            this.deleteStatement.release(_stmt);
        }
    }
}
