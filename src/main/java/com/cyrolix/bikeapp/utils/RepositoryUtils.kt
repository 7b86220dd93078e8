/*
 * Builds styled tooltip balloons for views and turns Retrofit calls into Resource results.
 * showToolTipBottom builds a balloon through createBalloon, tied to the fragment's view lifecycle,
 * and shows it below the anchor. processCall runs a suspend call and passes the response to
 * toResource. It maps thrown exceptions to error Resources, using the active network's
 * capabilities to tell a failed request from a missing connection.
 */
package com.cyrolix.bikeapp.utils

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import retrofit2.Response
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

object RepositoryUtils {

   fun createBalloon(context: Context, textRes: Int, lifecycleOwner: LifecycleOwner, orientation: ArrowOrientation): Balloon {
      val resources = context.resources
      // Unit 1 is COMPLEX_UNIT_DIP, so the value getDimension already returned in pixels is scaled
      // again by the system density; 8 with density 2 gives a radius of 16.
      val radii = TypedValue.applyDimension(
         1, resources.getDimension(R.dimen.rounding_medium), Resources.getSystem().displayMetrics
      )
      val builder = Balloon.Builder(context)
      builder.setArrowSize(10)
      builder.setArrowOrientation(orientation)
      builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
      builder.setWidth(BalloonSizeSpec.WRAP)
      builder.setHeight(BalloonSizeSpec.WRAP)
      builder.setCornerRadius(radii)
      builder.setAlpha(0.9F)
      val text = context.getString(textRes)
      builder.setText(text)
      builder.setPaddingTop(6)
      builder.setPaddingBottom(6)
      builder.setPaddingLeft(12)
      builder.setPaddingRight(12)
      builder.setTextColor(context.getColor(R.color.primaryTextInverse))
      builder.setTextSize(15.0F)
      builder.setBackgroundColor(context.getColor(R.color.primary))
      builder.setBalloonAnimation(BalloonAnimation.ELASTIC)
      builder.setLifecycleOwner(lifecycleOwner)
      // Not focusable and dismissed on click, so the balloon takes no input focus and a tap closes
      // it.
      builder.setFocusable(false)
      builder.setDismissWhenClicked(true)
      return builder.build()
   }

   fun showToolTipBottom(fragment: Fragment, anchor: View, textRes: Int): Balloon {
      // requireContext throws if the fragment is unattached, and viewLifecycleOwner needs the
      // fragment's view to exist, so call this only while that view is alive.
      val balloon = createBalloon(
         fragment.requireContext(),
         textRes,
         fragment.viewLifecycleOwner,
         ArrowOrientation.TOP
      )
      balloon.showAlignBottom(anchor)
      return balloon
   }

   /**
    * Success needs both a 2xx raw response and a non-null body; a transform that returns null is
    * reported as UNSUCCESSFUL_RESPONSE even though the HTTP call succeeded.
    */
   fun <T, R> toResource(response: Response<T>, transform: (T) -> R?): Resource<R> {
      val rawResponse = response.raw()
      val body = response.body()
      if (rawResponse.isSuccessful && body != null) {
         val transformed = transform(body)
         return if (transformed != null) Success(transformed) else Resource.error("invalid type", Resource.ErrorCode.UNSUCCESSFUL_RESPONSE)
      } else if (rawResponse.isSuccessful && body == null) {
         return Resource.error("Successful response with missing body", Resource.ErrorCode.UNSPECIFIED)
      } else {
         return if (!rawResponse.isSuccessful)
            // The message embeds the HTTP status, so a 404 yields "Unsuccessful response, code:
            // 404, error body: " followed by the error body.
            Resource.error(
               "Unsuccessful response, code: " + rawResponse.code + ", error body: " + response.errorBody(),
               Resource.ErrorCode.UNSUCCESSFUL_RESPONSE
            )
         else Resource.error("Unspecified error", Resource.ErrorCode.UNSPECIFIED)
      }
   }

   suspend fun <T, R> processCall(context: Context, call: suspend () -> Response<T>, transform: (T) -> R?): Resource<R> {
      try {
         val response = call()
         return toResource(response, transform)
      } catch (e: NoTokenException) {
         return Resource.error("Token error", Resource.ErrorCode.AUTH_FAILED)
      } catch (e: CancellationException) {
         throw e
      } catch (e: Exception) {
         Timber.d("exception e: " + e)
         // A validated or internet-capable active network blames the request (UNSPECIFIED); no
         // active network or no matching capabilities gives NO_NETWORK.
         val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
         val activeNetwork: Network? = connectivityManager.activeNetwork
         if (activeNetwork != null) {
            val capabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(activeNetwork)
            // 16 = validated, 12 = internet
            if (capabilities != null && (capabilities.hasCapability(16) || capabilities.hasCapability(12))) {
               return Resource.error(
                  e, "Request failed", Resource.ErrorCode.UNSPECIFIED
               )
            }
         }

         return Resource.error(e, "Request failed, no connection", Resource.ErrorCode.NO_NETWORK)
      }
   }
}
