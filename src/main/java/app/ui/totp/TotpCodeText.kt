package app.ui.totp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * A one-time code in large monospaced digits. Each tap flips the code's lock and hands the new
 * state to [onLockToggle]; a disabled code is dimmed and ignores taps, and an unsynced one is shown
 * in the error colour.
 */
@Composable
fun TotpCodeText(
    code: String,
    isSynced: Boolean,
    isEnabled: Boolean,
    onLockToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val color = when {
        !isEnabled -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        !isSynced -> MaterialTheme.colorScheme.error
        else -> MaterialTheme.colorScheme.primary
    }
    var locked by remember { mutableStateOf(false) }
    Box(modifier.clickable(enabled = isEnabled) { locked = !locked; onLockToggle(locked) }, contentAlignment = Alignment.Center) {
        Text(
            text = code.chunked(if (code.length == 6) 3 else 5).joinToString(" "),
            color = color,
            style = MaterialTheme.typography.headlineMedium,
            fontFamily = FontFamily.Monospace,
            fontWeight = FontWeight.Bold,
        )
    }
}
