package com.free.flashlight;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.free.flashlight.common.CommonActivity;

/**
 * Flashes the typed text in Morse code with the torch: a dot is one UNIT, a dash three, with one
 * unit between the signals of a letter, three between letters and seven between words. Only
 * letters and digits have a code; other characters are skipped.
 */
public class MorseActivity extends Activity {
	private static final long UNIT = 200;
	// A to Z, then 0 to 9.
	private static final String[] CODES = { ".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..",
			".---", "-.-", ".-..", "--", "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--",
			"-..-", "-.--", "--..", "-----", ".----", "..---", "...--", "....-", ".....", "-....", "--...",
			"---..", "----." };
	private final Handler handler = new Handler(Looper.getMainLooper());
	private EditText edtMorse;

	private final Runnable flashOn = new Runnable() {
		@Override
		public void run() {
			CommonActivity.turnFlashlightOn(MorseActivity.this);
		}
	};
	private final Runnable flashOff = new Runnable() {
		@Override
		public void run() {
			CommonActivity.turnFlashlightOff(MorseActivity.this);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_morse);
		edtMorse = (EditText) findViewById(R.id.edtMorse);
		findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(edtMorse.getText().toString());
			}
		});
	}

	/** Drops any signal still running, then schedules each flash of the text from now. */
	private void send(String text) {
		stopSignal();
		long time = 0, gap = 0;
		for (char c : text.toUpperCase().toCharArray()) {
			if (c == ' ' && gap > 0)
				gap = 7 * UNIT;
			String code = c >= 'A' && c <= 'Z' ? CODES[c - 'A'] : c >= '0' && c <= '9' ? CODES[26 + c - '0'] : "";
			for (char signal : code.toCharArray()) {
				time += gap;
				handler.postDelayed(flashOn, time);
				time += signal == '.' ? UNIT : 3 * UNIT;
				handler.postDelayed(flashOff, time);
				gap = UNIT;
			}
			if (!code.isEmpty())
				gap = 3 * UNIT;
		}
	}

	private void stopSignal() {
		handler.removeCallbacksAndMessages(null);
		CommonActivity.turnFlashlightOff(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopSignal();
	}
}
