package com.cyrolix.bikeapp.data.local

/** One area with the country ("city") it belongs to, as AreaDao_Impl.getArea reads it. */
data class CityWithAreas(val areaId: String, val areaName: String, val cityName: String, val cityId: String)
