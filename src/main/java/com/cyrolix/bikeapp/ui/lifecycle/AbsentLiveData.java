/*
 * A LiveData subclass with no behaviour of its own beyond one shared Companion instance.
 */
package com.cyrolix.bikeapp.ui.lifecycle;

import androidx.lifecycle.LiveData;

public final class AbsentLiveData extends LiveData {

    public static final AbsentLiveData$Companion Companion = new AbsentLiveData$Companion();
}
