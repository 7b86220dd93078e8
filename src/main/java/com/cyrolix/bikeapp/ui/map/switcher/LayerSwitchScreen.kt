/*
 * Builds the Compose UI for the map layer switcher and its related screens: the layer sheet,
 * air-pollution and layer-group screens, per-layer and per-group toggle rows, map-style and
 * Plus-feature toggles, and the offline map manager and selector screens. The view-model overload
 * of LayerSwitchScreen starts loading, collects toggles, layer groups and locked-feature state,
 * and reads config flags. It then hands plain values and callbacks to the stateless overload,
 * which wraps LayerSwitchContent in a sheet-shaped surface. Two non-UI helpers track the
 * navigation-bar inset height and turn an inset screen rectangle into map coordinates for offline
 * downloads.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.LocalMainFontFamily
import com.cyrolix.bikeapp.core.data.model.MapLayer
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import com.cyrolix.bikeapp.core.utils.toPx
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.preferences.UiDataStore.Toggles
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.common.PlusFeatureBadge
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackSubcategory
import com.cyrolix.bikeapp.ui.map.ManualLocationProvider
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import tech.bralafen.navigation.base.LatLonLocation
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlin.math.abs

/**
 * Fills the screen with a surface in the theme's primary color and delegates all content to
 * AirPollutionToggleContent.
 */
@Composable
fun AirPollutionSwitchScreen(
  toggles: Toggles,
  onBack: () -> Unit,
  onTogglesChange: (Toggles) -> Unit,
) {
  HtmlTextKt.SurfaceColumn(
    modifier = Modifier.fillMaxSize(),
    color = LocalBikeAppColors.current.primary,
  ) {
    AirPollutionToggleContent(toggles, onBack, onTogglesChange)
  }
}

/**
 * The whole row is toggleable, and its handler ignores the reported value and calls
 * onToggle(!enabled). The Switch also gets onToggle directly, so a tap on the switch reports the
 * switch's own new value. The settings icon has a separate clickable.
 */
@Composable
fun AirPollutionToggle(
  enabled: Boolean,
  hour: HourInDay,
  onToggle: (Boolean) -> Unit,
  onSettingsClick: () -> Unit,
  modifier: Modifier,
) {
  val role = Role.Switch
  // toggleable comes before the caller's modifier, so any padding passed in lies inside the
  // tappable area.
  Row(
    Modifier.toggleable(value = enabled, role = role, onValueChange = { onToggle(!enabled) }).then(modifier),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Icon(
      painter = painterResource(R.drawable.ic_pollution),
      contentDescription = null,
      modifier = Modifier.size(48.dp).padding(8.dp),
      tint = if (enabled) HtmlTextKt.getColors().primary else HtmlTextKt.getColors().icon,
    )
    Spacer(Modifier.width(8.dp))
    Column(
      Modifier.weight(1.0f, true),
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text = stringResource(R.string.pollution_caption),
        style = HtmlTextKt.getTextStyles().body,
      )
    }
    // Because clickable follows the 10dp padding, only the inner 28dp of this 48dp icon responds
    // to taps.
    Icon(
      painter = painterResource(R.drawable.settings_24),
      contentDescription = stringResource(R.string.layers),
      modifier = Modifier.size(48.dp).padding(10.dp).clickable(
        onClick = onSettingsClick,
      ),
      tint = HtmlTextKt.getColors().secondaryInteractive,
    )
    Switch(
      checked = enabled,
      onCheckedChange = onToggle,
      colors = HtmlTextKt.switchColors(),
    )
  }
}

/**
 * Full-screen primary-colored surface that forwards the group, callbacks and subcategory map to
 * LayerGroupContent.
 */
@Composable
fun LayerGroupScreen(
  group: MapLayerGroup,
  onBack: () -> Unit,
  onLayerToggle: (MapLayerGroup, Boolean) -> Unit,
  subcategories: PersistentMap<String, Any>,
) {
  HtmlTextKt.SurfaceColumn(
    modifier = Modifier.fillMaxSize(),
    color = LocalBikeAppColors.current.primary,
  ) {
    LayerGroupContent(group, onBack, onLayerToggle, subcategories)
  }
}

