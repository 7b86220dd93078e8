/*
 * Receives location results from the Play services location client and routes the latest fix to
 * one of two consumers, chosen by the byte given at construction. With 0, the receiver is a
 * producer coroutine, and each fix is offered to its channel with trySend, which never suspends
 * the callback and ignores a failed send. With any other value, the receiver is a
 * PlannerMapFragment, and a MarkerEvent built from the fix becomes the user-location state in its
 * planner view model.
 */
package tech.bralafen.navigation.android;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel;
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerMapFragment;
import com.cyrolix.bikeapp.ui.map.ManualLocationProvider;
import com.cyrolix.bikeapp.ui.map.ManualLocationProvider$Companion;

import kotlinx.coroutines.channels.ProducerCoroutine;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.StateFlowImpl;

import tech.bralafen.navigation.base.navigation.MarkerEvent;

public final class PlayLocationProvider$locations$1$callback$1 extends LocationCallback {
    // 0: forwards locations to a callbackFlow producer; otherwise updates the planner map's user location
    public final byte classId;
    /**
     * The runtime type must match classId: a ProducerCoroutine for 0 and a PlannerMapFragment
     * otherwise. A mismatch makes the casts throw ClassCastException.
     */
    public final Object receiver;

    public PlayLocationProvider$locations$1$callback$1(Object object, byte b) {
        super();
        this.classId = b;
        this.receiver = object;
    }

    public final void onLocationResult(LocationResult locationResult) {
        locationResult.getClass();
        switch (this.classId) {
            case 0: {
                Location location = locationResult.getLastLocation();
                // getLastLocation can return null when the result holds no fix, in which case
                // nothing is sent or updated.
                if (location != null) {
                    ((ProducerCoroutine) (ProducerScope) this.receiver)._channel.trySend_JP2dKIU(location);
                    return;
                }
                return;
            }
            default: {
                Location location = locationResult.getLastLocation();
                if (location != null) {
                    PlannerMapFragment plannerMapFragment = (PlannerMapFragment) this.receiver;
                    PlannerViewModel plannerViewModel = plannerMapFragment.getPlannerViewModel$4();
                    ManualLocationProvider.Companion.getClass();
                    MarkerEvent markerEvent = ManualLocationProvider$Companion.toMarkerEvent(location);
                    StateFlowImpl stateFlowImpl = plannerViewModel._userLocation;
                    stateFlowImpl.getClass();
                    // A null expected state makes this an unconditional replacement of the state
                    // value, the same path the StateFlow value setter takes.
                    stateFlowImpl.updateState(null, markerEvent);
                    return;
                }
                return;
            }
        }
    }
}
