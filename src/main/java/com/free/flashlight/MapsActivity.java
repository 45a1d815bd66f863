package com.free.flashlight;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Stand-in for a map: no map renderer is had here, so the screen shows the last known position's
 * latitude and longitude as text, or the no_position message when none is known. It asks for the
 * location permission at run time when it is not granted.
 */
public class MapsActivity extends GPSTracker {
	private TextView txtPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_maps);
		txtPosition = (TextView) findViewById(R.id.txtPosition);

		if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			showPosition();
		else
			requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			showPosition();
	}

	private void showPosition() {
		Location location = getLocation();
		if (location != null)
			txtPosition.setText(location.getLatitude() + ", " + location.getLongitude());
	}
}
