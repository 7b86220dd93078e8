/*
 * Groups small top-level overloads, all named m, each running one fixed sequence of calls. Several
 * null-check a value with Intrinsics, passing the expression text used in the failure message,
 * then return a resource, an instant or a DataStore flow. Others wrap a string resource or an
 * empty group in a composer start and end, or set a map layer property from a name and expression.
 * The functions keep no state and do not call one another.
 */
@file:JvmName("ScrollMode\$EnumUnboxingLocalUtility")

package com.mapbox.maps.plugin

import android.content.Context
import android.widget.TextView
import androidx.compose.runtime.ComposerImpl
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.PropertyValue
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore
import com.cyrolix.bikeapp.preferences.UiDataStore
import java.time.Clock
import java.time.Instant
import kotlin.io.stringResource
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException

/**
 * Int arithmetic wraps on overflow; for a hashCode of 5, addend 1 and multiplier 3 the result is
 * (5 + 1) * 3 = 18.
 */
fun m(instant: Instant, addend: Int, multiplier: Int): Int {
    return (instant.hashCode() + addend) * multiplier
}

fun m(expressionName: String): Instant {
    val instant = Clock.systemUTC().instant()
    Intrinsics.checkNotNullExpressionValue(instant, expressionName)
    return instant
}

fun m(
    layout: CoordinatorLayout,
    layoutExpression: String,
    contextExpression: String,
    textRes: Int,
    textExpression: String,
): CharSequence {
    Intrinsics.checkNotNullExpressionValue(layout, layoutExpression)
    val context = layout.context
    Intrinsics.checkNotNullExpressionValue(context, contextExpression)
    val text = context.resources.getText(textRes)
    Intrinsics.checkNotNullExpressionValue(text, textExpression)
    return text
}

/**
 * startReplaceGroup must come before end so the composer's groups stay balanced; the string is
 * read through resourceComposer, a separate parameter from composer.
 */
fun m(
    composer: ComposerImpl,
    groupKey: Int,
    stringRes: Int,
    resourceComposer: ComposerImpl,
    endFlag: Boolean,
): String {
    composer.startReplaceGroup(groupKey)
    val text = stringResource(stringRes, resourceComposer)
    composer.end(endFlag)
    return text
}

fun m(key: String, value: StringValue): Map<String, StringValue> {
    return mapOf(Pair(key, value))
}

/**
 * Only storeContext is used to reach the DataStore; context is null-checked and otherwise unused,
 * as in the UiDataStore overload below.
 */
fun m(
    context: Context,
    contextExpression: String,
    store: FeatureDiscoveryDataStore,
    storeContext: Context,
): Flow<*> {
    Intrinsics.checkNotNullExpressionValue(context, contextExpression)
    return store.getDataStore(storeContext).data
}

fun m(
    context: Context,
    contextExpression: String,
    store: UiDataStore,
    storeContext: Context,
): Flow<*> {
    Intrinsics.checkNotNullExpressionValue(context, contextExpression)
    return store.getDataStore(storeContext).data
}

/**
 * Opens and closes an empty group, then returns a new HttpException without throwing it.
 */
fun m(groupKey: Int, composer: ComposerImpl, endFlag: Boolean): HttpException {
    composer.startReplaceGroup(groupKey)
    composer.end(endFlag)
    return HttpException()
}

fun m(value: Double, builder: Expression.InterpolatorBuilder) {
    builder.addArgument(Expression(value))
}

/**
 * A value of zero counts as a missing argument and throws NullPointerException, with Intrinsics
 * frames removed from its stack trace; any other value returns normally.
 */
fun m(value: Int, parameterName: String) {
    if (value == 0) {
        val exception = NullPointerException(Intrinsics.createParameterIsNullExceptionMessage(parameterName))
        Intrinsics.sanitizeStackTrace(exception, Intrinsics::class.java.name)
        throw exception
    }
}

fun m(view: TextView, contextExpression: String, colorRes: Int) {
    val context = view.context
    Intrinsics.checkNotNullExpressionValue(context, contextExpression)
    view.setTextColor(context.getColor(colorRes))
}

fun m(layer: LineLayer, propertyName: String, expression: Expression) {
    layer.`setProperty$extension_style_release`(PropertyValue(propertyName, expression))
}

fun m(layer: SymbolLayer, propertyName: String, expression: Expression) {
    layer.`setProperty$extension_style_release`(PropertyValue(propertyName, expression))
}

/**
 * Same as the SymbolLayer overload above, with the layer passed last.
 */
fun m(propertyName: String, expression: Expression, layer: SymbolLayer) {
    layer.`setProperty$extension_style_release`(PropertyValue(propertyName, expression))
}
