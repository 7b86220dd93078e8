/*
 * Implements Map.Entry with behaviour chosen by classId: ids 1, 2 and 3 match any Map.Entry with
 * equal key and value, hash as key hash xor value hash, and print as key=value. Other ids fall
 * back to Any's identity equality, hash and string. The String and List constructor always uses id
 * 3.
 */
package androidx.collection

// classId picks which of the merged entry behaviours this instance uses.
open class MapEntry(
    val classId: Int,
    key: Any?,
    value: Any?,
) : Map.Entry<Any?, Any?> {
    final override val key: Any? = key
    override val value: Any? = value

    constructor(key: String, value: List<*>) : this(3, key, value)

    override fun equals(other: Any?): Boolean {
        when (classId) {
            1, 2 -> {
                val entry = other as? Map.Entry<*, *>
                return entry != null && entry.key == key && entry.value == value
            }
            3 -> {
                if (other !is Map.Entry<*, *>) return false
                return other.key == key && other.value == value
            }
            else -> return super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return when (classId) {
            1, 2 -> (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
            // Kotlin's nullable hashCode gives 0 for null, so id 3 hashes the same as ids 1 and 2,
            // e.g. a null key with value "a" gives "a".hashCode().
            3 -> key.hashCode() xor value.hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (classId) {
            1, 2, 3 -> "$key=$value"
            else -> super.toString()
        }
    }
}
