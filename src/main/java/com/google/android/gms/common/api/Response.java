/*
 * Holds one untyped payload whose meaning depends on an integer id fixed at construction: a
 * keyframe list for the Lottie animatable-value methods, or a non-null zzio owner (id 3) for zzg.
 * getKeyframes, isStatic and the id 1 toString branch cast the payload to a List, so they work
 * only when a list was stored, while zzg casts it to zzio. The zzjs accessors return no values.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.iid.zzac;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzil;
import com.google.android.gms.measurement.internal.zzio;
import com.google.android.gms.measurement.internal.zzjs;

import java.util.Arrays;
import java.util.List;

public abstract class Response implements AnimatableValue, zzjs {
    /**
     * Chooses the toString branch: only 1 prints the list, and every other id falls back to
     * Object's toString.
     */
    public final int $r8$classId;
    public Object zza;

    /**
     * Leaves the payload null, so the list-reading methods fail until zza is assigned.
     */
    public Response() {
        this.$r8$classId = 0;
    }

    public Response(Object o, int i) {
        this.$r8$classId = i;
        this.zza = o;
    }

    /**
     * The check runs before the store, so a null owner is rejected here rather than failing later
     * in zzg.
     */
    public Response(zzio owner) {
        this.$r8$classId = 3;
        Preconditions.checkNotNull(owner);
        this.zza = owner;
    }

    @Override // com.airbnb.lottie.model.animatable.AnimatableValue
    public List getKeyframes() {
        return (List) this.zza;
    }

    /**
     * zzT receives the owner's zzl handler before that handler's zzg is called.
     */
    public void zzg() {
        zzil handler = ((zzio) this.zza).zzl;
        zzio.zzT(handler);
        handler.zzg();
    }

    @Override // com.airbnb.lottie.model.animatable.AnimatableValue
    public boolean isStatic() {
        List list = (List) this.zza;
        // Example: an empty list or one static keyframe gives true, while two keyframes give false
        // even if both are static.
        return list.isEmpty() || (list.size() == 1 && ((Keyframe) list.get(0)).isStatic());
    }

    public String toString() {
        switch (this.$r8$classId) {
            case 1: {
                StringBuilder sb = new StringBuilder();
                List list = (List) this.zza;
                // An empty list yields an empty string rather than "values=[]", and a two-item
                // list gives "values=[a, b]".
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Throwing null raises a NullPointerException, as do the other four zzjs methods below.
     */
    @Override // com.google.android.gms.measurement.internal.zzjs
    public zzac zzaV() {
        throw null;
    }

    @Override // com.google.android.gms.measurement.internal.zzjs
    public Clock zzaU() {
        throw null;
    }

    @Override // com.google.android.gms.measurement.internal.zzjs
    public Context zzaT() {
        throw null;
    }

    @Override // com.google.android.gms.measurement.internal.zzjs
    public zzil zzaX() {
        throw null;
    }

    @Override // com.google.android.gms.measurement.internal.zzjs
    public zzhe zzaW() {
        throw null;
    }
}
