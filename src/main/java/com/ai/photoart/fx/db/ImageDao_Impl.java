/*
 * Stores and reads GenerateHistoryModel rows through Room. Three entity adapters turn a model into
 * the bound arguments of an insert, a delete and an update statement. Two shared statements delete
 * one row by timestamp or delete every row, and two readers map query results back into models.
 * Every write runs in its own transaction on the one RoomDatabase and commits only if no exception
 * escapes. getAllFlowable repeats the getAll mapping whenever the observed table changes.
 */
package com.ai.photoart.fx.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.GenerateHistoryModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract DAO methods against a single RoomDatabase; every adapter and shared
 * statement built in the constructor is tied to that same database.
 */
public final class ImageDao_Impl extends LegacyGenerateHistoryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<GenerateHistoryModel> __insertionAdapterOfGenerateHistoryModel;

  private final EntityDeletionOrUpdateAdapter<GenerateHistoryModel> __deletionAdapterOfGenerateHistoryModel;

  private final EntityDeletionOrUpdateAdapter<GenerateHistoryModel> __updateAdapterOfGenerateHistoryModel;

  /**
   * Shared statements are compiled once and handed out by acquire; each caller must release its
   * statement so that the next call can reuse the same compiled one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ImageDao_Impl(RoomDatabase __db) {
    this.database = __db;
    // The insertion adapter fills the insert SQL from createQuery with one model's values, once
    // per model passed to insert.
    this.__insertionAdapterOfGenerateHistoryModel = new EntityInsertionAdapter<GenerateHistoryModel>(__db) {
      @Override
      public String createQuery() {
        return ObfuscatedStrings.decrypt("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GenerateHistoryModel value) {
        // Placeholder order is fixed: 1 timestamp, 2 image path, 3 business type, 4 style id, 5
        // gender, 6 skin tone. The SQL must list its columns in this order, or values land in the
        // wrong columns.
        statement.bindLong(1, value.getTimestamps());
        // Each nullable string is checked first, so a missing value is bound as SQL NULL instead
        // of being passed to bindString.
        if (value.getImagePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getImagePath());
        }
        if (value.getBusinessType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getBusinessType());
        }
        if (value.getStyleId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getStyleId());
        }
        if (value.getGender() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getGender());
        }
        if (value.getSkinTone() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSkinTone());
        }
      }
    };
    this.__deletionAdapterOfGenerateHistoryModel = new EntityDeletionOrUpdateAdapter<GenerateHistoryModel>(__db) {
      @Override
      public String createQuery() {
        return ObfuscatedStrings.decrypt("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GenerateHistoryModel value) {
        // Only the timestamp is bound, so deletion picks rows by timestamp alone and ignores every
        // other field of the passed model.
        statement.bindLong(1, value.getTimestamps());
      }
    };
    this.__updateAdapterOfGenerateHistoryModel = new EntityDeletionOrUpdateAdapter<GenerateHistoryModel>(__db) {
      @Override
      public String createQuery() {
        return ObfuscatedStrings.decrypt("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GenerateHistoryModel value) {
        statement.bindLong(1, value.getTimestamps());
        if (value.getImagePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getImagePath());
        }
        if (value.getBusinessType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getBusinessType());
        }
        if (value.getStyleId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getStyleId());
        }
        if (value.getGender() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getGender());
        }
        if (value.getSkinTone() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSkinTone());
        }
        // The timestamp is bound again as a seventh argument after the six column values. Both
        // values come from getTimestamps, so the update SQL must have exactly seven placeholders,
        // with the last one taking this value.
        statement.bindLong(7, value.getTimestamps());
      }
    };
    this.__preparedStmtOfDeleteByTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        ObfuscatedStrings.decrypt("", "");
        return ObfuscatedStrings.decrypt("", "");
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        ObfuscatedStrings.decrypt("", "");
        return ObfuscatedStrings.decrypt("", "");
      }
    };
  }

  /**
   * Returns an empty list because every value bound or read here is a long or a String, so no type
   * converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<GenerateHistoryModel> historyModels) {
    // Throws if called inside a suspending transaction on this database, before a blocking
    // transaction is opened on the calling thread.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All models are inserted under one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An
      // empty list commits nothing.
      this.__insertionAdapterOfGenerateHistoryModel.insert(historyModels);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insert(final GenerateHistoryModel... historyModels) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.__insertionAdapterOfGenerateHistoryModel.insert(historyModels);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(final List<GenerateHistoryModel> models) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handleMultiple runs the update once per model. The count of changed rows that it returns
      // is ignored, so a model whose timestamp matches no row fails silently.
      this.__updateAdapterOfGenerateHistoryModel.handleMultiple(models);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(final GenerateHistoryModel... models) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.__updateAdapterOfGenerateHistoryModel.handleMultiple(models);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final List<GenerateHistoryModel> historyModels) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Each model is deleted by its timestamp inside one transaction, so a failure part way
      // through restores every row already removed.
      this.__deletionAdapterOfGenerateHistoryModel.handleMultiple(historyModels);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final GenerateHistoryModel... historyModels) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.__deletionAdapterOfGenerateHistoryModel.handleMultiple(historyModels);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteByTimestamp(final long timestamps) {
    this.database.assertNotSuspendingTransaction();
    // The timestamp is bound before the transaction opens. The release in the finally block runs
    // even when the delete throws, so the shared statement is always returned.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByTimestamp.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamps);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released, so the statement goes back to
      // the pool only after the commit or rollback has finished.
      this.database.endTransaction();
      this.__preparedStmtOfDeleteByTimestamp.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // Nothing is bound because this statement takes no arguments; on an already empty table it
    // deletes zero rows and still commits.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.__preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<GenerateHistoryModel> getAll() {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    // Acquired with zero arguments because this query binds nothing. The object comes from a
    // shared pool and goes back to it through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // The false and null arguments ask for no copied cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow fails at
      // once if the result lacks a column, instead of reading a wrong index on every row.
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfSkinTone = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      // Sized to the row count in advance; an empty result gives an empty list, never null.
      final List<GenerateHistoryModel> _result = new ArrayList<GenerateHistoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GenerateHistoryModel _item;
        final long _tmpTimestamps;
        // The timestamp is read with getLong and, unlike the string columns, is not checked for
        // NULL.
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        final String _tmpImagePath;
        // isNull is checked before reading, so a NULL column becomes a null field rather than
        // depending on what getString returns for NULL.
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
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
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpSkinTone;
        if (_cursor.isNull(_cursorIndexOfSkinTone)) {
          _tmpSkinTone = null;
        } else {
          _tmpSkinTone = _cursor.getString(_cursorIndexOfSkinTone);
        }
        // The constructor arguments follow the same column order used when binding: timestamp,
        // image path, business type, style id, gender, skin tone.
        _item = new GenerateHistoryModel(_tmpTimestamps,_tmpImagePath,_tmpBusinessType,_tmpStyleId,_tmpGender,_tmpSkinTone);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, on success and on a thrown
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<GenerateHistoryModel>> getAllFlowable() {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createFlowable watches the table named in the array and re-runs the Callable after
    // each change to it, emitting a fresh list every time. The false argument means the query is
    // not wrapped in a transaction.
    return RxRoom.createFlowable(this.database, false, new String[] {ObfuscatedStrings.decrypt("", "")}, new Callable<List<GenerateHistoryModel>>() {
      @Override
      public List<GenerateHistoryModel> call() throws Exception {
        // Each run opens and closes its own cursor but reuses the single statement captured from
        // the outer method, since that statement lives as long as the Flowable.
        final Cursor _cursor = DBUtil.query(ImageDao_Impl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfSkinTone = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final List<GenerateHistoryModel> _result = new ArrayList<GenerateHistoryModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GenerateHistoryModel _item;
            final long _tmpTimestamps;
            _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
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
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpSkinTone;
            if (_cursor.isNull(_cursorIndexOfSkinTone)) {
              _tmpSkinTone = null;
            } else {
              _tmpSkinTone = _cursor.getString(_cursorIndexOfSkinTone);
            }
            _item = new GenerateHistoryModel(_tmpTimestamps,_tmpImagePath,_tmpBusinessType,_tmpStyleId,_tmpGender,_tmpSkinTone);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because a later change to the table runs this Callable
          // again with the same statement.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is finalized, because the
      // Flowable can re-run the query at any time until then. Releasing it after each call would
      // return it to the pool while it is still in use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
