/*
 * One Function3 holds many small bodies, and the $r8$classId fixed at construction picks which
 * body each invoke runs. Two branches are measure blocks that grow constraints by twice a 10 dp
 * padding and report a size shrunk by the same amount. One builds an ime-driven nested-scroll
 * modifier, and one maps an intro stage to a title string. The rest are composable content blocks
 * for text, icons, boxes, map ornaments and loading boxes. They share one pattern: fold the first
 * argument's change state into the changed flags, then either emit UI or skip to the group end.
 */
package androidx.compose.material3.internal;

import android.os.Build;
import android.view.View;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuSpec;
import androidx.compose.foundation.layout.AndroidWindowInsets;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.DoNothingNestedScrollConnection;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SideCalculator$Companion;
import androidx.compose.foundation.layout.SideCalculator$Companion$TopSideCalculator$1;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsConnection_androidKt$$ExternalSyntheticLambda1;
import androidx.compose.foundation.layout.WindowInsetsNestedScrollConnection;
import androidx.compose.material.SurfaceKt$$ExternalSyntheticOutline0;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.input.nestedscroll.NestedScrollNodeKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.room.util.StringUtil;

import com.facebook.FacebookSdk$$ExternalSyntheticLambda0;
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope;
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.BikeAppColors;
import com.cyrolix.bikeapp.core.BikeAppTextStyles;
import com.cyrolix.bikeapp.core.CoreThemeKt;
import com.cyrolix.bikeapp.core.HtmlTextKt;
import com.cyrolix.bikeapp.ui.intro.AppIntroFirstRideInputStage;
import com.cyrolix.bikeapp.ui.intro.IntroStyle;

import io.intercom.android.sdk.m5.shapes.CutIconWithIndicatorShape;

import kotlin.Unit;
import kotlin.collections.EmptyMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.slf4j.helpers.Util;

/**
 * Apart from its branch selector an instance holds no state, so two instances built with the same
 * classId behave the same.
 */
public final class AccessibilityUtilKt$$ExternalSyntheticLambda0 implements Function3 {
    // Selects which of the merged lambda bodies runs.
    public final byte $r8$classId;

    /**
     * Any byte is accepted, and values with no matching case fall to the default branch, which
     * shows the evaluation-progress loading box.
     */
    public AccessibilityUtilKt$$ExternalSyntheticLambda0(byte classId) {
        $r8$classId = classId;
    }

