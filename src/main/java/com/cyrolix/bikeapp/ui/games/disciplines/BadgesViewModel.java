/*
 * Exposes a badge list that follows the user id currently set in uidModeLiveData. Each new UidMode
 * swaps the list over to the repository's badge flow for that uid.
 */
package com.cyrolix.bikeapp.ui.games.disciplines;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.cyrolix.bikeapp.core.data.model.Badge;
import com.cyrolix.bikeapp.cyclenow.BadgeRepository;
import com.cyrolix.bikeapp.preferences.UserPreferences;

import java.util.List;

public final class BadgesViewModel extends ViewModel {
   public final BadgeRepository badgeRepository;
   public final LiveData<List<Badge>> badges;
   /**
    * Setting a value here is what starts loading badges; the list gets its data only from this
    * source.
    */
   public final MutableLiveData<BadgesViewModel$UidMode> uidModeLiveData;

   public BadgesViewModel(BadgeRepository badgeRepository, UserPreferences preferences) {
      super();
      badgeRepository.getClass();
      preferences.getClass();
      this.badgeRepository = badgeRepository;
      MutableLiveData<BadgesViewModel$UidMode> uidModeLiveData = new MutableLiveData<>();
      this.uidModeLiveData = uidModeLiveData;
      // switchMap asks the repository again on each new UidMode and drops the previous uid's flow,
      // and until a mode is set, badges emits nothing.
      this.badges = Transformations.switchMap(uidModeLiveData, mode -> FlowLiveDataConversions.asLiveData(badgeRepository.getBadges(mode.uid)));
   }
}
