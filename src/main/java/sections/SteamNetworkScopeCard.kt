package sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import resolver.settings.ui.ResolverSettingsComposables

/** What the network settings change and what they leave alone, one line each. */
@Composable
fun SteamNetworkScopeCard(modifier: Modifier = Modifier) {
    Card(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ResolverSettingsComposables.warningComposable()
            ResolverSettingsComposables.detailComposable()
            ResolverSettingsComposables.noteComposable()
            ResolverSettingsComposables.hintComposable()
            ResolverSettingsComposables.footerComposable()
        }
    }
}
