/*
 * Turns rotation-sensor events into a screen-relative heading in degrees and passes it to a
 * callback. Each event fills the reused 3x3 matrix. The current display rotation then picks which
 * matrix column and sign to read, and atan2 of that pair gives a bearing in radians. The bearing
 * is stored in the provider's shared bearingHolder only when it has moved by at least
 * SensorRotationProvider.MIN_DIFF, and the stored value is dispatched on every handled event.
 */
package tech.bralafen.navigation.android.components;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.WindowManager;


import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import timber.log.Timber;

public final class SensorRotationProvider$Listener implements SensorEventListener {

    /**
     * Row-major 3x3 matrix, overwritten in place by every matching event, so its contents only
     * hold for the event being handled.
     */
    public final float[] deviceRotationMatrix;
    public final SensorRotationProvider provider;
    public final Function1<Float, ?> dispatchChange;

    /**
     * The provider supplies the context used for the display lookup and the bearingHolder read on
     * every event.
     */
    public SensorRotationProvider$Listener(SensorRotationProvider provider, Function1<Float, ?> dispatchChange) {
        this.provider = provider;
        this.dispatchChange = dispatchChange;
        deviceRotationMatrix = new float[9];
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
        // getClass() throws NullPointerException for a null sensor before anything else runs.
        sensor.getClass();
        // Only logs for type 11, the type the provider requests as its default sensor; accuracy
        // changes never alter the bearing.
        if (sensor.getType() == 11) {
            Timber.Forest.v("accuracy changed: %d", Integer.valueOf(i));
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        Pair pair;
        int rotation;
        Integer one = 1;
        Integer minusOne = -1;
        Integer zero = 0;
        sensorEvent.getClass();
        // Events from any other sensor type are ignored and dispatch nothing.
        if (sensorEvent.sensor.getType() == 11) {
            float[] values = sensorEvent.values;
            float[] matrix = this.deviceRotationMatrix;
            SensorManager.getRotationMatrixFromVector(matrix, values);
            SensorRotationProvider sensorRotationProvider = this.provider;
            Context context = sensorRotationProvider.context;
            // API 30 and up read the rotation of display 0 through DisplayManager, and older
            // versions use the WindowManager default display.
            if (Build.VERSION.SDK_INT >= 30) {
                Object systemService = context.getSystemService("display");
                systemService.getClass();
                rotation = ((DisplayManager) systemService).getDisplay(0).getRotation();
            } else {
                Object windowService = context.getSystemService("window");
                windowService.getClass();
                rotation = ((WindowManager) windowService).getDefaultDisplay().getRotation();
            }
            // Matrix index and sign to use for the current screen rotation
            if (rotation != 0) {
                if (rotation != 1) {
                    if (rotation != 2) {
                        if (rotation != 3) {
                            // Any other value drops the event without touching the stored bearing
                            // or calling dispatchChange.
                            Timber.Forest.w("Invalid screen rotation value: %d", rotation);
                            return;
                        }
                        pair = new Pair(one, one);
                    } else {
                        pair = new Pair(zero, minusOne);
                    }
                } else {
                    pair = new Pair(one, minusOne);
                }
            } else {
                pair = new Pair(zero, one);
            }
            // index picks column 0 or 1 of the first two matrix rows (matrix[index] and
            // matrix[index + 3]), and sign negates both for rotations 1 and 2.
            int index = ((Number) pair.getFirst()).intValue();
            float sign = ((Number) pair.getSecond()).intValue();
            float x = matrix[index] * sign;
            // Example: rotation 0 with the identity matrix gives index 0, sign 1, x = 1 and
            // matrix[3] = 0, so the bearing is -atan2(0, 1) = 0 radians.
            float bearing = -(float) Math.atan2(matrix[index + 3] * sign, x);
            Ref.FloatRef bearingHolder = sensorRotationProvider.bearingHolder;
            // With no holder set, the event still refreshes the matrix but dispatches nothing.
            if (bearingHolder != null) {
                // NaN means there is no bearing yet, so the first reading is always taken. With
                // 0.10 stored, a new 0.13 differs by less than about 0.061, so 0.10 is kept and
                // dispatched again.
                if (Float.isNaN(bearingHolder.element) || Math.abs(bearingHolder.element - bearing) >= SensorRotationProvider.MIN_DIFF) {
                    bearingHolder.element = bearing;
                }
                // Dispatches the stored value, not the fresh reading; 0.10 rad is about 5.73
                // degrees.
                float degrees = (float) Math.toDegrees(bearingHolder.element);
                this.dispatchChange.invoke(Float.valueOf(degrees));
            }
        }
    }
}
