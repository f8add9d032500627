/*
 * Supplies the row content for two authentication buttons as stored composable lambdas. The
 * outlined-button content shows a 20 dp fingerprint icon, an 8 dp gap and the action label. The
 * text-button content shows a secondary label in the theme's primary color. Each getter returns
 * its stored lambda, and that lambda forwards its RowScope receiver to the matching internal
 * object's invoke.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

object ComposableSingletons {
    @JvmField
    var lambda1: @Composable RowScope.() -> Unit = { OutlinedButtonContent.invoke(this) }

    @JvmField
    var lambda2: @Composable RowScope.() -> Unit = { TextButtonContent.invoke(this) }

    fun outlinedButtonLambda(): @Composable RowScope.() -> Unit = lambda1

    fun textButtonLambda(): @Composable RowScope.() -> Unit = lambda2
}

internal object OutlinedButtonContent {
    @Composable
    fun invoke(rowScope: RowScope) {
            val icon = Icons.Default.Fingerprint
            // The icon's content description reuses the visible label string, so assistive tools
            // announce the same text shown beside the icon.
            val description = stringResource(R.string.auth_action_label)
            Icon(icon, description, Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
            Text(stringResource(R.string.auth_action_label))
    }
}

internal object TextButtonContent {
    @Composable
    fun invoke(rowScope: RowScope) {
            Text(stringResource(R.string.auth_secondary_action_label), color = MaterialTheme.colorScheme.primary)
    }
}
