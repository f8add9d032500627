package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Handle to an open vault held by the native library.
 */
public open class MdbxVault : Disposable, AutoCloseable, MdbxVaultInterface
{

    // withHandle carries no data. It only chooses this overload over the NoHandle one.
    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // Registering with the cleaner frees the native handle once this object becomes
        // unreachable, even if close() is never called. UniffiCleanAction is a nested class that
        // keeps only the Long. It holds no reference back to this object, which would otherwise
        // keep the object reachable forever.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // This object has no native handle and no cleaner registration, so calling clean() on it
        // does nothing.
        this.handle = 0
        this.cleanable = null
    }

    private val wasDestroyed = AtomicBoolean(false)
    // The counter starts at 1 rather than 0. Calls only move it up and back down, so it cannot
    // reach zero while that first unit is still held.
    private val callCounter = AtomicLong(1L)

    private val handle: Long
    private val cleanable: UniffiCleaner.Cleanable?

    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // A handle of 0 means no native object was ever attached, so there is nothing to free.
            if (handle == 0L) {
                // Object made without a native handle
                return
            }
            uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_mdbx_ffi_fn_free_mdbxvault(handle, status)
            }
        }
    }

    // Keeps the object alive for the duration of the call by raising the call
    // counter, and releases the native handle if the counter drops to zero.
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // The loop retries when another thread changes the counter between the read and the
        // compare-and-set. Zero is refused so that a released object is never brought back.
        // Long.MAX_VALUE is refused because adding one would wrap the counter to a negative value.
        do {
            val c = callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            // The block runs only after the counter has been raised, so the native object cannot
            // be freed while the block is using it.
            return block(uniffiCloneHandle())
        } finally {
            // This runs in finally, so a call that throws still gives back its unit. Whichever
            // caller brings the count to zero triggers the cleanup. A release made while calls are
            // still running therefore waits for the last of them to finish.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Implement the [AutoCloseable] interface
     *
     * This simply calls [destroy()](#destroy) under-the-hood.
     */
    @Synchronized
    @Suppress("NOTHING_TO_OVERRIDE")
    override fun close() = destroy()
    @Throws(MdbxFfiException::class)
    override fun `abortExternalBlobTransfer`(`blobId`: kotlin.String, `ownerId`: kotlin.String): kotlin.Unit =
        callWithHandle {
    // Here `it` is the handle value passed in by callWithHandle.
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_abort_external_blob_transfer(
            it,
            FfiConverterString.lower(`blobId`),FfiConverterString.lower(`ownerId`),uniffiRustCallStatus,
        )
    }
        }
    
    @Throws(MdbxFfiException::class)
    override fun `acquireExternalBlobLease`(`blobId`: kotlin.String, `ownerId`: kotlin.String, `offset`: kotlin.Long, `length`: kotlin.Long): MdbxExternalBlobLease =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_acquire_external_blob_lease(
            it,
            FfiConverterString.lower(`blobId`),FfiConverterString.lower(`ownerId`),FfiConverterLong.lower(`offset`),FfiConverterLong.lower(`length`),uniffiRustCallStatus,
        )
    }
        }.let {
            // The result is lifted outside callWithHandle. By this point the counter has already
            // been given back, so this conversion no longer touches the vault handle.
            FfiConverterTypeMdbxExternalBlobLease.lift(it)
        }
    
    
    @Throws(MdbxFfiException::class)
    override fun `activeSessionInfo`(): MdbxSessionInfo? =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_active_session_info(
            it,
            uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterOptionalTypeMdbxSessionInfo.lift(it)
        }
    
    
    @Throws(MdbxFfiException::class)
    override fun `applyHealthRepair`(`planToken`: kotlin.String, `operationId`: kotlin.String, `decisions`: List<MdbxHealthRepairDecision>): MdbxHealthRepairApplyResult =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_apply_health_repair(
            it,
            FfiConverterString.lower(`planToken`),FfiConverterString.lower(`operationId`),FfiConverterSequenceTypeMdbxHealthRepairDecision.lower(`decisions`),uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterTypeMdbxHealthRepairApplyResult.lift(it)
        }
    
    
    @Throws(MdbxFfiException::class)
    override fun `applyIncrementalSyncSegment`(`source`: kotlin.String, `expectedBase`: MdbxIncrementalSyncCheckpoint, `resume`: MdbxIncrementalSyncResume?): MdbxIncrementalSyncApplyResult =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_apply_incremental_sync_segment(
            it,
            FfiConverterString.lower(`source`),FfiConverterTypeMdbxIncrementalSyncCheckpoint.lower(`expectedBase`),FfiConverterOptionalTypeMdbxIncrementalSyncResume.lower(`resume`),uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterTypeMdbxIncrementalSyncApplyResult.lift(it)
        }
    
    
    @Throws(MdbxFfiException::class)
    override fun `applyManualSyncBundle`(`source`: kotlin.String): MdbxManualSyncApplyResult =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_apply_manual_sync_bundle(
            it,
            FfiConverterString.lower(`source`),uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterTypeMdbxManualSyncApplyResult.lift(it)
        }
    
    
    @Throws(MdbxFfiException::class)
    override fun `assessTigaUnlockPolicy`(): MdbxTigaUnlockAssessment =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_assess_tiga_unlock_policy(
            it,
            uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterTypeMdbxTigaUnlockAssessment.lift(it)
        }
    
    
    @Throws(MdbxFfiException::class)
    override fun `assignObjectLabel`(`objectId`: kotlin.String, `labelId`: kotlin.String): MdbxObjectLabelAssignmentRecord =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_assign_object_label(
            it,
            FfiConverterString.lower(`objectId`),FfiConverterString.lower(`labelId`),uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterTypeMdbxObjectLabelAssignmentRecord.lift(it)
        }
    
    
    @Throws(MdbxFfiException::class)
    override fun `authorizeTigaOperation`(`scope`: MdbxTigaScope, `operation`: MdbxTigaOperation, `device`: MdbxDeviceContext): MdbxAuthorizationDecision =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_authorize_tiga_operation(
            it,
            FfiConverterTypeMdbxTigaScope.lower(`scope`),FfiConverterTypeMdbxTigaOperation.lower(`operation`),FfiConverterTypeMdbxDeviceContext.lower(`device`),uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterTypeMdbxAuthorizationDecision.lift(it)
        }
    
    
    @Throws(MdbxFfiException::class)
    override fun `compareIntegrityRootCheckpoints`(`previous`: MdbxAuthenticatedStateRootCheckpoint, `candidate`: MdbxAuthenticatedStateRootCheckpoint): MdbxIntegrityRootCheckpointRelation =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_compare_integrity_root_checkpoints(
            it,
            FfiConverterTypeMdbxAuthenticatedStateRootCheckpoint.lower(`previous`),FfiConverterTypeMdbxAuthenticatedStateRootCheckpoint.lower(`candidate`),uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterTypeMdbxIntegrityRootCheckpointRelation.lift(it)
        }
    
    
    public companion object
    
}
