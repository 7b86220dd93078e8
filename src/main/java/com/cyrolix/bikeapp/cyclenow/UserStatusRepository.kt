@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.api.backend.user.status.UserStatusReportWire
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.remote.UserProfileApi
import com.cyrolix.bikeapp.ucapp.data.local.preferences.OneTimePurchaseOffer
import java.io.IOException
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The user's Plus status as the app reads it. Missing from the first commit; written from its
 * callers. status is null until the backend reported one (unknown), and FREE unless the stored
 * report says otherwise.
 */
class UserStatusRepository(
    private val userProfileApi: UserProfileApi,
    val userStatusDataStore: UserStatusDataStore,
    private val accountWork: AccountWorkScope,
) {
    val statusData: Flow<UserStatusData?> = userStatusDataStore.statusData

    val status: Flow<UserStatus?> = statusData.map { it?.status }.distinctUntilChanged()

    val statusUntil: Flow<Instant?> = statusData.map { it?.statusUntil }.distinctUntilChanged()

    /**
     * Fetches the signed-in account's status report, stores it and returns it beside the status
     * stored before. Null when no account is active. A failed request throws (IOException when it
     * carries no error) and leaves the stored status as it was. invalidateProduct names a product
     * whose purchase the caller just changed; the status request itself takes no product.
     */
    suspend fun refresh(invalidateProduct: String?): RefreshedUserStatus? =
        accountWork.withAccount { account ->
            val report: UserStatusReportWire =
                when (val result = userProfileApi.getUserStatus(account.userId)) {
                    is ApiSuccess -> result.data
                    is ApiFailure -> throw result.error ?: IOException("User status request failed")
                }
            val previous = statusData.first() ?: UserStatusData("default-status", UserStatus.FREE, null, null, null)
            val change = report.lastStatusChange
            val current = UserStatusData(
                statusId = change.id,
                // A status name this version doesn't know reads as FREE.
                status = UserStatus.entries.firstOrNull { it.name == change.currentStatus.name } ?: UserStatus.FREE,
                statusUntil = report.plusUntil?.let { Instant.fromEpochMilliseconds(it.toInstant().toEpochMilli()) },
                latestStatusChange = change.changedAt?.let { Instant.fromEpochMilliseconds(it.toInstant().toEpochMilli()) },
                pushTrialAssignment = report.pushTrialAssignment?.let {
                    PushTrialAssignment(it.offeringId, it.bannerHeadline, it.bannerText, it.bannerImage)
                },
            )
            userStatusDataStore.saveStatusData(current)
            RefreshedUserStatus(
                previous = previous,
                current = current,
                // Entries the server sends without a value are left out.
                configuration = report.configuration.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
                lifetimeUpgradeOffer = report.lifetimeUpgradeOffer?.let {
                    OneTimePurchaseOffer(
                        currentPriceProductId = it.discountedProductId ?: it.fullPriceProductId,
                        originalPriceProductId = it.fullPriceProductId.takeIf { _ -> it.discountedProductId != null },
                    )
                },
                promotionAssignment = report.promotionAssignment,
            )
        }
}
