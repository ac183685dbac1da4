/*
 * Exercises MainActivity, the launcher screen. When it starts, it stores the default reminder
 * preferences and schedules one repeating RTC_WAKEUP alarm aimed at NotificationReceiver. Its
 * radio buttons change the per-day count and the alarm interval. The tests also cover the
 * navigation buttons, the menu, the share dialog and the exit dialog that back opens. JUnit
 * creates a new instance for each test, so each test gets a freshly set-up activity and a
 * preference view over it. ParamaterActivityTest reuses reminderInterval.
 */
package com.talvobex.hamdolillah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvobex.background.NotificationReceiver;
import com.talvobex.constant.HamdolillahSharedPref;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final HamdolillahSharedPref pref = new HamdolillahSharedPref(activity);

	/** The one repeating alarm, checked to target NotificationReceiver; returns its interval. */
	static long reminderInterval(Context context) {
		// Exactly one alarm must be scheduled, so each reschedule has to replace the earlier alarm
		// rather than add a second one.
		List<ScheduledAlarm> alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms();
		assertEquals(1, alarms.size());
		assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).getType());
		assertEquals(NotificationReceiver.class.getName(),
				shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
		return alarms.get(0).getIntervalMs();
	}

	/**
	 * Returns null when the click started no activity, as with the share button, which opens a
	 * dialog instead.
	 */
	private Intent click(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launcherScreenStoresDefaultsAndSchedulesReminder() {
		TextView title = (TextView) activity.findViewById(R.id.tv_actionbar_title);
		assertEquals(activity.getString(R.string.AppTitile), title.getText().toString());
		assertEquals("20", pref.getSessionValue("NotificationPerDay"));
		assertTrue(pref.getBoolean("StartNotification"));
		// The default of 20 reminders a day maps to 3 minutes, that is 3 × 60 × 1000 = 180000 ms
		// between reminders.
		assertEquals(3 * 60 * 1000, reminderInterval(activity));
	}

	@Test
	public void eachFrequencyIsStoredReschedulesAndIsCheckedOnReopen() {
		// The four arrays are parallel: radio i must store perDay[i] and reschedule at minutes[i].
		// For example, the 5-to-10 button stores "10" and an interval of 6 minutes, which is
		// 360000 ms.
		int[] radios = { R.id.rdo_main_11To17, R.id.rdo_main_5To10, R.id.rdo_main_1To3, R.id.rdo_main_20 };
		String[] perDay = { "17", "10", "3", "20" };
		int[] minutes = { 4, 6, 20, 3 };
		for (int i = 0; i < radios.length; i++) {
			activity.findViewById(radios[i]).performClick();
			assertEquals(perDay[i], pref.getSessionValue("NotificationPerDay"));
			assertEquals(minutes[i] * 60 * 1000, reminderInterval(activity));
			// A second activity built over the same stored preferences must check the saved radio
			// and schedule the same interval, still as the only alarm.
			MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertTrue(((RadioButton) reopened.findViewById(radios[i])).isChecked());
			assertEquals(minutes[i] * 60 * 1000, reminderInterval(reopened));
		}
	}

	@Test
	public void buttonsAndMenuNavigate() {
		String[] from = { "Pramater", "MyQuote", "Categorie" };
		int[] buttons = { R.id.btn_home_paramater, R.id.btn_home_quote, R.id.btn_home_categorie };
		Class<?>[] screens = { ParamaterActivity.class, MyQuoteActivity.class, CategorieActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			Intent started = click(buttons[i]);
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Each screen learns who opened it from the "from" extra; the values are compared
			// exactly, spelling included.
			assertEquals(from[i], started.getStringExtra("from"));
		}
		assertEquals(MyAppListActivity.class.getName(), click(R.id.iv_mai_myApp).getComponent().getClassName());
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		// Both menu callbacks must report true, which marks the menu as shown and the settings
		// item as handled.
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}

	@Test
	public void shareDialogSendsStoreLinkOrHides() {
		// The share button opens a dialog rather than starting an activity, so nothing is recorded
		// until the dialog is answered.
		assertNull(click(R.id.btn_home_shareapp));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.shareAppMsg),
				((TextView) dialog.findViewById(R.id.edt_searchitem_item)).getText().toString());
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());
		// Answering no only closes the dialog and sends nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		click(R.id.btn_home_shareapp);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_yes).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent is wrapped in a chooser, so it is read back from the chooser's
		// EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("الحمد لله", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the end of the text is fixed; the text must finish with the app's store page link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=com.talvobex.hamdolillah"));
	}

	/**
	 * Each call presses back to open a new exit dialog, so a test can press one button per dialog.
	 */
	private Intent exitDialogButton(int id) {
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void backShowsExitDialogWithRateMoreNoAndYes() {
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog layout is sized to 90% of the screen width in integer pixels; for example,
		// 480 px gives 480 × 90 / 100 = 432.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels * 90 / 100,
				dialog.findViewById(R.id.dialog_layout).getLayoutParams().width);
		dialog.findViewById(R.id.no).performClick();
		assertFalse(dialog.isShowing());
		// Pressing no closes the dialog and leaves the app running.
		assertFalse(activity.isFinishing());

		assertEquals("market://details?id=com.talvobex.hamdolillah",
				exitDialogButton(R.id.ratapp).getDataString());
		assertEquals("https://more-apps.example/", exitDialogButton(R.id.more).getDataString());
		exitDialogButton(R.id.yes);
		// Only yes finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateFallsBackToStoreLinkWithoutMarketApp() {
		// With activity checking on, starting an intent that no activity resolves fails. Only the
		// web store intent is registered, so the market link fails and the rate button must fall
		// back to the web link.
		shadowOf(activity.getApplication()).checkActivities(true);
		Intent https = new Intent(Intent.ACTION_VIEW,
				android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.talvobex.hamdolillah"));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(https, new android.content.pm.ResolveInfo());
		assertEquals(https.getDataString(), exitDialogButton(R.id.ratapp).getDataString());
	}
}
