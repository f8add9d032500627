/*
 * Provides two Compose building blocks for a chat thread and one plain date check.
 * ChatDateSeparator turns a Unix-seconds timestamp into a medium-style date label and draws it in
 * a rounded pill centred across the full width. ChatThreadEmptyState stacks a circular tinted
 * placeholder above the localized empty-thread text. isSameDate formats two Unix-seconds
 * timestamps with the same short date style and compares the resulting strings.
 */
package steam.chat.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.res.stringResource
import java.text.DateFormat
import java.util.Date
import app.R.string as AppStrings

/**
 * Render the date-separator pill for a message boundary.
 */
@Composable
fun ChatDateSeparator(timestampSeconds: Long) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Surface(
            shape = CircleShape,
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        ) {
            // A new formatter is built on every recomposition, using the device's default locale
            // and time zone, so one instant can show different dates on different devices.
            val fmt = DateFormat.getDateInstance(DateFormat.MEDIUM)
            // Date expects milliseconds, so seconds are scaled by 1000: 1_700_000_000 becomes
            // 1_700_000_000_000.
            val label = fmt.format(Date(timestampSeconds * 1000L))
            Text(
                text = label,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
            )
        }
    }
}

/**
 * Render the empty-state placeholder for a chat thread.
 */
@Composable
fun ChatThreadEmptyState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A CircleShape on a fixed 64dp square with an empty content block draws a plain filled
        // circle.
        Surface(
            modifier = Modifier.size(64.dp),
            shape = CircleShape,
            color = MaterialTheme.colorScheme.primaryContainer,
        ) {}  // empty 64dp placeholder surface
        Text(
            text = stringResource(AppStrings.chatThreadEmpty),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Whether two timestamps (unix seconds) represent the same calendar date.
 */
fun isSameDate(timestamp1: Long, timestamp2: Long): Boolean {
    // The comparison uses formatted text rather than calendar fields, so it follows the default
    // time zone: 23:30 and 00:30 of the next local day give different strings and return false.
    val fmt = DateFormat.getDateInstance(DateFormat.SHORT)
    val d1 = fmt.format(Date(timestamp1 * 1000L))
    val d2 = fmt.format(Date(timestamp2 * 1000L))
    return d1 == d2
}
