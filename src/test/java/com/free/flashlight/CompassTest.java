/*
 * Tests the compass screen and the map screen it opens. Before each test a fake orientation sensor
 * is registered. turnTo feeds in one heading and reads, by reflection, the start and end angles of
 * the dial's rotation. The map tests either seed a last known GPS position or leave none, and
 * drive the permission flow by hand.
 */
package com.free.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.animation.Animation;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

public class CompassTest extends FlashlightTest {
	private Sensor orientation;

	@Before
	public void addOrientationSensor() {
		orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(orientation);
	}

	private ActivityCompass compass() {
		return open(main(), R.id.btnCompass, ActivityCompass.class);
	}

	/**
	 * The dial is expected to turn from its previous angle to minus the heading: 90 gives 0 to
	 * -90, then 180 gives -90 to -180.
	 */
	private void turnTo(ActivityCompass activity, float heading, float from, float to) {
		activity.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(orientation)
				.setValues(new float[] { heading, 0, 0 }).setTimestamp(1).build());
		Animation turn = activity.findViewById(R.id.imageViewCompass).getAnimation();
		// mFromDegrees and mToDegrees are private fields of the rotation animation, and a delta of
		// 0 demands exact values.
		assertEquals(from, (float) ReflectionHelpers.getField(turn, "mFromDegrees"), 0);
		assertEquals(to, (float) ReflectionHelpers.getField(turn, "mToDegrees"), 0);
	}

	@Test
	public void readingsTurnTheDialAgainstTheHeading() {
		ActivityCompass activity = compass();
		turnTo(activity, 90, 0, -90);
		turnTo(activity, 180, -90, -180);
	}

	@Test
	public void mapAsksForPermissionThenShowsLastKnownPosition() {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(48.5);
		location.setLongitude(2.25);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		MapsActivity map = open(compass(), R.id.btnOpenMap, MapsActivity.class);
		// Permission is not granted yet, so MapsActivity must have asked for it instead of showing
		// a position.
		assertNotNull(shadowOf(map).getLastRequestedPermission());

		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// Robolectric does not answer the permission request, so the result is delivered by hand.
		map.onRequestPermissionsResult(1, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
				new int[] { PackageManager.PERMISSION_GRANTED });
		// Latitude and longitude are doubles joined with ", ", so 48.5 and 2.25 print as "48.5,
		// 2.25".
		assertEquals("48.5, 2.25", ((TextView) map.findViewById(R.id.txtPosition)).getText().toString());
	}

	@Test
	public void mapSaysSoWhenNoPositionIsKnown() {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		MapsActivity map = open(compass(), R.id.btnOpenMap, MapsActivity.class);
		// With no location, showPosition leaves the view untouched, so the no_position text must
		// be the view's initial text.
		assertEquals(map.getString(R.string.no_position), ((TextView) map.findViewById(R.id.txtPosition)).getText().toString());
	}

	@Test
	public void backClosesCompass() {
		ActivityCompass activity = compass();
		activity.findViewById(R.id.btnBack).performClick();
		assertTrue(activity.isFinishing());
	}
}
