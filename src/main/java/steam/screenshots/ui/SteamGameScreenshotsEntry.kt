/*
 * Shows a clickable card in the theme's tertiary container colour and large shape, whose body is a
 * shared content lambda.
 */
package steam.screenshots.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SteamGameScreenshotsEntry(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first and fillMaxWidth is appended after it, so the card
    // always spans the width it is given.
    Card(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer),
        shape = MaterialTheme.shapes.large,
        content = ScreenshotsEntryComposables.EntryContent,
    )
}
