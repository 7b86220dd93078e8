/*
 * Implements one ServiceConnection whose reaction to binding and unbinding depends on $r8$classId,
 * with zza holding the matching owner. Id 0 updates an override billing client directly: on
 * connect it wraps the binder, sets zzb to 2 and calls zzaO(26); on disconnect it clears the
 * binder and resets zzb to 0. Ids 1 to 3 log the component and post a task, built from this
 * connection, through the owner's zzc() or c(). Any other id resumes a waiting continuation with
 * the binder and this connection, and on disconnect only null-checks the component.
 */
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zzax;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.play.core.appupdate.internal.zzr;
import com.google.android.play.core.appupdate.internal.zzt;
import com.google.android.play.core.appupdate.internal.zzx;
import com.google.android.play.core.review.internal.zzn;
import com.google.android.play.core.review.zzf;
import com.google.android.play.integrity.internal.aa;
import com.google.android.play.integrity.internal.ae;
import com.google.android.play.integrity.internal.x;
import com.cyrolix.bikeapp.location.NavigationService$RideBinder;
import com.cyrolix.bikeapp.location.RideServices$ServiceConnected;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class zzcu implements ServiceConnection {
    // Selects which of the merged service connections this instance acts as.
    public final int $r8$classId;
    /**
     * Its runtime type must match $r8$classId, or the casts in the callbacks throw
     * ClassCastException.
     */
    public final Object zza;

    public zzcu(Object obj, int i) {
        this.$r8$classId = i;
        this.zza = obj;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.$r8$classId) {
            case 0:
                zzc.zzn("BillingClientTesting", "Billing Override Service connected.");
                zzcw overrideBillingClient = (zzcw) this.zza;
                // The wrapped binder is stored first, then zzb is set to 2, then zzaO(26) runs.
                overrideBillingClient.zzc_3 = zzax.zzb(iBinder);
                overrideBillingClient.zzb = 2;
                overrideBillingClient.zzaO(26);
                return;
            case 1:
                final zzx appUpdateService = (zzx) this.zza;
                appUpdateService.zzc.zzd("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                // The binder is not used here; it is wrapped in a task and posted, so handling
                // runs wherever zzc() delivers posted work rather than in this callback.
                appUpdateService.zzc().post(new zzt(this, iBinder));
                return;
            case 2:
                final com.google.android.play.core.review.internal.zzt reviewService = (com.google.android.play.core.review.internal.zzt) this.zza;
                reviewService.zzc.zzc("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                reviewService.zzc().post(new zzf(this, iBinder));
                return;
            case 3:
                final ae integrityService = (ae) this.zza;
                integrityService.c.d("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                integrityService.c().post(new aa(this, iBinder));
                return;
            default:
                // These calls throw NullPointerException on a null component or binder before the
                // continuation is resumed.
                componentName.getClass();
                iBinder.getClass();
                ((CancellableContinuationImpl) this.zza).resumeWith(new RideServices$ServiceConnected((NavigationService$RideBinder) iBinder, this));
                return;
        }
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.$r8$classId) {
            case 0:
                zzc.zzo("BillingClientTesting", "Billing Override Service disconnected.");
                zzcw overrideBillingClient = (zzcw) this.zza;
                // Clears the binder and resets zzb to 0, undoing the values set in
                // onServiceConnected.
                overrideBillingClient.zzc_3 = null;
                overrideBillingClient.zzb = 0;
                return;
            case 1:
                zzx appUpdateService = (zzx) this.zza;
                appUpdateService.zzc.zzd("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                // Disconnect handling is posted the same way as the connect path, not run here.
                appUpdateService.zzc().post(new zzr(this, 1));
                return;
            case 2:
                final com.google.android.play.core.review.internal.zzt reviewService = (com.google.android.play.core.review.internal.zzt) this.zza;
                reviewService.zzc.zzc("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                reviewService.zzc().post(new zzn(this, 1));
                return;
            case 3:
                ae integrityService = (ae) this.zza;
                integrityService.c.d("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                integrityService.c().post(new x(this, 1));
                return;
            default:
                // Only a null check; the continuation is not touched when the service disconnects.
                componentName.getClass();
                return;
        }
    }
}
