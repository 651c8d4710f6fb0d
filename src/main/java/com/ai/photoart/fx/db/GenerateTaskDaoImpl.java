/*
 * Stores, removes, changes and reads GenerateTaskRecord rows through a Room database, implementing
 * the abstract operations of GenerateTaskDao. Each insert, delete and update method opens a
 * transaction on the shared RoomDatabase and hands the records to one of three adapters built in
 * the constructor. Those adapters bind record fields to positional SQL placeholders in a fixed
 * order. The read methods run a query, look up each result column by name, and rebuild records
 * with an eight-argument constructor plus six setters. getAll and getByTaskId answer once on the
 * calling thread, while the observe methods return Flowables that rerun their query whenever Room
 * reports a change to the watched table.
 */
package com.ai.photoart.fx.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.GenerateTaskRecord;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GenerateTaskDaoImpl extends GenerateTaskDao {
  // Database that every method runs against. The adapters are built on it, and the Flowables
  // register with its invalidation tracking, so writes made through the adapters can trigger the
  // Flowables to reload.
  private final RoomDatabase __db;

  // Binds all fourteen column values of a record for inserting. Room's insertion adapter reuses
  // one compiled statement across calls while that statement is not in use.
  private final EntityInsertionAdapter<GenerateTaskRecord> __insertionAdapterOfGenerateTaskRecord;

  // Binds only the task id, so a delete is driven by that value alone and ignores every other
  // field of the record passed in.
  private final EntityDeletionOrUpdateAdapter<GenerateTaskRecord> __deletionAdapterOfGenerateTaskRecord;

  // Binds the same fourteen values as the insertion adapter, then the task id once more as a
  // fifteenth argument.
  private final EntityDeletionOrUpdateAdapter<GenerateTaskRecord> __updateAdapterOfGenerateTaskRecord;

  public GenerateTaskDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGenerateTaskRecord = new EntityInsertionAdapter<GenerateTaskRecord>(__db) {
      @Override
      public String createQuery() {
        return ObfuscatedStrings.decrypt("",
            "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GenerateTaskRecord value) {
        // Each nullable String goes through bindNull when absent, because Android's SQLite
        // bindString throws IllegalArgumentException on a null value.
        if (value.getTaskId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTaskId());
        }
        if (value.getTaskUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTaskUrl());
        }
        if (value.getTaskType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTaskType());
        }
        if (value.getTaskStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTaskStatus());
        }
        // Category id is a primitive int, so it needs no null branch and is widened into the long
        // slot.
        statement.bindLong(5, value.getCategoryId());
        if (value.getBusinessType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBusinessType());
        }
        if (value.getStyleId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getStyleId());
        }
        if (value.getPreviewPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPreviewPath());
        }
        if (value.getResultPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getResultPath());
        }
        if (value.getResultError() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getResultError());
        }
        if (value.getRequestBodyJson() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getRequestBodyJson());
        }
        // The three times are primitive longs, so they are always bound as numbers and never as
        // NULL.
        statement.bindLong(12, value.getCreateTime());
        statement.bindLong(13, value.getUpdateTime());
        statement.bindLong(14, value.getEstimatedTime());
      }
    };
    this.__deletionAdapterOfGenerateTaskRecord = new EntityDeletionOrUpdateAdapter<GenerateTaskRecord>(__db) {
      @Override
      public String createQuery() {
        return ObfuscatedStrings.decrypt("",
            "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GenerateTaskRecord value) {
        if (value.getTaskId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTaskId());
        }
      }
    };
    // The update statement text must carry fourteen value placeholders in the insert order,
    // followed by one more for the key.
    this.__updateAdapterOfGenerateTaskRecord = new EntityDeletionOrUpdateAdapter<GenerateTaskRecord>(__db) {
      @Override
      public String createQuery() {
        return ObfuscatedStrings.decrypt("",
            "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GenerateTaskRecord value) {
        // Positions 1 to 14 repeat the insertion binding exactly. A column added to one adapter
        // must be added to the other at the same position, and the key position here shifted by
        // one.
        if (value.getTaskId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTaskId());
        }
        if (value.getTaskUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTaskUrl());
        }
        if (value.getTaskType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTaskType());
        }
        if (value.getTaskStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTaskStatus());
        }
        statement.bindLong(5, value.getCategoryId());
        if (value.getBusinessType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBusinessType());
        }
        if (value.getStyleId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getStyleId());
        }
        if (value.getPreviewPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPreviewPath());
        }
        if (value.getResultPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getResultPath());
        }
        if (value.getResultError() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getResultError());
        }
        if (value.getRequestBodyJson() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getRequestBodyJson());
        }
        statement.bindLong(12, value.getCreateTime());
        statement.bindLong(13, value.getUpdateTime());
        statement.bindLong(14, value.getEstimatedTime());
        // Position 15 takes the task id again after the fourteen column values, so the record's
        // own id both supplies the value at position 1 and fills the final placeholder.
        if (value.getTaskId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getTaskId());
        }
      }
    };
  }

  // No type converters are needed, because every field handled here is a String, int or long that
  // SQLite stores directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // All records are written within one transaction. If any insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls back the whole batch, so either every record is stored or
  // none is. An empty array commits an empty transaction.
  @Override
  public void insert(final GenerateTaskRecord... records) {
    // Fails fast when called from inside a suspending Room transaction, which this blocking method
    // must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds each record in turn through bind above and executes the statement once
      // per record.
      __insertionAdapterOfGenerateTaskRecord.insert(records);
      // Reached only when every insert returned without throwing. Without this call,
      // endTransaction would discard the inserts.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction opened above is always closed and
      // any exception still reaches the caller.
      __db.endTransaction();
    }
  }

  // Same all-or-nothing batch as the array form, taking records in list order. An empty list
  // changes nothing.
  @Override
  public void insert(final List<GenerateTaskRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGenerateTaskRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each record by its task id inside one transaction. handleMultiple runs the statement
  // once per record; its returned row count is not passed on, so callers cannot tell whether any
  // row matched.
  @Override
  public void delete(final GenerateTaskRecord... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGenerateTaskRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of delete with the same single-transaction, roll-back-on-failure behaviour,
  // processing records in list order.
  @Override
  public void delete(final List<GenerateTaskRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGenerateTaskRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each record's row in one transaction. A failure part way through rolls back the
  // earlier updates made by the same call.
  @Override
  public void update(final GenerateTaskRecord... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each record is bound through all fifteen positions and executed separately, so a batch of
      // three records runs the statement three times.
      __updateAdapterOfGenerateTaskRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of update, with the same transaction and ordering rules as the array form.
  @Override
  public void update(final List<GenerateTaskRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGenerateTaskRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the full list of records on subscription, then again each time Room's invalidation
  // tracker reports a change to the table named below. The query runs on the Flowable's scheduler
  // rather than the caller's thread, so no suspending-transaction assertion is made at this point.
  @Override
  public Flowable<List<GenerateTaskRecord>> observeAll() {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    // Takes a statement with zero bind arguments from Room's shared pool. It is kept for the
    // Flowable's whole life because every rerun of call reuses it, and it returns to the pool only
    // in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each rerun is not wrapped in a transaction. The single table name is what ties
    // the Flowable to invalidations, so writes to other tables never trigger a reload.
    return RxRoom.createFlowable(__db, false, new String[] {
      ObfuscatedStrings.decrypt("", "")}, new Callable<List<GenerateTaskRecord>>() {
      @Override
      public List<GenerateTaskRecord> call() throws Exception {
        // The cursor is not copied (false) and has no cancellation signal (null). It is closed
        // after each run, while the statement stays open for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name on every run. A missing column throws
          // IllegalArgumentException before any row is read, rather than letting values land in
          // the wrong fields.
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfResultError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfRequestBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          // The list is presized to the row count, so 3 rows give capacity 3. An empty table
          // yields an empty list, which is still emitted.
          final List<GenerateTaskRecord> _result = new ArrayList<GenerateTaskRecord>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop body runs exactly once per row, in
          // the order the cursor returns them.
          while (_cursor.moveToNext()) {
            final String _item_tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _item_tmpTaskId = null;
            } else {
              _item_tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _item_tmpTaskUrl;
            if (_cursor.isNull(_cursorIndexOfTaskUrl)) {
              _item_tmpTaskUrl = null;
            } else {
              _item_tmpTaskUrl = _cursor.getString(_cursorIndexOfTaskUrl);
            }
            final String _item_tmpTaskType;
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
              _item_tmpTaskType = null;
            } else {
              _item_tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
            }
            final String _item_tmpTaskStatus;
            if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
              _item_tmpTaskStatus = null;
            } else {
              _item_tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
            }
            final int _item_tmpCategoryId;
            // Category id has no null branch. On Android's SQLite cursor, a NULL stored in that
            // column reads back as 0.
            _item_tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _item_tmpBusinessType;
            if (_cursor.isNull(_cursorIndexOfBusinessType)) {
              _item_tmpBusinessType = null;
            } else {
              _item_tmpBusinessType = _cursor.getString(_cursorIndexOfBusinessType);
            }
            final String _item_tmpStyleId;
            if (_cursor.isNull(_cursorIndexOfStyleId)) {
              _item_tmpStyleId = null;
            } else {
              _item_tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            }
            final String _item_tmpPreviewPath;
            if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
              _item_tmpPreviewPath = null;
            } else {
              _item_tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
            }
            // Only the first eight columns go through the constructor, in its parameter order.
            // Because six of them are Strings, swapping two arguments would compile and silently
            // put values in the wrong fields. The other six columns are applied through setters
            // below.
            final GenerateTaskRecord _item = new GenerateTaskRecord(_item_tmpTaskId,_item_tmpTaskUrl,_item_tmpTaskType,_item_tmpTaskStatus,_item_tmpCategoryId,_item_tmpBusinessType,_item_tmpStyleId,_item_tmpPreviewPath);
            final String _tmpResultPath;
            if (_cursor.isNull(_cursorIndexOfResultPath)) {
              _tmpResultPath = null;
            } else {
              _tmpResultPath = _cursor.getString(_cursorIndexOfResultPath);
            }
            _item.setResultPath(_tmpResultPath);
            final String _tmpResultError;
            if (_cursor.isNull(_cursorIndexOfResultError)) {
              _tmpResultError = null;
            } else {
              _tmpResultError = _cursor.getString(_cursorIndexOfResultError);
            }
            _item.setResultError(_tmpResultError);
            final String _tmpRequestBodyJson;
            if (_cursor.isNull(_cursorIndexOfRequestBodyJson)) {
              _tmpRequestBodyJson = null;
            } else {
              _tmpRequestBodyJson = _cursor.getString(_cursorIndexOfRequestBodyJson);
            }
            _item.setRequestBodyJson(_tmpRequestBodyJson);
            // The three times are read as longs without a null check, matching how the adapters
            // always bind them as numbers.
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final long _tmpEstimatedTime;
            _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
            _item.setEstimatedTime(_tmpEstimatedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement only when this callable is garbage collected, after the
      // Flowable is no longer referenced. Any earlier release would break the next emission, which
      // needs the statement again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Performs the same read as observeAll once, synchronously, and returns a new list. Unless the
  // database allows main-thread queries, Room throws when this is called on the main thread.
  @Override
  public List<GenerateTaskRecord> getAll() {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfRequestBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      // An empty table gives an empty list, never null.
      final List<GenerateTaskRecord> _result = new ArrayList<GenerateTaskRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item_tmpTaskId = null;
        } else {
          _item_tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _item_tmpTaskUrl;
        if (_cursor.isNull(_cursorIndexOfTaskUrl)) {
          _item_tmpTaskUrl = null;
        } else {
          _item_tmpTaskUrl = _cursor.getString(_cursorIndexOfTaskUrl);
        }
        final String _item_tmpTaskType;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _item_tmpTaskType = null;
        } else {
          _item_tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
        }
        final String _item_tmpTaskStatus;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _item_tmpTaskStatus = null;
        } else {
          _item_tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        final int _item_tmpCategoryId;
        _item_tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _item_tmpBusinessType;
        if (_cursor.isNull(_cursorIndexOfBusinessType)) {
          _item_tmpBusinessType = null;
        } else {
          _item_tmpBusinessType = _cursor.getString(_cursorIndexOfBusinessType);
        }
        final String _item_tmpStyleId;
        if (_cursor.isNull(_cursorIndexOfStyleId)) {
          _item_tmpStyleId = null;
        } else {
          _item_tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        }
        final String _item_tmpPreviewPath;
        if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
          _item_tmpPreviewPath = null;
        } else {
          _item_tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
        }
        // Row order is whatever the cursor returns; nothing here sorts the records.
        final GenerateTaskRecord _item = new GenerateTaskRecord(_item_tmpTaskId,_item_tmpTaskUrl,_item_tmpTaskType,_item_tmpTaskStatus,_item_tmpCategoryId,_item_tmpBusinessType,_item_tmpStyleId,_item_tmpPreviewPath);
        final String _tmpResultPath;
        if (_cursor.isNull(_cursorIndexOfResultPath)) {
          _tmpResultPath = null;
        } else {
          _tmpResultPath = _cursor.getString(_cursorIndexOfResultPath);
        }
        _item.setResultPath(_tmpResultPath);
        final String _tmpResultError;
        if (_cursor.isNull(_cursorIndexOfResultError)) {
          _tmpResultError = null;
        } else {
          _tmpResultError = _cursor.getString(_cursorIndexOfResultError);
        }
        _item.setResultError(_tmpResultError);
        final String _tmpRequestBodyJson;
        if (_cursor.isNull(_cursorIndexOfRequestBodyJson)) {
          _tmpRequestBodyJson = null;
        } else {
          _tmpRequestBodyJson = _cursor.getString(_cursorIndexOfRequestBodyJson);
        }
        _item.setRequestBodyJson(_tmpRequestBodyJson);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpEstimatedTime;
        _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
        _item.setEstimatedTime(_tmpEstimatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement returned right after the single run, whether
      // mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Watches the row for one task id and emits it on subscription and after each change to the
  // watched table. When no row is found the callable returns null, and RxRoom emits nothing for
  // that run rather than a null item, so a deleted task simply stops producing values.
  @Override
  public Flowable<GenerateTaskRecord> observeByTaskId(final String taskId) {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    // One bind argument, filled once here before the Flowable is built; every rerun reuses the
    // same bound id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL instead of being rejected.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    return RxRoom.createFlowable(__db, false, new String[] {
      ObfuscatedStrings.decrypt("", "")}, new Callable<GenerateTaskRecord>() {
      @Override
      public GenerateTaskRecord call() throws Exception {
        // The query runs again on each invalidation with the id bound earlier.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfResultError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfRequestBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final GenerateTaskRecord _result;
          // Only the first row is mapped and any further rows are ignored, whereas getByTaskId
          // returns them all.
          if (_cursor.moveToFirst()) {
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpTaskUrl;
            if (_cursor.isNull(_cursorIndexOfTaskUrl)) {
              _tmpTaskUrl = null;
            } else {
              _tmpTaskUrl = _cursor.getString(_cursorIndexOfTaskUrl);
            }
            final String _tmpTaskType;
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
              _tmpTaskType = null;
            } else {
              _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
            }
            final String _tmpTaskStatus;
            if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
              _tmpTaskStatus = null;
            } else {
              _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpBusinessType;
            if (_cursor.isNull(_cursorIndexOfBusinessType)) {
              _tmpBusinessType = null;
            } else {
              _tmpBusinessType = _cursor.getString(_cursorIndexOfBusinessType);
            }
            final String _tmpStyleId;
            if (_cursor.isNull(_cursorIndexOfStyleId)) {
              _tmpStyleId = null;
            } else {
              _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            }
            final String _tmpPreviewPath;
            if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
              _tmpPreviewPath = null;
            } else {
              _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
            }
            _result = new GenerateTaskRecord(_tmpTaskId,_tmpTaskUrl,_tmpTaskType,_tmpTaskStatus,_tmpCategoryId,_tmpBusinessType,_tmpStyleId,_tmpPreviewPath);
            final String _tmpResultPath;
            if (_cursor.isNull(_cursorIndexOfResultPath)) {
              _tmpResultPath = null;
            } else {
              _tmpResultPath = _cursor.getString(_cursorIndexOfResultPath);
            }
            _result.setResultPath(_tmpResultPath);
            final String _tmpResultError;
            if (_cursor.isNull(_cursorIndexOfResultError)) {
              _tmpResultError = null;
            } else {
              _tmpResultError = _cursor.getString(_cursorIndexOfResultError);
            }
            _result.setResultError(_tmpResultError);
            final String _tmpRequestBodyJson;
            if (_cursor.isNull(_cursorIndexOfRequestBodyJson)) {
              _tmpRequestBodyJson = null;
            } else {
              _tmpRequestBodyJson = _cursor.getString(_cursorIndexOfRequestBodyJson);
            }
            _result.setRequestBodyJson(_tmpRequestBodyJson);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.setCreateTime(_tmpCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result.setUpdateTime(_tmpUpdateTime);
            final long _tmpEstimatedTime;
            _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
            _result.setEstimatedTime(_tmpEstimatedTime);
          } else {
            // No matching row gives null, which RxRoom turns into no emission for this run.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement and its bound id once the callable is collected, for the
      // same reason as in observeAll.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous counterpart of observeByTaskId that returns every matching row as a list. No match
  // gives an empty list rather than null, and several rows under one id would all appear.
  @Override
  public List<GenerateTaskRecord> getByTaskId(final String taskId) {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    // Checked after binding but before the query, so misuse is reported before the database is
    // touched.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfRequestBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      // Presized from the cursor's row count, so a single match allocates capacity 1.
      final List<GenerateTaskRecord> _result = new ArrayList<GenerateTaskRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item_tmpTaskId = null;
        } else {
          _item_tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _item_tmpTaskUrl;
        if (_cursor.isNull(_cursorIndexOfTaskUrl)) {
          _item_tmpTaskUrl = null;
        } else {
          _item_tmpTaskUrl = _cursor.getString(_cursorIndexOfTaskUrl);
        }
        final String _item_tmpTaskType;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _item_tmpTaskType = null;
        } else {
          _item_tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
        }
        final String _item_tmpTaskStatus;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _item_tmpTaskStatus = null;
        } else {
          _item_tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        final int _item_tmpCategoryId;
        _item_tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _item_tmpBusinessType;
        if (_cursor.isNull(_cursorIndexOfBusinessType)) {
          _item_tmpBusinessType = null;
        } else {
          _item_tmpBusinessType = _cursor.getString(_cursorIndexOfBusinessType);
        }
        final String _item_tmpStyleId;
        if (_cursor.isNull(_cursorIndexOfStyleId)) {
          _item_tmpStyleId = null;
        } else {
          _item_tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        }
        final String _item_tmpPreviewPath;
        if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
          _item_tmpPreviewPath = null;
        } else {
          _item_tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
        }
        final GenerateTaskRecord _item = new GenerateTaskRecord(_item_tmpTaskId,_item_tmpTaskUrl,_item_tmpTaskType,_item_tmpTaskStatus,_item_tmpCategoryId,_item_tmpBusinessType,_item_tmpStyleId,_item_tmpPreviewPath);
        final String _tmpResultPath;
        if (_cursor.isNull(_cursorIndexOfResultPath)) {
          _tmpResultPath = null;
        } else {
          _tmpResultPath = _cursor.getString(_cursorIndexOfResultPath);
        }
        _item.setResultPath(_tmpResultPath);
        final String _tmpResultError;
        if (_cursor.isNull(_cursorIndexOfResultError)) {
          _tmpResultError = null;
        } else {
          _tmpResultError = _cursor.getString(_cursorIndexOfResultError);
        }
        _item.setResultError(_tmpResultError);
        final String _tmpRequestBodyJson;
        if (_cursor.isNull(_cursorIndexOfRequestBodyJson)) {
          _tmpRequestBodyJson = null;
        } else {
          _tmpRequestBodyJson = _cursor.getString(_cursorIndexOfRequestBodyJson);
        }
        _item.setRequestBodyJson(_tmpRequestBodyJson);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpEstimatedTime;
        _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
        _item.setEstimatedTime(_tmpEstimatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released only here, after the cursor is closed, so the statement is never back in the pool
      // while the cursor still reads through it.
      _statement.release();
    }
  }

  // Emits an Integer read from the first result row each time the watched table changes.
  @Override
  public Flowable<Integer> observeCount() {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {
      ObfuscatedStrings.decrypt("", "")}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The result is null when there is no row or when column 0 holds NULL. In both cases
          // RxRoom skips the emission, so subscribers see no value for that run instead of 0.
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // Read by position rather than by name, so the query's first result column must hold
              // the number whatever it is called.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement when the callable is collected, since every count emission
      // reruns it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
