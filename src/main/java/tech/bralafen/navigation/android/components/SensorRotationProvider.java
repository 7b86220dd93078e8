/*
 * Exposes device heading as a flow fed by the rotation sensor of the given service. The
 * constructor looks up the sensor manager and its default type-11 sensor, then shares a callback
 * flow on a Default-dispatcher scope. SensorRotationProvider$Listener reads context, bearingHolder
 * and MIN_DIFF from here.
 */
package tech.bralafen.navigation.android.components;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.compose.foundation.layout.SplineBasedFloatDecayAnimationSpec;

import com.cyrolix.bikeapp.location.NavigationService;

import io.ktor.http.cio.CIOMultipartDataBase;

import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt__DelayKt$sample$2$1$2;
import kotlinx.coroutines.flow.ReadonlySharedFlow;
import kotlinx.coroutines.flow.StartedWhileSubscribed;
import kotlinx.coroutines.flow.StateFlowKt;

import tech.bralafen.navigation.core.RotationProvider;

import kotlin.jvm.internal.Ref;

public final class SensorRotationProvider implements RotationProvider {

    /**
     * 3.5 degrees in radians, about 0.0611; the smallest bearing change the listener accepts.
     */
    public static final float MIN_DIFF = (float) Math.toRadians(3.5);
    public final NavigationService context;
    public final SensorManager sensorManager;
    public final Sensor rotationVectorSensor;
    public final ReadonlySharedFlow rotationFlow;
    /**
     * Mutable and read by the listener on every event; while it is null, nothing is dispatched.
     */
    public Ref.FloatRef bearingHolder;

    public SensorRotationProvider(NavigationService service) {
        CIOMultipartDataBase scope = AwaitKt.CoroutineScope(Dispatchers.Default);
        context = service;
        Object systemService = service.getSystemService("sensor");
        systemService.getClass();
        sensorManager = (SensorManager) systemService;
        // getDefaultSensor returns null on devices without this sensor type.
        rotationVectorSensor = sensorManager.getDefaultSensor(11);
        // Starts with the first collector and stops as soon as the last one leaves; the single
        // replayed value expires 5000 ms after that.
        rotationFlow = StateFlowKt.shareIn(StateFlowKt.callbackFlow(new FlowKt__DelayKt$sample$2$1$2(this, null, (byte) 16)), scope, new StartedWhileSubscribed(0L, 5000L), 1);
    }

    @Override
    public final Flow rotation() {
        // Every caller gets the same shared flow, so all collectors share one upstream.
        return rotationFlow;
    }
}
