/*
 * Holds the display fields for one health-check result, with hasIssue flagging whether it shows a
 * problem.
 */
package app.mdbx.ui

import androidx.compose.ui.graphics.vector.ImageVector

internal data class MdbxHealthCheckPresentation(
    val title: String,
    val description: String,
    val value: String,
    val icon: ImageVector,
    val hasIssue: Boolean
)
