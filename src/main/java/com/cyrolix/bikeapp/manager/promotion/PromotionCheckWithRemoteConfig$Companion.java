/*
 * Empty holder class with no members; the worker stores one instance as Companion.
 */
package com.cyrolix.bikeapp.manager.promotion;

public final class PromotionCheckWithRemoteConfig$Companion {
}
