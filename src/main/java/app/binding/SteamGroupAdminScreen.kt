package app.binding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import friends.Friend
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import valberia.Chapter
import valberia.ChatInfo
import valberia.ChatSnapshot
import valberia.ValbeRiaMember
import valberia.ValbeRiaRole
import valberia.ValbeRiaRoleActions

/*
 * The Steam group admin screen (SteamGroupAdminScreen.kt, as the trace strings of its pieces name it): the open group's
 * members, roles, pending invites, bans and share links from its ChatSnapshot, drawn by the first commit's section
 * pieces (MemberListItem, RolesPermissionsItem, PendingInvitesItem, BannedAccountsItem, ShareLinkItem), which
 * MapInvoker lays into the list; and the dialogs their buttons open. Below it, the compiled forms of the composables
 * that the decompiled pieces call with a composer.
 */

/** Steam's rank of a group's owner: nobody moderates the owner, and the owner administers everything. */
const val GROUP_OWNER_RANK = 50

/** Whether [steamId] owns the group (by rank) or is a member with a role granting [right]; Steam checks each call again. */
internal fun ChatSnapshot.grants(steamId: String?, right: (ValbeRiaRoleActions) -> Boolean): Boolean {
    val self = members.firstOrNull { it.steamId == steamId } ?: return false
    return self.rank >= GROUP_OWNER_RANK || roles.any { it.roleId in self.roleIds && it.actions?.let(right) == true }
}

/** The durations an invite link can be given (seconds; 0: it doesn't end). */
private val inviteLinkDurations = listOf(3600L to "1 小时", 86_400L to "1 天", 0L to "永久")