/**
 * Stateless overload: every value and callback comes in as a parameter. It draws a full-width,
 * content-height sheet with the top sheet shape, the cardSheet color and 12dp vertical spacing.
 */
@Composable
fun LayerSwitchScreen(
  toggles: Toggles,
  layerGroups: Resource,
  onHourChange: (HourInDay) -> Unit,
  onClose: () -> Unit,
  onLayerToggle: (MapLayer) -> Unit,
  onOpenAirPollution: () -> Unit,
  onAirQualityToggle: (Boolean) -> Unit,
  onHeatmapToggle: (Boolean) -> Unit,
  onLayerGroupToggle: (String, Boolean) -> Unit,
  onLayerGroupSettings: (String) -> Unit,
  onLayerGroupOpen: (String) -> Unit,
  onOfflineMapsClick: () -> Unit,
  airQualityAvailable: Boolean,
  heatmapAvailable: Boolean,
  modifier: Modifier,
  lockedFeatures: LayerSwitchViewModel.LockedFeatures,
  onUnlockClick: () -> Unit,
  onUnlockInfoClick: () -> Unit,
  onAirQualityInfoClick: () -> Unit,
  onHeatmapInfoClick: () -> Unit,
) {
  val cardSheet = LocalBikeAppColors.current.cardSheet
  val sheetTop = LocalBikeAppShapes.current.sheetTop
  HtmlTextKt.SurfaceColumn(
    modifier = modifier.fillMaxWidth(1.0f).wrapContentHeight(),
    shape = sheetTop,
    color = cardSheet,
    verticalArrangement = Arrangement.spacedBy(12.dp),
  ) {
    // Arguments are positional, so their order must match LayerSwitchContent's parameter list
    // exactly.
    LayerSwitchContent(
      toggles,
      layerGroups,
      onHourChange,
      onClose,
      onLayerToggle,
      onOpenAirPollution,
      onAirQualityToggle,
      onHeatmapToggle,
      onLayerGroupToggle,
      onLayerGroupSettings,
      onLayerGroupOpen,
      onOfflineMapsClick,
      airQualityAvailable,
      heatmapAvailable,
      lockedFeatures,
      onUnlockClick,
      onUnlockInfoClick,
      onAirQualityInfoClick,
      onHeatmapInfoClick,
    )
  }
}

/**
 * Draws a translucent white dashed rounded rectangle, inset 16dp on every side, over the box's
 * content. drawWithCache rebuilds the stroke only when the size changes. Dash and gap lengths are
 * each width/96, so a 960px-wide box gets 10px dashes with 10px gaps.
 */
@Composable
fun MapBorder() {
  Box(
    Modifier.fillMaxSize().drawWithCache {
      val inset = 16.dp.toPx()
      val stroke = Stroke(
        width = 2.dp.toPx(),
        pathEffect = PathEffect.dashPathEffect(
          floatArrayOf(size.width / 96.0f, size.width / 96.0f),
          0.0f,
        ),
      )
      onDrawWithContent {
        // Content is drawn first so the dashed border sits on top of it.
        drawContent()
        // Subtracting 2*inset from each dimension keeps the rectangle symmetric. For example, a
        // 1000×800px box at 16dp = 48px gives a 904×704px rectangle at (48, 48).
        drawRoundRect(
          color = Color(0x2CFFFFFF),
          topLeft = Offset(inset, inset),
          size = Size(size.width - 2 * inset, size.height - 2 * inset),
          cornerRadius = CornerRadius(inset, inset),
          style = stroke,
        )
      }
    },
  )
}

/**
 * The row's toggleable passes the new value straight through as onToggle(layer.id, it). A
 * FeedbackSubcategory, when given, supplies local drawables; otherwise the icon loads from the
 * layer's active or inactive URL.
 */
