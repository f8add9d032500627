package steam.token.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The explanation line of the temporary-login option: full width, 12 dp padding, the theme's body
 * style and secondary text colour. Java callers reach it under a plain JVM name.
 */
@JvmName("temporaryLoginText")
@Composable
fun TemporaryLoginText(text: String) {
    Text(
        text,
        Modifier.fillMaxWidth().padding(12.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
}
