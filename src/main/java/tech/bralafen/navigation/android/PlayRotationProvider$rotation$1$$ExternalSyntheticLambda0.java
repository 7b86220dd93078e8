/*
 * Stores the ProducerScope of a rotation flow inside an object typed as a Play services
 * DeviceOrientationListener.
 */
package tech.bralafen.navigation.android;

import com.google.android.gms.location.DeviceOrientationListener;

import kotlinx.coroutines.channels.ProducerScope;

public final class PlayRotationProvider$rotation$1$$ExternalSyntheticLambda0 implements DeviceOrientationListener {
    public final ProducerScope scope;

    public PlayRotationProvider$rotation$1$$ExternalSyntheticLambda0(ProducerScope scope) {
        super();
        this.scope = scope;
    }

}
