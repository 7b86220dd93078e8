package com.cyrolix.bikeapp.ui.user

import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.OutlineButton
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import com.cyrolix.bikeapp.core.buttonTextColorForSurface
import java.util.Locale

@Composable
fun AccountUpgradeStatusContent(status: AccountUpgradeUiStatus,
    onRetryCancelled: () -> Unit,
    onClose: () -> Unit,
    onRetryError: () -> Unit,
    modifier: Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        
        when (status) {
            AccountUpgradeUiStatus.Proposed -> AccountUpgradeMessage(
              title = stringResource(R.string.account_upgrade_preparing_options_title),
              message = stringResource(R.string.account_upgrade_preparing_options_message))
            AccountUpgradeUiStatus.Moving -> AccountUpgradeMessage(
              title = stringResource(R.string.account_upgrade_moving_rides_title),
              message = stringResource(R.string.account_upgrade_moving_rides_message))
            AccountUpgradeUiStatus.SwitchingProfile -> AccountUpgradeMessage(
              title = stringResource(R.string.account_upgrade_finishing_setup_title),
              message = stringResource(R.string.account_upgrade_finishing_setup_message))
            // The cancelled state shows only a title with no message, and offers a retry but no
            // close action.
            AccountUpgradeUiStatus.Cancelled -> {
                Text(
                  text = stringResource(R.string.account_upgrade_cancelled_title),
                  style = LocalBikeAppTextStyles.current.title,
                  color = LocalBikeAppColors.current.primaryText)
                Spacer(Modifier.height(24.dp))
                ColorButton(
                    onClick = onRetryCancelled,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.error_try_again)
                )
            }
            // The error state is the only one offering both retry and close. Every other
            // in-progress status shows only a message.
            AccountUpgradeUiStatus.Error -> {
                AccountUpgradeMessage(
                  title = stringResource(R.string.account_upgrade_error_title),
                  message = stringResource(R.string.account_upgrade_error_message))
                Spacer(Modifier.height(24.dp))
                ColorButton(
                    onClick = onRetryError,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.error_try_again)
                )
                Spacer(Modifier.height(8.dp))
                OutlineButton(
                    onClick = onClose,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.close)
                )
            }
        }
    }
}

@Composable
fun AuthMethodPickerCheckboxConsent(
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onLinkClick: (AuthMethodPickerLegalLink) -> Unit,
    modifier: Modifier
) {
    // Keyed on checked and the callback, so a row click always toggles from the current value
    // rather than a stale one.
    val toggleConsent = remember(checked, onCheckedChange) {
        { onCheckedChange(!checked) }
    }
    // The whole row toggles consent with checkbox semantics, so tapping the label works as well as
    // tapping the box.
    Row(modifier = modifier
        .clickable(enabled = enabled,
            role = Role.Checkbox,
            onClick = toggleConsent)
        .testTag("IntroMergedLoginConsent"), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = LocalBikeAppColors.current.primary)
          )
        Spacer(Modifier.width(8.dp))
        AuthMethodPickerConsentText(R.string.consents_agreement_checkbox,
            textAlign = TextAlign.Start,
            onLinkClick = onLinkClick,
            modifier = Modifier)
    }
}

