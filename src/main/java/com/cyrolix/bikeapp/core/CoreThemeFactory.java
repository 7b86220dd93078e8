/*
 * Acts as a zero-argument function whose invoke result is chosen by a byte fixed at construction,
 * so one class serves many initializers. Ids 0 and 15 to 18 build the fallback palette, font
 * family, text styles, shapes and dimensions that CoreThemeKt installs as composition local
 * defaults. Ids 2 to 14 return kotlinx serializers for the chat, feedback and travel mode types.
 * Id 1 and ids from 19 on delegate to lambdas on the wire model classes. The branches that use new
 * build a fresh object on each call.
 */
package com.cyrolix.bikeapp.core;

import android.graphics.Typeface;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.LoadedFontFamily;
import androidx.paging.SingleRunner;

import com.cyrolix.bikeapp.api.backend.user.status.UserStatusWire;
import com.cyrolix.bikeapp.baiker.data.ChatErrorCodeDto;
import com.cyrolix.bikeapp.baiker.data.ChatResponseDto;
import com.cyrolix.bikeapp.baiker.data.ChatResponseStatusDto;
import com.cyrolix.bikeapp.baiker.data.ChatResponseTypeDto;
import com.cyrolix.bikeapp.baiker.data.ChatRouteDto;
import com.cyrolix.bikeapp.baiker.data.ChatRoutePreviewDto;
import com.cyrolix.bikeapp.baiker.data.FeedbackReactionDto;
import com.cyrolix.bikeapp.baiker.data.FeedbackRequestDto;
import com.cyrolix.bikeapp.baiker.data.TravelModeDto;
import com.cyrolix.bikeapp.core.data.model.wire.BadgeWire;
import com.cyrolix.bikeapp.core.data.model.wire.DisciplineWire;
import com.cyrolix.bikeapp.core.data.model.wire.IndividualChallengeWire;
import com.cyrolix.bikeapp.core.data.model.wire.LeaderboardWire;
import com.cyrolix.bikeapp.core.data.model.wire.StreakWire;
import com.cyrolix.bikeapp.core.data.model.wire.TeamChallengeWire;
import com.cyrolix.bikeapp.core.data.model.wire.TeamLbWindowWire;
import com.cyrolix.bikeapp.core.data.model.wire.TeamLeaderboardWire;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.HashSetSerializer;
import kotlinx.serialization.internal.StringSerializer;

/** Lazily created default values and serializers, selected by id. */
public final class CoreThemeFactory implements Function0 {
    /**
     * Selects the branch in invoke. It is set once, so a given instance always yields the same
     * kind of value.
     */
    public final byte id;

