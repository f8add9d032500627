/*
 * Draws a rounded floating bar for multi-selection mode: an optional count badge with a select-all
 * button, then caller-supplied actions, then built-in favorite, move, tag and archive actions, and
 * an exit button at the end. Every button goes through ActionIcon, which fixes a 40dp button size
 * and dims disabled icons. A built-in action appears only when its callback is non-null, so a
 * caller turns one on by passing a lambda.
 */
package selection.ui

import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Label
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.outlined.SelectAll
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * Shared by every button in the bar. Because enabled is also passed to IconButton, a disabled
 * button ignores clicks as well as looking faded.
 */
@Composable
private fun ActionIcon(icon: ImageVector, contentDescription: String, enabled: Boolean = true, onClick: () -> Unit) {
    IconButton(onClick, Modifier.size(40.dp), enabled) {
        // Disabled actions show a dimmed tint
        val tint = if (enabled) {
            MaterialTheme.colorScheme.onSurfaceVariant
        } else {
            // Keeps the enabled colour and only lowers its alpha to 0.38, so disabled icons keep
            // their hue but fade.
            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f)
        }
        Icon(icon, contentDescription, tint = tint)
    }
}

@Composable
fun SelectionActionBar(
    modifier: Modifier = Modifier,
    selectedCount: Int,
    onExit: () -> Unit,
    onSelectAll: () -> Unit,
    onFavorite: (() -> Unit)? = null,
    onMove: (() -> Unit)? = null,
    onTag: (() -> Unit)? = null,
    onArchive: (() -> Unit)? = null,
    showCount: Boolean = true,
    actions: List<SelectionActionBarAction> = emptyList(),
    selectAllLabel: String? = null,
    exitIcon: ImageVector = Icons.Default.Close,
    exitLabel: String? = null,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerHighest,
    contentColor: Color = MaterialTheme.colorScheme.onSurface
) {
    val shape = RoundedCornerShape(28.dp)
    // The positional arguments after modifier are shape, container colour, content colour, 3dp
    // tonal elevation and 8dp shadow elevation, in that order.
    Surface(modifier, shape, containerColor, contentColor, 3.dp, 8.dp) {
        Row(Modifier.padding(horizontal = 8.dp, vertical = 6.dp), Arrangement.spacedBy(4.dp), Alignment.CenterVertically) {
            // The select-all button is inside this branch, so showCount = false hides it too, even
            // though onSelectAll is still required.
            if (showCount) {
                Surface(shape = CircleShape, color = MaterialTheme.colorScheme.primary, contentColor = MaterialTheme.colorScheme.onPrimary) {
                    // The badge text takes onPrimary from this inner Surface's content colour,
                    // which contrasts with its primary fill.
                    SelectionCountLabel(selectedCount).drawCount()
                }
                Spacer(Modifier.width(4.dp))
                ActionIcon(Icons.Outlined.SelectAll, selectAllLabel ?: stringResource(R.string.select_all), onClick = onSelectAll)
            }
            // Caller actions come before the built-in ones and keep their list order. The default
            // empty list adds no buttons.
            for (selectionActionBarAction in actions) {
                ActionIcon(selectionActionBarAction.icon, selectionActionBarAction.contentDescription, selectionActionBarAction.enabled, selectionActionBarAction.onClick)
            }
            // The built-in actions always appear in the order favorite, move, tag, archive. A null
            // callback removes the button rather than disabling it.
            if (onFavorite != null) {
                ActionIcon(Icons.Outlined.FavoriteBorder, stringResource(R.string.favorite), onClick = onFavorite)
            }
            if (onMove != null) {
                ActionIcon(Icons.Default.Folder, stringResource(R.string.move), onClick = onMove)
            }
            if (onTag != null) {
                ActionIcon(Icons.Default.Label, stringResource(R.string.tag), onClick = onTag)
            }
            if (onArchive != null) {
                ActionIcon(Icons.Outlined.Archive, stringResource(R.string.archive), onClick = onArchive)
            }
            // Adds extra space before the exit button, which is always shown last. Null labels for
            // exit and select-all fall back to string resources.
            Spacer(Modifier.width(4.dp))
            ActionIcon(exitIcon, exitLabel ?: stringResource(R.string.exit), onClick = onExit)
        }
    }
}
