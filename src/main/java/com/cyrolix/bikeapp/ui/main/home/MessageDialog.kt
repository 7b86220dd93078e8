/*
 * Hosts MessageDialogScreen as Compose content inside a dialog, styled by FlavorTheme, with the
 * navigation argument messageId as its source and dismissal as its close action.
 */
package com.cyrolix.bikeapp.ui.main.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.navArgs
import androidx.fragment.compose.content
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ui.FlavorTheme

class MessageDialog : DialogFragment() {

    /**
     * Assigned in onAttach, which runs before onCreateView reads it; reading it any earlier throws
     * because it is lateinit.
     */
    lateinit var factory: ViewModelFactory

    private val args: MessageDialogArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        factory = requireBikeAppComponent().viewModelFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content {
            FlavorTheme {
                // viewModel calls the factory only when the owner's store holds no model of this
                // type yet.
                MessageDialogScreen(
                    model = viewModel(factory = factory),
                    source = args.messageId,
                    close = ::dismiss,
                )
            }
        }
}
