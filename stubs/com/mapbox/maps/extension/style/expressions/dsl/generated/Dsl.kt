// Stand-in for Mapbox Maps v11 (not served here): the expression DSL functions the callers use.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import com.mapbox.maps.extension.style.expressions.generated.Expression.InterpolatorBuilder

fun get(key: String): Expression = Expression.get(key)

fun get(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("get").apply(block).build()

fun has(key: String): Expression = Expression.has(key)

fun color(color: Int): Expression = Expression.color(color)

fun match(block: ExpressionBuilder.() -> Unit): Expression = Expression.match(block)

fun switchCase(block: ExpressionBuilder.() -> Unit): Expression = Expression.switchCase(block)

fun step(block: ExpressionBuilder.() -> Unit): Expression = Expression.step(block)

fun any(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("any").apply(block).build()

fun interpolate(block: InterpolatorBuilder.() -> Unit): Expression = InterpolatorBuilder("interpolate").apply(block).build()
