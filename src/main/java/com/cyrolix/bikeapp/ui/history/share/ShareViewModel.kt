/*
 * Renders a ride's statistics over a chosen background picture into a shareable bitmap and exposes
 * it as state for the share screen. The ride record comes from the repository keyed by headerId.
 * Its map image, its photos and any uploaded pictures form the candidate backgrounds, and each one
 * gets a PicturePreview whose bitmap flow starts in loading. A new preview list, a page selection
 * or a changed property set calls generateImage, which cancels any render in flight and launches
 * generateImageToShare with a snapshot of the selected background, properties and theme. That
 * method inflates a detached layout, fills up to six stat slots, loads the picture through Coil,
 * draws the view into a bitmap and writes Success or error into the matching preview, which
 * imageToShare follows. The Suppress annotation lets this file reference declarations whose
 * visibility Kotlin would otherwise reject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.history.share

import android.net.Uri
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess

import android.app.Application
import android.graphics.Bitmap
import android.os.Build
import android.text.style.AbsoluteSizeSpan
import android.text.style.MetricAffectingSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.text.scale
import androidx.core.view.drawToBitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.request.transitionFactory
import coil3.transition.Transition

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.averageSpeed
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.setImageTintResource
import com.cyrolix.bikeapp.cyclenow.UploadImageUseCase
import com.cyrolix.bikeapp.databinding.ItemChallengeBinding
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.dbtasks.RecordRepository
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.EnergyFormatter

import timber.log.Timber

import java.util.concurrent.CancellationException

/**
 * The formatters turn raw ride values into value and unit text, the repository supplies the
 * record, and uploadImage backs addPicture.
 */
