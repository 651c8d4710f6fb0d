/*
 * Builds and manages a Room-backed SQLite database. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates tables on a fresh file, drops them on destructive migration, checks the
 * on-disk schema of five tables, and forwards lifecycle events to registered callbacks.
 * createInvalidationTracker lists the tables whose writes are reported to observers. Each DAO
 * accessor lazily builds one implementation and passes this database to it, so all DAOs share the
 * same open helper and transaction state. clearAllTables first checks that it is off the main
 * thread, then runs its statements inside one transaction.
 */
package com.ai.photoart.fx.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.asset.db.AssetDao;
import com.ai.photoart.fx.asset.db.AssetDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The inherited mDatabase and mCallbacks fields are filled in by the open-helper delegate below,
 * so DAOs and callbacks only see a usable database once onOpen has run.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GenerateHistoryDb_Impl extends GenerateHistoryDb {
  // Null until the matching accessor first runs, then reused for the life of this database;
  // volatile so the unlocked first read in double-checked locking never sees a partly constructed
  // object.
  private volatile LegacyGenerateHistoryDao imageDao;

  private volatile CustomTemplateDao styleDao;

  private volatile CustomGenerateDao configDao;

  private volatile CreditHistoryDao historyDao;

  private volatile GenerateTaskDao taskDao;

  // Comes from the asset package but is cached and created exactly like the DAOs above.
  private volatile AssetDao assetDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 passed to the delegate is the schema version; an older on-disk version goes through
    // the configured migrations, or through dropAllTables then createAllTables when destructive
    // fallback applies. The two strings after the delegate are the identity hashes that
    // RoomOpenHelper compares with the value stored in the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs only on a file with no schema, before onCreate, executing each statement in order;
      // the last one is the constant held by AssetDao_Impl rather than a string from this class.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(ObfuscatedStrings.decrypt("", ""));
        _db.execSQL(ObfuscatedStrings.decrypt("", ""));
        _db.execSQL(ObfuscatedStrings.decrypt("", ""));
        _db.execSQL(ObfuscatedStrings.decrypt("", ""));
        _db.execSQL(ObfuscatedStrings.decrypt("", ""));
        _db.execSQL(ObfuscatedStrings.decrypt("", ""));
        _db.execSQL(ObfuscatedStrings.decrypt("", ""));
        _db.execSQL(AssetDao_Impl.CREATE_TABLE);
      }

      // Used on the destructive path: tables are dropped first, and only then are callbacks told
      // via onDestructiveMigration, so they observe the emptied schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(ObfuscatedStrings.decrypt("", ""));
        _db.execSQL(ObfuscatedStrings.decrypt("", ""));
        _db.execSQL(ObfuscatedStrings.decrypt("", ""));
        _db.execSQL(ObfuscatedStrings.decrypt("", ""));
        _db.execSQL(ObfuscatedStrings.decrypt("", ""));
        // mCallbacks is null when no callback was registered; the index loop visits callbacks in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Table creation has already happened by now, so this only forwards the event to each
      // registered callback.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set up before callbacks run, so any
        // query or write a callback makes goes through a fully initialised database and is
        // tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Room's FTS sync triggers are removed before any Migration runs, so migration statements
      // operate on tables without those triggers attached.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after migrations; onValidateSchema runs next to confirm the result.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table's expected schema with the one found in the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, not-null flag, primary-key position (1 marks
        // the single key column, 0 means not part of the key), no default value, and origin. The
        // initial capacity 6 matches the six put calls, and because columns are keyed by name, the
        // order of the puts does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsTable1 = new HashMap<String, TableInfo.Column>(6);
        _columnsTable1.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable1.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable1.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable1.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable1.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable1.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the expected table has no foreign keys and no indices, so the stored
        // table must have none either to compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTable1 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTable1 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTable1 = new TableInfo(ObfuscatedStrings.decrypt("", ""), _columnsTable1, _foreignKeysTable1, _indicesTable1);
        // Reads the live table description from the open database; a table that does not exist
        // comes back with no columns and so also fails the equality check.
        final TableInfo _existingTable1 = TableInfo.read(_db, ObfuscatedStrings.decrypt("", ""));
        // Validation stops at the first mismatched table and returns false with the expected and
        // found descriptions joined into the message; RoomOpenHelper then refuses to open the
        // database instead of continuing with a wrong schema.
        if (!_infoTable1.equals(_existingTable1)) {
          return new RoomOpenHelper.ValidationResult(false, ObfuscatedStrings.decrypt("", "") + _infoTable1 + ObfuscatedStrings.decrypt("", "") + _existingTable1);
        }
        // Second table, 13 columns: the first is the key, and four more (the second, fifth,
        // twelfth and thirteenth puts) are not-null without being part of the key.
        final HashMap<String, TableInfo.Column> _columnsTable2 = new HashMap<String, TableInfo.Column>(13);
        _columnsTable2.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTable2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTable2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTable2 = new TableInfo(ObfuscatedStrings.decrypt("", ""), _columnsTable2, _foreignKeysTable2, _indicesTable2);
        final TableInfo _existingTable2 = TableInfo.read(_db, ObfuscatedStrings.decrypt("", ""));
        if (!_infoTable2.equals(_existingTable2)) {
          return new RoomOpenHelper.ValidationResult(false, ObfuscatedStrings.decrypt("", "") + _infoTable2 + ObfuscatedStrings.decrypt("", "") + _existingTable2);
        }
        // Third table, 14 columns: besides the key, the second, fifth, eleventh, thirteenth and
        // fourteenth puts are not-null.
        final HashMap<String, TableInfo.Column> _columnsTable3 = new HashMap<String, TableInfo.Column>(14);
        _columnsTable3.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTable3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTable3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTable3 = new TableInfo(ObfuscatedStrings.decrypt("", ""), _columnsTable3, _foreignKeysTable3, _indicesTable3);
        final TableInfo _existingTable3 = TableInfo.read(_db, ObfuscatedStrings.decrypt("", ""));
        if (!_infoTable3.equals(_existingTable3)) {
          return new RoomOpenHelper.ValidationResult(false, ObfuscatedStrings.decrypt("", "") + _infoTable3 + ObfuscatedStrings.decrypt("", "") + _existingTable3);
        }
        // Fourth table, 5 columns: the key plus the third and fourth puts are not-null, the other
        // two columns accept null.
        final HashMap<String, TableInfo.Column> _columnsTable4 = new HashMap<String, TableInfo.Column>(5);
        _columnsTable4.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable4.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable4.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable4.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable4.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTable4 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTable4 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTable4 = new TableInfo(ObfuscatedStrings.decrypt("", ""), _columnsTable4, _foreignKeysTable4, _indicesTable4);
        final TableInfo _existingTable4 = TableInfo.read(_db, ObfuscatedStrings.decrypt("", ""));
        if (!_infoTable4.equals(_existingTable4)) {
          return new RoomOpenHelper.ValidationResult(false, ObfuscatedStrings.decrypt("", "") + _infoTable4 + ObfuscatedStrings.decrypt("", "") + _existingTable4);
        }
        // Fifth table, 14 columns: besides the key, the fifth and the last three puts are
        // not-null.
        final HashMap<String, TableInfo.Column> _columnsTable5 = new HashMap<String, TableInfo.Column>(14);
        _columnsTable5.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(ObfuscatedStrings.decrypt("", ""), new TableInfo.Column(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTable5 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTable5 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTable5 = new TableInfo(ObfuscatedStrings.decrypt("", ""), _columnsTable5, _foreignKeysTable5, _indicesTable5);
        final TableInfo _existingTable5 = TableInfo.read(_db, ObfuscatedStrings.decrypt("", ""));
        if (!_infoTable5.equals(_existingTable5)) {
          return new RoomOpenHelper.ValidationResult(false, ObfuscatedStrings.decrypt("", "") + _infoTable5 + ObfuscatedStrings.decrypt("", "") + _existingTable5);
        }
        // Reached only when all five tables matched, letting the open proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
    // The helper gets the context and file name from the Room configuration and the RoomOpenHelper
    // as its callback, so every create, upgrade and open event passes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration builds the helper; the file is not opened until a
    // readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no FTS shadow tables and no views are tracked. The five table names
    // that follow are the tables whose writes invalidate observed queries.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    // Opening the writable database here may itself run creation or migration through the delegate
    // before any statement below executes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All statements run in one transaction, so a failure part-way leaves earlier statements
      // rolled back rather than half applied.
      super.beginTransaction();
      _db.execSQL(ObfuscatedStrings.decrypt("", ""));
      _db.execSQL(ObfuscatedStrings.decrypt("", ""));
      _db.execSQL(ObfuscatedStrings.decrypt("", ""));
      _db.execSQL(ObfuscatedStrings.decrypt("", ""));
      _db.execSQL(ObfuscatedStrings.decrypt("", ""));
      // Without this mark, endTransaction in the finally block would roll back the whole batch.
      super.setTransactionSuccessful();
    } finally {
      // Always runs, even after an exception, so the transaction opened above is never left open.
      super.endTransaction();
      // The cursor is closed at once; only the side effect of running the query is wanted.
      _db.query(ObfuscatedStrings.decrypt("", "")).close();
      // If the caller had an enclosing transaction, endTransaction leaves it open and this final
      // statement is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL(ObfuscatedStrings.decrypt("", ""));
      }
    }
  }

  // No automatic migrations are declared, so schema upgrades depend solely on migrations supplied
  // through the configuration.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns a fresh empty set because no automatic migration needs a spec instance.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation needs, which Room checks
  // against the converters registered with the builder. The implementation classes named here are
  // the same ones built by the accessors below.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LegacyGenerateHistoryDao.class, ImageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomTemplateDao.class, CustomTemplateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CustomGenerateDao.class, GenerateRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CreditHistoryDao.class, CreditHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GenerateTaskDao.class, GenerateTaskDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked locking: the unlocked read serves the common case cheaply, and the locked
  // re-check makes sure two threads racing on the first call still end up sharing one instance.
  @Override
  public CreditHistoryDao creditHistoryDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      // Locks on this database object; every accessor uses the same lock, so first-time creation
      // of different DAOs is serialised too.
      synchronized(this) {
        if(historyDao == null) {
          // The DAO receives this database, so its queries use the shared helper, transactions and
          // invalidation tracker.
          historyDao = new CreditHistoryDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  // Same lazy single-instance pattern, backed by configDao and built as GenerateRecordDaoImpl.
  @Override
  public CustomGenerateDao customGenerateDao() {
    if (configDao != null) {
      return configDao;
    } else {
      synchronized(this) {
        if(configDao == null) {
          configDao = new GenerateRecordDaoImpl(this);
        }
        return configDao;
      }
    }
  }

  // Same lazy pattern, cached in styleDao.
  @Override
  public CustomTemplateDao customTemplateDao() {
    if (styleDao != null) {
      return styleDao;
    } else {
      synchronized(this) {
        if(styleDao == null) {
          styleDao = new CustomTemplateDaoImpl(this);
        }
        return styleDao;
      }
    }
  }

  // Same lazy pattern, cached in imageDao and built as ImageDao_Impl.
  @Override
  public LegacyGenerateHistoryDao legacyGenerateHistoryDao() {
    if (imageDao != null) {
      return imageDao;
    } else {
      synchronized(this) {
        if(imageDao == null) {
          imageDao = new ImageDao_Impl(this);
        }
        return imageDao;
      }
    }
  }

  // Same lazy pattern, cached in taskDao.
  @Override
  public GenerateTaskDao generateTaskDao() {
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        if(taskDao == null) {
          taskDao = new GenerateTaskDaoImpl(this);
        }
        return taskDao;
      }
    }
  }

  // Same lazy pattern for the asset DAO, whose table statement is also taken from AssetDao_Impl in
  // createAllTables.
  @Override
  public AssetDao assetDao() {
    if (assetDao != null) {
      return assetDao;
    } else {
      synchronized(this) {
        if(assetDao == null) {
          assetDao = new AssetDao_Impl(this);
        }
        return assetDao;
      }
    }
  }
}
