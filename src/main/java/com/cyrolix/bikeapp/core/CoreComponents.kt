/*
 * Shared Compose building blocks for the app's screens: theme access, surfaces and cards, buttons,
 * toolbars, scaffolds, settings rows, badges and system bar helpers. Theme values come from the
 * LocalBikeApp* composition locals, so these pieces follow whatever colors, shapes, text styles
 * and dimensions an enclosing provider sets. SurfaceColumn, SurfaceRow, ColorButton, BasicToolbar
 * and HybridScaffold also provide LocalSurfaceBackground with the color they draw, so nested
 * content sees the nearest background. The system bar effects restore the previous icon appearance
 * when they leave composition. The Fragment and Activity extensions set the appearance and leave
 * it set.
 */
@file:JvmName("HtmlTextKt")
@file:JvmMultifileClass

package com.cyrolix.bikeapp.core

import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.Window

// The app's shared composables. The compiled app merged them into one class with HtmlText, so
// Java callers reach them as HtmlTextKt.

/** The theme values, read from the composition locals. */
object BikeAppTheme {
    /**
     * Each getter reads the nearest provided value at the moment it is called. It works only
     * inside a composable and reflects any CompositionLocalProvider placed above the caller.
     */
    val colors: BikeAppColors
        @Composable get() = LocalBikeAppColors.current
    val textStyles: BikeAppTextStyles
        @Composable get() = LocalBikeAppTextStyles.current
    val shapes: BikeAppShapes
        @Composable get() = LocalBikeAppShapes.current
    val dimens: BikeAppDimensions
        @Composable get() = LocalBikeAppDimensions.current
}

/**
 * Inside a Row the 8dp gap is horizontal. The ColumnScope overload below makes it vertical, and
 * the receiver scope decides which one a bare Space8() call resolves to.
 */
@Composable
fun RowScope.Space8() = Spacer(Modifier.width(8.dp))

@Composable
fun ColumnScope.Space8() = Spacer(Modifier.height(8.dp))

/** Space between the top of a sheet and its first card. */
@Composable
fun SurfaceSheetSpacer() = Spacer(Modifier.height(LocalBikeAppDimensions.current.spaceBetweenCards))

/** A card spans the width, inset by the horizontal padding. */
@Composable
fun Modifier.surfaceCardDefaults(): Modifier =
    fillMaxWidth().padding(horizontal = LocalBikeAppDimensions.current.paddingHorizontal)

/** Column on a shaped surface; content reads [color] as its LocalSurfaceBackground. */
@Composable
fun SurfaceColumn(
    modifier: Modifier = Modifier,
    shape: Shape = LocalBikeAppShapes.current.medium,
    color: Color = LocalBikeAppColors.current.container,
    elevation: Dp = 0.dp,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Elevation is passed only as shadowElevation, so it adds a shadow but does not change the
    // fill color.
    Surface(modifier = modifier, shape = shape, color = color, shadowElevation = elevation) {
        // Provided inside the Surface, so nested content sees this column's color as its
        // background. A SurfaceColumn nested deeper overrides it again for its own subtree.
        CompositionLocalProvider(LocalSurfaceBackground provides color) {
            Column(verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment, content = content)
        }
    }
}

/**
 * Row counterpart of SurfaceColumn with children centred vertically by default. It takes no
 * elevation, so it never draws a shadow.
 */
@Composable
fun SurfaceRow(
    modifier: Modifier = Modifier,
    shape: Shape = LocalBikeAppShapes.current.medium,
    color: Color = LocalBikeAppColors.current.container,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit,
) {
    Surface(modifier = modifier, shape = shape, color = color) {
        CompositionLocalProvider(LocalSurfaceBackground provides color) {
            // Like SurfaceColumn, the row is provided its own color as LocalSurfaceBackground
            // before the content runs.
            Row(horizontalArrangement = horizontalArrangement, verticalAlignment = verticalAlignment, content = content)
        }
    }
}

