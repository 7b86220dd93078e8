/*
 * Supplies one of thirty values on demand: the integer given to the constructor fixes which branch
 * invoke takes. Some branches build theme defaults directly: a color set, a font family, text
 * styles, shapes and dimensions. The rest hand off to static methods on wire classes. The instance
 * keeps no state beyond that integer, so each call repeats the same work and builds a new object
 * rather than caching one.
 */
package com.cyrolix.bikeapp.core;

import android.graphics.Typeface;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.LoadedFontFamily;

import com.firebase.ui.auth.AuthUI$1;
import com.cyrolix.bikeapp.api.backend.tracks.sensor.SegmentWire;
import com.cyrolix.bikeapp.api.backend.tracks.sensor.SensorDataWire;
import com.cyrolix.bikeapp.api.backend.trip.TripDetails;
import com.cyrolix.bikeapp.api.backend.trip.TripOverviewWire;
import com.cyrolix.bikeapp.api.backend.user.UserEventWire;
import com.cyrolix.bikeapp.api.backend.user.status.PromotionTypeWire;
import com.cyrolix.bikeapp.api.backend.user.status.UserStatusChangeWire;
import com.cyrolix.bikeapp.api.backend.user.status.UserStatusReportWire;
import com.cyrolix.bikeapp.api.backend.user.status.UserStatusWire;
import com.cyrolix.bikeapp.core.data.model.wire.BadgeWire;
import com.cyrolix.bikeapp.core.data.model.wire.DisciplineWire;
import com.cyrolix.bikeapp.core.data.model.wire.IndividualChallengeWire;
import com.cyrolix.bikeapp.core.data.model.wire.LeaderboardWire;

import kotlin.jvm.functions.Function0;

public final class CoreThemeKt$$ExternalSyntheticLambda0 implements Function0 {
    /**
     * Chosen once at construction and never changed, so one instance always yields the same kind
     * of value.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ CoreThemeKt$$ExternalSyntheticLambda0(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 to 28 have their own case. Any other value, including 29, negatives and anything
        // larger, takes the default branch.
        switch (this.$r8$classId) {
            case 0:
                // Color.Unspecified is read once and reused for every slot of the color set except
                // the last two. Those get Color.LightGray and Color.Gray, so a theme that sets
                // nothing still has visible grays there.
                long unspecified = Color.Unspecified;
                return new BikeAppColors(unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, Color.LightGray, Color.Gray);
            case 1:
                return SegmentWire.$r8$lambda$IInAsN425im__JLM1qtNItoKB9o();
            case 2:
                return SensorDataWire.$r8$lambda$YLX_SqWKe1yY7bnv4b0DZUfh8Vo();
            case 3:
                return TripDetails.$r8$lambda$_ZN3cxAhp0CPGEIdB7bmGKR3iHU();
            case 4:
                return TripDetails.$r8$lambda$LF_mF0EWAM0WWjd9MSjvhOCRF8g();
            case 5:
                return TripDetails.$r8$lambda$fyDxDI1g1he44mEsl4KM3MT7RRI();
            case 6:
                return TripDetails.$r8$lambda$GqTqg1P5Xs6l5gZrz5b3Ok7i3YY();
            case 7:
                return TripDetails.$r8$lambda$d_0avim2lILaDks_Zxe4IUNwvNc();
            case 8:
                return TripOverviewWire.$r8$lambda$iraVTVSYG4FMrhpZFDfBSmNMcuo();
            case 9:
                return TripOverviewWire.$r8$lambda$TmJ_HKlevXIKuGpd2kJkNEWOoFA();
            case 10:
                return TripOverviewWire.$r8$lambda$SBmaxttYxtvellFWQ6Vx74hkw2c();
            case 11:
                return TripOverviewWire.$r8$lambda$P9NFd4b3Im_RyTQb4G1P5npKlus();
            case 12:
                return UserEventWire.$r8$lambda$ryc8ZwF8P7rQe6smMMfrD2dtNVU();
            case 13:
                return UserEventWire.$r8$lambda$OhZkskkpeZsSJuPBOFmfgttUdsQ();
            case 14:
                return UserEventWire.$r8$lambda$S5pWvWR_L_FatJbD_T5P4jpah7w();
            case 15:
                return PromotionTypeWire.$r8$lambda$kWiGxpL3qWLhQFZYDfWZu1ZQ9L4();
            case 16:
                return UserStatusChangeWire.$r8$lambda$_iOrmLIVh2xZvXVem_VVbZFRCu0();
            case 17:
                return UserStatusChangeWire.$r8$lambda$1L_8CvxUbdm48MY_glrLbtuicu0();
            case 18:
                return UserStatusReportWire.$r8$lambda$tp670ygS2pSfvB99c_FVLwQYccA();
            case 19:
                return UserStatusWire.$r8$lambda$47hfaym7OZn2ycvBFOPRZBDgmzw();
            case 20:
                // The platform default typeface is wrapped in AuthUI$1 and given to
                // LoadedFontFamily, so this branch returns a font family rather than a bare
                // Typeface.
                Typeface defaultTypeface = Typeface.DEFAULT;
                return new LoadedFontFamily(new AuthUI$1(defaultTypeface));
            case 21:
                // All five text-style slots share TextStyle.Default, so the fallback styles look
                // identical until a theme replaces them.
                TextStyle textStyle = TextStyle.Default;
                return new BikeAppTextStyles(textStyle, textStyle, textStyle, textStyle, textStyle);
            case 22:
                return new BikeAppShapes();
            case 23:
                return new BikeAppDimensions();
            case 24:
                return BadgeWire.$r8$lambda$7cSuDfRQQ8bzpYSGsRQlkQ5Mhlo();
            case 25:
                return DisciplineWire.$r8$lambda$ftOqtGmUpi3NxHME_VXEySrt_GQ();
            case 26:
                return IndividualChallengeWire.$r8$lambda$p6yqpWtoJl5VH6zAN5EMQDElSSg();
            case 27:
                return IndividualChallengeWire.$r8$lambda$Ld5BrYo3g2gEB_jzmUzo_tD2teM();
            case 28:
                return LeaderboardWire.$r8$lambda$WR5dF3bQX6eaY_ZQsVoL75RJfcM();
            // This branch covers case 29 and also catches every id that matches no case above.
            default:
                return LeaderboardWire.$r8$lambda$cTuxO6s1rKMezi_0JDXGyFe8WOg();
        }
    }
}
