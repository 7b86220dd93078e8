/*
 * Renders the Plus status screen from three view-model flows, each collected as Compose state that
 * starts at null. The status card picks lifetime Plus first, then a dated expiry, and otherwise
 * shows the free status. The upgrade button depends on the caller's showUpgradePaywall flag, and
 * the sign-up button depends on the account having no e-mail. Every action is a callback to the
 * host, so this composable does no navigation of its own.
 */
package com.cyrolix.bikeapp.ui.plus.management

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.MainButton
import com.cyrolix.bikeapp.core.OutlineButton
import com.cyrolix.bikeapp.core.SectionTitle
import com.cyrolix.bikeapp.core.SurfaceCard
import java.text.DateFormat
import java.util.Date

/**
 * The Plus status screen: the user's status (Plus until a date, lifetime, or free), the Plus
 * features, the upgrade paywall while Plus is inactive, sign-up for a guest and the redeem-code
 * screen.
 */
@Composable
fun PlusStatusWithViewModel(
    viewModel: PlusStatusViewModel,
    onOpenLogin: (View) -> Unit,
    onOpenHelp: () -> Unit,
    onOpenLink: (String) -> Unit,
    onBack: () -> Unit,
    showUpgradePaywall: Boolean,
    onOpenUpgrade: () -> Unit,
    onOpenRedeemCode: () -> Unit,
) {
    // Until the first emission arrives, plusUntil and hasLifetimePlus are both null, so the card
    // shows the free text even for a Plus user.
    val plusUntil by viewModel.plusUntil.collectAsState(null)
    val hasLifetimePlus by viewModel.hasLifetimePlus.collectAsState(null)
    val features by viewModel.features.collectAsState(null)
    val view = LocalView.current
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        SurfaceCard(Modifier.fillMaxWidth()) {
            SectionTitle(stringResource(R.string.bralafen_plus_title))
            val until = plusUntil
            Text(
                when {
                    // Lifetime wins over a date: when both are set, only the lifetime text is
                    // shown.
                    hasLifetimePlus == true -> stringResource(R.string.plus_status_lifetime)
                    // The instant is formatted with the default date style of the device locale,
                    // with no time of day.
                    until != null -> stringResource(
                        R.string.plus_activated_message_until,
                        DateFormat.getDateInstance().format(Date.from(until)),
                    )
                    else -> stringResource(R.string.plus_status_free)
                }
            )
            if (showUpgradePaywall) MainButton(onOpenUpgrade, stringResource(R.string.navigation_interstitial_get_plus), Modifier.fillMaxWidth())
            // A guest has no e-mail: signing up keeps the purchase with a real account.
            if (viewModel.authProvider.email == null) {
                // The current View is handed to the caller so it can start the login flow from it.
                OutlineButton({ onOpenLogin(view) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.guest_sign_up_cta)) }
            }
        }
        OutlineButton(onOpenRedeemCode, Modifier.fillMaxWidth().padding(top = 16.dp)) { Text(stringResource(R.string.plus_status_redeem_code)) }
        // A null list (nothing collected yet) and an empty list both hide the features card.
        features?.takeIf { it.isNotEmpty() }?.let { list ->
            SurfaceCard(Modifier.fillMaxWidth().padding(top = 16.dp)) {
                SectionTitle(stringResource(R.string.plus_status_features_title))
                // Only each feature's title is shown, one line per feature, in list order.
                list.forEach { Text(it.title, Modifier.padding(vertical = 4.dp)) }
            }
        }
        OutlineButton(onBack, Modifier.fillMaxWidth().padding(top = 16.dp)) { Text(stringResource(R.string.close)) }
    }
}
