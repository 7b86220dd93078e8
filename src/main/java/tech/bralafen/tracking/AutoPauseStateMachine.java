/*
 * Holds a small set of loosely typed public fields that different methods read as different types.
 * addLocation treats lastLineLocations and state as lists and manualResumeTime as a running total,
 * isPaused reads state as a ReadonlyStateFlow, and onDataChange reads state as a String key and
 * mutableState as a DatabaseReference. A given instance must therefore only be driven through the
 * methods that match how its fields were filled; any other call ends in a ClassCastException.
 */
package tech.bralafen.tracking;

import android.os.SystemClock;

import com.google.android.gms.common.internal.zzae;
import com.google.android.gms.internal.measurement.zzhs;
import com.google.android.gms.internal.measurement.zzid;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.cyrolix.bikeapp.data.repository.LocationSharingManager;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.builders.MapBuilder;

import kotlinx.coroutines.flow.ReadonlyStateFlow;

import timber.log.Timber;

public final class AutoPauseStateMachine implements ValueEventListener {
    public Serializable lastLineLocations;
    public long manualResumeTime;
    public Object mutableState;
    public Object state;
    public Object firstLocationOfProbablyRide;

    public AutoPauseStateMachine(zzpg firstLocationOfProbablyRide) {
        this.firstLocationOfProbablyRide = firstLocationOfProbablyRide;
    }

    /**
     * Starts the clock lazily: the first call records the current elapsed time and returns 0.
     * Later calls return whole seconds since then, truncated, so 2,500 ms gives 2.
     */
    public int getSecondsSinceManualResume() {
        if (this.manualResumeTime == 0) {
            this.manualResumeTime = SystemClock.elapsedRealtime();
        }
        return (int) ((SystemClock.elapsedRealtime() - this.manualResumeTime) / 1000);
    }

    public boolean isPaused() {
        return ((ReadonlyStateFlow) this.state).$$delegate_0.getValue() == AutoPauseState.PAUSE;
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onCancelled(DatabaseError databaseError) {
        // Throws a NullPointerException at once for a null error rather than later in the logging
        // call.
        databaseError.getClass();
        Timber.Forest.i(databaseError.toException());
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onDataChange(DataSnapshot dataSnapshot) {
        String key = (String) this.state;
        DatabaseReference databaseReference = (DatabaseReference) this.mutableState;
        // An existing snapshot gets timestampMs and location written under the key child; a
        // missing one ends the sharing session instead.
        if (dataSnapshot.exists()) {
            databaseReference.child(key).child("timestampMs").setValue(Long.valueOf(this.manualResumeTime));
            databaseReference.child(key).child("location").setValue((MapBuilder) this.lastLineLocations).getClass();
        } else {
            ((LocationSharingManager) this.firstLocationOfProbablyRide).exitSession();
        }
    }

    public boolean addLocation(long entryId, zzhs location) {
        zzae.checkNotNull(location);
        if (((ArrayList) this.lastLineLocations) == null) {
            this.lastLineLocations = new ArrayList();
        }
        if (((ArrayList) this.state) == null) {
            this.state = new ArrayList();
        }
        // Entries are only grouped while they fall into the same hour
        if (!((ArrayList) this.lastLineLocations).isEmpty() && ((((zzhs) ((ArrayList) this.lastLineLocations).get(0)).zzf() / 1000) / 60) / 60 != ((location.zzf() / 1000) / 60) / 60) {
            // Dividing by 1000, 60 and 60 gives an hour index. For example, 7,200,000 and
            // 10,799,999 both give 2 but 10,800,000 gives 3, so that entry is refused and must
            // start a new batch.
            return false;
        }
        // The running total grows by each location's zzcq() value and is only stored once every
        // check below passes.
        long accumulated = this.manualResumeTime + location.zzcq();
        zzpg measurement = (zzpg) this.firstLocationOfProbablyRide;
        if (measurement.zzd().zzp(null, zzfy.zzaY)) {
            // With the zzaY flag on, the first entry of a batch is taken whatever its size. With
            // the flag off, even the first entry must stay under the limit, which is clamped to at
            // least 0.
            if (!((ArrayList) this.lastLineLocations).isEmpty()) {
                measurement.zzd();
                int limit = Math.max(0, ((Integer) zzfy.zzi.zzb(null)).intValue());
                if (accumulated >= limit) {
                    return false;
                }
            }
        } else {
            measurement.zzd();
            int limit = Math.max(0, ((Integer) zzfy.zzi.zzb(null)).intValue());
            if (accumulated >= limit) {
                return false;
            }
        }
        this.manualResumeTime = accumulated;
        ((ArrayList) this.lastLineLocations).add(location);
        ((ArrayList) this.state).add(Long.valueOf(entryId));
        zzid source = (zzid) this.mutableState;
        // The location is kept either way. True means room remains, and false means the batch now
        // holds its maximum count, which is at least 1.
        if (((ArrayList) this.lastLineLocations).size() < Math.max(1, measurement.zzd().zzm(source != null ? source.zzA() : null, zzfy.zzj))) {
            return true;
        }
        return false;
    }

    /**
     * Leaves every field at null or 0, so the caller must fill the ones its chosen methods will
     * read.
     */
    public AutoPauseStateMachine() {
    }
}
