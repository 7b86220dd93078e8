/*
 * Rebuilds HomeFragment's navigation arguments from a Bundle, reading one key at a time. An absent
 * key falls back to the same value as the matching constructor default. For example, a bundle
 * holding only openLayers=true yields HomeFragmentArgs(Tab.Default, null, null, true, null,
 * InnerTab.DEFAULT, null). tab and innerTab are non-null, so each throws when its key is present
 * with a null value; the nullable arguments accept null. Custom types are fetched with Bundle.get
 * and then cast, so a stored value of the wrong type fails with a ClassCastException.
 */
package com.cyrolix.bikeapp.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.ui.main.HomeFragment.Tab
import java.io.Serializable

data class HomeFragmentArgs(
    val tab: Tab = HomeFragment.Tab.Default,
    val reportId: String? = null,
    val query: String? = null,
    val openLayers: Boolean = false,
    val planSpecification: PlanSpecification? = null,
    val innerTab: NestedTabsListeners.InnerTab = NestedTabsListeners.InnerTab.DEFAULT,
    val selectedPlace: PointTarget? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // Set before any value is read, so Parcelable values of this app's own classes can be
            // unmarshalled with the right class loader.
            bundle.classLoader = HomeFragmentArgs::class.java.classLoader
            val bundleTab = if (bundle.containsKey("tab")) {
                // This Parcelable/Serializable check runs only when the key is present. If a type
                // meets neither, reading its key throws instead of falling back to the default.
                if (Parcelable::class.java.isAssignableFrom(Tab::class.java) ||
                    Serializable::class.java.isAssignableFrom(Tab::class.java)
                ) {
                    // An absent key gives Tab.Default, but a key present with an explicit null is
                    // rejected.
                    bundle.get("tab") as Tab?
                        ?: throw IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Tab::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                Tab.Default
            }
            val bundleReportId = if (bundle.containsKey("reportId")) {
                // getString returns null both for a stored null and for a value of another type,
                // so reportId can be null even when the key exists.
                bundle.getString("reportId")
            } else {
                null
            }
            val bundleQuery = if (bundle.containsKey("query")) {
                bundle.getString("query")
            } else {
                null
            }

            val bundleOpenLayers = if (bundle.containsKey("openLayers")) {
                // getBoolean returns false for a value that is not a boolean, which matches the
                // default used when the key is absent.
                bundle.getBoolean("openLayers")
            } else {
                false
            }

            val bundlePlanSpecification = if (bundle.containsKey("planSpecification")) {
                if (Parcelable::class.java.isAssignableFrom(PlanSpecification::class.java) ||
                    Serializable::class.java.isAssignableFrom(PlanSpecification::class.java)
                ) {
                    // Unlike tab, a present null is accepted here because planSpecification is
                    // nullable.
                    bundle.get("planSpecification") as PlanSpecification?
                } else {
                    throw UnsupportedOperationException(PlanSpecification::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }

            val bundleInnerTab = if (bundle.containsKey("innerTab")) {
                if (Parcelable::class.java.isAssignableFrom(NestedTabsListeners.InnerTab::class.java) ||
                    Serializable::class.java.isAssignableFrom(NestedTabsListeners.InnerTab::class.java)
                ) {
                    bundle.get("innerTab") as NestedTabsListeners.InnerTab?
                        ?: throw IllegalArgumentException("Argument \"innerTab\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(NestedTabsListeners.InnerTab::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                NestedTabsListeners.InnerTab.DEFAULT
            }

            val bundleSelectedPlace = if (bundle.containsKey("selectedPlace")) {
                if (Parcelable::class.java.isAssignableFrom(PointTarget::class.java) ||
                    Serializable::class.java.isAssignableFrom(PointTarget::class.java)
                ) {
                    bundle.get("selectedPlace") as PointTarget?
                } else {
                    throw UnsupportedOperationException(PointTarget::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }

            // The arguments are passed by position, so they must follow the constructor's
            // parameter order. Swapping reportId and query would still compile, because both are
            // String?.
            return HomeFragmentArgs(
                bundleTab,
                bundleReportId,
                bundleQuery,
                bundleOpenLayers,
                bundlePlanSpecification,
                bundleInnerTab,
                bundleSelectedPlace
            )
        }
    }
}