class ShareViewModel(
    application: Application,
    private val distanceFormatter: DistanceFormatter,
    private val durationFormatter: DurationFormatter,
    private val energyFormatter: EnergyFormatter,
    private val recordRepository: RecordRepository,
    private val uploadImage: UploadImageUseCase
) : AndroidViewModel(application) {

    /**
     * These are the stats that can appear on the image. entries.size, which is six, also bounds
     * the slot loops in generateImageToShare and matches the six slots getPropertyView can return.
     */
    enum class RidePropertyType {
        DISTANCE, DURATION, AVG_SPEED, MAX_SPEED, ELEVATION_GAIN, ENERGY
    }

    companion object {
        /**
         * These are selected when the screen opens. With three entries the image uses the compact
         * layout, because the full-size layout starts above three properties.
         */
        val DEFAULT_PROPERTIES = listOf(
            RidePropertyType.DISTANCE,
            RidePropertyType.DURATION,
            RidePropertyType.AVG_SPEED
        )
    }

    /**
     * This is the render in flight. generateImage cancels it before launching another, so normally
     * only the latest selection writes a result.
     */
    private var generateImageJob: Job? = null
    val headerId = MutableStateFlow<Long?>(null)
    /**
     * flatMapLatest drops the previous id's record flow when headerId changes. Until a record
     * arrives the value is null, and generateImageToShare then posts an error.
     */
    val rideRecord = headerId.flatMapLatest {
        recordRepository.getRecord(it)
    }.stateIn(viewModelScope, started = SharingStarted.Eagerly, null)

    /** Pictures the user added on this screen (uploaded; their image URLs). */
    private val addedPictures = MutableStateFlow<List<String>>(emptyList())

    /** The ride's map image and photos (as MergedFlowCollector lists them), then the added pictures. */
    val images = combine(rideRecord, addedPictures) { record, added ->
            listOfNotNull(record?.staticImageUrl) + record?.imageUrls.orEmpty() + added
        }
        .stateIn(viewModelScope, started = SharingStarted.Eagerly, emptyList())

    /**
     * Order matters because slots are filled in list order, so a property toggled on lands in the
     * last used slot.
     */
    val selectedPropertyTypes = MutableStateFlow(DEFAULT_PROPERTIES)

    /**
     * Each emission of images builds fresh PicturePreview objects that all start in loading, so
     * bitmaps rendered for the old list are not carried over.
     */
    val picturePreviews = images.map {
        it.map {
            PicturePreview(it, MutableStateFlow(Resource.loading()))
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * background is the image URL handed to Coil. image holds that background's render state and
     * is written by updateActualImage and deprecatePictures.
     */
    class PicturePreview(val background: String, val image: MutableStateFlow<Resource<Bitmap?>>)

    /**
     * generateImage reads this as a snapshot. Writing it does not start a new render within this
     * class, so a later generateImage call is needed for the change to show.
     */
    val _isInvertedTheme = MutableStateFlow(false)
    val isInvertedTheme = _isInvertedTheme.asStateFlow()

    /**
     * This is an index into both images and picturePreviews. generateImage logs and skips when it
     * is out of range, for example 0 while the list is still empty.
     */
    val selectedImagePosition = MutableStateFlow(0)

    init {
        // Each new preview list, such as when the record loads or a picture is added, renders the
        // selected background again. The collector lives as long as viewModelScope.
        viewModelScope.launch {
            picturePreviews.collect { generateImage() }
        }
    }

    /**
     * Every preview goes back to loading but keeps its old bitmap as data, so the UI can keep
     * showing it. Callers then regenerate only the selected preview.
     */
    fun deprecatePictures() {
        picturePreviews.value.forEach {
            it.image.value = Loading(it.image.value.data)
        }
    }

    /** Uploads a picture the user chose (v4/images) and adds it as a background for the image. */
    suspend fun addPicture(uri: Uri) {
        // Only a success with a non-null imageUrl adds a picture. Appending it changes images,
        // which rebuilds picturePreviews and triggers a new render through the init collector.
        when (val result = uploadImage(uri)) {
            is ApiSuccess -> result.data.imageUrl?.let { addedPictures.value = addedPictures.value + it }
            else -> Timber.w("picture upload failed: %s", result)
        }
    }

    /** The pager's page [position] becomes the image's background. */
    fun selectPicture(position: Int) {
        selectedImagePosition.value = position
        // Renders are per position, so switching pages renders the newly selected background, and
        // imageToShare switches to that preview's flow.
        generateImage()
    }

    fun generateImage() {
        // All inputs are read before launching, so the job renders one consistent snapshot even if
        // state changes while it runs.
        val imageForBackground = selectedImagePosition.value
        val images = images.value
        val properties = selectedPropertyTypes.value
        val isInvertedTheme = isInvertedTheme.value
        if (imageForBackground !in images.indices) {
            Timber.e("imageForBackground not selected")
            return
        }
        // Cancelling the older job surfaces as a CancellationException in generateImageToShare.
        // That exception is only logged, so a render cancelled at a suspension point posts no
        // result.
        generateImageJob?.cancel()
        generateImageJob = viewModelScope.launch {
            generateImageToShare(
                images[imageForBackground],
                imageForBackground,
                properties,
                isInvertedTheme
            )
        }
    }

    /**
     * Each flag's initial value comes from DEFAULT_PROPERTIES, so it matches selectedPropertyTypes
     * before the first mapping runs. The five flags below follow the same pattern.
     */
    val showDistance = selectedPropertyTypes.map { it.contains(RidePropertyType.DISTANCE) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            RidePropertyType.DISTANCE in DEFAULT_PROPERTIES
        )

    val showDuration = selectedPropertyTypes.map { it.contains(RidePropertyType.DURATION) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            RidePropertyType.DURATION in DEFAULT_PROPERTIES
        )
    
    val showAvgSpeed = selectedPropertyTypes.map { it.contains(RidePropertyType.AVG_SPEED) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            RidePropertyType.AVG_SPEED in DEFAULT_PROPERTIES
        )

    val showMaxSpeed = selectedPropertyTypes.map { it.contains(RidePropertyType.MAX_SPEED) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            RidePropertyType.MAX_SPEED in DEFAULT_PROPERTIES
        )

    val showElevationGain = selectedPropertyTypes.map { it.contains(RidePropertyType.ELEVATION_GAIN) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            RidePropertyType.ELEVATION_GAIN in DEFAULT_PROPERTIES
        )

    val showEnergy = selectedPropertyTypes.map { it.contains(RidePropertyType.ENERGY) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            RidePropertyType.ENERGY in DEFAULT_PROPERTIES
        )

    /**
     * Follows the preview at the selected position and re-subscribes to its image flow whenever
     * the list or the position changes. An out-of-range position yields loading, and Lazily keeps
     * this idle until it is first collected.
     */
    val imageToShare = combine(picturePreviews, selectedImagePosition) { images, position ->
        images.getOrNull(position)?.image ?: flowOf(Resource.loading())
    }.flatMapLatest { it }.stateIn(viewModelScope, SharingStarted.Lazily, Resource.loading())

    /**
     * Renders one background with the given properties. The result goes only to the preview at
     * position, so callers pass the index the background came from.
     */
    suspend fun generateImageToShare(
        selectedBackground: String,
        position: Int,
        properties: List<RidePropertyType>,
        isInverted: Boolean
    ) {
        // Property slots of the sharable layout, in display order
        fun getPropertyView(binding: ItemChallengeBinding, index: Int): TripItemBinding? =
            with(binding) {
                // Returns a binding for slots 0 to 5 and null beyond that, so loops up to the
                // enum's size cover every slot. Each cast throws if that field is not a
                // TripItemBinding.
                when (index) {
                0 -> challengeYourValue as TripItemBinding
                1 -> disciplineLogo as TripItemBinding
                2 -> groupTeam as TripItemBinding
                3 -> challengeLogo as TripItemBinding
                4 -> challengeTitle as TripItemBinding
                5 -> challengeProgressBar as TripItemBinding
                else -> null
                }
            }

        // Marks this preview as loading while keeping its previous bitmap. getOrNull ignores a
        // position that is outside the current list.
        picturePreviews.value.getOrNull(position)?.image?.let { it.value = Loading(it.value.data) }

        val record = rideRecord.value
        if (record == null) {
            updateActualImage(Resource.error(), position)
            return
        }

        val distance = record.distance
        val duration = record.duration

        // The layout is inflated with no parent, so the view stays detached and has no size until
        // it is measured below.
        val application = getApplication<Application>()
        val contentView = LayoutInflater.from(application)
            .inflate(R.layout.view_ride_sharable, null, false)

        // Each lookup throws with the missing view's resource name before the binding is built.
        val flPropertiesHelper = contentView.findViewById<Flow>(R.id.flow_properties)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.flow_properties))
        contentView.findViewById<Guideline>(R.id.guideline_center)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.guideline_center))
        val containerGradientBottom = contentView.findViewById<ImageView>(R.id.iv_gradientBottom)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.iv_gradientBottom))
        val containerGradientBottomFull = contentView.findViewById<ImageView>(R.id.iv_gradientBottomFromFull)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.iv_gradientBottomFromFull))
        val containerGradientLogo = contentView.findViewById<ImageView>(R.id.iv_gradientLogo)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.iv_gradientLogo))
        val imageView = contentView.findViewById<ImageView>(R.id.iv_image)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.iv_image))
        val logoView = contentView.findViewById<ImageView>(R.id.iv_logo)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.iv_logo))
        val emptyView = contentView.findViewById<View>(R.id.view_bottomSpace)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.view_bottomSpace))
        val fifthView = TripItemBinding.bind(
            contentView.findViewById<View>(R.id.view_fifth)
                ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.view_fifth))
        )
        val firstView = TripItemBinding.bind(
            contentView.findViewById<View>(R.id.view_first)
                ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.view_first))
        )
        val fourthView = TripItemBinding.bind(
            contentView.findViewById<View>(R.id.view_fourth)
                ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.view_fourth))
        )
        val secondView = TripItemBinding.bind(
            contentView.findViewById<View>(R.id.view_second)
                ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.view_second))
        )
        val sixthView = TripItemBinding.bind(
            contentView.findViewById<View>(R.id.view_sixth)
                ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.view_sixth))
        )
        val thirdView = TripItemBinding.bind(
            contentView.findViewById<View>(R.id.view_third)
                ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.view_third))
        )

        // The binding is assembled by hand from the views found above, so the positional arguments
        // must follow ItemChallengeBinding's constructor order.
        val viewBinding = ItemChallengeBinding(
            contentView as ConstraintLayout,
            flPropertiesHelper,
            containerGradientBottom,
            containerGradientBottomFull,
            containerGradientLogo,
            imageView,
            logoView,
            emptyView,
            fifthView,
            firstView,
            fourthView,
            secondView,
            sixthView,
            thirdView
        ).apply {
            // One to three properties give three per row with the small bottom gradient. Four give
            // two per row, a 2x2 grid. Five or six give three per row with the full gradient and
            // the bottom spacer shown.
            val isFullSizeImage = properties.size > 3
            flPropertiesHelper.setMaxElementsWrap(if(properties.size == 4) 2 else 3 )

            // with five properties the first slot stays empty
            val updatedProperties = if (properties.size == 5) listOf(null) + properties else properties
            if (isFullSizeImage) {
                emptyView.visibility = View.VISIBLE
                containerGradientBottomFull.visibility = View.VISIBLE
                containerGradientBottom.visibility = View.GONE
            } else {
                emptyView.visibility = View.GONE
                containerGradientBottomFull.visibility = View.GONE
                containerGradientBottom.visibility = View.VISIBLE

            }
            // A null entry is made INVISIBLE rather than GONE, so it keeps its place in the Flow.
            // With five properties the first row therefore shows two stats after an empty slot,
            // and the second row shows three.
            updatedProperties.forEachIndexed { index, property ->
                getPropertyView(this, index)?.apply {
                    val root = rootView as ConstraintLayout
                    val tripCharacteristic = this.tripCharacteristic as TextView
                    val tripToStart = this.tripToStart as TextView
                    val tripName = this.tripName as TextView

                    // Each used slot is made visible first, because a null property hides it again
                    // right after.
                    root.visibility = View.VISIBLE
                    (tripPhoto as Space).visibility = if (UcFeatureFlags.adjustToPromptFont) View.VISIBLE else View.GONE

                    when (property) {
                        null -> {
                            root.visibility = View.INVISIBLE
                        }

                        RidePropertyType.DISTANCE -> {
                            val valueAndUnit = distanceFormatter
                                .distance(distance, DistanceRounding.PRETTY)
                            tripName.text = valueAndUnit.value
                            tripToStart.text = valueAndUnit.unit
                            tripCharacteristic.setText(R.string.route_choice_distance_label)
                        }
                        RidePropertyType.DURATION -> {
                            // The duration is truncated to whole seconds, so 5025.9 s becomes
                            // 5025.
                            val durationInSeconds = duration.inWholeSeconds.toInt()
                            val valueSize = application.resources.getDimensionPixelSize(R.dimen.share_value_size)
                            val valueFont = ResourcesCompat.getFont(application, R.font.main_font_600)
                            val unitSize = application.resources.getDimensionPixelSize(R.dimen.share_unit_size)
                            val unitFont = ResourcesCompat.getFont(application, R.font.main_font)
                            val parts = durationFormatter.formatRideDuration(durationInSeconds)
                            // Each part is written as a value followed by its unit. Values use
                            // share_value_size and the 600 font, and units use share_unit_size and
                            // the regular font. A space scaled to 0.3 separates value and unit,
                            // and a space scaled to 0.8 precedes each later part. If a font fails
                            // to load, only the size span is applied.
                            tripName.text = buildSpannedString {
                                parts.forEachIndexed { partIndex, part ->
                                    if (partIndex > 0) {
                                        scale(0.8f) { append(" ") }
                                    }
                                    if (valueFont != null) {
                                        // The framework's TypefaceSpan(Typeface) constructor
                                        // exists from API 28. Older versions use the Compose text
                                        // span, and both are typed as MetricAffectingSpan.
                                        val valueFontSpan: MetricAffectingSpan =
                                            if (Build.VERSION.SDK_INT >= 28) android.text.style.TypefaceSpan(valueFont)
                                            else TypefaceSpan(valueFont)
                                        inSpans(valueFontSpan) {
                                            inSpans(AbsoluteSizeSpan(valueSize)) { append(part.value) }
                                        }
                                    } else {
                                        inSpans(AbsoluteSizeSpan(valueSize)) { append(part.value) }
                                    }
                                    scale(0.3f) { append(" ") }
                                    if (unitFont != null) {
                                        val unitFontSpan: MetricAffectingSpan =
                                            if (Build.VERSION.SDK_INT >= 28) android.text.style.TypefaceSpan(unitFont)
                                            else TypefaceSpan(unitFont)
                                        inSpans(unitFontSpan) {
                                            inSpans(AbsoluteSizeSpan(unitSize)) { append(part.unit) }
                                        }
                                    } else {
                                        inSpans(AbsoluteSizeSpan(unitSize)) { append(part.unit) }
                                    }
                                }
                            }
                            // The units are already inside tripName, so the separate unit view is
                            // cleared.
                            tripToStart.text = ""
                            tripCharacteristic.setText(R.string.route_choice_time_label)
                        }
                        RidePropertyType.AVG_SPEED -> {
                            // Uses the stored average speed when present. Otherwise the speed is
                            // computed from the distance and the whole seconds.
                            val avgSpeed = record.averageSpeed ?: averageSpeed(distance, duration.inWholeSeconds.toInt())
                            val valueAndUnit = distanceFormatter.speed(avgSpeed)
                            tripName.text = valueAndUnit.value
                            tripToStart.text = valueAndUnit.unit
                            tripCharacteristic.setText(R.string.route_choice_avg_speed_label)
                        }
                        RidePropertyType.MAX_SPEED -> {
                            // A missing max speed is shown as a formatted zero.
                            val maxSpeed = record.maxSpeed ?: 0f
                            val valueAndUnit = distanceFormatter.speed(maxSpeed)
                            tripName.text = valueAndUnit.value
                            tripToStart.text = valueAndUnit.unit
                            tripCharacteristic.setText(R.string.route_choice_max_speed_label)
                        }
                        RidePropertyType.ELEVATION_GAIN -> {
                            val elevationGain = record.elevationGain
                            // With no elevation recorded, the formatter is still called with 0.0
                            // to obtain the unit. The value is then blanked, so only the unit
                            // shows.
                            val valueAndUnit = (
                                if (elevationGain == null) distanceFormatter.elevation(0.0).copy(value = "")
                                else distanceFormatter.elevation(elevationGain.toDouble())
                                )
                            tripName.text = valueAndUnit.value
                            tripToStart.text = valueAndUnit.unit
                            tripCharacteristic.setText(R.string.route_choice_elevation_gain_label)
                        }
                        RidePropertyType.ENERGY -> {
                            // Energy is derived from the duration in milliseconds alone. Neither
                            // distance nor speed is passed.
                            val valueAndUnit =
                                energyFormatter.energyAndUnit(duration.inWholeMilliseconds)
                            tripName.text = valueAndUnit.value
                            tripToStart.text = valueAndUnit.unit
                            tripCharacteristic.setText(R.string.route_choice_energy_label)
                        }
                    }
                }
            }

            // Slots past the filled ones are set to GONE so the Flow drops them. Three properties
            // hide slots 3, 4 and 5, and an empty selection hides all six.
            for (i in updatedProperties.size until RidePropertyType.entries.size) {
                getPropertyView(this, i)?.let { (it.rootView as ConstraintLayout).visibility = View.GONE }
            }
            // This holds a color resource id, which is resolved to a color for each TextView
            // below.
            val textColor: Int
            // Both branches set the same six things: the two bottom gradients, the spacer
            // background, the logo gradient, the text color and the logo tint. The inverted branch
            // uses the inverse set.
            if (isInverted) {
                containerGradientBottom.setImageResource(R.drawable.gradient_bottom_inverted)
                containerGradientBottomFull.setImageResource(R.drawable.gradient_bottom_from_full_inverted)
                emptyView.setBackgroundResource(R.color.black_color)
                containerGradientLogo.setImageResource(R.drawable.gradient_logo_inverted)
                textColor = R.color.sharableTextInverse
                logoView.setImageTintResource(R.color.sharableTextInverse)

            } else {
                containerGradientBottom.setImageResource(R.drawable.gradient_bottom)
                containerGradientBottomFull.setImageResource(R.drawable.gradient_bottom_from_full)
                emptyView.setBackgroundResource(R.color.white_color)
                containerGradientLogo.setImageResource(R.drawable.gradient_logo)
                textColor = R.color.sharableText
                logoView.setImageTintResource(R.color.sharableText)
            }
            // Every slot is colored, hidden ones included, so each slot matches the theme
            // whichever slots are visible.
            for (i in 0 until RidePropertyType.entries.size) {
                getPropertyView(this, i)?.apply {
                    val tripName = this.tripName as TextView
                    tripName.setTextColor(tripName.context.getColor(textColor))
                    val tripToStart = this.tripToStart as TextView
                    tripToStart.setTextColor(tripToStart.context.getColor(textColor))
                    val tripCharacteristic = this.tripCharacteristic as TextView
                    tripCharacteristic.setTextColor(tripCharacteristic.context.getColor(textColor))
                }
            }
        }

        // With no transition, the drawable is final as soon as it is set. Hardware bitmaps are
        // disabled because drawToBitmap draws through a software Canvas, which cannot draw them.
        val req = ImageRequest.Builder(application)
            .data(selectedBackground)
            .transitionFactory(Transition.Factory.NONE)
            .allowHardware(false)
            .build()

        val loader = SingletonImageLoader.get(application)
        // execute suspends until the load finishes and reports a failed load as an ErrorResult
        // rather than throwing.
        val imageResult: ImageResult = loader.execute(req)

        // The loaded picture becomes the background of the detached view. On failure the preview
        // gets an error and rendering stops here.
        if (imageResult is SuccessResult) {
            (viewBinding.challengeMaxValue as ImageView).setImageDrawable(imageResult.image.asDrawable(application.resources))
        } else {
            if (imageResult is ErrorResult) {
                Timber.w(imageResult.throwable, "image for sharing load error")
                updateActualImage(Resource.error(), position)
            }
            return
        }


        try {
            var actualImage: Bitmap? = null
            // The view is measured with UNSPECIFIED in both directions, so the bitmap takes the
            // size the layout asks for rather than a screen size. drawToBitmap needs this layout
            // pass.
            withContext(Dispatchers.IO) {
                // lay out the detached view so it can be drawn into a bitmap
                val root = viewBinding.root
                root.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                actualImage = root.drawToBitmap()
            }
            // The result is written to the preview at position in whichever list is current at
            // that moment.
            updateActualImage(Success(actualImage), position)
        } catch (e: CancellationException) {
            // A cancelled render posts nothing, and the job that cancelled it writes the result
            // instead. On the JVM this is the same exception type that coroutine cancellation
            // throws.
            Timber.d("image sharing: child job canceled")
        } catch (e: Exception) {
            Timber.w(e, "image for sharing exporting error")
            // Any other failure while measuring, laying out or drawing leaves the preview in
            // error.
            updateActualImage(Resource.error(), position)
        }
    }

    /**
     * Adding appends the property to the end, and removing drops its first match. Removing a
     * property that is absent leaves the list equal, so no preview is marked stale and nothing
     * renders.
     */
    fun toggleProperty(property: RidePropertyType, selected: Boolean) {
        val list = selectedPropertyTypes.value
        val newList = if (selected) list + property
        else list - property
        val equals = list == newList
        selectedPropertyTypes.value = newList
        if (!equals) {
            // All previews are marked stale, but only the selected background is rendered now. The
            // others show their old bitmap under loading until they are rendered again.
            deprecatePictures()
            generateImage()
        }
    }

    /**
     * Writes to the preview at position in the current list. If the list has shrunk since the
     * render started, getOrNull drops the result.
     */
    private fun updateActualImage(resource: Resource<Bitmap?>, position: Int) {
        picturePreviews.value.getOrNull(position)?.image?.value = resource
    }
}
