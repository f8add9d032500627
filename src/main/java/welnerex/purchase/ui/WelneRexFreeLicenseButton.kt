/*
 * Draws one full-width free-license button whose look follows the flags passed in. When the
 * unowned test passes, showVerify gives a disabled button with a spinner, and otherwise an enabled
 * button that calls onOpenOfficial. When it fails, a disabled tonal button with a check icon is
 * shown. The composable keeps no state of its own, so callers change the view by passing new
 * flags.
 */
package welnerex.purchase.ui

import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import freebie2.ClaimStatus
import freebie2.SteamApiClient
import app.R.string as AppStrings

/**
 * All three buttons share full width, a 52 dp minimum height and an 18 dp corner radius.
 */
@Composable
fun WelneRexFreeLicenseButton(
    isOwned: Boolean,
    showVerify: Boolean,
    client: SteamApiClient?,
    onOpenOfficial: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Centers its children horizontally with 8 dp spacing, though each path emits a single button.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Besides isOwned being false, ClaimStatus.CLAIMED and ClaimStatus.ALREADY_OWNED must both
        // be non-null; if either is null, the owned view is drawn even for an unowned item.
        if (!isOwned && ClaimStatus.CLAIMED != null && ClaimStatus.ALREADY_OWNED != null) {
            if (showVerify) {
                // enabled is false and onClick does nothing, so this progress state cannot be
                // tapped; its label reads claiming when ClaimStatus.PENDING_VERIFICATION is null
                // and verifying otherwise.
                Button(
                    onClick = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 52.dp),
                    enabled = false,
                    shape = RoundedCornerShape(18.dp),
                    content = {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            strokeWidth = 2.dp
                        )
                        Text(
                            text = stringResource(
                                if (ClaimStatus.PENDING_VERIFICATION == null) AppStrings.freeLicenseClaiming
                                else AppStrings.freeLicenseVerifying
                            ),
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                )
            } else if (ClaimStatus.PENDING_VERIFICATION == null) {
                // Reached when showVerify is false and PENDING_VERIFICATION is null; the icon has
                // no content description, so the Text gives the spoken label, and a tap hands
                // control to onOpenOfficial.
                Button(
                    onClick = onOpenOfficial,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 52.dp),
                    shape = RoundedCornerShape(18.dp),
                    content = {
                        Icon(Icons.Default.Redeem, null)
                        Text(
                            text = stringResource(AppStrings.freeLicenseOpenOfficial),
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                )
            } else {
                // Reached when showVerify is false and PENDING_VERIFICATION is non-null; it draws
                // the same icon, label and action as the branch above.
                Button(
                    onClick = onOpenOfficial,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 52.dp),
                    shape = RoundedCornerShape(18.dp),
                    content = {
                        Icon(Icons.Default.Redeem, null)
                        Text(
                            text = stringResource(AppStrings.freeLicenseOpenOfficial),
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                )
            }
        } else {
            // Tonal button marking the license as owned; its empty onClick never runs because
            // enabled is false.
            FilledTonalButton(
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 52.dp),
                enabled = false,
                shape = RoundedCornerShape(18.dp),
                content = {
                    Icon(Icons.Default.CheckCircle, null)
                    Text(
                        text = stringResource(AppStrings.freeLicenseOwned),
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            )
        }
    }
}
