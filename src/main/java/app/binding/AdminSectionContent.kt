/*
 * Lists every ChatInfo in a ChatSnapshot as an InviteLinkRow inside a column, and shows a notice
 * when the list is empty. The top-level wrapper turns a tap on a row into
 * onSnapshotChange(link.name) and passes locked inverted. The class then forwards showAdmin as the
 * row's allowRevoke and the inverted locked value as allowRenew.
 */
package app.binding

import androidx.compose.runtime.Composer
import valberia.ChatInfo
import valberia.ChatSnapshot
import androidx.compose.foundation.layout.ColumnScope

/**
 * 列出快照中的有效链接；没有链接时显示提示。
 */
private class AdminSectionContent(
    private val snapshot: ChatSnapshot,
    private val isAdmin: Boolean,
    private val allowRevoke: Boolean,
    private val onLinkClick: Function1<ChatInfo, Unit>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(adminSection: ColumnScope, composer: Composer, changed: Int) {
        AdminSectionContent(adminSection, composer, changed)
    }

    /**
     * 创建当前组件树。
     */
    fun AdminSectionContent(
        adminSection: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // This group wraps the conditional notice, so the slots it uses sit in the same place
        // whether or not the notice is emitted. That keeps the per-link groups that follow aligned
        // across recompositions.
        composer.startReplaceableGroup(412_630_152)
        if (snapshot.links.isEmpty()) {
            EmptyLinkNotice("暂无有效链接", composer, 6)
        }
        composer.endReplaceableGroup()

        snapshot.links.forEach { link ->
            composer.startReplaceableGroup(14_699_154)
            // The non-short-circuit or runs both changed checks every time. Each check reads a
            // slot, and skipping the second one would shift every slot read after it.
            val stateChanged = composer.changed(onLinkClick) or composer.changed(link)
            var updateSelectLinkRequest = composer.rememberedValue()
            // A new tap lambda is stored when the handler or the link at this position differs
            // from the last composition. For example, if links [a, b] become [b], the first
            // position now sees b, changed(link) is true, and the lambda is rebuilt for b.
            if (stateChanged || updateSelectLinkRequest == Composer.Empty) {
                updateSelectLinkRequest = { selectLink(onLinkClick, link) } as Function0<Unit>
                composer.updateRememberedValue(updateSelectLinkRequest)
            }
            @Suppress("UNCHECKED_CAST")
            val onLinkTap = updateSelectLinkRequest as Function0<Unit>
            composer.endReplaceableGroup()

            // Each row's tap calls selectLink, which passes that row's ChatInfo to onLinkClick.
            InviteLinkRow(
                link = link,
                allowRevoke = isAdmin,
                allowRenew = allowRevoke,
                onOpenDetail = onLinkTap,
                composer,
                0,
            )
        }
    }

    private companion object {
        /**
         * 处理链接点击动作。
         */
        fun selectLink(
            onLinkClick: Function1<ChatInfo, Unit>,
            link: ChatInfo,
        ) {
            onLinkClick(link)
        }
    }
}

/** The share-link section's rows: each link with its share button, and for admins its delete button, which hands its code to [onSnapshotChange]. */
@androidx.compose.runtime.Composable
internal fun ColumnScope.AdminSectionContent(snapshot: ChatSnapshot, showAdmin: Boolean, locked: Boolean, onSnapshotChange: (String) -> Unit) =
    AdminSectionContent(snapshot, showAdmin, !locked, onLinkClick = { link: ChatInfo -> onSnapshotChange(link.name) })
        .invoke(this, androidx.compose.runtime.currentComposer, 0)