/** A [SurfaceColumn] whose content is padded by the card paddings. */
@Composable
fun SurfaceCard(
    modifier: Modifier = Modifier,
    shape: Shape = LocalBikeAppShapes.current.medium,
    color: Color = LocalBikeAppColors.current.container,
    elevation: Dp = 0.dp,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The card paddings are applied to an inner full-width column, so the Surface's shape and
    // color extend under the padding.
    val dimensions = LocalBikeAppDimensions.current
    // The outer SurfaceColumn keeps its default Top/Start layout. The caller's arrangement and
    // alignment go to the inner padded column that holds the content.
    SurfaceColumn(modifier, shape, color, elevation) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = dimensions.paddingHorizontal, vertical = dimensions.cardPaddingVertical),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            content = content,
        )
    }
}

/** The sheet behind cards: top-rounded, cards spaced apart. */
@Composable
fun SurfaceCardSheet(
    modifier: Modifier = Modifier,
    shape: Shape = LocalBikeAppShapes.current.sheetTop,
    color: Color = LocalBikeAppColors.current.cardSheet,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(LocalBikeAppDimensions.current.spaceBetweenCards),
    content: @Composable ColumnScope.() -> Unit,
) = SurfaceColumn(modifier, shape, color, verticalArrangement = verticalArrangement, content = content)

/** A card listing [items], a divider between each two, below an optional header. */
@Composable
fun <T> ItemizedSurfaceCard(
    items: List<T>,
    modifier: Modifier = Modifier,
    header: (@Composable () -> Unit)? = null,
    color: Color = LocalBikeAppColors.current.container,
    elevation: Dp = 0.dp,
    itemContent: @Composable (T) -> Unit,
) {
    // Only modifier, color and elevation are forwarded, so the shape stays the theme's medium
    // shape.
    SurfaceCard(modifier, color = color, elevation = elevation) {
        header?.invoke()
        // A divider precedes each item except the first when there is no header; with a header,
        // the first item is separated from it too. Example: three items give two dividers, or
        // three with a header. An empty list draws only the header, with no divider.
        items.forEachIndexed { index, item ->
            if (index > 0 || header != null) {
                HorizontalDivider(color = LocalBikeAppColors.current.separator)
            }
            itemContent(item)
        }
    }
}

/** Header row of an expandable card: title, icon, and a chevron showing [expanded]. */
@Composable
fun ExpandableCardHeader(
    expanded: Boolean,
    onClick: () -> Unit,
    title: @Composable RowScope.() -> Unit,
    icon: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then full width and the click handler. The whole row,
    // chevron included, is the touch target.
    Row(modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // The icon and its 8dp gap appear only together, so a header without an icon starts
        // directly with the title.
        if (icon != null) {
            icon()
            Space8()
        }
        // The weighted title row takes all width left over after the icon and chevron, which keeps
        // the chevron at the end even for a short title.
        Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) { title() }
        ExpandIndicator(expanded)
    }
}

/** Chevron pointing up while [expanded], down otherwise. */
@Composable
private fun ExpandIndicator(expanded: Boolean) {
    // No content description is given, so accessibility services skip the chevron. The header's
    // own click handler carries the action.
    Icon(
        painterResource(if (expanded) com.cyrolix.bikeapp.R.drawable.chevron_up else com.cyrolix.bikeapp.R.drawable.chevron_down),
        null,
        tint = LocalBikeAppColors.current.primary,
    )
}

/** A card that shows [content] only while [expanded]; tapping the header calls [onClick]. */
@Composable
fun ExpandableSurfaceCard(
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = LocalBikeAppShapes.current.medium,
    color: Color = LocalBikeAppColors.current.container,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    header: @Composable RowScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit,
    footer: @Composable ColumnScope.() -> Unit = {},
) {
    // animateContentSize sits on the card, so showing or hiding the content animates the card's
    // height. Elevation is fixed at 0dp, and there is no parameter for a shadow.
    SurfaceCard(modifier.animateContentSize(), shape, color, 0.dp, verticalArrangement, horizontalAlignment) {
        // The caller's header lambda becomes the title slot. No icon is passed, so the header row
        // starts with the title.
        ExpandableCardHeader(expanded, onClick, header)
        // The content leaves composition when collapsed, so state remembered inside it is dropped
        // and rebuilt on the next expand.
        if (expanded) {
            content()
        }
        // The footer is outside the expanded check, so it shows in both states below the header or
        // content.
        footer()
    }
}

