/*
 * Concrete Room database: on first open it creates the two entity tables and Room's master table
 * and records the schema identity hash. It also wires builder callbacks and the invalidation
 * tracker into open, and hands out DAO instances that are built on first use. Room calls
 * createOpenHelper to obtain the SQLite helper, and RoomOpenHelper calls back into the delegate to
 * create, drop or open the tables.
 */
package allania.hindusthansamachar.repository.local;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

@SuppressWarnings("unchecked")
public class Database_Impl extends Database {
  /**
   * Declared volatile so that the unlocked first read in notificationDao sees a DAO another thread
   * has fully built.
   */
  private volatile NotificationDao _notificationDao;

  private volatile LanguageDao _languageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns mirror NotificationData's fields. created_date is TEXT because
        // TimestampConverter stores dates as strings, and NewsId is NOT NULL to match its @NonNull
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationData` (`NewsId` TEXT NOT NULL, `LanguageId` TEXT, `Title` TEXT, `Image` TEXT, `Message` TEXT, `created_date` TEXT, PRIMARY KEY(`NewsId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`Id` INTEGER NOT NULL, `Name` TEXT, PRIMARY KEY(`Id`))");
        // Room's master table keeps the identity hash in row 42, and the helper reads it back on
        // later opens to check the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8a1f3c2e5b7d4f60a9c1e2d3b4a5f607\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; the master table stays.
        _db.execSQL("DROP TABLE IF EXISTS `NotificationData`");
        _db.execSQL("DROP TABLE IF EXISTS `Language`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the builder. Database adds none, so the null
        // check covers the case where nothing was registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialized and before the callbacks run, so both
        // work on the connection that was just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Version 1 is the only schema, so there is no migration to check.
      }
    }, "8a1f3c2e5b7d4f60a9c1e2d3b4a5f607", "3c9d2b7e1f0a4c58b6e2d1a9f7c3e5b0");
    // The name comes from the builder, so the file opened is hindusthan_samachar.db.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose writes the tracker watches; a table left out here never reports
    // changes.
    return new InvalidationTracker(this, "NotificationData","Language");
  }

  @Override
  public void clearAllTables() {
    // Clearing the tables is refused on the main thread, even though the builder allows queries
    // there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NotificationData`");
      _db.execSQL("DELETE FROM `Language`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint runs after the transaction ends. VACUUM runs only outside any
      // transaction, because SQLite refuses it inside one; it gives the freed space back to the
      // file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // The fast path skips the lock once a DAO exists. Inside the lock the check repeats, so two
    // threads never build two DAOs.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public LanguageDao languageDao() {
    // Uses the same double check as notificationDao, with its own volatile field.
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageDao_Impl(this);
        }
        return _languageDao;
      }
    }
  }
}
