/*
 * Composes one of two column bodies, chosen by the kind field that each constructor fixes. Kind 0
 * draws a bottom-sheet handle and then, by Resource subtype, nothing, a spinner or the
 * point-of-interest detail content. Kind 1 draws the planner selector section: a title row, four
 * multi-choice rows, and a box holding the double-track toggle, the plus popup and an optional
 * info popup. Both branches read the same four Object fields, plus showPlus, action and callback,
 * and cast them back to the types the matching constructor stored. invoke takes the receiver
 * scope, the composer and the change flags, and returns Unit after emitting. In kind 1 the Row and
 * Box layout nodes are opened and closed by hand, so each start is matched by an end(true).
 */
package com.cyrolix.bikeapp.xoi.presentation;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.AndroidMenu_androidKt$$ExternalSyntheticLambda0;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TooltipKt$$ExternalSyntheticLambda1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.runtime.internal.RememberEventDispatcher;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment$Horizontal;
import androidx.compose.ui.BiasAlignment$Vertical;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.input.key.Key$$ExternalSyntheticOutline0;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.ComposeUiNode$Companion$SetDensity$1;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.node.OwnerSnapshotObserver$onCommitAffectingLayout$1;
import androidx.compose.ui.window.AndroidPopup_androidKt;
import androidx.room.Room;

import coil.util._Collections;

import com.facebook.FacebookSdk$$ExternalSyntheticLambda1;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.BikeAppDimensions;
import com.cyrolix.bikeapp.core.CoilDrawable;
import com.cyrolix.bikeapp.core.CoreThemeKt;
import com.cyrolix.bikeapp.core.HtmlTextKt;
import com.cyrolix.bikeapp.core.data.repository.common.Loading;
import com.cyrolix.bikeapp.core.data.repository.common.Resource;
import com.cyrolix.bikeapp.core.data.repository.common.Success;
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings;
import com.cyrolix.bikeapp.ui.common.MainComponentsKt;
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsScreenKt;
import com.cyrolix.bikeapp.ui.map.MapObjectDetailUiState;
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest;

import io.ktor.util.date.GMTDate$$ExternalSyntheticLambda0;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.unit.TextUnitKt;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.channels.BufferedChannel$$ExternalSyntheticLambda1;

import tech.bralafen.navigation.routing.SceneryFactorSetting;
import tech.bralafen.navigation.routing.TrackFactorSetting;

// Column content: kind 0 renders the map object detail sheet, kind 1 the planner settings rows.
public final class ColumnContentLambda implements Function3 {
    /**
     * Set only by the constructors: 0 selects the detail-sheet branch of invoke, 1 the planner
     * branch. invoke sends any value other than 0 to the planner branch.
     */
    public final int kind;
    /**
     * Kind 0 stores the Resource whose subtype picks what is drawn; kind 1 stores the Modifier
     * applied to the title Row.
     */
    public final Object resourceOrModifier;
    /**
     * Kind 0 stores the State handed to the detail content. Kind 1 stores the
     * RoutingProfileSettings whose traffic, surface, hilliness, scenery and track values pick the
     * row titles.
     */
    public final Object stateOrSettings;
    /**
     * Kind 0 stores onStateChange. Kind 1 stores a RememberEventDispatcher whose fields are cast
     * and used as the click and toggle handlers of the rows.
     */
    public final Object handlerOrDispatcher;
    /**
     * Kind 0 stores onUserSelected; kind 1 stores the Modifier given to every multi-choice row.
     */
    public final Object handlerOrRowModifier;
    public final boolean showPlus;
    public final Function0 action;
    /**
     * Typed as the common Function supertype because kind 0 stores a Function1 (onUiStateAction)
     * and kind 1 a Function0 (the last handler given to PlusPopup).
     */
    public final Function callback;

    /**
     * Builds the kind 1 planner body; showPlus, action and callback are later passed unchanged to
     * PlusPopup.
     */
    public ColumnContentLambda(Modifier modifier, RoutingProfileSettings settings,
            RememberEventDispatcher dispatcher, Modifier rowModifier, boolean showPlus, Function0 action,
            Function0 callback) {
        kind = 1;
        resourceOrModifier = modifier;
        stateOrSettings = settings;
        handlerOrDispatcher = dispatcher;
        handlerOrRowModifier = rowModifier;
        this.showPlus = showPlus;
        this.action = action;
        this.callback = callback;
    }

