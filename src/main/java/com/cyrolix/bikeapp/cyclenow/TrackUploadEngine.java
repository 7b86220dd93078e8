/*
 * Groups the track API, auth provider, user preferences, vehicle repository and track DAO as final
 * fields, each set once by the constructor. TrackSyncWorker (worker id 16) receives it as its
 * TrackUploadEngine.
 */
package com.cyrolix.bikeapp.cyclenow;

import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.remote.TrackApi;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.preferences.UserPreferences$Companion;

public final class TrackUploadEngine {
    /**
     * Always 0; reading it, as this class does with VehicleRepository's field, serves only to make
     * the class initialize.
     */
    public static final int $r8$clinit;

    public final TrackApi trackApi;

    public final AuthProvider authProvider;

    public final UserPreferences userPreferences;

    public final VehicleRepository vehicleRepository;

    public final TrackDao trackDao;

    // Touches the dependencies' statics so their classes are initialized with this one.
    static {
        $r8$clinit = 0;
        int vehicleRepositoryInit = VehicleRepository.$r8$clinit;
        UserPreferences$Companion companion = UserPreferences.Companion_2;
    }

    /**
     * Stores the references as given; none are checked for null.
     */
    public TrackUploadEngine(TrackApi trackApi, AuthProvider authProvider, UserPreferences userPreferences, VehicleRepository vehicleRepository, TrackDao trackDao) {
        this.trackApi = trackApi;
        this.authProvider = authProvider;
        this.userPreferences = userPreferences;
        this.vehicleRepository = vehicleRepository;
        this.trackDao = trackDao;
    }
}
