package tech.bralafen.navigation.ui.utils;

import com.cyrolix.bikeapp.R;
import tech.bralafen.navigation.base.Manoeuvre;

/**
 * The icon shown for a route instruction's manoeuvre: the same drawables the ride screen uses for
 * these manoeuvres; any manoeuvre without its own icon gets the empty drawable.
 */
public final class DirectionInstructionUtils {
    private DirectionInstructionUtils() {
    }

    public static int getInstructionDrawableId(Manoeuvre manoeuvre) {
        switch (manoeuvre) {
            case CONTINUE:
                return R.drawable.instruction_straight;
            case LEFT:
                return R.drawable.instruction_turn_left;
            case RIGHT:
                return R.drawable.instruction_turn_right;
            case SLIGHTLY_LEFT:
                return R.drawable.instruction_go_left;
            case SLIGHTLY_RIGHT:
                return R.drawable.instruction_go_right;
            case U_TURN:
                return R.drawable.instruction_u_turn;
            case DESTINATION:
                return R.drawable.ic_location_destination_72dp;
            case ORIGIN:
                return R.drawable.ic_location_origin_72dp;
            case WAYPOINT:
                return R.drawable.ic_location_general_72dp;
            case BOARD_PT:
            case LEAVE_PT:
                return R.drawable.bike_pt_72;
            case MOUNT_BIKE:
                return R.drawable.biker_72;
            case DISMOUNT_BIKE:
                return R.drawable.dismount_72;
            case TAKE_SHARED_BIKE:
                return R.drawable.take_bike_72;
            case RETURN_SHARED_BIKE:
                return R.drawable.return_bike_72;
            default:
                return R.drawable.empty;
        }
    }

    /** The icon of the dimmed (black) ride screen: the same shapes, tinted there in its text colour. */
    public static int getInstructionOledIcon(Manoeuvre manoeuvre) {
        return getInstructionDrawableId(manoeuvre);
    }
}
