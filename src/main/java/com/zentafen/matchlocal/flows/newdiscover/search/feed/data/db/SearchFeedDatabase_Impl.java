/*
 * Builds and opens the SQLite database behind the search feed. On first creation it makes
 * search_feed_table, search_feed_count_table and Room's bookkeeping table, and on every open it
 * connects the invalidation tracker before any registered callback runs. After a migration,
 * validateMigration compares the live schema of both tables with the expected column definitions
 * and throws on any mismatch. clearAllTables empties both tables in one transaction, and
 * searchFeedDao lazily builds one DAO that all callers share.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchFeedDatabase_Impl extends SearchFeedDatabase {
  // volatile so a DAO published inside the synchronized block is fully visible to threads that
  // read it without locking.
  private volatile SearchFeedDao feedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 6 is the schema version; the two strings after the delegate are the identity hashes
    // RoomOpenHelper checks against room_master_table when it opens the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // userId is the primary key, which is what lets the DAO's INSERT OR REPLACE swap whole
        // rows per user; location and primaryPhotoUri are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_feed_table` (`userId` TEXT NOT NULL, `handle` TEXT NOT NULL, `age` INTEGER NOT NULL, `location` TEXT, `primaryPhotoUri` TEXT, `isOnline` INTEGER NOT NULL, `liked` INTEGER NOT NULL, `likesYou` INTEGER NOT NULL, `lastActiveDate` TEXT NOT NULL, `removedFromSearch` INTEGER NOT NULL, `isTopSpot` INTEGER NOT NULL, `canSendMessage` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_feed_count_table` (`feedID` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`feedID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash that later opens compare with the one given to RoomOpenHelper;
        // a mismatch stops the open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e7db2fbb520a1c6df16d76e50d3ac120\")");
      }

      // Drops only the two entity tables; room_master_table is kept.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `search_feed_table`");
        _db.execSQL("DROP TABLE IF EXISTS `search_feed_count_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the connection and starts the invalidation tracker on it before any user callback
      // runs, so writes made by those callbacks already notify the DAO's LiveData and paging
      // sources.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each column gives its name, SQL type, not-null flag and primary-key position, where 1
        // marks the key and 0 any other column.
        final HashMap<String, TableInfo.Column> _columnsSearchFeedTable = new HashMap<String, TableInfo.Column>(12);
        _columnsSearchFeedTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsSearchFeedTable.put("handle", new TableInfo.Column("handle", "TEXT", true, 0));
        _columnsSearchFeedTable.put("age", new TableInfo.Column("age", "INTEGER", true, 0));
        _columnsSearchFeedTable.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsSearchFeedTable.put("primaryPhotoUri", new TableInfo.Column("primaryPhotoUri", "TEXT", false, 0));
        _columnsSearchFeedTable.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0));
        _columnsSearchFeedTable.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0));
        _columnsSearchFeedTable.put("likesYou", new TableInfo.Column("likesYou", "INTEGER", true, 0));
        _columnsSearchFeedTable.put("lastActiveDate", new TableInfo.Column("lastActiveDate", "TEXT", true, 0));
        _columnsSearchFeedTable.put("removedFromSearch", new TableInfo.Column("removedFromSearch", "INTEGER", true, 0));
        _columnsSearchFeedTable.put("isTopSpot", new TableInfo.Column("isTopSpot", "INTEGER", true, 0));
        _columnsSearchFeedTable.put("canSendMessage", new TableInfo.Column("canSendMessage", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchFeedTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchFeedTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchFeedTable = new TableInfo("search_feed_table", _columnsSearchFeedTable, _foreignKeysSearchFeedTable, _indicesSearchFeedTable);
        final TableInfo _existingSearchFeedTable = TableInfo.read(_db, "search_feed_table");
        // For example, a migration that left location NOT NULL would fail this equality and throw,
        // with both the expected and the found table in the message.
        if (!_infoSearchFeedTable.equals(_existingSearchFeedTable)) {
          throw new IllegalStateException("Migration didn't properly handle search_feed_table(com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedItem).\n"
                  + " Expected:\n" + _infoSearchFeedTable + "\n"
                  + " Found:\n" + _existingSearchFeedTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchFeedCountTable = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchFeedCountTable.put("feedID", new TableInfo.Column("feedID", "INTEGER", true, 1));
        _columnsSearchFeedCountTable.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchFeedCountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchFeedCountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchFeedCountTable = new TableInfo("search_feed_count_table", _columnsSearchFeedCountTable, _foreignKeysSearchFeedCountTable, _indicesSearchFeedCountTable);
        final TableInfo _existingSearchFeedCountTable = TableInfo.read(_db, "search_feed_count_table");
        if (!_infoSearchFeedCountTable.equals(_existingSearchFeedCountTable)) {
          throw new IllegalStateException("Migration didn't properly handle search_feed_count_table(com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedCount).\n"
                  + " Expected:\n" + _infoSearchFeedCountTable + "\n"
                  + " Found:\n" + _existingSearchFeedCountTable);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "e7db2fbb520a1c6df16d76e50d3ac120", "1649b4739c7842a14503c701ed9037aa");
    // The database file name comes from the Room configuration, and the open callback above
    // handles create, open and migrate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // assertNotMainThread throws when called on the main thread unless main-thread queries were
  // allowed; both deletes share one transaction, so neither table is emptied without the other.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_feed_table`");
      _db.execSQL("DELETE FROM `search_feed_count_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  // The tracker watches exactly these two tables, which have no FTS shadow tables or views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_feed_table","search_feed_count_table");
  }

  @Override
  public SearchFeedDao searchFeedDao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock keeps
    // two racing threads from each building one.
    if (feedDao != null) {
      return feedDao;
    } else {
      synchronized(this) {
        if(feedDao == null) {
          feedDao = new SearchFeedDao_Impl(this);
        }
        return feedDao;
      }
    }
  }
}
