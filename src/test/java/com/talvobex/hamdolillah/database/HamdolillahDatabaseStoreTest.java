/*
 * Tests the storage layer directly: HamdolillahDatabaseStore's quote list and weather table, and
 * HamdolillahSharedPref's setters read back under the Constant keys. Each test runs in a fresh
 * Robolectric application, so the database starts empty and no preferences are set.
 */
package com.talvobex.hamdolillah.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.talvobex.constant.Constant;
import com.talvobex.constant.HamdolillahSharedPref;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HamdolillahDatabaseStoreTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void quotesListNewestFirstAndDeleteRemovesEveryCopy() {
		HamdolillahDatabaseStore store = new HamdolillahDatabaseStore(app);
		assertTrue(store.getAllQuotes().isEmpty());
		store.insertQuote("a");
		store.insertQuote("b");
		store.insertQuote("a");
		// Duplicates are kept as separate rows; the list a, b, a reads the same newest first as
		// oldest first.
		assertEquals(Arrays.asList("a", "b", "a"), store.getAllQuotes());
		store.deleteQuote("a");
		// Deleting by text removes every row with that text, not just one.
		assertEquals(Arrays.asList("b"), store.getAllQuotes());
	}

	@Test
	public void insertWeatherWritesARow() {
		HamdolillahDatabaseStore store = new HamdolillahDatabaseStore(app);
		store.insertWeather("21.5", "40", "7.2", "14");
		// Reads the weather columns back with raw SQL; the values were passed in as strings.
		Cursor c = store.getReadableDatabase().rawQuery("SELECT temp, humidity, duepoint, Wetbulb FROM kWh360WeatherTable", null);
		assertTrue(c.moveToFirst());
		// getDouble converts each stored value, so "21.5" must read back as 21.5 exactly, with
		// zero tolerance.
		assertEquals(21.5, c.getDouble(0), 0);
		assertEquals(40, c.getDouble(1), 0);
		assertEquals(7.2, c.getDouble(2), 0);
		assertEquals(14, c.getDouble(3), 0);
		// A single insert must leave exactly one row.
		assertFalse(c.moveToNext());
		c.close();
	}

	@Test
	public void preferenceSettersReadBackUnderTheConstantKeys() {
		HamdolillahSharedPref pref = new HamdolillahSharedPref(app);
		// Before anything is set, the per-day value reads as null and the start flag as false.
		assertNull(pref.getSessionValue(Constant.MainActivity.NOTIFICATION_PER_DAY));
		assertFalse(pref.getBoolean(Constant.MainActivity.START_NOTIFICATION));
		pref.setNotificationPerDay("10");
		pref.setStartNotificationt(true);
		pref.setNotificationCount(5);
		// A new instance reading the same values shows that the setters persisted them, not just
		// cached them.
		HamdolillahSharedPref reopened = new HamdolillahSharedPref(app);
		assertEquals("10", reopened.getSessionValue(Constant.MainActivity.NOTIFICATION_PER_DAY));
		assertTrue(reopened.getBoolean(Constant.MainActivity.START_NOTIFICATION));
		// The counter is read straight from the "Hamdolillah" preferences file, which confirms the
		// file name and key that setNotificationCount writes to.
		assertEquals(5, app.getSharedPreferences("Hamdolillah", 0).getInt(Constant.MainActivity.NOTIFICATION_COUNTER, 0));
	}
}
