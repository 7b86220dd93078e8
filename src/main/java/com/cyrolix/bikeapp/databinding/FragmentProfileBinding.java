/*
 * Holds direct references to the views of a profile screen so callers can reach them without their
 * own lookups. One class serves two layouts: the first constructor stores views from a
 * CoordinatorLayout-rooted hierarchy, the second from a ConstraintLayout-rooted one, and each
 * records which it used in classId. inflate builds only the first kind, from fragment_profile, by
 * looking each view up by id and passing it to the first constructor. getRoot then reads classId
 * to return the root under the matching type.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mapbox.maps.MapView;
import com.cyrolix.bikeapp.ui.ride.choice.PreviewRecyclerView;
import com.cyrolix.bikeapp.views.CheckableImageButton;
import com.cyrolix.bikeapp.views.LoadingErrorView;
import com.cyrolix.bikeapp.views.ProfileMenuView;

/**
 * Fields are declared with broad types such as View and ViewGroup so that either constructor can
 * store its own widget classes under the same names. For example, openSource holds a TextView from
 * the first layout and a ProgressBar from the second. Callers must check classId before casting a
 * field to a narrower type.
 */
public final class FragmentProfileBinding implements ViewBinding {
   // Tells which of the two layouts this binding was built for.
   public final int classId;
   /**
    * Declared as ViewGroup because the two constructors store different root classes here, and
    * getRoot relies on classId to cast it back.
    */
   public final ViewGroup rootView;
   public final View aboutApp;
   public final View appBar;
   public final View appFeedback;
   public final View beAHero;
   public final View buildVersion;
   public final View clearData;
   public final ViewGroup contentLayout;
   public final View deleteProfile;
   public final View gpxImport;
   public final View howToCancelSubscription;
   public final View itemFaq;
   public final View itemTos;
   /**
    * Unlike most fields this one is typed LinearLayout, so both constructor arguments stored here,
    * ProfileMenuView and LoadingErrorView, must be LinearLayout subtypes for the class to compile.
    */
   public final LinearLayout logout;
   public final ViewGroup messages;
   public final ViewGroup notifications;
   public final View openSource;
   public final View privacyPolicy;
   public final ComposeView profileHeaderComposeView;
   public final View publicProfile;
   public final View settings;
   public final ComposeView signInComposeView;
   public final View swipeRefresh;
   public final View termsOfUse;
   public final ViewGroup toolbar;
   public final View transfer;
   public final View vehicles;

   /**
    * Used for the CoordinatorLayout layout. Every argument is stored as given with no null check,
    * so a view missing from the inflated layout leaves its field null.
    */
   public FragmentProfileBinding(CoordinatorLayout rootView, TextView aboutApp, AppBarLayout appBar, ProfileMenuView appFeedback, ProfileMenuView beAHero, TextView buildVersion, ProfileMenuView clearData, LinearLayout contentLayout, ProfileMenuView deleteProfile, ProfileMenuView gpxImport, ProfileMenuView howToCancelSubscription, ProfileMenuView itemFaq, ProfileMenuView itemTos, ProfileMenuView logout, ProfileMenuView messages, ProfileMenuView notifications, TextView openSource, TextView privacyPolicy, ComposeView profileHeaderComposeView, ProfileMenuView publicProfile, ProfileMenuView settings, ComposeView signInComposeView, SwipeRefreshLayout swipeRefresh, TextView termsOfUse, Toolbar toolbar, ProfileMenuView transfer, ProfileMenuView vehicles) {
      // Setting 0 here makes getRoot treat rootView as a CoordinatorLayout.
      this.classId = 0;
      this.rootView = rootView;
      this.aboutApp = aboutApp;
      this.appBar = appBar;
      this.appFeedback = appFeedback;
      this.beAHero = beAHero;
      this.buildVersion = buildVersion;
      this.clearData = clearData;
      this.contentLayout = contentLayout;
      this.deleteProfile = deleteProfile;
      this.gpxImport = gpxImport;
      this.howToCancelSubscription = howToCancelSubscription;
      this.itemFaq = itemFaq;
      this.itemTos = itemTos;
      this.logout = logout;
      this.messages = messages;
      this.notifications = notifications;
      this.openSource = openSource;
      this.privacyPolicy = privacyPolicy;
      this.profileHeaderComposeView = profileHeaderComposeView;
      this.publicProfile = publicProfile;
      this.settings = settings;
      this.signInComposeView = signInComposeView;
      this.swipeRefresh = swipeRefresh;
      this.termsOfUse = termsOfUse;
      this.toolbar = toolbar;
      this.transfer = transfer;
      this.vehicles = vehicles;
   }

