package com.cyrolix.bikeapp.ui.games.disciplines;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import coil.disk.DiskLruCache$$ExternalSyntheticLambda0;

import com.cyrolix.bikeapp.cyclenow.BadgeRepository;
import com.cyrolix.bikeapp.preferences.UserPreferences;

/**
 * Badge list that reloads whenever a new uid mode is set.
 */
public final class BadgesViewModel extends ViewModel {
   public final BadgeRepository badgeRepository;
   public final MediatorLiveData badges;
   public final MutableLiveData uidModeLiveData;

   public BadgesViewModel(BadgeRepository badgeRepository, UserPreferences preferences) {
      super();
      badgeRepository.getClass();
      preferences.getClass();
      this.badgeRepository = badgeRepository;
      MutableLiveData uidModeLiveData = new MutableLiveData();
      this.uidModeLiveData = uidModeLiveData;
      // Each new value in uidModeLiveData replaces the badge source; until the first value is set,
      // badges emits nothing.
      this.badges = ViewModelKt.switchMap(uidModeLiveData, new DiskLruCache$$ExternalSyntheticLambda0(this, (byte) 22));
   }
}
