/*
 * Draws a settings card row with a title, a short description and a switch, all reflecting the
 * enabled flag fixed at construction. Clicks on the row and on the switch both report the
 * requested new value through onToggle. Nothing is stored here, so the switch changes only when
 * the caller recomposes with a new flag.
 */
package app.mdbx.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R

internal class AppearanceCardContent(
    private val onToggle: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val context: Context,
) {

    @Composable
    fun Content(columnScope: ColumnScope) {
        // A tap anywhere on the row sends the opposite of enabled, for example false while the
        // switch is on, which is the same value the switch itself would send.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { onToggle(!enabled) })
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text column all the width the spacer and switch leave over, so
            // long text wraps instead of pushing the switch out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = context.getString(R.string.appearance_card_title),
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = context.getString(R.string.appearance_card_description),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Switch(
                checked = enabled,
                onCheckedChange = onToggle,
            )
        }
    }
}