   /**
    * Used for the ConstraintLayout layout. Its parameter order differs from the first constructor,
    * so each argument must be matched by name rather than by position, e.g. the fourth argument is
    * openSource here but buildVersion's neighbour is beAHero in the first.
    */
   public FragmentProfileBinding(ConstraintLayout rootView, ImageView aboutApp, ImageView buildVersion, ProgressBar openSource, RecyclerView privacyPolicy, Group termsOfUse, ImageView appBar, ImageView appFeedback, ImageView beAHero, CheckableImageButton clearData, CheckableImageButton deleteProfile, CheckableImageButton gpxImport, CheckableImageButton howToCancelSubscription, CheckableImageButton itemFaq, CheckableImageButton itemTos, ComposeView profileHeaderComposeView, LoadingErrorView logout, ConstraintLayout messages, ComposeView signInComposeView, MapView notifications, Group publicProfile, Group settings, Space transfer, View vehicles, ConstraintLayout contentLayout, View swipeRefresh, PreviewRecyclerView toolbar) {
      // Setting 1 sends getRoot to its default branch, which casts rootView to ConstraintLayout.
      this.classId = 1;
      this.rootView = rootView;
      this.aboutApp = aboutApp;
      this.buildVersion = buildVersion;
      this.openSource = openSource;
      this.privacyPolicy = privacyPolicy;
      this.termsOfUse = termsOfUse;
      this.appBar = appBar;
      this.appFeedback = appFeedback;
      this.beAHero = beAHero;
      this.clearData = clearData;
      this.deleteProfile = deleteProfile;
      this.gpxImport = gpxImport;
      this.howToCancelSubscription = howToCancelSubscription;
      this.itemFaq = itemFaq;
      this.itemTos = itemTos;
      this.profileHeaderComposeView = profileHeaderComposeView;
      this.logout = logout;
      this.messages = messages;
      this.signInComposeView = signInComposeView;
      this.notifications = notifications;
      this.publicProfile = publicProfile;
      this.settings = settings;
      this.transfer = transfer;
      this.vehicles = vehicles;
      this.contentLayout = contentLayout;
      this.swipeRefresh = swipeRefresh;
      this.toolbar = toolbar;
   }

   /**
    * Inflates fragment_profile (the first layout, classId 0) and binds its views by id.
    */
   public static FragmentProfileBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // With attachToParent false the returned view is the layout's own root; with true,
      // LayoutInflater returns the parent instead, and the CoordinatorLayout cast that follows
      // would fail unless the parent is one.
      View root = inflater.inflate(com.cyrolix.bikeapp.R.layout.fragment_profile, parent, attachToParent);
      // findViewById is generic, so each result is cast to the matching constructor parameter type
      // at this call. A view whose class differs from the parameter throws ClassCastException
      // here. An id absent from the layout returns null and leaves that field null.
      return new FragmentProfileBinding((CoordinatorLayout) root, root.findViewById(com.cyrolix.bikeapp.R.id.about_app), root.findViewById(com.cyrolix.bikeapp.R.id.app_bar), root.findViewById(com.cyrolix.bikeapp.R.id.app_feedback), root.findViewById(com.cyrolix.bikeapp.R.id.be_a_hero), root.findViewById(com.cyrolix.bikeapp.R.id.build_version), root.findViewById(com.cyrolix.bikeapp.R.id.clear_data), root.findViewById(com.cyrolix.bikeapp.R.id.content_layout), root.findViewById(com.cyrolix.bikeapp.R.id.delete_profile), root.findViewById(com.cyrolix.bikeapp.R.id.gpx_import), root.findViewById(com.cyrolix.bikeapp.R.id.how_to_cancel_subscription), root.findViewById(com.cyrolix.bikeapp.R.id.item_faq), root.findViewById(com.cyrolix.bikeapp.R.id.item_tos), root.findViewById(com.cyrolix.bikeapp.R.id.logout), root.findViewById(com.cyrolix.bikeapp.R.id.messages), root.findViewById(com.cyrolix.bikeapp.R.id.notifications), root.findViewById(com.cyrolix.bikeapp.R.id.open_source), root.findViewById(com.cyrolix.bikeapp.R.id.privacy_policy), root.findViewById(com.cyrolix.bikeapp.R.id.profile_header_compose_view), root.findViewById(com.cyrolix.bikeapp.R.id.public_profile), root.findViewById(com.cyrolix.bikeapp.R.id.settings), root.findViewById(com.cyrolix.bikeapp.R.id.sign_in_compose_view), root.findViewById(com.cyrolix.bikeapp.R.id.swipeRefresh), root.findViewById(com.cyrolix.bikeapp.R.id.terms_of_use), root.findViewById(com.cyrolix.bikeapp.R.id.toolbar), root.findViewById(com.cyrolix.bikeapp.R.id.transfer), root.findViewById(com.cyrolix.bikeapp.R.id.vehicles));
   }

   @Override
   public final View getRoot() {
      // Any classId other than 0 is treated as the ConstraintLayout layout, so only the two values
      // set by the constructors are expected here.
      switch (this.classId) {
         case 0:
            return (CoordinatorLayout)this.rootView;
         default:
            return (ConstraintLayout)this.rootView;
      }
   }
}
