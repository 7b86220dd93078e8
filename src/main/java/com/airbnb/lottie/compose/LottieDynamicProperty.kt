package com.airbnb.lottie.compose

import android.graphics.ColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo

/**
 * Class used to represent a color filter property for the layers matched by [keyPath].
 *
 * @param property the color filter property.
 * @param keyPath the key path of the layers to update.
 * @param filter the value returned by [callback] for every frame.
 */
class LottieDynamicProperty(val property: ColorFilter?, val keyPath: KeyPath, filter: ColorFilter?) {

    /**
     * The frame info is ignored, so every frame gets the same filter captured at construction,
     * even null.
     */
    val callback: (LottieFrameInfo) -> ColorFilter? = { filter }
}
