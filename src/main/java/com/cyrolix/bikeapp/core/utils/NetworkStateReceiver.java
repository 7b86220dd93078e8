/*
 * Broadcast receiver that tracks whether the active network has internet capability or is
 * validated, and queues one-shot actions until it does. addOnAvailableAction runs an action at
 * once when already connected and otherwise stores it. On a connected report, onReceive runs every
 * queued action and then empties the queue. The listener list is guarded by lock, while connected
 * is also read outside the lock as a fast path.
 */
package com.cyrolix.bikeapp.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.Iterator;

public final class NetworkStateReceiver extends BroadcastReceiver {
    /** An action to run once a connected network is reported. */
    public interface NetworkListener {
        void onNetworkAvailable();
    }

    public static final NetworkStateReceiver$Companion Companion = new NetworkStateReceiver$Companion();
    /**
     * The connectivity change action to register this receiver with.
     */
    public static final IntentFilter INTENT_FILTER = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    /**
     * Written only by onReceive; it stays false until a broadcast reports a connected network.
     */
    public boolean connected;
    /**
     * Pending NetworkListener actions; each one runs at most once and is then cleared.
     */
    public final ArrayList listeners = new ArrayList();
    public final Object lock = new Object();

    public final void addOnAvailableAction(NetworkListener action) {
        if (this.connected) {
            action.onNetworkAvailable();
            return;
        }
        synchronized (this.lock) {
            // Checked again under the lock because onReceive may have drained the list after the
            // first check; without this recheck, an action could be queued after the last drain
            // and wait for the next broadcast.
            if (this.connected) {
                action.onNetworkAvailable();
            } else if (!this.listeners.contains(action)) {
                this.listeners.add(action);
            }
        }
    }

    public final void clearListeners() {
        synchronized (this.lock) {
            this.listeners.clear();
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Network activeNetwork;
        NetworkCapabilities networkCapabilities;
        if (context == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        boolean isConnected = false;
        // Connected when the active network is validated or has internet capability
        if ((activeNetwork = connectivityManager.getActiveNetwork()) != null && (networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)) != null && (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) || networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))) {
            isConnected = true;
        }
        // A disconnected report only clears the flag; queued actions stay until a later connected
        // report.
        this.connected = isConnected;
        if (isConnected) {
            synchronized (this.lock) {
                Iterator it = this.listeners.iterator();
                while (it.hasNext()) {
                    ((NetworkListener) it.next()).onNetworkAvailable();
                }
                this.listeners.clear();
            }
        }
    }
}
