/*
 * Eight reason values, ordinals 0 to 7, that DetourViewModelKt$WhenMappings maps to 1 to 8.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation;

public enum AvoidSegmentDisplayableReason {
    MISSING_PATH,
    PHYSICAL_BARRIER,
    CONSTRUCTION_WORK,
    LEGAL_RESTRICTION,
    BAD_SURFACE,
    STEEP_SLOPE,
    OVERGROWN_PATH,
    OTHER
}
