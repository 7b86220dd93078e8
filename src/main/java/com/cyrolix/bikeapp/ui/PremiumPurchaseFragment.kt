/*
 * Reads the unlocked features once on attach and hands the regular-purchase flag to
 * PremiumPurchaseNavigation, which leaves this screen for the paywall, the Plus status screen or
 * the previous screen.
 */
package com.cyrolix.bikeapp.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.navArgs
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.data.repository.PlusRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PremiumPurchaseFragment : Fragment() {

    val args: PremiumPurchaseFragmentArgs by navArgs()

    lateinit var plusRepository: PlusRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (context.applicationContext as BikeApp).component
        component.provideUserPreferencesProvider.get()
        plusRepository = component.plusRepositoryProvider.get() as PlusRepository
        lifecycleScope.launch {
            val canPurchase = plusRepository.unlockedFeatures.first().canPurchaseRegular
            // withCreated suspends until the lifecycle is at least CREATED, so navigation runs
            // only once the fragment can reach its NavController.
            withCreated { PremiumPurchaseNavigation(this@PremiumPurchaseFragment, canPurchase).invoke() }
        }
    }
}
