package steam.community.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.model.filter.PriceFormatter
import steam.payment.UnlockProgress

/** The figures and notes of the unlock card. */
object UnlockHelpers {
    /** Support's figure is official; the purchase history's sum an estimate; else the spend is unknown. */
    fun sourceOf(progress: UnlockProgress): PriceSource = when {
        progress.verified -> PriceSource.OFFICIAL
        progress.isEstimateReady() -> PriceSource.TRANSACTION_ESTIMATE
        else -> PriceSource.UNKNOWN
    }

    /** The amount spent, in US dollars. */
    fun priceSourceLabel(progress: UnlockProgress): String =
        PriceFormatter.format(progress.unlockedCount ?: progress.estimatedUnlockedCount ?: 0, "USD")

    /** Spend is still owed while the account is not unlocked. */
    fun hasPendingAction(progress: UnlockProgress): Boolean = isRestricted(progress.status) && progress.budget() > 0

    @Composable
    fun statusNote(source: PriceSource, color: Color) {
        Text(
            text = stringResource(
                when (source) {
                    PriceSource.OFFICIAL -> R.string.unlockNoteOfficial
                    PriceSource.TRANSACTION_ESTIMATE -> R.string.unlockNoteEstimate
                    PriceSource.UNKNOWN -> R.string.unlockNoteUnknown
                }
            ),
            color = color.copy(alpha = 0.76f),
            style = MaterialTheme.typography.bodySmall,
        )
    }

    @Composable
    fun statusLabel(progress: UnlockProgress, source: PriceSource): String = stringResource(
        R.string.unlockProgressLabel,
        if (source == PriceSource.UNKNOWN) "—" else priceSourceLabel(progress),
        PriceFormatter.format(progress.totalCount, "USD"),
    )
}

/** The unlock card's ways out: the store, and Steam's page on limited accounts. */
object UnlockLinks {
    @Composable
    fun actions(onOpenStore: () -> Unit, onOpenRules: () -> Unit) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onOpenStore) { Text(stringResource(R.string.unlockOpenStore)) }
            TextButton(onClick = onOpenRules) { Text(stringResource(R.string.unlockOpenRules)) }
        }
    }
}

/** The budget sheet's name for [CommunityGameIcon]. */
@Composable
internal fun communityGameIcon(url: String, modifier: Modifier = Modifier) = CommunityGameIcon(imageUrl = url, modifier = modifier)
