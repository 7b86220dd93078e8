/*
 * Stores references to the widgets of a guide screen: its root CoordinatorLayout (also held as
 * mainLayout), an AppbarBinding, four Buttons and nine LinearLayout rows, all set once by the
 * constructor and never reassigned.
 */
package com.cyrolix.bikeapp.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentOldGuideBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * The only field whose type is not a platform or library widget class; it holds whatever
     * AppbarBinding instance the caller passes.
     */
    @NonNull
    public final AppbarBinding appbar;
    @NonNull
    public final Button beVisible;
    @NonNull
    public final Button bikeCheck;
    @NonNull
    public final LinearLayout friendsLink;
    @NonNull
    public final LinearLayout gamesLink;
    @NonNull
    public final LinearLayout guideContents;
    @NonNull
    public final Button keepDistance;
    @NonNull
    public final CoordinatorLayout mainLayout;
    @NonNull
    public final LinearLayout mapLink;
    @NonNull
    public final Button smartphoneMount;
    @NonNull
    public final LinearLayout tipsUcprahaHowSafe1;
    @NonNull
    public final LinearLayout tipsUcprahaHowSafe2;
    @NonNull
    public final LinearLayout tipsUcprahaWhichBike;
    @NonNull
    public final LinearLayout tipsUcprahaWhichRoute;
    @NonNull
    public final LinearLayout ttfLink;

    /**
     * Copies sixteen arguments into fields in the same order. The four Buttons and nine
     * LinearLayouts share types, so two swapped arguments of either kind compile and leave a field
     * pointing at another row, such as mapLink holding the games row.
     */
    public FragmentOldGuideBinding(@NonNull CoordinatorLayout rootView, @NonNull AppbarBinding appbar, @NonNull Button beVisible, @NonNull Button bikeCheck, @NonNull LinearLayout friendsLink, @NonNull LinearLayout gamesLink, @NonNull LinearLayout guideContents, @NonNull Button keepDistance, @NonNull CoordinatorLayout mainLayout, @NonNull LinearLayout mapLink, @NonNull Button smartphoneMount, @NonNull LinearLayout tipsUcprahaHowSafe1, @NonNull LinearLayout tipsUcprahaHowSafe2, @NonNull LinearLayout tipsUcprahaWhichBike, @NonNull LinearLayout tipsUcprahaWhichRoute, @NonNull LinearLayout ttfLink) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.beVisible = beVisible;
        this.bikeCheck = bikeCheck;
        this.friendsLink = friendsLink;
        this.gamesLink = gamesLink;
        this.guideContents = guideContents;
        this.keepDistance = keepDistance;
        this.mainLayout = mainLayout;
        this.mapLink = mapLink;
        this.smartphoneMount = smartphoneMount;
        this.tipsUcprahaHowSafe1 = tipsUcprahaHowSafe1;
        this.tipsUcprahaHowSafe2 = tipsUcprahaHowSafe2;
        this.tipsUcprahaWhichBike = tipsUcprahaWhichBike;
        this.tipsUcprahaWhichRoute = tipsUcprahaWhichRoute;
        this.ttfLink = ttfLink;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
