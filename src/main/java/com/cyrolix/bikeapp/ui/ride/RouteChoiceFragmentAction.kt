/*
 * Runs one of several RouteChoiceFragment callbacks, chosen by a byte code fixed at construction,
 * so one Function0 class can stand in for many parameterless lambdas. Each call to invoke reads
 * the fragment's fields at that moment rather than capturing them earlier. Code 0 returns the view
 * model factory, and every other branch returns Unit. The undo and redo branches move entries
 * between two ArrayDeque stacks and a state flow holding the current plans, all kept in the view
 * model's editing history.
 */
package com.cyrolix.bikeapp.ui.ride

import android.os.Bundle
import androidx.navigation.NavHostController
import coil.util._Collections
import com.google.firebase.auth.internal.zzb
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.`FeatureDiscoveryRepository$setEditDiscoverySeen$1`
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptOutcome
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`

class RouteChoiceFragmentAction(
    val fragment: RouteChoiceFragment,
    val actionId: Byte,
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The byte is widened to Int to match 0 to 7, and any other code, negative ones included,
        // falls to the else branch.
        when (actionId.toInt()) {
            0 -> {
                val factory: ViewModelFactory = fragment.factory
                // This branch alone hands back a value instead of Unit, so callers use its result.
                return factory
            }
            1 -> {
                val featureDiscoveryRepository: FeatureDiscoveryRepository = fragment.featureDiscoveryRepository
                // The launch returns at once in the repository's own scope, so the plan reset
                // below does not wait for it.
                featureDiscoveryRepository.coroutineScope.launch(
                    block = `FeatureDiscoveryRepository$setEditDiscoverySeen$1`(featureDiscoveryRepository, null, 15)
                        as suspend CoroutineScope.() -> Unit
                )
                val routeChoiceViewModel = fragment.routeChoiceViewModel
                `Level$EnumUnboxingLocalUtility`.m("RoutesRestored", AnswersUtils)
                // Swapping in an empty persistent set clears every entry from the removed-plans
                // set.
                routeChoiceViewModel._removedPlans.value = persistentSetOf()
                return Unit
            }
            2 -> {
                fragment.answerFirstRide(FirstRidePromptOutcome.DISMISSED, null)
                return Unit
            }
            3 -> {
                // Writing null lets observers of displayDetail see that no detail is selected.
                fragment.displayDetail.value = null
                return Unit
            }
            4 -> {
                val featureDiscoveryRepository: FeatureDiscoveryRepository = fragment.featureDiscoveryRepository
                featureDiscoveryRepository.coroutineScope.launch(
                    block = `FeatureDiscoveryRepository$setEditDiscoverySeen$1`(featureDiscoveryRepository, null, 12)
                        as suspend CoroutineScope.() -> Unit
                )
                val findNavController: NavHostController = _Collections.findNavController(fragment)
                val bundle = Bundle()
                // With the flag false, the layer switcher opens without map object layers.
                bundle.putBoolean("showMapObjectLayers", false)
                findNavController.safeNavigate(R.id.openLayerSwitcher, bundle)
                return Unit
            }
            5 -> {
                // Undo: move the current plans onto the redo stack and restore the last undo entry
                val editingPlansHistory: zzb = fragment.routeChoiceViewModel.editingPlansHistory
                val current = editingPlansHistory.zza as MutableStateFlow<Any?>
                val undo = editingPlansHistory.zzb as ArrayDeque<Any?>
                // Nothing changes when the undo stack is empty or the current value is null. For
                // example, with undo [A, B] and current C, C is pushed onto the other stack,
                // current becomes B and undo is left as [A].
                if (undo.isNotEmpty()) {
                    val value = current.value
                    if (value != null) {
                        (editingPlansHistory.zzc as ArrayDeque<Any?>).addLast(value)
                        current.value = if (undo.isNotEmpty()) undo.removeLast() else null
                    }
                }
                current.value
                return Unit
            }
            6 -> {
                // Redo: move the current plans onto the undo stack and restore the last redo entry
                val editingPlansHistory: zzb = fragment.routeChoiceViewModel.editingPlansHistory
                val current = editingPlansHistory.zza as MutableStateFlow<Any?>
                val redo = editingPlansHistory.zzc as ArrayDeque<Any?>
                // This mirrors the undo branch. With redo [X] and current Y, Y goes onto the undo
                // stack, current becomes X and redo is left empty.
                if (redo.isNotEmpty()) {
                    val value = current.value
                    if (value != null) {
                        (editingPlansHistory.zzb as ArrayDeque<Any?>).addLast(value)
                        current.value = if (redo.isNotEmpty()) redo.removeLast() else null
                    }
                }
                current.value
                return Unit
            }
            7 -> {
                fragment.approveEdit()
                return Unit
            }
            else -> {
                // Any unmatched code cancels the ongoing edit changes instead of failing.
                fragment.routeChoiceViewModel.cancelOngoingEditChanges()
                return Unit
            }
        }
    }
}
