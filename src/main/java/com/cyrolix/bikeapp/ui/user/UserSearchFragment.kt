/*
 * The openUserSearch destination: UserSearchScreen over UserSearchViewModel. The typed text goes
 * to the view model's query; a found user opens the public profile (openPublicProfile with the
 * user's uid), back pops this screen, and "invite friend" shares the app's invite link of the
 * signed-in user (the link StartActivity reads: /cycle-with.php?inv=<uid>).
 */
package com.cyrolix.bikeapp.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.ui.FlavorTheme

class UserSearchFragment : Fragment() {

    /**
     * The view model is built by the app component's factory on first access and is kept in the
     * fragment's viewModels store, so it survives the view being recreated.
     */
    private val viewModel: UserSearchViewModel by viewModels { requireBikeAppComponent().viewModelFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // it to the fragment's view, so a view rebuilt after a back-stack return gets a fresh
            // composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FlavorTheme {
                    val query by viewModel.query.collectAsState()
                    // `state` needs an initial value here, so QueryTooShort shows until its flow
                    // first emits. `query` needs none because it is a mutable state flow, which
                    // onQueryChange writes directly.
                    val state by viewModel.state.collectAsState(UserSearchState.QueryTooShort)
                    UserSearchScreen(
                        query = query,
                        state = state,
                        onBack = { findNavController().popBackStack() },
                        onQueryChange = { viewModel.query.value = it },
                        onUserClick = { user ->
                            findNavController().navigate(R.id.openPublicProfile, bundleOf("publicUserId" to user.uid))
                        },
                        onInvite = ::invite,
                    )
                }
            }
        }

    private fun invite() {
        // Without a signed-in uid there is no link to share, so the tap does nothing. The provider
        // comes from the component untyped and is cast to AuthProvider.
        val uid = (requireBikeAppComponent().provideAuthProvider.get() as AuthProvider).uid ?: return
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://rides.example/cycle-with.php?inv=$uid")
        // The chooser, titled with invite_friend, lets the user send the plain-text link through
        // any app that accepts ACTION_SEND.
        startActivity(Intent.createChooser(send, getString(R.string.invite_friend)))
    }
}
