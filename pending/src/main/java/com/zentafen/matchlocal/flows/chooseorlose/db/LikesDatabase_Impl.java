package com.zentafen.matchlocal.flows.chooseorlose.db;

import androidx.j.a.b_2;
import androidx.room.c.c_2;
import androidx.room.g;
import androidx.room.l;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of LikesDatabase. It has one table, likes_received_table, keyed by userId.
 */
public final class LikesDatabase_Impl extends LikesDatabase {
  private volatile LikesDao daoInstance;

  @Override
  protected androidx.j.a.c_2 b(androidx.room.a_2 configuration) {
    final l openHelper = new l(configuration, new l.a_2(2) {
      @Override
      public void b(b_2 _db) {
        // Only primaryPhotoUri may be null. Any change here must be matched in the column map in
        // e(), or the check there throws.
        _db.c("CREATE TABLE IF NOT EXISTS `likes_received_table` (`userId` TEXT NOT NULL, `removed` INTEGER NOT NULL, `viewType` INTEGER NOT NULL, `age` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `handle` TEXT NOT NULL, `isMutual` INTEGER NOT NULL, `isNewConnection` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `isPreferred` INTEGER NOT NULL, `isUserProfileVisible` INTEGER NOT NULL, `lastActiveDate` TEXT NOT NULL, `location` TEXT NOT NULL, `messageReceived` INTEGER NOT NULL, `messageSent` INTEGER NOT NULL, `onlineStatus` INTEGER NOT NULL, `primaryPhotoUri` TEXT, `userLikeSent` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must stay equal to the first hash string passed to the helper below.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"aa333b7bd13eeb20d9f0a57e226dffc9\")");
      }

      @Override
      public void a(b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `likes_received_table`");
      }

      @Override
      protected void d(b_2 _db) {
        // c may be null, and then no callbacks run. The size is read once, before the loop starts.
        if (LikesDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = LikesDatabase_Impl.this.c.size(); _i < _size; _i++) {
            LikesDatabase_Impl.this.c.get(_i).a(_db);
          }
        }
      }

      @Override
      public void c(b_2 _db) {
        LikesDatabase_Impl.this.a = _db;
        LikesDatabase_Impl.this.a(_db);
        if (LikesDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = LikesDatabase_Impl.this.c.size(); _i < _size; _i++) {
            LikesDatabase_Impl.this.c.get(_i).b(_db);
          }
        }
      }

      @Override
      public void f(b_2 _db) {
        androidx.room.c.b_2.a(_db);
      }

      @Override
      protected void e(b_2 _db) {
        // Expected shape is 18 columns, so the map capacity matches the count. userId is primary
        // key position 1 and every other column has 0. There are no foreign keys or indices.
        final HashMap<String, c_2.a_2> _columnsLikesReceivedTable = new HashMap<String, c_2.a_2>(18);
        _columnsLikesReceivedTable.put("userId", new c_2.a_2("userId", "TEXT", true, 1));
        _columnsLikesReceivedTable.put("removed", new c_2.a_2("removed", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("viewType", new c_2.a_2("viewType", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("age", new c_2.a_2("age", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("gender", new c_2.a_2("gender", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("handle", new c_2.a_2("handle", "TEXT", true, 0));
        _columnsLikesReceivedTable.put("isMutual", new c_2.a_2("isMutual", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("isNewConnection", new c_2.a_2("isNewConnection", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("isOnline", new c_2.a_2("isOnline", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("isPreferred", new c_2.a_2("isPreferred", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("isUserProfileVisible", new c_2.a_2("isUserProfileVisible", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("lastActiveDate", new c_2.a_2("lastActiveDate", "TEXT", true, 0));
        _columnsLikesReceivedTable.put("location", new c_2.a_2("location", "TEXT", true, 0));
        _columnsLikesReceivedTable.put("messageReceived", new c_2.a_2("messageReceived", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("messageSent", new c_2.a_2("messageSent", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("onlineStatus", new c_2.a_2("onlineStatus", "INTEGER", true, 0));
        _columnsLikesReceivedTable.put("primaryPhotoUri", new c_2.a_2("primaryPhotoUri", "TEXT", false, 0));
        _columnsLikesReceivedTable.put("userLikeSent", new c_2.a_2("userLikeSent", "INTEGER", true, 0));
        final HashSet<c_2.b_2> _foreignKeysLikesReceivedTable = new HashSet<c_2.b_2>(0);
        final HashSet<c_2.d_2> _indicesLikesReceivedTable = new HashSet<c_2.d_2>(0);
        final c_2 _infoLikesReceivedTable = new c_2("likes_received_table", _columnsLikesReceivedTable, _foreignKeysLikesReceivedTable, _indicesLikesReceivedTable);
        final c_2 _existingLikesReceivedTable = c_2.a(_db, "likes_received_table");
        // Any difference from the live table throws, and the message prints both the expected and
        // the found descriptions.
        if (! _infoLikesReceivedTable.equals(_existingLikesReceivedTable)) {
          throw new IllegalStateException("Migration didn't properly handle likes_received_table(com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem).\n"
                  + " Expected:\n" + _infoLikesReceivedTable + "\n"
                  + " Found:\n" + _existingLikesReceivedTable);
        }
      }

      // Intentionally empty.
      @Override
      public void g(b_2 _db) {
      }
    }, "aa333b7bd13eeb20d9f0a57e226dffc9", "26828d225cf35b242e1f6f72e30400b6");
    final androidx.j.a.c_2.b_2 _sqliteConfig = androidx.j.a.c_2.b_2.a(configuration.b).a(configuration.c).a(openHelper).a();
    final androidx.j.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected g c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // likes_received_table is the only tracked table. There are no shadow tables or views.
    return new g(this, _shadowTablesMap, _viewTables, "likes_received_table");
  }

  @Override
  public LikesDao n() {
    // Double-checked lazy creation: volatile lets the unlocked read see a fully built
    // LikesReceivedDaoImpl, and the recheck under the lock keeps it to at most one instance per
    // database.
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
