package app.mdbx.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vault.DatabaseRepository
import app.vault2.DatabaseEntry
import app.vault3.MdbxSnapshotInfo
import app.vault3.VaultDiagnostics
import uniffi.mdbx_ffi.MdbxConflictChoice
import uniffi.mdbx_ffi.MdbxSnapshotStructurePreview

/*
 * The panels of the MDBX database manager (MdbxManagerContent): the hub, a storage's database list,
 * a database's actions with its entries, and its conflict, version, commit, maintenance,
 * diagnostics and sync pages. They render what they are handed and report taps through callbacks.
 */

/** The repository of the manager's host, for what a panel reads beside its arguments (entries, repair). */
internal val LocalDatabaseRepository = staticCompositionLocalOf<DatabaseRepository?> { null }

private val PagePadding = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)

@Composable
private fun PanelList(content: LazyListScope.() -> Unit) {
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(4.dp), content = content)
}

@Composable
private fun Line(text: String, secondary: Boolean = false) {
    Text(
        text, PagePadding,
        style = if (secondary) MaterialTheme.typography.bodySmall else MaterialTheme.typography.bodyMedium,
        color = if (secondary) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
    )
}

@Composable
private fun Actions(content: @Composable () -> Unit) {
    FlowRow(PagePadding, horizontalArrangement = Arrangement.spacedBy(8.dp)) { content() }
}

/** The hub: each storage place with its count; a tap opens its database list. */
@Composable
internal fun Loading(
    localCount: Int,
    webDavCount: Int,
    oneDriveCount: Int,
    onLocal: () -> Unit,
    onWebDav: () -> Unit,
    onOneDrive: () -> Unit,
    remoteOnly: Boolean,
    canRemoveLocal: Boolean,
) {
    PanelList {
        if (!remoteOnly) item { LocalMdbxItem(localCount, onLocal) }
        if (canRemoveLocal) item { Line("本地数据库可在其页面中移除", secondary = true) }
        item { WebDavMdbxItem(webDavCount, onWebDav) }
        item { OneDriveMdbxItem(oneDriveCount, onOneDrive) }
    }
}

