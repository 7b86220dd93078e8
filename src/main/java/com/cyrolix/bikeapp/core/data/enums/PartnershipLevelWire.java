package com.cyrolix.bikeapp.core.data.enums;

import kotlin.enums.EnumEntries;

import okio.Okio__JvmOkioKt;

public enum PartnershipLevelWire {
   NORMAL,
   SPONSORED,
   PARTNER;

   /**
    * Built once from values(); getEntries returns the same object each call.
    */
   private static final EnumEntries $ENTRIES = Okio__JvmOkioKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
