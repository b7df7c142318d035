package torromex.toiletman;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class AccelerometerManager {

	private static SensorManager sensorManager;
	private static AccelerometerListener listener;
	private static boolean running = false;

	/** Returns true if the manager is listening to the accelerometer */
	public static boolean isListening() {
		return running;
	}

	/** Unregisters listeners */
	public static void stopListening() {
		running = false;
		sensorManager.unregisterListener(sensorEventListener);
	}

	/** Returns true if at least one accelerometer sensor is available */
	public static boolean isSupported() {
		sensorManager = (SensorManager) ToiletMan.getContext().getSystemService(Context.SENSOR_SERVICE);
		return !sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).isEmpty();
	}

	/** Registers a listener and starts listening */
	public static void startListening(AccelerometerListener accelerometerListener) {
		listener = accelerometerListener;
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		running = sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	/** Hands each accelerometer reading to the listener */
	private static SensorEventListener sensorEventListener = new SensorEventListener() {

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) {
			listener.onAccelerationChanged(event.values[0], event.values[1], event.values[2]);
		}
	};
}
