/*
 * Holds a cached entity's name, creation timestamp and optional hash.
 */
package com.cyrolix.bikeapp.persistence.dao

data class CacheEntityMetadata(
  val name: String,
  val creationTimestamp: Long,
  val hash: String?
)
