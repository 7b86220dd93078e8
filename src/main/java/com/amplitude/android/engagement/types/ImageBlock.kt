/*
 * A content block that holds only image metadata, encoded under the type name "image"; equals,
 * hashCode and toString all defer to meta, so blocks with equal metadata match.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("image")
class ImageBlock(val meta: ImageMeta) : ContentBlock() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageBlock) return false

        return meta == other.meta
    }

    override fun hashCode(): Int {
        return meta.hashCode()
    }

    override fun toString(): String {
        return "ImageBlock(meta=$meta)"
    }
}
