/*
 * Handles the profile slide's user-info updates through one function object, choosing the
 * behaviour by classId. Case 0 takes a Resource from loading user info. On success it saves the
 * data to preferences, sets the view model's userInfo value and shows the profile views; on
 * loading or error it hides them and shows a spinner or an error message. Any other classId takes
 * a UserInfo and mirrors it into the nickname field and the selected state of the level and
 * ride-type views. Both cases use the slide's _binding, which must be non-null.
 */
package com.cyrolix.bikeapp.ui.intro.slides

import android.view.View
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.user.UserInfo
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.pojos.user.CyclingLevel
import com.cyrolix.bikeapp.pojos.user.RidesType

class ProfileSlideExternalSyntheticLambda3(
    private val slide: ProfileSlide,
    private val classId: Int
) : (Any?) -> Any? {
    /**
     * Any classId other than 0 falls through to the UserInfo branch, and both branches return
     * Unit.
     */
    override operator fun invoke(p0: Any?): Any? =
        when (classId) {
            0 -> {
                // The cast throws a ClassCastException if p0 is not a Resource.
                when (val resource = p0 as Resource<*>) {
                    is Success<*> -> {
                        val userInfo = resource.data
                        // The data is saved to preferences before the view model's value is set,
                        // and it must be a UserInfo, or the cast throws.
                        slide.userPreferences.saveUserInfo(userInfo as UserInfo)
                        slide.profileSlideViewModel.userInfo.value = userInfo
                        // The _binding!! throws a NullPointerException if the binding is null when
                        // this runs.
                        slide._binding!!.profileViews.visibility = View.VISIBLE
                        slide._binding!!.loadingErrorView.hide()
                    }
                    is Loading -> {
                        slide._binding!!.profileViews.visibility = View.GONE
                        slide._binding!!.loadingErrorView.showLoading()
                    }
                    is Error -> {
                        slide._binding!!.profileViews.visibility = View.GONE
                        slide._binding!!.loadingErrorView.showError(
                            R.drawable.emoticon_sad_64,
                            R.string.error_general
                        )
                    }
                }
                Unit
            }
            else -> {
                // A null UserInfo leaves every view unchanged.
                with(p0 as UserInfo?) info@{
                    if (this != null) {
                        with(slide._binding!!) {
                            // The input is only rewritten when the trimmed text differs from the
                            // nickname, so an input of "Bob " with a nickname of "Bob" is left as
                            // typed.
                            if (nicknameInput.text.toString().trim() != this@info.nickname) {
                                nicknameInput.setText(this@info.nickname)
                            }
                            // Each icon and its label share one flag, so at most one level is
                            // selected, and none is if cyclingLevel matches none of the three.
                            val isNever = this@info.cyclingLevel == CyclingLevel.NEVER
                            beginnerIcon.isSelected = isNever
                            val isSometimes =
                                this@info.cyclingLevel == CyclingLevel.SOMETIMES
                            intermediateIcon.isSelected = isSometimes
                            val isOften =
                                this@info.cyclingLevel == CyclingLevel.OFTEN
                            advancedIcon.isSelected = isOften
                            beginnerLabel.isSelected = isNever
                            intermediateLabel.isSelected =
                                this@info.cyclingLevel == CyclingLevel.SOMETIMES
                            advancedLabel.isSelected =
                                this@info.cyclingLevel == CyclingLevel.OFTEN
                            // Ride type follows the same rule as the cycling level: at most one of
                            // commute, leisure or both is selected.
                            val isCommute =
                                this@info.mostRidesType == RidesType.COMMUTE
                            commuteIcon.isSelected = isCommute
                            val isLeisure =
                                this@info.mostRidesType == RidesType.LEISURE
                            leisureIcon.isSelected = isLeisure
                            val isBoth =
                                this@info.mostRidesType == RidesType.BOTH
                            bothIcon.isSelected = isBoth
                            commuteLabel.isSelected = isCommute
                            leisureLabel.isSelected = isLeisure
                            bothLabel.isSelected =
                                this@info.mostRidesType == RidesType.BOTH
                        }
                    }
                    Unit
                }
            }
        }
}
