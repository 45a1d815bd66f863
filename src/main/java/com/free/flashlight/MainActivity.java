package com.free.flashlight;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.free.flashlight.common.CommonActivity;
import com.free.flashlight.receiver.ScreenReceiver;
import com.free.flashlight.service.FlashService;
import com.unity3d.adx.service.AdsExchange;

/**
 * Main screen with a power toggle and mode buttons. The mode lives in view tags: btnLight "1"
 * means steady, btnSOS "1" means SOS, and btnBlink "1", "2" or "3" means a blink speed. Each click
 * handler sets its own button's tag and resets the others to "0".
 */
public class MainActivity extends GPSTracker {
	private static final String TAG = "MainActivity";
	public static MainActivity instance;
	private Context context;

	private ImageView imgRound, imgRound1;
	private SharedPreferences preferences;
	public ToggleButton btnMain;
	private Button btnSOS, btnLight, btnColor, btnSetting,btnBlink,btnCompass,btnMorse;
	private Intent intent;
	private ScreenReceiver mReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is set, so it comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		AdsExchange.Init(getApplicationContext(), "demo_publisher", "flashlight");
		// An khi ứng dụng được bật lên
		AdsExchange.StopExChange(getApplicationContext());
		Log.v("EX", "CREATE");
		
		// Screen-off broadcasts reach only receivers registered at runtime, not ones declared in
		// the manifest.
		IntentFilter screenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		mReceiver = new ScreenReceiver();
        registerReceiver(mReceiver, screenStateFilter);
        
		// Static reference, overwritten on every create.
		instance = this;
		preferences = getSharedPreferences("flash_preferences", MODE_PRIVATE);
		context = getApplicationContext();
		
		imgRound = (ImageView) findViewById(R.id.imgRound);
		imgRound1 = (ImageView) findViewById(R.id.imgRound1);
		btnMain = (ToggleButton) findViewById(R.id.btnMain);
		btnSOS = (Button) findViewById(R.id.btnSos);
		btnLight = (Button) findViewById(R.id.btnFlash);
		btnSetting=(Button)findViewById(R.id.btnSetting);
		btnSetting.setOnClickListener(onClickMoveSetting);
		btnColor = (Button) findViewById(R.id.btnColor);
		
		btnCompass=(Button)findViewById(R.id.btnCompass);
		btnCompass.setOnClickListener(onClickMoveCompass);
		
		btnMorse=(Button)findViewById(R.id.btnMorse);
		btnMorse.setOnClickListener(onClickMoveMorse);

		// Steady light is the default mode at launch.
		btnLight.setTag("1");
		btnLight.setBackground(getResources().getDrawable(R.drawable.ic_light_press));
		btnBlink = (Button) findViewById(R.id.btnBlink);


		// If the auto-on setting is enabled, turn the flash on at start
		if((preferences != null) && "true".equals(preferences.getString("KEY_ON", "")))
		{
			// This runs before the change listener is attached, so the listener does not fire. The
			// flash is turned on directly here instead.
			btnMain.setChecked(true);
			startAnimation();
			CommonActivity.turnFlashlightOn(this);
		}

