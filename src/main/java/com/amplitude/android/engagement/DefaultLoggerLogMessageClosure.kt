/*
 * Formats a log message by calling toString on it, and offers four shared instances that differ
 * only in classId.
 */
package com.amplitude.android.engagement

// every variant formats the message the same way
class DefaultLoggerLogMessageClosure(private val classId: Int) : (Any) -> String {
    override fun invoke(message: Any): String {
        return when (classId) {
            0 -> message.toString()
            1 -> message.toString()
            2 -> message.toString()
            else -> message.toString()
        }
    }

    companion object {
        @JvmField
        val INSTANCE_1 = DefaultLoggerLogMessageClosure(1)

        @JvmField
        val INSTANCE_2 = DefaultLoggerLogMessageClosure(2)

        @JvmField
        val INSTANCE = DefaultLoggerLogMessageClosure(0)

        @JvmField
        val INSTANCE_3 = DefaultLoggerLogMessageClosure(3)
    }
}
