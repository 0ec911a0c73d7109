/*
 * Detects shakes from accelerometer readings and calls the registered OnShakeListener. The
 * constructor starts listening at once; stop() unregisters, and start() registers again with a
 * fresh baseline. Each accepted reading is compared with the previous accepted one, and readings
 * that arrive closer together than UPDATE_INTERVAL_TIME are ignored.
 */
package com.lanrerix.client.component;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇检测：监听加速度传感器，两次读数间的速度超过阈值时回调 OnShakeListener。
 * 创建后即开始监听，stop 停止，start 重新开始。
 */
public class ShakeListener implements SensorEventListener {
	/** 速度阈值，越大越难触发 */
	private static final int SPEED_THRESHOLD = 3000;
	/** 两次检测的最短间隔（毫秒） */
	private static final int UPDATE_INTERVAL_TIME = 70;

	private SensorManager sensorManager;
	private Sensor sensor;
	private OnShakeListener onShakeListener;
	private Context mContext;
	/**
	 * The last accepted reading for each axis. A lastUpdateTime of 0 marks that no baseline exists
	 * yet.
	 */
	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastUpdateTime;

	public interface OnShakeListener {
		public void onShake();
	}

	public ShakeListener(Context c) {
		mContext = c;
		start();
	}

	/**
	 * 开始监听；没有加速度传感器时不做任何事
	 */
	public void start() {
		sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (sensor != null) {
			// 重新开始时不拿上一轮的读数比较
			lastUpdateTime = 0;
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentUpdateTime = System.currentTimeMillis();
		// After start() the interval is huge because lastUpdateTime is 0, so the first reading
		// always passes the interval check.
		long timeInterval = currentUpdateTime - lastUpdateTime;
		if (timeInterval < UPDATE_INTERVAL_TIME) {
			return;
		}
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// The first reading only becomes the baseline, because its deltas would otherwise be
		// measured from zero or stale fields.
		boolean first = lastUpdateTime == 0;
		lastUpdateTime = currentUpdateTime;
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;
		if (first) {
			return;
		}
		// 单位时间内加速度的变化量（放大 10000 倍）
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)
				/ timeInterval * 10000;
		// Example: deltas with magnitude 25 over 80 ms give 25 / 80 * 10000 = 3125, which reaches
		// the threshold of 3000 and fires onShake.
		if (speed >= SPEED_THRESHOLD && onShakeListener != null) {
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
