/*
 * Callback with two roles chosen by kind. With 0 it passes a non-null MapObject to setData and
 * returns Unit. Any other kind returns whether the reaction's user uid matches the auth provider's
 * uid.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.model.feed.Reaction

class FeedMapObjectDetailReactionListener(
    private val fragment: FeedMapObjectDetailFragment,
    private val kind: Byte,
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        return when(kind.toInt()) {
            0 -> {
                (arg as FeedItem.MapObject?)?.let(fragment::setData)
                Unit
            }
            else -> (arg as Reaction).user.uid == (fragment.authProvider as FirebaseAuthProvider).uid
        }
    }

}
