package com.free.flashlight;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;

/**
 * Base screen that gives its subclasses the device's last known position: the GPS provider's,
 * else the network's, or null when none is known. Callers hold the location permission.
 */
public class GPSTracker extends Activity {
	protected Location getLocation() {
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
}
