package app.vault3

import app.backup.FileStore
import app.backup.StringEncoder
import app.backup.WriteMode
import app.vault2.MdbxSyncStateSnapshot
import java.io.File
import java.util.UUID

class SyncEngine(
    private val vaults: VaultKeyManager,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    // Records the key's current checkpoint as both the export and the bootstrap point.
    suspend fun publishMdbxRemoteState(epoch: Long, remoteName: String): MdbxSyncStateSnapshot {
        // Requires the engine to be open before the key lock is taken.
        this@SyncEngine.requireOpen()
        return vaults.keyLock.withKey(epoch) { key ->
            val checkpoint = key.checkpoint
            MdbxSyncStateSnapshot(
                vaultId = key.vaultId,
                exportCheckpoint = checkpoint,
                bootstrapCheckpoint = checkpoint,
            ).also { syncState ->
                stateRepository.saveState(epoch, syncState)
                persistRemoteState(epoch, key, remoteName)
            }
        }
    }

    suspend fun bootstrapFromMdbxRemote(
        store: FileStore,
        epoch: Long,
        sourceName: String,
    ): Mdbx2RemoteBootstrapResult {
        store.ensureReady()
        this@SyncEngine.requireOpen()
        return vaults.keyLock.withKey(epoch) { key ->
            val temporaryFile = File(stagingDirectory, "bootstrap-$epoch-${UUID.randomUUID()}.mdbx")
            check(!temporaryFile.exists()) { "MDBX2 bootstrap destination already exists" }
            try {
                val downloaded = key.open(temporaryFile)
                // Nothing is imported or written to the store until the downloaded vault matches
                // this key's vault.
                require(downloaded.vaultId == key.vaultId) { "MDBX2 bootstrap vault identity mismatch" }
                importBootstrap(store, sourceName)
                store.writeFrom(
                    name = StringEncoder.encodeName(sourceName),
                    source = temporaryFile,
                    mode = WriteMode.CREATE_ONLY,
                )
                store.open(StringEncoder.decodeName(sourceName))
                store.open(StringEncoder.sidecarName(sourceName))
                stateRepository.saveState(
                    epoch,
                    MdbxSyncStateSnapshot(
                        vaultId = key.vaultId,
                        exportCheckpoint = downloaded.checkpoint,
                        bootstrapCheckpoint = downloaded.checkpoint,
                    ),
                )
                persistRemoteState(epoch, key, sourceName)
                Mdbx2RemoteBootstrapResult(key.vaultId, downloaded.checkpoint, downloaded.fileSizeBytes)
            } finally {
                // The staging file is removed on success and on any exception.
                temporaryFile.delete()
            }
        }
    }

    suspend fun syncMdbxWithRemote(
        store: FileStore,
        epoch: Long,
        remoteName: String,
    ): Mdbx2RemoteSyncReport {
        store.ensureReady()
        this@SyncEngine.requireOpen()
        return vaults.keyLock.withKey(epoch) { key ->
            val initialState = stateRepository.getState(epoch)
            // Sync needs state saved by a publish or bootstrap for this same vault, with both
            // checkpoints set.
            require(initialState.vaultId == key.vaultId) { "MDBX2 remote sync state belongs to another vault" }
            requireNotNull(initialState.bootstrapCheckpoint) { "MDBX2 remote sync bootstrap state is missing" }
            requireNotNull(initialState.exportCheckpoint) { "MDBX2 remote sync bootstrap state is missing" }

            val uploadResult = runUploadPhase(
                epoch = epoch,
                remoteName = remoteName,
                store = store,
                key = key,
                state = initialState,
            )
            // Download starts from the state the upload phase returned, so upload must run first.
            val downloadResult = runDownloadPhase(
                epoch = epoch,
                remoteName = remoteName,
                store = store,
                key = key,
                state = uploadResult.state,
            )
            // The export checkpoint advances only after both phases finish. If either throws, this
            // final save is skipped.
            val finalCheckpoint = key.checkpoint
            val finalState = downloadResult.state.copy(exportCheckpoint = finalCheckpoint)
            stateRepository.saveState(epoch, finalState)
            Mdbx2RemoteSyncReport(
                uploadedSegments = uploadResult.uploadedSegments,
                downloadedSegments = downloadResult.downloadedSegments,
                uploadedBlobs = uploadResult.uploadedBlobs,
                downloadedBlobs = downloadResult.downloadedBlobs,
                appliedCommits = downloadResult.appliedCommits,
                skippedCommits = downloadResult.skippedCommits,
                conflicts = downloadResult.conflicts,
                blockedStreams = downloadResult.blockedStreams,
            )
        }
    }

    private suspend fun persistRemoteState(
        epoch: Long,
        key: MdbxVaultKey,
        remoteName: String,
    ) {
        // Segments are persisted in ascending commitSeq order, whatever order listSegments
        // returns.
        val segments = key.sync.listSegments().sortedBy { it.commitSeq }
        SyncScope.persistState(epoch, remoteName, segments)
    }
}
