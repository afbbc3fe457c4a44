package sdk.fannex.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Listens to the accelerometer and tells its OnShakeListener of a shake: a jolt of more than
 * SHAKE_G times gravity. Jolts closer than a second to the last shake count as the same shake.
 */
public class ShakeEventListener implements SensorEventListener {

    private static final float SHAKE_G = 2.5f;
    private static final long SHAKE_INTERVAL_MS = 1000;

    public interface OnShakeListener {
        void onShake();
    }

    private OnShakeListener onShakeListener;
    private long lastShakeTime = -SHAKE_INTERVAL_MS;

    public void setOnShakeListener(OnShakeListener listener) {
        this.onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        long now = SystemClock.elapsedRealtime();
        if (g > SHAKE_G && now - lastShakeTime >= SHAKE_INTERVAL_MS) {
            lastShakeTime = now;
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
