/*
 * Wraps each panel content function in one composable lambda value, created once when the object
 * initializes, so every caller shares the same instance.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope as H_2

internal object OneDriveLocationPanelSingletons {
    /**
     * Only this lambda runs with a ColumnScope receiver, which it passes on as this.
     */
    val lambda1: @Composable H_2.() -> Unit = { OneDriveLocationPanelLambda1.renderContent(this) }

    val lambda2: @Composable () -> Unit = { OneDriveLocationPanelLambda2.renderContent() }

    val lambda3: @Composable () -> Unit = { OneDriveLocationPanelLambda3.renderContent() }

    val lambda4: @Composable () -> Unit = { OneDriveLocationPanelLambda4.renderContent() }

    val lambda5: @Composable () -> Unit = { OneDriveLocationPanelLambda5.renderContent() }
}
