/*
 * Sends the activity's back-stack entry count into a coroutine producer on every back-stack
 * change. For example, it sends 0 at the root and 1 after one added transaction.
 */
package com.cyrolix.bikeapp.ui.main

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.channels.ProducerScope

class MainActivityBackStackListener(
    private val scope: ProducerScope<Int>,
    private val activity: MainActivity
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        val count = activity.supportFragmentManager.backStackEntryCount
        scope.trySend(count)
    }
}
