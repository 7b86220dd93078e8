/*
 * Serves as one two-argument callback for the profile screen, with classId choosing the behaviour:
 * 0 handles the bundle that comes back from profile editing, and 1 to 4 draw either the profile
 * card or the guest sign-up row, with or without FlavorTheme. For an edit result, it moves the new
 * avatar into app file storage and drops the stale cached image. It then saves the profile and
 * queues the upload workers. Everything it reads or writes goes through the fragment's auth
 * provider, preferences, repositories and work manager.
 */
package com.cyrolix.bikeapp.ui.user

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.os.BundleCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import coil3.SingletonImageLoader
import com.google.firebase.auth.internal.zzad
import com.google.firebase.messaging.FirebaseMessaging
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.surfaceCardDefaults
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.cyclenow.profile.UploadAvatarWorker
import com.cyrolix.bikeapp.cyclenow.profile.UploadProfileWorker
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.user.profile.EditProfileActivity
import com.cyrolix.bikeapp.ui.user.profile.EditProfileFragment
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * classId is read on every call to invoke; any value other than 0 to 3, including a negative one,
 * falls to the unthemed guest row.
 */
class ProfileFragmentLambda9(val fragment: ProfileFragment, val classId: Byte) :
  Function2<Any?, Any?, Any?> {

  /**
   * What p1 and p2 mean depends on classId: for 0 they must be a String request key and a Bundle,
   * otherwise a Composer and an Int, and a mismatch throws ClassCastException.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {

    fun onEditResult(requestKey: String, result: Bundle) {
      // A bundle without the parcelable ends the handler here, before even the screen view is
      // logged.
      val editResult =
        BundleCompat.getParcelable(result, "profile-edit-result", EditProfileFragment.EditResult::class.java)
          ?: return
      val editableProfileData = editResult.data
      val avatarFile = editResult.avatar
      Timber.d("Destructured $editableProfileData $avatarFile")
      // With both parts null nothing was edited, so only the screen view is logged and nothing is
      // saved or queued.
      if (editableProfileData == null && avatarFile == null) {
        AnswersUtils.logScreenView(fragment)
        return
      } else {
        AnswersUtils.logScreenView(fragment)
        // Each failed check in this block leaves with return@run, which skips only the avatar
        // cache refresh; the profile save and the worker enqueues below still run.
        run {
          if (avatarFile == null) return@run
          if (!avatarFile.exists()) return@run
          val activity = fragment.activity ?: return@run
          val targetAvatarFile = activity.getFileStreamPath("myAvatar.jpg")
          // If renameTo returns false, the edited file stays where it was and neither cache is
          // touched.
          val renameSuccess = avatarFile.renameTo(targetAvatarFile)
          if (!renameSuccess) return@run
          val userId = (fragment.authProvider as FirebaseAuthProvider).uid ?: return@run

          val imageLoader = SingletonImageLoader.get(fragment.requireContext())
          // This resolves to the same path as targetAvatarFile, so it now points at the renamed
          // avatar.
          val file = fragment.requireActivity().getFileStreamPath("myAvatar.jpg")

          val memoryCache = imageLoader.memoryCache ?: return@run
          val diskCache = imageLoader.diskCache ?: return@run
          val url = "https://avatars.example/avatars/$userId.jpg"

          // --- Remove from memory cache ---
          for (memKey in memoryCache.keys) {
            // Memory entries are matched on the URL string, so an avatar loaded under another key
            // is left in place.
            if (memKey.key == url) memoryCache.remove(memKey)
          }

          // --- Replace the disk cache entry with the new avatar ---
          diskCache
            .openEditor(url)
            ?.let { editor ->
              try {
                file.inputStream().use { input ->
                  editor.data.toFile().outputStream().use { output -> input.copyTo(output, 8192) }
                }
                // The entry is committed only after the full copy; on any exception, abort drops
                // the partly written entry, and when no editor is returned the old disk entry
                // stays.
                editor.commit()
              } catch (ex: Exception) {
                Timber.d(ex)
                editor.abort()
              }
            }
        }

        // --- Save user info ---
        fragment.userPreferences.saveUserInfo(editableProfileData)
        val userInfoRepository = fragment.userInfoRepository
        // The token arrives asynchronously, so setNotificationInfo runs some time after this
        // handler returns, and only on success.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
          userInfoRepository.setNotificationInfo(it)
        }

        // --- Upload avatar if needed ---
        avatarFile?.let {
          val cycleNowWork = fragment.cycleNowWork
          val request =
            OneTimeWorkRequest.Builder(UploadAvatarWorker::class.java)
              .setConstraints(cycleNowWork.requireConnected)
              .build()
          // REPLACE drops a pending avatar upload in favour of this one, so quick repeated edits
          // leave one queued request that waits for the requireConnected constraint.
          cycleNowWork.workManager.enqueueUniqueWork("upload-avatar-worker", ExistingWorkPolicy.REPLACE, request)
        }

        // --- Show/Upload profile if changed ---
        val userId = (fragment.authProvider as FirebaseAuthProvider).uid
        // Without a uid, neither the settings refresh nor the profile upload happens; otherwise
        // the profile upload is queued even when only the avatar changed.
        userId?.let {
          fragment.showProfileSettings(userId)
          val cycleNowWork = fragment.cycleNowWork
          val request =
            OneTimeWorkRequest.Builder(UploadProfileWorker::class.java)
              .setConstraints(cycleNowWork.requireConnected)
              .build()
          cycleNowWork.workManager.enqueueUniqueWork("upload-profile-worker", ExistingWorkPolicy.REPLACE, request)
        }
      }
    }

    @Composable
    fun ProfileCard() {
      // --- Fetch user ---
      val loggedInUserId =
        (fragment.authProvider as FirebaseAuthProvider).currentUserId.collectAsStateWithLifecycle(null)

      // remember keeps one DAO flow across recompositions, so collection is not restarted on each
      // redraw.
      val primaryModeOfTransport = remember { fragment.vehicleRepository.vehicleDao.getPrimaryModeOfTransport() }
      val modeOfTransport =
        primaryModeOfTransport.collectAsStateWithLifecycle(null).value ?: ModeOfTransport.UNKNOWN

      // The when covers every ModeOfTransport value, so adding an enum value needs a new branch
      // here.
      val icon =
        when (modeOfTransport) {
          ModeOfTransport.ROAD_BIKE -> R.drawable.road_bike_32
          ModeOfTransport.CITY_BIKE -> R.drawable.city_bike_32
          ModeOfTransport.MOUNTAIN_BIKE -> R.drawable.mountain_bike_32
          ModeOfTransport.HYBRID_BIKE -> R.drawable.hybrid_bike_32
          ModeOfTransport.FOLDING_BIKE -> R.drawable.folding_bike_32
          ModeOfTransport.CARGO_BIKE -> R.drawable.cargo_bike_32
          ModeOfTransport.FIXIE_BIKE -> R.drawable.fixie_bike_32
          ModeOfTransport.OTHER -> R.drawable.other_bike_32
          ModeOfTransport.GRAVEL_BIKE -> R.drawable.gravel_bike_32
          ModeOfTransport.RECUMBENT_BIKE -> R.drawable.recumbent_bike_32
          ModeOfTransport.ELECTRIC_CITY_BIKE -> R.drawable.e_city_bike_32
          ModeOfTransport.ELECTRIC_ROAD_BIKE -> R.drawable.e_road_bike_32
          ModeOfTransport.ELECTRIC_BIKE -> R.drawable.e_mountain_bike_32
          ModeOfTransport.ELECTRIC_FOLDING_BIKE -> R.drawable.e_folding_bike_32
          ModeOfTransport.ELECTRIC_CARGO_BIKE -> R.drawable.e_cargo_bike_32
          ModeOfTransport.ELECTRIC_FIXIE_BIKE -> R.drawable.e_fixie_bike_32
          ModeOfTransport.ELECTRIC_HYBRID_BIKE -> R.drawable.e_hybrid_bike_32
          ModeOfTransport.ELECTRIC_GRAVEL_BIKE -> R.drawable.e_gravel_bike_32
          ModeOfTransport.ELECTRIC_RECUMBENT_BIKE -> R.drawable.e_recumbent_bike_32
          ModeOfTransport.SCOOTER -> R.drawable.scooter_32
          ModeOfTransport.BIG_WHEEL_SCOOTER -> R.drawable.big_wheel_scooter_32
          ModeOfTransport.ELECTRIC_SCOOTER -> R.drawable.e_scooter_32
          ModeOfTransport.UNKNOWN -> R.drawable.unknown_bike_32
          ModeOfTransport.WALK -> R.drawable.walk_32
          ModeOfTransport.RUN -> R.drawable.run_32
        }

      // When the preference was never written the level is 0, and when UcFlavorConfig.USER_LEVEL
      // is off the card gets null instead.
      val level = fragment.userPreferences.preferences.getInt("com.cyrolix.bikeapp.USER_LEVEL", 0)
      val score = if (UcFlavorConfig.USER_LEVEL) level else null
      val nickname = fragment.userPreferences.nickname

      // The mapped flow is remembered so it is built once, and the card sees false until the first
      // emission.
      val isPlusFlow = remember { fragment.plusRepository.unlockedFeatures.map { it.isPlus } }
      val isPlus = isPlusFlow.collectAsStateWithLifecycle(false)

      val currentUser = (fragment.authProvider as FirebaseAuthProvider).wrappedInstance.currentUser
      // email becomes null when there is no current user or the value is null, empty or only
      // whitespace.
      val email = currentUser?.let { (it as zzad).zzb.zzf }.takeIf { !it.isNullOrBlank() }
      val providerId = (fragment.authProvider as FirebaseAuthProvider).providerId

      val context = LocalContext.current
      // The click lambda is kept until the context changes, so the card is not handed a new
      // instance on every recomposition.
      val editOnClick =
        remember(context) { { context.startActivity(Intent(context, EditProfileActivity::class.java)) } }

      ProfileComposableCard(
        loggedInUserId.value,
        icon,
        score,
        editOnClick,
        nickname,
        isPlus.value,
        providerId,
        email,
        Modifier.surfaceCardDefaults(),
      )
    }

    @Composable
    fun GuestSignUpRow() {
      val wrappedAuth = fragment.authProvider as FirebaseAuthProvider
      // The row is emitted only when isNonAnonymous returns false; otherwise this composable draws
      // nothing.
      if (!wrappedAuth.isNonAnonymous()) {
        val title = stringResource(R.string.guest_sign_up_cta)
        val onClick = remember(fragment) { { fragment.openSignIn() } }
        ProfileMenuRow(null, title, onClick, true)
      }
    }

    // A composable lambda compiles to a Function2<Composer, Int, Unit>
    @Suppress("UNCHECKED_CAST")
    fun runComposable(content: @Composable () -> Unit) {
      (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
    }

    // Cases 1 and 2 wrap the content in FlavorTheme, while 3 and the else branch draw it bare;
    // every branch yields Unit.
    return when (classId.toInt()) {
      0 -> onEditResult(p1 as String, p2 as Bundle)
      1 -> runComposable { FlavorTheme { ProfileCard() } }
      2 -> runComposable { FlavorTheme { GuestSignUpRow() } }
      3 -> runComposable { ProfileCard() }
      else -> runComposable { GuestSignUpRow() }
    }
  }
}