@Composable
fun SteamGroupAdminScreen(
    group: Chapter,
    snapshot: ChatSnapshot?,
    friends: List<Friend>,
    selfSteamId: String,
    isLoading: Boolean,
    isBusy: Boolean,
    createdLink: ChatInfo?,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onCreateLink: (Long) -> Unit,
    onDeleteLink: (String) -> Unit,
    onRevokeInvite: (String) -> Unit,
    onSetBan: (String, Boolean) -> Unit,
    onModerate: (MemberAction) -> Unit,
    onSetMemberRole: (String, String, Boolean) -> Unit,
    onCloseCreatedLink: () -> Unit,
    onCreateRole: (String) -> Unit,
    onRenameRole: (String, String) -> Unit,
    onDeleteRole: (String) -> Unit,
    onSaveRoleActions: (ValbeRiaRoleActions) -> Unit,
    modifier: Modifier = Modifier,
) {
    val linkDialog = remember { mutableStateOf(false) }
    val roleDialog = remember { mutableStateOf(false) }
    val editRole = remember { mutableStateOf<ValbeRiaRole?>(null) }
    val deleteRole = remember { mutableStateOf<ValbeRiaRole?>(null) }
    val rolePermissions = remember { mutableStateOf<String?>(null) }
    val promote = remember { mutableStateOf<ValbeRiaMember?>(null) }
    val moderation = remember { mutableStateOf<MemberAction?>(null) }
    val friendsBySteamId = friends.associateBy { it.id }
    Column(modifier = modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, content = AdminScreenComposables.backIconLambda)
            Column(modifier = Modifier.weight(1f)) {
                Text(group.name, style = MaterialTheme.typography.titleMedium)
                Text("群组管理", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            IconButton(onClick = onRefresh, enabled = !isLoading, content = AdminScreenComposables.refreshIconLambda)
        }
        when {
            snapshot == null && isLoading -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
            snapshot == null -> Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("无法读取群组管理数据")
                Button(onClick = onRefresh, content = AdminScreenComposables.retryButtonLambda)
            }
            else -> {
                // The owner, or a member whose roles grant an administration right, gets the sections' actions;
                // Steam checks each one again.
                val showAdmin = snapshot.grants(selfSteamId) { it.canKick || it.canBan || it.canInvite || it.canChangeUserRoles || it.canChangeGroupRoles }
                @Suppress("UNCHECKED_CAST")
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    content = MapInvoker(
                        showAdmin, isBusy, linkDialog, snapshot, onDeleteLink, friendsBySteamId, onRevokeInvite, onSetBan,
                        roleDialog, { rolePermissions.value = it.toString() }, editRole, deleteRole, promote, moderation,
                    ) as LazyListScope.() -> Unit,
                )
            }
        }
    }
    if (linkDialog.value) {
        var seconds by remember { mutableStateOf(inviteLinkDurations[1].first) }
        AlertDialog(
            onDismissRequest = { linkDialog.value = false },
            title = AdminScreenComposables.generateInviteLinkLambda,
            text = {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    inviteLinkDurations.forEach { (value, label) ->
                        FilterChip(selected = seconds == value, onClick = { seconds = value }, label = { Text(label) })
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { linkDialog.value = false; onCreateLink(seconds) }, content = AdminScreenComposables.generateButtonLambda)
            },
            dismissButton = { TextButton(onClick = { linkDialog.value = false }, content = AdminScreenComposables.cancelButtonLambda) },
        )
    }
    createdLink?.let { link ->
        val clipboard = LocalClipboardManager.current
        AlertDialog(
            onDismissRequest = onCloseCreatedLink,
            title = AdminScreenComposables.inviteLinkGeneratedLambda,
            text = { Text(inviteLinkUrl(link)) },
            confirmButton = {
                TextButton(onClick = { clipboard.setText(AnnotatedString(inviteLinkUrl(link))); onCloseCreatedLink() }, content = AdminScreenComposables.shareIconLambda)
            },
            dismissButton = { TextButton(onClick = onCloseCreatedLink, content = AdminScreenComposables.closeButtonLambda) },
        )
    }
    moderation.value?.let { action ->
        val name = friendsBySteamId[action.member.steamId]?.name?.ifBlank { null } ?: action.member.steamId
        val verb = when (action.type) {
            ModerationAction.MUTE -> "禁言"
            ModerationAction.KICK -> "移出"
            ModerationAction.BAN -> "封禁"
        }
        AlertDialog(
            onDismissRequest = { moderation.value = null },
            title = { Text("$verb $name？") },
            confirmButton = { TextButton(onClick = { moderation.value = null; onModerate(action) }, content = AdminScreenComposables.confirmButtonLambda) },
            dismissButton = { TextButton(onClick = { moderation.value = null }, content = AdminScreenComposables.dismissButtonLambda) },
        )
    }
    promote.value?.let { chosen ->
        // The member as the latest snapshot has them, so each change shows once Steam has it.
        val member = snapshot?.members?.firstOrNull { it.steamId == chosen.steamId } ?: chosen
        AlertDialog(
            onDismissRequest = { promote.value = null },
            title = AdminScreenComposables.memberRoleLambda,
            text = {
                Column {
                    snapshot?.roles.orEmpty().forEach { role ->
                        val checked = role.roleId in member.roleIds
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .toggleable(checked, enabled = !isBusy) { onSetMemberRole(member.steamId, role.roleId, it) },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Checkbox(checked = checked, onCheckedChange = null, enabled = !isBusy)
                            Text(role.name)
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { promote.value = null }, content = AdminScreenComposables.doneButtonLambda) },
        )
    }
    if (roleDialog.value) {
        RoleNameDialog("新建角色", "", { roleDialog.value = false }) { name -> roleDialog.value = false; onCreateRole(name) }
    }
    editRole.value?.let { role ->
        RoleNameDialog("重命名角色", role.name, { editRole.value = null }) { name -> editRole.value = null; onRenameRole(role.roleId, name) }
    }
    snapshot?.roles?.firstOrNull { it.roleId == rolePermissions.value }?.let { role ->
        RolePermissionsDialog(role, isBusy, { rolePermissions.value = null }) { actions -> rolePermissions.value = null; onSaveRoleActions(actions) }
    }
    deleteRole.value?.let { role ->
        AlertDialog(
            onDismissRequest = { deleteRole.value = null },
            title = { Text("删除角色 ${role.name}？") },
            confirmButton = { TextButton(onClick = { deleteRole.value = null; onDeleteRole(role.roleId) }, content = AdminScreenComposables.confirmButtonLambda) },
            dismissButton = { TextButton(onClick = { deleteRole.value = null }, content = AdminScreenComposables.dismissButtonLambda) },
        )
    }
}

/** A role's name asked for in a dialog titled [title], starting at [initial]. */
@Composable
private fun RoleNameDialog(title: String, initial: String, onDismiss: () -> Unit, onSave: (String) -> Unit) {
    var name by remember { mutableStateOf(initial) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true, label = AdminScreenComposables.roleNameLambda) },
        confirmButton = { TextButton(onClick = { onSave(name) }, enabled = name.isNotBlank(), content = AdminScreenComposables.saveDialogLambda) },
        dismissButton = { TextButton(onClick = onDismiss, content = AdminScreenComposables.cancelDialogLambda) },
    )
}

/** The address of the invite link [link] (its code). */
fun inviteLinkUrl(link: ChatInfo): String = "https://s.team/chat/" + link.name

