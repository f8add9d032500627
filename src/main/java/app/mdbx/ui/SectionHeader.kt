/*
 * Renders a single clickable settings row with fixed icon and text resources; the tap goes
 * straight to onClick, and no state is kept or changed here.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.SettingsSuggest
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

@Composable
internal fun ColumnScope.SectionHeader(
    onClick: () -> Unit,
) {
    showExtensionClickableItem(
        icon = Icons.Default.SettingsSuggest,
        title = stringResource(R.string.section_header_title),
        subtitle = stringResource(R.string.section_header_subtitle),
        onClick = onClick,
    )
}
