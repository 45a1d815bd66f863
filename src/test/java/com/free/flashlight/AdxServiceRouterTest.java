/*
 * Checks that the router's calls reach the service that matches the API level: AdxServiceJob at
 * the test's default level, and AdxService once the level is faked below O. checkRouting takes one
 * service through initialize, start, pause, resume, stop, stopSelfWithId, reset and shutdown, and
 * watches its static active flag and its controller.
 */
package com.free.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.unity3d.adx.service.service.AdxService;
import com.unity3d.adx.service.service.AdxServiceBase;
import com.unity3d.adx.service.service.AdxServiceJob;
import com.unity3d.adx.service.service.AdxServiceRouter;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class AdxServiceRouterTest extends FlashlightTest {
	private void checkRouting(AdxServiceBase service, BooleanSupplier active) {
		// The test expects initialize to give the newly built service a controller, which that
		// service's initializer creates.
		AdxServiceRouter.initialize(app);
		assertNotNull(service.controller);
		assertEquals(service.controller, AdxServiceRouter.getController());
		AdxServiceRouter.start();
		assertTrue(active.getAsBoolean());
		AdxServiceRouter.pause();
		assertFalse(active.getAsBoolean());
		AdxServiceRouter.resume();
		assertTrue(AdxServiceRouter.isServiceActive());
		AdxServiceRouter.stop();
		assertFalse(active.getAsBoolean());
		AdxServiceRouter.start();
		// stopSelfWithId only calls stop in AdxServiceBase, so the flag drops just as it does with
		// stop.
		AdxServiceRouter.stopSelfWithId(7);
		assertFalse(active.getAsBoolean());
		AdxServiceRouter.reset();
		assertNull(service.controller);
		AdxServiceRouter.shutdown();
		assertFalse(AdxServiceRouter.isServiceCreated());
	}

	@Test
	public void callsReachTheServiceOfTheRunningApiLevel() {
		checkRouting(new AdxServiceJob(), () -> AdxServiceJob.active);
		int sdk = Build.VERSION.SDK_INT;
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
		try {
			checkRouting(new AdxService(), () -> AdxService.active);
		} finally {
			// Restored in finally so that a failed check does not leave later tests on the faked
			// level.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}
}
