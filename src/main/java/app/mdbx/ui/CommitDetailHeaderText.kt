/*
 * Draws the leading icon of a commit detail header, choosing icon and tint from the commit's
 * change type; a null commit or change type still renders.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.History
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun CommitDetailHeaderIcon(
    commit: CommitDetail?,
) {
    // 无变更类型或类型没有图标时使用默认图标
    val icon = commit?.changeType?.let { changeTypeIcon(it) } ?: Icons.Default.History
    val tint = changeTypeColor(commit?.changeType)
    // Padding comes before size, so the 22dp glyph sits in a 42dp area; the null content
    // description marks it decorative.
    Icon(icon, null, Modifier.padding(10.dp).size(22.dp), tint)
}
