/*
 * Stores the coordinates of a track's line string as text, one row per entry in the Room table
 * "geojson", and ties each row to a TrackHeader row through headerId.
 */
package com.cyrolix.bikeapp.data.model.track;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Through CASCADE, deleting a TrackHeader also deletes its geojson rows; the index on headerId
 * serves lookups and cascades on that column.
 */
@Entity(tableName = "geojson", foreignKeys = @ForeignKey(entity = TrackHeader.class, parentColumns = "id", childColumns = "headerId", onDelete = ForeignKey.CASCADE), indices = @Index("headerId"))
public final class TrackGeoJson {
   public static final int $stable = 8;
   private final long headerId;
   /**
    * Starts at 0 so Room generates a key on insert; the key reaches the object through setId,
    * which is why this field alone is mutable.
    */
   @PrimaryKey(autoGenerate = true)
   private long id;
   private final String lineStringCoordinates;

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

   public final void setId(long id) {
      this.id = id;
   }

   public final String getLineStringCoordinates() {
      return this.lineStringCoordinates;
   }
}
