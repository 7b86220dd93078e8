package com.cyrolix.bikeapp.core.utils;

public final class NetworkStateReceiver$Companion {
}
