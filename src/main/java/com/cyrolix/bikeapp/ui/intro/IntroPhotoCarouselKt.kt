/*
 * Shows a looping, swipeable intro carousel of photo slides that advances on a timer and draws one
 * progress segment per slide along the top. IntroPhotoCarousel holds the pager state and an
 * Animatable fraction from 0 to 1. A timer effect fills that fraction and then calls
 * navigateBy(1). Taps, swipes, presses and accessibility actions all move pages through the same
 * pager, and each pauses or restarts the timer by changing its keys. IntroCarouselSlideContent
 * maps each slide value to a standard photo slide or to the social slide, which is built from
 * SocialProof and SocialReviewCard.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import coil3.compose.AsyncImage
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * Time for one progress segment to fill from empty to full before the carousel moves to the next
 * page; the default for autoAdvanceDuration.
 */
val CarouselAutoAdvanceDuration: Duration = 5.seconds

/**
 * Used as the caption column's top padding, so the gradient scrim starts this far above the title
 * instead of right at the text.
 */
val CarouselGradientLeadIn = 96.dp

/** Keeps social slide content on a comfortable reading width. */
val SocialContentMaxWidth = 480.dp

/**
 * Shared by the title and the description of standard slides: a dark, blurred shadow 2 px below
 * the glyphs so white text stays readable on light photos.
 */
val CarouselTextShadow =
    Shadow(
        color = Color.Black.copy(alpha = 0.72f),
        offset = Offset(0f, 2f),
        blurRadius = 8f,
    )

/**
 * The pager's page counter keeps growing, and every use maps it back to a slide with page %
 * slides.size. onSlideShown is called with each newly settled slide, but only while the lifecycle
 * is at least RESUMED.
 */
