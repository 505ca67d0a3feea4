package com.zentafen.matchlocal.flows.chooseorlose.db;

import android.database.Cursor;

import androidx.i.d_2;
import androidx.j.a.f_2;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.o;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for likes_received_table. Rows whose removed flag is set stay in the table but
 * are hidden from every read and count below; only clear() deletes them.
 */
public final class LikesReceivedDaoImpl implements LikesDao {
  private final j __db;

  private final c_2<LikesReceivedItem> __insertionAdapterOfLikesReceivedItem;

  private final b_2<LikesReceivedItem> __updateAdapterOfLikesReceivedItem;

  private final o __preparedStmtOfClear;

  public LikesReceivedDaoImpl(j __db) {
    this.__db = __db;
    // Each bind index below must match the column's position in the INSERT column list, from
    // userId at 1 to userLikeSent at 18. Adding a column means adding it to the SQL, the binder
    // and both read loops in the same position.
    this.__insertionAdapterOfLikesReceivedItem = new c_2<LikesReceivedItem>(__db) {
      @Override
      public String a() {
        // OR REPLACE makes a uniqueness conflict overwrite the stored row instead of failing the
        // whole list in insertAll.
        return "INSERT OR REPLACE INTO `likes_received_table`(`userId`,`removed`,`viewType`,`age`,`gender`,`handle`,`isMutual`,`isNewConnection`,`isOnline`,`isPreferred`,`isUserProfileVisible`,`lastActiveDate`,`location`,`messageReceived`,`messageSent`,`onlineStatus`,`primaryPhotoUri`,`userLikeSent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(final f_2 statement,
          final LikesReceivedItem value) {
        // A null userId takes the one-argument call rather than being passed on. The same pattern
        // is used for every String column.
        if (value.getUserId() == null) {
          statement.a(1);
        } else {
          statement.a(1, value.getUserId());
        }
        final int _tmp;
        // Booleans are stored as integers: true as 1, false as 0. The read loops map any nonzero
        // value back to true.
        _tmp = value.getRemoved() ? 1 : 0;
        statement.a(2, _tmp);
        statement.a(3, value.getViewType());
        statement.a(4, value.getAge());
        statement.a(5, value.getGender());
        if (value.getHandle() == null) {
          statement.a(6);
        } else {
          statement.a(6, value.getHandle());
        }
        final int _tmp_1;
        _tmp_1 = value.isMutual() ? 1 : 0;
        statement.a(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isNewConnection() ? 1 : 0;
        statement.a(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isOnline() ? 1 : 0;
        statement.a(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPreferred() ? 1 : 0;
        statement.a(10, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isUserProfileVisible() ? 1 : 0;
        statement.a(11, _tmp_5);
        if (value.getLastActiveDate() == null) {
          statement.a(12);
        } else {
          statement.a(12, value.getLastActiveDate());
        }
        if (value.getLocation() == null) {
          statement.a(13);
        } else {
          statement.a(13, value.getLocation());
        }
        final int _tmp_6;
        _tmp_6 = value.isMessageReceived() ? 1 : 0;
        statement.a(14, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isMessageSent() ? 1 : 0;
        statement.a(15, _tmp_7);
        statement.a(16, value.getOnlineStatus());
        if (value.getPrimaryPhotoUri() == null) {
          statement.a(17);
        } else {
          statement.a(17, value.getPrimaryPhotoUri());
        }
        final int _tmp_8;
        _tmp_8 = value.isUserLikeSent() ? 1 : 0;
        statement.a(18, _tmp_8);
      }
    };
    // Binds the same 18 SET values in the same order as the insert adapter, plus a 19th value for
    // the WHERE clause.
    this.__updateAdapterOfLikesReceivedItem = new b_2<LikesReceivedItem>(__db) {
      @Override
      public String a() {
        // userId is both a SET column and the match key. In SQL, `userId = NULL` matches no row,
        // so an item with a null userId updates nothing.
        return "UPDATE OR REPLACE `likes_received_table` SET `userId` = ?,`removed` = ?,`viewType` = ?,`age` = ?,`gender` = ?,`handle` = ?,`isMutual` = ?,`isNewConnection` = ?,`isOnline` = ?,`isPreferred` = ?,`isUserProfileVisible` = ?,`lastActiveDate` = ?,`location` = ?,`messageReceived` = ?,`messageSent` = ?,`onlineStatus` = ?,`primaryPhotoUri` = ?,`userLikeSent` = ? WHERE `userId` = ?";
      }

      @Override
      public void a(final f_2 statement,
          final LikesReceivedItem value) {
        if (value.getUserId() == null) {
          statement.a(1);
        } else {
          statement.a(1, value.getUserId());
        }
        final int _tmp;
        _tmp = value.getRemoved() ? 1 : 0;
        statement.a(2, _tmp);
        statement.a(3, value.getViewType());
        statement.a(4, value.getAge());
        statement.a(5, value.getGender());
        if (value.getHandle() == null) {
          statement.a(6);
        } else {
          statement.a(6, value.getHandle());
        }
        final int _tmp_1;
        _tmp_1 = value.isMutual() ? 1 : 0;
        statement.a(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isNewConnection() ? 1 : 0;
        statement.a(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isOnline() ? 1 : 0;
        statement.a(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPreferred() ? 1 : 0;
        statement.a(10, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isUserProfileVisible() ? 1 : 0;
        statement.a(11, _tmp_5);
        if (value.getLastActiveDate() == null) {
          statement.a(12);
        } else {
          statement.a(12, value.getLastActiveDate());
        }
        if (value.getLocation() == null) {
          statement.a(13);
        } else {
          statement.a(13, value.getLocation());
        }
        final int _tmp_6;
        _tmp_6 = value.isMessageReceived() ? 1 : 0;
        statement.a(14, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isMessageSent() ? 1 : 0;
        statement.a(15, _tmp_7);
        statement.a(16, value.getOnlineStatus());
        if (value.getPrimaryPhotoUri() == null) {
          statement.a(17);
        } else {
          statement.a(17, value.getPrimaryPhotoUri());
        }
        final int _tmp_8;
        _tmp_8 = value.isUserLikeSent() ? 1 : 0;
        statement.a(18, _tmp_8);
        // WHERE clause: the row is matched by its userId
        if (value.getUserId() == null) {
          // Index 19 is the WHERE placeholder. It is bound separately from index 1 even though it
          // holds the same userId.
          statement.a(19);
        } else {
          statement.a(19, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfClear = new o(__db) {
      @Override
      public String a() {
        final String _query = "DELETE from likes_received_table";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<LikesReceivedItem> list) {
    // The whole list is written inside one try. k() is reached only if every item was written,
    // while h() runs even when the adapter throws partway through.
    __db.f();
    __db.g();
    try {
      __insertionAdapterOfLikesReceivedItem.a(list);
      __db.k();
    } finally {
      __db.h();
    }
  }

  // Writes the item through the update adapter, matching on its userId
  @Override
  public void insert(final LikesReceivedItem item) {
    // The same begin/commit/end shape as insertAll, but for a single item going through the update
    // adapter.
    __db.f();
    __db.g();
    try {
      __updateAdapterOfLikesReceivedItem.a(item);
      __db.k();
    } finally {
      __db.h();
    }
  }

  @Override
  public void updateAll(final List<LikesReceivedItem> items) {
    // The per-item work is done by the interface's default implementation. It runs between the
    // same g()/k()/h() calls, so a failure on one item skips k() for the whole list.
    __db.g();
    try {
      LikesDao.DefaultImpls.updateAll(LikesReceivedDaoImpl.this, items);
      __db.k();
    } finally {
      __db.h();
    }
  }

  @Override
  public void clear() {
    __db.f();
    // The statement is taken before g() and handed back in the finally block, after h(). It is
    // therefore returned even if the delete throws.
    final f_2 _stmt = __preparedStmtOfClear.c();
    __db.g();
    try {
      // No WHERE clause: rows with removed set are deleted too, so the table is empty afterwards.
      _stmt.a();
      __db.k();
    } finally {
      __db.h();
      __preparedStmtOfClear.a(_stmt);
    }
  }

  @Override
  public d_2.a_2<Integer, LikesReceivedItem> getItemsFactory() {
    // Only rows with removed = 0 are listed, so every item built below has removed == false.
    final String _sql = "SELECT * from likes_received_table where removed = 0";
    // This statement is created once and shared by every data source the factory creates.
    final m _statement = m.a(_sql, 0);
    return new d_2.a_2<Integer, LikesReceivedItem>() {
      @Override
      public d_2 a(){
        return createDataSource();
      }

      public androidx.room.b.a_2<LikesReceivedItem> createDataSource() {
        return new androidx.room.b.a_2<LikesReceivedItem>(__db, _statement, false, "likes_received_table") {
          @Override
          protected List<LikesReceivedItem> a(
              final Cursor cursor) {
            // Columns are looked up by name, so the column order of SELECT * does not matter here.
            // Only the constructor's argument order does.
            final int _cursorIndexOfUserId = androidx.room.c.a_2.a(cursor, "userId");
            final int _cursorIndexOfRemoved = androidx.room.c.a_2.a(cursor, "removed");
            final int _cursorIndexOfViewType = androidx.room.c.a_2.a(cursor, "viewType");
            final int _cursorIndexOfAge = androidx.room.c.a_2.a(cursor, "age");
            final int _cursorIndexOfGender = androidx.room.c.a_2.a(cursor, "gender");
            final int _cursorIndexOfHandle = androidx.room.c.a_2.a(cursor, "handle");
            final int _cursorIndexOfIsMutual = androidx.room.c.a_2.a(cursor, "isMutual");
            final int _cursorIndexOfIsNewConnection = androidx.room.c.a_2.a(cursor, "isNewConnection");
            final int _cursorIndexOfIsOnline = androidx.room.c.a_2.a(cursor, "isOnline");
            final int _cursorIndexOfIsPreferred = androidx.room.c.a_2.a(cursor, "isPreferred");
            final int _cursorIndexOfIsUserProfileVisible = androidx.room.c.a_2.a(cursor, "isUserProfileVisible");
            final int _cursorIndexOfLastActiveDate = androidx.room.c.a_2.a(cursor, "lastActiveDate");
            final int _cursorIndexOfLocation = androidx.room.c.a_2.a(cursor, "location");
            final int _cursorIndexOfMessageReceived = androidx.room.c.a_2.a(cursor, "messageReceived");
            final int _cursorIndexOfMessageSent = androidx.room.c.a_2.a(cursor, "messageSent");
            final int _cursorIndexOfOnlineStatus = androidx.room.c.a_2.a(cursor, "onlineStatus");
            final int _cursorIndexOfPrimaryPhotoUri = androidx.room.c.a_2.a(cursor, "primaryPhotoUri");
            final int _cursorIndexOfUserLikeSent = androidx.room.c.a_2.a(cursor, "userLikeSent");
            // Presized to the cursor's row count. An empty table gives an empty list, not null.
            final List<LikesReceivedItem> _result = new ArrayList<LikesReceivedItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LikesReceivedItem _item;
              final String _tmpUserId;
              _tmpUserId = cursor.getString(_cursorIndexOfUserId);
              final boolean _tmpRemoved;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfRemoved);
              // Any nonzero stored value reads as true, not just 1.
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
              // The constructor argument order must follow the field order the adapters bind, from
              // userId through userLikeSent.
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
    // The same filter as getItemsFactory, but read into a list in one pass instead of paged.
    final String _sql = "SELECT * from likes_received_table where removed = 0";
    final m _statement = m.a(_sql, 0);
    __db.f();
    final Cursor _cursor = androidx.room.c.b_2.a(__db, _statement, false);
    // The cursor is closed and the statement released in finally, so both happen even if a column
    // lookup or read throws.
    try {
      final int _cursorIndexOfUserId = androidx.room.c.a_2.a(_cursor, "userId");
      final int _cursorIndexOfRemoved = androidx.room.c.a_2.a(_cursor, "removed");
      final int _cursorIndexOfViewType = androidx.room.c.a_2.a(_cursor, "viewType");
      final int _cursorIndexOfAge = androidx.room.c.a_2.a(_cursor, "age");
      final int _cursorIndexOfGender = androidx.room.c.a_2.a(_cursor, "gender");
      final int _cursorIndexOfHandle = androidx.room.c.a_2.a(_cursor, "handle");
      final int _cursorIndexOfIsMutual = androidx.room.c.a_2.a(_cursor, "isMutual");
      final int _cursorIndexOfIsNewConnection = androidx.room.c.a_2.a(_cursor, "isNewConnection");
      final int _cursorIndexOfIsOnline = androidx.room.c.a_2.a(_cursor, "isOnline");
      final int _cursorIndexOfIsPreferred = androidx.room.c.a_2.a(_cursor, "isPreferred");
      final int _cursorIndexOfIsUserProfileVisible = androidx.room.c.a_2.a(_cursor, "isUserProfileVisible");
      final int _cursorIndexOfLastActiveDate = androidx.room.c.a_2.a(_cursor, "lastActiveDate");
      final int _cursorIndexOfLocation = androidx.room.c.a_2.a(_cursor, "location");
      final int _cursorIndexOfMessageReceived = androidx.room.c.a_2.a(_cursor, "messageReceived");
      final int _cursorIndexOfMessageSent = androidx.room.c.a_2.a(_cursor, "messageSent");
      final int _cursorIndexOfOnlineStatus = androidx.room.c.a_2.a(_cursor, "onlineStatus");
      final int _cursorIndexOfPrimaryPhotoUri = androidx.room.c.a_2.a(_cursor, "primaryPhotoUri");
      final int _cursorIndexOfUserLikeSent = androidx.room.c.a_2.a(_cursor, "userLikeSent");
      // Presized to the row count. With no unremoved rows, the loop never runs and an empty list
      // is returned.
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
        _item_1 = new LikesReceivedItem(_tmpUserId,_tmpRemoved,_tmpViewType,_tmpAge,_tmpGender,_tmpHandle,_tmpIsMutual,_tmpIsNewConnection,_tmpIsOnline,_tmpIsPreferred,_tmpIsUserProfileVisible,_tmpLastActiveDate,_tmpLocation,_tmpMessageReceived,_tmpMessageSent,_tmpOnlineStatus,_tmpPrimaryPhotoUri,_tmpUserLikeSent);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public int getCount() {
    // Counts only unremoved, preferred rows with viewType 1 or 2. Example: rows (viewType 1,
    // preferred), (viewType 2, preferred), (viewType 3, preferred) and (viewType 1, not preferred)
    // give 2.
    final String _sql = "SELECT COUNT(*) FROM likes_received_table WHERE removed = 0 AND isPreferred = 1 AND (viewType =  2 OR viewType = 1)";
    final m _statement = m.a(_sql, 0);
    __db.f();
    final Cursor _cursor = androidx.room.c.b_2.a(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) always yields one row, even on an empty table. The 0 fallback only covers a
      // cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public int getUnseenCount() {
    // Identical to getCount except isPreferred = 0. Together the two counts cover every unremoved
    // row with viewType 1 or 2. For the example rows in getCount this returns 1.
    final String _sql = "SELECT COUNT(*) FROM likes_received_table WHERE removed = 0 AND isPreferred = 0 AND (viewType =  2 OR viewType = 1)";
    final m _statement = m.a(_sql, 0);
    __db.f();
    final Cursor _cursor = androidx.room.c.b_2.a(__db, _statement, false);
    try {
      final int _result;
      // As in getCount, an empty match still yields one row holding 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
