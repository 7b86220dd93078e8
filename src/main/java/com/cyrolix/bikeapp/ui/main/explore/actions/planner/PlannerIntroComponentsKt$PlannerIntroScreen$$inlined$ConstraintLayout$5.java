/*
 * Composable content lambda for a ConstraintLayout that serves two layouts, chosen by which
 * constructor built it. Variant 0 provides the background as LocalSurfaceBackground and hands two
 * references plus the click callbacks to a remembered inner lambda. Variant 1 lays out a route
 * plan card with a title, a top action box of size 48 and three value slots; the second and third
 * slots are constrained against a barrier under the header. Each pass that is not skipped runs the
 * same steps: write the tracker state, reset the scope, create references, emit the children, then
 * schedule onHelpersChanged if the scope's helper hash moved.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.SurfaceKt$$ExternalSyntheticOutline0;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Updater$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.LayoutNode$$ExternalSyntheticLambda3;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.SaversKt$$ExternalSyntheticLambda0;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope$HorizontalAnchor;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.LayoutReference;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLite;

import coil.size.ViewSizeResolver$size$3$1;
import coil.util.ContinuationCallback;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.BikeAppColors;
import com.cyrolix.bikeapp.core.CoreThemeKt;
import com.cyrolix.bikeapp.core.HtmlTextKt;
import com.cyrolix.bikeapp.manager.promotion.DynamicBanner;
import com.cyrolix.bikeapp.ui.ingress.GpxImportFragmentKt$Success$2$1$1;
import com.cyrolix.bikeapp.ui.ride.choice.LabeledValue;
import com.cyrolix.bikeapp.ui.ride.choice.RouteChoiceAdapterComponentsKt$RoutePlanCardLayout$1$1$2$1;

import io.intercom.android.sdk.m5.components.TopActionBarKt$TopActionBar$3$2$1;
import io.intercom.android.sdk.survey.block.TextBlockKt$TextBlock$2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PlannerIntroComponentsKt$PlannerIntroScreen$$inlined$ConstraintLayout$5 extends Lambda
        implements Function2 {
    /**
     * The first constructor sets 0 and the second sets 1; invoke treats any value other than 0 as
     * the route plan card.
     */
    public final byte variant;
    public final MutableState $contentTracker;
    public final ConstraintLayoutScope $scope;
    public final Function0 $onHelpersChanged;
    /**
     * In variant 0 this is provided as LocalSurfaceBackground; in variant 1 it is passed to the
     * title, both metrics and the first value's content.
     */
    public final long $background$inlined;
    /**
     * These fields are shared by both variants and named after variant 0's contents. invoke casts
     * each one to the type that its own variant's constructor stored there.
     */
    public final Object $onCloseClick$inlined;
    public final Object $banner$inlined;
    public final Function $onBannerClick$inlined;
    public final Function $onRoundTripClick$inlined;
    public final Object $onDirectTripClick$inlined;
    public final Object $onSavedPlansClick$inlined;

    /**
     * Builds variant 0, in which every field holds the argument of the same name.
     */
    public PlannerIntroComponentsKt$PlannerIntroScreen$$inlined$ConstraintLayout$5(MutableState contentTracker,
            ConstraintLayoutScope scope, Function0 onHelpersChanged, long background, Function0 onCloseClick,
            DynamicBanner banner, Function0 onBannerClick, Function0 onRoundTripClick, Function0 onDirectTripClick,
            Function0 onSavedPlansClick) {
        // Arity 2: the composer and the changed flags.
        super(2);
        variant = 0;
        $contentTracker = contentTracker;
        $scope = scope;
        $onHelpersChanged = onHelpersChanged;
        $background$inlined = background;
        $onCloseClick$inlined = onCloseClick;
        $banner$inlined = banner;
        $onBannerClick$inlined = onBannerClick;
        $onRoundTripClick$inlined = onRoundTripClick;
        $onDirectTripClick$inlined = onDirectTripClick;
        $onSavedPlansClick$inlined = onSavedPlansClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte variant = this.variant;
        Function0 onHelpersChanged = $onHelpersChanged;
        Object banner = $banner$inlined;
        Object onSavedPlansClick = $onSavedPlansClick$inlined;
        long background = $background$inlined;
        Object onDirectTripClick = $onDirectTripClick$inlined;
        Function onRoundTripClick = $onRoundTripClick$inlined;
        Object onCloseClick = $onCloseClick$inlined;
        MutableState contentTracker = $contentTracker;
        Function onBannerClick = $onBannerClick$inlined;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    GapComposer composer = (GapComposer) composerArg;
                    // The low two bits of the changed flags are 2 when the caller reports no input
                    // change. Only then, and only if the composer allows skipping, is the previous
                    // output kept; flags whose low bits are 0, 1 or 3 always run the body.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Written on every pass that is not skipped, before any child is emitted.
                        contentTracker.setValue(unit);
                        ConstraintLayoutScope scope = $scope;
                        // Saved before reset so it can be compared with the value left in the
                        // scope once the children have run.
                        int helpersHashCode = scope.helpersHashCode;
                        scope.reset();
                        // Each variant opens its own replace group key, which is closed by the
                        // end(false) after its children.
                        composer.startReplaceGroup(-298578242);
                        ConstraintLayoutScope refScope = (ConstraintLayoutScope) scope.createRefs().uri;
                        ConstrainedLayoutReference firstRef = refScope.createRef();
                        ConstrainedLayoutReference secondRef = refScope.createRef();
                        // Everything inside the inner lambda reads the background through
                        // LocalSurfaceBackground. rememberComposableLambda keeps one lambda object
                        // for this key across recompositions.
                        Updater.CompositionLocalProvider(SurfaceKt$$ExternalSyntheticOutline0.m(background,
                                CoreThemeKt.LocalSurfaceBackground),
                                Expect_jvmKt.rememberComposableLambda(949682289, composer,
                                new TextBlockKt$TextBlock$2(scope, firstRef, secondRef, (Function0) onCloseClick,
                                (DynamicBanner) banner, (Function0) onBannerClick, (Function0) onRoundTripClick,
                                (Function0) onDirectTripClick, (Function0) onSavedPlansClick)), composer, 56);
                        composer.end(false);
                        if (scope.helpersHashCode != helpersHashCode) {
                            // SideEffect runs onHelpersChanged after the composition is applied,
                            // not during it. For example, a hash of 7 before and 9 after schedules
                            // it, while equal hashes schedule nothing.
                            Updater.SideEffect(onHelpersChanged, composer);
                        }
                    }
                    return unit;
                }
            default:
                {
                    // Route plan card: the fields hold the title, top action, value container and three values
                    GapComposer composer = (GapComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // The top action may be null; in that case the card shows the default icon
                    // further down.
                    Function2 topAction = (Function2) onBannerClick;
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        contentTracker.setValue(unit);
                        ConstraintLayoutScope scope = $scope;
                        int helpersHashCode = scope.helpersHashCode;
                        scope.reset();
                        composer.startReplaceGroup(-1278392601);
                        ConstraintLayoutScope refScope = (ConstraintLayoutScope) scope.createRefs().uri;
                        ConstrainedLayoutReference titleRef = refScope.createRef();
                        ConstrainedLayoutReference topActionRef = refScope.createRef();
                        ConstrainedLayoutReference firstValueRef = refScope.createRef();
                        ConstrainedLayoutReference secondValueRef = refScope.createRef();
                        ConstrainedLayoutReference thirdValueRef = refScope.createRef();
                        // A bottom barrier over the title and the top action, so it follows
                        // whichever of the two ends lower. The second and third value constraints
                        // both take it.
                        ConstraintLayoutBaseScope$HorizontalAnchor headerBarrier = ConstraintLayoutScope.createBottomBarrier_3ABfNKs$default(scope,
                                new LayoutReference[]{titleRef, topActionRef});
                        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
                        // Test tags let UI tests locate each slot; the second value slot has none.
                        Modifier titleModifier = TestTagKt.testTag(companion, "route-plan-card-title");
                        // The title's constraint lambda is rebuilt only when topActionRef changes
                        // or nothing is remembered yet (the Empty marker). Otherwise constrainAs
                        // receives the same instance as before.
                        boolean titleChanged = composer.changed(topActionRef);
                        Object titleConstraints = composer.rememberedValue();
                        NeverEqualPolicy empty = Composer$Companion.Empty;
                        if (titleChanged || titleConstraints == empty) {
                            titleConstraints = new GpxImportFragmentKt$Success$2$1$1(topActionRef, (byte) 4);
                            composer.updateRememberedValue(titleConstraints);
                        }
                        Modifier constrainedTitle = ConstraintLayoutScope.constrainAs(titleModifier, titleRef, (Function1) titleConstraints);
                        // The title text comes from the field that holds a String in this variant.
                        HtmlTextKt.SectionTitle_FNF3uiM((String) onCloseClick, constrainedTitle, $background$inlined, composer, 0, 0);
                        Modifier topActionModifier = TestTagKt.testTag(companion, "route-plan-card-top-action");
                        Object topActionConstraints = composer.rememberedValue();
                        // This constraint lambda captures nothing, so one shared instance is
                        // remembered once, with no change check.
                        if (topActionConstraints == empty) {
                            topActionConstraints = RouteChoiceAdapterComponentsKt$RoutePlanCardLayout$1$1$2$1.INSTANCE;
                            composer.updateRememberedValue(topActionConstraints);
                        }
                        // A fixed 48 by 48 size for the top action, whatever it contains.
                        Modifier constrainedTopAction = SizeKt.size_3ABfNKs(ConstraintLayoutScope.constrainAs(topActionModifier,
                                topActionRef, (Function1) topActionConstraints), 48.0F);
                        BiasAlignment alignment = Alignment$Companion.TopStart;
                        // A box measure policy that aligns content to the top start and does not
                        // propagate minimum constraints.
                        MeasurePolicy topActionPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
                        int keyHashCode = Long.hashCode(composer.compositeKeyHashCode);
                        PersistentCompositionLocalHashMap topActionLocals = composer.currentCompositionLocalScope();
                        Modifier materializedTopAction = ZIndexModifierKt.materializeModifier(composer, constrainedTopAction);
                        ComposeUiNode.Companion_2.getClass();
                        // When inserting, this slot is being composed for the first time, so a new
                        // LayoutNode is created; on recomposition the existing node is reused.
                        composer.startReusableNode();
                        boolean inserting = composer.inserting;
                        LayoutNode$$ExternalSyntheticLambda3 nodeConstructor = LayoutNode.Constructor;
                        if (inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        SaversKt$$ExternalSyntheticLambda0 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
                        // set_impl writes a value to the node when inserting or when the value
                        // differs from the stored one. The measure policy, locals and key hash are
                        // set before reconcile, and the modifier is set last.
                        Updater.set_impl(composer, topActionPolicy, setMeasurePolicy);
                        SaversKt$$ExternalSyntheticLambda0 setLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
                        Updater.set_impl(composer, topActionLocals, setLocals);
                        Integer keyHash = keyHashCode;
                        SaversKt$$ExternalSyntheticLambda0 setKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
                        Updater.set_impl(composer, keyHash, setKeyHash);
                        Updater.reconcile_impl(composer);
                        Updater$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
                        Updater.set_impl(composer, materializedTopAction, setModifier);
                        if (topAction != null) {
                            composer.startReplaceGroup(-1367828654);
                            topAction.invoke(composer, 0);
                            composer.end(false);
                        } else {
                            // Default top action: the plan info icon
                            composer.startReplaceGroup(-1367751340);
                            Painter painter = StringUtil.painterResource(R.drawable.plan_info, 0, composer);
                            // Padding of 12 on each side of the 48 box leaves 24 for the icon: 48
                            // - 2 × 12 = 24.
                            Modifier iconModifier = OffsetKt.padding_3ABfNKs(companion, 12.0F);
                            // Tinted with the interactiveIcon colour read from LocalBikeAppColors.
                            long interactiveIcon = ((BikeAppColors) composer.consume(CoreThemeKt.LocalBikeAppColors)).interactiveIcon;
                            ImageKt.Image(painter, null, iconModifier, null, null, 0.0F,
                                    new BlendModeColorFilter(5, interactiveIcon), composer, 440, 56);
                            composer.end(false);
                        }
                        // Closes the node opened by startReusableNode; nodes end with true, plain
                        // groups with false.
                        composer.end(true);
                        Modifier firstValueModifier = TestTagKt.testTag(companion, "route-plan-card-first-value");
                        // The non-short-circuit | makes every changed call run. Each call reads
                        // and updates its own slot, so skipping one would misalign the slots that
                        // follow.
                        boolean firstValueChanged = composer.changed(secondValueRef) | composer.changed(titleRef);
                        Object firstValueConstraints = composer.rememberedValue();
                        if (firstValueChanged || firstValueConstraints == empty) {
                            firstValueConstraints = new ContinuationCallback(secondValueRef, titleRef, (byte) 13);
                            composer.updateRememberedValue(firstValueConstraints);
                        }
                        Modifier constrainedFirstValue = ConstraintLayoutScope.constrainAs(firstValueModifier, firstValueRef, (Function1) firstValueConstraints);
                        MeasurePolicy firstValuePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
                        int firstValueKeyHash = Long.hashCode(composer.compositeKeyHashCode);
                        PersistentCompositionLocalHashMap firstValueLocals = composer.currentCompositionLocalScope();
                        Modifier materializedFirstValue = ZIndexModifierKt.materializeModifier(composer, constrainedFirstValue);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set_impl(composer, firstValuePolicy, setMeasurePolicy);
                        Updater.set_impl(composer, firstValueLocals, setLocals);
                        // Writes the composite key hash the same way as for the top action,
                        // through a shared helper.
                        SurfaceKt$$ExternalSyntheticOutline0.m(firstValueKeyHash, composer, setKeyHash, composer);
                        Updater.set_impl(composer, materializedFirstValue, setModifier);
                        ((Function3) onRoundTripClick)
                                .invoke(Expect_jvmKt.rememberComposableLambda(777236917, composer,
                                new TopActionBarKt$TopActionBar$3$2$1((LabeledValue) onDirectTripClick, background, (byte) 1)), composer, 6);
                        composer.end(true);
                        // These constraints depend on the first and third references and the
                        // barrier, so a change to any of the three rebuilds them.
                        boolean secondValueChanged = composer.changed(firstValueRef) | composer.changed(thirdValueRef)
                                | composer.changed(headerBarrier);
                        Object secondValueConstraints = composer.rememberedValue();
                        if (secondValueChanged || secondValueConstraints == empty) {
                            secondValueConstraints = new ViewSizeResolver$size$3$1(firstValueRef, thirdValueRef, headerBarrier, (byte) 5);
                            composer.updateRememberedValue(secondValueConstraints);
                        }
                        Modifier constrainedSecondValue = ConstraintLayoutScope.constrainAs(companion, secondValueRef, (Function1) secondValueConstraints);
                        MeasurePolicy secondValuePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
                        int secondValueKeyHash = Long.hashCode(composer.compositeKeyHashCode);
                        PersistentCompositionLocalHashMap secondValueLocals = composer.currentCompositionLocalScope();
                        Modifier materializedSecondValue = ZIndexModifierKt.materializeModifier(composer, constrainedSecondValue);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set_impl(composer, secondValuePolicy, setMeasurePolicy);
                        Updater.set_impl(composer, secondValueLocals, setLocals);
                        SurfaceKt$$ExternalSyntheticOutline0.m(secondValueKeyHash, composer, setKeyHash, composer);
                        Updater.set_impl(composer, materializedSecondValue, setModifier);
                        LabeledValue secondValue = (LabeledValue) onSavedPlansClick;
                        // The second and third values are drawn directly as plan metrics from
                        // their values and label, at 24 sp, with the background value.
                        SQLite.PlanMetric_ltzc7_4(secondValue.values, secondValue.label, null, null, StringUtil.getSp(24), 0L,
                                $background$inlined, composer, 24576, 44);
                        composer.end(true);
                        Modifier thirdValueModifier = TestTagKt.testTag(companion, "route-plan-card-third-value");
                        // The third value's constraints are rebuilt when the second reference or
                        // the barrier changes.
                        boolean thirdValueChanged = composer.changed(secondValueRef) | composer.changed(headerBarrier);
                        Object thirdValueConstraints = composer.rememberedValue();
                        if (thirdValueChanged || thirdValueConstraints == empty) {
                            thirdValueConstraints = new ContinuationCallback(secondValueRef, headerBarrier, (byte) 14);
                            composer.updateRememberedValue(thirdValueConstraints);
                        }
                        Modifier constrainedThirdValue = ConstraintLayoutScope.constrainAs(thirdValueModifier, thirdValueRef, (Function1) thirdValueConstraints);
                        MeasurePolicy thirdValuePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
                        int thirdValueKeyHash = Long.hashCode(composer.compositeKeyHashCode);
                        PersistentCompositionLocalHashMap thirdValueLocals = composer.currentCompositionLocalScope();
                        Modifier materializedThirdValue = ZIndexModifierKt.materializeModifier(composer, constrainedThirdValue);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set_impl(composer, thirdValuePolicy, setMeasurePolicy);
                        Updater.set_impl(composer, thirdValueLocals, setLocals);
                        SurfaceKt$$ExternalSyntheticOutline0.m(thirdValueKeyHash, composer, setKeyHash, composer);
                        Updater.set_impl(composer, materializedThirdValue, setModifier);
                        LabeledValue thirdValue = (LabeledValue) banner;
                        SQLite.PlanMetric_ltzc7_4(thirdValue.values, thirdValue.label, null, null, StringUtil.getSp(24), 0L,
                                $background$inlined, composer, 24576, 44);
                        composer.end(true);
                        // Closes the replace group opened for the card.
                        composer.end(false);
                        // The same helper-hash check as in variant 0, run after all card children
                        // are emitted.
                        if (scope.helpersHashCode != helpersHashCode) {
                            Updater.SideEffect(onHelpersChanged, composer);
                        }
                    }
                    return unit;
                }
        }
    }

    /**
     * Builds variant 1 and stores the card's inputs in fields named for variant 0. The title goes
     * in the close-click field, the top action in the banner-click field and the value container
     * in the round-trip field. The first, second and third values go in the direct-trip,
     * saved-plans and banner fields.
     */
    public PlannerIntroComponentsKt$PlannerIntroScreen$$inlined$ConstraintLayout$5(MutableState contentTracker,
            ConstraintLayoutScope scope, Function0 onHelpersChanged, String title, long background, Function2 topAction,
            Function3 valueContainer, LabeledValue firstValue, LabeledValue secondValue, LabeledValue thirdValue) {
        super(2);
        variant = 1;
        $contentTracker = contentTracker;
        $scope = scope;
        $onHelpersChanged = onHelpersChanged;
        $onCloseClick$inlined = title;
        $background$inlined = background;
        $onBannerClick$inlined = topAction;
        $onRoundTripClick$inlined = valueContainer;
        $onDirectTripClick$inlined = firstValue;
        $onSavedPlansClick$inlined = secondValue;
        $banner$inlined = thirdValue;
    }
}
