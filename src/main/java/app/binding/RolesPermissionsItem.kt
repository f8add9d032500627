/*
 * Shows the snapshot's custom roles in one card, with an admin-only header button and one row per
 * role. Clicks never act on a role directly. They write into state holders the caller owns, or
 * call its selection callback. The header button sets toggleState to true, edit and delete store
 * the role in editState and deleteState, and select passes the role ID on as a Long. The caller
 * reads those holders to open dialogs or act and must reset them itself.
 */
package app.binding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import valberia.ChatSnapshot
import valberia.ValbeRiaRole

internal class RolesPermissionsItem(
    private val showAdmin: Boolean,
    private val locked: Boolean,
    private val toggleState: MutableState<Boolean>,
    private val snapshot: ChatSnapshot,
    private val onRoleSelected: (Long) -> Unit,
    private val editState: MutableState<ValbeRiaRole?>,
    private val deleteState: MutableState<ValbeRiaRole?>,
) {
    @Composable
    fun LazyItemScope.Content() {
        AdminItemCard(
            title = "角色与权限",
            subtitle = "权限字段与 Steam 官方角色模型一致",
            action = if (showAdmin) {
                {
                    // The header button appears only when showAdmin is true and is disabled while
                    // locked.
                    OutlinedButton(
                        onClick = { onToggleClick(toggleState) },
                        enabled = !locked,
                        content = getRoleOutlinedButtonLambda(),
                    )
                }
            } else {
                null
            },
            inner = {
                if (snapshot.roles.isEmpty()) {
                    // Appears only with no custom roles; the loop then draws nothing.
                    EmptyStateText(text = "暂无自定义角色")
                }
                snapshot.roles.forEach { item ->
                    CustomRoleRow(
                        role = item,
                        showAdmin = showAdmin,
                        locked = locked,
                        onEdit = { onEditRole(item, editState) },
                        onDelete = { onDeleteRole(item, deleteState) },
                        onSelect = { onSelectRole(onRoleSelected, item) },
                    )
                }
            },
        )
    }

    /**
     * This only sets the flag to true and never clears it here, so whoever reacts to it must set
     * it back to false.
     */
    private fun onToggleClick(state: MutableState<Boolean>) {
        state.value = true
    }

    /**
     * Edit and delete use separate holders, so a pending edit and a pending delete can be set at
     * the same time.
     */
    private fun onEditRole(item: ValbeRiaRole, confirmed: MutableState<ValbeRiaRole?>) {
        confirmed.value = item
    }

    private fun onDeleteRole(item: ValbeRiaRole, confirmed: MutableState<ValbeRiaRole?>) {
        confirmed.value = item
    }

    /**
     * The role ID is converted with toLong so the callback always gets a Long.
     */
    private fun onSelectRole(onRoleSelected: (Long) -> Unit, item: ValbeRiaRole) {
        onRoleSelected(item.roleId.toLong())
    }
}
