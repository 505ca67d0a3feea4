/*
 * Stores LikesReceivedItem rows in the likes_received_table SQLite table through Room and reads
 * them back. Writes go through an insertion adapter that maps each item's 18 properties onto
 * positional parameters. Every write method wraps its work in a begin/commit/end transaction on
 * the one shared RoomDatabase. Reads run SELECT or COUNT queries, skip rows whose removed flag is
 * set, and rebuild each LikesReceivedItem by looking up columns by name. getItemsFactory exposes
 * the non-removed rows as a paged DataSource, while getAll, getCount and getUnseenCount query
 * directly on the calling thread.
 */
package com.zentafen.matchlocal.flows.chooseorlose.db;

import android.database.Cursor;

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

/**
 * All reads and writes target likes_received_table; the only state is the database handle and the
 * three statement holders built in the constructor.
 */
public final class LikesReceivedDaoImpl implements LikesDao {
  /**
   * The single database handle that every adapter, shared statement and query in this class runs
   * against, so transactions opened here cover all of them.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement; it is built once in the constructor and reused by both
   * insert and insertAll.
   */
  private final EntityInsertionAdapter<LikesReceivedItem> __insertionAdapterOfLikesReceivedItem;

  /**
   * Holds the UPDATE OR REPLACE statement that rewrites all 18 columns of the row whose userId
   * matches the item's.
   */
  private final EntityDeletionOrUpdateAdapter<LikesReceivedItem> __updateAdapterOfLikesReceivedItem;

