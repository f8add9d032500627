/*
 * Builds the export dropdown's entries: a share item that always appears, and an extra item only
 * when onExtra is non-null. Both clicks first write false to exportFlag and then act. Sharing
 * sends the formatted preset summary through an Android share chooser.
 */
package steam.workshop

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.R.string as AppStrings

private class ExportMenuItems(
    private val context: Context,
    private val title: String,
    private val exportState: WorkshopExportState,
    private val code: String,
    private val onExtra: (() -> Unit)?,
    private val exportFlag: MutableState<Boolean>,
) {
    @Composable
    fun ColumnScope.renderMenu() {
        // Keyed on the values the share text reads, so the click lambda is rebuilt when any of
        // them changes and reused otherwise.
        val share = remember(context, title, exportState, code) {
            {
                shareText(context, exportFlag, title, exportState, code)
            }
        }
        DropdownMenuItem(
            text = WorkshopUiLambdas.shareMenuText,
            onClick = share,
            leadingIcon = WorkshopUiLambdas.shareMenuIcon,
        )
        onExtra?.let { extra ->
            DropdownMenuItem(
                text = WorkshopUiLambdas.extraMenuText,
                onClick = { invokeCallback(extra, exportFlag) },
                leadingIcon = WorkshopUiLambdas.extraMenuIcon,
            )
        }
    }

    private fun shareText(
        context: Context,
        exportFlag: MutableState<Boolean>,
        title: String,
        exportState: WorkshopExportState,
        code: String,
    ) {
        // Clears the flag before the chooser opens, the same first step invokeCallback takes.
        writeExportFlag(exportFlag, false)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // The share text is the string resource filled with the title, the export count and
            // the code as IdValidator.formatId renders it.
            putExtra(
                Intent.EXTRA_TEXT,
                context.getString(
                    AppStrings.workshop_share_text,
                    title,
                    exportState.count,
                    IdValidator.formatId(code),
                ),
            )
        }
        context.startActivity(
            Intent.createChooser(intent, context.getString(AppStrings.workshop_share_chooser_title)),
        )
    }

    private fun invokeCallback(
        callback: () -> Unit,
        exportFlag: MutableState<Boolean>,
    ) {
        writeExportFlag(exportFlag, false)
        callback()
    }
}
