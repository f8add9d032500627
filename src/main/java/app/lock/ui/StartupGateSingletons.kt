/*
 * Holds a single shared composable row content that shows the startup gate action label, so every
 * caller reuses the same lambda instance.
 */
package app.lock.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

internal object StartupGateSingletons {

    val startupGateLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.steam_startup_gate_action))
    }
}