    public CoreThemeFactory(byte id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // An unknown id raises no error: 29, 127 or any negative byte all reach the
        // TeamLeaderboardWire branch.
        switch (this.id) {
            case 0:
                // Seventeen colors stay Color.Unspecified. A composable reading this fallback
                // without a provided palette gets unspecified colors everywhere except disabled
                // (LightGray) and disabledText (Gray).
                long unspecified = Color.Unspecified;
                return new BikeAppColors(unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, Color.LightGray, Color.Gray);
            case 1:
                return UserStatusWire.$r8$lambda$47hfaym7OZn2ycvBFOPRZBDgmzw();
            case 2:
                // Serializes ChatErrorCodeDto by constant name, using the fully qualified class
                // name as the serial name.
                return new EnumSerializer("com.cyrolix.bikeapp.baiker.data.ChatErrorCodeDto", ChatErrorCodeDto.values());
            case 3:
                ChatResponseDto.Companion companion = ChatResponseDto.Companion;
                // Ids 3, 4 and 5 return the companion serializers of the status, error code and
                // response type enums.
                return ChatResponseStatusDto.Companion.serializer();
            case 4:
                ChatResponseDto.Companion companion2 = ChatResponseDto.Companion;
                return ChatErrorCodeDto.Companion.serializer();
            case 5:
                ChatResponseDto.Companion companion3 = ChatResponseDto.Companion;
                return ChatResponseTypeDto.Companion.serializer();
            case 6:
                ChatResponseDto.Companion companion4 = ChatResponseDto.Companion;
                // Ids 6, 7 and 11 build set serializers over strings, ChatRouteDto and doubles
                // respectively.
                return new HashSetSerializer(StringSerializer.INSTANCE, (byte) 1);
            case 7:
                ChatResponseDto.Companion companion5 = ChatResponseDto.Companion;
                return new HashSetSerializer(ChatRouteDto.$serializer.INSTANCE, (byte) 1);
            case 8:
                return new EnumSerializer("com.cyrolix.bikeapp.baiker.data.ChatResponseStatusDto", ChatResponseStatusDto.values());
            case 9:
                return new EnumSerializer("com.cyrolix.bikeapp.baiker.data.ChatResponseTypeDto", ChatResponseTypeDto.values());
            case 10:
                ChatRoutePreviewDto.Companion companion6 = ChatRoutePreviewDto.Companion;
                return TravelModeDto.Companion.serializer();
            case 11:
                ChatRoutePreviewDto.Companion companion7 = ChatRoutePreviewDto.Companion;
                return new HashSetSerializer(DoubleSerializer.INSTANCE, (byte) 1);
            case 12:
                return new EnumSerializer("com.cyrolix.bikeapp.baiker.data.FeedbackReactionDto", FeedbackReactionDto.values());
            case 13:
                FeedbackRequestDto.Companion companion8 = FeedbackRequestDto.Companion;
                return FeedbackReactionDto.Companion.serializer();
            case 14:
                // Serial names pair with TravelModeDto.values() by index, so the first constant is
                // written and read as walk and the second as bike. Reordering the enum constants
                // changes which value each name maps to.
                return EnumsKt.createAnnotatedEnumSerializer("com.cyrolix.bikeapp.baiker.data.TravelModeDto", TravelModeDto.values(), new String[]{"walk", "bike"}, new Annotation[][]{null, null});
            case 15:
                Typeface typeface = Typeface.DEFAULT;
                // Wraps the platform default typeface in a loaded font family, which becomes the
                // default for LocalMainFontFamily.
                return new LoadedFontFamily(new SingleRunner(typeface, (byte) 13));
            case 16:
                TextStyle textStyle = TextStyle.Default;
                // All five styles start as TextStyle.Default, the fallback for
                // LocalBikeAppTextStyles.
                return new BikeAppTextStyles(textStyle, textStyle, textStyle, textStyle, textStyle);
            case 17:
                return new BikeAppShapes();
            case 18:
                return new BikeAppDimensions();
            case 19:
                // Ids 19 to 28 and the default branch forward to static lambdas on the wire model
                // classes, and their results are not built here.
                return BadgeWire.$r8$lambda$7cSuDfRQQ8bzpYSGsRQlkQ5Mhlo();
            case 20:
                return DisciplineWire.$r8$lambda$ftOqtGmUpi3NxHME_VXEySrt_GQ();
            case 21:
                return IndividualChallengeWire.$r8$lambda$p6yqpWtoJl5VH6zAN5EMQDElSSg();
            case 22:
                return IndividualChallengeWire.$r8$lambda$Ld5BrYo3g2gEB_jzmUzo_tD2teM();
            case 23:
                return LeaderboardWire.$r8$lambda$WR5dF3bQX6eaY_ZQsVoL75RJfcM();
            case 24:
                return LeaderboardWire.$r8$lambda$cTuxO6s1rKMezi_0JDXGyFe8WOg();
            case 25:
                return LeaderboardWire.$r8$lambda$IpDbfEl5_RNQI_0Zd9vc_inkLMs();
            case 26:
                return StreakWire.$r8$lambda$dJk3wIZkk3_q1TkUVfKHa__rklI();
            case 27:
                return TeamChallengeWire.$r8$lambda$FcWtIqMM3v06vslpnPBgtSwIo3s();
            case 28:
                return TeamLbWindowWire.$r8$lambda$SDX3rUW08cnfXJ4az_O9icqMLpE();
            default:
                return TeamLeaderboardWire.$r8$lambda$VH8ET80z7hUFTCq0Rp54HblavAw();
        }
    }
}
