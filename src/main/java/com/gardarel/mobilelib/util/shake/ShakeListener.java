/*
 * Detects shakes from accelerometer events and calls the registered OnShakeListener. The
 * constructor registers at once with game-rate delivery, and unregister() stops delivery. Each
 * event that arrives at least 70 ms after the last accepted one is compared with the previous
 * reading, and a large enough change per millisecond fires onShake.
 */
package com.gardarel.mobilelib.util.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeListener implements SensorEventListener {
	private Context context = null;
	private SensorManager sensorManager = null;
	private Sensor sensor = null;
	private OnShakeListener listener = null;
	/**
	 * TIME_THRESHOLD (1500) is used as the cutoff for the computed speed, and SPEED_THRESHOLD (70)
	 * as the minimum gap between accepted events in milliseconds.
	 */
	private static final int TIME_THRESHOLD = 1500;
	private static final int SPEED_THRESHOLD = 70;
	private long lastUpdateTime = 0;
	private float lastX, lastY, lastZ;// 上一次的三个值

	public interface OnShakeListener {
		/**
		 * 硬件事件回调
		 */
		void onShake();
	}

	public ShakeListener(Context context) {
		this.context = context;
		register();
	}

	public void register() {
		// 获取传感器服务
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		// 注册传感器监听器
		if (sensor != null) {
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void unregister() {
		sensorManager.unregisterListener(this);
	}

	/**
	 * 设置硬件事件回调
	 */
	public void setOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentUpdateTime = System.currentTimeMillis();
		long timeInterval = currentUpdateTime - lastUpdateTime;
		// Events arriving less than 70 ms after the last accepted one are dropped without updating
		// the stored readings.
		if (timeInterval < SPEED_THRESHOLD)
			return;
		lastUpdateTime = currentUpdateTime;
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;
		// Speed is the change in the reading divided by elapsed ms, times 10000. For example, a
		// change of 12 over 80 ms gives 1500, which fires. On the first event the elapsed time is
		// measured from zero, so speed is tiny and nothing fires.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
				* deltaZ)
				/ timeInterval * 10000;
		if (speed >= TIME_THRESHOLD && listener != null)
			listener.onShake();
	}
}
