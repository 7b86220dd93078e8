/*
 * Applies one of several one-argument transformations, chosen by classId and parameterised by the
 * captured flag. Some branches change their argument in place and return Unit. Others return a
 * modified copy and leave the argument as it was. The argument is cast to the type its branch
 * expects, so a mismatch throws a ClassCastException. The else branch covers classId 5 and above.
 */
package androidx.compose.material3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.firebase.ui.auth.configuration.auth_provider.AuthProvidersBuilder
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.preferences.PaywallDataStore

/** Single-argument lambda; [classId] selects the mapping that is applied. */
internal class TimePickerMappedLambda(
    private val classId: Byte,
    private val flag: Boolean,
) : (Any?) -> Any? {

    /**
     * The return value matters only for the copy branches. Callers of the semantics and builder
     * branches get Unit.
     */
    override fun invoke(argument: Any?): Any? =
        when (classId.toInt()) {
            // Branches 0 and 1 do the same thing: they set the node's selected property to flag.
            0 -> {
                (argument as SemanticsPropertyReceiver).selected = flag
                Unit
            }
            1 -> {
                val receiver = argument as SemanticsPropertyReceiver
                receiver.selected = flag
                Unit
            }
            // Returns a new value with only paywallShown replaced by flag. Branch 3 does the same
            // with paywallDismissed.
            2 -> (argument as PaywallDataStore.RepeatedPaywallData).copy(paywallShown = flag)
            3 -> (argument as PaywallDataStore.RepeatedPaywallData).copy(paywallDismissed = flag)
            4 -> {
                // Providers are appended in a fixed order: Google, Facebook, Email, Apple. Each
                // call adds four more entries to whatever the list already holds.
                val builder = argument as AuthProvidersBuilder
                val providers = builder.providers
                providers.add(AuthProvider.Google(listOf("email")))
                providers.add(AuthProvider.Facebook())
                providers.add(AuthProvider.Email("password", "Email"))
                providers.add(AuthProvider.Apple())
                // Anonymous is appended last, and only when flag is true. For example, flag = true
                // leaves five new entries and flag = false leaves four.
                if (flag) {
                    builder.providers.add(AuthProvider.Anonymous)
                }
                Unit
            }
            else -> {
                // Every ModeOfTransport value is listed in both whens without an else, so adding a
                // new enum value stops compilation until both mappings handle it.
                val vehicle = argument as Vehicle
                // Switches the vehicle type to its electric or non-electric variant.
                val transport =
                    if (flag) {
                        // With flag true, each plain type and its electric form both map to the
                        // electric form. For example, ROAD_BIKE becomes ELECTRIC_ROAD_BIKE, and
                        // ELECTRIC_ROAD_BIKE stays as it is.
                        when (vehicle.type) {
                            ModeOfTransport.ELECTRIC_CITY_BIKE,
                            ModeOfTransport.CITY_BIKE -> ModeOfTransport.ELECTRIC_CITY_BIKE
                            ModeOfTransport.ELECTRIC_ROAD_BIKE,
                            ModeOfTransport.ROAD_BIKE -> ModeOfTransport.ELECTRIC_ROAD_BIKE
                            // MOUNTAIN_BIKE pairs with ELECTRIC_BIKE rather than with a dedicated
                            // electric mountain type.
                            ModeOfTransport.ELECTRIC_BIKE,
                            ModeOfTransport.MOUNTAIN_BIKE -> ModeOfTransport.ELECTRIC_BIKE
                            ModeOfTransport.ELECTRIC_FOLDING_BIKE,
                            ModeOfTransport.FOLDING_BIKE -> ModeOfTransport.ELECTRIC_FOLDING_BIKE
                            ModeOfTransport.ELECTRIC_CARGO_BIKE,
                            ModeOfTransport.CARGO_BIKE -> ModeOfTransport.ELECTRIC_CARGO_BIKE
                            ModeOfTransport.ELECTRIC_FIXIE_BIKE,
                            ModeOfTransport.FIXIE_BIKE -> ModeOfTransport.ELECTRIC_FIXIE_BIKE
                            ModeOfTransport.ELECTRIC_HYBRID_BIKE,
                            ModeOfTransport.HYBRID_BIKE -> ModeOfTransport.ELECTRIC_HYBRID_BIKE
                            ModeOfTransport.ELECTRIC_GRAVEL_BIKE,
                            ModeOfTransport.GRAVEL_BIKE -> ModeOfTransport.ELECTRIC_GRAVEL_BIKE
                            ModeOfTransport.ELECTRIC_RECUMBENT_BIKE,
                            ModeOfTransport.RECUMBENT_BIKE -> ModeOfTransport.ELECTRIC_RECUMBENT_BIKE
                            // All three scooter kinds collapse to ELECTRIC_SCOOTER. The reverse
                            // mapping sends that to SCOOTER, so BIG_WHEEL_SCOOTER toggled on and
                            // then off ends up as SCOOTER.
                            ModeOfTransport.ELECTRIC_SCOOTER,
                            ModeOfTransport.SCOOTER,
                            ModeOfTransport.BIG_WHEEL_SCOOTER -> ModeOfTransport.ELECTRIC_SCOOTER
                            // OTHER, UNKNOWN, WALK and RUN map to themselves in both directions.
                            ModeOfTransport.OTHER -> ModeOfTransport.OTHER
                            ModeOfTransport.UNKNOWN -> ModeOfTransport.UNKNOWN
                            ModeOfTransport.WALK -> ModeOfTransport.WALK
                            ModeOfTransport.RUN -> ModeOfTransport.RUN
                        }
                    } else {
                        // With flag false, each electric type maps to its plain pair. For example,
                        // ELECTRIC_BIKE becomes MOUNTAIN_BIKE and ELECTRIC_CARGO_BIKE becomes
                        // CARGO_BIKE.
                        when (vehicle.type) {
                            ModeOfTransport.ELECTRIC_CITY_BIKE,
                            ModeOfTransport.CITY_BIKE -> ModeOfTransport.CITY_BIKE
                            ModeOfTransport.ELECTRIC_ROAD_BIKE,
                            ModeOfTransport.ROAD_BIKE -> ModeOfTransport.ROAD_BIKE
                            ModeOfTransport.ELECTRIC_BIKE,
                            ModeOfTransport.MOUNTAIN_BIKE -> ModeOfTransport.MOUNTAIN_BIKE
                            ModeOfTransport.ELECTRIC_FOLDING_BIKE,
                            ModeOfTransport.FOLDING_BIKE -> ModeOfTransport.FOLDING_BIKE
                            ModeOfTransport.ELECTRIC_CARGO_BIKE,
                            ModeOfTransport.CARGO_BIKE -> ModeOfTransport.CARGO_BIKE
                            ModeOfTransport.ELECTRIC_FIXIE_BIKE,
                            ModeOfTransport.FIXIE_BIKE -> ModeOfTransport.FIXIE_BIKE
                            ModeOfTransport.ELECTRIC_HYBRID_BIKE,
                            ModeOfTransport.HYBRID_BIKE -> ModeOfTransport.HYBRID_BIKE
                            ModeOfTransport.ELECTRIC_GRAVEL_BIKE,
                            ModeOfTransport.GRAVEL_BIKE -> ModeOfTransport.GRAVEL_BIKE
                            ModeOfTransport.ELECTRIC_RECUMBENT_BIKE,
                            ModeOfTransport.RECUMBENT_BIKE -> ModeOfTransport.RECUMBENT_BIKE
                            ModeOfTransport.ELECTRIC_SCOOTER,
                            ModeOfTransport.SCOOTER -> ModeOfTransport.SCOOTER
                            ModeOfTransport.BIG_WHEEL_SCOOTER -> ModeOfTransport.BIG_WHEEL_SCOOTER
                            ModeOfTransport.OTHER -> ModeOfTransport.OTHER
                            ModeOfTransport.UNKNOWN -> ModeOfTransport.UNKNOWN
                            ModeOfTransport.WALK -> ModeOfTransport.WALK
                            ModeOfTransport.RUN -> ModeOfTransport.RUN
                        }
                    }
                // Returns a copy in which only the type field differs from the argument.
                vehicle.copy(type = transport)
            }
        }
}
