/*
 * Types text into the Morse screen, sends it, and samples the torch once per 200 ms unit.
 */
package com.free.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

public class MorseActivityTest extends FlashlightTest {
	private MorseActivity send(MorseActivity activity, String text) {
		((EditText) activity.findViewById(R.id.edtMorse)).setText(text);
		activity.findViewById(R.id.btnSend).performClick();
		idleFor(0);
		return activity;
	}

	@Test
	public void sosFlashesThreeShortThreeLongThreeShort() {
		send(open(main(), R.id.btnMorse, MorseActivity.class), "SOS");
		// One character for each 200 ms unit: 1 while the torch is on.
		StringBuilder units = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			units.append(torch() ? '1' : '0');
			idleFor(200);
		}
		// SOS reads dot, gap, dot, gap, dot, then a three-unit letter gap, then three three-unit
		// dashes with one-unit gaps, another letter gap, S again, and silence.
		assertEquals("101010001110111011100010101000", units.toString());
	}

	@Test
	public void sendingAgainStartsOverAndEmptyTextFlashesNothing() {
		MorseActivity activity = send(open(main(), R.id.btnMorse, MorseActivity.class), "T");
		assertTrue(torch());
		// Sending empty text clears the pending off step of T's dash and turns the torch off, and
		// nothing new is scheduled.
		send(activity, "");
		assertFalse(torch());
		idleFor(10000);
		assertFalse(torch());
	}
}
