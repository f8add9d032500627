/*
 * Builds a settings block inside a Column: a clickable display-mode row, then two switch rows and
 * a segmented mode row, with inset dividers between them. Every value is passed in, and every
 * change goes back through a callback or the shared flag, so the block holds no state of its own.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Category
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import model.CredentialSummary
import model.ExtensionSegmentMode

@Composable
internal fun ColumnScope.SectionDetails(
    showAll: Boolean,
    onShowAll: (Boolean) -> Unit,
    titleOnly: Boolean,
    onTitleOnly: (Boolean) -> Unit,
    detailMode: ExtensionSegmentMode,
    onDetailMode: (ExtensionSegmentMode) -> Unit,
    flag: MutableState<Boolean>,
    visibility: CredentialSummary,
) {
    // The whole row is the tap target, and a tap only sets flag to true; nothing here clears it,
    // so the caller owns whatever the flag opens and must reset it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { flag.value = true })
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Default.Dns,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.width(16.dp))
        // Weight 1f gives the text column the width left between the leading icon and the chevron,
        // which pushes the chevron to the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.display_mode_title),
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                text = when (visibility) {
                    CredentialSummary.SHOW_ALL -> stringResource(R.string.display_mode_show_all)
                    CredentialSummary.TITLE_USERNAME -> stringResource(R.string.display_mode_title_username)
                    CredentialSummary.TITLE_ONLY -> stringResource(R.string.display_mode_title_only)
                },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    // Dividers are inset 16 dp on each side, matching the row padding, and sit only between items,
    // not after the last one.
    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
    // showAll and titleOnly are separate values, so both switches can be on at once; any rule
    // between them belongs to the caller.
    showExtensionSwitchItem(
        icon = Icons.Default.Category,
        title = stringResource(R.string.show_all_option_title),
        subtitle = stringResource(R.string.show_all_option_subtitle),
        checked = showAll,
        onCheckedChange = onShowAll,
    )
    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
    showExtensionSwitchItem(
        icon = Icons.Default.Security,
        title = stringResource(R.string.title_only_option_title),
        subtitle = stringResource(R.string.title_only_option_subtitle),
        checked = titleOnly,
        onCheckedChange = onTitleOnly,
    )
    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
    // The segmented row reports the chosen ExtensionSegmentMode through onDetailMode; the shown
    // mode changes only when the caller passes a new detailMode.
    showExtensionSegmentedItem(
        icon = Icons.Default.SwapHoriz,
        title = stringResource(R.string.segment_mode_title),
        subtitle = stringResource(R.string.segment_mode_subtitle),
        mode = detailMode,
        onChange = onDetailMode,
    )
}
