/*
 * Stores, reads and watches CustomGenerateRecord rows through Room, acting as the concrete
 * implementation behind CustomGenerateDao. The constructor builds four reusable statement helpers:
 * an insert with 14 parameters, a delete by key, an update with 15 parameters, and a
 * delete-everything statement. Each write method wraps its helper in one transaction, so a batch
 * either commits fully or rolls back. Each read method acquires a pooled query, finds every column
 * index by name once, maps each row through the 14-argument CustomGenerateRecord constructor, and
 * then releases the cursor and query. The three Flowable methods instead keep their query alive
 * and rerun the same mapping each time Room reports that the named table has changed.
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
import com.ai.photoart.fx.beans.CustomGenerateRecord;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every public method here overrides CustomGenerateDao. The only state is the database plus four
 * helpers, all assigned once in the constructor and final, so the instance can be shared across
 * threads as far as Room's own helpers allow.
 */
public final class GenerateRecordDaoImpl extends CustomGenerateDao {
  /**
   * Single RoomDatabase used for transactions, cursor queries and table-change tracking. The
   * Flowable callables also reach it through GenerateRecordDaoImpl.this.
   */
  private final RoomDatabase database;

  /**
   * Insert helper whose bind method fills parameters 1 to 14 in the same column order that the
   * readers below pass to the record constructor.
   */
  private final EntityInsertionAdapter<CustomGenerateRecord> insertionAdapter;

  /**
   * Delete helper that binds only the primary key, so every other field of the record passed in is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<CustomGenerateRecord> deleteAdapter;

  /**
   * Update helper that binds all 14 column values and then the key again as parameter 15.
   */
  private final EntityDeletionOrUpdateAdapter<CustomGenerateRecord> updateAdapter;

