/*
 * Implements AppDatabase at runtime by creating, checking and opening the SQLite file that holds
 * the single preference table. createOpenHelper wires a RoomOpenHelper delegate whose callbacks
 * create the table and master record on first open, drop the table on a destructive migration,
 * compare the live schema with the expected one, and record the open database before notifying
 * registered callbacks. The invalidation tracker watches the preference table alone,
 * clearAllTables empties it off the main thread, and preferenceDao lazily builds one shared
 * PreferenceDaoImpl bound to this database. No type converters, auto-migration specs or
 * auto-migrations are declared as required.
 */
package com.galvivo.truth_or_dare_indonesia.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.prefs.PreferenceDao;
import app.database.prefs.PreferenceDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a DAO assigned inside the synchronized block in preferenceDao is seen fully
   * built by threads that read it on the unlocked fast path.
   */
  public volatile PreferenceDao _preferenceDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's version 1000 must equal the version in the @Database annotation on
    // AppDatabase. The first hash string passed below is the same value createAllTables stores in
    // room_master_table, and RoomOpenHelper compares the stored value with it on open to detect a
    // schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1000) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Booleans are stored as INTEGER NOT NULL and the ArrayList fields as TEXT, through the
        // converter declared on AppDatabase. fcmToken is the only nullable column, and id is a
        // plain primary key with no autoincrement.
        db.execSQL("CREATE TABLE IF NOT EXISTS `preference` (`id` INTEGER NOT NULL, `fcmToken` TEXT, `fcmTokenSync` INTEGER NOT NULL, `extraInfo` TEXT NOT NULL, `bypassAds` INTEGER NOT NULL, `totalPlays` INTEGER NOT NULL, `lastLevel` TEXT NOT NULL, `challengeSkip` INTEGER NOT NULL, `dareAfterTruth` INTEGER NOT NULL, `truthAfterDare` INTEGER NOT NULL, `playerEliminate` INTEGER NOT NULL, `playMusic` INTEGER NOT NULL, `playSoundFx` INTEGER NOT NULL, `playerNames` TEXT NOT NULL, `truthQuestion` TEXT NOT NULL, `dareChallenge` TEXT NOT NULL, `customTruth` TEXT NOT NULL, `customDare` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id makes INSERT OR REPLACE overwrite a single row, so the table never
        // holds more than one identity hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14237781a17ddd6a82eb4291fc7cab37')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the entity table is dropped here; room_master_table is left in place and rewritten
        // by createAllTables afterwards.
        db.execSQL("DROP TABLE IF EXISTS `preference`");
        // mCallbacks is copied into a local and may be null when no callbacks were registered,
        // hence the null check before each loop.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database handle and the invalidation tracker are set up before user callbacks run,
        // so an onOpen callback can already query through this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The expected schema must mirror the CREATE TABLE statement column by column; the
        // capacity of 18 matches the column count. In each Column the boolean is NOT NULL, true
        // everywhere except fcmToken, and the number is the primary-key position, 1 for id and 0
        // for all the others.
        final HashMap<String, TableInfo.Column> _columnsPreference = new HashMap<String, TableInfo.Column>(18);
        _columnsPreference.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("fcmToken", new TableInfo.Column("fcmToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("fcmTokenSync", new TableInfo.Column("fcmTokenSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("bypassAds", new TableInfo.Column("bypassAds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("totalPlays", new TableInfo.Column("totalPlays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("lastLevel", new TableInfo.Column("lastLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("challengeSkip", new TableInfo.Column("challengeSkip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("dareAfterTruth", new TableInfo.Column("dareAfterTruth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("truthAfterDare", new TableInfo.Column("truthAfterDare", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("playerEliminate", new TableInfo.Column("playerEliminate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("playMusic", new TableInfo.Column("playMusic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("playSoundFx", new TableInfo.Column("playSoundFx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("playerNames", new TableInfo.Column("playerNames", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("truthQuestion", new TableInfo.Column("truthQuestion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("dareChallenge", new TableInfo.Column("dareChallenge", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("customTruth", new TableInfo.Column("customTruth", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("customDare", new TableInfo.Column("customDare", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreference = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreference = new TableInfo("preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
        // TableInfo.read takes the schema actually present in the file. Any difference in a
        // column's type, nullability or key position makes the result invalid, and opening then
        // fails with the expected and found descriptions.
        final TableInfo _existingPreference = TableInfo.read(db, "preference");
        if (!_infoPreference.equals(_existingPreference)) {
          return new RoomOpenHelper.ValidationResult(false, "preference(com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity).\n"
                  + " Expected:\n" + _infoPreference + "\n"
                  + " Found:\n" + _existingPreference);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "14237781a17ddd6a82eb4291fc7cab37", "4f1b45c0b8582cea0009583de96505a9");
    // The file name and context come from the caller's configuration; the factory in that
    // configuration picks the SQLite helper implementation that receives the callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables and no views, observers are notified for changes to the preference
    // table alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "preference");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below block
    // on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction, and endTransaction sits in finally so the
      // transaction closes even when the delete throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `preference`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves pending pages into the main file before compaction; the
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compaction is skipped when this call was
      // nested in an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // PreferenceDao is listed with an empty list, meaning it needs no type converter supplied from
    // outside.
    _typeConvertersMap.put(PreferenceDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so a version change has to be handled by migrations supplied when
    // the database is built.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public PreferenceDao preferenceDao() {
    // Double-checked locking: the unlocked read skips synchronization once the DAO exists, and the
    // second check under the lock ensures racing threads create only one PreferenceDaoImpl.
    if (_preferenceDao != null) {
      return _preferenceDao;
    } else {
      synchronized(this) {
        if(_preferenceDao == null) {
          _preferenceDao = new PreferenceDaoImpl(this);
        }
        return _preferenceDao;
      }
    }
  }
}
