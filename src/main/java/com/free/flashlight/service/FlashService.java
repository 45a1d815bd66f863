package com.free.flashlight.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.free.flashlight.common.CommonActivity;

/**
 * Turns the torch on and off every "blinkDelay" milliseconds (a String extra) until
 * CommonActivity.killFlash. Only one blinking loop runs at a time.
 */
public class FlashService extends Service {
	private static Handler handler;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopBlinking();
		final long blinkDelay = Long.parseLong(intent.getStringExtra("blinkDelay"));
		final Handler loop = handler = new Handler(Looper.getMainLooper());
		loop.post(new Runnable() {
			private boolean on;

			@Override
			public void run() {
				on = !on;
				if (on)
					CommonActivity.turnFlashlightOn(FlashService.this);
				else
					CommonActivity.turnFlashlightOff(FlashService.this);
				loop.postDelayed(this, blinkDelay);
			}
		});
		return START_NOT_STICKY;
	}

	/** Drops every pending step of the running blinking loop. */
	public static void stopBlinking() {
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		handler = null;
	}

	@Override
	public void onDestroy() {
		stopBlinking();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
