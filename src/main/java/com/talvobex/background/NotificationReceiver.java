package com.talvobex.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the repeating reminder alarm, takes the wake lock and starts the service that shows
 * the quote; the service releases the lock when its work is done.
 */
public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The lock is taken before startService so the device cannot sleep before the service
		// runs.
		WakeIntentService.acquireStaticLock(context);
		context.startService(new Intent(context, NotificationBGService.class));
	}
}
