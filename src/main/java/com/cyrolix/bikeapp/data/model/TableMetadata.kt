/*
 * Stores one Room row per foreign table name with its Long last-update value, and gives the class
 * value equality over both fields.
 */
package com.cyrolix.bikeapp.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_metadata")
class TableMetadata(
  @PrimaryKey val foreignTableName: String,
  val lastUpdate: Long,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TableMetadata) return false

    // Two rows with the same key but different lastUpdate are not equal.
    if (foreignTableName != other.foreignTableName) return false
    if (lastUpdate != other.lastUpdate) return false

    return true
  }

  /**
   * Hashes both fields that equals compares, so equal instances always hash alike.
   */
  override fun hashCode(): Int {
    var result = foreignTableName.hashCode()
    result = 31 * result + lastUpdate.hashCode()
    return result
  }

  override fun toString(): String {
    return "TableMetadata(foreignTableName=$foreignTableName, lastUpdate=$lastUpdate)"
  }
}
