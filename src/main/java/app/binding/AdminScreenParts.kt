package app.binding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import friends.Friend
import valberia.ValbeRiaRole

/*
 * The shared pieces of the Steam group admin screen's sections (members, roles, invites, bans,
 * links): the section card, its empty notice, an account row and a custom role row.
 */

/** A section of the admin screen: its title and subtitle, an optional header [action], and its rows. */
@Composable
internal fun AdminItemCard(
    title: String,
    subtitle: String,
    action: (@Composable () -> Unit)? = null,
    inner: @Composable ColumnScope.() -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(title, style = MaterialTheme.typography.titleMedium)
                    Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                action?.invoke()
            }
            Column(modifier = Modifier.padding(top = 8.dp), content = inner)
        }
    }
}

/** The notice of a section without rows. */
@Composable
internal fun EmptyStateText(text: String) {
    Text(
        text,
        modifier = Modifier.padding(vertical = 8.dp),
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/** An account row: the friend's name when [badge] knows it (else [name], a SteamID), a detail line, and an [action]. */
@Composable
internal fun FriendRow(
    name: String,
    badge: Friend?,
    meta: String? = null,
    action: (@Composable () -> Unit)? = null,
) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(badge?.name?.takeIf { it.isNotBlank() } ?: name, maxLines = 1, overflow = TextOverflow.Ellipsis)
            val detail = meta ?: name.takeIf { badge?.name?.isNotBlank() == true }
            if (!detail.isNullOrBlank()) {
                Text(detail, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        action?.invoke()
    }
}

/** A custom role: tapping it selects it; admins get rename and delete (disabled while [locked]). */
@Composable
internal fun CustomRoleRow(
    role: ValbeRiaRole,
    showAdmin: Boolean,
    locked: Boolean,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onSelect: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onSelect).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(role.name, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (showAdmin) {
            IconButton(onClick = onEdit, enabled = !locked, content = AdminScreenComposables.renameIconLambda)
            IconButton(onClick = onDelete, enabled = !locked, content = AdminScreenComposables.deleteIconLambda)
        }
    }
}

internal fun getRevokeButtonLambda() = AdminScreenComposables.revokeButtonLambda

internal fun getReleaseButtonLambda() = AdminScreenComposables.releaseButtonLambda

internal fun getRoleOutlinedButtonLambda() = AdminScreenComposables.roleOutlinedButtonLambda
