/*
 * Renders the purchase part of a detail screen: an ownership card, shown only in some cases,
 * followed by a list of packages the user can pick from. WelneRexPurchaseContextSection decides
 * which of the two parts appear. showOwnership filters the stored ownership status,
 * ownershipVisuals turns a status into an icon, a label and colours, and purchaseFailureLabel
 * turns a failure into text. No selection state is kept here: the caller passes selectedPackageId
 * in and receives taps through onSelectPackage, so the highlight moves only after the caller
 * changes that id.
 */
package welnerex.purchase.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.model.filter.PackageOptionsCardSupport
import app.model.filter.WelneRexDetailUiState
import app.steam.purchase.OwnershipStatus
import app.steam.purchase.PurchaseContext
import app.steam.purchase.PurchasePackage
import app.steam.purchase.SteamPurchaseFailure
import app.ui.RemoteImage
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.FamilyRestroom

@Composable
internal fun WelneRexPurchaseContextSection(
    detail: WelneRexDetailUiState,
    purchaseContext: PurchaseContext?,
    isFamilyShared: Boolean,
    isPending: Boolean,
    failure: SteamPurchaseFailure?,
    selectedPackageId: Int?,
    onSelectPackage: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Since && binds tighter than ||, the test below reads as ownership present, or (a failure
        // and not owned locally). For example, a locally owned game with a network failure gets
        // null from showOwnership and fails the second half as well, so no card is drawn.
        val ownership = showOwnership(detail, purchaseContext)
        // A failure shows the card too, without a stored context as UNKNOWN, unless the game is owned locally.
        if (ownership != null || failure != null && !detail.isOwnedLocally) {
            // The raw context is passed rather than the filtered ownership, so in the failure-only
            // case the card falls back to the UNKNOWN visuals.
            PurchaseStateCard(
                purchaseContext = purchaseContext,
                isFamilyShared = isFamilyShared,
                isPending = isPending,
                failure = failure,
            )
        }
        // The package list does not depend on the ownership card. An empty list also hides the
        // options title, because the title lives inside PackageSelectorCard.
        if (detail.packages.isNotEmpty()) {
            PackageSelectorCard(
                packages = detail.packages,
                currencyCode = detail.currencyCode,
                selectedPackageId = selectedPackageId,
                onSelectPackage = onSelectPackage,
            )
        }
    }
}

/** Status for the ownership card, or null when the card should stay hidden. */
fun showOwnership(detail: WelneRexDetailUiState, purchaseContext: PurchaseContext?): OwnershipStatus? {
    // A null context and a context without a status both end up as a null status here.
    val status = purchaseContext?.status
    // Only OWNED, FAMILY_SHARED and NOT_OWNED get through, and local ownership hides even those.
    // For example, OWNED with isOwnedLocally true returns null, while NOT_OWNED with
    // isOwnedLocally false returns NOT_OWNED.
    if (status == null || detail.isOwnedLocally || status == OwnershipStatus.UNKNOWN) return null
    return status
}

/**
 * Shows one status row: an icon, a bold label, an optional message line and an optional spinner.
 * The colours come from ownershipVisuals.
 */
@Composable
private fun PurchaseStateCard(
    purchaseContext: PurchaseContext?,
    isFamilyShared: Boolean,
    isPending: Boolean,
    failure: SteamPurchaseFailure?,
) {
    // A missing context or status is drawn as UNKNOWN. This is the case where only a failure made
    // the card visible.
    val status = purchaseContext?.status ?: OwnershipStatus.UNKNOWN
    val visuals = ownershipVisuals(status)
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = visuals.container,
        contentColor = visuals.content,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = visuals.icon,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
            )
            // The weight makes the text column take all leftover width, which keeps the spinner at
            // the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                Text(
                    text = stringResource(visuals.label),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The message is chosen in priority order: family member count, then the failure
                // text, then the family-sharing hint. For example, FAMILY_SHARED with three
                // members and a RATE_LIMITED failure shows the member count and hides the failure.
                // The hint needs isFamilyShared and no failure.
                val message = if (
                    status == OwnershipStatus.FAMILY_SHARED &&
                    purchaseContext != null &&
                    !purchaseContext.members.isNullOrEmpty()
                ) {
                    // The member count fills the plural-style placeholder of the resource string.
                    stringResource(R.string.steam_purchase_family_members, purchaseContext.members.size)
                } else if (failure != null) {
                    purchaseFailureLabel(failure)
                } else if (isFamilyShared) {
                    stringResource(R.string.steam_purchase_status_hint)
                } else {
                    null
                }
                // A null message leaves out the second line completely, so the card shows only the
                // label.
                message?.let { text ->
                    Text(
                        text = text,
                        color = visuals.content.copy(alpha = 0.76f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The spinner depends only on isPending, so it can appear next to any status,
            // including UNKNOWN.
            if (isPending) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    strokeWidth = 2.dp,
                )
            }
        }
    }
}

/**
 * Lists each package as a tappable tile under a title. One package at most is marked, the one
 * whose id equals selectedPackageId.
 */
