package steam.token.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.backup.PasswordStore
import app.vault2.ProgressBarStyle
import kotlinx.coroutines.flow.map

/** A Steam Guard code's time left, drawn in the progress-bar style chosen in Settings → Appearance. */
@Composable
fun CodeTimeLeftIndicator(progress: () -> Float, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val styleFlow = remember(context) { PasswordStore(context.applicationContext).observeSettings().map { it.progressBarStyle } }
    val style by styleFlow.collectAsState(ProgressBarStyle.LINEAR)
    if (style == ProgressBarStyle.CIRCULAR) {
        CircularProgressIndicator(progress = progress, modifier = Modifier.size(28.dp))
    } else {
        LinearProgressIndicator(progress = progress, modifier = modifier)
    }
}
