package com.cyrolix.bikeapp.core.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs block each time the fragment's view reaches STARTED and cancels it when the view stops;
 * the whole repetition ends with the view. Call from onViewCreated or later.
 */
fun Fragment.repeatOnViewStarted(block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.repeatOnViewStarted(block)

/** Runs block each time this owner (an activity, a view lifecycle) is STARTED, cancelling it on stop. */
fun LifecycleOwner.repeatOnViewStarted(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }

/** Runs block once the fragment's view is CREATED (again after each recreation), cancelling it with the view. */
fun Fragment.repeatOnViewCreated(block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED, block) }