@Composable
fun IntroPhotoCarousel(
    slides: ImmutableList<IntroCarouselSlide>,
    modifier: Modifier = Modifier,
    autoAdvanceDuration: Duration = CarouselAutoAdvanceDuration,
    onSlideShown: (IntroCarouselSlide) -> Unit,
) {
    // An empty list draws nothing, which also keeps every later % slides.size from dividing by
    // zero.
    if (slides.isEmpty()) return

    // A large virtual page count lets the pager loop in both directions.
    val pageCount = if (slides.size > 1) 10000 else 1
    // Start in the middle of the virtual pages, aligned to the first slide.
    val initialPage =
        remember(slides.size) {
            // Rounds the middle page down to a multiple of the slide count, so the first page
            // shown is slide 0; with 3 slides, 5000 - 5000 % 3 = 4998 and 4998 % 3 = 0. This
            // leaves about 5000 virtual pages in each direction.
            val size = slides.size
            if (size <= 1) 0 else 5000 - 5000 % size
        }
    // The count lambda returns the value captured in this composition, so the pager sees 1 page
    // for a single slide and 10000 otherwise.
    val pagerState = rememberPagerState(initialPage = initialPage) { pageCount }
    // Fraction of the current slide's segment that is filled. The timer effect writes it and the
    // indicator reads it.
    val progress = remember { Animatable(0f) }

    // True while the user swipes the pager, which pauses the timer.
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    // Set by the press handler below for as long as a finger is held on the carousel.
    var isPointerDown by remember { mutableStateOf(false) }
    // True while navigateBy's animated scroll runs, so the timer does not start a new countdown
    // halfway through a scroll.
    var isNavigating by remember { mutableStateOf(false) }

    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // During a scroll, currentPage can flip as the pages cross the midpoint. Keying the timer on
    // settledPage instead keeps it on the page that was last at rest until the scroll ends.
    val settledPage = pagerState.settledPage
    val timerPagerPage = if (pagerState.isScrollInProgress) settledPage else pagerState.currentPage
    // Decides which segments the indicator draws as full (those before this index).
    val currentSlideIndex = timerPagerPage % slides.size
    // A key of the timer effect. Any change cancels the running fill, but progress.value keeps its
    // value, so a resume continues from the same point.
    val isPaused = isPointerDown || isDragged || isNavigating

    // Page the progress bar currently belongs to; updated once the progress has been reset.
    var progressPagerPage by remember { mutableIntStateOf(timerPagerPage) }
    // Trails timerPagerPage until the timer effect has reset progress. The indicator draws partial
    // fill only when the two indices match, so a new segment never briefly shows the previous
    // page's fill.
    val progressSlideIndex = progressPagerPage % slides.size

    val coroutineScope = rememberCoroutineScope()

    // Resolved here because the semantics blocks below are not composable and cannot call
    // stringResource.
    val descriptionPrevious = stringResource(R.string.intro_carousel_previous)
    val descriptionNext = stringResource(R.string.intro_carousel_next)
    // The collector in the first effect is not keyed on the callback, so it reads this value and
    // always calls the newest lambda.
    val latestOnSlideShown by rememberUpdatedState(onSlideShown)

    // Moves relative to currentPage, so it loops both ways: with 3 slides, -1 from page 4998
    // (slide 0) goes to 4997, which is slide 2. Remembering it keeps the pointerInput key stable,
    // so the gesture detector is not restarted on every recomposition.
    val navigateBy: (Int) -> Unit =
        remember(pagerState, slides.size, coroutineScope) {
            { delta ->
                coroutineScope.launch {
                    isNavigating = true
                    try {
                        pagerState.animateScrollToPage(pagerState.currentPage + delta)
                    } finally {
                        isNavigating = false
                    }
                }
            }
        }

    // snapshotFlow emits only when the index changes, so a slide is reported once per settle. Each
    // time the screen resumes, collection starts again and the current slide is reported again.
    LaunchedEffect(pagerState, slides, lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            snapshotFlow { pagerState.settledPage % slides.size }
                .collect { index -> latestOnSlideShown(slides[index]) }
        }
    }

    // Restarts whenever the timed page, the pause state, the lifecycle, the duration or the slide
    // count changes.
    LaunchedEffect(timerPagerPage, isPaused, lifecycle, autoAdvanceDuration, slides.size) {
        // Progress restarts whenever the timed page changes.
        if (progressPagerPage != timerPagerPage) {
            // Progress is reset before progressPagerPage is updated. The indicator therefore never
            // pairs the new page with the old page's fill.
            progress.snapTo(0f)
            progressPagerPage = timerPagerPage
        }
        // A single slide never advances, and its segment stays empty.
        if (slides.size <= 1) {
            progress.snapTo(0f)
        } else if (!isPaused) {
            // Leaving RESUMED cancels the fill partway. When the screen resumes, the block runs
            // again and computes the remaining time from the current progress.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Fill the rest of the current segment, then advance.
                val remaining = autoAdvanceDuration * (1.0 - progress.value)
                progress.animateTo(
                    1f,
                    tween(durationMillis = remaining.inWholeMilliseconds.toInt(), easing = LinearEasing),
                )
                // The launched scroll sets isNavigating, which changes isPaused and restarts this
                // effect. When the timed page then changes, progress is reset for the new slide.
                navigateBy(1)
            }
        }
    }

    Box(
        modifier =
            modifier
                .clipToBounds()
                .pointerInput(navigateBy) {
                    // Passing an onLongPress handler, even an empty one, means a long hold is
                    // treated as a long press and does not also count as a tap that changes the
                    // slide.
                    detectTapGestures(
                        onLongPress = {},
                        onPress = {
                            // Holding a slide pauses auto-advance.
                            isPointerDown = true
                            tryAwaitRelease()
                            isPointerDown = false
                        },
                        onTap = { offset ->
                            // Left half goes back, right half goes forward.
                            navigateBy(if (offset.x < size.width / 2) -1 else 1)
                        },
                    )
                }.testTag("IntroCarousel"),
    ) {
        // Each virtual page shows slide page % slides.size.
        HorizontalPager(
            state = pagerState,
            modifier =
                Modifier
                    .fillMaxSize()
                    .semantics {
                        // Tells accessibility services the number of real slides rather than the
                        // 10000 virtual pages.
                        collectionInfo =
                            CollectionInfo(
                                rowCount = 1,
                                columnCount = slides.size,
                            )
                    }.testTag("IntroCarouselPager"),
        ) { page ->
            IntroCarouselSlideContent(slides[page % slides.size], modifier = Modifier.fillMaxSize())
        }

        // The indicator gets a lambda rather than the value. Reading progress inside its
        // graphicsLayer block redraws the layer on each animation frame without recomposing the
        // row.
        IntroCarouselProgressIndicator(
            count = slides.size,
            currentIndex = currentSlideIndex,
            progressIndex = progressSlideIndex,
            progress = { progress.value },
            modifier =
                Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .windowInsetsPadding(
                        WindowInsets.statusBars.only(WindowInsetsSides.Top),
                    ).padding(start = 24.dp, top = 8.dp, end = 24.dp)
                    .testTag("IntroCarouselProgress"),
        )

        // Two invisible halves that cover the carousel and exist only for accessibility services.
        // Each exposes a button whose click action calls navigateBy, matching what a tap on that
        // half does. Returning true reports that the action was handled.
        Row(
            modifier = Modifier.matchParentSize(),
        ) {
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .semantics {
                            contentDescription = descriptionPrevious
                            role = Role.Button
                            onClick {
                                navigateBy(-1)
                                true
                            }
                        }.testTag("IntroCarouselPrevious"),
            )
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .semantics {
                            contentDescription = descriptionNext
                            role = Role.Button
                            onClick {
                                navigateBy(1)
                                true
                            }
                        }.testTag("IntroCarouselNext"),
            )
        }
    }
}

