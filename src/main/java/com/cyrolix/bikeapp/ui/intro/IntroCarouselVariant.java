/*
 * Carousel variants: none, standard, and social-first or social-last orderings.
 */
package com.cyrolix.bikeapp.ui.intro;

public enum IntroCarouselVariant {
    NONE,
    STANDARD,
    SOCIAL_FIRST,
    SOCIAL_LAST,
}
