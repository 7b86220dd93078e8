/*
 * Marker interface with no members, implemented by Synced, LocalOnly and PendingSync.
 */
package com.cyrolix.bikeapp.data.repository;

public interface PlannedRideMutationResult {
}
