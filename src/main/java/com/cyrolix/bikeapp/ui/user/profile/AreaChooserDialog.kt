/*
 * Lets the user pick an area from countries grouped by a search query and shows it in a modal
 * bottom sheet, and also has the screens for cropping a profile picture. The search text lives in
 * the dialog's state and picks which DAO flow is collected. The collected country groups go down
 * through the sheet, content, one AreaGroup per country and one AreaItem per area. A tap on an
 * area goes back up through onAreaSelected, which marks the radio button and sends a fragment
 * result. For cropping, CropProfileImageScreen keeps the last rectangle that ProfileImageCropper
 * reported and hands it to onCrop only when OK is pressed.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.compose.content
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.data.local.AreaDao_Impl
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.ui.FlavorTheme
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.map
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.composables.core.ModalBottomSheet
import com.composables.core.Scrim
import com.composables.core.Sheet
import com.composables.core.SheetDetent
import com.composables.core.rememberModalBottomSheetState
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BottomSheetHandle
import com.cyrolix.bikeapp.core.ExpandableSurfaceCard
import com.cyrolix.bikeapp.core.HybridScaffold
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.SurfaceCardSheet
import com.cyrolix.bikeapp.core.surfaceCardDefaults
import com.cyrolix.bikeapp.data.model.CountryWithAreas
import com.cyrolix.bikeapp.ui.common.HalfExpanded
import kotlinx.collections.immutable.ImmutableList

class AreaChooserDialog : DialogFragment() {
    /**
     * Set in onAttach, which runs before onCreateView, so the content lambda can read it; reading
     * it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var areaDao: AreaDao_Impl

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // setStyle only takes effect if it is called before the dialog is created, and onAttach
        // comes first. With no frame and a translucent theme, the Compose sheet draws its own
        // scrim and background.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)

        areaDao = requireBikeAppComponent().areaDao()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = content {
        FlavorTheme {
            // Plain remember, not rememberSaveable, so the highlighted area is lost when the view
            // is recreated.
            val selectedArea = remember { mutableStateOf<Area?>(null) }

            val query = remember { mutableStateOf("") }
            // Re-queried whenever the search text changes
            val areasFlow = remember(query.value) {
                // The sheet composables take an ImmutableList, so each emitted list is converted
                // here.
                areaDao.areasFlow(query.value).map { countries -> countries.toPersistentList() }
            }

            // Starts with an empty list, so no groups show until the DAO emits. Collection runs
            // only while the lifecycle is at least STARTED.
            val areas = areasFlow.collectAsStateWithLifecycle(
                initialValue = persistentListOf(),
            ).value
            // The callbacks are wrapped in remember so their identity stays the same across
            // recompositions. onDismiss is bound to the fragment's dismiss, so hiding the sheet
            // closes the dialog.
            AreaChooserBottomSheet(
                selectedArea = selectedArea.value,
                query = query.value,
                onQueryChange = remember { { query.value = it } },
                areaList = areas,
                // The profile editor (EditProfileClickListener kind 6) takes the area from "area-result-event".
                onAreaSelected = remember(this@AreaChooserDialog) {
                    { item ->
                        selectedArea.value = item
                        // Every tap sends a result under the same key, and the dialog does not
                        // close itself, so the user can tap another area and the radio mark moves
                        // to it.
                        setFragmentResult("area-result-event", bundleOf("area-id" to item.id))
                    }
                },
                onDismiss = remember(this@AreaChooserDialog) { ::dismiss },
            )
        }
    }
}

@Composable
fun AreaChooserBottomSheet(
  selectedArea: Area?,
  query: String,
  onQueryChange: (String) -> Unit,
  areaList: ImmutableList<CountryWithAreas>,
  onAreaSelected: (Area) -> Unit,
  onDismiss: () -> Unit,
) {
  // The sheet opens half expanded. The Hidden detent lets a drag down close the sheet, which calls
  // onDismiss.
  val state =
    rememberModalBottomSheetState(
      initialDetent = HalfExpanded,
      detents = listOf(SheetDetent.Hidden, HalfExpanded, SheetDetent.FullyExpanded),
    )
  ModalBottomSheet(state = state, onDismiss = onDismiss) {
    // Scrim is placed before Sheet, so it is drawn behind it and covers the rest of the screen.
    Scrim()
    // Keeps the sheet clear of the safe drawing insets except at the bottom edge
    Sheet(
      modifier =
        Modifier.padding(
          WindowInsets.safeDrawing
            .exclude(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
            .asPaddingValues()
        )
    ) {
      AreaChooserBottomSheetContent(selectedArea, query, onQueryChange, areaList, onAreaSelected)
    }
  }
}

@Composable
fun AreaChooserBottomSheetContent(
  selectedArea: Area?,
  query: String,
  onQueryChange: (String) -> Unit,
  areaList: ImmutableList<CountryWithAreas>,
  onAreaSelected: (Area) -> Unit,
) {
  // The Sheet's padding leaves out the bottom insets, so the navigation bar and the keyboard are
  // handled here. This keeps the search field and list above the keyboard.
  Column(
    modifier =
      Modifier.background(LocalBikeAppColors.current.cardSheet, LocalBikeAppShapes.current.sheetTop)
        .navigationBarsPadding()
        .imePadding(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Spacer(Modifier.height(4.dp))
    // The handle is centred between two 4dp gaps no matter how the column aligns its other
    // children.
    BottomSheetHandle(Modifier.align(Alignment.CenterHorizontally))
    Spacer(Modifier.height(4.dp))
    SurfaceCardSheet(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
      // The field is fully controlled: each keystroke goes through onQueryChange to the dialog's
      // query state, which swaps the DAO flow and refreshes areaList.
      OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier =
          Modifier.fillMaxWidth().padding(horizontal = LocalBikeAppDimensions.current.paddingHorizontal),
        placeholder = { Text(stringResource(R.string.profile_edit_area_search_placeholder)) },
        shape = LocalBikeAppShapes.current.large,
      )
      LazyColumn(
        verticalArrangement = Arrangement.spacedBy(LocalBikeAppDimensions.current.contentSpacing)
      ) {
        // No key is given, so each group's remembered expansion state is tied to its index in the
        // list and not to its country. When the query changes, a new country landing at an index
        // inherits that index's open or closed state.
        items(areaList) { countryWithAreas ->
          AreaGroup(
            selectedArea = selectedArea,
            areas = countryWithAreas,
            onAreaSelected = onAreaSelected,
          )
        }
      }
    }
  }
}

@Composable
fun AreaGroup(
  selectedArea: Area?,
  areas: CountryWithAreas,
  onAreaSelected: (Area) -> Unit,
  modifier: Modifier = Modifier,
  expanded: Boolean = false,
) {
  // expanded is read only on the first composition, and later values of the parameter are ignored.
  // With the default false, every group starts collapsed and toggles on each header click.
  var isExpanded by remember { mutableStateOf(expanded) }
  // In the header, the country name's weight of 1f pushes the map icon to the end. The body lists
  // every area of the country as its own selectable row.
  ExpandableSurfaceCard(
    expanded = isExpanded,
    onClick = { isExpanded = !isExpanded },
    modifier = modifier.surfaceCardDefaults(),
    header = {
      Text(areas.country.name, Modifier.weight(1f))
      Icon(
        painter = painterResource(R.drawable.ic_map_24),
        contentDescription = stringResource(R.string.profile_edit_area_show_locations),
      )
    },
    content = {
      areas.areas.forEach { area -> AreaItem(selectedArea, area, onAreaSelected) }
    },
  )
}

@Composable
fun AreaItem(
  selectedArea: Area?,
  area: Area,
  onAreaClick: (Area) -> Unit,
  modifier: Modifier = Modifier,
) {
  // The whole row, at least 36dp tall, takes the click, which is why the RadioButton gets a null
  // onClick.
  Row(
    modifier = modifier.fillMaxWidth().heightIn(36.dp).clickable { onAreaClick(area) },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(text = area.name, style = LocalBikeAppTextStyles.current.body)
    // The weighted spacer takes the leftover width, so the radio button sits at the row's end.
    Spacer(Modifier.width(8.dp).weight(1f))
    // Selection uses Area's equals, so the mark follows whichever area the dialog last stored.
    RadioButton(selected = area == selectedArea, onClick = null)
  }
}

@Composable
fun CropProfileImageScreen(
  bitmap: Bitmap,
  onCancel: () -> Unit,
  onCrop: (imageCoordinates: Rect) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Holds Rect.Zero until the cropper reports a rectangle, and OK sends whatever value is here at
  // that moment.
  val cropArea = remember { mutableStateOf(Rect.Zero) }
  HybridScaffold(
    modifier = modifier,
    utilityHeader = {
      Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        TextButton(onClick = onCancel) { Text(stringResource(android.R.string.cancel)) }
        // For a 1200×800 bitmap, the cropper reports Rect(0, 0, 1200, 800), in bitmap pixels and
        // not screen pixels.
        TextButton(onClick = { onCrop(cropArea.value) }) {
          Text(stringResource(android.R.string.ok))
        }
      }
    },
    content = { ProfileImageCropper(bitmap = bitmap, onCrop = { cropArea.value = it }) },
  )
}

@Composable
fun ProfileImageCropper(bitmap: Bitmap, onCrop: (Rect) -> Unit, modifier: Modifier = Modifier) {
  // Converted once per bitmap instance, not on every recomposition.
  val imageBitmap = remember(bitmap) { bitmap.asImageBitmap() }
  // The ratio is width over height: for 1200×800 it is 1.5. With matchHeightConstraintsFirst
  // false, the box fills the available width first and takes height = width / 1.5.
  BoxWithConstraints(
    modifier =
      modifier.aspectRatio(bitmap.width.toFloat() / bitmap.height, matchHeightConstraintsFirst = false)
  ) {
    Image(bitmap = imageBitmap, contentDescription = null, modifier = Modifier.fillMaxSize())
    // Keyed on the bitmap, so it runs once per new image and reports the full image bounds as the
    // crop rectangle.
    LaunchedEffect(bitmap) {
      onCrop(Rect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()))
    }
  }
}
