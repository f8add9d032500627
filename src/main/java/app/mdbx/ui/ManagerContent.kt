/*
 * Maps each MdbxManagerPage value to the composable that draws it, and wires every user action to
 * a DatabaseRepository call, to an injected open or create callback, or to a write into
 * selectedPage, which the caller observes to switch pages. All inputs arrive through the
 * constructor: the entry list for each storage, the currently selected entry, and State holders
 * for conflicts, diagnostics, conflict, version and operation progress, so each recomposition
 * reads their latest values. Several handlers keep a fixed order: they ask the repository to
 * select, load or refresh data for an entry first, then change the page. Pages after the storage
 * list read selectedDb rather than the id carried by the page, and show a fallback or nothing when
 * it is null.
 */
package app.mdbx.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.vault.DatabaseRepository
import app.vault2.DatabaseCapability
import app.vault2.DatabaseEntry
import app.vault2.DatabaseSource
import app.vault2.StorageEngine
import app.vault2.supports
import app.vault3.VaultDiagnostics

/**
 * Keeps no state of its own. The MutableState fields are owned by the caller: writing selectedPage
 * navigates, writing pendingUnlinkDb requests an unlink confirmation, and showSnapshotValues is
 * only read here.
 */
internal class MdbxManagerContent(
    private val localDbs: List<DatabaseEntry>,
    private val webdavDbs: List<DatabaseEntry>,
    private val oneDriveDbs: List<DatabaseEntry>,
    private val selectedPage: MutableState<MdbxManagerPage>,
    private val allowLocal: Boolean,
    private val allowDelete: Boolean,
    private val onOpenLocal: () -> Unit,
    private val onOpenWebdav: () -> Unit,
    private val onOpenOneDrive: () -> Unit,
    private val onCreateLocal: () -> Unit,
    private val onCreateWebdav: () -> Unit,
    private val onCreateOneDrive: () -> Unit,
    private val repository: DatabaseRepository,
    private val selectedDb: DatabaseEntry?,
    private val conflicts: State<Map<Long, Int>>,
    private val diagnostics: State<Map<Long, VaultDiagnostics>>,
    private val pendingUnlinkDb: MutableState<DatabaseEntry?>,
    private val conflictState: State<DatabaseRepository.ConflictState>,
    private val versionState: State<DatabaseRepository.VersionState>,
    private val showSnapshotValues: MutableState<Boolean>,
    private val operationState: State<DatabaseRepository.OperationState>
) {
    /**
     * As an extension on AnimatedContentScope, this can only be invoked with that receiver, such
     * as inside an AnimatedContent lambda. current is the page that lambda was given, which may
     * differ from selectedPage.value while a transition runs.
     */
    @Composable
    fun AnimatedContentScope.renderContent(
        current: MdbxManagerPage
    ) {
        when (current) {
            // The three sizes are passed as counts only, and each storage callback jumps to that
            // storage's list. The last two flags come from the permissions: allowLocal false with
            // allowDelete true gives true, true; allowLocal true gives false, false whatever
            // allowDelete is.
            MdbxManagerPage.Loading -> Loading(
                localDbs.size,
                webdavDbs.size,
                oneDriveDbs.size,
                { selectedPage.value = MdbxManagerPage.StorageSelect(StorageLocation.LOCAL) },
                { selectedPage.value = MdbxManagerPage.StorageSelect(StorageLocation.WEBDAV) },
                { selectedPage.value = MdbxManagerPage.StorageSelect(StorageLocation.ONEDRIVE) },
                !allowLocal,
                !allowLocal && allowDelete
            )
            is MdbxManagerPage.StorageSelect -> {
                // Picks the list that matches the page's storage, so a WEBDAV page shows only
                // webdavDbs even when the other lists hold entries.
                val entries = when (current.storage) {
                    StorageLocation.LOCAL -> localDbs
                    StorageLocation.WEBDAV -> webdavDbs
                    StorageLocation.ONEDRIVE -> oneDriveDbs
                }
                StorageList(
                    current.storage,
                    entries,
                    conflicts.value,
                    diagnostics.value,
                    {
                        // Open and create both dispatch on the same storage value, so each of the
                        // three locations reaches its own handler.
                        when (current.storage) {
                            StorageLocation.LOCAL -> onOpenLocal()
                            StorageLocation.WEBDAV -> onOpenWebdav()
                            StorageLocation.ONEDRIVE -> onOpenOneDrive()
                        }
                    },
                    {
                        when (current.storage) {
                            StorageLocation.LOCAL -> onCreateLocal()
                            StorageLocation.WEBDAV -> onCreateWebdav()
                            StorageLocation.ONEDRIVE -> onCreateOneDrive()
                        }
                    },
                    { db ->
                        repository.selectDatabase(db.id)
                        // The repository is told about the selection before the page changes. The
                        // later pages read selectedDb, not the id stored in the page, while that
                        // id and the storage are carried along for further navigation.
                        selectedPage.value = MdbxManagerPage.DbActionsPage(db.id, current.storage)
                    }
                )
            }
            is MdbxManagerPage.DbActionsPage -> {
                // Uses selectedDb rather than current.dbId, so this page shows whichever entry the
                // constructor received, or the fallback when it is null.
                val entry = selectedDb
                if (entry != null) {
                    // A database missing from the conflicts map counts as 0 conflicts, and a
                    // missing diagnostics entry is passed as null.
                    DbActions(
                        entry,
                        entry.isActive,
                        conflicts.value[entry.id] ?: 0,
                        diagnostics.value[entry.id],
                        { repository.syncVault(entry.id) },
                        {
                            // Conflicts are requested before switching, so ConflictSelect starts
                            // with whatever conflictState the repository holds at that moment,
                            // which need not be Ready yet.
                            repository.loadConflicts(entry)
                            selectedPage.value = MdbxManagerPage.ConflictSelect(entry.id, current.storage)
                        },
                        {
                            // The maintenance, diagnostics and sync entry points each refresh this
                            // entry's states first, passing a one-item list.
                            repository.updateDatabaseStates(listOf(entry))
                            selectedPage.value = MdbxManagerPage.MaintenancePage(entry.id, current.storage)
                        },
                        {
                            // The versions and commits pages both load history beforehand and read
                            // the same versionState.
                            repository.loadHistory(entry)
                            selectedPage.value = MdbxManagerPage.VersionsPage(entry.id, current.storage)
                        },
                        {
                            repository.loadHistory(entry)
                            selectedPage.value = MdbxManagerPage.CommitsPage(entry.id, current.storage)
                        },
                        {
                            repository.updateDatabaseStates(listOf(entry))
                            selectedPage.value = MdbxManagerPage.DiagnosticsPage(entry.id, current.storage)
                        },
                        {
                            repository.updateDatabaseStates(listOf(entry))
                            selectedPage.value = MdbxManagerPage.SyncPage(entry.id, current.storage)
                        },
                        // Conversion is only offered for local databases on the Kotlin MDBX1 engine
                        if (entry.engine == StorageEngine.KOTLIN_MDBX1 &&
                            setOf(DatabaseSource.LOCAL_INTERNAL, DatabaseSource.LOCAL_EXTERNAL).contains(entry.source)
                        ) {
                            { repository.convertDatabase(entry.id) }
                        } else {
                            null
                        },
                        { repository.exportDatabase(entry.id) },
                        { pendingUnlinkDb.value = entry }
                    )
                } else {
                    // Without a selected entry, open and create are offered instead. WebDAV pages
                    // use the WebDAV handlers, and every other storage, OneDrive included, uses
                    // the local ones.
                    Fallback(
                        {
                            when (current.storage) {
                                StorageLocation.WEBDAV -> onOpenWebdav()
                                else -> onOpenLocal()
                            }
                        },
                        {
                            when (current.storage) {
                                StorageLocation.WEBDAV -> onCreateWebdav()
                                else -> onCreateLocal()
                            }
                        }
                    )
                }
            }
            is MdbxManagerPage.ConflictSelect -> {
                // The safe cast gives null for any conflictState other than Ready, and the panel
                // receives that null. The title falls back to "MDBX" when no entry is selected,
                // and resolutions target current.dbId.
                val ready = conflictState.value as? DatabaseRepository.ConflictState.Ready
                ConflictPanel(
                    ready,
                    selectedDb?.name ?: "MDBX",
                    { conflictId, resolution -> repository.resolveConflict(current.dbId, conflictId, resolution) }
                )
            }
            is MdbxManagerPage.VersionsPage -> {
                val ready = versionState.value as? DatabaseRepository.VersionState.Ready
                // Is false both for other engines and when selectedDb is null.
                val isMdbx2 = selectedDb?.engine == StorageEngine.RUST_MDBX2
                // Every action here targets current.dbId. The create callback forwards onOutcome
                // unchanged, so the panel learns the result through the repository.
                VersionsPanel(
                    ready,
                    isMdbx2,
                    { commitId -> repository.revertCommit(current.dbId, commitId) },
                    { snapshotId ->
                        repository.loadSnapshot(current.dbId, snapshotId)
                        // Requests the snapshot before navigating. The detail page can also
                        // request it itself if it arrives without one.
                        selectedPage.value = MdbxManagerPage.SnapshotDetail(current.dbId, current.storage, snapshotId)
                    },
                    { name, pinned, onOutcome -> repository.createSnapshot(current.dbId, name, pinned, onOutcome) },
                    { snapshotId -> repository.restoreSnapshot(current.dbId, snapshotId) },
                    { snapshotId -> repository.deleteSnapshot(current.dbId, snapshotId) },
                    { repository.refreshVersions(current.dbId) }
                )
            }
            is MdbxManagerPage.SnapshotDetail -> {
                val ready = versionState.value as? DatabaseRepository.VersionState.Ready
                val entry = selectedDb
                // Keyed on the db and snapshot ids, so it runs once per opened snapshot. If
                // versionState is not Ready, for example when this page is shown before any
                // history was loaded, history is loaded for the selected entry.
                LaunchedEffect(current.dbId, current.snapshotId) {
                    if (ready == null && entry != null) {
                        repository.loadHistory(entry)
                    }
                }
                // Relaunches whenever the revision, the loading flag or the snapshot changes. The
                // snapshot is requested only once a Ready state has finished loading and still has
                // no detail. For example, after history loads, isLoading flips to false, the
                // effect reruns and asks for the snapshot.
                LaunchedEffect(ready?.revision, ready?.isLoading, current.snapshotId) {
                    if (ready != null && !ready.isLoading && ready.snapshotDetail == null) {
                        repository.loadSnapshot(current.dbId, current.snapshotId)
                    }
                }
                // The loading flag is true while versionState is not Ready, still loading or
                // restoring. Reading showSnapshotValues here makes toggling it recompose the
                // panel.
                SnapshotDetailPanel(
                    ready?.snapshotDetail,
                    ready == null || ready.isLoading || ready.isRestoring,
                    showSnapshotValues.value
                )
            }
            is MdbxManagerPage.CommitsPage -> {
                val ready = versionState.value as? DatabaseRepository.VersionState.Ready
                // Revert and cherry-pick both act on current.dbId, and a versionState that is not
                // Ready reaches the panel as null.
                CommitsPanel(
                    ready,
                    { commitId -> repository.revertCommit(current.dbId, commitId) },
                    { commitId -> repository.cherryPickCommit(current.dbId, commitId) }
                )
            }
            is MdbxManagerPage.MaintenancePage -> {
                // There is no fallback here: without a selected entry, the maintenance page
                // renders nothing.
                val entry = selectedDb
                if (entry != null) {
                    val diagnostic = diagnostics.value[entry.id]
                    // Compaction is offered only for RUST_MDBX2 entries; for any other engine the
                    // panel gets null.
                    val onCompact: (() -> Unit)? = if (entry.engine == StorageEngine.RUST_MDBX2) {
                        { repository.compactDatabase(entry) }
                    } else {
                        null
                    }
                    // Busy only while a running operation targets this database
                    val busy = when (val operation = operationState.value) {
                        // For example, Running with dbId 7 while entry 3 is shown gives false, and
                        // Pending for 3 gives true. Succeeded and Failed count as not busy for any
                        // database.
                        DatabaseRepository.OperationState.Idle -> false
                        is DatabaseRepository.OperationState.Running -> operation.dbId == entry.id
                        is DatabaseRepository.OperationState.InProgress -> operation.dbId == entry.id
                        is DatabaseRepository.OperationState.Pending -> operation.dbId == entry.id
                        is DatabaseRepository.OperationState.Succeeded,
                        is DatabaseRepository.OperationState.Failed -> false
                    }
                    // The panel's navigation callbacks move straight to sibling pages without
                    // refreshing data first, unlike the matching entry points in DbActions.
                    MaintenancePanel(
                        entry,
                        diagnostic,
                        { repository.updateDatabaseStates(listOf(entry)) },
                        { selectedPage.value = MdbxManagerPage.SyncPage(entry.id, current.storage) },
                        { selectedPage.value = MdbxManagerPage.VersionsPage(entry.id, current.storage) },
                        { selectedPage.value = MdbxManagerPage.CommitsPage(entry.id, current.storage) },
                        { selectedPage.value = MdbxManagerPage.DiagnosticsPage(entry.id, current.storage) },
                        onCompact,
                        busy
                    )
                }
            }
            is MdbxManagerPage.DiagnosticsPage -> {
                // As with maintenance, a null selection renders nothing on this page.
                val entry = selectedDb
                if (entry != null) {
                    DiagnosticsPanel(
                        entry,
                        diagnostics.value[entry.id],
                        { repository.updateDatabaseStates(listOf(entry)) }
                    )
                }
            }
            is MdbxManagerPage.SyncPage -> {
                val entry = selectedDb
                if (entry != null) {
                    val diagnostic = diagnostics.value[entry.id]
                    val canSync = entry.supports(DatabaseCapability.REMOTE_SYNC)
                    val canPush = entry.supports(DatabaseCapability.REMOTE_SYNC)
                    // Refresh, sync and unlink act on the selected entry. Here unlinkRemote is
                    // called directly, whereas the unlink action on the actions page only sets
                    // pendingUnlinkDb.
                    SyncPanel(
                        entry,
                        diagnostic,
                        canSync,
                        canPush,
                        { repository.updateDatabaseStates(listOf(entry)) },
                        { repository.syncVault(entry.id) },
                        { repository.unlinkRemote(entry.id) }
                    )
                } else {
                    // Uses the same fallback as the actions page when no entry is selected.
                    Fallback(
                        {
                            when (current.storage) {
                                StorageLocation.WEBDAV -> onOpenWebdav()
                                else -> onOpenLocal()
                            }
                        },
                        {
                            when (current.storage) {
                                StorageLocation.WEBDAV -> onCreateWebdav()
                                else -> onCreateLocal()
                            }
                        }
                    )
                }
            }
        }
    }
}
