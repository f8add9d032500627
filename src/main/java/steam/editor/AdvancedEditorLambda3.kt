/*
 * Draws an Edit icon, an 8 dp gap and the steamHostsEditorAction text side by side in the RowScope
 * it receives, which invoke passes on to renderContent.
 */
package steam.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.Edit
import app.R.string as AppStrings

internal object AdvancedEditorLambda3 {
    @Composable
    internal fun renderContent(buttonScope: RowScope) {
        // A null content description marks the icon as decorative, so accessibility services
        // announce only the text that follows.
        Icon(Icons.Default.Edit, null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(AppStrings.steamHostsEditorAction))
    }

    @Composable
    operator fun invoke(buttonScope: RowScope) {
        renderContent(buttonScope)
    }
}
