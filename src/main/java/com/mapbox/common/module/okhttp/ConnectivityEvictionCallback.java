package com.mapbox.common.module.okhttp;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback class for receiving connectivity change events from the ConnectivityManager.
 */
public final class ConnectivityEvictionCallback extends ConnectivityManager.NetworkCallback {
  /**
   * The network argument is ignored. Every available, capability-changed or lost event calls this
   * same function, possibly several times for one change.
   */
  private final Function0<Unit> onNetworkChanged;

  /**
   * Creates a new instance of the callback.
   *
   * @param onNetworkChanged A function to be called when network state changes.
   */
  public ConnectivityEvictionCallback(@NonNull Function0<Unit> onNetworkChanged) {
    super();
    this.onNetworkChanged = onNetworkChanged;
  }

  @Override
  public void onAvailable(@NonNull Network network) {
    onNetworkChanged.invoke();
  }

  @Override
  public void onCapabilitiesChanged(@NonNull Network network,
                                    @NonNull NetworkCapabilities networkCapabilities) {
    // Capability changes also count, not only connecting and disconnecting.
    onNetworkChanged.invoke();
  }

  @Override
  public void onLost(@NonNull Network network) {
    onNetworkChanged.invoke();
  }
}
