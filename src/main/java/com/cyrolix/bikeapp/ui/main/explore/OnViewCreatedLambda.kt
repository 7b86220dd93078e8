/*
 * Suspend lambda with two variants chosen by classId. Variant 0 takes a CoroutineScope and
 * launches twelve OnMapReadyLambda coroutines in it; any other variant takes a String and hands it
 * to the saved places plugin on the fragment's MapView. invoke builds a fresh instance through
 * create for every call and runs invokeSuspend on it at once with a successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.cyrolix.bikeapp.ui.main.explore

import com.mapbox.maps.MapView
import com.cyrolix.bikeapp.ui.map.feature.SavedPlacesLayer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnViewCreatedLambda(
    private val fragment: ExploreFragment,
    completion: Continuation<Any?>?,
    private val classId: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Set only by create; invokeSuspend casts it to its variant's type, so an instance not made by
     * create fails that cast.
     */
    private var receiver: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = OnViewCreatedLambda(this.fragment, completion as Continuation<Any?>?, classId)
        lambda.receiver = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val completion: Continuation<Any?> = p2 as Continuation<Any?>
        // The cast checks the argument before any work: a String passed to variant 0, or a scope
        // passed to any other variant, throws ClassCastException.
        when (classId) {
            0.toByte() -> {
                (create(p1 as CoroutineScope, completion) as OnViewCreatedLambda).invokeSuspend(Result.success(Unit))
            }
            else -> {
                (create(p1 as String, completion) as OnViewCreatedLambda).invokeSuspend(Result.success(Unit))
            }
        }
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (classId) {
            0.toByte() -> {
                val scope: CoroutineScope = receiver as CoroutineScope
                // A failed result is rethrown here, before any coroutine is launched.
                result.getOrThrow()
                // Start the collectors that feed the map layers
                scope.launch(block = OnMapReadyLambda(this.fragment, null, 4) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = OnMapReadyLambda(this.fragment, null, 5) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = OnMapReadyLambda(this.fragment, null, 6) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = OnMapReadyLambda(this.fragment, null, 7) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = OnMapReadyLambda(this.fragment, null, 8) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = OnMapReadyLambda(this.fragment, null, 9) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = OnMapReadyLambda(this.fragment, null, 10) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = OnMapReadyLambda(this.fragment, null, 11) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = OnMapReadyLambda(this.fragment, null, 12) as suspend CoroutineScope.() -> Unit)
                // Ids 4 to 12 are launched first and ids 1 to 3 last, each with a null completion.
                scope.launch(block = OnMapReadyLambda(this.fragment, null, 1) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = OnMapReadyLambda(this.fragment, null, 2) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = OnMapReadyLambda(this.fragment, null, 3) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                val it: String = receiver as String
                result.getOrThrow()
                val layer: SavedPlacesLayer? =
                    (this.fragment._binding!!.twoLinePrimaryText as MapView).getPlugin("saved-places-plugin")
                // The string is dropped if no plugin is registered as saved-places-plugin; the !!
                // above throws when _binding is null.
                if (layer != null) {
                    layer.data(it)
                }
            }
        }
        return Unit
    }
}