/**
 * The default color is computed at the call site during composition, from whatever surface is
 * provided at that point.
 */
@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier, color: Color = primaryTextColorForSurface()) {
    Text(text = text, modifier = modifier, color = color, style = LocalBikeAppTextStyles.current.sectionTitle)
}

@Composable
fun ButtonText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = buttonTextColorForSurface(),
    textAlign: TextAlign? = null,
) {
    // A null textAlign leaves alignment to Text's own default.
    Text(text = text, modifier = modifier, color = color, textAlign = textAlign, style = LocalBikeAppTextStyles.current.button)
}

@Composable
fun ButtonIcon(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = buttonTextColorForSurface(),
) {
    // The 24dp size comes after the caller's modifier in the chain, so a size the caller sets
    // earlier takes precedence over it.
    Icon(painterResource(icon), contentDescription, modifier.size(24.dp), tint = tint)
}

/** Filled button in [color]; its content reads [color] as the surface behind it. */
@Composable
fun ColorButton(
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    color: Color = LocalBikeAppColors.current.primary,
    elevation: Dp = 0.dp,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    minWidth: Dp = ButtonDefaults.MinWidth,
    minHeight: Dp = ButtonDefaults.MinHeight,
) {
    // The theme colors are read once here and used for both the disabled container and the
    // disabled content.
    val colors = LocalBikeAppColors.current
    // Mirrors what Button draws: the given color when enabled, otherwise the theme's disabled
    // color. This way the content reads the fill that is really on screen.
    val background = if (enabled) color else colors.disabled
    // The content color is derived from the fill color. When disabled, Button switches to the
    // theme's disabled container and disabledText colors instead.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minWidth, minHeight),
        enabled = enabled,
        shape = LocalBikeAppShapes.current.small,
        colors = ButtonDefaults.buttonColors(
            containerColor = color,
            contentColor = buttonTextColorFor(color),
            disabledContainerColor = colors.disabled,
            disabledContentColor = colors.disabledText,
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = elevation),
        contentPadding = contentPadding,
    ) {
        // Provided inside the button, so ButtonText, ButtonIcon and other content see the button's
        // fill rather than the surface around the button.
        CompositionLocalProvider(LocalSurfaceBackground provides background) { content() }
    }
}

/**
 * Text-only form. Elevation and minimum sizes keep their defaults, and ButtonText computes its
 * default color inside the background the outer ColorButton provides.
 */
@Composable
fun ColorButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalBikeAppColors.current.primary,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
) = ColorButton(onClick, { ButtonText(text) }, modifier, color, enabled = enabled, contentPadding = contentPadding)

/** The screen's main action: a tall [ColorButton]. */
@Composable
fun MainButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalBikeAppColors.current.primary,
    enabled: Boolean = true,
) = ColorButton(onClick, text, modifier.heightIn(min = 56.dp), color, enabled)

/** Button with an outline in [color] and no fill. */
@Composable
fun OutlineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = buttonTextColorForSurface(),
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Unlike ColorButton, no LocalSurfaceBackground is provided here. The button has no fill, so
    // its content still reads the surface behind it.
    val colors = LocalBikeAppColors.current
    // The border uses the given color when enabled and the theme's disabled color otherwise.
    // Content switches to disabledText through the outlined button's disabled colors.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = LocalBikeAppShapes.current.small,
        border = BorderStroke(1.dp, if (enabled) color else colors.disabled),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = color, disabledContentColor = colors.disabledText),
        content = content,
    )
}

@Composable
fun OutlineButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    color: Color = buttonTextColorForSurface(),
    enabled: Boolean = true,
) = OutlineButton(onClick, modifier, color, enabled) {
    // The color is passed explicitly so the text matches the outline. When disabled it uses
    // disabledText, the same color the button's disabled content color gives.
    ButtonText(text, color = if (enabled) color else LocalBikeAppColors.current.disabledText)
}

