/*
 * Renders two switch rows with a 16 dp inset divider between them. Each switch has its own value
 * and callback pair: checked goes with onChecked, and secondChecked goes with onSecondChecked.
 * Nothing links the two, so the caller stores both values and passes updates back.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.TypeSpecimen
import androidx.compose.material.icons.filled.ViewList
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

@Composable
internal fun ColumnScope.SectionSwitches(
    checked: Boolean,
    onChecked: (Boolean) -> Unit,
    secondChecked: Boolean,
    onSecondChecked: (Boolean) -> Unit,
) {
    showExtensionSwitchItem(
        icon = Icons.Default.ViewList,
        title = stringResource(R.string.section_switches_first_title),
        subtitle = stringResource(R.string.section_switches_first_subtitle),
        checked = checked,
        onCheckedChange = onChecked,
    )
    // The divider sits only between the two rows; a caller that stacks this under other items adds
    // its own separator.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp)
    )
    showExtensionSwitchItem(
        icon = Icons.Default.TypeSpecimen,
        title = stringResource(R.string.section_switches_second_title),
        subtitle = stringResource(R.string.section_switches_second_subtitle),
        checked = secondChecked,
        onCheckedChange = onSecondChecked,
    )
}
