package com.easemob.applib.controller;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The status-bar notification of new chat messages; reset() clears it once the user is back in
 * the app.
 */
public class HXNotifier {
	static final int NOTIFY_ID = 341;

	private final NotificationManager notificationManager;

	public HXNotifier(Context context) {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void reset() {
		if (notificationManager != null) {
			notificationManager.cancel(NOTIFY_ID);
		}
	}
}
