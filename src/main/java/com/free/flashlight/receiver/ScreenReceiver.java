package com.free.flashlight.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.free.flashlight.MainActivity;

/**
 * Registered by MainActivity for ACTION_SCREEN_OFF. When KEY_KILL_FLASH is "true" in
 * flash_preferences it turns the power toggle off, whose listener ends the light.
 */
public class ScreenReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("true".equals(context.getSharedPreferences("flash_preferences", Context.MODE_PRIVATE).getString("KEY_KILL_FLASH", "")))
			MainActivity.instance.btnMain.setChecked(false);
	}
}
