// Stand-in for mapbox-common's bindgen types (not served here): Expected (a value or an error), None
// (an Expected's empty value) and Value (a wrapped JSON-like value: String, Long, Double, Boolean,
// List<Value> or HashMap<String, Value>).
package com.mapbox.bindgen

class Expected<E, V> private constructor(val error: E?, val value: V?) {
    fun interface Action<T> {
        fun run(value: T)
    }

    val isValue: Boolean get() = error == null
    val isError: Boolean get() = error != null

    fun onValue(action: Action<V>): Expected<E, V> {
        if (error == null) action.run(value as V)
        return this
    }

    fun onError(action: Action<E>): Expected<E, V> {
        if (error != null) action.run(error)
        return this
    }

    override fun toString(): String = if (error != null) "Expected(error=$error)" else "Expected(value=$value)"

    companion object {
        fun <E, V> value(value: V): Expected<E, V> = Expected(null, value)

        fun <E, V> error(error: E): Expected<E, V> = Expected(error, null)
    }
}

object ExpectedFactory {
    @JvmStatic fun <E, V> createValue(value: V): Expected<E, V> = Expected.value(value)

    @JvmStatic fun <E, V> createError(error: E): Expected<E, V> = Expected.error(error)
}

class None private constructor() {
    companion object {
        private val instance = None()

        @JvmStatic fun getInstance(): None = instance
    }
}

class Value(val contents: Any?) {
    override fun equals(other: Any?): Boolean = other is Value && other.contents == contents

    override fun hashCode(): Int = contents?.hashCode() ?: 0

    override fun toString(): String = contents.toString()

    companion object {
        @JvmStatic fun valueOf(value: String): Value = Value(value)

        @JvmStatic fun valueOf(value: Long): Value = Value(value)

        @JvmStatic fun valueOf(value: Double): Value = Value(value)

        @JvmStatic fun valueOf(value: Boolean): Value = Value(value)

        @JvmStatic fun valueOf(value: List<Value>): Value = Value(value)

        @JvmStatic fun valueOf(value: HashMap<String, Value>): Value = Value(value)

        @JvmStatic fun nullValue(): Value = Value(null)
    }
}
