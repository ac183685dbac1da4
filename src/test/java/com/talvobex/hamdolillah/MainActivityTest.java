package com.talvobex.hamdolillah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.TextView;

import com.talvobex.background.NotificationReceiver;
import com.talvobex.constant.HamdolillahSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherScreenStoresDefaultsAndSchedulesReminder() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		TextView title = (TextView) activity.findViewById(R.id.tv_actionbar_title);
		assertEquals(activity.getString(R.string.AppTitile), title.getText().toString());
		HamdolillahSharedPref pref = new HamdolillahSharedPref(activity);
		assertEquals("20", pref.getSessionValue("NotificationPerDay"));
		assertTrue(pref.getBoolean("StartNotification"));
		ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms().get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(3 * 60 * 1000, alarm.getIntervalMs());
		assertEquals(NotificationReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}
}