/**
 * The when covers all four slide values. Three share the standard photo layout with their own
 * strings and image, and SOCIAL uses its own layout.
 */
@Composable
fun IntroCarouselSlideContent(
    slide: IntroCarouselSlide,
    modifier: Modifier = Modifier,
) {
    when (slide) {
        IntroCarouselSlide.PLAN -> {
            StandardIntroCarouselSlide(
                title = stringResource(R.string.intro_carousel_title_plan),
                description = stringResource(R.string.intro_carousel_description_plan),
                imageRes = R.drawable.intro_carousel_plan,
                modifier = modifier,
            )
        }

        IntroCarouselSlide.RIDE -> {
            StandardIntroCarouselSlide(
                title = stringResource(R.string.intro_carousel_title_ride),
                description = stringResource(R.string.intro_carousel_description_ride),
                imageRes = R.drawable.intro_carousel_ride,
                modifier = modifier,
            )
        }

        IntroCarouselSlide.DISCOVER -> {
            StandardIntroCarouselSlide(
                title = stringResource(R.string.intro_carousel_title_discover),
                description = stringResource(R.string.intro_carousel_description_discover),
                imageRes = R.drawable.intro_carousel_discover,
                modifier = modifier,
            )
        }

        IntroCarouselSlide.SOCIAL -> {
            SocialIntroCarouselSlide(modifier = modifier)
        }
    }
}

/**
 * Stacks a cropped background photo, an 80 % primary-colour tint and a centred column with the
 * title, the user count and a review card. The column avoids the status bar and is capped at
 * SocialContentMaxWidth.
 */
@Composable
fun SocialIntroCarouselSlide(modifier: Modifier = Modifier) {
    val colors = LocalBikeAppColors.current

    Box(
        modifier = modifier.testTag("IntroCarouselSocialSlide"),
    ) {
        AsyncImage(
            model = R.drawable.intro_carousel_social_background,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        // The tint covers the whole slide so the white text reads against any part of the photo.
        Box(
            modifier =
                Modifier
                    .matchParentSize()
                    .background(colors.primary.copy(alpha = 0.80f)),
        )

        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(
                        WindowInsets.statusBars.only(WindowInsetsSides.Top),
                    ).padding(start = 24.dp, top = 56.dp, end = 24.dp, bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            val titleStyle = LocalBikeAppTextStyles.current.title
            Text(
                text = stringResource(R.string.intro_carousel_social_title),
                color = Color.White,
                style =
                    titleStyle.copy(
                        fontSize = titleStyle.fontSize * 1.6,
                        lineHeight = titleStyle.lineHeight * 1.6,
                    ),
                textAlign = TextAlign.Center,
                modifier =
                    Modifier
                        .widthIn(max = SocialContentMaxWidth)
                        .fillMaxWidth(),
            )
            // Two equal weighted spacers split the leftover height. This places SocialProof midway
            // between the title and the review card, with the card at the bottom.
            Spacer(modifier = Modifier.weight(1f))
            SocialProof(
                modifier = Modifier.widthIn(max = SocialContentMaxWidth).fillMaxWidth(),
            )
            Spacer(modifier = Modifier.weight(1f))
            SocialReviewCard(
                modifier = Modifier.widthIn(max = SocialContentMaxWidth).fillMaxWidth(),
            )
        }
    }
}

/**
 * Lays out the active-user count and its label between two laurel images, with the images pushed
 * to the row's edges.
 */
@Composable
fun SocialProof(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.intro_laurel),
            contentDescription = null,
            modifier = Modifier.size(width = 44.dp, height = 86.dp),
        )

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            val titleStyle = LocalBikeAppTextStyles.current.title
            Text(
                text = stringResource(R.string.intro_carousel_social_active_user_count),
                color = Color.White,
                style =
                    titleStyle.copy(
                        fontSize = titleStyle.fontSize * 1.6,
                        lineHeight = titleStyle.lineHeight * 1.4,
                    ),
            )
            Text(
                text = stringResource(R.string.intro_carousel_social_active_user_label),
                color = Color.White,
                style = LocalBikeAppTextStyles.current.button,
            )
        }

        // The same laurel drawable is mirrored horizontally with scaleX = -1, so the right laurel
        // faces the left one.
        Image(
            painter = painterResource(R.drawable.intro_laurel),
            contentDescription = null,
            modifier =
                Modifier
                    .size(width = 44.dp, height = 86.dp)
                    .graphicsLayer { scaleX = -1f },
        )
    }
}

