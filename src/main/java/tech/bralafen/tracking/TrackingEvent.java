/*
 * Marker interface for the tracking event singletons; it declares no methods.
 */
package tech.bralafen.tracking;

public interface TrackingEvent {}
