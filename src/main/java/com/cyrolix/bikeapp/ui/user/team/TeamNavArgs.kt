/*
 * Supplies values on demand, with kind choosing which: 0 the fragment's arguments, throwing
 * IllegalStateException when they are null, 1 the activity's view model store, and any other value
 * the activity's default view model creation extras.
 */
package com.cyrolix.bikeapp.ui.user.team

public class TeamNavArgs(
    private val fragment: TeamFragment,
    private val kind: Byte,
) : () -> Any? {
  override fun invoke(): Any? {
    when (kind.toInt()) {
      0 -> {
        val arguments = this@TeamNavArgs.fragment.getArguments()
        if (arguments == null) {
          throw IllegalStateException("Fragment ${this@TeamNavArgs.fragment} has null arguments")
        } else {
          return arguments
        }
      }
      1 -> return this@TeamNavArgs.fragment.requireActivity().getViewModelStore()
      else -> return this@TeamNavArgs.fragment.requireActivity().getDefaultViewModelCreationExtras()
    }
  }
}
