/*
 * Shows the given fact text in a padded card with an OK button aligned to the end; Content holds
 * no state, so a click only calls onDismiss and the caller decides whether to stop showing it.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.SurfaceCard

@Composable
fun Content(fact: String, onDismiss: () -> Unit) {
	// The card gets 16dp padding on the sides and top but only 4dp below.
	SurfaceCard(
		Modifier.padding(horizontal = 16.0f .dp ).padding(top = 16.0f .dp , bottom = 4.0f .dp ),
	) {
		Text(
			text = fact,
			style = LocalBikeAppTextStyles.current.body,
		)
		TextButton(
			onClick = { onDismiss() },
			modifier = Modifier.align(Alignment.End ),
		) {
			Text(text = stringResource(android.R.string.ok))
		}
	}
}
