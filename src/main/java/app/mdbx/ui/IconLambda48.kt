/*
 * Draws the default Info icon with no content description, so accessibility services treat it as
 * decorative.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon

object IconLambda48 {
    @Composable fun invoke() {
        Icon(Icons.Default.Info, null)
    }
}
