/*
 * ViewModel holding one MediatorLiveData, savedSignal, created with the argument 1.
 */
package com.cyrolix.bikeapp.ui.user.profile;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

public class AreaViewModel extends ViewModel {
    public final MediatorLiveData savedSignal = new MediatorLiveData(1);
}
