/*
 * Provides column content for five unrelated screens from one Function3 whose classId selects the
 * branch: the country selector sheet, a reauthentication sheet, a planner chat route preview, the
 * group ride overview and a detour panel. Each branch first casts all seven captured values to the
 * types it needs, so a value of another type fails with a ClassCastException when that branch
 * runs. Every branch asks gapComposer.shouldExecute whether to compose and otherwise calls
 * skipToGroupEnd. Callbacks are cached in the composer's remembered slots and rebuilt only when
 * their key inputs change. Layout nodes are emitted by hand through startReusableNode, the Updater
 * setters and end(true).
 */
package com.firebase.ui.auth.ui.components

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.`BoxMeasurePolicy$$ExternalSyntheticLambda2`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.CardKt
import androidx.compose.material3.`DateInputKt$$ExternalSyntheticLambda3`
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Density
import androidx.room.coroutines.FlowUtil
import androidx.room.util.StringUtil
import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.firebase.ui.auth.ui.screens.FirebaseAuthScreenKt
import com.firebase.ui.auth.ui.screens.`FirebaseAuthScreenKt$$ExternalSyntheticLambda30`
import com.firebase.ui.auth.ui.screens.email.`SignInUIKt$$ExternalSyntheticLambda4`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.data.local.`TripDao_Impl$$ExternalSyntheticLambda1`
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatMessage
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatSheetKt
import com.cyrolix.bikeapp.routing.presentation.baiker.`PlannerChatSheetKt$$ExternalSyntheticLambda54`
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.ride.`NavigationFragment$$ExternalSyntheticLambda39`
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideFragmentKt
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideLoading
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideOverviewState
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideSessionEnded
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideSessionOffline
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideSuccess
import com.cyrolix.bikeapp.ui.ride.detour.presentation.AvoidSegmentInput
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourState
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda2`
import org.slf4j.helpers.Util

/**
 * Holds seven untyped captured values whose meaning depends entirely on classId. The same slot is
 * a string provider in branch 0, a FirebaseAuthUI in branch 1 and an action label in branch 2, so
 * a caller must pass the values in the order the chosen branch casts them.
 */
class CountrySelectorLambda3(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val captured6: Any?,
    val classId: Byte,
) : Function3<ColumnScope, GapComposer, Int, Unit> {

  /**
   * flags carries the caller's change bits. The route preview and detour branches also fold in
   * whether columnScope changed before deciding to skip.
   */
  override fun invoke(
      columnScope: ColumnScope,
      gapComposer: GapComposer,
      flags: Int,
  ) {
    // The node setters and LayoutNode.Constructor are looked up once here and shared by the
    // hand-emitted layout nodes in the country, route preview and detour branches.
    val setModifier = ComposeUiNode.Companion.SetModifier
    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
    val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
    val constructor = LayoutNode.Constructor
    val companion = Modifier.Companion

    when (classId) {
      // Country selector sheet: title, search field and country list
      0.toByte() -> {
        // Branch 0 reads captured0 to captured6 as the string provider, country list, selection
        // callback, scope, sheet state, query state and visibility state. showBottomSheet is only
        // passed on to the list builder.
        val defaultAuthUIStringProvider = captured0 as DefaultAuthUIStringProvider
        val list = captured1 as List<*>
        val onCountrySelected = captured2 as Function1<Any?, Unit>
        val coroutineScope = captured3 as CoroutineScope
        val sheetState = captured4 as SheetState
        val searchQuery = captured5 as MutableState<String>
        val showBottomSheet = captured6 as MutableState<Boolean>

        // Composes unless flags masked with 0x11 equals 16. For example, flags = 16 gives 16 and
        // lets the sheet be skipped, while flags = 0 gives 0 and composes.
        if (gapComposer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
          val companion1 = Modifier.Companion
          // Full width, with 16 dp on the left and right and 16 dp below the column.
          val modifier =
              OffsetKt.`padding_qDBjuR0$default`(
                  OffsetKt.`padding_VpY3zN4$default`(
                      SizeKt.fillMaxWidth(companion1, 1.0f),
                      16.0f,
                      0.0f,
                      2,
                  ),
                  0.0f,
                  0.0f,
                  0.0f,
                  16.0f,
                  7,
              )
          // Children stack from the top and align to the start edge.
          val measurePolicy =
              ColumnKt.columnMeasurePolicy(
                  OffsetKt.Top,
                  Alignment.Companion.Start,
                  gapComposer,
                  0,
              )
          // The key hash and composition locals are captured before the node is opened, because
          // the setters below write them into it.
          val hashCode = gapComposer.compositeKeyHashCode.hashCode()
          val localMap = gapComposer.currentCompositionLocalScope()
          val materializedModifier = ZIndexModifierKt.materializeModifier(gapComposer, modifier)
          gapComposer.startReusableNode()
          // A new node is created only on first insertion; on recomposition the existing node at
          // this position is reused.
          if (gapComposer.inserting) {
            gapComposer.createNode(constructor)
          } else {
            gapComposer.useNode()
          }
          Updater.set_impl(gapComposer, measurePolicy, setMeasurePolicy)
          Updater.set_impl(gapComposer, localMap, setResolvedCompositionLocals)
          // The key hash is rewritten only when the node is new or the hash stored in the slot
          // differs, which avoids redundant writes on each recomposition.
          if (gapComposer.inserting || gapComposer.rememberedValue() != hashCode) {
            `SurfaceKt$$ExternalSyntheticOutline0`.m(hashCode, gapComposer, hashCode, setCompositeKeyHash)
          }
          Updater.set_impl(gapComposer, materializedModifier, setModifier)
          // The title is resolved through the provider's localizedContext rather than through a
          // composition local.
          val title =
              defaultAuthUIStringProvider.localizedContext.getString(R.string.fui_country_selector_title)
          val headlineSmall =
              (gapComposer.consume(TypographyKt.LocalTypography) as Typography).headlineSmall
          TextKt.Text_Nvy7gAk(
              title,
              OffsetKt.`padding_qDBjuR0$default`(companion1, 0.0f, 0.0f, 0.0f, 16.0f, 7),
              0L,
              0L,
              null,
              null,
              null,
              0L,
              null,
              null,
              0L,
              0,
              false,
              0,
              0,
              null,
              headlineSmall,
              gapComposer,
              48,
              0,
              131068,
          )
          // Reading searchQuery.value here ties this branch to the query, so any change to it
          // recomposes the field with the new text.
          val query = searchQuery.value
          val fieldModifier = SizeKt.fillMaxWidth(companion1, 1.0f)
          // Remembered without keys: the change handler is built once on first composition, bound
          // to the searchQuery instance seen then, and reused afterwards.
          var onQueryChange = gapComposer.rememberedValue()
          val empty = Composer.Companion.Empty
          if (onQueryChange === empty) {
            onQueryChange = `DateInputKt$$ExternalSyntheticLambda3`(searchQuery, 10.toByte())
            gapComposer.updateRememberedValue(onQueryChange)
          }
          // The label slot is a remembered composable built from the string provider, and the
          // field spans the full width.
          CardKt.OutlinedTextField(
              query,
              onQueryChange as Function1<Any?, Unit>,
              fieldModifier,
              false,
              false,
              null,
              Expect_jvmKt.rememberComposableLambda(
                  -1907272296,
                  gapComposer,
                  `SignInUIKt$$ExternalSyntheticLambda4`(defaultAuthUIStringProvider, 1.toByte()),
              ),
              null,
              null,
              null,
              null,
              false,
              null,
              null,
              null,
              false,
              0,
              0,
              null,
              null,
              gapComposer,
              1573296,
              0,
              8388536,
          )
          OffsetKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion1, 16.0f))
          // The list is fixed at 500 dp tall, and the tag is the handle tests use to find it.
          val listModifier =
              TestTagKt.testTag(
                  SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion1, 1.0f), 500.0f),
                  "CountrySelector LazyColumn",
              )
          // Rebuilt when the list, callback, scope or sheet state changes. showBottomSheet and
          // searchQuery are not keys, so swapping only those state objects keeps the builder made
          // with the earlier ones.
          val changed =
              gapComposer.changedInstance(list) or gapComposer.changed(onCountrySelected) or
                  gapComposer.changedInstance(coroutineScope) or gapComposer.changed(sheetState)
          var listContent = gapComposer.rememberedValue()
          if (changed || listContent === empty) {
            listContent =
                `BoxMeasurePolicy$$ExternalSyntheticLambda2`(
                    list,
                    onCountrySelected,
                    coroutineScope,
                    sheetState,
                    showBottomSheet,
                    searchQuery,
                )
            gapComposer.updateRememberedValue(listContent)
          }
          FlowUtil.LazyColumn(
              listModifier,
              null,
              null,
              null,
              null,
              null,
              false,
              null,
              listContent as Function1<Any?, Unit>,
              gapComposer,
              6,
              510,
          )
          // end(true) closes the column node opened by startReusableNode, after its title, field,
          // spacer and list.
          gapComposer.end(true)
        } else {
          // Skipping keeps the previously emitted column and its children untouched.
          gapComposer.skipToGroupEnd()
        }
      }
      // Reauthentication sheet content
      1.toByte() -> {
        // Branch 1 forwards everything to ReauthSheetContent; the two MutableStates reach only the
        // callback built below.
        val firebaseAuthUI = captured0 as FirebaseAuthUI
        val configuration = captured1 as AuthUIConfiguration
        val activity = captured2 as Activity
        val context = captured3 as Context
        val content = captured4 as Function4<Any?, Any?, Any?, Any?, Unit>
        val firstState = captured5 as MutableState<Any?>
        val secondState = captured6 as MutableState<Any?>

        if (gapComposer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
          // Only a new FirebaseAuthUI instance rebuilds the callback. firstState and secondState
          // are captured at build time and kept while that instance stays the same.
          val changedInstance = gapComposer.changedInstance(firebaseAuthUI)
          var rememberedCallback = gapComposer.rememberedValue()
          if (changedInstance || rememberedCallback === Composer.Companion.Empty) {
            rememberedCallback =
                `FirebaseAuthScreenKt$$ExternalSyntheticLambda30`(
                    firstState,
                    secondState,
                    firebaseAuthUI,
                    1.toByte(),
                )
            gapComposer.updateRememberedValue(rememberedCallback)
          }
          // The reauth content receives the remembered callback alongside the configuration,
          // activity and context. This branch emits no layout node of its own.
          FirebaseAuthScreenKt.ReauthSheetContent(
              firebaseAuthUI,
              configuration,
              activity,
              context,
              content,
              rememberedCallback as () -> Unit,
              gapComposer,
              0,
          )
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      // Planner chat route preview with route selection and action button
      2.toByte() -> {
        // Branch 2 shows one route of an assistant message: captured4 is the full route list for
        // the selector, and captured6 draws the preview.
        val actionLabel = captured0 as String
        val onRouteAction = captured1 as Function2<Any?, Any?, Unit>
        val assistant = captured2 as PlannerChatMessage.Assistant
        val route = captured3 as BaikerChatRoute
        val routes = captured4 as AbstractPersistentList<BaikerChatRoute>
        val selectedIndex = captured5 as ParcelableSnapshotMutableIntState
        val routePreview = captured6 as ComposableLambdaImpl
        // When bits 1–2 of flags are zero, the column scope's change state is unknown, so it is
        // queried: 4 if changed, 2 if unchanged.
        var i = flags
        if ((i and 6) == 0) {
          i = i or if (gapComposer.changed(columnScope)) 4 else 2
        }
        // Mask 0x13 covers the scope bits plus bit 0 and the 16 bit. i = 18 (scope unchanged, 16
        // set) lets the preview be skipped, while a changed scope gives 20, which masks to 16 and
        // composes.
        if (gapComposer.shouldExecute((i and 0x13) != 18, i and 1)) {
          val modifier =
              TestTagKt.testTag(
                  SizeKt.fillMaxWidth(companion, 1.0f),
                  "planner-chat-route-preview-action",
              )
          val role = Role(0)
          val changed =
              gapComposer.changed(onRouteAction) or gapComposer.changed(assistant) or
                  gapComposer.changedInstance(route)
          var onPreviewClick = gapComposer.rememberedValue()
          val empty = Composer.Companion.Empty
          // Rebuilt whenever the action callback, assistant message or route changes, so a click
          // reports the route currently shown.
          if (changed || onPreviewClick === empty) {
            onPreviewClick =
                `PlannerChatSheetKt$$ExternalSyntheticLambda54`(onRouteAction, assistant, route, 0.toByte())
            gapComposer.updateRememberedValue(onPreviewClick)
          }
          // actionLabel is also the click label of the whole preview box, so the box and the
          // button below carry the same action text.
          val clickableModifier =
              ImageKt.`clickable_oSLSa3U$default`(
                  modifier,
                  false,
                  actionLabel,
                  role,
                  onPreviewClick as () -> Unit,
                  9,
              )
          // The preview sits in a box node emitted by hand with top-start alignment. Unlike branch
          // 0, the key hash is set unconditionally here and then reconciled, and the modifier is
          // written last.
          val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
          val hashCode = gapComposer.compositeKeyHashCode.hashCode()
          val localMap = gapComposer.currentCompositionLocalScope()
          val materializedModifier = ZIndexModifierKt.materializeModifier(gapComposer, clickableModifier)
          gapComposer.startReusableNode()
          if (gapComposer.inserting) {
            gapComposer.createNode(constructor)
          } else {
            gapComposer.useNode()
          }
          Updater.set_impl(gapComposer, boxPolicy, setMeasurePolicy)
          Updater.set_impl(gapComposer, localMap, setResolvedCompositionLocals)
          Updater.set_impl(gapComposer, hashCode, setCompositeKeyHash)
          Updater.reconcile_impl(gapComposer)
          Updater.set_impl(gapComposer, materializedModifier, setModifier)
          // The preview lambda is given every route of the assistant message plus the one being
          // shown, and draws inside the box.
          routePreview.invoke(assistant.routes, route, gapComposer, 0)
          gapComposer.end(true)
          // Selection buttons appear only when there is more than one route. With a single route,
          // an empty group with its own key is opened instead, so switching between the two cases
          // replaces the group rather than reusing slots from the other case.
          if (routes.size > 1) {
            gapComposer.startReplaceGroup(745075392)
            val selectionModifier =
                OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 12.0f, 8.0f)
            val selectionChanged =
                gapComposer.changed(selectedIndex) or gapComposer.changedInstance(routes)
            var onRouteSelected = gapComposer.rememberedValue()
            if (selectionChanged || onRouteSelected === empty) {
              // Keyed on selectedIndex and routes, the two values the handler closes over.
              onRouteSelected = `TripDao_Impl$$ExternalSyntheticLambda1`(routes, selectedIndex, 19.toByte())
              gapComposer.updateRememberedValue(onRouteSelected)
            }
            PlannerChatSheetKt.RouteSelectionButtonGroup(
                routes,
                route,
                selectionModifier,
                onRouteSelected as Function1<Any?, Unit>,
                gapComposer,
                384,
            )
            gapComposer.end(false)
          } else {
            gapComposer.startReplaceGroup(745505920)
            gapComposer.end(false)
          }
          // The title and concise overview come from the route's context, drawn in the app's text
          // styles with the primary text color for the current surface.
          val title = route.context.title
          val titleModifier = OffsetKt.padding_VpY3zN4(companion, 12.0f, 8.0f)
          val textStylesLocal = CoreThemeKt.LocalBikeAppTextStyles
          val sectionTitle = (gapComposer.consume(textStylesLocal) as BikeAppTextStyles).sectionTitle
          TextKt.Text_Nvy7gAk(
              title,
              titleModifier,
              CoreThemeKt.primaryTextColorForSurface(gapComposer),
              0L,
              null,
              null,
              null,
              0L,
              null,
              null,
              0L,
              0,
              false,
              0,
              0,
              null,
              sectionTitle,
              gapComposer,
              48,
              0,
              131064,
          )
          val conciseOverview = route.context.conciseOverview
          // The overview has 12 dp horizontal padding only, so it sits directly under the title's
          // 8 dp bottom padding.
          val overviewModifier = OffsetKt.`padding_VpY3zN4$default`(companion, 12.0f, 0.0f, 2)
          val body = (gapComposer.consume(textStylesLocal) as BikeAppTextStyles).body
          TextKt.Text_Nvy7gAk(
              conciseOverview,
              overviewModifier,
              CoreThemeKt.primaryTextColorForSurface(gapComposer),
              0L,
              null,
              null,
              null,
              0L,
              null,
              null,
              0L,
              0,
              false,
              0,
              0,
              null,
              body,
              gapComposer,
              48,
              0,
              131064,
          )
          // A second handler with the same keys, built with selector 1 instead of 0 and stored in
          // its own remembered slot.
          val actionChanged =
              gapComposer.changed(onRouteAction) or gapComposer.changed(assistant) or
                  gapComposer.changedInstance(route)
          var onActionClick = gapComposer.rememberedValue()
          if (actionChanged || onActionClick === empty) {
            onActionClick =
                `PlannerChatSheetKt$$ExternalSyntheticLambda54`(onRouteAction, assistant, route, 1.toByte())
            gapComposer.updateRememberedValue(onActionClick)
          }
          // The action button aligns to the column's end edge, with 8 dp padding around it.
          HtmlTextKt.ColorButton_16n5L5U_2(
              onActionClick as () -> Unit,
              actionLabel,
              OffsetKt.padding_3ABfNKs(
                  with(columnScope) { companion.align(Alignment.Companion.End) },
                  8.0f,
              ),
              0L,
              false,
              null,
              40.0f,
              gapComposer,
              100663296,
              248,
          )
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      // Group ride overview content for each state
      3.toByte() -> {
        // The seven captured values are the overview state, the map style and five callbacks,
        // which are routed to the success states below.
        val state = captured0 as GroupRideOverviewState?
        val mapStyleUri = captured1 as MapStyleUri
        val onSuccessAction = captured2 as Function1<Any?, Unit>
        val joinedFirstAction = captured3 as () -> Unit
        val joinedSecondAction = captured4 as () -> Unit
        val previewAction = captured5 as () -> Unit
        val previewCallback = captured6 as Function1<Any?, Unit>

        if (gapComposer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
          // Loading, session ended and offline are compared by equality. Each case opens a replace
          // group with its own key, so a state change swaps the content instead of reusing slots
          // from another case.
          if (state == GroupRideLoading) {
            gapComposer.startReplaceGroup(-1978738325)
            HtmlTextKt.LoadingBox(0, 3, gapComposer, null, null)
            val viewMap = WindowInsetsHolder.viewMap
            // A spacer as tall as the bottom system bar inset keeps the loading box clear of the
            // system bars at the bottom.
            OffsetKt.Spacer(
                gapComposer,
                OffsetKt.windowInsetsBottomHeight(companion, OffsetKt.current(gapComposer).systemBars),
            )
            gapComposer.end(false)
          } else if (state == GroupRideSessionEnded) {
            gapComposer.startReplaceGroup(-1978535802)
            // Session ended and offline both use ErrorBox, differing only in message and icon.
            val message = Util.stringResource(R.string.group_ride_error_session_ended, gapComposer)
            HtmlTextKt.ErrorBox(
                64,
                gapComposer,
                StringUtil.painterResource(R.drawable.location_off_24, 0, gapComposer),
                message,
            )
            val viewMap = WindowInsetsHolder.viewMap
            OffsetKt.Spacer(
                gapComposer,
                OffsetKt.windowInsetsBottomHeight(companion, OffsetKt.current(gapComposer).systemBars),
            )
            gapComposer.end(false)
          } else if (state == GroupRideSessionOffline) {
            gapComposer.startReplaceGroup(-1978141978)
            val message = Util.stringResource(R.string.planner_error_no_internet, gapComposer)
            HtmlTextKt.ErrorBox(
                64,
                gapComposer,
                StringUtil.painterResource(R.drawable.cloud_off_outline_64, 0, gapComposer),
                message,
            )
            val viewMap = WindowInsetsHolder.viewMap
            OffsetKt.Spacer(
                gapComposer,
                OffsetKt.windowInsetsBottomHeight(companion, OffsetKt.current(gapComposer).systemBars),
            )
            gapComposer.end(false)
          } else if (state is GroupRideSuccess.Joined) {
            gapComposer.startReplaceGroup(-1977736591)
            // Joined, Preview and Joining all render SuccessContent with the state's locations and
            // onSuccessAction; they differ only in the content lambda passed fourth.
            GroupRideFragmentKt.SuccessContent(
                mapStyleUri,
                state.locations,
                onSuccessAction,
                Expect_jvmKt.rememberComposableLambda(
                    -148854859,
                    gapComposer,
                    `BufferedChannel$$ExternalSyntheticLambda2`(
                        joinedFirstAction,
                        joinedSecondAction,
                        state,
                        21.toByte(),
                    ),
                ),
                gapComposer,
                3072,
            )
            gapComposer.end(false)
          } else if (state is GroupRideSuccess.Preview) {
            gapComposer.startReplaceGroup(-1977066278)
            GroupRideFragmentKt.SuccessContent(
                mapStyleUri,
                state.locations,
                onSuccessAction,
                Expect_jvmKt.rememberComposableLambda(
                    -2020716588,
                    gapComposer,
                    `BufferedChannel$$ExternalSyntheticLambda2`(
                        previewAction,
                        state,
                        previewCallback,
                        22.toByte(),
                    ),
                ),
                gapComposer,
                3072,
            )
            gapComposer.end(false)
          } else {
            // Joining is the last accepted state; anything else, null included, reaches this
            // throw.
            if (state !is GroupRideSuccess.Joining) {
              throw `SurfaceKt$$ExternalSyntheticOutline0`.m(-479471256, gapComposer, false)
            }
            gapComposer.startReplaceGroup(-1976465591)
            // Joining has no per-state content, so a shared static lambda is passed and nothing
            // needs remembering.
            GroupRideFragmentKt.SuccessContent(
                mapStyleUri,
                state.locations,
                onSuccessAction,
                GroupRideFragmentKt.`lambda$402388979`,
                gapComposer,
                3072,
            )
            gapComposer.end(false)
          }
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      // Detour panel: segment input cards and progress indicator
      else -> {
        // The segment input and the detour state are nullable and checked independently, so the
        // cards and the progress indicator can show together, alone or not at all.
        val avoidSegmentInput = captured0 as AvoidSegmentInput?
        val detourState = captured1 as DetourState?
        val inputCardCallback = captured2 as Function1<Any?, Unit>
        val optionsCardCallback = captured3 as Function1<Any?, Unit>
        val optionsCardAction = captured4 as () -> Unit
        val optionsCardSecondCallback = captured5 as Function1<Any?, Unit>
        val optionsCardThirdCallback = captured6 as Function1<Any?, Unit>
        var i = flags
        if ((i and 6) == 0) {
          i = i or if (gapComposer.changed(columnScope)) 4 else 2
        }
        // Same scope check and 0x13 mask as the route preview branch: i = 18 allows skipping, and
        // a changed scope forces composition.
        if (gapComposer.shouldExecute((i and 0x13) != 18, i and 1)) {
          if (avoidSegmentInput != null) {
            gapComposer.startReplaceGroup(-2050200949)
            // The first card holds the segment input with inputCardCallback. The second, with 12
            // dp of vertical padding around it, holds the options with the remaining four
            // callbacks.
            HtmlTextKt.SurfaceCard_jb_40ds(
                HtmlTextKt.surfaceCardDefaults(gapComposer, companion),
                null,
                0L,
                0.0f,
                null,
                null,
                Expect_jvmKt.rememberComposableLambda(
                    -20144280,
                    gapComposer,
                    `BufferedChannel$$ExternalSyntheticLambda1`(avoidSegmentInput, inputCardCallback, 24.toByte()),
                ),
                gapComposer,
                1572864,
                62,
            )
            val fillWidth = SizeKt.fillMaxWidth(companion, 1.0f)
            gapComposer.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
            HtmlTextKt.SurfaceCard_jb_40ds(
                OffsetKt.`padding_VpY3zN4$default`(fillWidth, 0.0f, 12.0f, 1),
                null,
                0L,
                0.0f,
                null,
                null,
                Expect_jvmKt.rememberComposableLambda(
                    -1826289441,
                    gapComposer,
                    `NavigationFragment$$ExternalSyntheticLambda39`(
                        avoidSegmentInput,
                        optionsCardCallback,
                        optionsCardAction,
                        optionsCardSecondCallback,
                        optionsCardThirdCallback,
                        5.toByte(),
                    ),
                ),
                gapComposer,
                1572864,
                62,
            )
            // The spacer height is 16 sp converted with the current Density, plus 36 dp. At font
            // scale 1 that is 16 + 36 = 52 dp, and larger font scales make it taller, so the gap
            // grows with text size.
            OffsetKt.Spacer(
                gapComposer,
                SizeKt.height_3ABfNKs(
                    companion,
                    (gapComposer.consume(CompositionLocalsKt.LocalDensity) as Density)
                        .toDp_GaN1DYA(StringUtil.getSp(16)) + 36.0f,
                ),
            )
            gapComposer.end(false)
          } else {
            // An empty group with its own key stands in for the cards when there is no input,
            // keeping later groups at stable positions.
            gapComposer.startReplaceGroup(-2047058479)
            gapComposer.end(false)
          }
          // Only the Progress detour state draws anything here; every other state, and null,
          // leaves an empty group.
          if (detourState is DetourState.Progress) {
            gapComposer.startReplaceGroup(-2046986900)
            // The box is centred horizontally in the column with 8 dp padding, and the indicator
            // inside is 64 dp with a further 8 dp inset.
            val progressModifier =
                OffsetKt.padding_3ABfNKs(
                    with(columnScope) { companion.align(Alignment.Companion.CenterHorizontally) },
                    8.0f,
                )
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
            val hashCode = gapComposer.compositeKeyHashCode.hashCode()
            val localMap = gapComposer.currentCompositionLocalScope()
            val materializedModifier = ZIndexModifierKt.materializeModifier(gapComposer, progressModifier)
            gapComposer.startReusableNode()
            if (gapComposer.inserting) {
              gapComposer.createNode(constructor)
            } else {
              gapComposer.useNode()
            }
            Updater.set_impl(gapComposer, boxPolicy, setMeasurePolicy)
            Updater.set_impl(gapComposer, localMap, setResolvedCompositionLocals)
            Updater.set_impl(gapComposer, hashCode, setCompositeKeyHash)
            Updater.reconcile_impl(gapComposer)
            Updater.set_impl(gapComposer, materializedModifier, setModifier)
            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                OffsetKt.padding_3ABfNKs(SizeKt.size_3ABfNKs(companion, 64.0f), 8.0f),
                0L,
                0.0f,
                0L,
                0,
                0.0f,
                gapComposer,
                6,
                62,
            )
            // end(true) closes the box node, then end(false) closes the replace group opened for
            // the Progress case.
            gapComposer.end(true)
            gapComposer.end(false)
          } else {
            gapComposer.startReplaceGroup(-2046520815)
            gapComposer.end(false)
          }
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
    }
  }
}
