/*
 * Builds the content of an exposed dropdown box for a single-select survey list. It draws an
 * OutlinedTextField anchor that shows the selected option's label and takes all its styling from
 * the theme's select section, followed by an ExposedDropdownMenu whose items come from
 * DropdownMenuContent. The expanded MutableState is the shared switch: it decides here whether the
 * menu is shown, is handed to the trailing icon and the dismiss callback, and is cleared by
 * DropdownOptionClick on a tap. Picked responses leave only through onResponseChanged.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.AndroidDialogAndroidDialogDialogClosure1x1x1

import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyResponseSelect
import com.amplitude.android.engagement.ui.theme.CSSShadow
import com.amplitude.android.engagement.ui.theme.getTheme
import com.fenralin.lib.showcase.component.ShowcaseContentShowcaseContentClosure5x2x2x1

import kotlin.random.conditional

/**
 * showOtherTextField is never read here; it is only passed on to the menu items, which set it on
 * click.
 */
class SurveyBlockViewSurveyListViewDropdownClosure1x2(
    val selectedOption: SurveyListOption?,
    val expanded: MutableState<Boolean>,
    val displayedOptions: List<Pair<Int, SurveyListOption>>,
    val surveyResponse: SurveyResponseSelect?,
    val block: SurveyListBlock,
    val onResponseChanged: (SurveyResponseSelect) -> Unit,
    val showOtherTextField: MutableState<Boolean>,
) : Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override operator fun invoke(
        scope: ExposedDropdownMenuBoxScope,
        composer: Composer,
        changed: Int,
    ) {
        var flags = changed
        // When the caller left the scope's change bits unset, the composer is asked whether scope
        // changed and 4 or 2 is or-ed in. This way both the skip test below and the flags
        // forwarded to ExposedDropdownMenu account for scope.
        if ((flags and 0xe) == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }
        // The whole body, anchor and menu alike, is skipped only when the masked bits equal 18 and
        // the composer allows skipping.
        if ((flags and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // With no selected option, the field text is the empty string.
            val label = selectedOption?.label ?: ""

            // menuAnchor is a member of the box scope, so the modifier must be built inside
            // with(scope). The theme check against CSSShadow.none and selectShadow are handed to
            // conditional before the width fill.
            val modifier =
                with(scope) {
                    Modifier
                        .conditional(
                            getTheme(composer).select.shadow != CSSShadow.none,
                            OtherTextFieldShadow.selectShadow,
                            composer,
                            6,
                        ).fillMaxWidth(1.0f)
                        .menuAnchor()
                }

            // Focused and unfocused states share the same select colours, so focus changes no
            // colour. Disabled states use the theme-wide disabled colours instead.
            val focusedBorderColor = getTheme(composer).select.borderColor
            val unfocusedBorderColor = getTheme(composer).select.borderColor
            val disabledBorderColor = getTheme(composer).borderDisabledColor
            val focusedContainerColor = getTheme(composer).select.backgroundColor
            val unfocusedContainerColor = getTheme(composer).select.backgroundColor
            val disabledContainerColor = getTheme(composer).backgroundDisabledColor
            val focusedTextColor = getTheme(composer).select.contentColor
            val unfocusedTextColor = getTheme(composer).select.contentColor
            val disabledTextColor = getTheme(composer).contentDisabledColor

            val focusedPlaceholderSource = getTheme(composer).select.placeholderColor
            // The fallback read sits in its own replaceable group because its getTheme call
            // happens only when placeholderColor is null. For example, with a null select
            // placeholderColor both placeholder colours become contentSecondaryColor.
            composer.startReplaceableGroup(1648352948)
            val focusedPlaceholderColor = focusedPlaceholderSource ?: getTheme(composer).contentSecondaryColor
            composer.endReplaceableGroup()

            val unfocusedPlaceholderSource = getTheme(composer).select.placeholderColor
            // Same fallback as above, under a different key, so the two conditional reads never
            // share a group.
            composer.startReplaceableGroup(1648353084)
            val unfocusedPlaceholderColor = unfocusedPlaceholderSource ?: getTheme(composer).contentSecondaryColor
            composer.endReplaceableGroup()

            // The arguments are positional, so reordering the colour values silently swaps which
            // state gets which colour.
            val colors =
                TextFieldDefaults.colors(
                    focusedTextColor,
                    unfocusedTextColor,
                    disabledTextColor,
                    focusedContainerColor,
                    unfocusedContainerColor,
                    disabledContainerColor,
                    focusedBorderColor,
                    unfocusedBorderColor,
                    disabledBorderColor,
                    focusedPlaceholderColor,
                    unfocusedPlaceholderColor,
                    getTheme(composer).contentDisabledColor,
                    composer,
                    1207945096,
                )

            // Uses the same select corner radius as selectShadow, so the outline and the shadow
            // share one shape.
            val shape = RoundedCornerShape(getTheme(composer).select.cornerRadius)
            val placeholder = `ComposableSingletons$SurveyBlockViewKt`.lambda_1
            // The icon is given the expanded state object itself, not its current Boolean.
            val trailingIcon =
                composableLambda(
                    -192582490,
                    composer,
                    AndroidDialogAndroidDialogDialogClosure1x1x1(expanded, 1),
                )

            // The field shows label and drops typed input through NoOpValueChange, so its text
            // changes only when selectedOption changes.
            OutlinedTextField(
                label,
                NoOpValueChange,
                modifier,
                false,
                true,
                null,
                null,
                placeholder,
                null,
                trailingIcon,
                null,
                false,
                null,
                null,
                null,
                false,
                0,
                0,
                shape,
                colors,
                composer,
                817913904,
                0,
                2096488,
            )

            // The value is read once for the menu. Item clicks and the dismiss callback write to
            // the state object instead, which leads to a recomposition with the new value.
            val expandedBool = expanded.value

            // The dismiss callback is remembered until the expanded state instance changes.
            val expandedChanged = composer.changed(expanded)
            var remembered = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, so the callback is also created on the
            // first composition.
            if (expandedChanged || remembered == Composer.Empty) {
                remembered = ShowcaseContentShowcaseContentClosure5x2x2x1(expanded, 10)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismissRequest = remembered as () -> Unit

            with(scope) {
                // The menu content is DropdownMenuContent over the same options, response, block
                // and shared states. The forwarded flags shift this call's scope bits left by
                // three and mask them with 0x70; for example, flags 4 gives 6 or (32 and 0x70) =
                // 38.
                ExposedDropdownMenu(
                    expandedBool,
                    onDismissRequest,
                    null,
                    null,
                    false,
                    null,
                    0L,
                    0.0f,
                    composableLambda(
                        429031597,
                        composer,
                        DropdownMenuContent(
                            displayedOptions = displayedOptions,
                            surveyResponse = surveyResponse,
                            block = block,
                            onResponseChanged = onResponseChanged,
                            expanded = expanded,
                            showOtherTextField = showOtherTextField,
                        ),
                    ),
                    composer,
                    0,
                    6 or ((flags shl 3) and 0x70),
                    1020,
                )
            }
        }
    }
}
