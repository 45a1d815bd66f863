/*
 * Tests the main screen: the power toggle, the SOS and blink modes run by FlashService, the
 * auto-on and screen-off settings in flash_preferences, and the ad exchange following the screen's
 * lifecycle. Service starts are only recorded, so runFlashService builds and starts FlashService
 * itself, and idleFor then moves the clock through its blink steps.
 */
package com.free.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.free.flashlight.service.FlashService;
import com.unity3d.adx.service.service.AdxServiceRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends FlashlightTest {
	/** Takes the service start that the screen asked for, checks its delay and runs it as the system would. */
	private void runFlashService(String blinkDelay) {
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(blinkDelay, intent.getStringExtra("blinkDelay"));
		// Each start runs onStartCommand, which first drops the previous loop through the static
		// handler, so repeated starts leave only one loop.
		Robolectric.buildService(FlashService.class, intent).create().startCommand(0, 1);
		// The first blink step is posted with no delay, so idling for zero ms runs it and turns
		// the torch on.
		idleFor(0);
	}

	@Test
	public void powerToggleTurnsSteadyLightAndRingsOnAndOff() {
		MainActivity activity = main();
		View ring = activity.findViewById(R.id.imgRound);
		activity.btnMain.performClick();
		assertTrue(torch());
		assertNotNull(ring.getAnimation());
		activity.btnMain.performClick();
		assertFalse(torch());
		assertNull(ring.getAnimation());
	}

	@Test
	public void sosBlinksAt150UntilPowerOff() {
		MainActivity activity = main();
		activity.findViewById(R.id.btnSos).performClick();
		activity.btnMain.performClick();
		runFlashService("150");
		assertTrue(torch());
		// With a 150 ms delay the torch is on at 0, off at 150 and on again at 300.
		idleFor(150);
		assertFalse(torch());
		idleFor(150);
		assertTrue(torch());
		activity.btnMain.performClick();
		// A full second of idling must leave the torch off, so no blink step may outlive power
		// off.
		idleFor(1000);
		assertFalse(torch());
	}

	@Test
	public void blinkClicksCycleSpeedsWithOneLoop() {
		MainActivity activity = main();
		View blink = activity.findViewById(R.id.btnBlink);
		activity.btnMain.performClick();
		// Each click moves the tag through 1, 2, 3 and back to 1, with delays of 200, 140, 90 and
		// 200 ms.
		String[][] steps = { { "1", "200" }, { "2", "140" }, { "3", "90" }, { "1", "200" } };
		for (String[] step : steps) {
			blink.performClick();
			assertEquals(step[0], blink.getTag());
			runFlashService(step[1]);
		}
		assertTrue(torch());
		// Only the last 200 ms loop may run: the torch stays on at 100 ms and goes off at 200. A
		// surviving 90 ms loop would already have switched it off by then.
		idleFor(100);
		assertTrue(torch());
		idleFor(100);
		assertFalse(torch());
	}

	@Test
	public void lightButtonEndsBlinkingAndKeepsTorchOn() {
		MainActivity activity = main();
		activity.findViewById(R.id.btnBlink).performClick();
		activity.btnMain.performClick();
		runFlashService("200");
		idleFor(200);
		assertFalse(torch());
		activity.findViewById(R.id.btnFlash).performClick();
		idleFor(500);
		assertTrue(torch());
	}

	@Test
	public void autoOnSettingLightsAtLaunch() {
		// Committed so the value is stored before main() builds the screen.
		app.getSharedPreferences("flash_preferences", Context.MODE_PRIVATE).edit().putString("KEY_ON", "true").commit();
		assertTrue(main().btnMain.isChecked());
		assertTrue(torch());
	}

	@Test
	public void screenOffTurnsPowerOffOnlyWhenSettingIsOn() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		activity.btnMain.performClick();
		for (String killFlash : new String[] { "false", "true" }) {
			app.getSharedPreferences("flash_preferences", Context.MODE_PRIVATE).edit().putString("KEY_KILL_FLASH", killFlash).commit();
			app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
			idleFor(0);
			assertEquals(killFlash.equals("false"), activity.btnMain.isChecked());
			assertEquals(killFlash.equals("false"), torch());
		}
		controller.destroy();
		// Destroying the screen must unregister its receiver, leaving none for screen-off.
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
	}

	@Test
	public void adExchangeIsActiveOnlyWhileMainScreenIsAway() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(AdxServiceRouter.isServiceActive());
		controller.pause();
		assertTrue(AdxServiceRouter.isServiceActive());
		controller.resume();
		assertFalse(AdxServiceRouter.isServiceActive());
	}
}
