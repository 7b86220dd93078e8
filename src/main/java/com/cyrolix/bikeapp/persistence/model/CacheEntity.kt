package com.cyrolix.bikeapp.persistence.model

/**
 * name and creationTimestamp are always set, while hash and data may be null.
 */
data class CacheEntity(val name: String,
                       val creationTimestamp: Long,
                       val hash: String?,
                       val data: String?)