/**
 * Shows a star-rating image, an author name and a review title and body on a rounded surface card.
 */
@Composable
fun SocialReviewCard(modifier: Modifier = Modifier) {
    val colors = LocalBikeAppColors.current
    val shapes = LocalBikeAppShapes.current

    Column(
        modifier =
            modifier
                .clip(shapes.medium)
                .background(colors.surface)
                .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.intro_stars),
                contentDescription = stringResource(R.string.intro_carousel_social_review_rating_accessibility),
                modifier = Modifier.size(width = 127.dp, height = 23.dp),
            )
            Text(
                text = stringResource(R.string.intro_carousel_social_review_author),
                color = colors.primaryText,
                style = LocalBikeAppTextStyles.current.body,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.intro_carousel_social_review_title),
            color = colors.primaryText,
            style = LocalBikeAppTextStyles.current.body.copy(fontWeight = FontWeight.Bold),
        )
        Text(
            text = stringResource(R.string.intro_carousel_social_review_body),
            color = colors.primaryText,
            style = LocalBikeAppTextStyles.current.body,
        )
    }
}

/**
 * Shows a full-bleed cropped photo with a title and description anchored at the bottom over a
 * darkening gradient.
 */
@Composable
fun StandardIntroCarouselSlide(
    title: String,
    description: String,
    @DrawableRes imageRes: Int,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        AsyncImage(
            model = imageRes,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )

        // Bottom scrim keeps the captions legible on every photo.
        Column(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.42f to Color.Black.copy(alpha = 0.15f),
                            0.72f to Color.Black.copy(alpha = 0.42f),
                            1f to Color.Black.copy(alpha = 0.76f),
                        ),
                    ).padding(
                        start = 24.dp,
                        top = CarouselGradientLeadIn,
                        end = 24.dp,
                        bottom = 48.dp,
                    ),
        ) {
            val titleStyle = LocalBikeAppTextStyles.current.title
            Text(
                text = title,
                color = Color.White,
                style =
                    titleStyle.copy(
                        fontSize = titleStyle.fontSize * 1.6,
                        lineHeight = titleStyle.lineHeight * 1.6,
                        shadow = CarouselTextShadow,
                    ),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = description,
                color = Color.White.copy(alpha = 0.92f),
                style = LocalBikeAppTextStyles.current.body.copy(shadow = CarouselTextShadow),
            )
        }
    }
}

/**
 * Draws one bar per slide, separated by 6 dp gaps. progress is called only inside the draw layer,
 * so animation frames do not recompose the row.
 */
@Composable
fun IntroCarouselProgressIndicator(
    count: Int,
    currentIndex: Int,
    progressIndex: Int,
    progress: () -> Float,
    modifier: Modifier,
) {
    val colors = LocalBikeAppColors.current

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
    ) {
        for (index in 0 until count) {
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .height(3.dp)
                        .shadow(2.dp)
                        .background(colors.surface.copy(alpha = 0.7f)),
            ) {
                // Filled part of the segment, scaled horizontally from the start edge.
                Spacer(
                    modifier =
                        Modifier
                            .matchParentSize()
                            .graphicsLayer {
                                // The pivot sits at the left edge and the vertical centre, so the
                                // fill grows rightward from x = 0.
                                transformOrigin = TransformOrigin(0f, 0.5f)
                                // With count 4, currentIndex 2 and progress 0.3, segments 0 and 1
                                // are full, segment 2 is 30 % filled and segment 3 is empty. While
                                // progressIndex still trails currentIndex, the current segment is
                                // drawn empty. The value is clamped to 0..1.
                                scaleX =
                                    when {
                                        index < currentIndex -> 1f
                                        index == currentIndex && index == progressIndex ->
                                            progress().coerceIn(0f, 1f)
                                        else -> 0f
                                    }
                            }.background(colors.primary),
                )
            }
            // Gaps go only between segments, so the row has no trailing space.
            if (index != count - 1) {
                Spacer(modifier = Modifier.width(6.dp))
            }
        }
    }
}
