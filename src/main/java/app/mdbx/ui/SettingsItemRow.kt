/*
 * Builds a top bar row placed below the status bar, holding a leading navigation button, a title
 * and an optional trailing action button. The leading button draws SettingsItemIcon and calls
 * onClick, and the trailing one draws SettingsItemTrailingIcon and calls onActionClick. A null
 * title falls back to the settings title string resource.
 */
package app.mdbx.ui

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R

internal class SettingsItemRow(
    private val onClick: () -> Unit,
    private val title: String?,
    private val context: Context,
    private val settings: SettingsSurfacePolicy,
    private val enabled: Boolean,
    private val onActionClick: () -> Unit,
) {
    @Composable
    fun Content() {
        // Status bar insets are applied before the fixed height, so the 56 dp covers only the
        // content below the status bar and the row's total height is the inset plus 56 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
                .height(56.dp)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onClick) {
                SettingsItemIcon(context).Content()
            }
            // Weight 1f makes the title fill all space between the buttons, which keeps the
            // trailing action pinned to the far end.
            Text(
                text = title ?: context.getString(R.string.settings_title),
                modifier = Modifier.weight(1f).padding(start = 8.dp),
                style = MaterialTheme.typography.titleLarge,
            )
            // The trailing action appears only when both conditions hold
            if (settings.showSecurityAnalysis && enabled) {
                IconButton(onClick = onActionClick) {
                    SettingsItemTrailingIcon(context).Content()
                }
            }
        }
    }
}
