/*
 * The four outcomes a user search can have: failure, a query below the length limit, no match for
 * a query, or a list of matching users.
 */
package com.cyrolix.bikeapp.ui.user

import com.cyrolix.bikeapp.core.data.model.ReadableUser
import kotlinx.collections.immutable.ImmutableList

sealed interface UserSearchState {
    object Error : UserSearchState

    object QueryTooShort : UserSearchState

    data class NoUserFound(val query: String) : UserSearchState

    data class Result(val users: ImmutableList<ReadableUser>) : UserSearchState
}
