/*
 * Builds the Compose form in which a user picks an avoid-segment reason, attaches photos and can
 * choose a valid-until date. DetourScreen is the entry point. It keeps three pieces of local
 * overlay state (date dialog, reason sheet and photo preview) plus a snackbar host, and places
 * DetourBaseScreen inside HybridScaffold. State flows down as DetourState and every user action
 * flows up through callbacks, so none of these functions change the form data themselves. Only the
 * Filling state yields form content, and reasonDrawableRes and reasonStringResource supply the
 * icon and label used by both the selector button and the reason list.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil3.compose.AsyncImage
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ButtonText
import com.cyrolix.bikeapp.core.CoilModel
import com.cyrolix.bikeapp.core.CoilUrl
import com.cyrolix.bikeapp.core.HybridScaffold
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.MainButton
import com.cyrolix.bikeapp.core.SelectorPopupRow
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.core.buttonTextColorForSurface
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Shows an add tile followed by one tile per photo in a single horizontally scrolling row; tapping
 * a tile only forwards the matching PhotoState to the caller's callbacks.
 */
@Composable
fun AddPhotoCarousel(
    photos: ImmutableList<PhotoState>,
    onAddClick: () -> Unit,
    onPhotoClick: (PhotoState) -> Unit,
    onRemoveClick: (PhotoState) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // Padding comes after horizontalScroll, so contentPadding belongs to the scrolled content and
    // moves with the tiles rather than staying fixed at the edges; tiles are spaced 8dp apart.
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    ) {
        // The add tile is always first, even when photos is empty, and has the same 180dp height
        // as the photo tiles so the row lines up.
        Column(
            modifier = Modifier
                .height(180.dp)
                .widthIn(min = 180.dp)
                .clickable(onClick = onAddClick)
                .clip(LocalBikeAppShapes.current.medium)
                .padding(8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.add_photos),
                contentDescription = stringResource(R.string.detour_add_photo),
                tint = LocalBikeAppColors.current.interactiveIcon,
            )
            Spacer(Modifier.height(8.dp))
            ButtonText(
                text = stringResource(R.string.detour_add_photo),
                color = LocalBikeAppColors.current.interactiveIcon,
            )
        }
        photos.forEach { photo ->
            // Local photos are shown from the device until their upload finishes
            val url = when (photo) {
                is PhotoState.Loading -> photo.localUri.toString()
                else -> (photo as PhotoState.Uploaded).url
            }
            // The item's callbacks hand back its CoilModel, but these lambdas ignore it and report
            // the PhotoState from the loop, so callers get the full state, including whether the
            // upload is still running.
            PhotoCarouselImageItem(
                model = CoilUrl(url),
                onPhotoClick = { onPhotoClick(photo) },
                onRemoveClick = { onRemoveClick(photo) },
                loading = photo is PhotoState.Loading,
                modifier = Modifier.height(180.dp),
            )
        }
    }
}

/**
 * Lays out the form body below the scaffold's top bar; only the top inset of contentPadding is
 * applied, and horizontal spacing comes from the fixed 16dp paddings inside.
 */
@Composable
fun DetourBaseScreen(
    state: DetourState,
    onBack: () -> Unit,
    onReasonClick: (AvoidSegmentDisplayableReason?) -> Unit,
    onInputChange: (AvoidSegmentInput) -> Unit,
    onValidUntilChange: (Instant?) -> Unit,
    onPhotoClick: (PhotoState) -> Unit,
    onAddPhotoClick: () -> Unit,
    onRemovePhoto: (PhotoState) -> Unit,
    onValidUntilClick: (Instant?) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // Found and Progress give a null input, which leaves the surface empty, so form content
    // appears only while the state is Filling.
    val input = when (state) {
        is DetourState.Filling -> state.input
        is DetourState.Found, is DetourState.Progress -> null
    }
    SurfaceColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(top = contentPadding.calculateTopPadding()),
        color = LocalBikeAppColors.current.primary,
    ) {
        if (input != null) {
            // With no reason chosen yet, the button shows R.drawable.empty and empty text, and a
            // tap still reports the null reason, which DetourScreen turns into OTHER.
            ReasonSelectorButton(
                icon = reasonDrawableRes(input.reason) ?: R.drawable.empty,
                text = reasonStringResource(input.reason).orEmpty(),
                onClick = { onReasonClick(input.reason) },
                modifier = Modifier.padding(16.dp),
            )
            // Opens the date dialog for the valid-until date; DetourScreen turns a null date into
            // now().
            ReasonSelectorButton(
                icon = R.drawable.clock_24,
                text = stringResource(R.string.feedback_valid_until),
                onClick = { onValidUntilClick(input.duration?.until) },
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            )
            AddPhotoCarousel(
                photos = input.photoUrls,
                onAddClick = onAddPhotoClick,
                onPhotoClick = onPhotoClick,
                onRemoveClick = onRemovePhoto,
                contentPadding = PaddingValues(horizontal = 16.dp),
            )
            // The search button shows while there is input (DetourComponentsLambda20).
            MainButton(onSubmit, stringResource(R.string.detour_search_action), Modifier.padding(16.dp))
        }
    }
}

