/*
 * Pairs a fragment with a byte class identifier and has no behavior.
 */
package com.cyrolix.bikeapp.ui.main.explore

import androidx.fragment.app.Fragment

class ExploreFragmentHolder(val fragment: Fragment, val classId: Byte)
