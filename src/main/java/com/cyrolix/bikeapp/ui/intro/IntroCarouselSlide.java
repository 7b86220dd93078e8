/*
 * The four intro carousel slides: plan, ride, discover and social.
 */
package com.cyrolix.bikeapp.ui.intro;

public enum IntroCarouselSlide {
    PLAN,
    RIDE,
    DISCOVER,
    SOCIAL,
}
