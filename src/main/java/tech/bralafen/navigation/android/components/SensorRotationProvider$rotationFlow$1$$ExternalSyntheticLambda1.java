/*
 * A zero-argument callback that performs one of two teardown actions, chosen by classId, and
 * returns Unit. With classId 0 it unregisters the stored SensorRotationProvider$Listener from the
 * stored provider's sensorManager. Any other value removes the stored attach-state listener from
 * the stored AbstractComposeView.
 */
package tech.bralafen.navigation.android.components;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.core.view.insets.SystemBarStateMonitor$3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SensorRotationProvider$rotationFlow$1$$ExternalSyntheticLambda1 implements Function0 {

    /**
     * Selects the action in invoke(); first and second are cast to what that action expects, so a
     * mismatch throws ClassCastException.
     */
    public final byte classId;
    public final Object first;
    public final Object second;

    public SensorRotationProvider$rotationFlow$1$$ExternalSyntheticLambda1(Object firstElement, Object secondElement, byte b) {
        this.classId = b;
        this.first = firstElement;
        this.second = secondElement;
    }

    @Override
    public final Object invoke() {
        byte classId = this.classId;
        Unit unit = Unit.INSTANCE;
        Object secondElement = this.second;
        Object firstElement = this.first;
        switch (classId) {
            case 0:
                SensorRotationProvider sensorRotationProvider = (SensorRotationProvider) firstElement;
                sensorRotationProvider.sensorManager.unregisterListener((SensorRotationProvider$Listener) secondElement);
                return unit;
            default:
                ((AbstractComposeView) firstElement).removeOnAttachStateChangeListener((SystemBarStateMonitor$3) secondElement);
                return unit;
        }
    }
}
