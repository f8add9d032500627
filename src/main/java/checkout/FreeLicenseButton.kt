package checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import freebie.FreebieState

/**
 * The button that adds a free game's licence to the account ([onToggle]), when [visible]: it
 * shows the claim running, done (then disabled), or failed with Steam's message under it.
 */
@Composable
fun renderFreeLicenseButton(
    enabled: Boolean,
    visible: Boolean,
    state: FreebieState?,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (!visible) return
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Button(onClick = onToggle, enabled = enabled && state != FreebieState.Busy && state != FreebieState.Done) {
            when (state) {
                FreebieState.Busy -> CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                FreebieState.Done -> Text(stringResource(R.string.steam_freebie_action_owned))
                else -> Text(stringResource(R.string.steam_freebie_action_claim))
            }
        }
        if (state is FreebieState.Failed) {
            Text(state.message ?: stringResource(R.string.store_free_license_failed), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
    }
}
