/*
 * Draws a shield icon in the theme's primary color with an accessibility label from string
 * resources; SettingsItemRow places it inside its trailing action button.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.Shield
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.R

internal class SettingsItemTrailingIcon(
    private val context: Context,
) {
    @Composable
    fun Content() {
        Icon(
            imageVector = Icons.Default.Shield,
            contentDescription = context.getString(R.string.settings_action_icon_description),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
