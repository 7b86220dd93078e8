/*
 * Feeds JSON text through PlanSerde.parsePlans, as if it had been read with a given HTTP status,
 * and checks the decoded wire model and the mapping of error statuses. The OK case carries a
 * single plan with one leg, two steps and one GeoJSON feature. Each error status must come back as
 * a BralafenRoutingException whose errorCause matches it.
 */
package tech.bralafen.navigation.routing.network

import kotlinx.io.Buffer
import kotlinx.io.writeString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import tech.bralafen.navigation.routing.BralafenRoutingException
import tech.bralafen.navigation.routing.network.mapper.LegFeature
import tech.bralafen.navigation.routing.network.model.ManoeuvreWire
import tech.bralafen.navigation.routing.network.model.PlanTypeWire
import tech.bralafen.navigation.routing.network.model.ResponseStatusWire
import tech.bralafen.navigation.routing.network.model.TransportModeWire

class PlanResponseReadTest {
    /**
     * Writes the text into a kotlinx.io Buffer that serves as the response body. The result is
     * nullable, hence the !! in the test.
     */
    private fun parse(json: String, httpStatus: Int = 200) =
        PlanSerde.parsePlans(httpStatus, Buffer().apply { writeString(json) })

    /**
     * A successful parse gives no exception, and the cast to BralafenRoutingException then fails
     * the test.
     */
    private fun error(json: String, httpStatus: Int = 200) =
        (runCatching { parse(json, httpStatus) }.exceptionOrNull() as BralafenRoutingException).errorCause

    /**
     * Only a has a name. Both points serve as the ends of the plan, the leg and the steps.
     */
    private val a = """{"lat":50.08,"lon":14.42,"name":"Start"}"""
    private val b = """{"lat":50.09,"lon":14.44}"""
    /**
     * The second step has zero length at b and carries TAKE_ELEVATOR, which the test expects to
     * read as NONE. GeoJSON puts longitude first, so [14.42,50.08] is point a.
     */
    private val plan = """{"id":3,"start":$a,"end":$b,"stats":{"distanceMeters":1800,"durationSeconds":420},
        "type":"TOUR","legs":[{"id":0,"start":$a,"end":$b,"stats":{"distanceMeters":1800},"mode":"BIKE",
          "steps":[{"start":$a,"end":$b,"distanceMeters":1800,"durationSeconds":420,
            "instruction":{"manoeuvre":"SLIGHTLY_LEFT","streetName":"Na Poříčí"}},
           {"start":$b,"end":$b,"distanceMeters":0,"durationSeconds":0,"instruction":{"manoeuvre":"TAKE_ELEVATOR"}}]}],
        "geoJson":{"type":"FeatureCollection","features":[{"type":"Feature",
          "geometry":{"type":"LineString","coordinates":[[14.42,50.08],[14.44,50.09]]},"properties":{"legIndex":0}}]}}"""

    @Test
    fun okResponseGivesItsPlansLegsAndSteps() {
        val response = parse("""{"id":"r-1","status":"OK","routes":[{"id":1,"plans":[$plan]}]}""")!!
        assertEquals(ResponseStatusWire.OK, response.status)
        val p = response.routes.single().plans.single()
        // Pairing two fields checks both in one assertion.
        assertEquals(3 to PlanTypeWire.TOUR, p.id to p.type)
        assertEquals(1800 to 420, p.stats.distanceMeters to p.stats.durationSeconds)
        val leg = p.legs.single()
        assertEquals(TransportModeWire.BIKE, leg.mode)
        // Unknown manoeuvres fall back to NONE instead of failing the plan.
        assertEquals(listOf(ManoeuvreWire.SLIGHTLY_LEFT, ManoeuvreWire.NONE), leg.steps.map { it.instruction.manoeuvre })
        assertEquals("Na Poříčí", leg.steps[0].instruction.streetName)
        // The feature must decode as a LegFeature. Its legIndex 0 matches the single leg.
        assertEquals(0, (p.geoJson!!.features.single() as LegFeature).properties.legIndex)
    }

    @Test
    fun errorStatusesBecomeRoutingExceptions() {
        assertSame(BralafenRoutingException.PlanNotFound, error("""{"id":"r","status":"PLAN_NOT_FOUND"}"""))
        // ServiceUnavailable is compared by equality. It carries the 503 passed as the HTTP
        // status, not a value taken from the body.
        assertEquals(BralafenRoutingException.ServiceUnavailable(503), error("""{"id":"r","status":"SERVICE_UNAVAILABLE"}""", 503))
        // A status string the model does not know is checked only by type.
        assertTrue(error("""{"id":"r","status":"SOMETHING_NEW"}""") is BralafenRoutingException.UnsupportedStatus)
    }
}
