package com.talvobex.background;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * IntentService that runs doReminderWork for each intent while the partial wake lock, taken by
 * the receiver through acquireStaticLock, keeps the device awake; the lock is released after the
 * work, also when it throws.
 */
public abstract class WakeIntentService extends IntentService {

	/**
	 * Runs on the IntentService worker thread, one intent at a time, while the receiver's lock is
	 * held.
	 */
	abstract void doReminderWork(Intent intent);

	private static final String LOCK_NAME_STATIC = "com.talvobex.background:Static";
	/**
	 * One lock shared by every start and created once; wake locks count acquires by default, so
	 * each acquire needs its own release.
	 */
	private static PowerManager.WakeLock lockStatic = null;

	synchronized public static void acquireStaticLock(Context context) {
		if (lockStatic == null) {
			// Created from the application context on the first alarm.
			PowerManager mgr = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
			lockStatic = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_NAME_STATIC);
		}
		lockStatic.acquire();
	}

	synchronized private static void releaseStaticLock() {
		// Only a lock that the receiver took is released; a start without one leaves none.
		if (lockStatic != null && lockStatic.isHeld()) {
			lockStatic.release();
		}
	}

	public WakeIntentService(String name) {
		super(name);
	}

	@Override
	final protected void onHandleIntent(Intent intent) {
		try {
			doReminderWork(intent);
		} finally {
			releaseStaticLock();
		}
	}
}
