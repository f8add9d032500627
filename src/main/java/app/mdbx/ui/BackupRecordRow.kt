/*
 * Draws one list row for a backup file: an icon tile on the left, then the file name above a line
 * that joins its modification time, formatted by the supplied date format, with its size as
 * formatted by the helper. The class only holds these three collaborators and reads them while
 * composing, so one instance renders one file.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.backup.BackupFile
import app.backup.WebDavHelper
import java.text.SimpleDateFormat

internal class BackupRecordRow(
    private val file: BackupFile,
    private val format: SimpleDateFormat,
    private val helper: WebDavHelper
) {
    @Composable
    fun drawRow() {
        // The row is padded 14dp at the sides and 12dp above and below, with its children 12dp
        // apart and centred vertically so the icon lines up with the two-line text block.
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 14.dp,
                    vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tile takes its medium shape and primary container colour from the theme, and its
            // content lambda comes from WebDavBackupComposables.
            Surface(
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colorScheme.primaryContainer,
                content = WebDavBackupComposables.backupIcon
            )
            // A weight of 1f gives the text column all the width left after the icon and the gaps,
            // so a long name is cut off by the one-line ellipsis and does not widen the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = file.name,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall
                )
                // The modified value goes through the date format, then a middle dot separator,
                // then the size text, giving a line shaped like "<date> · <size>".
                Text(
                    text = format.format(file.modified) +
                        " · " +
                        helper.formatSize(file.size),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