  /**
   * Shared compiled statement for deleteAll. Room hands it out through acquire, and each acquire
   * must be paired with a release.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Builds the helpers without running any SQL. Each helper asks its createQuery for text only
   * when it first needs a compiled statement, so a bad statement text surfaces on first use, not
   * here.
   */
  public GenerateRecordDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CustomGenerateRecord>(__db) {
      @Override
      public String createQuery() {
        // The text returned here must contain exactly 14 placeholders, in the order that bind
        // fills them below. Adding a column means changing both this text and bind together.
        return ObfuscatedStrings.decrypt("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomGenerateRecord entity) {
        // Nullable String fields take the bindNull branch, because the platform's bindString
        // throws IllegalArgumentException on a null value. A record with a null key is therefore
        // bound as SQL NULL and does not fail here.
        if (entity.getPrimaryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPrimaryKey());
        }
        // Primitive getters can never be null, so long and int fields skip the null branch and are
        // always bound directly.
        statement.bindLong(2, entity.getTimestamps());
        if (entity.getTemplateFormat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTemplateFormat());
        }
        if (entity.getTemplateFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTemplateFilePath());
        }
        // The int duration is widened to long for bindLong. For example, a duration of 1500 binds
        // as 1500L with no change in value.
        statement.bindLong(5, entity.getTemplateDuration());
        if (entity.getTemplateDetectTaskId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTemplateDetectTaskId());
        }
        if (entity.getFaceImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFaceImagePath());
        }
        if (entity.getFaceSwapTaskId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFaceSwapTaskId());
        }
        if (entity.getFaceSwapTaskStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFaceSwapTaskStatus());
        }
        if (entity.getFaceSwapTaskError() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getFaceSwapTaskError());
        }
        // The result timestamp is the second long field. It sits at position 11, between the task
        // error and the result path.
        statement.bindLong(11, entity.getResultTimestamps());
        if (entity.getResultFilePath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getResultFilePath());
        }
        statement.bindLong(13, entity.getResultDuration());
        // The last parameter is consumedCredit, at 14. This is the same order the readers use as
        // constructor argument 14.
        statement.bindLong(14, entity.getConsumedCredit());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CustomGenerateRecord>(__db) {
      @Override
      public String createQuery() {
        // The delete text must take exactly one placeholder, which the key fills.
        return ObfuscatedStrings.decrypt("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomGenerateRecord entity) {
        // Rows are found by key alone. A stale copy of a record with the same key still deletes
        // the current row, and a key with no matching row deletes nothing without error.
        if (entity.getPrimaryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPrimaryKey());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CustomGenerateRecord>(__db) {
      @Override
      public String createQuery() {
        // The update text must hold 15 placeholders: the 14 column values followed by the key
        // again.
        return ObfuscatedStrings.decrypt("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomGenerateRecord entity) {
        // Positions 1 to 14 mirror the insertion adapter's bind one for one. If one of the two
        // bind methods changes, the other must change the same way, or the columns will shift.
        if (entity.getPrimaryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPrimaryKey());
        }
        statement.bindLong(2, entity.getTimestamps());
        if (entity.getTemplateFormat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTemplateFormat());
        }
        if (entity.getTemplateFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTemplateFilePath());
        }
        statement.bindLong(5, entity.getTemplateDuration());
        if (entity.getTemplateDetectTaskId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTemplateDetectTaskId());
        }
        if (entity.getFaceImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFaceImagePath());
        }
        if (entity.getFaceSwapTaskId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFaceSwapTaskId());
        }
        if (entity.getFaceSwapTaskStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFaceSwapTaskStatus());
        }
        if (entity.getFaceSwapTaskError() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getFaceSwapTaskError());
        }
        statement.bindLong(11, entity.getResultTimestamps());
        if (entity.getResultFilePath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getResultFilePath());
        }
        statement.bindLong(13, entity.getResultDuration());
        statement.bindLong(14, entity.getConsumedCredit());
        // The same key is bound a second time at position 15. A record whose key differs from the
        // stored row therefore changes nothing, because the value at 15 comes from the entity
        // itself.
        if (entity.getPrimaryKey() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPrimaryKey());
        }
      }
    };
    // Statement for deleteAll. It takes no parameters, so acquire can hand back the same compiled
    // statement on every call without rebinding.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        ObfuscatedStrings.decrypt("", "");
        // The statement text is fetched whenever Room needs to compile this statement. Because the
        // shared statement is cached, that is normally only once.
        final String _query = ObfuscatedStrings.decrypt("", "");
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps straight to String, long or int, so Room needs
   * no type converters for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final CustomGenerateRecord... historyModels) {
    // Room's guard that rejects this blocking call while a suspending transaction is active. It
    // runs before beginTransaction so that nothing is left open if the guard throws.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handleMultiple runs the key-bound delete once per record and returns the number of rows
      // removed. That count is dropped here.
      this.deleteAdapter.handleMultiple(historyModels);
      // This is marked only after every delete has succeeded. If handleMultiple throws, this line
      // is skipped and endTransaction rolls back the batch.
      this.database.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back, so the database is never left
      // holding it after an exception.
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final List<CustomGenerateRecord> historyModels) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.deleteAdapter.handleMultiple(historyModels);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after it ends. If another call is still holding the cached statement, SharedSQLiteStatement
    // compiles a fresh one rather than blocking.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and that count is discarded. An
      // already empty table simply yields 0.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Release comes after endTransaction, inside finally, so the cached statement goes back to
      // the helper even when the delete throws.
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<CustomGenerateRecord> getAllRecords() {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    // Takes a pooled RoomSQLiteQuery sized for zero bind arguments. It goes back to the pool in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // maybeCopy is false, so the cursor is used directly. The null cancellation signal means the
    // query cannot be cancelled once it has started.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, so each row uses plain int
      // lookups. If a column is missing, this throws IllegalArgumentException before any row is
      // read.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfConsumedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      // The list is pre-sized to the row count. For example, 5 rows gives capacity 5, so adding
      // them never forces the list to grow.
      final List<CustomGenerateRecord> _result = new ArrayList<CustomGenerateRecord>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop.
      // Zero rows skip the body entirely.
      while (_cursor.moveToNext()) {
        final CustomGenerateRecord _item;
        final String _tmpPrimaryKey;
        // String columns check isNull first and keep NULL as a Java null, so nullable text stays
        // distinguishable from any real value.
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final long _tmpTimestamps;
        // Primitive columns are read with no null check. Android's SQLite cursor returns 0 for
        // NULL, so a NULL timestamp arrives as 0L.
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        final String _tmpTemplateFormat;
        if (_cursor.isNull(_cursorIndexOfTemplateFormat)) {
          _tmpTemplateFormat = null;
        } else {
          _tmpTemplateFormat = _cursor.getString(_cursorIndexOfTemplateFormat);
        }
        final String _tmpTemplateFilePath;
        if (_cursor.isNull(_cursorIndexOfTemplateFilePath)) {
          _tmpTemplateFilePath = null;
        } else {
          _tmpTemplateFilePath = _cursor.getString(_cursorIndexOfTemplateFilePath);
        }
        final int _tmpTemplateDuration;
        // getInt reads the stored 64-bit value and narrows it to int. A stored 3000000000 would
        // therefore come back as -1294967296.
        _tmpTemplateDuration = _cursor.getInt(_cursorIndexOfTemplateDuration);
        final String _tmpTemplateDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfTemplateDetectTaskId)) {
          _tmpTemplateDetectTaskId = null;
        } else {
          _tmpTemplateDetectTaskId = _cursor.getString(_cursorIndexOfTemplateDetectTaskId);
        }
        final String _tmpFaceImagePath;
        if (_cursor.isNull(_cursorIndexOfFaceImagePath)) {
          _tmpFaceImagePath = null;
        } else {
          _tmpFaceImagePath = _cursor.getString(_cursorIndexOfFaceImagePath);
        }
        final String _tmpFaceSwapTaskId;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskId)) {
          _tmpFaceSwapTaskId = null;
        } else {
          _tmpFaceSwapTaskId = _cursor.getString(_cursorIndexOfFaceSwapTaskId);
        }
        final String _tmpFaceSwapTaskStatus;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskStatus)) {
          _tmpFaceSwapTaskStatus = null;
        } else {
          _tmpFaceSwapTaskStatus = _cursor.getString(_cursorIndexOfFaceSwapTaskStatus);
        }
        final String _tmpFaceSwapTaskError;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskError)) {
          _tmpFaceSwapTaskError = null;
        } else {
          _tmpFaceSwapTaskError = _cursor.getString(_cursorIndexOfFaceSwapTaskError);
        }
        final long _tmpResultTimestamps;
        _tmpResultTimestamps = _cursor.getLong(_cursorIndexOfResultTimestamps);
        final String _tmpResultFilePath;
        if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
          _tmpResultFilePath = null;
        } else {
          _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
        }
        final int _tmpResultDuration;
        _tmpResultDuration = _cursor.getInt(_cursorIndexOfResultDuration);
        final int _tmpConsumedCredit;
        _tmpConsumedCredit = _cursor.getInt(_cursorIndexOfConsumedCredit);
        // Arguments are positional, so swapping two adjacent String values would still compile and
        // silently put the data in the wrong fields. Keep this order identical to the constructor
        // and to the bind order above.
        _item = new CustomGenerateRecord(_tmpPrimaryKey,_tmpTimestamps,_tmpTemplateFormat,_tmpTemplateFilePath,_tmpTemplateDuration,_tmpTemplateDetectTaskId,_tmpFaceImagePath,_tmpFaceSwapTaskId,_tmpFaceSwapTaskStatus,_tmpFaceSwapTaskError,_tmpResultTimestamps,_tmpResultFilePath,_tmpResultDuration,_tmpConsumedCredit);
        _result.add(_item);
      }
      // The list is returned from inside try, so the finally block below still runs first.
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even if mapping threw partway through the
      // rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomGenerateRecord> loadAllRecords() {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    // This is a separate pooled query from the one used by getAllRecords, with zero arguments, and
    // it is released in its own finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // These indexes are looked up fresh for this cursor. Indexes from another query cannot be
      // reused, because column order follows each statement's SELECT.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfConsumedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      // Each call gets a new mutable list of its own, so changing it does not affect other
      // callers.
      final List<CustomGenerateRecord> _result = new ArrayList<CustomGenerateRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomGenerateRecord _item;
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final long _tmpTimestamps;
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        final String _tmpTemplateFormat;
        if (_cursor.isNull(_cursorIndexOfTemplateFormat)) {
          _tmpTemplateFormat = null;
        } else {
          _tmpTemplateFormat = _cursor.getString(_cursorIndexOfTemplateFormat);
        }
        final String _tmpTemplateFilePath;
        if (_cursor.isNull(_cursorIndexOfTemplateFilePath)) {
          _tmpTemplateFilePath = null;
        } else {
          _tmpTemplateFilePath = _cursor.getString(_cursorIndexOfTemplateFilePath);
        }
        // The template duration arrives as an int. If the column is NULL, it is read as 0 rather
        // than failing.
        final int _tmpTemplateDuration;
        _tmpTemplateDuration = _cursor.getInt(_cursorIndexOfTemplateDuration);
        final String _tmpTemplateDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfTemplateDetectTaskId)) {
          _tmpTemplateDetectTaskId = null;
        } else {
          _tmpTemplateDetectTaskId = _cursor.getString(_cursorIndexOfTemplateDetectTaskId);
        }
        final String _tmpFaceImagePath;
        if (_cursor.isNull(_cursorIndexOfFaceImagePath)) {
          _tmpFaceImagePath = null;
        } else {
          _tmpFaceImagePath = _cursor.getString(_cursorIndexOfFaceImagePath);
        }
        final String _tmpFaceSwapTaskId;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskId)) {
          _tmpFaceSwapTaskId = null;
        } else {
          _tmpFaceSwapTaskId = _cursor.getString(_cursorIndexOfFaceSwapTaskId);
        }
        final String _tmpFaceSwapTaskStatus;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskStatus)) {
          _tmpFaceSwapTaskStatus = null;
        } else {
          _tmpFaceSwapTaskStatus = _cursor.getString(_cursorIndexOfFaceSwapTaskStatus);
        }
        final String _tmpFaceSwapTaskError;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskError)) {
          _tmpFaceSwapTaskError = null;
        } else {
          _tmpFaceSwapTaskError = _cursor.getString(_cursorIndexOfFaceSwapTaskError);
        }
        final long _tmpResultTimestamps;
        _tmpResultTimestamps = _cursor.getLong(_cursorIndexOfResultTimestamps);
        final String _tmpResultFilePath;
        if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
          _tmpResultFilePath = null;
        } else {
          _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
        }
        final int _tmpResultDuration;
        _tmpResultDuration = _cursor.getInt(_cursorIndexOfResultDuration);
        final int _tmpConsumedCredit;
        _tmpConsumedCredit = _cursor.getInt(_cursorIndexOfConsumedCredit);
        // Each row becomes a new record object, so records from separate calls are never the same
        // instance.
        _item = new CustomGenerateRecord(_tmpPrimaryKey,_tmpTimestamps,_tmpTemplateFormat,_tmpTemplateFilePath,_tmpTemplateDuration,_tmpTemplateDetectTaskId,_tmpFaceImagePath,_tmpFaceSwapTaskId,_tmpFaceSwapTaskStatus,_tmpFaceSwapTaskError,_tmpResultTimestamps,_tmpResultFilePath,_tmpResultDuration,_tmpConsumedCredit);
        _result.add(_item);
      }
      // Returns the collected rows. Any exception thrown while mapping leaves the list unreturned,
      // but the finally block still cleans up.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomGenerateRecord> fetchAllRecords() {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // Runs on the calling thread, so callers must keep it off the main thread unless the database
    // allows main-thread queries.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfConsumedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      // The capacity comes from the cursor's row count, which is known once the query has run.
      final List<CustomGenerateRecord> _result = new ArrayList<CustomGenerateRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomGenerateRecord _item;
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final long _tmpTimestamps;
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        final String _tmpTemplateFormat;
        if (_cursor.isNull(_cursorIndexOfTemplateFormat)) {
          _tmpTemplateFormat = null;
        } else {
          _tmpTemplateFormat = _cursor.getString(_cursorIndexOfTemplateFormat);
        }
        final String _tmpTemplateFilePath;
        if (_cursor.isNull(_cursorIndexOfTemplateFilePath)) {
          _tmpTemplateFilePath = null;
        } else {
          _tmpTemplateFilePath = _cursor.getString(_cursorIndexOfTemplateFilePath);
        }
        final int _tmpTemplateDuration;
        _tmpTemplateDuration = _cursor.getInt(_cursorIndexOfTemplateDuration);
        final String _tmpTemplateDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfTemplateDetectTaskId)) {
          _tmpTemplateDetectTaskId = null;
        } else {
          _tmpTemplateDetectTaskId = _cursor.getString(_cursorIndexOfTemplateDetectTaskId);
        }
        final String _tmpFaceImagePath;
        if (_cursor.isNull(_cursorIndexOfFaceImagePath)) {
          _tmpFaceImagePath = null;
        } else {
          _tmpFaceImagePath = _cursor.getString(_cursorIndexOfFaceImagePath);
        }
        final String _tmpFaceSwapTaskId;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskId)) {
          _tmpFaceSwapTaskId = null;
        } else {
          _tmpFaceSwapTaskId = _cursor.getString(_cursorIndexOfFaceSwapTaskId);
        }
        final String _tmpFaceSwapTaskStatus;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskStatus)) {
          _tmpFaceSwapTaskStatus = null;
        } else {
          _tmpFaceSwapTaskStatus = _cursor.getString(_cursorIndexOfFaceSwapTaskStatus);
        }
        final String _tmpFaceSwapTaskError;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskError)) {
          _tmpFaceSwapTaskError = null;
        } else {
          _tmpFaceSwapTaskError = _cursor.getString(_cursorIndexOfFaceSwapTaskError);
        }
        final long _tmpResultTimestamps;
        _tmpResultTimestamps = _cursor.getLong(_cursorIndexOfResultTimestamps);
        final String _tmpResultFilePath;
        if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
          _tmpResultFilePath = null;
        } else {
          _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
        }
        final int _tmpResultDuration;
        _tmpResultDuration = _cursor.getInt(_cursorIndexOfResultDuration);
        final int _tmpConsumedCredit;
        _tmpConsumedCredit = _cursor.getInt(_cursorIndexOfConsumedCredit);
        _item = new CustomGenerateRecord(_tmpPrimaryKey,_tmpTimestamps,_tmpTemplateFormat,_tmpTemplateFilePath,_tmpTemplateDuration,_tmpTemplateDetectTaskId,_tmpFaceImagePath,_tmpFaceSwapTaskId,_tmpFaceSwapTaskStatus,_tmpFaceSwapTaskError,_tmpResultTimestamps,_tmpResultFilePath,_tmpResultDuration,_tmpConsumedCredit);
        _result.add(_item);
      }
      // Returning inside try still triggers the close-and-release in finally before the caller
      // gets the list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomGenerateRecord> getRecordsByFaceSwapTaskId(final String faceSwapTaskId) {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    // Sizes the pooled query for one bind argument, the task id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite parameter positions start at 1, so the single argument goes at index 1.
    int _argIndex = 1;
    // A null id is bound as SQL NULL instead of throwing, so passing null is allowed here.
    if (faceSwapTaskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, faceSwapTaskId);
    }
    this.database.assertNotSuspendingTransaction();
    // The argument is already bound before the query runs, so the cursor reflects only this call's
    // id.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfConsumedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      // Any number of matches, including none, fits in this list. No match yields an empty list,
      // never null.
      final List<CustomGenerateRecord> _result = new ArrayList<CustomGenerateRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomGenerateRecord _item;
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final long _tmpTimestamps;
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        final String _tmpTemplateFormat;
        if (_cursor.isNull(_cursorIndexOfTemplateFormat)) {
          _tmpTemplateFormat = null;
        } else {
          _tmpTemplateFormat = _cursor.getString(_cursorIndexOfTemplateFormat);
        }
        final String _tmpTemplateFilePath;
        if (_cursor.isNull(_cursorIndexOfTemplateFilePath)) {
          _tmpTemplateFilePath = null;
        } else {
          _tmpTemplateFilePath = _cursor.getString(_cursorIndexOfTemplateFilePath);
        }
        final int _tmpTemplateDuration;
        _tmpTemplateDuration = _cursor.getInt(_cursorIndexOfTemplateDuration);
        final String _tmpTemplateDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfTemplateDetectTaskId)) {
          _tmpTemplateDetectTaskId = null;
        } else {
          _tmpTemplateDetectTaskId = _cursor.getString(_cursorIndexOfTemplateDetectTaskId);
        }
        final String _tmpFaceImagePath;
        if (_cursor.isNull(_cursorIndexOfFaceImagePath)) {
          _tmpFaceImagePath = null;
        } else {
          _tmpFaceImagePath = _cursor.getString(_cursorIndexOfFaceImagePath);
        }
        final String _tmpFaceSwapTaskId;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskId)) {
          _tmpFaceSwapTaskId = null;
        } else {
          _tmpFaceSwapTaskId = _cursor.getString(_cursorIndexOfFaceSwapTaskId);
        }
        final String _tmpFaceSwapTaskStatus;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskStatus)) {
          _tmpFaceSwapTaskStatus = null;
        } else {
          _tmpFaceSwapTaskStatus = _cursor.getString(_cursorIndexOfFaceSwapTaskStatus);
        }
        final String _tmpFaceSwapTaskError;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskError)) {
          _tmpFaceSwapTaskError = null;
        } else {
          _tmpFaceSwapTaskError = _cursor.getString(_cursorIndexOfFaceSwapTaskError);
        }
        final long _tmpResultTimestamps;
        _tmpResultTimestamps = _cursor.getLong(_cursorIndexOfResultTimestamps);
        final String _tmpResultFilePath;
        if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
          _tmpResultFilePath = null;
        } else {
          _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
        }
        final int _tmpResultDuration;
        _tmpResultDuration = _cursor.getInt(_cursorIndexOfResultDuration);
        final int _tmpConsumedCredit;
        _tmpConsumedCredit = _cursor.getInt(_cursorIndexOfConsumedCredit);
        _item = new CustomGenerateRecord(_tmpPrimaryKey,_tmpTimestamps,_tmpTemplateFormat,_tmpTemplateFilePath,_tmpTemplateDuration,_tmpTemplateDetectTaskId,_tmpFaceImagePath,_tmpFaceSwapTaskId,_tmpFaceSwapTaskStatus,_tmpFaceSwapTaskError,_tmpResultTimestamps,_tmpResultFilePath,_tmpResultDuration,_tmpConsumedCredit);
        _result.add(_item);
      }
      // If several rows match, all of them come back, in whatever order the query text sets.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CustomGenerateRecord getRecordByPrimaryKey(final String primaryKey) {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    // One-argument pooled query, with the key at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL rather than rejected, and the method then returns whatever that
    // query yields.
    if (primaryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryKey);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfTemplateDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFaceSwapTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfResultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfConsumedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final CustomGenerateRecord _result;
      // Only the first row is mapped. If the query returns more than one row, the rest are
      // ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final long _tmpTimestamps;
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        final String _tmpTemplateFormat;
        if (_cursor.isNull(_cursorIndexOfTemplateFormat)) {
          _tmpTemplateFormat = null;
        } else {
          _tmpTemplateFormat = _cursor.getString(_cursorIndexOfTemplateFormat);
        }
        final String _tmpTemplateFilePath;
        if (_cursor.isNull(_cursorIndexOfTemplateFilePath)) {
          _tmpTemplateFilePath = null;
        } else {
          _tmpTemplateFilePath = _cursor.getString(_cursorIndexOfTemplateFilePath);
        }
        final int _tmpTemplateDuration;
        _tmpTemplateDuration = _cursor.getInt(_cursorIndexOfTemplateDuration);
        final String _tmpTemplateDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfTemplateDetectTaskId)) {
          _tmpTemplateDetectTaskId = null;
        } else {
          _tmpTemplateDetectTaskId = _cursor.getString(_cursorIndexOfTemplateDetectTaskId);
        }
        final String _tmpFaceImagePath;
        if (_cursor.isNull(_cursorIndexOfFaceImagePath)) {
          _tmpFaceImagePath = null;
        } else {
          _tmpFaceImagePath = _cursor.getString(_cursorIndexOfFaceImagePath);
        }
        final String _tmpFaceSwapTaskId;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskId)) {
          _tmpFaceSwapTaskId = null;
        } else {
          _tmpFaceSwapTaskId = _cursor.getString(_cursorIndexOfFaceSwapTaskId);
        }
        final String _tmpFaceSwapTaskStatus;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskStatus)) {
          _tmpFaceSwapTaskStatus = null;
        } else {
          _tmpFaceSwapTaskStatus = _cursor.getString(_cursorIndexOfFaceSwapTaskStatus);
        }
        final String _tmpFaceSwapTaskError;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskError)) {
          _tmpFaceSwapTaskError = null;
        } else {
          _tmpFaceSwapTaskError = _cursor.getString(_cursorIndexOfFaceSwapTaskError);
        }
        final long _tmpResultTimestamps;
        _tmpResultTimestamps = _cursor.getLong(_cursorIndexOfResultTimestamps);
        final String _tmpResultFilePath;
        if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
          _tmpResultFilePath = null;
        } else {
          _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
        }
        final int _tmpResultDuration;
        _tmpResultDuration = _cursor.getInt(_cursorIndexOfResultDuration);
        final int _tmpConsumedCredit;
        _tmpConsumedCredit = _cursor.getInt(_cursorIndexOfConsumedCredit);
        // The record is built straight into _result, since there is no list to add it to.
        _result = new CustomGenerateRecord(_tmpPrimaryKey,_tmpTimestamps,_tmpTemplateFormat,_tmpTemplateFilePath,_tmpTemplateDuration,_tmpTemplateDetectTaskId,_tmpFaceImagePath,_tmpFaceSwapTaskId,_tmpFaceSwapTaskStatus,_tmpFaceSwapTaskError,_tmpResultTimestamps,_tmpResultFilePath,_tmpResultDuration,_tmpConsumedCredit);
      } else {
        // No row found means the method returns null, so callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released here whether a record was found, null was returned or an
      // exception was thrown.
      _statement.release();
    }
  }

  @Override
  public void insert(final CustomGenerateRecord... items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The adapter reuses one compiled statement, rebinding and executing it for each item in
      // array order.
      this.insertionAdapter.insert(items);
      // This is reached only when every insert succeeded. Otherwise endTransaction rolls back the
      // whole batch.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insert(final List<CustomGenerateRecord> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Items are inserted in list order. An empty list commits a transaction that writes nothing.
      this.insertionAdapter.insert(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Flowable<List<CustomGenerateRecord>> observeAllRecords() {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    // The pooled query is acquired once, when the Flowable is created, and reused for every later
    // run. It is not released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the callable is not wrapped in a transaction. The String array lists the table
    // names whose changes cause the query to run again.
    return RxRoom.createFlowable(this.database, false, new String[]{ObfuscatedStrings.decrypt("", "")}, new Callable<List<CustomGenerateRecord>>() {
      @Override
      public List<CustomGenerateRecord> call() throws Exception {
        // Runs on every emission, each time with a new cursor on the same query object. The query
        // is not released in finally, because later emissions still need it.
        final Cursor _cursor = DBUtil.query(GenerateRecordDaoImpl.this.database, _statement, false, null);
        try {
          // Indexes are resolved again on each emission, because every run opens a new cursor.
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTemplateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTemplateFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTemplateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTemplateDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfFaceImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfFaceSwapTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfFaceSwapTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfFaceSwapTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfResultTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfResultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfConsumedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          // Each emission builds a new list, so a subscriber that keeps an earlier list does not
          // see it change underneath.
          final List<CustomGenerateRecord> _result = new ArrayList<CustomGenerateRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomGenerateRecord _item;
            final String _tmpPrimaryKey;
            if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
              _tmpPrimaryKey = null;
            } else {
              _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            }
            final long _tmpTimestamps;
            _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
            final String _tmpTemplateFormat;
            if (_cursor.isNull(_cursorIndexOfTemplateFormat)) {
              _tmpTemplateFormat = null;
            } else {
              _tmpTemplateFormat = _cursor.getString(_cursorIndexOfTemplateFormat);
            }
            final String _tmpTemplateFilePath;
            if (_cursor.isNull(_cursorIndexOfTemplateFilePath)) {
              _tmpTemplateFilePath = null;
            } else {
              _tmpTemplateFilePath = _cursor.getString(_cursorIndexOfTemplateFilePath);
            }
            final int _tmpTemplateDuration;
            _tmpTemplateDuration = _cursor.getInt(_cursorIndexOfTemplateDuration);
            final String _tmpTemplateDetectTaskId;
            if (_cursor.isNull(_cursorIndexOfTemplateDetectTaskId)) {
              _tmpTemplateDetectTaskId = null;
            } else {
              _tmpTemplateDetectTaskId = _cursor.getString(_cursorIndexOfTemplateDetectTaskId);
            }
            final String _tmpFaceImagePath;
            if (_cursor.isNull(_cursorIndexOfFaceImagePath)) {
              _tmpFaceImagePath = null;
            } else {
              _tmpFaceImagePath = _cursor.getString(_cursorIndexOfFaceImagePath);
            }
            final String _tmpFaceSwapTaskId;
            if (_cursor.isNull(_cursorIndexOfFaceSwapTaskId)) {
              _tmpFaceSwapTaskId = null;
            } else {
              _tmpFaceSwapTaskId = _cursor.getString(_cursorIndexOfFaceSwapTaskId);
            }
            final String _tmpFaceSwapTaskStatus;
            if (_cursor.isNull(_cursorIndexOfFaceSwapTaskStatus)) {
              _tmpFaceSwapTaskStatus = null;
            } else {
              _tmpFaceSwapTaskStatus = _cursor.getString(_cursorIndexOfFaceSwapTaskStatus);
            }
            final String _tmpFaceSwapTaskError;
            if (_cursor.isNull(_cursorIndexOfFaceSwapTaskError)) {
              _tmpFaceSwapTaskError = null;
            } else {
              _tmpFaceSwapTaskError = _cursor.getString(_cursorIndexOfFaceSwapTaskError);
            }
            final long _tmpResultTimestamps;
            _tmpResultTimestamps = _cursor.getLong(_cursorIndexOfResultTimestamps);
            final String _tmpResultFilePath;
            if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
              _tmpResultFilePath = null;
            } else {
              _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
            }
            final int _tmpResultDuration;
            _tmpResultDuration = _cursor.getInt(_cursorIndexOfResultDuration);
            final int _tmpConsumedCredit;
            _tmpConsumedCredit = _cursor.getInt(_cursorIndexOfConsumedCredit);
            _item = new CustomGenerateRecord(_tmpPrimaryKey,_tmpTimestamps,_tmpTemplateFormat,_tmpTemplateFilePath,_tmpTemplateDuration,_tmpTemplateDetectTaskId,_tmpFaceImagePath,_tmpFaceSwapTaskId,_tmpFaceSwapTaskStatus,_tmpFaceSwapTaskError,_tmpResultTimestamps,_tmpResultFilePath,_tmpResultDuration,_tmpConsumedCredit);
            _result.add(_item);
          }
          // An empty table emits an empty list, which Room does send on, unlike a null result.
          return _result;
        } finally {
          // Only the cursor is closed here. The query object stays with the callable for the next
          // run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<CustomGenerateRecord> observeRecordByPrimaryKey(final String primaryKey) {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    // The query holds one argument. Since it is bound before the Flowable exists, later emissions
    // cannot change the key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL when the Flowable is created, not checked again on later runs.
    if (primaryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryKey);
    }
    // Reruns when the listed table changes, even if the change touched other rows. Subscribers may
    // therefore see the same record emitted again unchanged.
    return RxRoom.createFlowable(this.database, false, new String[]{ObfuscatedStrings.decrypt("", "")}, new Callable<CustomGenerateRecord>() {
      @Override
      public CustomGenerateRecord call() throws Exception {
        // This callable may run many times, each time opening a new cursor while the bound key
        // stays fixed.
        final Cursor _cursor = DBUtil.query(GenerateRecordDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTemplateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTemplateFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTemplateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfTemplateDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfFaceImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfFaceSwapTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfFaceSwapTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfFaceSwapTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfResultTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfResultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final int _cursorIndexOfConsumedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final CustomGenerateRecord _result;
          // Only the first matching row is considered, the same way as in getRecordByPrimaryKey.
          if (_cursor.moveToFirst()) {
            final String _tmpPrimaryKey;
            if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
              _tmpPrimaryKey = null;
            } else {
              _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            }
            final long _tmpTimestamps;
            _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
            final String _tmpTemplateFormat;
            if (_cursor.isNull(_cursorIndexOfTemplateFormat)) {
              _tmpTemplateFormat = null;
            } else {
              _tmpTemplateFormat = _cursor.getString(_cursorIndexOfTemplateFormat);
            }
            final String _tmpTemplateFilePath;
            if (_cursor.isNull(_cursorIndexOfTemplateFilePath)) {
              _tmpTemplateFilePath = null;
            } else {
              _tmpTemplateFilePath = _cursor.getString(_cursorIndexOfTemplateFilePath);
            }
            final int _tmpTemplateDuration;
            _tmpTemplateDuration = _cursor.getInt(_cursorIndexOfTemplateDuration);
            final String _tmpTemplateDetectTaskId;
            if (_cursor.isNull(_cursorIndexOfTemplateDetectTaskId)) {
              _tmpTemplateDetectTaskId = null;
            } else {
              _tmpTemplateDetectTaskId = _cursor.getString(_cursorIndexOfTemplateDetectTaskId);
            }
            final String _tmpFaceImagePath;
            if (_cursor.isNull(_cursorIndexOfFaceImagePath)) {
              _tmpFaceImagePath = null;
            } else {
              _tmpFaceImagePath = _cursor.getString(_cursorIndexOfFaceImagePath);
            }
            final String _tmpFaceSwapTaskId;
            if (_cursor.isNull(_cursorIndexOfFaceSwapTaskId)) {
              _tmpFaceSwapTaskId = null;
            } else {
              _tmpFaceSwapTaskId = _cursor.getString(_cursorIndexOfFaceSwapTaskId);
            }
            final String _tmpFaceSwapTaskStatus;
            if (_cursor.isNull(_cursorIndexOfFaceSwapTaskStatus)) {
              _tmpFaceSwapTaskStatus = null;
            } else {
              _tmpFaceSwapTaskStatus = _cursor.getString(_cursorIndexOfFaceSwapTaskStatus);
            }
            final String _tmpFaceSwapTaskError;
            if (_cursor.isNull(_cursorIndexOfFaceSwapTaskError)) {
              _tmpFaceSwapTaskError = null;
            } else {
              _tmpFaceSwapTaskError = _cursor.getString(_cursorIndexOfFaceSwapTaskError);
            }
            final long _tmpResultTimestamps;
            _tmpResultTimestamps = _cursor.getLong(_cursorIndexOfResultTimestamps);
            final String _tmpResultFilePath;
            if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
              _tmpResultFilePath = null;
            } else {
              _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
            }
            final int _tmpResultDuration;
            _tmpResultDuration = _cursor.getInt(_cursorIndexOfResultDuration);
            final int _tmpConsumedCredit;
            _tmpConsumedCredit = _cursor.getInt(_cursorIndexOfConsumedCredit);
            // A new record instance is built for each emission, even when its data has not
            // changed.
            _result = new CustomGenerateRecord(_tmpPrimaryKey,_tmpTimestamps,_tmpTemplateFormat,_tmpTemplateFilePath,_tmpTemplateDuration,_tmpTemplateDetectTaskId,_tmpFaceImagePath,_tmpFaceSwapTaskId,_tmpFaceSwapTaskStatus,_tmpFaceSwapTaskError,_tmpResultTimestamps,_tmpResultFilePath,_tmpResultDuration,_tmpConsumedCredit);
          } else {
            // A missing row yields null, and since RxJava streams cannot carry null, that run
            // emits nothing. Subscribers simply wait until the row appears again.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run. The bound query is kept for the next change.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the one-argument query to the pool only when this callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> observeRecordCount() {
    ObfuscatedStrings.decrypt("", "");
    final String _sql = ObfuscatedStrings.decrypt("", "");
    // A zero-argument pooled query, held for the Flowable's whole lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(this.database, false, new String[]{ObfuscatedStrings.decrypt("", "")}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Each change opens a new cursor and reads only the first cell, by position 0 rather than
        // by name.
        final Cursor _cursor = DBUtil.query(GenerateRecordDaoImpl.this.database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL first cell becomes a Java null here. Otherwise getInt reads it, so a table
            // holding 7 matching rows emits 7.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // No row at all gives null, which, like the NULL case above, produces no emission for
            // that run.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Deferred release, the same as in the other observers: the query goes back to the pool
        // only when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void update(final CustomGenerateRecord... items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handleMultiple runs the 15-parameter update once per item and returns the total number of
      // rows changed, which is dropped here.
      this.updateAdapter.handleMultiple(items);
      // Commits only after every update has succeeded. An exception from any item rolls back the
      // earlier ones.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(final List<CustomGenerateRecord> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Items are updated in list order. If a key appears twice, the later item's values are the
      // ones left in the row.
      this.updateAdapter.handleMultiple(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
