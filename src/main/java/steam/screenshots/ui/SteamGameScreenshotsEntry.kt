package steam.screenshots.ui

import a1.J0_2
import a1.S0_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import w0.q1_2

@Composable
fun SteamGameScreenshotsEntry(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes through q1_2.h, keeping the caller's settings first in the chain.
    S0_2.i(
        modifier = q1_2.h(modifier),
        onClick = onClick,
        colors = J0_2.b(containerColor = MaterialTheme.colorScheme.tertiaryContainer),
        shape = MaterialTheme.shapes.large,
        content = ScreenshotsEntryComposables.entryContent,
    )
}
