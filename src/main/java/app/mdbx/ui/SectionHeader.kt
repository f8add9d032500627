package app.mdbx.ui

import W0.J1_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

@Composable
internal fun ColumnScope.SectionHeader(
    onClick: () -> Unit,
) {
    // The ColumnScope receiver means this can only be called inside a Column. Clicks go straight
    // to onClick.
    showExtensionClickableItem(
        icon = J1_2.a(Icons.Default),
        title = stringResource(R.string.section_header_title),
        subtitle = stringResource(R.string.section_header_subtitle),
        onClick = onClick,
    )
}
