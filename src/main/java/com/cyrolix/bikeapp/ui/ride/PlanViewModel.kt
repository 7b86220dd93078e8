/*
 * Holds the route-planning state of a ride screen. Setting _responseId fetches wrapped plans, and
 * those plans combine with _selectedPlanId to produce the plan order, the selected plan, the
 * locked plan ids and a fallback plan specification. Both mediators recompute whenever either the
 * plans or the selected id changes. Navigation metadata and the share intent read the current
 * values on demand and give null until the values they need exist.
 */
package com.cyrolix.bikeapp.ui.ride

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.PlanOrder
import com.cyrolix.bikeapp.api.backend.WrappedPlans
import com.cyrolix.bikeapp.api.backend.routing.plan.Plan
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.livedata.observeOnce
import com.cyrolix.bikeapp.cyclenow.PersistentFeaturesRepository
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.pojos.ModeSelector
import com.cyrolix.bikeapp.pojos.NavigationMetadata
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.TargetLocation
import com.cyrolix.bikeapp.routing.PlanRepository
import java.util.LinkedList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest

class PlanViewModel(
    application: Application,
    val planRepository: PlanRepository,
    val placeRepository: PlaceRepository,
    val persistentFeaturesRepository: PersistentFeaturesRepository
) : AndroidViewModel(application) {

    val _responseId = MutableStateFlow<String?>(null)

    /**
     * transformLatest cancels a running request when a newer id arrives, so only the latest id's
     * result is emitted. A null id emits nothing, so observers keep the previous value. As
     * asLiveData, the fetch runs only while something observes it.
     */
    val planLiveData: LiveData<Resource<WrappedPlans>> = _responseId.transformLatest { id ->
        if (id == null) return@transformLatest // TODO: what would be the best?
        emit(planRepository.requestPlansById(id).toResource())
    }.asLiveData()

    val _planOrder = MediatorLiveData<PlanOrder?>()

    val _selectedPlanId = MutableLiveData<Int?>()

    val _planSpec = MutableLiveData<PlanSpecification?>()

    val _selectedPlan = MediatorLiveData<Plan?>()

    val _lockedPlans = MutableLiveData<Set<Int>>()

    init {
        // Both sources call rebuildPlanOrder, which also writes _selectedPlan, _lockedPlans and
        // possibly _planSpec as side effects.
        _planOrder.addSource(planLiveData) {
            rebuildPlanOrder()
        }
        _planOrder.addSource(_selectedPlanId) {
            rebuildPlanOrder()
        }

        // The selected plan is updated only when plans are a Success. While loading or failed, the
        // last selected plan stays.
        _selectedPlan.addSource(planLiveData) {
            val plan = (planLiveData.value as? Success)?.data ?: return@addSource
            _selectedPlan.value = plan.getPlanByPlanId(_selectedPlanId.value)
        }
        _selectedPlan.addSource(_selectedPlanId) {
            val plan = (planLiveData.value as? Success)?.data ?: return@addSource
            _selectedPlan.value = plan.getPlanByPlanId(_selectedPlanId.value)
        }
    }

    fun getResponseId() = _responseId.value

    /**
     * Each `?: return null` inside the argument list exits early, so the result is null unless the
     * response id, plan order and plan spec are all set.
     */
    fun getNavigationMetadata(): NavigationMetadata? = NavigationMetadata(
        _responseId.value ?: return null,
        _planOrder.value ?: return null,
        _planSpec.value ?: return null,
    )

    /**
     * Gives null before any response id exists. Otherwise it wraps a plain-text ACTION_SEND in a
     * chooser.
     */
    fun createShareRideIntent(): Intent? {
        val responseId = getResponseId() ?: return null
        val linkUri = "https://rides.example/plan#responseId=$responseId"

        val application = getApplication<Application>()
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, application.getText(R.string.share_plan_subject))
            putExtra(
                Intent.EXTRA_TEXT,
                application.getString(
                    R.string.share_plan_text,
                    application.getString(R.string.app_name),
                    linkUri
                )
            )
            type = "text/plain"
        }
        return Intent.createChooser(intent, application.getText(R.string.share_ride))
    }

    fun rebuildPlanOrder() {
        val planResource = planLiveData.value
        val selectedPlanId = _selectedPlanId.value
        // Without loaded plans or a selection, the order becomes null and nothing is locked.
        if (planResource !is Success || selectedPlanId == null) {
            _lockedPlans.value = emptySet()
            _planOrder.value = null
            return
        }
        // Non-selected ids are pushed to the front, which reverses them, and the selected id goes
        // last. For plans [1,2,3] with 2 selected, this yields [3,1,2]. A selected id absent from
        // the plans is left out. Null plans give an empty order.
        _planOrder.value = planResource.data?.plans?.let {
            val plans = LinkedList<Int>()
            var foundSelectedPlan = false
            it.forEach { plan ->
                if (plan.id == selectedPlanId) {
                    foundSelectedPlan = true
                } else {
                    plans.addFirst(plan.id)
                }
            }
            if (foundSelectedPlan) plans.addLast(selectedPlanId)
            PlanOrder(plans)
        } ?: PlanOrder(emptyList())

        // The spec is reconstructed only when none was set. It uses the response's origin and
        // destination with bike mode and user location.
        if (_planSpec.value == null) {
            // Must be a route not requested by user. Try to reconstruct from response
            _planSpec.value = planResource.data?.let { response ->
                PlanSpecification(
                    origin = response.origin?.let { TargetLocation(it, null) },
                    destination = response.destination?.let { TargetLocation(it, null) },
                    searchMode = ModeSelector.BIKE,
                    isUserLocation = true,
                )
            }
        }

        _selectedPlan.value = planResource.data?.getPlanByPlanId(selectedPlanId)

        val plansLimit = persistentFeaturesRepository.plansLimit
        // With a positive limit, plans past the first plansLimit in response order are locked. For
        // example, a limit of 1 with plans [1,2,3] locks {2,3}. A limit of zero or less locks
        // nothing.
        _lockedPlans.value =
            if (plansLimit > 0) {
                planResource.data?.plans.orEmpty()
                    .drop(plansLimit)
                    .map { it.id }
                    .toSet()
            } else {
                emptySet()
            }
    }

    /**
     * Returns a new LiveData whose value is set from the plan passed to the observeOnce callback.
     * It is false when that plan is null or saving reports false.
     */
    fun savePlan(hasAllies: Boolean): LiveData<Boolean> = MutableLiveData<Boolean>().also { result ->
        _selectedPlan.observeOnce { plan ->
            result.value = plan != null && placeRepository.savePlan(plan, hasAllies)
        }
    }

    fun selectPlan(id: Int) {
        // Skipping an unchanged id avoids triggering a rebuild of both mediators.
        if (_selectedPlanId.value != id) {
            _selectedPlanId.value = id
        }
    }
}
