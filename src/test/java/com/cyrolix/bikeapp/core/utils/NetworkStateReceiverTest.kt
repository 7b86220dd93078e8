/*
 * Feeds connectivity broadcasts to NetworkStateReceiver by hand, while Robolectric's
 * ConnectivityManager shadow switches the default network from inactive to active with internet
 * capability. A single counter records how often the queued listener runs. The test checks
 * queueing while offline, delivery on reconnect, and the immediate run while connected, in that
 * order.
 */
package com.cyrolix.bikeapp.core.utils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The queued retry of a screen runs once, on the first broadcast that reports a usable network. */
@RunWith(RobolectricTestRunner::class)
class NetworkStateReceiverTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = context.getSystemService(ConnectivityManager::class.java)!!

    @Test
    fun queuedActionsRunOnceWhenTheNetworkReturnsAndAtOnceWhileConnected() {
        val receiver = NetworkStateReceiver()
        var runs = 0
        val retry = NetworkStateReceiver.NetworkListener { runs++ }
        // Starting offline makes the two adds below queue the listener instead of running it.
        shadowOf(manager).setDefaultNetworkActive(false)
        receiver.addOnAvailableAction(retry)
        // The same listener is added twice; the later count shows it runs only once.
        receiver.addOnAvailableAction(retry)
        receiver.onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertEquals("offline: still queued", 0, runs)

        shadowOf(manager).setDefaultNetworkActive(true)
        // Besides being active, the network is given NET_CAPABILITY_INTERNET.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        receiver.onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The second broadcast finds the queue already empty, so runs stays at 1.
        receiver.onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertEquals("one run for the action queued twice, none on the next broadcast", 1, runs)

        receiver.addOnAvailableAction(retry)
        assertEquals("while connected the action runs at once", 2, runs)
    }
}