    /**
     * What each argument means depends on the branch. Measure branches take a scope, a measurable
     * and constraints, and composable branches take a receiver or content (or nothing), the
     * composer and boxed changed flags. A wrong argument type fails at its cast, and a null third
     * argument fails when it is unboxed in branches that read it.
     */
    @Override
    public Object invoke(Object first, Object second, Object third) {
        // These locals are built before the switch so that several branches can reuse them: the
        // rectangle shape for backgrounds, the Modifier companion to start modifier chains, and
        // Unit as the result of every composable branch.
        CutIconWithIndicatorShape rectangleShape = ColorKt.RectangleShape;
        // Default title for the stage branch; only stage ordinal 6 leaves it unchanged.
        int titleRes = R.string.intro_first_ride_planning_error_title;
        // Stays null unless the stage branch resolves a title.
        String stringResource = null;
        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            // Horizontal semantics-bounds measurement. The child is measured with its min and max
            // width grown by twice the padding, and the reported width is cut by the same amount,
            // so the parent sees the narrower width while the height passes through.
            case 0: {
                MeasureScope layout = (MeasureScope) first;
                Measurable measurable = (Measurable) second;
                Constraints constraints = (Constraints) third;
                // 10 dp is rounded to whole pixels for the scope's density, so both sides use the
                // same integer padding.
                int roundToPx = layout.roundToPx_0680j_4(10.0F);
                int doublePadding = roundToPx * 2;
                // offset adds the amount to both min and max width, so at density 3 a fixed 48 px
                // width becomes 108 px for measuring.
                Placeable placeable = measurable.measure_BRTryo0(ConstraintsKt.offset_NN6Ew_U(doublePadding, 0, constraints.value));
                int height = placeable.height;
                // No alignment lines are exported, and the placement lambda receives the placeable
                // and the one-side padding in pixels.
                return layout.layout(placeable.width - doublePadding, height, EmptyMap.INSTANCE,
                        new AccessibilityUtilKt$$ExternalSyntheticLambda4(placeable, roundToPx, (byte) 1));
            }
            // Draws a full-width divider: vertical padding around it, a fixed height, and the
            // menu's icon color on a rectangle.
            case 1: {
                ContextMenuColors menuColors = (ContextMenuColors) first;
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                // When the low flag bits say nothing about the first argument, the composer is
                // asked whether it changed, and 4 or 2 is recorded. Example: changed 0 with
                // unchanged colors gives 2, and 2 & 0x13 is 2, not 18, so the condition passed to
                // shouldExecute is true. With changed 16 the result is 18 and the condition is
                // false.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(menuColors) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    BoxKt.Box(ImageKt.background_bw27NRU(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(OffsetKt.padding_VpY3zN4$default(companion, 0.0F, ContextMenuSpec.DividerVerticalPadding, 1), 1.0F), ContextMenuSpec.DividerHeight), menuColors.iconColor, rectangleShape), composer, 0);
                } else {
                    // skipToGroupEnd keeps the output already in this group instead of emitting it
                    // again.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Wraps the given modifier in a nested-scroll connection driven by the ime insets.
            case 2: {
                Modifier modifier = (Modifier) first;
                GapComposer composer = (GapComposer) second;
                // Two groups open here. Each API branch closes the inner one, and the outer one
                // closes after nestedScroll is applied, so both paths leave the composer balanced.
                composer.startReplaceGroup(-369978792);
                AndroidWindowInsets imeInsets = OffsetKt.current(composer).ime;
                composer.startReplaceGroup(-1011341039);
                NestedScrollConnection connection;
                // Below API 30 a do-nothing connection is used, so nothing is remembered and no
                // dispose effect is registered.
                if (Build.VERSION.SDK_INT < 30) {
                    composer.end(false);
                    connection = DoNothingNestedScrollConnection.INSTANCE;
                } else {
                    LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.LocalLayoutDirection);
                    SideCalculator$Companion$TopSideCalculator$1 sideCalculator = SideCalculator$Companion.BottomSideCalculator;
                    View view = (View) composer.consume(AndroidCompositionLocals_androidKt.LocalView);
                    Density density = (Density) composer.consume(CompositionLocalsKt.LocalDensity);
                    // The non-short-circuit | makes the composer compare every key, so each slot
                    // stays recorded even after an earlier key reports a change. The connection is
                    // rebuilt when any of insets, view, side calculator or density changed, or
                    // when the slot still holds the Empty sentinel on first composition.
                    boolean changed = composer.changed(imeInsets) | composer.changed(view) | composer.changed(sideCalculator) | composer.changed(density);
                    Object rememberedValue = composer.rememberedValue();
                    NeverEqualPolicy neverEqualPolicy = Composer$Companion.Empty;
                    if (changed || rememberedValue == neverEqualPolicy) {
                        rememberedValue = new WindowInsetsNestedScrollConnection(imeInsets, view, sideCalculator, density);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    WindowInsetsNestedScrollConnection insetsConnection = (WindowInsetsNestedScrollConnection) rememberedValue;
                    connection = insetsConnection;
                    // The dispose lambda is remembered against the connection instance, so a new
                    // connection also gets a new disposal callback.
                    boolean changedInstance = composer.changedInstance(connection);
                    Object disposeEffect = composer.rememberedValue();
                    if (changedInstance || disposeEffect == neverEqualPolicy) {
                        disposeEffect = new WindowInsetsConnection_androidKt$$ExternalSyntheticLambda1(insetsConnection, (byte) 0);
                        composer.updateRememberedValue(disposeEffect);
                    }
                    // The effect is keyed on the connection, so replacing the connection disposes
                    // the old effect before the new one starts.
                    Updater.DisposableEffect(connection, (Function1) disposeEffect, composer);
                    composer.end(false);
                }
                Modifier nestedScroll = NestedScrollNodeKt.nestedScroll(modifier, connection, null);
                composer.end(false);
                return nestedScroll;
            }
            // Runs the given content with only the low bits of changed (& 0xe), after folding in
            // whether the content instance changed; otherwise it skips.
            case 3: {
                Function2 content = (Function2) first;
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if ((changed & 6) == 0) {
                    changed |= composer.changedInstance(content) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    content.invoke(composer, Integer.valueOf(changed & 0xe));
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Same body as branch 3 under a separate selector.
            case 4: {
                Function2 content = (Function2) first;
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if ((changed & 6) == 0) {
                    changed |= composer.changedInstance(content) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    content.invoke(composer, Integer.valueOf(changed & 0xe));
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Vertical counterpart of branch 0: the height grows by twice the padding for
            // measuring and shrinks by the same amount in the reported size, while the width
            // passes through. Example at density 1.5: the padding is 15 px, so a 90 px tall
            // placeable is reported as 60 px tall.
            case 5: {
                MeasureScope layout = (MeasureScope) first;
                Measurable measurable = (Measurable) second;
                Constraints constraints = (Constraints) third;
                int roundToPx = layout.roundToPx_0680j_4(10.0F);
                int doublePadding = roundToPx * 2;
                Placeable placeable = measurable.measure_BRTryo0(ConstraintsKt.offset_NN6Ew_U(0, doublePadding, constraints.value));
                int height = placeable.height - doublePadding;
                return layout.layout(placeable.width, height, EmptyMap.INSTANCE,
                        new AccessibilityUtilKt$$ExternalSyntheticLambda4(placeable, roundToPx, (byte) 0));
            }
            case 6:
                // Empty content.
                return unit;
            // Underlined terms-of-service text in the theme's bodyMedium style.
            case 7: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                // This branch ignores its first argument, so no change check is folded in, and the
                // mask is 0x11 against 16 rather than 0x13 against 18.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextKt.Text_Nvy7gAk(Util.stringResource(R.string.fui_terms_of_service, composer), null, 0L, 0L, null, null, null, 0L, TextDecoration.Underline, new TextAlign(3), 0L, 0, false, 0, 0, null,
                        ((Typography) composer.consume(TypographyKt.LocalTypography)).bodyMedium, composer, 805306368, 0, 129534);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Same as branch 7 except for the privacy-policy string.
            case 8: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextKt.Text_Nvy7gAk(Util.stringResource(R.string.fui_privacy_policy, composer), null, 0L, 0L, null, null, null, 0L, TextDecoration.Underline, new TextAlign(3), 0L, 0, false, 0, 0, null,
                        ((Typography) composer.consume(TypographyKt.LocalTypography)).bodyMedium, composer, 805306368, 0, 129534);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Emits, written out in full, a Box layout node that fills the max size and centers
            // the given content. The node is created on first insertion or reused after that, and
            // then its measure policy, composition locals, key hash and modifier are set in that
            // order.
            case 9: {
                Function2 content = (Function2) first;
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if ((changed & 6) == 0) {
                    changed |= composer.changedInstance(content) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.Center, false);
                    // The 64-bit composite key is folded to an int hash with Long.hashCode before
                    // it is stored on the node.
                    int compoundKeyHash = Long.hashCode(composer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = composer.currentCompositionLocalScope();
                    Modifier materializeModifier = ZIndexModifierKt.materializeModifier(composer, fillMaxSize);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, so an unchanged recomposition does no update.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                        SurfaceKt$$ExternalSyntheticOutline0.m(compoundKeyHash, composer, compoundKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
                    }
                    Updater.set_impl(composer, materializeModifier, ComposeUiNode$Companion.SetModifier);
                    SurfaceKt$$ExternalSyntheticOutline0.m(changed & 0xe, composer, content, true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Empty content: it does nothing beyond skipping when shouldExecute declines.
            case 10: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (!composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // "Keep chatting" label in the primary color and the app's button text style.
            case 11: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextKt.Text_Nvy7gAk(Util.stringResource(R.string.baiker_close_confirmation_keep_chatting, composer), null, ((BikeAppColors) composer.consume(CoreThemeKt.LocalBikeAppColors)).primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        ((BikeAppTextStyles) composer.consume(CoreThemeKt.LocalBikeAppTextStyles)).button, composer, 0, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Upward-arrow icon button built with the localized send string.
            case 12: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    HtmlTextKt.ButtonIcon_ww6aTOc(R.drawable.outline_arrow_upward_24, null, Util.stringResource(R.string.baiker_send, composer), 0L, composer, 0, 10);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Row content: a 20 dp edit icon tinted primary, Space8 after it, then the
            // custom-answer label in the primary color and button style.
            case 13: {
                RowScope rowScope = (RowScope) first;
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(rowScope) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    // The receiver is read for its change state only; Space8 below is the only
                    // call that takes it.
                    IconKt.Icon_ww6aTOc(StringUtil.painterResource(R.drawable.ic_edit_24, 0, composer), null, SizeKt.size_3ABfNKs(companion, 20.0F), ((BikeAppColors) composer.consume(CoreThemeKt.LocalBikeAppColors)).primary, composer, 440, 0);
                    HtmlTextKt.Space8(rowScope, composer);
                    String customAnswer = Util.stringResource(R.string.baiker_quick_reply_custom_answer, composer);
                    TextStyle button = ((BikeAppTextStyles) composer.consume(CoreThemeKt.LocalBikeAppTextStyles)).button;
                    TextKt.Text_Nvy7gAk(customAnswer, null, ((BikeAppColors) composer.consume(CoreThemeKt.LocalBikeAppColors)).primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        button, composer, 0, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // OK label with every text parameter left at its default.
            case 14: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextKt.Text_Nvy7gAk(Util.stringResource(R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Same empty body as branch 10.
            case 15: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (!composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Map logo placed at the bottom start with 4 dp start, top and end padding and 20 dp
            // bottom padding.
            case 16: {
                MapLogoScope mapLogo = (MapLogoScope) first;
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(mapLogo) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    // The receiver's bits are shifted into the range the Logo call reads. Example:
                    // changed 4 shifted left 9 is 0x800, inside the 0x1c00 mask, and with 0x1b0
                    // added gives 0x9b0.
                    mapLogo.Logo(null, new PaddingValuesImpl(4.0F, 4.0F, 4.0F, 20.0F), Alignment$Companion.BottomStart, composer, changed << 9 & 0x1c00 | 0x1b0, 1);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Map attribution at the bottom start with 92 dp start padding and 20 dp bottom
            // padding, tinted with the interactiveIcon color.
            case 17: {
                MapAttributionScope mapAttribution = (MapAttributionScope) first;
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(mapAttribution) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    // Example: changed 4 shifted left 18 is 0x100000, which stays inside the
                    // 0x380000 mask before 0x1b0 is added.
                    mapAttribution.Attribution_fWhpE4E(null, new PaddingValuesImpl(92.0F, 4.0F, 4.0F, 20.0F), Alignment$Companion.BottomStart, ((BikeAppColors) composer.consume(CoreThemeKt.LocalBikeAppColors)).interactiveIcon, null, null, composer, changed << 18 & 0x380000 | 0x1b0, 49);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Planning-error title aligned center-start inside the box, with 32 dp horizontal and
            // 12 dp vertical padding, in the intro title style.
            case 18: {
                BoxScope boxScope = (BoxScope) first;
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(boxScope) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    String title = Util.stringResource(R.string.intro_first_ride_planning_error_title, composer);
                    TextStyle titleStyle = IntroStyle.getTitleStyle(composer);
                    TextKt.Text_Nvy7gAk(title, OffsetKt.padding(boxScope.align(companion, Alignment$Companion.CenterStart), new PaddingValuesImpl(32.0F, 12.0F, 32.0F, 12.0F)), 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 131068);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // "Try again" button text with 12 dp vertical padding and no horizontal padding.
            case 19: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    HtmlTextKt.ButtonText_cf5BqRc(Util.stringResource(R.string.error_try_again, composer), OffsetKt.padding_VpY3zN4$default(companion, 0.0F, 12.0F, 1), 0L, null, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // "Change setup" button text with the same 12 dp vertical padding as branch 19.
            case 20: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    HtmlTextKt.ButtonText_cf5BqRc(Util.stringResource(R.string.intro_first_ride_planning_error_change_setup, composer), OffsetKt.padding_VpY3zN4$default(companion, 0.0F, 12.0F, 1), 0L, null, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Same empty body as branch 10.
            case 21: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (!composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Same empty body as branch 10.
            case 22: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (!composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Box that fills the max size with a primary-colored rectangle background.
            case 23: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    BoxKt.Box(ImageKt.background_bw27NRU(SizeKt.FillWholeMaxSize, ((BikeAppColors) composer.consume(CoreThemeKt.LocalBikeAppColors)).primary, rectangleShape), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Notification artwork drawn in the box scope, filling the max size; the receiver's
            // bits (changed & 0xe) are passed on with 0x30 added.
            case 24: {
                BoxScope boxScope = (BoxScope) first;
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(boxScope) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    IntroStyle.NotificationArtwork(boxScope, SizeKt.FillWholeMaxSize, composer, (changed & 0xe) | 0x30);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // "Not now" button text, laid out like branch 19.
            case 25: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    HtmlTextKt.ButtonText_cf5BqRc(Util.stringResource(R.string.not_now, composer), OffsetKt.padding_VpY3zN4$default(companion, 0.0F, 12.0F, 1), 0L, null, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Maps an intro stage to its localized title and returns a String rather than Unit.
            case 26: {
                AppIntroFirstRideInputStage step = (AppIntroFirstRideInputStage) first;
                GapComposer composer = (GapComposer) second;
                // This group opens before the lookup and closes after the string is resolved.
                composer.startReplaceGroup(1682325664);
                // Ordinals 0 to 5 pick stage titles, ordinal 6 keeps the planning-error default,
                // and any other ordinal goes to the fallback call.
                switch (step.ordinal()) {
                    case 0:
                        titleRes = R.string.intro_first_ride_intro_title;
                        break;
                    case 1:
                        titleRes = R.string.intro_first_ride_activity_title;
                        break;
                    case 2:
                        titleRes = R.string.intro_first_ride_intent_heading;
                        break;
                    case 3:
                        titleRes = R.string.intro_first_ride_distance_title;
                        break;
                    case 4:
                        titleRes = R.string.intro_first_ride_origin_title;
                        break;
                    case 5:
                        titleRes = R.string.intro_first_ride_destination_title;
                        break;
                    case 6:
                        // Keeps the planning error title.
                        break;
                    default:
                        FacebookSdk$$ExternalSyntheticLambda0.m();
                        return stringResource;
                }
                // Example: ordinal 3 resolves intro_first_ride_distance_title to its text.
                stringResource = Util.stringResource(titleRes, composer);
                composer.end(false);
                return stringResource;
            }
            // Section title showing the localized waypoints label.
            case 27: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    HtmlTextKt.SectionTitle_FNF3uiM(Util.stringResource(R.string.planner_waypoints, composer), null, 0L, composer, 0, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Loading box with 48 as its first argument and no text.
            case 28: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    HtmlTextKt.LoadingBox(48, 1, composer, null, null);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Loading box with the evaluation-progress text. It runs for classId 29 and for any
            // byte without its own case.
            default: {
                GapComposer composer = (GapComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    HtmlTextKt.LoadingBox(0, 1, composer, null, Util.stringResource(R.string.planner_settings_evaluation_progress, composer));
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
