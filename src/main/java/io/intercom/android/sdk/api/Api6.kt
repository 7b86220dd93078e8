/*
 * On success, builds the received carousel response and stores the carousel it yields in the api's
 * data layer.
 */
package io.intercom.android.sdk.api

import io.intercom.android.sdk.models.carousel.CarouselResponse
import org.slf4j.helpers.Util

class `Api$6`(@JvmField val api: Api) : Util() {

    override fun onSuccess(response: Any) {
        val carouselResponse = response as CarouselResponse.Builder
        api.dataLayer.updateCarousel(carouselResponse.build().carousel().build())
    }
}
