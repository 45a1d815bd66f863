/*
 * Opens the settings screen from the main screen and checks that its switches store "true" or
 * "false" in flash_preferences and show the stored state when reopened. It also checks the
 * auto-off time dialog, the about screen and the back button.
 */
package com.free.flashlight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingTest extends FlashlightTest {
	private ActivitySetting settings() {
		return open(main(), R.id.btnSetting, ActivitySetting.class);
	}

	@Test
	public void switchesStoreTheirStateAndShowItAgain() {
		ActivitySetting activity = settings();
		activity.findViewById(R.id.switchAuOn).performClick();
		activity.findViewById(R.id.switchKillFlash).performClick();
		// The second click turns the kill switch back off, so one stored value of each kind is
		// checked.
		activity.findViewById(R.id.switchKillFlash).performClick();
		SharedPreferences preferences = app.getSharedPreferences("flash_preferences", Context.MODE_PRIVATE);
		assertEquals("true", preferences.getString("KEY_ON", ""));
		assertEquals("false", preferences.getString("KEY_KILL_FLASH", ""));

		// A fresh settings screen must read the stored values back into the switches.
		activity = settings();
		assertTrue(((Switch) activity.findViewById(R.id.switchAuOn)).isChecked());
		assertFalse(((Switch) activity.findViewById(R.id.switchKillFlash)).isChecked());
	}

	@Test
	public void automaticOffPickShowsInLabel() {
		ActivitySetting activity = settings();
		activity.findViewById(R.id.frFlashtime).performClick();
		// The support AlertDialog.Builder hands its calls to the platform builder, so
		// Robolectric's shadow sees the dialog that is shown.
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		String[] times = activity.getResources().getStringArray(R.array.time_array);
		assertArrayEquals(times, dialog.getItems());
		// Picking the third entry must show that same string in the time label.
		dialog.clickOnItem(2);
		assertEquals(times[2], ((TextView) activity.findViewById(R.id.txtTimeOff)).getText().toString());
	}

	@Test
	public void aboutShowsNameAndVersion() {
		Activity about = open(settings(), R.id.frAbout, AboutActivity.class);
		for (int text : new int[] { R.string.app_name, R.string.app_version }) {
			ArrayList<View> found = new ArrayList<>();
			// Searches the whole window for any view whose text matches the app name, and then the
			// version.
			about.getWindow().getDecorView().findViewsWithText(found, about.getString(text), View.FIND_VIEWS_WITH_TEXT);
			assertFalse(found.isEmpty());
		}
	}

	@Test
	public void backClosesSettings() {
		ActivitySetting activity = settings();
		activity.findViewById(R.id.btnBack).performClick();
		assertTrue(activity.isFinishing());
	}
}
