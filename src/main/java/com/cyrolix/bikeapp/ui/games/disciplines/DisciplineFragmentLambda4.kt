/*
 * Observes resource updates for the discipline screen: kind 0 handles discipline data and any
 * other kind handles a badge. Loading shows data already present, Success renders the result and
 * Error shows a snackbar. Every branch sets pbLoading, hiding it only once a Success or Error
 * arrives. A discipline error caused by no network registers a retry on the fragment's network
 * receiver when the device is offline. A badge error with no badge leaves the screen.
 */
package com.cyrolix.bikeapp.ui.games.disciplines

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.ProgressBar
import androidx.core.view.isVisible
import coil3.util.findNavController
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.ui.main.feed.UserFragmentLambda16

class DisciplineFragmentLambda4(
    private val fragment: DisciplineFragment,
    private val kind: Int
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (kind) {
            0 -> when (resource) {
                is Loading -> {
                    (resource.data as GameRepository.DisciplineData?)?.let { fragment.showDiscipline(it) }
                    // The spinner stays visible even when data already present has been shown,
                    // since a fresher result is still expected.
                    fragment.binding.pbLoading.isVisible = true
                }
                is Success -> {
                    fragment.showDiscipline(resource.data as GameRepository.DisciplineData)
                    fragment.binding.pbLoading.isVisible = false
                }
                is Error -> {
                    // Only NO_NETWORK gets the connectivity check; every other error code just
                    // shows the general message.
                    when (resource.errorCode) {
                        Resource.ErrorCode.NO_NETWORK -> {
                            fragment.showSnackbar(R.string.no_connection)
                            val connectivityManager = fragment.requireContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            // Without an active network the capabilities stay null, which counts
                            // as offline below.
                            val capabilities = connectivityManager.activeNetwork?.let {
                                connectivityManager.getNetworkCapabilities(it)
                            }
                            // Either capability is enough, so a network that has INTERNET but is
                            // not yet validated counts as online and no listener is added.
                            val online = capabilities != null &&
                                (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                            if (!online) {
                                // No network. Let's observe for changes.
                                fragment.networkStateReceiver.clearListeners()
                                fragment.networkStateReceiver.addOnAvailableAction(UserFragmentLambda16(fragment, 3))
                            }
                        }
                        else -> {
                            fragment.showSnackbar(R.string.error_general)
                        }
                    }
                    // Hidden after either error path so the spinner never sticks after a failure.
                    fragment.binding.pbLoading.isVisible = false
                }
            }

            else -> when (resource) {
                is Loading -> {
                    // The badge spinner is shown only while no badge is present yet, e.g. a first
                    // load with null data.
                    val data = resource.data
                    (data as Badge?)?.let { fragment.showBadgeOnly(it) }
                    (fragment.binding.progressBadge as ProgressBar).isVisible = data == null
                    fragment.binding.pbLoading.isVisible = true
                }
                is Success -> {
                    fragment.showBadgeOnly(resource.data as Badge)
                    (fragment.binding.progressBadge as ProgressBar).isVisible = false
                    fragment.binding.pbLoading.isVisible = false
                }
                is Error -> {
                    val data = resource.data as Badge?
                    if (data != null) {
                        fragment.showBadgeOnly(data)
                    } else {
                        // With no badge at all there is nothing to display, so the screen is
                        // closed instead.
                        fragment.findNavController().navigateUp()
                    }
                    // The error snackbar is shown whether a badge was shown or the screen was
                    // left.
                    fragment.showSnackbar(R.string.error_general)
                    (fragment.binding.progressBadge as ProgressBar).isVisible = false
                    fragment.binding.pbLoading.isVisible = false
                }
            }
        }
    }
}
