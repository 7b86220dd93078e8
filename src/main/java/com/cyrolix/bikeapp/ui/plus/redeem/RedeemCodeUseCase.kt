/*
 * Posts a redemption code to the premium API and turns the HTTP outcome into a CodeResult, running
 * the request on the application scope's coroutine context.
 */
package com.cyrolix.bikeapp.ui.plus.redeem

import com.cyrolix.bikeapp.api.PremiumApi
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class RedeemCodeUseCase @Inject constructor(
    private val premiumApi: PremiumApi,
    private val applicationScope: CoroutineScope,
) {

    suspend operator fun invoke(code: String): CodeResult {
        val result = withContext(applicationScope.coroutineContext) {
            premiumApi.postRedemptionCode(code)
        }
        // Any 2xx status means SUCCESS; otherwise 404 maps to NOT_VALID, 410 to ALREADY_REDEEMED,
        // and every other status, such as 500, to ERROR.
        return if (result.raw().isSuccessful) CodeResult.SUCCESS
        else when (result.raw().code) {
            404 -> CodeResult.NOT_VALID
            410 -> CodeResult.ALREADY_REDEEMED
            else -> CodeResult.ERROR
        }
    }
}
