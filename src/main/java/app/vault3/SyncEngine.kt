/*
 * Links a vault key, held under the key manager's per-epoch lock, to a remote file store for three
 * jobs: publishing the current checkpoint as sync state, bootstrapping from a remote copy, and a
 * two-way sync. Every job first makes sure the staging folder exists and then works inside the
 * lock. Bootstrap and sync also probe the store before that. Sync runs upload and then download,
 * passing the snapshot from one phase to the next and saving it only at the end. Each segment or
 * bootstrap file passes through its own staging file, which is deleted in a finally block.
 */
package app.vault3

import app.backup.FileStore
import app.backup.StringEncoder
import app.backup.WriteMode
import app.vault2.MdbxRemoteStreamState
import app.vault2.MdbxSyncResumeState
import app.vault2.MdbxSyncStateSnapshot
import app.backup.MdbxRemoteObject
import java.io.File
import java.util.UUID

class SyncEngine(
    private val vaults: VaultKeyManager,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    // Records the key's current checkpoint as both the export and the bootstrap point.
    suspend fun publishMdbxRemoteState(epoch: Long, remoteName: String): MdbxSyncStateSnapshot {
        this@SyncEngine.requireOpen()
        // The staging check runs before the per-epoch lock is taken, so a missing folder fails
        // without waiting on the lock.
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
                // The identity check comes before anything is written to the store, so a file from
                // another vault leaves the remote unchanged.
                require(downloaded.vaultId == key.vaultId) { "MDBX2 bootstrap vault identity mismatch" }
                importBootstrap(store, sourceName)
                store.writeFrom(
                    StringEncoder.encodeName(sourceName),
                    temporaryFile,
                    WriteMode.CREATE_ONLY,
                    null,
                )
                store.open(StringEncoder.decodeName(sourceName))
                store.open(StringEncoder.sidecarName(sourceName))
                // Both checkpoints start at the opened file's checkpoint, so the first sync
                // uploads only commits made after this bootstrap.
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
                // This runs on success and on any exception, including the identity mismatch, so
                // no staging copy is left behind.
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
            // A snapshot from another vault, or one that was never bootstrapped or published, is
            // rejected before anything is uploaded.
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
            // Download starts from the snapshot that upload returned, so the advanced export
            // checkpoint is kept in what is saved.
            val downloadResult = runDownloadPhase(
                epoch = epoch,
                remoteName = remoteName,
                store = store,
                key = key,
                state = uploadResult.state,
            )
            // The export checkpoint moves to the key's checkpoint after download. The next upload
            // exports from there, so it skips whatever the download phase added.
            val finalCheckpoint = key.checkpoint
            val finalState = downloadResult.state.copy(exportCheckpoint = finalCheckpoint)
            // State is saved only here. If either phase throws, the next sync starts again from
            // the old export checkpoint and stream positions.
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
        // Segments are handed over in commitSeq order, whatever order listSegments returns.
        val segments = key.sync.listSegments().sortedBy { it.commitSeq }
        SyncScope.persistState(epoch, remoteName, segments)
    }

    private val stateRepository get() = vaults.stateRepository

    private val stagingDirectory get() = vaults.stagingDirectory

    /** The staging folder segment and bootstrap files pass through must be there. */
    private fun requireOpen() {
        // isDirectory is tested first because mkdirs returns false for a folder that already
        // exists.
        check(stagingDirectory.isDirectory || stagingDirectory.mkdirs()) { "MDBX2 sync staging folder is unavailable: $stagingDirectory" }
    }

    /** Makes the remote's sync folder that the bootstrap, the segments and the blobs go in. */
    private suspend fun importBootstrap(store: FileStore, sourceName: String) {
        store.open(StringEncoder.syncFolder(sourceName))
    }

    private class UploadPhase(val state: MdbxSyncStateSnapshot, val uploadedSegments: Int, val uploadedBlobs: Int)

    private class DownloadPhase(
        val state: MdbxSyncStateSnapshot,
        val downloadedSegments: Int,
        val downloadedBlobs: Int,
        val appliedCommits: Int,
        val skippedCommits: Int,
        val conflicts: Int,
        val blockedStreams: Int,
    )

    /**
     * Exports the commits after the export checkpoint as segments of one transfer and puts each in
     * this device's folder of the remote, named so that a folder lists in upload order.
     */
    private suspend fun runUploadPhase(
        epoch: Long,
        remoteName: String,
        store: FileStore,
        key: MdbxVaultKey,
        state: MdbxSyncStateSnapshot,
    ): UploadPhase {
        /**
         * base is the checkpoint exported so far. resume is the nextResume returned by the
         * previous segment, and it is passed into the next export.
         */
        var base = requireNotNull(state.exportCheckpoint)
        var resume: MdbxSyncResumeState? = null
        var uploaded = 0
        val folder = StringEncoder.decodeName(remoteName) + "/" + key.sync.deviceId()
        /**
         * The loop ends when base reaches the key's checkpoint or a segment is marked last. If
         * base already equals the checkpoint, nothing is uploaded.
         */
        while (base != key.checkpoint) {
            val segment = File(stagingDirectory, "upload-$epoch-${UUID.randomUUID()}.seg")
            try {
                val info = key.sync.exportSyncSegment(segment, base, resume, SEGMENT_COMMIT_LIMIT)
                // The millisecond stamp is zero-padded to 13 digits and the index to 4, so name
                // order matches upload order. For example, clock 42, transfer T and index 3 give
                // 0000000000042-T-0003.seg, which sorts before 0000000000100-T-0004.seg.
                val name = "%013d-%s-%04d.seg".format(clock(), info.transferId, info.segmentIndex.toInt())
                store.writeFrom("$folder/$name", segment, WriteMode.CREATE_ONLY, null)
                uploaded++
                base = info.result
                resume = info.nextResume
                if (info.isLast) break
            } finally {
                segment.delete()
            }
        }
        return UploadPhase(state.copy(exportCheckpoint = base), uploaded, 0)
    }

    /**
     * Applies the segments of every other device's folder that come after the last one applied
     * from it, in upload order. A stream whose segment names commits this vault lacks stops there
     * (blocked) and is tried again from that segment on the next sync.
     */
    private suspend fun runDownloadPhase(
        epoch: Long,
        remoteName: String,
        store: FileStore,
        key: MdbxVaultKey,
        state: MdbxSyncStateSnapshot,
    ): DownloadPhase {
        val ownDevice = key.sync.deviceId()
        var streams = state.remoteStreams
        var downloaded = 0
        var applied = 0
        var skipped = 0
        var conflicts = 0
        var blocked = 0
        // The segments folder holds one folder per device, and each of those only segment files.
        for (device in listRemote(store, StringEncoder.decodeName(remoteName))) {
            val deviceId = device.path.substringAfterLast('/')
            if (deviceId == ownDevice) continue
            // A device seen for the first time gets a fresh stream with no applied checkpoint.
            var stream = streams.firstOrNull { it.sourceDeviceId == deviceId } ?: MdbxRemoteStreamState(deviceId)
            // With no applied checkpoint, every segment is applied. Otherwise segments are skipped
            // up to and including the one whose result equals that checkpoint.
            var reached = stream.appliedCheckpoint == null
            for (remote in listRemote(store, device.path).sortedBy { it.path }) {
                val segment = File(stagingDirectory, "download-$epoch-${UUID.randomUUID()}.seg")
                try {
                    store.readInto(remote.path, segment)
                    val info = key.sync.inspectSyncSegment(segment)
                    // Skipped segments are still downloaded and inspected. If none of them matches
                    // the checkpoint, nothing from this device is applied.
                    if (!reached) {
                        reached = info.result == stream.appliedCheckpoint
                        continue
                    }
                    // The stored resume is passed on only while the segment belongs to the same
                    // transfer. A new transfer starts with null.
                    val result = key.sync.applySyncSegment(segment, info.base, stream.resume?.takeIf { it.transferId == info.transferId })
                    downloaded++
                    applied += result.appliedCommits.toInt()
                    skipped += result.skippedCommits.toInt()
                    conflicts += result.conflictCount.toInt()
                    // A blocked segment still adds to the counts, but the stream is not advanced,
                    // so the next sync applies it again.
                    if (result.missingParentCount > 0u) {
                        blocked++
                        break
                    }
                    // Example: with applied checkpoint C2 and segment results C1, C2, C3, the
                    // segments for C1 and C2 are skipped, and C3 is applied and becomes the new
                    // checkpoint.
                    stream = stream.copy(appliedCheckpoint = info.result, resume = result.nextResume)
                } finally {
                    segment.delete()
                }
            }
            // The device's old entry is dropped and the updated one appended, so each device keeps
            // one entry, now at the end.
            streams = streams.filter { it.sourceDeviceId != deviceId } + stream
        }
        return DownloadPhase(state.copy(remoteStreams = streams), downloaded, 0, applied, skipped, conflicts, blocked)
    }

    /** The objects in the remote folder [path]; a folder not there yet is empty. */
    private suspend fun listRemote(store: FileStore, path: String): List<MdbxRemoteObject> =
        (store.exists(path) as List<*>).filterIsInstance<MdbxRemoteObject>()

    private companion object {
        // Passed as the commit limit of each exported segment. If every segment is filled to the
        // limit, 150 pending commits go out as 64, 64 and 22.
        const val SEGMENT_COMMIT_LIMIT = 64u
    }
}

/** The store answers with these credentials. */
private suspend fun FileStore.ensureReady() {
    // The listing is discarded. The call only makes any exception from list() surface before the
    // staging folder or key lock is touched.
    list()
}
