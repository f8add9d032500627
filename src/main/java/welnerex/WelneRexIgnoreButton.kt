/*
 * Draws a button that toggles an ignored state, showing a small spinner while loading and
 * otherwise an eye icon with a label. The style is chosen by compact first, then by ignored, and
 * every variant is disabled while loading, so onClick cannot fire until loading ends.
 */
package welnerex

import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

@Composable
fun WelneRexIgnoreButton(
    ignored: Boolean,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
) {
    // One content lambda is shared by all three button variants, so the loading, icon and label
    // logic is written once.
    val content: @Composable () -> Unit = {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                strokeWidth = 2.dp,
            )
        } else {
            // Visibility is shown when already ignored and VisibilityOff otherwise; the null
            // description leaves the text label to name the button.
            Icon(
                imageVector = if (ignored) Icons.Default.Visibility else Icons.Default.VisibilityOff,
                contentDescription = null,
            )
            Spacer(Modifier.width(8.dp))
            // The label switches between ignoredText and ignoreText with the same ignored flag as
            // the icon.
            Text(
                text = stringResource(
                    if (ignored) AppStrings.ignoredText else AppStrings.ignoreText,
                ),
            )
        }
    }
    // Compact buttons get at least 48dp of height and the others 52dp; heightIn still lets taller
    // content grow the button.
    val buttonModifier = modifier.heightIn(
        min = if (compact) 48.dp else 52.dp,
    )
    // The order of branches matters: compact is checked first, so a compact ignored button is
    // still a TextButton and never gets the 18dp shape.
    when {
        compact -> TextButton(
            onClick = onClick,
            enabled = enabled && !loading,
            modifier = buttonModifier,
            content = { content() },
        )
        ignored -> FilledTonalButton(
            onClick = onClick,
            enabled = enabled && !loading,
            modifier = buttonModifier,
            shape = RoundedCornerShape(18.dp),
            content = { content() },
        )
        else -> OutlinedButton(
            onClick = onClick,
            enabled = enabled && !loading,
            modifier = buttonModifier,
            shape = RoundedCornerShape(18.dp),
            content = { content() },
        )
    }
}
