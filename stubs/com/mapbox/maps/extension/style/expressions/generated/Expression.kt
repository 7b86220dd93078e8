// Stand-in for Mapbox Maps v11 (not served here): style expressions as an operator and its
// arguments, with the builders the callers use.
package com.mapbox.maps.extension.style.expressions.generated

import android.graphics.Color

class Expression internal constructor(val operator: String, val arguments: List<Any?>) {
    override fun toString(): String = "[\"$operator\"" + arguments.joinToString("") { ", $it" } + "]"

    open class ExpressionBuilder(val operator: String) {
        val arguments = ArrayList<Any?>()

        fun addArgument(expression: Expression): ExpressionBuilder = apply { arguments.add(expression) }

        /**
         * Every value is wrapped in a "literal" expression, numbers and strings included. Mapbox
         * gives numbers, strings and booleans as bare values and wraps only lists and maps.
         */
        fun literal(value: Any): ExpressionBuilder = apply { arguments.add(Expression.literal(value)) }

        fun get(key: String): ExpressionBuilder = addArgument(Expression.get(key))

        fun has(key: String): ExpressionBuilder = addArgument(Expression.has(key))

        fun zoom(): ExpressionBuilder = addArgument(Expression.zoom())

        fun color(color: Int): ExpressionBuilder = addArgument(Expression.color(color))

        fun stop(block: ExpressionBuilder.() -> Unit): ExpressionBuilder = apply { arguments.addAll(ExpressionBuilder("stop").apply(block).arguments) }

        fun stop(key: Double, block: ExpressionBuilder.() -> Unit): ExpressionBuilder = apply { literal(key); stop(block) }

        fun stop(key: Double, value: Any): ExpressionBuilder = apply { literal(key); literal(value) }

        fun any(block: ExpressionBuilder.() -> Unit): ExpressionBuilder = addArgument(ExpressionBuilder("any").apply(block).build())

        fun not(block: ExpressionBuilder.() -> Unit): ExpressionBuilder = addArgument(ExpressionBuilder("!").apply(block).build())

        fun boolean(block: ExpressionBuilder.() -> Unit): ExpressionBuilder = addArgument(ExpressionBuilder("boolean").apply(block).build())

        fun product(block: ExpressionBuilder.() -> Unit): ExpressionBuilder = addArgument(ExpressionBuilder("*").apply(block).build())

        fun eq(block: ExpressionBuilder.() -> Unit): ExpressionBuilder = addArgument(ExpressionBuilder("==").apply(block).build())

        fun get(block: ExpressionBuilder.() -> Unit): ExpressionBuilder = addArgument(ExpressionBuilder("get").apply(block).build())

        fun match(block: ExpressionBuilder.() -> Unit): ExpressionBuilder = addArgument(ExpressionBuilder("match").apply(block).build())

        fun has(block: ExpressionBuilder.() -> Unit): ExpressionBuilder = addArgument(ExpressionBuilder("has").apply(block).build())

        fun gt(block: ExpressionBuilder.() -> Unit): ExpressionBuilder = addArgument(ExpressionBuilder(">").apply(block).build())

        fun ge(block: ExpressionBuilder.() -> Unit): ExpressionBuilder = addArgument(ExpressionBuilder(">=").apply(block).build())

        fun build(): Expression = Expression(operator, arguments.toList())
    }

    class InterpolatorBuilder(operator: String) : ExpressionBuilder(operator) {
        fun linear(): InterpolatorBuilder = apply { arguments.add(Expression("linear", emptyList())) }

        fun exponential(base: Double): InterpolatorBuilder = apply { arguments.add(Expression("exponential", listOf(base))) }

        fun lineProgress(): InterpolatorBuilder = apply { arguments.add(Expression("line-progress", emptyList())) }
    }

    companion object {
        @JvmStatic
        fun literal(value: Any): Expression = Expression("literal", listOf(value))

        @JvmStatic
        fun get(key: String): Expression = Expression("get", listOf(key))

        @JvmStatic
        fun has(key: String): Expression = Expression("has", listOf(key))

        @JvmStatic
        fun has(key: Expression): Expression = Expression("has", listOf(key))

        @JvmStatic
        fun zoom(): Expression = Expression("zoom", emptyList())

        @JvmStatic
        fun color(color: Int): Expression =
            Expression("rgba", listOf(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0))

        @JvmStatic
        fun eq(vararg expressions: Expression): Expression = Expression("==", expressions.toList())

        @JvmStatic
        fun eq(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("==").apply(block).build()

        @JvmStatic
        fun coalesce(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("coalesce").apply(block).build()

        @JvmStatic
        fun step(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("step").apply(block).build()

        @JvmStatic
        fun match(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("match").apply(block).build()

        @JvmStatic
        fun switchCase(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("case").apply(block).build()

        @JvmStatic
        fun interpolate(block: InterpolatorBuilder.() -> Unit): Expression = InterpolatorBuilder("interpolate").apply(block).build()
    }
}
