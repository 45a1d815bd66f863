package com.free.flashlight.common;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.util.Log;

import com.free.flashlight.service.FlashService;

/** Torch control through the first camera's torch mode, shared by the screens and FlashService. */
public class CommonActivity {
	private static final String TAG = "CommonActivity";

	public static void turnFlashlightOn(Context context) {
		setTorch(context, true);
	}

	public static void turnFlashlightOff(Context context) {
		setTorch(context, false);
	}

	/** Ends SOS or blinking at once: no pending blink step runs after this, and the torch is off. */
	public static void killFlash(Context context) {
		FlashService.stopBlinking();
		context.stopService(new Intent(context, FlashService.class));
		turnFlashlightOff(context);
	}

	private static void setTorch(Context context, boolean on) {
		CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		try {
			cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], on);
		} catch (CameraAccessException e) {
			Log.e(TAG, "torch", e);
		}
	}
}
