/*
 * A no-argument callback for SurveyFragment whose branch classId fixes: 0 returns the fragment's
 * factory, and any other id launches work, shows a toast, pops the back stack and returns Unit.
 */
package com.cyrolix.bikeapp.ui.user.survey

import android.widget.Toast

import com.facebook.login.PKCEUtil
import com.cyrolix.bikeapp.R

import io.ktor.client.engine.okhttp.OkHttpEngineClosure

import kotlinx.coroutines.launch

class SurveyFragmentLambda0(
    private val fragment: SurveyFragment,
    private val classId: Int,
) : () -> Any? {

    // classId selects between the view model factory producer and the share action
    override fun invoke(): Any? {
        when (this.classId) {
            0 -> {
                return this.fragment.factory
            }
            else -> {
                val viewModel = this.fragment.viewModel
                // launch only schedules the coroutine and returns at once, so the toast and
                // back-stack pop run without waiting for it.
                viewModel.applicationScope.launch(block = OkHttpEngineClosure(viewModel, 22))
                Toast.makeText(this.fragment.requireContext(), R.string.survey_toast, Toast.LENGTH_LONG).show()
                PKCEUtil.findFullscreenNavController(this.fragment).popBackStack()
                return Unit
            }
        }
    }
}
