/*
 * Maps the canCreateRenameDeleteChannel flag of a role's ValbeRiaRoleActions state onto a
 * RolePermissionToggle in a lazy list row. Reading goes through roleActionsOf during composition.
 * Writing goes through a remembered callback, then applyPermission, then setRoleActions with a
 * one-field copy of the actions.
 */
package app.binding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import valberia.ValbeRiaRoleActions
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * 把频道管理权限绑定到角色配置状态。
 */
internal class ChannelRoleToggle(
    private val state: MutableState<ValbeRiaRoleActions>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        ChannelRoleToggle(item, composer, changed)
    }

    /**
     * 创建当前组件树。
     */
    fun ChannelRoleToggle(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        val checked = roleActionsOf(state).canCreateRenameDeleteChannel

        // The start and end calls must stay paired around the remember logic. An unmatched group
        // would leave the composer's slot table unbalanced.
        composer.startReplaceableGroup(1_846_713_876)
        val stateChanged = composer.changed(state)
        var updateCheckedRequest = composer.rememberedValue()
        // Composer.Empty marks the first composition. After that, only a changed state reference
        // forces a fresh lambda, so a lambda that captured an old state is not kept.
        if (stateChanged || updateCheckedRequest == Composer.Empty) {
            updateCheckedRequest = { next: Boolean -> applyPermission(state, next) } as Function1<Boolean, Unit>
            composer.updateRememberedValue(updateCheckedRequest)
        }
        @Suppress("UNCHECKED_CAST")
        val onCheckedChange = updateCheckedRequest as Function1<Boolean, Unit>
        composer.endReplaceableGroup()

        RolePermissionToggle(
            title = "管理频道",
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
            // Example: with canCreateRenameDeleteChannel = false and canChat = true, switching on
            // writes actions where both are true. Every other field comes from the value read at
            // click time.
            setRoleActions(
                state,
                roleActionsOf(state).copy(canCreateRenameDeleteChannel = checked),
            )
        }
    }
}
