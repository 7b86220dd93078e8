/*
 * Collects the session's rerouteRequest flow and hands each request to a
 * FlowExtSimpleScanClosure1x1 built from the runner, scope, session and 13.
 */
package com.cyrolix.bikeapp.location

import androidx.lifecycle.BlockRunner
import androidx.paging.FlowExtSimpleScanClosure1x1
import kotlinx.coroutines.CoroutineScope

class NavigationSessionClosure6(
    private val session: NavigationSession,
    private val request: BlockRunner
) : suspend (CoroutineScope) -> Nothing {

    /**
     * The Nothing return type means this collection never ends normally.
     */
    override suspend fun invoke(scope: CoroutineScope): Nothing =
        session.navigationManager.rerouteRequest.collect(
            FlowExtSimpleScanClosure1x1(request, scope, session, 13)
        )
}
