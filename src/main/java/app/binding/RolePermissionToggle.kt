package app.binding

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import valberia.ValbeRiaRoleActions

/*
 * The role editor's permission switches (the *RoleToggle items of the group admin screen): the
 * edited role's actions live in one MutableState, and each switch row shows one permission.
 */

/** The permissions of the role being edited. */
internal fun roleActionsOf(state: MutableState<ValbeRiaRoleActions>): ValbeRiaRoleActions = state.value

/** Replaces the edited role's permissions. */
internal fun setRoleActions(state: MutableState<ValbeRiaRoleActions>, actions: ValbeRiaRoleActions) {
    state.value = actions
}

/** One permission: its name and a switch. */
@Composable
@JvmName("RolePermissionToggleRow")
internal fun RolePermissionToggle(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().toggleable(checked, onValueChange = onCheckedChange).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        Switch(checked = checked, onCheckedChange = null)
    }
}

private val rolePermissionToggle: @Composable (String, Boolean, (Boolean) -> Unit) -> Unit =
    { title, checked, onCheckedChange -> RolePermissionToggle(title, checked, onCheckedChange) }

/**
 * The toggle items' compiled form: the same row, composed through the item's [composer]. A composable lambda is a
 * ComposableLambda, whose invoke takes the composer (a cast to Function5 would fail).
 */
@Suppress("UNCHECKED_CAST")
internal fun RolePermissionToggle(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    composer: Composer,
    changed: Int,
) {
    (rolePermissionToggle as ComposableLambda).invoke(title, checked, onCheckedChange, composer, 0)
}