/**
 * The admin screen's list (MapInvoker): members, roles, pending invites, bans and share links. [showAdmin] gives the
 * sections their actions, disabled while [locked] (a change runs).
 */
fun onEvent(
    showAdmin: Boolean,
    locked: Boolean,
    linkDialog: MutableState<Boolean>,
    snapshot: ChatSnapshot,
    onDeleteLink: (String) -> Unit,
    friends: Map<String, Friend>,
    onRevokeInvite: (String) -> Unit,
    onSetBan: (String, Boolean) -> Unit,
    roleDialog: MutableState<Boolean>,
    onRoleSelected: (Long) -> Unit,
    editRole: MutableState<ValbeRiaRole?>,
    deleteRole: MutableState<ValbeRiaRole?>,
    promote: MutableState<ValbeRiaMember?>,
    moderation: MutableState<MemberAction?>,
    scope: LazyListScope,
): Any {
    scope.item(key = "members") {
        MemberListItem(snapshot, friends, showAdmin, showAdmin && snapshot.roles.isNotEmpty(), promote, moderation).invoke(this, currentComposer, 0)
    }
    scope.item(key = "roles") { with(RolesPermissionsItem(showAdmin, locked, roleDialog, snapshot, onRoleSelected, editRole, deleteRole)) { Content() } }
    scope.item(key = "invites") { with(PendingInvitesItem(snapshot, friends, showAdmin, onRevokeInvite, locked)) { Content() } }
    scope.item(key = "bans") { with(BannedAccountsItem(snapshot, friends, showAdmin, onSetBan, locked)) { Content() } }
    scope.item(key = "links") { with(ShareLinkItem(showAdmin, locked, linkDialog, snapshot, onDeleteLink)) { Content() } }
    return Unit
}

/** When an account was banned ([bannedAt], epoch milliseconds), as a ban row without a reason shows it. */
internal fun formatBannedAt(bannedAt: Long): String =
    if (bannedAt <= 0L) "已封禁" else "封禁于 " + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(bannedAt))

internal fun promoteMember(state: MutableState<ValbeRiaMember?>, member: ValbeRiaMember) {
    state.value = member
}

internal fun requestModeration(state: MutableState<MemberAction?>, action: MemberAction) {
    state.value = action
}

internal fun setAdminEnabled(state: MutableState<Boolean>, enabled: Boolean) {
    state.value = enabled
}

/** A member row: the friend's name (else the SteamID) and, for those who may, role, mute, remove and ban; nobody moderates the owner. */
@Composable
private fun MemberRow(
    member: ValbeRiaMember,
    friend: Friend?,
    canModerate: Boolean,
    canManageRoles: Boolean,
    onPromote: () -> Unit,
    onMute: () -> Unit,
    onKick: () -> Unit,
    onBan: () -> Unit,
) {
    val owner = member.rank >= GROUP_OWNER_RANK
    FriendRow(name = member.steamId, badge = friend, meta = if (owner) "群主" else null)
    if (!owner && (canModerate || canManageRoles)) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            if (canManageRoles) OutlinedButton(onClick = onPromote, content = AdminScreenComposables.roleButtonLambda)
            if (canModerate) {
                OutlinedButton(onClick = onMute, content = AdminScreenComposables.muteButtonLambda)
                OutlinedButton(onClick = onKick, content = AdminScreenComposables.removeButtonLambda)
                OutlinedButton(onClick = onBan, content = AdminScreenComposables.banButtonLambda)
            }
        }
    }
}

/** An invite link: its address and end, a share button that copies it, and for admins a delete button ([onOpenDetail]). */
@Composable
private fun InviteLink(link: ChatInfo, allowRevoke: Boolean, allowRenew: Boolean, onOpenDetail: () -> Unit) {
    val clipboard = LocalClipboardManager.current
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(inviteLinkUrl(link), style = MaterialTheme.typography.bodyMedium)
            Text(
                if (link.sort <= 0L) "永久有效" else "有效期至 " + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(link.sort)),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        IconButton(onClick = { clipboard.setText(AnnotatedString(inviteLinkUrl(link))) }, content = AdminScreenComposables.shareOutlinedLambda)
        if (allowRevoke) IconButton(onClick = onOpenDetail, enabled = allowRenew, content = AdminScreenComposables.deleteLinkIconLambda)
    }
}

// The compiled forms that the decompiled pieces call with a composer: each composes its composable through [composer]
// (the changed bits they pass belong to the original signatures, so each composes as if nothing is known). A composable
// lambda is a ComposableLambda, whose invoke takes the composer; a cast to its FunctionN would fail, Kotlin reading its
// arity as 2.

