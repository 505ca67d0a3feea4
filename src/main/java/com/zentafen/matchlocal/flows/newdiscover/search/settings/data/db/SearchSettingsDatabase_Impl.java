/*
 * Builds and manages the SQLite database behind the `SearchSettingsDatabase` type, which holds one
 * table of per-user search settings. `createOpenHelper` wires a `RoomOpenHelper` delegate into the
 * platform open helper. The delegate creates, drops and validates the schema and runs the
 * registered callbacks. `clearAllTables` wipes every row, and `createInvalidationTracker` tells
 * observers which table to watch for changes. The delegate's open hook must run before any query,
 * because it stores the live database handle and starts the tracker.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.data.db;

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

@SuppressWarnings("unchecked")
public final class SearchSettingsDatabase_Impl extends SearchSettingsDatabase {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The `1` passed to the delegate is the schema version. Room compares it with the stored
        // database version to decide whether it must create the schema or migrate it.
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // `userId` is the only key, so each user has at most one settings row. Every other
                // column is NOT NULL, so an insert must supply all 13 of them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `search_settings_table` (`userId` TEXT NOT NULL, `answers` TEXT NOT NULL, `photosOnly` INTEGER NOT NULL, `onlineOnly` INTEGER NOT NULL, `useCurrentLocation` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `seekGender` INTEGER NOT NULL, `lowerAge` INTEGER NOT NULL, `upperAge` INTEGER NOT NULL, `lowerHeight` INTEGER NOT NULL, `upperHeight` INTEGER NOT NULL, `zipCode` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                // Room reads this master table on open. It compares the stored identity hash with
                // the one passed to the helper below, so a schema that changed without a version
                // bump is detected instead of being read silently.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0059d0063d263e6ecc9772d8a4e44952\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `search_settings_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // The callback list may be null when none were registered, so the list is checked
                // before it is looped over.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before the tracker starts and before the callbacks run, so
                // any code they trigger can already use the database.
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
                // This hook runs before the migration steps, and `onPostMigrate` below runs after
                // them.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsSearchSettingsTable = new HashMap<String, TableInfo.Column>(14);
                // The trailing `1` marks `userId` as position 1 of the primary key, while `0` on
                // the other columns means they are not part of the key. All columns are flagged
                // non-null to match the CREATE statement.
                _columnsSearchSettingsTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
                _columnsSearchSettingsTable.put("answers", new TableInfo.Column("answers", "TEXT", true, 0));
                _columnsSearchSettingsTable.put("photosOnly", new TableInfo.Column("photosOnly", "INTEGER", true, 0));
                _columnsSearchSettingsTable.put("onlineOnly", new TableInfo.Column("onlineOnly", "INTEGER", true, 0));
                _columnsSearchSettingsTable.put("useCurrentLocation", new TableInfo.Column("useCurrentLocation", "INTEGER", true, 0));
                _columnsSearchSettingsTable.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0));
                _columnsSearchSettingsTable.put("seekGender", new TableInfo.Column("seekGender", "INTEGER", true, 0));
                _columnsSearchSettingsTable.put("lowerAge", new TableInfo.Column("lowerAge", "INTEGER", true, 0));
                _columnsSearchSettingsTable.put("upperAge", new TableInfo.Column("upperAge", "INTEGER", true, 0));
                _columnsSearchSettingsTable.put("lowerHeight", new TableInfo.Column("lowerHeight", "INTEGER", true, 0));
                _columnsSearchSettingsTable.put("upperHeight", new TableInfo.Column("upperHeight", "INTEGER", true, 0));
                _columnsSearchSettingsTable.put("zipCode", new TableInfo.Column("zipCode", "INTEGER", true, 0));
                _columnsSearchSettingsTable.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0));
                _columnsSearchSettingsTable.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchSettingsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchSettingsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchSettingsTable = new TableInfo("search_settings_table", _columnsSearchSettingsTable, _foreignKeysSearchSettingsTable, _indicesSearchSettingsTable);
                // This reads the table's real shape from the migrated database. For example, a
                // migration that left `sortOrder` nullable would produce an unequal `TableInfo`,
                // and the check below would throw.
                final TableInfo _existingSearchSettingsTable = TableInfo.read(_db, "search_settings_table");
                // On a mismatch the exception lists the expected and the found layout, which shows
                // exactly which column differs.
                if (!_infoSearchSettingsTable.equals(_existingSearchSettingsTable)) {
                    throw new IllegalStateException("Migration didn't properly handle search_settings_table(com.zentafen.matchlocal.flows.newdiscover.search.settings.data.db.SearchSettingsInfo).\n"
                            + " Expected:\n" + _infoSearchSettingsTable + "\n"
                            + " Found:\n" + _existingSearchSettingsTable);
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "0059d0063d263e6ecc9772d8a4e44952", "9384cd8ed6514b417c8dc3255c618806");
        // The helper is built under the configured database name, with `openHelper` as its
        // callback. Create, upgrade and open events therefore flow through the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openHelper)
                .build();
        final SupportSQLiteOpenHelper _db = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _db;
    }

    @Override
    public void clearAllTables() {
        // This throws when called on the main thread, because the delete below is blocking disk
        // work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction. If it throws, `setTransactionSuccessful` is
            // skipped and `endTransaction` in the finally block rolls the work back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `search_settings_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only `search_settings_table` is tracked. There are no shadow tables or views, so both
        // maps are empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_settings_table");
    }
}
