package app.mdbx.ui

/** The pages of the MDBX database manager (MdbxManagerContent); each database page names its storage. */
internal sealed class MdbxManagerPage {
    /** The hub: the three storage places with their database counts. */
    object Loading : MdbxManagerPage()
    data class StorageSelect(val storage: StorageLocation) : MdbxManagerPage()
    data class DbActionsPage(val dbId: Long, val storage: StorageLocation) : MdbxManagerPage()
    data class ConflictSelect(val dbId: Long, val storage: StorageLocation) : MdbxManagerPage()
    data class VersionsPage(val dbId: Long, val storage: StorageLocation) : MdbxManagerPage()
    data class SnapshotDetail(val dbId: Long, val storage: StorageLocation, val snapshotId: String) : MdbxManagerPage()
    data class CommitsPage(val dbId: Long, val storage: StorageLocation) : MdbxManagerPage()
    data class MaintenancePage(val dbId: Long, val storage: StorageLocation) : MdbxManagerPage()
    data class DiagnosticsPage(val dbId: Long, val storage: StorageLocation) : MdbxManagerPage()
    data class SyncPage(val dbId: Long, val storage: StorageLocation) : MdbxManagerPage()

    /** The page Back leads to: a database's pages lead to its actions, those to its storage list. */
    val parent: MdbxManagerPage?
        get() = when (this) {
            Loading -> null
            is StorageSelect -> Loading
            is DbActionsPage -> StorageSelect(storage)
            is SnapshotDetail -> VersionsPage(dbId, storage)
            is ConflictSelect -> DbActionsPage(dbId, storage)
            is VersionsPage -> DbActionsPage(dbId, storage)
            is CommitsPage -> DbActionsPage(dbId, storage)
            is MaintenancePage -> DbActionsPage(dbId, storage)
            is DiagnosticsPage -> DbActionsPage(dbId, storage)
            is SyncPage -> DbActionsPage(dbId, storage)
        }
}
