package steam.token.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import confirmation.risk.Level
import confirmation.risk.RiskAnalyzer
import java.text.DateFormat
import java.util.Date
import steam.SteamConfirmation

/** A confirmation card's check box: toggles [item] in the selection. */
internal class InvokeCallbackAction(
    private val callback: (SteamConfirmation) -> Unit,
    private val item: SteamConfirmation,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = callback(item)
}

/**
 * The body of one confirmation card: what it is for (headline, summary), when it was made and how
 * risky it looks. While [syncState] is set the confirmation is being answered; a card that may not
 * be answered now ([allowed] false) is drawn muted.
 */
internal fun ConfirmationCardContent(
    item: SteamConfirmation,
    selectedIds: Set<String>,
    allowed: Boolean,
    onSelect: (SteamConfirmation) -> Unit,
    syncState: MutableState<Boolean>,
): @Composable () -> Unit = {
    val risk = RiskAnalyzer.assess(item)
    val muted = MaterialTheme.colorScheme.onSurfaceVariant
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            item.headline.ifBlank { item.type },
            style = MaterialTheme.typography.titleSmall,
            color = if (allowed) MaterialTheme.colorScheme.onSurface else muted,
        )
        if (item.summary.isNotBlank()) {
            Text(item.summary, style = MaterialTheme.typography.bodyMedium, color = muted)
        }
        if (item.creationTime > 0L) {
            Text(
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(item.creationTime * 1000L)),
                style = MaterialTheme.typography.bodySmall,
                color = muted,
            )
        }
        ConfirmationRowText(
            risk,
            stringResource(
                when (risk.level) {
                    Level.LOW -> R.string.steam_confirmation_risk_low
                    Level.MEDIUM -> R.string.steam_confirmation_risk_medium
                    Level.HIGH -> R.string.steam_confirmation_risk_high
                },
            ),
        )()
        if (syncState.value) LinearProgressIndicator(Modifier.fillMaxWidth())
    }
}
