/*
 * Holds three RowScope composable lambdas used as button content, for details, open and close,
 * with hard-coded labels rather than string resources.
 */
package chat.richmedia.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.OpenInNew

/**
 * Provides reusable composable UI elements (Text and Icons).
 */
object MessageContentComposables {
    val detailsButton: @Composable RowScope.() -> Unit = {
        Text("Details")
    }

    /**
     * The 18 dp icon has a null content description, so the text after it is the button's
     * accessible label.
     */
    val openButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.OpenInNew, null, Modifier.size(18.dp))
        Text("Open")
    }

    val closeButton: @Composable RowScope.() -> Unit = {
        Text("Close")
    }
}
