package com.cyrolix.bikeapp.ui.main.feed.mapobject

import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.model.feed.Reaction

// Variant 0 shows a loaded map object, the other variants tell whether a reaction belongs to the signed-in user.
class FeedMapObjectDetailReactionFilter(private val fragment: FeedMapObjectDetailFragment, private val classId: Int) :
    (Any?) -> Any? {
    /**
     * Variant 0 skips a null object and returns Unit. Other variants return a Boolean that
     * compares the reaction's uid with the provider's uid.
     */
    override fun invoke(item: Any?): Any? {
        when (classId) {
            0 -> {
                (item as FeedItem.MapObject?)?.let {
                    fragment.setData(it)
                }
                return Unit
            }
            else ->
                return (item as Reaction).user.uid == (fragment.authProvider as FirebaseAuthProvider).uid
        }
    }
}