/** The databases of one storage place, with their conflict and problem counts. */
@Composable
internal fun StorageList(
    storage: StorageLocation,
    entries: List<DatabaseEntry>,
    conflicts: Map<Long, Int>,
    diagnostics: Map<Long, VaultDiagnostics>,
    onOpen: () -> Unit,
    onCreate: () -> Unit,
    onSelect: (DatabaseEntry) -> Unit,
) {
    PanelList {
        item {
            Actions {
                OutlinedButton(onOpen) { OpenNewDatabaseButton() }
                OutlinedButton(onCreate) { Text("新建") }
            }
        }
        if (entries.isEmpty()) item { Line("还没有${storageName(storage)}数据库") }
        items(entries, key = { it.id }) { entry ->
            Card(onClick = { onSelect(entry) }, modifier = PagePadding) {
                val conflictCount = conflicts[entry.id] ?: 0
                val problems = diagnostics[entry.id]?.problemCount ?: 0
                Column(Modifier.padding(16.dp)) {
                    Text(entry.name, style = MaterialTheme.typography.titleMedium)
                    Text(
                        listOfNotNull(entry.engine.name, "冲突 $conflictCount".takeIf { conflictCount > 0 }, "问题 $problems".takeIf { problems > 0 }).joinToString(" · "),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

private fun storageName(storage: StorageLocation) = when (storage) {
    StorageLocation.LOCAL -> "本地"
    StorageLocation.WEBDAV -> "WebDAV "
    StorageLocation.ONEDRIVE -> "OneDrive "
}

/** A database's page: its state, its actions and its entries. */
@Composable
internal fun DbActions(
    entry: DatabaseEntry,
    isActive: Boolean,
    conflictCount: Int,
    diagnostic: VaultDiagnostics?,
    onSync: () -> Unit,
    onConflicts: () -> Unit,
    onMaintenance: () -> Unit,
    onVersions: () -> Unit,
    onCommits: () -> Unit,
    onDiagnostics: () -> Unit,
    onSyncPage: () -> Unit,
    onConvert: (() -> Unit)?,
    onExport: () -> Unit,
    onUnlink: () -> Unit,
) {
    val repository = LocalDatabaseRepository.current
    val records = repository?.selectedEntries?.collectAsState()?.value.orEmpty()
    PanelList {
        item {
            Text(entry.name, PagePadding, style = MaterialTheme.typography.titleLarge)
            Line(listOfNotNull(entry.engine.name, "默认数据库".takeIf { isActive }, entry.description).joinToString(" · "), secondary = true)
            Line(diagnostic?.let { "条目 ${it.entryCount} · 文件夹 ${it.folderCount} · 冲突 $conflictCount · 快照 ${it.snapshotCount}" } ?: "正在读取数据库", secondary = true)
        }
        item {
            Actions {
                OutlinedButton(onSync) { OutlinedIconTextButtonContent() }
                OutlinedButton(onConflicts) { Text("冲突 ($conflictCount)") }
                OutlinedButton(onVersions) { SnapshotOutlinedButtonContent() }
                OutlinedButton(onCommits) { HistoryOutlinedButtonContent() }
                OutlinedButton(onMaintenance) { Text("维护") }
                OutlinedButton(onDiagnostics) { Text("诊断") }
                OutlinedButton(onSyncPage) { Text("同步设置") }
                if (onConvert != null) OutlinedButton(onConvert) { Text("转换为 MDBX2") }
                OutlinedButton(onExport) { OutlinedButtonExportIcon() }
                OutlinedButton(onUnlink) { Text("解除远程绑定") }
            }
        }
        item { Text("条目", PagePadding, style = MaterialTheme.typography.titleMedium) }
        if (records.isEmpty()) item { Line("没有条目", secondary = true) }
        items(records, key = { it.entryId }) { record ->
            ListItem(headlineContent = { Text(record.title) }, supportingContent = { Text(record.entryType) })
        }
    }
}

/** No database is selected: open or create one. */
@Composable
internal fun Fallback(onOpen: () -> Unit, onCreate: () -> Unit) {
    Column(PagePadding) {
        Line("未选择数据库")
        Actions {
            OutlinedButton(onOpen) { OpenOutlinedButtonContent() }
            OutlinedButton(onCreate) { Text("新建") }
        }
    }
}

@Composable
private fun Busy() {
    Row(PagePadding) { CircularProgressIndicator() }
}

/** The unresolved conflicts: keep the local or the incoming version of each. */
@Composable
internal fun ConflictPanel(
    ready: DatabaseRepository.ConflictState.Ready?,
    databaseName: String,
    onResolve: (String, MdbxConflictChoice) -> Unit,
) {
    PanelList {
        item { Text("$databaseName 的冲突", PagePadding, style = MaterialTheme.typography.titleMedium) }
        if (ready == null) item { Busy() } else {
            ready.message?.let { item { Line(it, secondary = true) } }
            if (ready.conflicts.isEmpty()) item { Line("没有未解决的冲突") }
            items(ready.conflicts, key = { it.conflictId }) { conflict ->
                Card(PagePadding) {
                    Line("${conflict.objectType} ${conflict.objectId}")
                    Line("字段 ${conflict.conflictingFieldsJson}", secondary = true)
                    Actions {
                        OutlinedButton({ onResolve(conflict.conflictId, MdbxConflictChoice.LOCAL_WINS) }) { Text("保留本地") }
                        OutlinedButton({ onResolve(conflict.conflictId, MdbxConflictChoice.INCOMING_WINS) }) { Text("采用远程") }
                    }
                }
            }
        }
    }
}

/** The snapshots (create, open, roll back, delete) and the latest commits (revert). */
@Composable
internal fun VersionsPanel(
    ready: DatabaseRepository.VersionState.Ready?,
    isMdbx2: Boolean,
    onRevert: (String) -> Unit,
    onOpenSnapshot: (String) -> Unit,
    onCreateSnapshot: (String, Boolean, (Result<MdbxSnapshotInfo>) -> Unit) -> Unit,
    onRestore: (String) -> Unit,
    onDelete: (String) -> Unit,
    onRefresh: () -> Unit,
) {
    val name = remember { mutableStateOf("") }
    val pendingRestore = remember { mutableStateOf<String?>(null) }
    val pendingDelete = remember { mutableStateOf<String?>(null) }
    PanelList {
        item {
            Line(if (isMdbx2) "MDBX2 快照与版本" else "快照与版本", secondary = true)
            // Only the MDBX2 engine makes snapshots; the Kotlin engine's page says what it keeps (the state's message).
            if (isMdbx2) androidx.compose.material3.OutlinedTextField(name.value, { name.value = it }, PagePadding, label = { Text("名称") })
            Actions {
                if (isMdbx2) Button({ onCreateSnapshot(name.value, false) { outcome -> if (outcome.isSuccess) name.value = "" } }) {
                    CreateSnapshotButtonLambda96.invoke(this)
                }
                OutlinedButton(onRefresh) { RecheckButton() }
            }
        }
        if (ready == null) item { Busy() } else {
            ready.message?.let { item { Line(it, secondary = true) } }
            if (ready.snapshots.isEmpty()) item { Line("还没有保存的快照") }
            items(ready.snapshots, key = { it.snapshotId }) { snapshot ->
                Card(PagePadding) {
                    Line("快照 ${snapshot.snapshotId.take(8)} · ${snapshot.createdAt}")
                    Actions {
                        TextButton({ onOpenSnapshot(snapshot.snapshotId) }) { with(TextButtonLambda100) { content() } }
                        TextButton({ pendingRestore.value = snapshot.snapshotId }) { TextLambda102.content() }
                        TextButton({ pendingDelete.value = snapshot.snapshotId }) { TextLambda104.content() }
                    }
                    if (pendingDelete.value == snapshot.snapshotId) {
                        Actions {
                            DeleteSnapshotConfirmText()
                            TextButton({ pendingDelete.value = null; onDelete(snapshot.snapshotId) }) { TextButtonDeleteLabel() }
                        }
                    }
                    if (pendingRestore.value == snapshot.snapshotId) {
                        Actions {
                            RollbackConfirmText()
                            TextButton({ pendingRestore.value = null; onRestore(snapshot.snapshotId) }) { RollbackTextButtonContent() }
                        }
                    }
                }
            }
            item { CommitCountLabel() }
            items(ready.commits.take(5), key = { "v" + it.commitId }) { commit ->
                Card(PagePadding) {
                    Line("${commit.commitKind} · ${commit.createdAt}")
                    Actions { OutlinedButton({ onRevert(commit.commitId) }) { with(OutlinedButtonLambda59) { content() } } }
                }
            }
        }
    }
}

/** One snapshot's structure beside the database's current one; values show on request. */
@Composable
internal fun SnapshotDetailPanel(detail: MdbxSnapshotStructurePreview?, loading: Boolean, showValues: Boolean) {
    PanelList {
        if (loading || detail == null) {
            item { Busy() }
        } else {
            item { Line("快照条目 ${detail.snapshotItemCount} · 当前条目 ${detail.currentItemCount}") }
            item { Text("快照结构", PagePadding, style = MaterialTheme.typography.titleMedium) }
            items(detail.snapshotNodes, key = { "s" + it.id }) { node ->
                ListItem(
                    headlineContent = { Text("${node.name} (${node.status})") },
                    supportingContent = { Text(if (showValues) node.metadata else node.nodeType) },
                )
            }
            item { Text("当前结构", PagePadding, style = MaterialTheme.typography.titleMedium) }
            items(detail.currentNodes, key = { "c" + it.id }) { node ->
                ListItem(headlineContent = { Text("${node.name} (${node.status})") }, supportingContent = { Text(node.nodeType) })
            }
        }
    }
}

/** The commit history: each commit's kind and counts; open its changes, revert or cherry-pick it. */
@Composable
internal fun CommitsPanel(
    ready: DatabaseRepository.VersionState.Ready?,
    onRevert: (String) -> Unit,
    onCherryPick: (String) -> Unit,
) {
    val repository = LocalDatabaseRepository.current
    PanelList {
        item { CommitCountLabel() }
        if (ready == null) item { Busy() } else {
            ready.message?.let { item { Line(it, secondary = true) } }
            ready.commits.forEach { commit ->
                val shown = commit.presentation()
                val detail = ready.commitDetail?.takeIf { it.commitId == commit.commitId }
                item(key = commit.commitId) {
                    Card(PagePadding) {
                        Row {
                            CommitDetailHeaderIcon(CommitDetail(commit.commitId, shown.primaryAction, emptyList()))
                            Column(Modifier.padding(vertical = 8.dp)) {
                                Text(shown.title, style = MaterialTheme.typography.titleSmall)
                                Text(shown.systemDescription ?: shown.supportingText, style = MaterialTheme.typography.bodySmall)
                                Text("对象 ${shown.objectCount} · 新建 ${shown.actionCounts.created} · 删除 ${shown.actionCounts.deleted} · 恢复 ${shown.actionCounts.restored}", style = MaterialTheme.typography.bodySmall)
                            }
                        }
                        Actions {
                            if (repository != null) TextButton({ repository.loadCommit(ready.dbId, commit.commitId) }) { with(TextButtonLambda99) { content() } }
                            if (shown.canRevert) OutlinedButton({ onRevert(commit.commitId) }) { Text("撤销") }
                            if (shown.canRevert) OutlinedButton({ onCherryPick(commit.commitId) }) { Text("Cherry-pick") }
                        }
                    }
                }
                if (detail != null) commitObjectChangeItems(detail.changes)
            }
        }
    }
}

@Composable
private fun ColumnScope.DiagnosticLines(diagnostic: VaultDiagnostics?) {
    if (diagnostic == null) {
        WaitingDiagnosisCardContent()
        return
    }
    Line(if (diagnostic.isReadable) "可读取 · ${diagnostic.fileSizeBytes} 字节" else "无法读取：${diagnostic.unavailableReason.orEmpty()}")
    Line("完整性 ${if (diagnostic.integrityOk) "正常" else "异常"} · 问题 ${diagnostic.problemCount}")
    diagnostic.healthIssues.forEach { Line("${it.severity} ${it.category}: ${it.description}", secondary = true) }
}

/** Upkeep of a database: its state, the pages that change it, compaction and health repair. */
@Composable
internal fun MaintenancePanel(
    entry: DatabaseEntry,
    diagnostic: VaultDiagnostics?,
    onRefresh: () -> Unit,
    onSync: () -> Unit,
    onVersions: () -> Unit,
    onCommits: () -> Unit,
    onDiagnostics: () -> Unit,
    onCompact: (() -> Unit)?,
    busy: Boolean,
) {
    val repository = LocalDatabaseRepository.current
    val confirmCompact = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth()) {
        GuidanceCard("${entry.name} 维护", "检查数据库状态，清理自动快照并修复健康问题")
        DiagnosticLines(diagnostic)
        if (busy) Busy()
        Actions {
            OutlinedButton(onRefresh, enabled = !busy) { RecheckButton() }
            OutlinedButton(onSync) { OutlinedIconTextButtonContent() }
            OutlinedButton(onVersions) { SnapshotOutlinedButtonContent() }
            OutlinedButton(onCommits) { HistoryOutlinedButtonContent() }
            OutlinedButton(onDiagnostics) { Text("诊断") }
            if (onCompact != null) OutlinedButton({ confirmCompact.value = true }, enabled = !busy) { Text("压缩") }
            if (repository != null) OutlinedButton({ repository.repairHealth(entry) }, enabled = !busy) { Text("修复健康问题") }
        }
        if (confirmCompact.value && onCompact != null) {
            Actions {
                ClearAutoSnapshotText()
                TextButton({ confirmCompact.value = false; onCompact() }) { ConfirmCleanTextButton() }
            }
        }
    }
}

/** What the engine reports of a database. */
@Composable
internal fun DiagnosticsPanel(entry: DatabaseEntry, diagnostic: VaultDiagnostics?, onRefresh: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        GuidanceCard("${entry.name} 诊断", entry.localFile())
        DiagnosticLines(diagnostic)
        diagnostic?.let {
            Line("格式 ${it.formatVersion ?: "未知"} · 设备 ${it.currentDeviceId.orEmpty()}", secondary = true)
            Line("Commit ${it.commitCount} · 快照 ${it.snapshotCount} · 冲突 ${it.unresolvedConflictCount} · 条目 ${it.entryCount}", secondary = true)
        }
        Actions { OutlinedButton(onRefresh) { RecheckButton() } }
    }
}

private fun DatabaseEntry.localFile(): String = workingCopyPath ?: filePath

/** The remote copy of a database: its last sync, sync now, unlink. */
@Composable
internal fun SyncPanel(
    entry: DatabaseEntry,
    diagnostic: VaultDiagnostics?,
    canSync: Boolean,
    canPush: Boolean,
    onRefresh: () -> Unit,
    onSync: () -> Unit,
    onUnlink: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Line("同步状态 ${diagnostic?.lastSyncStatus ?: entry.lastSyncStatus}")
        (diagnostic?.lastSyncError ?: entry.lastSyncError)?.let { Line(it, secondary = true) }
        if (!canSync) Line("此数据库只保存在本设备上，没有远程副本", secondary = true)
        Actions {
            OutlinedButton(onRefresh) { RecheckButton() }
            OutlinedButton(onSync, enabled = canPush) { OutlinedIconTextButtonContent() }
            OutlinedButton(onUnlink, enabled = canSync) { Text("解除远程绑定") }
        }
    }
}
