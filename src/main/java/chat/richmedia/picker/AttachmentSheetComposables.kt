/*
 * Holds one RowScope composable lambda that shows the attachment sheet action label from string
 * resources as button content.
 */
package chat.richmedia.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

internal object AttachmentSheetComposables {
    val attachmentButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.attachmentSheetActionLabel))
    }
}
