/*
 * Tests the shake screen with a shadow accelerometer. A resting reading followed by a large one
 * must vibrate with a fixed pattern, unregister every sensor listener and show no toast yet. Two
 * more seconds of main-looper time must then bring a toast and one listener back. The
 * accelerometer is added to the shadow SensorManager before the activity is built, so the activity
 * can register against it.
 */
package com.lanrerix.client.ui.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.lanrerix.client.ScreenTest;

/** Shake: a shake of the phone vibrates and animates, then listens again after two seconds. */
public class TaskScreensTest extends ScreenTest {

	/**
	 * Builds one accelerometer event whose values array is x, y and z in that order.
	 */
	private static SensorEvent reading(Sensor sensor, float x, float y, float z) {
		return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { x, y, z }).build();
	}

	@Test
	public void aShakeVibratesAndRearmsAfterTwoSeconds() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowSensors.addSensor(accelerometer);
		ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class, new Intent()).setup().get();

		// The first reading is at rest, 9.8 on z only. The real sleep and the looper idle then let
		// 100 ms pass, both on the wall clock and on the main looper, before the jump to 200 on x
		// and y.
		shadowSensors.sendSensorEventToListeners(reading(accelerometer, 0f, 0f, 9.8f));
		Thread.sleep(100);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		shadowSensors.sendSensorEventToListeners(reading(accelerometer, 200f, 200f, 9.8f));

		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The vibration pattern must be exactly 300, 300, 500, 200. No listener may remain
		// registered, and no toast may have been shown yet.
		assertArrayEquals(new long[] { 300, 300, 500, 200 }, shadowOf(vibrator).getPattern());
		assertEquals(0, shadowSensors.getListeners().size());
		assertNull(ShadowToast.getTextOfLatestToast());

		// Only after two seconds of looper time does the toast appear and the single listener
		// return.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("HHHHHHHHHHHH", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowSensors.getListeners().size());
	}
}
