/*
 * Contract for a source of device locations delivered as a coroutine Flow.
 */
package tech.bralafen.navigation.android;

import kotlinx.coroutines.flow.Flow;

public interface LocationProvider {
    Flow locations();
}
