/*
 * Holds one shared composable lambda around BralafenPlusBadgeImage, keyed -1559768117.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.internal.ComposableLambdaImpl

@JvmField
val `lambda-1559768117`: ComposableLambdaImpl = ComposableLambdaImpl(BralafenPlusBadgeImage, false, -1559768117)
