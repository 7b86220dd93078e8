/*
 * Holds a display value and its unit; toString joins them with one space, as "12 km".
 */
package tech.bralafen.navigation.android.utils

data class ValueAndUnit(
    val value: String,
    val unit: String,
) {
    override fun toString(): String {
        return toSimpleString()
    }

    fun toSimpleString(): String {
        return String.format("%s %s", value, unit)
    }
}
