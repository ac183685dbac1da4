/*
 * Drives the reminder path under Robolectric from end to end. MainActivity schedules the alarm,
 * and firing that alarm's PendingIntent delivers the broadcast to NotificationReceiver, which
 * takes the wake lock and starts NotificationBGService. runService then builds that service and
 * calls onHandleIntent directly on the test thread; the protected method can be called because the
 * test sits in the service's package. It then idles the main looper so the toast the service posts
 * is shown. The tests check the toast's quote, its position and its lifetime, and that a touch
 * dismisses it.
 */
package com.talvobex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.talvobex.hamdolillah.MainActivity;
import com.talvobex.hamdolillah.R;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Idling after onHandleIntent lets the work posted to the main thread run before the latest
	 * toast is read, so the returned toast is the one this run showed.
	 */
	private Toast runService(Intent intent) {
		NotificationBGService service = Robolectric.buildService(NotificationBGService.class, intent).create().get();
		service.onHandleIntent(intent);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getLatestToast();
	}

	@Test
	public void alarmBroadcastShowsRandomQuoteAtTopThenCancelsIt() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Setup registered exactly one alarm, so index 0 is the reminder; sending its operation
		// broadcasts just as the alarm would when it fires.
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().get(0).operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NotificationBGService.class.getName(), started.getComponent().getClassName());
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// The receiver acquires the lock before it starts the service, so the lock must still be
		// held while the service is only queued.
		assertTrue(lock.isHeld());

		Toast toast = runService(started);
		// onHandleIntent releases the lock in its finally block, so the lock is free once the call
		// returns.
		assertFalse(lock.isHeld());
		String quote = ((TextView) toast.getView().findViewById(R.id.tv_customToast_notification)).getText().toString();
		// The parsed asset is serialised again and searched for the quote wrapped in double
		// quotes, which checks that the quote matches a whole JSON string value and not just a
		// fragment of one.
		assertTrue(new JSONArray(new String(app.getAssets().open("notification.json").readAllBytes(), "UTF-8"))
				.toString().contains("\"" + quote + "\""));
		assertEquals(Gravity.TOP | Gravity.FILL_HORIZONTAL, toast.getGravity());
		// The toast is still up after 10 seconds and cancelled by 16 seconds in total, which
		// bounds its lifetime between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertFalse(shadowOf(toast).isCancelled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertTrue(shadowOf(toast).isCancelled());
	}

	@Test
	public void touchCancelsTheReminder() {
		Toast toast = runService(new Intent(app, NotificationBGService.class));
		long now = SystemClock.uptimeMillis();
		toast.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(shadowOf(toast).isCancelled());
		int shown = ShadowToast.shownToastCount();
		// The shown count stays the same after another second, which means a toast cancelled by
		// touch is not shown again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(shown, ShadowToast.shownToastCount());
	}
}
