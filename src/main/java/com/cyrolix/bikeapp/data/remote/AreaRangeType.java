package com.cyrolix.bikeapp.data.remote;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

/**
 * Sent as SocialApi's areaRangeType query value, which by default is the constant name.
 */
public enum AreaRangeType {
   NEARBY_AREA,
   WIDER_AREA,
   NONE;

   private static final EnumEntries $ENTRIES = new EnumEntriesList(values());

   AreaRangeType() {
   }
}