  /**
   * Reusable DELETE statement; clear must acquire it and release it after use so the next call can
   * take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds the three statement holders against the given database; no SQL runs here, the text is
   * only supplied through each createQuery.
   */
  public LikesReceivedDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLikesReceivedItem = new EntityInsertionAdapter<LikesReceivedItem>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert that conflicts with a uniqueness constraint deletes the
        // existing row and writes the new one instead of failing, so inserting an already stored
        // key overwrites it. The column order here fixes the parameter positions that bind must
        // use.
        return "INSERT OR REPLACE INTO `likes_received_table`(`userId`,`removed`,`viewType`,`age`,`gender`,`handle`,`isMutual`,`isNewConnection`,`isOnline`,`isPreferred`,`isUserProfileVisible`,`lastActiveDate`,`location`,`messageReceived`,`messageSent`,`onlineStatus`,`primaryPhotoUri`,`userLikeSent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final LikesReceivedItem value) {
        // Parameters are 1-based and follow the column list, so userId is 1 and userLikeSent is
        // 18. Nullable strings are bound as SQL NULL; int and boolean fields are never null.
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the COUNT queries below
        // filter on exactly these 0 and 1 values.
        _tmp = value.getRemoved() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, value.getViewType());
        statement.bindLong(4, value.getAge());
        statement.bindLong(5, value.getGender());
        if (value.getHandle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getHandle());
        }
        final int _tmp_1;
        _tmp_1 = value.isMutual() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isNewConnection() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isOnline() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPreferred() ? 1 : 0;
        statement.bindLong(10, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isUserProfileVisible() ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        if (value.getLastActiveDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getLastActiveDate());
        }
        if (value.getLocation() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getLocation());
        }
        final int _tmp_6;
        _tmp_6 = value.getMessageReceived() ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getMessageSent() ? 1 : 0;
        statement.bindLong(15, _tmp_7);
        // onlineStatus is written unchanged as a long, separately from the boolean isOnline at
        // position 9.
        statement.bindLong(16, value.getOnlineStatus());
        if (value.getPrimaryPhotoUri() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getPrimaryPhotoUri());
        }
        final int _tmp_8;
        _tmp_8 = value.getUserLikeSent() ? 1 : 0;
        statement.bindLong(18, _tmp_8);
      }
    };
    this.__updateAdapterOfLikesReceivedItem = new EntityDeletionOrUpdateAdapter<LikesReceivedItem>(__db) {
      @Override
      public String createQuery() {
        // Sets the same 18 columns as the insert and adds a 19th placeholder for the WHERE clause.
        // Because userId is both set and matched, an item changes only the row already holding its
        // userId, and nothing changes if no row matches. OR REPLACE makes a collision with another
        // row's unique value replace that row instead of aborting.
        return "UPDATE OR REPLACE `likes_received_table` SET `userId` = ?,`removed` = ?,`viewType` = ?,`age` = ?,`gender` = ?,`handle` = ?,`isMutual` = ?,`isNewConnection` = ?,`isOnline` = ?,`isPreferred` = ?,`isUserProfileVisible` = ?,`lastActiveDate` = ?,`location` = ?,`messageReceived` = ?,`messageSent` = ?,`onlineStatus` = ?,`primaryPhotoUri` = ?,`userLikeSent` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final LikesReceivedItem value) {
        // Positions 1 to 18 repeat the insertion adapter's binding exactly, so both must change
        // together when a column is added or reordered.
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        final int _tmp;
        _tmp = value.getRemoved() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, value.getViewType());
        statement.bindLong(4, value.getAge());
        statement.bindLong(5, value.getGender());
        if (value.getHandle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getHandle());
        }
        final int _tmp_1;
        _tmp_1 = value.isMutual() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isNewConnection() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isOnline() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPreferred() ? 1 : 0;
        statement.bindLong(10, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isUserProfileVisible() ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        if (value.getLastActiveDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getLastActiveDate());
        }
        if (value.getLocation() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getLocation());
        }
        final int _tmp_6;
        _tmp_6 = value.getMessageReceived() ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getMessageSent() ? 1 : 0;
        statement.bindLong(15, _tmp_7);
        statement.bindLong(16, value.getOnlineStatus());
        if (value.getPrimaryPhotoUri() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getPrimaryPhotoUri());
        }
        final int _tmp_8;
        _tmp_8 = value.getUserLikeSent() ? 1 : 0;
        statement.bindLong(18, _tmp_8);
        // WHERE clause: the row is matched by its userId
        if (value.getUserId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is deleted, including rows with removed set that
        // the read methods otherwise hide.
        final String _query = "DELETE from likes_received_table";
        return _query;
      }
    };
  }

  /**
   * An empty list still opens and commits an empty transaction. Because each item uses INSERT OR
   * REPLACE, when two items in one list share a key, the later one is what remains stored.
   */
  @Override
  public void insertAll(final List<LikesReceivedItem> list) {
    // The whole list is written inside one try. setTransactionSuccessful is reached only if every item was written,
    // while endTransaction runs even when the adapter throws partway through.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its one compiled statement once for each element of the
      // list.
      __insertionAdapterOfLikesReceivedItem.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the item through the insertion adapter, replacing any stored row with the same key
  @Override
  public void insert(final LikesReceivedItem item) {
    // The same begin/commit/end shape as insertAll, but for a single item going through the
    // insertion adapter.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLikesReceivedItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<LikesReceivedItem> items) {
    // The per-item work is done by the interface's default implementation. It runs between the
    // same beginTransaction/setTransactionSuccessful/endTransaction calls, so a failure on one item
    // skips setTransactionSuccessful for the whole list.
    __db.beginTransaction();
    try {
      LikesDao.DefaultImpls.replaceAll(LikesReceivedDaoImpl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The list is handed to the interface's default body with this DAO as the receiver. Any DAO
   * methods that body calls open their own begin/end inside the transaction started here, and
   * Android treats those as nested, so nothing is committed until this outer endTransaction.
   */
  @Override
  public void replaceAll(final List<LikesReceivedItem> items) {
    __db.beginTransaction();
    try {
      LikesDao.DefaultImpls.replaceAll(LikesReceivedDaoImpl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before beginTransaction and handed back in the finally block, after
    // endTransaction. It is
    // therefore returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows that executeUpdateDelete returns is discarded; on an empty
      // table it simply deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * The query is acquired once, when the factory is built, and it takes no arguments. Every
   * DataSource the factory creates shares it. Each create call returns a fresh
   * LimitOffsetDataSource, which a pager needs after the previous source is invalidated.
   */
  @Override
  public DataSource.Factory<Integer, LikesReceivedItem> getItemsFactory() {
    final String _sql = "SELECT * from likes_received_table where removed = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, LikesReceivedItem>() {
      @Override
      public DataSource<Integer, LikesReceivedItem> create(){
        return createDataSource();
      }

      public LimitOffsetDataSource<LikesReceivedItem> createDataSource() {
        // LimitOffsetDataSource pages the query with LIMIT and OFFSET and counts rows for the
        // total. Naming likes_received_table makes any write to that table invalidate the source,
        // so paging reloads through create. The false means page queries are not run inside a
        // transaction.
        return new LimitOffsetDataSource<LikesReceivedItem>(__db, _statement, false, "likes_received_table") {
          @Override
          protected List<LikesReceivedItem> convertRows(
              final Cursor cursor) {
            // Column positions are resolved by name on every page, so the column order SELECT *
            // returns does not matter; getColumnIndexOrThrow throws if the table lacks any of the
            // 18 columns.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(cursor, "removed");
            final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(cursor, "viewType");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(cursor, "handle");
            final int _cursorIndexOfIsMutual = CursorUtil.getColumnIndexOrThrow(cursor, "isMutual");
            final int _cursorIndexOfIsNewConnection = CursorUtil.getColumnIndexOrThrow(cursor, "isNewConnection");
            final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(cursor, "isOnline");
            final int _cursorIndexOfIsPreferred = CursorUtil.getColumnIndexOrThrow(cursor, "isPreferred");
            final int _cursorIndexOfIsUserProfileVisible = CursorUtil.getColumnIndexOrThrow(cursor, "isUserProfileVisible");
            final int _cursorIndexOfLastActiveDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastActiveDate");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            final int _cursorIndexOfMessageReceived = CursorUtil.getColumnIndexOrThrow(cursor, "messageReceived");
            final int _cursorIndexOfMessageSent = CursorUtil.getColumnIndexOrThrow(cursor, "messageSent");
            final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "onlineStatus");
            final int _cursorIndexOfPrimaryPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "primaryPhotoUri");
            final int _cursorIndexOfUserLikeSent = CursorUtil.getColumnIndexOrThrow(cursor, "userLikeSent");
            // Sized to the rows in this page; a page past the end has no rows and yields an empty
            // list.
            final List<LikesReceivedItem> _result = new ArrayList<LikesReceivedItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LikesReceivedItem _item;
              final String _tmpUserId;
              // getString returns null for a NULL column, so userId, handle, lastActiveDate,
              // location and primaryPhotoUri can come back null, matching bindNull on write.
              _tmpUserId = cursor.getString(_cursorIndexOfUserId);
              final boolean _tmpRemoved;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfRemoved);
              // Any non-zero stored value reads as true: 1 or 5 both give true, and only 0 gives
              // false.
              _tmpRemoved = _tmp != 0;
              final int _tmpViewType;
              _tmpViewType = cursor.getInt(_cursorIndexOfViewType);
              final int _tmpAge;
              _tmpAge = cursor.getInt(_cursorIndexOfAge);
              final int _tmpGender;
              _tmpGender = cursor.getInt(_cursorIndexOfGender);
              final String _tmpHandle;
              _tmpHandle = cursor.getString(_cursorIndexOfHandle);
              final boolean _tmpIsMutual;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsMutual);
              _tmpIsMutual = _tmp_1 != 0;
              final boolean _tmpIsNewConnection;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsNewConnection);
              _tmpIsNewConnection = _tmp_2 != 0;
              final boolean _tmpIsOnline;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsOnline);
              _tmpIsOnline = _tmp_3 != 0;
              final boolean _tmpIsPreferred;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsPreferred);
              _tmpIsPreferred = _tmp_4 != 0;
              final boolean _tmpIsUserProfileVisible;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsUserProfileVisible);
              _tmpIsUserProfileVisible = _tmp_5 != 0;
              final String _tmpLastActiveDate;
              _tmpLastActiveDate = cursor.getString(_cursorIndexOfLastActiveDate);
              final String _tmpLocation;
              _tmpLocation = cursor.getString(_cursorIndexOfLocation);
              final boolean _tmpMessageReceived;
              final int _tmp_6;
              _tmp_6 = cursor.getInt(_cursorIndexOfMessageReceived);
              _tmpMessageReceived = _tmp_6 != 0;
              final boolean _tmpMessageSent;
              final int _tmp_7;
              _tmp_7 = cursor.getInt(_cursorIndexOfMessageSent);
              _tmpMessageSent = _tmp_7 != 0;
              final int _tmpOnlineStatus;
              _tmpOnlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              final String _tmpPrimaryPhotoUri;
              _tmpPrimaryPhotoUri = cursor.getString(_cursorIndexOfPrimaryPhotoUri);
              final boolean _tmpUserLikeSent;
              final int _tmp_8;
              _tmp_8 = cursor.getInt(_cursorIndexOfUserLikeSent);
              _tmpUserLikeSent = _tmp_8 != 0;
              // The constructor arguments follow the insert column list, from userId first to
              // userLikeSent last, so this call and the LikesReceivedItem constructor must keep
              // the same order.
              _item = new LikesReceivedItem(_tmpUserId,_tmpRemoved,_tmpViewType,_tmpAge,_tmpGender,_tmpHandle,_tmpIsMutual,_tmpIsNewConnection,_tmpIsOnline,_tmpIsPreferred,_tmpIsUserProfileVisible,_tmpLastActiveDate,_tmpLocation,_tmpMessageReceived,_tmpMessageSent,_tmpOnlineStatus,_tmpPrimaryPhotoUri,_tmpUserLikeSent);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<LikesReceivedItem> getAll() {
    // Uses the same filter as the paged source: rows with removed = 1 stay in the table but are
    // never returned. An empty table, or one where every row is removed, yields an empty list
    // rather than null.
    final String _sql = "SELECT * from likes_received_table where removed = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs at once on the calling thread. The finally block closes the cursor and hands
    // the query object back to RoomSQLiteQuery's shared pool even if mapping a row throws, so
    // _statement must not be touched after release.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
      final int _cursorIndexOfIsMutual = CursorUtil.getColumnIndexOrThrow(_cursor, "isMutual");
      final int _cursorIndexOfIsNewConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewConnection");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfIsPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfIsUserProfileVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserProfileVisible");
      final int _cursorIndexOfLastActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveDate");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMessageReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReceived");
      final int _cursorIndexOfMessageSent = CursorUtil.getColumnIndexOrThrow(_cursor, "messageSent");
      final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineStatus");
      final int _cursorIndexOfPrimaryPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPhotoUri");
      final int _cursorIndexOfUserLikeSent = CursorUtil.getColumnIndexOrThrow(_cursor, "userLikeSent");
      final List<LikesReceivedItem> _result = new ArrayList<LikesReceivedItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LikesReceivedItem _item_1;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final boolean _tmpRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRemoved);
        _tmpRemoved = _tmp != 0;
        final int _tmpViewType;
        _tmpViewType = _cursor.getInt(_cursorIndexOfViewType);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        final String _tmpHandle;
        _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
        final boolean _tmpIsMutual;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMutual);
        _tmpIsMutual = _tmp_1 != 0;
        final boolean _tmpIsNewConnection;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewConnection);
        _tmpIsNewConnection = _tmp_2 != 0;
        final boolean _tmpIsOnline;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_3 != 0;
        final boolean _tmpIsPreferred;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPreferred);
        _tmpIsPreferred = _tmp_4 != 0;
        final boolean _tmpIsUserProfileVisible;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserProfileVisible);
        _tmpIsUserProfileVisible = _tmp_5 != 0;
        final String _tmpLastActiveDate;
        _tmpLastActiveDate = _cursor.getString(_cursorIndexOfLastActiveDate);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final boolean _tmpMessageReceived;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMessageReceived);
        _tmpMessageReceived = _tmp_6 != 0;
        final boolean _tmpMessageSent;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMessageSent);
        _tmpMessageSent = _tmp_7 != 0;
        final int _tmpOnlineStatus;
        _tmpOnlineStatus = _cursor.getInt(_cursorIndexOfOnlineStatus);
        final String _tmpPrimaryPhotoUri;
        _tmpPrimaryPhotoUri = _cursor.getString(_cursorIndexOfPrimaryPhotoUri);
        final boolean _tmpUserLikeSent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfUserLikeSent);
        _tmpUserLikeSent = _tmp_8 != 0;
        // This mapping duplicates convertRows field for field, so a column change must be made in
        // both places.
        _item_1 = new LikesReceivedItem(_tmpUserId,_tmpRemoved,_tmpViewType,_tmpAge,_tmpGender,_tmpHandle,_tmpIsMutual,_tmpIsNewConnection,_tmpIsOnline,_tmpIsPreferred,_tmpIsUserProfileVisible,_tmpLastActiveDate,_tmpLocation,_tmpMessageReceived,_tmpMessageSent,_tmpOnlineStatus,_tmpPrimaryPhotoUri,_tmpUserLikeSent);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    // Counts only rows that are not removed, have isPreferred = 1, and have viewType 1 or 2.
    // Example: the rows (removed 0, isPreferred 1, viewType 2), (removed 0, isPreferred 1,
    // viewType 3) and (removed 1, isPreferred 1, viewType 1) give 1. The second row fails the
    // viewType test and the third is removed.
    final String _sql = "SELECT COUNT(*) FROM likes_received_table WHERE removed = 0 AND isPreferred = 1 AND (viewType =  2 OR viewType = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) returns exactly one row even on an empty table, holding 0, so the else branch is
      // only a fallback that also yields 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnseenCount() {
    // Differs from getCount only by requiring isPreferred = 0. For rows written through this
    // class, where isPreferred is always 0 or 1, the two counts add up to the number of
    // non-removed rows with viewType 1 or 2. Example: adding the row (removed 0, isPreferred 0,
    // viewType 1) to getCount's example makes this return 1, while getCount still returns 1.
    final String _sql = "SELECT COUNT(*) FROM likes_received_table WHERE removed = 0 AND isPreferred = 0 AND (viewType =  2 OR viewType = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the single COUNT(*) value; reading it as an int keeps the result an int.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
