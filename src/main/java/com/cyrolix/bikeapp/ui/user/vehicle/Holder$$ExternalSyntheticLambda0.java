/*
 * Click listener for vehicle rows that calls a Function1 with data from one Vehicle. Adapter
 * builds it with kind 0 for the row tap and kind 1 for the edit button, so those callbacks receive
 * the vehicle and its id respectively.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

import android.view.View;

import com.cyrolix.bikeapp.data.model.Vehicle;

import kotlin.jvm.functions.Function1;

public final class Holder$$ExternalSyntheticLambda0 implements View.OnClickListener {
    // 0 passes the vehicle itself, otherwise its id
    public final byte kind;
    public final Function1 action;
    public final Vehicle vehicle;

    public Holder$$ExternalSyntheticLambda0(Function1 action, Vehicle vehicle, byte kind) {
        this.kind = kind;
        this.action = action;
        this.vehicle = vehicle;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.action.invoke(this.vehicle);
                return;
            default:
                this.action.invoke(this.vehicle.getId());
                return;
        }
    }
}
