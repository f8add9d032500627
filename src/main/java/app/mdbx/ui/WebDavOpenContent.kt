/*
 * Shows an icon button that runs the given action on click; its content is the shared
 * backIconLambda.
 */
package app.mdbx.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class WebDavOpenContent(private val action: () -> Unit) {
    @Composable
    fun renderContent() {
        IconButton(
            onClick = action,
            content = MdbxWebDavOpenComposables.instance.backIconLambda,
        )
    }
}
