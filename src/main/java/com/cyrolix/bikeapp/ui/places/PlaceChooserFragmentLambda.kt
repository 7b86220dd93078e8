/*
 * Renders Compose content for the place chooser's stack of cards and for a point-of-interest
 * sheet, and the integer classId chooses which branch invoke runs. The three constructors fill the
 * same generic fields in different orders, and each branch casts the fields back to the types its
 * constructor stored, so a field's meaning depends on classId. Branch 1 wraps a bottom-padded
 * sheet around a new instance built with classId 2. That instance draws a handle and passes the
 * point of interest to PointOfInterestDetailSheetContent. The remaining branch draws the full
 * detail body: title, photo, description, links, creator, votes, comments and a comment field.
 * Every branch takes the composer from p2 and the changed flags from p3, and skips its body when
 * the composer reports nothing to redo.
 */
package com.cyrolix.bikeapp.ui.places

import android.content.Context
import android.text.format.DateUtils
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.`DateInputKt$$ExternalSyntheticLambda3`
import androidx.compose.material3.TextKt
import androidx.compose.material3.internal.`TextFieldImplKt$$ExternalSyntheticLambda10`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.util.ListUtilsKt
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda3`
import coil.size.Dimension
import coil.util._Collections
import coil.util._FileSystems
import coil3.compose.AsyncImageKt
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ops.analytics.`AnswersUtils$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.`PlanInputLocationType$Destination`
import com.cyrolix.bikeapp.pojos.`PlanInputLocationType$Origin`
import com.cyrolix.bikeapp.ui.map.ActionableComment
import com.cyrolix.bikeapp.ui.ride.`TrackingSettingsDialog$$ExternalSyntheticLambda8`
import com.cyrolix.bikeapp.ui.user.FeedUtilsKt
import com.cyrolix.bikeapp.ui.user.feedback.`ContactUsFragmentKt$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest
import com.cyrolix.bikeapp.xoi.presentation.PlaceChooserChipsKt
import com.cyrolix.bikeapp.xoi.presentation.`PointOfInterestDetailKt$$ExternalSyntheticLambda45`
import io.ktor.http.QueryKt
import io.ktor.http.`Url$$ExternalSyntheticLambda1`
import kotlin.coroutines.`CombinedContext$$ExternalSyntheticLambda0`
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda2`

/**
 * Composable content of the place chooser and of the point-of-interest sheet; [classId] selects which one.
 */
class PlaceChooserFragmentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke. 0 gives the chooser cards, 1 the padded sheet, and 2 the
     * handle plus detail sheet content. Any other value, including the 3 set by the first
     * constructor, gives the full detail body.
     */
    @JvmField val classId: Int
    /**
     * Holds the places list when classId is 0 and a PointOfInterest otherwise. Each branch casts
     * it back, so a mismatched type fails with ClassCastException during composition rather than
     * at construction.
     */
    @JvmField val target: Any?
    @JvmField val label: Any?
    @JvmField val onSelect: Function1<*, *>
    /**
     * Holds the result list for classId 0 and the comment list otherwise. The detail body applies
     * !! to it, so it must be non-null whenever that branch runs.
     */
    @JvmField val items: ImmutableList<*>?
    @JvmField val extra: Any?
    @JvmField val note: Any?
    @JvmField val isSearchActive: Boolean
    /**
     * In the chooser it feeds the card shown after the results. In the detail body it is the send
     * action for the comment field and is also captured by the field's trailing icon.
     */
    @JvmField val onAction: Function0<*>
    /**
     * Passed as onValueChange to the comment OutlinedTextField in the detail body. In the chooser
     * it goes to the results card and the location card.
     */
    @JvmField val onEdit: Function1<*, *>
    /**
     * A Function0 for classId 0 and a ComposableLambdaImpl otherwise. The detail body invokes it
     * inside a Box with BoxScopeInstance and changed flags 6.
     */
    @JvmField val content: Function<*>
    /**
     * An empty list hides the report menu in the creator row. In the chooser, an empty list is one
     * of the conditions for dropping the location card.
     */
    @JvmField val reports: ImmutableList<*>
    /**
     * Captured by the composable lambda of the first VoteBox in the detail body, and passed to the
     * location card in the chooser.
     */
    @JvmField val onVoteUp: Function0<*>
    /**
     * Captured by the composable lambda of the second VoteBox, mirroring onVoteUp.
     */
    @JvmField val onVoteDown: Function0<*>

    /**
     * Builds the classId 3 form. userId goes into extra and commentText into note, the reverse of
     * the second constructor, and this is the layout the last branch of invoke casts back.
     */
    constructor(
        interest: PointOfInterest?,
        subtitle: String?,
        onSelect: Function1<*, *>,
        comments: ImmutableList<*>?,
        userId: String?,
        commentText: State<*>?,
        isSearchActive: Boolean,
        onAction: Function0<*>,
        onEdit: Function1<*, *>,
        content: ComposableLambdaImpl,
        reports: ImmutableList<*>,
        onVoteUp: Function0<*>,
        onVoteDown: Function0<*>,
    ) {
        // Fixed at 3, so this constructor only ever reaches the else branch of invoke.
        this.classId = 3
        this.target = interest
        this.label = subtitle
        this.onSelect = onSelect
        this.items = comments
        // The else branch reads extra as the user id String. Swapping this with note would make
        // both casts fail.
        this.extra = userId
        this.note = commentText
        this.isSearchActive = isSearchActive
        this.onAction = onAction
        this.onEdit = onEdit
        this.content = content
        this.reports = reports
        this.onVoteUp = onVoteUp
        this.onVoteDown = onVoteDown
    }

    /**
     * Takes classId as a parameter. invoke uses it with 2 for the content of the branch 1 sheet.
     * Unlike the first constructor, it stores commentText in extra and userId in note, which is
     * the order branches 1 and 2 read them in.
     */
    constructor(
        interest: PointOfInterest?,
        subtitle: String?,
        comments: ImmutableList<*>?,
        commentText: State<*>?,
        onSelect: Function1<*, *>,
        isSearchActive: Boolean,
        userId: String?,
        onEdit: Function1<*, *>,
        reports: ImmutableList<*>,
        onAction: Function0<*>,
        onVoteUp: Function0<*>,
        onVoteDown: Function0<*>,
        content: ComposableLambdaImpl,
        classId: Int,
    ) {
        this.classId = classId
        this.target = interest
        this.label = subtitle
        this.items = comments
        // Branches 1 and 2 cast extra back to State, so this slot must hold the comment text
        // state.
        this.extra = commentText
        this.onSelect = onSelect
        this.isSearchActive = isSearchActive
        // Branches 1 and 2 cast note to String?, the user id.
        this.note = userId
        this.onEdit = onEdit
        this.reports = reports
        this.onAction = onAction
        this.onVoteUp = onVoteUp
        this.onVoteDown = onVoteDown
        this.content = content
    }

    /**
     * Builds the chooser form, classId 0. Places, location type, suggestions and the two extra
     * actions are parked in target, extra, label, note and content. Branch 0 reads them back from
     * those slots.
     */
    constructor(
        results: ImmutableList<*>?,
        isSearchActive: Boolean,
        reports: ImmutableList<*>,
        places: ImmutableList<*>?,
        locationType: PlanInputLocationType?,
        suggestions: ImmutableList<*>?,
        onSelect: Function1<*, *>,
        onEdit: Function1<*, *>,
        onAction: Function0<*>,
        onVoteUp: Function0<*>,
        onVoteDown: Function0<*>,
        noteAction: Function0<*>,
        contentAction: Function0<*>,
    ) {
        this.classId = 0
        this.items = results
        this.isSearchActive = isSearchActive
        this.reports = reports
        this.target = places
        this.extra = locationType
        this.label = suggestions
        this.onSelect = onSelect
        this.onEdit = onEdit
        this.onAction = onAction
        this.onVoteUp = onVoteUp
        this.onVoteDown = onVoteDown
        // Branch 0 casts note to Function0<*>?, so a null noteAction is tolerated there.
        this.note = noteAction
        this.content = contentAction
    }

    /**
     * p1 is the layout scope, used as ColumnScope by branch 2 and the else branch. p2 is the
     * ComposerImpl, and p3 holds the changed flags as an Int. The result is Unit whatever the
     * branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        val companion = `Modifier$Companion`.`$$INSTANCE`
        when (classId) {
            0 -> {
                val results = items
                // These casts only hold for instances built by the chooser constructor.
                val places = target as ImmutableList<*>?
                val locationType = extra as PlanInputLocationType?
                val suggestions = label as ImmutableList<*>?
                val noteAction = note as Function0<*>?
                val contentAction = content as Function0<*>
                // The changed flags decide whether the body runs or the previous output is kept.
                val changed = p3 as Int
                // Worked values: changed 16 gives 16 and 0x11 = 16, so shouldRender is false.
                // Changed 17 gives 17, so it is true.
                val shouldRender = (changed and 0x11) != 16
                val composer = p2 as ComposerImpl
                // shouldExecute receives shouldRender and bit 0 of changed. When it declines, the
                // else arm calls skipToGroupEnd so the earlier composition stays in place.
                if (composer.shouldExecute(shouldRender, changed and 1)) {
                    // Every chooser card shares this full-width modifier. The default mask 1
                    // leaves the horizontal padding at its default and applies 8 vertically.
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 8.0f, 1)
                    // A non-null results list switches the chooser into results mode. The
                    // location, suggestion and search cards are then not drawn at all.
                    if (results != null) {
                        composer.startReplaceGroup(470912192)
                        // An empty list draws no results card but still opens and closes its own
                        // keyed group. This lets the composer tell the two arms apart on
                        // recomposition.
                        if (!results.isEmpty()) {
                            composer.startReplaceGroup(470948183)
                            // The card's body is a remembered composable lambda capturing the
                            // results list, onSelect and onEdit.
                            HtmlTextKt.SurfaceCard_FU0evQE(modifier, null, 0L, null, null,
                                Thread_jvmKt.rememberComposableLambda(1984866352, composer,
                                    `BufferedChannel$$ExternalSyntheticLambda2`(results, onSelect, onEdit, 10)),
                                composer, 196614, 30)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(472677983)
                            composer.end(false)
                        }
                        // This card follows the results card unconditionally, so it also shows
                        // when results is an empty list.
                        HtmlTextKt.SurfaceCard_FU0evQE(modifier, null, 0L, null, null,
                            Thread_jvmKt.rememberComposableLambda(-1689216661, composer,
                                `TextFieldImplKt$$ExternalSyntheticLambda10`(5, onAction)),
                            composer, 196614, 30)
                        // Closes the results-mode group opened at the start of this arm. The start
                        // and end calls must stay paired or composition fails.
                        composer.end(false)
                    } else {
                        // Everything below belongs to the non-results group, which is closed by
                        // the last end in this arm.
                        composer.startReplaceGroup(473120911)
                        // The location card is dropped only when all of these hold: search active,
                        // no reports, no places, and a location type that is neither Origin nor
                        // Destination. places!! is evaluated only after the first two checks pass,
                        // so places may be null otherwise. Example: search active, both lists
                        // empty and locationType null means the card is skipped.
                        if (isSearchActive && reports.isEmpty() && places!!.isEmpty() &&
                            locationType != `PlanInputLocationType$Origin`.INSTANCE &&
                            locationType != `PlanInputLocationType$Destination`.INSTANCE
                        ) {
                            composer.startReplaceGroup(475840479)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(473266921)
                            // The location card captures locationType, onEdit, isSearchActive,
                            // both vote actions, reports, places and noteAction.
                            HtmlTextKt.SurfaceCard_FU0evQE(modifier, null, 0L, null, null,
                                Thread_jvmKt.rememberComposableLambda(-1798992313, composer,
                                    `PlaceChooserFragmentKt$$ExternalSyntheticLambda11`(locationType, onEdit, isSearchActive,
                                        onVoteUp, reports, onVoteDown, places, noteAction)),
                                composer, 196614, 30)
                            composer.end(false)
                        }
                        // suggestions is dereferenced with !! on every pass through this arm, so
                        // it must be non-null whenever results is null.
                        if (!suggestions!!.isEmpty()) {
                            composer.startReplaceGroup(475893799)
                            // Suggestions card, shown only for a non-empty list, with onSelect as
                            // the item action.
                            HtmlTextKt.SurfaceCard_FU0evQE(modifier, null, 0L, null, null,
                                Thread_jvmKt.rememberComposableLambda(1604461232, composer,
                                    `PlaceChooserFragmentKt$$ExternalSyntheticLambda12`(suggestions, onSelect, 0)),
                                composer, 196614, 30)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(476224383)
                            composer.end(false)
                        }
                        // The card built from contentAction appears only while search is active.
                        // With search active, empty reports and places, null locationType and one
                        // suggestion, this arm draws two cards: suggestions and this one.
                        if (isSearchActive) {
                            composer.startReplaceGroup(476262110)
                            HtmlTextKt.SurfaceCard_FU0evQE(modifier, null, 0L, null, null,
                                Thread_jvmKt.rememberComposableLambda(271662031, composer,
                                    `TextFieldImplKt$$ExternalSyntheticLambda10`(6, contentAction)),
                                composer, 196614, 30)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(476601343)
                            composer.end(false)
                        }
                        composer.end(false)
                    }
                } else {
                    // Keeps the earlier chooser output when the composer skips this recomposition.
                    composer.skipToGroupEnd()
                }
            }
            // Branch 1 builds the outer sheet and delegates its body to a classId 2 instance.
            1 -> {
                val interest = target as PointOfInterest?
                val subtitle = label as String?
                val commentText = extra as State<*>?
                val userId = note as String?
                val sheetContent = content as ComposableLambdaImpl
                // Same skip test as branch 0.
                val changed = p3 as Int
                val shouldRender = (changed and 0x11) != 16
                val composer = p2 as ComposerImpl
                if (composer.shouldExecute(shouldRender, changed and 1)) {
                    // The padding call below uses default mask 7, which leaves start, top and end
                    // at their defaults and sets only the bottom inset padding. The inner lambda
                    // is a new instance with classId 2 that receives every field in the second
                    // constructor's order. Because that constructor is also the one this instance
                    // was built with, extra and note keep their meanings.
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // Keeps the sheet above the system bars.
                    HtmlTextKt.SurfaceCardSheet_T042LqI(
                        OffsetKt.`padding_qDBjuR0$default`(modifier, 0.0f, 0.0f, 0.0f,
                            OffsetKt.asPaddingValues(FlowRowOverflow.current(composer).safeDrawing, composer)
                                .calculateBottomPadding_D9Ej5fM(), 7),
                        Thread_jvmKt.rememberComposableLambda(-1659797947, composer,
                            PlaceChooserFragmentLambda(interest, subtitle, items, commentText, onSelect, isSearchActive,
                                userId, onEdit, reports, onAction, onVoteUp, onVoteDown, sheetContent, 2)),
                        composer, 27648, 6)
                } else {
                    // Skipping keeps the earlier sheet.
                    composer.skipToGroupEnd()
                }
            }
            // Branch 2 draws the sheet's handle and, when there is a point of interest, its detail
            // content.
            2 -> {
                val interest = target as PointOfInterest?
                val subtitle = label as String?
                val commentText = extra as State<*>?
                val userId = note as String?
                val sheetContent = content as ComposableLambdaImpl
                // The scope arrives as p1 from the sheet that invokes this lambda.
                val scope = p1 as ColumnScope
                var changed = p3 as Int
                val composer = p2 as ComposerImpl
                // If the caller passed no change bits for the scope, they are computed here: 4
                // when the composer sees the scope as changed, 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // Worked values: changed 16 becomes 18 when the scope is unchanged, and 18 and
                // 0x13 = 18, so shouldRender is false. If the scope changed, the flags become 20,
                // giving 16 and shouldRender true.
                val shouldRender = (changed and 0x13) != 18
                if (composer.shouldExecute(shouldRender, changed and 1)) {
                    // The handle is centred horizontally in the column, with vertical padding 4
                    // through default mask 1.
                    HtmlTextKt.BottomSheetHandle(OffsetKt.`padding_VpY3zN4$default`(scope.align(companion,
                        `Alignment$Companion`.CenterHorizontally), 0.0f, 4.0f, 1), composer, 0)
                    // A null interest leaves the sheet showing only the handle, inside an empty
                    // keyed group.
                    if (interest != null) {
                        composer.startReplaceGroup(918164064)
                        // Receives all fields plus sheetContent, with null for the parameter
                        // before the content lambda.
                        PlaceChooserChipsKt.PointOfInterestDetailSheetContent(interest, subtitle, items, commentText,
                            onSelect, isSearchActive, userId, onEdit, reports, onAction, onVoteUp, onVoteDown, null,
                            sheetContent, composer, 0, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(919022237)
                        composer.end(false)
                    }
                } else {
                    // Skipping keeps the earlier handle and content.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // The else branch is reached by the first constructor, classId 3, and reads extra
                // as the user id and note as the comment state.
                val interest = target as PointOfInterest?
                val subtitle = label as String?
                val userId = extra as String?
                val commentText = note as State<*>?
                val detailContent = content as ComposableLambdaImpl
                val scope = p1 as ColumnScope
                var changed = p3 as Int
                val composer = p2 as ComposerImpl
                // The scope change bits are filled the same way as in branch 2, with the same
                // worked values.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                val shouldRender = (changed and 0x13) != 18
                if (composer.shouldExecute(shouldRender, changed and 1)) {
                    // The detail rows below derive their modifiers from this full-width base.
                    val fullWidth = SizeKt.fillMaxWidth(companion, 1.0f)
                    HtmlTextKt.getDimensions(composer)
                    // Horizontal padding 16. Default mask 2 leaves the vertical padding at its
                    // default. Most rows, the photo, the box and the comment cards reuse this
                    // modifier.
                    val padded = OffsetKt.`padding_VpY3zN4$default`(fullWidth, 16.0f, 0.0f, 2)
                    val centerVertically = `Alignment$Companion`.CenterVertically
                    val start = OffsetKt.Start_2
                    // Row policy with start arrangement and vertical centring for the title row.
                    val titlePolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 48)
                    val titleKeyHash = composer.compositeKeyHashCode.hashCode()
                    val titleLocals = composer.currentCompositionLocalScope()
                    val titleModifier = ZIndexModifierKt.materializeModifier(composer, padded)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    // A layout node is opened here: createNode while inserting, useNode when
                    // recomposing. The Updater calls that follow must run before any child is
                    // emitted. The node is closed by end(true) after the title text.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                    // set_impl writes a property to the node only when inserting or when the value
                    // differs from the last pass. The measure policy, locals, key hash and
                    // modifier are applied in this order.
                    Updater.set_impl(composer, titlePolicy, setMeasurePolicy)
                    val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    Updater.set_impl(composer, titleLocals, setLocals)
                    val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    Updater.init_impl(composer, titleKeyHash, setKeyHash)
                    val applyOnDeactivated = `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, applyOnDeactivated)
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    Updater.set_impl(composer, titleModifier, setModifier)
                    // The detail body requires a non-null interest. The !! here throws before
                    // anything else in the title row is drawn.
                    val iconUrl = interest!!.iconUrl
                    val webUrl = interest.webUrl
                    val creator = interest.creator
                    val rowScope = RowScopeInstance.INSTANCE
                    // An icon URL adds a 32-size image followed by an 8 spacer before the name.
                    // Otherwise an empty group keeps the structure aligned.
                    if (iconUrl != null) {
                        composer.startReplaceGroup(-506043497)
                        AsyncImageKt.AsyncImage_10Xjiaw(interest.iconUrl, SizeKt.size_3ABfNKs(companion, 32.0f), null,
                            composer, 48, 2040)
                        HtmlTextKt.Space8(rowScope, composer)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-505784027)
                        composer.end(false)
                    }
                    // The name uses the theme's title style, and the default mask leaves every
                    // other text parameter at its default.
                    TextKt.Text_Nvy7gAk(interest.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, HtmlTextKt.getTextStyles(composer).title, composer, 0, 0, 131070)
                    // end(true) closes the title row node opened above.
                    composer.end(true)
                    // Joins the non-null values of layerName and subtitle with " • ". For example,
                    // "Parks" and "Open now" give "Parks • Open now", "Parks" and null give
                    // "Parks", and two nulls give an empty string.
                    val details = ListUtilsKt.`fastJoinToString$default`(
                        arrayOf(interest.layerName, subtitle).filterNotNull(), " \u2022 ", null, 62)
                    // An empty joined string skips the details row entirely.
                    if (details.length > 0) {
                        composer.startReplaceGroup(1546527350)
                        val detailsPolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 48)
                        val detailsKeyHash = composer.compositeKeyHashCode.hashCode()
                        val detailsLocals = composer.currentCompositionLocalScope()
                        val detailsModifier = ZIndexModifierKt.materializeModifier(composer, padded)
                        // Same node sequence as the title row. The call on
                        // IntIntPair$$ExternalSyntheticOutline0 receives the key hash, setter and
                        // assertion that the title row passed to init_impl and reconcile_impl.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, detailsPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, detailsLocals, setLocals)
                        `IntIntPair$$ExternalSyntheticOutline0`.m(detailsKeyHash, composer, setKeyHash, composer,
                            applyOnDeactivated)
                        Updater.set_impl(composer, detailsModifier, setModifier)
                        val body = HtmlTextKt.getTextStyles(composer).body
                        // The details text uses the secondary surface colour with the body style.
                        TextKt.Text_Nvy7gAk(details, null, CoreThemeKt.secondaryTextColorForSurface(composer), 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body, composer, 0, 0, 131066)
                        // end(true) closes the row node and end(false) closes its replace group,
                        // in that order.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1546836265)
                        composer.end(false)
                    }
                    // A photo URL adds an image clipped to the theme's medium shape, followed by
                    // an 8 spacer in the column.
                    if (interest.photoUrl != null) {
                        composer.startReplaceGroup(1546895041)
                        AsyncImageKt.AsyncImage_10Xjiaw(interest.photoUrl,
                            BlurKt.clip(padded,
                                (composer.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).medium), null,
                            composer, 48, 2040)
                        HtmlTextKt.Space8(scope, composer)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1547148745)
                        composer.end(false)
                    }
                    val topStart = `Alignment$Companion`.TopStart
                    // A top-start Box hosts detailContent, so whatever that lambda draws sits
                    // between the photo and the description.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalScope()
                    val boxModifier = ZIndexModifierKt.materializeModifier(composer, padded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, boxLocals, setLocals)
                    `IntIntPair$$ExternalSyntheticOutline0`.m(boxKeyHash, composer, setKeyHash, composer,
                        applyOnDeactivated)
                    Updater.set_impl(composer, boxModifier, setModifier)
                    // Called with BoxScopeInstance and changed flags 6 before the box node is
                    // closed.
                    detailContent.invoke(BoxScopeInstance.INSTANCE, composer, 6)
                    composer.end(true)
                    // The context is consumed once and keys the remembered click handlers below.
                    val context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
                    // A blank description skips the HTML block and both of its spacers.
                    val blank = interest.description.isBlank()
                    val empty = `Composer$Companion`.Empty
                    if (!blank) {
                        composer.startReplaceGroup(1547351299)
                        HtmlTextKt.Space8(scope, composer)
                        val description = interest.description
                        // The body text style is copied with the primary surface colour for plain
                        // text and the button colour for links.
                        val style = TextStyle.`copy_p1EtxEg$default`(HtmlTextKt.getTextStyles(composer).body,
                            CoreThemeKt.primaryTextColorForSurface(composer), 0L, null, null, 0L, 0L, null, null, 0,
                            16777214)
                        val linkStyle = TextStyle.`copy_p1EtxEg$default`(HtmlTextKt.getTextStyles(composer).body,
                            CoreThemeKt.buttonTextColorForSurface(composer), 0L, null, null, 0L, 0L, null, null, 0,
                            16773118)
                        // The link handler is rebuilt only when the context instance changes or
                        // the slot is still empty. Otherwise the remembered one is reused across
                        // recompositions.
                        val contextChanged = composer.changedInstance(context)
                        var onLinkClick = composer.rememberedValue()
                        if (contextChanged || onLinkClick === empty) {
                            onLinkClick = `AnswersUtils$$ExternalSyntheticLambda0`(context, 14)
                            composer.updateRememberedValue(onLinkClick)
                        }
                        // The description is rendered as HTML in padded, with onLinkClick handling
                        // taps on links.
                        HtmlTextKt.HtmlText_03UYbkw(description, padded, style, linkStyle, false, 0, 0, null,
                            onLinkClick as Function1<*, *>, composer, 0, 240)
                        HtmlTextKt.Space8(scope, composer)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1548064361)
                        composer.end(false)
                    }
                    // The web row appears only for a non-null webUrl and shows its toString()
                    // form.
                    if (webUrl != null) {
                        composer.startReplaceGroup(1548149766)
                        // Minimum row height 32 through default mask 2, which leaves the lower
                        // bound and keeps the upper bound at its default.
                        val minHeight = SizeKt.`heightIn_VpY3zN4$default`(padded, 32.0f, 0.0f, 2)
                        // The click handler is keyed on both the context and the interest, so a
                        // different point of interest gets a fresh handler.
                        val invalid = composer.changedInstance(context) or composer.changed(interest)
                        var onWebClick = composer.rememberedValue()
                        if (invalid || onWebClick === empty) {
                            onWebClick = `PointOfInterestDetailKt$$ExternalSyntheticLambda45`(context, interest, 0)
                            composer.updateRememberedValue(onWebClick)
                        }
                        // Clicking the whole row, not just the icon, runs the remembered handler.
                        val clickable = ImageKt.`clickable_oSLSa3U$default`(minHeight, false, null, null,
                            onWebClick as Function0<*>, 15)
                        val webPolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 48)
                        val webKeyHash = composer.compositeKeyHashCode.hashCode()
                        val webLocals = composer.currentCompositionLocalScope()
                        val webModifier = ZIndexModifierKt.materializeModifier(composer, clickable)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, webPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, webLocals, setLocals)
                        `IntIntPair$$ExternalSyntheticOutline0`.m(webKeyHash, composer, setKeyHash, composer,
                            applyOnDeactivated)
                        Updater.set_impl(composer, webModifier, setModifier)
                        val webIcon = Dimension.painterResource(R.drawable.web_24, composer, 0)
                        val iconColor = CoreThemeKt.buttonTextColorForSurface(composer)
                        // The icon is tinted with the button colour through a
                        // BlendModeColorFilter.
                        ImageKt.Image(webIcon, null, null, null, null, 0.0f, BlendModeColorFilter(iconColor, 5),
                            composer, 56, 60)
                        HtmlTextKt.Space8(rowScope, composer)
                        val link = webUrl.toString()
                        val body = HtmlTextKt.getTextStyles(composer).body
                        TextKt.Text_Nvy7gAk(link, null, CoreThemeKt.buttonTextColorForSurface(composer), 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, body, composer, 0, 0, 131066)
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1548750825)
                        composer.end(false)
                    }
                    // The phone row mirrors the web row but builds its handler with tag 1 instead
                    // of 0 and shows the raw phone string.
                    if (interest.phone != null) {
                        composer.startReplaceGroup(1548834587)
                        val minHeight = SizeKt.`heightIn_VpY3zN4$default`(padded, 32.0f, 0.0f, 2)
                        // Keyed like the web handler, on context and interest.
                        val invalid = composer.changedInstance(context) or composer.changed(interest)
                        var onPhoneClick = composer.rememberedValue()
                        if (invalid || onPhoneClick === empty) {
                            onPhoneClick = `PointOfInterestDetailKt$$ExternalSyntheticLambda45`(context, interest, 1)
                            composer.updateRememberedValue(onPhoneClick)
                        }
                        val clickable = ImageKt.`clickable_oSLSa3U$default`(minHeight, false, null, null,
                            onPhoneClick as Function0<*>, 15)
                        val phonePolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 48)
                        val phoneKeyHash = composer.compositeKeyHashCode.hashCode()
                        val phoneLocals = composer.currentCompositionLocalScope()
                        val phoneModifier = ZIndexModifierKt.materializeModifier(composer, clickable)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, phonePolicy, setMeasurePolicy)
                        Updater.set_impl(composer, phoneLocals, setLocals)
                        `IntIntPair$$ExternalSyntheticOutline0`.m(phoneKeyHash, composer, setKeyHash, composer,
                            applyOnDeactivated)
                        Updater.set_impl(composer, phoneModifier, setModifier)
                        val phoneIcon = Dimension.painterResource(R.drawable.phone_24, composer, 0)
                        val iconColor = CoreThemeKt.buttonTextColorForSurface(composer)
                        ImageKt.Image(phoneIcon, null, null, null, null, 0.0f, BlendModeColorFilter(iconColor, 5),
                            composer, 56, 60)
                        HtmlTextKt.Space8(rowScope, composer)
                        val phone = interest.phone
                        val body = HtmlTextKt.getTextStyles(composer).body
                        TextKt.Text_Nvy7gAk(phone, null, CoreThemeKt.buttonTextColorForSurface(composer), 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body, composer, 0, 0, 131066)
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1549415465)
                        composer.end(false)
                    }
                    // This spacer separates the contact rows from the creator row whether or not
                    // either contact row was drawn.
                    HtmlTextKt.Space8(scope, composer)
                    // The creator row is drawn only when the interest has a creator. Its click
                    // handler is built from onSelect and the interest.
                    if (creator != null) {
                        composer.startReplaceGroup(1549583361)
                        val rowWidth = SizeKt.fillMaxWidth(companion, 1.0f)
                        // The handler is rebuilt when either onSelect or the interest changes.
                        val invalid = composer.changed(onSelect) or composer.changed(interest)
                        var onCreatorClick = composer.rememberedValue()
                        if (invalid || onCreatorClick === empty) {
                            onCreatorClick = `Url$$ExternalSyntheticLambda1`(1, onSelect, interest)
                            composer.updateRememberedValue(onCreatorClick)
                        }
                        // Modifier order matters. The click area and tertiary rectangle background
                        // cover the full width, and only then are the 16 horizontal and 8 vertical
                        // paddings applied inside them.
                        val creatorRow = OffsetKt.`padding_VpY3zN4$default`(
                            ImageKt.background_bw27NRU(
                                ImageKt.`clickable_oSLSa3U$default`(rowWidth, false, null, null,
                                    onCreatorClick as Function0<*>, 15),
                                HtmlTextKt.getColors(composer).tertiary, ColorKt.RectangleShape).then(padded),
                            0.0f, 8.0f, 1)
                        val creatorPolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 48)
                        val creatorKeyHash = composer.compositeKeyHashCode.hashCode()
                        val creatorLocals = composer.currentCompositionLocalScope()
                        val creatorModifier = ZIndexModifierKt.materializeModifier(composer, creatorRow)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, creatorPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, creatorLocals, setLocals)
                        `IntIntPair$$ExternalSyntheticOutline0`.m(creatorKeyHash, composer, setKeyHash, composer,
                            applyOnDeactivated)
                        Updater.set_impl(composer, creatorModifier, setModifier)
                        // Avatar of size 40 loaded from the creator's uid.
                        _FileSystems.AsyncAvatar(creator.uid, SizeKt.size_3ABfNKs(companion, 40.0f), composer, 48)
                        HtmlTextKt.Space8(rowScope, composer)
                        // The nickname is formatted together with isHero, and the inline content
                        // from plusIconInlineContent is passed to the text.
                        TextKt.Text_Z58ophY(FeedUtilsKt.formattedNickname(creator.nickname, creator.isHero), null, 0L,
                            0L, null, 0L, 0L, 0, false, 0, 0, FeedUtilsKt.plusIconInlineContent(), null,
                            HtmlTextKt.getTextStyles(composer).body, composer, 0, 0, 196606)
                        val created = interest.created
                        // A null creation time leaves an empty group. The two arms use distinct
                        // group keys so the composer can tell them apart.
                        if (created == null) {
                            composer.startReplaceGroup(528760598)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(528760599)
                            HtmlTextKt.Space8(rowScope, composer)
                            // The time is shown relative to now with minute resolution, so an age
                            // under a minute is not reported in seconds.
                            val createdAgo = DateUtils.getRelativeTimeSpanString(created.toEpochMilliseconds(),
                                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, 327680).toString()
                            val body = HtmlTextKt.getTextStyles(composer).body
                            TextKt.Text_Nvy7gAk(createdAgo, null, CoreThemeKt.secondaryTextColorForSurface(composer), 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body, composer, 0, 0,
                                131066)
                            composer.end(false)
                        }
                        val reportList = reports
                        // The overflow menu appears only when reports is non-empty.
                        if (!reportList.isEmpty()) {
                            composer.startReplaceGroup(529452457)
                            // The weighted spacer with fill true takes the row's leftover width,
                            // pushing the menu to the end of the row.
                            OffsetKt.Spacer(composer, rowScope.weight(companion, 1.0f, true))
                            val menuPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                            val menuKeyHash = composer.compositeKeyHashCode.hashCode()
                            val menuLocals = composer.currentCompositionLocalScope()
                            val menuModifier = ZIndexModifierKt.materializeModifier(composer, companion)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(composer, menuPolicy, setMeasurePolicy)
                            Updater.set_impl(composer, menuLocals, setLocals)
                            `IntIntPair$$ExternalSyntheticOutline0`.m(menuKeyHash, composer, setKeyHash, composer,
                                applyOnDeactivated)
                            Updater.set_impl(composer, menuModifier, setModifier)
                            // The menu's expanded flag is remembered and created as false on first
                            // composition. It survives recomposition but is not keyed, so it is
                            // not reset by a new interest.
                            var expandedState = composer.rememberedValue()
                            if (expandedState === empty) {
                                expandedState = Updater.`mutableStateOf$default`(false)
                                composer.updateRememberedValue(expandedState)
                            }
                            val menuExpanded = expandedState as MutableState<*>
                            val moreIcon = Dimension.painterResource(R.drawable.more_vertical_black_18, composer, 0)
                            val moreDescription = _Collections.stringResource(composer, R.string.more)
                            val iconTint = CoreThemeKt.interactiveIconColorForSurface(composer)
                            val filter = BlendModeColorFilter(iconTint, 5)
                            val iconSize = SizeKt.size_3ABfNKs(companion, 24.0f)
                            // Remembered once with no keys. This still holds because menuExpanded
                            // is the same remembered state instance on every pass.
                            var onMoreClick = composer.rememberedValue()
                            if (onMoreClick === empty) {
                                onMoreClick = `TrackingSettingsDialog$$ExternalSyntheticLambda8`(menuExpanded, 14)
                                composer.updateRememberedValue(onMoreClick)
                            }
                            // The more icon is clickable on a 24-size area and tinted with the
                            // interactive icon colour.
                            ImageKt.Image(moreIcon, moreDescription,
                                ImageKt.`clickable_oSLSa3U$default`(iconSize, false, null, null,
                                    onMoreClick as Function0<*>, 15),
                                null, null, 0.0f, filter, composer, 8, 56)
                            // Reading value here makes this scope recompose when the flag flips.
                            val isExpanded = menuExpanded.value as Boolean
                            var onExpandedChange = composer.rememberedValue()
                            if (onExpandedChange === empty) {
                                onExpandedChange = `DateInputKt$$ExternalSyntheticLambda3`(menuExpanded, 27)
                                composer.updateRememberedValue(onExpandedChange)
                            }
                            // ReportDropdown gets the current flag, a remembered setter for the
                            // same state, and the report list.
                            PlaceChooserChipsKt.ReportDropdown(isExpanded, onExpandedChange as Function1<*, *>,
                                reportList, composer, 48)
                            // end(true) closes the menu box and end(false) closes the reports
                            // group.
                            composer.end(true)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(530411535)
                            composer.end(false)
                        }
                        // Closes the creator row node and then the creator group.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1552065097)
                        composer.end(false)
                    }
                    // The vote row spans the full width with space-evenly arrangement and top
                    // alignment, and it is drawn even without a creator.
                    val voteRowWidth = SizeKt.fillMaxWidth(companion, 1.0f)
                    val votePolicy = RowKt.rowMeasurePolicy(OffsetKt.SpaceEvenly_2, `Alignment$Companion`.Top,
                        composer, 6)
                    val voteKeyHash = composer.compositeKeyHashCode.hashCode()
                    val voteLocals = composer.currentCompositionLocalScope()
                    val voteModifier = ZIndexModifierKt.materializeModifier(composer, voteRowWidth)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, votePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, voteLocals, setLocals)
                    `IntIntPair$$ExternalSyntheticOutline0`.m(voteKeyHash, composer, setKeyHash, composer,
                        applyOnDeactivated)
                    Updater.set_impl(composer, voteModifier, setModifier)
                    // Each VoteBox gets the user id and a persistent copy of its vote list. Its
                    // content is a remembered composable lambda built from the matching vote
                    // action.
                    PlaceChooserChipsKt.VoteBox(userId, QueryKt.toPersistentList(interest.upVotes), null, 0,
                        Thread_jvmKt.rememberComposableLambda(1697810648, composer,
                            `TextFieldImplKt$$ExternalSyntheticLambda10`(12, onVoteUp)), composer, 24640)
                    PlaceChooserChipsKt.VoteBox(userId, QueryKt.toPersistentList(interest.downVotes), null, 0,
                        Thread_jvmKt.rememberComposableLambda(1267364943, composer,
                            `TextFieldImplKt$$ExternalSyntheticLambda10`(13, onVoteDown)), composer, 24640)
                    // end(true) closes the vote row node.
                    composer.end(true)
                    val comments = items
                    // items!! requires a non-null comment list here. An empty list skips the
                    // block.
                    if (!comments!!.isEmpty()) {
                        composer.startReplaceGroup(1552538653)
                        HtmlTextKt.Space8(scope, composer)
                        // Each comment is cast to ActionableComment and followed by an 8 spacer.
                        // Two comments give spacer, card, spacer, card, spacer, and the spacer
                        // after the block adds one more.
                        val iterator = comments.iterator()
                        while (iterator.hasNext()) {
                            PlaceChooserChipsKt.CommentCard(iterator.next() as ActionableComment, padded, composer, 0)
                            HtmlTextKt.Space8(scope, composer)
                        }
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1552703945)
                        composer.end(false)
                    }
                    HtmlTextKt.Space8(scope, composer)
                    // The comment field is shown only when a user id is present. In that case
                    // commentText!! requires the comment state to be non-null.
                    if (userId != null) {
                        composer.startReplaceGroup(1552834207)
                        val text = commentText!!.value as String?
                        val shape = (composer.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).medium
                        // The field is disabled while search is active.
                        val enabled = !isSearchActive
                        // The field fills the padded width up to a maximum of 488 and is centred
                        // in the column. Default mask 1 leaves the minimum width at its default.
                        val fieldModifier = scope.align(
                            SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(padded, 0.0f, 488.0f, 1), 1.0f),
                            `Alignment$Companion`.CenterHorizontally)
                        val keyboardOptions = KeyboardOptions(0, 4, 119)
                        // onSend is rebuilt whenever onAction changes, so the keyboard action
                        // always calls the current action.
                        val actionChanged = composer.changed(onAction)
                        var onSend = composer.rememberedValue()
                        if (actionChanged || onSend === empty) {
                            onSend = `RoomDatabase$$ExternalSyntheticLambda3`(12, onAction)
                            composer.updateRememberedValue(onSend)
                        }
                        val sendAction = onSend as Function1<*, *>
                        val keyboardActions = KeyboardActions(null, null, sendAction, 31)
                        val placeholder = PlaceChooserChipsKt.`_lambda$_1266743286`
                        // The leading icon captures the user id, and the trailing icon captures
                        // both the comment state and onAction.
                        val leadingIcon = Thread_jvmKt.rememberComposableLambda(1737572201, composer,
                            `ContactUsFragmentKt$$ExternalSyntheticLambda0`(userId, 5, 0.toByte()))
                        val trailingIcon = Thread_jvmKt.rememberComposableLambda(446920392, composer,
                            `CombinedContext$$ExternalSyntheticLambda0`(16, commentText, onAction))
                        // The value is the comment state's current String, and edits go straight
                        // to onEdit. This code does not write the state itself.
                        CardKt.OutlinedTextField(text, onEdit, fieldModifier, enabled, false, null, null, placeholder,
                            leadingIcon, trailingIcon, null, false, null, keyboardOptions, keyboardActions, false, 0, 0,
                            shape, null, composer, 918552576, 196608, 6192240)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1554426057)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch, including the skipped paths, returns Unit.
        return unit
    }
}
