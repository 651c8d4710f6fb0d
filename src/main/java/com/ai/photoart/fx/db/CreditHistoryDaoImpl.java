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
import com.ai.photoart.fx.beans.CreditHistoryModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CreditHistoryDaoImpl extends CreditHistoryDao {
    /**
     * This is the database every statement and query below runs against, and its invalidation
     * tracker is what drives the Flowables.
     */
    private final RoomDatabase database;

    /**
     * The insert statement is compiled once and reused for every item of every insert call.
     */
    private final EntityInsertionAdapter<CreditHistoryModel> insertAdapter;

    /**
     * The delete statement binds only the timestamps value, so the row to delete is identified by
     * that value alone.
     */
    private final EntityDeletionOrUpdateAdapter<CreditHistoryModel> deleteAdapter;

    /**
     * The update statement binds all five fields, plus timestamps again as a sixth parameter that
     * picks the row to change.
     */
    private final EntityDeletionOrUpdateAdapter<CreditHistoryModel> updateAdapter;

    /**
     * The constructor only builds the adapters; an adapter's statement is not compiled until that
     * adapter first runs.
     */
    public CreditHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CreditHistoryModel>(database) {
            @Override
            public String createQuery() {
                // The statement returned here must take five parameters, in the order bind fills
                // them.
                return ObfuscatedStrings.decrypt("",
                        "");
            }

            // Positions 1 to 5 are timestamps, changeType, creditDiff, totalCredit and uid. The
            // two String fields are bound as SQL NULL when null, because bindString rejects a null
            // value.
            public void bind(SupportSQLiteStatement stmt, CreditHistoryModel value) {
                stmt.bindLong(1, value.getTimestamps());
                if (value.getChangeType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChangeType());
                }
                // The two numeric fields have no null case, so every model writes a number into
                // positions 3 and 4.
                stmt.bindLong(3, value.getCreditDiff());
                stmt.bindLong(4, value.getTotalCredit());
                if (value.getUid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUid());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CreditHistoryModel>(database) {
            @Override
            public String createQuery() {
                // The statement returned here needs exactly one parameter, which is filled with
                // timestamps.
                return ObfuscatedStrings.decrypt("",
                        "");
            }

            public void bind(SupportSQLiteStatement stmt, CreditHistoryModel value) {
                stmt.bindLong(1, value.getTimestamps());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CreditHistoryModel>(database) {
            @Override
            public String createQuery() {
                // The statement returned here needs six parameters: the five new column values,
                // followed by the key.
                return ObfuscatedStrings.decrypt("",
                        "");
            }

            public void bind(SupportSQLiteStatement stmt, CreditHistoryModel value) {
                stmt.bindLong(1, value.getTimestamps());
                if (value.getChangeType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChangeType());
                }
                stmt.bindLong(3, value.getCreditDiff());
                stmt.bindLong(4, value.getTotalCredit());
                if (value.getUid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUid());
                }
                // Timestamps fills both the first and the sixth parameter, so the update writes
                // the same timestamps value it selects the row by.
                stmt.bindLong(6, value.getTimestamps());
            }
        };
    }

    /**
     * No type converters are needed, because every field maps to a long, int or String column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final List<CreditHistoryModel> items) {
        // This is Room's check that a blocking write is not made from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        // The whole batch runs in one transaction. If any row throws, endTransaction runs without
        // setTransactionSuccessful and the entire call rolls back. For example, if the third of
        // three items fails, none of the three is stored.
        database.beginTransaction();
        try {
            // The shared statement runs once per item. An empty list commits an empty transaction
            // and changes nothing.
            insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(final CreditHistoryModel... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final List<CreditHistoryModel> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple runs the delete once per item and returns the number of rows changed,
            // but that count is discarded here.
            deleteAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final CreditHistoryModel... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final List<CreditHistoryModel> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // This uses the same per-item loop as delete, with the update statement. An item with
            // no matching row changes nothing, and because the count is dropped, no error is
            // raised.
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final CreditHistoryModel... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flowable<List<CreditHistoryModel>> getAllFlowable() {
        ObfuscatedStrings.decrypt("", "");
        // The statement is acquired from Room's pool with zero bind arguments. It is created once
        // per Flowable and reused on every re-query, so it is released only in finalize, never
        // after a single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(ObfuscatedStrings.decrypt("",
                ""), 0);
        // RxRoom runs the callable on subscription and again each time the named table is
        // invalidated by a write through this database. The false argument means the read is not
        // wrapped in a transaction.
        return RxRoom.createFlowable(database, false, new String[]{ObfuscatedStrings.decrypt("", "")}, new Callable<List<CreditHistoryModel>>() {
            public List<CreditHistoryModel> call() throws Exception {
                // The cursor is closed in finally, even when mapping a row throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per run, before the loop, so the
                    // column order of the result set does not matter. A missing column throws
                    // rather than reading the wrong data.
                    final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
                    final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
                    final int _cursorIndexOfCreditDiff = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
                    final int _cursorIndexOfTotalCredit = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
                    // The list is presized to the row count. An empty table yields an empty list,
                    // which is still emitted to subscribers.
                    final List<CreditHistoryModel> _result = new ArrayList<CreditHistoryModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CreditHistoryModel _item;
                        final long _tmpTimestamps;
                        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
                        final String _tmpChangeType;
                        // A NULL text column becomes a null field rather than a string.
                        if (_cursor.isNull(_cursorIndexOfChangeType)) {
                            _tmpChangeType = null;
                        } else {
                            _tmpChangeType = _cursor.getString(_cursorIndexOfChangeType);
                        }
                        final int _tmpCreditDiff;
                        // getInt returns 0 for a NULL numeric column, so a missing creditDiff or
                        // totalCredit reads as zero.
                        _tmpCreditDiff = _cursor.getInt(_cursorIndexOfCreditDiff);
                        final int _tmpTotalCredit;
                        _tmpTotalCredit = _cursor.getInt(_cursorIndexOfTotalCredit);
                        final String _tmpUid;
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = _cursor.getString(_cursorIndexOfUid);
                        }
                        // Fields are passed to the constructor in the same order the insert
                        // adapter binds them.
                        _item = new CreditHistoryModel(_tmpTimestamps,_tmpChangeType,_tmpCreditDiff,_tmpTotalCredit,_tmpUid);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // This returns the pooled statement only once nothing references the callable any
            // more, because the statement must outlive every re-query.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<CreditHistoryModel>> getByUid(final String uid) {
        ObfuscatedStrings.decrypt("",
                "");
        // The one bind argument is filled below, before the Flowable exists, so every re-query
        // reuses the same uid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(ObfuscatedStrings.decrypt("",
                ""), 1);
        // A null uid is bound as SQL NULL, because bindString rejects null.
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        // Table observation and row mapping match getAllFlowable; only the statement differs.
        return RxRoom.createFlowable(database, false, new String[]{ObfuscatedStrings.decrypt("", "")}, new Callable<List<CreditHistoryModel>>() {
            public List<CreditHistoryModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
                    final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
                    final int _cursorIndexOfCreditDiff = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
                    final int _cursorIndexOfTotalCredit = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, ObfuscatedStrings.decrypt("", ""));
                    final List<CreditHistoryModel> _result = new ArrayList<CreditHistoryModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CreditHistoryModel _item;
                        final long _tmpTimestamps;
                        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
                        final String _tmpChangeType;
                        if (_cursor.isNull(_cursorIndexOfChangeType)) {
                            _tmpChangeType = null;
                        } else {
                            _tmpChangeType = _cursor.getString(_cursorIndexOfChangeType);
                        }
                        final int _tmpCreditDiff;
                        _tmpCreditDiff = _cursor.getInt(_cursorIndexOfCreditDiff);
                        final int _tmpTotalCredit;
                        _tmpTotalCredit = _cursor.getInt(_cursorIndexOfTotalCredit);
                        final String _tmpUid;
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = _cursor.getString(_cursorIndexOfUid);
                        }
                        _item = new CreditHistoryModel(_tmpTimestamps,_tmpChangeType,_tmpCreditDiff,_tmpTotalCredit,_tmpUid);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }
}
