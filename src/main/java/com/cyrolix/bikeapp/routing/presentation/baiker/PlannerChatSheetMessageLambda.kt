/*
 * Picks one of four text rows by an integer kind when invoked, passing the same modifier and text
 * to each.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.common.io.Files
import io.ktor.http.cio.MultipartEvent.Epilogue

/**
 * Kinds 0, 1 and 2 select fixed rows; any other value, negatives included, falls through to
 * Epilogue.TeamIntro.
 */
class PlannerChatSheetMessageLambda(
    val text: String,
    val modifier: Modifier,
    val kind: Int
) {

    // Each kind renders a different labelled row with the same text and modifier.
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> UserMessage(modifier, text)
            1 -> PlannerChatProgressLabel(modifier, text)
            2 -> Files.DayDivider(modifier, text)
            else -> Epilogue.TeamIntro(modifier, text)
        }
    }
}