@Composable
fun IconColorButton(
    onClick: () -> Unit,
    text: String,
    painter: Painter,
    modifier: Modifier = Modifier,
    color: Color = LocalBikeAppColors.current.primary,
    enabled: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
) = ColorButton(onClick, {
    // Computed from the fill color directly and used as an explicit tint for both icon and text.
    // When disabled they keep this color rather than taking the button's disabled content color.
    val contentColor = buttonTextColorFor(color)
    Icon(painter, null, Modifier.size(24.dp), tint = contentColor)
    Space8()
    // Limited to one line; with the default Clip overflow, a long label is cut at the button edge
    // without an ellipsis.
    Text(text, color = contentColor, style = LocalBikeAppTextStyles.current.button, maxLines = 1, overflow = overflow)
}, modifier, color, enabled = enabled)

/**
 * This button has no enabled parameter, so it is always clickable. The outline defaults to the
 * content color, and the container to transparent.
 */
@Composable
fun IconOutlineButton(
    onClick: () -> Unit,
    text: String,
    painter: Painter,
    modifier: Modifier = Modifier,
    contentColor: Color = buttonTextColorForSurface(),
    overflow: TextOverflow = TextOverflow.Clip,
    containerColor: Color = Color.Transparent,
    outlineColor: Color = contentColor,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = LocalBikeAppShapes.current.small,
        border = BorderStroke(1.dp, outlineColor),
        colors = ButtonDefaults.outlinedButtonColors(containerColor = containerColor, contentColor = contentColor),
    ) {
        // The row fills the button's width, so horizontalArrangement places the icon and text
        // group, centred by default.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = horizontalArrangement, verticalAlignment = Alignment.CenterVertically) {
            Icon(painter, null, Modifier.size(24.dp), tint = contentColor)
            Space8()
            Text(text, color = contentColor, style = LocalBikeAppTextStyles.current.button, maxLines = 1, overflow = overflow)
        }
    }
}

@Composable
fun ImageButton(
    painter: Painter,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = interactiveIconColorForSurface(),
) {
    // The tint is passed explicitly, so the icon does not take IconButton's own content color.
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painter, contentDescription, tint = tint)
    }
}

/**
 * Same as ImageButton with the surface-based default tint, kept as a named toolbar variant.
 */
@Composable
fun ToolbarButton(painter: Painter, contentDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier) =
    ImageButton(painter, contentDescription, onClick, modifier)

/** The leading toolbar button (back, close), drawn on a round surface. */
@Composable
fun ToolbarMainButton(painter: Painter, contentDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier) =
    ImageButton(painter, contentDescription, onClick, modifier.background(LocalBikeAppColors.current.container, CircleShape))

/** Toolbar with an up button, an optional title and trailing [actions]. */
@Composable
fun BasicToolbar(
    onUp: (() -> Unit)?,
    painter: Painter,
    contentDescription: String?,
    title: String? = null,
    transparent: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // When transparent, Color.Transparent is both drawn and provided as the surface background, so
    // the text color helpers see no opaque surface behind the toolbar.
    val background = if (transparent) Color.Transparent else LocalBikeAppColors.current.surface
    CompositionLocalProvider(LocalSurfaceBackground provides background) {
        // The row is at least 56dp tall. The 4dp side padding is applied after the background, so
        // the background covers the full width.
        Row(
            Modifier.fillMaxWidth().background(background).heightIn(min = 56.dp).padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without onUp there is no leading button and the painter and description are unused.
            // The title then starts at the row's edge plus the box padding.
            if (onUp != null) {
                ToolbarMainButton(painter, contentDescription, onUp)
            }
            // The weighted box is always present, even without a title, so actions stay at the end
            // of the row.
            Box(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                if (title != null) {
                    // The title is one line, ellipsized when too long for the space between the up
                    // button and the actions.
                    Text(title, color = primaryTextColorForSurface(), style = LocalBikeAppTextStyles.current.toolbarTitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
            actions()
        }
    }
}

/**
 * Uses the left-arrow drawable with no content description.
 */
@Composable
fun BackToolbar(title: String, onBack: () -> Unit, transparent: Boolean = false) =
    BasicToolbar(onBack, painterResource(com.cyrolix.bikeapp.R.drawable.arrow_left), null, title, transparent)

/**
 * Same as BackToolbar but with the close drawable. It also has no content description.
 */
@Composable
fun CloseToolbar(title: String, onClose: () -> Unit, transparent: Boolean = false) =
    BasicToolbar(onClose, painterResource(com.cyrolix.bikeapp.R.drawable.ic_close), null, title, transparent)

@Composable
fun CycleScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The scaffold's inner padding is applied to a full-size box, so content starts below the top
    // bar without handling padding itself.
    Scaffold(modifier = modifier, topBar = topBar, containerColor = LocalBikeAppColors.current.surface) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) { content() }
    }
}

