/*
 * Wraps one callbackFlow producer scope as a client entry.
 */
package tech.bralafen.navigation.core.location

import kotlinx.coroutines.channels.ProducerScope

class RotationClient(val scope: ProducerScope<Double>) {
}
