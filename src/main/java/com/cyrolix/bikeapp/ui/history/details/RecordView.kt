/*
 * Pairs a loaded record, wrapped in Resource, with the ViewType used to show it.
 */
package com.cyrolix.bikeapp.ui.history.details

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.pojos.FullRecord

data class RecordView(
    val record: Resource<FullRecord>,
    val viewType: ViewType,
)