/** Scaffold whose top bar is followed by an optional utility header. */
@Composable
fun HybridScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    utilityHeader: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    containerColor: Color = LocalBikeAppColors.current.surface,
    content: @Composable (PaddingValues) -> Unit,
) {
    // topBar and utilityHeader are stacked in one Column, so the scaffold measures both as its top
    // bar and the padding covers them together. Unlike CycleScaffold, the padding is handed to
    // content unapplied, and content must apply it, for example through
    // HybridScaffoldSheetScaffold.
    Scaffold(
        modifier = modifier,
        topBar = { Column { topBar(); utilityHeader() } },
        snackbarHost = snackbarHost,
        containerColor = containerColor,
    ) { padding ->
        CompositionLocalProvider(LocalSurfaceBackground provides containerColor) { content(padding) }
    }
}

/** The sheet part of a [HybridScaffold]: fills the space inside the scaffold's [padding]. */
@Composable
fun HybridScaffoldSheetScaffold(padding: PaddingValues, content: @Composable () -> Unit) {
    // Applies the padding HybridScaffold passed out, so the sheet sits below the top bar and
    // utility header.
    Box(Modifier.fillMaxSize().padding(padding)) { content() }
}

/** A progress indicator centred in the space, with an optional line of [text] below. */
@Composable
fun LoadingBox(modifier: Modifier = Modifier, text: String? = null) {
    // fillMaxSize follows the caller's modifier, so the indicator centres in whatever space the
    // caller allows.
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(color = LocalBikeAppColors.current.primary)
            // Without text, only the indicator shows and no spacer is added.
            if (text != null) {
                Space8()
                Text(text, color = primaryTextColorForSurface(), style = LocalBikeAppTextStyles.current.body, textAlign = TextAlign.Center)
            }
        }
    }
}

/** An error picture with its message, centred in the space. */
@Composable
fun ErrorBox(painter: Painter, text: String, modifier: Modifier = Modifier) {
    // paddingHorizontal is used on all four sides, so the message keeps the same inset from every
    // edge.
    Box(modifier.fillMaxSize().padding(LocalBikeAppDimensions.current.paddingHorizontal), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The picture has no content description; the text below carries the message.
            Icon(painter, null, tint = LocalBikeAppColors.current.icon)
            Space8()
            Text(text, color = primaryTextColorForSurface(), style = LocalBikeAppTextStyles.current.body, textAlign = TextAlign.Center)
        }
    }
}

@Composable
fun BottomSheetHandle(modifier: Modifier = Modifier) {
    // A 2dp corner radius is half the 4dp height, so the bar's ends are fully round.
    Box(modifier.size(width = 32.dp, height = 4.dp).background(LocalBikeAppColors.current.separator, RoundedCornerShape(2.dp)))
}

/** A handle that sits in the sheet's top padding, so the content below keeps its spacing. */
@Composable
fun ColumnScope.SpacingCorrectedBottomSheetHandle() {
    // The top padding sits outside the 4dp handle, so the background colors only the bar. With the
    // 4dp spacer below, the handle takes 8 + 4 + 4 = 16dp of height.
    BottomSheetHandle(Modifier.align(Alignment.CenterHorizontally).padding(top = 8.dp))
    Spacer(Modifier.height(4.dp))
}

/**
 * Checked: primaryTextInverse thumb on a primary track. Unchecked: disabledText thumb on a
 * disabled track.
 */
@Composable
fun switchColors(): SwitchColors {
    val colors = LocalBikeAppColors.current
    // The unchecked border uses the track color, so an off switch shows no separate outline.
    return SwitchDefaults.colors(
        checkedThumbColor = colors.primaryTextInverse,
        checkedTrackColor = colors.primary,
        uncheckedThumbColor = colors.disabledText,
        uncheckedTrackColor = colors.disabled,
        uncheckedBorderColor = colors.disabled,
    )
}

