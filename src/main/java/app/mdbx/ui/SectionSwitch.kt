/*
 * Renders one switch row with fixed icon and text resources. The row is stateless: the switch
 * shows checked as given and reports each toggle through onChecked, so the caller must feed the
 * new value back.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

@Composable
internal fun ColumnScope.SectionSwitch(
    checked: Boolean,
    onChecked: (Boolean) -> Unit,
) {
    showExtensionSwitchItem(
        icon = Icons.Default.VpnKey,
        title = stringResource(R.string.section_switch_title),
        subtitle = stringResource(R.string.section_switch_subtitle),
        checked = checked,
        onCheckedChange = onChecked,
    )
}
