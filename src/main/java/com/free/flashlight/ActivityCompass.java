package com.free.flashlight;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Points the compass image at the heading from the orientation sensor. The listener is registered
 * only between onResume and onPause.
 */
public class ActivityCompass extends GPSTracker implements SensorEventListener{
	private ImageView image;
	private float currentDegree = 0f;
	private SensorManager mSensorManager;
	private Button btnOpenMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_compass);

		image = (ImageView) findViewById(R.id.imageViewCompass);
		btnOpenMap=(Button)findViewById(R.id.btnOpenMap);
		btnOpenMap.setOnClickListener(clickOpenToMap);

		// initialize your android device sensor capabilities
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	View.OnClickListener clickOpenToMap=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent iMap=new Intent(ActivityCompass.this, MapsActivity.class);
			startActivity(iMap);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		// for the system's orientation sensor registered listeners
		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_GAME);

	}

	@Override
	protected void onPause() {
		super.onPause();

		// to stop the listener and save battery
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		// get the angle around the z-axis rotated
		float degree = Math.round(event.values[0]);

		// The dial turns against the device heading, so its north mark keeps facing north. For
		// example, a heading of 90 rotates the image to -90.
		float target = -degree;
		// create a rotation animation (reverse turn degree degrees)
		RotateAnimation ra = new RotateAnimation(
				currentDegree, 
				target,
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF,
				0.5f);

		// how long the animation will take place
		ra.setDuration(210);

		// keep the final rotation after the animation ends
		ra.setFillAfter(true);

		// Start the animation
		image.startAnimation(ra);
		// The next animation starts from this angle, so successive readings chain without a jump
		// back to zero.
		currentDegree = target;

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

}