/**
 * Lists a fixed set of eight reasons and marks the one equal to reason as selected, in medium
 * weight; a null reason leaves every row unselected.
 */
@Composable
fun DetourReasonList(
    reason: AvoidSegmentDisplayableReason?,
    onReasonSelected: (AvoidSegmentDisplayableReason) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // remember keeps the same list across recompositions; the order written here, not the
        // declaration order of the reason type, decides the display order.
        val reasons = remember {
            persistentListOf(
                AvoidSegmentDisplayableReason.MISSING_PATH,
                AvoidSegmentDisplayableReason.PHYSICAL_BARRIER,
                AvoidSegmentDisplayableReason.OVERGROWN_PATH,
                AvoidSegmentDisplayableReason.CONSTRUCTION_WORK,
                AvoidSegmentDisplayableReason.LEGAL_RESTRICTION,
                AvoidSegmentDisplayableReason.BAD_SURFACE,
                AvoidSegmentDisplayableReason.STEEP_SLOPE,
                AvoidSegmentDisplayableReason.OTHER,
            )
        }
        Text(
            text = stringResource(R.string.detour_issue_empty_state),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp),
            color = primaryTextColorForSurface(),
            fontSize = 20.sp,
            style = LocalBikeAppTextStyles.current.toolbarTitle,
        )
        // Arguments go by position: icon, label, an empty third string, the selected flag, the
        // click handler and the modifier; a missing icon or label falls back to R.drawable.empty
        // or "".
        reasons.forEach { item ->
            SelectorPopupRow(
                reasonDrawableRes(item) ?: R.drawable.empty,
                reasonStringResource(item) ?: "",
                "",
                item == reason,
                { onReasonSelected(item) },
                Modifier.fillMaxWidth(),
                fontWeight = if (item == reason) FontWeight.Medium else FontWeight.Normal,
            )
        }
    }
}

