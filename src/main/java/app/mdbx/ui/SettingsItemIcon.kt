/*
 * Draws the standard back arrow icon with a content description from string resources, so screen
 * readers can announce it; clicks are handled by the button that wraps it.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.ArrowBack
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.R

internal class SettingsItemIcon(
    private val context: Context,
) {
    @Composable
    fun Content() {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = context.getString(R.string.settings_navigation_icon_description),
        )
    }
}
