/*
 * Keeps the app's SQLite file with a quote table and a weather table of four REAL readings. Quotes
 * get their id from the INTEGER PRIMARY KEY on insert, come back newest first, and are deleted by
 * matching text. Each method opens the database through the helper; deleteQuote closes it
 * afterwards, so the next call reopens it.
 */
package com.talvobex.hamdolillah.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class HamdolillahDatabaseStore extends SQLiteOpenHelper {

	/**
	 * Compared with the version stored in the file; raising it makes the helper call onUpgrade.
	 */
	private static final int VERSION = 1;

	public static final String DATABASE_NAME = "hamdolillah.db";

	/**
	 * The context passed in, held only as long as this helper.
	 */
	private Context _ctx = null;

	private static final String QUOTE_TABLE = "quote_table";
	private static final String QUOTE_ID = "id";
	private static final String QUOTE = "quote";

	/**
	 * An INTEGER PRIMARY KEY aliases the rowid, so an insert that omits id gets the next one, for
	 * example 1, 2, 3.
	 */
	private static final String CREATE_QUOTE_TABLE = "CREATE TABLE " + QUOTE_TABLE + "(" + QUOTE_ID
			+ " INTEGER PRIMARY KEY," + QUOTE + " TEXT" + ")";

	private static final String WEATHER_TABLE = "kWh360WeatherTable";
	private static final String WEATHER_KEY_ID = "id";
	private static final String WEATHER_TEMP = "temp";
	private static final String WEATHER_HUMIDITY = "humidity";
	private static final String WEATHER_DUEPOINT = "duepoint";
	private static final String WEATHER_WETBULB = "Wetbulb";

	private static final String CREATE_WEATHER_TABLE = "CREATE TABLE " + WEATHER_TABLE + "("
			+ WEATHER_KEY_ID + " INTEGER PRIMARY KEY," + WEATHER_TEMP + " REAL," + WEATHER_HUMIDITY
			+ " REAL," + WEATHER_DUEPOINT + " REAL," + WEATHER_WETBULB + " REAL)";

	public HamdolillahDatabaseStore(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
		_ctx = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not yet exist, so both tables start empty.
		db.execSQL(CREATE_QUOTE_TABLE);
		db.execSQL(CREATE_WEATHER_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + WEATHER_TABLE);
		onCreate(db);
	}

	public void insertQuote(String quote) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(QUOTE, quote);

		db.insert(QUOTE_TABLE, null, values);
	}

	/**
	 * Values arrive as strings; SQLite's REAL affinity stores numeric text such as "21.5" as a
	 * real and keeps other text as text.
	 */
	public void insertWeather(String temp, String humidity, String duepoint, String Wetbulb) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(WEATHER_TEMP, temp);
		values.put(WEATHER_HUMIDITY, humidity);
		values.put(WEATHER_DUEPOINT, duepoint);
		values.put(WEATHER_WETBULB, Wetbulb);

		db.insert(WEATHER_TABLE, null, values);
	}

	public List<String> getAllQuotes() {
		List<String> quotes = new ArrayList<String>();
		// With ids 1, 2 and 3 stored, rows come back as 3, 2, 1; an empty table makes moveToFirst
		// false and returns an empty list.
		String selectQuery = "SELECT  * FROM " + QUOTE_TABLE + " ORDER BY " + QUOTE_ID + " DESC";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				quotes.add(c.getString(c.getColumnIndex(QUOTE)));
			} while (c.moveToNext());
		}
		c.close();

		return quotes;
	}

	/**
	 * Deletes every stored quote whose text equals the given one.
	 *
	 * @param quote the quote text to delete
	 */
	public void deleteQuote(String quote) {
		// The readable handle is normally the same writable connection, so the delete goes through
		// it.
		SQLiteDatabase db = this.getReadableDatabase();
		db.delete(QUOTE_TABLE, QUOTE + "=?", new String[] { quote });
		this.close();
	}

}