/**
 * Owns the form's overlays: the date dialog, reason sheet and photo preview are each shown while
 * their state is non-null and closed by setting it back to null. now defaults to the system clock;
 * supplying another lambda changes both the value used to open the dialog and which days are
 * selectable.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalTime::class)
@Composable
fun DetourScreen(
    state: DetourState,
    onBack: () -> Unit,
    onInputChange: (AvoidSegmentInput) -> Unit,
    onValidUntilChange: (Instant?) -> Unit,
    onReasonSelected: (AvoidSegmentDisplayableReason) -> Unit,
    onAddPhotoClick: () -> Unit,
    onRemovePhoto: (PhotoState) -> Unit,
    onErrorShown: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
    now: () -> Instant = { Clock.System.now() },
) {
    // The date picker is shown while this holds a value
    val datePickerDate = remember { mutableStateOf<Instant?>(null) }
    // The reason sheet is shown while this holds a value
    val reasonSheet = remember { mutableStateOf<AvoidSegmentDisplayableReason?>(null) }
    // Holds the photo shown in the preview dialog; null means no preview.
    val photoPreview = remember { mutableStateOf<PhotoState?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }

    // Only Filling carries an error; every other state yields a null errorMessage, which skips the
    // snackbar.
    val error = (state as? DetourState.Filling)?.error
    val errorMessage = error?.let { stringResource(it) }
    // Keyed on the message: showSnackbar suspends until the snackbar is dismissed or times out,
    // and only then is onErrorShown called. If the message changes while one is showing, the
    // effect restarts and onErrorShown is not called for the old one; a key that stays equal does
    // not relaunch the effect.
    LaunchedEffect(errorMessage) {
        if (errorMessage != null) {
            snackbarHostState.showSnackbar(errorMessage)
            onErrorShown()
        }
    }

    // Arguments go by position: the modifier, the toolbar title and the snackbar host. In the
    // body, a null reason from onReasonClick becomes OTHER and a null valid-until becomes now(),
    // because the sheet and the dialog open only on a non-null value.
    HybridScaffold(
        modifier,
        {
            Text(
                text = stringResource(R.string.detour_close),
                style = LocalBikeAppTextStyles.current.toolbarTitle,
            )
        },
        { SnackbarHost(snackbarHostState) },
    ) { padding ->
        DetourBaseScreen(
            state = state,
            onBack = onBack,
            onReasonClick = { reasonSheet.value = it ?: AvoidSegmentDisplayableReason.OTHER },
            onInputChange = onInputChange,
            onValidUntilChange = onValidUntilChange,
            onPhotoClick = { photoPreview.value = it },
            onAddPhotoClick = onAddPhotoClick,
            onRemovePhoto = onRemovePhoto,
            onValidUntilClick = { datePickerDate.value = it ?: now() },
            onSubmit = onSubmit,
            contentPadding = padding,
        )
    }

    // Any non-null datePickerDate opens the dialog; the picker's own state, not that value,
    // supplies the chosen date.
    if (datePickerDate.value != null) {
        // DatePicker passes the UTC start of each day, so a day is selectable only if its midnight
        // is not before now. At 10:00 UTC, that day's 00:00 fails the test, so the next day is the
        // first one enabled.
        val selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                utcTimeMillis >= now().toEpochMilliseconds()
        }
        val datePickerState = rememberDatePickerState(selectableDates = selectableDates)
        // derivedStateOf makes readers recompose only when the boolean flips, not on every
        // selection change; OK stays disabled until a day is picked.
        val confirmEnabled = remember { derivedStateOf { datePickerState.selectedDateMillis != null } }
        // One colors object is passed to both the dialog and the picker so that their container
        // colours match.
        val colors = DatePickerDefaults.colors(containerColor = LocalBikeAppColors.current.container)
        DatePickerDialog(
            onDismissRequest = { datePickerDate.value = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        datePickerState.selectedDateMillis?.let {
                            // The reported value is the UTC midnight of the picked day, turned
                            // into an Instant.
                            onValidUntilChange(Instant.fromEpochMilliseconds(it))
                        }
                        datePickerDate.value = null
                    },
                    enabled = confirmEnabled.value,
                ) {
                    // Platform OK and Cancel strings are used, so both labels follow the system
                    // locale.
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { datePickerDate.value = null }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            colors = colors,
        ) {
            DatePicker(state = datePickerState, colors = colors)
        }
    }

    if (reasonSheet.value != null) {
        // skipPartiallyExpanded makes the sheet open fully expanded instead of stopping at partial
        // height.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = { reasonSheet.value = null },
            sheetState = sheetState,
            dragHandle = { BottomSheetDefaults.DragHandle() },
        ) {
            // Passing the sheet's value marks that reason as selected; picking a row reports it
            // upward and closes the sheet in the same click.
            DetourReasonList(
                reason = reasonSheet.value,
                onReasonSelected = {
                    onReasonSelected(it)
                    reasonSheet.value = null
                },
            )
        }
    }

    // Copying the state's value into a local val lets the null check and the when below smart-cast
    // it, since value is a property that could change between reads.
    val photo = photoPreview.value
    if (photo != null) {
        Dialog(onDismissRequest = { photoPreview.value = null }) {
            // Uses the same choice as the carousel: a photo still uploading is shown from its
            // local URI, and an uploaded one from its URL.
            val url = when (photo) {
                is PhotoState.Loading -> photo.localUri.toString()
                else -> (photo as PhotoState.Uploaded).url
            }
            AsyncImage(model = url, contentDescription = null)
        }
    }
}

/**
 * Draws one photo tile: the image, a round delete button in the top-right corner and, while
 * loading is true, a centred spinner over it. Both callbacks receive the same model that is drawn.
 */
