/*
 * Wraps an observer so that values reach it only while a shared AtomicBoolean, held in the
 * mediator's mSources field, is true. Each delivery clears that flag.
 */
package com.cyrolix.bikeapp.ui.lifecycle;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEventLambda0 implements Observer {
    public final MediatorLiveData data;
    public final Observer observer;

    public SingleLiveEventLambda0(MediatorLiveData mediatorLiveData, Observer observer) {
        this.data = mediatorLiveData;
        this.observer = observer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Forward only the first change after the pending flag was set
        if (((AtomicBoolean) this.data.mSources).compareAndSet(true, false)) {
            this.observer.onChanged(obj);
        }
    }
}
