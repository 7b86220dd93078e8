/*
 * Supplies a shared composable box content lambda that draws nothing.
 */
package com.patrykandpatrick.vico.compose.chart

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal val emptyContent: @Composable BoxScope.() -> Unit = {}