@Composable
fun PhotoCarouselImageItem(
    model: CoilModel,
    onPhotoClick: (CoilModel) -> Unit,
    onRemoveClick: (CoilModel) -> Unit,
    loading: Boolean,
    modifier: Modifier,
) {
    Box(modifier = modifier) {
        AsyncImage(
            model = model.model,
            contentDescription = null,
            modifier = Modifier
                .clickable { onPhotoClick(model) }
                .clip(LocalBikeAppShapes.current.medium),
        )
        // The modifier order gives a 32dp circle set 6dp in from the corner. The inner 4dp padding
        // comes before clickable, so the tap area and the white icon are the inner 24dp (32 −
        // 2×4).
        Image(
            painter = painterResource(R.drawable.delete_material_24),
            contentDescription = stringResource(R.string.remove_photo_dialog_message),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(6.dp)
                .size(32.dp)
                .background(LocalBikeAppColors.current.secondaryInteractive, CircleShape)
                .padding(4.dp)
                .clickable { onRemoveClick(model) },
            colorFilter = ColorFilter.tint(Color.White),
        )
        if (loading) {
            // Drawn last in the Box, so the spinner sits on top of the image until loading turns
            // false.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(64.dp)
                    .align(Alignment.Center),
            )
        }
    }
}

/**
 * A bordered, rounded tap target showing the current reason's icon and label; Role.Button marks it
 * as a button for accessibility services.
 */
@Composable
fun ReasonSelectorButton(
    @DrawableRes icon: Int,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The border, clip and clickable share the medium shape, so the outline and the clipped ripple
    // match. Inner padding is 8dp vertical, 12dp at the start and 18dp at the end.
    Box(
        modifier = modifier
            .border(1.dp, LocalBikeAppColors.current.separator, LocalBikeAppShapes.current.medium)
            .clip(LocalBikeAppShapes.current.medium)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(vertical = 8.dp)
            .padding(start = 12.dp, end = 18.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative, with no content description, since the text beside it
            // already names the reason; its tint follows the surface's button text colour.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(44.dp),
                colorFilter = ColorFilter.tint(buttonTextColorForSurface()),
            )
            Spacer(Modifier.width(8.dp))
            Column(verticalArrangement = Arrangement.Center) {
                Text(
                    text = text,
                    color = primaryTextColorForSurface(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W500,
                )
            }
        }
    }
}

/**
 * Returns the same road_closure drawable for every reason and null for no reason, which callers
 * swap for R.drawable.empty. The when has no else branch, so a new reason value must get a branch
 * here before the code compiles.
 */
@DrawableRes
fun reasonDrawableRes(reason: AvoidSegmentDisplayableReason?): Int? =
    when (reason) {
        null -> null
        AvoidSegmentDisplayableReason.MISSING_PATH,
        AvoidSegmentDisplayableReason.PHYSICAL_BARRIER,
        AvoidSegmentDisplayableReason.CONSTRUCTION_WORK,
        AvoidSegmentDisplayableReason.LEGAL_RESTRICTION,
        AvoidSegmentDisplayableReason.BAD_SURFACE,
        AvoidSegmentDisplayableReason.STEEP_SLOPE,
        AvoidSegmentDisplayableReason.OVERGROWN_PATH,
        AvoidSegmentDisplayableReason.OTHER -> R.drawable.road_closure
    }

/**
 * Marked composable only because stringResource reads the current configuration. Null gives null,
 * which callers turn into an empty string. Like reasonDrawableRes, it lists every reason without
 * an else branch.
 */
@Composable
fun reasonStringResource(reason: AvoidSegmentDisplayableReason?): String? =
    when (reason) {
        null -> null
        AvoidSegmentDisplayableReason.MISSING_PATH -> stringResource(R.string.detour_issue_missing_path)
        AvoidSegmentDisplayableReason.PHYSICAL_BARRIER -> stringResource(R.string.detour_issue_physical_barrier)
        AvoidSegmentDisplayableReason.CONSTRUCTION_WORK -> stringResource(R.string.detour_issue_construction_work)
        AvoidSegmentDisplayableReason.LEGAL_RESTRICTION -> stringResource(R.string.detour_issue_legal_restriction)
        AvoidSegmentDisplayableReason.BAD_SURFACE -> stringResource(R.string.detour_issue_bad_surface)
        AvoidSegmentDisplayableReason.STEEP_SLOPE -> stringResource(R.string.detour_issue_steep_slope)
        AvoidSegmentDisplayableReason.OVERGROWN_PATH -> stringResource(R.string.detour_issue_overgrown_path)
        AvoidSegmentDisplayableReason.OTHER -> stringResource(R.string.detour_issue_other)
    }
