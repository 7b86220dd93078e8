/*
 * Turns a navigation Manoeuvre into localized instruction text. It switches on the enum ordinal
 * and fetches string resources through a ContextStringProvider, sometimes passing a second
 * resolved string, such as an exit ordinal word or a way type, into a template. The two
 * constructors put different objects into the same two Object fields. The two-argument one stores
 * a string provider and distance units. The NavigationService one stores the application context
 * and a NotificationManagerCompat, and it registers the navigation notification channel at once.
 * textInstructionImmediate casts the first field, so it needs an instance built the first way.
 */
package tech.bralafen.navigation.android.components;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

import kotlin.NoWhenBranchMatchedException;
import com.cyrolix.bikeapp.R;

import tech.bralafen.navigation.android.service.NavigationService;
import tech.bralafen.navigation.android.utils.ContextStringProvider;
import tech.bralafen.navigation.android.utils.DistanceUnits;
import tech.bralafen.navigation.base.Manoeuvre;

public final class InstructionBuilder {
    // Shared fields: the service constructor stores a Context and a NotificationManagerCompat here
    public final Object stringProvider;
    public final Object distanceUnits;

    /**
     * Besides filling the fields, this constructor registers the notification channel immediately,
     * so constructing the instance is enough for the channel to exist.
     */
    public InstructionBuilder(NavigationService service) {
        this.stringProvider = service.getApplicationContext();
        // This is stored in the distanceUnits field despite its name; this constructor never
        // stores a DistanceUnits.
        this.distanceUnits = NotificationManagerCompat.from(service);
        String string = service.getString(R.string.bralafen_sdk_notification_channel_title);
        string.getClass();
        ((NotificationManagerCompat) this.distanceUnits).createNotificationChannel(new NotificationChannelCompat.Builder("NAVIGATION_CHANNEL", 2).setName(string).setShowBadge(false).setLightsEnabled(false).setVibrationEnabled(false).build());
    }

    /**
     * Returns null for ordinals 8, 19, 20 and 50, so callers must handle a null result. A null
     * manoeuvre throws NullPointerException at the getClass check, before any lookup.
     */
    public String textInstructionImmediate(Manoeuvre manoeuvre) {
        // The cast succeeds only if the field holds a ContextStringProvider, as the two-argument
        // constructor stores. After the service constructor the field holds a Context, and the
        // cast throws ClassCastException unless that Context is also one.
        ContextStringProvider stringProvider = (ContextStringProvider) this.stringProvider;
        manoeuvre.getClass();
        // Switching on ordinal ties every case to the declaration order of Manoeuvre. Inserting or
        // reordering constants there moves later manoeuvres onto the wrong string, with no compile
        // error.
        switch (manoeuvre.ordinal()) {
            case 0: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_left);
            }
            case 1: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_right);
            }
            case 2: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_slightly_left);
            }
            case 3: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_slightly_right);
            }
            case 4: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_hard_left);
            }
            case 5: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_hard_right);
            }
            case 6: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_continue);
            }
            case 7: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_u_turn);
            }
            // These four ordinals have no immediate text, and null rather than an empty string
            // signals that.
            case 8:
            case 19:
            case 20:
            case 50: {
                return null;
            }
            case 9: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_finish);
            }
            case 10: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_waypoint);
            }
            case 11: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_board);
            }
            case 12: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_leave);
            }
            case 13: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_mount);
            }
            case 14: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_dismount);
            }
            case 15: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_take_shared_bike);
            }
            case 16: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_return_shared_bike);
            }
            case 17: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_keep_left);
            }
            case 18: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_keep_right);
            }
            // Ordinals 21 to 30 share one template and differ only in the ordinal word passed to
            // it: exit number = ordinal − 20, so 21 passes the first-exit word and 30 the tenth.
            // There is no case beyond the tenth exit.
            case 21: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_take_exit_immediate_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_first_exit_number)});
            }
            case 22: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_take_exit_immediate_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_second_exit_number)});
            }
            // For example, ordinal 23 resolves the third-exit word first and then passes that
            // already-localized text as the template's only argument.
            case 23: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_take_exit_immediate_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_third_exit_number)});
            }
            case 24: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_take_exit_immediate_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_fourth_exit_number)});
            }
            case 25: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_take_exit_immediate_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_fifth_exit_number)});
            }
            case 26: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_take_exit_immediate_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_sixth_exit_number)});
            }
            case 27: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_take_exit_immediate_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_seventh_exit_number)});
            }
            case 28: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_take_exit_immediate_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_eighth_exit_number)});
            }
            case 29: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_take_exit_immediate_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_ninth_exit_number)});
            }
            case 30: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_take_exit_immediate_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_tenth_exit_number)});
            }
            // Roundabout entry and exit carry no exit number, unlike the templated cases 21 to 30.
            case 31: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_enter_roundabout);
            }
            case 32: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_exit_roundabout);
            }
            // Ordinals 33–36 are the diagonal directions, and 37–40 run north, west, south, east.
            // That is not clockwise order, so arithmetic over these ordinals would not follow
            // compass rotation.
            case 33: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_northeast);
            }
            case 34: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_northwest);
            }
            case 35: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_southeast);
            }
            case 36: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_southwest);
            }
            case 37: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_north);
            }
            case 38: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_west);
            }
            case 39: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_south);
            }
            case 40: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_east);
            }
            // Ordinals 41 to 46 come in pairs: odd ones use the left template and even ones the
            // right, with sidewalk, cycleway and road as the argument for each pair in turn. For
            // example, 44 gives the right template with the cycleway word.
            case 41: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_left_target_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_to_sidewalk)});
            }
            case 42: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_right_target_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_to_sidewalk)});
            }
            case 43: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_left_target_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_to_cycleway)});
            }
            case 44: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_right_target_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_to_cycleway)});
            }
            case 45: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_left_target_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_to_road)});
            }
            case 46: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_right_target_template, new Object[]{stringProvider.getString(R.string.bralafen_sdk_to_road)});
            }
            case 47: {
                // Ordinals 48 and 49 fold the turn and the crossing into a single string instead
                // of a template.
                return stringProvider.getString(R.string.bralafen_sdk_instruction_cross_road);
            }
            case 48: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_turn_left_then_cross_road);
            }
            case 49: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_turn_right_then_cross_road);
            }
            // Ordinal 51 returns the resolved "none" text, whereas ordinal 50 returns null.
            case 51: {
                return stringProvider.getString(R.string.bralafen_sdk_instruction_none);
            }
        }
        // Every ordinal is listed above.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Only distanceUnits is null-checked. A null stringProvider is accepted here and fails later
     * with NullPointerException in textInstructionImmediate, except for the four ordinals that
     * return null before any lookup.
     */
    public InstructionBuilder(ContextStringProvider stringProvider, DistanceUnits distanceUnits) {
        distanceUnits.getClass();
        this.stringProvider = stringProvider;
        this.distanceUnits = distanceUnits;
    }
}
