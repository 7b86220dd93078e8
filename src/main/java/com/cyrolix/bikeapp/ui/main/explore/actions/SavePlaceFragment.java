/*
 * Shows a screen for saving a place. The view tree is inflated from place_add_menu and wrapped in
 * a ViewFeedBinding, a PlaceRadioAdapter fills its RecyclerView, and an activity-scoped
 * SelectedPlaceViewModel supplies the place. The steps run in this order: onAttach pulls
 * dependencies from the application component, onCreate makes the adapter once, onCreateView binds
 * the views, and onViewCreated wires the listeners and observers. The binding exists only between
 * onCreateView and onDestroyView, and every observer is tied to the view lifecycle, so none of
 * them outlives the views it touches.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.view.SupportMenuInflater$$ExternalSyntheticOutline0;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.protobuf.OneofInfo;
import com.cyrolix.bikeapp.BikeAppComponentHost;
import com.cyrolix.bikeapp.DaggerBikeAppComponent;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.ViewFeedBinding;
import com.cyrolix.bikeapp.dbtasks.PlaceRepository;
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory;
import com.cyrolix.bikeapp.ui.games.OldGamesFragment$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.ui.main.MainActivity$$ExternalSyntheticLambda3;
import com.cyrolix.bikeapp.ui.main.TranslateDialog$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.ui.places.SelectedPlaceViewModel;
import com.cyrolix.bikeapp.ui.ride.PlanViewModel$$ExternalSyntheticLambda0;

public class SavePlaceFragment extends Fragment {
  /**
   * Non-null only between onCreateView and onDestroyView; onViewCreated relies on it having been
   * set just before.
   */
  public ViewFeedBinding binding;
  public ViewModelFactory factory;
  public PlaceRepository placeRepository;
  public PlaceRadioAdapter placeTypeRadioAdapter;
  public SelectedPlaceViewModel selectedPlaceViewModel;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException unless the application implements BikeAppComponentHost and its
    // component is a DaggerBikeAppComponent; factory must be set here because onViewCreated reads
    // it.
    DaggerBikeAppComponent bikeAppComponent =
        (DaggerBikeAppComponent)
            ((BikeAppComponentHost) requireActivity().getApplication()).getComponent();
    this.factory = bikeAppComponent.viewModelFactory();
    this.placeRepository = bikeAppComponent.placeRepositoryProvider.get();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Made per fragment instance rather than per view, so the same adapter and its selectedItem
    // state are attached again when the view is recreated.
    this.placeTypeRadioAdapter = new PlaceRadioAdapter();
  }

  @Override
  public View onCreateView(
      LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View inflate = layoutInflater.inflate(R.layout.place_add_menu, viewGroup, false);
    // Each lookup first records the ID it is about to search for, so when the chain falls through,
    // missingId names the first absent view; for example, if close_button is missing the exception
    // reports close_button and the later lookups never run.
    int missingId = R.id.action_button;
    MaterialButton materialButton =
        (MaterialButton) OneofInfo.findChildViewById(inflate, R.id.action_button);
    if (materialButton != null) {
      missingId = R.id.close_button;
      ImageButton imageButton =
          (ImageButton) OneofInfo.findChildViewById(inflate, R.id.close_button);
      if (imageButton != null) {
        missingId = R.id.place_name_layout;
        TextInputLayout textInputLayout =
            (TextInputLayout) OneofInfo.findChildViewById(inflate, R.id.place_name_layout);
        if (textInputLayout != null) {
          missingId = R.id.place_name_text;
          TextInputEditText textInputEditText =
              (TextInputEditText) OneofInfo.findChildViewById(inflate, R.id.place_name_text);
          if (textInputEditText != null) {
            missingId = R.id.place_subtitle;
            TextView textView =
                (TextView) OneofInfo.findChildViewById(inflate, R.id.place_subtitle);
            if (textView != null) {
              missingId = R.id.place_title;
              TextView textView2 =
                  (TextView) OneofInfo.findChildViewById(inflate, R.id.place_title);
              if (textView2 != null) {
                missingId = R.id.place_type_recycler_view;
                RecyclerView recyclerView =
                    (RecyclerView) OneofInfo.findChildViewById(inflate, R.id.place_type_recycler_view);
                if (recyclerView != null) {
                  this.binding =
                      new ViewFeedBinding(
                          (ConstraintLayout) inflate,
                          materialButton,
                          imageButton,
                          textInputLayout,
                          textInputEditText,
                          textView,
                          textView2,
                          recyclerView);
                  return this.binding.getRoot_3();
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some required child view was not found, since every successful path
    // returns inside the nested checks.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the view references so the fragment holds none after its view is destroyed; any later
    // binding access would throw until onCreateView runs again.
    this.binding = null;
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    ((RecyclerView) this.binding.list).setAdapter(this.placeTypeRadioAdapter);
    // Observing with the view lifecycle owner stops delivery when the view is destroyed, which
    // keeps callbacks from reaching a nulled binding.
    this.placeTypeRadioAdapter.selectedItem.observe(
        getViewLifecycleOwner(), new PlanViewModel$$ExternalSyntheticLambda0(this));
    ((MaterialButton) this.binding.coordinator)
        .setOnClickListener(new OldGamesFragment$$ExternalSyntheticLambda0(this));
    ComponentActivity activity = requireActivity();
    ViewModelFactory viewModelFactory = this.factory;
    // Uses the activity's store rather than the fragment's, so other screens of the same activity
    // share this SelectedPlaceViewModel instance.
    ViewModelStore viewModelStore = activity.getViewModelStore();
    String canonicalName = SelectedPlaceViewModel.class.getCanonicalName();
    // A null canonical name would leave no stable key, so the lookup is refused instead.
    if (canonicalName == null) {
      throw new IllegalArgumentException(
          "Local and anonymous classes can not be ViewModels");
    }
    // The key is built from the default-key prefix plus the class's canonical name, so it matches
    // the entry a plain ViewModelProvider lookup for the same class would use.
    String key =
        SupportMenuInflater$$ExternalSyntheticOutline0.m(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
    // Reuse the activity-scoped view model if present, otherwise create and store it
    ViewModel viewModel = viewModelStore.mMap.get(key);
    if (SelectedPlaceViewModel.class.isInstance(viewModel)) {
      // On reuse, a factory that implements OnRequeryFactory is told the existing instance was
      // handed out again.
      if ((Object) viewModelFactory instanceof ViewModelProvider.OnRequeryFactory) {
        ((ViewModelProvider.OnRequeryFactory) (Object) viewModelFactory).onRequery(viewModel);
      }
    } else {
      // A KeyedFactory also receives the store key; any other factory is asked only for the class.
      viewModel =
          (Object) viewModelFactory instanceof ViewModelProvider.KeyedFactory
              ? ((ViewModelProvider.KeyedFactory) (Object) viewModelFactory)
                  .create(key, SelectedPlaceViewModel.class)
              : viewModelFactory.create(SelectedPlaceViewModel.class);
      // This branch runs only when the entry under the key is absent or of another type, and such
      // a replaced entry is cleared so its resources are released.
      ViewModel previousViewModel = viewModelStore.mMap.put(key, viewModel);
      if (previousViewModel != null) {
        previousViewModel.onCleared();
      }
    }
    this.selectedPlaceViewModel = (SelectedPlaceViewModel) viewModel;
    // Reacts to the shared selected place with a listener built from this fragment, again bound to
    // the view lifecycle.
    this.selectedPlaceViewModel.selectedPlace.observe(
        getViewLifecycleOwner(), new MainActivity$$ExternalSyntheticLambda3(this));
    ((ImageButton) this.binding.fragmentProfileToolbar)
        .setOnClickListener(new TranslateDialog$$ExternalSyntheticLambda0(this));
  }
}
