/*
 * Checks the likes DAO against a real Room schema held in memory. Each test gets a fresh database
 * that is closed afterwards, so no rows carry over between tests. Main-thread queries are allowed
 * so the DAO calls run directly on the test thread. One card is stored, then updateAll is given
 * four others; the checks confirm that only those four remain and record the two counts they
 * produce.
 */
package com.zentafen.matchlocal.discover;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.zentafen.matchlocal.flows.chooseorlose.db.LikesDao;
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesDatabase;
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Likes You list is stored in LikesDatabase through the DAO the repository uses
 * (updateAll replaces the stored likes; getCount / getUnseenCount split preferred and other cards).
 */
@RunWith(RobolectricTestRunner.class)
public class LikesDatabaseTest {
    private LikesDatabase database;
    /**
     * Taken from the database opened in openDatabase, so it is valid only until closeDatabase
     * runs.
     */
    private LikesDao dao;

    @Before
    public void openDatabase() {
        database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), LikesDatabase.class)
                .allowMainThreadQueries()
                .build();
        dao = database.getLikesDao();
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    /**
     * Only the user id, view type and preferred flag vary between cards; every other field is the
     * same fixed value.
     */
    private static LikesReceivedItem card(String userId, int viewType, boolean preferred) {
        return new LikesReceivedItem(userId, false, viewType, 30, 2, "handle" + userId, false, true, false,
                preferred, true, "2026-12-01T10:00:00", "Austin", false, false, 0, null, false);
    }

    @Test
    public void refreshReplacesTheStoredLikesAndCountsPreferredCards() {
        // This card is not among the four passed to updateAll, so the size check of four shows
        // that it was removed.
        dao.insertAll(Collections.singletonList(card("old", 1, true)));

        // Of the four cards, a, b and d are preferred and c is not; the view types are 1, 2, 1 and
        // 3.
        dao.updateAll(Arrays.asList(card("a", 1, true), card("b", 2, true), card("c", 1, false), card("d", 3, true)));

        assertEquals(4, dao.getAll().size());
        assertEquals(2, dao.getCount());
        assertEquals(1, dao.getUnseenCount());
    }
}
