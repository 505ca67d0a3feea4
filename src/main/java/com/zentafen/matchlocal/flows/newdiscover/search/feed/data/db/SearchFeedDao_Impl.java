/*
 * Implements the search feed DAO over a Room database, storing one search_feed_table row per
 * userId and per-feed totals in search_feed_count_table keyed by feedID. Each write goes through a
 * reusable insert/update adapter or a shared prepared statement, and runs in its own transaction
 * that commits only if the statement returns without throwing. Reads do one of three things: map
 * cursor rows back into SearchFeedItem objects, feed a paging DataSource that hides rows flagged
 * removedFromSearch, or expose totals as LiveData that re-queries whenever search_feed_count_table
 * is written. The constructor builds every adapter and statement once, and they are reused for the
 * DAO's lifetime.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchFeedDao_Impl implements SearchFeedDao {
  // The database every adapter and statement is bound to; it also supplies the transactions and
  // the invalidation tracker that drive the LiveData and paging reads.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchFeedItem> __insertionAdapterOfSearchFeedItem;

  private final EntityInsertionAdapter<SearchFeedCount> __insertionAdapterOfSearchFeedCount;

  private final EntityDeletionOrUpdateAdapter<SearchFeedItem> __deletionAdapterOfSearchFeedItem;

  private final EntityDeletionOrUpdateAdapter<SearchFeedItem> __updateAdapterOfSearchFeedItem;

  // Each shared statement compiles its SQL once and hands the same compiled statement out through
  // acquire/release, so every acquire must be paired with a release, as the methods below do in
  // finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfChangeItemLiked;

  private final SharedSQLiteStatement __preparedStmtOfChangeItemRemoved;

  private final SharedSQLiteStatement __preparedStmtOfTotalCount;

  public SearchFeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row whose userId (the primary key) already exists is replaced in
    // full rather than rejected.
    this.__insertionAdapterOfSearchFeedItem = new EntityInsertionAdapter<SearchFeedItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_feed_table`(`userId`,`handle`,`age`,`location`,`primaryPhotoUri`,`isOnline`,`liked`,`likesYou`,`lastActiveDate`,`removedFromSearch`,`isTopSpot`,`canSendMessage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchFeedItem value) {
        // Nullable values bind SQL NULL instead of passing null to bindString; positions 1 to 12
        // follow the column order in createQuery.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getHandle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHandle());
        }
        stmt.bindLong(3, value.getAge());
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        if (value.getPrimaryPhotoUri() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrimaryPhotoUri());
        }
        // Booleans are stored as INTEGER 1 or 0; the readers below map any non-zero value back to
        // true.
        final int _tmp;
        _tmp = value.isOnline() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getLiked() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getLikesYou() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.getLastActiveDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastActiveDate());
        }
        final int _tmp_3;
        _tmp_3 = value.getRemovedFromSearch() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isTopSpot() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getCanSendMessage() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
      }
    };
    // Keyed on feedID, so writing a count for a feedID that already has a row overwrites its
    // totalCount instead of adding a second row.
    this.__insertionAdapterOfSearchFeedCount = new EntityInsertionAdapter<SearchFeedCount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_feed_count_table`(`feedID`,`totalCount`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchFeedCount value) {
        stmt.bindLong(1, value.getFeedID());
        stmt.bindLong(2, value.getTotalCount());
      }
    };
    this.__deletionAdapterOfSearchFeedItem = new EntityDeletionOrUpdateAdapter<SearchFeedItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `search_feed_table` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchFeedItem value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    // Rewrites every column of the row whose userId matches; if no row matches, nothing changes,
    // and a constraint violation aborts the statement.
    this.__updateAdapterOfSearchFeedItem = new EntityDeletionOrUpdateAdapter<SearchFeedItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `search_feed_table` SET `userId` = ?,`handle` = ?,`age` = ?,`location` = ?,`primaryPhotoUri` = ?,`isOnline` = ?,`liked` = ?,`likesYou` = ?,`lastActiveDate` = ?,`removedFromSearch` = ?,`isTopSpot` = ?,`canSendMessage` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchFeedItem value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getHandle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHandle());
        }
        stmt.bindLong(3, value.getAge());
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        if (value.getPrimaryPhotoUri() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrimaryPhotoUri());
        }
        final int _tmp;
        _tmp = value.isOnline() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getLiked() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getLikesYou() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.getLastActiveDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastActiveDate());
        }
        final int _tmp_3;
        _tmp_3 = value.getRemovedFromSearch() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isTopSpot() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getCanSendMessage() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        // Parameter 13 is the WHERE key, bound from the same userId as parameter 1, so the primary
        // key is rewritten to its own value.
        if (value.getUserId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from search_feed_table where userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from search_feed_table";
        return _query;
      }
    };
    // Binds the new flag first and the userId second, matching the two placeholders in order.
    this.__preparedStmtOfChangeItemLiked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE search_feed_table SET liked = ? where userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeItemRemoved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE search_feed_table SET removedFromSearch = ? where userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfTotalCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE search_feed_count_table SET totalCount = ? where feedID = 1";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so a failure on any item also rolls back the items
  // inserted before it; an empty list commits an empty transaction.
  @Override
  public void insertItems(List<SearchFeedItem> items) {
    // Throws if this blocking call is made from inside a suspending Room transaction on this
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchFeedItem.insert(items);
      // Reached only if insert returns normally; otherwise endTransaction in finally rolls
      // everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCount(SearchFeedCount count) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchFeedCount.insert(count);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the same INSERT OR REPLACE as insertCount, so it creates a missing feedID row as well as
  // overwriting an existing one.
  @Override
  public void updateCount(SearchFeedCount count) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchFeedCount.insert(count);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItem(SearchFeedItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSearchFeedItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default clearAndInsert inside one outer transaction, so whatever writes
  // it makes through this DAO commit together or not at all; the nested transactions of those
  // calls join this one.
  @Override
  public void clearAndInsert(List<SearchFeedItem> items) {
    __db.beginTransaction();
    try {
      SearchFeedDao.DefaultImpls.clearAndInsert(SearchFeedDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every search_feed_table row and leaves search_feed_count_table untouched.
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Sets liked on the row with this userId; an unknown userId updates zero rows without error, and
  // a null userId binds NULL, which never matches userId = NULL in SQL, so nothing changes.
  @Override
  public void setLiked(String userId, boolean liked) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeItemLiked.acquire();
    final int _tmp;
    _tmp = liked ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    if (userId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeItemLiked.release(_stmt);
    }
  }

  // Setting removed to true hides the row from pagingFactory, whose query keeps only
  // removedFromSearch = 0, but the row stays in the table and getItem still returns it.
  @Override
  public void setRemoved(String userId, boolean removed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeItemRemoved.acquire();
    final int _tmp;
    _tmp = removed ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    if (userId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeItemRemoved.release(_stmt);
    }
  }

  @Override
  public int getCountForFeed(int feedId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTotalCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, feedId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfTotalCount.release(_stmt);
    }
  }

  // The RoomSQLiteQuery is acquired once here and shared by every DataSource the factory creates,
  // so it is not released after a load.
  @Override
  public DataSource.Factory<Integer, SearchFeedItem> pagingFactory() {
    final String _sql = "SELECT * from search_feed_table where removedFromSearch = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, SearchFeedItem>() {
      @Override
      public DataSource<Integer, SearchFeedItem> create() {
        return createDataSource();
      }

      public LimitOffsetDataSource<SearchFeedItem> createDataSource() {
        // LimitOffsetDataSource runs the query with LIMIT/OFFSET for each page and invalidates
        // itself when search_feed_table changes, so a call such as setLiked or setRemoved makes
        // the pager create a fresh DataSource and reload; false means loads are not wrapped in a
        // transaction.
        return new LimitOffsetDataSource<SearchFeedItem>(__db, _statement, false, "search_feed_table") {
          @Override
          protected List<SearchFeedItem> convertRows(Cursor cursor) {
            // Column indices are looked up by name once per page rather than once per row; a
            // missing column throws IllegalArgumentException.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(cursor, "handle");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            final int _cursorIndexOfPrimaryPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "primaryPhotoUri");
            final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(cursor, "isOnline");
            final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(cursor, "liked");
            final int _cursorIndexOfLikesYou = CursorUtil.getColumnIndexOrThrow(cursor, "likesYou");
            final int _cursorIndexOfLastActiveDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastActiveDate");
            final int _cursorIndexOfRemovedFromSearch = CursorUtil.getColumnIndexOrThrow(cursor, "removedFromSearch");
            final int _cursorIndexOfIsTopSpot = CursorUtil.getColumnIndexOrThrow(cursor, "isTopSpot");
            final int _cursorIndexOfCanSendMessage = CursorUtil.getColumnIndexOrThrow(cursor, "canSendMessage");
            // Sized from the page's row count so the list does not grow while it fills.
            final List<SearchFeedItem> _result = new ArrayList<SearchFeedItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final SearchFeedItem _item;
              final String _tmpUserId;
              // getString returns null for a NULL column, which only location and primaryPhotoUri
              // allow.
              _tmpUserId = cursor.getString(_cursorIndexOfUserId);
              final String _tmpHandle;
              _tmpHandle = cursor.getString(_cursorIndexOfHandle);
              final int _tmpAge;
              _tmpAge = cursor.getInt(_cursorIndexOfAge);
              final String _tmpLocation;
              _tmpLocation = cursor.getString(_cursorIndexOfLocation);
              final String _tmpPrimaryPhotoUri;
              _tmpPrimaryPhotoUri = cursor.getString(_cursorIndexOfPrimaryPhotoUri);
              final boolean _tmpIsOnline;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsOnline);
              _tmpIsOnline = _tmp != 0;
              final boolean _tmpLiked;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfLiked);
              _tmpLiked = _tmp_1 != 0;
              final boolean _tmpLikesYou;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfLikesYou);
              _tmpLikesYou = _tmp_2 != 0;
              final String _tmpLastActiveDate;
              _tmpLastActiveDate = cursor.getString(_cursorIndexOfLastActiveDate);
              final boolean _tmpRemovedFromSearch;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfRemovedFromSearch);
              _tmpRemovedFromSearch = _tmp_3 != 0;
              final boolean _tmpIsTopSpot;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsTopSpot);
              _tmpIsTopSpot = _tmp_4 != 0;
              final boolean _tmpCanSendMessage;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfCanSendMessage);
              _tmpCanSendMessage = _tmp_5 != 0;
              // Constructor arguments follow the column order used by the insert adapter.
              _item = new SearchFeedItem(_tmpUserId,_tmpHandle,_tmpAge,_tmpLocation,_tmpPrimaryPhotoUri,_tmpIsOnline,_tmpLiked,_tmpLikesYou,_tmpLastActiveDate,_tmpRemovedFromSearch,_tmpIsTopSpot,_tmpCanSendMessage);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Emits feedID 1's totalCount while observed, re-running the query each time the invalidation
  // tracker reports a write to search_feed_count_table; it emits null when that row does not
  // exist.
  @Override
  public LiveData<Integer> countLive() {
    final String _sql = "SELECT totalCount from search_feed_count_table where feedID = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the tracker which writes trigger a reload; false means each reload
    // runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"search_feed_count_table"}, false, new Callable<Integer>() {
      public Integer loadCount() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused for every reload, so it cannot be released after one load and is freed
      // only when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        return loadCount();
      }
    });
  }

  // Synchronous read of the same feedID 1 total as countLive, but a missing row yields 0 instead
  // of null.
  @Override
  public int getItemCount() {
    final String _sql = "SELECT totalCount from search_feed_count_table where feedID = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query serves a single call, so it is released right away, unlike the LiveData
      // variants, which keep theirs until finalize.
      _statement.release();
    }
  }

  // Same as countLive but for feedID 2; for example, after a count with feedID 2 and totalCount 30
  // is inserted, observers receive 30, while countLive also re-queries and re-emits its unchanged
  // feedID 1 value.
  @Override
  public LiveData<Integer> itemCountLive() {
    final String _sql = "SELECT totalCount from search_feed_count_table where feedID = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"search_feed_count_table"}, false, new Callable<Integer>() {
      public Integer loadCount() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        return loadCount();
      }
    });
  }

  // Looks up one row by primary key and returns null when there is none; rows flagged
  // removedFromSearch are still returned.
  @Override
  public SearchFeedItem getItem(String userId) {
    final String _sql = "SELECT * from search_feed_table where userId = ?";
    // The 1 reserves one bind slot for the userId argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfPrimaryPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPhotoUri");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
      final int _cursorIndexOfLikesYou = CursorUtil.getColumnIndexOrThrow(_cursor, "likesYou");
      final int _cursorIndexOfLastActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveDate");
      final int _cursorIndexOfRemovedFromSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "removedFromSearch");
      final int _cursorIndexOfIsTopSpot = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopSpot");
      final int _cursorIndexOfCanSendMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "canSendMessage");
      final SearchFeedItem _result;
      // Only the first row is read; the userId primary key allows at most one match.
      if(_cursor.moveToFirst()) {
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpHandle;
        _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final String _tmpPrimaryPhotoUri;
        _tmpPrimaryPhotoUri = _cursor.getString(_cursorIndexOfPrimaryPhotoUri);
        final boolean _tmpIsOnline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp != 0;
        final boolean _tmpLiked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLiked);
        _tmpLiked = _tmp_1 != 0;
        final boolean _tmpLikesYou;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLikesYou);
        _tmpLikesYou = _tmp_2 != 0;
        final String _tmpLastActiveDate;
        _tmpLastActiveDate = _cursor.getString(_cursorIndexOfLastActiveDate);
        final boolean _tmpRemovedFromSearch;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemovedFromSearch);
        _tmpRemovedFromSearch = _tmp_3 != 0;
        final boolean _tmpIsTopSpot;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsTopSpot);
        _tmpIsTopSpot = _tmp_4 != 0;
        final boolean _tmpCanSendMessage;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanSendMessage);
        _tmpCanSendMessage = _tmp_5 != 0;
        _result = new SearchFeedItem(_tmpUserId,_tmpHandle,_tmpAge,_tmpLocation,_tmpPrimaryPhotoUri,_tmpIsOnline,_tmpLiked,_tmpLikesYou,_tmpLastActiveDate,_tmpRemovedFromSearch,_tmpIsTopSpot,_tmpCanSendMessage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
