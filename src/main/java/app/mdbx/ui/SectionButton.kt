/*
 * Renders one choice row whose selected label is countLabel(count). A tap only sets the
 * caller-owned flag to true; nothing here sets it back, so the caller observes it and resets it.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.R

@Composable
internal fun ColumnScope.SectionButton(
    count: Int,
    flag: MutableState<Boolean>,
) {
    showExtensionChoiceItem(
        icon = Icons.Default.ContentPaste,
        title = stringResource(R.string.section_button_title),
        subtitle = stringResource(R.string.section_button_subtitle),
        selectedLabel = countLabel(count),
        onClick = { flag.value = true },
    )
}