@Composable
fun sliderColors(): SliderColors {
    val colors = LocalBikeAppColors.current
    // The inactive part of the track uses the theme's disabled color; thumb and active track use
    // primary.
    return SliderDefaults.colors(
        thumbColor = colors.primary,
        activeTrackColor = colors.primary,
        inactiveTrackColor = colors.disabled,
    )
}

/** A row with an optional icon, a label and a switch. */
@Composable
fun ToggleRow(
    @DrawableRes icon: Int?,
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
) {
    // The weighted label column pushes the switch to the end, so switches in stacked rows line up
    // on the right.
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            Icon(painterResource(icon), null, tint = LocalBikeAppColors.current.icon)
            Space8()
        }
        Column(Modifier.weight(1f)) {
            Text(text, color = primaryTextColorForSurface(), style = LocalBikeAppTextStyles.current.body)
            if (subtitle != null) {
                // The subtitle uses the same body style as the label and differs only by the
                // secondary text color.
                Text(subtitle, color = secondaryTextColorForSurface(), style = LocalBikeAppTextStyles.current.body)
            }
        }
        // The switch both shows and reports state; the row itself is not clickable, so only the
        // switch toggles.
        Switch(checked = checked, onCheckedChange = onCheckedChange, colors = switchColors())
    }
}

/** A [ToggleRow] with an info button after the label. */
@Composable
fun ToggleInfoRow(
    @DrawableRes icon: Int?,
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            Icon(painterResource(icon), null, tint = LocalBikeAppColors.current.icon)
            Space8()
        }
        // The label has no weight, so the info button sits directly after the text. The weighted
        // Spacer takes the rest and pushes the switch to the end.
        Text(text, color = primaryTextColorForSurface(), style = LocalBikeAppTextStyles.current.body)
        IconButton(onClick = onInfoClick) {
            // The info icon has no content description and uses the interactive icon color for the
            // current surface.
            Icon(painterResource(com.cyrolix.bikeapp.R.drawable.ic_info), null, tint = interactiveIconColorForSurface())
        }
        Spacer(Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange, colors = switchColors())
    }
}

/**
 * A row that opens a choice: optional icon, [text], the chosen value as [supportingText] and a
 * chevron. [labelToValueRatio] is the share of the width the label may take.
 */
@Composable
fun MultiChoiceRow(
    icon: CoilModel?,
    text: String,
    supportingText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    labelToValueRatio: Float = 0.5f,
) {
    // The whole row is clickable to open the choice.
    Row(modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            // The icon is loaded by Coil from icon.model at 24dp. A null icon removes both the
            // image and its gap.
            coil3.compose.AsyncImage(model = icon.model, contentDescription = null, modifier = Modifier.size(24.dp))
            Space8()
        }
        // Label and value split the width left after the icon and chevron in the ratio
        // labelToValueRatio to 1 - labelToValueRatio. Example: 0.7 gives the label 70% and the
        // value 30%. Compose requires each weight to be above zero, so the ratio must lie strictly
        // between 0 and 1.
        Text(text, Modifier.weight(labelToValueRatio), color = primaryTextColorForSurface(), style = LocalBikeAppTextStyles.current.body)
        // The value is end-aligned on one line and ellipsized, so a long choice is shortened
        // rather than wrapping the row.
        Text(
            supportingText, Modifier.weight(1f - labelToValueRatio), color = secondaryTextColorForSurface(),
            style = LocalBikeAppTextStyles.current.body, textAlign = TextAlign.End, maxLines = 1, overflow = TextOverflow.Ellipsis,
        )
        // A fixed down chevron marks the row as opening a choice; it never shows as expanded.
        ExpandIndicator(false)
    }
}

