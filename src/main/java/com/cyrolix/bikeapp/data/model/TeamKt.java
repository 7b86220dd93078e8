/*
 * Converts a remote TeamModel into a local Team. Scalar fields are copied unchanged, and each
 * member wire object becomes a ReadableUser, in the same order.
 */
package com.cyrolix.bikeapp.data.model;

import com.cyrolix.bikeapp.core.data.model.ReadableUser;
import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire;
import com.cyrolix.bikeapp.data.remote.response.TeamModel;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class TeamKt {
    public static final Team toLocalModel(TeamModel teamModel) {
        String id = teamModel.getId();
        String name = teamModel.getName();
        String description = teamModel.getDescription();
        String coverPhotoUrl = teamModel.getCoverPhotoUrl();
        String contactEmail = teamModel.getContactEmail();
        Integer totalDistanceInM = teamModel.getTotalDistanceInM();
        Integer totalRidesThisMonth = teamModel.getTotalRidesThisMonth();
        Iterable members = teamModel.getMembers();
        // Presized to the member count when members is a Collection, otherwise to 10; no members
        // yields an empty list.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
        for (ReadableUserWire wire : (Iterable<ReadableUserWire>) members) {
            arrayList.add(ReadableUser.Companion.toLocalModel(wire));
        }
        return new Team(id, name, description, coverPhotoUrl, contactEmail, totalDistanceInM, totalRidesThisMonth, arrayList);
    }
}
