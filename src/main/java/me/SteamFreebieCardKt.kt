/*
 * Renders one Steam freebie as a Material 3 card, plus a spinner placeholder card with the same
 * shape and colour for when data is still loading. The upper row of the main card pairs a cropped
 * header image with the name, offer labels, price row and expiry text, all read from the Freebie
 * passed in. A divider then separates a status line from an action button. Private helpers pick
 * their strings and buttons through ordered when-branches, so the first true condition decides
 * what is shown. Tapping the card body calls onOpenDetail, while the enabled action buttons call
 * onOpenOfficial.
 */
package me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import freebie2.Freebie
import freebie.FreebieAcquisition
import freebie.FreebieNotice
import freebie2.FreebieOfferKind
import freebie2.FreebieProductType
import freebie.FreebieTone
import app.ui.RemoteImage
import purchase.PurchaseType
import java.text.DateFormat
import java.util.Date
import java.util.Locale

@Composable
fun SteamFreebieCard(
    item: Freebie,
    selected: Boolean,
    enabled: Boolean,
    tone: FreebieTone?,
    onOpenDetail: () -> Unit,
    onOpenOfficial: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole card stays clickable even when enabled is false, because that flag reaches only
    // the action button.
    Card(
        onClick = onOpenDetail,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // With the width fixed at 120dp, the ratio yields a height of about 56dp (120 /
            // 2.139535), and Crop fills that box by trimming whatever overflows it.
            RemoteImage(
                url = item.imageUrl,
                // 460 x 215 header image ratio
                modifier = Modifier
                    .width(120.dp)
                    .aspectRatio(2.139535f)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop,
                contentDescription = item.name,
            )
            // weight(1f) gives the text column whatever width remains after the 120dp image and
            // the 12dp gap.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text(
                    text = item.name,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Any offer kind other than KEEP_FOREVER, including FREE_WEEKEND, gets the
                    // temporary label.
                    SteamFreebieLabel(
                        text = stringResource(
                            if (item.offerKind == FreebieOfferKind.KEEP_FOREVER) {
                                R.string.steam_freebie_label_keep_forever
                            } else {
                                R.string.steam_freebie_label_temporary
                            }
                        ),
                        containerColor = MaterialTheme.colorScheme.secondaryContainer,
                        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                    )
                    // A DLC item gets a second chip beside the offer chip, so a DLC that is kept
                    // forever shows two labels.
                    if (item.productType == FreebieProductType.DLC) {
                        SteamFreebieLabel(
                            text = stringResource(R.string.steam_freebie_label_dlc),
                            containerColor = MaterialTheme.colorScheme.tertiaryContainer,
                            contentColor = MaterialTheme.colorScheme.onTertiaryContainer,
                        )
                    }
                }
                FreebiePriceRow(item)
                // A null end time shows the no-expiry string instead of a date; see
                // freebieExpiryText.
                Text(
                    text = freebieExpiryText(item.activeUntilEpochMillis),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // The outline colour at 55% alpha draws a softer line between the info block and the
        // status/action row.
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f))
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the status text take the space the button leaves, wrapping to at
            // most three lines before ellipsizing.
            Text(
                text = freebieStatusText(item, tone),
                modifier = Modifier.weight(1f),
                color = freebieStatusColor(tone),
                style = MaterialTheme.typography.bodySmall,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
            SteamFreebieAction(item, selected, enabled, tone, onOpenOfficial)
        }
    }
}

@Composable
fun SteamFreebieLoadingCard(modifier: Modifier = Modifier) {
    // Uses the same 20dp corners and surfaceContainerLow colour as SteamFreebieCard, so the
    // placeholder matches the real card it stands in for.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }
}

