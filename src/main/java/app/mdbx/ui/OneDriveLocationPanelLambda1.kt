/*
 * Holds the empty ColumnScope content that OneDriveLocationPanelSingletons.lambda1 calls with its
 * receiver.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope as H_2

internal object OneDriveLocationPanelLambda1 {
    // Intentionally renders nothing.
    @Composable
    fun renderContent(scope: H_2) {
    }
}
