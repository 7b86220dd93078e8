package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.Serializable;

/**
 * Every subtype is encoded through BralafenFeatureSerializer, so the concrete feature kind is
 * decided there.
 */
@Serializable(
   with = BralafenFeatureSerializer.class
)
public abstract class BralafenFeature {
   public static final BralafenFeature$Companion Companion = new BralafenFeature$Companion();
}
