package com.free.flashlight;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Switch states are stored as the strings "true" or "false" under KEY_ON and KEY_KILL_FLASH in
 * flash_preferences. MainActivity reads the same file and keys.
 */
public class ActivitySetting extends AppCompatActivity {
	private FrameLayout frFlashtime,frAbout;
	private TextView txtTimeOff;
	private String[] singleChoiceItems;
	private Switch switchAuOn,switchKillFlash;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_setting);

		final SharedPreferences prefs = getSharedPreferences(
				"flash_preferences", MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		
		txtTimeOff=(TextView)findViewById(R.id.txtTimeOff);
		
		frFlashtime=(FrameLayout)findViewById(R.id.frFlashtime);
		frFlashtime.setOnClickListener(onClickShowTime);
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.frAbout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iAbout=new Intent(ActivitySetting.this, AboutActivity.class);
				startActivity(iAbout);
			}
		});
		switchAuOn=(Switch)findViewById(R.id.switchAuOn);
		switchKillFlash=(Switch)findViewById(R.id.switchKillFlash);

		// An absent key returns the default, which is not "true", so the switch starts unchecked.
		if("true".equals(prefs.getString("KEY_ON", "")))
			switchAuOn.setChecked(true);
		else
			switchAuOn.setChecked(false);

		if("true".equals(prefs.getString("KEY_KILL_FLASH", "")))
			switchKillFlash.setChecked(true);
		else
			switchKillFlash.setChecked(false);

		// Listeners are attached only after the initial setChecked calls, so loading the stored
		// state writes nothing back.
		switchAuOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// isChecked+"" yields "true" or "false", matching the equals("true") checks.
				// commit writes synchronously.
				editor.putString("KEY_ON", isChecked+"");
				editor.commit();
			}
		});

		switchKillFlash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				editor.putString("KEY_KILL_FLASH", isChecked+"");
				editor.commit();
			}
		});
	}
	
	//Show popup choose time off flash when continuous on
	View.OnClickListener onClickShowTime=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			showPopupChooseTime();
		}
	};
	private void showPopupChooseTime(){
		// The pick only changes the label text; nothing is saved. The dialog always opens with the
		// first item checked.
		singleChoiceItems = getResources().getStringArray(R.array.time_array);
	    new AlertDialog.Builder(this)
	    .setTitle("Automatic off")
	    .setSingleChoiceItems(singleChoiceItems, 0, 
	      new DialogInterface.OnClickListener() {   
	       public void onClick(DialogInterface dialogInterface, int i) {
	        txtTimeOff.setText(singleChoiceItems[i]);
	        // The dialog closes as soon as an item is picked, so the Ok and Cancel buttons add no
	        // action.
	        dialogInterface.cancel();
	       }
	      }
	    ).setPositiveButton("Ok", null).setNegativeButton("Cancel", null)
	    .show();
	}
}