		btnMain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Log.d("btnMain.setOn", "" + isChecked);
				if (isChecked == true) {
					startAnimation();
					// Modes are checked in order: steady, then SOS, then blink. With no mode tag
					// set, turning on only starts the animation.
					if("1".equals(btnLight.getTag()))
						CommonActivity.turnFlashlightOn(MainActivity.this);
					else if("1".equals(btnSOS.getTag()))
						functionBlink("150");
					else if("1".equals(btnBlink.getTag()) || "2".equals(btnBlink.getTag()) || "3".equals(btnBlink.getTag()) ){
						// The delay falls as the tag rises: "1" gives 200, "2" gives 140, "3"
						// gives 90. These match the values used by the blink click handler.
						String blinkDelay = "";
						blinkDelay = "1".equals(btnBlink.getTag()) ? "200" : blinkDelay;
						blinkDelay = "2".equals(btnBlink.getTag()) ? "140" : blinkDelay;
						blinkDelay = "3".equals(btnBlink.getTag()) ? "90" : blinkDelay;
						functionBlink(blinkDelay);
					}
				} else {
					closeAnimation();
					// SOS and blink run through FlashService, so they are stopped with killFlash.
					// In SOS mode the blink tag is "0", so the else branch below also calls
					// turnFlashlightOff.
					if("1".equals(btnSOS.getTag()) ) {
						Log.d("btnSOS.isChecked()", ""+ btnSOS.getTag());
						CommonActivity.killFlash(MainActivity.this);
					}
					if("1".equals(btnBlink.getTag()) || "2".equals(btnBlink.getTag()) || "3".equals(btnBlink.getTag())) {
						Log.d("btnBlink.isChecked()", ""+ btnSOS.getTag());
						CommonActivity.killFlash(MainActivity.this);
					}
					else
						CommonActivity.turnFlashlightOff(MainActivity.this);
				}
			}
		});

		
		btnSOS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the mode that is already active does nothing.
				if (!"1".equals(v.getTag())) {
					btnSOS.setBackground(getResources().getDrawable(R.drawable.ic_sos_press7));
					btnSOS.setTag("1");
					
					imgRound.setBackground(getResources().getDrawable(R.drawable.ic_vongtronsos));
					imgRound1.setBackground(getResources().getDrawable(R.drawable.ic_vongtronsos));

					btnMain.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_main));
					btnLight.setBackground(getResources().getDrawable(R.drawable.ic_light));
					btnLight.setTag("0");
					
					btnBlink.setBackground(getResources().getDrawable(R.drawable.ic_blink));
					btnBlink.setTag("0");
					if (btnMain.isChecked() == true) {
						functionBlink("150");
					}
				}
			}
		});
		btnLight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!"1".equals(v.getTag())) {
					btnLight.setBackground(getResources().getDrawable(R.drawable.ic_light_press));
					btnLight.setTag("1");
					
					imgRound.setBackground(getResources().getDrawable(R.drawable.ic_vongtron));
					imgRound1.setBackground(getResources().getDrawable(R.drawable.ic_vongtron));

					btnSOS.setBackground(getResources().getDrawable(R.drawable.ic_sos));
					btnSOS.setTag("0");
					
					btnBlink.setBackground(getResources().getDrawable(R.drawable.ic_blink));
					btnBlink.setTag("0");
					btnMain.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_power));

					if (btnMain.isChecked() == true) {
						// Stops any running SOS or blink service before switching to steady light.
						CommonActivity.killFlash(MainActivity.this);	//Kill flash when sos running animation
						CommonActivity.turnFlashlightOn(MainActivity.this);
					}
				}
			}
		});

		btnBlink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v.getTag() != null)
					Log.d("btnBlink.getTag", v.getTag().toString());

				imgRound.setBackground(getResources().getDrawable(R.drawable.ic_vongtron));
				imgRound1.setBackground(getResources().getDrawable(R.drawable.ic_vongtron));

				// The tag cycles from null, empty or "0" to "1", then "2", then "3", and back to
				// "1". Each step restarts blinking at 200, 140 or 90 when the power toggle is on.
				if(v.getTag() == null || "".equals(v.getTag().toString()) || "0".equals(v.getTag())){
					btnBlink.setBackground(getResources().getDrawable(R.drawable.ic_blink_press_2));
					btnBlink.setTag("1");

					btnSOS.setBackground(getResources().getDrawable(R.drawable.ic_sos));
					btnSOS.setTag("0");

					btnLight.setBackground(getResources().getDrawable(R.drawable.ic_light));
					btnMain.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_power));

					btnLight.setTag("0");
					if (btnMain.isChecked() == true) {
						functionBlink("200");
					}
				}
				else if("1".equals(v.getTag().toString())){
					btnBlink.setBackground(getResources().getDrawable(R.drawable.ic_blink_press_2));
					btnBlink.setTag("2");

					btnSOS.setBackground(getResources().getDrawable(R.drawable.ic_sos));
					btnSOS.setTag("0");

					btnLight.setBackground(getResources().getDrawable(R.drawable.ic_light));
					btnMain.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_power));

					btnLight.setTag("0");
					if (btnMain.isChecked() == true) {
						functionBlink("140");
					}
				}
				else if("2".equals(v.getTag().toString())){
					btnBlink.setBackground(getResources().getDrawable(R.drawable.ic_blink_press_2));
					btnBlink.setTag("3");

					btnSOS.setBackground(getResources().getDrawable(R.drawable.ic_sos));
					btnSOS.setTag("0");

					btnLight.setBackground(getResources().getDrawable(R.drawable.ic_light));
					btnMain.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_power));

					btnLight.setTag("0");
					if (btnMain.isChecked() == true) {
						functionBlink("90");
					}
				}
				else if("3".equals(v.getTag().toString())){
					btnBlink.setBackground(getResources().getDrawable(R.drawable.ic_blink_press_2));
					btnBlink.setTag("1");

					btnSOS.setBackground(getResources().getDrawable(R.drawable.ic_sos));
					btnSOS.setTag("0");

					btnLight.setBackground(getResources().getDrawable(R.drawable.ic_light));
					btnMain.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_power));

					btnLight.setTag("0");
					if (btnMain.isChecked() == true) {
						functionBlink("200");
					}
				}
			}
		});
	}
	
	View.OnClickListener onClickMoveSetting=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent iSetting=new Intent(MainActivity.this, ActivitySetting.class);
			startActivity(iSetting);
		}
	};
	
	View.OnClickListener onClickMoveMorse=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent iMorse=new Intent(MainActivity.this, MorseActivity.class);
			startActivity(iMorse);
		}
	};
	
	View.OnClickListener onClickMoveCompass=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent iCompass=new Intent(MainActivity.this, ActivityCompass.class);
			startActivity(iCompass);
		}
	};

	/********* Rotate the two ring images in opposite directions ********/
	private void startAnimation() {
		// The two rings turn in opposite directions, one full turn per 7000 ms, repeating until
		// closeAnimation clears them.
		RotateAnimation rotate = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate.setDuration(7000);
		rotate.setRepeatCount(RotateAnimation.INFINITE);
		imgRound.startAnimation(rotate);

		rotate = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(7000);
		rotate.setRepeatCount(RotateAnimation.INFINITE);
		imgRound1.startAnimation(rotate);
	}

	private void closeAnimation() {
		imgRound.clearAnimation();
		imgRound1.clearAnimation();
	}

	/**
	 * intent is non-null only after a first launch. From then on, any earlier flash service is
	 * killed before a new one starts with the new delay.
	 */
	private void functionBlink(String blinkDelay) {
		if (intent != null) {
			CommonActivity.killFlash(MainActivity.this);
		}
		intent = new Intent(MainActivity.this, FlashService.class);
		intent.putExtra("blinkDelay", blinkDelay);
		startService(intent);
	}

	@Override
	protected void onPause() {
		// The exchange is started here and stopped in onResume and onCreate, so it is active only
		// while this screen is not in the foreground.
		super.onPause();
		// Khi ứng dụng bị dừng lại
		AdsExchange.StartExChange(getApplicationContext(), "demo_publisher",
				"flashlight");
		Log.v("EX", "PAUSE");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Khi ứng dụng hoạt động trở lại
		AdsExchange.StopExChange(getApplicationContext());
		Log.v("EX", "RESUME");
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}
}
