/*
 * Bundles many small deferred actions and value builders into one Function0, with an integer code
 * fixed at construction choosing which one runs. Callers pair a captured object with a code, and
 * invoke casts that object to the type its case expects. Depending on the case, it builds a value
 * from the object (a sized image disk cache, a DAO, a rerouting limit, a combined flow), reads one
 * of its properties, or performs a side effect such as dismissing a dialog or navigating. Only the
 * two constructor fields are kept between calls, so each invoke recomputes its result. A target
 * whose runtime type does not match its code's cast throws ClassCastException.
 */
package com.cyrolix.bikeapp

import android.content.Context
import android.os.Bundle
import android.os.StatFs

import androidx.compose.ui.platform.LazyWindowInfo
import androidx.compose.ui.unit.Density
import androidx.credentials.CredentialManagerImpl
import androidx.navigation.NavHostController

import coil3.disk.RealDiskCache
import coil3.util.findNavController

import com.facebook.login.PKCEUtil
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.google.accompanist.drawablepainter.DrawablePainter
import com.google.accompanist.drawablepainter.`DrawablePainter$callback$2$1`
import com.google.firebase.sessions.UuidGeneratorImpl
import com.revenuecat.purchases.Purchases
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.local.TrackDao_Impl
import com.cyrolix.bikeapp.persistence.TrackDatabase_Impl
import com.cyrolix.bikeapp.routing.data.PlannerAPI
import com.cyrolix.bikeapp.ui.achievements.stats.StatsFilterDialog
import com.cyrolix.bikeapp.ui.games.challenges.ChallengesFragment
import com.cyrolix.bikeapp.ui.games.challenges.detail.ChallengeDetailFragment
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionsFragment
import com.cyrolix.bikeapp.ui.games.disciplines.BadgeFragment
import com.cyrolix.bikeapp.ui.games.disciplines.BadgesFragment
import com.cyrolix.bikeapp.ui.games.disciplines.DisciplineFragment
import com.cyrolix.bikeapp.ui.games.ranking.detail.LeaderboardDetailFragment
import com.cyrolix.bikeapp.ui.history.RideFeedbackDialog
import com.cyrolix.bikeapp.ui.history.RidesFragment
import com.cyrolix.bikeapp.ui.history.SimilarRidesFragment
import com.cyrolix.bikeapp.ui.history.share.ShareFragment
import com.cyrolix.bikeapp.ui.ingress.GpxImportFragment
import com.cyrolix.bikeapp.ui.intro.IntroFragment
import com.cyrolix.bikeapp.ui.main.explore.PlaceMenuFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.main.explore.actions.SavePlaceFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.layers.MapLegendDialogFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype.RoutingProfileInfoBottomSheetFragment
import com.cyrolix.bikeapp.ui.main.home.MessageDialog
import com.cyrolix.bikeapp.ui.map.BaseMapObjectDetailViewModel
import com.cyrolix.bikeapp.ui.map.`BaseMapObjectDetailViewModel$objectDetail$2$3`

import io.ktor.client.`HttpClient$2`

import java.io.File
import java.util.UUID

import kotlin.io.resolve
import kotlin.ranges.coerceIn

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

import tech.bralafen.navigation.routing.ReroutingLimit.PerOriginalRouteMeter

