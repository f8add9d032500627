/*
 * Adapts an MdbxVault to the SyncAdapter interface by forwarding each call to the matching vault
 * method and copying its result into app-side types. Vault info is read once and reused for both
 * the vault id and the device id. Checkpoints and resume states cross the boundary through the
 * toCheckpoint/fromCheckpoint and toResume/fromResume conversions. Blob reference listing is paged
 * by the caller, while commit history is paged inside listSegments until it runs out.
 */
package app.vault3

import app.vault2.MdbxSyncCheckpointState
import app.vault2.MdbxSyncResumeState
import java.io.File
import uniffi.mdbx_ffi.MdbxExternalBlobState
import uniffi.mdbx_ffi.MdbxVault
import uniffi.mdbx_ffi.VaultInfo

private class MdbxVaultSyncAdapter(private val vault: MdbxVault) : SyncAdapter {
    /**
     * Kotlin's default lazy is synchronized, so vault.info is kept from the first call that
     * succeeds; later changes to the vault's info are not seen here.
     */
    private val vaultInfoLazy = lazy(vault::info)

    private fun vaultInfo(): VaultInfo = vaultInfoLazy.value

    override fun vaultId(): String = vaultInfo().vaultId

    override fun writeBlobChunk(
        blobId: String,
        offset: ULong,
        expectedSize: ULong,
        ciphertext: ByteArray,
        isLast: Boolean,
    ) {
        // No checks on offset, size or isLast happen in the adapter; all arguments go to the vault
        // as given.
        vault.writeExternalBlobChunk(blobId, offset, expectedSize, ciphertext, isLast)
    }

    override fun releaseBlobLease(blobId: String, ownerId: String) {
        vault.releaseExternalBlobLease(blobId, ownerId)
    }

    override fun listBlobReferences(cursor: String?, limit: UInt): KeyValueStore {
        // Each call returns a single page, and the caller passes nextCursor back to get the next
        // one; a null cursor requests the first page.
        val page = vault.listExternalBlobReferences(cursor, limit)
        return KeyValueStore(
            items =
                page.items.map { ref ->
                    StringCodec(
                        blobId = ref.blobId,
                        totalSize = ref.totalSize,
                        state =
                            when (ref.state) {
                                MdbxExternalBlobState.AVAILABLE -> BlobReferenceState.AVAILABLE
                                MdbxExternalBlobState.MISSING -> BlobReferenceState.MISSING
                                MdbxExternalBlobState.SIZE_MISMATCH -> BlobReferenceState.SIZE_MISMATCH
                            },
                    )
                },
            nextCursor = page.nextCursor,
        )
    }

    override fun hasBlob(blobId: String, expectedSize: ULong): Boolean {
        return vault.hasExternalBlob(blobId, expectedSize)
    }

    override fun deviceId(): String = vaultInfo().deviceId

    override fun createSyncBootstrap(destination: File): SyncState3 {
        // The bootstrap is written to the destination's absolute path. The vault id and byte
        // estimate come from its backup part, and the checkpoint comes from the bootstrap itself.
        return vault
            .createIncrementalSyncBootstrap(destination.absolutePath)
            .let { bootstrap ->
                SyncState3(
                    vaultId = bootstrap.backup.vaultId,
                    checkpoint = bootstrap.checkpoint.fromCheckpoint(),
                    totalBytesEstimate = bootstrap.backup.fileSizeBytes,
                )
            }
    }

    override fun syncCheckpoint(): MdbxSyncCheckpointState {
        return vault.incrementalSyncCheckpoint().fromCheckpoint()
    }

    override fun exportSyncSegment(
        destination: File,
        base: MdbxSyncCheckpointState,
        resume: MdbxSyncResumeState?,
        limit: UInt,
    ): Mdbx2SegmentInfo {
        // A null resume stays null after the safe call, so no resume state is passed; base is
        // always converted.
        return vault
            .exportIncrementalSyncSegment(
                destination.absolutePath,
                base.toCheckpoint(),
                resume?.toResume(),
                limit,
            )
            .fromSegmentInfo()
    }

    override fun abortBlobTransfer(blobId: String, ownerId: String) {
        vault.abortExternalBlobTransfer(blobId, ownerId)
    }

    override fun applySyncSegment(
        source: File,
        expectedBase: MdbxSyncCheckpointState,
        resume: MdbxSyncResumeState?,
    ): SyncApplyResult {
        val result =
            vault.applyIncrementalSyncSegment(
                source.absolutePath,
                expectedBase.toCheckpoint(),
                resume?.toResume(),
            )
        // The new checkpoint is read from the result's own result field. The commit, conflict and
        // missing-parent counts are copied unchanged.
        return SyncApplyResult(
            checkpoint = result.result.fromCheckpoint(),
            nextResume = result.nextResume?.fromResume(),
            appliedCommits = result.appliedCommits,
            skippedCommits = result.skippedCommits,
            conflictCount = result.conflictCount,
            missingParentCount = result.missingParentCount,
        )
    }

    override fun inspectSyncSegment(source: File): Mdbx2SegmentInfo {
        return vault.inspectIncrementalSyncSegment(source.absolutePath).fromSegmentInfo()
    }

    override fun acquireBlobLease(
        blobId: String,
        ownerId: String,
        ttlMillis: Long,
        nowMillis: Long,
    ) {
        // Both the TTL and the current time come from the caller, so lease timing follows the
        // caller's clock rather than one read here.
        vault.acquireExternalBlobLease(blobId, ownerId, ttlMillis, nowMillis)
    }

    override fun readBlobChunk(
        blobId: String,
        offset: ULong,
        expectedSize: ULong,
        maxBytes: UInt,
    ): RecordStorage {
        // Every chunk field, including the reported offset and isLast, is copied straight into
        // RecordStorage.
        return vault
            .readExternalBlobChunk(blobId, offset, expectedSize, maxBytes)
            .let { chunk ->
                RecordStorage(
                    blobId = chunk.blobId,
                    totalSize = chunk.totalSize,
                    offset = chunk.offset,
                    ciphertext = chunk.ciphertext,
                    isLast = chunk.isLast,
                )
            }
    }

    override fun listSegments(): List<SyncSegmentRef> = buildList {
        // A null cursor starts the history listing from its first page.
        var cursor: String? = null
        // The loop ends when the vault returns no cursor or an empty page. With 450 commits, for
        // example, the pages hold 200, 200 and 50 items, and listing stops once nextCursor is
        // null. The empty-page check also stops the loop if a cursor keeps coming back with no
        // items.
        do {
            val page = vault.listCommitHistory(200u, cursor)
            // localSeq is widened to Long for SyncSegmentRef.
            page.items.forEach { add(SyncSegmentRef(it.commitId, it.localSeq.toLong())) }
            cursor = page.nextCursor
        } while (cursor != null && page.items.isNotEmpty())
    }
}

/** The sync's view of an open vault. */
internal fun MdbxVault.syncAdapter(): SyncAdapter = MdbxVaultSyncAdapter(this)
