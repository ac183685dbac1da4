/*
 * Checks that ParamaterActivity's start button turns reminders on and schedules the single
 * repeating alarm every minute, and that its stop button turns them off and removes the alarm.
 * Each press marks the pressed button with the selected drawable and the other with the plain one.
 * The visible back arrow finishes the screen.
 */
package com.talvobex.hamdolillah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;

import com.talvobex.constant.HamdolillahSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamaterActivityTest {

	/**
	 * Reads which drawable resource a button's background came from, which is how the screen shows
	 * the active choice.
	 */
	private static int background(View button) {
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	@Test
	public void startAndStopRemindersThenBack() {
		ParamaterActivity activity = Robolectric.buildActivity(ParamaterActivity.class).setup().get();
		HamdolillahSharedPref pref = new HamdolillahSharedPref(activity);
		View start = activity.findViewById(R.id.btn_paramater_start);
		View stop = activity.findViewById(R.id.btn_paramater_stop);

		start.performClick();
		assertTrue(pref.getBoolean("StartNotification"));
		assertEquals(R.drawable.button_drawable_pram_selected, background(start));
		assertEquals(R.drawable.button_drawable, background(stop));
		// Starting here schedules a fixed one-minute interval, 60 × 1000 = 60000 ms, not one of
		// the per-day intervals from the main screen.
		assertEquals(60 * 1000, MainActivityTest.reminderInterval(activity));

		stop.performClick();
		assertFalse(pref.getBoolean("StartNotification"));
		assertEquals(R.drawable.button_drawable, background(start));
		assertEquals(R.drawable.button_drawable_pram_selected, background(stop));
		// Stopping cancels the alarm outright rather than rescheduling it, so no alarm is left.
		assertTrue(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms().isEmpty());

		View back = activity.findViewById(R.id.iv_actionbar_back);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertTrue(activity.isFinishing());
	}
}
