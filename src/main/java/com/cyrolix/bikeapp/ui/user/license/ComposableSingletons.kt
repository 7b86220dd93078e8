/*
 * Holds one shared composable lambda, created at file load with a fixed key, untracked, whose body
 * is HttpRequestRetryConfigLambda2(13).
 */
package com.cyrolix.bikeapp.ui.user.license

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import io.ktor.client.plugins.HttpRequestRetryConfigLambda2

val libraryListLambda: ComposableLambda =
    composableLambdaInstance(-1187019364, false, HttpRequestRetryConfigLambda2(13))