    /**
     * Builds the kind 0 detail body; showPlus and action are passed unchanged to the detail sheet
     * content.
     */
    public ColumnContentLambda(Resource resource, State state, Function1 onStateChange,
            boolean showPlus, Function1 onUserSelected, Function0 action, Function1 onUiStateAction) {
        kind = 0;
        resourceOrModifier = resource;
        stateOrSettings = state;
        handlerOrDispatcher = onStateChange;
        this.showPlus = showPlus;
        handlerOrRowModifier = onUserSelected;
        this.action = action;
        callback = onUiStateAction;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flagsArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
        Function callback = this.callback;
        Object handlerOrRowModifier = this.handlerOrRowModifier;
        Object handlerOrDispatcher = this.handlerOrDispatcher;
        Object stateOrSettings = this.stateOrSettings;
        Object resourceOrModifier = this.resourceOrModifier;
        switch (kind) {
            case 0:
                {
                    Resource resource = (Resource) resourceOrModifier;
                    State state = (State) stateOrSettings;
                    Function1 onStateChange = (Function1) handlerOrDispatcher;
                    Function1 onUserSelected = (Function1) handlerOrRowModifier;
                    Function1 onUiStateAction = (Function1) callback;
                    ColumnScope scope = (ColumnScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    // getClass() is called only so that a null receiver scope fails at once with a
                    // NullPointerException.
                    scope.getClass();
                    // Bits 1–2 record whether the scope argument changed. When the caller left
                    // them as 0, the composer is asked directly, and 4 (changed) or 2 (unchanged)
                    // is stored.
                    if ((flags & 6) == 0) {
                        flags |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
                    }
                    // The mask 0x13 keeps bit 0, the scope bits and bit 4. Only the pattern 18
                    // (scope unchanged, bit 4 set, bit 0 clear) lets the body be skipped. Example:
                    // flags 18 gives 18 & 0x13 = 18, so shouldRender is false; flags 20 gives 16,
                    // so the body runs.
                    boolean shouldRender = (flags & 0x13) != 18;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // When the composer does not execute the body, skipToGroupEnd keeps the
                    // content emitted last time.
                    if (composerImpl.shouldExecute(shouldRender, flags & 1)) {
                        BiasAlignment$Horizontal horizontal = Alignment$Companion.CenterHorizontally;
                        // The handle is drawn for every Resource state. It is centred
                        // horizontally, with 4dp padding above and below.
                        HtmlTextKt.BottomSheetHandle(OffsetKt.padding_VpY3zN4$default(scope.align(companion, horizontal),
                                0.0F, 4.0F, 1), composerImpl, 0);
                        // Error emits an empty replace group, so only the handle shows. Each
                        // branch uses its own group key, so moving between states replaces the
                        // previous branch's content instead of reusing it.
                        if (resource instanceof com.cyrolix.bikeapp.core.data.repository.common.Error) {
                            composerImpl.startReplaceGroup(-237377702);
                            composerImpl.end(false);
                        } else if (resource instanceof Loading) {
                            composerImpl.startReplaceGroup(-237336627);
                            // The spinner is 36dp square inside 12dp padding on every side,
                            // centred like the handle.
                            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(scope.align(SizeKt.size_3ABfNKs(OffsetKt.padding_3ABfNKs(companion,
                                    12.0F), 36.0F), horizontal), 0L, 0.0F, 0L, 0, 0.0F, composerImpl, 0, 62);
                            composerImpl.end(false);
                        } else {
                            // Only Error, Loading and Success are handled; any other Resource
                            // subtype ends in a thrown exception.
                            if (!(resource instanceof Success)) {
                                throw Key$$ExternalSyntheticOutline0.m(composerImpl, 1377816538, false);
                            }
                            composerImpl.startReplaceGroup(-236997456);
                            MapObjectDetailUiState data = (MapObjectDetailUiState) ((Success) resource).data;
                            PointOfInterest point = data.point;
                            String distance = data.distance;
                            ImmutableList comments = data.comments;
                            String currentUserId = data.currentUserId;
                            ImmutableList actions = data.actions;
                            Function0 upVoteAction = data.upVoteAction;
                            Function0 downVoteAction = data.downVoteAction;
                            // The actions slot is a remembered composable lambda under a fixed
                            // key. It captures onUiStateAction and the current payload, so the
                            // actions it renders act on this point.
                            ComposableLambdaImpl actionsSlot = Thread_jvmKt.rememberComposableLambda(-1781860168,
                                    composerImpl, new BufferedChannel$$ExternalSyntheticLambda1(22, onUiStateAction, data));
                            // Every field of the Success payload goes to the sheet content,
                            // together with the constructor's state, callbacks, showPlus and
                            // action; null fills the parameter just before the actions slot.
                            PlaceChooserChipsKt.PointOfInterestDetailSheetContent(point, distance, comments, state,
                                    onStateChange, showPlus, currentUserId, onUserSelected, actions, action,
                                    upVoteAction, downVoteAction, null, actionsSlot, composerImpl, 0, 3072);
                            composerImpl.end(false);
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    Modifier modifier = (Modifier) resourceOrModifier;
                    RoutingProfileSettings settings = (RoutingProfileSettings) stateOrSettings;
                    RememberEventDispatcher dispatcher = (RememberEventDispatcher) handlerOrDispatcher;
                    Modifier rowModifier = (Modifier) handlerOrRowModifier;
                    Function0 onPlusPopupAction = (Function0) callback;
                    ColumnScope scope = (ColumnScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    scope.getClass();
                    // This branch never checks whether the scope changed, so the mask is 0x11.
                    // Skipping is allowed only when bit 4 is set and bit 0 is clear: flags 16
                    // gives 16 & 0x11 = 16, so it may skip, while 17 forces a run.
                    boolean shouldRender = (flags & 0x11) != 16;
                    int forceBit = flags & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldRender, forceBit)) {
                        BiasAlignment$Vertical vertical = Alignment$Companion.CenterVertically;
                        // The Row starts its children at the start edge and centres them
                        // vertically; the title and the plus badge are its only children.
                        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, vertical, composerImpl, 48);
                        // The 64-bit composite key is folded into an int that serves as the node's
                        // key hash.
                        int rowKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
                        PersistentCompositionLocalHashMap rowLocals = composerImpl.currentCompositionLocalScope();
                        Modifier rowMaterialized = ZIndexModifierKt.materializeModifier(composerImpl, modifier);
                        ComposeUiNode.Companion_2.getClass();
                        LayoutNode$Companion$Constructor$1 nodeConstructor = ComposeUiNode$Companion.Constructor;
                        // Opens the Row node. On first composition (inserting) a fresh node is
                        // created; otherwise the existing one is reused. The end(true) after the
                        // badge closes it.
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeUiNode$Companion$SetDensity$1 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
                        // set_impl writes a value to the node only when it is inserting or the
                        // value differs from the remembered one. A recomposition with the same
                        // policy, locals and modifier therefore leaves the node untouched.
                        Updater.set_impl(composerImpl, rowPolicy, setMeasurePolicy);
                        ComposeUiNode$Companion$SetDensity$1 setCompositionLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
                        Updater.set_impl(composerImpl, rowLocals, setCompositionLocals);
                        Integer keyHash = rowKeyHash;
                        ComposeUiNode$Companion$SetDensity$1 setCompositeKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
                        // init_impl applies the key hash only while the node is being created.
                        Updater.init_impl(composerImpl, keyHash, setCompositeKeyHash);
                        OwnerSnapshotObserver$onCommitAffectingLayout$1 applyOnDeactivated = ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion;
                        Updater.reconcile_impl(composerImpl, applyOnDeactivated);
                        ComposeUiNode$Companion$SetDensity$1 setModifier = ComposeUiNode$Companion.SetModifier;
                        Updater.set_impl(composerImpl, rowMaterialized, setModifier);
                        HtmlTextKt.SectionTitle_FNF3uiM(_Collections.stringResource(composerImpl, R.string.selectors_title),
                                null, 0L, composerImpl, 0, 6);
                        // The badge is sized to the height of 13sp text and padded 4dp at its
                        // start, so it sits beside the title at text height.
                        MainComponentsKt.PlusFeatureBadge(OffsetKt.padding_qDBjuR0$default(HtmlTextKt.heightBySp_r9BaKPg(TextUnitKt.getSp(13),
                                composerImpl), 4.0F, 0.0F, 0.0F, 0.0F, 14), composerImpl, 0);
                        // Closes the Row. The multi-choice rows that follow are emitted straight
                        // into the enclosing column.
                        composerImpl.end(true);
                        // Each row shows an icon, a label and the title of the current setting
                        // value. Its click handler is a Function0 read from a dispatcher field:
                        // traceContext here, then remembering for surface and
                        // currentRememberingList for hilliness.
                        PlannerSettingsScreenKt.PlannerMultiChoiceRow_FbY_ymo(R.drawable.traffic_jam,
                                _Collections.stringResource(composerImpl, R.string.traffic_label),
                                _Collections.stringResource(composerImpl,
                                PlannerSettingsScreenKt.trafficFactorTitle(settings.getTraffic())),
                                (Function0) dispatcher.traceContext, rowModifier, composerImpl);
                        PlannerSettingsScreenKt.PlannerMultiChoiceRow_FbY_ymo(R.drawable.surface,
                                _Collections.stringResource(composerImpl, R.string.surface_label),
                                _Collections.stringResource(composerImpl,
                                PlannerSettingsScreenKt.surfaceFactorTitle(settings.getSurface())),
                                (Function0) dispatcher.remembering, rowModifier, composerImpl);
                        PlannerSettingsScreenKt.PlannerMultiChoiceRow_FbY_ymo(R.drawable.ic_climb,
                                _Collections.stringResource(composerImpl, R.string.factor_hilliness_label),
                                _Collections.stringResource(composerImpl,
                                PlannerSettingsScreenKt.hillinessFactorTitle(settings.getHilliness())),
                                (Function0) dispatcher.currentRememberingList, rowModifier, composerImpl);
                        String sceneryLabel = _Collections.stringResource(composerImpl, R.string.factor_scenery_label);
                        SceneryFactorSetting scenery = settings.getScenery();
                        scenery.getClass();
                        // Scenery ordinals map to titles: 0 is not considered, 1 is prefer scenic,
                        // 2 is require scenic. Any other ordinal calls the helper and leaves the
                        // rows block, so none of the remaining rows or the box is emitted.
                        int sceneryOrdinal = scenery.ordinal();
                        rows: {
                            int sceneryTitle;
                            if (sceneryOrdinal != 0) {
                                if (sceneryOrdinal != 1) {
                                    if (sceneryOrdinal != 2) {
                                        FacebookSdk$$ExternalSyntheticLambda1.m$1();
                                        break rows;
                                    }
                                    sceneryTitle = R.string.factor_scenery_require_scenic_title;
                                } else {
                                    sceneryTitle = R.string.factor_scenery_prefer_scenic_title;
                                }
                            } else {
                                sceneryTitle = R.string.factor_scenery_not_considered_title;
                            }
                            // The scenery row's click handler is dispatcher.leaving.
                            PlannerSettingsScreenKt.PlannerMultiChoiceRow_FbY_ymo(R.drawable.scenery, sceneryLabel,
                                    _Collections.stringResource(composerImpl, sceneryTitle), (Function0) dispatcher.leaving,
                                    rowModifier, composerImpl);
                            // A full-width Box aligned top-start is the shared parent of the track
                            // toggle, the plus popup and the info popup.
                            Modifier boxModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart,
                                    false);
                            int boxKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
                            PersistentCompositionLocalHashMap boxLocals = composerImpl.currentCompositionLocalScope();
                            Modifier boxMaterialized = ZIndexModifierKt.materializeModifier(composerImpl, boxModifier);
                            // Opens the Box node the same way the Row was opened. It stays open
                            // until the final end(true) before returning.
                            composerImpl.startReusableNode();
                            if (composerImpl.inserting) {
                                composerImpl.createNode(nodeConstructor);
                            } else {
                                composerImpl.useNode();
                            }
                            Updater.set_impl(composerImpl, boxPolicy, setMeasurePolicy);
                            Updater.set_impl(composerImpl, boxLocals, setCompositionLocals);
                            IntIntPair$$ExternalSyntheticOutline0.m(boxKeyHash, composerImpl, setCompositeKeyHash,
                                    composerImpl, applyOnDeactivated);
                            Updater.set_impl(composerImpl, boxMaterialized, setModifier);
                            // With no inputs, the saved value is never reset because an input
                            // changed; it persists across recompositions and saved-state
                            // restoration.
                            Object[] inputs = new Object[0];
                            // The factory is itself remembered, so it is created once for this
                            // slot instead of on every recomposition.
                            Object stateFactory = composerImpl.rememberedValue();
                            NeverEqualPolicy empty = Composer$Companion.Empty;
                            if (stateFactory == empty) {
                                stateFactory = new GMTDate$$ExternalSyntheticLambda0(5);
                                composerImpl.updateRememberedValue(stateFactory);
                            }
                            // infoShown holds the value read as a Boolean further down to decide
                            // whether the info popup is composed.
                            MutableState infoShown = (MutableState) SaverKt.rememberSaveable(inputs,
                                    (Function0) stateFactory, composerImpl, 48);
                            CoilDrawable drawable = new CoilDrawable(R.drawable.double_track);
                            String doubleTrackLabel = _Collections.stringResource(composerImpl,
                                    R.string.factor_require_double_track_label);
                            TrackFactorSetting track = settings.getTrack();
                            track.getClass();
                            // Track ordinal 0 shows the toggle off and 1 shows it on. Any other
                            // ordinal calls the helper and leaves the rows block, like the scenery
                            // case.
                            int trackOrdinal = track.ordinal();
                            boolean doubleTrackRequired;
                            if (trackOrdinal != 0) {
                                if (trackOrdinal != 1) {
                                    FacebookSdk$$ExternalSyntheticLambda1.m$1();
                                    break rows;
                                }
                                doubleTrackRequired = true;
                            } else {
                                doubleTrackRequired = false;
                            }
                            // dispatcher.sideEffects becomes the toggle's change handler.
                            Function1 sideEffects = (Function1) dispatcher.sideEffects;
                            // The info-click lambda captures infoShown. It is rebuilt only when
                            // infoShown changed or nothing has been remembered yet.
                            boolean changed = composerImpl.changed(infoShown);
                            Object infoClickValue = composerImpl.rememberedValue();
                            if (changed || infoClickValue == empty) {
                                infoClickValue = new TooltipKt$$ExternalSyntheticLambda1(infoShown, 13);
                                composerImpl.updateRememberedValue(infoClickValue);
                            }
                            Function0 onInfoClick = (Function0) infoClickValue;
                            Modifier toggleModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                            ((BikeAppDimensions) composerImpl.consume(CoreThemeKt.LocalBikeAppDimensions)).getClass();
                            // The toggle row spans the full width, with 16dp horizontal padding
                            // and a minimum height of 48dp.
                            HtmlTextKt.ToggleInfoRow(drawable, doubleTrackLabel, doubleTrackRequired, sideEffects,
                                    onInfoClick, SizeKt.heightIn_VpY3zN4$default(OffsetKt.padding_VpY3zN4$default(
                                    toggleModifier, 16.0F, 0.0F, 2), 48.0F, 0.0F, 2), composerImpl, 0);
                            String plusBannerText = _Collections.stringResource(composerImpl,
                                    R.string.bralafen_plus_banner_advanced_planner);
                            // PlusPopup receives showPlus, action and callback unchanged from the
                            // constructor, together with the advanced-planner banner text.
                            Room.PlusPopup(showPlus, action, plusBannerText, onPlusPopupAction, composerImpl, 0);
                            // When infoShown is true, the popup is composed in its own replace
                            // group, and its content lambda captures infoShown as well. The false
                            // branch emits an empty group, so a change of the flag swaps one group
                            // for the other.
                            if ((Boolean) infoShown.getValue()) {
                                composerImpl.startReplaceGroup(1896084952);
                                AndroidPopup_androidKt.Popup_K5zGePQ(null, null,
                                        Thread_jvmKt.rememberComposableLambda(1009859180, composerImpl,
                                        new AndroidMenu_androidKt$$ExternalSyntheticLambda0(infoShown, 2)),
                                        composerImpl, 24576);
                                composerImpl.end(false);
                            } else {
                                composerImpl.startReplaceGroup(1896521246);
                                composerImpl.end(false);
                            }
                            // Closes the Box opened above, so both hand-opened nodes are closed
                            // before Unit is returned.
                            composerImpl.end(true);
                            return unit;
                        }
                        // Reached only by leaving the rows block early; invoke then returns null
                        // instead of Unit.
                        unit = null;
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
