package com.cyrolix.bikeapp.cyclenow.rideintent.firstrideprompt;

/**
 * Implemented by AccountUnavailable and PersistenceFailed. Callers tell the cases apart by type.
 */
public interface FirstRidePromptEnqueueFailure {}
