/*
 * Draws the profile card body: the avatar, then a row with the display name and, for Plus users, a
 * badge sized from the title font. Below that comes a row with the sign-in provider icon and the
 * e-mail, or a guest placeholder when there is none. Both rows are inline Row expansions: capture
 * the key hash, locals and materialized modifier, create or reuse a LayoutNode, write those values
 * into it, emit the children, then end(true). All data comes from the constructor fields; invoke
 * reads only theme locals besides them.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.TextUnit
import androidx.room.util.StringUtil
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.ui.common.MainComponentsKt
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`

/** Content of the profile card: avatar, name with optional Plus badge, and the linked sign-in provider. */
class ProfileComponentsLambda3(
    @JvmField val avatarUrl: String?,
    @JvmField val avatarId: Int,
    @JvmField val avatarIcon: Int?,
    @JvmField val onAvatarClick: (() -> Any?)?,
    @JvmField val displayName: String?,
    @JvmField val isPlus: Boolean,
    @JvmField val providerId: AuthProvider.UsersProviderId,
    @JvmField val email: String?,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        // The body runs unless the bits under 0x11 equal 16 with the force bit clear; otherwise
        // skipToGroupEnd keeps the previous card content.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The avatar gets no modifier and flags 0, so it recomposes from its own comparison of
            // arguments.
            FeedUtilsKt.ProfileAvatar(avatarId, 0, composer, null, avatarIcon, avatarUrl, onAvatarClick)
            val companion = Modifier
            // An 8-unit vertical gap between the avatar and the name row.
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
            val vertical = Alignment.CenterVertically
            val arrangement = OffsetKt.Start_2

            // Row with the display name
            val nameRowPolicy = RowKt.rowMeasurePolicy(arrangement, vertical, composer, 48)
            // These three values are gathered before startReusableNode because they describe the
            // node about to be emitted and are written into it right after.
            val nameRowKeyHash = composer.compositeKeyHashCode.hashCode()
            val nameRowLocals = composer.currentCompositionLocalScope()
            val nameRowModifier = ZIndexModifierKt.materializeModifier(composer, companion)
            composer.startReusableNode()
            val inserting = composer.inserting
            val constructor = LayoutNode.Constructor
            // A new LayoutNode is created only while inserting; on later passes the existing node
            // is reused and only the setters below touch it.
            if (inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Each Updater.set_impl writes its value into the node when inserting or when the
            // value differs from the last pass.
            Updater.set_impl(composer, nameRowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set_impl(composer, nameRowLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater.set_impl(composer, nameRowKeyHash, setKeyHash)
            Updater.reconcile_impl(composer)
            val setModifier = ComposeUiNode.SetModifier
            Updater.set_impl(composer, nameRowModifier, setModifier)
            val textStylesLocal = CoreThemeKt.LocalBikeAppTextStyles
            val title = (composer.consume(textStylesLocal) as BikeAppTextStyles).title
            // Weight 1 without fill gives the name the leftover width, which keeps the Plus badge
            // at the row's end.
            val weight = LayoutWeightElement(1.0f, false)
            TextKt.Text_Nvy7gAk(displayName, weight, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, title,
                composer, 0, 0, 131068)
            if (isPlus) {
                composer.startReplaceGroup(1754235545)
                val fontSize = (composer.consume(textStylesLocal) as BikeAppTextStyles).title.spanStyle.fontSize
                // pack joins the scaled value with the unit-type bits of fontSize kept by the
                // 0xff00000000 mask, so the height stays in the same unit. Example: a 20 sp title
                // gives a 16 sp badge, and padding mask 14 leaves three sides defaulted, adding
                // only a start inset of 4.
                StringUtil.checkArithmetic__R2X_6o(fontSize)
                // Badge height is 80 % of the title font size
                MainComponentsKt.PlusFeatureBadge(
                    OffsetKt.`padding_qDBjuR0$default`(
                        HtmlTextKt.heightBySp_r9BaKPg(
                            StringUtil.pack((TextUnit.getValue_impl(fontSize) * 0.8).toFloat(), 0xff00000000L and fontSize),
                            composer,
                        ),
                        4.0f, 0.0f, 0.0f, 0.0f, 14,
                    ),
                    composer, 0,
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(1754462341)
                composer.end(false)
            }
            // end(true) closes the name row node opened by startReusableNode.
            composer.end(true)

            // Row with the sign-in provider icon and the e-mail
            val providerRowPolicy = RowKt.rowMeasurePolicy(arrangement, vertical, composer, 48)
            val providerRowKeyHash = composer.compositeKeyHashCode.hashCode()
            val providerRowLocals = composer.currentCompositionLocalScope()
            val providerRowModifier = ZIndexModifierKt.materializeModifier(composer, companion)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, providerRowPolicy, setMeasurePolicy)
            Updater.set_impl(composer, providerRowLocals, setLocals)
            // Here the key hash is written through a shared helper rather than set_impl, in the
            // same place between locals and modifier as in the first row.
            `SurfaceKt$$ExternalSyntheticOutline0`.m(providerRowKeyHash, composer, setKeyHash, composer)
            Updater.set_impl(composer, providerRowModifier, setModifier)
            val id = providerId
            val iconAndTint: Pair<Int, Color?>
            // The branch follows the enum position, not the names: 0 to 5 map to the Google,
            // Facebook, e-mail, Apple, link-off and empty drawables. Google, Facebook and 5 keep
            // their own colours, e-mail and link-off take the theme icon colour, and Apple is
            // drawn black. Reordering UsersProviderId changes this mapping, and any other ordinal
            // throws.
            when (id.ordinal) {
                0 -> {
                    composer.startReplaceGroup(165359093)
                    composer.end(false)
                    iconAndTint = Pair(R.drawable.fui_ic_googleg_color_24dp, null)
                }
                1 -> {
                    composer.startReplaceGroup(165363029)
                    composer.end(false)
                    iconAndTint = Pair(R.drawable.com_facebook_favicon_blue, null)
                }
                2 -> {
                    composer.startReplaceGroup(165366851)
                    // The theme local is consumed inside the group, so end(false) comes after the
                    // read, unlike in the constant branches.
                    val icon = (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).icon
                    iconAndTint = Pair(R.drawable.email_24, Color(icon.toULong()))
                    composer.end(false)
                }
                3 -> {
                    composer.startReplaceGroup(165370202)
                    composer.end(false)
                    iconAndTint = Pair(R.drawable.fui_ic_apple_white_24dp, Color.Black)
                }
                4 -> {
                    composer.startReplaceGroup(165377027)
                    val icon = (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).icon
                    iconAndTint = Pair(R.drawable.link_off, Color(icon.toULong()))
                    composer.end(false)
                }
                5 -> {
                    composer.startReplaceGroup(165374220)
                    composer.end(false)
                    iconAndTint = Pair(R.drawable.empty, null)
                }
                else -> throw `SurfaceKt$$ExternalSyntheticOutline0`.m(165357325, composer, false)
            }
            val iconRes = iconAndTint.first
            val tint = iconAndTint.second
            val painter: Painter = StringUtil.painterResource(iconRes, 0, composer)
            // The enum constant's name becomes the image's content description.
            val description = id.name
            // Only tinted providers get a colour filter; null leaves the drawable's own colours.
            val filter: BlendModeColorFilter? = if (tint != null) {
                BlendModeColorFilter(5, tint.value.toLong())
            } else {
                null
            }
            // A fixed 24-unit icon, followed by an 8-unit gap before the e-mail text.
            ImageKt.Image(painter, description, SizeKt.size_3ABfNKs(companion, 24.0f), null, null, 0.0f, filter, composer, 392,
                56)
            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
            var emailText = email
            // Without an e-mail the guest no-linked-email string is shown under group key
            // 165389282. The non-null branch opens an empty group with its own key, so both paths
            // emit exactly one group.
            if (emailText == null) {
                emailText = `Level$EnumUnboxingLocalUtility`.m(composer, 165389282, R.string.guest_no_linked_email, composer,
                    false)
            } else {
                composer.startReplaceGroup(165389003)
                composer.end(false)
            }
            // The e-mail or placeholder uses the body text style from LocalBikeAppTextStyles.
            TextKt.Text_Nvy7gAk(emailText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(textStylesLocal) as BikeAppTextStyles).body, composer, 0, 0, 131070)
            // Closes the provider row node.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
