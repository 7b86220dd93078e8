/*
 * Renders a contact form in Compose and hands its contents to the caller on send. ContactUsScreen
 * keeps the message, topic and details in remembered state, seeded once from its parameters. A
 * header row shows the title, which calls onBack when tapped, and a SendButton that passes the
 * current three values to onSend. Below it come a read-only topic dropdown, two free-text fields
 * and then the caller's content. SendButton draws the send label on a shaped background whose
 * color depends on enabled.
 */
package com.cyrolix.bikeapp.ui.user.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.core.primaryTextColorFor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactUsScreen(
    title: String,
    onBack: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
    onSend: (message: String, topic: ContactUsTopic?, details: String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    initialText: String?,
    topic: ContactUsTopic? = ContactUsTopic.NOT_SELECTED
) {
    // A null initialText starts the message empty; later changes to initialText are ignored
    // because remember has no key.
    val message = remember { mutableStateOf(initialText ?: "") }
    // Seeded once like the message, so a new topic argument after the first composition does not
    // replace the user's choice.
    val contactTopic = remember { mutableStateOf(topic) }
    val details = remember { mutableStateOf("") }
    SurfaceColumn(
        modifier = modifier.fillMaxSize(),
        color = LocalBikeAppColors.current.primary,
    ) {
        // Whether the topic menu is open; both the anchor field and the menu read this same state.
        val expanded = remember { mutableStateOf(false) }
        // Selectable topics with their labels
        val topics = ContactUsTopic.entries
            .filter { it != ContactUsTopic.NOT_SELECTED }
            .associateWith { it.name }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                modifier = Modifier.weight(1f).clickable(onClick = onBack),
            )
            // Reads the state at click time, so the values sent are whatever is on screen then;
            // nothing here clears the fields after sending.
            SendButton(onClick = { onSend(message.value, contactTopic.value, details.value) }, enabled = enabled)
        }
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = it },
        ) {
            // NOT_SELECTED and null are not keys of topics, so either one shows the placeholder
            // string. onValueChange does nothing because the field is read-only, and only a menu
            // item can change the topic.
            OutlinedTextField(
                value = topics[contactTopic.value] ?: stringResource(R.string.app_feedback_topic_placeholder),
                onValueChange = {},
                modifier = Modifier.menuAnchor().fillMaxWidth(),
                readOnly = true,
                label = {},
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                shape = LocalBikeAppShapes.current.small,
            )
            // exposedDropdownSize makes the menu match the width of the anchor field above.
            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier.exposedDropdownSize(),
            ) {
                // associateWith keeps insertion order, so items appear in enum declaration order,
                // with NOT_SELECTED left out.
                for ((key, value) in topics) {
                    DropdownMenuItem(
                        text = { Text(value) },
                        onClick = {
                            contactTopic.value = key
                            expanded.value = false
                        },
                        contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                    )
                }
            }
        }
        OutlinedTextField(
            value = message.value,
            onValueChange = { message.value = it },
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = details.value,
            onValueChange = { details.value = it },
            modifier = Modifier.fillMaxWidth(),
        )
        // Caller content goes last in the column, below both text fields.
        content()
    }
}

@Composable
fun SendButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean) {
    // When disabled, the background uses the separator color, and the label color follows it
    // through primaryTextColorFor.
    val sendColor = if (enabled) LocalBikeAppColors.current.accent else LocalBikeAppColors.current.separator
    val interactionSource = remember { MutableInteractionSource() }
    // An unbounded ripple can spread past the button's shaped background.
    val indication = remember { ripple(bounded = false) }
    // Clickable comes before the padding and background modifiers, so the touch area also covers
    // the 16dp end margin. Passing enabled here blocks clicks as well as changing the color.
    val clickableModifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClick = onClick,
    )
    // subscribes to the theme dimensions
    LocalBikeAppDimensions.current
    Box(
        modifier = clickableModifier
            .padding(end = 16.dp)
            .background(sendColor, LocalBikeAppShapes.current.medium)
            .padding(horizontal = 16.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The label color is derived from the same sendColor as the background.
        Text(
            text = stringResource(R.string.send),
            color = primaryTextColorFor(sendColor),
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
        )
    }
}