@Composable
fun MapLayer(
  layer: MapLayer,
  onToggle: (String, Boolean) -> Unit,
  modifier: Modifier,
  subcategory: FeedbackSubcategory?,
) {
  val id = layer.id
  val selected = layer.selected
  Row(
    Modifier.toggleable(
      value = selected,
      role = Role.Switch,
      onValueChange = { onToggle(id, it) },
    ).then(modifier),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    if (subcategory != null) {
      Image(
        painter = painterResource(if (selected) subcategory.selectedIcon else subcategory.icon),
        contentDescription = null,
        modifier = Modifier.size(32.dp),
      )
    } else {
      AsyncImage(
        model = if (selected) layer.iconActiveUrl else layer.iconInactiveUrl,
        contentDescription = null,
        modifier = Modifier.size(32.dp),
      )
    }
    Spacer(Modifier.width(16.dp))
    Text(
      text = layer.name,
      modifier = Modifier.weight(1.0f, true),
      style = LocalBikeAppTextStyles.current.body,
    )
    // A null onCheckedChange makes this Switch display-only, so a tap is handled once, by the
    // row's toggleable.
    Switch(
      checked = selected,
      onCheckedChange = null,
      colors = HtmlTextKt.switchColors(),
    )
  }
}

/**
 * Shows a group with a summary of how many of its layers are selected. The row and the Switch both
 * call onToggle(id, !selected), so either tap flips the group's current state.
 */
@Composable
fun MapLayerGroup(
  group: MapLayerGroup,
  onToggle: (String, Boolean) -> Unit,
  onSettingsClick: (String) -> Unit,
  modifier: Modifier,
) {
  val id = group.id
  val selected = group.selected
  Row(
    Modifier.toggleable(
      value = selected,
      role = Role.Switch,
      onValueChange = { onToggle(id, !selected) },
    ).then(modifier),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Icon(
      painter = painterResource(group.icon ?: R.drawable.layers_24),
      contentDescription = null,
      modifier = Modifier.size(48.dp).padding(8.dp),
      tint = if (selected) HtmlTextKt.getColors().primary else HtmlTextKt.getColors().icon,
    )
    Spacer(Modifier.width(8.dp))
    Column(
      Modifier.weight(1.0f, true),
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text = group.name ?: "LAYER-GROUP",
        style = HtmlTextKt.getTextStyles().body,
      )
      // Counts total and selected layers in one pass. For example, layers [on, off, on] give total
      // 3 and selectedCount 2, which fill the description template.
      val iterator = group.layers.iterator()
      var total = 0
      var selectedCount = 0
      while (iterator.hasNext()) {
        total++
        if (iterator.next().selected) {
          selectedCount++
        }
      }
      // When the group is off, the fixed "off" text is shown and the counts are not used.
      val description = if (selected) {
        stringResource(R.string.layer_toggle_description_template, selectedCount, total)
      } else {
        stringResource(
          R.string.layer_toggle_description_off,
        )
      }
      Text(
        text = description,
        color = secondaryTextColorForSurface(),
        fontSize = 13.sp,
        style = LocalBikeAppTextStyles.current.body,
      )
    }
    // The settings icon reports the group id; its clickable follows the padding, like the one in
    // AirPollutionToggle.
    Icon(
      painter = painterResource(R.drawable.settings_24),
      contentDescription = stringResource(R.string.layers),
      modifier = Modifier.size(48.dp).padding(10.dp).clickable(
        onClick = {
          onSettingsClick(
            id,
          )
        },
      ),
      tint = LocalBikeAppColors.current.secondaryInteractive,
    )
    Switch(
      checked = selected,
      onCheckedChange = { onToggle(id, !selected) },
      colors = HtmlTextKt.switchColors(),
    )
  }
}

/**
 * Circular 64dp style preview with a 3dp border, primary when selected and secondary-text color
 * otherwise, and a title underneath. It has no click handling of its own; any interaction comes
 * from the modifier passed in.
 */
