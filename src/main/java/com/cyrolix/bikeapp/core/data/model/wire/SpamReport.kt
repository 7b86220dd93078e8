/*
 * Sealed base that post and comment spam reports implement, so kotlinx serializes them
 * polymorphically.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.Serializable

@Serializable
sealed interface SpamReport
