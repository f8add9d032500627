package resolver.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The DNS resolver screen's header card: the resolver icon beside the screen's title and subtitle. */
@Composable
fun ResolverSettingsHeader(modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ResolverSettingsComposables.paddedIconComposable()
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                ResolverSettingsComposables.titleComposable()
                ResolverSettingsComposables.subtitleComposable()
            }
        }
    }
}

/** The note on which requests the resolver settings reach, as a card. */
@Composable
fun ScopeNote(modifier: Modifier = Modifier) {
    Card(modifier = modifier.fillMaxWidth(), content = SettingsComposables.cardLambda2)
}