@Composable
fun MapStyleToggle(
  imageRes: Int,
  titleRes: Int,
  selected: Boolean,
  modifier: Modifier,
  plusFeature: Boolean = false,
) {
  Column(
    modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    val borderColor = if (selected) HtmlTextKt.getColors().primary else HtmlTextKt.getColors().secondaryText
    Box(
      contentAlignment = Alignment.Center,
    ) {
      Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = Modifier.size(64.dp).border(3.dp, borderColor, CircleShape),
      )
    }
    Spacer(Modifier.height(8.dp))
    Row(
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Adds 4dp before the title only when the Plus badge follows it.
      if (plusFeature) {
        Spacer(Modifier.width(4.dp))
      }
      Text(
        text = stringResource(titleRes),
        style = HtmlTextKt.getTextStyles().body,
      )
      if (plusFeature) {
        // The badge height is 0.8× the body font size; a 15sp body gives a 12sp-tall badge.
        PlusFeatureBadge(
          HtmlTextKt.heightBySp(
            HtmlTextKt.getTextStyles().body.fontSize * 0.8,
          ).padding(start = 4.dp),
        )
      }
    }
  }
}

/**
 * Applies FlavorTheme and delegates to the view-model overload of OfflineMapManagerComponents.
 */
@Composable
fun OfflineMapManagerScreen(
  model: OfflineMapManagerViewModel,
  onBack: () -> Unit,
  onAddClick: () -> Unit,
) {
  FlavorTheme {
    OfflineMapManagerComponents(model, onBack, onAddClick)
  }
}

/**
 * Stateless manager screen. Each non-null message is shown once in a snackbar, and the rest of the
 * state goes to OfflineMapManagerComponents inside a scaffold with a back toolbar.
 */
@Composable
fun OfflineMapManagerScreenContent(
  items: ImmutableList<MapLayer>,
  usedSpace: Long,
  loading: Boolean,
  message: String?,
  onMessageShown: () -> Unit,
  onAddClick: () -> Unit,
  onItemToggle: (Boolean) -> Unit,
  onBack: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // remember keeps one host across recompositions, so a snackbar already showing is not lost.
  val snackbarHostState = remember { SnackbarHostState() }
  // Keyed on message: showSnackbar suspends until the snackbar is dismissed, and only then is
  // onMessageShown called so the caller can clear the message. If message changes first, the
  // effect restarts and onMessageShown is not called for the earlier message.
  LaunchedEffect(message) {
    if (message != null) {
      snackbarHostState.showSnackbar(message)
      onMessageShown()
    }
  }
  HtmlTextKt.CycleScaffold(
    modifier = modifier,
    topBar = { HtmlTextKt.BackToolbar(stringResource(R.string.offline_map_manage_title), onBack) },
    content = {
      OfflineMapManagerComponents(
        onAddClick,
        snackbarHostState,
        items,
        usedSpace,
        loading,
        onItemToggle,
      )
    },
  )
}

/**
 * Stateless selector screen that forwards location, style, polygon, name, error and callbacks to
 * OfflineMapSelectorComponents.
 */
@Composable
fun OfflineMapSelector(
  mapStyleUri: MapStyleUri?,
  location: LatLonLocation?,
  polygon: Polygon?,
  onSelectionChange: (String) -> Unit,
  name: String,
  onNameChange: (String) -> Unit,
  error: String?,
  onDownload: () -> Unit,
  onBack: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // One ManualLocationProvider instance is kept across recompositions and handed to the selector
  // components.
  val locationProvider = remember { ManualLocationProvider() }
  HtmlTextKt.CycleScaffold(
    modifier = modifier,
    topBar = { HtmlTextKt.BackToolbar(stringResource(R.string.offline_map_selector_title), onBack) },
    content = {
      OfflineMapSelectorComponents(
        location,
        mapStyleUri,
        error,
        locationProvider,
        onSelectionChange,
        name,
        onNameChange,
        onDownload,
        polygon,
      )
    },
  )
}

