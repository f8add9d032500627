/*
 * Shows a fixed hint saying the base commit ID may be left blank.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun CommitIdHintText() {
    Text("Base commit ID，可留空")
}
