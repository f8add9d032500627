/*
 * Holds Compose content lambdas for a local open screen, in the same pattern as the create set: a
 * resource-backed title, a back icon, open-button content and a document icon. Only the button
 * lambda takes a RowScope receiver, so it must be invoked inside a row-scoped slot; the others
 * need none.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

internal object MdbxLocalOpenComposables {
    val openLambda1: @Composable () -> Unit = {
        androidx.compose.material3.Text(stringResource(AppStrings.mdbxOpenTitle))}

    val openLambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back")}

    /**
     * The 18dp icon, 8dp spacer and resource label line up in the caller's row.
     */
    val openLambda3: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.FolderOpen,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        androidx.compose.material3.Text(stringResource(AppStrings.mdbxOpenButton))}

    /**
     * A 24dp decorative icon with no content description, so accessibility services pass over it.
     */
    val openLambda4: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Description,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )}
}
