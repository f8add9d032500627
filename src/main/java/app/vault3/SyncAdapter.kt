package app.vault3

import app.vault2.MdbxSyncCheckpointState
import app.vault2.MdbxSyncResumeState
import java.io.File
import uniffi.mdbx_ffi.MdbxIncrementalSyncCheckpoint
import uniffi.mdbx_ffi.MdbxIncrementalSyncResume
import uniffi.mdbx_ffi.MdbxIncrementalSyncSegmentInfo

/** What the MDBX2 remote sync asks of one open vault ([MdbxVaultSyncAdapter] over the engine). */
interface SyncAdapter {
    fun vaultId(): String

    fun deviceId(): String

    fun writeBlobChunk(blobId: String, offset: ULong, expectedSize: ULong, ciphertext: ByteArray, isLast: Boolean)

    fun releaseBlobLease(blobId: String, ownerId: String)

    fun listBlobReferences(cursor: String?, limit: UInt): KeyValueStore

    fun hasBlob(blobId: String, expectedSize: ULong): Boolean

    fun createSyncBootstrap(destination: File): SyncState3

    fun syncCheckpoint(): MdbxSyncCheckpointState

    fun exportSyncSegment(destination: File, base: MdbxSyncCheckpointState, resume: MdbxSyncResumeState?, limit: UInt): Mdbx2SegmentInfo

    fun abortBlobTransfer(blobId: String, ownerId: String)

    fun applySyncSegment(source: File, expectedBase: MdbxSyncCheckpointState, resume: MdbxSyncResumeState?): SyncApplyResult

    fun inspectSyncSegment(source: File): Mdbx2SegmentInfo

    fun acquireBlobLease(blobId: String, ownerId: String, ttlMillis: Long, nowMillis: Long)

    fun readBlobChunk(blobId: String, offset: ULong, expectedSize: ULong, maxBytes: UInt): RecordStorage

    /** The vault's commits, each with its local sequence number. */
    fun listSegments(): List<SyncSegmentRef>
}

/** One page of the vault's external blob references. */
data class KeyValueStore(val items: List<StringCodec>, val nextCursor: String?)

/** One external blob the vault refers to, and whether its file is here. */
data class StringCodec(val blobId: String, val totalSize: ULong?, val state: BlobReferenceState)

enum class BlobReferenceState { AVAILABLE, MISSING, SIZE_MISMATCH }

/** A bootstrap backup written for the remote: its vault, checkpoint and size. */
data class SyncState3(val vaultId: String, val checkpoint: MdbxSyncCheckpointState, val totalBytesEstimate: ULong) {
    val fileSizeBytes: ULong get() = totalBytesEstimate
}

/** One incremental sync segment file, as exported or inspected. */
data class Mdbx2SegmentInfo(
    val vaultId: String,
    val sourceDeviceId: String,
    val transferId: String,
    val segmentIndex: UInt,
    val isLast: Boolean,
    val base: MdbxSyncCheckpointState,
    val result: MdbxSyncCheckpointState,
    val nextResume: MdbxSyncResumeState?,
    val commitCount: UInt,
    val deltaCount: UInt,
    val fileSizeBytes: ULong,
)

/** What applying one segment did. */
data class SyncApplyResult(
    val checkpoint: MdbxSyncCheckpointState,
    val nextResume: MdbxSyncResumeState?,
    val appliedCommits: UInt,
    val skippedCommits: UInt,
    val conflictCount: UInt,
    val missingParentCount: UInt,
)

/** One chunk of an external blob's ciphertext. */
class RecordStorage(val blobId: String, val totalSize: ULong, val offset: ULong, val ciphertext: ByteArray, val isLast: Boolean)

/** One commit of the vault, in the order the vault wrote it. */
data class SyncSegmentRef(val commitId: String, val commitSeq: Long)

internal fun MdbxIncrementalSyncCheckpoint.fromCheckpoint() = MdbxSyncCheckpointState(commitInventory, deltaInventory)

internal fun MdbxSyncCheckpointState.toCheckpoint() = MdbxIncrementalSyncCheckpoint(commitInventory, deltaInventory)

@OptIn(ExperimentalStdlibApi::class)
internal fun MdbxIncrementalSyncResume.fromResume() = MdbxSyncResumeState(transferId, nextSegmentIndex, previousSegmentSha256.toHexString())

@OptIn(ExperimentalStdlibApi::class)
internal fun MdbxSyncResumeState.toResume() = MdbxIncrementalSyncResume(transferId, nextSegmentIndex, previousSegmentSha256Hex.hexToByteArray())

internal fun MdbxIncrementalSyncSegmentInfo.fromSegmentInfo() = Mdbx2SegmentInfo(
    vaultId, sourceDeviceId, transferId, segmentIndex, isLast, base.fromCheckpoint(), result.fromCheckpoint(),
    nextResume?.fromResume(), commitCount, deltaCount, fileSizeBytes,
)
