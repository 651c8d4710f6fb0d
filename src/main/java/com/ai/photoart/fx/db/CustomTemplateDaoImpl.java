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
import com.ai.photoart.fx.beans.CustomTemplateRecord;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The class holds one database handle and three reusable adapters, all final and set in the
 * constructor. Every other object a call needs, such as cursors, queries and result lists, is
 * created inside that call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomTemplateDaoImpl extends CustomTemplateDao {
  // Every adapter, query and transaction in this class runs against this database. Android's
  // nested-transaction rules apply, so a write made while the caller already has a transaction
  // open becomes part of that outer transaction.
  private final RoomDatabase __db;

  // Shared by both insert overloads. It compiles its statement from createQuery and binds thirteen
  // parameters for each record.
  private final EntityInsertionAdapter<CustomTemplateRecord> __insertionAdapterOfCustomTemplateRecord;

  // Shared by both delete overloads. It binds only the key, so its statement has a single
  // parameter.
  private final EntityDeletionOrUpdateAdapter<CustomTemplateRecord> __deletionAdapterOfCustomTemplateRecord;

  // Shared by both update overloads. It binds fourteen parameters: the thirteen column values
  // followed by the key again.
  private final EntityDeletionOrUpdateAdapter<CustomTemplateRecord> __updateAdapterOfCustomTemplateRecord;

  // Builds all three adapters against the given database. An adapter compiles its SQL only when it
  // first acquires a statement, so a malformed statement text shows up on the first write rather
  // than here.
  public CustomTemplateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomTemplateRecord = new EntityInsertionAdapter<CustomTemplateRecord>(__db) {
      @Override
      public String createQuery() {
          // The statement text must contain placeholders numbered to match bind below, one through
          // thirteen, in the same column order.
          return ObfuscatedStrings
                  .decrypt("",
                          "");
      }

      // Binds parameters one to thirteen in a fixed column order. Text fields are checked first
      // because Android rejects a null passed to bindString, so NULL has to go through bindNull.
      // Numeric fields go straight to bindLong and therefore can never be stored as NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, CustomTemplateRecord value) {
        // A null key is still bound, as NULL, rather than skipped, so the positions of all later
        // parameters never shift.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        // Timestamps are bound as a long and read back with getLong in every query below, so the
        // full long range round-trips.
        stmt.bindLong(2, value.getTimestamps());
        if (value.getFormat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFormat());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        // Duration is stored with bindLong, but every query reads it back with getInt, so only
        // values within int range come back unchanged.
        stmt.bindLong(5, value.getDuration());
        if (value.getBodyTemplateId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBodyTemplateId());
        }
        if (value.getDetectTaskId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDetectTaskId());
        }
        if (value.getDetectTaskUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDetectTaskUrl());
        }
        if (value.getDetectTaskType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDetectTaskType());
        }
        if (value.getDetectTaskStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDetectTaskStatus());
        }
        if (value.getDetectTaskError() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDetectTaskError());
        }
        // The estimated time is read back with getLong, so unlike duration and usedCount it keeps
        // its full width.
        stmt.bindLong(12, value.getDetectEstimatedTime());
        // Like duration, usedCount is read back with getInt, so values outside int range do not
        // round-trip.
        stmt.bindLong(13, value.getUsedCount());
      }
    };
    // This adapter is used for deletes. Its statement identifies rows by the record's key alone.
    this.__deletionAdapterOfCustomTemplateRecord = new EntityDeletionOrUpdateAdapter<CustomTemplateRecord>(__db) {
      @Override
      public String createQuery() {
          // The statement text needs exactly one placeholder, because bind below fills only index
          // one.
          return ObfuscatedStrings
                  .decrypt("",
                          "");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomTemplateRecord value) {
        // Only the key is bound, and the record's other fields are ignored. A stale copy of a
        // record therefore still targets the same row as long as its key is unchanged.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
      }
    };
    // This adapter is used for updates. It binds every column value and then the key once more.
    this.__updateAdapterOfCustomTemplateRecord = new EntityDeletionOrUpdateAdapter<CustomTemplateRecord>(__db) {
      @Override
      public String createQuery() {
          // The statement text must hold fourteen placeholders, in the order bind fills them
          // below.
          return ObfuscatedStrings
                  .decrypt("",
                          "");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomTemplateRecord value) {
        // Parameters one to thirteen are bound exactly as in the insertion adapter. The same null
        // checks apply, and so does the same int-width read-back of duration and usedCount.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        stmt.bindLong(2, value.getTimestamps());
        if (value.getFormat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFormat());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        stmt.bindLong(5, value.getDuration());
        if (value.getBodyTemplateId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBodyTemplateId());
        }
        if (value.getDetectTaskId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDetectTaskId());
        }
        if (value.getDetectTaskUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDetectTaskUrl());
        }
        if (value.getDetectTaskType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDetectTaskType());
        }
        if (value.getDetectTaskStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDetectTaskStatus());
        }
        if (value.getDetectTaskError() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDetectTaskError());
        }
        stmt.bindLong(12, value.getDetectEstimatedTime());
        stmt.bindLong(13, value.getUsedCount());
        // Parameter fourteen takes the key a second time, apart from the copy at index one. Both
        // copies come from the same getter within one bind call, so they always hold the same
        // value.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPrimaryKey());
        }
      }
    };
  }

  // Reports no type converters. Every field is bound as plain text or as a long, so nothing needs
  // custom conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts all given records in one transaction. If any row throws, setTransactionSuccessful is
  // never reached, endTransaction rolls the whole batch back, and none of the records stays
  // inserted. An empty array just commits an empty transaction.
  @Override
  public void insert(final CustomTemplateRecord... item) {
    // Fails fast when called from inside a suspending Room transaction, where this blocking
    // transaction would not run on that transaction's connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomTemplateRecord.insert(item);
      // Reached only after every record has been inserted; any exception skips it.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs. It commits when the transaction was marked successful and rolls back
      // otherwise.
      __db.endTransaction();
    }
  }

  // Behaves like the array form, with the whole list in one transaction. A null element reaches
  // bind, fails on its first getter and rolls back every record in the list.
  @Override
  public void insert(final List<CustomTemplateRecord> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomTemplateRecord.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the key-only statement once per record and adds up the affected-row
  // counts. That total is discarded here, so deleting a record that matches no row raises no
  // error.
  @Override
  public void delete(final CustomTemplateRecord... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any failure partway through the records leaves this unmarked, so rows deleted earlier in
      // the same call are restored on rollback.
      __deletionAdapterOfCustomTemplateRecord.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Behaves like the array form: one transaction for the whole list, with the deleted-row count
  // dropped.
  @Override
  public void delete(final List<CustomTemplateRecord> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCustomTemplateRecord.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every record in one transaction. The affected-row count from handleMultiple is
  // discarded, so callers cannot tell whether a given record matched any row.
  @Override
  public void update(final CustomTemplateRecord... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every column value of each passed record is bound, not only the fields a caller changed.
      __updateAdapterOfCustomTemplateRecord.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Behaves like the array form, with the whole list updated or rolled back together.
  @Override
  public void update(final List<CustomTemplateRecord> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCustomTemplateRecord.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a one-argument query with the task id and turns every returned row into a new record, in
  // the order the cursor gives them. No rows gives an empty list, never null. The call blocks, and
  // RoomDatabase rejects it on the main thread unless main-thread queries were allowed when the
  // database was built.
  @Override
  public List<CustomTemplateRecord> getByDetectTaskId(final String detectTaskId) {
      ObfuscatedStrings.decrypt("", "");
      // The statement text must contain exactly one placeholder, because acquire below declares
      // one argument.
      final String _sql = ObfuscatedStrings
              .decrypt("", "");
    // Takes a query object from Room's shared pool. The finally block releases it so that later
    // queries can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL instead of going through bindString, which would reject it.
    if (detectTaskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, detectTaskId);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory, so it stays tied to the database
    // until it is closed below. Passing null means the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        // All thirteen column indexes are looked up by name once, before the loop.
        // getColumnIndexOrThrow throws IllegalArgumentException if the result set lacks any of
        // them, and that happens before any row is read.
        final int _cursorIndexOfPrimaryKey = CursorUtil
                .getColumnIndexOrThrow(_cursor, ObfuscatedStrings
                        .decrypt("",
                                ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfBodyTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      // Sized from the cursor's row count so the list does not have to grow while rows are added.
      final List<CustomTemplateRecord> _result = new ArrayList<CustomTemplateRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomTemplateRecord _item;
        _item = new CustomTemplateRecord();
        final String _tmpPrimaryKey;
        // Each text column is tested with isNull first, so a NULL cell becomes a null field rather
        // than depending on what getString returns for NULL.
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        _item.setPrimaryKey(_tmpPrimaryKey);
        _item.setTimestamps(_cursor.getLong(_cursorIndexOfTimestamps));
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _item.setFormat(_tmpFormat);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        // Duration is read with getInt, which sets the int range that the insert and update
        // adapters' bindLong values must stay within to round-trip.
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        final String _tmpBodyTemplateId;
        if (_cursor.isNull(_cursorIndexOfBodyTemplateId)) {
          _tmpBodyTemplateId = null;
        } else {
          _tmpBodyTemplateId = _cursor.getString(_cursorIndexOfBodyTemplateId);
        }
        _item.setBodyTemplateId(_tmpBodyTemplateId);
        final String _tmpDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfDetectTaskId)) {
          _tmpDetectTaskId = null;
        } else {
          _tmpDetectTaskId = _cursor.getString(_cursorIndexOfDetectTaskId);
        }
        _item.setDetectTaskId(_tmpDetectTaskId);
        final String _tmpDetectTaskUrl;
        if (_cursor.isNull(_cursorIndexOfDetectTaskUrl)) {
          _tmpDetectTaskUrl = null;
        } else {
          _tmpDetectTaskUrl = _cursor.getString(_cursorIndexOfDetectTaskUrl);
        }
        _item.setDetectTaskUrl(_tmpDetectTaskUrl);
        final String _tmpDetectTaskType;
        if (_cursor.isNull(_cursorIndexOfDetectTaskType)) {
          _tmpDetectTaskType = null;
        } else {
          _tmpDetectTaskType = _cursor.getString(_cursorIndexOfDetectTaskType);
        }
        _item.setDetectTaskType(_tmpDetectTaskType);
        final String _tmpDetectTaskStatus;
        if (_cursor.isNull(_cursorIndexOfDetectTaskStatus)) {
          _tmpDetectTaskStatus = null;
        } else {
          _tmpDetectTaskStatus = _cursor.getString(_cursorIndexOfDetectTaskStatus);
        }
        _item.setDetectTaskStatus(_tmpDetectTaskStatus);
        final String _tmpDetectTaskError;
        if (_cursor.isNull(_cursorIndexOfDetectTaskError)) {
          _tmpDetectTaskError = null;
        } else {
          _tmpDetectTaskError = _cursor.getString(_cursorIndexOfDetectTaskError);
        }
        _item.setDetectTaskError(_tmpDetectTaskError);
        _item.setDetectEstimatedTime(_cursor.getLong(_cursorIndexOfDetectEstimatedTime));
        _item.setUsedCount(_cursor.getInt(_cursorIndexOfUsedCount));
        // Each row produces its own record instance; records are never reused across iterations.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool. Both steps run even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row of the keyed query, or null when there is none. Any further rows are
  // ignored because the cursor is read only once, at its first position.
  @Override
  public CustomTemplateRecord getByPrimaryKey(final String primaryKey) {
      ObfuscatedStrings.decrypt("", "");
      // The statement text must have one placeholder, which receives the primary key below.
      final String _sql = ObfuscatedStrings
              .decrypt("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL so the call does not throw while binding.
    if (primaryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryKey);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the calling thread, with the same uncopied-cursor and
    // no-cancellation settings as the list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        final int _cursorIndexOfPrimaryKey = CursorUtil
                .getColumnIndexOrThrow(_cursor, ObfuscatedStrings
                        .decrypt("",
                                ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfBodyTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final CustomTemplateRecord _result;
      // moveToFirst returns false on an empty result, which decides between building a record and
      // returning null.
      if (_cursor.moveToFirst()) {
        _result = new CustomTemplateRecord();
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        _result.setPrimaryKey(_tmpPrimaryKey);
        _result.setTimestamps(_cursor.getLong(_cursorIndexOfTimestamps));
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _result.setFormat(_tmpFormat);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setFilePath(_tmpFilePath);
        _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        final String _tmpBodyTemplateId;
        if (_cursor.isNull(_cursorIndexOfBodyTemplateId)) {
          _tmpBodyTemplateId = null;
        } else {
          _tmpBodyTemplateId = _cursor.getString(_cursorIndexOfBodyTemplateId);
        }
        _result.setBodyTemplateId(_tmpBodyTemplateId);
        final String _tmpDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfDetectTaskId)) {
          _tmpDetectTaskId = null;
        } else {
          _tmpDetectTaskId = _cursor.getString(_cursorIndexOfDetectTaskId);
        }
        _result.setDetectTaskId(_tmpDetectTaskId);
        final String _tmpDetectTaskUrl;
        if (_cursor.isNull(_cursorIndexOfDetectTaskUrl)) {
          _tmpDetectTaskUrl = null;
        } else {
          _tmpDetectTaskUrl = _cursor.getString(_cursorIndexOfDetectTaskUrl);
        }
        _result.setDetectTaskUrl(_tmpDetectTaskUrl);
        final String _tmpDetectTaskType;
        if (_cursor.isNull(_cursorIndexOfDetectTaskType)) {
          _tmpDetectTaskType = null;
        } else {
          _tmpDetectTaskType = _cursor.getString(_cursorIndexOfDetectTaskType);
        }
        _result.setDetectTaskType(_tmpDetectTaskType);
        final String _tmpDetectTaskStatus;
        if (_cursor.isNull(_cursorIndexOfDetectTaskStatus)) {
          _tmpDetectTaskStatus = null;
        } else {
          _tmpDetectTaskStatus = _cursor.getString(_cursorIndexOfDetectTaskStatus);
        }
        _result.setDetectTaskStatus(_tmpDetectTaskStatus);
        final String _tmpDetectTaskError;
        if (_cursor.isNull(_cursorIndexOfDetectTaskError)) {
          _tmpDetectTaskError = null;
        } else {
          _tmpDetectTaskError = _cursor.getString(_cursorIndexOfDetectTaskError);
        }
        _result.setDetectTaskError(_tmpDetectTaskError);
        _result.setDetectEstimatedTime(_cursor.getLong(_cursorIndexOfDetectEstimatedTime));
        _result.setUsedCount(_cursor.getInt(_cursorIndexOfUsedCount));
      } else {
        // Callers must handle null, which is what an unknown key gives.
        _result = null;
      }
      return _result;
    } finally {
      // The cleanup order matches the other blocking queries: close the cursor, then return the
      // query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a query with no arguments and maps each row exactly as getByDetectTaskId does. No
  // matching rows gives an empty list.
  @Override
  public List<CustomTemplateRecord> getProcessingTasks() {
      ObfuscatedStrings.decrypt("", "");
      final String _sql = ObfuscatedStrings
              .decrypt("", "");
    // Declared with zero arguments, so the statement text must contain no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking, like the other non-Flowable reads, so it is subject to the same main-thread rule.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        final int _cursorIndexOfPrimaryKey = CursorUtil
                .getColumnIndexOrThrow(_cursor, ObfuscatedStrings
                        .decrypt("",
                                ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfBodyTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfDetectEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      final int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
      // The list is sized to the cursor's row count before the rows are walked.
      final List<CustomTemplateRecord> _result = new ArrayList<CustomTemplateRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomTemplateRecord _item;
        _item = new CustomTemplateRecord();
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        _item.setPrimaryKey(_tmpPrimaryKey);
        _item.setTimestamps(_cursor.getLong(_cursorIndexOfTimestamps));
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _item.setFormat(_tmpFormat);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        final String _tmpBodyTemplateId;
        if (_cursor.isNull(_cursorIndexOfBodyTemplateId)) {
          _tmpBodyTemplateId = null;
        } else {
          _tmpBodyTemplateId = _cursor.getString(_cursorIndexOfBodyTemplateId);
        }
        _item.setBodyTemplateId(_tmpBodyTemplateId);
        final String _tmpDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfDetectTaskId)) {
          _tmpDetectTaskId = null;
        } else {
          _tmpDetectTaskId = _cursor.getString(_cursorIndexOfDetectTaskId);
        }
        _item.setDetectTaskId(_tmpDetectTaskId);
        final String _tmpDetectTaskUrl;
        if (_cursor.isNull(_cursorIndexOfDetectTaskUrl)) {
          _tmpDetectTaskUrl = null;
        } else {
          _tmpDetectTaskUrl = _cursor.getString(_cursorIndexOfDetectTaskUrl);
        }
        _item.setDetectTaskUrl(_tmpDetectTaskUrl);
        final String _tmpDetectTaskType;
        if (_cursor.isNull(_cursorIndexOfDetectTaskType)) {
          _tmpDetectTaskType = null;
        } else {
          _tmpDetectTaskType = _cursor.getString(_cursorIndexOfDetectTaskType);
        }
        _item.setDetectTaskType(_tmpDetectTaskType);
        final String _tmpDetectTaskStatus;
        if (_cursor.isNull(_cursorIndexOfDetectTaskStatus)) {
          _tmpDetectTaskStatus = null;
        } else {
          _tmpDetectTaskStatus = _cursor.getString(_cursorIndexOfDetectTaskStatus);
        }
        _item.setDetectTaskStatus(_tmpDetectTaskStatus);
        final String _tmpDetectTaskError;
        if (_cursor.isNull(_cursorIndexOfDetectTaskError)) {
          _tmpDetectTaskError = null;
        } else {
          _tmpDetectTaskError = _cursor.getString(_cursorIndexOfDetectTaskError);
        }
        _item.setDetectTaskError(_tmpDetectTaskError);
        _item.setDetectEstimatedTime(_cursor.getLong(_cursorIndexOfDetectEstimatedTime));
        _item.setUsedCount(_cursor.getInt(_cursorIndexOfUsedCount));
        _result.add(_item);
      }
      // The returned list is newly built on each call, so callers may change it without affecting
      // later calls.
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to the pool after the cursor has been closed.
      _statement.release();
    }
  }

  // Returns a Flowable that runs the zero-argument query on subscription and again each time
  // Room's invalidation tracker reports a change to the named table, emitting a fresh list each
  // run.
  @Override
  public Flowable<List<CustomTemplateRecord>> getAllFlowable() {
      ObfuscatedStrings.decrypt("", "");
      final String _sql = ObfuscatedStrings
              .decrypt("", "");
    // Acquired once, outside the callable, and shared by every rerun. For that reason it is
    // released in finalize below rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false means reruns are not wrapped in a transaction. The single table name decides
    // which writes trigger a requery; writes to any other table never refresh this stream.
    return RxRoom.createFlowable(__db, false, new String[] {ObfuscatedStrings
            .decrypt("",
                    "")}, new Callable<List<CustomTemplateRecord>>() {
      @Override
      public List<CustomTemplateRecord> call() throws Exception {
        // Runs on the database's query executor, which RxRoom subscribes on, so the main-thread
        // restriction on blocking reads does not affect subscribers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up again on every rerun, because each run opens a new
            // cursor.
            final int _cursorIndexOfPrimaryKey = CursorUtil
                    .getColumnIndexOrThrow(_cursor, ObfuscatedStrings
                            .decrypt("",
                                    ""));
            final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfBodyTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfDetectTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfDetectTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfDetectTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfDetectTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfDetectEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          // Every rerun builds a new list, so an earlier emission is never changed by a later one.
          final List<CustomTemplateRecord> _result = new ArrayList<CustomTemplateRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomTemplateRecord _item;
            _item = new CustomTemplateRecord();
            final String _tmpPrimaryKey;
            if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
              _tmpPrimaryKey = null;
            } else {
              _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            }
            _item.setPrimaryKey(_tmpPrimaryKey);
            _item.setTimestamps(_cursor.getLong(_cursorIndexOfTimestamps));
            final String _tmpFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmpFormat = null;
            } else {
              _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            }
            _item.setFormat(_tmpFormat);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            _item.setFilePath(_tmpFilePath);
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            final String _tmpBodyTemplateId;
            if (_cursor.isNull(_cursorIndexOfBodyTemplateId)) {
              _tmpBodyTemplateId = null;
            } else {
              _tmpBodyTemplateId = _cursor.getString(_cursorIndexOfBodyTemplateId);
            }
            _item.setBodyTemplateId(_tmpBodyTemplateId);
            final String _tmpDetectTaskId;
            if (_cursor.isNull(_cursorIndexOfDetectTaskId)) {
              _tmpDetectTaskId = null;
            } else {
              _tmpDetectTaskId = _cursor.getString(_cursorIndexOfDetectTaskId);
            }
            _item.setDetectTaskId(_tmpDetectTaskId);
            final String _tmpDetectTaskUrl;
            if (_cursor.isNull(_cursorIndexOfDetectTaskUrl)) {
              _tmpDetectTaskUrl = null;
            } else {
              _tmpDetectTaskUrl = _cursor.getString(_cursorIndexOfDetectTaskUrl);
            }
            _item.setDetectTaskUrl(_tmpDetectTaskUrl);
            final String _tmpDetectTaskType;
            if (_cursor.isNull(_cursorIndexOfDetectTaskType)) {
              _tmpDetectTaskType = null;
            } else {
              _tmpDetectTaskType = _cursor.getString(_cursorIndexOfDetectTaskType);
            }
            _item.setDetectTaskType(_tmpDetectTaskType);
            final String _tmpDetectTaskStatus;
            if (_cursor.isNull(_cursorIndexOfDetectTaskStatus)) {
              _tmpDetectTaskStatus = null;
            } else {
              _tmpDetectTaskStatus = _cursor.getString(_cursorIndexOfDetectTaskStatus);
            }
            _item.setDetectTaskStatus(_tmpDetectTaskStatus);
            final String _tmpDetectTaskError;
            if (_cursor.isNull(_cursorIndexOfDetectTaskError)) {
              _tmpDetectTaskError = null;
            } else {
              _tmpDetectTaskError = _cursor.getString(_cursorIndexOfDetectTaskError);
            }
            _item.setDetectTaskError(_tmpDetectTaskError);
            _item.setDetectEstimatedTime(_cursor.getLong(_cursorIndexOfDetectEstimatedTime));
            _item.setUsedCount(_cursor.getInt(_cursorIndexOfUsedCount));
            _result.add(_item);
          }
          // An empty table yields an empty list, which is still emitted, unlike the single-record
          // stream below.
          return _result;
        } finally {
          // Only the cursor is closed per run; the shared query must outlive this call for later
          // reruns.
          _cursor.close();
        }
      }

      // Returns the shared query to the pool only when the callable itself is garbage-collected,
      // since any pending rerun still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the record with the given key on subscription and after each change to the watched
  // table. The key is bound once, up front, so every rerun looks up that same key.
  @Override
  public Flowable<CustomTemplateRecord> getFlowableByPrimaryKey(final String primaryKey) {
      ObfuscatedStrings.decrypt("", "");
      // The statement text must contain one placeholder for the key bound just below.
      final String _sql = ObfuscatedStrings
              .decrypt("", "");
    // This query object is acquired and bound once, outside the callable, so all reruns share the
    // same query and its bound key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL, just as in the blocking lookup.
    if (primaryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryKey);
    }
    // Like getAllFlowable, this watches a single table name with no transaction around each rerun.
    return RxRoom.createFlowable(__db, false, new String[] {ObfuscatedStrings
            .decrypt("",
                    "")}, new Callable<CustomTemplateRecord>() {
      @Override
      public CustomTemplateRecord call() throws Exception {
        // Each change notification runs a fresh query on the executor and opens a new cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPrimaryKey = CursorUtil
                    .getColumnIndexOrThrow(_cursor, ObfuscatedStrings
                            .decrypt("",
                                    ""));
            final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfBodyTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfDetectTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfDetectTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfDetectTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfDetectTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfDetectEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
            final int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
          final CustomTemplateRecord _result;
          // RxRoom wraps this callable in a Maybe, so when there is no row the null result below
          // produces no emission for that run rather than an error. A subscriber therefore sees no
          // item when the record is missing or deleted.
          if (_cursor.moveToFirst()) {
            _result = new CustomTemplateRecord();
            final String _tmpPrimaryKey;
            if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
              _tmpPrimaryKey = null;
            } else {
              _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            }
            _result.setPrimaryKey(_tmpPrimaryKey);
            _result.setTimestamps(_cursor.getLong(_cursorIndexOfTimestamps));
            final String _tmpFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmpFormat = null;
            } else {
              _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            }
            _result.setFormat(_tmpFormat);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            _result.setFilePath(_tmpFilePath);
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            final String _tmpBodyTemplateId;
            if (_cursor.isNull(_cursorIndexOfBodyTemplateId)) {
              _tmpBodyTemplateId = null;
            } else {
              _tmpBodyTemplateId = _cursor.getString(_cursorIndexOfBodyTemplateId);
            }
            _result.setBodyTemplateId(_tmpBodyTemplateId);
            final String _tmpDetectTaskId;
            if (_cursor.isNull(_cursorIndexOfDetectTaskId)) {
              _tmpDetectTaskId = null;
            } else {
              _tmpDetectTaskId = _cursor.getString(_cursorIndexOfDetectTaskId);
            }
            _result.setDetectTaskId(_tmpDetectTaskId);
            final String _tmpDetectTaskUrl;
            if (_cursor.isNull(_cursorIndexOfDetectTaskUrl)) {
              _tmpDetectTaskUrl = null;
            } else {
              _tmpDetectTaskUrl = _cursor.getString(_cursorIndexOfDetectTaskUrl);
            }
            _result.setDetectTaskUrl(_tmpDetectTaskUrl);
            final String _tmpDetectTaskType;
            if (_cursor.isNull(_cursorIndexOfDetectTaskType)) {
              _tmpDetectTaskType = null;
            } else {
              _tmpDetectTaskType = _cursor.getString(_cursorIndexOfDetectTaskType);
            }
            _result.setDetectTaskType(_tmpDetectTaskType);
            final String _tmpDetectTaskStatus;
            if (_cursor.isNull(_cursorIndexOfDetectTaskStatus)) {
              _tmpDetectTaskStatus = null;
            } else {
              _tmpDetectTaskStatus = _cursor.getString(_cursorIndexOfDetectTaskStatus);
            }
            _result.setDetectTaskStatus(_tmpDetectTaskStatus);
            final String _tmpDetectTaskError;
            if (_cursor.isNull(_cursorIndexOfDetectTaskError)) {
              _tmpDetectTaskError = null;
            } else {
              _tmpDetectTaskError = _cursor.getString(_cursorIndexOfDetectTaskError);
            }
            _result.setDetectTaskError(_tmpDetectTaskError);
            _result.setDetectEstimatedTime(_cursor.getLong(_cursorIndexOfDetectEstimatedTime));
            _result.setUsedCount(_cursor.getInt(_cursorIndexOfUsedCount));
          } else {
            // A null result here means no emission, so subscribers keep holding the last record
            // they received.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, while the bound query stays open for the next
          // change notification.
          _cursor.close();
        }
      }

      // The query shared by all reruns is released only once the callable is collected, because
      // the query holds the key bound for every run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
