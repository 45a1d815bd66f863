/*
 * Base for the Robolectric tests: before each test it registers one camera, "0", and torch() reads
 * that camera's torch mode. idleFor moves the main looper's clock forward so that delayed steps
 * posted by the app run. open follows a button click to the screen the click started.
 */
package com.free.flashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** Shared set-up: one camera whose torch the app drives, and screens opened the way a user opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class FlashlightTest {
	protected Application app;
	private CameraManager cameraManager;

	@Before
	public void addCamera() {
		app = RuntimeEnvironment.getApplication();
		cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
		// With only this camera registered, "0" is the first id in getCameraIdList, which is the
		// id CommonActivity switches.
		shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
	}

	protected boolean torch() {
		return shadowOf(cameraManager).getTorchMode("0");
	}

	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static MainActivity main() {
		return Robolectric.setupActivity(MainActivity.class);
	}

	/** Clicks buttonId on from and starts the screen that the click asked for. */
	protected static <T extends Activity> T open(Activity from, int buttonId, Class<T> screen) {
		from.findViewById(buttonId).performClick();
		// Robolectric records started activities instead of launching them, so the intent is taken
		// and the screen is built by hand with it, which keeps its extras.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