@Composable
fun AuthMethodPickerConsentText(
    @StringRes textRes: Int,
    textAlign: TextAlign,
    onLinkClick: (AuthMethodPickerLegalLink) -> Unit,
    modifier: Modifier
) {
    val uriHandler = LocalUriHandler.current
    val linkStyle = SpanStyle(primaryTextColorForSurface(),
        textDecoration = TextDecoration.Underline)
    val text = stringResource(textRes)

    val annotatedText = buildAnnotatedString {
        // The terms and privacy links share the same opening tag, so the second opening tag can
        // only be found by searching past the first closing tag.
        val termsOpeningTag = "AHREFSTART"
        val linkOpeningTag = "AHREFSTART"
        val linkEndTag = "AHREFEND"
    
        // Locate the tags around the terms link and then the tags around the privacy link
        val termsOpeningTagIndex = text.indexOf(termsOpeningTag)
        // If a tag is missing, the index is -1 and these offsets are meaningless. They are used
        // for substrings only after the check below passes.
        val termsTextStart = termsOpeningTagIndex + termsOpeningTag.length
        val termsEndTagIndex = text.indexOf(linkEndTag, termsTextStart)
        val termsEnd = termsEndTagIndex + linkEndTag.length
        // Searching from termsEnd skips the first tag pair. For "Agree to AHREFSTARTTermsAHREFEND
        // and AHREFSTARTPrivacyAHREFEND.", the terms text runs from 19 to 24 and termsEnd is 32.
        val linkOpeningTagIndex = text.indexOf(linkOpeningTag, termsEnd)
        val linkTextStart = linkOpeningTagIndex + linkOpeningTag.length
        val linkEndTagIndex = text.indexOf(linkEndTag, linkTextStart)
    
        // Any missing tag drops both links. Because the opening tags are identical, one replace
        // removes both opening markers.
        if (termsOpeningTagIndex == -1 || termsEndTagIndex == -1 || linkOpeningTagIndex == -1 || linkEndTagIndex == -1) {
          // If tags are not found, append the entire text without hyperlinks
          append(text.replace(termsOpeningTag, "").replace(linkEndTag, ""))
        } else {
          append(text.substring(0, termsOpeningTagIndex))
          // The terms link includes the device's current language code, such as "en", so it
          // changes with the system locale.
          appendLinkedText(text = text.substring(termsTextStart, termsEndTagIndex),
            url = Uri.parse("https://app-legal.example/terms/${Locale.getDefault().language}").toString(),
            handler = uriHandler,
            style = linkStyle,
            onClick = onLinkClick,
            link = AuthMethodPickerLegalLink.Terms)
          append(text.substring(termsEnd, linkOpeningTagIndex))
          appendLinkedText(text = text.substring(linkTextStart, linkEndTagIndex),
            url = Uri.parse("https://app-legal.example/privacyPolicy.php").toString(),
            handler = uriHandler,
            style = linkStyle,
            onClick = onLinkClick,
            link = AuthMethodPickerLegalLink.Privacy)
          // Appends whatever follows the privacy link's closing tag. This is empty when the tag
          // ends the string.
          append(text.substring(linkEndTagIndex + linkEndTag.length))
        }
    }
    Text(text = annotatedText,
        modifier = modifier,
        style = LocalBikeAppTextStyles.current.body.merge(other = TextStyle(color = secondaryTextColorForSurface(),
          textAlign = textAlign))
        )
}

@Composable
fun AuthMethodPickerGuestButton(
    enabled: Boolean,
    onClick: () -> Unit,
    consentBlocked: Boolean,
    onBlockedClick: () -> Unit,
    modifier: Modifier
) {
    val text = stringResource(R.string.fui_sign_in_anonymously)
    // The text colour alone shows the disabled state, because the button is drawn as plain text
    // with no container.
    val textColor = if (enabled) {
        buttonTextColorForSurface()
    } else {
        LocalBikeAppColors.current.disabledText
    }
    // The clip comes before clickable so the ripple follows the shape. The padding comes after it
    // so the padded area is also tappable.
    Text(text = text,
        modifier = modifier
            .clip(LocalBikeAppShapes.current.large)
            .observeConsentBlockedClick(consentBlocked, onBlockedClick)
            .clickable(enabled = enabled,
                role = Role.Button,
                onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        color = textColor,
        textAlign = TextAlign.Center,
        style = LocalBikeAppTextStyles.current.button)
}

@Composable
fun AuthMethodPickerOtherMethodsButton(
    onClick: () -> Unit,
    showOther: Boolean,
    enabled: Boolean,
    onBlockedClick: () -> Unit,
    modifier: Modifier
) {
    val buttonColor = if (showOther) {
        LocalBikeAppColors.current.primary
    } else {
        LocalBikeAppColors.current.disabled
      }
    
    // The outline colour and enabled state both follow showOther, so the button looks inactive
    // exactly when it ignores taps.
    OutlineButton(onClick = onClick,
        modifier = modifier
        .observeConsentBlockedClick(enabled, onBlockedClick)
        .testTag("IntroMergedLoginOtherMethods"),
        color = buttonColor,
        enabled = showOther) {

    }
}
