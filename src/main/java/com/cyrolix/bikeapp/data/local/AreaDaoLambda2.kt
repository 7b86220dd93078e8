/*
 * Runs a bulk insert of the stored list on the connection passed to invoke, through the Area
 * insert adapter for id 0 and the Country adapter otherwise. The unchecked list cast only fails
 * once an element is used.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteConnection
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.data.model.Country

/** Inserts [list] through one of the DAO's insert adapters; [classId] selects areas or countries. */
public class AreaDaoLambda2(
    public val impl: AreaDao_Impl,
    public val list: List<*>,
    public val classId: Byte,
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(o: Any?): Any? {
    val connection = o as SQLiteConnection
    when (classId.toInt()) {
      0 -> {
        impl.__insertAdapterOfArea.insert(connection, list as List<Area>)
        return Unit
      }
      else -> {
        impl.__insertAdapterOfCountry.insert(connection, list as List<Country>)
        return Unit
      }
    }
  }
}
