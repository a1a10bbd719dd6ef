package com.quavalio.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.utils.PreferenceManager;
import com.utils.ScreenScaler;

import java.util.HashMap;

/**
 * The players' table "User": one row per user id, every value stored as text. Rows go in and come
 * out as maps keyed by the ScreenScaler user-row keys; column 1 is user_id.
 */
public class Database extends SQLiteOpenHelper {
    /**
     * Entry i here must match entry i of rowKeys(). insertUser writes by that pairing, and getUser
     * reads cursor column i back under key i.
     */
    private static final String[] COLUMNS = { "user_id", "user_name", "user_pic", "user_chips",
            "user_played", "user_win", "user_big_win" };
    private ScreenScaler keys = ScreenScaler.getInstance();

    public Database(Context context) {
        // Schema version 1. Because onUpgrade does nothing, the table comes only from onCreate on
        // a fresh database file.
        super(context, "UserData.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id is not in COLUMNS and is never read back. UNIQUE on user_id makes a
        // second insert for the same user fail.
        db.execSQL("CREATE TABLE User (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT UNIQUE,"
                + " user_name TEXT, user_pic TEXT, user_chips TEXT, user_played TEXT, user_win TEXT,"
                + " user_big_win TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // The map keys in the order of COLUMNS.
    private String[] rowKeys() {
        return new String[] { keys.idKey, keys.nameKey, keys.picKey, keys.chipsKey, keys.playedKey,
                keys.wonKey, keys.bigWinKey };
    }

    // Creates the local player's row with no games played.
    public void initialize() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(keys.idKey, PreferenceManager.getId());
        map.put(keys.nameKey, PreferenceManager.getUserName());
        map.put(keys.picKey, PreferenceManager.getUserPicture());
        // Chips are stored as decimal text, for example 5000 becomes "5000". addChips parses that
        // text back.
        map.put(keys.chipsKey, "" + PreferenceManager.getChips());
        map.put(keys.playedKey, "0");
        map.put(keys.wonKey, "0");
        map.put(keys.bigWinKey, "0");
        insertUser(map);
    }

    // A row whose user id is already stored is not added again.
    public void insertUser(HashMap map) {
        String[] rowKeys = rowKeys();
        ContentValues values = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            // A key missing from the map stores NULL in its column. A value that is not a String
            // throws ClassCastException.
            values.put(COLUMNS[i], (String) map.get(rowKeys[i]));
        }
        // SQLiteDatabase.insert reports the UNIQUE clash by returning -1 rather than throwing, and
        // that result is not used.
        getWritableDatabase().insert("User", null, values);
    }

    // The user's row as a map, empty when the id is not stored.
    public HashMap<String, String> getUser(String userId) {
        HashMap<String, String> map = new HashMap<String, String>();
        String[] rowKeys = rowKeys();
        // The columns come back in COLUMNS order, so index i matches rowKeys()[i]. Because user_id
        // is unique, at most one row matches.
        Cursor cursor = getWritableDatabase().query("User", COLUMNS, "user_id=?", new String[] { userId },
                null, null, null);
        if (cursor.moveToFirst()) {
            for (int i = 0; i < COLUMNS.length; i++) {
                map.put(rowKeys[i], cursor.getString(i));
            }
        }
        cursor.close();
        return map;
    }

    private void update(String userId, ContentValues values) {
        // When no row has this id, nothing changes and no error is raised.
        getWritableDatabase().update("User", values, "user_id=?", new String[] { userId });
    }

    public void setBigWin(String userId, long bigWin) {
        ContentValues values = new ContentValues();
        // This overwrites the column whatever it held, unlike the larger-only test in saveMatch.
        values.put("user_big_win", String.valueOf(bigWin));
        update(userId, values);
    }

    // Adds the amount to the stored chips, or takes it off when add is false.
    public void addChips(String userId, long amount, boolean add) {
        // With no row for the id the map is empty, and parseLong(null) throws
        // NumberFormatException. Example: "500" with amount 200 and add false stores "300".
        // Nothing keeps the result at or above zero.
        long chips = Long.parseLong(getUser(userId).get(keys.chipsKey));
        ContentValues values = new ContentValues();
        values.put("user_chips", String.valueOf(add ? chips + amount : chips - amount));
        update(userId, values);
    }

    // Counts one more game played; a won game also counts as won, and its boot value becomes the
    // big win when it is larger.
    public void saveMatch(String userId, long bootValue, boolean won) {
        HashMap<String, String> user = getUser(userId);
        ContentValues values = new ContentValues();
        // The text is parsed, incremented and written back: "4" becomes "5".
        values.put("user_played", String.valueOf(Long.parseLong(user.get(keys.playedKey)) + 1));
        if (won) {
            values.put("user_win", String.valueOf(Long.parseLong(user.get(keys.wonKey)) + 1));
            // The values are compared as numbers, not text, so a boot of 1000 replaces "900".
            if (bootValue > Long.parseLong(user.get(keys.bigWinKey))) {
                values.put("user_big_win", String.valueOf(bootValue));
            }
        }
        update(userId, values);
    }
}
