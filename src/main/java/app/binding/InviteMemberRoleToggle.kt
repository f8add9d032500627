/*
 * Shows the canInvite flag of a role's ValbeRiaRoleActions state as a RolePermissionToggle within
 * a lazy list row. The checked value is read through roleActionsOf. The change callback,
 * remembered per state object, calls applyPermission, which stores a copy with canInvite replaced
 * using setRoleActions.
 */
package app.binding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import valberia.ValbeRiaRoleActions
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * 把邀请成员权限绑定到角色配置状态。
 */
internal class InviteMemberRoleToggle(
    private val state: MutableState<ValbeRiaRoleActions>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        InviteMemberRoleToggle(item, composer, changed)
    }

    /**
     * 创建当前组件树。
     */
    fun InviteMemberRoleToggle(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        val checked = roleActionsOf(state).canInvite

        // The group around the remember logic gives the cached callback a fixed slot position. The
        // read of checked above it is not part of the group.
        composer.startReplaceableGroup(1_846_724_897)
        val stateChanged = composer.changed(state)
        var updateCheckedRequest = composer.rememberedValue()
        // A new state object invalidates the cached lambda, because the old one would still write
        // into the previous state.
        if (stateChanged || updateCheckedRequest == Composer.Empty) {
            updateCheckedRequest = { next: Boolean -> applyPermission(state, next) } as Function1<Boolean, Unit>
            composer.updateRememberedValue(updateCheckedRequest)
        }
        @Suppress("UNCHECKED_CAST")
        val onCheckedChange = updateCheckedRequest as Function1<Boolean, Unit>
        composer.endReplaceableGroup()

        RolePermissionToggle(
            title = "邀请成员",
            checked = checked,
            onCheckedChange = onCheckedChange,
            composer,
            6,
        )
    }

    private companion object {
        /**
         * 应用权限。
         */
        fun applyPermission(state: MutableState<ValbeRiaRoleActions>, checked: Boolean) {
            // Only canInvite changes. For example, actions with canInvite = false and canBan =
            // true become canInvite = true and canBan = true when the switch is turned on.
            setRoleActions(state, roleActionsOf(state).copy(canInvite = checked))
        }
    }
}
