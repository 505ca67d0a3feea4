/*
 * Sets up a Room database whose data lives in likes_received_table, keyed by userId.
 * createOpenHelper supplies a delegate that creates or drops that table, checks after a migration
 * that the table still matches the expected schema, and runs any registered callbacks on create
 * and open. clearAllTables deletes every row inside one transaction, and getLikesDao lazily builds
 * a single shared LikesReceivedDaoImpl.
 */
package com.zentafen.matchlocal.flows.chooseorlose.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LikesDatabase_Impl extends LikesDatabase {
  /**
   * Volatile so that a DAO stored inside the synchronized block in getLikesDao is visible to
   * threads that read it without taking the lock.
   */
  private volatile LikesDao daoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version. The first string after the delegate is the identity hash
    // written into room_master_table, and the second is a legacy hash that Room also accepts.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only primaryPhotoUri may be null. Any change here must be matched in the column map in
        // validateMigration, or the check there throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `likes_received_table` (`userId` TEXT NOT NULL, `removed` INTEGER NOT NULL, `viewType` INTEGER NOT NULL, `age` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `handle` TEXT NOT NULL, `isMutual` INTEGER NOT NULL, `isNewConnection` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `isPreferred` INTEGER NOT NULL, `isUserProfileVisible` INTEGER NOT NULL, `lastActiveDate` TEXT NOT NULL, `location` TEXT NOT NULL, `messageReceived` INTEGER NOT NULL, `messageSent` INTEGER NOT NULL, `onlineStatus` INTEGER NOT NULL, `primaryPhotoUri` TEXT, `userLikeSent` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // room_master_table records which schema built the file, and Room compares its stored hash
        // with the expected one when the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"aa333b7bd13eeb20d9f0a57e226dffc9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `likes_received_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null, and then no callbacks run. The size is read once, before the loop starts.
        if (LikesDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LikesDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LikesDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first, so it is already set when the invalidation tracker is
        // initialised and when each callback's onOpen runs.
        LikesDatabase_Impl.this.mDatabase = _db;
        LikesDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (LikesDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LikesDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LikesDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migration steps run. This schema has no FTS tables,
        // so there is nothing to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity of 18 matches the number of columns added below.
        final HashMap<String, TableInfo.Column> _columnsLikesReceivedTable = new HashMap<String, TableInfo.Column>(18);
        // The boolean is notNull, which is false only for primaryPhotoUri. The last argument is
        // the primary key position: 1 for userId, the only key column, and 0 for every other
        // column.
        _columnsLikesReceivedTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsLikesReceivedTable.put("removed", new TableInfo.Column("removed", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("viewType", new TableInfo.Column("viewType", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("age", new TableInfo.Column("age", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("handle", new TableInfo.Column("handle", "TEXT", true, 0));
        _columnsLikesReceivedTable.put("isMutual", new TableInfo.Column("isMutual", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("isNewConnection", new TableInfo.Column("isNewConnection", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("isPreferred", new TableInfo.Column("isPreferred", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("isUserProfileVisible", new TableInfo.Column("isUserProfileVisible", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("lastActiveDate", new TableInfo.Column("lastActiveDate", "TEXT", true, 0));
        _columnsLikesReceivedTable.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsLikesReceivedTable.put("messageReceived", new TableInfo.Column("messageReceived", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("messageSent", new TableInfo.Column("messageSent", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("onlineStatus", new TableInfo.Column("onlineStatus", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("primaryPhotoUri", new TableInfo.Column("primaryPhotoUri", "TEXT", false, 0));
        _columnsLikesReceivedTable.put("userLikeSent", new TableInfo.Column("userLikeSent", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLikesReceivedTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLikesReceivedTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLikesReceivedTable = new TableInfo("likes_received_table", _columnsLikesReceivedTable, _foreignKeysLikesReceivedTable, _indicesLikesReceivedTable);
        // Reads the columns, foreign keys and indices the migrated table really has, so that
        // equals can compare them with the expected ones; for example, a migration that left
        // primaryPhotoUri as NOT NULL would throw here.
        final TableInfo _existingLikesReceivedTable = TableInfo.read(_db, "likes_received_table");
        if (! _infoLikesReceivedTable.equals(_existingLikesReceivedTable)) {
          throw new IllegalStateException("Migration didn't properly handle likes_received_table(com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem).\n"
                  + " Expected:\n" + _infoLikesReceivedTable + "\n"
                  + " Found:\n" + _existingLikesReceivedTable);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "aa333b7bd13eeb20d9f0a57e226dffc9", "26828d225cf35b242e1f6f72e30400b6");
    // openHelper is passed in as the SQLite callback, so create, upgrade and open events on the
    // database file named in configuration reach the delegate overrides above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries, because the
    // delete below runs synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction runs in finally, so the transaction ends even if the delete throws, and it
      // is rolled back if setTransactionSuccessful was never reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `likes_received_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so the tracker
    // watches likes_received_table alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "likes_received_table");
  }

  @Override
  public LikesDao getLikesDao() {
    // Double-checked locking: the read outside the lock returns an existing DAO without waiting,
    // and the second null check inside the lock stops two threads that both saw null from each
    // creating an instance.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new LikesReceivedDaoImpl(this);
        }
        return daoInstance;
      }
    }
  }
}
