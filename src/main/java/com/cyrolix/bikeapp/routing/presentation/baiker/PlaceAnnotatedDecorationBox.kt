/*
 * Builds the decoration lambda for a multi-line, place-annotated text field. It takes the field's
 * inner text, wraps it with placeAnnotatedInnerTextField so that it is height-capped, scrollable
 * and drawn over place chips, and passes the result to OutlinedTextFieldDefaults.DecorationBox
 * inside the outlined container. The single nullable label controls both the error flag of the box
 * and container and the supporting text, so an error is always shown together with its message.
 * labelContent fills the placeholder slot rather than a floating label.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp

/** Outlined decoration around the place-annotated text field; a non-null [label] marks an error. */
fun placeAnnotatedDecorationBox(
    value: TextFieldValue,
    label: String?,
    enabled: Boolean,
    visualTransformation: PlaceAnnotationVisualTransformation,
    interactionSource: MutableInteractionSource,
    labelContent: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    maxHeight: Dp,
    scrollState: ScrollState,
    bringIntoViewRequester: BringIntoViewRequester,
    painter: Painter,
    backgroundColor: Color,
    borderColor: Color,
    state: MutableState<TextLayoutResult?>,
    shape: RoundedCornerShape,
): @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
    OutlinedTextFieldDefaults.DecorationBox(
        value = value.text,
        innerTextField = placeAnnotatedInnerTextField(
            maxHeight, scrollState, bringIntoViewRequester, painter, backgroundColor, borderColor, state,
            innerTextField,
        ),
        enabled = enabled,
        singleLine = false,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        isError = label != null,
        placeholder = labelContent,
        trailingIcon = trailingIcon,
        supportingText = if (label != null) {
            { Text(label) }
        } else {
            // With no label there is no supporting text, and isError is false for both the box and
            // the container.
            null
        },
        container = {
            OutlinedTextFieldDefaults.Container(
                enabled = enabled,
                isError = label != null,
                interactionSource = interactionSource,
                shape = shape,
            )
        },
    )
}
