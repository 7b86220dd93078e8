package com.cyrolix.bikeapp.data.model.track;

/**
 * Holds one line string's coordinates as text, linked to its header by headerId.
 */
public final class TrackGeoJson {
   public static final int $stable = 8;
   private final long headerId;
   private long id;
   private final String lineStringCoordinates;

   /**
    * Coordinates come first here. This constructor never sets id, so it stays 0.
    */
   public TrackGeoJson(String lineStringCoordinates, long headerId) {
      this.headerId = headerId;
      this.lineStringCoordinates = lineStringCoordinates;
   }

   public final long getHeaderId() {
      return this.headerId;
   }

   public final long getId() {
      return this.id;
   }

   public final String getLineStringCoordinates() {
      return this.lineStringCoordinates;
   }
}
