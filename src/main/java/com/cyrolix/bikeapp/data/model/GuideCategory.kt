/*
 * Parcelable guide category holding a name, sponsor list, image URL and detail title and body;
 * Parcelize generates the code that lets it travel in Android Bundles and Intents.
 */
package com.cyrolix.bikeapp.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GuideCategory(

    val id: String,
    val name: String,
    val sponsors: List<String>,
    val imageUrl: String,
    val detailTitle: String,
    val detailBody: String,
) : Parcelable