/** A small round badge, with optional [text]. */
@Composable
fun Badge(
    modifier: Modifier = Modifier,
    containerColor: Color = LocalBikeAppColors.current.accent,
    contentColor: Color = LocalBikeAppColors.current.primaryTextInverse,
    text: String? = null,
) {
    // Without text the badge is an 8dp dot. With text it grows to fit, and CircleShape on a wider
    // box draws a pill.
    Box(modifier.defaultMinSize(8.dp, 8.dp).background(containerColor, CircleShape), contentAlignment = Alignment.Center) {
        if (text != null) {
            Text(text, Modifier.padding(horizontal = 4.dp), color = contentColor, style = LocalBikeAppTextStyles.current.button)
        }
    }
}

/** [content] with [badge] drawn over its top end corner. */
@Composable
fun BadgedBox(badge: @Composable () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The badge is drawn after the content, so it lies on top. The Box takes the size of its
    // largest child.
    Box(modifier) {
        content()
        Box(Modifier.align(Alignment.TopEnd)) { badge() }
    }
}

/** The height of a line of text of the given font size. */
@Composable
fun heightBySp(size: TextUnit): Modifier = Modifier.height(with(LocalDensity.current) { size.toDp() })

/** Keeps the content clear of the system navigation bar, over the surface color. */
@Composable
fun BottomNavigationBarProtection(modifier: Modifier = Modifier) {
    // The height equals the bottom navigation bar inset, so the spacer collapses to 0dp where the
    // window reports no such inset.
    Spacer(modifier.fillMaxWidth().background(LocalBikeAppColors.current.surface).windowInsetsBottomHeight(WindowInsets.navigationBars))
}

/**
 * Unwraps ContextWrapper layers until it reaches an Activity. A context that is neither gives
 * null. tailrec turns the recursion into a loop.
 */
private tailrec fun android.content.Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

@Composable
private fun SystemBarsAppearanceEffect(lightStatusBar: Boolean?, lightNavigationBar: Boolean?) {
    // The effect is keyed only on the view. After the first composition, changed arguments are not
    // applied again until the view changes.
    val view: View = LocalView.current
    DisposableEffect(view) {
        // Without an Activity in the context chain, window and controller are null, and nothing is
        // changed or restored.
        val window = view.context.findActivity()?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        // The current appearance is read before it is changed, so onDispose can put back what was
        // there before this effect.
        val previousStatus = controller?.isAppearanceLightStatusBars
        val previousNavigation = controller?.isAppearanceLightNavigationBars
        // A null argument leaves that bar alone, so one effect can change only the status bar or
        // only the navigation bar.
        if (lightStatusBar != null) controller?.isAppearanceLightStatusBars = lightStatusBar
        if (lightNavigationBar != null) controller?.isAppearanceLightNavigationBars = lightNavigationBar
        onDispose {
            // Restored on dispose whether or not this effect changed the value, since it was saved
            // unconditionally.
            if (previousStatus != null) controller?.isAppearanceLightStatusBars = previousStatus
            if (previousNavigation != null) controller?.isAppearanceLightNavigationBars = previousNavigation
        }
    }
}

/** Dark status bar icons while in composition, for a light background behind the status bar. */
@Composable
fun StatusBarForLightBackgroundEffect() = SystemBarsAppearanceEffect(lightStatusBar = true, lightNavigationBar = null)

/** Light navigation bar icons while in composition, for a dark background behind the bar. */
@Composable
fun NavigationBarForDarkBackgroundEffect() = SystemBarsAppearanceEffect(lightStatusBar = null, lightNavigationBar = false)

private fun Window.darkBackgroundStatusBar() {
    // false asks for light status bar icons, suited to a dark background behind the bar.
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = false
}

/** Light status bar icons over the dark background this screen draws. */
fun Fragment.enabledStatusBarAppearanceForDarkBackground() {
    // Does nothing while the fragment has no activity. Nothing restores the appearance afterwards.
    activity?.window?.darkBackgroundStatusBar()
}

fun ComponentActivity.enabledStatusBarAppearanceForDarkBackground() {
    // Same change on the activity's own window, which is always present here.
    window.darkBackgroundStatusBar()
}

/** Dark status bar icons over the light background this screen draws. */
fun Fragment.enabledStatusBarAppearanceForLightBackground() {
    // true asks for dark status bar icons for a light background. Like the dark variant, it does
    // nothing without an activity and is not undone.
    activity?.window?.let { WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = true }
}
