/*
 * Supplies per-item lambdas for lazy lists and one style builder. The first class maps an item
 * index to a value that depends on classId: null after a list lookup, a text key for
 * VirtualCurrency entries, or the result of a shared INSTANCE lambda. The second class, with
 * classId 0, registers the attributions list on a LazyListIntervalContent and uses the first class
 * as its content-type source. With classId 1 it builds a tab control style while a tab index is
 * set temporarily.
 */
package com.mapbox.maps.extension.compose.ornaments.attribution

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.revenuecat.purchases.`PurchasesFactory$createEventsManager$1`
import com.revenuecat.purchases.amazon.`AmazonBilling$getStorefront$1`
import com.revenuecat.purchases.paywalls.components.TabsComponent
import com.revenuecat.purchases.ui.revenuecatui.components.style.StyleFactory
import com.revenuecat.purchases.ui.revenuecatui.components.style.TabControlStyle
import com.revenuecat.purchases.ui.revenuecatui.defaultpaywall.`DefaultPaywallViewKt$DefaultPaywallView$2$2$1$1$2$1$1`
import com.revenuecat.purchases.ui.revenuecatui.helpers.Result
import com.revenuecat.purchases.virtualcurrencies.VirtualCurrency
import kotlin.jvm.internal.Lambda

class `MapAttributionScope$AttributionDialog$1$1$invoke$$inlined$items$default$3`(
  @JvmField val items: List<*>,
  @JvmField val classId: Byte
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    val list = items
    when (classId.toInt()) {
      0 -> {
        // The element read still throws IndexOutOfBoundsException for a bad index, but its value
        // is discarded. This branch, like branch 2 and the else branch, returns null for every
        // index.
        list[(p1 as Number).toInt()]
        return null
      }
      1 -> {
        val index = (p1 as Number).toInt()
        val currency = list[index] as VirtualCurrency
        // For example, a currency with code GLD and name Gold at index 2 gives GLD_Gold_2. The
        // index suffix keeps entries with the same code and name distinct.
        return currency.code + "_" + currency.name + "_" + index
      }
      2 -> {
        list[(p1 as Number).toInt()]
        return null
      }
      3 -> {
        val index = (p1 as Number).toInt()
        // The element at the index is handed to the shared INSTANCE lambda, and its result is
        // returned as is.
        return `DefaultPaywallViewKt$DefaultPaywallView$2$2$1$1$2$1$1`.INSTANCE.invoke(list[index])
      }
      else -> {
        list[(p1 as Number).toInt()]
        return null
      }
    }
  }
}

/**
 * The constructor is private and takes generic slots. The two public constructors set classId to 0
 * or 1 and decide which value goes into each slot.
 */
class `MapAttributionScope$AttributionDialog$1$1` private constructor(
  @JvmField val classId: Byte,
  @JvmField val dirty: Int,
  @JvmField val attributions: Any?,
  @JvmField val owner: Any?,
  @JvmField val onAttributionClick: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  constructor(
    attributions: List<*>,
    owner: MapAttributionScope,
    dirty: Int,
    onAttributionClick: Function1<*, *>
  ) : this(
    0,
    dirty,
    attributions,
    owner,
    onAttributionClick
  )

  /**
   * For classId 1, dirty carries a tab index rather than composer flags: invoke writes it into
   * factoryScope.tabIndex.
   */
  constructor(
    dirty: Int,
    style: TabControlStyle,
    factory: StyleFactory,
    tab: TabsComponent.Tab
  ) : this(
    1,
    dirty,
    style,
    factory,
    tab
  )

  override fun invoke(p1: Any?): Any? {
    when (classId.toInt()) {
      0 -> {
        val content = p1 as LazyListIntervalContent
        val list = attributions as List<*>
        val scope = owner as MapAttributionScope
        val onClick = onAttributionClick as Function1<*, *>
        // Registers size items with no key, a content type taken from the index lambda, and item
        // content wrapped in a ComposableLambdaImpl with a fixed key and tracking turned on.
        val size = list.size
        val contentType = `MapAttributionScope$AttributionDialog$1$1$invoke$$inlined$items$default$3`(list, 0)
        val itemContent = `PurchasesFactory$createEventsManager$1`(list, scope, dirty, onClick)
        content.items(size, null, contentType, ComposableLambdaImpl(-632812321, itemContent, true))
        return Unit
      }
      else -> {
        val factoryScope = p1 as StyleFactory.StyleFactoryScope
        val createStyle = `AmazonBilling$getStorefront$1`(
          attributions as TabControlStyle,
          owner as StyleFactory,
          onAttributionClick as TabsComponent.Tab,
          25
        )
        // Run with the tab index set, then restore the previous one
        val saved = factoryScope.copy()
        factoryScope.tabIndex = dirty
        val result = createStyle.invoke(factoryScope)
        factoryScope.tabIndex = saved.tabIndex
        // The cast throws ClassCastException if createStyle returns anything other than a Result.
        return result as Result<*, *>
      }
    }
  }
}
