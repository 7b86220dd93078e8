package com.cyrolix.bikeapp.ui.ride

/** Kind 0 checks the back history of edited plans, any other kind the forward history. */
class RouteChoiceViewModelIsEditBackClosure(
  private val viewModel: RouteChoiceViewModel,
  private val kind: Int,
) : suspend (RouteChoiceViewModel.RoutePlanSelectedSet?, Boolean) -> Boolean {

  override suspend fun invoke(
    selectedSet: RouteChoiceViewModel.RoutePlanSelectedSet?,
    isLoading: Boolean,
  ): Boolean =
    when (kind) {
      // Undo and redo stay disabled while a plan is loading, whatever the history holds.
      0 -> !isLoading && viewModel.editingPlansHistory.backHistory.isNotEmpty()
      else -> !isLoading && viewModel.editingPlansHistory.forwardHistory.isNotEmpty()
    }
}
