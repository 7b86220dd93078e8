package com.mapbox.maps.extension.compose.style.interactions

import androidx.compose.runtime.Composer
import androidx.credentials.Credential
import com.mapbox.maps.MapboxMap
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 2 matches the (Composer, Int) signature, so one class can serve both re-invoke
 * paths, chosen by classId.
 */
public class BasicStyleInteractionsBindToMapClosure2(
  private val credential: Credential,
  private val map: MapboxMap,
  private val changed: Int,
  private val classId: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

  // classId picks which composable is re-invoked: 0 binds to the map, anything else updates interactions
  override fun invoke(composer: Composer, value: Int) {
    when (classId) {
      // The incoming value is ignored; the captured changed flags are reused with the lowest bit
      // always forced on.
      0 -> credential.BindToMap(map, composer, changed or 0x1)
      else -> credential.UpdateInteractions(map, composer, changed or 0x1)
    }
  }
}
