/*
 * Marker type uniting the notification events; it declares no methods.
 */
package tech.bralafen.navigation.base.navigation;

public interface NavigationNotificationEvent {}
