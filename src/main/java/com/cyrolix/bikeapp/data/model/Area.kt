/*
 * Plain value type holding an area's id, name and nullable country id.
 */
package com.cyrolix.bikeapp.data.model

data class Area(val id: String, val countryId: String?, val name: String)
