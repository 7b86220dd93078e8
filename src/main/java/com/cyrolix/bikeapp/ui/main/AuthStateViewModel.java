/*
 * Keeps a user id as LiveData plus a public timestamp.
 */
package com.cyrolix.bikeapp.ui.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class AuthStateViewModel extends ViewModel {
    public long timestamp;
    public final MutableLiveData _userId = new MutableLiveData();
    /**
     * Points at the same object as _userId, not a copy.
     */
    public final MutableLiveData userId = this._userId;
}
