package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** Settings rows that open a detail page or sheet; drawn as the shared SettingsItem. */
internal object DetailRoutes {
    @Composable
    fun settingsItem(icon: ImageVector, title: String, description: String?, onClick: () -> Unit) {
        SettingsItem(icon = icon, title = title, subtitle = description, onClick = onClick)
    }
}
