/*
 * Shows plain text meaning roll back to this snapshot, default styling.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal object TextLambda102 {
    @Composable
    internal fun content() {
        Text("回滚到此快照")
    }
}
