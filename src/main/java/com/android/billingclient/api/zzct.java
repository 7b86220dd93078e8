/*
 * Forwards each int passed to zza(int), unchanged, to the stored zzp's zzb method.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzaz;
import com.google.android.gms.internal.play_billing.zzp;

public final class zzct extends zzaz {
    public final zzp zza;

    public zzct(zzp callback) {
        this.zza = callback;
    }

    public final void zza(int i) {
        this.zza.zzb(i);
    }
}
