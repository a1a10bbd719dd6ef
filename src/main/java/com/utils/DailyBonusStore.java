package com.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The days on which the daily bonus was collected: one row per day with its date, month, year and
 * day of year as text, read and written as maps keyed by the ScreenScaler date keys.
 */
public class DailyBonusStore extends SQLiteOpenHelper {

	/**
	 * The order must match rowKeys. insert and getAll pair columns with map keys by index.
	 */
	private static final String[] COLUMNS = { "bonus_date", "bonus_month", "bonus_year", "bonus_day_of_year" };
	private ScreenScaler keys = ScreenScaler.getInstance();

	public DailyBonusStore(Context context) {
		// The version is 1 and onUpgrade is empty, so a schema change needs a version bump and
		// upgrade code.
		super(context, "DailyBonus.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every field is TEXT, so values come back as strings. The id only orders the rows.
		db.execSQL("CREATE TABLE DailyBonus (id INTEGER PRIMARY KEY AUTOINCREMENT, bonus_date TEXT,"
				+ " bonus_month TEXT, bonus_year TEXT, bonus_day_of_year TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// The map keys in the order of COLUMNS.
	private String[] rowKeys() {
		return new String[] { keys.dateKey, keys.monthKey, keys.yearKey, keys.dayOfYearKey };
	}

	public void insert(HashMap map) {
		String[] rowKeys = rowKeys();
		ContentValues values = new ContentValues();
		for (int i = 0; i < COLUMNS.length; i++) {
			// A key missing from the map stores null in that column.
			values.put(COLUMNS[i], (String) map.get(rowKeys[i]));
		}
		getWritableDatabase().insert("DailyBonus", null, values);
	}

	// Every stored day, oldest first.
	public ArrayList<HashMap<String, String>> getAll() {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		String[] rowKeys = rowKeys();
		// The autoincrement id gives insertion order.
		Cursor cursor = getWritableDatabase().query("DailyBonus", COLUMNS, null, null, null, null, "id");
		// An empty table yields an empty list.
		while (cursor.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < COLUMNS.length; i++) {
				map.put(rowKeys[i], cursor.getString(i));
			}
			list.add(map);
		}
		cursor.close();
		return list;
	}
}
