/*
 * Slice of UserLB entries starting at fromIndex, with totalCount for the full list.
 */
package com.cyrolix.bikeapp.data.model

import com.cyrolix.bikeapp.core.data.model.UserLB

data class UserLBWindow(
    val totalCount: Int,
    val fromIndex: Int,
    val users: List<UserLB>,
) {
    /**
     * Takes users first and hands the arguments to the primary constructor in its order.
     */
    constructor(users: List<UserLB>, totalCount: Int, fromIndex: Int) : this(totalCount, fromIndex, users)
}
