/*
 * Shows the chosen directory name, or a localized "not selected" text when the name is null.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

@Composable
fun CustomDirectoryNameText(fileName: String?) {
    Text(text = fileName ?: stringResource(R.string.mdbx_custom_directory_not_selected))
}