/**
 * Applies FlavorTheme and delegates to the view-model overload of OfflineMapSelectorComponents.
 */
@Composable
fun OfflineMapSelectorScreen(
  model: OfflineMapSelectorViewModel,
  onBack: () -> Unit,
) {
  FlavorTheme {
    OfflineMapSelectorComponents(model, onBack)
  }
}

/**
 * A toggle row for a Plus feature. When locked, tapping the row opens a Plus popup instead of
 * toggling; otherwise the row is toggleable and reports the new value. The Switch is display-only
 * in both cases.
 */
@Composable
fun PlusFeatureToggle(
  iconRes: Int,
  titleRes: Int,
  descriptionRes: Int,
  popupTextRes: Int,
  checked: Boolean,
  onCheckedChange: (Boolean) -> Unit,
  modifier: Modifier,
  locked: Boolean,
  onUnlockClick: () -> Unit,
) {
  val role = Role.Switch
  // Both row modifiers are built on every composition, but only one is applied.
  val toggleModifier = Modifier
    .toggleable(value = checked, role = role, onValueChange = onCheckedChange)
    .then(modifier)
  val popupState: MutableState<Boolean> = rememberPlusPopupState()
  val lockedModifier = Modifier
    .clickable { popupState.value = true }
    .then(modifier)
  // locked decides whether a tap toggles or only sets the popup state to true.
  val rowModifier = if (locked) lockedModifier else toggleModifier
  Box(
    contentAlignment = Alignment.TopStart,
  ) {
    Row(
      rowModifier,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.size(48.dp).padding(8.dp),
        tint = if (checked) HtmlTextKt.getColors().primary else HtmlTextKt.getColors().icon,
      )
      Spacer(Modifier.width(8.dp))
      Column(
        Modifier.weight(1.0f, true),
        horizontalAlignment = Alignment.Start,
      ) {
        Row(
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Text(
            text = stringResource(titleRes),
            style = HtmlTextKt.getTextStyles().body,
          )
          PlusFeatureBadge(
            HtmlTextKt.heightBySp(
              HtmlTextKt.getTextStyles().body.fontSize * 0.8,
            ).padding(start = 4.dp),
          )
        }
        Text(
          text = stringResource(descriptionRes),
          color = secondaryTextColorForSurface(),
          fontSize = 13.sp,
          style = HtmlTextKt.getTextStyles().body,
        )
      }
      Switch(
        checked = checked,
        onCheckedChange = null,
        colors = HtmlTextKt.switchColors(),
      )
    }
    // The popup is a Box sibling of the row, anchored at the top start. Its dismiss callback
    // resets the state to false, and its unlock action goes to onUnlockClick.
    PlusPopup(
      popupState.value,
      { popupState.value = false },
      stringResource(popupTextRes),
      onUnlockClick,
    )
  }
}

/**
 * Returns a state holding the bottom navigation-bar inset in dp. It starts at 0dp and updates
 * after every global layout of the activity's decor view. It stays 0dp when no activity or decor
 * view is available.
 */
@Composable
fun bottomAppBarHeight(): MutableState<Dp> {
  // remember returns the same state object on each recomposition, so callers reading .value see
  // listener updates.
  val height: MutableState<Dp> = remember { mutableStateOf(0.dp) }
  val density = LocalDensity.current
  val activity = LocalActivity.current
  val decorView: View? = activity?.window?.decorView
  val navigationBars = WindowInsets.navigationBars
  val viewTreeObserver: ViewTreeObserver? = decorView?.viewTreeObserver
  if (viewTreeObserver != null) {
    // Keyed on the observer: the listener is removed on dispose, or before it is re-added for a
    // new observer.
    DisposableEffect(viewTreeObserver) {
      // Keeps the height in sync with the bottom navigation bar inset after each layout pass
      val listener = ViewTreeObserver.OnGlobalLayoutListener {
        // getBottom returns pixels, which are converted to dp with the current density; 126px at
        // density 3 becomes 42dp.
        height.value = with(density) { navigationBars.getBottom(density).toDp() }
      }
      viewTreeObserver.addOnGlobalLayoutListener(listener)
      onDispose {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
      }
    }
  }
  return height
}

