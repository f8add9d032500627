package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicLong

/**
 * This opt-in covers the unsigned UInt parameter of exportIncrementalSyncSegment.
 */
@kotlin.OptIn(ExperimentalUnsignedTypes::class)
public interface MdbxVaultInterface {
    
    /**
     * Executes a write operation under the given limits.
     */
    fun `executeWriteOperationWithLimits`(`operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>, `limits`: MdbxWriteOperationLimits): MdbxWriteOperationResult
    
    /**
     * Exports one incremental sync segment, starting from base, to destination.
     */
    fun `exportIncrementalSyncSegment`(`destination`: kotlin.String, `base`: MdbxIncrementalSyncCheckpoint, `resume`: MdbxIncrementalSyncResume?, `count`: kotlin.UInt): MdbxIncrementalSyncSegmentInfo
    
    /**
     * Exports a manual sync bundle to destination.
     */
    fun `exportManualSyncBundle`(`destination`: kotlin.String): MdbxManualSyncBundleInfo
    
    /**
     * Finds a permanent purge receipt by target object type and id.
     */
    fun `findPermanentPurgeReceiptByTarget`(`targetObjectType`: kotlin.String, `targetObjectId`: kotlin.String): MdbxPermanentPurgeReceipt?
    
    /**
     * Finds a permanent purge receipt by tombstone id.
     */
    fun `findPermanentPurgeReceiptByTombstone`(`tombstoneId`: kotlin.String): MdbxPermanentPurgeReceipt?
    
    /**
     * Finds a tombstone record by target object id.
     */
    fun `findTombstoneByTarget`(`targetObjectId`: kotlin.String): MdbxTombstoneRecord?
    
    /**
     * Returns an attachment record by id when present.
     */
    fun `getAttachment`(`attachmentId`: kotlin.String): MdbxAttachmentRecord?
    
    /**
     * Returns the summary for an attachment id when present.
     */
    fun `getAttachmentSummary`(`attachmentId`: kotlin.String): MdbxAttachmentSummary?
    
    /**
     * Returns a collection profile when present.
     */
    fun `getCollectionProfile`(`collectionId`: kotlin.String): MdbxCollectionProfile?
    
    /**
     * Returns the summary for a collection id when present.
     */
    fun `getCollectionSummary`(`collectionId`: kotlin.String): MdbxCollectionSummary?
    
    /**
     * Returns the commit history item for a commit id when present.
     */
    fun `getCommitHistory`(`commitId`: kotlin.String): MdbxCommitHistoryItem?
    
    /**
     * Returns the v2 commit history item for a commit id when present.
     */
    fun `getCommitHistoryV2`(`commitId`: kotlin.String): MdbxCommitHistoryItemV2?
    
    /**
     * Returns an extension profile when present.
     */
    fun `getExtensionProfile`(`extensionId`: kotlin.String): MdbxExtensionProfile?
    
    companion object
}

/**
 * A single-vault FFI instance.
 */
@kotlin.OptIn(ExperimentalUnsignedTypes::class)
open class MdbxVault: Disposable, AutoCloseable, MdbxVaultInterface
{

    // This is the native pointer, or 0 for an instance built from NoHandle.
    protected val handle: Long
    // This is null only for NoHandle instances, which have no native object to release.
    protected val cleanable: UniffiCleaner.Cleanable?
    private val callCounter: AtomicLong

    @Suppress("UNUSED_PARAMETER")
    /**
     * Creates an object without a native handle; calls on it will fail as
     * there is no connected Rust object.
     */
    constructor(noHandle: NoHandle) {
        this.handle = 0
        // With no cleanable, the later clean() calls do nothing through the safe call.
        this.cleanable = null
        // The starting count of 1 is the object's own reference. Each call in flight adds one, and
        // 0 means destroyed.
        this.callCounter = AtomicLong(1)
    }

    constructor(pointer: Long) {
        this.handle = pointer
        // Registering with the cleaner releases the native object once this wrapper becomes
        // unreachable, even if close or destroy is never called.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
        this.callCounter = AtomicLong(1)
    }

    // The compareAndSet makes this idempotent: only the call that moves the counter from 1 to 0
    // triggers the release.
    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.callCounter.compareAndSet(1L, 0L)) {
            // No call is in flight, so the native object can be released now.
            cleanable?.clean()
        }
    }

    // Synchronized serializes close calls. The at-most-once release comes from the compareAndSet
    // in destroy.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Counts the call so the native object is not released while it runs,
    // and hands a fresh clone of the handle to the block.
    private inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // The loop re-reads the counter and retries whenever another thread changed it between the
        // read and the compareAndSet. The count is raised only from a value that has just passed
        // both checks, so a destroyed object (0) is never brought back to life.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException(this.javaClass.simpleName + " object has already been destroyed")
            }
            // Raising Long.MAX_VALUE would wrap to a negative count, which the 0 test would no
            // longer catch.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException(this.javaClass.simpleName + " call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            return block(this.uniffiCloneHandle())
        } finally {
            // This runs even when the block throws, so a failed native call never leaves the
            // counter raised.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // This applies the same counter checks as callWithHandle but leaves the counter unchanged. A
    // native status error surfaces as an exception from uniffiRustCall.
    public fun uniffiCloneHandle(): Long {
        val c = callCounter.get()
        if (c == 0L) {
            throw IllegalStateException(this.javaClass.simpleName + " object has already been destroyed")
        }
        if (c == Long.MAX_VALUE) {
            throw IllegalStateException(this.javaClass.simpleName + " call counter would overflow")
        }
        return uniffiRustCall { _status ->
            UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_clone_mdbxvault(handle, _status)
        }
    }
    override fun `executeWriteOperationWithLimits`(`operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>, `limits`: MdbxWriteOperationLimits): MdbxWriteOperationResult {
            // Arguments are lowered inside the counted call, and MdbxFfiException.ErrorHandler
            // maps native errors to exceptions. Lifting runs after callWithHandle returns, when
            // the counter is already back down.
            return FfiConverterTypeMdbxWriteOperationResult.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_execute_write_operation_with_limits(
        it,
    FfiConverterString.lower(`operationId`),FfiConverterString.lower(`operationKind`),FfiConverterSequenceTypeMdbxWriteCommand.lower(`commands`),FfiConverterTypeMdbxWriteOperationLimits.lower(`limits`),_status)
}
    }
    )
    }
    
    // A null resume is encoded through the optional converter. The UInt count crosses the boundary
    // as an unsigned 32-bit value.
    override fun `exportIncrementalSyncSegment`(`destination`: kotlin.String, `base`: MdbxIncrementalSyncCheckpoint, `resume`: MdbxIncrementalSyncResume?, `count`: kotlin.UInt): MdbxIncrementalSyncSegmentInfo {
            return FfiConverterTypeMdbxIncrementalSyncSegmentInfo.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_export_incremental_sync_segment(
        it,
    FfiConverterString.lower(`destination`),FfiConverterTypeMdbxIncrementalSyncCheckpoint.lower(`base`),FfiConverterOptionalTypeMdbxIncrementalSyncResume.lower(`resume`),FfiConverterUInt.lower(`count`),_status)
}
    }
    )
    }
    
    override fun `exportManualSyncBundle`(`destination`: kotlin.String): MdbxManualSyncBundleInfo {
            return FfiConverterTypeMdbxManualSyncBundleInfo.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_export_manual_sync_bundle(
        it,
    FfiConverterString.lower(`destination`),_status)
}
    }
    )
    }
    
    override fun `findPermanentPurgeReceiptByTarget`(`targetObjectType`: kotlin.String, `targetObjectId`: kotlin.String): MdbxPermanentPurgeReceipt? {
            // The optional converter lifts to null when no receipt matches. A failed lookup throws
            // instead.
            return FfiConverterOptionalTypeMdbxPermanentPurgeReceipt.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_find_permanent_purge_receipt_by_target(
        it,
    FfiConverterString.lower(`targetObjectType`),FfiConverterString.lower(`targetObjectId`),_status)
}
    }
    )
    }
    
    override fun `findPermanentPurgeReceiptByTombstone`(`tombstoneId`: kotlin.String): MdbxPermanentPurgeReceipt? {
            return FfiConverterOptionalTypeMdbxPermanentPurgeReceipt.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_find_permanent_purge_receipt_by_tombstone(
        it,
    FfiConverterString.lower(`tombstoneId`),_status)
}
    }
    )
    }
    
    override fun `findTombstoneByTarget`(`targetObjectId`: kotlin.String): MdbxTombstoneRecord? {
            return FfiConverterOptionalTypeMdbxTombstoneRecord.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_find_tombstone_by_target(
        it,
    FfiConverterString.lower(`targetObjectId`),_status)
}
    }
    )
    }
    
    override fun `getAttachment`(`attachmentId`: kotlin.String): MdbxAttachmentRecord? {
            return FfiConverterOptionalTypeMdbxAttachmentRecord.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_get_attachment(
        it,
    FfiConverterString.lower(`attachmentId`),_status)
}
    }
    )
    }
    
    override fun `getAttachmentSummary`(`attachmentId`: kotlin.String): MdbxAttachmentSummary? {
            return FfiConverterOptionalTypeMdbxAttachmentSummary.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_get_attachment_summary(
        it,
    FfiConverterString.lower(`attachmentId`),_status)
}
    }
    )
    }
    
    override fun `getCollectionProfile`(`collectionId`: kotlin.String): MdbxCollectionProfile? {
            return FfiConverterOptionalTypeMdbxCollectionProfile.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_get_collection_profile(
        it,
    FfiConverterString.lower(`collectionId`),_status)
}
    }
    )
    }
    
    override fun `getCollectionSummary`(`collectionId`: kotlin.String): MdbxCollectionSummary? {
            return FfiConverterOptionalTypeMdbxCollectionSummary.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_get_collection_summary(
        it,
    FfiConverterString.lower(`collectionId`),_status)
}
    }
    )
    }
    
    override fun `getCommitHistory`(`commitId`: kotlin.String): MdbxCommitHistoryItem? {
            return FfiConverterOptionalTypeMdbxCommitHistoryItem.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_get_commit_history(
        it,
    FfiConverterString.lower(`commitId`),_status)
}
    }
    )
    }
    
    override fun `getCommitHistoryV2`(`commitId`: kotlin.String): MdbxCommitHistoryItemV2? {
            return FfiConverterOptionalTypeMdbxCommitHistoryItemV2.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_get_commit_history_v2(
        it,
    FfiConverterString.lower(`commitId`),_status)
}
    }
    )
    }
    
    override fun `getExtensionProfile`(`extensionId`: kotlin.String): MdbxExtensionProfile? {
            return FfiConverterOptionalTypeMdbxExtensionProfile.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_get_extension_profile(
        it,
    FfiConverterString.lower(`extensionId`),_status)
}
    }
    )
    }
}
