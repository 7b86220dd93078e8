/*
 * Checks which PromotionAssignmentWire values toActivePromotion turns into an ActivePromotion and
 * which it drops by returning null. Each case is built by one helper that changes only the type,
 * id, offering id or original-price offering of an otherwise valid assignment. A yearly discount
 * passes as is, a lifetime discount only with an original-price offering, and an unsupported type,
 * a blank id or an empty offering id are dropped.
 */
package com.cyrolix.bikeapp.manager.promotion

import com.cyrolix.bikeapp.api.backend.user.status.PromotionAssignmentTypeWire
import com.cyrolix.bikeapp.api.backend.user.status.PromotionAssignmentWire
import com.cyrolix.bikeapp.ucapp.data.model.promotion.ActivePromotion
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which backend assignments become a promotion the app can show. */
@RunWith(RobolectricTestRunner::class)
class PromotionAssignmentTest {
    /**
     * Read once, so every assignment in a test shares the same window from now to two days later.
     */
    private val now = Clock.System.now()

    /**
     * A valid assignment whose window already contains now; the nulls and the banner text and
     * image stay fixed in every case.
     */
    private fun assignment(type: PromotionAssignmentTypeWire, id: String = "sale-1", offeringId: String = "sale", originalPriceOfferingId: String? = null) =
        PromotionAssignmentWire(id, type, now, now + 2.days, offeringId, null, "Sale", "sale.png", originalPriceOfferingId)

    @Test
    fun assignmentsTheAppCannotShowAreDropped() {
        val logger = PromotionPreparationFailureLogger()
        // The type carries over from wire to ActivePromotion for a yearly discount.
        assertEquals(ActivePromotion.Type.YEARLY_DISCOUNT, toActivePromotion(assignment(PromotionAssignmentTypeWire.YEARLY_DISCOUNT), logger)?.type)
        // A lifetime discount shows its original price: without that offering it is dropped.
        assertNull(toActivePromotion(assignment(PromotionAssignmentTypeWire.LIFETIME_DISCOUNT), logger))
        // With an original-price offering the lifetime discount is kept and that offering id is
        // carried through.
        assertEquals("lifetime", toActivePromotion(assignment(PromotionAssignmentTypeWire.LIFETIME_DISCOUNT, originalPriceOfferingId = "lifetime"), logger)?.originalPriceOfferingId)
        assertNull(toActivePromotion(assignment(PromotionAssignmentTypeWire.UNSUPPORTED), logger))
        // An id of only a space counts as missing, so the check is on blank ids, not just empty
        // ones.
        assertNull(toActivePromotion(assignment(PromotionAssignmentTypeWire.YEARLY_DISCOUNT, id = " "), logger))
        // An empty offering id drops an otherwise valid yearly discount.
        assertNull(toActivePromotion(assignment(PromotionAssignmentTypeWire.YEARLY_DISCOUNT, offeringId = ""), logger))
    }
}
