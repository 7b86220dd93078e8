/*
 * View model for the GPX download screen that keeps a routing provider, a distance formatter, a
 * plan repository and a text-details loader given at construction, and passes the Application to
 * its base class. The constructor rejects any null argument before storing them.
 */
package com.cyrolix.bikeapp.ui.ride.choice.gpx;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.routing.data.RoutePlanTextDetailsLoader;

import java.util.LinkedHashMap;

import tech.bralafen.navigation.android.utils.DistanceFormatter;
import tech.bralafen.navigation.routing.BralafenRoutingProvider;

public final class GpxDownloadViewModel extends AndroidViewModel {
    public final BralafenRoutingProvider routingApi;
    public final DistanceFormatter distanceFormatter;
    public final PlanRepository planRepository;
    public final RoutePlanTextDetailsLoader routePlanTextDetailsLoader;
    public final LinkedHashMap uris;

    public GpxDownloadViewModel(BralafenRoutingProvider routingApi, DistanceFormatter distanceFormatter, PlanRepository planRepository, RoutePlanTextDetailsLoader routePlanTextDetailsLoader, Application application) {
        super(application);
        // Each getClass call throws NullPointerException on a null argument, so no field is ever
        // left null.
        routingApi.getClass();
        distanceFormatter.getClass();
        planRepository.getClass();
        routePlanTextDetailsLoader.getClass();
        application.getClass();
        this.routingApi = routingApi;
        this.distanceFormatter = distanceFormatter;
        this.planRepository = planRepository;
        this.routePlanTextDetailsLoader = routePlanTextDetailsLoader;

        // Starts empty and, being a LinkedHashMap, iterates in insertion order.
        this.uris = new LinkedHashMap();
    }
}
