/*
 * Draws an Error icon tinted with the theme's error colour and described by the
 * resolverBenchmarkIconDescription string; it takes no scope parameter.
 */
package steam.editor

import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.filled.Error
import app.R.string as AppStrings

internal object BenchmarkCardLambda3 {
    @Composable
    internal fun renderContent() {
        // A non-null content description makes accessibility services announce this icon on its
        // own.
        Icon(Icons.Default.Error,
            stringResource(AppStrings.resolverBenchmarkIconDescription),
            tint = MaterialTheme.colorScheme.error)
    }

    @Composable
    operator fun invoke() {
        renderContent()
    }
}
