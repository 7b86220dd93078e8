/*
 * Hosts the detour Compose screen inside a Fragment and connects its callbacks to DetourViewModel.
 * onAttach takes the view model factory from the app component, so it must run before
 * onCreateView, which reads the factory when it first builds the view model. The screen collects
 * the view model's state, sends user actions to view-model methods, and navigates up once the
 * state becomes Found. Photo picking opens a system chooser through an activity-result launcher,
 * and the result goes back to the view model together with a shared photo state holder.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController
import androidx.fragment.compose.content
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.di.module.router.AppSavedStateViewModelFactory
import com.cyrolix.bikeapp.ui.FlavorTheme
import kotlinx.coroutines.launch

class DetourFragment : Fragment() {

  /**
   * Assigned in onAttach; reading it any earlier throws UninitializedPropertyAccessException.
   */
  lateinit var factory: AppSavedStateViewModelFactory

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val component = requireBikeAppComponent()
    factory = component.appSavedStateViewModelFactory()
    enabledStatusBarAppearanceForDarkBackground()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View =
    content {
      FlavorTheme {
        // The factory is used only when the current ViewModelStore owner has no DetourViewModel
        // yet; later calls get the existing instance.
        val viewModel = viewModel<DetourViewModel>(factory = factory)
        // Collects only while the lifecycle is at least STARTED, so no state updates arrive while
        // the screen is in the background.
        val uiState = viewModel.state.collectAsStateWithLifecycle()
        val scope = rememberCoroutineScope()
        // The effect is keyed on the state value, so it reruns for each distinct state. Two equal
        // Found values, compared by data-class equality, do not trigger a second navigation.
        LaunchedEffect(uiState.value) {
          if (uiState.value is DetourState.Found) {
            findNavController().navigateUp()
          }
        }

        // Survives recompositions; it is cleared before each pick and passed to onPhotoPicked with
        // the result.
        val photoState = remember { mutableStateOf<PhotoState?>(null) }
        // The launcher is registered during composition. The callback also receives cancelled
        // results, so onPhotoPicked has to handle a result that carries no data.
        val photoPickerLauncher = rememberLauncherForActivityResult(
          ActivityResultContracts.StartActivityForResult()
        ) { result ->
          viewModel.onPhotoPicked(result, photoState)
        }

        // The prompt is resolved here because stringResource is composable and cannot be called
        // inside the click lambda below.
        val pickPhotoPrompt = stringResource(R.string.pick_a_photo)
        val appContext = LocalContext.current

        DetourScreen(
          state = uiState.value,
          onSubmit = remember(scope, viewModel) {
            {
              // Runs in the composition's scope, so the lookup is cancelled if DetourScreen leaves
              // composition.
              scope.launch { viewModel.findDetourResponseId() }
            }
          },
          onInputChange = remember(viewModel) {
            viewModel::onInputChange
          },
          onValidUntilChange = remember(viewModel) {
            viewModel::onValidUntilChange
          },
          onReasonSelected = remember(viewModel) { viewModel::onReasonSelected },
          onAddPhotoClick = remember(scope, appContext, pickPhotoPrompt, photoPickerLauncher) {
            {
              // Opens a chooser for picking a photo
              scope.launch {
                // Clearing the holder first means a stale photo from an earlier pick is not reused
                // if this pick is cancelled.
                photoState.value = null
                photoPickerLauncher.launch(
                  Intent.createChooser(
                    Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                    pickPhotoPrompt,
                  )
                )
              }
            }
          },
          onRemovePhoto = remember(viewModel) {
            viewModel::removePhotoState
          },
          onErrorShown = remember(viewModel) {
            viewModel::markErrorSeen
          },
          onBack = remember(this) { {  activity?.finish() } },
          modifier = Modifier.fillMaxSize(),
        )
      }
    }
}