private val adminSection: @Composable (String, String, (@Composable () -> Unit)?, @Composable ColumnScope.() -> Unit) -> Unit =
    { title, subtitle, action, content -> AdminItemCard(title, subtitle, action, content) }
private val adminEmptyText: @Composable (String) -> Unit = { EmptyStateText(it) }
private val memberRow: @Composable (ValbeRiaMember, Friend?, Boolean, Boolean, () -> Unit, () -> Unit, () -> Unit, () -> Unit) -> Unit =
    { member, friend, canModerate, canManageRoles, promote, mute, kick, ban -> MemberRow(member, friend, canModerate, canManageRoles, promote, mute, kick, ban) }
private val inviteLinkRow: @Composable (ChatInfo, Boolean, Boolean, () -> Unit) -> Unit =
    { link, allowRevoke, allowRenew, onOpenDetail -> InviteLink(link, allowRevoke, allowRenew, onOpenDetail) }
private val outlinedButton: @Composable (() -> Unit, Boolean, @Composable RowScope.() -> Unit) -> Unit =
    { onClick, enabled, content -> OutlinedButton(onClick = onClick, enabled = enabled, content = content) }

@Suppress("UNCHECKED_CAST")
internal fun AdminSection(title: String, subtitle: String, action: (@Composable () -> Unit)?, content: Any, composer: Composer, changed: Int, default: Int) {
    (adminSection as ComposableLambda).invoke(title, subtitle, action, content, composer, 0)
}

@Suppress("UNCHECKED_CAST")
internal fun AdminEmptyText(text: String, composer: Composer, changed: Int) {
    (adminEmptyText as ComposableLambda).invoke(text, composer, 0)
}

@Suppress("UNCHECKED_CAST")
internal fun EmptyLinkNotice(text: String, composer: Composer, changed: Int) {
    (adminEmptyText as ComposableLambda).invoke(text, composer, 0)
}

@Suppress("UNCHECKED_CAST")
internal fun renderItem(
    member: ValbeRiaMember,
    friend: Friend?,
    canModerate: Boolean,
    canManageRoles: Boolean,
    promote: () -> Unit,
    mute: () -> Unit,
    kick: () -> Unit,
    ban: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    (memberRow as ComposableLambda)
        .invoke(member, friend, canModerate, canManageRoles, promote, mute, kick, ban, composer, 0)
}

@Suppress("UNCHECKED_CAST")
internal fun InviteLinkRow(link: ChatInfo, allowRevoke: Boolean, allowRenew: Boolean, onOpenDetail: () -> Unit, composer: Composer, changed: Int) {
    (inviteLinkRow as ComposableLambda).invoke(link, allowRevoke, allowRenew, onOpenDetail, composer, 0)
}

@Suppress("UNCHECKED_CAST")
internal fun AdminOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    shape: Any?,
    colors: Any?,
    elevation: Any?,
    border: Any?,
    contentPadding: Any?,
    interactionSource: Any?,
    content: @Composable RowScope.() -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    (outlinedButton as ComposableLambda).invoke(onClick, enabled, content, composer, 0)
}

/** The remembered composable lambda of the compiled pieces: [block] kept under [key] in [composer]'s slots. */
internal fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda =
    composableLambda(composer, key, tracked, block)

/**
 * The permissions of [role] (a tap on its row in the roles section): the first commit's switches (the *RoleToggle items)
 * in a list over the edited actions, saved together.
 */
@Composable
private fun RolePermissionsDialog(role: ValbeRiaRole, isBusy: Boolean, onDismiss: () -> Unit, onSave: (ValbeRiaRoleActions) -> Unit) {
    val actions = remember(role.roleId) { mutableStateOf(role.actions ?: ValbeRiaRoleActions(role.roleId)) }
    val toggles = listOf(
        ChannelRoleToggle(actions), KickMemberRoleToggle(actions), BanMemberRoleToggle(actions), InviteMemberRoleToggle(actions),
        EditGroupInfoRoleToggle(actions), SendMessageRoleToggle(actions), ViewHistoryRoleToggle(actions), ManageRoleToggle(actions),
        AssignRoleToggle(actions), AllMembersRoleToggle(actions),
    )
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(role.name) },
        text = { LazyColumn(Modifier.heightIn(max = 420.dp)) { toggles.forEachIndexed { index, toggle -> item(key = index) { toggle(this, currentComposer, 0) } } } },
        confirmButton = { TextButton(onClick = { onSave(actions.value) }, enabled = !isBusy, content = AdminScreenComposables.saveDialogLambda) },
        dismissButton = { TextButton(onClick = onDismiss, content = AdminScreenComposables.cancelDialogLambda) },
    )
}
