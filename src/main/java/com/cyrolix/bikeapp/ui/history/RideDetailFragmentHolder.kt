/*
 * Holds a single reference to a RideDetailFragment and nothing else.
 */
package com.cyrolix.bikeapp.ui.history

class RideDetailFragmentHolder(val fragment: RideDetailFragment)
