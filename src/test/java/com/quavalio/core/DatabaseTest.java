/*
 * Tests Database through Robolectric's application context. Each test opens a new Database in
 * open() and closes it in close(). Rows are written as maps whose keys come from ScreenScaler's
 * key fields, go in through insertUser, and come back from getUser as string values. The tests
 * cover four behaviours: initialize seeding from PreferenceManager, the first insert of an id
 * winning, saveMatch counting games and keeping the biggest win, and chip arithmetic.
 */
package com.quavalio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.utils.PreferenceManager;
import com.utils.ScreenScaler;

import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * getUser returns maps under these same key names, so one ScreenScaler instance serves both
     * writing and reading. Every value is a string, for example chips "900".
     */
    private final ScreenScaler keys = ScreenScaler.getInstance();
    private Database db;

    @Before
    public void open() {
        // Each test builds its own Database on the Robolectric application, and close() releases
        // it after the test.
        db = new Database(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * The picture is fixed at "3", so only the other six columns vary between calls. Calling this
     * twice with the same id is how the duplicate-id rule is tested.
     */
    private void insert(String id, String name, String chips, String played, String won, String bigWin) {
        HashMap<String, String> map = new HashMap<>();
        map.put(keys.idKey, id);
        map.put(keys.nameKey, name);
        map.put(keys.picKey, "3");
        map.put(keys.chipsKey, chips);
        map.put(keys.playedKey, played);
        map.put(keys.wonKey, won);
        map.put(keys.bigWinKey, bigWin);
        db.insertUser(map);
    }

    /**
     * This always reads id "p1", so a test must insert p1 before calling it.
     */
    private String stored(String key) {
        return db.getUser("p1").get(key);
    }

    @Test
    public void initializeCreatesThePlayersRowWithNoGames() {
        // initialize reads the id, name and chips from PreferenceManager, so all three are set
        // before the call.
        PreferenceManager.setId("me");
        PreferenceManager.setUserName("Ann");
        PreferenceManager.setChips(2500);
        db.initialize();

        HashMap<String, String> user = db.getUser("me");
        assertEquals("Ann", user.get(keys.nameKey));
        assertEquals("2500", user.get(keys.chipsKey));
        assertEquals("0", user.get(keys.playedKey));
        assertEquals("0", user.get(keys.wonKey));
        assertEquals("0", user.get(keys.bigWinKey));
        // The profile's name update finds the user id in column 1 of "SELECT * FROM User".
        Cursor cursor = db.getWritableDatabase().rawQuery("SELECT * FROM User", null);
        cursor.moveToFirst();
        assertEquals("me", cursor.getString(1));
        cursor.close();
    }

    @Test
    public void insertUserKeepsTheFirstRowOfAnIdAndAnUnknownIdReadsEmpty() {
        insert("p1", "Bob", "900", "7", "4", "2000");
        // The second insert with the same id must not overwrite anything: each of the six values
        // below still comes from the first call.
        insert("p1", "Other", "1", "1", "1", "1");

        assertEquals("Bob", stored(keys.nameKey));
        assertEquals("3", stored(keys.picKey));
        assertEquals("900", stored(keys.chipsKey));
        assertEquals("7", stored(keys.playedKey));
        assertEquals("4", stored(keys.wonKey));
        assertEquals("2000", stored(keys.bigWinKey));
        // An unknown id gives a non-null empty map, because isEmpty is called on the result
        // directly.
        assertTrue(db.getUser("nobody").isEmpty());
    }

    @Test
    public void saveMatchCountsPlayedAndWonAndKeepsTheBiggestWin() {
        insert("p1", "Bob", "900", "0", "0", "500");
        // The dashboard's cloud restore writes the counts with its own SQL.
        ContentValues values = new ContentValues();
        // These are written as raw SQL columns rather than through the Database methods, so
        // saveMatch must start from the row's current counts: played 3 becomes 4.
        values.put("user_played", "3");
        values.put("user_win", "1");
        db.getWritableDatabase().update("User", values, "user_id=?", new String[] { "p1" });

        // A loss adds one to played (3 to 4) and leaves won at 1. The big win stays at 500 even
        // though 1000 is larger, because it only changes on a win.
        db.saveMatch("p1", 1000L, false);
        assertEquals("4", stored(keys.playedKey));
        assertEquals("1", stored(keys.wonKey));
        assertEquals("500", stored(keys.bigWinKey));

        // A win of 1000 over a stored 500 gives played 5, won 2 and big win 1000.
        db.saveMatch("p1", 1000L, true);
        assertEquals("5", stored(keys.playedKey));
        assertEquals("2", stored(keys.wonKey));
        assertEquals("1000", stored(keys.bigWinKey));

        // A win of 200 adds to won (2 to 3) but does not replace the larger 1000.
        db.saveMatch("p1", 200L, true);
        assertEquals("3", stored(keys.wonKey));
        assertEquals("1000", stored(keys.bigWinKey));
    }

    @Test
    public void setBigWinStoresTheValueAndAddChipsAddsOrTakesOff() {
        insert("p1", "Bob", "900", "7", "4", "2000");

        // setBigWin overwrites without comparing: 2000 becomes 150.
        db.setBigWin("p1", 150L);
        assertEquals("150", stored(keys.bigWinKey));

        // true adds: 900 + 5000 = 5900. false subtracts: 5900 - 400 = 5500.
        db.addChips("p1", 5000L, true);
        assertEquals("5900", stored(keys.chipsKey));
        db.addChips("p1", 400L, false);
        assertEquals("5500", stored(keys.chipsKey));
    }
}
