/*
 * Draws a decorative plus icon tinted with the current theme's primary colour.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ThemedIconLambda93 {
    @Composable fun invoke() {
        val IconImage = Icons.Default.Add
        val invoke = MaterialTheme.colorScheme.primary
        // Padding comes before size, so the icon keeps its 22 dp and the 10 dp inset surrounds it.
        // That gives a 42 dp footprint (10 + 22 + 10).
        Icon(IconImage, null, Modifier.padding(10.dp).size(22.dp), tint = invoke)
    }
}