// Shared lambda body; classId selects which captured-object action runs.
class BikeAppLambda(val target: Any, val classId: Int) : Function0<Any?> {
   /**
    * Codes 0 to 28 are matched explicitly and every other value, negatives included, falls into
    * the else branch; the result is typed Any?, so the caller must cast it back to what its code
    * produces.
    */
   public override fun invoke(): Any? = when (classId) {
      0 -> {
         val context: Context = target as BikeApp
         val system = FileSystem.SYSTEM
         val cacheDir: File = context.cacheDir
         // The cache lives in a subdirectory of the app's cache dir, so the system may clear it
         // under storage pressure.
         val path: Path = cacheDir.resolve("coil_image_cache").toOkioPath()
         // Disk cache takes 2% of the volume, clamped to 10 MiB..250 MiB.
         var size = 10485760L
         // StatFs needs an existing path, so the directory is created first; mkdir's result is
         // ignored, and an already existing directory is fine.
         try {
            val file = path.toFile()
            file.mkdir()
            val stats = StatFs(file.absolutePath)
            val blockCount = stats.blockCountLong
            // Block size times block count is the whole volume's size, not its free space; a 64
            // GiB volume gives about 1.37 GB and is clamped down to 262144000, while a 256 MiB
            // volume gives 5368709 and is raised to 10485760.
            size = (0.02 * (stats.blockSizeLong * blockCount)).toLong().coerceIn(10485760L, 262144000L)
         } catch (e: Exception) {
         }
         RealDiskCache(size, system, path)
      }
      // Returns the target itself, only checked to be a Density.
      1 -> target as Density
      2 -> CredentialManagerImpl(target as AuthMethodPickerActivity)
      3 -> `DrawablePainter$callback$2$1`(target as DrawablePainter, 0)
      4 -> {
         target as UuidGeneratorImpl
         UUID.randomUUID().toString()
      }
      5 -> TrackDao_Impl(target as TrackDatabase_Impl)
      // Cases that only cause a side effect return Unit explicitly, because invoke must produce a
      // value.
      6 -> {
         (target as Purchases).removeUpdatedCustomerInfoListener()
         Unit
      }
      7 -> {
         val configManager: UnifiedConfigManager = (target as PlannerAPI).configManager
         // The per-kilometer setting is divided by 1000 to get a per-meter rate, so 2.0 becomes
         // 0.002; the minimum count is read as a Long and narrowed with toInt.
         PerOriginalRouteMeter(
            configManager.getDouble("rerouting_per_kilometer") / 1000.0,
            configManager.getLong("rerouting_min_allowed_count").toInt()
         )
      }
      8 -> (target as LazyWindowInfo).isWindowFocused
      // This case and the other factory cases read a property on each call rather than caching it.
      9 -> (target as StatsFilterDialog).factory
      10 -> (target as ChallengesFragment).factory
      11 -> (target as ChallengeDetailFragment).factory
      12 -> (target as CompetitionsFragment).factory
      13 -> (target as BadgeFragment).factory
      14 -> (target as BadgesFragment).factory
      15 -> (target as DisciplineFragment).factory
      16 -> (target as LeaderboardDetailFragment).factory
      17 -> (target as RideFeedbackDialog).factory
      18 -> (target as RidesFragment).factory
      19 -> (target as SimilarRidesFragment).factory
      20 -> (target as ShareFragment).factory
      21 -> {
         PKCEUtil.popBackStackOrFinish(target as GpxImportFragment)
         Unit
      }
      22 -> IntroFragment.invokeIntroAction(target as IntroFragment)
      23 -> (target as PlaceMenuFragment).factory
      24 -> (target as PlannerViewModel).routeModifiersDataStore.getRoutingProfileSettings()
      25 -> (target as SavePlaceFragment).factory
      26 -> {
         val controller: NavHostController = (target as MapLegendDialogFragment).findNavController()
         val bundle = Bundle()
         bundle.putBoolean("showMapObjectLayers", true)
         // The bundle carries showMapObjectLayers set to true to the destination.
         controller.safeNavigate(R.id.reopenLayerSwitcher, bundle)
         Unit
      }
      27 -> {
         (target as RoutingProfileInfoBottomSheetFragment).dismiss()
         Unit
      }
      28 -> {
         (target as MessageDialog).dismiss()
         Unit
      }
      else -> {
         // combine emits only once each of the three flows has produced a value; transformLatest
         // cancels the running transform whenever a newer combined value arrives, and nothing runs
         // until the returned flow is collected.
         val model = target as BaseMapObjectDetailViewModel
         combine(
            model.objectId,
            model.distance,
            model.deleteInProgress,
            `BaseMapObjectDetailViewModel$objectDetail$2$3`.INSTANCE
         ).transformLatest(`HttpClient$2`(null, model, 17))
      }
   }
}
