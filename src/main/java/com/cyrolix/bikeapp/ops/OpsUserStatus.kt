package com.cyrolix.bikeapp.ops

import com.cyrolix.bikeapp.cyclenow.UserStatus

/**
 * The user's status as the ops tools (support messenger attributes) group it: the kinds of Plus
 * and the kinds of trial each read as one value. Missing from the first commit; written from its
 * caller (IntercomSupport.setUserStatusAttribute).
 */
fun UserStatus.toGenericOpsUserStatus(): String =
    when (this) {
        UserStatus.FREE -> "free"
        UserStatus.PLUS, UserStatus.PLUS_LIFETIME -> "plus"
        UserStatus.PUSH_TRIAL, UserStatus.CARD_TRIAL -> "trial"
    }
