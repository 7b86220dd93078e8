/*
 * Profile setup screen. It takes its dependencies from the application component, inflates and
 * checks its layout, then starts an area download and a user-info download. The dependencies are
 * assigned first because both downloads need them. If the user-info LiveData emits false, setError
 * closes the activity after a delay.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.protobuf.OneofInfo
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.DaggerBikeAppComponent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.profile.UserInfoRepository
import com.cyrolix.bikeapp.data.repository.AreaDownloader
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.activities.AppActivity

class ProfileSetupActivity : AppActivity() {
    /**
     * Assigned only after all four required views are found.
     */
    lateinit var binding: TripItemBinding

    /**
     * These four are filled from the component at the start of onCreate, before any use.
     */
    lateinit var userPreferences: UserPreferences
    lateinit var areaDownloader: AreaDownloader
    lateinit var userInfoRepository: UserInfoRepository
    lateinit var cycleNowWork: CycleNowWork

    companion object {
        /**
         * Lets Java code call ProfileSetupActivity.buildIntent(context) directly, without going
         * through Companion.
         */
        @JvmStatic
        fun buildIntent(context: Context): Intent {
            // An explicit intent carrying no extras.
            return Intent(context, ProfileSetupActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ((application as BikeAppComponentHost).component as DaggerBikeAppComponent).run {
            // Two come from provider get() calls and two from component methods. All depend on the
            // application casts above.
            userPreferences = provideUserPreferencesProvider.get()
            userInfoRepository = userInfoRepositoryProvider.get()
            cycleNowWork = cycleNowWork()
            areaDownloader = areaDownloader()
        }

        // Inflated without a parent and not attached. It becomes the content view only after the
        // checks pass.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_profile_setup, null, false)
        // id of the view that is reported when a required child is missing
        var missingId = R.id.activity_profile_setup
        // Checked in order: activity_profile_setup, profile_error, profile_progress, title.
        // missingId tracks the current one for the error message.
        val profileSetupLayout = OneofInfo.findChildViewById(view, R.id.activity_profile_setup) as RelativeLayout?
        if (profileSetupLayout != null) {
            missingId = R.id.profile_error
            val profileError = OneofInfo.findChildViewById(view, R.id.profile_error) as TextView?
            if (profileError != null) {
                missingId = R.id.profile_progress
                val profileProgress = OneofInfo.findChildViewById(view, R.id.profile_progress) as ProgressBar?
                if (profileProgress != null) {
                    missingId = R.id.title
                    val title = OneofInfo.findChildViewById(view, R.id.title) as TextView?
                    if (title != null) {
                        val root = view as CoordinatorLayout
                        binding = TripItemBinding(root, profileSetupLayout, profileError, profileProgress, title)
                        // The content view is set only once every required view exists.
                        setContentView(root)
                        // Started without waiting for or observing any result.
                        areaDownloader.download()
                        // observe(this) ties the observer to the activity's lifecycle. Only a
                        // value equal to false calls setError. True, or null if the value is
                        // nullable, is ignored.
                        userInfoRepository.downloadUserInfo().observe(this) { success ->
                            if (success == false) {
                                setError()
                            }
                        }
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the id in missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen as "ProfileSetup" on every resume.
        AnswersUtils.logScreenView(this, "ProfileSetup")
    }

}