@Composable
private fun PackageSelectorCard(
    packages: List<PurchasePackage>,
    currencyCode: String,
    selectedPackageId: Int?,
    onSelectPackage: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = stringResource(R.string.steam_purchase_package_options_title),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )

        // Selection is matched by id. A null selectedPackageId marks no tile, and packages sharing
        // an id would all be marked together.
        packages.forEach { pkg ->
            val isSelected: Boolean = pkg.id == selectedPackageId
            // A tap only reports the id. The border, the fill and the check mark all come from
            // selectedPackageId, so they change on the next recomposition once the caller updates
            // it.
            Surface(
                onClick = { onSelectPackage(pkg.id) },
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = if (isSelected) 2.dp else 1.dp,
                        color = if (isSelected) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.outlineVariant
                        },
                        shape = RoundedCornerShape(12.dp),
                    ),
                shape = RoundedCornerShape(12.dp),
                color = if (isSelected) {
                    MaterialTheme.colorScheme.secondaryContainer
                } else {
                    MaterialTheme.colorScheme.surfaceContainerLow
                },
            ) {
                Row(
                    modifier = Modifier.padding(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With a blank imageUrl no image slot is added, and the text column takes the
                    // freed width.
                    if (pkg.imageUrl.isNotBlank()) {
                        RemoteImage(
                            pkg.imageUrl,
                            Modifier.width(112.dp).height(64.dp),
                            contentDescription = pkg.name,
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Text(
                            text = pkg.name.ifBlank {
                                // A blank name is replaced by a fallback string that includes the
                                // package id.
                                stringResource(R.string.steam_purchase_package_fallback_name, pkg.id)
                            },
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        // A blank description adds no line, so such tiles are shorter.
                        pkg.description.takeIf { it.isNotBlank() }?.let { description ->
                            Text(
                                text = description,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The badge appears only for a positive percentage. For example, 25 is
                            // shown as "-25%", while 0 or a negative value shows nothing.
                            if (pkg.discountPercent > 0) {
                                Surface(
                                    shape = RoundedCornerShape(7.dp),
                                    color = MaterialTheme.colorScheme.tertiaryContainer,
                                    contentColor = MaterialTheme.colorScheme.onTertiaryContainer,
                                ) {
                                    Text(
                                        text = "-${pkg.discountPercent}%",
                                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.labelMedium,
                                    )
                                }
                            }

                            // Free and unavailable packages both get the same no-price text in
                            // place of a number, whatever their price field holds.
                            Text(
                                text = if (pkg.isFree || pkg.isUnavailable) {
                                    stringResource(R.string.steam_purchase_package_no_price)
                                } else {
                                    // Every package is formatted with the one currencyCode taken
                                    // from the detail state, not with a per-package currency.
                                    PackageOptionsCardSupport.format(pkg.price, currencyCode)
                                },
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.labelLarge,
                            )
                        }
                    }
                    // The check mark is the only selection cue besides the colour change, and it
                    // has no content description.
                    if (isSelected) {
                        Icon(
                            imageVector = Icons.Default.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Groups the four visual choices for one ownership status. label holds a string resource id that
 * is resolved when the card is composed.
 */
@Immutable
private data class OwnershipVisuals(
    val icon: ImageVector,
    val label: Int,
    val container: Color,
    val content: Color,
)

/**
 * This has to be composable because it reads MaterialTheme colours. The when has no else branch,
 * so every status has its own mapping.
 */
@Composable
private fun ownershipVisuals(status: OwnershipStatus): OwnershipVisuals =
    when (status) {
        OwnershipStatus.OWNED -> OwnershipVisuals(
            icon = Icons.Default.CheckCircle,
            label = R.string.steam_ownership_owned,
            container = MaterialTheme.colorScheme.primaryContainer,
            content = MaterialTheme.colorScheme.onPrimaryContainer,
        )
        OwnershipStatus.FAMILY_SHARED -> OwnershipVisuals(
            icon = Icons.Default.FamilyRestroom,
            label = R.string.steam_ownership_family_shared,
            container = MaterialTheme.colorScheme.secondaryContainer,
            content = MaterialTheme.colorScheme.onSecondaryContainer,
        )
        OwnershipStatus.NOT_OWNED -> OwnershipVisuals(
            icon = Icons.Default.Inventory,
            label = R.string.steam_ownership_not_owned,
            container = MaterialTheme.colorScheme.surfaceContainerHigh,
            content = MaterialTheme.colorScheme.onSurface,
        )
        OwnershipStatus.UNKNOWN -> OwnershipVisuals(
            icon = Icons.AutoMirrored.Filled.Help,
            label = R.string.steam_ownership_unknown,
            container = MaterialTheme.colorScheme.tertiaryContainer,
            content = MaterialTheme.colorScheme.onTertiaryContainer,
        )
    }

/**
 * Maps each failure kind to its message resource and resolves it in the current locale. The when
 * has no else branch, so each failure kind must have a string here.
 */
@Composable
private fun purchaseFailureLabel(failure: SteamPurchaseFailure): String =
    stringResource(
        when (failure) {
            SteamPurchaseFailure.SESSION_REQUIRED -> R.string.steam_purchase_failure_session_required
            SteamPurchaseFailure.RATE_LIMITED -> R.string.steam_purchase_failure_rate_limited
            SteamPurchaseFailure.NETWORK -> R.string.steam_purchase_failure_network
            SteamPurchaseFailure.INVALID_RESPONSE -> R.string.steam_purchase_failure_invalid_response
        }
    )