/**
 * Maps the corners of an inset screen rectangle (16dp sides, 36dp top, 44dp bottom margin, each
 * converted with toPx) to geographic points. They run clockwise from top-left, and the first point
 * is not repeated at the end. For example, a 1080×2000px view with insets of 48, 108 and 132px
 * gives corners (48,108), (1032,108), (1032,1868), (48,1868). The view needs a real width and
 * height, or the right and bottom edges end up at or below the left and top.
 */
fun computeDownloadPolygon(view: MapView): List<Point> {
  val mapboxMap = view.getMapboxMap()
  val top = 36.toPx(view.context).toDouble()
  val horizontal = 16.toPx(view.context).toDouble()
  val bottomMargin = 44.toPx(view.context).toDouble()
  val right = view.width - horizontal
  val bottom = view.height - bottomMargin
  return mapboxMap.coordinatesForPixels(
    arrayListOf(
      ScreenCoordinate(horizontal, top),
      ScreenCoordinate(right, top),
      ScreenCoordinate(right, bottom),
      ScreenCoordinate(horizontal, bottom),
    ),
  ).toList()
}

/**
 * View-model overload: starts loading, collects the model's flows, reads config flags and renders
 * the stateless overload only once toggles are available.
 */
@Composable
fun LayerSwitchScreen(
  model: LayerSwitchViewModel,
  onClose: () -> Unit,
  onOpenAirPollution: () -> Unit,
  onLayerGroupSettings: (String) -> Unit,
  onUnlockClick: () -> Unit,
  onUnlockInfoClick: () -> Unit,
  onOfflineMapsClick: () -> Unit,
  onAirQualityInfoClick: () -> Unit,
  onHeatmapInfoClick: () -> Unit,
  modifier: Modifier,
  layerGroupsEnabled: Boolean,
) {
  // The Unit key makes load run once when this enters composition, not on every recomposition.
  LaunchedEffect(Unit) {
    model.load()
  }
  // Starts as null, so nothing is drawn until the first toggles arrive.
  val togglesState = model.toggles.collectAsStateWithLifecycle(initialValue = null)
  // When layer groups are disabled, the flow is not collected and an empty Success is passed
  // instead.
  val layerGroups = if (layerGroupsEnabled) {
    model.layerGroups.collectAsStateWithLifecycle(Resource.loading()).value
  } else {
    Success(emptyList())
  }
  // Until the model emits, all four features are treated as locked.
  val lockedState = model.locked.collectAsStateWithLifecycle(
    LayerSwitchViewModel.LockedFeatures(true, true, true, true),
  )
  val toggles = togglesState.value
  if (toggles != null) {
    val configManager = model.configManager
    // These config values become the air-quality and heatmap availability flags, and are re-read
    // on each recomposition.
    val airQualityAvailable = configManager.get_QibYraw("air_quality_routing")
    val heatmapAvailable = configManager.get_QibYraw("global_heatmap_available")
    // Queried without using the result
    configManager.get_QibYraw("offline_map_available")
    // The lambdas adapt view-model methods to the callback parameters; their positions must match
    // the stateless overload's signature.
    LayerSwitchScreen(
      toggles,
      layerGroups,
      { model.setHour(it) },
      onClose,
      { model.toggleLayer(it) },
      onOpenAirPollution,
      { model.setAirQuality(it) },
      { model.setHeatmap(it) },
      { id: String, checked: Boolean -> model.setGroup(id, checked) },
      onLayerGroupSettings,
      { model.openGroup(it) },
      onOfflineMapsClick,
      airQualityAvailable,
      heatmapAvailable,
      modifier,
      lockedState.value,
      onUnlockClick,
      onUnlockInfoClick,
      onAirQualityInfoClick,
      onHeatmapInfoClick,
    )
  }
}
