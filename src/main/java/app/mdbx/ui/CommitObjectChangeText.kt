/*
 * Draws the icon for one object change in a commit diff: the icon comes from the change and the
 * tint from the supplied colors.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vault3.CommitDiff

@Composable
internal fun CommitObjectChangeIcon(
    change: CommitDiff,
    colors: ChangeColors,
) {
    val icon = changeIcon(change)
    val tint = colors.foreground
    // The 18dp glyph inside 9dp padding takes 36dp in total.
    Icon(icon, null, Modifier.padding(9.dp).size(18.dp), tint)
}
