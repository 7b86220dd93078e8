/*
 * Collects a nickname, cycling level and ride type during the intro flow, saves them, then
 * advances the parent's intro. The remote profile is loaded once in onCreate as LiveData. When it
 * yields a non-blank Success, a UserInfo is seeded into a MutableLiveData held by a view model.
 * Every button and the nickname field change that same UserInfo in place and reassign it, which
 * fires the observer that redraws the text and selection states. onAttach pulls dependencies from
 * the application component, so it must run before onCreate reads the repository and before the
 * shared view model's factory is used.
 */
package com.cyrolix.bikeapp.ui.intro.slides

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.user.UserInfo
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.cyclenow.profile.UserInfoRepository
import com.cyrolix.bikeapp.databinding.SlideProfileBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.pojos.user.CyclingLevel
import com.cyrolix.bikeapp.pojos.user.RidesType
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.intro.IntroViewModel

class ProfileSlide : Fragment() {

    /**
     * Scoped to the parent fragment, so next() advances the flow the parent owns. The factory
     * lambda runs only on first access, and by then onAttach has set it.
     */
    private val viewModel: IntroViewModel by viewModels(ownerProducer = { requireParentFragment() }, factoryProducer = { factory })
    private val profileSlideViewModel: ProfileSlideViewModel by viewModels()

    private lateinit var factory: ViewModelFactory
    private lateinit var userInfoRepository: UserInfoRepository
    private lateinit var onlineUserInfo: LiveData<*>

    private lateinit var userPreferences: UserPreferences

    private var _binding: SlideProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = (requireActivity().application as BikeApp).component
        factory = appComponent.viewModelFactory()
        userInfoRepository = appComponent.userInfoRepository()
        appComponent.teamRepository()
        userPreferences = appComponent.provideUserPreferences()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than in onAttach because userInfoRepository is only assigned there; it
        // is created once per fragment instance, not once per view.
        onlineUserInfo = userInfoRepository.getUserProfile().asLiveData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SlideProfileBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the check passes, any entered UserInfo is saved locally and queued for upload, and
        // the flow moves on.
        binding.finish.setOnClickListener {
            //TODO refactor me!
            val enteredNickName = profileSlideViewModel.userInfo.value?.hasValidNickname() ?: false
            val savedNickname = onlineUserInfo.value is Error
            // The snackbar blocks progress only when both checks fail. For example, a null
            // userInfo makes enteredNickName false, so advancing then depends on the second check
            // alone.
            if (!enteredNickName && !savedNickname) {
                Snackbar.make(binding.rootView, R.string.nickname_too_short, Snackbar.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // While userInfo is still null nothing is saved or uploaded, yet next() still runs
            // below.
            profileSlideViewModel.userInfo.value?.let {
                userPreferences.saveUserInfo(it)
                userInfoRepository.cycleNowWork.uploadUserProfile()
            }
            viewModel.next()
        }

        onlineUserInfo.observe(viewLifecycleOwner) {
            // A Success with a non-blank value replaces the current UserInfo with a new one built
            // from that string. Any other result keeps the existing value, which stays null until
            // seeded.
            profileSlideViewModel.userInfo.value =
                if (it is Success && !(it).value.isNullOrBlank()) UserInfo((it).value!!)
                else profileSlideViewModel.userInfo.value
        }

        binding.beginner.setOnClickListener {
            // apply changes the same object and returns it, and reassigning value is what notifies
            // observers. When userInfo is null the value stays null, as in every button handler
            // here.
            profileSlideViewModel.userInfo.value =
                profileSlideViewModel.userInfo.value?.apply { setCyclingLevel(CyclingLevel.NEVER) }
        }
        binding.intermediate.setOnClickListener {
            profileSlideViewModel.userInfo.value =
                profileSlideViewModel.userInfo.value?.apply { setCyclingLevel(CyclingLevel.SOMETIMES) }
        }
        binding.advanced.setOnClickListener {
            profileSlideViewModel.userInfo.value =
                profileSlideViewModel.userInfo.value?.apply { setCyclingLevel(CyclingLevel.OFTEN) }
        }

        binding.commute.setOnClickListener {
            profileSlideViewModel.userInfo.value =
                profileSlideViewModel.userInfo.value?.apply { setMostRidesType(RidesType.COMMUTE) }
        }
        binding.leisure.setOnClickListener {
            profileSlideViewModel.userInfo.value =
                profileSlideViewModel.userInfo.value?.apply { setMostRidesType(RidesType.LEISURE) }
        }
        binding.both.setOnClickListener {
            profileSlideViewModel.userInfo.value =
                profileSlideViewModel.userInfo.value?.apply { setMostRidesType(RidesType.BOTH) }
        }

        // Each keystroke copies the text into userName and reassigns the value, which triggers the
        // observer below.
        binding.nicknameInput.doOnTextChanged { text, _, _, _ ->
            profileSlideViewModel.userInfo.value =
                profileSlideViewModel.userInfo.value?.apply { userName = text.toString() }
        }

        profileSlideViewModel.userInfo.observe(viewLifecycleOwner) {
            // Only update the text when it differs, so the text listener does not loop
            if (binding.nicknameInput.text?.toString() != it?.userName) {
                binding.nicknameInput.setText(it?.userName)
            }

            // At most one level button and one ride-type button show as selected; none do while
            // the field is unset or userInfo is null.
            binding.beginner.isSelected = it?.cyclingLevel == CyclingLevel.NEVER
            binding.intermediate.isSelected = it?.cyclingLevel == CyclingLevel.SOMETIMES
            binding.advanced.isSelected = it?.cyclingLevel == CyclingLevel.OFTEN
            binding.commute.isSelected = it?.mostRidesType == RidesType.COMMUTE
            binding.leisure.isSelected = it?.mostRidesType == RidesType.LEISURE
            binding.both.isSelected = it?.mostRidesType == RidesType.BOTH
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view, since the fragment can outlive it.
        _binding = null
    }

    /**
     * Holding the in-progress UserInfo in a ViewModel lets it survive view recreation; it is
     * scoped to this fragment, unlike IntroViewModel.
     */
    class ProfileSlideViewModel : ViewModel() {

        val userInfo:MutableLiveData<UserInfo?> = MutableLiveData()

    }
}
