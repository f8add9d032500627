/*
 * Renders a full-width, clickable card with medium shape on the surface colour. Its inner row
 * comes from SteamGameDataEntrySingletons.entryContent, so the caller supplies only the click
 * action and an optional modifier.
 */
package steam.gamedata.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SteamGameDataEntry(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        content = SteamGameDataEntrySingletons.entryContent
    )
}
