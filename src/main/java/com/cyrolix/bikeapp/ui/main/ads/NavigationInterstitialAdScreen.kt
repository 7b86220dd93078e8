/*
 * Renders a centred column of title, navigation promo text, a full-width filled button for the
 * offer and a full-width text button to go on. The screen holds no state; each choice goes
 * straight to the caller, which decides what follows. Both callbacks may return any value, and the
 * screen ignores it.
 */
package com.cyrolix.bikeapp.ui.main.ads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R

/**
 * The Plus upsell shown before a navigation starts: a Plus offer (onPlusClick) and the way on to
 * the navigation (onContinueToNavigation).
 */
@Composable
fun NavigationInterstitialAdScreen(onPlusClick: () -> Any, onContinueToNavigation: () -> Any, modifier: Modifier = Modifier) {
    Surface(modifier = modifier) {
        // The 16 dp gaps are kept between children, and the whole group is centred vertically when
        // the surface is taller than its content.
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.bralafen_plus_title), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.bralafen_plus_banner_navigation), style = MaterialTheme.typography.bodyLarge)
            // The call is wrapped in a lambda because onClick expects a Unit-returning function
            // and the callback returns Any; the result is dropped.
            Button(onClick = { onPlusClick() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.navigation_interstitial_get_plus))
            }
            // The lower-emphasis text button is the way on, so the offer stays the visually
            // primary choice.
            TextButton(onClick = { onContinueToNavigation() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.navigation_interstitial_continue))
            }
        }
    }
}
