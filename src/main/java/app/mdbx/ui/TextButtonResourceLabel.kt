/*
 * Emits a label looked up from string resources by text_button_label, so it follows the device
 * locale.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

@Composable
internal fun RowScope.TextButtonResourceLabel() {
    Text(stringResource(R.string.text_button_label))
}