@Composable
private fun FreebiePriceRow(item: Freebie) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The struck-through original price appears only when that text is not blank; for example,
        // an original of "$19.99" with a blank final price shows "$19.99" crossed out next to the
        // free label.
        if (!item.originalPriceText.isBlank()) {
            Text(
                text = item.originalPriceText,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textDecoration = TextDecoration.LineThrough,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // A blank final price falls back to the localized free string, so the bold
        // primary-coloured price is always present.
        Text(
            text = item.finalPriceText.takeIf { !it.isBlank() } ?: stringResource(R.string.steam_freebie_price_free),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@Composable
private fun SteamFreebieAction(
    item: Freebie,
    selected: Boolean,
    enabled: Boolean,
    tone: FreebieTone?,
    onOpenOfficial: () -> Unit,
) {
    // Branches are tried top to bottom, so an owned item shows the disabled Owned button even when
    // it is also selected or the card is not enabled.
    when {
        // The empty onClick together with enabled = false makes this button inert; it only
        // displays the owned state.
        item.isOwned -> OutlinedButton(
            onClick = {},
            modifier = Modifier.heightIn(min = 48.dp),
            enabled = false,
        ) {
            Text(stringResource(R.string.steam_freebie_action_owned))
        }
        // A selected item shows a filled but disabled button, taking precedence over the pending
        // state.
        selected -> Button(
            onClick = {},
            modifier = Modifier.heightIn(min = 48.dp),
            enabled = false,
        ) {
            Text(stringResource(R.string.steam_freebie_action_selected))
        }
        // When the card is not enabled, the button shows the pending label and cannot be pressed.
        !enabled -> Button(
            onClick = {},
            modifier = Modifier.heightIn(min = 48.dp),
            enabled = false,
        ) {
            Text(stringResource(R.string.steam_freebie_action_pending))
        }
        FreebieNotice.PENDING_VERIFICATION == null -> Button(
            onClick = onOpenOfficial,
            modifier = Modifier.heightIn(min = 48.dp),
        ) {
            Text(stringResource(R.string.steam_freebie_action_verify))
        }
        // Claim needs both isClaimable and not isExpired; an expired or non-claimable item falls
        // through to the outlined button, which still opens the official page.
        item.isClaimable && !item.isExpired -> Button(
            onClick = onOpenOfficial,
            modifier = Modifier.heightIn(min = 48.dp),
        ) {
            Text(stringResource(R.string.steam_freebie_action_claim))
        }
        else -> OutlinedButton(
            onClick = onOpenOfficial,
            modifier = Modifier.heightIn(min = 48.dp),
        ) {
            Text(stringResource(R.string.steam_freebie_action_open_official))
        }
    }
}

@Composable
private fun SteamFreebieLabel(text: String, containerColor: Color, contentColor: Color) {
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = containerColor,
        contentColor = contentColor,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 7.dp, vertical = 3.dp),
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

@Composable
private fun freebieStatusText(item: Freebie, tone: FreebieTone?): String {
    // Order matters here: an owned item reads as owned even if expired, and an expired item reads
    // as expired before any family-share, free-weekend or checkout status is considered.
    return when {
        item.isOwned -> stringResource(R.string.steam_freebie_status_owned)
        item.isExpired -> stringResource(R.string.steam_freebie_status_expired)
        // A family-shared purchase is reported ahead of the offer kind, so a family-shared
        // free-weekend item shows the family-shared text.
        item.purchaseType == PurchaseType.FAMILY_SHARED -> stringResource(R.string.steam_freebie_status_family_shared)
        item.offerKind == FreebieOfferKind.FREE_WEEKEND -> stringResource(R.string.steam_freebie_status_free_weekend)
        item.acquisition == FreebieAcquisition.OFFICIAL_CHECKOUT ->
            stringResource(R.string.steam_freebie_status_official_checkout)
        else -> stringResource(R.string.steam_freebie_status_available)
    }
}

@Composable
private fun freebieStatusColor(tone: FreebieTone?): Color {
    return MaterialTheme.colorScheme.onSurfaceVariant
}

@Composable
private fun freebieExpiryText(expiresAt: Long?): String {
    // A null expiry returns early, so the formatter below runs only for real timestamps.
    if (expiresAt == null) {
        return stringResource(R.string.steam_freebie_no_expiry)
    }
    // The default locale is read on each composition and used as a remember key, so the text is
    // reformatted when the device locale changes.
    val locale = Locale.getDefault()
    // The formatted string is cached until expiresAt or the locale changes, which avoids building
    // a DateFormat on every recomposition.
    val formatted = remember(expiresAt, locale) {
        // Uses a medium date with a short time, treating expiresAt as milliseconds since the Unix
        // epoch.
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale).format(Date(expiresAt))
    }
    // The formatted date is inserted as the first argument of the expires-at string resource.
    return stringResource(R.string.steam_freebie_expires_at, formatted)
}
